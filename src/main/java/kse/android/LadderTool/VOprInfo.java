/*
 * Wraps a list of OPRINFO entries that grows to fit any non-negative index. The gaps are filled
 * with new default OPRINFO objects. A negative index addresses element 0.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VOprInfo extends ArrayList<OPRINFO>
{
	private static final long serialVersionUID = -3018511054500112092L;

	/**
	 * E.g. with size 0, GetNew(1) adds two OPRINFO objects and returns the second.
	 */
	OPRINFO GetNew(int a_iSize)
	{
		OPRINFO retGC;			
		if( a_iSize < 0 )
		{
			if( super.size() > 0 )
			{
				retGC = super.get(0);
			}
			else
			{
				OPRINFO str = new OPRINFO();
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
				OPRINFO str = new OPRINFO();
				super.add(str);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	
	/**
	 * Returns the previously stored entry, or the new one when the list was extended to reach the
	 * index.
	 */
	OPRINFO SetNew(int a_iIndex, OPRINFO a_newElement)
	{
		OPRINFO ret;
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
				OPRINFO data = new OPRINFO();
				super.add(data);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}
}
