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
	 * Index of the table entry of Koyo mnemonic a_strInst whose operands fit a_strOperand (null for
	 * none), as CGrammarCheck.GetMnemoInstIdx picks it; -1 when none does.
	 */
	int GetInstInfo(String a_strInst, String a_strOperand)
	{
		String strLine = (a_strOperand == null) ? a_strInst : a_strInst + " " + a_strOperand.trim();
		return new CGrammarCheck().GetMnemoInstIdx(strLine.trim(), true);
	}
}
