package kse.android.LadderTool;

import java.util.ArrayList;

/**
 * Memory types each operand of an instruction takes, as the PLC's INI lists them. An entry exists
 * only for an instruction the INI lists, so it is supported.
 */
class INST_TABLE
{
	ArrayList<MemArray> m_arrMemArray = new ArrayList<MemArray>();
	boolean m_bIsSupported = true;
}
