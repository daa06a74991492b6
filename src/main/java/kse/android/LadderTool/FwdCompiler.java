/*
 * Turns ladder mnemonic text lines into three-byte instruction words and object code for the
 * ladder data it was built with. GetInst strips leading blanks and splits each line into an
 * instruction name and up to three operands. DecodeMnemo checks the instruction against MapPLCMem
 * and has CGrammarCheck encode it, while lines found in MapNEInst supply ready-made bytes instead.
 * ByteCodeBuilder compiles the whole instruction list into pObjCode, and ByteCodeBuilder2
 * recompiles one entry and splices it in, shifting the word addresses in vAddNum when its size
 * changes. The parse steps share the name, operand and value buffers and m_shOprnd, SetOpCode
 * encodes from m_byMem and the bound arrays that IsValidRange fills, and m_iErrVal carries the
 * error code out of every stage.
 */
package kse.android.LadderTool;

import java.util.ArrayList;

public class FwdCompiler extends LadCompiler {
	/**
	 * Error code shared by every stage; the checks below set -4, -5, -6 or -7, and no method here
	 * sets it back to 0, so once nonzero it stays nonzero and both builders treat that as failure.
	 */
	private int m_iErrVal = 0;
	/**
	 * Memory-type code per operand slot; SetOpCode passes it to CreateByteCode to pick prefix bits
	 * and compares it with 19, 23, 24 and 26 to choose word layouts.
	 */
	private byte []m_byMem = new byte[3];
	/**
	 * Lower value per operand slot, written by IsValidRange at the index it is given and read by
	 * SetOpCode for address and range words.
	 */
	private int []m_iMemValueLB = new int[2];
	/**
	 * Upper value per operand slot, written by IsValidRange for wide values and read by SetOpCode
	 * for the upper bound words.
	 */
	private int []m_iMemValueUB = new int[2];
	/**
	 * Name, operand-name and operand-value buffers are refilled by GetInst, which clears them at
	 * the start of every call.
	 */
	private StringBuffer m_strInstName = new StringBuffer();
    private StringBuffer []m_strOprName = new StringBuffer[3];    
	private StringBuffer []m_strOprValue = new StringBuffer[3]; 
	/**
	 * Number of operands GetInst accepted, 0 to 3; SetOpCode category 19 adds a second word only
	 * when it is above 1.
	 */
	private short m_shOprnd;
	
	public static final int MAX_LEN = 9; 
	/**
	 * Capacity hint for the per-line word list in ByteCodeBuilder.
	 */
	static final int MAX_WORD_CODE_LEN = 1024;
	
	/**
	 * Creates all six operand buffers up front so GetInst can clear and refill them without null
	 * checks.
	 */
	FwdCompiler(LadderData a_pLadData)
	{
		super(a_pLadData);
        this.m_strOprName[0] = new StringBuffer();
        this.m_strOprName[1] = new StringBuffer();
        this.m_strOprName[2] = new StringBuffer();
        this.m_strOprValue[0] = new StringBuffer();
        this.m_strOprValue[1] = new StringBuffer();
        this.m_strOprValue[2] = new StringBuffer();
	}
	
	/**
	 * Returns the text after any leading spaces, tabs and '\201' '@' pairs, or null when the input
	 * is null or empty; for example " \tLD X0" gives "LD X0".
	 */
	String RemoveSpace(String a_str)
	{	
		String strTmp = null;
		char cChar;
		int iIdx = 0;
		int iLength;
		
		if(a_str == null)
			return null;
		
		iLength = a_str.length();
		if(iLength <= iIdx)
			return null;

		cChar = a_str.charAt(iIdx);
		while(	(cChar == ' ') ||
				(cChar == '\t') ||
				((cChar == '\201') && (a_str.charAt(iIdx + 1) == '@')))
		{
			if((cChar == ' ') || (cChar == '\t')){
				++iIdx;
			}
			else
				iIdx += 2;
			// Running off the end leaves iIdx equal to the length, so substring yields an empty
			// string for all-blank input.
			if(iIdx >= iLength)
				break;
			cChar = a_str.charAt(iIdx); 
		}
		
		strTmp = a_str.substring(iIdx);	
		return strTmp;
	}
	
	/**
	 * Copies the leading token (after blank stripping) into a_strSubMnemo and returns the rest
	 * with its leading blanks removed. The token ends at a space, tab, NUL, newline, ';', ',', ':'
	 * or '='; a non-blank delimiter stays at the front of the result, so "X10 ;c" gives token
	 * "X10" and rest ";c", which IsEndString treats as the end. Null means the input was empty or
	 * nothing followed the token. a_baRet[0] turns false only when a '\201' '@' pair appears
	 * inside the token, and then a_strSubMnemo is left unchanged.
	 */
	String SpiltMnemo(StringBuffer a_strSubMnemo,String a_strMnemo,boolean []a_baRet)
	{	
		String retstr = null;
		
		char cChar;
		int iIdx = 0;
		int iLength;
		a_baRet[ 0 ] = true;
		
		String strTmp = RemoveSpace(a_strMnemo);
		if(strTmp == null)
			return null;
		
		iLength = strTmp.length();
		if(iLength <=  iIdx)
			return null;
		
		cChar = strTmp.charAt(iIdx);
		while(	(cChar != ' ')  &&
				(cChar != '\t') &&
				(cChar != '\0') &&
				(cChar != '\n') &&
				(cChar != ';')  &&
				(cChar != ',')  &&
				(cChar != ':')  &&
				(cChar != '='))
		{	
			if((cChar == '\201') && (iIdx + 1 < iLength) && (strTmp.charAt(iIdx + 1) == '@'))
			{
				a_baRet[ 0 ] = false;
				
				return retstr;
			}
			++iIdx;
			if(iIdx >= iLength)
				break;
			cChar = strTmp.charAt(iIdx);  
		}
		
		a_strSubMnemo.setLength(0);
		a_strSubMnemo.append(new String (strTmp.substring(0,iIdx)));
		
		strTmp = strTmp.substring(iIdx);
		strTmp = RemoveSpace(strTmp);

		retstr = strTmp;

		return retstr;
	}		

	/**
	 * Merges an operand value with prefix bits chosen by the memory code: code 13 ORs in 0x8000,
	 * so value 0x0010 becomes 0x8010, which SetOpCode splits into bytes 0x80 and 0x10. Code 0 and
	 * any unlisted code return the value as it is; the value is ORed in, not masked.
	 */
	int CreateByteCode(byte a_byMem,int a_iMemValue)
	{
		int iByteCode;

		switch( a_byMem )
		{
		case 0:                 iByteCode = (0x0000 | a_iMemValue);    break;
		case 13:    iByteCode = (0x8000 | a_iMemValue);    break;
		case 17: iByteCode = (0xC000 | a_iMemValue);    break;
		case 18:	iByteCode = (0xD000 | a_iMemValue);    break;
		case 19:      iByteCode = (0xE000 | a_iMemValue);    break;
		case 20:   iByteCode = (0xE800 | a_iMemValue);    break;
		case 21:       iByteCode = (0xF000 | a_iMemValue);    break;
		case 22:   iByteCode = (0xF800 | a_iMemValue);    break;
		case 23:   iByteCode = (0xFC00 | a_iMemValue);    break;
		case 24:   iByteCode = (0xFD00 | a_iMemValue);    break;
		case 25:   iByteCode = (0xFE00 | a_iMemValue);    break;
		default:   iByteCode = a_iMemValue;				break;
		}

		return iByteCode;
	}
	
