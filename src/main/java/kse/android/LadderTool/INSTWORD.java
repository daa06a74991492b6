package kse.android.LadderTool;

/**
 * One three-byte word of object code.
 */
class INSTWORD
{
	byte B1;
	byte B2;
	byte B3;
}
