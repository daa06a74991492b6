package kse.android.LadderTool;

import java.util.ArrayList;

class CGridRow extends ArrayList<CGridCol>
{
	private static final long serialVersionUID = 5648016120566815037L;

	/**
	 * With a negative index on an empty row, a new column is added to the row and returned.
	 */
	CGridCol GetNew(int a_iRowIndex)
	{
		CGridCol oCol;
		if (a_iRowIndex < 0)
		{
			if(super.size() > 0)
				oCol = super.get(0);
			else
			{
				oCol = new CGridCol(); 
				super.add(oCol);
			}
		}
		else if (a_iRowIndex < super.size())
		{ // super.size() >= 1
			oCol = super.get(a_iRowIndex);
		}
		else
		{
			// Pads with empty columns up to the index, so GetNew(3) on an empty row adds four.
			for(int iIdx = super.size(); iIdx <= a_iRowIndex; iIdx++)
			{
				CGridCol col = new CGridCol();
				super.add(col);
			}
			oCol = super.get(a_iRowIndex);
		}
		return oCol;
	}
	/**
	 * Pads rows as needed, then lets CGridCol.SetNew pad cells up to the column index.
	 */
	void SetNew(int a_iRowIndex, int a_iColIndex, final GridCell a_oGC)
	{
		if (a_iRowIndex < 0)
		{
			if(super.size() > 0)
			{
				CGridCol oCol = super.get(0);
				oCol.SetNew(a_iColIndex, a_oGC);
			}
			else
			{
				CGridCol oCol = new CGridCol();
				super.add(oCol);
				oCol.SetNew(a_iColIndex, a_oGC);
			}
		}
		else if (a_iRowIndex < super.size())
		{   // index is within the limits
			CGridCol oCol = super.get(a_iRowIndex);
			oCol.SetNew(a_iColIndex, a_oGC);
		}
		else
		{   // index is ahead of size of array list, pad it with new columns
			for(int iIdx = super.size(); iIdx <= a_iRowIndex; iIdx++)
			{
				CGridCol col = new CGridCol();
				super.add(col);
			}
			CGridCol oCol = super.get(a_iRowIndex);
			oCol.SetNew(a_iColIndex, a_oGC);
		}
	}
}
