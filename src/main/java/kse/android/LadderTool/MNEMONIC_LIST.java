/*
 * Pairs an instruction with its operand text; nInstIndex -1 means no index has been set.
 */
package kse.android.LadderTool;

class MNEMONIC_LIST	{
	String	strInstruction;
	String	strOperand;
	short	nInstIndex;		// Instruction List Array Index
	
	MNEMONIC_LIST(){
		strInstruction	= "";
		strOperand		= "";
		nInstIndex		= -1;
	}
}