	/**
	 * For each of a_iCount consecutive words from index 0, counts the set bits of B3, B2 and B1,
	 * and when that count is odd ORs 0x80 into B1. Example: B1=0x01, B2=0x00, B3=0x03 has three
	 * set bits, so B1 becomes 0x81. The next word is fetched only while words remain, so a count
	 * of 1 touches only word 0.
	 */
	void CheckOddParity(VInstWord a_pInstWrd,int a_iCount /*byWrdCnt*/)
	{
		INSTWORD InstWrd;
		int iParity;
		int iIdx = 0;
		
		InstWrd = a_pInstWrd.GetNew(iIdx);
		
		while(a_iCount-- != 0)
		{	
			iParity = IsEvenParity(InstWrd.B3, 8, 0);		// Even parity
			iParity = IsEvenParity(InstWrd.B2, 8, iParity);
			iParity = IsEvenParity(InstWrd.B1, 8, iParity);
			
			if(iParity == 1)
			{
				InstWrd.B1 |= 0x80;
			}
			if(a_iCount != 0){
				++iIdx;
				InstWrd = a_pInstWrd.GetNew(iIdx);
			}
		}
		
		return;
	}
	
	/**
	 * Toggles a_iParity once for each set bit among the low a_iBit bits, so feeding back the
	 * previous result chains several bytes; starting from 0, a result of 1 means an odd number of
	 * ones, as for 0x07 over 8 bits.
	 */
	int IsEvenParity(byte a_byOpValue,int a_iBit,int a_iParity)
	{
		int iLoop;
		int iParity = a_iParity;
		int iData = 0x01;
		
		for(iLoop = 1; iLoop <= a_iBit; iLoop++)
		{
			if((a_byOpValue & iData) != 0)
			{
				if(iParity == 0)
					iParity = 1;
				else{
					iParity = 0;
				}
			}
			iData <<= 1;
		}
		
		return iParity;
	}
	
	/**
	 * True when nothing is left to parse: null, empty, or a first character of NUL, newline, ':'
	 * or ';'. GetInst uses it after the name and after each operand to accept the line.
	 */
	boolean IsEndString(String a_strChar)
	{
		boolean fSts;
		
		if( (a_strChar == null) || (a_strChar.length() == 0))
			fSts = true;
		else{
			char cChar = a_strChar.charAt(0);
			if((cChar == '\0') ||
				(cChar == '\n') ||
				(cChar == ':') ||
				(cChar == ';'))
				fSts = true;
			else{
				fSts = false;
			}
		}

		return fSts;
	}
	
	/**
	 * The name is two characters when the first is 'G' or the second is 'P', otherwise one.
	 * Example: "gx10" gives "GX" and "10"; "D100" gives "D" and "100". The input needs at least
	 * one character, which then becomes a one-character name.
	 */
	void SpiltOprnd(String a_strOprnd,StringBuffer a_strOpName,StringBuffer a_strOpValue)
	{
		String strTmp;
		int iLen;

		strTmp = a_strOprnd.toUpperCase();
		a_strOpName.setLength(0);
		a_strOpValue.setLength(0);

		if( (strTmp.length() > 1) && ((strTmp.charAt(0) == 'G') || (strTmp.charAt(1) == 'P'))) {
			iLen = 2;
		}
		else{
			iLen = 1;
		}
		a_strOpName.append(strTmp.substring(0,iLen));
		// An input that is only a name, such as "X", leaves the value empty, and GetOprnd then
		// takes the next token as the value.
		if(strTmp.length() > iLen){
			a_strOpValue.append(strTmp.substring(iLen));
		}
	}
	
	/**
	 * True only when every character is 0 to 7; success is marked by the index reaching the
	 * length, so an empty string also counts as octal.
	 */
	boolean IsOct(String a_strBuff)
	{
		boolean fSts = false;
		int i;
		
		for(i = 0; i < a_strBuff.length(); i++)
		{
			char c = a_strBuff.charAt(i);
			if((c < '0') || (c > '7'))
			{
				fSts = false;
				break;
			}
		}
		if(i == a_strBuff.length())
			fSts = true;
		
		return fSts;
	}	//IsOct()

	/**
	 * Same pattern as IsOct with digits 0 to 9, so an empty string is accepted.
	 */
	boolean IsDec(String a_strBuff)
	{
		boolean fSts = false;
		int i;
		
		for(i = 0; i < a_strBuff.length(); i++)
		{
			char c = a_strBuff.charAt(i);
			if((c < '0') || (c > '9')){
				fSts = false;
				break;
			}
		}
		if(i == a_strBuff.length())
			fSts = true;
		
		return fSts;
	}	//IsDec()

	/**
	 * Accepts 0-9, A-F and a-f; an empty string is accepted as in IsOct.
	 */
	boolean IsHex(String a_str)
	{
		boolean fSts = false;
		int i;
		
		for(i = 0; i < a_str.length(); i++)
		{	
			char c = a_str.charAt(i);
			if(((c < '0') || (c > '9')) &&
			  ((c < 'A') || (c > 'F')) && ((c < 'a') || (c > 'f')))
				break;
		}
		if(i == a_str.length())
			fSts = true;
		
		return fSts;
	}	//IsHex()

	/**
	 * Accepts only 0 and 1; an empty string is accepted as in IsOct.
	 */
	boolean IsBinary(String a_strBuff)
	{
		boolean fSts = false;
		int i;
		
		for(i = 0; i < a_strBuff.length(); i++)
		{
			char c = a_strBuff.charAt(i);
			if((c < '0') || (c > '1')){
				fSts = false;
				break;
			}
		}
		if(i == a_strBuff.length())
			fSts = true;
		
		return fSts;
	}	//IsBinary()
	
