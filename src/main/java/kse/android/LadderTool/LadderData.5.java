package kse.android.LadderTool;

import android.graphics.Color;
import android.text.method.NumberKeyListener;
import java.util.ArrayList;
import java.util.HashMap;

public class LadderData 
{

	/** SINGLE Object */
	private static LadderData m_pInstance = null;
	 /**
	  * Not created by the constructor, so DataReset checks it for null.
	  */
	 public HashMap<Short, Byte> m_mapEditPrg;
	/* SMALL Section */
	public INSTINFO[] pInstInfo;
	public  byte			byMemoryType;					// 0=KOYO, 1=ADC
	public  byte			byValueFormat;

	class Mem_Types
	{
		public Mem_Types(String[] a_strMemTypes)
		{
			strMemTypes = a_strMemTypes;
		}
		String[] strMemTypes;
	}
	/**
	 * Entries are positions in the Mem_Types tables, e.g. 12 is "B" and 17 is "GI"/"GX".
	 * CheckValidMem returns a position in this array, not the table index.
	 */
	final static int arr_iValidMemoryIndex[] = {0, 12, 17, 18, 19, 20, 21, 22, 23, 24, 25};

	static Mem_Types[] m_arrStrMemTypes;
	int[]					arrColors = new int[8];
	byte[]				pKCode = null;	// Mnemonic Program
	byte[]				pObjCode = null;	// Object code
	boolean						m_bIboxFound;

	//Large Section
	public VInstList			vInstList;
	public VInstIndex			m_vInstIndex;
	public VAddNum				vAddNum;
	public HashMap<String, CNEInst>	MapNEInst;
	public HashMap<Integer, MEMRANGE> MapPLCMem;
	public HashMap<Integer,MEMORYMAP> m_mapMemoryMap;
	public ArrayList<MEMINFO> vMemInfo;
	public ArrayList<MEMINFO> vWxMemInfo;
	public VBackUp				m_mapBackup;
	public CGridRow				vArrGrid;
	ArrayList<String>		arrDataViews;
	//Array Section
	ArrayList <String> arrPLCIP;
	
	short[]				g_KOnlyInst = new short[78];
	INST_TABLE[]			m_pInstTable = new INST_TABLE[383];

	/** Singleton return single object each time called*/
	private LadderData()
	{
		byMemoryType = 0;
		byValueFormat  = 16;
		arrColors[0] = Color.WHITE;
		arrColors[1] = Color.BLACK;
		arrColors[2] = Color.BLACK;
		arrColors[3] = Color.CYAN;
		arrColors[4] = Color.BLUE;
		arrColors[5] = Color.WHITE;
		arrColors[6] = Color.BLACK;
		arrColors[7] = Color.CYAN;

		pKCode = null;
		pObjCode = null;
		m_bIboxFound = false;
		vInstList= new VInstList();
		m_vInstIndex = new VInstIndex();
		
		vAddNum = new VAddNum();
		MapNEInst = new HashMap<String, CNEInst>();
		MapPLCMem = new HashMap<Integer, MEMRANGE>();
		m_mapMemoryMap =new HashMap<Integer, MEMORYMAP>();
		vMemInfo= new ArrayList<MEMINFO>();
		vWxMemInfo = new ArrayList<MEMINFO>();
		m_mapBackup = new VBackUp();
		vArrGrid = new CGridRow();
		arrDataViews = new ArrayList<String>();
		arrPLCIP = new ArrayList<String>();
		g_KOnlyInst = new short[78];
		m_pInstTable = new INST_TABLE[383];

		
		IntializeInstInfo();
		InitializeMemTypeStrings();		
	
	}

	public static synchronized LadderData GetInstance()
	{
		if(null == m_pInstance)
		{
			m_pInstance = new LadderData();
		}
		return m_pInstance;
	}

