package kse.android.LadderTool;

import java.util.ArrayList;

class CGridCol extends ArrayList<GridCell>
{
	private static final long serialVersionUID = 4730224550315471544L;
   short     m_shRung;
   short     m_shPage;
   CGridCol() 
   {
	   super(); 
	   // A new column starts with m_shRung -1 and m_shPage 0.
	   m_shRung = -1; 
	   m_shPage = 0;
   }

   /**
    * A negative index means cell 0, created if empty; a larger index pads with new GridCells up to
    * it.
    */
   GridCell GetNew(int a_iSize)
	{
		GridCell retGC; 
		if (a_iSize < 0)
		{
			if(super.size() > 0)
				retGC = super.get(0);
			else
			{
				GridCell gc = new GridCell();
				super.add(gc); retGC = gc;
				
			}
		}
		else if (a_iSize < super.size())
		{ // super.size() >= 1
			 retGC = super.get(a_iSize);
		}
		else
		{
			for(int iIdx = super.size(); iIdx <= a_iSize; iIdx++)
			{
				GridCell gc = new GridCell();
				if(super.size() == 0)
				{
					// Only a cell added to an empty column gets ID 32; later padding cells keep
					// the default.
					gc.m_byID = 32;	   // ID of the first padding cell
				}
				super.add(gc);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	/**
	 * Returns the replaced cell, or a_newElement when the list grew or was empty; padding follows
	 * the same ID 32 rule as GetNew.
	 */
	GridCell SetNew(int a_iSize, final GridCell a_newElement)
	{
		GridCell retGC; 
		if (a_iSize < 0)
		{
			if(super.size() > 0)
			{
				retGC = super.get(0); // returns old element
				super.set(0, a_newElement);
			}
			else
			{
				super.add(a_newElement); retGC = a_newElement;
			}
		}
		else if (a_iSize < super.size())
		{   // index is within the limits
			retGC = super.get(a_iSize);    // returns old element
			super.set(a_iSize, a_newElement);
		}
		else
		{   // index is ahead of size of array list, pad it with new GridCells
			for(int iIdx = super.size(); iIdx <= a_iSize; iIdx++)
			{
				GridCell gc = new GridCell();
				if(super.size() == 0)
				{
					gc.m_byID = 32;	   // ID of the first padding cell
				}
				super.add(gc);
				
			}
			super.set(a_iSize, a_newElement);
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
}