	/**
	 * Encodes the parsed operands into one to three words of a_pInstWrd by the instruction's
	 * category in pInstInfo, writes the word count to a_byWrdCnt[0], then applies CheckOddParity
	 * over that count. Each 16-bit field is split into B2 as value / 256 and B3 as value & 0xFF.
	 * Follow-on words carry a marker byte in B1 (0x7A, 0x7B, 0x7C or 0x7D), and several categories
	 * put 0x7F in B1 with the opcode in B2. Always returns 1; an unknown category leaves word 0
	 * unwritten with a count of 1.
	 */
	int SetOpCode( int a_iInstTabl,VInstWord a_pInstWrd,int []a_byWrdCnt)
	{
		int iByteCode;
		int RetSts = 0;
		int iIdx = 0;
		
		INSTWORD InstWrd;    // InstWord 
		
		InstWrd = a_pInstWrd.GetNew(iIdx);
		INSTINFO stInstInfo = m_pLadData.pInstInfo[a_iInstTabl];
		byte byOpCode = stInstInfo.m_byOpCode;
		// Default of one word; categories that emit more words overwrite it.
		a_byWrdCnt[0] = 1;

		switch( stInstInfo.m_byCateg )
		{
		case 1: 
		case 10:       
		case 11:     
			// Single-word form: opcode in B1 and the prefixed operand address in B2 and B3.
			iByteCode = CreateByteCode( m_byMem[ 0 ], m_iMemValueLB[ 0 ] );

			InstWrd.B1  = byOpCode;
			InstWrd.B2  = (byte) (iByteCode / 256);
			InstWrd.B3  = (byte) (iByteCode & 0xff);
		break;
		
		case 2:              
		case 4:  
		case 5:       
		case 6:       
		case 12:     
			
			// Two words: an opcode word wrapped in 0x7F and 0xFF, then an operand word whose B1
			// marker depends on the memory code.
			a_byWrdCnt[0] = 2;
			InstWrd.B1 = 0x7F;
			InstWrd.B2 = byOpCode;
			InstWrd.B3 = (byte)0xFF;
			++iIdx;
			InstWrd = a_pInstWrd.GetNew(iIdx);

			switch( m_byMem[ 0 ] ){
			case 19:
				InstWrd.B1 = (byte)0x7A;
			break;                      
			case 26:
			case 27:
			case 28:
				InstWrd.B1 = (byte)0x7C;
			break;	
			default:
				InstWrd.B1 = (byte)0x7B;
			break;
			}
			
			iByteCode = CreateByteCode( m_byMem[ 0 ], m_iMemValueLB[ 0 ] );		
			InstWrd.B2 = (byte) (iByteCode / 256);
			InstWrd.B3 = (byte) (iByteCode & 0xff);
		break;

		case 3:
			// Second word is the fixed 0x7C 0x00 0x00.
			a_byWrdCnt[0] = 2;
			iByteCode = CreateByteCode(m_byMem[ 0 ], m_iMemValueLB[ 0 ] );
			InstWrd.B1 = byOpCode;
			InstWrd.B2 = (byte) (iByteCode / 256);
			InstWrd.B3 = (byte) (iByteCode & 0xff);

			++iIdx;
			InstWrd = a_pInstWrd.GetNew(iIdx);

			InstWrd.B1 = 0x7C;
			InstWrd.B2 = 0x00;
			InstWrd.B3 = 0x00;
		break;
		
		case 7:       
			// Lower bound follows the opcode in the first word and the upper bound fills the
			// second, both without prefix bits.
			a_byWrdCnt[0] = 2;
			InstWrd.B1 = byOpCode;
			InstWrd.B2 = (byte)(m_iMemValueLB[ 0 ] / 256);
			InstWrd.B3 = (byte) (m_iMemValueLB[ 0 ] & 0xff);

			++iIdx;
			InstWrd = a_pInstWrd.GetNew(iIdx);

			InstWrd.B1 =(byte) 0x7C;
			InstWrd.B2 = (byte)(m_iMemValueUB[ 0 ]/256);
			InstWrd.B3 = (byte)(m_iMemValueUB[ 0 ] & 0xff);
			
		break;
		
		case 8: 
			// Three words: a 0x7F opcode word, then the lower and upper bound words, each marked
			// 0x7C.
			a_byWrdCnt[0] = 3;
			InstWrd.B1 = (byte)0x7F;
			InstWrd.B2 = byOpCode;
			InstWrd.B3 = (byte)(0xFF);
			++iIdx;
			InstWrd = a_pInstWrd.GetNew(iIdx);

			InstWrd.B1 = (byte)0x7C;
			InstWrd.B2 = (byte)(m_iMemValueLB[ 0 ] / 256);
			InstWrd.B3 = (byte)(m_iMemValueLB[ 0 ] & 0xff);
			++iIdx;
			InstWrd = a_pInstWrd.GetNew(iIdx);

			InstWrd.B1 = (byte)0x7C;
			InstWrd.B2 = (byte)(m_iMemValueUB[ 0 ] / 256);
			InstWrd.B3 = (byte)(m_iMemValueUB[ 0 ] & 0xff);
			
		break;

		case 9: 
		case 18:
			// Fits in one word, keeping only the low byte of the first value.
			InstWrd.B1 = 0x7F;
			InstWrd.B2 = byOpCode;
			InstWrd.B3 = (byte)(m_iMemValueLB[ 0 ] & 0xFF);
		break;
			
		case 13:    
		a_byWrdCnt[0] = 2;
		iByteCode = CreateByteCode(m_byMem[ 0 ], m_iMemValueLB[ 0 ] );
		InstWrd.B1 = byOpCode;
		InstWrd.B2 = (byte) (iByteCode / 256);
		InstWrd.B3 = (byte) (iByteCode & 0xff);

		++iIdx;
		InstWrd = a_pInstWrd.GetNew(iIdx);

		// The second word holds the distance between the two values in steps of 8, stored as -(n +
		// 1) when the first value is larger. Example: values 16 and 40 give 24 / 8 = 3, so B2=0x00
		// and B3=0x03.
		iByteCode = Math.abs(m_iMemValueLB[ 1 ] - m_iMemValueLB[ 0 ]) / 8;
		if(m_iMemValueLB[ 0 ] > m_iMemValueLB[ 1 ])
			iByteCode = -(iByteCode + 1);
		InstWrd.B1 = (byte) 0x7D;
		InstWrd.B2 = (byte)(iByteCode / 256);
		InstWrd.B3 = (byte)(iByteCode & 0xff);   
		break;

		case 14:

			a_byWrdCnt[0] = 2;

			// The second operand's low byte goes into the opcode word and the first operand
			// becomes the marked address word.
			InstWrd.B1 = 0x7F;
			InstWrd.B2 = byOpCode;
			InstWrd.B3 = (byte)(m_iMemValueLB[ 1 ] & 0xff);
			++iIdx;
			InstWrd = a_pInstWrd.GetNew(iIdx);

			iByteCode = CreateByteCode( m_byMem[ 0 ] , m_iMemValueLB[ 0 ] );
			InstWrd.B1 = (byte) 0x7B;
			InstWrd.B2 = (byte) (iByteCode / 256);
			InstWrd.B3 = (byte) (iByteCode & 0xff);
			break;

		case 15:

			// The first word carries the opcode and the first operand; the second operand then
			// takes two more words for code 26 or one otherwise.
			iByteCode = CreateByteCode( m_byMem[ 0 ] , m_iMemValueLB[ 0 ] );
			InstWrd.B1 = byOpCode;
			InstWrd.B2 = (byte) (iByteCode / 256);
			InstWrd.B3 = (byte) (iByteCode & 0xff);
			++iIdx;
			InstWrd = a_pInstWrd.GetNew(iIdx);

			if( m_byMem[ 1 ] == 26 )
			{
				// Range operand: lower and upper bound words
				a_byWrdCnt[0] = 3;
				InstWrd.B1 = (byte) 0x7C;
				InstWrd.B2 = (byte) (m_iMemValueLB[ 1 ] / 256);
				InstWrd.B3 = (byte) (m_iMemValueLB[ 1 ] & 0xff);
				++iIdx;
				InstWrd = a_pInstWrd.GetNew(iIdx);
				InstWrd.B1 = (byte) 0x7C;
				InstWrd.B2 = (byte) (m_iMemValueUB[ 1 ] / 256);
				InstWrd.B3 = (byte) (m_iMemValueUB[ 1 ] & 0xff);
			}
			else
			{
				a_byWrdCnt[0] = 2;
				iByteCode = CreateByteCode( m_byMem[ 1 ] , m_iMemValueLB[ 1 ] );
				InstWrd.B1 = (byte) 0x7B;
				InstWrd.B2 = (byte) (iByteCode / 256);
				InstWrd.B3 = (byte) (iByteCode & 0xff);
			}
			break;

			case 16:
				a_byWrdCnt[0] = 2;
				// Code 23 keeps the raw value and code 24 adds 512, bypassing CreateByteCode's
				// prefixes; value 5 with code 24 gives 517, split as B2=0x02 and B3=0x05.
				if( m_byMem[ 0 ] == 23 )
				{
					iByteCode = m_iMemValueLB[ 0 ];
				}
				else  if( m_byMem[ 0 ] == 24 )
				{
					iByteCode = m_iMemValueLB[ 0 ] + 512;
				}
				else   
				{
					iByteCode = CreateByteCode( m_byMem[ 0 ] , m_iMemValueLB[ 0 ] );
				}

				InstWrd.B1 = byOpCode;
				InstWrd.B2 = (byte) (iByteCode / 256);
				InstWrd.B3 = (byte) (iByteCode & 0xff);

				++iIdx;
				InstWrd = a_pInstWrd.GetNew(iIdx);

				iByteCode = CreateByteCode( m_byMem[ 1 ] , m_iMemValueLB[ 1 ] );

				// Both branches write the same bytes; only the marker in B1 differs.
				if( m_byMem[ 1 ] == 26 )
				{
					InstWrd.B1 = (byte) 0x7C;
					InstWrd.B2 = (byte) (iByteCode / 256);
					InstWrd.B3 = (byte) (iByteCode & 0xff);
				}
				else  
				{
					InstWrd.B1 = (byte)  0x7B;
					InstWrd.B2 = (byte) (iByteCode / 256);
					InstWrd.B3 = (byte) (iByteCode & 0xff);
				}

			break;   

			case 17:
				// Operand characters are stored as raw bytes
				InstWrd.B1 = byOpCode;
				// Needs an operand value of at least two characters, or charAt(1) throws
				// StringIndexOutOfBoundsException.
				InstWrd.B2 = (byte) m_strOprValue[0].charAt(0);
				InstWrd.B3 = (byte) m_strOprValue[0].charAt(1);
			break;

			case 19:
				iByteCode = CreateByteCode( m_byMem[ 0 ], m_iMemValueLB[ 0 ] );
				InstWrd.B1 = byOpCode;
				InstWrd.B2 = (byte) (iByteCode / 256);
				InstWrd.B3 = (byte) (iByteCode & 0xff);

				// Only when GetInst counted two or more operands does the second operand get its
				// own word.
				if( m_shOprnd > 1 )
				{
					a_byWrdCnt[0] = 2;
					++iIdx;
					InstWrd = a_pInstWrd.GetNew(iIdx);

					iByteCode = CreateByteCode( m_byMem[ 1 ], m_iMemValueLB[ 1 ] );
					InstWrd.B1 = (byte)0x7B;
					InstWrd.B2 = (byte) (iByteCode / 256);
					InstWrd.B3 = (byte) (iByteCode & 0xff);
				}
			break;

			case 21:

				// The opcode word has zero B2 and B3 and the sole operand goes into the second
				// word, marked 0x7C for code 26 and 0x7B otherwise.
				a_byWrdCnt[0] = 2;
				InstWrd.B1 = byOpCode;
				InstWrd.B2 = 0x00;
				InstWrd.B3 = 0x00;

				++iIdx;
				InstWrd = a_pInstWrd.GetNew(iIdx);

				if( m_byMem[ 0 ] == 26 ){
					InstWrd.B1 = (byte)0x7C;
				}
				else {
					InstWrd.B1 = (byte)0x7B;
				}

				iByteCode = CreateByteCode( m_byMem[ 0 ], m_iMemValueLB[ 0 ] );
				InstWrd.B2 = (byte) (iByteCode / 256);
				InstWrd.B3 = (byte) (iByteCode & 0xff);	
			break;
			
			case 38:
				a_byWrdCnt[0] = 3;
				InstWrd.B1 = (byte) 0x7F;
				InstWrd.B2 = (byte) byOpCode;

				// The first operand's text is read as octal, so "17" stores 15 in B3; text that is
				// not octal makes parseInt throw NumberFormatException.
				int iTemp = Integer.parseInt(m_strOprValue[0].toString(),8);
	    		InstWrd.B3 = (byte)iTemp;
	    		
				++iIdx;
				InstWrd = a_pInstWrd.GetNew(iIdx);
				// The second word holds the second operand's raw value and the third word the
				// third operand, marked by its memory code.
				InstWrd.B1 = 0x7B;
				InstWrd.B2 = (byte) (m_iMemValueLB[ 1 ] / 256);
				InstWrd.B3 = (byte) (m_iMemValueLB[ 1 ] & 0xff);

				++iIdx;
				InstWrd = a_pInstWrd.GetNew(iIdx);
				if( m_byMem[ 2 ] == 26 )
				{
					InstWrd.B1 = (byte) 0x7C;
				}
				else {
					InstWrd.B1 = (byte) 0x7B;
				}

				iByteCode = CreateByteCode( m_byMem[ 2 ] , m_iMemValueLB[ 2 ] );
				InstWrd.B2 = (byte) (iByteCode / 256);
				InstWrd.B3 = (byte) (iByteCode & 0xff);

			break;       

			case 39:
				// Categories 39 and 40 are single words filled with 0xFF around the opcode.
				a_byWrdCnt[0] = 1;
				InstWrd.B1 = byOpCode;
				InstWrd.B2 = (byte)0xFF;
				InstWrd.B3 = (byte)0xFF;
			break;
			case 40:
				a_byWrdCnt[0] = 1;
				InstWrd.B1 = (byte)0x7F;
				InstWrd.B2 = byOpCode;
				InstWrd.B3 = (byte)0xFF;
			break; 
			case 41:
				// One 0x7F opcode word, then the first operand in a word marked 0x7C.
				a_byWrdCnt[0] = 2;
				InstWrd.B1 = (byte)0x7F;
				InstWrd.B2 = byOpCode;
				InstWrd.B3 = (byte)0xFF;
				++iIdx;
				InstWrd = a_pInstWrd.GetNew(iIdx);
				InstWrd.B1 = (byte)0x7C;

				iByteCode = CreateByteCode( m_byMem[ 0 ], m_iMemValueLB[ 0 ] );
				InstWrd.B2 = (byte) (iByteCode / 256);
				InstWrd.B3 = (byte) (iByteCode & 0xff);
			break;
			case 42:
				// Laid out like category 14: the second operand's low byte beside the opcode, the
				// first operand in a 0x7B word.
				a_byWrdCnt[0] = 2;
				InstWrd.B1 = (byte)0x7F;
				InstWrd.B2 = byOpCode;
				InstWrd.B3 = (byte)(m_iMemValueLB[ 1 ] & 0xFF);
				++iIdx;
				InstWrd = a_pInstWrd.GetNew(iIdx);

				iByteCode = CreateByteCode( m_byMem[ 0 ], m_iMemValueLB[ 0 ] );
				InstWrd.B1 = (byte)0x7B;
				InstWrd.B2 = (byte)(iByteCode / 256);
				InstWrd.B3 = (byte)(iByteCode & 0xff);
			break;
		default:
			break;
		}

		// Parity runs last because it depends on the final bytes of every word written.
		CheckOddParity( a_pInstWrd, a_byWrdCnt[0] );
		RetSts = 1;
		
		return RetSts;
	}

