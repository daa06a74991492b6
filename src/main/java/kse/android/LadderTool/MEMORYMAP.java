/*
 * One memory map row; MemoryMapActivity treats a byW2B of -1 as a word area.
 */
package kse.android.LadderTool;

class MEMORYMAP 
{
	byte	byW2B;
	byte   byIDS;
	byte   byMemIdx;
	byte   byAlias;
	long   lMemMin;
	long   lMemMax;
}
