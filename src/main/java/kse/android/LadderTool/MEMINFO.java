/*
 * Holds a memory index and value type together with a minimum–maximum range.
 */
package kse.android.LadderTool;

class MEMINFO
{	
	byte   MemIdx;    
	byte   ValType;
	long   MemMin;
	long   MemMax;		
}
