/*
 * Pairs a GridCell with its X/Y position, a flag and a mnemonic string.
 */
package kse.android.LadderTool;

class BACKUP_CELL
{
	BACKUP_CELL()
	{
		strMnemo =  null;
		bKOnly = false;
	}
	GridCell  cell;
	int       iX;
	int       iY;
	boolean   bKOnly;
	String    strMnemo;
}
