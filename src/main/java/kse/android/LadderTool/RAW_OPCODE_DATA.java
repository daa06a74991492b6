/*
 * Holds a start index and a size for two ranges. Both default to zero, and a copy constructor
 * duplicates all four fields.
 */
package kse.android.LadderTool;

class RAW_OPCODE_DATA {
	int	nSCodeSrtIdx;
	int nSCodeSize;
	int nSPCodeSrtIdx;
	int nSPCodeSize;
	
	RAW_OPCODE_DATA() {
		nSCodeSrtIdx = 0;
		nSCodeSize = 0;
		nSPCodeSrtIdx = 0;
		nSPCodeSize = 0;
	}

	RAW_OPCODE_DATA(RAW_OPCODE_DATA a_obj) {
		nSCodeSrtIdx = a_obj.nSCodeSrtIdx;
		nSCodeSize = a_obj.nSCodeSize;
		nSPCodeSrtIdx = a_obj.nSPCodeSrtIdx;
		nSPCodeSize = a_obj.nSPCodeSize;

	}
}
