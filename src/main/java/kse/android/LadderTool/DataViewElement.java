package kse.android.LadderTool;

/**
 * One row of a data view or page monitor: the address (or a description) and its shown value.
 */
class DataViewElement
{
	String m_strItem;
	String m_strValue;

	DataViewElement(String a_strItem, String a_strValue)
	{
		m_strItem = a_strItem;
		m_strValue = a_strValue;
	}
}
