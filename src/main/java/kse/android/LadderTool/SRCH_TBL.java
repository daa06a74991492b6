/*
 * Pairs an instruction index with an eight-byte operand range.
 */
package kse.android.LadderTool;

class SRCH_TBL {
	int iInstIndex;
	byte[] byOpRange;
	
	/**
	 * Keeps the caller's array itself, so later changes to that array show through here.
	 */
	public SRCH_TBL(int a_iInstIndex, byte[] a_byOpRange) {
		iInstIndex = a_iInstIndex;
		byOpRange = a_byOpRange;
	}
	/**
	 * Each int is narrowed to a byte, so values above 127 wrap around. For example, 200 is stored
	 * as -56.
	 */
	public SRCH_TBL(int a_iInstIndex, int a_op1,int a_op2,int a_op3,int a_op4,
			                          int a_op5,int a_op6,int a_op7,int a_op8) {
		iInstIndex = a_iInstIndex;
		byOpRange = new byte[8];
		byOpRange[0] = (byte)a_op1;
		byOpRange[1] = (byte)a_op2;
		byOpRange[2] = (byte)a_op3;
		byOpRange[3] = (byte)a_op4;
		byOpRange[4] = (byte)a_op5;
		byOpRange[5] = (byte)a_op6;
		byOpRange[6] = (byte)a_op7;
		byOpRange[7] = (byte)a_op8;
	}
}
