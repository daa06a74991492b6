/*
 * One row of mnemonic listing data: size, address, instruction and operand text, index, and
 * bookmark and edit flags. The copy constructor copies every field and builds new String objects,
 * so the copy holds no field object from the source; the default nInstIndex is -1.
 */
package kse.android.LadderTool;

class MNEMONIC_VIEW_DATA
{
	int			usSize;
	int			usAddress;
	String			strInstruction;
	String			strOperand;
	short			nInstIndex;
	boolean			bBookMark;
	boolean			bEdit;

	MNEMONIC_VIEW_DATA () 
	{
		usSize = 0;
		usAddress = 0;
		nInstIndex = -1;
		strInstruction = "";
		strOperand = "";
		bBookMark = false;
		bEdit = false;
	}
	
	MNEMONIC_VIEW_DATA (MNEMONIC_VIEW_DATA a_oObj)
	{
		this.usSize = a_oObj.usSize;
		this.usAddress = a_oObj.usAddress;
		this.nInstIndex = a_oObj.nInstIndex;
		this.strInstruction = new String(a_oObj.strInstruction);
		this.strOperand = new String(a_oObj.strOperand);
		this.bBookMark = a_oObj.bBookMark;
		this.bEdit = a_oObj.bEdit;
	}
}
