/*
 * Wraps a list of Shorts with accessors that index past the end without failing. Gaps are filled
 * with zero Shorts. A negative index means element 0, which is created if the list is empty.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VInstIndex extends ArrayList<Short>
{
	private static final long serialVersionUID = -8604223896340052638L;

	/**
	 * E.g. with size 3, GetNew(3) appends one zero and returns it, while GetNew(1) returns the
	 * existing value.
	 */
	Short GetNew(int a_iSize)
	{
		Short retGC;			
		if( a_iSize < 0 )
		{
			if( super.size() > 0 )
			{
				retGC = super.get(0);
			}
			else
			{
				Short temp = new Short((short)0);
				super.add(temp);
				retGC = temp;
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
				Short temp = new Short((short)0);
				super.add(temp);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	
	/**
	 * Returns the value that was replaced, or the new value itself when the list had to grow to
	 * reach the index.
	 */
	Short SetNew(int a_iIndex, Short a_newElement)
	{
		Short ret;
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
				Short data = new Short((short)0);
				super.add(data);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}
}
