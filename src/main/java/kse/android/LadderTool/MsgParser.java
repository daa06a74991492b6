/*
 * Converts a ladder instruction's text between an escaped form and a plain form, and splits
 * mnemonic lines and matches them against the instruction table in LadderData. ParseAfindMsg first
 * runs PreProcessString to rewrite line breaks and to set the length and the character limit. It
 * then walks the input with a small state machine and hands each token to AddTokenAfind, which
 * appends to m_strOutput and records m_nErr, the error token and its offset. ReverseCompileAfind
 * builds an escaped copy in m_strOutput instead. GetMnemoInstIdx, GetNextOperand, GetNoOperands
 * and RemoveExtraSpace work on mnemonic text and read the shared instruction table rather than the
 * parser fields.
 */
package kse.android.LadderTool;

public class MsgParser {
	static final int DOUBLE_QUTOS = 34; //"
	static final int BLANK = 32; //space
	static final int TAB_SPACE = 0x9; //Tab key


	/**
	 * Set by AddTokenAfind to the start index of the failing token, clamped into the input; it
	 * stays -1 until a token fails.
	 */
	private int m_iErrOffset = -1; //Offset where the error occurred

	/**
	 * Stays ERR_NEG until AddTokenAfind first runs; that method resets it to ERR_NONE on each
	 * call, so after parsing it holds the latest token's result or an error set by the state
	 * machine.
	 */
	private Error m_nErr = Error.ERR_NEG;

	/**
	 * Length of m_strInput after PreProcessString; every index bound in the parser and in
	 * AddTokenAfind is checked against it.
	 */
	private int m_iLen;
	private String m_strInput;
	private String m_strOutput = "";
	/**
	 * Text of the last token that AddTokenAfind rejected.
	 */
	private String m_strErrToken;

	/**
	 * Set when PreProcessString rewrote line breaks, or when a successful parse produced output
	 * that differs from the input; nothing here clears it.
	 */
	private boolean m_bInputChanged = false;
	
	/**
	 * Filled from GetMaxAllowedChar by PreProcessString, and compared with the output length at
	 * the end of ParseAfindMsg.
	 */
	private int m_iMaxChar = -1; //Maximum number of characters allowed
	private int m_iDispCharLen = -1;

	private int m_iInstIdx;
	private String[] m_pMemoryADCMap;
	private String[] m_pMemoryKOYOMap;
	
	private boolean m_bGrmrCheck;

	/**
	 * S_HOME copies plain characters, S_ESCSEQ follows a '$', S_1HDIGIT follows a '$' and a digit
	 * pair, and S_ERR ends the parse loop.
	 */
	private enum State {
		S_HOME,
		S_ESCSEQ,
		S_1HDIGIT,
		S_STRING,
		S_ELEMENT,
		S_DATETIME,
		S_ERR,
	}

	private enum MNE_TYPE {
		EMN_AD, /* Use Mnemonic Minicon AD */
		EMN_KOYO /*Use Mnemonic Minicon KOYO */
	}

	/**
	 * @brief Error codes
	 */
	private enum Error { 
		/**
		 * getValue gives the numeric code; ERR_NEG marks that no token has been processed yet.
		 */
		ERR_NEG(-1), 
		ERR_NONE(0), 
		ERR_BADSTRING(1),
		ERR_BADELEMENT(2),
		ERR_BADTYPE(3),
		ERR_BADID(4),
		ERR_BADRANGE(5),
		ERR_BADFORMAT(6),
		ERR_TOOLONG(7),
		ERR_UNKNOWN(8),
		ERR_EMPTYSTRING(9);
		
		private final int id;
		Error(int id) { this.id = id; }
		public int getValue() { return id; }
	};


	/**
	 * nInstIdx picks the character limit in GetMaxAllowedChar; the assert runs only when
	 * assertions are enabled, so otherwise -1 is accepted.
	 */
	MsgParser(int nInstIdx, boolean bGrmmrCheck) {
		this.m_iInstIdx = nInstIdx;
		assert(nInstIdx != -1);
		this.m_pMemoryADCMap = LadderData.m_arrStrMemTypes[0].strMemTypes;
		this.m_pMemoryKOYOMap = LadderData.m_arrStrMemTypes[1].strMemTypes;
		this.m_bGrmrCheck = bGrmmrCheck;
	}

