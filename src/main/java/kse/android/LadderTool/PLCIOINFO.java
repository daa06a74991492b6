/*
 * Records one I/O module entry: new and old module IDs, input and output values, type, addressing
 * and a bitmap ID string. The constructor narrows input, output and addressing to byte, so 200
 * would be stored as -56.
 */
package kse.android.LadderTool;

class PLCIOINFO
{
	int			iNewModuleID;
	int			iOldModuleID;
	byte 		byInput;
	byte 		byOutput;
	int			iType;
	byte 		byAddressing;
	String		strBitmapID;

	PLCIOINFO(int a_iNewModuleID, int a_iOldModuleID, int a_iInput, int a_iOutput, int a_iType, int a_iAddressing, String a_strBitmapID  )
	{
		iNewModuleID	=	a_iNewModuleID;
		iOldModuleID	=	a_iOldModuleID;
		byInput			=	(byte)a_iInput;
		byOutput		=	(byte)a_iOutput;
		iType			=	a_iType;
		byAddressing	=	(byte)a_iAddressing;
		strBitmapID		=	a_strBitmapID;
	}
}
