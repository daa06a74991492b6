/*
 * Wraps a list of Shorts with accessors that grow it as needed instead of throwing for a large
 * index. New slots hold zero. A negative index addresses element 0.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VOutLine extends ArrayList<Short>
{
	private static final long serialVersionUID = 1304258561000928568L;

	/**
	 * E.g. with size 4, GetNew(6) appends zeros at indices 4, 5 and 6 and returns the last one.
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
	 * Returns the replaced value, or the new value when the list had to grow to hold the index.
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
