package kse.android.LadderTool;

/**
 * An object code word kept with a rung's extended code.
 */
class INSTWORD_EX extends INSTWORD
{
}
