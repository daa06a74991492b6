/*
 * Holds a list of byte indexes; the copy constructor copies the list, so changes to the copy do
 * not reach the source.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

class MemArray {
	ArrayList<Byte> m_arrMemInfoIdx;
	MemArray()
	{
		m_arrMemInfoIdx = new ArrayList<Byte>();
	}
	MemArray(MemArray objMemArray) 
	{
		m_arrMemInfoIdx = new ArrayList<Byte>(objMemArray.m_arrMemInfoIdx);
	}
	MemArray(byte byDef, boolean bShowDef)
	{
	}	
}
