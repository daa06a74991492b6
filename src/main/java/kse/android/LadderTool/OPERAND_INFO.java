/*
 * Pairs an operand name with its value, both starting as empty strings.
 */
package kse.android.LadderTool;

class OPERAND_INFO
{
	String 		m_strOprName;
	String		m_strOprValue;

	OPERAND_INFO()
	{
		m_strOprName 	= "";
		m_strOprValue	= "";
	}
}
