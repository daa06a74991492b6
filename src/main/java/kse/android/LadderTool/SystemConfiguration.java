/*
 * Holds one configuration record: name, module type, input and output strings and two integer IDs,
 * all set once by the constructor without checks.
 */
package kse.android.LadderTool;

class SystemConfiguration
{
	String m_strName;
    String m_strModuleType;
    String m_strInput;
    String m_strOutput;
    int m_iNewID;
    int m_iOldID;
    
    SystemConfiguration(
    		String a_strName,
    		String a_strModuleType,
    		String a_strInput,
    		String a_strOutput,
    		int a_iNewID,
    		int a_iOldID)
    {
    	m_strName = a_strName;
    	m_strModuleType = a_strModuleType;
    	m_strInput = a_strInput;
    	m_strOutput = a_strOutput;
    	m_iNewID = a_iNewID;
    	m_iOldID = a_iOldID;
    }
}
