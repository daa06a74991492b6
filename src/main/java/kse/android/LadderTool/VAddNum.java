/*
 * Wraps a list of Shorts whose accessors grow it on demand instead of throwing for out-of-range
 * indices. Any negative index means element 0. Missing slots are filled with new zero Shorts.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VAddNum extends ArrayList<Short>
{
	private static final long serialVersionUID = 4773842327987428501L;

	/**
	 * E.g. with size 2, GetNew(4) appends three zeros (indices 2, 3 and 4) and returns the one at
	 * 4.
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
	 * Returns the replaced element when the index exists or is negative on a non-empty list. When
	 * the list had to grow, it returns the new element itself.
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
