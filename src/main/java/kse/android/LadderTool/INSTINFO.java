package kse.android.LadderTool;

/**
 * One row of the instruction table: Koyo and ADC mnemonics, op code, operand count, rows the
 * instruction takes, category, type, bit/word flags and the view id that draws it.
 */
class INSTINFO
{
	String	m_strPnemK;
	String	m_strPnemA;
	byte	m_byOpCode;
	byte	m_byOpNum;
	byte	m_byHeight;
	short	m_byCateg;
	byte	m_byType;
	byte	m_byBitWr;
	byte	m_byViewID;

	INSTINFO(String a_strPnemK, String a_strPnemA, int a_iOpCode, int a_iOpNum, int a_iHeight,
			int a_iCateg, int a_iType, int a_iBitWr, int a_iViewID)
	{
		m_strPnemK = a_strPnemK;
		m_strPnemA = a_strPnemA;
		m_byOpCode = (byte) a_iOpCode;
		m_byOpNum = (byte) a_iOpNum;
		m_byHeight = (byte) a_iHeight;
		m_byCateg = (short) a_iCateg;
		m_byType = (byte) a_iType;
		m_byBitWr = (byte) a_iBitWr;
		m_byViewID = (byte) a_iViewID;
	}
}
