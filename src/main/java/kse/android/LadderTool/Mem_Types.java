package kse.android.LadderTool;

/**
 * Memory Type holder to store the memory name.
 */
class Mem_Types { 
	String[] strMemTypes;
	/**
	 * 
	 * @param a_strMemTypes List of memory type.
	 */
	public Mem_Types(String[] a_strMemTypes)
	{
		// Keeps the caller's array itself, so later changes to that array show up here.
		strMemTypes = a_strMemTypes; 
	}	 
}