	/**
	 * Clears the name, operand and count fields, splits off the instruction name, copies
	 * everything after it into a_strOperand, then reads up to three operands with GetOprnd,
	 * counting each in m_shOprnd. Returns true only when the text ends right after the name or
	 * after an operand; a fourth operand, a failed operand or a '\201' '@' pair in the name gives
	 * false. Example: "MOV D0 D1" gives name "MOV", operand text "D0 D1", names "D" and "D",
	 * values "0" and "1", and m_shOprnd 2.
	 */
	boolean GetInst(String a_str,StringBuilder a_strOperand)
	{
		boolean []bRet = new boolean[1];
		boolean OK = false;
		String strRet;
		
		m_shOprnd = 0;

		m_strInstName.setLength(0);
        m_strOprName[0].setLength(0); 
		m_strOprValue[0].setLength(0);
        m_strOprName[1].setLength(0); 
		m_strOprValue[1].setLength(0);
        m_strOprName[2].setLength(0);
		m_strOprValue[2].setLength(0);

		strRet = SpiltMnemo(m_strInstName,a_str,bRet);
		a_strOperand.setLength(0);
		// A mnemonic without operands leaves null, which adds nothing.
		if(strRet != null)
			a_strOperand.append(strRet);
		
		if(bRet[0] == true)
		{
			if(IsEndString(strRet)){
				OK = true;
			}
			else{
				strRet = GetOprnd(strRet, m_strOprName[0], m_strOprValue[0], bRet);
				if(bRet[0]) {
					m_shOprnd++;
					if(IsEndString(strRet)){
						OK = true;
					}
					else{
						strRet = GetOprnd(strRet, m_strOprName[1], m_strOprValue[1], bRet);
						if( bRet[0] )
						{
							++m_shOprnd;

							if( IsEndString( strRet ) )
							{
								OK = true;
							}
							else
							{
								strRet = GetOprnd( strRet, m_strOprName[2], m_strOprValue[2], bRet);
								if( bRet[0] )
								{
									++m_shOprnd;

									if( IsEndString( strRet ) )
									{
										OK = true;
									}
								}
							}
						}
					}
				}
			}
		}

		return OK;
	}

