/*
 * Groups a rung's opcode bytes and their count with a boolean flag and a list of INSTWORD_EX
 * entries.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class COpCodeRung
{
	int    usOpCodeSize;
	byte[] cOpCode;
	boolean bSpecRung;
	ArrayList<INSTWORD_EX>    arSExCode;
	COpCodeRung()
	{
	}
	COpCodeRung(final COpCodeRung objRung)
	{
		
	}
	 
	void ResetData()
	{
	}
}
