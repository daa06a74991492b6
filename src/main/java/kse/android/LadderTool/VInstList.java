/*
 * Wraps a list of Strings whose accessors extend it instead of throwing for an index past the end.
 * New slots get new empty Strings. A negative index addresses element 0.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VInstList extends ArrayList<String>
{
	private static final long serialVersionUID = 4191980395499899458L;

	/**
	 * E.g. with size 0, GetNew(2) adds three empty Strings and returns the one at index 2.
	 */
	String GetNew(int a_iSize)
	{
		String retGC;			
		if( a_iSize < 0 )
		{
			if( super.size() > 0 )
			{
				retGC = super.get(0);
			}
			else
			{
				String str = new String();
				super.add(str);
				retGC = str;
			}
		}
		else if( a_iSize < super.size() )
		{
			retGC = super.get(a_iSize);
		}
		else
		{
			for( int iIdx = super.size(); iIdx <= a_iSize; iIdx++ )
			{
				String str = new String();
				super.add(str);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	
	/**
	 * Returns the replaced String, or the new String when the list grew or was empty and the index
	 * was negative.
	 */
	String SetNew(int a_iIndex, String a_newElement)
	{
		String ret;
		if( a_iIndex < 0 )
		{
			if( super.size() > 0 )
			{
				ret = super.get(0);
				super.set(0, a_newElement);
			}
			else
			{
				super.add(a_newElement);
				ret = a_newElement;
			}
		}
		else if( a_iIndex < super.size() )
		{
			ret = super.get(a_iIndex);
			super.set(a_iIndex, a_newElement);
		}
		else
		{
			for( int iIdx = super.size(); iIdx <= a_iIndex; iIdx++ )
			{
				String arr = new String();
				super.add(arr);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}
}
