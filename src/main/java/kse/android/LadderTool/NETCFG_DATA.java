/*
 * Holds one network configuration entry; Reset marks it unset with -1 and 0.
 */
package kse.android.LadderTool;

class NETCFG_DATA
{
	short	nNetcfgID;
	byte 	nBaseSlotPort;
	int		usWorkSpaceAdd;

	NETCFG_DATA()
	{
		Reset();
	}

	void Reset()
	{
		nNetcfgID  = -1;
		nBaseSlotPort = -1;
		usWorkSpaceAdd = 0;
	}
}