	/**
	 * Reads one operand token, splits it into name (a_strBuff1) and value (a_strBuff2), and
	 * returns the text after it. When the token holds only a name, the next token becomes the
	 * value, so "X 10" reads like "X10". a_baRet[0] is true only on success; the return is null
	 * both on failure and when no text follows, so callers must check the flag.
	 */
	String GetOprnd(String a_str,StringBuffer a_strBuff1,StringBuffer a_strBuff2, boolean []a_baRet)
	{
		String strRet = null;
		StringBuffer sbTemp1 = new StringBuffer();
		StringBuffer sbTemp2 = new StringBuffer();
		boolean []bRet = new boolean[1];
		String strRet2;
		int iKdx,iLen;
		
		a_baRet[ 0 ] = false;
		
		strRet2 = SpiltMnemo( sbTemp1, a_str, bRet);
		if(bRet[0]) 
		{
			SpiltOprnd(sbTemp1.toString(),a_strBuff1,sbTemp2);
			if(sbTemp2.length() == 0)
			{
				// A name with no value and nothing after it fails.
				if(IsEndString( strRet2 ))
					return null;
				else 
				{
					strRet2 = SpiltMnemo(sbTemp2, strRet2, bRet );
					if(!bRet[0])
						return null;					
				}
			}
			
			String strTmp = a_strBuff1.toString().toUpperCase();
			String strTmp2;
						
			if(strTmp.charAt(0) != 'A'){
				
				iKdx = 0;
				strTmp = sbTemp2.toString();
				iLen = 0;
			
				while((iKdx < iLen) && (strTmp.charAt( iKdx ) == '0'))
					iKdx++;												
				
				strTmp2 = sbTemp2.substring(iKdx); 
				sbTemp2.setLength(0);
				sbTemp2.append(strTmp2);
				
			}			
			iLen = sbTemp2.length();
			// 8 + 7 sets the limit: values of 15 or more characters are rejected.
			if(iLen < 8+7)
			{
				a_strBuff2.setLength(0);
				a_strBuff2.append(sbTemp2);
				a_baRet[0] = true;
				strRet = strRet2;
			}
			else
				return null;
		}
		
		return strRet; 
	}
	
	/**
	 * Empty text means modifier 0 and success; otherwise the modifier is preset to -1 and
	 * CGrammarCheck decides both it and the result.
	 */
	boolean GetModif(String a_strBuff,byte []a_byModif)
	{	
		boolean RetSts;
		a_byModif[0] = 0;

		if(a_strBuff.length() == 0)
			RetSts = true;
		else{
			a_byModif[0] = -1;

			CGrammarCheck objGrammarCheck = new CGrammarCheck();

			RetSts = objGrammarCheck.GetModif(a_strBuff,a_byModif);
		}
		
		return RetSts;
	}
	