	/**
	 * Must run before parsing, since it sets m_iLen and m_iMaxChar from the rewritten input. Every
	 * "\r\r\n" is removed first, and only then does each remaining "\r\n" become the four
	 * characters "$R$N"; in the other order a stray '\r' would be left before "$R$N". Example:
	 * "A\r\r\nB\r\nC" becomes "AB$R$NC".
	 */
	void PreProcessString() {
		int nOffset;
	    
		nOffset = m_strInput.indexOf("\r\r\n");
		while(nOffset >= 0) {
			m_strInput = m_strInput.substring(0, nOffset) + m_strInput.substring(nOffset + 3);
			m_bInputChanged = true;
			nOffset = m_strInput.indexOf("\r\r\n");
		}
	    
		nOffset = m_strInput.indexOf("\r\n");
		while(nOffset >= 0) {
			m_strInput = m_strInput.substring(0, nOffset) + "$R$N" + m_strInput.substring(nOffset+2);
		    m_bInputChanged = true;
		    nOffset = m_strInput.indexOf("\r\n");
		}
	    
		m_iLen = m_strInput.length();

		m_iMaxChar = GetMaxAllowedChar();
		m_iDispCharLen = 0;
	}
	
	/**
	 * Index 255 gets a 16-character limit; every other index, including -1, gets 128.
	 */
	int GetMaxAllowedChar() {
		int iMaxChar;
	    
		switch (m_iInstIdx) {
			case 255: {
				iMaxChar = 16;
			} break;
			default: {
				iMaxChar = 128;
				break;
			}
		}
		return iMaxChar;
	}
	
	
	String GetOutputString() {
		return this.m_strOutput;
	}
	
