package kse.android.LadderTool;

import android.content.Context;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Holds the instruction table, the memory tables that ParseMap reads from the INI text, and the
 * ladder grid, with accessors by row and column.
 */
public class LadderData {
    /**
     * Indexed by byMemoryType. Each entry needs at least 25 names for IsValidMem.
     */
    static Mem_Types[] m_arrStrMemTypes;
    public INSTINFO[] pInstInfo;
    /**
     * Also indexes m_arrStrMemTypes in IsValidMem. The value 1 selects the m_strPnemA names in
     * IsValidInst.
     */
    public byte byMemoryType = 0;                        // mnemonic type.
    int[] arrColors = new int[8];
    byte[] pKCode;
    byte[] pObjCode;
    boolean m_bIboxFound;
    public VInstList vInstList;
    // this holds all the instruction names. Opcode is mapped to the instruction name. 
    public VInstIndex m_vInstIndex;
    public VAddNum vAddNum;
    public HashMap<String, CNEInst> MapNEInst;
    /**
     * Keyed by the key of each [INST_TABLE] line. ParseMemMap stores the same ranges in
     * m_pInstTable as well.
     */
    public HashMap<Integer, MEMRANGE> MapPLCMem;
    /**
     * Keyed by the first field of each [MEMORY_MAP] line.
     */
    public HashMap<Integer, MEMORYMAP> m_mapMemoryMap;
    /**
     * Position equals the key of each [MEM_INFO] line, as long as the keys arrive in order.
     */
    public ArrayList<MEMINFO> vMemInfo;
    public ArrayList<MEMINFO> vWxMemInfo;
    public VBackUp m_mapBackup;
    public CGridRow vArrGrid;                            // internal code array, which is used to render ladder contents on the form.   
    ArrayList<String> arrDataViews;
    ArrayList<String> arrPLCIP;
    short[] g_KOnlyInst;
    INST_TABLE[] m_pInstTable;        // this table has information about instruction memory requirements

// finds the position of any one character in a string in the source string.

    static int FindOneOf(String a_strSource, String a_strCompare) {
        // Returns the index in a_strSource of the first character that also occurs in
        // a_strCompare. Returns -1 if there is none or the source is empty. Example: "AB12"
        // against the digits gives 2.
        int iIdx;
        char a;
        int iRet = -1;

        for (iIdx = 0; iIdx < a_strSource.length(); iIdx++) {
            a = a_strSource.charAt(iIdx);
            iRet = a_strCompare.indexOf(a);
            if (iRet != -1) {
                iRet = iIdx;
                break;
            }
        }
        return iRet;
    }
// finds the index of the instruction in the instruction table

    int FindInstIndex(String a_strInst) {
        // Compares only against m_strPnemA, case-sensitively, over the first 383 entries, so
        // pInstInfo needs at least that many. -1 means not found.
        int iIdx;
        int iRet = -1;

        for (iIdx = 0; iIdx < 383; iIdx++)
        {
            if (a_strInst.compareTo(pInstInfo[iIdx].m_strPnemA) == 0) {
                iRet = iIdx;
                break;
            }
        }

        return iRet;
    }
//////////////////////////////////////////////////////////////////////////////////////////
//
//    Routine Description :    Tells you whether Text passed matches with any of the 
//                            memory types in the strigns array based on memory Type(5,9,D,p3..)
//                            Also, it will check for beyond range too.
//
//    Arguments                    :    1. a_strSrchText - Name to be searched for.
//
//    Return value                :    bValid - true/false
//
//////////////////////////////////////////////////////////////////////////////////////////

