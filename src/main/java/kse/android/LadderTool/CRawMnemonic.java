/*
 * Grows a list of MNEMONIC_VIEW_DATA entries by index. GetNew returns the entry at the index, and
 * SetNew stores a new one and returns the entry it replaced. An index past the end is reached by
 * appending default entries first. A negative index acts on index 0, adding an entry when the list
 * is empty.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class CRawMnemonic extends ArrayList<MNEMONIC_VIEW_DATA>
{
	MNEMONIC_VIEW_DATA GetNew(int a_iSize)
	{
		MNEMONIC_VIEW_DATA retGC; 
		if (a_iSize < 0)
		{
			if(super.size() > 0)
				retGC = super.get(0);
			else
			{
				MNEMONIC_VIEW_DATA obj = new MNEMONIC_VIEW_DATA();
				super.add(obj); 
				retGC = obj;
			}
		}
		else if (a_iSize < super.size())
		{ // super.size() >= 1
			 retGC = super.get(a_iSize);
		}
		else
		{
			// Example: size 0 and GetNew(2) append three defaults and return the third.
			for(int iIdx = super.size(); iIdx <= a_iSize; iIdx++)
			{
				MNEMONIC_VIEW_DATA obj = new MNEMONIC_VIEW_DATA();
				super.add(obj);
			}
			retGC = super.get(a_iSize);
		}
		return retGC;
	}
	MNEMONIC_VIEW_DATA SetNew(int a_iIndex,final MNEMONIC_VIEW_DATA a_newElement)
	{
		MNEMONIC_VIEW_DATA ret; 
		if (a_iIndex < 0)
		{
			if(super.size() > 0)
			{
				ret = super.get(0); // returns old element
				super.set(0, a_newElement);
			}
			else
			{
				super.add(a_newElement);
				ret = a_newElement;
			}
		}
		else if (a_iIndex < super.size())
		{   // index is within the limits
			ret = super.get(a_iIndex);    // returns old element
			super.set(a_iIndex, a_newElement);
		}
		else
		{   // index is ahead of size of array list, pad it with new elements
			// Example: size 1 and SetNew(3, x) append three defaults, then x overwrites index 3
			// and x itself is returned.
			for(int iIdx = super.size(); iIdx <= a_iIndex; iIdx++)
			{
				MNEMONIC_VIEW_DATA data = new MNEMONIC_VIEW_DATA();
				super.add(data);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}	
	
}
