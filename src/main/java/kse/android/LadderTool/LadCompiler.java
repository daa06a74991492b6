package kse.android.LadderTool;

/**
 * Base of the compilers (FwdCompiler, RevCompiler, CompilerMnemonic): the ladder data they work on,
 * the operands of the current instruction and its word count.
 */
class LadCompiler
{
	LadderData	m_pLadData;
	VOprInfo	m_vOprInfo = new VOprInfo();
	int			m_iInstCnt;

	LadCompiler(LadderData a_pLadData)
	{
		m_pLadData = a_pLadData;
	}

	int GetINT(byte a_byVal)
	{
		return LadderData.GetINT(a_byVal);
	}

	/**
	 * Index of the first table entry whose Koyo mnemonic is a_strInst, or -1 when none is.
	 */
	int GetInstInfo(String a_strInst)
	{
		for (int iIdx = 0; iIdx < m_pLadData.pInstInfo.length; iIdx++)
		{
			if (m_pLadData.pInstInfo[iIdx].m_strPnemK.equals(a_strInst))
				return iIdx;
		}
		return -1;
	}
}