	/**
	 * Finds, among the memory table entries listed in a_iaOprndRange, the first whose MemIdx
	 * equals a_byModif. It parses a_strbuff in the base that entry's ValType selects and checks
	 * the value against MemMin..MemMax. Results go into m_iMemValueLB and m_iMemValueUB at
	 * a_iIndex, so a_iIndex must be 0 or 1. Instruction indices 182 and 209 use vWxMemInfo instead
	 * of vMemInfo. A failure, including no matching entry or a null range list, sets m_iErrVal to
	 * -4 and returns false.
	 */
	boolean IsValidRange(byte a_byModif,String a_strbuff,int []a_iaOprndRange,int a_iIndex,int a_iInstIndex)
	{
		boolean OK = false;
    	int[] a_iaOprndHB = m_iMemValueUB;   
    	int[] a_iaOprndLB = m_iMemValueLB; 
		int iTemp;	
		// Both slots are cleared first, so a value rejected by the digit checks leaves them at 0.
		a_iaOprndHB[a_iIndex] = 0;
		a_iaOprndLB[a_iIndex] = 0;
		int iLoop =0;
		byte byCode = -1;	
		long lMemVal = 0;
		long lMinVal = 0;
		long lMaxVal = 0;
		boolean bRPSPFound = false;		
		int iMemIndex  = -1;
		int iRPSPSTIndx = -1;
		int iRPSPEDIndx = -1;		

		ArrayList<MEMINFO> pMemInfo;				
		if((a_iInstIndex == 182) || (a_iInstIndex == 209))
			pMemInfo = m_pLadData.vWxMemInfo;
		else
			pMemInfo = m_pLadData.vMemInfo;		
		
		if(a_iaOprndRange != null)
		{	
			for(; iLoop < a_iaOprndRange.length; iLoop++)
			{
				if(a_byModif == pMemInfo.get(a_iaOprndRange[iLoop]).MemIdx)
				{
					// Modifiers 8, 9 and 10 may span several entries: the run of consecutive
					// listed entries with the same MemIdx gives a start and an end table index,
					// the value is read as octal, and it passes if it lies inside any entry from
					// start to end. Example: listed 5, 6, 7 matching and then 9 not gives start 5
					// and end 7; a single match gives start equal to end.
					if((a_byModif == 8) || (a_byModif == 9) || (a_byModif == 10))
					{	
						bRPSPFound = true;
						iRPSPSTIndx = a_iaOprndRange[iLoop];
						final int iLoopTemp = a_iaOprndRange.length;
						for(int iLoop1 = iLoop+1; iLoop1 < iLoopTemp ; iLoop1++)
						{
							if(pMemInfo.get(a_iaOprndRange[iLoop1]).MemIdx == a_byModif) 
							{	
								//if End loop should be excuted
								if(iLoopTemp-1 == iLoop1)
								{
									iRPSPEDIndx = a_iaOprndRange[iLoop1];
									break;
								}
									
								continue;//continue current look
							}
							else
							{
								iRPSPEDIndx = a_iaOprndRange[iLoop1-1];
								break;
							}								
						}
						
						if(iRPSPEDIndx == -1)
							iRPSPEDIndx = iRPSPSTIndx; 
						
						byCode =  1;						
					}
					else{
						byCode =  pMemInfo.get(a_iaOprndRange[iLoop]).ValType;
						lMinVal = pMemInfo.get(a_iaOprndRange[iLoop]).MemMin;
						lMaxVal = pMemInfo.get(a_iaOprndRange[iLoop]).MemMax;
						iMemIndex = a_iaOprndRange[iLoop];
					}
					break;
				}
			}
		}
		
		// -1 means no entry matched; a ValType of 0xFF is refused as well.
		if((byCode < 0) || (byCode == (byte)0xFF))
		{
			m_iErrVal = -4;
			OK = false;
		}	
		else
		{			
			switch(byCode){
				case 0:
					// Type 0 reads decimal without a digit check and skips the range check; the
					// low 16 bits land in the upper slot and the high 16 bits in the lower slot,
					// so "70000" (0x11170) gives 0x1170 and 0x0001.
					iTemp = Integer.parseInt(a_strbuff);
					a_iaOprndHB[a_iIndex] = 0xFFFF & iTemp;
					a_iaOprndLB[a_iIndex] = (iTemp >> 16) & 0xFFFF;
				break;

				case 1:
					if(!IsOct(a_strbuff))
					{
						m_iErrVal = -4;
						return false;
					}
					
					a_iaOprndLB[a_iIndex] = Integer.parseInt(a_strbuff,8);
					lMemVal = a_iaOprndLB[a_iIndex]; 
				break;	
				
				case 2: 			
					if(!IsDec(a_strbuff))
					{
						m_iErrVal = -4;
						return false;
					}
														
					a_iaOprndLB[a_iIndex] = Integer.parseInt(a_strbuff,10);
					lMemVal = a_iaOprndLB[a_iIndex]; 
					
				break;
				case 4: 	
					if(!IsHex(a_strbuff))
					{
						m_iErrVal = -4;
						return false;
					}

					// More than four hex digits are split: "12345" stores 0x1 in the upper slot
					// and 0x2345 in the lower, and the combined 0x12345 is range-checked.
					if(a_strbuff.length() > 4){
						a_iaOprndHB[a_iIndex] = Integer.parseInt(a_strbuff.substring(0,a_strbuff.length()-4),16);
						a_iaOprndLB[a_iIndex] = Integer.parseInt(a_strbuff.substring(a_strbuff.length()-4),16);

						lMemVal = a_iaOprndHB[a_iIndex];
						lMemVal =  (lMemVal << 16);
						lMemVal += (long)(a_iaOprndLB[a_iIndex] & 0xFFFF);
					}
					else {
						a_iaOprndLB[a_iIndex] = Integer.parseInt(a_strbuff,16);
						lMemVal = a_iaOprndLB[a_iIndex]; 
					}
				break;
				
				case 8:			
					if(!IsDec(a_strbuff))
					{
						m_iErrVal = -4;
						return false;
					}					
					
					// Type 8 checks decimal digits and range-checks the decimal value, while the
					// stored halves are the last four digits and the rest, each read as base 16,
					// so "12345" stores 0x1 and 0x2345.
					if(a_strbuff.length() > 4){
						lMemVal = Integer.parseInt(a_strbuff);
						a_iaOprndHB[a_iIndex] = Integer.parseInt(a_strbuff.substring(0,a_strbuff.length()-4),16);
						a_iaOprndLB[a_iIndex] = Integer.parseInt(a_strbuff.substring(a_strbuff.length()-4),16);
					}
					else {
						lMemVal = Integer.parseInt(a_strbuff);
						a_iaOprndLB[a_iIndex] = Integer.parseInt(a_strbuff,16);
					}
				break;
				default:
				break;
			}
			
			// Table entry 19 is accepted without a bound check.
			if(iMemIndex == 19)
				OK = true;
			else {
				
				if(bRPSPFound)
				{
					for(iTemp= iRPSPSTIndx; iTemp <= iRPSPEDIndx;iTemp++)
					{
						if(!((lMemVal >= pMemInfo.get(iTemp).MemMin) && (lMemVal <= pMemInfo.get(iTemp).MemMax)))
							continue;
						else
							return true;
					}
					m_iErrVal = -4;	
					return false;
				}		
					
				// ValType 0 skips the bound check.
				if((byCode != 0) && ((lMemVal < lMinVal) || (lMemVal > lMaxVal)))
				{
					m_iErrVal = -4;					
					OK = false;
				}
				else{				
					OK = true;
				}
			}
		}
		return OK;
	}
	
