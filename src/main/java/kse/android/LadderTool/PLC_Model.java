/*
 * Describes one PLC model by series, mode, name, two type bytes and three memory sizes. The
 * constructor copies the name into a new String and narrows both type arguments to byte.
 */
package kse.android.LadderTool;

class PLC_Model
{
	int		iSeriesID;
	int		iModeID;
	byte 	byPLCType;
	byte	byKPGType;
	int 	iMemSize1;
	int 	iMemSize2;
	int 	iMemSize3;
	String 	strPLCName;

	PLC_Model( int a_iSeriesID, int a_iModeID, String a_strPLCName, int a_byPLCType, int a_byKPGType, int a_iMemSize1, int a_iMemSize2, int a_iMemSize3)
	{
		iSeriesID	= 	a_iSeriesID;
		iModeID		= 	a_iModeID;
		byPLCType	= 	(byte)a_byPLCType;
		byKPGType	=	(byte)a_byKPGType;
		iMemSize1	=	a_iMemSize1;
		iMemSize2	=	a_iMemSize2;
		iMemSize3	=	a_iMemSize3;
		strPLCName	= 	new String(a_strPLCName);
	}
}
