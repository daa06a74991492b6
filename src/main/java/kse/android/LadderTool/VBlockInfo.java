/*
 * Wraps a list of BLOCKINFO entries with accessors that never fail on a too-large index. Such an
 * index pads the list with new default BLOCKINFO objects. A negative index addresses element 0.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VBlockInfo extends ArrayList<BLOCKINFO>
{
	private static final long serialVersionUID = 972753847265828820L;

	/**
	 * E.g. on an empty list, GetNew(-1) and GetNew(0) both add one BLOCKINFO and return it.
	 */
	BLOCKINFO GetNew(int a_iSize)
	{
		BLOCKINFO retGC;			
		if( a_iSize < 0 )
		{
			if( super.size() > 0 )
			{
				retGC = super.get(0);
			}
			else
			{
				BLOCKINFO str = new BLOCKINFO();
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
				BLOCKINFO str = new BLOCKINFO();
				super.add(str);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	
	/**
	 * Gives back the old entry when one existed at the index, and otherwise the new entry after
	 * any padding up to the index.
	 */
	BLOCKINFO SetNew(int a_iIndex, BLOCKINFO a_newElement)
	{
		BLOCKINFO ret;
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
				BLOCKINFO data = new BLOCKINFO();
				super.add(data);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}
}
