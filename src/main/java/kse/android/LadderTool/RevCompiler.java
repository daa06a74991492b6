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
	 * Float operands at or beyond these bounds are shown in exponent form.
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
	   boolean bResult=true;
	   // 127/19 (E-DT), 127 with 1 to 18 except 11, and K-operand words are non-editable.
	   // Everything else is editable, including 127 with other sub-codes.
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
		int nCnt=3;

		// Consecutive K-operand words are counted, 3 bytes apart, giving 1 to 4. The scan stops at
		// the first non-K word or at the end of the object code.
		if ((nB1 & 0x7f)==24) // means Operator is having K operand
		{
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
			// Within the 127 prefix, nB2 selects the layout. Codes 1 to 5 take nB3 as the word
			// count, with 0 meaning a fixed default. Codes not listed keep the default of 3.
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
						nCnt+=2;
						break;
				case 19:
						// 12-bit word count taken from the next two bytes
						nCnt=(m_pLadData.pObjCode[nIdx+1]&0x0f)<<8;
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
		a_strMName.delete(0, a_strMName.length());

		// Test order matters: the narrower prefixes must come first, since a code like 0xFE12 also
		// passes the 0xFC00 and 0x8000 tests. For example, 0xE80A fails every test above 0xE800
		// and yields "Q" with address 10. Codes below 0x8000 fall through to "R" unmasked.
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
		 	cMName = "R";
		} //end if

		a_strMName.append(cMName);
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
		a_cMName.delete(0, a_cMName.length());
		a_cConvFormat.delete(0, a_cConvFormat.length());

		String strMem=null;
		String strFormat="%o";
		boolean bBPB=false;//IsBitMove Operand?

		// Codes not listed leave strMem null, so "null" is appended as the name, with the octal
		// default format.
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
		// The value spans two words, low half first. For example, low 0x12,0x34 and high 0x00,0x01
		// give 0x00011234.
		long lCode = (((long)((GetINT(instWord.B2)<<8)+GetINT(instWord.B3))) << 16) + lValue;

		String strMValue=null;
		String strKValue = null;
		if ( bBPB ) {
			// Calculate the Kxx value
			lValue = lCode&0xf;
			strKValue = String.format("%d",lValue); // Format it as Decimal number
			// Right shift the BPB value by 4 bits and convert to the needed base
			lCode = lCode>>4;
			strMValue = String.format(a_strConvType.toString(), lCode);
			strMValue+="."+strKValue;

		} else {
			// m_nInstIdx must be set for the current instruction before this call. Only entries
			// 302, 304 and 306 read F operands as IEEE floats.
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
					strMValue=String.format("%.7G",fValue);
				}
				else
				{
					String.format("%.7g", fValue);
					strMValue=String.valueOf(fValue);
				}
			} else if(bKOprnd && IsDecFormatReq(m_nInstIdx,(int)nOprdIdx) ) {
				strMValue = String.format("%d", lCode); // Format it as Decimal number
			} else {
				strMValue = String.format(a_strConvType.toString(), lCode);
			}
		}

		a_strMValue.append(strMValue);
	 }


	/* Function to check if the Instruction Operand has to be displayed in Decimal Format */
	boolean IsDecFormatReq(int nInstIdx, int nOprndIdx)
	{
		boolean bDecFormatReq=false;

		// nOprndIdx is the operand position within the instruction. Each branch lists the
		// positions shown in decimal for those instruction indices.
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
	   // Addresses are shown in octal. For example, Q with address 10 shows as "12".
	   a_strMValue.append(String.format("%o",iNewCode));

	}

	/**
	 * Initialize operand information.
	 *
	 * @param  a_iCount is number of operand entries to create
	 */
	void InitOprInfo(int a_iCount)
	{
		OPRINFO oprInfo;
		for(int iIdx=0;iIdx<a_iCount;iIdx++) {

			// Each slot gets its own OPRINFO, so the setters never change an entry shared by two
			// slots.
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
		int iInstIdx  = 0;
		int iCode;
		boolean bNewInst = false;
		boolean bTCInst  = false;

		INSTWORD instWrd=a_instWrd.get(0);
		/* Process for E-DT instruction */
		if ( ((instWrd.B1 & 0x7f) == 127) && ((instWrd.B2 == 19) )) {

			// The third word holds the E-DT data code. Its range picks where the table search
			// starts, and later B2/B3 reads refer to this word.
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
			iCode	  = GetINT( instWrd.B1) & 0x7f;  // Operator code
		}

		if ( 0x7F == iCode ) {	//new instruction
			iCode = GetINT( instWrd.B2);
			bNewInst = true;
		}

		do  {
			// The search starts at iInstIdx, which the E-DT branch may have moved forward. If
			// nothing matches, 383 is returned.
			if ( iCode == GetINT( m_pLadData.pInstInfo[iInstIdx].m_byOpCode) ) {
				 int i=(GetINT(instWrd.B2) << 8) + GetINT(instWrd.B3);
				// operand is a timer or counter current value
				if ( (0 <= iInstIdx) && (iInstIdx <= 42) && !bTCInst && ( 31 <= iCode) && (iCode <= 36)
						&& 0xFC <= GetINT(instWrd.B2) && GetINT(instWrd.B2) <= 0xFD )
				{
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
       iCurrIdx++;
       // The following words fill operands 1, 2, 6, 7 and then the value of 4, in that order.
       // Decoding stops at the first missing word.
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
			       // Op-code 124 marks a decimal constant. Any other op-code is written in hex.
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
		m_vOprInfo.ensureCapacity(nSize);
		INSTWORD instword ;

		int iCurrIdx=0;
		// Skip the first instruction word
		iCurrIdx+=1;
		instword = a_instWord.get(iCurrIdx);

		// Operands are three words apart. Once the words run out, the remaining operand entries
		// are left as they were.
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
		m_vOprInfo.ensureCapacity(nSize);

		INSTWORD instword ;
		int iCurrIdx=0;

		// The first operand group is reached after skipping three words past index 1, as in
		// DecodeIBOX200.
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


}