    /**
     * True unless c is an ISO control character, has no Unicode block, or lies in the Specials
     * block.
     */
    public boolean isPrintableChar( char c ) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of( c );
        return (!Character.isISOControl(c)) &&
                block != null &&
                block != Character.UnicodeBlock.SPECIALS;
    }
	
    /**
     * Replaces m_strOutput with an escaped copy: each non-printable char becomes '$' plus its code
     * in upper-case hex (at least two digits), and each '$' is doubled. Example: 'A', '$', then a
     * tab (code 9) gives "A$$$09".
     */
    void ReverseCompileAfind(String a_strSzIn) {
    	String strDisplayData = "";

		int iIdx;
		for (iIdx = 0; iIdx < a_strSzIn.length(); iIdx++) {
			char cCurr = a_strSzIn.charAt(iIdx);
			if (!isPrintableChar(cCurr)) {
				String strHexCode = String.format("%s%02X", "$", (int) cCurr);
		    	strDisplayData += strHexCode;
			} else if (cCurr == '$') {
				strDisplayData += "$$";
			} else {
		    	strDisplayData += cCurr;
			}
		}

		m_strOutput =  strDisplayData;
		return;
    }
    
    /**
     * Moves the first operand of a_strOperandList into a_strOperand and leaves the rest in
     * a_strOperandList. a_strOperand is always cleared first, so an empty list gives an empty
     * operand.
     */
    void GetNextOperand(StringBuilder a_strOperandList, StringBuilder a_strOperand) {
    	a_strOperand.setLength(0);
    	if (a_strOperandList.length() == 0) {
    		return;
    	}

    	String strOperandList = a_strOperandList.toString();
    	a_strOperandList.setLength(0);
    	
    	// The search copy turns each "$$" and each "$\"" pair into "DD", which keeps the same
    	// length. Escaped quotes are then not taken as the closing quote, and the indices still
    	// match the original string.
    	String strTemp = strOperandList;
    	strTemp = strTemp.toUpperCase();
    	strTemp = strTemp.replace("$$", "DD");
    	strTemp = strTemp.replace("$\"", "DD");
    	
    	int iFindQuote = strTemp.indexOf(DOUBLE_QUTOS);
    	// A leading quote makes the operand run through the next unescaped quote, inclusive.
    	// Example: the list "A$"B" D1 gives the operand "A$"B" and leaves " D1", with its space.
    	// If there is no closing quote, the whole list becomes the operand.
    	if (iFindQuote == 0) {
        	iFindQuote = strTemp.indexOf(DOUBLE_QUTOS, 1);
        	if (iFindQuote != -1) {
        		a_strOperand.append(strOperandList.substring(0, iFindQuote + 1));
    			if (Character.isSpace(strOperandList.charAt(iFindQuote)))
    				iFindQuote++;
	    		a_strOperandList.append(strOperandList.substring(iFindQuote + 1));
    		} else {
    			/* String operand without double quots */
	    		a_strOperand.append(strOperandList);
    		}
    	} else {
        	// Otherwise the operand ends at the first space, or at the first tab only when there
        	// is no space at all; a single separator is dropped from the remainder. Example: "D100
        	// K5" gives "D100" and leaves "K5".
        	int iFindSpace = strOperandList.indexOf(" ");
    		if (iFindSpace == -1) {
            	iFindSpace = strOperandList.indexOf("\t");
            	if (iFindSpace == -1) {
            		/* Last operand in Mnemonic */
		    		a_strOperand.append(strOperandList);
            		return;
            	}
    		}
    		a_strOperand.append(strOperandList.substring(0, iFindSpace));
			if (Character.isSpace(strOperandList.charAt(iFindSpace)))
				iFindSpace++;
			a_strOperandList.append(strOperandList.substring(iFindSpace));
    	}
    }
    
    /**
     * Counts every space and tab inside the trimmed text, so the count equals the number of
     * operands only when each separator is a single character. Example: "MOV D0 D1" gives 2, and
     * "LD", two spaces, "X0" also gives 2.
     */
    int GetNoOperands(String a_strMnemo) {
    	int nOperand = 0;
    	
    	String strCopy = a_strMnemo;
    	
    	strCopy = strCopy.trim();
		for (int Idx = 0; Idx < strCopy.length(); Idx++) {
			if (strCopy.charAt(Idx) == ' ' || strCopy.charAt(Idx) == '\t') {
				nOperand++;
			}
		}
    	return nOperand;
    }
    
    /**
     * a_strOperand must not be empty, because charAt(0) is read without a check; the result is
     * true for a leading 'T' or 'C'.
     */
    boolean IsLD2Input(String a_strOperand) {
    	boolean bLD2Input = false;
    	char cChar = a_strOperand.charAt(0);

    	if (cChar == 'T' || (cChar == 'C' )) {
    		bLD2Input = true;
    	}
    	return bLD2Input;
    }
    
    /**
     * Returns the first index from 0 to 382 whose mnemonic (m_strPnemK when a_bKoyo is set,
     * otherwise m_strPnemA) equals the leading word of a_strMnemo and that no rule below rejects;
     * returns -1 when none fits. A rejected match lets the search go on to a later entry with the
     * same mnemonic text, so the operand count or the first letter of the first operand chooses
     * the entry.
     */
    int GetMnemoInstIdx(String a_strMnemo, boolean a_bKoyo) {
    	String strOperand = "";
    	INSTINFO pInstInfo;
    	INSTINFO[] pInstTable = LadderData.GetInstance().pInstInfo;
    	boolean bSearch;
    	int iInstIdx, iOperand;

    	// len is the length of the leading word, up to the first space or tab.
    	int len = 0;
    	for (int Idx = 0; Idx < a_strMnemo.length(); Idx++) {
	    	if ((a_strMnemo.charAt(Idx) == ' ') || (a_strMnemo.charAt(Idx) == '\t')) {
	    		break;
	    	}
    		len++;
    	}

    	String strMnemo;
    	String strList = a_strMnemo;
    	iOperand = GetNoOperands(a_strMnemo);

    	// The table is indexed up to 382, so it must hold at least 383 entries.
    	for (iInstIdx = 0; iInstIdx < 383; iInstIdx++) {
    		bSearch = true;
    		
    		pInstInfo = pInstTable[iInstIdx];
    		if (a_bKoyo) {
    			strMnemo = pInstInfo.m_strPnemK;
    		} else {
    			strMnemo = pInstInfo.m_strPnemA;
    		}

    		if (len != strMnemo.length()) {
    			continue;
    		}
    		if (strList.substring(0, len).compareTo(strMnemo) != 0) {
    			continue;
    		}
    		
    		// Only the first branch of this else-if chain that fits the index is tested. For
    		// example, 196 is decided here, and 191, 193, 203 and 207 are decided by the 'R' test,
    		// so none of these reaches the 'K' test further down.
    		if (a_bKoyo == false && iInstIdx == 77) {
    			strOperand = a_strMnemo.substring(len).trim();
        		if (strOperand.length() != 0) {
        			
                	if (strOperand.charAt(0) == 'T' || strOperand.charAt(0) == 'C') {
            			bSearch = false;
            		}
            	}
    		} else if (a_bKoyo == false && iInstIdx == 255 && iOperand > 2) {
    			if (a_strMnemo.indexOf('\"') < 0) {
                    bSearch = false;
    			}
    		} else if (a_bKoyo == false && iInstIdx == 196) {
    			strOperand = a_strMnemo.substring(len).trim();
    			if (strOperand.length() != 0) {
    				if (strOperand.charAt(0) != 'R' && strOperand.charAt(0) != 'P') {
            			bSearch = false;
            		}
    			}
    		} else if ((iInstIdx == 259)  && (iOperand > 12)) {
    			bSearch = false;
    		} else if (((iInstIdx == 1) || (iInstIdx == 5)
    				|| (iInstIdx == 19) || (iInstIdx == 21)
    				|| (iInstIdx == 33) || (iInstIdx == 38)) 
    				&& (iOperand > 1)) {    					
    				bSearch = false;
    		} else if (((iInstIdx == 2) || (iInstIdx == 20) 
    				|| (iInstIdx == 39) || (iInstIdx == 6) 
    				|| (iInstIdx == 22) || (iInstIdx == 41)) 
    				&& (iOperand > 1)) {
    			if (IsLD2Input(a_strMnemo.substring(len).trim())) {
    				bSearch = false;
    			}
    		} else if ((a_bKoyo == false) && (iInstIdx == 1 || iInstIdx == 2 || iInstIdx == 39) && (iOperand == 1)) {
    			strOperand = a_strMnemo.substring(len).trim();
    			if (strOperand.length() != 0) {
    				if ((strOperand.charAt(0) == 'R') || (strOperand.charAt(0) == 'P')) {
    					bSearch = false;
    				}
    			}
    		} else if ((a_bKoyo == false) && (iInstIdx == 4) && (iOperand == 1)) {
    			bSearch = false;
    		} else if ((a_bKoyo == false) && (iInstIdx == 33) && (iOperand == 1)) {
    			strOperand = a_strMnemo.substring(len).trim();
    			if (strOperand.length() != 0) {
    				if ((strOperand.charAt(0) == 'R') || (strOperand.charAt(0) == 'P')) {
    					bSearch = false;
    				}
    			}
    		} else if ((a_bKoyo == false) && (iInstIdx == 40) && (iOperand == 1)) {
    			bSearch = false;	
    		} else if ((iInstIdx == 86)) {
    			strOperand = a_strMnemo.substring(len).trim();
    			if (strOperand.length() != 0) {
    				if ((strOperand.charAt(0) == 'R') || (strOperand.charAt(0) == 'P')) {
    					bSearch = false;
    				}
    			}
    		} else if ((a_bKoyo == false) && (iInstIdx == 157 || iInstIdx == 201 || iInstIdx == 98
    				|| iInstIdx == 84 || iInstIdx == 101 || iInstIdx == 111
    				|| iInstIdx == 126 || iInstIdx == 131 || iInstIdx == 164
    				|| iInstIdx == 230 || iInstIdx == 184 || iInstIdx == 176) ) {
    			strOperand = a_strMnemo.substring(len).trim();
    			if (strOperand.length() != 0) {
    				if ((strOperand.charAt(0) == 'R') || (strOperand.charAt(0) == 'P')) {
    					bSearch = false;
    				}
    			}
    		} else if ((a_bKoyo == false) && (iInstIdx == 191 || iInstIdx == 193 
    				|| iInstIdx == 196 || iInstIdx == 202 
    				|| iInstIdx == 203 || iInstIdx == 207)) {
    			strOperand = a_strMnemo.substring(len).trim();
    			if (strOperand.length() != 0) {
        			if ((strOperand.charAt(0) == 'R')) {
        				bSearch = false;
        			}
    			}
    		} else if ((a_bKoyo == false) && (iInstIdx == 122 || iInstIdx == 203 
    				|| iInstIdx == 207 || iInstIdx == 191 
    				|| iInstIdx == 193 || iInstIdx == 139 
    				|| iInstIdx == 117 || iInstIdx == 171 
    				|| iInstIdx == 125 || iInstIdx == 207
    				|| iInstIdx == 110)) {
    			strOperand = a_strMnemo.substring(len).trim();
    			if (strOperand.length() != 0) {
    				if (strOperand.charAt(0) == 'K') {
    					bSearch = false;
    				}
    			}
    		}
    		if (bSearch == true) {
        		break;
        	}
    	}
    	
    	// The loop ran to its end without a break, so no entry matched.
    	if (iInstIdx == 383) {
    		iInstIdx = -1;
    	}
    	return iInstIdx;
    }
    
    /**
     * Normalizes separators in a mnemonic line: a space followed by further spaces or tabs becomes
     * one space, a lone tab becomes a space, and everything from the first double quote on is
     * copied unchanged. iOperand starts at 1 and rises at each space, so it numbers the operand
     * being read. Example: "MOV", two spaces, "D0", a tab, "D1" becomes "MOV D0 D1". When the
     * output is empty, a_strOperand itself is returned.
     */
    String RemoveExtraSpace(int a_iInstIdx, String a_strOperand) {
    	String strInData = a_strOperand;
    	String strOutData = "";
    	INSTINFO[] pInstTable;    	
    	pInstTable = LadderData.GetInstance().pInstInfo;

    	int iOperand = 1;
    	
    	// The table's operand count is lowered by 1 for 258, 320 and 322 and by 3 for 311.
    	// Example: a 311 entry with 5 operands starts the verbatim copy once iOperand reaches 2.
    	int iReqOpCnt = pInstTable[a_iInstIdx].m_byOpNum;
    	if ((a_iInstIdx == 258) || (a_iInstIdx == 322) 
    			|| (a_iInstIdx == 320) || (a_iInstIdx == 311)) {
    		iReqOpCnt -= (a_iInstIdx == 311) ? 3 : 1;
    	}
    	
    	// For the listed indices, once iOperand reaches iReqOpCnt the remainder is appended whole,
    	// and the loop ends if the output then ends with a double quote, or always for 255.
    	for (int iIdx = 0; iIdx < strInData.length(); iIdx++) {
    		/* From the last required operand on, the rest is copied as is */
    		if (a_iInstIdx == 258) {
    			// For 258 the copy also starts when iOperand reaches 6, whatever iReqOpCnt is.
    			if (iOperand >= iReqOpCnt || iOperand == 6) {
    				strOutData += strInData.substring(iIdx);
    				if ('\"' == strOutData.charAt(strOutData.length() - 1)) {
    					break;
    				}
    			} 
    		} else if (a_iInstIdx == 257) {
    			if (iOperand >= iReqOpCnt) {
	    			strOutData += strInData.substring(iIdx);
    				if ('\"' == strOutData.charAt(strOutData.length() - 1)) {
    					break;
    				}
    			}
    		} else if (a_iInstIdx == 255) {
    			if (iOperand >= iReqOpCnt) {
	    			strOutData += strInData.substring(iIdx);
    				break;
    			}
    		} else if (a_iInstIdx == 256) {
    			if (iOperand >= iReqOpCnt) {
	    			strOutData += strInData.substring(iIdx);
    				if ('\"' == strOutData.charAt(strOutData.length() - 1)) {
    					break;
    				}
    			}
    		} else if ((a_iInstIdx == 297)
    				|| (a_iInstIdx == 294)
    				|| (a_iInstIdx == 300)) {
    			if (iOperand >= iReqOpCnt) {
	    			strOutData += strInData.substring(iIdx);
    				if ('\"' == strOutData.charAt(strOutData.length() - 1)) {
    					break;
    				}
    			}
    		} else if ((a_iInstIdx == 322) 
    				|| (a_iInstIdx == 320) || (a_iInstIdx == 311)) {
    			if (iOperand >= iReqOpCnt) {
	    			strOutData += strInData.substring(iIdx);
    				if ('\"' == strOutData.charAt(strOutData.length() - 1)) {
    					break;
    				}
    			}
    		}

    		// Only a space advances iOperand, and it swallows any spaces or tabs that follow it; a
    		// tab reached on its own adds a space without counting.
    		if (strInData.charAt(iIdx) == ' ') {
    			strOutData += ' ';
    			iOperand++; 
    			while ((iIdx + 1 < strInData.length()) && ((strInData.charAt(iIdx + 1) == ' ') 
    				|| (strInData.charAt(iIdx + 1) == '\t'))) {
    				iIdx++;
    			}
    		} else if (strInData.charAt(iIdx) == '\t') {
    			strOutData += ' ';
    		} else if (strInData.charAt(iIdx) == '\"') {
    	    	strOutData += strInData.substring(iIdx);
    			break;
    		} else {
	    		strOutData += strInData.charAt(iIdx);
    		}
    	}
    	return (strOutData.length() != 0) ? (strOutData) : (a_strOperand);
    }
	
	/**
	 * Decodes the escaped text a_str and appends the result to m_strOutput. This method does not
	 * clear m_strOutput, so a second call on the same object adds to the earlier output. "$$" and
	 * "$\"" each add a single '$', a '$' followed by two decimal digits adds just the digits, and
	 * any other character is copied. Example: "A$$B$12" gives "A$B12".
	 */
	boolean ParseAfindMsg(String a_str) {
		boolean bResult = true;
		
    	int iTokenStart = 0;
    	int iTokenEnd = 0; //index of the last character of the token
    	State eState = State.S_HOME;
		int iIdx = 0;
		m_strInput = a_str;

		PreProcessString();
		// cCurr mirrors m_strInput.charAt(iIdx) while iIdx is in range.
		char cCurr = (m_iLen > 0) ? m_strInput.charAt(iIdx) : '\0';
		
    	while(eState != State.S_ERR && (iIdx < m_iLen)) {
    		switch(eState) {
				case S_HOME: {
					if (cCurr == '$') {
						eState = State.S_ESCSEQ;
						iTokenStart = iIdx;
	    			}	
	    			else {
						iTokenStart = iIdx;
						AddTokenAfind(State.S_HOME, iTokenStart, iTokenStart);
	    			}
					// The read is guarded so that stepping past the last character does not throw;
					// the loop condition then ends the walk.
					if (++iIdx < m_iLen) {
						cCurr = m_strInput.charAt(iIdx);
					}
	    		} break;
	    		
				case S_ESCSEQ: {
					if (cCurr != '$' && cCurr != '"') {
						// A '$' followed by anything other than '$', '"' or two decimal digits
						// stops parsing with ERR_BADSTRING, for example "$R" or "$1X".
						if (iIdx + 1 < m_iLen 
							&& Character.isDigit(cCurr) 
							&& Character.isDigit(m_strInput.charAt(iIdx+1))) {
							eState = State.S_1HDIGIT;
						} else {
							eState = State.S_ERR;
							m_nErr = Error.ERR_BADSTRING;
						}
					} else {
						assert(iIdx == iTokenStart + 1);
						AddTokenAfind(State.S_ESCSEQ, iTokenStart, iIdx);
						eState = State.S_HOME;
					}
					if (++iIdx < m_iLen) {
						cCurr = m_strInput.charAt(iIdx);
					}
	    		} break;
	    		
				// On entry, cCurr is the second digit of the pair that S_ESCSEQ already checked.
				case S_1HDIGIT: {
						if (cCurr == '$') {
							iTokenEnd = iIdx -1;
							assert(iTokenEnd == iTokenStart + 1);
							AddTokenAfind(State.S_1HDIGIT, iTokenStart, iTokenEnd);
							iTokenStart = iIdx;
							eState = State.S_ESCSEQ;
						}
						else if (Character.isDigit(cCurr)) {
							iTokenEnd = iIdx;
							assert(iTokenEnd == iTokenStart + 2);
							AddTokenAfind(State.S_1HDIGIT, iTokenStart, iTokenEnd);
							eState = State.S_HOME;
						} else {
							iTokenEnd = iIdx - 1;
							assert(iTokenEnd == iTokenStart + 1);
							AddTokenAfind(State.S_1HDIGIT, iTokenStart, iTokenEnd);
							iTokenStart = iIdx;
							AddTokenAfind(State.S_HOME, iTokenStart, iTokenStart);
							eState = State.S_HOME;
						}
					if (++iIdx < m_iLen) {
						cCurr = m_strInput.charAt(iIdx);
					}
	    		} break;
	    		
				default:    			
					assert(false);
					eState = State.S_ERR;
					break;
			} 
    	}
    	
    	switch(eState) {
	    	case S_HOME:
				break;
			case S_1HDIGIT:
				iTokenEnd = iIdx - 1;          
				AddTokenAfind(State.S_1HDIGIT, iTokenStart, iTokenEnd);
				eState = State.S_HOME;
				break;
				
			// A lone '$' at the end leaves the walk in S_ESCSEQ and counts as a bad string.
			case S_ESCSEQ:
				eState = State.S_ERR;
				m_nErr = Error.ERR_BADSTRING;    		
				break;
    	}
    	
    	// ERR_NEG here means no token was added and no error was set, which happens only when the
    	// input is empty after PreProcessString, as for the input "\r\r\n".
    	if (m_nErr == Error.ERR_NEG) {
    		m_nErr = Error.ERR_EMPTYSTRING;
    	}
    	    	
    	if (m_nErr == Error.ERR_NONE) {
    		// Example: with instruction index 255, a 17-character result fails with ERR_TOOLONG.
    		if (m_strOutput.length() > m_iMaxChar) {
    			m_nErr = Error.ERR_TOOLONG;
    		}
    	}
    	if (m_nErr == Error.ERR_NONE) {
    		if (!m_strInput.equals(m_strOutput)) {
    			m_bInputChanged = true;
    		}
    	}
    	// True only when the walk ended outside S_ERR and m_nErr is still ERR_NONE after the
    	// length check.
    	return (eState != State.S_ERR) && (m_nErr == Error.ERR_NONE) ? bResult : ! bResult;
	}
	    
	/**
	 * Appends the decoded form of the token from a_iTokenStart to a_iTokenEnd (inclusive) to
	 * m_strOutput, and returns false on failure. The error fields it sets are the ones that
	 * ParseAfindMsg reports.
	 */
	Boolean AddTokenAfind(State a_eState, int a_iTokenStart, int a_iTokenEnd) {
		boolean bResult = true;
		assert (a_iTokenStart >= 0 &&
				a_iTokenStart <= a_iTokenEnd && 
				a_iTokenStart < m_iLen && 
				a_iTokenEnd < m_iLen);
		
		m_nErr = Error.ERR_NONE;
		// The bounds are checked again because the assert above is skipped when assertions are
		// off; the start is clamped into the input before it is recorded as the error offset with
		// ERR_UNKNOWN.
		if ( ! (a_iTokenStart >= 0 && a_iTokenStart <= a_iTokenEnd && a_iTokenStart < m_iLen && a_iTokenEnd < m_iLen)) {
			if(a_iTokenStart >= m_iLen) {
				a_iTokenStart = m_iLen - 1;
			}
			if(a_iTokenStart < 0) {
				a_iTokenStart = 0;
			}
			m_nErr = Error.ERR_UNKNOWN;
		} else {
			int i = a_iTokenEnd - a_iTokenStart + 1;
			String szToken = m_strInput.substring(a_iTokenStart, a_iTokenEnd + 1);
			if (a_eState == State.S_HOME) {
				m_strOutput += (szToken);
			} else if (a_eState == State.S_ESCSEQ) {
				m_strOutput += ("$");
			} else if (a_eState == State.S_1HDIGIT) {
				String sTmp;
				// Drops the '$' and keeps the leading run of digits, so "$12" appends "12".
				szToken = szToken.substring(1); 
				
				int iSplPos = GetLastDigitIdx(szToken);
				sTmp = szToken.substring(0, iSplPos);
				m_strOutput += (sTmp);
			} else if (a_eState == State.S_ERR) {
				m_nErr = Error.ERR_UNKNOWN;
			} else {
				assert(false);
				m_nErr = Error.ERR_UNKNOWN;
			}
			
			if (m_nErr != Error.ERR_NONE) {
				m_strErrToken = szToken;
			}
		}
		if (m_nErr != Error.ERR_NONE) {
			m_iErrOffset = a_iTokenStart;
		}
		return (m_nErr != Error.ERR_NONE) ? false : bResult;
	}
	
	/**
	 * Returns the number of leading decimal digits, which is the index just past the last of them;
	 * the result is 0 for null, for an empty string, or when the first character is not a digit.
	 * Example: "12A" gives 2.
	 */
	int GetLastDigitIdx(String a_str) {
		int iIdx = 0;
		
		if (a_str != null) {
    		while ((iIdx < a_str.length()) && Character.isDigit(a_str.charAt(iIdx))) {
        		++iIdx;
    		}
		}
		return iIdx;
	}
}
