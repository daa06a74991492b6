/*
 * Four integers: a block's start X/Y and maximum X/Y.
 */
package kse.android.LadderTool;

class BLOCKINFO
{
	int  SrtX;
	int  SrtY;
	int  MaxX;
	int  MaxY;
}
