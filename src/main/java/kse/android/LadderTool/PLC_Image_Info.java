/*
 * Describes one PLC image: its type and series, a resource ID, a slot count, an array of PLCIOINFO
 * entries, whether a base is required, and the CPU and I/O module start locations with an
 * incrementer for the latter.
 */
package kse.android.LadderTool;

class PLC_Image_Info
{
	 byte 		byPLCType;
	 byte 		byPLCSeries;
	 String 	strResourceID;
	 int 		nNumberOfSlot;
	 PLCIOINFO[] 	pstIOBitmap;
	 boolean 	bBaseRequired;
	 short 		shCPUStartLocation;
	 short 		shIOModuleStartLocation;
	 short 		shIOLocationIncrementer;

	 /**
	  * Type and series are narrowed to byte and the three locations to short; the PLCIOINFO array
	  * is stored as the same reference, so later changes to its elements show here.
	  */
	 PLC_Image_Info(int a_iPLCType, int a_iPLCSeries, String a_strResourceID, int a_iNumberOfSlot, PLCIOINFO[] a_pstIOBitmap, boolean a_bBaseRequired, int a_iCPUStartLocation,int a_OModuleStartLocation, int a_IOLocationIncrementer)
	{
		byPLCType			=	(byte)a_iPLCType;
		byPLCSeries			=	(byte)a_iPLCSeries;
		strResourceID		=	a_strResourceID;
		nNumberOfSlot		=	a_iNumberOfSlot;
		pstIOBitmap			=	a_pstIOBitmap;
		bBaseRequired		=	a_bBaseRequired;
		shCPUStartLocation		=	(short)a_iCPUStartLocation;
		shIOModuleStartLocation	=	(short)a_OModuleStartLocation;
		shIOLocationIncrementer	=	(short)a_IOLocationIncrementer;
	}
}
