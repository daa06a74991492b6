package kse.android.LadderTool;

/**
 * The 106-byte header of a KPG program file, as FillKpgHeader reads it.
 */
class KPGHEADER
{
	int		nSize;
	byte[]	ID = new byte[22];
	int		nCode;
	int		nPlcType;
	byte[]	cComment = new byte[64];
	int		nSubSize;
	int		nMemSize;
	int		nPrgStart;
	int		nPrgEnd;
	int		nRegStart;
	int		nRegEnd;
	int		nRegSize;
}
