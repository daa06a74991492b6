/*
 * Turns ladder object code back into text. MnemoBuilder walks pObjCode three bytes per word, sizes
 * each instruction with GetInstWordCnt, gathers its words and hands them to OperandMapper, which
 * finds the table row with GetInstIdx and fills the shared operand list m_vOprInfo through the Set
 * and Decode methods according to the row's category. MnemoBuilder joins mnemonic and operands
 * into vInstList, records start addresses in vAddNum and table rows in m_vInstIndex, and then
 * calls ArrGridBuilder. ArrGridBuilder places each row on the vArrGrid cell grid, using m_vBlkInfo
 * as a stack of open blocks that SetBlock, GetBlkInfo and the Update methods push, peek, merge and
 * pop. The fields m_iInstCnt, m_nInstIdx and InstMnemo carry the current instruction between these
 * calls, so the calls must run in that order, one instruction at a time.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

/*
 * Decompiler that decodes ladder object code into instruction words, operand
 * names and operand values.
 */
public class RevCompiler extends LadCompiler {
	/** constant indicating maximum limitation for ACON */
	final int	MAX_LIMT_ACON		=4;

	/**
	 * Floats at or beyond these two bounds are printed by CreateOperandIBox with %.7G, which gives
	 * exponent form; smaller magnitudes use Float's plain text form. REAL_CUST_MIN is the negative
	 * counterpart of REAL_CUST_MAX.
	 */
	final static float REAL_CUST_MAX=10000000.0f;
	final static float REAL_CUST_MIN=-10000000.0f;

	/** index of the current instruction */
	short m_nInstIdx=-1;
	/** buffer variable for storing instruction mnemonic name */
	String InstMnemo=null;
	/** number of i-boxes in the ladder program */
	short m_usIboxCnt=0;
	/** vector for storing I-box block information */
	VInstIndex  m_vInstIndex=new VInstIndex();
	/** vector for storing Block information */
	VBlockInfo m_vBlkInfo=new VBlockInfo();

	/**
	 * Constructor for decompiler.
	 *
	 * @param a_pLadData is pointer to the ladder data object.
	 */

	RevCompiler(LadderData a_pLadData)
	{
		super(a_pLadData);
	}

	/**
	 * Checks if instruction is editable or not. There are some instruction require no
	 * editing in ladder program and thus tagged as non editable
	 *
	 * @param  nB1  is First instruction byte
	 * @param  nB2  is Second instruction byte
	 * @return      -true if in-editable else false
	 *
	 */
	boolean IsNonEditable(byte nB1, byte nB2)
	{
	   // Starts from true and clears it only where the byte pair does not match. A low-seven-bit
	   // nB1 of 127 with nB2 19 stays true; 127 with nB2 1 to 18 stays true except nB2 11; a
	   // low-seven-bit nB1 of 24 stays true; every other pair is false. The top bit of nB1 is
	   // masked off, so 0xFF and 0x7F behave alike. nB2 is compared as a signed byte, so values of
	   // 0x80 and above give false. Example: (0xFF, 11) gives false and (0x7F, 12) gives true.
	   boolean bResult=true;
	   if ( ((nB1 & 0x7f) ==127) && (nB2==19) ) {
		 ;
	   }else if ( ((nB1 & 0x7f)==127 && nB2>=1 && nB2 <=18  ) ) {
			if ( nB2==11 )
			{
				bResult=false;
			}
	   } else if ( ((nB1 & 0x7f)==24) ) { // Key as operand
		   ;
	   } else {
			bResult=false;
	   }
	   return bResult;
	}

	/**
	 * Returns number of instruction words(No. of Bytes).
	 *
	 * @param  nB1  is First instruction byte
	 * @param  nB2  is Second instruction byte
	 * @param  nB3  is Third instruction byte
	 * @param  nIdx indicates the point where compiler left compiling the word
	 * @return  the No. of bytes words pertaining to a particular instruction.
	 *
	 */
	int GetInstWordCnt(byte nB1, byte nB2, byte nB3, int nIdx)
	{
		// The default size is three words. nIdx is the byte offset just past the first word, so
		// pObjCode[nIdx] is the first byte of the second word; the fixed offsets used below (+1,
		// +2, +5, +14) therefore reach into the following words.
		int nCnt=3;

		if ((nB1 & 0x7f)==24) // means Operator is having K operand
		{
		   // Counts consecutive words whose first byte has low seven bits 24, starting with this
		   // one: each pass checks the word at nIdx and moves three bytes on, stopping at the
		   // first other word or at the end of pObjCode. The count is capped at 4. Example: two
		   // such words followed by something else give 2; four or more in a row give 4.
		   nCnt=0;
		   do  {
				nCnt++;
				if ( nCnt==4)
				  break;
				// Continue while the next instruction word is still a K operand
				if ( nIdx < m_pLadData.pObjCode.length ) {
					byte b=(byte)(m_pLadData.pObjCode[nIdx]&0xff);
					nIdx+=3;
					if ( (b&0x7f) != 24)
						break;
				} else {
					break;
				}
		   } while (true);
		} else if ( (nB1&0x7f)==127) {
			// For a low-seven-bit nB1 of 127, nB2 selects the size. Cases 1 to 5 take nB3 as the
			// count unless it is zero, when a fixed default for that case applies; 6, 7, 9, 10,
			// 13, 17 and 18 are fixed; 8, 12 and 15 read a byte count from the program and add
			// fixed words; 19 reads a 12-bit count. Any other nB2 keeps the default of 3.
			switch(GetINT(nB2)) {
				case 1:
						if(GetINT(nB3)!=0) 	{
							nCnt=GetINT(nB3);
						} else {
							nCnt=52;
						}
						break;
				case 2:
						if(GetINT(nB3)!=0) 	{
							nCnt=GetINT(nB3);
						} else {
							nCnt=68;
						}
						break;
				case 3:
						if(GetINT(nB3)!=0) 	{
							nCnt=GetINT(nB3);
						} else {
							nCnt=69;
						}
						break;
				case 4:
						if(GetINT(nB3)!=0) 	{
							nCnt=GetINT(nB3);
						} else {
							nCnt=54;
						}
						break;
				case 5:
						if(GetINT(nB3)!=0) 	{
							nCnt=GetINT(nB3);
						} else {
							nCnt=2;
						}
						break;
				case 6:
						nCnt=7;
						break;
				case 7:
						nCnt=9;
						break;
				case 8:
						// data byte count, rounded up to words
						nCnt=m_pLadData.pObjCode[nIdx+14]&0xff;
						if ( (nCnt % 2) != 0 ) {
							nCnt=(nCnt/2) +1;
						} else {
							nCnt=nCnt/2;
						}
						// The byte count at nIdx+14 is rounded up to whole two-byte units before
						// the six words are added. Example: a count of 5 gives 3 + 6 = 9 words; a
						// count of 4 gives 2 + 6 = 8.
						nCnt+=6;
						break;
				case 9:
						nCnt=5;
						break;
				case 10:
						nCnt=4;
						break;
				case 12:
						// data byte count, rounded up to words
						nCnt=m_pLadData.pObjCode[nIdx+5]&0xff;
						if ( (nCnt % 2) != 0 ) {
							nCnt=(nCnt/2) +1;
						} else {
							nCnt=nCnt/2;
						}
						// Same rounding with the count taken from nIdx+5 and three extra words.
						// Example: 7 bytes give 4 + 3 = 7 words.
						nCnt+=3;
						break;
				case 13:
				case 17:
				case 18:
						nCnt=6;
						break;
				case 15:
						// data byte count, rounded up to words
						nCnt=m_pLadData.pObjCode[nIdx+2]&0xff;
						if ( (nCnt % 2) != 0 ) {
							nCnt=(nCnt/2) +1;
						} else {
							nCnt=nCnt/2;
						}
						// Same rounding with the count at nIdx+2 and two extra words. Example: 3
						// bytes give 2 + 2 = 4 words; a count of 0 gives 2.
						nCnt+=2;
						break;
				case 19:
						// 12-bit word count taken from the next two bytes
						nCnt=(m_pLadData.pObjCode[nIdx+1]&0x0f)<<8;
						// The low nibble of the byte at nIdx+1 is the high part, the byte at
						// nIdx+2 the low part, and 3 is added. Example: bytes 0x12 and 0x05 give
						// (0x2 << 8) + 5 + 3 = 520 words.
						nCnt=nCnt + (m_pLadData.pObjCode[nIdx+2]&0xff) + 3;
						break;
			}//end of switch
		 }//end of if
		return nCnt;
	}

	/**
	 * Find the memory type of the operand value.
	 *
	 * @param  a_iNewCode  is New INST code.
	 * @param  a_strMName  is string of operand name.
	 * @return the operand address without the memory type bits
	 */
	int GetMemType(int a_iNewCode, StringBuilder a_strMName)
	{
		String cMName;
		// Clears a_strMName first so a reused buffer holds only the new prefix. The tests run from
		// the longest leading bit pattern to the shortest, and the order matters because a code
		// matching an early pattern also matches later ones: 0xFE05 would pass the 0xF000 test
		// too. Example: 0xF00A fails the first four masks, matches 0xF000, gets prefix M and
		// returns 0x00A, which CreateOperand prints in octal as 12.
		a_strMName.delete(0, a_strMName.length());

		if( 0xFE00 == (a_iNewCode&0xFE00) )
		{		//special register
			cMName = "SP";
			a_iNewCode &= 0x01FF;
		}
		else if( 0xFD00 == (a_iNewCode&0xFD00) )
		{		//counter current value
			cMName = "C";
			a_iNewCode &= 0x00FF;
		}
		else if( 0xFC00 == (a_iNewCode&0xFC00) )
		{		//timer current value
			cMName = "T";
			a_iNewCode &= 0x00FF;
		}
		else if( 0xF800 == (a_iNewCode&0xF800) )
		{		//step
			cMName = "S";
			a_iNewCode &= 0x03FF;
		}
		else if( 0xF000 == (a_iNewCode&0xF000) )
		{		//internal relay
			cMName = "M";
			a_iNewCode &= 0x07FF;
		}
		else if( 0xE800 == (a_iNewCode&0xE800) )
		{		//output relay
			cMName = "Q";
			a_iNewCode &= 0x03FF;
		}
		else if( 0xE000 == (a_iNewCode&0xE000) )
		{		//input relay
			cMName = "I";
			a_iNewCode &= 0x03FF;
		}
		else if( 0xD000 == (a_iNewCode&0xD000) )
		{		//global output relay
			cMName = "GQ";
			a_iNewCode &= 0x07FF;
		}
		else if( 0xC000 == (a_iNewCode&0xC000) )
		{		//global input relay
			cMName = "GI";
			a_iNewCode &= 0x07FF;
		}
		else if( 0x8000 == (a_iNewCode&0x8000) )
		{		//potential relay
			cMName = "P";
			a_iNewCode &= 0x3FFF;
		}
		else
		{		//Data register
		 	// Codes below 0x8000 reach this branch and keep all their bits, so R addresses range
		 	// over 0 to 0x7FFF.
		 	cMName = "R";
		} //end if

		a_strMName.append(cMName);
		// Returns the address with the area bits stripped by the mask of the matching branch; the
		// prefix leaves through a_strMName. Example: 0xE00F returns 0x00F with prefix I.
		return a_iNewCode;
	}

	/**
	 * Find the memory type of the operand value of I-Box and constructs the conversion format string to
	 * be used for constructing the operand name in required format.
	 *
	 * Some of the operand will be Octal, some will Hex and some Decimal. This methods creates the
	 * data type Format in the output parameter a_cConvFormat to get the value in one of the above
	 * named format.
	 *
	 * @param  iCode			is the Operand Code of i-box
	 * @param  a_cMName			is object of type StringBuilder to hold operand name.
	 * @param  a_cConvFormat	is object of type StringBuilder to hold constructed format for
	 *                           converting operand value to required display format.
	 * @return is a boolean indicating if operand is Bit-Move operand or not,
	 * 			TRUE ==> Is Bitmove operator
	 * 			FALSE ==> Not a Bitmove operand
	 */
	boolean GetMemTypeIBox(int iCode, StringBuilder a_cMName, StringBuilder a_cConvFormat)
	{
		// Both output buffers are emptied first. The default format is octal (%o), so every case
		// that sets only a prefix prints its value in octal; cases 20, 21, 24 and 28 switch to
		// decimal or upper-case hex. An iCode outside the listed cases leaves strMem null, and
		// StringBuilder.append then writes the four characters null.
		a_cMName.delete(0, a_cMName.length());
		a_cConvFormat.delete(0, a_cConvFormat.length());

		String strMem=null;
		String strFormat="%o";
		boolean bBPB=false;//IsBitMove Operand?

		switch( iCode )
		{
			case 20: strMem = "L"; strFormat="%d"; break; 	//long word, displayed in decimal
			case 21: strMem = "X"; strFormat="%X"; break; 	//extend data register
			case 24: strMem = "K"; strFormat="%X"; break; 	//constant
			case 28: strMem = "F"; strFormat="%X"; break; 	//float constant value, displayed in Hex
			case 22: strMem = "SP";break; 	//Special Register
			case 27: strMem = "B"; bBPB=true; break; 	//Bitmove operand
			case 29: strMem = "PB";bBPB=true; break; 	//Bitmove operand

			case 8:	strMem = "I"; break;	//input relay
			case 9:	strMem = "Q"; break;	//output relay
			case 10: strMem= "M"; break;	//internal relay
			case 12: strMem= "S"; break;	//step
			case 13: strMem= "T"; break;	//timer
			case 14: strMem= "C"; break;	//count
			case 15: strMem= "GI"; break;	//global input relay
			case 16: strMem= "GQ";	break;	//global output relay
			case 17: strMem= "R"; break;	//data register
			case 19: strMem= "P"; break;	//potential relay
		}
		a_cMName.append(strMem);
		a_cConvFormat.append(strFormat);

		// Only codes 27 and 29 return true, which makes CreateOperandIBox split the value into a
		// word address and a bit number.
		return bBPB;
	}

	/**
	 * Create operand of I-Box. Operand values can be either i-Box or Operator Box.
	 * So we have to follow the convention based on if operator, presence of separate E-Code etc.
	 *
	 * @param  a_pInstWrd is Pointer to the Instruction
	 * @param  a_strMName is string of operand name
	 * @param  a_strMValue is string of operand value
	 * @param  iCurrIdx	=> Index of current instruction box in the instruction vector
	 * @param  nOprdIdx => Index of current operand	in the Operand vector
	 */
	void CreateOperandIBox(ArrayList<INSTWORD> a_pInstWrd, StringBuilder a_strMName, StringBuilder a_strMValue, int iCurrIdx, int nOprdIdx)
	{
		//oprCode takes operand code
		int		oprCode;
		// Reads three consecutive words starting at iCurrIdx: the first word's B3 picks the
		// operand kind through GetMemTypeIBox, the second word's B2 and B3 supply the low 16 bits,
		// the third word's the high 16 bits. The caller must leave two words after iCurrIdx, since
		// ArrayList.get throws IndexOutOfBoundsException otherwise.
		long	lValue=0;
		int		iCurrentIndx=iCurrIdx;
		boolean	bKOprnd, bBPB,bFloatOprnd=false;
		INSTWORD instWord = a_pInstWrd.get(iCurrentIndx);
		StringBuilder a_strConvType=new StringBuilder();
		bBPB=GetMemTypeIBox(instWord.B3,a_strMName,a_strConvType);
		oprCode=(int)instWord.B3;
		if(oprCode==24)
			bKOprnd= true;
		else
			bKOprnd=false;

		if(oprCode==28)
			bFloatOprnd= true; //Set if operand is a Floating point No.
		else
			bFloatOprnd=false;

		iCurrentIndx++;
		instWord = a_pInstWrd.get(iCurrentIndx);//Next Operand

		/* Take the Operand Value: low word, then high word */
		lValue=(GetINT(instWord.B2)<<8)+GetINT(instWord.B3);
		iCurrentIndx++;
		instWord = a_pInstWrd.get(iCurrentIndx);//Next Operand
		// Example: a second word of 0x0005 and a third word of 0x0001 give lCode 0x10005, which is
		// 65541.
		long lCode = (((long)((GetINT(instWord.B2)<<8)+GetINT(instWord.B3))) << 16) + lValue;

		String strMValue=null;
		String strKValue = null;
		// Bit-move layout: the low four bits are the bit number and the remaining bits the word
		// address in the chosen base. Example: lCode 0x53 with the octal format becomes address 5
		// and bit 3, so the value is 5.3 and the name slot holds B or PB.
		if ( bBPB ) {
			// Calculate the Kxx value
			lValue = lCode&0xf;
			strKValue = String.format("%d",lValue); // Format it as Decimal number
			// Right shift the BPB value by 4 bits and convert to the needed base
			lCode = lCode>>4;
			strMValue = String.format(a_strConvType.toString(), lCode);
			strMValue+="."+strKValue;

		} else {
			// The float path is taken only when the operand code is 28 and m_nInstIdx, set
			// beforehand by OperandMapper, is 302, 304 or 306; for any other instruction a code-28
			// operand is printed with the upper-case hex format chosen by GetMemTypeIBox.
			if (bFloatOprnd &&
					( (m_nInstIdx == 302) ||
						(m_nInstIdx==304) ||
						(m_nInstIdx==306)
					) ) {
				/* float operand, get floating-point value from the operand's code */
				float fValue = Float.intBitsToFloat((int) lCode);
				// large values are shown in exponent form
				if(fValue >= REAL_CUST_MAX || fValue <= REAL_CUST_MIN)
				{
					// Example: bits 0x4B3C614E are 12345678.0, which reaches REAL_CUST_MAX, so
					// %.7G prints 1.234568E+07.
					strMValue=String.format("%.7G",fValue);
				}
				else
				{
					String.format("%.7g", fValue);
					// String.valueOf prints the shortest text that reads back as the same float,
					// e.g. 1.5 from bits 0x3FC00000.
					strMValue=String.valueOf(fValue);
				}
			} else if(bKOprnd && IsDecFormatReq(m_nInstIdx,(int)nOprdIdx) ) {
				strMValue = String.format("%d", lCode); // Format it as Decimal number
			} else {
				strMValue = String.format(a_strConvType.toString(), lCode);
			}
		}

		// The value is appended without clearing a_strMValue, so every caller passes a fresh
		// buffer for each operand, as the IBOX decoders do.
		a_strMValue.append(strMValue);
	 }


	/* Function to check if the Instruction Operand has to be displayed in Decimal Format */
	boolean IsDecFormatReq(int nInstIdx, int nOprndIdx)
	{
		// A pure lookup on the table row and the operand position; nothing is read from the object
		// code. Operand 0 is decimal for the widest set of rows, and the later rules add other
		// positions for single rows. Every rule sets the same true value, so their order does not
		// change the result. Example: (328, 1) is true, (328, 2) false; (343, 3) is true through
		// its own rule, while (343, 0) is already caught by the 332 to 343 range.
		boolean bDecFormatReq=false;

		if ((nInstIdx == 307 || nInstIdx == 313 || nInstIdx == 314 || nInstIdx == 315 || nInstIdx == 317 || nInstIdx == 318 ||
				nInstIdx == 322 || nInstIdx == 323 || nInstIdx == 329 || nInstIdx == 344 ||
				(310 <= nInstIdx && nInstIdx <= 312) || (325 <= nInstIdx && nInstIdx <= 327) ||
				(332 <= nInstIdx && nInstIdx <= 343)
				|| nInstIdx == 296) && nOprndIdx == 0)
			bDecFormatReq = true;

		else if ((nInstIdx == 330 || nInstIdx == 331 || nInstIdx == 308 ||
				nInstIdx == 309) &&
				(nOprndIdx == 0 || nOprndIdx == 4))
			bDecFormatReq = true;

		else if ((nInstIdx == 316 || nInstIdx == 321 || nInstIdx == 319)
				&& (nOprndIdx == 0 || nOprndIdx == 5))
			bDecFormatReq = true;

		else if (nInstIdx == 328 && (nOprndIdx == 0 || nOprndIdx == 1)) bDecFormatReq = true;

		else if (nInstIdx == 343 && (nOprndIdx == 2 || nOprndIdx == 3 || nOprndIdx == 4))
			bDecFormatReq = true;

		else if ((nInstIdx == 335 || nInstIdx == 334) &&
				(nOprndIdx >= 2 && nOprndIdx <= 6)) bDecFormatReq = true;

		else if ((nInstIdx == 337 || nInstIdx == 336 ||
				nInstIdx == 340) &&
				(nOprndIdx >= 2 && nOprndIdx <= 4)) bDecFormatReq = true;

		else if (nInstIdx == 333 && (nOprndIdx == 2)) bDecFormatReq = true;

		else if (nInstIdx == 341 && (nOprndIdx == 2 || nOprndIdx == 4))
			bDecFormatReq = true;

		else if (nInstIdx == 342 && (nOprndIdx == 2 || nOprndIdx == 4 || nOprndIdx == 5))
			bDecFormatReq = true;

		else if ((nInstIdx == 376 ||
				nInstIdx == 377 || nInstIdx == 378 || nInstIdx == 379)
				&& (nOprndIdx == 0 || nOprndIdx == 2)) bDecFormatReq = true;

		else if ((nInstIdx == 380 ||
				nInstIdx == 381 || nInstIdx == 382)
				&& (nOprndIdx == 0)) bDecFormatReq = true;

		else if (nInstIdx == 285 && (nOprndIdx == 1 || nOprndIdx == 3 || nOprndIdx == 5 || nOprndIdx == 7))
			bDecFormatReq = true;

		else if (nOprndIdx == 0 && (nInstIdx == 320 || nInstIdx == 324))
			bDecFormatReq = true;

		else if (nOprndIdx == 3 && nInstIdx == 286)
			bDecFormatReq = true;

		else if ((nOprndIdx == 1 || nOprndIdx == 2) && nInstIdx == 287)
			bDecFormatReq = true;

		return bDecFormatReq;
	}

	/**
	 * Creates operand for various instructions other than BOX200 and BOX300 instructions.
	 *
	 * @param  a_pInstWrd is Pointer to the Instruction
	 * @param  a_strMName is string of operand name
	 * @param  a_strMValue is string of operand value
	 */
	void CreateOperand(INSTWORD a_pInstWrd, StringBuilder a_strMName, StringBuilder a_strMValue)
	{
	   a_strMName.delete(0, a_strMName.length());
	   a_strMValue.delete(0, a_strMValue.length());
	   int iNewCode = (GetINT(a_pInstWrd.B2)<<8)+GetINT(a_pInstWrd.B3);
	   iNewCode = GetMemType(iNewCode, a_strMName);
	   a_strMValue.append(String.format("%o",iNewCode));

	}