    boolean IsValidMem(String a_strSrchText) {
        int iIdx;

        int iRange;
        boolean bValid = false;
        boolean bBBMem = false;
        String strMemSymbl;
        String strMemRange;

        // The text must contain a digit. The symbol is everything before the first digit. Example:
        // "AB12" splits into "AB" and "12".
        iRange = FindOneOf(a_strSrchText, "0123456789");

        strMemSymbl = a_strSrchText.substring(0, iRange);

        // B and PB are matched here in any case, but the table lookup below is case-sensitive.
        if (strMemSymbl.compareToIgnoreCase("B") == 0
                || strMemSymbl.compareToIgnoreCase("PB") == 0)
            bBBMem = true;

        do {
            // Only symbols of one or two characters are compared, against the first 25 names for
            // the current byMemoryType. Longer or empty symbols are invalid.
            if (strMemSymbl.length() > 0 && strMemSymbl.length() <= 2) {
                for (iIdx = 0; iIdx < 25; iIdx++) {
                    if (strMemSymbl.compareTo(m_arrStrMemTypes[byMemoryType].strMemTypes[iIdx]) == 0) {
                        break;
                    }
                }
                if (iIdx < 25) {
                    strMemRange = a_strSrchText.substring(iRange);

                    // The address after the symbol may have at most 8 characters for B and PB and
                    // 5 for the others, and its digits must be octal. Example: "17" passes and
                    // "18" fails. Only B and PB may contain a '.'.
                    if ((bBBMem && strMemRange.length() < 9)
                            || (!bBBMem && strMemRange.length() < 6)
                            ) {
                        bValid = true;
                        for (int iCharIdx = 0; iCharIdx < strMemRange.length(); iCharIdx++) {
                            if (strMemRange.charAt(iCharIdx) < '0'
                                    || strMemRange.charAt(iCharIdx) > '7') {
                                if (!bBBMem || strMemRange.charAt(iCharIdx) != '.') {
                                    bValid = false;
                                    break;
                                } else {
                                    for (int nIdx = iCharIdx + 1; nIdx < strMemRange.length(); nIdx++) {
                                        if (strMemRange.charAt(nIdx) < '0'
                                                || strMemRange.charAt(nIdx) > '9') {
                                            bValid = false;
                                            break;
                                        }
                                    }
                                    if (bValid == false) {
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } while (false);
        return bValid;
    }
//////////////////////////////////////////////////////////////////////////////////////////
//
//    Routine Description :    Tells you whether Text passed matches with any of the 
//                            instructions in instruction table
//
//    Arguments                    :    1. a_strSrchInst - Name to be searched for.
//
//    Return value                :    bValid - true/false
//
//////////////////////////////////////////////////////////////////////////////////////////

    boolean IsValidInst(String a_strSrchInst) {
        int iIdx;
        int iRange;
        String strKoyoADC;
        boolean bValid = false;

        // take only instruction name from the string passed and ignore parameters(if any).
        String strInstName;

        // Only the text before the first space is the instruction name. A byMemoryType of 1
        // compares against m_strPnemA; any other value compares against m_strPnemK.
        iRange = a_strSrchInst.indexOf(" ");

        if (iRange != (-1))    // found space
        {
            strInstName = a_strSrchInst.substring(0, iRange);
        } else {
            strInstName = a_strSrchInst;
        }
        for (iIdx = 0; iIdx < 383/*MAX_INST*/; iIdx++) {
            if (byMemoryType == 1)
            {
                strKoyoADC = pInstInfo[iIdx].m_strPnemA;
            } else {
                strKoyoADC = pInstInfo[iIdx].m_strPnemK;
            }

            if (strInstName.compareTo(strKoyoADC) == 0) {
                break;
            }
        }
        if (iIdx < 383/*MAX_INST*/) {
            bValid = true;
        }
        return bValid;
    }

    void OpenKPGFileFromIS(Context a_oContext) {
        int[] iLength = new int[1];
        byte[] byPLCType = new byte[1];
        byte[] arr = ReadKPGFromIS(a_oContext, iLength, byPLCType);

        if (arr != null) {

        }
    }

    /**
     * Reads the program kept in the app's private file "TempKPGData". Returns null if that file
     * does not exist. a_byPLCType is never written.
     */
    static byte[] ReadKPGFromIS(Context a_oContext, int[] a_iProglen, byte[] a_byPLCType) {
        FileInputStream fIn;
        byte[] byLength = new byte[4];
        byte[] byArr = null;


        try {
            fIn = a_oContext.openFileInput("TempKPGData");
            try {
                fIn.read(byLength);
                // The first four bytes give the program length, least significant byte first.
                // Example: 10 02 00 00 gives 0x210, that is 528 bytes.
                a_iProglen[0] = GetINT(byLength[0]);
                a_iProglen[0] += (GetINT(byLength[1]) << 8);
                a_iProglen[0] += (GetINT(byLength[2]) << 16);
                a_iProglen[0] += (GetINT(byLength[3]) << 24);
                byArr = new byte[a_iProglen[0]];
                fIn.read(byArr);
                fIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return byArr;

    }

    void ParseMemMap(String a_strToken) {
        StringTokenizer Tok;
        String str;
        int iLoop;
        int nIdx = 0;
        int iKey = 0;
        // Holds one brace group at a time, so a group may have at most 100 values. Every '{'
        // refills it with -1.
        int[] iArray = new int[100];
        MEMRANGE stMemRange = new MEMRANGE();
        int iSize = 0;
        iSize = 0;
        a_strToken.trim();
        Tok = new StringTokenizer(a_strToken, ",");
        while (Tok.hasMoreElements()) {
            str = (String) Tok.nextElement();
            str = str.trim();
            // Each token holding '{' opens the next operand group. Group 1 fills Opr1, group 2
            // fills Opr2, and later groups are ignored. Example: "5, {1, 2}, {3}" gives key 5,
            // Opr1 {1, 2} and Opr2 {3}.
            if (str.indexOf("{") != -1) {
                str = str.replace("{", "");
                iSize = 0;
                nIdx += 1;
                for (iLoop = 0; iLoop < iArray.length; iLoop++) {
                    iArray[iLoop] = -1;
                }
            }
            if (nIdx == 0) {
                iKey = Integer.parseInt(str);
            } else if (nIdx == 1) {
                // The closing brace may share a token with the last value, as in "2}" or the
                // one-value group "{3}". The group is copied out only here, so a group without '}'
                // leaves its operand unset.
                if (str.indexOf("}") != -1) {
                    str = str.replace("}", "");
                    iArray[iSize] = Integer.parseInt(str);
                    iSize += 1;
                    stMemRange.Opr1 = new int[iSize];
                    System.arraycopy(iArray, 0, stMemRange.Opr1, 0, iSize);
                } else {
                    iArray[iSize] = Integer.parseInt(str);
                }
                iSize += 1;
            } else if (nIdx == 2) {
                if (str.indexOf("}") != -1) {
                    str = str.replace("}", "");
                    iArray[iSize] = Integer.parseInt(str);
                    iSize += 1;
                    stMemRange.Opr2 = new int[iSize];
                    System.arraycopy(iArray, 0, stMemRange.Opr2, 0, iSize);
                } else {
                    iArray[iSize] = Integer.parseInt(str);
                }
                iSize += 1;
            }
        }
        // A repeated key replaces the earlier entry both here and in m_pInstTable.
        MapPLCMem.put(iKey, stMemRange);
        FillInInstTable(iKey, stMemRange);
    }

    /**
     * Parses one memory info line of the form "key, {memIdx, valType, min, max}" into vMemInfo, or
     * into vWxMemInfo when bWxMemTab is set. The index and the type are narrowed to byte.
     */
    void ParseMemTable(String a_strToken, boolean bWxMemTab) {

        MEMINFO stMemInfo = new MEMINFO();
        StringTokenizer Tok;
        String str;
        int iKey = 0;
        Tok = new StringTokenizer(a_strToken, ",");
        if (Tok.hasMoreElements()) {
            str = (String) Tok.nextElement();
            str = str.trim();
            iKey = Integer.parseInt(str);
            str = (String) Tok.nextElement();
            str = str.trim();
            str = str.replace("{", "");
            stMemInfo.MemIdx = (byte) Integer.parseInt(str);
            str = (String) Tok.nextElement();
            str = str.trim();
            stMemInfo.ValType = (byte) Integer.parseInt(str);
            // ValType picks the radix of the limits: 4 is hex, 1 is octal, any other value
            // decimal. Example: "777" with ValType 1 gives 511, and "FF" with ValType 4 gives 255.
            // A negative ValType reads no limits.
            if (stMemInfo.ValType >= 0) {
                int iRadix = 10;
                if (stMemInfo.ValType == 4) {
                    iRadix = 16;
                } else if (stMemInfo.ValType == 1) {
                    iRadix = 8;
                }
                str = (String) Tok.nextElement();
                str = str.trim();
                stMemInfo.MemMin = Long.parseLong(str, iRadix);
                str = (String) Tok.nextElement();
                str = str.trim();
                str = str.replace("}", "");
                stMemInfo.MemMax = Long.parseLong(str, iRadix);
            }
        }
        // ArrayList.add(index, value) inserts and shifts later entries. It throws unless iKey is
        // at most the current size, so memory info lines must arrive with keys 0, 1, 2 and so on.
        if (iKey >= 0) {
            if (bWxMemTab) {
                vWxMemInfo.add(iKey, stMemInfo);
            } else {
                vMemInfo.add(iKey, stMemInfo);
            }
        }
    }

    /**
     * Builds the INST_TABLE entry at index a_iKey, which must lie within m_pInstTable. Operand
     * lists are appended only when present, so if Opr1 is null, Opr2 becomes the first list.
     * Values are narrowed to byte.
     */
    void FillInInstTable(int a_iKey, MEMRANGE a_stMemRange) {
        INST_TABLE instTable = new INST_TABLE();
        int i;
        m_pInstTable[a_iKey] = instTable;
        if (a_stMemRange.Opr1 != null) {
            MemArray memArray = new MemArray();
            for (i = 0; i < a_stMemRange.Opr1.length; i++) {
                memArray.m_arrMemInfoIdx.add((byte) a_stMemRange.Opr1[i]);
            }
            instTable.m_arrMemArray.add(memArray);
        }
        if (a_stMemRange.Opr2 != null) {
            MemArray memArray = new MemArray();
            for (i = 0; i < a_stMemRange.Opr2.length; i++) {
                memArray.m_arrMemInfoIdx.add((byte) a_stMemRange.Opr2[i]);
            }
            instTable.m_arrMemArray.add(memArray);
        }
    }

    boolean ParseMap(String a_strINIContent) {
        boolean z = false;
        int iLoop;
        StringTokenizer Tok;
        String str;
        if (a_strINIContent != null && a_strINIContent.length() != 0) {
            ResetPLCMemRange();
            String strINI = a_strINIContent;
            // Lines are split on '\n' and trimmed, so "\r\n" endings parse the same.
            Tok = new StringTokenizer(strINI, "\n");
            if (Tok.hasMoreElements()) {
                str = (String) Tok.nextElement();
                str = str.trim();
                // The first line must be the [INST_TABLE] header. Otherwise nothing is parsed and
                // false is returned.
                if (str.compareTo("[INST_TABLE]") != 0) {
                    return z;
                }
            }
            // sections in order: instruction table, memory info, memory map
            for (iLoop = 0; iLoop < 3; iLoop++) {
                while (Tok.hasMoreElements()) {
                    str = (String) Tok.nextElement();
                    str = str.trim();
                    if ((str.compareTo("[MEM_INFO]") == 0) || (str
                            .compareTo("[MEMORY_MAP]") == 0)) {
                        break;
                    }
                    switch (iLoop) {
                        case 0:
                            ParseMemMap(str);
                            break;
                        case 1:
                            ParseMemTable(str, false);
                            break;
                        case 2:
                            ParseMemoryMap(str);
                            break;
                        default:
                            break;
                    }
                }
            }
            // True only means the header matched. Missing later sections still count as success,
            // and a malformed number throws NumberFormatException out of this method.
            z = true;
        }
        return z;
    }

    /**
     * Parses one memory map line of seven comma-separated decimal fields: key, memory index, min,
     * max, alias, W2B and IDS. All fields except key, min and max are narrowed to byte.
     */
    void ParseMemoryMap(String a_str) {
        String str;
        StringTokenizer Tok = new StringTokenizer(a_str, ",");
        int iKey = 0;
        if (Tok.hasMoreElements()) {
            MEMORYMAP memmap = new MEMORYMAP();
            str = (String) Tok.nextElement();
            str = str.trim();
            iKey = (int) Long.parseLong(str);
            // The entry is stored before its fields are read. A line with fewer than seven fields
            // throws NoSuchElementException and leaves a partly filled entry in the map.
            m_mapMemoryMap.put(iKey, memmap);
            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.byMemIdx = (byte) (int) Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.lMemMin = Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.lMemMax = Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.byAlias = (byte) (int) Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.byW2B = (byte) (int) Long.parseLong(str);

            str = (String) Tok.nextElement();
            str = str.trim();
            memmap.byIDS = (byte) (int) Long.parseLong(str);
        }
    }

    // the KPG header takes the first 106 bytes of the data
    byte[] GetDataAndKPGHeader(byte[] a_byData, int[] a_iProglen, byte[] a_byPLCType) {
        KPGHEADER oKpgHeader;
        byte[] byNewData = null;
        if ((a_byData != null) && (a_byData.length >= 106)) {
            oKpgHeader = new KPGHEADER();
            FillKpgHeader(a_byData, oKpgHeader);
            // The PLC type and the program length are written back even when the size check below
            // fails and null is returned.
            a_byPLCType[0] = (byte) oKpgHeader.nPlcType;
            a_iProglen[0] = oKpgHeader.nPrgEnd - oKpgHeader.nPrgStart + 1;
            // The data must be exactly the 106-byte header plus three bytes per program step, with
            // 1 to 0x7E00 steps; any other size returns null. Example: nPrgStart 0 and nPrgEnd 99
            // give 100 steps, so only a 406-byte input passes, and 300 bytes come back.
            if ((a_byData.length == (a_iProglen[0] * 3 + 106)) && ((a_iProglen[0] != 0) && (a_iProglen[0] <= 0x7E00))) {
                byNewData = new byte[(a_iProglen[0] * 3)];
                System.arraycopy(a_byData, 106, byNewData, 0, a_iProglen[0] * 3);
            }
        }
        return byNewData;
    }

    /**
     * Header fields are 16-bit little-endian. Layout by byte: size 0-1, ID 2-23, code 24-25, PLC
     * type 26-27, comment 28-91, sub size 92-93, memory size 94-95, program start and end 96-99,
     * register start and end 100-103, register size 104-105. The caller must pass at least 106
     * bytes.
     */
    void FillKpgHeader(byte[] a_pData, KPGHEADER a_oKpgHeader) {
        a_oKpgHeader.nSize = GetINT(a_pData[0]);
        a_oKpgHeader.nSize += (a_pData[1] << 8);
        for (int iIdx = 0; iIdx < 22; iIdx++) {
            a_oKpgHeader.ID[iIdx] = a_pData[iIdx + 2];
        }
        a_oKpgHeader.nCode = GetINT(a_pData[24]);
        a_oKpgHeader.nCode += (a_pData[25] << 8);
        a_oKpgHeader.nPlcType = GetINT(a_pData[26]);
        a_oKpgHeader.nPlcType += (a_pData[27] << 8);
        //        comment bytes [28 .. 91]
        for (int iIdx = 0; iIdx < 64; iIdx++) {
            a_oKpgHeader.cComment[iIdx] = a_pData[iIdx + 28];
        }
        a_oKpgHeader.nSubSize = GetINT(a_pData[92]);
        a_oKpgHeader.nSubSize += (a_pData[93] << 8);
        a_oKpgHeader.nMemSize = GetINT(a_pData[94]);
        a_oKpgHeader.nMemSize += (a_pData[95] << 8);
        a_oKpgHeader.nPrgStart = GetINT(a_pData[96]);
        a_oKpgHeader.nPrgStart += (a_pData[97] << 8);
        a_oKpgHeader.nPrgEnd = GetINT(a_pData[98]);
        a_oKpgHeader.nPrgEnd += (a_pData[99] << 8);
        a_oKpgHeader.nRegStart = GetINT(a_pData[100]);
        a_oKpgHeader.nRegStart += (a_pData[101] << 8);
        a_oKpgHeader.nRegEnd = GetINT(a_pData[102]);
        a_oKpgHeader.nRegEnd += (a_pData[103] << 8);
        a_oKpgHeader.nRegSize = GetINT(a_pData[104]);
        a_oKpgHeader.nRegSize += (a_pData[105] << 8);
    }

    /**
     * Maps a PLC type byte to a one-byte code. Types not listed give -1. Two types map to control
     * values rather than printable characters.
     */
    static byte GetPLCCFromPLCType(byte a_byPLCType) {
        byte byRet;
        switch (a_byPLCType) {
            case 0x0F:
                byRet = (byte) 'a';
                break;
            case 0x10:
                byRet = (byte) 'b';
                break;
            case 0x11:
                byRet = (byte) 'c';
                break;
            case 0x0C:
                byRet = (byte) 'U';
                break;
            case 0x08:
                byRet = (byte) 'S';
                break;
            case 0x0D:
                byRet = (byte) 'W';
                break;
            case 0x0E:
                byRet = (byte) 'k';
                break;
            case 0x07:
                byRet = (byte) 'R';
                break;
            case 0x0A:
                byRet = (byte) 'z';
                break;
            case 0x0B:
                byRet = (byte) 'Z';
                break;
            case 0x04:
                byRet = (byte) 0x0E;
                break;
            case 0x06:
                byRet = (byte) 0x0A;
                break;
            case 0x12:
                byRet = (byte) '{';
                break;
            case 0x13:
                byRet = (byte) '@';
                break;
            case 0x14:
                byRet = (byte) 'A';
                break;
            default:
                byRet = (byte) -1;
                break;
        }
        return byRet;

    }

    /**
     * Example: (byte)0x80, which is -128, gives 128.
     */
    static final int GetINT(byte a_byVal) {

        return 0x000000FF & a_byVal;    // to ensure that for 8th bit is set, remaining 24 bits becomes 0.

    }

    /**
     * Masks to 0..65535 so that a negative short reads as unsigned. Example: (short)-1 gives
     * 65535.
     */
    static final int GetINT(short a_shVal) {
        return 0x0000FFFF & a_shVal;
    }


    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns the viewID
    //
    // Arguments :-
    //    1.    (IN) iID - unsigned short value which contains viewID & vert bit
    //
    // Return value :
    //    returns viewID
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_VIEWID(short a_iID) {
        // The low five bits are the view ID, 0 to 31. Bit 0x20 is the vertical flag that
        // GET_GC_VERT reads. Example: 0x35 gives view 0x15 with the flag set.
        return (short) (a_iID & 0x001F);
    }

    short GET_VIEWID(int a_iID) {
        return (short) (a_iID & 0x001F);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns size of given row
    //
    // Arguments :-
    //    1. (IN) a_iRow - row index
    //
    // Return value :
    //    returns size of row
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_ROW_SIZE(short a_iRow) {
        return (short) vArrGrid.GetNew(a_iRow).size();
    }

    short GET_ROW_SIZE(int a_iRow) {
        return (short) vArrGrid.GetNew(a_iRow).size();
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns maximum of gridded rows
    //
    // Arguments :-
    //
    // Return value :
    //    returns maximum of gridded rows
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_MAX_GD_ROWS() {
        return (short) vArrGrid.size();
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns selected row
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //
    // Return value :
    //    returns row
    //
    ///////////////////////////////////////////////////////////////////////////////
    CGridCol GET_ROW(short a_iRow) {
        return (vArrGrid.GetNew(a_iRow));
    }

    CGridCol GET_ROW(int a_iRow) {
        return (vArrGrid.GetNew(a_iRow));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns page number of row
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //
    // Return value :
    //    returns page number of row
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_ROW_PAGE(short a_iRow) {
        return (vArrGrid.GetNew(a_iRow).m_shPage);
    }

    short GET_ROW_PAGE(int a_iRow) {
        return (vArrGrid.GetNew(a_iRow).m_shPage);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns last index of row
    //
    // Arguments :-
    //    1. (IN) a_iRow - row index
    //
    // Return value :
    //    returns last index of row
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_LAST_IDX_OF_ROW(short a_iRow) {
        // An empty row gives -1.
        return (short) (vArrGrid.GetNew(a_iRow).size() - 1);
    }

    short GET_LAST_IDX_OF_ROW(int a_iRow) {
        return (short) (vArrGrid.GetNew(a_iRow).size() - 1);
    }

    short GET_ROW_SZ(short a_iRow) {
        return ((short) (vArrGrid.GetNew(a_iRow).size()));
    }

    short GET_ROW_SZ(int a_iRow) {
        return ((short) (vArrGrid.GetNew(a_iRow).size()));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns selected gridded cell
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //    2. (IN) a_iCol : column index
    //
    // Return value :
    //    returns gridded cell
    //
    ///////////////////////////////////////////////////////////////////////////////
    GridCell GET_GC(short a_iRow, short a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol));
    }

    GridCell GET_GC(int a_iRow, int a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns gridded cell ID
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //    2. (IN) a_iCol : column index
    //
    // Return value :
    //    returns cell ID
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_GC_ID(short a_iRow, short a_iCol) {
        return ((short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID));
    }

    short GET_GC_ID(int a_iRow, int a_iCol) {
        return ((short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns GC vert
    //
    // Arguments :-
    //    1.    (IN) a_iRow - row index
    //    2.    (IN) a_iCol - column index
    //
    // Return value :
    //    returns gc vert (TRUE/FALSE)
    //
    ///////////////////////////////////////////////////////////////////////////////
    boolean GET_GC_VERT(short a_iRow, short a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID & 0x0020) != 0;
    }

    boolean GET_GC_VERT(int a_iRow, int a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID & 0x0020) != 0;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns view id of gridded cell
    //
    // Arguments :-
    //    1. (IN) a_iRow : row index
    //    2. (IN) a_iCol : column index
    //
    // Return value :
    //    returns view id of gridded cell
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_GC_VIEWID(short a_iRow, short a_iCol) {
        return (short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID & 0x001F);
    }

    short GET_GC_VIEWID(int a_iRow, int a_iCol) {
        return (short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_byID & 0x001F);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine masks the cell ID with 0x1F
    //
    // Arguments :-
    //    1.    (IN) iID - unsigned short value which contains viewID & vert bit
    //
    // Return value :
    //    returns the low five bits of the cell ID
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_VERT(short a_iID) {
        return (short) ((a_iID & 0x001F));
    }

    short GET_VERT(int a_iID) {
        return (short) ((a_iID & 0x001F));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns mnemonic
    //
    // Arguments :-
    //    1.    (IN) a_iRow - row index
    //    2.    (IN) a_iCol - column index
    //
    // Return value :
    //    returns mnemonic
    //
    ///////////////////////////////////////////////////////////////////////////////
    String GET_MNEMONIC(short a_iRow, short a_iCol) {
        // The cell's list index selects the mnemonic from vInstList.
        return (vInstList.GetNew(GET_GC(a_iRow, a_iCol).m_shListIdx));
    }

    String GET_MNEMONIC(int a_iRow, int a_iCol) {
        return (vInstList.GetNew(GET_GC(a_iRow, a_iCol).m_shListIdx));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns instruction index
    //
    // Arguments :-
    //    1.    (IN) a_iRow - row index
    //    2.    (IN) a_iCol - column index
    //
    // Return value :
    //    returns instruction index
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_INST_IDX(short a_iRow, short a_iCol) {
        return ((short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_shInstIdx));
    }

    short GET_INST_IDX(int a_iRow, int a_iCol) {
        return ((short) (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_shInstIdx));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns instruction information structure
    //
    // Arguments :-
    //    1.    (IN) a_iIdx - instruction index
    //
    // Return value :
    //    returns instruction information structure
    //
    ///////////////////////////////////////////////////////////////////////////////
    INSTINFO GET_INST_INFO(short a_iIdx) {
        return (pInstInfo[a_iIdx]);
    }

    INSTINFO GET_INST_INFO(int a_iIdx) {
        return (pInstInfo[a_iIdx]);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns mnemonic at given list index
    //
    // Arguments :-
    //    1.    (IN) a_iListIdx - list index
    //
    // Return value :
    //    returns mnemonic
    //
    ///////////////////////////////////////////////////////////////////////////////
    String GET_MNEMO_LST(short a_iListidx) {
        return (vInstList.GetNew(a_iListidx));
    }

    String GET_MNEMO_LST(int a_iListidx) {
        return (vInstList.GetNew(a_iListidx));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns list index of gridded cell
    //
    // Arguments :-
    //    1.    (IN) a_iRow - row index
    //    2.    (IN) a_iCol - column index
    //
    // Return value :
    //    returns list index
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_LST_IDX(short a_iRow, short a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_shListIdx);
    }

    short GET_LST_IDX(int a_iRow, int a_iCol) {
        return (vArrGrid.GetNew(a_iRow).GetNew(a_iCol).m_shListIdx);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine returns size of mnemonic list
    //
    // Arguments :-
    //
    // Return value :
    //    returns size of mnemonic list
    //
    ///////////////////////////////////////////////////////////////////////////////
    short GET_MNEMO_SIZE() {
        return ((short) (vInstList.size()));
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine checks weather object is input i.e
    //                       has view id between 1 to 13
    //
    // Arguments :-
    //    1.    (IN) iID - unsigned short value which contains viewID & vert bit
    //
    // Return value :
    //    returns TRUE / FALSE
    //
    ///////////////////////////////////////////////////////////////////////////////
    boolean IS_INPUT(short a_iID) {
        // View IDs 0x01 to 0x0D are inputs and 0x10 to 0x19 are outputs. 0, 0x0E, 0x0F and 0x1A
        // and above are neither. Bits above the low five are ignored.
        return ((a_iID & 0x001F) >= 0x01) && ((a_iID & 0x001F) <= 0x0D);
    }

    boolean IS_INPUT(int a_iID) {
        return ((a_iID & 0x001F) >= 0x01) && ((a_iID & 0x001F) <= 0x0D);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine checks object passed is OUTPUT or not.
    //
    // Arguments :-
    //    1. iID - object view id
    //
    // Return value :
    //    returns TRUE/FALSE
    //
    ///////////////////////////////////////////////////////////////////////////////
    boolean IS_OUTPUT(short a_iID) {
        return ((a_iID & 0x001F) >= 0x10) && ((a_iID & 0x001F) <= 0x19);
    }

    boolean IS_OUTPUT(int a_iID) {
        return ((a_iID & 0x001F) >= 0x10) && ((a_iID & 0x001F) <= 0x19);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    // Routine description:- This routine checks object passed is OUTPUT and not square.
    //
    // Arguments :-
    //    1. iID - object view id
    //
    // Return value :
    //    returns TRUE/FALSE
    //
    ///////////////////////////////////////////////////////////////////////////////
    boolean IS_OUTPUT_WO_SQR(short a_iID) {
        // 0x15 is the square output view. It is excluded here and tested by IS_OUTPUT_SQR.
        return (IS_OUTPUT((short) (a_iID & 0x001F)) && ((a_iID & 0x001F) != 0x15));
    }

    boolean IS_OUTPUT_WO_SQR(int a_iID) {
        return (IS_OUTPUT((short) (a_iID & 0x001F)) && ((a_iID & 0x001F) != 0x15));
    }
// returns weather the first cell of the row is a square output or not

    boolean IS_OUTPUT_SQR(short a_iRow) {
        // Only column 0 is checked, so the row must have at least one cell.
        return (GET_GC_VIEWID(a_iRow, (short) 0) == 0x15);
    }

    boolean IS_OUTPUT_SQR(int a_iRow) {
        return (GET_GC_VIEWID(a_iRow, 0) == 0x15);
    }

    boolean IS_NOT_SQR_OUTPUT(short a_iRow) {
        return !IS_OUTPUT_SQR(a_iRow);
    }

    boolean IS_NOT_SQR_OUTPUT(int a_iRow) {
        return !IS_OUTPUT_SQR(a_iRow);
    }

}