    /**
     * After GetInst succeeds, the name and full operand text choose the table index through
     * GetInstInfo, and the instruction must have an entry in MapPLCMem before
     * CGrammarCheck.DecodeMnemoData fills a_pInstWrd and a_byWrdCnt[0]. Blank, comment or
     * unparsable lines set -5, a missing map entry sets -6, and otherwise the code DecodeMnemoData
     * reports is kept; success leaves m_iErrVal as it was.
     */
    boolean DecodeMnemo(String a_strMnemo, VInstWord a_pInstWrd,int []a_byWrdCnt)
    {
        boolean OK = false;
        
        // Remove the space and tab.
        String strTmp = RemoveSpace( a_strMnemo);
        
        // RemoveSpace returns null for empty input and an empty string for all-blank input; both count as syntax errors.
        if(( strTmp == null ) || ( strTmp.length() == 0 ) || ( strTmp.charAt(0) == ';' ) || ( strTmp.charAt(0) == '\0') || ( strTmp.charAt(0) == '\n'))
        {	
            m_iErrVal = -5;
        }
        else 
        {
        	StringBuilder a_strOperand = new StringBuilder();
            

            if(!GetInst(strTmp,a_strOperand))
            {
                m_iErrVal = -5;
            }
            else 
            { 
                // Get instruction value.
            	int iInstTbl = GetInstInfo(m_strInstName.toString(), a_strOperand.toString());

                int []nErrCode = new int[1];
            	
                CGrammarCheck objGrammarCheck = new CGrammarCheck();
                
                MNEMONIC_VIEW_DATA stMnemoData = new MNEMONIC_VIEW_DATA();
                stMnemoData.nInstIndex = (short)iInstTbl;
				stMnemoData.strInstruction = m_strInstName.toString();
				stMnemoData.strOperand = a_strOperand.toString();


				// Only the presence of the MEMRANGE entry matters here.
				MEMRANGE stMemRange = m_pLadData.MapPLCMem.get(iInstTbl);
                if(stMemRange != null)
                {
                    if(objGrammarCheck.DecodeMnemoData(stMnemoData, a_pInstWrd, a_byWrdCnt, nErrCode))
                    {
                    	OK = true;
                    }
                    else
                    {
                    	m_iErrVal = nErrCode[0];
                    }
                }
                else{
                	// Instruction is not supported by the PLC
					m_iErrVal = -6;
                }
            }
        }
        
        return OK;
    }

	/**
	 * True when the line's instruction, identified by name and the text after it, has an entry in
	 * MapPLCMem. A line with nothing after the name gets null from SpiltMnemo and returns false
	 * without setting m_iErrVal. The call overwrites m_strInstName.
	 */
	boolean IsSupportNE(String a_strMnemo)
	{
		boolean OK = false;
		String strTmp, strRet;
		boolean []bRet = new boolean[1];

		strTmp = RemoveSpace( a_strMnemo );
		m_strInstName.setLength(0);

		strRet = SpiltMnemo( m_strInstName, strTmp, bRet );
		
		if(strRet == null){
			return OK;
		}
		int iInstTbl = GetInstInfo(m_strInstName.toString(), strRet);

		// Table indices outside 0 to 382 count as unknown.
		if( iInstTbl < 0 || iInstTbl > 382 ){
			m_iErrVal = -5;
			return OK;
		}

		OK = m_pLadData.MapPLCMem.containsKey(iInstTbl);
		
		return OK;
	}
	
	/**
	 * Compiles every line of vInstList in order into one word list, then flattens it into pObjCode
	 * at three bytes per word and writes the word count to a_iProgLength[0]. Lines in MapNEInst
	 * are copied from their stored bytes once IsSupportNE accepts them; other lines go through
	 * DecodeMnemo. The first failure stops the loop and a_iErrIdx[0] gets that line's index; an
	 * empty line gives -4 and more than 32256 words gives -7. Returns m_iErrVal, 0 on success.
	 */
	int ByteCodeBuilder(int []a_iProgLength,int []a_iErrIdx )
	{	
		String strMeno;
		INSTWORD stInstWrd;
		VInstWord InstWrd = new VInstWord();
		InstWrd.ensureCapacity(3);
		int []byInstWrdCnt = new int[1];
		byte []bs = new byte[a_iProgLength[0] * 3];
		int iCnt = 0, iIdx = 0, iJdx = 0, iByteLen, iLoop, iKdx, nByteCnt;
		
		VInstWord arrDestInstWrd = new VInstWord();
		
		while(iIdx < m_pLadData.vInstList.size()){
			strMeno = m_pLadData.vInstList.GetNew(iIdx);
			if(strMeno.length() == 0){
				m_iErrVal = -4;
				break;
			}

			byInstWrdCnt[0] = 0;
			// Writing resumes at the running word total, so each line's words follow the previous
			// line's.
			iJdx =iCnt;

			InstWrd.clear();
			InstWrd.ensureCapacity(MAX_WORD_CODE_LEN + 1);

        	CNEInst ByteArray = m_pLadData.MapNEInst.get(strMeno);
            if(m_pLadData.MapNEInst.containsKey(strMeno))
            {   
            	if(IsSupportNE(strMeno))
            	{	
            		int iSize = ByteArray.objCode.size();           		
            		// Stored bytes are packed three per word in B1, B2, B3 order; seven bytes fill
            		// two words and put only B1 of a third.
            		for( iKdx= 0; iKdx< iSize; )
            		{
            			INSTWORD stInstWrdCnt2 = arrDestInstWrd.GetNew(iJdx);
            			stInstWrdCnt2.B1 = ByteArray.objCode.get(iKdx++);           			
            			
                		if(iKdx< iSize)
                		{
                			stInstWrdCnt2 = arrDestInstWrd.GetNew(iJdx);
                			stInstWrdCnt2.B2 = ByteArray.objCode.get(iKdx++);
                		}
                		
                		if(iKdx < iSize)
                		{
                			stInstWrdCnt2 = arrDestInstWrd.GetNew(iJdx);
                			stInstWrdCnt2.B3 = ByteArray.objCode.get(iKdx++);
                		}

            			iJdx++;
            		}
            			
            		byInstWrdCnt[0]  = (byte) ByteArray.objCode.size();
            	
            		iCnt = iJdx;
            		++iIdx;
            	}
            	else
            	{
            		m_iErrVal = -6;
            		break;
            	}
            	
            }
            else
            {
				if ( !DecodeMnemo( strMeno, InstWrd, byInstWrdCnt ) ){
					break;
				}  

				// Only words that DecodeMnemo reported and that the list actually holds are
				// copied.
				for( iKdx= 0; iKdx< byInstWrdCnt[0] ; iKdx++ )
				{
					if(iKdx < InstWrd.size())
					{
						arrDestInstWrd.GetNew(iJdx).B1 = (byte) (InstWrd.GetNew(iKdx).B1 & 0xFF);
						arrDestInstWrd.GetNew(iJdx).B2 = (byte) (InstWrd.GetNew(iKdx).B2 & 0xFF);
						arrDestInstWrd.GetNew(iJdx).B3 = (byte) (InstWrd.GetNew(iKdx).B3 & 0xFF);

						iJdx++;
					}
				}

        		iCnt = iJdx;
        		++iIdx;
            }
		}

		if(m_iErrVal != 0){
			// iIdx advances only after a line succeeds, so it names the failing line.
			a_iErrIdx[ 0 ] = iIdx;
		}
		else {
			iLoop = 0;
			iByteLen = arrDestInstWrd.size();        
			// The output length comes from the running word total, not the list size.
			iByteLen = iJdx;
			
			if(iByteLen > 32256)
			{
				m_iErrVal = -7;
			}
			else{
				m_pLadData.pObjCode = new byte[iByteLen * 3];
				stInstWrd = new INSTWORD();

				for(iLoop = 0, nByteCnt = 0; iLoop < iByteLen; iLoop++)
				{
					stInstWrd = arrDestInstWrd.GetNew(iLoop);

					m_pLadData.pObjCode[nByteCnt++] = (byte) (stInstWrd.B1 & 0xFF);
					m_pLadData.pObjCode[nByteCnt++] = (byte) (stInstWrd.B2 & 0xFF);
					m_pLadData.pObjCode[nByteCnt++] = (byte) (stInstWrd.B3 & 0xFF);
				}
				a_iProgLength[ 0 ] = (int)(iByteLen);
			}
		}

		return m_iErrVal;
	}