	void DataReset(boolean a_bDontResetPLCRange) {
		if (pObjCode != null)
			pObjCode = null;
		if (pKCode != null)
			pKCode = null;
		if (vInstList.size() != 0)
			vInstList.clear();

		if (vAddNum != null && vAddNum.size() != 0)
			vAddNum.clear();

		if (vArrGrid != null && vArrGrid.size() != 0)
			vArrGrid.clear();

		if (MapNEInst != null && MapNEInst.size() != 0)
			MapNEInst.clear();

		if (m_mapEditPrg != null && m_mapEditPrg.size() != 0)
			m_mapEditPrg.clear();
		// Passing true keeps the memory map, PLC ranges and data views.
		if (!a_bDontResetPLCRange) {
			ResetPLCMemRange();	// Memory Map
			if (arrDataViews.size() != 0)
				arrDataViews.clear();
		}

	}
	
	void ResetPLCMemRange() {
		if (m_mapMemoryMap != null && m_mapMemoryMap.size() != 0)
			m_mapMemoryMap.clear();

		if (MapPLCMem != null && MapPLCMem.size() != 0)
			MapPLCMem.clear();

		if (vMemInfo != null && vMemInfo.size() != 0)
			vMemInfo.clear();
	}

	/**
	 * Appends without clearing a_strOpr, unlike Get3OprStrings. Input with no space leaves all
	 * three untouched.
	 */
	static void GetStrings(String a_strBuff, StringBuffer[] a_strOpr)
	{

		String strSub = "";
		String strOpr = a_strBuff;
		strOpr = strOpr.trim();
		int iIdx = strOpr.indexOf(" ");	// find at space
		if (iIdx != -1)
		{
			a_strOpr[0].append(strOpr.substring(0, iIdx));
			strSub = strOpr.substring(iIdx + 1, strOpr.length());
			iIdx = strSub.indexOf(" ");	// find at space
			if (iIdx != -1)
			{
				a_strOpr[1].append(strSub.substring(0, iIdx));
				strSub = strSub.substring(iIdx + 1, strSub.length());
				a_strOpr[2].append(strSub);
				
			}
			else
				a_strOpr[1].append(strSub.substring(0, strSub.length()));

		}
	}
	static void Get2OprStrings(String a_strBuff, StringBuffer[] a_strOpr)
	{
		String strOpr = a_strBuff;

		strOpr = strOpr.trim();

		int iIdx = strOpr.indexOf(" ");	// find at space
		if (iIdx != -1)
		{
			a_strOpr[0].append(strOpr.substring(0, iIdx));
			// Everything after the first space, inner spaces included, goes to the second operand.
			a_strOpr[1].append(strOpr.substring(iIdx + 1));
		}
	}
	static void Get3OprStrings(String a_strBuff, StringBuffer[] a_strOpr)
	{
		String strSub = "";
		String strOpr = a_strBuff;

		strOpr = strOpr.trim();
		a_strOpr[0].setLength(0);
		a_strOpr[1].setLength(0);
		a_strOpr[2].setLength(0);

		int iIdx = strOpr.indexOf(" ");	// find at space
		if (iIdx != -1)
		{
			a_strOpr[0].append(strOpr.substring(0, iIdx));
			strSub = strOpr.substring(iIdx + 1, strOpr.length());

			int iJdx = strSub.indexOf(" ");	// find at space
			if (iJdx != -1)
			{
				a_strOpr[1].append(strSub.substring(0, iJdx));
				a_strOpr[2].append(strSub.substring(iJdx + 1, strSub.length()));
			}
			else
				a_strOpr[1].append(strSub.substring(0, strSub.length()));
		}
	}

	/**
	 * Returns null for any format other than 8, 10 or 16.
	 */
	NumberKeyListener GetKeyListenerAccToValueDisplayFormat()
	{
		NumberKeyListener keyListener = null;

		if(byValueFormat == 10)
			keyListener = new DecimalKeyListener();
		else if(byValueFormat == 16)
			keyListener = new HexKeyListener();
		else if(byValueFormat == 8)
			keyListener = new OctalKeyListener();
		
		return keyListener;
	}

