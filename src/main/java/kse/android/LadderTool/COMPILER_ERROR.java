/*
 * One compiler error record. The constructor starts the numeric fields at -1 and the operands as
 * an empty string.
 */
package kse.android.LadderTool;

class COMPILER_ERROR
{
	COMPILER_ERROR()
	{
		nErrorType = -1;
		nPriority = -1;
		nRow = -1;
		nCol = -1;
		strOperands = "";
	}
	int         nErrorType;
	int         nPriority;
	int         nRow;
	int         nCol;
	String      strOperands;
}
