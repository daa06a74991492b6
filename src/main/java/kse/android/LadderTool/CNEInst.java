/*
 * Holds instruction code bytes. SetNew replaces them with a copy of another instance's list, so
 * the two lists are independent.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class CNEInst
{
	ArrayList<Byte> objCode = new ArrayList<Byte>();
	
	void SetNew(final CNEInst objNEInst)
	{
		objCode.clear();
		for(int Idx = 0; Idx < objNEInst.objCode.size(); Idx++)
		{
			objCode.add(objNEInst.objCode.get(Idx));
		}
	}
}
