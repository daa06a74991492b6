package kse.android.LadderTool;

/**
 * Describes memory area size and it is element type.
 */
class MEMMAP {
	/**
	 * Memory Address Stating.
	 */
	int 		iStrtAddr = 0;
	/**
	 * Memory Data Size [1,2 and 4 byte]
	 */
	byte   	bySize 		= 0;
	/**
	 * Memory Element amount.
	 */
	byte	byElements	= 0;
}