	/**
	 * Initialize operand information.
	 *
	 * @param  a_iCount is number of operand entries to create
	 */
	void InitOprInfo(int a_iCount)
	{
		// Places a fresh OPRINFO at each index from 0 to a_iCount - 1 so the Set methods have an
		// entry to write into; a count of zero or less adds nothing. MnemoBuilder calls it with
		// the instruction's word count, and some OperandMapper cases call it again with a larger
		// count.
		OPRINFO oprInfo;
		for(int iIdx=0;iIdx<a_iCount;iIdx++) {

			oprInfo=new OPRINFO();
			m_vOprInfo.SetNew(iIdx,oprInfo);

		}
	}

	/**
	 * Get index of instruction in the the instruction vector which contains instruction mnemonics and their
	 * op-codes. The input INSTWORD array List must represent all the tokens of a specific instruction
	 * from above.
	 * This method examines all the tokens of the specific instruction and determines the index of the instruction
	 * in INST_INFO vector. The determined index value will give the instruction a mnemonic name.
	 *
	 * @param  a_instWrd is INST vector list.
	 * @return		index of instruction
	 */
	int GetInstIdx(ArrayList<INSTWORD> a_instWrd)
	{
		// Returns the first row of pInstInfo, scanning upward from a start row, whose m_byOpCode
		// equals a code taken from the words, subject to the skip rules below. A result of 383
		// means no row matched, which OperandMapper turns into -1. The start row is 0 except for
		// the B2 19 form, where the data code selects a start of 279 or later.
		int iInstIdx  = 0;
		int iCode;
		boolean bNewInst = false;
		boolean bTCInst  = false;

		INSTWORD instWrd=a_instWrd.get(0);
		/* Process for E-DT instruction */
		if ( ((instWrd.B1 & 0x7f) == 127) && ((instWrd.B2 == 19) )) {

			// For this form the selector sits in word 2: its 16-bit code picks the start row by
			// range, and its B3 alone is the opcode searched for. Example: a data code of 0x0190
			// (400) starts the scan at row 285 and looks for opcode 0x90. Codes outside the listed
			// ranges, such as 650, keep the start row 279. From here on instWrd is word 2, so the
			// tests below read word 2's bytes.
			instWrd=a_instWrd.get(2);

			/* Get the last code of the E-DT instruction as the new Code of it */
			int iDataCode=(GetINT( instWrd.B2) << 8) + GetINT(instWrd.B3);
			iInstIdx  = 279;
			iCode	  = GetINT( instWrd.B3);

			if ( (iDataCode >= 200) && (iDataCode <= 299) )

				iInstIdx = 279 ;

			else if ( (iDataCode >= 300) && (iDataCode <= 399) )

				iInstIdx  = 281;

			else if ( (iDataCode >= 400) && (iDataCode <= 499) )

				iInstIdx  = 285;

			else if ( (iDataCode >= 500) && (iDataCode <= 599) )

				iInstIdx  = 294;

			else if ( (iDataCode >= 700) && (iDataCode <= 799) )

				iInstIdx  = 307;

			else if ( (iDataCode >= 1000) && (iDataCode <= 1999) )

				iInstIdx  = 332;

			else if ( (iDataCode >= 2000) && (iDataCode <= 2099) )

				iInstIdx  = 345;

			else if ( (iDataCode >= 2100) && (iDataCode <= 2199) )

				iInstIdx  = 376;

		} else if( 0xE1 == GetINT(instWrd.B1)&& !((instWrd.B1&0x7f) == 0x7f) ) {
			//The I-Box exists
			iCode = GetINT( instWrd.B1) & 0x7f;
		} else {
			// Both this path and the 0xE1 path above take the low seven bits of B1 as the code to
			// search for.
			iCode	  = GetINT( instWrd.B1) & 0x7f;  // Operator code
		}

		// A code of 0x7F switches to the extended form: the searched code becomes B2, and bNewInst
		// lets the scan pass over the first matching row for some codes.
		if ( 0x7F == iCode ) {	//new instruction
			iCode = GetINT( instWrd.B2);
			bNewInst = true;
		}

		// Each matching row is checked against three rules in order. A first match in rows 0 to 42
		// for codes 31 to 36 whose B2 is 0xFC or 0xFD is passed over once through bTCInst, so a
		// later row with the same opcode is chosen. Otherwise a plain code stops at the match. An
		// extended code outside 1 to 14, 17 to 18 and 112 to 120 also stops there; one inside
		// those ranges skips its first match and stops at the second.
		do  {
			if ( iCode == GetINT( m_pLadData.pInstInfo[iInstIdx].m_byOpCode) ) {
				 int i=(GetINT(instWrd.B2) << 8) + GetINT(instWrd.B3);
				// operand is a timer or counter current value
				if ( (0 <= iInstIdx) && (iInstIdx <= 42) && !bTCInst && ( 31 <= iCode) && (iCode <= 36)
						&& 0xFC <= GetINT(instWrd.B2) && GetINT(instWrd.B2) <= 0xFD )
				{
					// 0xFC and 0xFD are the high bytes that GetMemType maps to T and C, so
					// operands of those two areas select the later row.
					bTCInst = true;
				}
				else if ( !bNewInst )
				{
					break;
				}
				else if ( !(((1 <= iCode && iCode <= 14) || (17 <= iCode && iCode <= 18)) || ((112 <= iCode) && (iCode <= 120))) )
				{
					break;
				}
				else
				{
					// skip the first match for these new instruction codes
					bNewInst = false;
				}
            }
		} while (++iInstIdx < 383);

		// When nothing matches, the loop leaves iInstIdx at 383, one past the last row scanned.
		return iInstIdx;
	}

	/**
	 * Set mnemonic name operand.
	 *
	 * @param	a_strVal is string of operand name to be mapped
	 * @param	a_iIndex		is  index of operand
	 */
	void SetMName(String a_strVal, int a_iIndex)
	{
		// Writes only the name of entry a_iIndex and leaves its value untouched, which lets
		// decoders set the name and the value of one slot in separate steps.
		OPRINFO oprInfo = m_vOprInfo.GetNew(a_iIndex);
		oprInfo.MName=new String(a_strVal);
	}

	/**
	 * Set operand.
	 *
	 * @param  a_strVal  is string of operand
	 * @param	a_iIndex	is  index of operand
	 */
	void SetMValue(String a_strVal, int a_iIndex)
	{
		// Writes only the value of entry a_iIndex, keeping a name set earlier, for example the K
		// names set before the bit fields are decoded.
		OPRINFO oprInfo = m_vOprInfo.GetNew(a_iIndex);
		oprInfo.MValue=new String(a_strVal);
	}


	/**
	 * Set operand name/mnemonic and operand.
	 *
	 * @param	a_strName	is string of operand name
	 * @param	a_strVal	is string of operand value
	 * @param	a_iIndex	is index pointing to the index in Operand Vector
	 */
	void SetMNameValue(String a_strName, String a_strVal, int a_iIndex)
	{
		// Sets name and value of one entry together; used after CreateOperand or
		// CreateOperandIBox, whose buffers hold both.
		OPRINFO oprInfo = m_vOprInfo.GetNew(a_iIndex);
		oprInfo.MName=new String(a_strName);
		oprInfo.MValue=new String(a_strVal);
	}

