/*
 * Grows a list of RAW_OPCODE_DATA entries by index. GetNew fetches an entry and SetNew swaps one
 * in, returning the entry it displaced. Both append default entries until the index exists. A
 * negative index maps to index 0, which is created if missing.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class CRawOpCode extends ArrayList<RAW_OPCODE_DATA>
{
	RAW_OPCODE_DATA GetNew(int a_iSize)
	{
		RAW_OPCODE_DATA ret; 
		if (a_iSize < 0)
		{
			if(super.size() > 0)
				ret = super.get(0);
			else
			{
				RAW_OPCODE_DATA obj = new RAW_OPCODE_DATA();
				super.add(obj); 
				ret = obj;
			}
		}
		else if (a_iSize < super.size())
		{ // super.size() >= 1
			 ret = super.get(a_iSize);
		}
		else
		{
			// Example: size 3 and GetNew(5) append two defaults, leaving size 6, and return the
			// last.
			for(int iIdx = super.size(); iIdx <= a_iSize; iIdx++)
			{
				RAW_OPCODE_DATA obj = new RAW_OPCODE_DATA();
				super.add(obj);
			}
			ret = super.get(a_iSize);
		}
		return ret;
	}
	RAW_OPCODE_DATA SetNew(int a_iIndex, final RAW_OPCODE_DATA a_newElement)
	{
		RAW_OPCODE_DATA ret; 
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
			// Padding fills the gap up to and including a_iIndex. The new element then overwrites
			// that last pad and is itself returned.
			for(int iIdx = super.size(); iIdx <= a_iIndex; iIdx++)
			{
				RAW_OPCODE_DATA data = new RAW_OPCODE_DATA();
				super.add(data);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}	

}
