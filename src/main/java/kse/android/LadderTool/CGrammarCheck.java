/*
 * Checks typed ladder mnemonic lines against the shared instruction and memory tables, and turns
 * accepted lines into packed instruction words. A line is split into its mnemonic and its operand
 * text by GetNextOperand, and GetMnemoInstIdx matches the mnemonic to an instruction index.
 * GetOperand tokenizes the operands into m_arrOperand, GetModif turns each operand name into a
 * modifier code, and IsValidRange parses and bounds each value. IsVDataWithInstn then applies
 * rules that span several operands. DecodeMnemoData runs the same operand path, hands the
 * collected values to SetOpCode to fill the words, and CheckOddParity sets a parity bit; because
 * each GetOperand call overwrites m_arrOperand, SetOpCode must follow the call that filled it.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

public class CGrammarCheck {

	static final int BLANK = 32;
	static final int DOUBLE_QUTOS = 34;
	static final short FLAG_SLOT89 = 0x89;
	static final byte FLAG_RXWXTOKENINUSE = 0x0C;
	static final byte FLAG_TOKENINUSE = 0x0F;
	static final byte FLAG_PORTSLOTBUSY = 0x0D;
	static final byte FLAG_PORTSLOTERROR = 0x0E;
	static final byte FLAG_SPPORTSLOTBUSY = 0x01;
	static final byte FLAG_SPPORTSLOTERROR = 0x00;
	/**
	 * Bounds used only by the float branch of IsValidRange: a non-zero magnitude at or below
	 * FLOAT_MIN, or at or above FLT_MAX, makes the operand invalid.
	 */
	static final float FLOAT_MIN = 1e-45F;
	static final float FLT_MAX = 3.4028235E38F;
	static final int TAB_SPACE = 9;

	/**
	 * Instruction info indexed by instruction index 0..382. This class reads from it the mnemonic
	 * spellings m_strPnemK and m_strPnemA, the operand count m_byOpNum, the category m_byCateg
	 * that selects the word layout in SetOpCode, and m_byOpCode.
	 */
	private INSTINFO  [] m_pInstInfo;
	/**
	 * Memory table entries, each with a modifier code MemIdx, a value base code ValType and an
	 * inclusive MemMin..MemMax range. Entries are reached through the index lists in m_pInstTable,
	 * not by modifier.
	 */
	private ArrayList<MEMINFO> m_pMemoryInfo;

	/**
	 * Per-instruction rules, indexed like m_pInstInfo. m_bIsSupported gates IsValidInstruction,
	 * and m_arrMemArray holds, for each operand position, the list of memory table indexes that
	 * position accepts.
	 */
	private INST_TABLE [] m_pInstTable;
	/**
	 * Set to -4 by IsVDataWithInstn when some cross-operand rules fail; other failures return
	 * false without changing it.
	 */
	private int    	 m_nErrVal;

	/**
	 * Operands from the most recent GetOperand call, in input order, each split into a name string
	 * and a value string. SetOpCode category 19 reads its size, so at that point it must still
	 * hold the operands of the instruction being encoded.
	 */
	public ArrayList<OPERAND_INFO>	m_arrOperand = new ArrayList<OPERAND_INFO>();

	LadderData m_pLadderData = null;

	/**
	 * Caches references to the singleton's instruction info, memory table and instruction table
	 * once. vWxMemInfo and m_byPLCType are instead read through m_pLadderData at each use, so they
	 * reflect the singleton's fields at that moment.
	 */
	CGrammarCheck(){

		m_pLadderData = LadderData.GetInstance();
		m_pInstInfo   = m_pLadderData.pInstInfo;
		m_pMemoryInfo = m_pLadderData.vMemInfo;
		m_pInstTable  = m_pLadderData.m_pInstTable;
		m_nErrVal     = 0;

	}

	//    Function    :   IsValidInstruction
	//    Input       :
	//        param1  :   String strInstr - Instruction Pnemonic string
	//        param2  :   int nInstrIdx - Instruction index
	//    Output      :
	//        return  :   TRUE if the instruction at nInstrIdx is supported, otherwise FALSE
	//    Description :
	//        Checks if ladder instruction is valid.

	boolean IsValidInstruction(String strInstr, int nInstrIdx) {

		// Returns the m_bIsSupported flag of the table entry. Indexes outside 0..382, and indexes
		// without a table entry, count as unsupported.
		boolean     bRet = false;
		String      cMnemo;

		if ((nInstrIdx < 0) || (nInstrIdx >= 383)) {
			return false;
		}
		if (m_pInstTable[nInstrIdx] == null)
			return false;
		bRet = m_pInstTable[nInstrIdx].m_bIsSupported;
		cMnemo = new String(m_pInstInfo[nInstrIdx].m_strPnemK);

		return bRet;
	}


	//Function    :   IsValidOperands
	//    Input       :
	//        param1  :   String strOperand - Instruction operand list
	//        param2  :   int nInstIdx - Instruction index
	//    Output      :
	//        return  :   TRUE if strOperand contains valid operands for the instruction index, otherwise FALSE
	//    Description :
	//        Checks if strOperand for corresponding nInstIdx is valid.

	boolean IsValidOperands(String strOperand, int nInstIdx) {

		String      cOperand;
		int         nIdx, nReqOpCnt, nFindOpCnt, nJdx;
		boolean     bResult;

		// Parallel per-operand arrays indexed by operand position. GetNew pads the list with
		// zeros, so reading a position that has not been set yields 0 and also grows the list.
		LongArray	arrMemValueLB = new LongArray();
		LongArray	arrMemValueUB = new LongArray();
		ByteArray	arrMemType = new ByteArray();

		// Single-element arrays used as out parameters: IsValidRange writes the low word and the
		// high word of the parsed value into them.
		long		lMemValueLB[] = new long[1];
		long		lMemValueUB[] = new long[1];

		// Instruction 95 takes one free-text operand that is not tokenized. It must be 1 to 40
		// characters, each printable ASCII. The text is checked as given, without RemoveSpace, so
		// leading blanks count toward the 40. For example "HELLO" passes, while text that holds a
		// tab (0x09) fails.
		if (nInstIdx == 95) {
			cOperand = strOperand;
			int nLen = cOperand.length();

			if ((nLen == 0) || (nLen > 40))
				return false;

			// check if all the characters are printable ASCII (range 0x20-0x7e)
			for (nIdx = 0; nIdx < nLen; ++nIdx)
				if ((cOperand.charAt(nIdx) <= 0x1f || cOperand.charAt(nIdx) >= 0x7f))
					return false;

			return true;
		}

		// Number of operands the instruction table expects. IsNumOpSufficent later compares the
		// parsed count against it, with per-instruction offsets.
		nReqOpCnt = m_pInstInfo[nInstIdx].m_byOpNum;

		// Emptied here so that the early returns below leave no operands from an earlier line
		// behind; GetOperand also clears the list when it runs.
		m_arrOperand.clear();

		// Drops leading blanks, tabs and full-width blanks, so the first-character tests below see
		// the real start of the operands.
		cOperand = RemoveSpace(strOperand);
		// An empty operand text is valid only for an instruction that requires no operands.
		if ((cOperand.length() == 0) && (nReqOpCnt == 0)) {
			bResult = (nReqOpCnt == 0);
			return bResult;
		}

		// Operand text that starts with ';', NUL or a newline counts as having no operands, so it
		// is valid only for an instruction that needs none. For example "; note" passes when
		// m_byOpNum is 0 and fails when it is 1.
		if ((cOperand.length() == 0) || (cOperand.charAt(0) == ';')
			|| (cOperand.charAt(0) == '\0')
			|| (cOperand.charAt(0) == '\n'))
		{
			bResult = (nReqOpCnt == 0);
			return bResult;
		}

		// GetOperand fills m_arrOperand. It fails when an operand token cannot be read, for
		// example when a value has 15 or more characters.
		if (!GetOperand(cOperand, nInstIdx, nReqOpCnt)) {
			return false;
		}

		nFindOpCnt = m_arrOperand.size();

		// The parsed count must fit the instruction. Most instructions need an exact match; some
		// expect one, three or six fewer parsed operands than m_byOpNum, or allow the last operand
		// to be left out.
		if (!IsNumOpSufficent(nInstIdx, nReqOpCnt, nFindOpCnt))
		{
			return false;
		}

		// Reused for every operand. nBitIndx is reset at the top of each pass, so a bit index from
		// an earlier operand never carries into a later one.
		long[] nBitIndx = new long[1];
		byte[] byModif = new byte[1];

		for (nJdx = 0; nJdx < nFindOpCnt; nJdx++)
		{
			nBitIndx[0] = 0;
			OPERAND_INFO stOprInfo = m_arrOperand.get(nJdx);

			// An operand name that GetModif does not know rejects the whole line.
			if (!GetModif(stOprInfo.m_strOprName, byModif))
			{
				return false;
			}
			// Stored before the special cases below, because they read the modifiers of this
			// position and of earlier positions through arrMemType.
			arrMemType.SetNew(nJdx, byModif[0]);

			long lMemVal;

			// For 259, operands 10 and 11 skip the range check when operand 5 or 6 is a K constant
			// (for operand 10, also when operand 5 has value 0). The value is read as hexadecimal, and
			// Long.parseLong throws NumberFormatException for any other digit.
			if ((nInstIdx == 259) &&
				((nJdx == 10 && arrMemType.GetNew(5) == 0x1A && (arrMemValueLB.GetNew(5) == 0)) ||
				(nJdx == 11 && arrMemType.GetNew(6) == 0x1A)))
			{
				// If K, then 0 is not allowed
				String stOprValue = stOprInfo.m_strOprValue;

				lMemVal = Long.parseLong(stOprValue, 16);
				// A zero value is refused only when this operand is not itself a K operand
				// (modifier 26, 0x1A): "R0" at position 10 fails while "K0" passes. The parsed
				// value goes to the low word, and the memory-table range check is skipped.
				if ((arrMemType.GetNew(nJdx) != 0x1A) && (lMemVal == 0))
					return false;

				arrMemValueLB.SetNew(nJdx, lMemVal);
			}
			else if ((nInstIdx == 260) &&
				((nJdx == 12 && arrMemType.GetNew(5) == 0x1A && (arrMemValueLB.GetNew(5) == 0)) ||
				(nJdx == 13 && arrMemType.GetNew(6) == 0x1A && (arrMemValueLB.GetNew(6) == 0))))
			{
				// If K, then 0 is not allowed
				String stOprValue = stOprInfo.m_strOprValue;
				// Same rule for instruction 260 at positions 12 and 13. It applies only when
				// operand 5 (for position 12) or operand 6 (for position 13) is a K operand with
				// low word 0.
				lMemVal = Long.parseLong(stOprValue, 16);
				if ((arrMemType.GetNew(nJdx) != 0x1A) && (lMemVal == 0))
					return false;
				arrMemValueLB.SetNew(nJdx, lMemVal);
			}
			else if ((nInstIdx == 260) && (nJdx == 7)
				&& (arrMemType.GetNew(7) == 0x1A))
			{
				// For instruction 260, a K constant at position 7 is read as hexadecimal and
				// stored without the memory-table range check.
				String stOprValue = stOprInfo.m_strOprValue;
				lMemVal = Long.parseLong(stOprValue, 16);
				if ((arrMemType.GetNew(nJdx) != 0x1A) &&
					(lMemVal >= 0 && lMemVal <= 2))
					return false;
				arrMemValueLB.SetNew(nJdx, lMemVal);
			}
			else if ((nInstIdx == 264) &&
				((nJdx == 6 && arrMemType.GetNew(5) == 0x1A && (arrMemValueLB.GetNew(5) == 0))))
			{
				// If K, then 0 is not allowed
				String stOprValue = stOprInfo.m_strOprValue;
				// For instruction 264, position 6 skips the range check when operand 5 is a K
				// operand with low word 0; the value is read as hexadecimal.
				lMemVal = Long.parseLong(stOprValue, 16);
				if ((arrMemType.GetNew(nJdx) != 0x1A) &&
					(lMemVal >= 0 && lMemVal <= 0))
					return false;
				arrMemValueLB.SetNew(nJdx, lMemVal);
			}
			else
			{
				// Normal path: IsValidRange parses the value and checks its bounds. Both words are
				// stored even when the check fails, because the exception below reads the stored
				// low word.
				boolean bChecked = IsValidRange(arrMemType.GetNew(nJdx), stOprInfo.m_strOprValue, nInstIdx, nJdx, lMemValueLB, lMemValueUB, nBitIndx);
				arrMemValueLB.SetNew(nJdx, lMemValueLB[0]);
				arrMemValueUB.SetNew(nJdx, lMemValueUB[0]);

				// A failed range check is tolerated only for operand 8 of instruction 260, given
				// as a K operand with low word 0. Every other failure rejects the line.
				if (!bChecked)
				{
					if ((nInstIdx == 260) && (nJdx == 8) &&
						(arrMemType.GetNew(8) == 0x1A) && (arrMemValueLB.GetNew(8) == 0))
						;
					else
						return false;
				}
			}

			// For modifiers 0x0E (PB) and 0x0C (B or RB), the high slot is replaced by the bit
			// number from the ".n" suffix. For example, where the position accepts B, "B10.3"
			// gives low word 8 (octal 10) and high slot 3.
			if ((arrMemType.GetNew(nJdx) == 0x0E) || (arrMemType.GetNew(nJdx) == 0x0C)) {
				arrMemValueUB.SetNew(nJdx, nBitIndx[0]);
			}
		}

		// Once every operand has passed on its own, IsVDataWithInstn applies the rules that relate
		// operands to one another.
		if (!IsVDataWithInstn(nInstIdx, strOperand, m_arrOperand, arrMemValueLB, arrMemValueUB, arrMemType))
		{
			return false;
		}

		return true;
	}

	//Function    :   IsOct
	//    Input       :
	//        param1  :    String a_strBuff
	//    Output      :
	//        return  :   TRUE if a_strBuff input is octal
	//    Description :
	//        Determines if the operand string a_strBuff is octal

	boolean IsOct(String a_strBuff) {

		int          iIdx;
		char        cChar;
		boolean      bResult;

		bResult = true;

		// Each character must be 0..7. An empty string passes because the loop never runs, so a
		// caller that needs at least one digit must check the length.
		for (iIdx = 0; iIdx < a_strBuff.length(); iIdx++) {
			cChar = a_strBuff.charAt(iIdx);

			if (cChar < '0' || cChar > '7')
			{
				bResult = false;
				break;
			}
		}
		return bResult;
	}

	//Function    :   IsDec
	//    Input       :
	//        param1  :    String a_strBuff
	//    Output      :
	//        return  :   TRUE if a_strBuff input is decimal
	//    Description :
	//        Determines if the operand string a_strBuff is decimal.

	boolean IsDec(String a_strBuff) {

		int         iIdx;
		char        cChar;
		boolean      bResult;

		bResult = true;

		// Each character must be 0..9: "123" passes and "12A" stops at 'A'. As in IsOct, an empty
		// string passes.
		for (iIdx = 0; iIdx < a_strBuff.length(); iIdx++) {
			cChar = a_strBuff.charAt(iIdx);

			if ((cChar < '0') || (cChar > '9'))
			{
				bResult = false;
				break;
			}
		}
		return bResult;
	}

	//Function    :   IsHex
	//    Input       :
	//        param1  :   String a_str
	//    Output      :
	//        return  :   TRUE if a_str input is hex
	//    Description :
	//        Determines if operand string a_str is hexadecimal

	boolean IsHex(String a_str) {

		int         iIdx;
		char        cChar;
		boolean     bResult;

		bResult = true;

		// Digits and the letters A..F in either case pass, so "1aF" is accepted and "G1" fails at
		// its first character. An empty string passes.
		for (iIdx = 0; iIdx < a_str.length(); iIdx++) {
			cChar = a_str.charAt(iIdx);

			if ((cChar < '0' || cChar > '9') &&
				(cChar < 'A' || cChar > 'F') &&
				(cChar < 'a' || cChar > 'f'))
			{
				bResult = false;
				break;
			}
		}
		return bResult;
	}

	//Function    :   IsBinary
	//    Input       :
	//        param1  :    String a_strBuff
	//    Output      :
	//        return  :   TRUE if a_strBuff input is binary
	//    Description :
	//        Determines if the operand string a_strBuff is binary.

	boolean IsBinary(String a_strBuff) {

		int          iIdx;
		char         cChar;
		boolean      bResult;

		bResult = true;

		// Only '0' and '1' pass: "1012" fails at '2'. An empty string passes.
		for (iIdx = 0; iIdx < a_strBuff.length(); iIdx++) {
			cChar = a_strBuff.charAt(iIdx);

			if (cChar < '0' || cChar > '1')
			{
				bResult = false;
				break;
			}
		}
		return bResult;
	}

	//Function    :   RemoveDec
	//    Input       :
	//        param1  :    String a_strBuff
	//        param2  :    long[] KValue - receives the digits after the decimal point
	//    Output      :
	//        return  :   a_strBuff without the decimal point and the digits beyond it
	//    Description :
	//        Removes the decimal and digits beyond decimal point from the operand a_strBuff

	String RemoveDec(String a_strBuff, long[] KValue) {

		int			iIdx;

		KValue[0] = 0;

		// When a '.' is present, the text after it is read as a decimal integer into KValue, and
		// the text before it is returned: "10.3" gives "10" with KValue 3. Without a point, KValue
		// stays 0 and the text is returned unchanged. A null input returns null.
		if (a_strBuff != null) {
			iIdx = a_strBuff.indexOf('.');
			if (iIdx != -1)
			{
				String strTemp = a_strBuff.substring(iIdx + 1);
				KValue[0]  = Long.parseLong(strTemp);
				a_strBuff = a_strBuff.substring(0, iIdx);
			}
		}
		return a_strBuff;
	}

	//Function    :   IsValidRange
	//    Input       :
	//        param1  :   byte nModif - memory modifier of the operand
	//        param2  :   String a_strBuff - operand value
	//        param3  :   int nInstIdx - instruction index
	//        param4  :   int nOprndNo - operand number
	//        param5  :   long[] OprndLB - receives the low word of the value
	//        param6  :   long[] OprndHB - receives the high word of the value
	//        param7  :   long[] nBitIndx - receives the bit index for bit operands
	//    Output      :
	//        return  :   TRUE if a_strBuff, according to nModif and nInstIdx, is acceptable and within range
	//    Description :
	//        Validates range of operand defined by the value type of the memory table entry

	boolean IsValidRange(byte nModif, String a_strBuff, int nInstIdx, int nOprndNo, long[] OprndLB, long[] OprndHB, long[] nBitIndx) {

		int 	nLoop;
		byte 	nCode = -1;
		long    nMemVal = 0;
		long    nMinVal = 0;
		long    nMaxVal = 0;
		long    KValue[] = new long[1];
		OprndHB[0] = 0;
		OprndLB[0] = 0;
		boolean	bRPSPFound = false;
		int		nMemIndex = -1;
		int		nRPSPSTIndx = -1;
		int		nRPSPEDIndx = -1;

		String strTemp;

		int			nOprOption, nTemp1;
		ArrayList<MEMINFO> pMemoryInfo;

		INST_TABLE  stInstTable;
		// The instruction's per-operand rules; nInstIdx must select a non-null entry here.
		stInstTable = m_pInstTable[nInstIdx];

		// Some instructions, and particular operand positions of others, are checked against the
		// separate WX memory table; every other case uses the regular table. IsVDataWithInstn
		// makes the same switch only for 182 and 209.
		if (nInstIdx == 182 || nInstIdx == 209 || (nInstIdx == 330 && nOprndNo == 3)
				|| (nInstIdx == 331 && nOprndNo == 5)
				|| (nInstIdx == 309 && nOprndNo == 5)
				|| (nInstIdx == 308 && nOprndNo == 3))
		{
			pMemoryInfo = m_pLadderData.vWxMemInfo;
		}
		else
			pMemoryInfo = m_pMemoryInfo;

		// When the instruction lists no rule for this operand position, nCode stays -1 and the
		// method ends by returning false.
		int nSuppotedOp = stInstTable.m_arrMemArray.size();
		if (nSuppotedOp > nOprndNo)
		{
			nOprOption = stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.size();
			// Scans the memory entries allowed for this position. The first entry whose MemIdx
			// equals the modifier decides how the value is read.
			for (nLoop = 0; nLoop < nOprOption; nLoop++)
			{
				nTemp1 = pMemoryInfo.get(stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop)).MemIdx;

				if (nModif == nTemp1)
				{
					// R, P, SP, RB and PB operands may span several memory table entries
					if ((nModif == 13) || (nModif == 0) || (nModif == 25) || (nModif == 12) || (nModif == 14))
					{
						// For these modifiers, the allowed list may hold several consecutive
						// entries with the same MemIdx. The run that starts at the match gives
						// nRPSPSTIndx and nRPSPEDIndx, which are later walked as consecutive
						// memory table indexes. For example, with options [4,5,6,9] where only
						// entry 9 has a different MemIdx, a match at 4 gives the range 4..6. A
						// match on the last option leaves the range as a single entry.
						bRPSPFound = true;
						nRPSPSTIndx = (int)stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop);
						for (int nLoop1 = nLoop + 1; nLoop1 < nOprOption; nLoop1++) {
							nTemp1 = nLoop1;
							if (pMemoryInfo.get(stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop1)).MemIdx != nModif)
							{
								nRPSPEDIndx = (int)stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop1 - 1);
								break;
							}
							nTemp1++;
							if (nTemp1 == nOprOption)
							{
								nRPSPEDIndx = (int)stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop1);
								break;
							}
						}
						if (nRPSPEDIndx == -1)
							nRPSPEDIndx = nRPSPSTIndx;
						// Values with these modifiers are always read as octal. For B and PB,
						// RemoveDec first splits off the ".n" bit suffix into KValue.
						nCode = 1;

						if (nModif == 12 || nModif == 14)
							a_strBuff = RemoveDec(a_strBuff, KValue);

						break;
					}
					// Other modifiers take their base code and limits from the single matched
					// entry, and nMemIndex records which entry that was.
					nCode  = pMemoryInfo.get(stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop)).ValType;
					nMinVal = pMemoryInfo.get(stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop)).MemMin;
					nMaxVal = pMemoryInfo.get(stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop)).MemMax;

					nMemIndex = (int)stInstTable.m_arrMemArray.get(nOprndNo).m_arrMemInfoIdx.get(nLoop);

					break;
				}
			}
		}

		// If nCode is still -1, no allowed entry matched the modifier, and the operand is rejected
		// at the end.
		if ((nCode != 0xFF) && (nCode >= 0))
		{
			// K constant of this operand is a decimal value
			if ((nInstIdx == 262) && (nOprndNo == 2) && (nModif == 26))
				nCode = 2;
			else if (nModif == 31)
			{
				// An F operand is always read as a float, whatever base code its table entry
				// holds.
				nCode = 64;
			}
			switch (nCode)
			{
			case 1:		// octal
				if (!IsOct(a_strBuff))
				{
					return false;
				}
				// Base-8 parse into the low word: "17" gives 15.
				OprndLB[0]  = Long.parseLong(a_strBuff, 8);
				nMemVal = (long) OprndLB[0];

				break;

			case 2:		// decimal
				if (!IsDec(a_strBuff))
					return false;

				OprndLB[0]  = Long.parseLong(a_strBuff);
				nMemVal = (long) OprndLB[0];

				break;

			// At most 8 hex digits. With more than 4, the text is split into a high word and a
			// 4-digit low word: "12345678" gives high 0x1234, low 0x5678 and nMemVal 0x12345678,
			// which is the value the range check compares. With up to 4 digits, only the low word
			// is set and the high word stays 0.
			case 4:		// hexadecimal
				if (!IsHex(a_strBuff) || a_strBuff.length() > 8)
				{
					return false;
				}
				else
				{
					if (a_strBuff.length() > 4)
					{
						strTemp = a_strBuff.substring(0, a_strBuff.length() - 4);
						OprndHB[0] = Long.parseLong(strTemp, 16);

						strTemp = a_strBuff.substring(a_strBuff.length() - 4);
						OprndLB[0] = Long.parseLong(strTemp, 16);
						nMemVal = (OprndHB[0] << 16);
						nMemVal = nMemVal + (OprndLB[0] & 0xFFFF);
					}
					else
					{
						OprndLB[0] = Integer.parseInt(a_strBuff, 16);
						nMemVal = (long) OprndLB[0];
					}
				}

				break;

			case 8:		// 32 bit decimal
				// At most 8 digits. The range check below compares nMemVal, which is the value
				// read as decimal.
				if (!IsDec(a_strBuff) || a_strBuff.length() > 8)
				{
					return false;
				}
				else
				{
					if (a_strBuff.length() > 4)
					{
						nMemVal = Integer.parseInt(a_strBuff);
						strTemp = a_strBuff.substring(0, a_strBuff.length() - 4);
						OprndHB[0] = Long.parseLong(strTemp, 16);

						strTemp = a_strBuff.substring(a_strBuff.length() - 4);
						OprndLB[0] = Long.parseLong(strTemp, 16);
					}
					else
					{
						nMemVal = Integer.parseInt(a_strBuff);
						OprndLB[0] = Long.parseLong(a_strBuff, 16);
					}
				}
				break;

			// The text is first read as a double for the magnitude test. It is then read as a
			// float, whose IEEE 754 single-precision bits are split into two 16-bit words: "1.5"
			// has bits 0x3FC00000, so the low word is 0 and the high word is 0x3FC0. nMemVal stays
			// 0, so the range check that follows compares 0 with the entry's limits.
			case 64:	// float
			{
				boolean bNeg = false;
				String strVal;
				strVal = a_strBuff;
				double dblVal;
				dblVal = Double.valueOf(strVal).doubleValue();
				if (dblVal < 0) {
					dblVal = dblVal * -1;
					bNeg = true;
				}
				// Zero is always allowed. Any other magnitude outside the open range
				// FLOAT_MIN..FLT_MAX is rejected, so 1e-50 fails while 0 passes.
				if ((dblVal != 0.0) && ((dblVal <= FLOAT_MIN) || (dblVal >= FLT_MAX)))
				{
					return false;
				}

				double dval;
				if (bNeg) {
					dval = -1.0 * dblVal;
				}
				float val = Float.parseFloat(strVal);
				long dwData = (((long)Float.floatToIntBits(val)) & 0xFFFFFFFFL);
				OprndLB[0] = dwData & 0x0000FFFFL;
				OprndHB[0] = (dwData & 0xFFFF0000L) >> 16;
				break;
			}
			default:
				break;
			} // switch

			if (nMemIndex == 19)
			{
				// no range check for this memory table entry
			}
			else if (bRPSPFound)
			{
				// For B and PB, the value must lie within the limits of some entry of the run, and
				// the bit number must be 0..15. On success, the bit number is returned in both
				// OprndHB and nBitIndx. "B10.17" fails on its bit number even when 10 is in range.
				if (nModif == 12 || nModif == 14) {
					for (nTemp1 = nRPSPSTIndx; nTemp1 <= nRPSPEDIndx; nTemp1++) {
						if ((nMemVal < pMemoryInfo.get(nTemp1).MemMin) || (nMemVal > pMemoryInfo.get(nTemp1).MemMax))
							continue;
						else
						{
							// bit index has to be 0..15
							if ((KValue[0] >= 0) && (KValue[0] <= 0x0F))
							{
								OprndHB[0] = KValue[0];
								nBitIndx[0] = KValue[0];
								return true;
							}
							else
								return false;
						}
					}
					// No entry of the run holds the value.
					return false;
				}
				else {
					// For R, P and SP, the first entry of the run whose limits hold the value
					// accepts it, subject to the tighter caps that follow.
					for (nTemp1 = nRPSPSTIndx; nTemp1 <= nRPSPEDIndx; nTemp1++)
					{
						if ((nMemVal < pMemoryInfo.get(nTemp1).MemMin) || (nMemVal > pMemoryInfo.get(nTemp1).MemMax))
							continue;
						else
						{
							if ((nInstIdx == 253) && (nOprndNo == 1))
							{
								if (nMemVal > (nMaxVal - 15))
									return false;
							}
							else if ((nInstIdx == 253) && ((nOprndNo == 1) || (nOprndNo == 4)))
							{
								if (nMemVal > (nMaxVal - 15))
									return false;
							}
							else if ((nModif == 0) && (nOprndNo == 1) && ((nInstIdx == 45) || (nInstIdx == 46) || (nInstIdx == 49)))
							{
								// Instructions 45, 46 and 49 with an R operand at position 1 need
								// room for one element after it. With an entry MemMax of 511, the
								// value 511 is rejected and 510 is accepted.
								if (nMemVal > (pMemoryInfo.get(nTemp1).MemMax - 1))
									return false;
							}
							return true;
						}
					}
					return false;
				}
			}
			else
			{
				// Single-entry modifiers. At position 0, instructions 251..254 and instructions 45
				// and 46 check only an upper cap, lowered by 3 and by 1 respectively, which leaves
				// room for that many following elements. With nMaxVal 100, values up to 97 pass
				// for 251..254.
				if ((nInstIdx >= 251) && (nInstIdx <= 254) && (nOprndNo == 0)) {

					if (nMemVal > (nMaxVal - 3))
						return false;
				} else if (((nInstIdx == 45) || (nInstIdx == 46)) && (nOprndNo == 0)) {

					if (nMemVal > (nMaxVal - 1))
						return false;
				} else if ((nInstIdx == 264) && (nOprndNo == 5)) {
					// Instruction 264 at position 5 lowers the upper limit by one, and instruction
					// 260 at position 8 widens the lower limit to 0. Every other case checks the
					// entry's own inclusive MemMin..MemMax.
					nMaxVal = nMaxVal - 1;

					if ((nMemVal < nMinVal) || (nMemVal > nMaxVal))
						return false;
				}
				else if ((nInstIdx == 260) && (nOprndNo == 8)) {
					nMinVal = 0;

					if ((nMemVal < nMinVal) || (nMemVal > nMaxVal))
						return false;
				}
				else if ((nMemVal < nMinVal) || (nMemVal > nMaxVal))
					return false;
			}

			// Reached after a successful parse and range check. Memory entry 19 arrives here
			// without any range check.
			return true;
		}

		return false;
	}


	//Function    :   GetNextOperand
	//    Input       :
	//        param1  :   StringBuilder a_strOperandList - Instruction list from which operand is to be extracted.
	//        param2  :   StringBuilder a_strOperand - Parsed operand.
	//    Output      :
	//        return  :   None
	//    Description :
	//        Extracts a single operand from instruction list.

	void GetNextOperand(StringBuilder a_strOperandList, StringBuilder a_strOperand)
	{
		// The output is always cleared, and a_strOperandList is replaced by the text left after
		// the extracted operand, so repeated calls walk through the line.
		a_strOperand.setLength(0);

		if (a_strOperandList.length() == 0)
			return;

		String strOperandList = a_strOperandList.toString();
		a_strOperandList.setLength(0);
		String strTemp = strOperandList;
		// Quotes are searched in an upper-cased copy in which "$$" and "$\"" become "DD". The
		// replacement has the same length, so escaped quotes do not end a string, and indexes
		// still line up with the original text used for the substrings.
		strTemp = strTemp.toUpperCase();
		strTemp = strTemp.replace("$$", "DD");
		strTemp = strTemp.replace("$\"", "DD");

		int nFindQuote = strTemp.indexOf('\"');
		int nFindSpace;

		// A leading quote makes the operand run to the closing quote, inclusive: for "\"AB\" K1"
		// the operand is "\"AB\"" and the remainder is " K1". Without a closing quote, the whole
		// text becomes the operand and nothing is left.
		if (nFindQuote == 0)
		{
			nFindQuote = strTemp.indexOf('\"', 1);

			if (nFindQuote != -1)
			{
				a_strOperand.append(strOperandList.substring(0, nFindQuote + 1));

				if (Character.isSpace(strOperandList.charAt(nFindQuote)))
					++nFindQuote;

				a_strOperandList.append(strOperandList.substring(nFindQuote + 1));
			}
			else
				a_strOperand.append(strOperandList);
		}
		else
		{
			// Otherwise the operand ends at the first blank, or at the first tab only when the
			// text has no blank at all; the separator is skipped. "LD X0" yields "LD" and leaves
			// "X0". With no separator, the whole text is the operand and the list is left empty.
			nFindSpace = strOperandList.indexOf(" ");
			if (nFindSpace == -1)
			{
				nFindSpace = strOperandList.indexOf("\t");
				if (nFindSpace == -1)
				{
					a_strOperand.append(strOperandList);
					return;
				}
			}

			a_strOperand.append(strOperandList.substring(0, nFindSpace));

			if (Character.isSpace(strOperandList.charAt(nFindSpace)))
				++nFindSpace;

			a_strOperandList.append(strOperandList.substring(nFindSpace));
		}
	}

	/**
	 * Counts every blank and tab character rather than tokens, so "OUT Y0" gives 1 and "OUT  Y0"
	 * with two blanks gives 2. GetMnemoInstIdx uses this count in its matching rules.
	 */
	int GetNoOperands(String strMnemo)
	{
		int nOperand = 0;
		strMnemo.trim();
		for (int Idx = 0; Idx < strMnemo.length(); Idx++)
		{
			if (strMnemo.charAt(Idx) == ' ' || strMnemo.charAt(Idx) == '\t') {
				nOperand++;
			}
		}
		return nOperand;
	}


	/**
	 * True when the operand text starts with T or C; the text must not be empty.
	 */
	boolean IsLD2Input(String strOperand)
	{
		boolean bLD2Input = false;
		char  cChar;
		cChar = strOperand.charAt(0);
		if ((cChar == 'T') || (cChar == 'C'))
		{
			bLD2Input = true;
		}
		return bLD2Input;
	}

	//Function    :   GetMnemoInstIdx
	//    Input       :
	//        param1  :   String strMnemo
	//        param2  :   boolean bKoyo
	//    Output      :
	//        return  :   int - instruction index, -1 if not found
	//    Description :
	//        Gets the instruction index for instruction strMnemo.

	int GetMnemoInstIdx(String strMnemo, boolean bKoyo) {

		String		clist, cMnemo, strOperand = "";
		int			Idx, nInstIdx, len, nOperand;
		boolean		bSearch;

		INSTINFO[] pInstTable;

		LadderData pLadder = LadderData.GetInstance();

		pInstTable = pLadder.pInstInfo;

		len = 0;

		// len is the length of the mnemonic, meaning the text before the first blank or tab.
		for (Idx = 0; Idx < strMnemo.length(); Idx++) {
			if ((strMnemo.charAt(Idx) == ' ') || (strMnemo.charAt(Idx) == '\t'))
				break;
			len++;
		}

		clist = strMnemo;

		nOperand = GetNoOperands(strMnemo);

		//Search Instruction Table
		for (nInstIdx = 0; nInstIdx < 383; ++nInstIdx)
		{
			// Linear scan of all 383 entries, with bKoyo choosing which mnemonic spelling to
			// compare. One mnemonic may appear under several indexes, so the rules below can
			// reject a textual match by the shape of its operands; the scan then moves on to the
			// next entry with the same spelling.
			INSTINFO pInstInfo = pInstTable[nInstIdx];
			if (bKoyo)
				cMnemo = pInstInfo.m_strPnemK;
			else cMnemo = pInstInfo.m_strPnemA;

			// Equal length plus an equal prefix means the first token matches the mnemonic
			// exactly.
			if (len == cMnemo.length() && clist.substring(0, len).compareTo(cMnemo) == 0)
			{
				// The rules below form one else-if chain, so only the first condition that fits a
				// given index is applied. For example, index 1 with more than one separator stops
				// at the multi-operand rule and never reaches the single-operand rule for index 1.
				bSearch = true;
				if (!bKoyo && (nInstIdx == 77))
				{
					// In the non-Koyo spelling, instruction 77 is skipped when its operand starts
					// with T or C.
					strOperand = strMnemo.substring(len).trim();

					if ((strOperand.length() != 0) && ((strOperand.charAt(0) == 'T') || (strOperand.charAt(0) == 'C')))
						bSearch = false;
				}
				else if (!bKoyo && (nInstIdx == 255) && (nOperand > 2) && (strMnemo.indexOf('"') < 0))
				{
					// In the non-Koyo spelling, instruction 255 is skipped when the line has more
					// than two separators and no quote.
					bSearch = false;
				}
				else if (!bKoyo && (nInstIdx == 196))
				{
					strOperand = strMnemo.substring(len).trim();

					if ((strOperand.length() != 0) && (strOperand.charAt(0) != 'R') && (strOperand.charAt(0) != 'P'))
						bSearch = false;
				}
				else if ((nInstIdx == 259) && (nOperand > 12))
				{
					// Instruction 259 is skipped, in either spelling, when the line has more than
					// 12 separators.
					bSearch = false;
				}
				else if (((nInstIdx == 1) || (nInstIdx == 5) || (nInstIdx == 19) ||
						(nInstIdx == 21) || (nInstIdx == 33) || (nInstIdx == 38)) && (nOperand > 1))
				{
					// These indexes accept at most one separator; a line with more moves the scan
					// on to the next entry.
					bSearch = false;
				}
				else if (((nInstIdx == 2) || (nInstIdx == 20) || (nInstIdx == 39) ||
						(nInstIdx == 6) || (nInstIdx == 22) || (nInstIdx == 41)) && (nOperand > 1))
				{
					// With more than one separator, these indexes are skipped when the operands
					// start with T or C, as tested by IsLD2Input.
					if (IsLD2Input(strMnemo.substring(len).trim()))
					{
						bSearch = false;
					}
				}
				else if (!bKoyo && ((nInstIdx == 1) || (nInstIdx == 2) || (nInstIdx == 39)) && (nOperand == 1))
				{
					// In the non-Koyo spelling, the single-operand forms of 1, 2 and 39 are
					// skipped for operands starting with R or P. The single-operand forms of 4 and
					// 40 are always skipped.
					strOperand = strMnemo.substring(len).trim();

					if ((strOperand.length() != 0) && ((strOperand.charAt(0) == 'R') || (strOperand.charAt(0) == 'P')))
						bSearch = false;
				}
				else if (!bKoyo && (nInstIdx == 4) && (nOperand == 1))
				{
					bSearch = false;
				}
				else if (!bKoyo && (nInstIdx == 33) && (nOperand == 1))
				{
					strOperand = strMnemo.substring(len).trim();

					if ((strOperand.length() != 0) && ((strOperand.charAt(0) == 'R') || (strOperand.charAt(0) == 'P')))
						bSearch = false;
				}
				else if (!bKoyo && (nInstIdx == 40) && (nOperand == 1))
				{
					bSearch = false;
				}
				else if (nInstIdx == 86)
				{
					// Instruction 86 is skipped, in either spelling, when its operand starts with
					// R or P.
					strOperand = strMnemo.substring(len).trim();

					if ((strOperand.length() != 0) && ((strOperand.charAt(0) == 'R') || (strOperand.charAt(0) == 'P')))
						bSearch = false;
				}
				else if (!bKoyo && ((nInstIdx == 157) || (nInstIdx == 201) || (nInstIdx == 98) || (nInstIdx == 84)
						|| (nInstIdx == 101) || (nInstIdx == 111) || (nInstIdx == 126) || (nInstIdx == 131)
						|| (nInstIdx == 164) || (nInstIdx == 230) || (nInstIdx == 184) || (nInstIdx == 176)))
				{
					strOperand = strMnemo.substring(len).trim();

					if ((strOperand.length() != 0) && ((strOperand.charAt(0) == 'R') || (strOperand.charAt(0) == 'P')))
						bSearch = false;
				}
				else if (!bKoyo && ((nInstIdx == 191) || (nInstIdx == 193) || (nInstIdx == 196) || (nInstIdx == 202)
						|| (nInstIdx == 203) || (nInstIdx == 207)))
				{
					if ((strOperand.length() != 0) && (strOperand.charAt(0) == 'R'))
						bSearch = false;
				}
				else if (!bKoyo && ((nInstIdx == 122) || (nInstIdx == 203) || (nInstIdx == 207) || (nInstIdx == 191)
						|| (nInstIdx == 193) || (nInstIdx == 139) || (nInstIdx == 117) || (nInstIdx == 171)
						|| (nInstIdx == 125) || (nInstIdx == 207) || (nInstIdx == 110)))
				{
					// For the indexes of this non-Koyo group that earlier branches did not catch,
					// an operand starting with K skips the entry.
					strOperand = strMnemo.substring(len).trim();

					if ((strOperand.length() != 0) && (strOperand.charAt(0) == 'K'))
						bSearch = false;
				}

				if (bSearch)
				{
					break;
				}
			}
		}

		// The loop ran to its end without a break, so no entry matched.
		if (nInstIdx == 383)
			nInstIdx = -1;

		return nInstIdx;
	}


	//Function    :   IsValidMnemo
	//    Input       :
	//        param1  :   StringBuilder a_strMnemoLine - Input instruction line that holds both instruction and operands.
	//        param2  :   MNEMONIC_VIEW_DATA[] stRowMnemonic - receives the parsed instruction and operands
	//        param3  :   boolean bAppMode
	//        param4  :   boolean bConversion
	//    Output      :
	//        return  :   TRUE when a_strMnemoLine has a known instruction mnemonic
	//    Description :
	//          Parses the mnemonic line into stRowMnemonic.

	boolean IsValidMnemo(StringBuilder a_strMnemoLine, MNEMONIC_VIEW_DATA[] stRowMnemonic, boolean bAppMode, boolean bConversion)
	{
		// Copy of the full line, taken before GetNextOperand consumes a_strMnemoLine. ACON needs
		// it to keep the operands' original spacing.
		String			strACONOprnd = a_strMnemoLine.toString();
		int				nSize = 0;

		StringBuilder	strInstSB = new StringBuilder();
		String			strMnemoLine, strInst;
		INSTINFO[]		pInstTable;
		boolean			bResult = true;
		int				nInstIdx, nPos;

		// Afterwards strInstSB holds the mnemonic and a_strMnemoLine holds only the operand text,
		// so the caller's builder is changed.
		GetNextOperand(a_strMnemoLine, strInstSB);

		strMnemoLine = a_strMnemoLine.toString();
		strInst = strInstSB.toString().trim();
		strInst = strInst.toUpperCase();

		pInstTable = LadderData.GetInstance().pInstInfo;

		if (strInst.compareTo("ACON") == 0)
		{
			// ACON keeps its operand text as it was typed
			nPos = strACONOprnd.indexOf(" ");
			// ACON's operands are everything after the first blank of the original line, with
			// spacing kept. A line without a blank leaves them empty.
			if (nPos >= 0)
			{
				strACONOprnd = strACONOprnd.substring(nPos + 1);
			}
			else
				strACONOprnd = "";
		}
		else if (bConversion && (strMnemoLine.length() != 0))
		{
			// In conversion mode, a non-ACON line with any operands is refused, and stRowMnemonic
			// is left unchanged.
			return false;
		}

		if (strInst.compareTo("ACON") != 0)
		{
			strMnemoLine = strMnemoLine.trim();
		}
		// Rebuilds "MNEMONIC operands" for the lookup. When bAppMode is false the Koyo spelling is
		// used, because GetMnemoInstIdx receives !bAppMode.
		strMnemoLine = strInst + " " + strMnemoLine;

		nInstIdx = GetMnemoInstIdx(strMnemoLine, !bAppMode);
		if (nInstIdx == -1)
		{
			bResult = false;
		}
		else
		{
			// stRowMnemonic[0] must already exist. It receives the index, a zero size and address,
			// and always the Koyo spelling of the mnemonic.
			stRowMnemonic[0].nInstIndex = (short) nInstIdx;
			stRowMnemonic[0].usSize     = nSize;
			stRowMnemonic[0].usAddress  = 0;
			if ((strACONOprnd.length() != 0) && (strInst.compareTo("ACON") == 0))
			{
				stRowMnemonic[0].strInstruction = pInstTable[nInstIdx].m_strPnemK;
				stRowMnemonic[0].strOperand     = strACONOprnd;
			}
			else
			{
				nPos = strMnemoLine.indexOf(" ");
				if (nPos >= 0)
				{
					stRowMnemonic[0].strInstruction = pInstTable[nInstIdx].m_strPnemK;
					strMnemoLine = strMnemoLine.substring(nPos + 1);
					// The operand text after the first blank, with repeated blanks collapsed by
					// RemoveExtraSpace; ACON keeps its raw operand text instead.
					strMnemoLine = RemoveExtraSpace(nInstIdx, strMnemoLine);
					stRowMnemonic[0].strOperand = strMnemoLine;
				}
				else
				{
					stRowMnemonic[0].strInstruction = pInstTable[nInstIdx].m_strPnemK;
				}
			}
		}

		return bResult;
	}


	//Function    :   IsValidMnemoLine
	//    Input       :
	//        param1  :   StringBuilder a_strMnemoLine - Input instruction line that holds both instruction and operands.
	//        param2  :   boolean a_bAppMode
	//    Output      :
	//        return  :   TRUE when a_strMnemoLine has valid instruction mnemonics and corresponding operands
	//    Description :
	//          Validates Mnemonics and operands.

	boolean IsValidMnemoLine(StringBuilder a_strMnemoLine, boolean a_bAppMode)
	{
		String			strMnemoLine, strInst, strTemp, strFnlOprn, strKoyoMem, strMem1, strCompare;
		StringBuilder	strSBInst = new StringBuilder();
		String			strOperand = "";
		boolean			bResult = true;
		int				nFindSpace, Idx, nInstIdx, nIdx, nPos;

		// For blank line, return true
		if (a_strMnemoLine.length() == 0)
		{
			return bResult;
		}

		GetNextOperand(a_strMnemoLine, strSBInst);
		strMnemoLine = a_strMnemoLine.toString();
		strInst = strSBInst.toString().trim();
		strInst = strInst.toUpperCase();

		// ACON without operand text is invalid.
		if ((strInst.compareToIgnoreCase("ACON") == 0) && (strMnemoLine.length() == 0))
		{
			bResult = false;
			return bResult;
		}

		// Outside application mode, each operand name is translated. The characters before the
		// first digit are looked up in row 1 of m_arrStrMemTypes and replaced by the row 0
		// spelling at the same index. The digit alphabet depends on the first letter: hex for K, X
		// and Z, decimal for L, octal otherwise, so the name of "K1F" is "K". An operand whose
		// name is not among the 32 entries makes the line invalid.
		if (!(a_bAppMode) && (strInst.compareToIgnoreCase("ACON") != 0))
		{
			strFnlOprn = "";
			strKoyoMem = "";
			strCompare = "";
			boolean     bFindMem;

			// each operand prefix has to be found in the memory type table
			while (true)
			{
				if (strMnemoLine.length() == 0)
				{
					strMnemoLine = strFnlOprn;
					break;
				}

				bFindMem = false;
				nFindSpace = strMnemoLine.indexOf(" ");
				if (nFindSpace != -1)
				{
					strTemp = strMnemoLine.substring(0, nFindSpace);
					strMnemoLine = strMnemoLine.substring(nFindSpace).trim();
				}
				else
				{
					strTemp = strMnemoLine;
					strMnemoLine = "";
				}

				if (strTemp.length() != 0)
					strKoyoMem = strTemp.substring(0, 1);

				if ((strKoyoMem.compareTo("K") == 0) || (strKoyoMem.compareTo("X") == 0) || (strKoyoMem.compareTo("Z") == 0))
					strCompare = "0123456789ABCDEF";
				else
				{
					if (strKoyoMem.compareTo("L") == 0)
						strCompare = "0123456789";
					else
						strCompare = "01234567";
				}
				nIdx = LadderData.FindOneOf(strTemp, strCompare);
				if (nIdx != -1)
				{
					strMem1 = strTemp.substring(0, nIdx);
					for (Idx = 0; Idx < 32; Idx++)
					{
						if (LadderData.m_arrStrMemTypes[1].strMemTypes[Idx].compareToIgnoreCase(strMem1) == 0)
						{
							strKoyoMem = LadderData.m_arrStrMemTypes[0].strMemTypes[Idx];
							// String.replace swaps every occurrence of the name inside the token,
							// not only the leading one.
							strKoyoMem = strTemp.replace(strMem1, strKoyoMem);
							bFindMem = true;
							break;
						}
					}
				}
				// Each translated token is collected with a trailing blank. When the input runs
				// out, the collected tokens become the operand text.
				strFnlOprn = strFnlOprn + strKoyoMem + " ";
				if (!bFindMem)
					return false;
			}
		}

		if (strInst.compareToIgnoreCase("ACON") != 0)
		{
			strMnemoLine = strMnemoLine.trim();
		}
		strMnemoLine = strInst + " " + strMnemoLine;

		// Here a_bAppMode is passed straight through as the bKoyo flag of GetMnemoInstIdx.
		nInstIdx = GetMnemoInstIdx(strMnemoLine, a_bAppMode);
		if (nInstIdx == -1)
		{
			bResult = false;
		}
		else
		{
			nPos = strMnemoLine.indexOf(" ");
			if (nPos >= 0)
			{
				strInst = new String(this.m_pInstInfo[nInstIdx].m_strPnemK);
				// The operand text keeps its leading blank; IsValidOperands strips it with
				// RemoveSpace.
				strOperand = strMnemoLine.substring(nPos);
			}
			else {
				strInst = new String(this.m_pInstInfo[nInstIdx].m_strPnemK);
			}

			// check instruction
			if (!IsValidInstruction(strInst, nInstIdx))
				bResult = false;

			// check operand(s) only if right instruction
			if (bResult)
				if (!IsValidOperands(strOperand, nInstIdx))
					bResult = false;
		}

		return bResult;
	}

	//Function    :   RemoveExtraSpace
	//    Input       :
	//        param1  :   int nInstIdx - instruction index
	//        param2  :   String a_strOperand - operand list
	//    Output      :
	//        return  :   operand list with single blanks between the operands
	//    Description :
	//        Collapses repeated blanks; the trailing message operand is copied as it is.

	String RemoveExtraSpace(int nInstIdx, String a_strOperand)
	{
		INSTINFO[] pInstTable = LadderData.GetInstance().pInstInfo;
		String strInData = a_strOperand;
		String strOutData = "";
		int nOperand = 1;
		// For 258, 320 and 322 the message part begins one operand before m_byOpNum, and for 311
		// three operands before. These offsets match the counts IsNumOpSufficent expects for those
		// instructions.
		int nReqOpCnt = pInstTable[nInstIdx].m_byOpNum;

		if (nInstIdx == 258 || nInstIdx == 322 || nInstIdx == 320 || nInstIdx == 311)
		{
			nReqOpCnt -= (nInstIdx == 311) ? 3 : 1;
		}

		// nOperand starts at 1 and tracks which operand the scan is in. It rises at each run of
		// blanks, but not at a tab.
		for (int nIdx = 0; nIdx < strInData.length(); nIdx++)
		{
			// the last operand of these instructions is copied up to the closing quote
			if ((nInstIdx == 258 && (nOperand >= nReqOpCnt || nOperand == 6))
				|| ((nInstIdx == 257 || nInstIdx == 258) && nOperand >= nReqOpCnt)
				|| (nInstIdx == 255 && nOperand >= nReqOpCnt)
				|| (nInstIdx == 256 && nOperand >= nReqOpCnt)
				|| ((nInstIdx == 297 || nInstIdx == 294 || nInstIdx == 300) && nOperand >= nReqOpCnt)
				|| ((nInstIdx == 258 || nInstIdx == 322 || nInstIdx == 320 || nInstIdx == 311) && nOperand >= nReqOpCnt))
			{
				// Once the scan reaches the last operand of these instructions, the rest of the
				// text is appended unchanged. The loop stops if that text ends with a quote, and
				// always stops for 255.
				strOutData = strOutData + strInData.substring(nIdx);
				if ('"' == strOutData.charAt(strOutData.length() - 1) || nInstIdx == 255)
				{
					break;
				}
			}

			// A blank emits a single blank, starts the next operand and skips any further blanks
			// and tabs, so "X0   Y1" becomes "X0 Y1".
			if (strInData.charAt(nIdx) == ' ')
			{
				strOutData = strOutData + " ";
				nOperand++;
				for (; nIdx + 1 < strInData.length()
						&& (strInData.charAt(nIdx + 1) == ' ' || strInData.charAt(nIdx + 1) == '\t'); nIdx++)
				{
				}
			}
			else if (strInData.charAt(nIdx) == '\t')
			{
				// A lone tab becomes a blank but does not advance nOperand.
				strOutData = strOutData + " ";
			}
			else if (strInData.charAt(nIdx) == '"')
			{
				// From a quote onward the text is copied unchanged, so blanks inside a message are
				// kept.
				strOutData = strOutData + strInData.substring(nIdx);
				break;
			}
			else
			{
				strOutData = strOutData + strInData.charAt(nIdx);
			}
		}
		// An empty output, which only an empty input produces, returns the input.
		return strOutData.length() != 0 ? strOutData : a_strOperand;
	}

	//Function    :   IsVDataWithInstn
	//    Input       :
	//        param1  :   int nInstIdx
	//        param2  :   String strOperand
	//        param3  :   ArrayList<OPERAND_INFO> arrOperand
	//        param4  :   LongArray arrMemValueLB
	//        param5  :   LongArray arrMemValueUB
	//        param6  :   ByteArray arrMemType
	//    Output      :
	//        return  :   boolean
	//    Description :
	//        Checks the instruction and valid data that includes specific cases that require finer control.

	boolean IsVDataWithInstn(int nInstIdx, String strOperand, ArrayList<OPERAND_INFO> arrOperand,
			LongArray arrMemValueLB, LongArray arrMemValueUB, ByteArray arrMemType)
	{
		// Values arrive as low words in arrMemValueLB and modifiers in arrMemType, by operand
		// position. Reading a position that was never filled gives 0.
		INSTINFO	stInstInfo = m_pInstInfo[nInstIdx];
		long		lMaxVal = 0;

		ArrayList<MEMINFO> pMemoryInfo;
		if (nInstIdx == 182 || nInstIdx == 209)
		{
			pMemoryInfo = m_pLadderData.vWxMemInfo;
		}
		else
			pMemoryInfo = m_pMemoryInfo;

		// Instruction 155: its two operands must differ in low word.
		if (nInstIdx == 155) {
			if (arrMemValueLB.GetNew(0) == arrMemValueLB.GetNew(1))
			{
				m_nErrVal = -4;
				return false;
			}
		}
		else if ((stInstInfo.m_byCateg != 7) && (nInstIdx != 181)
			&& (nInstIdx != 172) && (nInstIdx != 140)
			&& (nInstIdx != 191) && (nInstIdx != 207)
			&& (nInstIdx != 203) && (nInstIdx != 196)
			&& (nInstIdx != 193))
		{
			// Instructions 76..81 with two operands: both must have the same modifier, and the
			// first may not exceed the second, so R10 R20 passes and R20 R10 fails.
			if (arrOperand.size() == 2 && (nInstIdx > 75 && nInstIdx < 82))
			{
				if (arrMemType.GetNew(0) != arrMemType.GetNew(1) || arrMemValueLB.GetNew(0) > arrMemValueLB.GetNew(1))
				{
					m_nErrVal = -4;
					return false;
				}
			}
			else if ((nInstIdx > 236 && nInstIdx < 248) || nInstIdx == 141) {
				// Instructions 237..247 and 141: operand 0 is a start and operand 1 a count, and
				// the block must end within the allowed entry holding the start, meaning MemMax
				// minus start must be at least count minus 1. With MemMax 100 and start 95, a
				// count of 6 passes (covering 95..100) and a count of 7 fails. If no entry
				// matches, lMaxVal stays 0 and the check fails.
				lMaxVal = 0;
				INST_TABLE stInstTable = m_pInstTable[nInstIdx];
				if (stInstTable.m_arrMemArray.size() != 0)
				{
					ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(0).m_arrMemInfoIdx;
					int nOprOption = arrMemInfoIdx.size();
					if (nOprOption != 0) {
						for (int nLoop = 0; nLoop < nOprOption; nLoop++) {
							MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
							if ((arrMemType.GetNew(0) == stMemInfo.MemIdx) &&
								(arrMemValueLB.GetNew(0) >= stMemInfo.MemMin) &&
								(arrMemValueLB.GetNew(0) <= stMemInfo.MemMax))
							{
								lMaxVal = stMemInfo.MemMax;
								break;
							}
						}
						if (((lMaxVal - arrMemValueLB.GetNew(0)) < (arrMemValueLB.GetNew(1) - 1)) || (lMaxVal == 0))
						{
							m_nErrVal = -4;
							return false;
						}
					}
				}
			}
			else if (nInstIdx == 49)
			{
				// Instruction 49: operand 0 must be strictly below the MemMax of the entry that
				// holds it.
				lMaxVal = 0;
				INST_TABLE stInstTable = m_pInstTable[nInstIdx];
				if (stInstTable.m_arrMemArray.size() != 0)
				{
					ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(0).m_arrMemInfoIdx;
					int nOprOption = arrMemInfoIdx.size();
					if (nOprOption != 0) {
						for (int nLoop = 0; nLoop < nOprOption; nLoop++) {
							MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
							if ((arrMemType.GetNew(0) == stMemInfo.MemIdx) &&
								(arrMemValueLB.GetNew(0) >= stMemInfo.MemMin) &&
								(arrMemValueLB.GetNew(0) <= stMemInfo.MemMax))
							{
								lMaxVal = stMemInfo.MemMax;
								break;
							}
						}
						if (arrMemValueLB.GetNew(0) >= lMaxVal)
						{
							m_nErrVal = -4;
							return false;
						}
					}
				}
			}
			else if (nInstIdx == 48)
			{
				long	nResult1, nResult2, nResult;

				// Instruction 48 takes a range of two different values, in either order. After
				// sorting, the low end must be a multiple of 8 and the high end one less than a
				// multiple of 8, so 8 and 15 pass while 8 and 16 fail.
				nResult1 = arrMemValueLB.GetNew(0);
				nResult2 = arrMemValueLB.GetNew(1);

				if (nResult1 == nResult2)
				{
					m_nErrVal = -4;
					return false;
				}

				if (nResult1 > nResult2)
				{
					nResult = nResult1;
					nResult1 = nResult2;
					nResult2 = nResult;
				}

				// range has to start at the beginning of a group of 8 and end at its last element
				if ((nResult1 % 8) != 0)
				{
					m_nErrVal = -4;
					return false;
				}

				if ((nResult2 % 8) != 7)
				{
					m_nErrVal = -4;
					return false;
				}
			}
			else if (nInstIdx == 257)
			{
				if (arrOperand.size() < 2)
					return false;
				return false;
			}
			else if (nInstIdx == 255)
			{
				if (arrOperand.size() < 1)
					return false;
				return false;
			}
			else if (nInstIdx == 258)
			{
				if (arrOperand.size() < 6)
					return false;

				int nIdx, nJdx;

				for (nIdx = 0; nIdx < 6; nIdx++)
				{
					if (nIdx == 3 || nIdx == 4)
						continue;

					if ((arrMemType.GetNew(nIdx) == 0) || (arrMemType.GetNew(nIdx) == 13))
					{
						for (nJdx = 0; nJdx < 6; nJdx++)
						{
							if (nJdx == nIdx || nJdx == 3 || nJdx == 4)
								continue;

							if (arrMemType.GetNew(nJdx) == arrMemType.GetNew(nIdx) &&
								(arrMemValueLB.GetNew(nJdx) == arrMemValueLB.GetNew(nIdx)))
							{
								return false;
							}
						}
					}
				}

				return false;
			}
			else if (nInstIdx == 259)
			{
				// Instruction 259 needs 12 operands and valid CPU, slot and port values in
				// positions 0..2. A zero in operand 5 requires K0 in operand 10, and a zero in
				// operand 6 requires K0 in operand 11. Operands 8 and 9 must differ, and operands
				// 10 and 11 join that distinctness test whenever they are not K operands.
				if (arrOperand.size() < 12)
					return false;

				if (!IsCPUDCMValid(arrMemValueLB.GetNew(0), arrMemValueLB.GetNew(1), arrMemValueLB.GetNew(2)))
					return false;

				if (arrMemValueLB.GetNew(5) == 0
					&& (arrMemType.GetNew(10) != 26 || arrMemValueLB.GetNew(10) != 0))
					return false;

				if (arrMemValueLB.GetNew(6) == 0
					&& (arrMemType.GetNew(11) != 26 || arrMemValueLB.GetNew(11) != 0))
					return false;

				if (arrMemType.GetNew(10) == 26 && arrMemType.GetNew(11) == 26)
				{
					if (arrMemValueLB.GetNew(8) == arrMemValueLB.GetNew(9))
						return false;
				}
				else if (arrMemType.GetNew(10) == 26 && arrMemType.GetNew(11) != 26)
				{
					if (arrMemValueLB.GetNew(8) == arrMemValueLB.GetNew(9)
						|| arrMemValueLB.GetNew(8) == arrMemValueLB.GetNew(11)
						|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(11))
						return false;
				}
				else if (arrMemType.GetNew(10) != 26 && arrMemType.GetNew(11) == 26)
				{
					if (arrMemValueLB.GetNew(8) == arrMemValueLB.GetNew(9)
						|| arrMemValueLB.GetNew(8) == arrMemValueLB.GetNew(10)
						|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(10))
						return false;
				}
				else if (arrMemType.GetNew(10) != 26 && arrMemType.GetNew(11) != 26
					&& (arrMemValueLB.GetNew(8) == arrMemValueLB.GetNew(9)
					|| arrMemValueLB.GetNew(8) == arrMemValueLB.GetNew(10)
					|| arrMemValueLB.GetNew(8) == arrMemValueLB.GetNew(11)
					|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(10)
					|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(11)
					|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(11)))
				{
					return false;
				}
				return true;
			}
			else if (nInstIdx == 260)
			{
				// Instruction 260 follows the same pattern with 14 operands. A zero in operand 5
				// or 6 requires K0 in operand 12 or 13 respectively. Operands 9..11 must be
				// pairwise distinct, together with operands 12 and 13 whenever they are not K
				// operands.
				if (arrOperand.size() < 14)
					return false;

				if (!IsCPUDCMValid(arrMemValueLB.GetNew(0), arrMemValueLB.GetNew(1), arrMemValueLB.GetNew(2)))
					return false;

				if (arrMemValueLB.GetNew(5) == 0
					&& (arrMemType.GetNew(12) != 26 || arrMemValueLB.GetNew(12) != 0))
					return false;

				if (arrMemValueLB.GetNew(6) == 0
					&& (arrMemType.GetNew(13) != 26 || arrMemValueLB.GetNew(13) != 0))
					return false;

				if (arrMemType.GetNew(12) == 26 && arrMemType.GetNew(13) == 26)
				{
					if (arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(10)
						|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(11)
						|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(11))
						return false;
				}
				else if (arrMemType.GetNew(12) == 26 && arrMemType.GetNew(13) != 26)
				{
					if (arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(10)
						|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(11)
						|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(13)
						|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(11)
						|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(13)
						|| arrMemValueLB.GetNew(11) == arrMemValueLB.GetNew(13))
						return false;
				}
				else if (arrMemType.GetNew(12) != 26 && arrMemType.GetNew(13) == 26)
				{
					if (arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(10)
						|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(11)
						|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(12)
						|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(11)
						|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(12)
						|| arrMemValueLB.GetNew(11) == arrMemValueLB.GetNew(12))
						return false;
				}
				else if (arrMemType.GetNew(12) != 26 && arrMemType.GetNew(13) != 26
					&& (arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(10)
					|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(11)
					|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(12)
					|| arrMemValueLB.GetNew(9) == arrMemValueLB.GetNew(13)
					|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(11)
					|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(12)
					|| arrMemValueLB.GetNew(10) == arrMemValueLB.GetNew(13)
					|| arrMemValueLB.GetNew(11) == arrMemValueLB.GetNew(12)
					|| arrMemValueLB.GetNew(11) == arrMemValueLB.GetNew(13)
					|| arrMemValueLB.GetNew(12) == arrMemValueLB.GetNew(13)))
				{
					return false;
				}
				return true;
			}
			else if (nInstIdx == 261)
			{
				if (arrOperand.size() < 7)
					return false;

				int nIdx, nJdx;
				// Instruction 261 needs 7 operands. Among positions 0, 1, 2 and 6, an R or P
				// operand (modifier 0 or 13) may not repeat both the modifier and the low word of
				// another of those positions; positions 3..5 are left out.
				for (nIdx = 0; nIdx < 7; nIdx++)
				{
					if (nIdx == 3 || nIdx == 4 || nIdx == 5)
						continue;

					if ((arrMemType.GetNew(nIdx) == 0) || (arrMemType.GetNew(nIdx) == 13))
					{
						for (nJdx = 0; nJdx < 7; nJdx++)
						{
							if (nJdx == nIdx || nJdx == 3 || nJdx == 4 || nJdx == 5)
								continue;

							if (arrMemType.GetNew(nJdx) == arrMemType.GetNew(nIdx) &&
								(arrMemValueLB.GetNew(nJdx) == arrMemValueLB.GetNew(nIdx)))
							{
								return false;
							}
						}
					}
				}
				return true;
			}
			else if (nInstIdx == 262)
			{
				if (arrOperand.size() < 3)
					return false;

				int nIdx, nJdx;
				// Instruction 262 applies the same repetition rule to positions 0..2.
				for (nIdx = 0; nIdx < 3; nIdx++)
				{
					if ((arrMemType.GetNew(nIdx) == 0) || (arrMemType.GetNew(nIdx) == 13))
					{
						for (nJdx = 0; nJdx < 3; nJdx++)
						{
							if (nJdx == nIdx)
								continue;

							if (arrMemType.GetNew(nJdx) == arrMemType.GetNew(nIdx) &&
								(arrMemValueLB.GetNew(nJdx) == arrMemValueLB.GetNew(nIdx)))
							{
								return false;
							}
						}
					}
				}
				return true;
			}
			else if (nInstIdx == 264)
			{
				if (arrOperand.size() < 10)
					return false;

				// Instruction 264 needs 10 operands and valid CPU, slot and port values. Operands
				// 3 and 4 may not share both modifier and low word, and operands 8 and 9 must
				// differ.
				if (!IsCPUDCMValid(arrMemValueLB.GetNew(0), arrMemValueLB.GetNew(1), arrMemValueLB.GetNew(2)))
					return false;

				if (arrMemType.GetNew(3) == arrMemType.GetNew(4)
					&& arrMemValueLB.GetNew(3) == arrMemValueLB.GetNew(4))
					return false;

				return arrMemValueLB.GetNew(8) != arrMemValueLB.GetNew(9);
			}
			else if (nInstIdx == 267)
			{
				if (arrOperand.size() < 10)
					return false;

				if (!IsCPUDCMValid(arrMemValueLB.GetNew(0), arrMemValueLB.GetNew(1), arrMemValueLB.GetNew(2)))
					return false;

				// Instruction 267 needs K operands at positions 4 and 8, otherwise it is rejected.
				// Operand 4 must be 1..4 or 7, and operand 8 (0 or 1) picks which range set
				// applies to operand 5. With operand 4 = 1, operand 5 must be 1..65536 under 0 and
				// 1..999 under 1. Operand 4 = 2 with operand 8 = 0 accepts 10001..19999 or
				// 100001..165536.
				if (arrMemType.GetNew(8) == 26 && arrMemType.GetNew(4) == 26)
				{
					if ((arrMemValueLB.GetNew(4) >= 1 && arrMemValueLB.GetNew(4) <= 4)
						|| arrMemValueLB.GetNew(4) == 7)
					{
						if (arrMemValueLB.GetNew(4) == 7 && arrMemValueLB.GetNew(5) != 1
							&& arrMemType.GetNew(7) != 26 && arrMemValueLB.GetNew(7) != 1)
							return false;

						if (arrMemValueLB.GetNew(8) == 0)
						{
							if (arrMemValueLB.GetNew(4) == 1
								&& (arrMemValueLB.GetNew(5) < 1 || arrMemValueLB.GetNew(5) > 65536))
								return false;
							if (arrMemValueLB.GetNew(4) == 2
								&& (arrMemValueLB.GetNew(5) < 100001 || arrMemValueLB.GetNew(5) > 165536)
								&& (arrMemValueLB.GetNew(5) < 10001 || arrMemValueLB.GetNew(5) > 19999))
								return false;
							if (arrMemValueLB.GetNew(4) == 3
								&& (arrMemValueLB.GetNew(5) < 400001 || arrMemValueLB.GetNew(5) > 465536)
								&& (arrMemValueLB.GetNew(5) < 40001 || arrMemValueLB.GetNew(5) > 49999))
								return false;
							if (arrMemValueLB.GetNew(4) == 4
								&& (arrMemValueLB.GetNew(5) < 300001 || arrMemValueLB.GetNew(5) > 365536)
								&& (arrMemValueLB.GetNew(5) < 30001 || arrMemValueLB.GetNew(5) > 39999))
								return false;
						}
						else
						{
							// Any operand 8 value other than 0 or 1 is rejected.
							if (arrMemValueLB.GetNew(8) != 1)
								return false;
							if (arrMemValueLB.GetNew(4) == 1
								&& (arrMemValueLB.GetNew(5) < 1 || arrMemValueLB.GetNew(5) > 999))
								return false;
							if (arrMemValueLB.GetNew(4) == 2
								&& (arrMemValueLB.GetNew(5) < 1001 || arrMemValueLB.GetNew(5) > 1999))
								return false;
							if (arrMemValueLB.GetNew(4) == 3
								&& (arrMemValueLB.GetNew(5) < 4001 || arrMemValueLB.GetNew(5) > 4999))
								return false;
							if (arrMemValueLB.GetNew(4) == 4
								&& (arrMemValueLB.GetNew(5) < 3001 || arrMemValueLB.GetNew(5) > 3999))
								return false;
						}
						return true;
					}
					return false;
				}
				return false;
			}
			else if (nInstIdx == 266)
			{
				if (arrOperand.size() < 10)
					return false;

				if (!IsCPUDCMValid(arrMemValueLB.GetNew(0), arrMemValueLB.GetNew(1), arrMemValueLB.GetNew(2)))
					return false;

				// Instruction 266 has the same structure, but operand 4 must be 5, 6, 15 or 16.
				// Values 5 and 15 accept 1..65536 under operand 8 = 0 and 1..999 under 1. Values 6
				// and 16 accept 40001..49999 or 400001..465536 under 0, and 4001..4999 under 1.
				if (arrMemType.GetNew(8) == 26 && arrMemType.GetNew(4) == 26)
				{
					if (arrMemValueLB.GetNew(4) != 5 && arrMemValueLB.GetNew(4) != 6
						&& arrMemValueLB.GetNew(4) != 15 && arrMemValueLB.GetNew(4) != 16)
						return false;

					if (arrMemValueLB.GetNew(4) == 7 && arrMemValueLB.GetNew(5) != 1
						&& arrMemType.GetNew(7) != 26 && arrMemValueLB.GetNew(7) != 1)
						return false;

					if (arrMemValueLB.GetNew(8) == 0)
					{
						if (arrMemValueLB.GetNew(4) == 5
							&& (arrMemValueLB.GetNew(5) < 1 || arrMemValueLB.GetNew(5) > 65536))
							return false;
						if (arrMemValueLB.GetNew(4) == 6
							&& (arrMemValueLB.GetNew(5) < 400001 || arrMemValueLB.GetNew(5) > 465536)
							&& (arrMemValueLB.GetNew(5) < 40001 || arrMemValueLB.GetNew(5) > 49999))
							return false;
						if (arrMemValueLB.GetNew(4) == 15
							&& (arrMemValueLB.GetNew(5) < 1 || arrMemValueLB.GetNew(5) > 65536))
							return false;
						if (arrMemValueLB.GetNew(4) == 16
							&& (arrMemValueLB.GetNew(5) < 400001 || arrMemValueLB.GetNew(5) > 465536)
							&& (arrMemValueLB.GetNew(5) < 40001 || arrMemValueLB.GetNew(5) > 49999))
							return false;
					}
					else
					{
						if (arrMemValueLB.GetNew(8) != 1)
							return false;
						if (arrMemValueLB.GetNew(4) == 5
							&& (arrMemValueLB.GetNew(5) < 1 || arrMemValueLB.GetNew(5) > 999))
							return false;
						if (arrMemValueLB.GetNew(4) == 6
							&& (arrMemValueLB.GetNew(5) < 4001 || arrMemValueLB.GetNew(5) > 4999))
							return false;
						if (arrMemValueLB.GetNew(4) == 15
							&& (arrMemValueLB.GetNew(5) < 1 || arrMemValueLB.GetNew(5) > 999))
							return false;
						if (arrMemValueLB.GetNew(4) == 16
							&& (arrMemValueLB.GetNew(5) < 4001 || arrMemValueLB.GetNew(5) > 4999))
							return false;
					}
					return true;
				}
				return false;
			}
			else if (nInstIdx == 256)
			{
				if (arrOperand.size() < 3)
					return false;
				if (!IsCPUDCMValid(arrMemValueLB.GetNew(0), arrMemValueLB.GetNew(1), arrMemValueLB.GetNew(2)))
					return false;
				return false;
			}
			else if (nInstIdx == 280)
			{
				// Instruction 280: operands 0 and 1, when not K, must be strictly below the MemMax
				// of the allowed entry that holds them; a P operand (modifier 13) may also equal
				// it. A value that no entry holds leaves lMaxVal at 0.
				lMaxVal = 0;
				INST_TABLE stInstTable = m_pInstTable[nInstIdx];
				int nSuppotedOp = stInstTable.m_arrMemArray.size();
				for (int nOprndIdx = 0; nOprndIdx < 2; nOprndIdx++)
				{
					if (arrMemType.GetNew(nOprndIdx) != 26 && nSuppotedOp != 0)
					{
						ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(nOprndIdx).m_arrMemInfoIdx;
						int nOprOption = arrMemInfoIdx.size();
						if (nOprOption != 0)
						{
							for (int nLoop = 0; nLoop < nOprOption; nLoop++)
							{
								MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
								if ((arrMemType.GetNew(nOprndIdx) == stMemInfo.MemIdx) &&
									(arrMemValueLB.GetNew(nOprndIdx) >= stMemInfo.MemMin) &&
									(arrMemValueLB.GetNew(nOprndIdx) <= stMemInfo.MemMax))
								{
									lMaxVal = stMemInfo.MemMax;
									break;
								}
							}
							if ((arrMemType.GetNew(nOprndIdx) == 13 && arrMemValueLB.GetNew(nOprndIdx) > lMaxVal)
								|| (arrMemType.GetNew(nOprndIdx) != 13 && arrMemValueLB.GetNew(nOprndIdx) >= lMaxVal))
							{
								m_nErrVal = -4;
								return false;
							}
						}
					}
				}
			}
			else if (nInstIdx == 303)
			{
				// Instruction 303: operand 2 must be strictly below the MemMax of the entry that
				// holds it.
				lMaxVal = 0;
				INST_TABLE stInstTable = m_pInstTable[nInstIdx];
				if (stInstTable.m_arrMemArray.size() != 0)
				{
					ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(2).m_arrMemInfoIdx;
					int nOprOption = arrMemInfoIdx.size();
					if (nOprOption != 0)
					{
						for (int nLoop = 0; nLoop < nOprOption; nLoop++)
						{
							MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
							if ((arrMemType.GetNew(2) == stMemInfo.MemIdx) &&
								(arrMemValueLB.GetNew(2) >= stMemInfo.MemMin) &&
								(arrMemValueLB.GetNew(2) <= stMemInfo.MemMax))
							{
								lMaxVal = stMemInfo.MemMax;
								break;
							}
						}
						if (arrMemValueLB.GetNew(2) >= lMaxVal)
						{
							m_nErrVal = -4;
							return false;
						}
					}
				}
			}
			else if (nInstIdx == 297 || nInstIdx == 294 || nInstIdx == 300 || nInstIdx == 304)
			{
				// Instructions 297, 294, 300 and 304: operand 0, when not K, is held to the same
				// cap as in 280, including the P exception.
				lMaxVal = 0;
				INST_TABLE stInstTable = m_pInstTable[nInstIdx];
				int nSuppotedOp = stInstTable.m_arrMemArray.size();
				if (arrMemType.GetNew(0) != 26 && nSuppotedOp != 0)
				{
					ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(0).m_arrMemInfoIdx;
					int nOprOption = arrMemInfoIdx.size();
					if (nOprOption != 0)
					{
						for (int nLoop = 0; nLoop < nOprOption; nLoop++)
						{
							MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
							if ((arrMemType.GetNew(0) == stMemInfo.MemIdx) &&
								(arrMemValueLB.GetNew(0) >= stMemInfo.MemMin) &&
								(arrMemValueLB.GetNew(0) <= stMemInfo.MemMax))
							{
								lMaxVal = stMemInfo.MemMax;
								break;
							}
						}
						if ((arrMemType.GetNew(0) == 13 && arrMemValueLB.GetNew(0) > lMaxVal)
							|| (arrMemType.GetNew(0) != 13 && arrMemValueLB.GetNew(0) >= lMaxVal))
						{
							m_nErrVal = -4;
							return false;
						}
					}
				}
			}
			else if (nInstIdx == 302)
			{
				// Instruction 302: only operand 0 goes through the 280 cap; position 1 is skipped.
				lMaxVal = 0;
				INST_TABLE stInstTable = m_pInstTable[nInstIdx];
				int nSuppotedOp = stInstTable.m_arrMemArray.size();
				for (int nOprndIdx = 0; nOprndIdx < 2; nOprndIdx++)
				{
					if (nOprndIdx != 1 && arrMemType.GetNew(nOprndIdx) != 26 && nSuppotedOp != 0)
					{
						ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(nOprndIdx).m_arrMemInfoIdx;
						int nOprOption = arrMemInfoIdx.size();
						if (nOprOption != 0)
						{
							for (int nLoop = 0; nLoop < nOprOption; nLoop++)
							{
								MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
								if ((arrMemType.GetNew(nOprndIdx) == stMemInfo.MemIdx) &&
									(arrMemValueLB.GetNew(nOprndIdx) >= stMemInfo.MemMin) &&
									(arrMemValueLB.GetNew(nOprndIdx) <= stMemInfo.MemMax))
								{
									lMaxVal = stMemInfo.MemMax;
									break;
								}
							}
							if ((arrMemType.GetNew(nOprndIdx) == 13 && arrMemValueLB.GetNew(nOprndIdx) > lMaxVal)
								|| (arrMemType.GetNew(nOprndIdx) != 13 && arrMemValueLB.GetNew(nOprndIdx) >= lMaxVal))
							{
								m_nErrVal = -4;
								return false;
							}
						}
					}
				}
			}
			else if (nInstIdx == 299 || nInstIdx == 296)
			{
				// Instructions 299 and 296: operand 1, when not K, must be strictly below its
				// entry's MemMax, with no P exception.
				lMaxVal = 0;
				INST_TABLE stInstTable = m_pInstTable[nInstIdx];
				int nSuppotedOp = stInstTable.m_arrMemArray.size();
				if (arrMemType.GetNew(1) != 26 && nSuppotedOp != 0)
				{
					ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(1).m_arrMemInfoIdx;
					int nOprOption = arrMemInfoIdx.size();
					if (nOprOption != 0)
					{
						for (int nLoop = 0; nLoop < nOprOption; nLoop++)
						{
							MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
							if ((arrMemType.GetNew(1) == stMemInfo.MemIdx) &&
								(arrMemValueLB.GetNew(1) >= stMemInfo.MemMin) &&
								(arrMemValueLB.GetNew(1) <= stMemInfo.MemMax))
							{
								lMaxVal = stMemInfo.MemMax;
								break;
							}
						}
						if (arrMemValueLB.GetNew(1) >= lMaxVal)
						{
							m_nErrVal = -4;
							return false;
						}
					}
				}
			}
			else if (nInstIdx == 298 || nInstIdx == 295 || nInstIdx == 301)
			{
				lMaxVal = 0;
				INST_TABLE stInstTable = m_pInstTable[nInstIdx];
				int nSuppotedOp = stInstTable.m_arrMemArray.size();
				for (int nOprndIdx = 0; nOprndIdx < 3; nOprndIdx++)
				{
					// For 298 and 295 only operand 2 is checked, while 301 checks operands 0 and
					// 2. Each checked operand that is not K must be strictly below its entry's
					// MemMax.
					if (nOprndIdx != 1 && ((nInstIdx != 298 && nInstIdx != 295) || nOprndIdx != 0)
						&& arrMemType.GetNew(nOprndIdx) != 26 && nSuppotedOp != 0)
					{
						ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(nOprndIdx).m_arrMemInfoIdx;
						int nOprOption = arrMemInfoIdx.size();
						if (nOprOption != 0)
						{
							for (int nLoop = 0; nLoop < nOprOption; nLoop++)
							{
								MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
								if ((arrMemType.GetNew(nOprndIdx) == stMemInfo.MemIdx) &&
									(arrMemValueLB.GetNew(nOprndIdx) >= stMemInfo.MemMin) &&
									(arrMemValueLB.GetNew(nOprndIdx) <= stMemInfo.MemMax))
								{
									lMaxVal = stMemInfo.MemMax;
									break;
								}
							}
							if (arrMemValueLB.GetNew(nOprndIdx) >= lMaxVal)
							{
								m_nErrVal = -4;
								return false;
							}
						}
					}
				}
			}
			else if (nInstIdx == 307)
			{
				// Instruction 307: operand 1 must be a port or slot number that IsPortSlotValid
				// accepts for the current PLC type.
				if (!IsPortSlotValid(arrMemValueLB.GetNew(1)))
					return false;
			}
			else if (nInstIdx == 332 && arrMemValueLB.GetNew(3) == 0)
			{
				// Instruction 332 with operand 3 equal to 0 applies the same port or slot test to
				// operand 1.
				if (!IsPortSlotValid(arrMemValueLB.GetNew(1)))
					return false;
			}
			else if (nInstIdx == 310)
			{
				int[] usByteCode = new int[1];
				// Instruction 310: operand 1 must be a slot in 0..7 and must map to a busy relay
				// through GetPORTBusyErrorValue.
				long usSlotNo = arrMemValueLB.GetNew(1);
				if (usSlotNo < 0 || usSlotNo > 7)
					return false;
				if (!GetPORTBusyErrorValue((byte) usSlotNo, true, usByteCode))
					return false;
			}
			else if (nInstIdx == 332)
			{
				int[] usByteCode = new int[1];
				// Instruction 332 with a non-zero operand 3 only needs operand 1 to be in 0..7.
				long usSlotNo = arrMemValueLB.GetNew(1);
				if (usSlotNo < 0 || usSlotNo > 7)
					return false;
				if (0 == arrMemValueLB.GetNew(3)
					&& !GetPORTBusyErrorValue((byte) (0xf & usSlotNo), true, usByteCode))
					return false;
			}
		}
		else
		{
			// Category 7 and the instructions excluded above: operand 0 may not exceed the MemMax
			// of the allowed entry that holds it. No rule applies when the instruction lists no
			// operand positions.
			INST_TABLE stInstTable = m_pInstTable[nInstIdx];
			if (stInstTable.m_arrMemArray.size() != 0)
			{
				ArrayList<Byte> arrMemInfoIdx = stInstTable.m_arrMemArray.get(0).m_arrMemInfoIdx;
				int nOprOption = arrMemInfoIdx.size();
				if (nOprOption != 0)
				{
					for (int nLoop = 0; nLoop < nOprOption; nLoop++)
					{
						MEMINFO stMemInfo = pMemoryInfo.get(arrMemInfoIdx.get(nLoop).byteValue());
						if ((arrMemType.GetNew(0) == stMemInfo.MemIdx) &&
							(arrMemValueLB.GetNew(0) >= stMemInfo.MemMin) &&
							(arrMemValueLB.GetNew(0) <= stMemInfo.MemMax))
						{
							lMaxVal = stMemInfo.MemMax;
							break;
						}
					}
					if (arrMemValueLB.GetNew(0) > lMaxVal)
					{
						m_nErrVal = -4;
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Accepts base, slot or port numbers according to m_byPLCType. Type 64 takes 242 or 1, and
	 * type 65 takes 242 or 1..4. Types 85 and 87 take 241 or 1..7, and type 89 also accepts 243.
	 * Types 90 and 122 take 241..243 and four blocks of eight (0..7, 16..23, 32..39, 48..55). Any
	 * other PLC type rejects every number.
	 */
	boolean IsPortSlotValid(long nBaseSlotPort)
	{
		boolean bRet = false;
		switch (m_pLadderData.m_byPLCType)
		{
		case 64:
			bRet = (nBaseSlotPort == 242 || nBaseSlotPort == 1);
			break;
		case 65:
			bRet = (nBaseSlotPort == 242 || (nBaseSlotPort >= 1 && nBaseSlotPort <= 4));
			break;
		case 85:
		case 87:
			bRet = (nBaseSlotPort == 241 || (nBaseSlotPort >= 1 && nBaseSlotPort <= 7));
			break;
		case 89:
			bRet = (nBaseSlotPort == 241 || nBaseSlotPort == 243 || (nBaseSlotPort >= 1 && nBaseSlotPort <= 7));
			break;
		case 90:
		case 122:
			bRet = ((nBaseSlotPort >= 241 && nBaseSlotPort <= 243) || (nBaseSlotPort >= 0 && nBaseSlotPort <= 7)
					|| (nBaseSlotPort >= 16 && nBaseSlotPort <= 23) || (nBaseSlotPort >= 32 && nBaseSlotPort <= 39)
					|| (nBaseSlotPort >= 48 && nBaseSlotPort <= 55));
			break;
		default:
			break;
		}
		return bRet;
	}

	boolean IsNumOpSufficent(int nInstrIdx, int nReqOpCnt, int nFindOpCnt)
	{
		// the last operand of 76..81 is optional
		if (nInstrIdx >= 76 && nInstrIdx <= 81)
			return nReqOpCnt >= nFindOpCnt && (nReqOpCnt == nFindOpCnt || nReqOpCnt == nFindOpCnt + 1);
		// For 256 the parsed count must equal m_byOpNum. It must be one less for 258, 297, 294,
		// 300, 320 and 322, three less for 311 and six less for 312; every other instruction needs
		// an exact match. For example, 311 with m_byOpNum 5 needs 2 parsed operands, and 76..81
		// with m_byOpNum 3 accepts 2 or 3.
		if (nInstrIdx == 256 || nInstrIdx == 258)
			return nReqOpCnt == (nInstrIdx == 256 ? 0 : 1) + nFindOpCnt;
		if (nInstrIdx == 297 || nInstrIdx == 294 || nInstrIdx == 300)
			return nReqOpCnt == nFindOpCnt + 1;
		if (nInstrIdx == 322 || nInstrIdx == 320)
			return nReqOpCnt == nFindOpCnt + 1;
		if (nInstrIdx == 311)
			return nReqOpCnt == nFindOpCnt + 3;
		if (nInstrIdx == 312)
			return nReqOpCnt == nFindOpCnt + 6;
		return nReqOpCnt == nFindOpCnt;
	}

	// Skips leading blanks, tabs and full width blanks (0x81 0x40)
	String RemoveSpace(String a_str)
	{
		if (a_str == null)
			return null;

		int iLength = a_str.length();
		int iIdx = 0;
		// "  \tX0" gives "X0", and a string of only blanks gives "". The full-width blank is the
		// character 0x81 followed by '@', checked as a pair.
		while (iIdx < iLength)
		{
			char cChar = a_str.charAt(iIdx);
			if (cChar == ' ' || cChar == '\t')
				iIdx++;
			else if (cChar == '\u0081' && a_str.charAt(iIdx + 1) == '@')
				iIdx += 2;
			else
				break;
		}
		return a_str.substring(iIdx);
	}

	// Copies the first token of a_strMnemo into a_bySubMnemo and returns the rest without leading blanks
	String SpiltMnemo(StringBuffer a_bySubMnemo, String a_strMnemo, boolean[] a_baRet)
	{
		// Returns null in three cases: a null input; nothing left after the leading blanks, where
		// a_baRet stays true; or a full-width blank inside the token, where a_baRet becomes false.
		// "X0 Y1" puts "X0" into a_bySubMnemo and returns "Y1", while "X0" alone returns "".
		a_baRet[0] = true;
		String strMnemo = RemoveSpace(a_strMnemo);
		if (strMnemo != null)
		{
			int iLength = strMnemo.length();
			int iIdx = 0;
			if (iIdx < iLength)
			{
				while (iIdx < iLength)
				{
					char cChar = strMnemo.charAt(iIdx);
					// A token also ends at ';', ',', ':' or '='. The delimiter stays at the start
					// of the returned text, where IsEndString can see ';' and ':'.
					if (cChar == ' ' || cChar == '\t' || cChar == '\0' || cChar == '\n'
						|| cChar == ';' || cChar == ',' || cChar == ':' || cChar == '=')
						break;
					if (cChar == '\u0081' && iIdx + 1 < iLength && strMnemo.charAt(iIdx + 1) == '@')
					{
						a_baRet[0] = false;
						return null;
					}
					iIdx++;
				}
				a_bySubMnemo.setLength(0);
				a_bySubMnemo.append(strMnemo.substring(0, iIdx));
				return RemoveSpace(strMnemo.substring(iIdx));
			}
		}
		return null;
	}

	// Splits an operand into the memory name and its value
	void SpiltOprnd(String a_strOprnd, StringBuilder a_strOpName, StringBuffer a_strOpValue)
	{
		// The name is the upper-cased text up to GetDigitPos, and the value is the rest: "rb5"
		// becomes "RB" and "5", "K1F" becomes "K" and "1F", and "RB" alone gives an empty value. A
		// digit position of zero leaves both outputs empty.
		String strOprnd = a_strOprnd.toUpperCase();
		a_strOpName.setLength(0);
		a_strOpValue.setLength(0);
		int nSize = GetDigitPos(strOprnd);
		if (nSize != 0)
		{
			a_strOpName.append(strOprnd.substring(0, nSize));
			if (nSize < strOprnd.length())
			{
				a_strOpValue.append(strOprnd.substring(nSize));
			}
		}
	}

	/**
	 * For text starting with K, O, L, A, X or F, the name is always the first letter, so the value
	 * may contain letters such as hex digits. Any other text splits before its first digit, or at
	 * its full length when it holds no digit.
	 */
	int GetDigitPos(String nPtr)
	{
		int nSize = 0;
		nPtr.toUpperCase();
		// memory names with a single letter followed by a value which may not be a digit
		if (nPtr.charAt(0) != 'K' && nPtr.charAt(0) != 'O' && nPtr.charAt(0) != 'L' && nPtr.charAt(0) != 'A'
			&& nPtr.charAt(0) != 'X' && nPtr.charAt(0) != 'F')
		{
			for (; nSize < nPtr.length(); nSize++)
			{
				if (Character.isDigit(nPtr.charAt(nSize)))
					return nSize;
			}
			return nSize;
		}
		return 1;
	}

	/**
	 * Null, empty, or text starting with NUL, a newline, ':' or ';' counts as the end of the
	 * operands.
	 */
	boolean IsEndString(String a_strChar)
	{
		boolean bEnd = false;
		if (a_strChar != null && a_strChar.length() != 0)
		{
			char cChar = a_strChar.charAt(0);
			if (cChar == '\0' || cChar == '\n' || cChar == ':' || cChar == ';')
				bEnd = true;
		}
		else
			bEnd = true;
		return bEnd;
	}

	// Reads the next operand of a_str into name and value, returns the remaining text or null
	String GetOprnd(String a_str, StringBuilder a_strBuff1, StringBuilder a_strBuff2)
	{
		String strRest = null;
		StringBuffer strOpBuf1 = new StringBuffer();
		StringBuffer strOpBuf2 = new StringBuffer();
		boolean[] bRet = new boolean[1];
		String strNext = SpiltMnemo(strOpBuf1, a_str, bRet);
		if (strNext != null)
		{
			SpiltOprnd(strOpBuf1.toString(), a_strBuff1, strOpBuf2);
			// A token with no value, such as "K" in "K 5", takes its value from the next token. If
			// the line ends right after the name, null is returned instead.
			if (strOpBuf2.length() == 0)
			{
				if (IsEndString(strNext))
					return strRest;
				strNext = SpiltMnemo(strOpBuf2, strNext, bRet);
				if (!bRet[0])
					return strRest;
			}
			String str = a_strBuff1.toString().toUpperCase();
			// For names other than A, leading zeros are dropped while another digit follows, so
			// "007" becomes "7" and "00" becomes "0". Values of A operands keep their zeros.
			if (str.charAt(0) != 'A')
			{
				int iIdx = 0;
				str = strOpBuf2.toString();
				int iLength = str.length() - 1;
				for (; iIdx < iLength && str.charAt(iIdx) == '0' && Character.isDigit(str.charAt(iIdx + 1)); iIdx++) {
				}
				str = strOpBuf2.substring(iIdx);
				strOpBuf2.setLength(0);
				strOpBuf2.append(str);
			}
			int length = strOpBuf2.length();
			// A value of 15 or more characters is refused, and null is returned. Otherwise the
			// remaining text is returned, which is "" at the end of the line.
			if (length < 15)
			{
				a_strBuff2.setLength(0);
				a_strBuff2.append(strOpBuf2);
				strRest = strNext;
			}
		}
		return strRest;
	}

	//Function    :   DecodeMnemoData
	//    Input       :
	//        param1  :   MNEMONIC_VIEW_DATA stMnemoViewData - instruction index and operands
	//        param2  :   VInstWord a_pInstWrd - receives the instruction words
	//        param3  :   int[] nWrdCnt - receives the number of instruction words
	//        param4  :   int[] nErrCode - receives the error code
	//    Output      :
	//        return  :   TRUE if the instruction could be encoded
	//    Description :
	//        Validates the operands and creates the op code of the instruction.

	boolean DecodeMnemoData(MNEMONIC_VIEW_DATA stMnemoViewData, VInstWord a_pInstWrd, int[] nWrdCnt, int[] nErrCode)
	{
		LongArray	arrMemValueLB = new LongArray();
		LongArray	arrMemValueUB = new LongArray();
		ByteArray	arrMemType = new ByteArray();
		long		lMemValueLB[] = new long[1];
		long		lMemValueUB[] = new long[1];
		int			nInstIdx = stMnemoViewData.nInstIndex;

		// Error codes: -1 for an index outside the table, -2 for an unreadable or invalid operand,
		// -3 for a wrong operand count. The text path for instruction 95 returns false without
		// setting a code.
		if (nInstIdx < 0 || nInstIdx >= 383)
		{
			nErrCode[0] = -1;
			return false;
		}

		if (nInstIdx == 95)
		{
			String strOperand = stMnemoViewData.strOperand;
			int nLen = strOperand.length();
			if (nLen == 0 || nLen > 40)
				return false;
			for (int nIdx = 0; nIdx < nLen; nIdx++)
			{
				if (strOperand.charAt(nIdx) <= 0x1f || strOperand.charAt(nIdx) >= 0x7f)
					return false;
			}

			// two characters are packed into one word
			int nCnt = 0;
			int nPrintData;
			// The text of instruction 95 is packed two characters per word, with the first
			// character in the high byte; an odd length pads the last low byte with 0. "ABC" gives
			// 0x4142 and 0x4300. add() appends, so the words keep the order of the text.
			for (short nMsgIdx = 0; nMsgIdx < nLen; )
			{
				nPrintData = strOperand.codePointAt(nMsgIdx) << 8;
				nMsgIdx++;
				if (nMsgIdx < nLen)
				{
					nPrintData += strOperand.codePointAt(nMsgIdx);
					nMsgIdx++;
				}
				else
				{
					nPrintData += 0;
				}
				arrMemValueLB.add(Long.valueOf(nPrintData));
				nCnt++;
			}
			return SetOpCode(nInstIdx, a_pInstWrd, nWrdCnt, arrMemType, arrMemValueLB, arrMemValueUB);
		}

		int nReqOpCnt = m_pInstInfo[nInstIdx].m_byOpNum;
		// Operand text that is empty, or starts with ';', NUL or a newline, goes to the no-operand
		// branch below.
		String cOperand = RemoveSpace(stMnemoViewData.strOperand);
		if (cOperand.length() != 0 && cOperand.charAt(0) != ';' && cOperand.charAt(0) != '\0'
			&& cOperand.charAt(0) != '\n')
		{
			if (!GetOperand(cOperand, nInstIdx, nReqOpCnt))
			{
				nErrCode[0] = -2;
				return false;
			}

			int nFindOpCnt = m_arrOperand.size();
			if (!IsNumOpSufficent(nInstIdx, nReqOpCnt, nFindOpCnt))
			{
				nErrCode[0] = -3;
				return false;
			}

			long[] nBitIndx = new long[1];
			byte[] byMemType = new byte[1];
			// For instruction 155, only the first two parsed operands are converted.
			if (nInstIdx == 155)
				nFindOpCnt = 2;

			for (int nOp = 0; nOp < nFindOpCnt; nOp++)
			{
				nBitIndx[0] = 0;
				OPERAND_INFO stOprInfo = m_arrOperand.get(nOp);
				if (!GetModif(stOprInfo.m_strOprName, byMemType))
				{
					nErrCode[0] = -2;
					return false;
				}
				arrMemType.SetNew(nOp, byMemType[0]);

				// For instruction 259, operand 10 skips the range check whenever operand 5 is a K
				// operand, and operand 11 whenever operand 6 is. The value is read as hexadecimal.
				if ((nInstIdx == 259) && ((nOp == 10 && arrMemType.GetNew(5) == 26)
					|| (nOp == 11 && arrMemType.GetNew(6) == 26)))
				{
					long nMemVal = Long.parseLong(stOprInfo.m_strOprValue, 16);
					if (arrMemType.GetNew(nOp) != 26 && nMemVal == 0)
					{
						nErrCode[0] = -2;
						return false;
					}
					arrMemValueLB.SetNew(nOp, nMemVal);
				}
				else if ((nInstIdx == 260) && ((nOp == 12 && arrMemType.GetNew(5) == 26 && arrMemValueLB.GetNew(5) == 0)
					|| (nOp == 13 && arrMemType.GetNew(6) == 26 && arrMemValueLB.GetNew(6) == 0)))
				{
					long nMemVal = Long.parseLong(stOprInfo.m_strOprValue, 16);
					if (arrMemType.GetNew(nOp) != 26 && nMemVal == 0)
					{
						nErrCode[0] = -2;
						return false;
					}
					arrMemValueLB.SetNew(nOp, nMemVal);
				}
				else if ((nInstIdx == 260) && (nOp == 7) && (arrMemType.GetNew(7) == 26))
				{
					long nMemVal = Long.parseLong(stOprInfo.m_strOprValue, 16);
					if (arrMemType.GetNew(nOp) != 26 && nMemVal >= 0 && nMemVal <= 2)
					{
						nErrCode[0] = -2;
						return false;
					}
					arrMemValueLB.SetNew(nOp, nMemVal);
				}
				else if ((nInstIdx == 264) && (nOp == 6) && (arrMemType.GetNew(5) == 26) && (arrMemValueLB.GetNew(5) == 0))
				{
					long nMemVal = Long.parseLong(stOprInfo.m_strOprValue, 16);
					if (arrMemType.GetNew(nOp) != 26 && nMemVal >= 0 && nMemVal <= 0)
					{
						nErrCode[0] = -2;
						return false;
					}
					arrMemValueLB.SetNew(nOp, nMemVal);
				}
				else
				{
					// Normal path: here every failed range check is an error, including operand 8
					// of instruction 260.
					boolean bChecked = IsValidRange(arrMemType.GetNew(nOp), stOprInfo.m_strOprValue,
							nInstIdx, nOp, lMemValueLB, lMemValueUB, nBitIndx);
					arrMemValueLB.SetNew(nOp, lMemValueLB[0]);
					arrMemValueUB.SetNew(nOp, lMemValueUB[0]);
					if (!bChecked)
					{
						nErrCode[0] = -2;
						return false;
					}
				}

				// As in IsValidOperands, the high slot of a B or PB operand is replaced by its bit
				// number.
				if (arrMemType.GetNew(nOp) == 14 || arrMemType.GetNew(nOp) == 12)
				{
					arrMemValueUB.SetNew(nOp, nBitIndx[0]);
				}
			}

			// The cross-operand rules must also pass before encoding.
			if (!IsVDataWithInstn(nInstIdx, stMnemoViewData.strOperand, m_arrOperand, arrMemValueLB,
					arrMemValueUB, arrMemType))
			{
				nErrCode[0] = -2;
				return false;
			}

			// these instructions can not be encoded here
			if (nInstIdx == 256 || nInstIdx == 257 || nInstIdx == 255 || nInstIdx == 258
				|| nInstIdx == 297 || nInstIdx == 294 || nInstIdx == 300
				|| nInstIdx == 320 || nInstIdx == 322 || nInstIdx == 311 || nInstIdx == 312)
			{
				// These instructions can pass validation, but they are refused here with -2.
				nErrCode[0] = -2;
				return false;
			}
			return SetOpCode(nInstIdx, a_pInstWrd, nWrdCnt, arrMemType, arrMemValueLB, arrMemValueUB);
		}
		else if (nReqOpCnt == 0)
		{
			// An instruction with no operands is encoded from empty arrays. One that needs
			// operands but received none fails with -2.
			return SetOpCode(nInstIdx, a_pInstWrd, nWrdCnt, arrMemType, arrMemValueLB, arrMemValueUB);
		}

		nErrCode[0] = -2;
		return false;
	}

	// Adds the memory area prefix to the operand value
	int CreateByteCode(byte nMem, long nMemValue)
	{
		long usByteCode;
		// Each listed modifier ORs a fixed prefix into the value: modifier 13 (P) with value 5
		// gives 0x8005, and modifier 25 (SP) gives 0xFE00 | value. R and B add nothing, and other
		// modifiers, K included, pass the value through. OR does not clear bits, so a value that
		// reaches into the prefix bits merges with it. The result is truncated to int.
		switch (nMem)
		{
		case 0:
		case 12:
			usByteCode = 0L | nMemValue;
			break;
		case 13:
		case 14:
			usByteCode = 0x8000L | nMemValue;
			break;
		case 17:
			usByteCode = 0xc000L | nMemValue;
			break;
		case 18:
			usByteCode = 0xd000L | nMemValue;
			break;
		case 19:
			usByteCode = 0xe000L | nMemValue;
			break;
		case 20:
			usByteCode = 0xe800L | nMemValue;
			break;
		case 21:
			usByteCode = 0xf000L | nMemValue;
			break;
		case 22:
			usByteCode = 0xf800L | nMemValue;
			break;
		case 23:
			usByteCode = 0xfc00L | nMemValue;
			break;
		case 24:
			usByteCode = 0xfd00L | nMemValue;
			break;
		case 25:
			usByteCode = 0xfe00L | nMemValue;
			break;
		default:
			usByteCode = nMemValue;
			break;
		}
		return (int) usByteCode;
	}

	// Builds the instruction words for the instruction category
	boolean SetOpCode(int nInstIdx, VInstWord a_pInstWrd, int[] nWrdCnt, ByteArray arrMemType, LongArray arrMemValueLB,
			LongArray arrMemValueUB)
	{
		// Each case fills words of a_pInstWrd starting at index 0, and nWrdCnt[0] reports how many
		// were written; it is 1 unless the case changes it. Most operand words carry a tag in B1
		// and a 16-bit value split into B2 (high byte) and B3 (low byte).
		INSTINFO stInstInfo = m_pInstInfo[nInstIdx];
		byte OpCode = stInstInfo.m_byOpCode;
		nWrdCnt[0] = 1;
		INSTWORD InstWrd = a_pInstWrd.GetNew(0);
		int iIdx = 0;
		switch (stInstInfo.m_byCateg)
		{
		case 1:
		case 10:
		case 11:
		{
			// One word: the op code, then the memory byte code of operand 0. For P5, the byte code
			// 0x8005 gives B2 0x80 and B3 0x05.
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B1 = OpCode;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 2:
		case 4:
		case 5:
		case 6:
		case 12:
		{
			// Two words. The first is a prefix word of 127, the op code and 0xFF. The second holds
			// operand 0, tagged by kind: 124 for modifiers 26 to 29 (K, O, L and A), 122 for X,
			// and 123 for the rest.
			nWrdCnt[0] = 2;
			InstWrd.B1 = 127;
			InstWrd.B2 = OpCode;
			InstWrd.B3 = -1;
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			switch (arrMemType.GetNew(0))
			{
			case 26:
			case 27:
			case 28:
			case 29:
				InstWrd.B1 = 124;
				break;
			case 30:
				InstWrd.B1 = 122;
				break;
			default:
				InstWrd.B1 = 123;
				break;
			}
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 3:
		{
			// The op code word, followed by a 124 word with a zero value.
			nWrdCnt[0] = 2;
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B1 = OpCode;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			InstWrd.B1 = 124;
			InstWrd.B2 = 0;
			InstWrd.B3 = 0;
			break;
		}
		case 7:
			// Operand 0's raw low and high words, with no memory prefix. The op code word holds
			// the low word and a 124 word holds the high word, as for a float value split by
			// IsValidRange.
			nWrdCnt[0] = 2;
			InstWrd.B1 = OpCode;
			InstWrd.B2 = (byte) (arrMemValueLB.GetNew(0) / 256);
			InstWrd.B3 = (byte) (arrMemValueLB.GetNew(0) & 0xff);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			InstWrd.B1 = 124;
			InstWrd.B2 = (byte) (arrMemValueUB.GetNew(0) / 256);
			InstWrd.B3 = (byte) (arrMemValueUB.GetNew(0) & 0xff);
			break;
		case 8:
			// Three words: the prefix word, then the low word and the high word of operand 0, each
			// tagged 124.
			nWrdCnt[0] = 3;
			InstWrd.B1 = 127;
			InstWrd.B2 = OpCode;
			InstWrd.B3 = -1;
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			InstWrd.B1 = 124;
			InstWrd.B2 = (byte) (arrMemValueLB.GetNew(0) / 256);
			InstWrd.B3 = (byte) (arrMemValueLB.GetNew(0) & 0xff);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			InstWrd.B1 = 124;
			InstWrd.B2 = (byte) (arrMemValueUB.GetNew(0) / 256);
			InstWrd.B3 = (byte) (arrMemValueUB.GetNew(0) & 0xff);
			break;
		case 9:
		case 18:
			InstWrd.B1 = 127;
			InstWrd.B2 = OpCode;
			// Instruction 277 packs operands 0 and 1 into B3 as ((op0 << 3) + op1) << 1, so op0 1
			// and op1 2 give 20; when op0 is 0, operand 2's low byte is used instead. Other
			// instructions in these categories put operand 0's low byte into B3.
			if (nInstIdx == 277)
			{
				if (arrMemValueLB.GetNew(0) == 0)
				{
					InstWrd.B3 = (byte) (arrMemValueLB.GetNew(2) & 0xff);
					break;
				}
				long usByteCode = (byte) (arrMemValueLB.GetNew(0) & 0xff);
				usByteCode <<= 3;
				usByteCode += (byte) (arrMemValueLB.GetNew(1) & 0xff);
				InstWrd.B3 = (byte) (usByteCode << 1);
				break;
			}
			InstWrd.B3 = (byte) (arrMemValueLB.GetNew(0) & 0xff);
			break;
		case 13:
		{
			nWrdCnt[0] = 2;
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B1 = OpCode;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			// The second word, tagged 125, holds the distance between operands 0 and 1 in units of
			// 8. When operand 0 is the larger, the distance is stored as -(1 + distance). From 0
			// to 16 gives 2; from 16 to 0 gives -3, written as B2 0 and B3 0xFD.
			usByteCode = Math.abs((int) (arrMemValueLB.GetNew(1) - arrMemValueLB.GetNew(0))) / 8;
			if (arrMemValueLB.GetNew(0) > arrMemValueLB.GetNew(1))
			{
				usByteCode = -(1 + usByteCode);
			}
			InstWrd.B1 = 125;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 14:
		{
			// The bit number, held in the high slot for B and PB, goes into B3 of the prefix word;
			// the byte code of operand 0 goes into a 123 word.
			nWrdCnt[0] = 2;
			InstWrd.B1 = 127;
			InstWrd.B2 = OpCode;
			InstWrd.B3 = (byte) (arrMemValueUB.GetNew(0) & 0xff);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B1 = 123;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 15:
		{
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B1 = OpCode;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			// A K second operand takes two 124 words, one for its low part and one for its high
			// part, making three words in total. Any other second operand takes one 123 word
			// holding its byte code.
			if (arrMemType.GetNew(1) == 26)
			{
				nWrdCnt[0] = 3;
				InstWrd.B1 = 124;
				arrMemValueLB.GetNew(1).longValue();
				InstWrd.B2 = (byte) (arrMemValueLB.GetNew(1) / 256);
				InstWrd.B3 = (byte) (arrMemValueLB.GetNew(1) & 0xff);
				iIdx++;
				InstWrd = a_pInstWrd.GetNew(iIdx);
				InstWrd.B1 = 124;
				InstWrd.B2 = (byte) (arrMemValueUB.GetNew(1) / 256);
				InstWrd.B3 = (byte) (arrMemValueUB.GetNew(1) & 0xff);
				break;
			}
			nWrdCnt[0] = 2;
			usByteCode = CreateByteCode(arrMemType.GetNew(1), arrMemValueLB.GetNew(1));
			InstWrd.B1 = 123;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 16:
		{
			nWrdCnt[0] = 2;
			long usByteCode;
			// Modifier 23 (T) uses the raw value and modifier 24 (C) adds 512 to it; other
			// modifiers use CreateByteCode. The second operand is tagged 124 when it is K and 123
			// otherwise.
			if (arrMemType.GetNew(0) == 23)
			{
				usByteCode = arrMemValueLB.GetNew(0);
			}
			else if (arrMemType.GetNew(0) == 24)
			{
				usByteCode = arrMemValueLB.GetNew(0) + 512;
			}
			else
			{
				usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			}
			InstWrd.B1 = OpCode;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			usByteCode = CreateByteCode(arrMemType.GetNew(1), arrMemValueLB.GetNew(1));
			if (arrMemType.GetNew(1) == 26)
				InstWrd.B1 = 124;
			else
				InstWrd.B1 = 123;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 17:
			// One word per entry of arrMemValueLB, each holding the op code and a 16-bit value.
			// The list size, which also counts positions that were only read through GetNew, sets
			// the word count.
			nWrdCnt[0] = arrMemValueLB.size();
			for (int nAconIdx = 0; nAconIdx < nWrdCnt[0]; nAconIdx++)
			{
				if (nAconIdx != 0)
				{
					iIdx++;
					InstWrd = a_pInstWrd.GetNew(iIdx);
				}
				InstWrd.B1 = OpCode;
				long usByteCode = arrMemValueLB.GetNew(nAconIdx);
				InstWrd.B2 = (byte) (usByteCode / 256);
				InstWrd.B3 = (byte) (0xff & usByteCode);
			}
			break;
		case 19:
		{
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B1 = OpCode;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			// The second operand word is added only when m_arrOperand holds more than one operand,
			// so that list must still belong to this instruction.
			if (m_arrOperand.size() > 1)
			{
				nWrdCnt[0] = 2;
				iIdx++;
				InstWrd = a_pInstWrd.GetNew(iIdx);
				usByteCode = CreateByteCode(arrMemType.GetNew(1), arrMemValueLB.GetNew(1));
				InstWrd.B1 = 123;
				InstWrd.B2 = (byte) (usByteCode / 256);
				InstWrd.B3 = (byte) (0xff & usByteCode);
			}
			break;
		}
		case 21:
		{
			// An op code word with a zero value, then operand 0 tagged 124 for K and 123
			// otherwise.
			nWrdCnt[0] = 2;
			InstWrd.B1 = OpCode;
			InstWrd.B2 = 0;
			InstWrd.B3 = 0;
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			if (arrMemType.GetNew(0) == 26)
				InstWrd.B1 = 124;
			else
				InstWrd.B1 = 123;
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 38:
		{
			// Three words: a prefix word with operand 2's low byte, operand 0's raw low word
			// tagged 123, then operand 1's byte code tagged 124 for K and 123 otherwise.
			nWrdCnt[0] = 3;
			InstWrd.B1 = 127;
			InstWrd.B2 = OpCode;
			InstWrd.B3 = (byte) arrMemValueLB.GetNew(2).longValue();
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			InstWrd.B1 = 123;
			InstWrd.B2 = (byte) (arrMemValueLB.GetNew(0) / 256);
			InstWrd.B3 = (byte) (arrMemValueLB.GetNew(0) & 0xff);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			InstWrd.B1 = (byte) (arrMemType.GetNew(1) == 26 ? 124 : 123);
			long usByteCode = CreateByteCode(arrMemType.GetNew(1), arrMemValueLB.GetNew(1));
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 39:
			// One word: the op code, with 0xFF in both value bytes.
			nWrdCnt[0] = 1;
			InstWrd.B1 = OpCode;
			InstWrd.B2 = -1;
			InstWrd.B3 = -1;
			break;
		case 40:
			// The prefix word only; nWrdCnt stays 1.
			InstWrd.B1 = 127;
			InstWrd.B2 = OpCode;
			InstWrd.B3 = -1;
			break;
		case 41:
		{
			// The prefix word, then operand 0's byte code tagged 124.
			nWrdCnt[0] = 2;
			InstWrd.B1 = 127;
			InstWrd.B2 = OpCode;
			InstWrd.B3 = -1;
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			InstWrd.B1 = 124;
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		case 42:
		{
			// Operand 1's low byte goes into the prefix word, and operand 0's byte code into a 123
			// word.
			nWrdCnt[0] = 2;
			InstWrd.B1 = 127;
			InstWrd.B2 = OpCode;
			InstWrd.B3 = (byte) (arrMemValueLB.GetNew(1) & 0xff);
			iIdx++;
			InstWrd = a_pInstWrd.GetNew(iIdx);
			long usByteCode = CreateByteCode(arrMemType.GetNew(0), arrMemValueLB.GetNew(0));
			InstWrd.B1 = 123;
			InstWrd.B2 = (byte) (usByteCode / 256);
			InstWrd.B3 = (byte) (0xff & usByteCode);
			break;
		}
		// An unknown category leaves word 0 as it was and the count at 1; the parity step still
		// runs.
		default:
			break;
		}
		// The parity bit is set only after all bytes are final. SetOpCode itself always reports
		// success.
		CheckOddParity(a_pInstWrd, nWrdCnt[0]);
		return true;
	}

	// Toggles nParity for every set bit in the lowest nBit bits of usOpValue
	int IsEvenParity(int usOpValue, int nBit, int nParity)
	{
		// Returns nParity toggled once for each set bit among the lowest nBit bits, so passing in
		// an earlier result chains several bytes together. For 0x0B (three set bits) with nParity
		// 0, the result is 1. A negative byte is sign-extended to int, but with nBit 8 only its
		// own eight bits are counted.
		int nFlag = nParity;
		int nMask = 1;
		for (int nIdx = 1; nIdx <= nBit; nIdx++)
		{
			if ((usOpValue & nMask) != 0)
			{
				if (nFlag == 0)
					nFlag = 1;
				else
					nFlag = 0;
			}
			nMask <<= 1;
		}
		return nFlag;
	}

	// Sets the top bit of B1 so that every instruction word has odd parity
	void CheckOddParity(ArrayList<INSTWORD> a_instWord, int nCnt)
	{
		int iIdx = 0;
		while (nCnt != 0)
		{
			nCnt--;
			INSTWORD instWrd = a_instWord.get(iIdx);
			// The set bits of B3, B2 and B1 are counted together, and when the total is odd, bit 7
			// of B1 is set. B1 0x01 with B2 and B3 zero has one set bit, so B1 becomes 0x81.
			int nParity = IsEvenParity(instWrd.B3, 8, 0);
			nParity = IsEvenParity(instWrd.B2, 8, nParity);
			if (IsEvenParity(instWrd.B1, 8, nParity) == 1)
			{
				instWrd.B1 |= 0x80;
			}
			if (iIdx + 1 < a_instWord.size())
			{
				iIdx++;
			}
		}
	}

	//Function    :   GetModif
	//    Input       :
	//        param1  :   String a_strBuff - Operand name without blank spaces before and after
	//        param2  :   byte[] nModif - receives the modifier value
	//    Output      :
	//        return  :   boolean
	//    Description :
	//        Modifier designating the operand is returned in nModif.

	boolean GetModif(String a_strBuff, byte[] nModif) {

		boolean	bResult = false;
		char	cFirst, cSecond, cThird;
		int		iLength = a_strBuff.length();

		String strUpper = a_strBuff.toUpperCase();
		cFirst = strUpper.charAt(0);

		// Reset to 0 first; 0 is also the code for "R".
		nModif[0] = 0;

		// The length of the name picks the table: one, two or three letters. Any other length, or
		// an unknown single letter, returns false. Case is ignored, and some spellings share a
		// code: "B" and "RB" both give 12, and "C" and "CT" both give 24.
		switch (iLength)
		{
		case 1:
		{
			switch (cFirst)
			{
			case 'K': nModif[0] = 26;
				break;
			case 'L': nModif[0] = 28;
				break;
			case 'O': nModif[0] = 27;
				break;
			case 'A': nModif[0] = 29;
				break;
			case 'B': nModif[0] = 12;
				break;
			case 'M': nModif[0] = 21;
				break;
			case 'S': nModif[0] = 22;
				break;
			case 'T': nModif[0] = 23;
				break;
			case 'C': nModif[0] = 24;
				break;
			case 'I': nModif[0] = 19;
				break;
			case 'Q': nModif[0] = 20;
				break;
			case 'X': nModif[0] = 30;
				break;
			case 'F': nModif[0] = 31;
				break;
			case 'P': nModif[0] = 13;
				break;
			case 'R': nModif[0] = 0;
				break;
			default:
				return bResult;
			}
		}
		break;
		case 2:
		{
			cSecond = strUpper.charAt(1);
			if (cFirst == 'R' && cSecond == 'I')
				nModif[0] = 5;
			else if (cFirst == 'R' && cSecond == 'Q')
				nModif[0] = 6;
			else if (cFirst == 'R' && cSecond == 'S')
				nModif[0] = 8;
			else if (cFirst == 'R' && cSecond == 'T')
				nModif[0] = 9;
			else if (cFirst == 'R' && cSecond == 'C')
				nModif[0] = 10;
			else if (cFirst == 'R' && cSecond == 'M')
				nModif[0] = 7;
			else if (cFirst == 'R' && cSecond == 'B')
				nModif[0] = 12;
			else if (cFirst == 'G' && cSecond == 'I')
				nModif[0] = 17;
			else if (cFirst == 'G' && cSecond == 'Q')
				nModif[0] = 18;
			else if (cFirst == 'T' && cSecond == 'A')
				nModif[0] = 1;
			else if (cFirst == 'C' && cSecond == 'A')
				nModif[0] = 2;
			else if (cFirst == 'C' && cSecond == 'T')
				nModif[0] = 24;
			else if (cFirst == 'P' && cSecond == 'B')
				nModif[0] = 14;
			else if (cFirst == 'S' && cSecond == 'P')
				nModif[0] = 25;
			else break;
		}
		break;
		case 3: {
			cSecond = strUpper.charAt(1);
			cThird = strUpper.charAt(2);

			if (cFirst == 'R' && cSecond == 'G' && cThird == 'I')
				nModif[0] = 3;
			else if (cFirst == 'R' && cSecond == 'G' && cThird == 'Q')
				nModif[0] = 4;
			else if (cFirst == 'R' && cSecond == 'S' && cThird == 'P')
				nModif[0] = 11;
			else if (cFirst == 'P' && cSecond == 'T' && cThird == 'A')
				nModif[0] = 15;
			else if (cFirst == 'P' && cSecond == 'C' && cThird == 'A')
				nModif[0] = 16;
			else if (cFirst == 'D' && cSecond == 'E' && cThird == 'F')
				nModif[0] = 33;
			else break;
		}
		break;
		default: return bResult;
		}

		return true;
	}

	//Function    :   GetOperand
	//    Input       :
	//        param1  :   String a_nPtr
	//        param2  :   int nInstIdx
	//        param3  :   int nReqOpCnt
	//    Output      :
	//        return  :   TRUE if operands were read, FALSE otherwise
	//    Description :
	//          Reads the operands of the input string into m_arrOperand

	boolean GetOperand(String a_nPtr, int nInstIdx, int nReqOpCnt) {

		boolean 		bRet = true;
		StringBuilder	strOprName = new StringBuilder();
		StringBuilder	strOprValue = new StringBuilder();

		// Reads operands one at a time with GetOprnd until the text ends, as judged by
		// IsEndString, or the next text starts with a quote. Instructions 255..258, 294, 297 and
		// 300 stop after a fixed operand count, so a trailing message is left unread. The method
		// returns false as soon as an operand cannot be read, keeping the operands read so far in
		// m_arrOperand. For example, "X0 Y1" gives ("X","0") and ("Y","1").
		m_arrOperand.clear();

		do
		{
			OPERAND_INFO stOprdInfo = new OPERAND_INFO();

			a_nPtr = GetOprnd(a_nPtr, strOprName, strOprValue);

			if (a_nPtr == null)
			{
				bRet = false;
				break;
			}
			if (bRet)
			{
				stOprdInfo.m_strOprName = strOprName.toString();
				stOprdInfo.m_strOprValue = strOprValue.toString();
				m_arrOperand.add(stOprdInfo);
			}

			if ((nInstIdx == 258) && (m_arrOperand.size() >= nReqOpCnt || m_arrOperand.size() == 6))
			{
				bRet = true;
				break;
			}
			if (((nInstIdx == 257) || (nInstIdx == 255) || (nInstIdx == 258)) && (m_arrOperand.size() >= nReqOpCnt))
			{
				bRet = true;
				break;
			}
			if ((nInstIdx == 256) && (m_arrOperand.size() >= nReqOpCnt))
			{
				bRet = true;
				break;
			}
			if (((nInstIdx == 297) || (nInstIdx == 294) || (nInstIdx == 300)) && (m_arrOperand.size() >= nReqOpCnt - 1))
			{
				bRet = true;
				break;
			}
			// Checked before the loop condition, so the charAt(0) there only ever sees non-empty
			// text.
			if (IsEndString(a_nPtr))
			{
				bRet = true;
				break;
			}
		}
		while (a_nPtr.charAt(0) != '\"');

		return bRet;
	}

	// Separates the leading operands from the trailing print message
	boolean GetOprndMsgSeprate(int nInstIdx, String strOrgOperand, StringBuilder strOprnd, StringBuilder strPrintMsg)
	{
		String strOrgData = strOrgOperand;
		strOprnd.setLength(0);
		strPrintMsg.setLength(0);
		// Only 255..258, 294, 297 and 300 have a message part; every other index returns false.
		int nMaxOprnd;
		if (nInstIdx == 258)
			nMaxOprnd = 6;
		else if (nInstIdx == 257)
			nMaxOprnd = 2;
		else if (nInstIdx == 256)
			nMaxOprnd = 3;
		else if (nInstIdx == 255)
			nMaxOprnd = 1;
		else if (nInstIdx == 297 || nInstIdx == 294 || nInstIdx == 300)
			nMaxOprnd = 1;
		else
			return false;

		// Takes the first nMaxOprnd blank-separated tokens into strOprnd, each followed by one
		// blank, and puts the rest into strPrintMsg. For 257 with "R1 K2 \"HI\"", the results are
		// "R1 K2 " and "\"HI\"". It splits on single blanks, so a doubled blank yields an empty
		// token, and too few blanks return false.
		for (int nOprnd = 0; nOprnd < nMaxOprnd; nOprnd++)
		{
			int nFind = strOrgData.indexOf(' ');
			if (nFind <= -1)
				return false;
			strOprnd.append(strOrgData.substring(0, nFind));
			strOrgData = strOrgData.substring(nFind + 1);
			if (nOprnd != nMaxOprnd - 1)
				strOrgData.trim();
			strOprnd.append(" ");
		}
		strPrintMsg.append(strOrgData);
		return true;
	}

	boolean IsValidAfindMsg(String strOperand, StringBuilder a_strOutput)
	{
		boolean bValid = false;
		// Parses the text with a MsgParser built for instruction 258. Only on success is
		// a_strOutput replaced by the parser's output string.
		MsgParser objMsgParser = new MsgParser(258, false);
		if (objMsgParser.ParseAfindMsg(strOperand))
		{
			a_strOutput.setLength(0);
			a_strOutput.append(objMsgParser.GetOutputString());
			objMsgParser.ReverseCompileAfind(a_strOutput.toString());
			bValid = true;
		}
		return bValid;
	}

	boolean IsCPUDCMValid(long nCPU, long nSlotNo, long nPortNo)
	{
		boolean bValid = true;
		int nPLCType = 0;
		// Only CPU values 0 and 1 can pass. For CPU 0 the slot must be 0 and the port is limited;
		// for CPU 1 the slot is limited by the PLC type.
		if (nCPU == 0)
		{
			if (nPLCType == 122 || nPLCType == 107 || nPLCType == 90)
			{
				if (nSlotNo != 0 || nPortNo < 1 || nPortNo > 3)
					bValid = false;
			}
			else if (nPLCType == 89)
			{
				if (nSlotNo != 0 || (nPortNo != 2 && nPortNo != 3))
					bValid = false;
			}
			else if (nSlotNo != 0 || nPortNo != 2)
			{
				bValid = false;
			}
		}
		else if (nCPU == 1)
		{
			switch (nPLCType)
			{
			case 64:
				if (nSlotNo != 1)
					bValid = false;
				break;
			case 65:
				if (nSlotNo < 1 || nSlotNo > 4)
					bValid = false;
				break;
			case 85:
			case 87:
				if (nSlotNo < 0 || nSlotNo > 7)
					bValid = false;
				break;
			case 89:
				if (nSlotNo < 1 || nSlotNo > 7)
					bValid = false;
				break;
			case 90:
			case 122:
				if (nSlotNo < 0 || nSlotNo > 7)
					bValid = false;
				break;
			default:
				break;
			}
		}
		else
		{
			bValid = false;
		}
		return bValid;
	}

	// Computes the special relay holding the busy (or error) flag of a port / slot
	boolean GetPORTBusyErrorValue(byte nBaseSlotPort, boolean bBusyError, int[] usSPValue)
	{
		int nBaseSlotPort1 = nBaseSlotPort & 0xff;
		boolean bResult = true;
		// The result starts from 65024 (0xFE00, the SP prefix in CreateByteCode), adds an offset
		// chosen by PLC type and number, and adds 1 more when bBusyError is false. For type 85,
		// slot 3 gives 65024 + 3*2 + 80 = 65110 for busy and 65111 for error. Unknown numbers or
		// types return false; with Java assertions enabled, they throw AssertionError instead.
		usSPValue[0] = 65024;
		switch (m_pLadderData.m_byPLCType)
		{
		// Type 64 returns from inside its inner switch; the other types leave through break.
		case 64:
			switch (nBaseSlotPort1)
			{
			case 1:
				usSPValue[0] = (bBusyError ? 0 : 1) + 80 + usSPValue[0];
				return bResult;
			case 242:
				usSPValue[0] = (bBusyError ? 0 : 1) + 78 + usSPValue[0];
				return bResult;
			default:
				assert false;
				bResult = false;
				return bResult;
			}
		case 65:
			if (nBaseSlotPort == 242)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + 78 + usSPValue[0];
				break;
			}
			if (nBaseSlotPort >= 1 && nBaseSlotPort <= 4)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + ((nBaseSlotPort & 0xf) * 2 + 78) + usSPValue[0];
				break;
			}
			assert false;
			bResult = false;
			break;
		case 85:
		case 87:
			if (nBaseSlotPort == 241)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + 78 + usSPValue[0];
				break;
			}
			if (nBaseSlotPort >= 0 && nBaseSlotPort <= 7)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + ((nBaseSlotPort & 0xf) * 2 + 80) + usSPValue[0];
				break;
			}
			assert false;
			bResult = false;
			break;
		case 89:
			if (nBaseSlotPort == 241)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + 78 + usSPValue[0];
				break;
			}
			if (nBaseSlotPort == 243)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + 76 + usSPValue[0];
				break;
			}
			if (nBaseSlotPort >= 1 && nBaseSlotPort <= 7)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + ((nBaseSlotPort & 0xf) * 2 + 80) + usSPValue[0];
				break;
			}
			assert false;
			bResult = false;
			break;
		case 90:
		case 122:
			if (nBaseSlotPort >= 241 && nBaseSlotPort <= 243)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + ((nBaseSlotPort & 0xf) * 2 + 72) + usSPValue[0];
				break;
			}
			if (nBaseSlotPort >= 0 && nBaseSlotPort <= 7)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + ((nBaseSlotPort & 0xf) * 2 + 80) + usSPValue[0];
				break;
			}
			if (nBaseSlotPort >= 16 && nBaseSlotPort <= 23)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + ((nBaseSlotPort & 0xf) * 2 + 96) + usSPValue[0];
				break;
			}
			if (nBaseSlotPort >= 32 && nBaseSlotPort <= 39)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + ((nBaseSlotPort & 0xf) * 2 + 112) + usSPValue[0];
				break;
			}
			if (nBaseSlotPort >= 48 && nBaseSlotPort <= 55)
			{
				usSPValue[0] = (bBusyError ? 0 : 1) + ((nBaseSlotPort & 0xf) * 2 + 128) + usSPValue[0];
				break;
			}
			assert false;
			bResult = false;
			break;
		default:
			bResult = false;
			assert false;
			break;
		}
		return bResult;
	}

	/**
	 * An ArrayList<Byte> whose GetNew and SetNew never go out of range: a negative index means
	 * element 0, and an index past the end first pads the list with zeros. GetNew therefore grows
	 * the list even on a read. SetNew returns the previous element, or the new one when the list
	 * was grown: on an empty list, SetNew(3, x) leaves [0, 0, 0, x] and returns x.
	 */
	class ByteArray extends ArrayList<Byte> {

		private static final long serialVersionUID = -8604223896340052638L;

		Byte GetNew(int a_iSize)
		{
			Byte ret;
			if (a_iSize < 0)
			{
				if (super.size() > 0)
				{
					ret = super.get(0);
				}
				else
				{
					Byte temp = new Byte((byte)0);
					super.add(temp);
					ret = temp;
				}
			}
			else if (a_iSize < super.size())
			{
				ret = super.get(a_iSize);
			}
			else
			{	// extend
				int iIdx;
				for (iIdx = super.size(); iIdx <= a_iSize; ++iIdx)
				{
					Byte temp = new Byte((byte)0);
					super.add(temp);
				}
				ret = super.get(a_iSize);
			}
			return ret;
		}

		Byte SetNew(int a_iIndex, Byte a_newElement)
		{
			Byte ret;
			if (a_iIndex < 0)
			{
				if (super.size() > 0)
				{
					ret = super.get(0);
					super.set(0, a_newElement);
				}
				else
				{
					super.add(a_newElement);
					ret = a_newElement;
				}
			}
			else if (a_iIndex < super.size())
			{
				ret = super.get(a_iIndex);
				super.set(a_iIndex, a_newElement);
			}
			else
			{	// extend
				int iIdx;
				for (iIdx = super.size(); iIdx <= a_iIndex; ++iIdx)
				{
					Byte data = new Byte((byte)0);
					super.add(data);
				}
				super.set(a_iIndex, a_newElement);
				ret = super.get(a_iIndex);
			}
			return ret;
		}
	}

	/**
	 * The same growing get and set for Long values, used here for the low and high words of
	 * operands and for packed message words.
	 */
	class LongArray extends ArrayList<Long> {

		private static final long serialVersionUID = -8604223896340052638L;

		Long GetNew(int a_iSize)
		{
			Long ret;
			if (a_iSize < 0)
			{
				if (super.size() > 0)
				{
					ret = super.get(0);
				}
				else
				{
					Long temp = new Long(0);
					super.add(temp);
					ret = temp;
				}
			}
			else if (a_iSize < super.size())
			{
				ret = super.get(a_iSize);
			}
			else
			{	// extend
				int iIdx;
				for (iIdx = super.size(); iIdx <= a_iSize; ++iIdx)
				{
					Long temp = new Long(0);
					super.add(temp);
				}
				ret = super.get(a_iSize);
			}
			return ret;
		}

		Long SetNew(int a_iIndex, Long a_newElement)
		{
			Long ret;
			if (a_iIndex < 0)
			{
				if (super.size() > 0)
				{
					ret = super.get(0);
					super.set(0, a_newElement);
				}
				else
				{
					super.add(a_newElement);
					ret = a_newElement;
				}
			}
			else if (a_iIndex < super.size())
			{
				ret = super.get(a_iIndex);
				super.set(a_iIndex, a_newElement);
			}
			else
			{	// extend
				int iIdx;
				for (iIdx = super.size(); iIdx <= a_iIndex; ++iIdx)
				{
					Long data = new Long(0);
					super.add(data);
				}
				super.set(a_iIndex, a_newElement);
				ret = super.get(a_iIndex);
			}
			return ret;
		}
	}
}