	/**
	 * Any format other than 8 or 16 parses as decimal. NumberFormatException is left to the
	 * caller.
	 */
	long GetValueAccToValueDisplayFormat(String a_str)
	{
		long lValue;
		
		switch(byValueFormat)
		{
		case 8:
			lValue = Long.parseLong(a_str, 8);
			break;
		case 16:
			lValue = Long.parseLong(a_str, 16);
			break;
		default:
			lValue = Long.parseLong(a_str);
		}
		return lValue;
	}
	
	static boolean IsWordMemory(String a_strMem) {
		boolean bRet = false;

		// Only an uppercase leading "R" counts. An empty string throws.
		if (a_strMem.substring(0, 1).compareTo("R") == 0)
			bRet = true;
		return bRet;
	}

	int CheckValidMem(String a_strOperand, boolean a_bCheckBMem,
			boolean a_bKoyoMode) {

		boolean bValid = false;
		int iValidIdx = 0;
		// Correct memory range
		String s = a_strOperand.trim();

		// The address starts at the first octal digit, so "R2000" splits into "R" and "2000". The
		// address is parsed as octal, so 2000 becomes 1024, and any 8 or 9 fails the letter check
		// further down.
		int iFind = FindOneOf( s, "01234567");
		byte bKoyoMode;

		// Passing a_bKoyoMode true forces the Koyo name table whatever byMemoryType says.
		if (a_bKoyoMode == true)
			bKoyoMode = 0;
		else
			bKoyoMode = byMemoryType;

		if (iFind != -1) {
			String strMemSymbl = s.substring(0, iFind);

			// Not allowed with Bool memory operators in Executable Instruction
			// Example B400 * B401 are not allowed
			if (a_bCheckBMem == false
					&& strMemSymbl.compareToIgnoreCase("B") == 0)
				return -1; // not OK

			String strBitVal = "";
			for (int iOpIdx = 0; iOpIdx < arr_iValidMemoryIndex.length; iOpIdx++) {
				if (strMemSymbl.compareToIgnoreCase(m_arrStrMemTypes[bKoyoMode].strMemTypes[arr_iValidMemoryIndex[iOpIdx]]) == 0) {
					String strOpRange = s.substring(iFind);

					// A "B" operand may carry a ".bit" suffix. The bit is read as decimal and must
					// be 0 to 15.
					if (strMemSymbl.compareToIgnoreCase("B") == 0) {
						int nFindDot = strOpRange.indexOf(".");
						if (nFindDot != -1) {
							strBitVal = strOpRange.substring(nFindDot + 1);
							strOpRange = strOpRange.substring(0, nFindDot);
							strBitVal = strBitVal.trim();
						}
					}
					if (FindOneOf(strOpRange,
							"ABCDEFGHIJKLMNOPQRSTUVWXYZ89") == -1) 
					{
						if (strMemSymbl.compareToIgnoreCase("B") == 0
								&& !strBitVal.isEmpty()) {
							int nValue = Integer.valueOf(strBitVal);
							if (nValue < 0 || nValue > 15) {
								bValid = false;
								// This break leaves the memory-type loop with bValid false, so the
								// result is -1.
								break;
							}
						}
						int iMemRange;
						try {
							iMemRange = Integer.parseInt(strOpRange, 8);
						} catch (NumberFormatException e) {
							return -1; // not OK
						}
						MEMRANGE stMemRange = null;
						int iInstIdx;

						for (int iIdx = 0; iIdx < vMemInfo.size(); iIdx++) {
							if (vMemInfo.get(iIdx).MemIdx == arr_iValidMemoryIndex[iOpIdx]
									&& vMemInfo.get(iIdx).MemMin <= iMemRange && vMemInfo.get(iIdx).MemMax >= iMemRange) {

								// An entry matched at a position above 50 in vMemInfo is rejected
								// if that position appears in Opr1 of the MapPLCMem entry keyed
								// 182.
								iInstIdx = 182;
								bValid = true;
								iValidIdx = iOpIdx;

								stMemRange = 
										(MEMRANGE) MapPLCMem.get(iInstIdx);

								if (iIdx > 50 && stMemRange != null) {
									for (int iLoop : stMemRange.Opr1) {
										if (iIdx == iLoop) {
											bValid = false;
											break;
										}
									}
								}
								break;
							}
						}
					}
				}
			}
		}

		if (bValid == false)
			iValidIdx = -1;
		return iValidIdx;
	}

