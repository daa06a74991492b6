/*
 * Grows a list of COMPILER_ERROR entries on demand. GetNew returns the entry at an index, and
 * SetNew replaces it and returns the old one. Both pad the list with default entries to reach an
 * index past the end. A negative index means index 0, created if the list is empty.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class CCompiler_Error extends ArrayList<COMPILER_ERROR>
{
	COMPILER_ERROR GetNew(int a_iSize)
	{
		COMPILER_ERROR ret; 
		if (a_iSize < 0)
		{
			if(super.size() > 0)
				ret = super.get(0);
			else
			{
				COMPILER_ERROR obj = new COMPILER_ERROR();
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
			// Example: with size 2, GetNew(4) adds three defaults, leaving size 5, and returns the
			// last one.
			for(int iIdx = super.size(); iIdx <= a_iSize; iIdx++)
			{
				COMPILER_ERROR obj = new COMPILER_ERROR();
				super.add(obj);
			}
			ret = super.get(a_iSize);
		}
		return ret;
	}
	COMPILER_ERROR SetNew(int a_iIndex, final COMPILER_ERROR a_newElement)
	{
		COMPILER_ERROR ret; 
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
			// After padding, the returned value is the new element itself, since no previous
			// element existed.
			for(int iIdx = super.size(); iIdx <= a_iIndex; iIdx++)
			{
				COMPILER_ERROR data = new COMPILER_ERROR();
				super.add(data);
			}
			super.set(a_iIndex, a_newElement);
			ret = super.get(a_iIndex);
		}
		return ret;
	}	
}
