/*
 * Wraps a list of INSTWORD entries that grows on demand when an index past the end is used. Every
 * gap gets a new default INSTWORD. A negative index maps to element 0.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VInstWord extends ArrayList<INSTWORD>
{
	private static final long serialVersionUID = 8499074917442636355L;

	/**
	 * E.g. with size 2, GetNew(2) appends one INSTWORD and returns it, so callers can fill entries
	 * in place by index.
	 */
	INSTWORD GetNew(int a_iSize)
	{
		INSTWORD retGC;			
		if( a_iSize < 0 )
		{
			if( super.size() > 0 )
			{
				retGC = super.get(0);
			}
			else
			{
				INSTWORD str = new INSTWORD();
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
				INSTWORD str = new INSTWORD();
				super.add(str);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	
	/**
	 * Returns the entry that was replaced, or the new entry when padding was needed to reach the
	 * index.
	 */
	INSTWORD SetNew(int a_iIndex, INSTWORD a_newElement)
	{
		INSTWORD ret;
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
				INSTWORD data = new INSTWORD();
				super.add(data);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}
}