	String MemConversion(String a_strMnemo, byte a_byKoyo)
	{
		final int KOYO = 0;
		final int ADC = 1;
		String strCompare = "";
		String strRet = a_strMnemo;
		if(a_strMnemo.length() == 0)
			return strRet;
		
		// The first letter picks the digit set that marks where the name ends. K, X and Z take hex
		// digits, L takes decimal, and the rest take octal.
		strCompare = a_strMnemo.trim().substring(0, 1);
		if(strCompare.compareTo("K") == 0 || strCompare.compareTo("X") == 0 || strCompare.compareTo("Z") == 0)
		{
			strCompare = "0123456789ABCDEF";
		}
		else if(strCompare.compareTo("L") == 0)
		{
			strCompare = "0123456789";
		}
		else
		{
			strCompare = "01234567";
		}
		int nIdx = FindOneOf(a_strMnemo, strCompare);

		if (strCompare.compareToIgnoreCase("F") == 0)
			nIdx = 1;
		if (nIdx != -1)
		{
			String strTemp = a_strMnemo.substring(0, nIdx);
			for(int idx = 0; idx < 32; idx++)
			{
				if(m_arrStrMemTypes[a_byKoyo].strMemTypes[idx].compareToIgnoreCase(strTemp) == 0)
				{
					String str;

					// A table index of 0 converts Koyo names to ADC and any other value converts
					// ADC to Koyo. replace swaps every occurrence of the name in the operand.
					if(a_byKoyo == KOYO)
						str = m_arrStrMemTypes[ADC].strMemTypes[idx];
					else
						str = m_arrStrMemTypes[KOYO].strMemTypes[idx];
					a_strMnemo = a_strMnemo.replace(strTemp, str);
					break;
				}
			}
		}
		return a_strMnemo;
	}
	/*
	 * Builds the instruction name for Koyo or ADC mode, followed by its
	 * operands, converting the operand memory names in ADC mode.
	 */
	String MneListConversion(String a_strMnemo, boolean a_bDevtype, short a_shX,
			short a_shY, boolean a_bOutput) {
		String strTemp;
		String strOpr;
		int nX = a_shX;
		a_strMnemo = a_strMnemo.trim();
		
		int nFind = a_strMnemo.indexOf(" ");
		if (nFind != -1) {
			a_strMnemo.substring(0, nFind);
		}
		
		if (a_bOutput) {  // fetch last cell
			nX = GET_ROW_SIZE(a_shY) - 1;
		}
		// ADC instruction names are used only when not a device type and byMemoryType is 1.
		if (!a_bDevtype && byMemoryType == 1) {
			strTemp = pInstInfo[GET_GC(a_shY, nX).m_shInstIdx].m_strPnemA;
		} else {
			strTemp = pInstInfo[GET_GC(a_shY, nX).m_shInstIdx].m_strPnemK;
		}
		if (nFind != -1) {
			a_strMnemo = a_strMnemo.substring(nFind).trim();
			do {
				nFind = a_strMnemo.indexOf(" ");
				strOpr = a_strMnemo.substring(0,nFind == -1 ? a_strMnemo.length() : nFind).trim();  
				// Operands are converted only in ADC mode. A_bDevtype false treats the operand as
				// a Koyo name.
				strTemp += " "
						+ (byMemoryType == 1 ? MemConversion(strOpr,
								a_bDevtype == false ? (byte) 0 : (byte) 1)
								: strOpr);
				if (nFind != -1) {
					a_strMnemo = a_strMnemo.substring(nFind).trim();
				}
				else break;

			} while (true);
		}
		return strTemp;
	}