	/**
	 * Recompiles the single line a_iMneIdx and writes its bytes into the existing pObjCode.
	 * vAddNum holds each line's starting word address, and entry a_iMneIdx + 1 must exist to give
	 * the old size. Bytes come from MapNEInst or DecodeMnemo as in ByteCodeBuilder. The same word
	 * count overwrites in place, while a new count rebuilds the array and shifts later addresses.
	 * A DecodeMnemo failure returns its code at once, an empty line returns -4, and a nonzero
	 * m_iErrVal reaching the end becomes -6.
	 */
	int ByteCodeBuilder2(int a_iMneIdx)
	{
		String strMeno;
		int iByteLen, iLastTrgSize, iTrgSize;
		byte []objOpCode;
		byte []byObjCode;
		CNEInst ByteArray;
		int iJdx = 0;
		VInstWord InstWrd = new VInstWord();
		int []a_byInstWrdCnt = new int[1];

		InstWrd.ensureCapacity(3);
		
		int iStart=m_pLadData.vAddNum.GetNew(a_iMneIdx).shortValue();
		int iEnd=m_pLadData.vAddNum.GetNew(a_iMneIdx+1).shortValue();
		// Old size in words, taken as the gap between this line's address and the next.
		iLastTrgSize =  iEnd - iStart;
		iTrgSize = iLastTrgSize;
		objOpCode = null;
		byObjCode = null;
		
		if(a_iMneIdx < m_pLadData.vInstList.size())
		{
			strMeno = m_pLadData.vInstList.GetNew(a_iMneIdx);
			if(strMeno.length() == 0){
				m_iErrVal = -4;
				return m_iErrVal;
			}

			a_byInstWrdCnt[0] = 0;
			ByteArray = m_pLadData.MapNEInst.get(strMeno);
            if(ByteArray != null)
            {
	        	if(!IsSupportNE(strMeno)){
					m_iErrVal = -6;
					return m_iErrVal;
				}
	        	else{
	        		
	        		int iSize = ByteArray.objCode.size();
	        		// For stored bytes iTrgSize counts bytes, for decoded lines words times 3, so
	        		// either compares directly with the bytes written.
	        		iTrgSize = iSize;
	        		byObjCode =		new byte[iSize];
	    		
	        		for(int iKdx= 0; iKdx < iSize; iKdx++)
	        			byObjCode[iJdx++] = (byte) ByteArray.objCode.get(iKdx);
	    		}
            }
            else{
    			if ( !DecodeMnemo( strMeno, InstWrd, a_byInstWrdCnt ) ) {
    				return m_iErrVal;
    			}else{
    				int iKdx;
    	    		byObjCode =		new byte[a_byInstWrdCnt[0] * 3];

    	    		iTrgSize =  a_byInstWrdCnt[0] * 3;
    	    		for(iKdx= 0; iKdx <a_byInstWrdCnt[0] ; iKdx++)
    	    		{
    	    			byObjCode[iJdx++] = (byte) (((INSTWORD) InstWrd.get(iKdx)).B1 & 0xFF);
    	    			byObjCode[iJdx++] = (byte) (((INSTWORD) InstWrd.get(iKdx)).B2 & 0xFF);
    	    			byObjCode[iJdx++] = (byte) (((INSTWORD) InstWrd.get(iKdx)).B3 & 0xFF);
    	    		}
    			}
            }
		}
		
		if(m_iErrVal != 0)
		{
			m_iErrVal = -6;
		}
		else {
			iByteLen = iJdx;
			// A byte count not divisible by 3 cannot form whole words and is refused.
			if(iByteLen % 3 != 0){
				m_iErrVal = -6;
			}
			else if(iByteLen == iTrgSize)
			{
				iTrgSize = iTrgSize / 3;
				if(iTrgSize != iLastTrgSize)
				{
					// Size changed: rebuild the object code and shift the following addresses
					iStart = m_pLadData.vAddNum.GetNew(a_iMneIdx).shortValue() * 3;
					// Example: a line at word 10 with the next at 12 (2 words) recompiled to 3
					// words gives a difference of 1. The array grows by 3 bytes, bytes 0 to 29 are
					// kept and the 9 new bytes go at 30. The old tail from byte 36 then follows at
					// 39, and every later address rises by 1, so 12 becomes 13.
					objOpCode = new byte[m_pLadData.pObjCode.length + (iTrgSize - iLastTrgSize) * 3];
					
					System.arraycopy(m_pLadData.pObjCode, 0, objOpCode, 0,iStart);	
					System.arraycopy(byObjCode, 0, objOpCode,iStart,iTrgSize * 3);
					
					int iLastLen = m_pLadData.pObjCode.length - m_pLadData.vAddNum.GetNew(a_iMneIdx+1).shortValue() * 3;
					System.arraycopy(m_pLadData.pObjCode, m_pLadData.vAddNum.GetNew(a_iMneIdx+1).shortValue() * 3 , objOpCode, iTrgSize * 3 + iStart,iLastLen);

					m_pLadData.pObjCode = objOpCode;
					objOpCode = null;
					short shDiff = (short) (iTrgSize - iLastTrgSize);
					// The static program length in LadderViewActivity moves by the same word
					// difference.
					LadderViewActivity.m_iProglength +=shDiff;
					for(int i = a_iMneIdx+1; i < m_pLadData.vAddNum.size(); i++)
					{
						short shNewIdx = (short) (m_pLadData.vAddNum.GetNew(i).shortValue() + shDiff);
						m_pLadData.vAddNum.SetNew(i, (short) shNewIdx);
					}						
				}
				else{
					// Same size, so the old bytes are overwritten in place.
					System.arraycopy(byObjCode, 0, m_pLadData.pObjCode,m_pLadData.vAddNum.GetNew(a_iMneIdx).shortValue() * 3, iLastTrgSize * 3);						
				}
			}
			else {
				// Reached when nothing was compiled because the index is past vInstList and the
				// old size is nonzero.
				m_iErrVal = -6;
			}
		}

		return m_iErrVal;	
	}
}
