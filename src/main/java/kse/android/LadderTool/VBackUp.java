/*
 * Wraps a list of BACKUP_CELL objects that grows when an index past the end is used. A negative
 * index maps to element 0. Each gap is filled with a freshly constructed BACKUP_CELL.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class VBackUp extends ArrayList<BACKUP_CELL>
{
	private static final long serialVersionUID = 4213204099184249538L;

	/**
	 * Returns the existing cell at the index, or pads up to and including it. E.g. with size 1,
	 * GetNew(2) adds cells at 1 and 2.
	 */
	BACKUP_CELL GetNew(int a_iSize)
	{
		BACKUP_CELL retGC;			
		if( a_iSize < 0 )
		{
			if( super.size() > 0 )
			{
				retGC = super.get(0);
			}
			else
			{
				BACKUP_CELL gc = new BACKUP_CELL();
				super.add(gc);
				retGC = gc;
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
				BACKUP_CELL gc = new BACKUP_CELL();
				super.add(gc);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	
	/**
	 * Returns the previous cell when one is replaced. When the list grows, the padding cell at the
	 * index is overwritten and the new element is returned.
	 */
	BACKUP_CELL SetNew(int a_iIndex, BACKUP_CELL a_newElement)
	{
		BACKUP_CELL ret;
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
				BACKUP_CELL gc = new BACKUP_CELL();
				super.add(gc);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}
}