	/**
	 * Decode PRINT V instruction.
	 *
	 * @param  a_pInstWrd is pointer to INSTWORD.
	 */
	void DecodePRINTV_old(ArrayList<INSTWORD> a_pInstWrd)
	{
       // Splits word 0's B3 into three constant names: bits 7 to 6 name slot 5, bit 5 names slot 3
       // and bits 2 to 0 name slot 0. Example: B3 0xA5 gives K2, K1 and K5.
       INSTWORD instWord;

       instWord = a_pInstWrd.get(0);
       //* high two bits
       int iCode = GetINT(instWord.B3);
       int iNewCode = (iCode >> 6) & 3;
       String strName = String.format("K%d", iNewCode );
	   SetMName(strName,5);

       //* bit 5
       iNewCode = (GetINT(instWord.B3) >> 5 ) & 1;
	   strName = String.format("K%d", iNewCode);
       SetMName(strName,3);

       //* low three bits
       iCode = instWord.B3 & 7;
       iNewCode = iCode;
	   strName = String.format("K%d", iNewCode);
       SetMName(strName,0);

       //* new instruction part
       int iCurrIdx=0;
       // Each later word is decoded only if it exists, so a short list leaves the remaining slots
       // as InitOprInfo made them. Words 1 to 4 become memory operands in slots 1, 2, 6 and 7.
       iCurrIdx++;
       if (iCurrIdx < a_pInstWrd.size() )
       {
      	 StringBuilder MNameBuf  = new StringBuilder();
      	 StringBuilder MValueBuf = new StringBuilder();

      	 instWord = a_pInstWrd.get(iCurrIdx);
		 CreateOperand(instWord, MNameBuf, MValueBuf);
		 SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1);

       	 iCurrIdx++;
         if (iCurrIdx < a_pInstWrd.size() ) {

       	   instWord = a_pInstWrd.get(iCurrIdx);
		   CreateOperand(instWord, MNameBuf, MValueBuf);
		   SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 2);

		   iCurrIdx++;
           if ( iCurrIdx < a_pInstWrd.size() ) {

	         instWord = a_pInstWrd.get(iCurrIdx);
	         CreateOperand(instWord, MNameBuf, MValueBuf);
	         SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 6);

	         iCurrIdx++;
             if ( iCurrIdx < a_pInstWrd.size() ) {

	           instWord = a_pInstWrd.get(iCurrIdx);
	           CreateOperand(instWord, MNameBuf, MValueBuf);
			   SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 7);

		       iCurrIdx++;
		       if( iCurrIdx < a_pInstWrd.size() ) {

		    	  instWord = a_pInstWrd.get(iCurrIdx);
			       // Word 5 fills only the value of slot 4: a word with B1 & 0x7F equal to 124 is
			       // shown as a decimal K constant, any other as a lower-case hex K constant.
			       if ( (instWord.B1&0x7f) == 124 ) {
					   strName = String.format("K%d", (GetINT(instWord.B2)<<8)+GetINT(instWord.B3));
			       } else {
					   strName = String.format("K%x", (GetINT(instWord.B2)<<16)+GetINT(instWord.B3));
			       }
			       SetMValue(strName,4);
		       }
           }
	       }
       }
       }
	}

	/**
	 * Decode IBOX200 operands and save them to the operand vector.
	 *
	 * @param  a_instWord is pointer to INST vector list.
	 * @param  nSize is number of operands to decode.
	 */
	void DecodeIBOX200(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		// Operands sit three words apart with the first at word 4; words 0 to 3 are not read here.
		// Operand k is built by CreateOperandIBox from words 4+3k to 6+3k and stored in slot k.
		// Example: nSize 2 reads words 4 to 6 into slot 0 and 7 to 9 into slot 1. The loop stops
		// early when word 4+3k does not exist.
		m_vOprInfo.ensureCapacity(nSize);
		INSTWORD instword ;

		int iCurrIdx=0;
		// Skip the first instruction word
		iCurrIdx+=1;
		instword = a_instWord.get(iCurrIdx);

		for(int nIdx=0;nIdx<nSize;nIdx++)	{
			if (iCurrIdx + 3 < a_instWord.size() )	{
				// Each operand takes three instruction words
				iCurrIdx+=3;
				instword=a_instWord.get(iCurrIdx);
			}else
				break;

			StringBuilder MNameBuf  = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf,iCurrIdx,nIdx);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
		}
	}

	/**
	 * Decode IBOX300 operands and save them to the operand vector.
	 *
	 * NOTE: The logic is the same as i-box 200 decoding.
	 *
	 * @param  a_instWord is pointer to INST vector list.
	 * @param  nSize is number of operands to decode.
	 */
	void DecodeIBOX300(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		// Same walk as DecodeIBOX200: the type word of operand k is word 4+3k, the result goes to
		// slot k and the loop stops when that word is missing. OperandMapper uses it for 1 or 3
		// operands.
		m_vOprInfo.ensureCapacity(nSize);

		INSTWORD instword ;
		int iCurrIdx=0;

		iCurrIdx+=1;
		instword = a_instWord.get(iCurrIdx);

		for(int nIdx=0;nIdx<nSize;nIdx++)	{
			if (iCurrIdx + 3 < a_instWord.size() )	{
				iCurrIdx+=3;
				instword=a_instWord.get(iCurrIdx);
			}else
				break;

			StringBuilder MNameBuf  = new StringBuilder();
			StringBuilder MValueBuf = new StringBuilder();

			CreateOperandIBox(a_instWord, MNameBuf, MValueBuf,iCurrIdx,nIdx);
			SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
		}
	}



	
	void DecodeIBOX400(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		// Same layout as DecodeIBOX200 with the bound test written first. nOprdNo equals nIdx on
		// every pass, so operand k still lands in slot k and is passed to CreateOperandIBox as the
		// position that IsDecFormatReq checks.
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
	
	void DecodeIBOX500(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		// Identical walk to DecodeIBOX400; OperandMapper sends 2 or 3 operands here.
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
	
	void DecodeIBOX1000(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		// Identical walk to DecodeIBOX400; OperandMapper sends 3, 5, 6, 8, 9 or 10 operands here,
		// so ten operands read words up to 33.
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
	
	void DecodeIBOX700(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		// Identical walk to DecodeIBOX400; OperandMapper sends 3, 5, 6 or 8 operands here.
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
	
	void DecodeIBOX2100(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		// Identical walk to DecodeIBOX400; OperandMapper sends 1, 2, 4 or 5 operands here.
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
	
	void DecodeIBOX2000(ArrayList<INSTWORD> a_instWord, int nSize)
	{
		// Identical walk to DecodeIBOX400; OperandMapper sends between 5 and 24 operands here, and
		// 24 operands read words up to 75.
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
		
	void DecodeMATHBCD(ArrayList<INSTWORD> a_instWord)
	{
		// Decodes a single IBOX operand from words 4 to 6 into slot 0; the loop runs once at most.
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
	
	void DecodeMATHBIN(ArrayList<INSTWORD> a_instWord)
	{
		// Same single-operand decode as DecodeMATHBCD: words 4 to 6 into slot 0.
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
	
	void DecodeMATHR(ArrayList<INSTWORD> a_instWord)
	{
		// Same single-operand decode as DecodeMATHBCD: words 4 to 6 into slot 0.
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
		// Decodes five IBOX operands with type words 4, 7, 10, 13 and 16 into slots 0 to 4,
		// counting each in nRevCnt, then looks for the text that follows them.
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

		// The scan starts at the last operand's type word and moves one word at a time. A word
		// with B1 & 127 equal to 127 and B2 12 ends it with a hit, one with B2 20 ends it without,
		// and otherwise it stops when no further word remains.
		boolean bVPRINTFound = false;
		while (!bVPRINTFound && iCurrIdx + 1 < a_instWord.size())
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
			// The length sits two words past the marker and the text words start right after it.
			// An odd length is rounded up, and each word carries two characters from B2 and B3.
			// Example: length 5 becomes 6, three words name slots 5, 6 and 7, and with all five
			// operands decoded the result is 8.
			iCurrIdx += 2;
			INSTWORD instWord1 = a_instWord.get(iCurrIdx);
			int iNewCode = (GetINT(instWord1.B2) << 8) + GetINT(instWord1.B3);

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
				// A zero length, or no marker at all, stores two double-quote characters (char 34)
				// as the name of slot 5 and counts one more word.
				m_vOprInfo.ensureCapacity(6);
				nRevCnt++;

				char[] MNameTemp = {(char)34, (char)34};
				SetMName(new String(MNameTemp), 5);
			}
		}
		else
		{
			m_vOprInfo.ensureCapacity(6);
			nRevCnt++;

			char[] MNameTemp = {(char)34, (char)34};
			SetMName(new String(MNameTemp), 5);
		}
		
		// OperandMapper stores this count in nRev[0] in place of the fixed 5.
		return nRevCnt;
	}
	
	void DecodePRINTV(ArrayList<INSTWORD> a_pInstWrd)
	{
		// Bits 7 to 6 of word 0's B3 become the K name of slot 7 and bit 5 is kept in iAppend for
		// slot 5. Slots 0 to 2 are named K and get values from bit 4 and the low nibble: with bit
		// 4 clear they are 0, 0 and the nibble; with bit 4 set they are 1, half the nibble and 2.
		// Example: B3 0x1A gives 1, 5 and 2.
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
		// Words 1 to 4, as far as they exist, become memory operands in slots 3, 4, 8 and 9; the
		// two buffers are reused because CreateOperand clears them on each call.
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
							// Word 5's 16-bit code is shown in lower-case hex in slot 6, and slot
							// 5 gets iAppend, raised from 1 to 2 when that code exceeds 255.
							// Example: bit 5 set and a code of 0x120 give K120 and K2; the same
							// code with bit 5 clear gives K120 and K0.
							if (iNewCode > 255 && iAppend > 0)
							{
								iAppend = 2;
							}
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
	
	void DecodeMRWX(ArrayList<INSTWORD> a_pInstWrd, int nCateg)
	{
		int iCurrentIndx = 0;
		INSTWORD instWord = a_pInstWrd.get(iCurrentIndx);
		int iCode = GetINT(instWord.B3);
		// Bit 7 of word 0's B3 names slot 8 and also selects the small offsets for the start
		// address; bit 6, kept in i10MMode, makes the large offsets ten times larger. Slots 0 to 2
		// follow the same bit 4 rule as DecodePRINTV.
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
			// Word 1 carries the function code in B2, shown in slot 4, and a second number in B3,
			// shown in slot 3; the function code picks the start-address offset below.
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
				// The raw 16-bit code is shown plus one and plus an offset. Category 26 adds 4000,
				// 400000 or 40000 for functions 6 and 16; category 25 adds 1000, 100000 or 10000
				// for function 2, 4000, 400000 or 40000 for 3, and 3000, 300000 or 30000 for 4:
				// the first when bit 7 is set, the second when bit 6 is set, else the third. Other
				// functions add nothing. Example: category 25, function 3, both bits clear and raw
				// code 9 give 40010.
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
				
				// The address is written in plain decimal without a K, since slot 5's name is
				// already K.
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

					// For category 26, a word with B1 & 127 equal to 124 replaces the operand in
					// slot 6 with K and the code in upper-case hex.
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
						// Slot 7 takes a decimal K constant when B1 & 127 is 124, else a memory
						// operand; word 5 then becomes the memory operand of slot 9.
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
	
	void DecodeAEX(ArrayList<INSTWORD> a_pInstWrd)
	{
		int iCurrentIndx = 0;
		INSTWORD instWord = a_pInstWrd.get(iCurrentIndx);
		int iCode = GetINT(instWord.B3);
		// Word 0's B3 is split into three value fields: bits 7 to 6 to slot 3, bits 5 to 4 to slot
		// 4 and bit 0 to slot 5. Example: B3 0x91 gives K2, K1 and K1.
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
		// Words 1 and 2 are memory operands for slots 0 and 6; words 3 and 4 go to slots 1 and 2
		// and are shown as decimal K constants when B1 & 127 is 124.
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


    void DecodeAFIND(ArrayList<INSTWORD> a_pInstWrd)
    {
        StringBuilder MNameBuf = new StringBuilder() ;
        StringBuilder MValueBuf = new StringBuilder();
        int iCode ;
        int iCurrentIndx ;
        String strCode;
        String MName ;
        String MValue ;
        INSTWORD instWord ;

        // ----------------- 0~1 스텝의 디코딩 -----------------
        iCurrentIndx = 0 ;
        instWord = a_pInstWrd.get(iCurrentIndx);

        // 솟수점 자리수 분석
        iCode = GetINT(instWord.B3);
        // Bit 1 of word 0's B3 names slot 3 and bit 0 names slot 4. Example: B3 2 gives K1 and K0.
        iCode = ((iCode) >> 1 ) & 0x01 ;
        strCode = String.format("K%d", iCode );
        SetMName(strCode, 3);

        // 연산 후 결과값 Rounding 자리수
        iCode = GetINT(instWord.B3);
        iCode = iCode & 0x01;
        strCode = String.format("K%d", iCode );
        SetMName(strCode, 4);
        // ----------------- 1~2 스텝의 디코딩 -----------------
        if ( ++iCurrentIndx < a_pInstWrd.size())
        {
            // Words 1 and 2 go to slots 2 and 1, as decimal K constants when B1 & 0x7F is 0x7C;
            // words 3 and 4 are memory operands in slots 0 and 5.
            instWord = a_pInstWrd.get(iCurrentIndx);

            // H7C&0x7F ==> Type.U_INT16_CONST
            if( (instWord.B1&0x7F)==0x7C)
            {
                MName = "K";
                iCode = (GetINT(instWord.B2)<<8)+ GetINT(instWord.B3);
                MValue = String.format("%d", iCode);
            }
            else
            {
                CreateOperand(instWord, MNameBuf,MValueBuf);
                MName = MNameBuf.toString();
                MValue = MValueBuf.toString();
            }
            SetMNameValue(MName, MValue, 2);
            // ----------------- 2~3 스텝의 디코딩 -----------------
            if ( ++iCurrentIndx < a_pInstWrd.size())
            {
                instWord = a_pInstWrd.get(iCurrentIndx);
                if( (instWord.B1&0x7F)==0x7C)
                {
                    MName = "K";
                    iCode = (GetINT(instWord.B2)<<8)+ GetINT(instWord.B3);
                    MValue = String.format("%d", iCode);
                }
                else
                {
                    CreateOperand(instWord, MNameBuf,MValueBuf);
                    MName = MNameBuf.toString();
                    MValue = MValueBuf.toString();
                }
                SetMNameValue(MName, MValue, 1);
                // ----------------- 3~4 스텝의 디코딩 -----------------
                if ( ++iCurrentIndx < a_pInstWrd.size())
                {
                    instWord = a_pInstWrd.get(iCurrentIndx);
                    CreateOperand(instWord, MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);
                    // ----------------- 4~5 스텝의 디코딩 -----------------
                    if ( ++iCurrentIndx < a_pInstWrd.size())
                    {
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord, MNameBuf,MValueBuf);
                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 5);
                        // ----------------- 5~ 스텝의 디코딩 -----------------
                        if ( ++iCurrentIndx < a_pInstWrd.size())
                        {
                            // The guard just above moved the index to 5 and the loop increments
                            // again before reading, so slot n is filled from word n, starting at 6
                            // and ending at m_iInstCnt - 1 or the list end. Each word gives a
                            // two-character name from B2 and B3.
                            for (int nIdx = 6; nIdx<m_iInstCnt; nIdx++)
                            {
                                if ( ++iCurrentIndx >= a_pInstWrd.size())	break;
                                instWord = a_pInstWrd.get(iCurrentIndx);
                                char[] MNameTemp = {(char)instWord.B2, (char)instWord.B3};
                                SetMName(new String(MNameTemp), nIdx);
                            }
                        }
                    }
                }
            }
        }
    }

    void DecodeVPRINT(ArrayList<INSTWORD> a_pInstWrd)
    {
        StringBuilder MNameBuf = new StringBuilder() ;
        StringBuilder MValueBuf = new StringBuilder();
        int iCode ;
        int iCurrentIndx ;
        String strCode;
        INSTWORD instWord ;

        // ----------------- 0~1 스텝의 디코딩 -----------------
        iCurrentIndx = 0 ;
        instWord = a_pInstWrd.get(iCurrentIndx);
        // VPRINT 설정값(하위 2비트)
        iCode = GetINT(instWord.B3);
        // The low two bits of word 0's B3 name slot 0, e.g. B3 7 gives K3; word 1 is the memory
        // operand in slot 1.
        iCode = (iCode) & 0x03 ;
        strCode = String.format("K%d", iCode );
        SetMName(strCode, 0);
        // ----------------- 1~2 스텝의 디코딩 -----------------
        if ( ++iCurrentIndx < a_pInstWrd.size())
        {
            instWord = a_pInstWrd.get(iCurrentIndx);
            CreateOperand(instWord, MNameBuf,MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1);
            // ----------------- 2~마지막 스텝의 디코딩 -----------------
            if ( ++iCurrentIndx < a_pInstWrd.size())
            {
                // The guard left the index at 2 and the loop increments before reading, so slot n
                // takes word n + 1 and the last slot filled is m_iInstCnt - 2. Example: with
                // m_iInstCnt 6, words 3, 4 and 5 name slots 2, 3 and 4.
                for (int nIdx = 2; nIdx<m_iInstCnt-1; nIdx++)
                {
                    if ( ++iCurrentIndx >= a_pInstWrd.size())	break;
                    instWord = a_pInstWrd.get(iCurrentIndx);
                    char[] MNameTemp = {(char)instWord.B2, (char)instWord.B3};
                    SetMName(new String(MNameTemp), nIdx);
                }
            }
        }
    }


    void DecodeAINFix_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        StringBuilder MNameBuf = new StringBuilder() ;
        StringBuilder MValueBuf = new StringBuilder();
        int iCode ;
        int iCurrentIndx ;
        String strCode;
        String MName ;
        String MValue ;
        INSTWORD instWord;

        // ----------------- 0~1 스텝의 디코딩 -----------------
        iCurrentIndx = 0 ;
        instWord = a_pInstWrd.get(iCurrentIndx);
        // Location
        // Z축 Teaching위치 번호
        strCode = String.format("K%d", GetINT(instWord.B3) );
        // Word 0's B3 is the value of slot 0; word 1's B2 holds three fields for the names of
        // slots 5, 4 and 3 (bits 7 to 6, 5 to 3, 2 to 0) and its B3 is the value of slot 2.
        SetMValue(strCode, 0);

        // ----------------- 1~2 스텝의 디코딩 -----------------
        if ( ++iCurrentIndx < a_pInstWrd.size())
        {
            instWord = a_pInstWrd.get(iCurrentIndx);
            // Time Index 번호( 0 ~ MAX_AXTIMEINDEX-1 )
            iCode = GetINT(instWord.B2);
            // Example: B2 0x9A gives the names K2, K3 and K2 for slots 5, 4 and 3.
            iCode = ( iCode >> 6 ) & 0x03;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 5);
            // Reserved, Acc번호( 0 ~ MAX_AXACC )
            iCode = GetINT(instWord.B2);
            iCode = (iCode >> 3 ) & 0x07;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 4);
            // Reserved, Dec번호( 0 ~ MAX_AXDEC )
            iCode = GetINT(instWord.B2);
            iCode = iCode & 0x07;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 3);
            // 로봇의 회전축 자세(Reverse Teaching) 0:Forward, 1:Reverse
            strCode = String.format("K%d", GetINT(instWord.B3) );
            SetMValue(strCode, 2);

            // ----------------- 2~3 스텝의 디코딩 -----------------
            if ( ++iCurrentIndx < a_pInstWrd.size())
            {
                instWord = a_pInstWrd.get(iCurrentIndx);
                // Words 2 to 4 are memory operands in slots 1, 6 and 7; words 5 and 6 fill slots 8
                // and 9, as decimal K constants when B1 & 0x7F is 0x7C.
                CreateOperand(instWord, MNameBuf,MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1);
                // ----------------- 3~4 스텝의 디코딩 -----------------
                if ( ++iCurrentIndx < a_pInstWrd.size())
                {
                    instWord = a_pInstWrd.get(iCurrentIndx);
                    CreateOperand(instWord, MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 6);
                    // ----------------- 4~5 스텝의 디코딩 -----------------
                    if ( ++iCurrentIndx < a_pInstWrd.size())
                    {
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord, MNameBuf,MValueBuf);
                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 7);
                        // ----------------- 5~6 스텝의 디코딩 -----------------
                        if ( ++iCurrentIndx < a_pInstWrd.size())
                        {
                            instWord = a_pInstWrd.get(iCurrentIndx);
                            // H7C&0x7F ==> Type.U_INT16_CONST
                            if( (instWord.B1&0x7F)==0x7C)
                            {
                                MName = "K";
                                iCode = (GetINT(instWord.B2)<<8)+ GetINT(instWord.B3);
                                MValue = String.format("%d", iCode);
                            }
                            else
                            {
                                CreateOperand(instWord, MNameBuf,MValueBuf);
                                MName = MNameBuf.toString();
                                MValue = MValueBuf.toString();
                            }
                            SetMNameValue(MName, MValue, 8);
                            // ----------------- 6~ 스텝의 디코딩 -----------------
                            if ( ++iCurrentIndx < a_pInstWrd.size())
                            {
                                instWord = a_pInstWrd.get(iCurrentIndx);
                                if( (instWord.B1&0x7F)==0x7C)
                                {
                                    MName = "K";
                                    iCode = (GetINT(instWord.B2)<<8)+ GetINT(instWord.B3);
                                    MValue = String.format("%d", iCode);
                                }
                                else
                                {
                                    CreateOperand(instWord, MNameBuf,MValueBuf);
                                    MName = MNameBuf.toString();
                                    MValue = MValueBuf.toString();
                                }
                                SetMNameValue(MName, MValue, 9);
                            }
                        }
                    }
                }
            }
        }

    }

    void DecodeAINFix(ArrayList<INSTWORD> a_pInstWrd)
    {
        StringBuilder MNameBuf = new StringBuilder() ;
        StringBuilder MValueBuf = new StringBuilder();
        int iCode ;
        int iCurrentIndx ;
        String strCode;
        String MName ;
        String MValue ;
        INSTWORD instWord;

        // ----------------- 0~1 스텝의 디코딩 -----------------
        iCurrentIndx = 0 ;
        // Compared with DecodeAINFix_old every field moves up by two slots to make room for three
        // K values at slots 0 to 2, decoded from word 0's B3 with the bit 4 rule of DecodePRINTV.
        // OperandMapper prepares 12 entries for this layout.
        instWord = a_pInstWrd.get(iCurrentIndx);

        // 0,1,2번 항목의 이름을 상수(K)로 설정한다.
        SetMName("K",0);
        SetMName("K",1);
        SetMName("K",2);

        // 4번 비트에 따라 0,1,2번 값을 직접 설정한다.
        if( ((GetINT(instWord.B3) >> 4 ) & 0x01)==0 ){
            // Axis type
            SetMValue(String.format("%d", (GetINT(instWord.B3) >> 4 ) & 0x01), 0);
            // Axis motion
            SetMValue(String.format("%d", 0), 1);
            // Index of Axis
            SetMValue(String.format("%d", (instWord.B3 & 0x0f)), 2);
        }else{
            // Axis type
            SetMValue(String.format("%d", (GetINT(instWord.B3) >> 4 ) & 0x01), 0);
            // Axis motion
            SetMValue(String.format("%d", ((instWord.B3 & 0x0f) >> 1)), 1);
            // Index of Axis
            SetMValue(String.format("%d", 2), 2);
        }

        // ----------------- 1~2 스텝의 디코딩 -----------------
        if ( ++iCurrentIndx < a_pInstWrd.size())
        {
            // Word 1's B2 fields name slots 7, 6 and 5 and its B3 is the value of slot 4, each
            // written as K and a decimal number.
            instWord = a_pInstWrd.get(iCurrentIndx);
            // Time Index 번호( 0 ~ MAX_AXTIMEINDEX-1 )
            iCode = GetINT(instWord.B2);
            iCode = ( iCode >> 6 ) & 0x03;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 7);
            // Reserved, Acc번호( 0 ~ MAX_AXACC )
            iCode = GetINT(instWord.B2);
            iCode = (iCode >> 3 ) & 0x07;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 6);
            // Reserved, Dec번호( 0 ~ MAX_AXDEC )
            iCode = GetINT(instWord.B2);
            iCode = iCode & 0x07;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 5);
            // 로봇의 회전축 자세(Reverse Teaching) 0:Forward, 1:Reverse
            strCode = String.format("K%d", GetINT(instWord.B3) );
            SetMValue(strCode, 4);

            // ----------------- 2~3 스텝의 디코딩 -----------------
            if ( ++iCurrentIndx < a_pInstWrd.size())
            {
                instWord = a_pInstWrd.get(iCurrentIndx);
                // Words 2 to 4 become memory operands in slots 3, 8 and 9; words 5 and 6 fill
                // slots 10 and 11, as decimal K constants when B1 & 0x7F is 0x7C.
                CreateOperand(instWord, MNameBuf,MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 3);
                // ----------------- 3~4 스텝의 디코딩 -----------------
                if ( ++iCurrentIndx < a_pInstWrd.size())
                {
                    instWord = a_pInstWrd.get(iCurrentIndx);
                    CreateOperand(instWord, MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 8);
                    // ----------------- 4~5 스텝의 디코딩 -----------------
                    if ( ++iCurrentIndx < a_pInstWrd.size())
                    {
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord, MNameBuf,MValueBuf);
                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 9);
                        // ----------------- 5~6 스텝의 디코딩 -----------------
                        if ( ++iCurrentIndx < a_pInstWrd.size())
                        {
                            instWord = a_pInstWrd.get(iCurrentIndx);
                            // H7C&0x7F ==> Type.U_INT16_CONST
                            if( (instWord.B1&0x7F)==0x7C)
                            {
                                MName = "K";
                                iCode = (GetINT(instWord.B2)<<8)+ GetINT(instWord.B3);
                                MValue = String.format("%d", iCode);
                            }
                            else
                            {
                                CreateOperand(instWord, MNameBuf,MValueBuf);
                                MName = MNameBuf.toString();
                                MValue = MValueBuf.toString();
                            }
                            SetMNameValue(MName, MValue, 10);
                            // ----------------- 6~ 스텝의 디코딩 -----------------
                            if ( ++iCurrentIndx < a_pInstWrd.size())
                            {
                                instWord = a_pInstWrd.get(iCurrentIndx);
                                if( (instWord.B1&0x7F)==0x7C)
                                {
                                    MName = "K";
                                    iCode = (GetINT(instWord.B2)<<8)+ GetINT(instWord.B3);
                                    MValue = String.format("%d", iCode);
                                }
                                else
                                {
                                    CreateOperand(instWord, MNameBuf,MValueBuf);
                                    MName = MNameBuf.toString();
                                    MValue = MValueBuf.toString();
                                }
                                SetMNameValue(MName, MValue, 11);
                            }
                        }
                    }
                }
            }
        }

    }

    void DecodeAINVar_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        StringBuilder MNameBuf = new StringBuilder() ;
        StringBuilder MValueBuf = new StringBuilder();
        int iCode ;
        int iCurrentIndx ;
        String strCode;
        String MName ;
        String MValue ;
        INSTWORD instWord;

        // ----------------- 0~1 스텝의 디코딩 -----------------
        iCurrentIndx = 0 ;
        // Same opening as DecodeAINFix_old: word 0's B3 in slot 0, word 1's fields in the names of
        // slots 5, 4 and 3 and its B3 in slot 2.
        instWord = a_pInstWrd.get(iCurrentIndx);
        // Location

        // Z축 Teaching위치 번호
        strCode = String.format("K%d", GetINT(instWord.B3) );
        SetMValue(strCode, 0);

        // ----------------- 1~2 스텝의 디코딩 -----------------
        if ( ++iCurrentIndx < a_pInstWrd.size())
        {
            instWord = a_pInstWrd.get(iCurrentIndx);
            // Time Index 번호( 0 ~ MAX_AXTIMEINDEX-1 )
            iCode = GetINT(instWord.B2);
            iCode = ( iCode >> 6 ) & 0x03;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 5);
            // Reserved, Acc번호( 0 ~ MAX_AXACC )
            iCode = GetINT(instWord.B2);
            iCode = (iCode >> 3 ) & 0x07;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 4);
            // Reserved, Dec번호( 0 ~ MAX_AXDEC )
            iCode = GetINT(instWord.B2);
            iCode = iCode & 0x07;
            strCode = String.format("K%d", iCode);
            SetMName(strCode, 3);
            // 로봇의 회전축 자세(Reverse Teaching) 0:Forward, 1:Reverse
            strCode = String.format("K%d", GetINT(instWord.B3) );
            SetMValue(strCode, 2);

            // ----------------- 2~3 스텝의 디코딩 -----------------
            if ( ++iCurrentIndx < a_pInstWrd.size())
            {
                instWord = a_pInstWrd.get(iCurrentIndx);
                // 1byte는 VAR index, 2byte는 VAR index 요소번호
                strCode = String.format("K%d%02d", GetINT(instWord.B2), GetINT(instWord.B3) );
                // K, B2 in decimal and B3 in at least two decimal digits are joined. Example: B2 3
                // and B3 7 give K307; B3 12 gives K312.
                SetMValue(strCode, 6);

                // ----------------- 3~4 스텝의 디코딩 -----------------
                if ( ++iCurrentIndx < a_pInstWrd.size())
                {
                    // Words 3 to 6 become memory operands in slots 1, 7, 8 and 9; words 7 and 8
                    // fill slots 10 and 11, as decimal K constants when B1 & 0x7F is 0x7C.
                    instWord = a_pInstWrd.get(iCurrentIndx);
                    CreateOperand(instWord, MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1);
                    // ----------------- 4~5 스텝의 디코딩 -----------------
                    if ( ++iCurrentIndx < a_pInstWrd.size())
                    {
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord, MNameBuf,MValueBuf);
                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 7);
                        // ----------------- 5~6 스텝의 디코딩 -----------------
                        if ( ++iCurrentIndx < a_pInstWrd.size())
                        {
                            instWord = a_pInstWrd.get(iCurrentIndx);
                            CreateOperand(instWord, MNameBuf,MValueBuf);
                            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 8);
                            // ----------------- 6~7 스텝의 디코딩 -----------------
                            if ( ++iCurrentIndx < a_pInstWrd.size())
                            {
                                instWord = a_pInstWrd.get(iCurrentIndx);
                                CreateOperand(instWord, MNameBuf,MValueBuf);
                                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 9);
                                // ----------------- 7~8 스텝의 디코딩 -----------------
                                if ( ++iCurrentIndx < a_pInstWrd.size())
                                {
                                    instWord = a_pInstWrd.get(iCurrentIndx);
                                    // H7C&0x7F ==> Type.U_INT16_CONST
                                    if( (instWord.B1&0x7F)==0x7C)
                                    {
                                        MName = "K";
                                        iCode = (GetINT(instWord.B2)<<8)+ GetINT(instWord.B3);
                                        MValue = String.format("%d", iCode);
                                    }
                                    else
                                    {
                                        CreateOperand(instWord, MNameBuf,MValueBuf);
                                        MName = MNameBuf.toString();
                                        MValue = MValueBuf.toString();
                                    }
                                    SetMNameValue(MName, MValue, 10);
                                    // ----------------- 8~ 스텝의 디코딩 -----------------
                                    if ( ++iCurrentIndx < a_pInstWrd.size())
                                    {
                                        instWord = a_pInstWrd.get(iCurrentIndx);
                                        if( (instWord.B1&0x7F)==0x7C)
                                        {
                                            MName = "K";
                                            iCode = (GetINT(instWord.B2)<<8)+ GetINT(instWord.B3);
                                            MValue = String.format("%d", iCode);
                                        }
                                        else
                                        {
                                            CreateOperand(instWord, MNameBuf,MValueBuf);
                                            MName = MNameBuf.toString();
                                            MValue = MValueBuf.toString();
                                        }
                                        SetMNameValue(MName, MValue, 11);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }



    void DecodeAINVar(ArrayList<INSTWORD> a_pInstWrd) {
        INSTWORD instWord;
        int iCurrentIndx = 0;

        // Layout of DecodeAINFix with one extra word: slots 0 to 2 from the bit 4 rule, word 1
        // into names 7, 6, 5 and value 4, word 2 into the K%d%02d value of slot 8, words 3 to 6
        // into memory operands 3, 9, 10 and 11, and words 7 and 8 into slots 12 and 13.
        // OperandMapper prepares 14 entries for it.
        instWord = a_pInstWrd.get(iCurrentIndx);
        SetMName("K", 0);
        SetMName("K", 1);
        SetMName("K", 2);

        if ((GetINT(instWord.B3) >> 4 & 0x1) == 0) {
            SetMValue(String.format("%d", GetINT(instWord.B3) >> 4 & 0x1), 0);
            SetMValue(String.format("%d", 0), 1);
            SetMValue(String.format("%d", instWord.B3 & 0xf), 2);
        } else {
            SetMValue(String.format("%d", GetINT(instWord.B3) >> 4 & 0x1), 0);
            SetMValue(String.format("%d", (instWord.B3 & 0xf) >> 1), 1);
            SetMValue(String.format("%d", 2), 2);
        }

        if (++iCurrentIndx < a_pInstWrd.size()) {
            INSTWORD instWord1 = a_pInstWrd.get(iCurrentIndx);
            int iNewCode = 0;
            iNewCode = (GetINT(instWord1.B2) >> 6) & 0x3;
            String strTemp = String.format("K%d", iNewCode);
            SetMName(strTemp, 7);
            iNewCode = (GetINT(instWord1.B2) >> 3) & 0x7;
            strTemp = String.format("K%d", iNewCode);
            SetMName(strTemp, 6);
            iNewCode = (GetINT(instWord1.B2)) & 0x7;
            strTemp = String.format("K%d", iNewCode);
            SetMName(strTemp, 5);
            strTemp = String.format("K%d", GetINT(instWord1.B3));
            SetMValue(strTemp, 4);

            if (++iCurrentIndx < a_pInstWrd.size()) {
                INSTWORD instWord2 = a_pInstWrd.get(iCurrentIndx);
                strTemp = String.format("K%d%02d", GetINT(instWord2.B2), GetINT(instWord2.B3));
                SetMValue(strTemp, 8);

                if (++iCurrentIndx < a_pInstWrd.size()) {
                    INSTWORD instWord3 = a_pInstWrd.get(iCurrentIndx);
                    StringBuilder strVal = new StringBuilder();
                    StringBuilder strMName = new StringBuilder();
                    // The two buffers serve every later call; CreateOperand clears them each time,
                    // so no text carries over between slots.
                    CreateOperand(instWord3, strMName, strVal);
                    SetMNameValue(strMName.toString(), strVal.toString(), 3);

                    if (++iCurrentIndx < a_pInstWrd.size()) {
                        INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord4, strMName, strVal);
                        SetMNameValue(strMName.toString(), strVal.toString(), 9);

                        if (++iCurrentIndx < a_pInstWrd.size()) {
                            INSTWORD instWord5 = a_pInstWrd.get(iCurrentIndx);
                            CreateOperand(instWord5, strMName, strVal);
                            SetMNameValue(strMName.toString(), strVal.toString(), 10);

                            if (++iCurrentIndx < a_pInstWrd.size()) {
                                INSTWORD instWord6 = a_pInstWrd.get(iCurrentIndx);
                                CreateOperand(instWord6, strMName, strVal);
                                SetMNameValue(strMName.toString(), strVal.toString(), 11);

                                if (++iCurrentIndx < a_pInstWrd.size()) {
                                    String tmpStr1;
                                    String tmpStr2;

                                    instWord = a_pInstWrd.get(iCurrentIndx);
                                    if (((instWord.B1) & 0x7F) == 0x7C) {
                                        tmpStr1 = new String("K");
                                        iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                                        tmpStr2 = String.format("%d", iNewCode);
                                    } else {
                                        CreateOperand(instWord, strMName, strVal);
                                        tmpStr1 = strMName.toString();
                                        tmpStr2 = strVal.toString();
                                    }
                                    SetMNameValue(tmpStr1, tmpStr2, 12);

                                    if (++iCurrentIndx < a_pInstWrd.size()) {
                                        instWord = a_pInstWrd.get(iCurrentIndx);

                                        if (((instWord.B1) & 0x7F) == 0x7C) {
                                            tmpStr1 = new String("K");
                                            iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                                            tmpStr2 = String.format("%d", iNewCode);
                                        } else {
                                            CreateOperand(instWord, strMName, strVal);
                                            tmpStr1 = strMName.toString();
                                            tmpStr2 = strVal.toString();
                                        }
                                        SetMNameValue(tmpStr1, tmpStr2, 13);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    void DecodeDRUM_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;
        StringBuilder strVal = new StringBuilder();
        StringBuilder strMName = new StringBuilder();
        int    iCurrentIndx = 0;
        String     strTemp;

        // Word 1 is a memory operand in slot 0 and words 2 and 3 are upper-case hex K constants in
        // slots 1 and 2. Three runs of 16 words follow: memory operands in slots 3 to 18, hex
        // constants in 19 to 34 and decimal constants in 35 to 50, so a full instruction reads
        // words 0 to 51.
        iCurrentIndx++;
        if( iCurrentIndx < a_pInstWrd.size() ) {
            instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
            CreateOperand(instWord, strMName, strVal);
            SetMNameValue(strMName.toString(), strVal.toString(), 0);

            iCurrentIndx++;
            if( iCurrentIndx < a_pInstWrd.size() ) {
                instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                int iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                strTemp = String.format("%X", iNewCode);
                SetMNameValue("K", strTemp, 1);

                iCurrentIndx++;
                if( iCurrentIndx < a_pInstWrd.size() ) {
                    instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                    iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                    strTemp = String.format("%X", iNewCode);
                    SetMNameValue("K", strTemp, 2);

                    for( int nIdx = 3  ; nIdx < 19 ; nIdx++ ) {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() ) {
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord, strMName, strVal);          // Convert DWORD to ASCIZ type operand

                        // A zero code becomes R with value 0 in GetMemType, so zero entries are
                        // blanked by the R test as well.
                        OPRINFO prOprInfo = m_vOprInfo.GetNew(nIdx);
                        prOprInfo.MName  = new String( strMName.toString() );
                        prOprInfo.MValue = new String( strVal.toString() );
                        // Operands of type R are shown as blank
                        if( prOprInfo.MName.charAt(0) == 'R' ) {
                            prOprInfo.MName  = new String( " " );
                            prOprInfo.MValue = new String( "" );
                        }
                    }

                    // Each loop breaks when the words run out, and the later loops then stop at
                    // once because the index only grows.
                    for( int nIdx = 19  ; nIdx < 35 ; nIdx++ ) {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() ) {
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                        strTemp = String.format("%X", iNewCode);
                        SetMNameValue("K", strTemp, nIdx);
                    }

                    for( int nIdx = 35  ; nIdx < 51 ; nIdx++ ) {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() ) {
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                        strTemp = String.format("%d", iNewCode);
                        SetMNameValue("K", strTemp, nIdx);
                    }
                }
            }
        }
    }

    void DecodeDRUM(ArrayList<INSTWORD> a_pInstWrd) {
        // Same slots as DecodeDRUM_old, but a zero 16-bit code in slots 3 to 34 is shown as name
        // DEF with value 0 instead of being decoded, and R operands are kept. bRet ends every
        // later loop once a word is missing.
        boolean    bRet = true;
        INSTWORD   instWord;
        StringBuilder strVal = new StringBuilder();
        StringBuilder strMName = new StringBuilder();
        int iCurrentIndx = 0;
        String     strTemp;

        iCurrentIndx++;
        if( iCurrentIndx < a_pInstWrd.size() ) {

            instWord = a_pInstWrd.get(iCurrentIndx);
            CreateOperand(instWord, strMName, strVal);
            SetMNameValue(strMName.toString(), strVal.toString(), 0);

            iCurrentIndx++;
            if( iCurrentIndx < a_pInstWrd.size() ) {

                instWord = a_pInstWrd.get(iCurrentIndx);
                int iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                strTemp = String.format("%X", iNewCode);
                SetMNameValue("K", strTemp, 1);

                iCurrentIndx++;
                if( iCurrentIndx < a_pInstWrd.size() ) {
                    instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                    iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                    strTemp = String.format("%X", iNewCode);
                    SetMNameValue("K", strTemp, 2);

                    for( int nIdx = 3  ; nIdx < 19 && bRet ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() ) {
                            bRet = false;
                            break;
                        }
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                        // Example: a code of 0 gives DEF 0 in the slot; a code of 0xE00F gives I
                        // 17.
                        if (iNewCode != 0) {
                            // Convert DWORD to ASCIZ type operand
                            CreateOperand(instWord, strMName, strVal);

                            OPRINFO prOprInfo = m_vOprInfo.GetNew(nIdx);
                            prOprInfo.MName = new String(strMName.toString());
                            prOprInfo.MValue = new String(strVal.toString());

                        }else {

                            SetMName("DEF",nIdx);
                            strTemp = String.format("%X", iNewCode);
                            SetMValue(strTemp,nIdx);
                        }
                    }

                    for( int nIdx = 19  ; nIdx < 35 && bRet; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() ) {
                            bRet = false;
                            break;
                        }
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                        if( iNewCode != 0 )
                        {

                            iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                            strTemp = String.format("%X", iNewCode);
                            SetMNameValue("K", strTemp, nIdx);
                        }else {

                            SetMName("DEF",nIdx);
                            strTemp = String.format("%X", iNewCode);
                            SetMValue(strTemp,nIdx);
                        }
                    }

                    // The last run has no DEF rule: every code, zero included, is shown as a
                    // decimal K constant.
                    for( int nIdx = 35  ; nIdx < 51 && bRet ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() ) {
                            bRet = false;
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                        strTemp = String.format("%d", iNewCode);
                        SetMNameValue("K", strTemp, nIdx);
                    }
                }
            }
        }
    }

    void DecodeEDRUM_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;
        StringBuilder strVal = new StringBuilder();
        StringBuilder strMName = new StringBuilder();
        int    iCurrentIndx = 0;
        String     strTemp;

        // Like DecodeDRUM_old with a fourth run: memory operands in slots 3 to 18 and 35 to 50
        // with R blanked, hex K constants in 19 to 34 and decimal K constants in 51 to 66, so a
        // full instruction reads words 0 to 67.
        iCurrentIndx++;
        if( iCurrentIndx < a_pInstWrd.size() )
        {
            instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
            CreateOperand(instWord, strMName, strVal);
            SetMNameValue(strMName.toString(), strVal.toString(), 0);

            iCurrentIndx++;
            if( iCurrentIndx < a_pInstWrd.size() )
            {
                instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                int iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                strTemp = String.format("%X", iNewCode);
                SetMNameValue("K", strTemp, 1);

                iCurrentIndx++;
                if( iCurrentIndx < a_pInstWrd.size() )
                {
                    instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                    iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                    strTemp = String.format("%X", iNewCode);
                    SetMNameValue("K", strTemp, 2);

                    for( int nIdx = 3  ; nIdx < 19 ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() )
                        {
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord, strMName, strVal);                      // Convert DWORD to ASCIZ type operand

                        OPRINFO prOprInfo = m_vOprInfo.GetNew(nIdx);
                        prOprInfo.MName = new String(strMName.toString());
                        prOprInfo.MValue = new String(strVal.toString());
                        if( prOprInfo.MName.charAt(0) == 'R')
                        {
                            prOprInfo.MName = new String(" ");
                            prOprInfo.MValue = new String("");
                        }
                    }

                    for( int nIdx = 19  ; nIdx < 35 ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() )
                        {
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                        strTemp = String.format("%X", iNewCode);
                        SetMNameValue("K", strTemp, nIdx);
                    }

                    for( int nIdx = 35  ; nIdx < 51 ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() )
                        {
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord, strMName, strVal);                      // Convert DWORD to ASCIZ type operand

                        OPRINFO prOprInfo = m_vOprInfo.GetNew(nIdx);
                        prOprInfo.MName = new String(strMName.toString());
                        prOprInfo.MValue = new String(strVal.toString());
                        if( prOprInfo.MName.charAt(0) == 'R')
                        {
                            prOprInfo.MName = new String(" ");
                            prOprInfo.MValue = new String("");
                        }
                    }

                    for( int nIdx = 51  ; nIdx < 67 ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() )
                        {
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                        strTemp = String.format("%d", iNewCode);
                        SetMNameValue("K", strTemp, nIdx);
                    }
                }
            }
        }
    }

    void DecodeEDRUM(ArrayList<INSTWORD> a_pInstWrd)
    {
        boolean    bRet = true;
        INSTWORD   instWord;
        StringBuilder strVal = new StringBuilder();
        StringBuilder strMName = new StringBuilder();
        int    iCurrentIndx = 0;
        String     strTemp;

        // Zero codes become DEF 0 in slots 3 to 50, except that in 19 to 34 a word with B1 & 0x7F
        // equal to 0x7C keeps its K form even at zero. Slots 51 to 66 are printed in upper-case
        // hex here, not in decimal as in DecodeEDRUM_old.
        iCurrentIndx++;
        if( iCurrentIndx < a_pInstWrd.size() )
        {
            instWord = a_pInstWrd.get(iCurrentIndx);
            CreateOperand(instWord, strMName, strVal);
            SetMNameValue(strMName.toString(), strVal.toString(), 0);

            iCurrentIndx++;
            if( iCurrentIndx < a_pInstWrd.size() )
            {
                instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                int iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                strTemp = String.format("%X", iNewCode);
                SetMNameValue("K", strTemp, 1);

                iCurrentIndx++;
                if( iCurrentIndx < a_pInstWrd.size() )
                {
                    instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                    iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                    strTemp = String.format("%X", iNewCode);
                    SetMNameValue("K", strTemp, 2);

                    for( int nIdx = 3  ; nIdx < 19 && bRet ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() )
                        {
                            bRet = false;
                            break;
                        }
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                        if (iNewCode != 0) {

                            CreateOperand(instWord, strMName, strVal);          // Convert DWORD to ASCIZ type operand
                            OPRINFO prOprInfo = m_vOprInfo.GetNew(nIdx);
                            prOprInfo.MName = new String(strMName.toString());
                            prOprInfo.MValue = new String(strVal.toString());
                        } else {

                            SetMName("DEF", nIdx);
                            strTemp = String.format("%X", iNewCode);
                            SetMValue(strTemp, nIdx);
                        }
                    }

                    for( int nIdx = 19  ; nIdx < 35 && bRet ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() )
                        {
                            bRet = false;
                            break;
                        }
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                        // Example: a zero code with B1 & 0x7F equal to 0x7C gives K 0; a zero code
                        // with any other B1 gives DEF 0.
                        if (iNewCode != 0 || (GetINT(instWord.B1) & 0x7F) == 0x7C) {

                            instWord = a_pInstWrd.get(iCurrentIndx);
                            iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                            strTemp = String.format("%X", iNewCode);
                            SetMNameValue("K", strTemp, nIdx);
                        } else {
                            SetMName("DEF", nIdx);
                            strTemp = String.format("%X", iNewCode);
                            SetMValue(strTemp, nIdx);
                        }
                    }

                    for( int nIdx = 35  ; nIdx < 51  && bRet ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() )
                        {
                            bRet = false;
                            break;
                        }
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                        if (iNewCode != 0 ) {

                            CreateOperand(instWord, strMName, strVal);          // Convert DWORD to ASCIZ type operand
                            OPRINFO prOprInfo = m_vOprInfo.GetNew(nIdx);
                            prOprInfo.MName = new String(strMName.toString());
                            prOprInfo.MValue = new String(strVal.toString());

                        } else {
                            SetMName("DEF", nIdx);
                            strTemp = String.format("%X", iNewCode);
                            SetMValue(strTemp, nIdx);
                        }
                    }

                    for( int nIdx = 51  ; nIdx < 67  && bRet; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() )
                        {
                            bRet = false;
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                        strTemp = String.format("%X", iNewCode);
                        SetMNameValue("K", strTemp, nIdx);
                    }
                }
            }
        }
    }



    /*
    *	処理概要：
    *	　・パラメータを解析して、オペランドを出力する。
    *	　・機能ＭＤＲ−ＭＤ命令のバイナリコードを元に戻す（旧版）
    *	引数：
    *		１．MDRMD命令のバイナリコード
    */
    void DecodeMDRMD_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;

        int iNewCode;
        String MName;
        String MValue;

        // 先頭は命令ワードなので、１つインクリメントしてパラメータを取り出す
        int iCurrentIndx=0;
        instWord = a_pInstWrd.get(iCurrentIndx);

        // Words 1 and 2 are memory operands in slots 0 and 1 and words 3 and 4 hex K constants in
        // slots 2 and 3. Runs of 16 follow: operands in 4 to 19, hex constants in 20 to 35,
        // operands in 36 to 51 and decimal constants in 52 to 67.
        iCurrentIndx++;
        if(iCurrentIndx<a_pInstWrd.size()){
            instWord = a_pInstWrd.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 0 );

            iCurrentIndx++;
            if(iCurrentIndx<a_pInstWrd.size()){
                INSTWORD instWord1 = a_pInstWrd.get(iCurrentIndx);
                CreateOperand(instWord1, MNameBuf, MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1 );

                iCurrentIndx++;
                if(iCurrentIndx<a_pInstWrd.size()){
                    INSTWORD instWord2 = a_pInstWrd.get(iCurrentIndx);
                    MName = "K";
                    iNewCode = GetINT(instWord2.B2) << 8;
                    iNewCode += GetINT(instWord2.B3);
                    MValue = String.format("%X", iNewCode);
                    SetMNameValue( MName, MValue, 2 );

                    iCurrentIndx++;
                    if(iCurrentIndx<a_pInstWrd.size()){
                        INSTWORD instWord3 = a_pInstWrd.get(iCurrentIndx);
                        MName = "K";
                        iNewCode = GetINT(instWord3.B2) << 8;
                        iNewCode += GetINT(instWord3.B3);
                        MValue = String.format("%X", iNewCode);
                        SetMNameValue( MName, MValue, 3 );

                        for (int nIdx=4; nIdx<20; nIdx++) {
                            iCurrentIndx++;
                            if(iCurrentIndx>=a_pInstWrd.size()){
                                break;
                            }
                            INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                            CreateOperand(instWord4, MNameBuf, MValueBuf);
                            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
                        }

                        for(int nIdx=20; nIdx<36; nIdx++){
                            iCurrentIndx++;
                            if(iCurrentIndx>=a_pInstWrd.size()){
                                break;
                            }
                            INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                            MName = "K";
                            iNewCode = GetINT(instWord4.B2) << 8;
                            iNewCode += GetINT(instWord4.B3);
                            MValue = String.format("%X", iNewCode);
                            SetMNameValue(MName, MValue, nIdx);
                        }

                        for (int nIdx=36; nIdx<52; nIdx++) {
                            iCurrentIndx++;
                            if(iCurrentIndx>=a_pInstWrd.size()){
                                break;
                            }
                            INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                            CreateOperand(instWord4, MNameBuf, MValueBuf);
                            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
                        }

                        for(int nIdx=52; nIdx<68; nIdx++){
                            iCurrentIndx++;
                            if(iCurrentIndx>=a_pInstWrd.size()){
                                return;
                            }
                            INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                            MName = "K";
                            iNewCode = GetINT(instWord4.B2) << 8;
                            iNewCode += GetINT(instWord4.B3);
                            MValue = String.format("%d", iNewCode);
                            SetMNameValue( MName, MValue, nIdx );
                        }
                    }
                }
            }
        }
    }


    /*
    *	処理概要：
    *	　・パラメータを解析して、オペランドを出力する。
    *	　・機能ＭＤＲ−ＭＤ命令のバイナリコードを元に戻す
    *	引数：
    *		１．MDRMD命令のバイナリコード
    */
    void DecodeMDRMD(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;

        boolean bRet = true;
        int iNewCode;
        String MName;
        String MValue;

	/*
		・０値の時はDEFとして表示し、０値以外の時は、そのままセットする。
		・先頭は命令ワードなので、１つインクリメントしてパラメータを取り出す
	*/
        int iCurrentIndx=0;
        instWord = a_pInstWrd.get(iCurrentIndx);

        // Same slots as DecodeMDRMD_old. In 4 to 51 a zero code becomes DEF 0, except that 20 to
        // 35 keep K for a word with B1 & 0x7F equal to 0x7C; slots 52 to 67 stay decimal. bRet
        // turns false at the first missing word and ends that loop and the rest.
        iCurrentIndx++;
        if(iCurrentIndx<a_pInstWrd.size()){
            instWord = a_pInstWrd.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 0 );

            iCurrentIndx++;
            if(iCurrentIndx<a_pInstWrd.size()){
                INSTWORD instWord1 = a_pInstWrd.get(iCurrentIndx);
                CreateOperand(instWord1, MNameBuf, MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1 );

                iCurrentIndx++;
                if(iCurrentIndx<a_pInstWrd.size()){
                    INSTWORD instWord2 = a_pInstWrd.get(iCurrentIndx);
                    MName = "K";
                    iNewCode = GetINT(instWord2.B2) << 8;
                    iNewCode += GetINT(instWord2.B3);
                    MValue = String.format("%X", iNewCode);
                    SetMNameValue( MName, MValue, 2 );

                    iCurrentIndx++;
                    if(iCurrentIndx<a_pInstWrd.size()){
                        INSTWORD instWord3 = a_pInstWrd.get(iCurrentIndx);
                        MName = "K";
                        iNewCode = GetINT(instWord3.B2) << 8;
                        iNewCode += GetINT(instWord3.B3);
                        MValue = String.format("%X", iNewCode);
                        SetMNameValue( MName, MValue, 3 );

                        for (int nIdx=4; (nIdx<20)&&bRet;nIdx++) {
                            iCurrentIndx++;
                            if(iCurrentIndx<a_pInstWrd.size()){
                                INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);

                                // アドレス０以外の表示はそのまま
                                iNewCode = GetINT(instWord4.B2) << 8;
                                iNewCode += GetINT(instWord4.B3);
                                if(iNewCode != 0) {
                                    CreateOperand(instWord4, MNameBuf, MValueBuf);
                                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
                                } else {	// 0値であれば、DEFで表示
                                    SetMName("DEF", nIdx);
                                    MValue = String.format("%X", iNewCode);
                                    SetMValue(MValue, nIdx);
                                }
                            } else {
                                bRet = false;
                            }
                        }

                        for(int nIdx=20; (nIdx<36)&&bRet;nIdx++){
                            iCurrentIndx++;
                            if(iCurrentIndx<a_pInstWrd.size()){
                                INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);

                                iNewCode = GetINT(instWord4.B2) << 8;
                                iNewCode += GetINT(instWord4.B3);
                                if((iNewCode != 0) || ((GetINT(instWord4.B1) & 0x7F) == 0x7C)) {
                                    MName = "K";
                                    iNewCode = GetINT(instWord4.B2) << 8;
                                    iNewCode += GetINT(instWord4.B3);
                                    MValue = String.format("%X", iNewCode);
                                    SetMNameValue(MName, MValue, nIdx);
                                }else{	// 0値であれば、DEFで表示
                                    SetMName("DEF", nIdx);
                                    MValue = String.format("%X", iNewCode);
                                    SetMValue(MValue, nIdx);
                                }
                            }else{
                                bRet = false;
                            }
                        }

                        for (int nIdx=36; (nIdx<52)&&bRet;nIdx++) {
                            iCurrentIndx++;
                            if(iCurrentIndx<a_pInstWrd.size()){
                                INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);

                                iNewCode = GetINT(instWord4.B2) << 8;
                                iNewCode += GetINT(instWord4.B3);
                                if(iNewCode != 0) {
                                    CreateOperand(instWord4, MNameBuf, MValueBuf);
                                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
                                }else{	// 0値であれば、DEFで表示
                                    SetMName("DEF", nIdx);
                                    MValue = String.format("%X", iNewCode);
                                    SetMValue(MValue, nIdx);
                                }
                            } else {
                                bRet = false;
                            }
                        }

                        for(int nIdx=52; (nIdx<68)&&bRet;nIdx++){
                            iCurrentIndx++;
                            if(iCurrentIndx<a_pInstWrd.size()){
                                INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                                MName = "K";
                                iNewCode = GetINT(instWord4.B2) << 8;
                                iNewCode += GetINT(instWord4.B3);
                                MValue = String.format("%d", iNewCode);
                                SetMNameValue( MName, MValue, nIdx );
                            }else{
                                bRet = false;
                            }
                        }
                    }
                }
            }
        }
    }

    void DecodeMDRMW_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;

        int iNewCode;
        String MName;
        String MValue;

        // 先頭は命令ワードなので、１つインクリメントしてパラメータを取り出す
        int iCurrentIndx = 0;

        instWord = a_pInstWrd.get(iCurrentIndx);
        // Words 1 and 2 are memory operands in slots 0 and 1, words 3 and 4 hex K constants in
        // slots 2 and 3 and word 5 a memory operand in slot 4. Then come 16 hex constants in 5 to
        // 20, 16 memory operands in 21 to 36 and 16 decimal constants in 37 to 52.
        iCurrentIndx++;
        if(iCurrentIndx<a_pInstWrd.size()){

            instWord = a_pInstWrd.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand( instWord, MNameBuf, MValueBuf );
            SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 0 );

            iCurrentIndx++;
            if(iCurrentIndx<a_pInstWrd.size()){
                INSTWORD instWord1 = a_pInstWrd.get(iCurrentIndx);
                CreateOperand( instWord1, MNameBuf, MValueBuf );
                SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 1 );

                iCurrentIndx++;
                if(iCurrentIndx<a_pInstWrd.size()){
                    INSTWORD instWord2 = a_pInstWrd.get(iCurrentIndx);
                    MName = "K";
                    iNewCode = GetINT( instWord2.B2 ) << 8;
                    iNewCode += GetINT( instWord2.B3 );
                    MValue = String.format("%X", iNewCode);
                    SetMNameValue( MName, MValue, 2 );

                    iCurrentIndx++;
                    if(iCurrentIndx<a_pInstWrd.size()) {
                        INSTWORD instWord3 = a_pInstWrd.get(iCurrentIndx);
                        MName = "K";
                        iNewCode = GetINT( instWord3.B2 ) << 8;
                        iNewCode += GetINT( instWord3.B3 );
                        MValue = String.format("%X", iNewCode);
                        SetMNameValue( MName, MValue, 3 );

                        iCurrentIndx++;
                        if(iCurrentIndx<a_pInstWrd.size()){
                            INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                            CreateOperand( instWord4, MNameBuf, MValueBuf );
                            SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 4 );
                            for (int nIdx=5; nIdx<21; nIdx++ ){
                                iCurrentIndx++;
                                if(iCurrentIndx>=a_pInstWrd.size()){
                                    break;
                                }
                                INSTWORD instWord5 = a_pInstWrd.get(iCurrentIndx);
                                MName = "K";
                                iNewCode = GetINT( instWord5.B2 ) << 8;
                                iNewCode += GetINT( instWord5.B3 );
                                MValue = String.format("%X", iNewCode);
                                SetMNameValue( MName, MValue, nIdx );
                            }

                            for (int nIdx = 21 ; nIdx < 37; nIdx++  ){
                                iCurrentIndx++;
                                if(iCurrentIndx>=a_pInstWrd.size()){
                                    break;
                                }
                                INSTWORD instWord5 = a_pInstWrd.get(iCurrentIndx);
                                CreateOperand( instWord5, MNameBuf, MValueBuf );
                                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx );
                            }

                            for(int nIdx = 37; nIdx < 53; nIdx++ ){
                                iCurrentIndx++;
                                if(iCurrentIndx>=a_pInstWrd.size()){
                                    return;
                                }
                                INSTWORD instWord5 = a_pInstWrd.get(iCurrentIndx);
                                MName = "K";
                                iNewCode = GetINT(instWord5.B2) << 8;
                                iNewCode += GetINT(instWord5.B3);
                                MValue = String.format("%d", iNewCode);
                                SetMNameValue( MName, MValue, nIdx );
                            }
                        }
                    }
                }
            }
        }
    }

    void DecodeMDRMW(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;

        boolean bRet = true;
        int iNewCode;
        String MName;
        String MValue;

	/*
		・０値の時はDEFとして表示し、０値以外の時は、そのままセットする。
		・先頭は命令ワードなので、１つインクリメントしてパラメータを取り出す
	*/
        int iCurrentIndx = 0;

        instWord = a_pInstWrd.get(iCurrentIndx);
        // Same slots as DecodeMDRMW_old, with the DEF rule for zero codes in 5 to 36 (B1 & 0x7F of
        // 0x7C keeps K in 5 to 20) and upper-case hex instead of decimal for 37 to 52.
        iCurrentIndx++;
        if(iCurrentIndx<a_pInstWrd.size()){

            instWord = a_pInstWrd.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand( instWord, MNameBuf, MValueBuf );
            SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 0 );

            iCurrentIndx++;
            if(iCurrentIndx<a_pInstWrd.size()){
                INSTWORD instWord1 = a_pInstWrd.get(iCurrentIndx);
                CreateOperand( instWord1, MNameBuf, MValueBuf );
                SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 1 );

                iCurrentIndx++;
                if(iCurrentIndx<a_pInstWrd.size()){
                    INSTWORD instWord2 = a_pInstWrd.get(iCurrentIndx);
                    MName = "K";
                    iNewCode = GetINT( instWord2.B2 ) << 8;
                    iNewCode += GetINT( instWord2.B3 );
                    MValue = String.format("%X", iNewCode);
                    SetMNameValue( MName, MValue, 2 );

                    iCurrentIndx++;
                    if(iCurrentIndx<a_pInstWrd.size()) {
                        INSTWORD instWord3 = a_pInstWrd.get(iCurrentIndx);
                        MName = "K";
                        iNewCode = GetINT( instWord3.B2 ) << 8;
                        iNewCode += GetINT( instWord3.B3 );
                        MValue = String.format("%X", iNewCode);
                        SetMNameValue( MName, MValue, 3 );

                        iCurrentIndx++;
                        if(iCurrentIndx<a_pInstWrd.size()){
                            INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                            CreateOperand( instWord4, MNameBuf, MValueBuf );
                            SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 4 );
                            for (int nIdx=5; (nIdx<21)&&bRet ; nIdx++ ){
                                iCurrentIndx++;
                                if(iCurrentIndx<a_pInstWrd.size()){
                                    INSTWORD instWord5 = a_pInstWrd.get(iCurrentIndx);

                                    // アドレス０以外の表示はそのまま
                                    iNewCode = GetINT( instWord5.B2 ) << 8;
                                    iNewCode += GetINT( instWord5.B3 );
                                    if ((0 != iNewCode) || ((GetINT( instWord5.B1 ) & 0x7F) == 0x7C)) {
                                        MName = "K";
                                        iNewCode = GetINT( instWord5.B2 ) << 8;
                                        iNewCode += GetINT( instWord5.B3 );
                                        MValue = String.format("%X", iNewCode);
                                        SetMNameValue( MName, MValue, nIdx );
                                    }
                                    else	// 0値であれば、DEFで表示
                                    {
                                        SetMName( "DEF", nIdx );
                                        MValue = String.format("%X", iNewCode);
                                        SetMValue( MValue, nIdx );
                                    }
                                }else{
                                    bRet=false;
                                }
                            }

                            for (int nIdx = 21 ; (nIdx < 37)&&bRet; nIdx++  ){
                                iCurrentIndx++;
                                if(iCurrentIndx<a_pInstWrd.size()) {
                                    INSTWORD instWord5 = a_pInstWrd.get(iCurrentIndx);

                                    iNewCode = GetINT(instWord5.B2) << 8;
                                    iNewCode += GetINT(instWord5.B3);
                                    if (0 != iNewCode) {
                                        CreateOperand( instWord5, MNameBuf, MValueBuf );
                                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx );
                                    }
                                    else	// 0値であれば、DEFで表示
                                    {
                                        SetMName( "DEF", nIdx );
                                        MValue = String.format("%X", iNewCode);
                                        SetMValue( MValue, nIdx );
                                    }
                                }else{
                                    bRet=false;
                                }
                            }

                            for(int nIdx = 37; (nIdx < 53)&&bRet; nIdx++ ){
                                iCurrentIndx++;
                                if(iCurrentIndx<a_pInstWrd.size()){
                                    INSTWORD instWord5 = a_pInstWrd.get(iCurrentIndx);
                                    MName = "K";
                                    iNewCode = GetINT(instWord5.B2) << 8;
                                    iNewCode += GetINT(instWord5.B3);
                                    MValue = String.format("%X", iNewCode);
                                    SetMNameValue( MName, MValue, nIdx );
                                }else{
                                    bRet=false;
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    void DecodeSWAPB( ArrayList<INSTWORD> a_pInstWrd )
    {
        INSTWORD instWord;

        int iWordLength;

        String MName;
        String MValue;

        int iCurrentIndx = 0;
        instWord = a_pInstWrd.get(iCurrentIndx);

        int iCode;
        int iNewCode;

        iCode = GetINT( instWord.B3 );

        // The low two bits of word 0's B3 name slot 2 as a K constant with a trailing space.
        // Example: B3 6 gives K2 followed by a space.
        iWordLength = (iCode & 0x0000003) ;

        // パラメータ表記に変換
        MName = String.format("K%d ", iWordLength);
        SetMName( MName, 2 );	// 上記のワード数をセット
        iCurrentIndx++;
        if(iCurrentIndx<a_pInstWrd.size()){
            instWord = a_pInstWrd.get(iCurrentIndx);	// 命令語の後の引数を取り出す

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand( instWord, MNameBuf, MValueBuf );
            SetMNameValue( MNameBuf.toString(), MValueBuf.toString(), 0 );

            iCurrentIndx++;
            if(iCurrentIndx<a_pInstWrd.size()){
                instWord = a_pInstWrd.get(iCurrentIndx);
                // Word 2 is a decimal K constant when B1 & 0x7F is 0x7C, else a memory operand.
                // When pKCode exists and B1's top bit is set, the 16-bit code is an index into
                // pKCode and the two bytes there replace it, the first as the high byte; that
                // index and the next must lie inside pKCode.
                if( (instWord.B1 & 0x7F) == 0x7C )
                {
                    MName = "K";
                    iNewCode = GetINT( instWord.B2 ) << 8;
                    iNewCode += GetINT( instWord.B3 );
                    if(m_pLadData.pKCode != null)
                    {
                        if( (instWord.B1 & 0x80) != 0 )
                        {
                            iNewCode = (m_pLadData.pKCode[iNewCode] << 8) | m_pLadData.pKCode[iNewCode+1];
                        }
                    }
                    MValue = String.format("%d", iNewCode);
                } else{
                    CreateOperand(instWord, MNameBuf, MValueBuf);
                    MName = MNameBuf.toString();
                    MValue = MValueBuf.toString();
                }
                SetMNameValue( MName, MValue, 1 );
            }
        }
    }



	int OperandMapper( ArrayList<INSTWORD> a_pInstWrd, int [] nRev )
		{
		// Looks up the table row for the words, keeps it in m_nInstIdx for the formatting rules,
		// copies its mnemonic to InstMnemo and fills m_vOprInfo according to the row's category.
		// nRev[0] receives the word count the decoder settled on. Returns -1 when GetInstIdx found
		// no row, 0 otherwise.
		m_nInstIdx = (short)GetInstIdx( a_pInstWrd );		//!< Instruction index into pInstInfo
		int idx = 0;
		INSTWORD pInstWrd = a_pInstWrd.get(idx);
		if( m_nInstIdx < 0 || m_nInstIdx >= 383 )
			return -1;											//!<If Instruction code is out of range, error is returned

	    INSTINFO pInstInfo = m_pLadData.pInstInfo[m_nInstIdx];	//!<Get Information of Instruction based on Instruction Code.
		InstMnemo        = pInstInfo.m_strPnemK;				//!<Get Mnemonic of Instruction.
		// The default of one word holds for categories that read only word 0, such as 1, 9, 10, 11
		// and 18.
		nRev[0] = 1;
		StringBuilder pMemName = new StringBuilder();
		StringBuilder pMemVal  = new StringBuilder();
		String MName = null;	//!<mnemonic operand name
		String MValue = null;	//!<mnemonic operand value
		int nVal;
		int usMemVal;
		int nIdx;
		String str;
		switch( pInstInfo.m_byCateg )
		{
		case 2:
			// Category 2 takes its operand from word 1 and falls into category 3's count of two
			// words and category 1's decoding; category 3 decodes word 0 yet still counts two
			// words.
			pInstWrd = a_pInstWrd.get(++idx);     //!<Skip one Instruction word for Block group of type A
			// no break here
		case 3:
			nRev[0] = 2;
			// no break here
		case 1:
		CreateOperand( pInstWrd, pMemName, pMemVal );
		SetMNameValue(pMemName.toString(), pMemVal.toString(),  0);
		break;

		case 4:
		case 5:
		case 6:
		case 21:
		{
		nRev[0] = 2;

		// Categories 4, 5, 6 and 21 take their operand from word 1. B1 & 0x7F of 123 makes it a
		// memory operand; otherwise its 16-bit code, replaced by two pKCode bytes when pKCode
		// exists, B1's top bit is set and the category is not 5, is printed as K hex (4, 21), O
		// octal (5) or K decimal (6). Example: 0x001F gives K1F, O37 or K31.
		INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);
		nVal      = (GetINT(pInstWrd2.B2) << 8) + GetINT(pInstWrd2.B3);
		boolean bAddOprInfo = true;
if( ( pInstWrd2.B1 & 0x7F ) == 123 ) //U
		  {
		  CreateOperand( pInstWrd2, pMemName, pMemVal );
		  MName = pMemName.toString();
		  MValue = pMemVal.toString();
		 }
else
	 {
	if( m_pLadData.pKCode != null && ( pInstWrd2.B1 & 0x80 ) != 0 && pInstInfo.m_byCateg != 5 )
				{	 //!<return 2 consecutive KCode
				nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
				}
			if( pInstInfo.m_byCateg == 4 || pInstInfo.m_byCateg == 21 )
				{
					MName = "K";
					MValue = String.format("%X", Integer.valueOf(nVal));
				}
			else if( pInstInfo.m_byCateg == 5 )
				{
					MName = "O";
					MValue = String.format("%o", Integer.valueOf(nVal));
				}
			else if( pInstInfo.m_byCateg == 6 )
				{
					MName = "K";
					MValue = String.format("%d", Integer.valueOf(nVal));
				}
			else
					bAddOprInfo = false;
				}

	if( bAddOprInfo )
		SetMNameValue( MName,  MValue, 0 );
		break;
		}

		case 7:
		case 8:
			{
		if( pInstInfo.m_byCateg == 8 )
			{
			nRev[0] = 3;

			// Category 8 builds a float named F: word 1 is the low half and word 2 the high half,
			// each optionally replaced through pKCode. Example: low 0x0000 and high 0x4120 give
			// bits 0x41200000, which prints as 10.0; high 0x4B3C with low 0x614E reaches the 1E7
			// bound and prints as 1.234568E+07.
			INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);        //!<Now in second instruction word
			nVal = (GetINT(pInstWrd2.B2) << 8) + GetINT(pInstWrd2.B3);
			SetMName("F", 0);						//!< Instruction Operand Name is 'F'
			if( m_pLadData.pKCode != null && ( pInstWrd2.B1 & 0x80 ) != 0 )
						{							//!<Need to convert to 2-byte KCode
					nVal = m_pLadData.pKCode[nVal] << 8 | m_pLadData.pKCode[nVal + 1];
						}

			pInstWrd = a_pInstWrd.get(++idx);        //!<Now in third instruction word
				long nData = ( GetINT( pInstWrd.B2 )  << 8 ) + GetINT( pInstWrd.B3 );

			if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
				nData = m_pLadData.pKCode[(int)nData]<<8 | m_pLadData.pKCode[(int)nData+1];
				if( nData == 0L )
					nData = nVal;
				else
					nData = ( nData << 16 ) + nVal;		//!<high word above low word

				float FlowData = Float.intBitsToFloat((int)nData);
				if( FlowData >= 1E7F || FlowData <= -1E7F )
					MValue = String.format( "%.7G", Float.valueOf(FlowData) );
				else
					{
					String.format( "%.7g", Float.valueOf(FlowData) );
					MValue = String.valueOf(FlowData);
					}
				SetMValue( MValue, 0 );
				break;
			}
				// Category 7 joins word 0 as the low half and word 1 as the high half into one hex
				// K constant. A zero high half leaves just the low hex; otherwise the low text is
				// zero-padded to four digits behind the high text. Example: low 0x2A and high 0x1
				// give 1002A.
				nRev[0] = 2;
				MName = "K";	 		//!<Instruction Operand Name is 'K'

				nVal =  (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
                if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 ) //if pKCode exists and is KCODE
				{
					nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
				}

				String bak = String.format("%X", Integer.valueOf(nVal));

				pInstWrd = a_pInstWrd.get(++idx);        //!<Next instruction word holds the high part
				nVal =  (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);

				if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 ) //if pKCode exists and is KCODE
				{
					nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
				}

				if( nVal == 0 )
					MValue = bak;
				else
				{
					MValue = String.format("%X", Integer.valueOf(nVal));
					for( int i = bak.length(); i < 4; i++ )
					{
						MValue += "0";
					}
					MValue += bak;
				}
				SetMNameValue( MName,  MValue, 0 );
			break;
			}

		case 9:
			// Row 277 packs three K values into word 0's B3 by the bit 4 rule of DecodePRINTV.
			// Other category 9 rows show B3 as a decimal K, or the pKCode byte it indexes, which
			// Byte.valueOf prints as a signed value from -128 to 127.
			if( m_nInstIdx == 277 )
			{
				SetMName( "K", 0);
				SetMName( "K", 1);
				SetMName( "K", 2);
				if( ( GetINT( pInstWrd.B3 ) >> 4 & 1 ) == 0 )
				{
					SetMValue(String.format("%d", Integer.valueOf(GetINT( pInstWrd.B3 ) >> 4 & 1)), 0);
					SetMValue(String.format("%d", Integer.valueOf(0)), 1);
					SetMValue(String.format("%d", Integer.valueOf(pInstWrd.B3 & 0xF)), 2);
					break;
				}
				SetMValue(String.format("%d", Integer.valueOf(GetINT( pInstWrd.B3 ) >> 4 & 1)), 0);
				SetMValue(String.format("%d", Integer.valueOf((pInstWrd.B3 & 0xF) >> 1)), 1);
				SetMValue(String.format("%d", Integer.valueOf(2)), 2);
				break;
			}
			MName = "K";
			if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
				MValue = String.format("%d", Byte.valueOf(m_pLadData.pKCode[GetINT( pInstWrd.B3 )]));
			else
				MValue = String.format("%d", Integer.valueOf(GetINT( pInstWrd.B3 )));
			SetMNameValue( MName, MValue, 0 );
			break;

		case 10:
			// Categories 10 and 11 show word 0's 16-bit code, optionally replaced through pKCode,
			// as K in hex or O in octal. Example: 0x0040 gives K40 or O100.
			MName = "K";
			nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
			if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
				nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
			MValue = String.format("%X", Integer.valueOf(nVal));
			SetMNameValue( MName, MValue, 0 );
			break;

		case 11:
			MName = "O";
			nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
			if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
				nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
			MValue = String.format("%o", Integer.valueOf(nVal));
			SetMNameValue( MName, MValue, 0 );
			break;

		case 12:
			{
			nRev[0] = 2;
			// Category 12 reads word 1 and names it by B1 & 0x7F: 122 gives X in hex, 123 a memory
			// area through GetMemType in octal, 124 L in decimal; any other value adds no operand.
			pInstWrd = a_pInstWrd.get(++idx);
			nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
			boolean bAddOprInfo = true;
			switch( pInstWrd.B1 & 0x7F )
			{
			case 122:
				MName = "X";
				MValue = String.format("%X", Integer.valueOf(nVal));
				break;
			case 123:
				usMemVal = GetMemType( nVal, pMemName );
				MName = pMemName.toString();
				MValue = String.format("%o", Integer.valueOf(usMemVal));
				break;
			case 124:
				MName = "L";
				MValue = String.format("%d", Integer.valueOf(nVal));
				break;
			default:
				bAddOprInfo = false;
				break;
			}
			if( bAddOprInfo )
				SetMNameValue( MName, MValue, 0 );
			break;
			}

		case 13:
		nRev[0] = 2;
		  // Category 13 shows word 0 as a memory operand in slot 0 and derives an end address
		  // named M for slot 1: word 1's code n adds n*8 + 1 to the stripped address when its bit
		  // 15 is set, and (n + 1)*8 - 1 otherwise. Example: word 0 0xF010 gives M 20 (address
		  // 16); n = 2 adds 23, so slot 1 is M 47 (39).
		  nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
		  usMemVal = GetMemType( nVal, pMemName );
		  MValue = String.format("%o", Integer.valueOf(usMemVal));
		  SetMNameValue( pMemName.toString(), MValue, 0 );
		  pInstWrd = a_pInstWrd.get(++idx);
			 nVal =  (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
			 MName = "M";
			 usMemVal += ( 0x8000 & nVal ) != 0 ? nVal * 8 + 1 : ( nVal + 1 ) * 8 - 1;
			 MValue = String.format("%o", Integer.valueOf(usMemVal));
			 SetMNameValue( MName, MValue, 1 );
			 break;

		case 14:
			{
		nRev[0] = 2;
		String KValue;
		// Category 14 joins a bit number from word 0's B3, or the pKCode byte it indexes, with a
		// word address from word 1. With bit 15 set the address keeps 14 bits and is named PB,
		// otherwise B. Example: B3 5 and word 1 0x8009 give PB 11.5.
		if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
			KValue = String.format("%d", Byte.valueOf(m_pLadData.pKCode[GetINT( pInstWrd.B3 )]));
		else
			KValue = String.format("%d", Integer.valueOf(GetINT( pInstWrd.B3 )));

		pInstWrd = a_pInstWrd.get(++idx);
		nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);

			  if( ( 0x8000 & nVal ) == 0x8000 )
			  {
			  nVal &= 0x3FFF;
			  SetMName("PB", 0);
			  }
			  else
				SetMName("B", 0);

			  SetMValue( String.format("%o", Integer.valueOf(nVal)) + "." + KValue, 0 );
			  break;
			}

		case 15:
			{
		// Category 15 decodes word 0 into slot 0, then word 1: B1 & 0x7F of 123 makes slot 1 a
		// memory operand and the instruction two words long; otherwise slot 1 is a K constant
		// built from words 1 (low) and 2 (high) as in category 7, over three words.
		CreateOperand( pInstWrd, pMemName, pMemVal );
		SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);

		INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);  								//!<Read next Instruction word.
				if( ( pInstWrd2.B1 & 0x7F ) == 123 )
				{
			nRev[0] = 2;

					CreateOperand( pInstWrd2, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 1);
			break;
				}
					nRev[0] = 3;
					SetMName("K", 1);

			nVal = (GetINT(pInstWrd2.B2) << 8) + GetINT(pInstWrd2.B3);
			if( m_pLadData.pKCode != null && ( pInstWrd2.B1 & 0x80 ) != 0 ) //if pKCode exists and is KCODE
				{
				nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
				}
			String nPrint = String.format("%X", Integer.valueOf(nVal));
			pInstWrd = a_pInstWrd.get(++idx);       //!<Now in third instruction word
			nVal =  (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
			if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 ) //if pKCode exists and is KCODE
			{
					nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
				}
			if( nVal == 0 )
			{
				SetMValue( nPrint, 1 );
				break;
			}
				MValue = String.format("%X", Integer.valueOf(nVal));
				for( int i = nPrint.length(); i < 4; i++ )
					{
				MValue += "0";
					}
				MValue += nPrint;
			SetMValue( MValue, 1 );
			break;
			}

		case 16:
			// Category 16 shows word 0 as a memory operand and word 1 either as another memory
			// operand (B1 & 0x7F of 123) or as a hex K constant.
			nRev[0] = 2;
			CreateOperand( pInstWrd, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);
			pInstWrd = a_pInstWrd.get(++idx);
			if( ( pInstWrd.B1 & 0x7F ) == 123 )
			{
				CreateOperand( pInstWrd, pMemName, pMemVal );
				MName = pMemName.toString();
				MValue = pMemVal.toString();
			}
			else
			{
				MName = "K";
				nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
				if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
					nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
				MValue = String.format("%X", Integer.valueOf(nVal));
			}
			SetMNameValue( MName, MValue, 1 );
			break;

		case 17:
			// Category 17 spends every word on text: each word's B2 and B3 become a two-character
			// value, slot i from word i. If the list is shorter than m_iInstCnt, the last word is
			// reused for the remaining slots.
			nRev[0] = m_iInstCnt;

			for( int i = 0; i < m_iInstCnt; i++)
			{
				char [] pString = { (char) pInstWrd.B2, (char) pInstWrd.B3 };
				SetMValue(new String (pString),  i);
				if( ++idx < a_pInstWrd.size() )
					pInstWrd = a_pInstWrd.get( idx );
			}
		break;

		case 18:
			// Category 18 shows word 0's B3 alone in octal; B3 10 gives O12.
			MName = "O";
			MValue = String.format("%o", Integer.valueOf( GetINT( pInstWrd.B3 ) ) );
			 SetMNameValue(MName, MValue,  0 );

		break;

		case 19:								//!<Immediate type single
		 // Category 19 decodes word 0 and, when a following word with B1 & 0x7F of 123 exists, a
		 // second memory operand, counting two words only in that case.
		 CreateOperand( pInstWrd, pMemName, pMemVal );
					SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);
					if( ++idx < a_pInstWrd.size() )
					{
						INSTWORD pInstWrd2 = a_pInstWrd.get(idx);
						if( (pInstWrd2.B1 & 0x7F) == 123 ) {
			nRev[0] = 2;

					CreateOperand( pInstWrd2, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 1);
						}
					}
				break;

		case 20:
			{
					nRev[0] = m_iInstCnt;

					// Category 20 rebuilds the operand list with m_iInstCnt + 2 fresh entries
					// because its text names reach past the word count. Word 1's B3 gives slots 0
					// to 2 by the bit 4 rule, and each later word names a slot from 3 upward, slot
					// n taking word n - 1, until slot m_iInstCnt or the list end.
					m_vOprInfo.clear();
					m_vOprInfo.ensureCapacity(m_iInstCnt + 2);
		InitOprInfo(m_iInstCnt + 2);

		INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);		//!<Read next Opcode

		InstMnemo = "PRINT";
		SetMName( "K", 0);
		SetMName( "K", 1);
		SetMName( "K", 2);

		int nCPUPortValue = GetINT( pInstWrd2.B3 );
		nVal =  (GetINT(pInstWrd2.B2) << 8) + GetINT(pInstWrd2.B3);
			if( m_pLadData.pKCode != null && ( pInstWrd2.B1 & 0x80 ) != 0 && nVal + 1 < m_pLadData.pKCode.length ) //if pKCode exists and is KCODE
			{
				int nKValue = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
		}

	   if( ( nCPUPortValue >> 4 & 1 ) == 0 )
					{
						SetMValue(String.format("%d", Integer.valueOf(GetINT( pInstWrd2.B3 ) >> 4 & 1)), 0);
						SetMValue(String.format("%d", Integer.valueOf(0)), 1);
						SetMValue(String.format("%d", Integer.valueOf(pInstWrd2.B3 & 0xF)), 2);
					}
				else
					{
						SetMValue(String.format("%d", Integer.valueOf(GetINT( pInstWrd2.B3 ) >> 4 & 1)), 0);
						SetMValue(String.format("%d", Integer.valueOf((pInstWrd2.B3 & 0xF) >> 1)), 1);
						SetMValue(String.format("%d", Integer.valueOf(2)), 2);
					}
	 			for (nIdx = 3; nIdx < m_iInstCnt + 1 && idx + 1 < a_pInstWrd.size(); nIdx++)		//!<Read the remaining words as two-character operands
	 			{
			 		pInstWrd2 = a_pInstWrd.get( ++idx );
	 	 			char pString[] = { (char) pInstWrd2.B2, (char) pInstWrd2.B3 };
					SetMName(new String (pString),  nIdx);
				}
				break;
			}

		case 23:
			{
			// Category 23 counts four words: words 1 and 2 are memory operands and word 3 is a
			// memory operand or a hex K constant.
			nRev[0] = 4;
			INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);
			CreateOperand( pInstWrd2, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);
			INSTWORD pInstWrd3 = a_pInstWrd.get(++idx);
			CreateOperand( pInstWrd3, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 1);
			pInstWrd = a_pInstWrd.get(++idx);
			if( ( pInstWrd.B1 & 0x7F ) == 123 )
			{
				CreateOperand( pInstWrd, pMemName, pMemVal );
				MName = pMemName.toString();
				MValue = pMemVal.toString();
			}
			else
			{
				MName = "K";
				nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
				if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
					nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
				MValue = String.format("%X", Integer.valueOf(nVal));
			}
			SetMNameValue( MName, MValue, 2 );
			break;
			}

		case 24:
			// Categories 24 to 31 hand over to the dedicated decoders, after enlarging the list
			// where a decoder writes beyond the word count: 10 entries for PRINTV, MRX and MWX, 7
			// for AEX, and 12 and 14 for the two AIN forms.
			m_vOprInfo.ensureCapacity(10);
			InitOprInfo(10);
			nRev[0] = m_iInstCnt;
			InstMnemo = "PRINTV";
			DecodePRINTV(a_pInstWrd);
			break;

		case 25:
		case 26:
			m_vOprInfo.ensureCapacity(10);
			InitOprInfo(10);
			nRev[0] = m_iInstCnt;
			if( pInstInfo.m_byCateg == 25 )
				InstMnemo = "MRX";
			else
				InstMnemo = "MWX";
			DecodeMRWX(a_pInstWrd, pInstInfo.m_byCateg);
			break;

		case 27:
			m_vOprInfo.ensureCapacity(7);
			InitOprInfo(7);
			nRev[0] = m_iInstCnt;
			InstMnemo = "AEX";
			DecodeAEX(a_pInstWrd);
			break;

		case 28:
			nRev[0] = m_iInstCnt;
			InstMnemo = "AFIND";
			DecodeAFIND(a_pInstWrd);
			break;

		case 29:
			nRev[0] = m_iInstCnt;
			InstMnemo = "VPRINT";
			DecodeVPRINT(a_pInstWrd);
			break;

		case 30:
			m_vOprInfo.ensureCapacity(12);
			InitOprInfo(12);
			nRev[0] = m_iInstCnt;
			InstMnemo = "AIN";
			DecodeAINFix(a_pInstWrd);
			break;

		case 31:
			m_vOprInfo.ensureCapacity(14);
			InitOprInfo(14);
			nRev[0] = m_iInstCnt;
			InstMnemo = "AIN";
			DecodeAINVar(a_pInstWrd);
			break;

		case 32:
			{
			nRev[0] = m_iInstCnt;
			// Category 32 names slot 0 K plus word 0's B3 in decimal and then reads text from word
			// 2 onward, slot n taking word n + 1 up to slot m_iInstCnt - 2; word 1 is fetched but
			// not shown.
			InstMnemo = "LCD";
			str = String.format("K%d", Integer.valueOf(GetINT( pInstWrd.B3 )));
			SetMName( str, 0 );
			INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);
			for( nIdx = 1; nIdx < m_iInstCnt - 1 && idx + 1 < a_pInstWrd.size(); nIdx++ )
			{
				pInstWrd = a_pInstWrd.get(++idx);
				char pString[] = { (char) pInstWrd.B2, (char) pInstWrd.B3 };
				SetMName(new String (pString), nIdx);
			}
			break;
			}

		case 33:
			{
			nRev[0] = m_iInstCnt;
			// Category 33 sets the same K name in slot 0, then word 1 is a memory operand in slot
			// 1 and word 2 a hex K constant (B1 & 0x7F of 124) or memory operand in slot 2.
			InstMnemo = "LCD";
			str = String.format("K%d", Integer.valueOf(GetINT( pInstWrd.B3 )));
			SetMName( str, 0 );
			INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);
			CreateOperand( pInstWrd2, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 1);
			INSTWORD pInstWrd3 = a_pInstWrd.get(++idx);
			if( ( pInstWrd3.B1 & 0x7F ) == 124 )
			{
				MName = "K";
				nVal = (GetINT(pInstWrd3.B2) << 8) + GetINT(pInstWrd3.B3);
				MValue = String.format("%X", Integer.valueOf(nVal));
			}
			else
			{
				CreateOperand( pInstWrd3, pMemName, pMemVal );
				MName = pMemName.toString();
				MValue = pMemVal.toString();
			}
			SetMNameValue( MName, MValue, 2 );
			break;
			}

		case 34:
			nRev[0] = m_iInstCnt;
			InstMnemo = "DRUM";
			DecodeDRUM(a_pInstWrd);
			break;

		case 35:
			nRev[0] = m_iInstCnt;
			InstMnemo = "EDRUM";
			DecodeEDRUM(a_pInstWrd);
			break;

		case 36:
			nRev[0] = m_iInstCnt;
			InstMnemo = "MDRMD";
			DecodeMDRMD(a_pInstWrd);
			break;

		case 37:
			nRev[0] = m_iInstCnt;
			InstMnemo = "MDRMW";
			DecodeMDRMW(a_pInstWrd);
			break;

		case 38:
			nRev[0] = m_iInstCnt;
			InstMnemo = "SWAPB";
			DecodeSWAPB(a_pInstWrd);
			break;

		case 41:
			{
			nRev[0] = 2;
			INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);
			// Category 41 shows word 1's code, optionally replaced through pKCode, as a hex K
			// constant in slot 0.
			nVal = (GetINT(pInstWrd2.B2) << 8) + GetINT(pInstWrd2.B3);
			if( m_pLadData.pKCode != null && ( pInstWrd2.B1 & 0x80 ) != 0 )
				nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
			SetMNameValue( "K", String.format("%X", Integer.valueOf(nVal)), 0);
			break;
			}

		case 42:
			nRev[0] = 2;
			// Category 42 puts word 0's B3 as a decimal K in slot 1 and word 1's memory operand in
			// slot 0, so slot order differs from word order.
			SetMName( "K", 1 );
			if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
				SetMValue(String.format("%d", Byte.valueOf(m_pLadData.pKCode[GetINT( pInstWrd.B3 )])), 1);
			else
				SetMValue(String.format("%d", Integer.valueOf(GetINT( pInstWrd.B3 ))), 1);
			pInstWrd = a_pInstWrd.get(++idx);
			CreateOperand( pInstWrd, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);
			break;

		case 43:
			// Category 43 and most categories after it are IBOX forms; the operand count passed to
			// each decoder is also stored in nRev[0].
			nRev[0] = 2;
			DecodeIBOX200(a_pInstWrd, 2);
			break;

		case 44:
			{
					nRev[0] = m_iInstCnt;

			idx = idx + 2; // Skip two instruction words
			INSTWORD pInstWrd2 = a_pInstWrd.get(idx);

			int nCmpIndex = ((GetINT(pInstWrd2.B2) & 0xF) << 8) + GetINT(pInstWrd2.B3);

			nVal =  (GetINT(pInstWrd2.B2) << 8) + GetINT(pInstWrd2.B3);
			MValue = String.format("%d", Integer.valueOf(nVal));
				SetMNameValue( MName,  MValue, 1 );

		break;
			}

		case 45:
		case 46:
		case 48:
				nRev[0] = 3;
				DecodeIBOX300(a_pInstWrd, 3);
			break;
		case 47:
			nRev[0] = 1;
			DecodeIBOX300(a_pInstWrd, 1);
		break;

		case 49:
			nRev[0] = 8;
			DecodeIBOX400(a_pInstWrd, 8);
			break;
		case 50:
		case 51:
		case 54:
		case 55:
			nRev[0] = 5;     // Two operands + three instructions
			DecodeIBOX400(a_pInstWrd, 5);
		break;
		case 52:
		case 53:
				nRev[0] = 4;     // First operand + three instructions
				DecodeIBOX400(a_pInstWrd, 4);
				break;
		case 56:
		case 57:
					nRev[0] = 9;
					DecodeIBOX400(a_pInstWrd, 9);
					break;

		case 58:
		case 59:
		case 63:
		case 64:
		case 68:
		case 69:
		case 70:
			nRev[0] = 3;
			DecodeIBOX500(a_pInstWrd, 3);
		break;

		case 60:
				nRev[0] = 1;
				m_vOprInfo.ensureCapacity(1);
				DecodeMATHBCD(a_pInstWrd);
				break;
		case 61:
				nRev[0] = 1;
				m_vOprInfo.ensureCapacity(1);
				DecodeMATHBIN(a_pInstWrd);
				break;
		case 62:
				nRev[0] = 1;
				m_vOprInfo.ensureCapacity(1);
				DecodeMATHR(a_pInstWrd);
				break;

		case 65:
		case 66:
		case 67:
			nRev[0] = 2;
			DecodeIBOX500(a_pInstWrd, 2);
		break;

		case 71:
		case 73:
		case 76:
		case 80:
		case 82:
			nRev[0] = 8;
			DecodeIBOX1000(a_pInstWrd, 8);
		break;

		case 72:
		case 83:
			nRev[0] = 5;
			DecodeIBOX1000(a_pInstWrd, 5);
		break;
		case 74:
		case 75:
			nRev[0] = 10;
			DecodeIBOX1000(a_pInstWrd, 10);
		break;
		case 77:
			nRev[0] = 8;
			DecodeIBOX1000(a_pInstWrd, 8);
		break;
		case 78:
			nRev[0] = 6;
			DecodeIBOX1000(a_pInstWrd, 6);
		break;
		case 79:
			nRev[0] = 3;
			DecodeIBOX1000(a_pInstWrd, 3);
		break;
		case 81:
				nRev[0] = 9;
				DecodeIBOX1000(a_pInstWrd, 9);
				break;

		case 84:
		case 86:
		case 88:
		case 91:
		case 93:
		case 94:
		case 95:
		case 97:
				nRev[0] = 5;
				DecodeIBOX700(a_pInstWrd, 5);
				break;

		case 85:
		case 92:
		case 96:
		case 100:
		case 101:
		case 102:
		case 104:
				nRev[0] = 6;
				DecodeIBOX700(a_pInstWrd, 6);
				break;

		case 87:
		case 89:
		case 99:
		case 103:
				nRev[0] = 5;
				// DecodeECWRNAMRDES returns operands plus text words, which replaces the 5 stored
				// on the line above.
				nRev[0] = DecodeECWRNAMRDES(a_pInstWrd);
				break;

		case 90:
		case 98:
		case 105:
		case 107:
		case 108:
				nRev[0] = 8;
				DecodeIBOX700(a_pInstWrd, 8);
				break;
		case 106:
				nRev[0] = 3;
				DecodeIBOX700(a_pInstWrd, 3);
				break;

		case 109:
		case 110:
				nRev[0] = 4;
				DecodeIBOX2100(a_pInstWrd, 4);
				break;
		case 111:
		case 112:
				nRev[0] = 5;
				DecodeIBOX2100(a_pInstWrd, 5);
				break;
		case 113:
		case 114:
				nRev[0] = 2;
				DecodeIBOX2100(a_pInstWrd, 2);
				break;
		case 115:
			    nRev[0] = 1;
				DecodeIBOX2100(a_pInstWrd, 1);
				break;

		case 116:
		case 119:
		case 120:
		case 121:
				nRev[0] = 5;
				DecodeIBOX2000(a_pInstWrd, 5);
				break;
		case 117:
		case 122:
		case 124:
		case 131:
				nRev[0] = 7;
				DecodeIBOX2000(a_pInstWrd, 7);
				break;
		case 118:
		case 123:
		case 129:
				nRev[0] = 8;
				DecodeIBOX2000(a_pInstWrd, 8);
				break;
		case 125:
		case 126:
		case 127:
		case 128:
		case 130:
		case 132:
				nRev[0] = 6;
				DecodeIBOX2000(a_pInstWrd, 6);
				break;
		case 133:
		case 136:
		case 137:
		case 141:
				nRev[0] = 10;
				DecodeIBOX2000(a_pInstWrd, 10);
				break;
		case 134:
		case 138:
				nRev[0] = 9;
				DecodeIBOX2000(a_pInstWrd, 9);
				break;
		case 135:
		case 146:
				nRev[0] = 11;
				DecodeIBOX2000(a_pInstWrd, 11);
				break;
		case 139:
				nRev[0] = 24;
				DecodeIBOX2000(a_pInstWrd, 24);
				break;
		case 140:
				nRev[0] = 20;
				DecodeIBOX2000(a_pInstWrd, 20);
				break;
		case 142:
		case 144:
				nRev[0] = 14;
				DecodeIBOX2000(a_pInstWrd, 14);
				break;
		case 143:
				nRev[0] = 16;
				DecodeIBOX2000(a_pInstWrd, 16);
				break;
		case 145:
				nRev[0] = 12;
				DecodeIBOX2000(a_pInstWrd, 12);
				break;
		default:
			break;
		}
		// Unlisted categories fall to default and leave the list as InitOprInfo made it, still
		// returning 0.
		return 0 ;
	}


	
	
	int MnemoBuilder(int nPrgLen,int nNSize,int[] nErrIdx)
	{
	VInstWord	InstWrd;		/* Instruction word to map operand information		*/
	int			nCounter, nJdx, nIdx, nKdx, nAddCnt,nObjRev[] = new int[1];
	int			nErr;

	// Walks pObjCode three bytes per word for nPrgLen words. Each instruction is sized with
	// GetInstWordCnt, its words gathered and decoded by OperandMapper, and mnemonic and operands
	// joined into one line of vInstList; its start address goes to vAddNum and its table row to
	// m_vInstIndex, and non-editable instructions keep their raw bytes in MapNEInst. An
	// instruction running past the program stops the walk with -3, and a failing or overlong
	// OperandMapper result stops it with -1.
	nCounter = nIdx = 0;
	int  nAddNum = 0;		// 명령어별로 누적되는 address 번호
	nErr = 0;

	InstWrd = new VInstWord();

	if( m_vInstIndex.size() != 0 ) m_vInstIndex.clear();


	// nCounter is a byte offset and nPrgLen*3 the program's length in bytes, so the loop runs
	// while one whole word remains; 10 words allow offsets 0 to 27.
	while( nCounter + 3 <= nPrgLen*3 ){

		nJdx = nCounter;

		InstWrd.clear();
		InstWrd.ensureCapacity(3);

		byte nB1	=   (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);		
		byte nB2	=   (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);
		byte nB3	=   (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);

		INSTWORD instWord = new INSTWORD();
		instWord.B1 = nB1;
		instWord.B2 = nB2;
		instWord.B3 = nB3;

		InstWrd.SetNew(0, instWord);

		//>모드 명령의 object code memory size alloc
		m_iInstCnt = GetInstWordCnt( nB1, nB2, nB3, nJdx );

		// m_iInstCnt is shared state read by OperandMapper and the Decode methods. A count above 3
		// that reaches past the program's end is an error before any further word is read; counts
		// of 3 or less are let through and padded below.
		if( (m_iInstCnt > 3) && (nCounter+3*m_iInstCnt > nPrgLen*3) ){
			nErr = -3;
			break;
		}


		InstWrd.clear();
		InstWrd.ensureCapacity(m_iInstCnt);
		InstWrd.SetNew(0, instWord);
		m_vOprInfo.clear();
		m_vOprInfo.ensureCapacity(m_iInstCnt);

		// Slots 1 to m_iInstCnt - 1 first receive a zero word so the list has its full length even
		// if the program ends early.
		for(int iLoop = 1; iLoop < m_iInstCnt; ++iLoop)
		{
			INSTWORD inWord = new INSTWORD();
			inWord.B3 = 0;
			inWord.B2 = 0;
			inWord.B1 = 0;

			for (int iLpIdx = 1; iLpIdx < m_iInstCnt; iLpIdx++)
			{
				InstWrd.SetNew(iLpIdx, inWord);
			}
		}

		//>모드 명령의 object code memory size만큼 저장
		for(int iLoop = 1; iLoop < m_iInstCnt; ++iLoop)
		{
			// When the program ends mid-instruction, nJdx still advances by the missing words so
			// the subtraction below lands back on nCounter; the zero words stay in place of the
			// missing ones.
			if( nJdx >= nPrgLen*3 ){
				nJdx += (m_iInstCnt-iLoop)*3;
				break;
			}

			INSTWORD inWord = new INSTWORD();

			inWord.B1 = (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);
			inWord.B2 = (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);
			inWord.B3 = (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);

			InstWrd.SetNew(iLoop, inWord);
		}
		// Restores nJdx to the instruction's first byte: it grew by three bytes for each of the
		// m_iInstCnt words.
		nJdx -= m_iInstCnt*3;

		InitOprInfo(m_iInstCnt);

		//<명령어가 저장된 object code로부터 mnemonic 명령어와 operand 정보를 얻는다
		nErr = OperandMapper( InstWrd,nObjRev);
		// nObjRev[0] is the word count OperandMapper settled on; if that many words would pass the
		// end of the program, the result is -1.
		if( (nObjRev[0]*3)+nCounter > nPrgLen*3 ){					/* ERROR: out of memercy range	*/
			nErr = -1;
			break;
		}
		if( nErr!= 0 )
		{
			break;
		}
		// The mnemonic and one space begin the line; operand names and values are appended
		// directly, with spaces only where a branch adds them.
		InstMnemo = InstMnemo + " ";
		String strBuff = InstMnemo;

		// For B2 values 13, 18, 17 and 9 of the extended form, the count used below is two larger.
		if( ((nB1 & 0x7F) == 127) && (nB2 == 13 || nB2 == 18 || nB2 == 17||nB2==9)){
			m_iInstCnt+=2;	
		}

		// B2 5 joins slots 0 to 2 with spaces and then slots 3 to m_iInstCnt + 1 with no
		// separator; the address count is m_iInstCnt.
		if((nB1 & 0x7F) == 127  && (nB2 == 5)){

			for( nKdx = 0; nKdx < 3;nKdx++){
				if(  m_vOprInfo.GetNew(nKdx).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx).MName;}
				if(  m_vOprInfo.GetNew(nKdx).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx).MValue;}
				strBuff = strBuff+ " ";
			}

			for( nKdx = 3; nKdx < m_iInstCnt+2; ++nKdx){
				if(  m_vOprInfo.GetNew(nKdx).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx).MName;}
				if(  m_vOprInfo.GetNew(nKdx).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx).MValue;}
			}
			nAddCnt = m_iInstCnt;
		}
		else if(((nB1 & 0x7F) == 127) && (nB2 == 15)){
			// B2 15 prints slot 0 and a space, then slots 1 to m_iInstCnt - 1 run together.
			int nKdx1;
			for( nKdx1 = 0; nKdx1 < 1;nKdx1++){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff + " ";
			}

			for( nKdx1 = 1; nKdx1 < m_iInstCnt; ++nKdx1){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
			}
			nAddCnt = m_iInstCnt;
		}
		else if(((nB1 & 0x7F) == 127) && (nB2 == 14) ){

			// B2 14 prints only slots 0 to 2, and both the address count and m_iInstCnt take the
			// decoder's word count.
			for( int nKdx1 = 0; nKdx1 < 3;nKdx1++){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;	}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff + " ";
			}
			nAddCnt = m_iInstCnt = nObjRev[0];

		}
		else if( ((nB1 & 0x7F) == 127) && (nB2 == 8)){

			// B2 8 prints slots 0 to 5 with values and spaces, then only the names of the
			// remaining slots, which hold the two-character text.
			for( int nKdx1 = 0; nKdx1 < 6;nKdx1++){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;	}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff + " ";
			}

			for( int nKdx1 = 6; nKdx1 < m_iInstCnt;++nKdx1){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
			}
			nAddCnt = m_iInstCnt;
		}
		else if(m_nInstIdx==311||m_nInstIdx==312||m_nInstIdx==320||m_nInstIdx==322){

			// Rows 311, 312, 320 and 322 print up to five slots with values and then names only,
			// both limited by the decoder's count and the list size; the address count becomes
			// m_iInstCnt, the size GetInstWordCnt gave.
			for( int nKdx1 = 0; nKdx1 < 5 && nKdx1 < nObjRev[0] && nKdx1 < m_vOprInfo.size();nKdx1++){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff + " ";
			}

			for( int nKdx1 = 5; nKdx1 < nObjRev[0] && nKdx1 < m_vOprInfo.size();++nKdx1){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
			}
			nAddCnt = nObjRev[0] = m_iInstCnt;
		}
		else if( ((nB1 & 0x7F) == 127) && (nB2 == 12)){

			// B2 12 prints two slots with values, then only names from slot 2 onward.
			for( int nKdx1 = 0; nKdx1 < 2;nKdx1++){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;	}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff+ " ";
			}

			for( int nKdx1 = 2; nKdx1 < m_iInstCnt;++nKdx1){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;	}
			}
			nAddCnt = m_iInstCnt;

		}
		else if( ((nB1 & 0x7F) == 127) && (nB2 == 6 || nB2== 7)){
			// B2 6 and 7 print a fixed 12 or 14 slots, the same counts OperandMapper initialises
			// for categories 30 and 31, and use the decoder's count as the address count.
			int nCnt = 12;


			if( nB2== 7)	nCnt = 14;

			for( int nKdx1 = 0; nKdx1 < nCnt;++nKdx1){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;	}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff + " ";
			}
			nAddCnt = nObjRev[0];
		}
		else if(m_nInstIdx!=294&&m_nInstIdx!=297&&m_nInstIdx!=300){
			// General case for all rows except 294, 297 and 300: every slot the decoder counted is
			// printed, each followed by a space unless B1's low seven bits are 0x18, in which case
			// values run together. Rows 279 to 382 (0x117 to 0x17E) take the GetInstWordCnt size
			// as their address count; other rows take the decoder's count.
			int nInstCnt = nObjRev[0];

			if( ((nB1 & 0x7F) == 127) && (nB2 == 13 || nB2 == 18 || nB2 == 17||nB2==9)){
				nInstCnt=m_iInstCnt+2;
			}

			for( int nKdx1 = 0; nKdx1 < nInstCnt && nKdx1 < m_vOprInfo.size();++nKdx1){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
				if(((nB1 & 0x7F) == 0x18)){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				else{
					if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;	}
					strBuff = strBuff + " ";
				}
			}
			if( m_nInstIdx < 0x117 || m_nInstIdx >= 0x17F)
			{
				nAddCnt = nObjRev[0];
				m_iInstCnt = nAddCnt;
			}
			else {
				nObjRev[0] = m_iInstCnt;
				nAddCnt = nObjRev[0];
			}
		}
		else{

			// Rows 294, 297 and 300 print slot 0 only and advance by the GetInstWordCnt size.
			for( int nKdx1 = 0; nKdx1 < 1;nKdx1++){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff + " ";
			}
			nObjRev[0] = m_iInstCnt;
			nAddCnt = nObjRev[0];
		}


		// nJdx is back at nCounter, so the next instruction begins nObjRev[0] words later.
		// Example: at byte 30 with a count of 2, the next one starts at byte 36.
		nJdx	   += nObjRev[0]*3;

		// m_iInstCnt, which sizes the byte copy below, takes the decoder's count only when it is
		// still 3.
		m_iInstCnt = (m_iInstCnt==3)? nObjRev[0]:m_iInstCnt;

		nObjRev[0] = 0;

		//>mnemoic 명령어문자열 저장
		m_pLadData.vInstList.SetNew(nIdx, new String(strBuff));				/* Constract of mnemonic vector								*/
		if( strBuff.trim().compareTo("BDIVS K0") == 0 ){}
		// 실제 mnemonic 명령어와 address번호를 가진 벡터의 갯수와 index값을 맞춰주기 위해 정의된 command를 누적하여 어레이의 벡터번호를 얻어냄 
		m_pLadData.vAddNum.SetNew(nIdx, (short) nAddNum);
		// vAddNum[nIdx] is the address where line nIdx starts, the sum of all earlier address
		// counts: lines counting 1, 2 and 3 get 0, 1 and 3, and the entry written after the loop
		// is 6. The short cast wraps totals above 32767.
		nAddNum += nAddCnt;

		//>state, 즉 명령어 종류를 저장
		m_vInstIndex.SetNew(nIdx, m_nInstIdx);
		// Non-editable instructions keep m_iInstCnt words of raw bytes, copied from the
		// instruction's first byte and keyed by the mnemonic line just stored.
		if( IsNonEditable( nB1, nB2) ){
			CNEInst neInstArr = new CNEInst();

			neInstArr.objCode.clear();
			int nCnt = nCounter;
			for(nKdx = 0; nKdx < m_iInstCnt; ++nKdx){
				neInstArr.objCode.add(m_pLadData.pObjCode[nCnt++]);
				neInstArr.objCode.add(m_pLadData.pObjCode[nCnt++]);
				neInstArr.objCode.add(m_pLadData.pObjCode[nCnt++]);
			}
			m_pLadData.MapNEInst.put(m_pLadData.vInstList.GetNew(nIdx), neInstArr);
		}

		nCounter=nJdx;
		nIdx++;

	}


	// One more entry marks the end address; after an error it is the failing instruction's
	// address, since that instruction added nothing.
	m_pLadData.vAddNum.SetNew(nIdx, (short) nAddNum);

	InstWrd.clear();




	if( m_usIboxCnt != 0 ){
		m_pLadData.m_bIboxFound = true; 
	}				/* Declaration of array variable	*/

	// On error the caller receives that address in nErrIdx[0]; otherwise ArrGridBuilder lays out
	// the list and its result becomes the return value.
	if( nErr < 0 ){
		nErrIdx[0] = m_pLadData.vAddNum.GetNew(nIdx);
	}
	else{
		nErr = ArrGridBuilder(nErrIdx);
	}

	return nErr;
	}
	
	/******************************************************************************************
										METHOD FOR BLOCK INFO  
	*******************************************************************************************/
	
	void SetBlock(int nX, int nY)
	{
		// Pushes a one-cell block at (nX, nY) onto m_vBlkInfo, which the layout methods treat as a
		// stack whose top is the last element.
		BLOCKINFO stBlkInfo = new BLOCKINFO();

		stBlkInfo.MaxX = nX; stBlkInfo.SrtX = nX;
		stBlkInfo.MaxY = nY; stBlkInfo.SrtY = nY;

		m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo);
	}

	boolean GetBlkInfo1(int[] pSrtX, int[] pSrtY, int[] pMaxX, int[] pMaxY, int nOutCnt)
	{
		// Peeks at the top block and returns the cell for the next output: with nOutCnt 0 one
		// column right of MaxX on row SrtY, otherwise one row below SrtY in column MaxX. The block
		// stays on the stack but restarts at column 0 and reaches down to the grid's last row.
		// Example: MaxX 3, SrtY 2 and a five-row grid give (4, 2) and leave MaxX 4, MaxY 4.
		boolean bReturn = false;

		if( m_vBlkInfo.size() != 0 )
		{
			int nTemp;
			BLOCKINFO stBlkInfo = m_vBlkInfo.GetNew(m_vBlkInfo.size() - 1);

			if( nOutCnt == 0 )
			{
				pSrtX[0] = stBlkInfo.MaxX + 1; pSrtY[0] = stBlkInfo.SrtY;
				pMaxX[0] = stBlkInfo.MaxX + 1; pMaxY[0] = stBlkInfo.SrtY;

				stBlkInfo.SrtX = 0;
				stBlkInfo.MaxX++;
				stBlkInfo.SrtY = stBlkInfo.SrtY;

				nTemp = m_pLadData.vArrGrid.size();
				stBlkInfo.MaxY = (nTemp > stBlkInfo.SrtY ? nTemp - 1 : stBlkInfo.SrtY);
			}
			else
			{
				pSrtX[0] = stBlkInfo.MaxX; pSrtY[0] = stBlkInfo.SrtY + 1;
				pMaxX[0] = stBlkInfo.MaxX; pMaxY[0] = stBlkInfo.SrtY + 1;

				stBlkInfo.SrtX = 0;
				stBlkInfo.MaxX = stBlkInfo.MaxX;
				stBlkInfo.SrtY++;

				nTemp = m_pLadData.vArrGrid.size();
				stBlkInfo.MaxY = (nTemp > stBlkInfo.SrtY ? nTemp - 1 : stBlkInfo.SrtY);
			}

			m_vBlkInfo.SetNew(m_vBlkInfo.size() - 1, stBlkInfo);

			bReturn = true;
		}
		else
		{
			// With no block the position is (0, 0), and false tells the caller nothing was found.
			pSrtX[0] = 0; pSrtY[0] = 0;
			pMaxX[0] = 0; pMaxY[0] = 0;
		}

		return bReturn;
	}

	boolean GetBlkInfo(int[] pSrtX, int[] pSrtY, int[] pMaxX, int[] pMaxY, int nOutCnt)
	{
		// Same positions as GetBlkInfo1, but the top block is popped and pushed back shrunk to
		// that single cell, so the next output is placed relative to it. Example: MaxX 3, SrtY 2
		// give (4, 2) for nOutCnt 0 and (3, 3) otherwise.
		boolean bReturn = false;

		if( m_vBlkInfo.size() != 0 )
		{
			BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

			if( nOutCnt == 0 )
			{
				pSrtX[0] = stBlkInfo.MaxX + 1; pSrtY[0] = stBlkInfo.SrtY;
				pMaxX[0] = stBlkInfo.MaxX + 1; pMaxY[0] = stBlkInfo.SrtY;

				stBlkInfo.SrtX = (stBlkInfo.MaxX + 1);
				stBlkInfo.MaxX++;
				stBlkInfo.SrtY = stBlkInfo.SrtY; stBlkInfo.MaxY = stBlkInfo.SrtY;
			}
			else
			{
				pSrtX[0] = stBlkInfo.MaxX; pSrtY[0] = stBlkInfo.SrtY + 1;
				pMaxX[0] = stBlkInfo.MaxX; pMaxY[0] = stBlkInfo.SrtY + 1;

				stBlkInfo.SrtX = stBlkInfo.MaxX;
				stBlkInfo.MaxX = stBlkInfo.MaxX;
				stBlkInfo.SrtY++;
				stBlkInfo.MaxY = stBlkInfo.SrtY;
			}

			m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo);

			bReturn = true;
		}
		else
		{
			pSrtX[0] = 0; pSrtY[0] = 0;
			pMaxX[0] = 0; pMaxY[0] = 0;
		}
		return bReturn;
	}


    boolean UpdateNewBlkInfo(int[] SrtX, int[] SrtY)
    {
        // Moves the top block one column left and one row down, returns its original SrtX and
        // SrtY, then widens it to start at column 0 and reach the grid's last row. Example: SrtX
        // 2, SrtY 1 and a four-row grid return (2, 1) and leave SrtX 0, MaxX 1, SrtY 2, MaxY 3.
        boolean bRet = false;

        // Set up the new block information
        if (m_vBlkInfo.size() != 0)
        {
            BLOCKINFO stBlkInfo = m_vBlkInfo.GetNew(m_vBlkInfo.size() - 1);
            stBlkInfo.SrtX--;
            stBlkInfo.MaxX = stBlkInfo.SrtX;
            stBlkInfo.SrtY++;
            stBlkInfo.MaxY = stBlkInfo.SrtY;

            SrtX[0] = stBlkInfo.SrtX + 1;
            SrtY[0] = stBlkInfo.SrtY - 1;

            stBlkInfo.SrtX = 0;
            int nTemp = m_pLadData.vArrGrid.size();
            stBlkInfo.MaxY = nTemp > stBlkInfo.SrtY ? nTemp - 1 : stBlkInfo.SrtY;

            m_vBlkInfo.SetNew(m_vBlkInfo.size() - 1, stBlkInfo);
            bRet = true;
        }

        return bRet;
    }

    boolean IsOutputExist(int nIndex)
    {
        // Scans the rows recorded in m_vInstIndex after position nIndex and reports whether one of
        // the listed types comes before either list ends; an out-of-range row ends the scan with
        // false.
        boolean bRet = false;
        for (int nJdx = nIndex; (m_pLadData.vInstList.size() > nJdx + 1) && (m_vInstIndex.size() > nJdx + 1); ++nJdx)
        {
            int nTbleIdx = m_vInstIndex.GetNew(nJdx + 1).shortValue();
            // An index outside 0..382 ends the scan instead of reaching pInstInfo.
            if (nTbleIdx < 0 || nTbleIdx >= 383)
                break;

            INSTINFO stTemp = m_pLadData.pInstInfo[nTbleIdx];
            // Instruction types 6, 10, 11 and 12 count as outputs
            if (stTemp.m_byType == 6
                    || stTemp.m_byType == 10
                    || stTemp.m_byType == 11
                    || stTemp.m_byType == 12)
            {
                bRet = true;
                break;
            }
        }

        return bRet;
    }

    boolean UpdateBlkMaxX(int[] nY, int[] nX)
    {
        // Widens the top block by one column and returns the new column with the block's SrtY; the
        // row comes first in the argument list. Example: SrtY 0, MaxX 2 returns row 0 and column
        // 3.
        boolean bRet = false;
        if (m_vBlkInfo.size() != 0)
        {
            BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

            nY[0] = stBlkInfo.SrtY;
            nX[0] = stBlkInfo.MaxX + 1;

            stBlkInfo.MaxX++;
            m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo);

            bRet = true;

        }

        return bRet;
    }

    boolean UpdateANDLD(int[] pnX, int[] pnY, int[] pnMaxY)
    {
        // Needs two blocks. The top one is popped and its SrtX, SrtY and MaxY returned, and the
        // block below absorbs it, keeping the larger MaxX and MaxY. Example: top {SrtX 2, SrtY 0,
        // MaxX 4, MaxY 1} over {MaxX 1, MaxY 0} returns (2, 0, 1) and leaves MaxX 4, MaxY 1.
        boolean bRet = false;
        if (m_vBlkInfo.size() >= 2)
        {
            BLOCKINFO stTemp = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

            int nMaxX = stTemp.MaxX;
            int nMaxY = stTemp.MaxY;

            pnY[0] = stTemp.SrtY;
            pnMaxY[0] = nMaxY;
            pnX[0] = stTemp.SrtX;

            stTemp = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);
            stTemp.MaxX = nMaxX >= stTemp.MaxX ? nMaxX : stTemp.MaxX;
            stTemp.MaxY = nMaxY >= stTemp.MaxY ? nMaxY : stTemp.MaxY;
            m_vBlkInfo.SetNew(m_vBlkInfo.size(), stTemp);

            bRet = true;
        }
        return bRet;
    }

    void UpdateBlkInfo(int[] pSrtX, int[] pSrtY)
    {
        // Pops the top block and returns the cell right of its MaxX on row SrtY. It does not test
        // for an empty stack; ArrGridBuilder calls it only after GetMaxColSR has confirmed
        // m_byHeight blocks, once per block.
        BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);
        pSrtX[0] = stBlkInfo.MaxX + 1;
        pSrtY[0] = stBlkInfo.SrtY;
    }

    boolean UpdateORLD(int[] pSrtX, int[] pSrtY, int[] pMaxX, int[] pMaxY, int[] pYHor)
    {
        // Needs two blocks and merges the top one into the one below it (stTemp). pMaxX is the
        // wider MaxX and pSrtX the narrower; pYHor is the SrtY of the block with the smaller MaxX,
        // where ArrGridBuilder extends a line to pMaxX; pSrtY is stTemp's start row and pMaxY the
        // top block's. Example: stTemp {SrtY 0, MaxX 3} and top {SrtY 1, MaxX 1, MaxY 1} give
        // pSrtX 1, pMaxX 3, pYHor 1, pSrtY 0, pMaxY 1.
        boolean bRet = false;

        if (m_vBlkInfo.size() >= 2)
        {
            BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

            BLOCKINFO stTemp = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);
            pMaxX[0] = stBlkInfo.MaxX >= stTemp.MaxX ? stBlkInfo.MaxX : stTemp.MaxX;
            pSrtX[0] = stBlkInfo.MaxX < stTemp.MaxX ? stBlkInfo.MaxX : stTemp.MaxX;
            pYHor[0] = stBlkInfo.MaxX <= stTemp.MaxX ? stBlkInfo.SrtY : stTemp.SrtY;
            pSrtY[0] = stTemp.SrtY;

            pMaxY[0] = stBlkInfo.SrtY;

            stTemp.MaxX = pMaxX[0];
            stTemp.MaxY = stBlkInfo.MaxY;
            m_vBlkInfo.SetNew(m_vBlkInfo.size(), stTemp);

            bRet = true;
        }

        return bRet;
    }

    boolean UpdateBlkMaxY(int[] pSrtX, int[] pSrtY, int[] pMaxX, int[] pMaxY, int Type)
    {
        // Returns false when the stack is empty or the previous row's Type is 6 to 12. Otherwise
        // the top block grows one row and the new MaxY is returned with its SrtX, SrtY and MaxX.
        // Example: {SrtX 0, SrtY 0, MaxX 2, MaxY 1} returns MaxY 2.
        boolean bRet = false;

        // Instruction types 6 to 12 leave the block unchanged
        if (m_vBlkInfo.size() != 0 && (Type < 6 || Type > 12))
        {
            BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);
            pSrtX[0] = stBlkInfo.SrtX;
            pMaxY[0] = stBlkInfo.MaxY + 1;
            pSrtY[0] = stBlkInfo.SrtY;
            pMaxX[0] = stBlkInfo.MaxX;
            stBlkInfo.MaxY++;
            m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo);

            bRet = true;

        }
        return bRet;
    }

    int GetMaxColSR(int nHeight)
    {
        // Returns -1 unless the stack holds exactly nHeight blocks; nHeight may be at most 3, the
        // array size. The blocks are popped, the largest MaxX taken and the blocks pushed back in
        // the order popped, so the former top ends at the bottom and the earliest block is on top
        // for the UpdateBlkInfo calls that follow. Example: MaxX values 2 and 5 give 5.
        int nMaxX = -1;

        if (m_vBlkInfo.size() == nHeight)
        {
            BLOCKINFO[] stBlkInfo = new BLOCKINFO[3];

            // Get all information from the top of the list
            int nIdx;
            for (nIdx = 0; nIdx < nHeight; ++nIdx)
                stBlkInfo[nIdx] = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

            nMaxX = stBlkInfo[0].MaxX;
            for (nIdx = 0; nIdx < nHeight; ++nIdx)
                nMaxX = nMaxX <= stBlkInfo[nIdx].MaxX ? stBlkInfo[nIdx].MaxX : nMaxX;

            for (nIdx = 0; nIdx < nHeight; ++nIdx)
                m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo[nIdx]);

        }

        return nMaxX;
    }

    boolean IsAndLD(int nIndex)
    {
        // Returns true only when an ANDLD row (type 3) brings the nesting count back to zero; an
        // ORLD (type 4) doing so, a type 6 or 7 row, an out-of-range row or the end of either list
        // give false. Example: following rows of types 1, 2, 3 give true; 1, 2, 4 give false.
        int nNdx = 0;
        boolean bRet = false;
        for (int nJdx = nIndex; m_pLadData.vInstList.size() > nJdx + 1 && m_vInstIndex.size() > nJdx + 1; ++nJdx)
        {
            int nTbleIdx = m_vInstIndex.GetNew(nJdx + 1).shortValue();
            if (nTbleIdx < 0 || nTbleIdx >= 383)
                break;
            INSTINFO stTemp = m_pLadData.pInstInfo[nTbleIdx];
            // Type 1 opens a level; types 4 and 3 close one
            if (stTemp.m_byType == 1)
                ++nNdx;
            else if (stTemp.m_byType == 4)
            {
                if (--nNdx == 0)
                    break;
            }
            else if (stTemp.m_byType == 3)
            {
                if (--nNdx == 0)
				{
                    bRet = true;
                    break;
				}
            }
            else if (stTemp.m_byType == 6 || stTemp.m_byType == 7)
            {
                break;
            }
        }

        return bRet;
    }


	
	// Lays the instruction list out on the ladder grid. Returns 0 on success, or -2 with the
	// address of the failing instruction in nErrIndx[0].
	int ArrGridBuilder(int[] nErrIndx)
	{
		// State carried between rows: nX and nY are the current cell, nLDCnt tells whether the
		// rung has had its first LD, nOutCnt counts outputs stacked in the current column,
		// nNewStepNo is the rung number written to each grid row, and m_vBlkInfo holds the open
		// blocks.
		int nIdx = 0, nLDCnt = 0, nKdx, nJdx, nTemp, nZdx; 
		VOutLine OutLine = new VOutLine();
		boolean bOutFlag = false; 
		int nLineCnt = 0; 
		int nX = -1; 
		int nY = 0; 
		int nNewStepNo = 0;
		int nshfCounter = 0;
		int nShiftRow = 0;
		boolean bConnectRung = false, bReturn, bRet, bRet1;  
		int nErrValue = 0; 
		int nMaxX = 0; 
		int nMaxY = 0; 
		GridCell pGC;
		INSTINFO stInstInfo;
		BLOCKINFO stBlkInfo;
		int nOutCnt = 0;
		short nInstTbl;
		int nInstTbl1;
    	INSTINFO stInstInfo1;
		int[] iX = new int[1];
		int[] iY = new int[1];
		int[] iMaxX = new int[1];
		int[] iMaxY = new int[1];
		int[] iYHor = new int[1];
	
		// Processing stops at the first empty mnemonic line or at the end of either list.
		while((nIdx < m_pLadData.vInstList.size()) && (nIdx < m_vInstIndex.size()) && (m_pLadData.vInstList.GetNew(nIdx).length() != 0))
		{
			nInstTbl = m_vInstIndex.GetNew(nIdx).shortValue();
		
			// Table indexes outside 0..382 are skipped without placing anything and without
			// raising an error.
			if(nInstTbl < 0 || nInstTbl >= 383)
			{
				nIdx++;
				continue;
			}

			stInstInfo = m_pLadData.pInstInfo[nInstTbl];	

			switch(stInstInfo.m_byType)
			{
				case 1:	/* TYPE_LD */
					// A later LD in a rung finds its own closer ahead: the scan counts nested LDs
					// and stops at the one ending this level. ORLD places the new branch below the
					// top block (column SrtX, row MaxY + 1), ANDLD to its right (column MaxX + 1,
					// row SrtY), and a type 8 row below it with that row kept in OutLine. Reaching
					// the list end first is error -2.
					if(nLDCnt != 0)
					{
						nJdx = nIdx + 1;
						int ndx = 1;
						nX = 0;
						while(true)
						{
							if(nJdx >= m_vInstIndex.size())
							{
								nErrValue = -2;
								break;
							}

							nInstTbl1 = m_vInstIndex.GetNew(nJdx).shortValue();
							stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];

							if(stInstInfo1.m_byType == 1)
							{
								ndx++;
							}
							else if(stInstInfo1.m_byType == 4)
							{
								if(--ndx == 0)
								{
									stBlkInfo = m_vBlkInfo.GetNew((m_vBlkInfo.size() - 1));
								    nX = stBlkInfo.SrtX;
									nY = stBlkInfo.MaxY;
									nY = nY + 1;
									break;
								}
							}
							else if(stInstInfo1.m_byType == 3)
							{
								if(--ndx == 0)
								{
									stBlkInfo = m_vBlkInfo.GetNew((m_vBlkInfo.size() - 1));
									nX = stBlkInfo.MaxX;
									nY = stBlkInfo.SrtY;
									nX = nX + 1;
									break;
								}
							}
							else if(stInstInfo1.m_byType == 8)
							{
								stBlkInfo = m_vBlkInfo.GetNew((m_vBlkInfo.size() - 1));
								nY = stBlkInfo.MaxY;
								nY = nY + 1;
								OutLine.SetNew(nLineCnt, (short)nY);
								nLineCnt++;
								break;						
							}
							nJdx++;
						}
					}
					else
					{
						// The first LD of a rung goes one column right of nX, from -1 to column 0
						// after a reset, and marks that the rung has begun.
						nX = nX + 1;
						nLDCnt = nLDCnt + 1;
				        nJdx = nIdx + 1;
					}

					// The cell ORs in the row's view bits and records its table row and list
					// position; a one-cell block is then pushed for later merges.
					if(nErrValue != -2)
					{
						pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nX);
						if(pGC != null)
						{
							pGC.m_byID |= stInstInfo.m_byViewID;
							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
						m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
						SetBlock(nX, nY);
						nOutCnt = 0;
					}
					break;
                case 4:	/* TYPE_ORLD */
					// Merges the two top blocks; on row iYHor the cells from nX + 1 to nMaxX OR in
					// 0x1a, and column nMaxX + 1 ORs in 0x20 for rows nY to nMaxY - 1. With the
					// UpdateORLD example, row 1 columns 2 and 3 get 0x1a and row 0 of column 4
					// gets 0x20.
					if(UpdateORLD(iX, iY, iMaxX, iMaxY, iYHor) == true)
					{
						nX = iX[0];
						nY = iY[0];
						nMaxX = iMaxX[0];
						nMaxY = iMaxY[0];
						int iy = iYHor[0];
						for(nKdx = nX + 1; nKdx <= nMaxX; nKdx++)
						{
							m_pLadData.vArrGrid.GetNew(iy).GetNew(nKdx).m_byID |= 0x1a;
						}
						for(nKdx = nY; nKdx < nMaxY; nKdx++)
						{
							m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nMaxX+1).m_byID |= 0x20;
						}
					}
					else
					{
						nErrValue = -2;
					}
					break;
	 			case 3: /* TYPE_ANDLD */
					// Merges the two top blocks, then finds the lowest row from nY to nMaxY whose
					// cell in column nX has any of the low five bits set and ORs 0x20 into column
					// nX from nY down to the row before it; if only row nY qualifies, nothing is
					// marked.
					if(UpdateANDLD(iX, iY, iMaxY) == true)
					{
						nX = iX[0];
						nY = iY[0];
						nMaxY = iMaxY[0];
						nTemp = nY;
						for(nKdx = nY; nKdx <= nMaxY; nKdx++)
						{
							if((m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nX).m_byID & 0x1f) != 0)
							{
								nTemp = nKdx;
							} 
						}
						for(nKdx = nY; nKdx < nTemp; nKdx++)
						{
							m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nX).m_byID |= 0x20;
						}	
					}
					else
					{
						nErrValue = -2;
					}
					break;
   				case 5:
        			// Type 5 reads the previous row's type; after types 6 to 12 UpdateBlkMaxY
        			// refuses and the result is -2. Otherwise the element sits one row below the
        			// top block in its start column, 0x1a fills that row up to MaxX, and column
        			// MaxX + 1 gets 0x20 upward from the row above until a row whose column MaxX
        			// cell already has low bits set.
        			nInstTbl1 = m_vInstIndex.GetNew(nIdx - 1).shortValue();
					stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];
					if(UpdateBlkMaxY(iX, iY, iMaxX, iMaxY, stInstInfo1.m_byType) == true)
					{					
						nX = iX[0];
						nY = iY[0];
						nMaxX = iMaxX[0];
						nMaxY = iMaxY[0];

						pGC = m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nX);
						if(pGC != null)
						{
							pGC.m_byID |= stInstInfo.m_byViewID;
 							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
						m_pLadData.vArrGrid.GetNew(nMaxY).m_shRung = (short)nNewStepNo;
						for(nKdx = nX + 1; nKdx <= nMaxX; nKdx++)
 						{
							m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nKdx).m_byID |= 0x1a;
						} 

						for(nKdx = nMaxY - 1; nKdx >= nY; nKdx--)
						{
							m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nMaxX + 1).m_byID |= 0x20;
						 	if((m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nMaxX).m_byID & 0x1f) > 0)
							{
								break;
							}
						}
					}
					else
					{
						nErrValue = -2;
					}
				break;
                case 2:
                    nInstTbl1 = m_vInstIndex.GetNew(nIdx - 1).shortValue();
					stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];

					// After a type 6, 8 or 11 row, a type 2 row starts at the position GetBlkInfo1
					// gives, is accepted only if an output still follows, and marks 0x20 in the
					// cell above. After any other row it just extends the top block one column to
					// the right.
					if((stInstInfo1.m_byType == 6 ) || (stInstInfo1.m_byType == 8) || (stInstInfo1.m_byType == 11))
					{
						bReturn = GetBlkInfo1(iX, iY, iMaxX, iMaxY, nOutCnt);
						if(bReturn == true)
						{
							nX = iX[0];
							nY = iY[0];
							nMaxX = iMaxX[0];
							nMaxY = iMaxY[0];
							if(IsOutputExist(nIdx) == true)
							{
					   			pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nX);
								if(pGC != null)
								{
									pGC.m_byID |= stInstInfo.m_byViewID;
									pGC.m_shInstIdx = nInstTbl;
									pGC.m_shListIdx = (short)nIdx;
								}
								m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
                                        nOutCnt = 0;
								m_pLadData.vArrGrid.GetNew(nY-1).GetNew(nX).m_byID |= 0x20;
							}
							else
							{
								nErrValue = -2;
							}
						}
						else
						{
							nErrValue = -2;
						}
					}
					else
					{
						if(UpdateBlkMaxX(iY, iX) == true)
						{
							nX = iX[0];
							nY = iY[0];
						}
						else
						{
							nErrValue = -2;
							break;
						}

						pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nX);
						if(pGC != null)
						{
							pGC.m_byID |= stInstInfo.m_byViewID;
							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
						m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
					}
					break;					
				case 6:
      
                    // Outputs use GetBlkInfo: the first in a column goes right of the block, each
                    // later one a row below with 0x20 joining it to the cell above. Without a
                    // block the output starts a fresh row at the grid's current size. bConnectRung
                    // makes the code after the switch look at the next row.
                    bRet = GetBlkInfo(iX, iY, iMaxX, iMaxY, nOutCnt);
					nX = iX[0];
					nY = iY[0];
					nMaxX = iMaxX[0];
					nMaxY = iMaxY[0];
					if(bRet == false)
					{
						nY = m_pLadData.vArrGrid.size();
					}
					
					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nMaxX);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;
						pGC.m_shInstIdx = nInstTbl;
						pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;

					if(nOutCnt != 0)
					{
						m_pLadData.vArrGrid.GetNew(nY-1).GetNew(nMaxX).m_byID |= 0x20;
					}
					nOutCnt++;
					bConnectRung = true;
			
					break;
       			case 11:
					bReturn = GetBlkInfo(iX, iY, iMaxX, iMaxY, nOutCnt);
					nX = iX[0];
					nY = iY[0];
					nMaxX = iMaxX[0];
					nMaxY = iMaxY[0];
					if(bReturn == false)
					{
						nY = m_pLadData.vArrGrid.size();
					}

					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nMaxX);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;
						pGC.m_shInstIdx = nInstTbl;
						pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;

					if(nOutCnt != 0)
					{
						m_pLadData.vArrGrid.GetNew(nY-1).GetNew(nMaxX).m_byID |= 0x20;
					}
					nShiftRow = 0;
					// Type 11 places like type 6, then claims 3 more rows below (m_byOpNum 4) or 2
					// otherwise with 0x18, moves nY past them and pushes a new block one column
					// left of the output column. Example: an output at row 2 with m_byOpNum 4
					// fills rows 3 to 5 and pushes a block at row 6.
					if(stInstInfo.m_byOpNum == 4)
					{
						for(nshfCounter=1; nshfCounter<=3;nshfCounter++)
						{
							pGC = m_pLadData.vArrGrid.GetNew(nY+nshfCounter).GetNew(nMaxX);
							if(pGC != null)
							{
				 				pGC.m_byID |= 0x18;
								pGC.m_shInstIdx = nInstTbl;
								pGC.m_shListIdx = (short)nIdx;
							}
							m_pLadData.vArrGrid.GetNew(nY+nshfCounter).m_shRung = (short)nNewStepNo;
						}
				    	nY = nY + 3;
					}
					else
					{
						for(nshfCounter=1; nshfCounter<=2;nshfCounter++)
						{
							pGC = m_pLadData.vArrGrid.GetNew(nY+nshfCounter).GetNew(nMaxX);
							if(pGC != null)
							{
				 				pGC.m_byID |= 0x18;
								pGC.m_shInstIdx = nInstTbl;
								pGC.m_shListIdx = (short)nIdx;
							}
							m_pLadData.vArrGrid.GetNew(nY+nshfCounter).m_shRung = (short)nNewStepNo;
						}
				    	nY = nY + 2;
					}

					nY++;					
					/* With the instruction value assigned to this block */
					nX = nMaxX - 1;
					SetBlock(nX, nY);

       				
					nOutCnt  = 0;
					bConnectRung = true;
					
					break;
                case 12:
					bRet1 = GetBlkInfo(iX, iY, iMaxX, iMaxY, nOutCnt);
					
		   			nX = iX[0];
					nY = iY[0];
					nMaxX = iMaxX[0];
					nMaxY = iMaxY[0];

					if(bRet1 == false)
					{
					 	nY = m_pLadData.vArrGrid.size();
					}

					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nMaxX);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;
						pGC.m_shInstIdx = nInstTbl;
				    		pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
					if(nOutCnt != 0)
					{
						m_pLadData.vArrGrid.GetNew(nY-1).GetNew(nMaxX).m_byID |= 0x20;
					}

					// Type 12 follows the same scheme with a height from m_byOpNum: 2, 3 and 7
					// claim 2 extra rows, 4 and 5 claim 3, 6 claims 4 and any other value none.
					if((stInstInfo.m_byOpNum == 2) || (stInstInfo.m_byOpNum == 3) || (stInstInfo.m_byOpNum == 7))
					{
						nShiftRow = 2;
					}
					else if((stInstInfo.m_byOpNum == 4) || (stInstInfo.m_byOpNum == 5))
					{
						nShiftRow = 3;
					}
					else if(stInstInfo.m_byOpNum == 6)
					{
						nShiftRow = 4;
					}		       

					for(nshfCounter=1; nshfCounter<=nShiftRow;nshfCounter++)
					{
						pGC = m_pLadData.vArrGrid.GetNew(nY+nshfCounter).GetNew(nMaxX);
						if(pGC != null)
						{
				 			pGC.m_byID |= 0x18;
							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
						m_pLadData.vArrGrid.GetNew(nY+nshfCounter).m_shRung = (short)nNewStepNo;
					}

					nShiftRow = 0;

					if((stInstInfo.m_byOpNum == 2) || (stInstInfo.m_byOpNum == 3) || (stInstInfo.m_byOpNum == 7))
					{
						nY = nY + 2;
					}
					else if((stInstInfo.m_byOpNum == 4) || (stInstInfo.m_byOpNum == 5))
					{
						nY = nY + 3;
					}
					else if(stInstInfo.m_byOpNum == 6)
					{
						nY = nY + 4;
					}		     

					nY++;			
					/* With the instruction value assigned to this block */
					nX = nMaxX - 1;
					SetBlock(nX, nY);
       				
					nOutCnt  = 0;
					bConnectRung = true;

					break;
		
                case 8:
				    // GetMaxColSR requires exactly m_byHeight open blocks and gives their widest
				    // column; the instruction goes one column further. Each block in turn ORs 0x1a
				    // from its end up to that column, the rows between neighbouring blocks get
				    // 0x19 in the target column, and the k-th extra cell ORs in m_byViewID + k. A
				    // block below the last row is then pushed.
				    nMaxX = GetMaxColSR(stInstInfo.m_byHeight);

				    if(nMaxX < 0)
					{
					    nErrValue = -2;	
					    break;
                   }
					nMaxX = nMaxX + 1;
					
					UpdateBlkInfo(iX, iY);
					nX = iX[0];
					nY = iY[0];

					for(nKdx = nX; nKdx < nMaxX; nKdx++)
					{
						m_pLadData.vArrGrid.GetNew(nY).GetNew(nKdx).m_byID |= 0x1a;
					}
					
					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nMaxX);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;	
						pGC.m_shInstIdx = nInstTbl;
						pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;				

					for(int Idx=1; Idx<stInstInfo.m_byHeight;Idx++)
					{
						UpdateBlkInfo(iX, iMaxY);

						nX = iX[0];
						nMaxY = iMaxY[0];
						for(nJdx = nY + 1; nJdx < nMaxY; nJdx++)
						{
				        	pGC = m_pLadData.vArrGrid.GetNew(nJdx).GetNew(nMaxX);		
							if(pGC != null)
							{
								pGC.m_byID |= 0x19;
								pGC.m_shInstIdx = nInstTbl;
								pGC.m_shListIdx = (short)nIdx;
							}
						}
						nY = nMaxY;
						for(nKdx = nX; nKdx < nMaxX; nKdx++)
						{
							m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nKdx).m_byID |= 0x1a;
						}		
						pGC = m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nMaxX);
						if(pGC != null)
						{
							pGC.m_byID |= stInstInfo.m_byViewID+Idx;
							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
					} 	
			
					SetBlock(nMaxX - 1, nMaxY + 1);	
					nLineCnt = 0;
					bConnectRung = true;
					break;

        			case 7:
       				case 9:
					nInstTbl1 = m_vInstIndex.GetNew(nIdx - 1).shortValue();
					stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];
					// Types 7 and 9 stand alone on a new row in column 0; if the previous row was
					// type 5, the rung number is bumped first. Afterwards the rung number rises
					// again and blocks, OutLine, nLDCnt, nX and nOutCnt reset so the next LD
					// begins a new rung.
					if(stInstInfo1.m_byType == 5)
					{
						nNewStepNo++;
          				m_vBlkInfo.clear();				
          				OutLine.clear();
         			}
					nY = m_pLadData.vArrGrid.size();
					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(0);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;
						pGC.m_shInstIdx = nInstTbl;
						pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
					nNewStepNo++;
					m_vBlkInfo.clear();				
          			OutLine.clear();
					
					nLineCnt = 0;
					nLDCnt = 0;
					nX = -1;					
					nY++;
					nOutCnt = 0;
					break;
				case 10:
					// With no LD yet in the rung, type 10 is placed exactly like types 7 and 9.
					if(nLDCnt == 0)
					{
					    nInstTbl1 = m_vInstIndex.GetNew(nIdx - 1).shortValue();
					    stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];
				       if(stInstInfo1.m_byType == 5)
				       {
				      	    nNewStepNo++;
					        m_vBlkInfo.clear();				
				      	    OutLine.clear();
				       }
				       nY = m_pLadData.vArrGrid.size();
				
				        pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(0);
				    	  
				        if(pGC != null)
				        {
				           pGC.m_byID |= stInstInfo.m_byViewID;
					       pGC.m_shInstIdx = nInstTbl;
					       pGC.m_shListIdx = (short)nIdx;
				        }
				
				        m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
				        nNewStepNo++;
					    m_vBlkInfo.clear();
				        OutLine.clear();
                  		nLineCnt = 0;
				        nLDCnt = 0;
						nX = -1;					
						nY++;	
						nOutCnt = 0;
					}
					else
					{
						// Inside a rung, type 10 extends the top block, ORs 0x1a into the new cell
						// and 0x20 into column nX + 1 from that row to the grid's last row, sets
						// m_byHLine on the last row for the columns before it, and clears the bits
						// above the low five in column 0 from the bottom up to the first cell with
						// low bits set. The row itself then opens a new grid row in column 0 and
						// the rung resets.
						if(!UpdateBlkMaxX(iY, iX))
					   	{
					      	nErrValue = -2;					
							break;
						   
					   	}

						nX = iX[0];
						nY = iY[0];
						int nMaxYTemp = m_pLadData.vArrGrid.size();
					   
					   	m_pLadData.vArrGrid.GetNew(nY).GetNew(nX).m_byID |= 0x1a;

				    		nX = nX+1;
						for(nTemp = nY; nTemp < nMaxYTemp; nTemp++)
						{
							m_pLadData.vArrGrid.GetNew(nTemp).GetNew(nX).m_byID |= 0x20;
						}
				    	   
				    		for(nKdx = 0; nKdx < nX; nKdx++)
				    		{
							m_pLadData.vArrGrid.GetNew(nTemp-1).GetNew(nKdx).m_byHLine = 1;
						}
						for(nKdx = nMaxYTemp-1; nKdx >= 0; nKdx--)
						{
							if((m_pLadData.vArrGrid.GetNew(nKdx).GetNew(0).m_byID & 0x1f) > 0)
							{
							   m_pLadData.vArrGrid.GetNew(nKdx).GetNew(0).m_byID &= 0x1f;
							   break;
                            }
							m_pLadData.vArrGrid.GetNew(nKdx).GetNew(0).m_byID &= 0x1f;
						}	
					  
					   	nY = m_pLadData.vArrGrid.size();
				
				      	pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(0);
				    
				       	if(pGC != null)
				       	{
				        	  pGC.m_byID |= stInstInfo.m_byViewID;
					          pGC.m_shInstIdx = nInstTbl;
					          pGC.m_shListIdx = (short)nIdx;
				       	}
				       	m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
				       	nNewStepNo++;
					  	m_vBlkInfo.clear();
				       	OutLine.clear();
                  		nLineCnt = 0;
				       	nLDCnt = 0;
					    nX = -1;					
						nY++;
						nOutCnt = 0;
						
					}
					break;
				default:
					break;
   			}

   			// Any -2 ends the walk at once, leaving nIdx on the failing row.
   			if(nErrValue < 0)
			{
				break;
			}

			if(bConnectRung == true)
			{
				bConnectRung = false;
				// After an output the next row decides whether the rung goes on. Reaching the end
				// of the list stops the walk; an out-of-range next row clears the blocks and stops
				// as well.
				if((m_pLadData.vInstList.size() <= (nIdx + 1)) || (m_vInstIndex.size() <= (nIdx + 1)) || (m_pLadData.vInstList.GetNew(nIdx+1).length() == 0))
				{
					break;
				}

				nInstTbl1 = m_vInstIndex.GetNew(nIdx+1).shortValue();
				if((nInstTbl1 < 0) || (nInstTbl1 >= 383))
				{
					m_vBlkInfo.clear();				
	                OutLine.clear();
					break;
				}
					
        		stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];

       			// Another type 2, 6, 11 or 12 row continues the rung, and 0x20 is drawn in column
       			// nMaxX from nMaxY: through nY - 1 after a multi-row type 11 or 12 box, or at
       			// nMaxY alone otherwise.
       			if((stInstInfo1.m_byType == 2) || (stInstInfo1.m_byType == 6) ||(stInstInfo1.m_byType == 11) || (stInstInfo1.m_byType == 12))
				{
					bOutFlag = true;

					if((stInstInfo.m_byType == 12 ) || (stInstInfo.m_byType == 11))
					{
						for(nZdx = nMaxY; nZdx <= (nY-1); nZdx++)
					    {
							m_pLadData.vArrGrid.GetNew(nZdx).GetNew(nMaxX).m_byID |= 0x20;
						}
					}
					else
					{
						m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nMaxX).m_byID |= 0x20;
					}
				}
				else
				{
					if(stInstInfo1.m_byType == 1)
					{
                       	        // A following LD continues the rung only if it closes with ANDLD
                       	        // and an output still comes; a box output then extends its column
                       	        // line through nY, while other outputs move the top block with
                       	        // UpdateNewBlkInfo and OR 0x20 into the returned cell.
                       	        if((IsAndLD(nIdx) == true ) && (IsOutputExist(nIdx) == true))
					       	{
                                                 bOutFlag = true;
						}
						else
						{
                                                 bOutFlag = false;
						}
						 
						if(bOutFlag == true)
						{
						   	if((stInstInfo.m_byType == 12) || (stInstInfo.m_byType == 11))
						  	{
							  	for(nZdx = nMaxY; nZdx <= nY; nZdx++)
							  	{
							  		m_pLadData.vArrGrid.GetNew(nZdx).GetNew(nMaxX).m_byID |= 0x20;
							    }
							}
							else
							{
								if(UpdateNewBlkInfo(iX, iY))
						        {
						        	nX = iX[0];
									nY = iY[0];

									m_pLadData.vArrGrid.GetNew(nY).GetNew(nX).m_byID |= 0x20;
								}
							}
						}
 					}
					
					// Otherwise, or when the next row is type 7, 9 or 10, a new rung begins on a
					// fresh grid row.
					if((bOutFlag == false) || (stInstInfo1.m_byType == 7) || (stInstInfo1.m_byType == 9) || (stInstInfo1.m_byType == 10) )
					{
						nNewStepNo++;
						m_vBlkInfo.clear();				
						OutLine.clear();
						
						nLineCnt = 0;
						nLDCnt = 0;
						nX = -1;					
						nY = m_pLadData.vArrGrid.size();
						nOutCnt = 0;
					}
				}				
		   	}
			nIdx++;
        }
	
		// A list whose last row is type 1 to 5 leaves the rung open and is error -2.
		if(nErrValue == 0)
	  	{	
			stInstInfo = m_pLadData.pInstInfo[m_vInstIndex.GetNew(
												m_vInstIndex.size() - 1).shortValue()];
	        if((stInstInfo.m_byType >= 1) && (stInstInfo.m_byType <= 5))
			{
				nErrValue = -2;
			}   
		}
	
		if(OutLine.size() != 0)
	  	{
		    OutLine.clear();
		}
	
		if(m_vInstIndex.size() != 0)
		{
			// m_vInstIndex is emptied here, so each MnemoBuilder run feeds exactly one layout
			// pass.
			m_vInstIndex.clear();
		}
	
		// The error address comes from vAddNum at the failing row; any non-negative result is
		// returned as 0.
		if(nErrValue < 0)
		{
			nErrIndx[0] =m_pLadData.vAddNum.GetNew(nIdx).shortValue();
		}
		else
		{
			nErrValue = 0;
		}
		return nErrValue; 	
	}
}