	void InitializeMemTypeStrings() {
		// Koyo mem strings
		m_arrStrMemTypes = new Mem_Types[2];

		// The Koyo and ADC tables are parallel: the same index names the same memory in both
		// modes, e.g. 3 is "RGI" and "VGX". MemConversion and CheckValidMem rely on this, and
		// MemConversion reads 32 entries from each.
		String arrstrKoyo[] = { "R", "TA", "CA", "RGI", "RGQ", "RI", "RQ",
				"RM", "RS", "RT", "RC", "RSP", "B", "P", "PB", "PTA", "PCA",
				"GI", "GQ", "I", "Q", "M", "S", "T", "C", "SP", "K", "O",
				"L", "A", "X", "F" };
		m_arrStrMemTypes[0] = new Mem_Types(arrstrKoyo);

		// ADC mem strings
		String arrstrADC[] = { "V", "TA", "CTA", "VGX", "VGY", "VX", "VY",
				"VC", "VS", "VT", "VCT", "VSP", "B", "P", "PB", "PTA", "PCTA",
				"GX", "GY", "X", "Y", "C", "S", "T", "CT", "SP", "K", "O",
				"L", "A", "Z", "R" };
		m_arrStrMemTypes[1] = new Mem_Types(arrstrADC);
	}
	/**
	 * Walks up from a_shIdx, setting flag 0x20 on each row's last cell. It stops at the first row
	 * whose last cell has low five bits 22 or 23, and that row is flagged too.
	 */
	void NormalizeND(short a_shIdx, short a_shStrt)
	{
		while (a_shIdx >= a_shStrt
			&& (GET_GC_ID(a_shIdx, (short)(GET_ROW_SIZE(a_shIdx) - 1)) & 0x1f) != 23
			&& (GET_GC_ID(a_shIdx, (short)(GET_ROW_SIZE(a_shIdx) - 1)) & 0x1f) != 22)
		{
			GET_GC(a_shIdx, (short)(GET_ROW_SIZE(a_shIdx) - 1)).m_byID |= 0x20;
			a_shIdx--;
		}
		GET_GC(a_shIdx, (short)(GET_ROW_SIZE(a_shIdx) - 1)).m_byID |= 0x20;
	}
	/**
	 * For a cell of type 19 or 20, rows above are padded to equal width. A shorter row above gets
	 * its last cell moved one column right, leaving type 26 behind, or 0 if the moved cell was 25.
	 * If the current row is the shorter one, it is widened and the walk ends. a_shBRSize grows by
	 * one whenever the widened row is a_shBRow.
	 */
	void NormalizeBB(short a_shIdx, short a_shRwSize, short a_shStrt, short a_shBRow, short[] a_shBRSize)
	{
		short nBRSize = a_shBRSize[0];
		if ((GET_GC_ID(a_shIdx, a_shRwSize) & 0x1f) == 19
			|| (GET_GC_ID(a_shIdx, a_shRwSize) & 0x1f) == 20)
		{
			short nLoop = (short)(a_shIdx - 1);
			do
			{
				short nSize = GET_ROW_SIZE(nLoop); 
				if (GET_ROW_SIZE(a_shIdx) > nSize)
				{	
					GET_GC(nLoop, nSize).m_byID = 0;
					GET_GC(nLoop, nSize).Set(GET_GC(nLoop, (short)(nSize - 1)));

					if(nLoop == a_shBRow)
						nBRSize++;

					byte nID = (byte)((GET_GC_ID(nLoop, (short)(nSize - 1)) & 0x1f) == 25 ? 0 : 26);
					GET_GC(nLoop, (short)(nSize - 1)).ClearGC();
					GET_GC(nLoop, (short)(nSize - 1)).m_byID = nID;
				}
				else if (GET_ROW_SIZE(a_shIdx) < nSize)
				{
					GET_GC(a_shIdx, (short)(a_shRwSize + 1)).m_byID = 0;
					GET_GC(a_shIdx, (short)(a_shRwSize + 1)).Set(GET_GC(a_shIdx, a_shRwSize));
					if(a_shIdx == a_shBRow)
						nBRSize++;
					GET_GC(a_shIdx, a_shRwSize).ClearGC();
					GET_GC(a_shIdx, a_shRwSize).m_byID = 26;
					break;	
				}

				nLoop--;
			} while (nLoop > a_shStrt && (GET_GC_ID(nLoop, (short)(GET_ROW_SIZE(nLoop) - 1)) & 0x1f) != 18
				|| nLoop == a_shStrt && (GET_GC_ID(nLoop, (short)(GET_ROW_SIZE(nLoop) - 1)) & 0x1f) == 18);
		}
		a_shBRSize[0] = nBRSize;
	}
	int CompileProgram(byte[] a_pData, int a_iProglen)
	{
		int iErr;
		int iProglen = a_iProglen;
		// The object code buffer is kept, not copied.
		pObjCode = a_pData;
		RevCompiler revCompiler = new RevCompiler(this);		
		int[] iErr1 = new int[1];
		int nError = revCompiler.MnemoBuilder(iProglen,0, iErr1);
		if (nError < 0)
			iErr = -1;
		else
		{
			// Normalize runs only when the builder reports no error in iErr1. A negative builder
			// result always gives -1.
			if(iErr1[0] == 0)
				Normalize();
			iErr = iErr1[0];
		}

		return iErr;
	}
	/**
	 * The rung spans rows between the nearest rows whose m_shRung is exactly one less above and
	 * one more below. Results come back through one-element arrays.
	 */
	void GetRungMaxY(short a_shCurrRow, short[] a_shStrt, short[] a_shEnd)
	{
		short shYIndex;
		short shEnd = a_shCurrRow;
		short shStrt = a_shCurrRow;
		
		shYIndex = a_shCurrRow;
		while (shYIndex - 1 >= 0)
		{
			shYIndex -= 1;
			if (GET_ROW(shYIndex).m_shRung == GET_ROW(a_shCurrRow).m_shRung - 1)
				break;
			shStrt = shYIndex;
		}
		shYIndex = a_shCurrRow;
		while (GET_MAX_GD_ROWS() > shYIndex + 1)
		{
			shYIndex += 1;
			if (GET_ROW(shYIndex).m_shRung == GET_ROW(a_shCurrRow).m_shRung + 1)
				break;
			shEnd = shYIndex;
		}
		a_shStrt[0] = shStrt;
		a_shEnd[0] = shEnd;
	}
	/**
	 * Gives the widest row in the range, keeping the first on ties. If every row is empty,
	 * a_shBRow is left unchanged and the size is 0.
	 */
	void GetRungMaxX(short a_shCurrRow, short[]  a_shBRow, short[] a_shBRSize, short a_shStrt, short a_shEnd)
	{
		short shYLoop, nSizeOld = 0;

		for (shYLoop = a_shStrt; shYLoop <= a_shEnd; shYLoop++)
		{
			a_shBRSize[0] = GET_ROW_SIZE(shYLoop);	// move to next branch
			if (a_shBRSize[0] > nSizeOld)
			{
				nSizeOld = a_shBRSize[0];
				a_shBRow[0] = shYLoop;
			}
		}
		a_shBRSize[0] = nSizeOld;
	}
}
