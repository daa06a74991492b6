/*
 * Wraps a list of INSTWORD_EX entries with accessors that extend it instead of failing for an
 * index past the end. Missing slots get new default INSTWORD_EX objects. A negative index means
 * element 0.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VInstWordEx extends ArrayList<INSTWORD_EX>
{
	private static final long serialVersionUID = 8499074917442636355L;

	/**
	 * E.g. with size 1, GetNew(3) creates entries at indices 1 to 3 and returns the one at 3.
	 */
	INSTWORD_EX GetNew(int a_iSize)
	{
		INSTWORD_EX retGC;			
		if( a_iSize < 0 )
		{
			if( super.size() > 0 )
			{
				retGC = super.get(0);
			}
			else
			{
				INSTWORD_EX str = new INSTWORD_EX();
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
				INSTWORD_EX str = new INSTWORD_EX();
				super.add(str);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	
	/**
	 * Returns the old entry on replacement. When the list grew, the padding entry at the index is
	 * overwritten and the new entry is returned.
	 */
	INSTWORD_EX SetNew(int a_iIndex, INSTWORD_EX a_newElement)
	{
		INSTWORD_EX ret;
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
				INSTWORD_EX data = new INSTWORD_EX();
				super.add(data);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}
}
