package kse.android.LadderTool;

import java.util.ArrayList;

/**
 * Decoders that turn a list of instruction words back into operand name and value slots, one
 * method per instruction family. Slot numbers are fixed per instruction and need not follow word
 * order.
 */
public class RevCompiler extends LadCompiler {
	
	/**
	 * Operands start at word 4 and are three words apart (4, 7, 10, ...). An operand is read only
	 * while its index is below the list size, so a short list yields fewer than nSize slots. The
	 * list needs at least two words, since word 1 is fetched before the loop.
	 */
	void DecodeIBOX400(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		m_vOprInfo.ensureCapacity(nSize);
		int nOprdNo = 0;
		int nIdx;

		// The first instruction word is useless since it has no operand info
		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (nIdx = 0; nIdx < nSize; nIdx++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
	
	/**
	 * Same word layout and stopping rule as DecodeIBOX400.
	 */
	void DecodeIBOX500(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		m_vOprInfo.ensureCapacity(nSize);
		int nOprdNo = 0;
		int nIdx;

		// The first instruction word is useless since it has no operand info
		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (nIdx = 0; nIdx < nSize; nIdx++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
	
	/**
	 * Same word layout and stopping rule as DecodeIBOX400.
	 */
	void DecodeIBOX1000(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		m_vOprInfo.ensureCapacity(nSize);
		int nOprdNo = 0;
		int nIdx;

		// The first instruction word is useless since it has no operand info
		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (nIdx = 0; nIdx < nSize; nIdx++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
	
	/**
	 * Same word layout and stopping rule as DecodeIBOX400.
	 */
	void DecodeIBOX700(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		m_vOprInfo.ensureCapacity(nSize);
		int nOprdNo = 0;
		int nIdx;

		// The first instruction word is useless since it has no operand info
		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (nIdx = 0; nIdx < nSize; nIdx++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
	
	/**
	 * Same word layout and stopping rule as DecodeIBOX400.
	 */
	void DecodeIBOX2100(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		m_vOprInfo.ensureCapacity(nSize);
		int nOprdNo = 0;
		int nIdx;

		// The first instruction word is useless since it has no operand info
		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (nIdx = 0; nIdx < nSize; nIdx++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
	
	/**
	 * Same word layout and stopping rule as DecodeIBOX400.
	 */
	void DecodeIBOX2000(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		m_vOprInfo.ensureCapacity(nSize);
		int nOprdNo = 0;
		int nIdx;

		// The first instruction word is useless since it has no operand info
		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (nIdx = 0; nIdx < nSize; nIdx++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
		
	/**
	 * Decodes one operand, at word 4, and only if the list has at least five words.
	 */
	void DecodeMATHBCD(ArrayList<INSTWORD> a_instWord)
	{
		int NoOfOprds = 1;
		int nOprdNo = 0, i;

		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (i = 0; i < NoOfOprds; i++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
	
	/**
	 * Decodes one operand, at word 4, and only if the list has at least five words.
	 */
	void DecodeMATHBIN(ArrayList<INSTWORD> a_instWord)
	{
		int NoOfOprds = 1;
		int nOprdNo = 0, i;

		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (i = 0; i < NoOfOprds; i++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
	
	/**
	 * Decodes one operand, at word 4, and only if the list has at least five words.
	 */
	void DecodeMATHR(ArrayList<INSTWORD> a_instWord)
	{
		int NoOfOprds = 1;
		int nOprdNo = 0, i;

		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instword = a_instWord.get(iCurrIdx);
		for (i = 0; i < NoOfOprds; i++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instword = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
		}
	}
	
	/* After the five operands, this function loops through the instructions
	to find the VPRINT sign, which is followed by the name characters. */
	int DecodeECWRNAMRDES(ArrayList<INSTWORD> a_instWord)
	{
		// The return value counts each operand decoded, plus one per name word, or plus one when
		// the name is empty.
		int NoOfOprds = 5;
		int nOprdNo = 0, i;
		int nRevCnt = 0;

		int iCurrIdx = 0;
 		iCurrIdx++;
		INSTWORD instWord = a_instWord.get(iCurrIdx);
		for (i = 0; i < NoOfOprds; i++)
		{
			if( iCurrIdx + 3 >= a_instWord.size() ) break;
			iCurrIdx = iCurrIdx + 3;
			instWord = a_instWord.get(iCurrIdx);
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf, iCurrIdx, nOprdNo);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nOprdNo++);
			nRevCnt++;
		}

		boolean bVPRINTFound = false;
		// Scanning starts at the last operand word read. A marker is a word whose B1 has its low
		// seven bits all set. B2 of 12 starts the name, and B2 of 20 ends the scan with no name.
		while (!bVPRINTFound && a_instWord.size() != 0)
		{
			if (((instWord.B1) & 127) == 127 && instWord.B2 == 12)
			{
				bVPRINTFound = true;
				break;
			}

			if (((instWord.B1) & 127) == 127 && instWord.B2 == 20)
			{
				break;
			}

			iCurrIdx++;
			instWord = a_instWord.get(iCurrIdx);
		}

		if (bVPRINTFound && ((instWord.B1 & 127) == 127) && instWord.B2 == 12)
		{
			// The name length sits two words past the marker, as a 16-bit count built from B2 and
			// B3.
			iCurrIdx += 2;
			INSTWORD instWord1 = a_instWord.get(iCurrIdx);
			int iNewCode = (GetINT(instWord1.B2) << 8) + GetINT(instWord1.B3);

			// Each following word carries two characters in B2 and B3, so an odd length is rounded
			// up to fill the last word. For example, length 5 becomes 6 and reads three words into
			// slots 5, 6 and 7.
			iNewCode += (iNewCode % 2) != 0 ? 1 : 0;

			if (iNewCode != 0)
			{
				m_vOprInfo.ensureCapacity(iNewCode / 2 + 5);

				for (i = 0; i < iNewCode / 2; i++)
				{
					iCurrIdx++;
					INSTWORD instWord2 = a_instWord.get(iCurrIdx);
					nRevCnt++;

					char[] MNameTemp1= {(char)instWord2.B2, (char)instWord2.B3};
					SetMName(new String(MNameTemp1), i + 5);
				}
			}
			else
			{
				m_vOprInfo.ensureCapacity(6);
				nRevCnt++;

				// An empty name is stored as a pair of double quotes in slot 5.
				char[] MNameTemp = {(char)34, (char)34};
				SetMName(new String(MNameTemp), 5);
			}
		}
		else
		{
			// With no name marker, slot 5 gets the same empty quoted name.
			m_vOprInfo.ensureCapacity(6);
			nRevCnt++;

			char[] MNameTemp = {(char)34, (char)34};
			SetMName(new String(MNameTemp), 5);
		}
		
		return nRevCnt;
	}
	
	/**
	 * Word 0's B3 packs the mode fields. For example, B3 0xB6 gives slot 7 the name K2, an append
	 * flag of 1, and slots 0 to 2 the values 1, 3 and 2.
	 */
	void DecodePRINTV(ArrayList<INSTWORD> a_pInstWrd)
	{
		INSTWORD instWord = a_pInstWrd.get(0);
		int iCode = GetINT(instWord.B3);
		int iNewCode = (iCode >> 6) & 3;
		String str;
		str = String.format("K%d", iNewCode);
		SetMName(str, 7);

		iNewCode = (GetINT(instWord.B3) >> 5) & 1;
		int iAppend = iNewCode;

		SetMName("K", 0);
		SetMName("K", 1);
		SetMName("K", 2);
		// Bit 4 picks the layout. When it is clear, the whole low nibble goes to slot 2. When it
		// is set, the nibble is halved into slot 1 and slot 2 is fixed at 2.
		if (((GetINT(instWord.B3) >> 4) & 1) == 0)
		{
			SetMValue(String.format("%d", (GetINT(instWord.B3) >> 4) & 1), 0);
			SetMValue(String.format("%d", 0), 1);
			SetMValue(String.format("%d", instWord.B3 & 0xf), 2);
		}
		else
		{
			SetMValue(String.format("%d", (GetINT(instWord.B3) >> 4) & 1), 0);
			SetMValue(String.format("%d", (instWord.B3 & 0xf) >> 1), 1);
			SetMValue(String.format("%d", 2), 2);
		}

		int iCurrIdx = 0;
 		iCurrIdx++;
		// Words 1 to 4 fill slots 3, 4, 8 and 9 in that order. Each step runs only if its word
		// exists, so a short list leaves later slots untouched.
		if (iCurrIdx < a_pInstWrd.size())
		{
			StringBuilder MNameBuf = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			INSTWORD instWord1 = a_pInstWrd.get(iCurrIdx);
			CreateOperand(instWord1, MNameBuf, MValueBuf);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 3);

			iCurrIdx++;
			if (iCurrIdx < a_pInstWrd.size())
			{
				INSTWORD instWord2 = a_pInstWrd.get(iCurrIdx);
				CreateOperand(instWord2, MNameBuf, MValueBuf);
				SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 4);

				iCurrIdx++;
				if (iCurrIdx < a_pInstWrd.size())
				{
					INSTWORD instWord3 = a_pInstWrd.get(iCurrIdx);
					CreateOperand(instWord3, MNameBuf, MValueBuf);
					SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 8);

					iCurrIdx++;
					if (iCurrIdx < a_pInstWrd.size())
					{
						INSTWORD instWord4 = a_pInstWrd.get(iCurrIdx);
						CreateOperand(instWord4, MNameBuf, MValueBuf);
						SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 9);

						iCurrIdx++;
						if (iCurrIdx < a_pInstWrd.size())
						{
							instWord = a_pInstWrd.get(iCurrIdx);
							iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
							// The append flag from bit 5 becomes 2 when the value in word 5
							// exceeds 255. It stays 0 when bit 5 is clear.
							if (iNewCode > 255 && iAppend > 0)
							{
								iAppend = 2;
							}
							// Both values are written in hex, so 300 becomes K12c.
							str = String.format("K%x", iNewCode);
							SetMValue(str, 6);

							str = String.format("K%x", iAppend);
							SetMValue(str, 5);
						}
					}
				}
			}
		}
	}
	
	/**
	 * In word 0's B3, bit 7 goes to slot 8's name and selects the short offset table. Bit 6
	 * multiplies the long offsets by 10. Bit 4 picks the slot 0 to 2 layout as in DecodePRINTV.
	 */
	void DecodeMRWX(ArrayList<INSTWORD> a_pInstWrd, int nCateg)
	{
		int iCurrentIndx = 0;
		INSTWORD instWord = a_pInstWrd.get(iCurrentIndx);
		int iCode = GetINT(instWord.B3);
		int iNewCode = (iCode >> 7) & 1;
		String str;
		str = String.format("K%d", iNewCode);
		SetMName(str, 8);

		int i10MMode = (iCode >> 6) & 1;
		SetMName("K", 0);
		SetMName("K", 1);
		SetMName("K", 2);
		if (((GetINT(instWord.B3) >> 4) & 1) == 0)
		{
			SetMValue(String.format("%d", (GetINT(instWord.B3) >> 4) & 1), 0);
			SetMValue(String.format("%d", 0), 1);
			SetMValue(String.format("%d", instWord.B3 & 0xf), 2);
		}
		else
		{
			SetMValue(String.format("%d", (GetINT(instWord.B3) >> 4) & 1), 0);
			SetMValue(String.format("%d", (instWord.B3 & 0xf) >> 1), 1);
			SetMValue(String.format("%d", 2), 2);
		}

		int nFunCode;
		iCurrentIndx++;
		if (iCurrentIndx < a_pInstWrd.size())
		{
			INSTWORD instWord1 = a_pInstWrd.get(iCurrentIndx);
			// Word 1's B2 is the function code that picks the start-address offset below, and B3
			// goes to slot 3.
			nFunCode = GetINT(instWord1.B2);
			str = String.format("K%d", GetINT(instWord1.B2));
			SetMValue(str, 4);
			str = String.format("K%d", GetINT(instWord1.B3));
			SetMValue(str, 3);

			iCurrentIndx++;
			if (iCurrentIndx < a_pInstWrd.size())
			{
				INSTWORD instWord2 = a_pInstWrd.get(iCurrentIndx);
				SetMName("K", 5);

				//The starting code varies with the function code.
				int nStrtCode = (GetINT(instWord2.B2) << 8) + GetINT(instWord2.B3);
				// The raw address is made one-based, then offset by function code. Category 26
				// knows codes 5 and 15 (no offset) and 6 and 16, while other categories know codes
				// 1 to 4. Unlisted codes get only the +1. For example, in a category other than
				// 26, code 3 with raw 99, bit 7 clear and bit 6 set gives 99 + 1 + 400000 =
				// 400100.
				if (nCateg == 26)
				{
					nStrtCode++;
					if (nFunCode == 5 || nFunCode == 15)
					{
						nStrtCode += 0;
					}
					else if (nFunCode == 6)
					{
						nStrtCode += iNewCode != 0 ? 4000 : (i10MMode != 0 ? 10 : 1) * 40000;
					}
					else if (nFunCode == 16)
					{
						nStrtCode += iNewCode != 0 ? 4000 : (i10MMode != 0 ? 10 : 1) * 40000;
					}
				}
				else
				{
					nStrtCode++;
					if (nFunCode == 1)
					{
						nStrtCode += 0;
					}
					else if (nFunCode == 2)
					{
						nStrtCode += iNewCode != 0 ? 1000 : (i10MMode != 0 ? 10 : 1) * 10000;
					}
					else if (nFunCode == 3)
					{
						nStrtCode += iNewCode != 0 ? 4000 : (i10MMode != 0 ? 10 : 1) * 40000;
					}
					else if (nFunCode == 4)
					{
						nStrtCode += iNewCode != 0 ? 3000 : (i10MMode != 0 ? 10 : 1) * 30000;
					}
				}
				
				str = new StringBuilder().append("").append(nStrtCode).toString();
				SetMValue(str, 5);

				iCurrentIndx++;
				if (iCurrentIndx < a_pInstWrd.size())
				{
					INSTWORD instWord3 = a_pInstWrd.get(iCurrentIndx);

					StringBuilder MNameBuf = new StringBuilder();
	                StringBuilder MValueBuf = new StringBuilder();
					CreateOperand(instWord3, MNameBuf, MValueBuf);
					SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 6);

					// For category 26, a word whose B1 low bits are 124 is shown as a K constant
					// in hex, replacing the operand set just above.
					if (nCateg == 26 && ((instWord3.B1 & 127) == 124))
					{
						iNewCode = (GetINT(instWord3.B2) << 8) + GetINT(instWord3.B3);
						String MValue = String.format("%X", iNewCode);
						SetMNameValue("K", MValue, 6);
					}

					iCurrentIndx++;
					if (iCurrentIndx < a_pInstWrd.size())
					{
						instWord = a_pInstWrd.get(iCurrentIndx);
						String MName, MValue;
						// Slot 7 takes a 124-type word as a decimal K constant, and any other word
						// goes through CreateOperand.
						if ((instWord.B1 & 127) == 124)
						{
							MName = "K";
							iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
							MValue = String.format("%d", iNewCode);
						}
						else
						{
							CreateOperand(instWord, MNameBuf, MValueBuf);
							MName = MNameBuf.toString();
							MValue = MValueBuf.toString();
						}
						SetMNameValue(MName, MValue,  7);

						iCurrentIndx++;
						if (iCurrentIndx < a_pInstWrd.size())
						{
							instWord = a_pInstWrd.get(iCurrentIndx);
							CreateOperand(instWord, MNameBuf, MValueBuf);
							SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 9);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Word 0's B3 gives three K values: bits 7 and 6 go to slot 3, bits 5 and 4 to slot 4, and bit
	 * 0 to slot 5. Words 1 to 4 then fill slots 0, 6, 1 and 2, stopping at the end of the list.
	 */
	void DecodeAEX(ArrayList<INSTWORD> a_pInstWrd)
	{
		int iCurrentIndx = 0;
		INSTWORD instWord = a_pInstWrd.get(iCurrentIndx);
		int iCode = GetINT(instWord.B3);
		int iNewCode = (iCode >> 6) & 3;
		String str = String.format("K%d", iNewCode);
		SetMValue(str, 3);
		iNewCode = (GetINT(instWord.B3) >> 4) & 3;
		str = String.format("K%d", iNewCode);
		SetMValue(str, 4);
		iNewCode = (GetINT(instWord.B3)) & 1;
		str = String.format("K%d", iNewCode);
		SetMValue(str, 5);

		iCurrentIndx++;
		if (iCurrentIndx < a_pInstWrd.size())
		{
			INSTWORD instWord1 = a_pInstWrd.get(iCurrentIndx);
			StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
			CreateOperand(instWord1, MNameBuf, MValueBuf);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);

			iCurrentIndx++;
			if (iCurrentIndx < a_pInstWrd.size())
			{
				INSTWORD instWord2 = a_pInstWrd.get(iCurrentIndx);
				CreateOperand(instWord2, MNameBuf, MValueBuf);
				SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 6);

				iCurrentIndx++;
				if (iCurrentIndx < a_pInstWrd.size())
				{
					INSTWORD instWord3 = a_pInstWrd.get(iCurrentIndx);
					String MName, MValue;
					// Words 3 and 4 accept a 124-type word as a decimal K constant, so B2 0x01
					// with B3 0x2C gives K 300.
					if ((instWord3.B1 & 127) == 124)
					{
						MName = "K";
						iNewCode = (GetINT(instWord3.B2) << 8) + GetINT(instWord3.B3);
						MValue = String.format("%d", iNewCode);
					}
					else
					{
						CreateOperand(instWord3, MNameBuf, MValueBuf);
						MName = MNameBuf.toString();
						MValue = MValueBuf.toString();
					}
					SetMNameValue(MName, MValue, 1);

					iCurrentIndx++;
					if (iCurrentIndx < a_pInstWrd.size())
					{
						instWord3 = a_pInstWrd.get(iCurrentIndx);
						if ((instWord3.B1 & 127) == 124)
						{
							MName = "K";
							iNewCode = (GetINT(instWord3.B2) << 8) + GetINT(instWord3.B3);
							MValue = String.format("%d", iNewCode);
						}
						else
						{
							CreateOperand(instWord3, MNameBuf, MValueBuf);
							MName = MNameBuf.toString();
							MValue = MValueBuf.toString();
						}
						SetMNameValue(MName, MValue, 2);
					}
				}
			}
		}
	}
}
