package kse.android.LadderTool;

import java.util.ArrayList;

public class CompilerMnemonic extends LadCompiler {
    final static int BASE_TO_ALIAS 			= 4;
    final static int ALIAS_TO_BASE 			= 5;
    final static int KOYO_TO_CURRENT		= 1;
    final static int KOYO_TO_CURRENT_NO_ALIAS	= 3;
    final static int CURRENT_TO_KOYO		= 2;
    final static int ADC_TO_KOYO			= 6;
    final static int KOYO_TO_ADC			= 7;
    final static int KOYO_ALIAS_TO_KOYO_BASE	= 8;
    /**
     * 0x20 is the space character code; GetSizeofInstr searches operand text for the same value
     * when it splits off the part after the first operand.
     */
    final static int BLANK					= 0x20;

    /**
     * Priority values written into COMPILER_ERROR.nPriority. OnCompile uses COMPILE_ERROR for an
     * unknown instruction or for a bad operand during conversion. It uses COMPILE_WARNING for a
     * bad operand found while only checking.
     */
    final static int COMPILE_ERROR    			= 1;
    final static int COMPILE_WARNING	 			= 2;

    /**
     * Error type codes written into COMPILER_ERROR.nErrorType. The numbers are not unique across
     * the groups in this class: COMPILE_OUT_WITHOUT_INPUT below is 6 and COMPILE_CONN_BREAK shares
     * 1 with COMPILE_OUTPUT_NONE_ERROR, so a reader of an error record needs its context as well
     * as the code.
     */
    final static int COMPILE_INPUT_SQUARE 		=	10;
    /**
     * Recorded by OnCompile and ByteCodeBuilder when an instruction parses but one of its operands
     * does not pass the grammar check.
     */
    final static int COMPILE_INVALID_MEMORY 	=	11;
    final static int COMPILE_MAX_ROW_EXCEED 	=	12;
    final static int COMPILE_MAX_COL_EXCEED 	=	13;
    /**
     * Recorded by ByteCodeBuilder when the total word count of all rows exceeds MAX_PROG_LEN and
     * the call is not an import.
     */
    final static int COMPILE_MAX_PRG_LEN_EXCEED =	14;
    final static int COMPILE_CTRIO_MISSING      =	15;
    final static int COMPILE_NETCFG_MISSING     =	16;
    final static int COMPILE_ECOM100_MISSING    =	17;
    final static int COMPILE_DUP_ECOM           =	18;
    final static int COMPILE_DUP_CTRIO          =	19;
    final static int COMPILE_DUP_NETCFG         =	20;
    final static int COMPILE_LAD_ERROR			=	21;
    final static int COMPILE_LAD_WRNING			=	22;
    final static int COMPILE_STAGE_ERROR		=	23;
    final static int COMPILE_STAGE_WRNING		=	24;
    final static int COMPILE_MNEMO_ERROR		=	25;
    final static int COMPILE_MNEMO_WRNING		=	26;
    final static int COMPILE_MNEMO_FREE_ERROR		=	27;
    final static int COMPILE_MNEMO_FREE_WRNING	=	28;
    final static int COMPILE_LAD_DUP_COIL		=	29;
    final static int COMPILE_LAD_DUP_SET		=	30;
    final static int COMPILE_LAD_DUP_RST		=	31;
    final static int COMPILE_LAD_DUP_STAGE		=	32;
    final static int COMPILE_LAD_DUP_BSTART	=	33;
    final static int COMPILE_LAD_DUP_CLBL		=	34;
    final static int COMPILE_LAD_DUP_DLBL		=	35;
    final static int COMPILE_LAD_DUP_GLBL		=	36;
    final static int COMPILE_LAD_DUP_INT		=	37;
    final static int COMPILE_LAD_DUP_TMR		=	38;
    final static int COMPILE_LAD_DUP_CNT		=	39;
    final static int COMPILE_LAD_MISSING_CV		=	40;
    final static int COMPILE_LAD_MISSING_END	=	41;
    final static int COMPILE_MNEMO_DUP_COIL		=	42;
    final static int COMPILE_MNEMO_DUP_SET		=	43;
    final static int COMPILE_MNEMO_DUP_RST		=	44;
    final static int COMPILE_MNEMO_DUP_STAGE	=	45;
    final static int COMPILE_MNEMO_DUP_BSTART	=	46;
    final static int COMPILE_MNEMO_DUP_CLBL		=	47;
    final static int COMPILE_MNEMO_DUP_DLBL		=	48;
    final static int COMPILE_MNEMO_DUP_GLBL		=	49;
    final static int COMPILE_MNEMO_DUP_INT		=	50;
    final static int COMPILE_MNEMO_DUP_TMR		=	51;
    final static int COMPILE_MNEMO_DUP_CNT		=	52;
    final static int COMPILE_MNEMO_MISSING_CV	=	53;
    final static int COMPILE_MNEMO_MISSING_END	=	54;
    final static int COMPILE_MNEMO_FREE_DUP_COIL		=	55;
    final static int COMPILE_MNEMO_FREE_DUP_SET		=	56;
    final static int COMPILE_MNEMO_FREE_DUP_RST		=	57;
    final static int COMPILE_MNEMO_FREE_DUP_STAGE	=	58;
    final static int COMPILE_MNEMO_FREE_DUP_BSTART	=	59;
    final static int COMPILE_MNEMO_FREE_DUP_CLBL		=	60;
    final static int COMPILE_MNEMO_FREE_DUP_DLBL		=	61;
    final static int COMPILE_MNEMO_FREE_DUP_GLBL		=	62;
    final static int COMPILE_MNEMO_FREE_DUP_INT		=	63;
    final static int COMPILE_MNEMO_FREE_DUP_TMR		=	64;
    final static int COMPILE_MNEMO_FREE_DUP_CNT		=	65;
    final static int COMPILE_MNEMO_FREE_MISSING_CV	=	66;
    final static int COMPILE_MNEMO_FREE_MISSING_END	=	67;
    final static int FILE_INVALID_PLC_NAME          =   68;
    final static int FILE_TEXT_FILE_INVALID          =   69;
    /**
     * Recorded by MnemoBuilder when OperandMapper returns an error, which happens when
     * GetInstructionIdx finds no table entry below 383.
     */
    final static int FILE_INVALID_INST_FOUND              =   70;
    final static int FILE_INVALID_OPRND_FOUND              =   71;
    final static int FILE_INVALID_DEVCMT_FOUND              =   72;
    /**
     * Recorded by MnemoBuilder when an instruction's word count would carry it past the end of the
     * byte code. It is also the type written for table indexes 0x102, 0x126, 0x129 and 0x12c,
     * because nErr is 0 at that point.
     */
    final static int FILE_CORRUPT_OPCODE              =   74;
    final static int FILE_XML_FILE_FAIL_PARSE        =   73;

    final static int COMPILE_OUT_WITHOUT_INPUT 	=	6;
    final static int COMPILE_OUTPUT_NOT_PRESENT	=	7;
    /**
     * Recorded when CGrammarCheck rejects the instruction name of a line, or when DecodeMnemoData
     * reports error code -1 during byte code building.
     */
    final static int COMPILE_INVALID_INST 		=	9;

    final static int KOPPW_SUCCESS	=0;
    final static int KOPPW_ERR_0001	=1;
    final static int KOPPW_ERR_0002	=2;
    final static int KOPPW_ERR_0003	=3;


    /**
     * Upper bound on the run that GetInstWordCnt counts after a header whose low seven bits are
     * 0x18, so one such instruction is never taken to be longer than 40 words.
     */
    final static int MAX_LIMT_ACON         =   40;
    final static int COMPILE_BOX2_WITHOUT_INPUT =    0x04;
    final static int COMPILE_CLOUT_WITH_INPUT =0x05;
    final static int COMPILE_NOT_INST =8;
    final static int COMPILE_INVALID_CIRCUIT =3;
    final static int COMPILE_CONN_BREAK =      0x01;
    final static int COMPILE_OUTPUT_NONE_ERROR =       0x01;
    final static int COMPILE_SHORT_CIRCUIT =   0x02;
    final static int RUNG_STATUS_CONVERT     =0;
    final static int RUNG_STATUS_GMRCHECK =   1;
    final static int RUNG_STATUS_EDIT        =2;
    final static int COMPILE_FORWARD_STAGE                  =   300;
    final static int COMPILE_FORWARD_STAGE_TOPCELL          =   301;
    final static int COMPILE_FORWARD_STAGE_NO_CONNECTION    =   302;
    final static int COMPILE_FORWARD_STAGE_END              =   399;
    final static int COMPILE_FORWARD_STAGECHART             =   400;
    final static int COMPILE_FORWARD_STAGECHART_END         =   499;
    final static int RUNG_MERGE_NOT_POSSIBLE   =                 0;
    final static int RUNG_MERGE_DEST_RUNG = 1;
    final static int RUNG_MERGE_SRC_RUNG=        2;

    final static int INVALID_ADDRESS                                =   0;
    final static int MAX_COLS = 0xff;
    final static int MAX_ROWS_IN_RUNG = 0xff;
    final static int INVALID_SIZE = 0;
    final static int COMPILE_ERROR_DETAIL_CODE      =   0;
    final static int MAX_OPERAND_LEN  =      512;
    final static int INVALID_INSTINDX=  -1;

    /**
     * Instruction table taken from the LadderData singleton when the object is built.
     * GetSizeofInstr indexes it by MNEMONIC_VIEW_DATA.nInstIndex, while OperandMapper and
     * GetInstructionIdx read m_pLadData.pInstInfo instead.
     */
    INSTINFO[] m_pInstInfo = LadderData.GetInstance().pInstInfo;

    /**
     * Table index of the instruction OperandMapper is decoding. MnemoBuilder reads it afterwards
     * to pick the operand-joining rule and to fill the row's nInstIndex.
     */
    int                     m_nInstIdx;
    /**
     * Word count of the current instruction. MnemoBuilder sets it from GetInstWordCnt, trimmed to
     * the words actually present, before calling OperandMapper. Several Decode helpers and
     * OperandMapper cases loop up to it, and MnemoBuilder later adjusts it while building the row.
     */
    int                     m_nInstCnt;
    int m_nTAStartValue =-1;
    int m_nTAEndValue =-1;
    int m_nCTAStartValue =-1;
    int m_nCTAEndValue =-1;
    /**
     * Mnemonic text of the instruction being decoded. OperandMapper sets it from the table entry's
     * m_strPnemK, and several categories overwrite it with a fixed name; MnemoBuilder copies it
     * into the output row.
     */
    String InstMnemo ;

    /**
     * Format bounds for decoded floats in OperandMapper. A value strictly between them, or NaN
     * because both comparisons are then false, prints with %g; a value at or beyond either bound
     * prints with %G, the same layout in upper case.
     */
    static final float     REAL_CUST_MAX   =10000000f;
    static final float     REAL_CUST_MIN   =-10000000f;

    final static int        SJ_VER_INFO_SIZE=32;

    /**
     * Largest total word count ByteCodeBuilder accepts outside import mode; at three bytes per
     * word that is 96768 bytes of code.
     */
    final static int        MAX_PROG_LEN                =32256;
    /**
     * Capacity hint for the word list that ByteCodeBuilder hands to DecodeMnemoData for a single
     * mnemonic row.
     */
    final static int MAX_WORD_CODE_LEN  = 1024;

    /**
     * Returns how many three-byte words the instruction with header bytes nB1, nB2 and nB3
     * occupies; nIdx must already point at the byte just after the header. The default is 3 words.
     * A header whose low seven bits are 0x18 counts a run of matching words. A 0x7f header picks
     * its size from the sub-code in nB2: some sub-codes take nB3, others read a length byte deeper
     * in the code. A computed 0 is raised back to 3, so MnemoBuilder always advances.
     */
    int GetInstWordCnt(byte[] pByteCode,
                       byte nB1,byte nB2,byte nB3,
                       int nIdx)
    {
        byte        nTB1=0;
        int         nCnt=3;

        // Bit 7 of B1 is masked off in this and the other type tests, so only the low seven bits
        // choose the word type; elsewhere that bit is what CheckOddParity sets and what
        // OperandMapper tests before reading pKCode.
        if((nB1&0x7f)==0x18)
        {
            // count the run of consecutive 0x18 words, up to the limit
            nCnt=0;
            do
            {
                // Trace: a header followed by two more 0x18 words and then another word counts 1,
                // 2 and 3, and the loop stops on reading the fourth word, so the result is 3. The
                // header is counted by the first pass. Reaching MAX_LIMT_ACON stops the count at
                // 40 even when more 0x18 words follow.
                if(++nCnt==MAX_LIMT_ACON) break;
                // Stops at the end of the code with the count reached so far, so a run touching
                // the end is not read past it.
                if(nIdx >= pByteCode.length) break;
                nTB1=(byte) (pByteCode[nIdx]&0xff);
                // Steps to the first byte of the next word, the only byte the run test looks at.
                nIdx+=3;
            }
            while((nTB1&0x7f)==0x18);
        }
        else if((nB1&0x7f) == 0x7f)
        {
            // nB2 is a signed byte, so the cases match sub-codes 0x01 to 0x13 directly. A sub-code
            // not listed, including any with bit 7 set, keeps the default of 3.
            switch(nB2)
            {
                // Sub-codes 1 to 5 take the word count from the third header byte when it is
                // nonzero. Otherwise they fall back to a fixed count per sub-code: 52, 0x44, 0x45,
                // 0x36 and 2.
                case 0x01:
                    if(GetINT(nB3) != 0)
                    {
                        nCnt = GetINT(nB3);
                    }
                    else
                    nCnt = 52;
                    break;

                case 0x02:
                    if(GetINT(nB3) != 0)
                    {
                        nCnt = GetINT(nB3);
                    }
                    else
                    nCnt = 0x44;
                    break;

                case 0x03:
                    if(GetINT(nB3) != 0)
                    {
                        nCnt = GetINT(nB3);
                    }
                    else
                    nCnt = 0x45;
                    break;

                case 0x04:
                    if(GetINT(nB3) != 0)
                    {
                        nCnt = GetINT(nB3);
                    }
                    else
                    nCnt = 0x36;
                    break;

                case 0x05:
                    if(GetINT(nB3) != 0)
                    {
                        nCnt = GetINT(nB3);
                    }
                    else
                    nCnt = 0x2;
                    break;

                // Sub-codes 6, 7, 9, 0x0a, 0x0d, 0x11 and 0x12 have fixed sizes that ignore nB3;
                // MnemoBuilder later widens the joined slot count for 0x09, 0x0d, 0x11 and 0x12.
                case 0x06:
                    nCnt = 0x7;
                    break;

                case 0x07:
                    nCnt = 0x9;
                    break;

                case 0x08:
                    // Sub-code 8 reads a byte length from the third byte of the fifth word after
                    // the header, 17 bytes from the instruction start. It rounds that up to
                    // two-byte words and adds 6. Example: length 11 gives 11/2+1 = 6, so 12 words.
                    // If that byte lies past the end, the length is 0 and the count is 6.
                    nCnt = (nIdx+14 < pByteCode.length) ? (pByteCode[nIdx+14] & 0xff) : 0;

                    if((nCnt%2) != 0)
                    {
                        nCnt = ((nCnt / 2) + 1);
                    }
                    else
                    {
                        nCnt = nCnt / 2;
                    }
                    nCnt = 6 + nCnt;

                    break;

                case 0x09:
                    nCnt = 5;
                    break;

                case 0x0a:
                    nCnt = 4;
                    break;

                case 0x0c:
                    // Sub-code 0x0c reads its byte length from the third byte of word 2. It rounds
                    // it up to words and adds 3. Example: length 5 gives 3 words of text, 6 in
                    // all.
                    nCnt = (nIdx+5 < pByteCode.length) ? (pByteCode[nIdx+5] & 0xff) : 0;    // message length
                    if((nCnt%2) != 0)
                    {
                        nCnt = ((nCnt / 2) + 1);
                    }
                    else
                    {
                        nCnt = nCnt / 2;
                    }
                    nCnt = 3 + nCnt;
                    break;

                case 0x0d:
                case 0x11:
                case 0x12:
                    nCnt = 6;
                    break;

                case 0x0f:
                    // Sub-code 0x0f reads its byte length from the third byte of word 1 and adds 2
                    // words. Example: length 4 gives 2 text words, 4 in all.
                    nCnt = (nIdx+2 < pByteCode.length) ? (pByteCode[nIdx+2] & 0xff) : 0;
                    if((nCnt%2) != 0)
                    {
                        nCnt = ((nCnt / 2) + 1);
                    }
                    else
                    {
                        nCnt = nCnt / 2;
                    }
                    nCnt = 2 + nCnt;
                    break;

                case 0x13:
                    // Sub-code 0x13 takes a 12-bit size from the low nibble of word 1's second
                    // byte and word 1's third byte. Example: nibble 0x1 and byte 0x02 give 258, so
                    // 2+258+1 = 261 words. When word 1 is cut off, the size is 0 and the count is
                    // 3.
                    if(nIdx+2 < pByteCode.length)
                    {
                        nCnt = (pByteCode[nIdx+1] & 0xf)<<8;  //DATA SIZE
                        nCnt=nCnt+ (pByteCode[nIdx+2] & 0xff);
                    }
                    else
                    {
                        nCnt = 0;
                    }
                    nCnt = 2 + nCnt + 1;
                    break;
            }
        }

        // Keeps the result at least 1 word so the decoding loop in MnemoBuilder never sees an
        // empty instruction.
        if(nCnt==0)
        {
            nCnt=3;
        }

        return( nCnt );
    }//GetInstWordCnt


    /**
     * Puts a fresh OPRINFO into slots 0 to a_iCount-1 of m_vOprInfo. The Set helpers and
     * MnemoBuilder's joining code then find every slot they touch already present, with name and
     * value still unset. A count of 0 or less creates nothing.
     */
    void InitOprInfo(int a_iCount)
    {
        for(int nIdx=0;nIdx <a_iCount;nIdx++)
        {
            OPRINFO oprInfo = new OPRINFO();
            m_vOprInfo.SetNew(nIdx, oprInfo);
        }
    }

    /**
     * Fills operand slots for category 0x19 (named MRX by OperandMapper) and 0x1a (MWX). The
     * header's third byte packs flags into slots 0-2 and 8. Word 1 gives slots 4 and 3, word 2 a
     * start address in slot 5, and words 3, 4 and 5 operands in slots 6, 7 and 9. Each later step
     * runs only if the word list still has that word, so a short list leaves the remaining slots
     * as InitOprInfo made them.
     */
    void DecodeMRWX(ArrayList<INSTWORD> a_instWord,int nCateg)
    {
        int iCurrentIndx=0;
        int nFunCode;
        int nStrtCode;
        int i10MMode;    //Normal Mode K0 or 10 Multiplication mode K1
        int iNewCode;
        INSTWORD instWord=a_instWord.get(iCurrentIndx);
        iNewCode = GetINT(instWord.B3);
        // Bit 7 of the header's B3 becomes the name K0 or K1 of slot 8, and later picks the fixed
        // address offset below.
        iNewCode = (iNewCode>> 7) & 0x1;

        String str = String.format("K%d",iNewCode);
        SetMName(str, 8);
        // Bit 6 selects the multiply-by-ten variant of the address offsets when bit 7 is clear.
        i10MMode = (GetINT(instWord.B3)>>6)&0x1;

        SetMName("K",0);
        SetMName("K",1);
        SetMName("K",2);

        // Slots 0-2 are named K. With bit 4 clear they get 0, 0 and the low nibble; with bit 4 set
        // they get 1, the low nibble shifted right once, and 2. Example: B3 = 0x13 has bit 4 set
        // and nibble 3, giving K1 K1 K2. DecodeAINFix, DecodeAINVar, DecodePRINTV and
        // OperandMapper repeat this pattern.
        if(((GetINT(instWord.B3)>>4)&0x1) == 0)
        {
            SetMValue(String.format("%d",(GetINT(instWord.B3)>>4)&0x1 ), 0);
            SetMValue(String.format("%d",0), 1);
            SetMValue(String.format("%d",(instWord.B3 &0xf)), 2);
        }
        else
        {
            SetMValue(String.format("%d", (GetINT(instWord.B3) >> 4) & 0x1),0);
            SetMValue(String.format("%d",(instWord.B3 &0xf)>> 1), 1);
            SetMValue(String.format("%d",2), 2);
        }

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord1 = a_instWord.get(iCurrentIndx);
            // The function code from word 1's B2 goes into slot 4, after word 1's B3 in slot 3,
            // and is kept to choose the address offset.
            nFunCode = GetINT(instWord1.B2);
            str = String.format("K%d", GetINT(instWord1.B2));// Function Code
            SetMValue(str,4);

            str = String.format("K%d", GetINT(instWord1.B3));
            SetMValue(str,3);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord2 = a_instWord.get(iCurrentIndx);
                SetMName("K",5);
                // The start address is word 2's B2 and B3 read as one 16-bit value, and it is
                // always shown one higher than stored.
                nStrtCode = (GetINT(instWord2.B2)<< 8) + GetINT(instWord2.B3);
                // MWX (0x1a) adds an offset only for function codes 6 and 0x10; MRX adds one for
                // 2, 3 and 4. Example: MRX function 3 with raw start 99 gives 99+1+4000 = 4100
                // when bit 7 is set. With bit 7 clear and bit 6 set it gives 100+400000 = 400100.
                // Other function codes keep just the +1.
                if(nCateg == 0x1a)
                {
                    nStrtCode ++;
                    if((nFunCode == 0x5) || (nFunCode == 0xf))
                    {
                        nStrtCode += 0;
                    }
                    else if(nFunCode == 0x6)
                    {
                        // With bit 7 set the offset is 40000; otherwise bit 6 chooses 400000 or
                        // 40000, so only the bit 6 case differs from the bit 7 case.
                        nStrtCode +=
                                (iNewCode != 0) ? 40000 : (i10MMode != 0) ? (40000 * 10) : (40000 * 1);
                    }
                    else if(nFunCode == 0x10)
                    {
                        nStrtCode +=
                                (iNewCode != 0) ? 40000 : (i10MMode != 0) ? (40000 * 10) : (40000 * 1);
                    }
                }
                else
                {
                    nStrtCode ++;
                    if(nFunCode == 1)
                    {
                        nStrtCode += 0;
                    }
                    else if(nFunCode == 2)
                    {
                        // Function 2 adds 1000 when bit 7 is set, otherwise 100000 or 10000
                        // depending on bit 6.
                        nStrtCode +=
                                (iNewCode != 0) ? 1000 : (i10MMode != 0) ? (10000 * 10) : (10000 * 1);
                    }
                    else if(nFunCode == 3)
                    {
                        // Function 3 adds 4000 when bit 7 is set, otherwise 400000 or 40000.
                        nStrtCode +=
                                (iNewCode != 0) ? 4000 : (i10MMode != 0) ? (40000 * 10) : (40000 * 1);
                    }
                    else if(nFunCode == 4)
                    {
                        // Function 4 adds 3000 when bit 7 is set, otherwise 300000 or 30000.
                        nStrtCode +=
                                (iNewCode != 0) ? 3000 : (i10MMode != 0) ? (30000 * 10) : (30000 * 1);
                    }
                }

                // Stored as a plain decimal value; the slot's K name was set just before.
                SetMValue(""+ nStrtCode,5);

                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                    StringBuilder MNameBuf = new StringBuilder();
                    StringBuilder MValueBuf = new StringBuilder();
                    // CreateOperand empties both builders before writing, so the same two builders
                    // can be reused for every later word in this method.
                    CreateOperand(instWord3, MNameBuf, MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 6);

                    // For MWX only, a word 3 whose type is 0x7c replaces the memory operand just
                    // stored in slot 6 with a decimal K value built from its B2 and B3.
                    if(nCateg == 0x1a)
                    {
                        if((instWord3.B1&0x7f)==0x7c)
                        {
                            iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                            SetMNameValue("K", ""+ iNewCode,6);

                        }
                    }

                    iCurrentIndx++;
                    if(iCurrentIndx < a_instWord.size())
                    {
                        String MName, MValue;
                        instWord = a_instWord.get(iCurrentIndx);
                        // Word 4 may be a constant (type 0x7c, shown as decimal K) or a memory
                        // operand; word 5 is always read as a memory operand.
                        if((instWord.B1 & 0x7f) == 0x7c)
                        {
                            MName = "K";
                            iNewCode = (GetINT(instWord.B2)<< 8)  + GetINT(instWord.B3);
                            MValue = String.format("%d", iNewCode);
                        }
                        else
                        {
                            CreateOperand(instWord, MNameBuf, MValueBuf);
                            MName = MNameBuf.toString();
                            MValue = MValueBuf.toString();
                        }
                        SetMNameValue(MName, MValue, 7);
                        iCurrentIndx++;
                        if(iCurrentIndx < a_instWord.size())
                        {
                            instWord = a_instWord.get(iCurrentIndx);
                            CreateOperand(instWord, MNameBuf, MValueBuf);
                            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 9);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills operand slots for category 0x1b, named AEX by OperandMapper. The header's B3 gives
     * three small numbers in slots 3, 4 and 5, word 1 a memory operand in slot 0, word 2 one in
     * slot 6, and words 3 and 4 a constant or memory operand in slots 1 and 2. Only MValue is set
     * for slots 3-5, so the K prefix is part of the value text there.
     */
    void DecodeAEX(ArrayList<INSTWORD> a_instWord)
    {
        int iCurrentIndx=0;
        int iNewCode;
        INSTWORD instWord=a_instWord.get(iCurrentIndx);
        iNewCode = GetINT(instWord.B3);
        // Example: B3 = 0x71 gives 1 from bits 7-6, 3 from bits 5-4 and 1 from bit 0, so slots 3,
        // 4 and 5 become K1, K3 and K1.
        iNewCode = (iNewCode>> 6) & 0x3;    //  bit 7,6

        String str = String.format("K%d", iNewCode);
        SetMValue(str, 3);

        iNewCode = (GetINT(instWord.B3)>>4)& 0x3;   //  bit 5,4
        str = String.format("K%d", iNewCode);
        SetMValue(str, 4);

        iNewCode = GetINT(instWord.B3)  &   0x1;        //  bit 0
        str = String.format("K%d", iNewCode);
        SetMValue(str, 5);

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord1 = a_instWord.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord1, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord2 = a_instWord.get(iCurrentIndx);
                CreateOperand(instWord2, MNameBuf, MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 6);
                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    String MName, MValue;
                    INSTWORD instWord3 = a_instWord.get(iCurrentIndx);

                    // A word typed 0x7c is shown as a decimal K constant from its 16-bit field;
                    // any other word goes through CreateOperand as a memory operand.
                    if((instWord3.B1 & 0x7f) == 0x7c)
                    {
                        MName = "K";
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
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
                    if(iCurrentIndx < a_instWord.size())
                    {
                        instWord3 = a_instWord.get(iCurrentIndx);
                        if((instWord3.B1 & 0x7f) == 0x7c)
                        {
                            MName = "K";
                            iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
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

    /**
     * Fills operand slots for category 0x1c, named AFIND by OperandMapper. The header's bits 1 and
     * 0 become slot names 3 and 4. Words 1 and 2 (constant or memory) go to slots 2 and 1. Words 3
     * and 4 are memory operands in slots 0 and 5. The rest of the instruction is two-character
     * text in slot names from 6 up to m_nInstCnt-1.
     */
    void DecodeAFIND(ArrayList<INSTWORD> a_instWord)
    {
        int iCurrentIndx=0;
        int iNewCode;
        INSTWORD instWord=a_instWord.get(iCurrentIndx);
        iNewCode = GetINT(instWord.B3);
        // Example: B3 = 0x02 gives K1 for slot 3 and K0 for slot 4.
        iNewCode = (iNewCode>> 1) & 0x1;    //  bit 1

        String str = String.format("K%d", iNewCode);
        SetMName(str, 3);

        iNewCode = (GetINT(instWord.B3))&    0x1;   //  bit 0
        str = String.format("K%d", iNewCode);
        SetMName(str,4);

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord1    = a_instWord.get(iCurrentIndx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            String MName,MValue;
            if((instWord1.B1&0x7f)==0x7c)
            {
                MName = "K";
                iNewCode = (GetINT(instWord1.B2)<< 8)  + GetINT(instWord1.B3);
                MValue = String.format("%d", iNewCode);
            }
            else
            {
                CreateOperand(instWord1, MNameBuf, MValueBuf);
                MName = MNameBuf.toString();
                MValue = MValueBuf.toString();
            }
            SetMNameValue(MName, MValue, 2);
            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                instWord1    = a_instWord.get(iCurrentIndx);
                if((instWord1.B1&0x7f)==0x7c)
                {

                    MName = "K";
                    iNewCode = (GetINT(instWord1.B2)<< 8)  + GetINT(instWord1.B3);
                    MValue = String.format("%d", iNewCode);
                }
                else
                {
                    CreateOperand(instWord1, MNameBuf, MValueBuf);
                    MName = MNameBuf.toString();
                    MValue = MValueBuf.toString();
                }
                SetMNameValue(MName, MValue, 1);

                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    INSTWORD instWord2    = a_instWord.get(iCurrentIndx);

                    CreateOperand(instWord2, MNameBuf, MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);
                    iCurrentIndx++;

                    if(iCurrentIndx < a_instWord.size())
                    {
                        INSTWORD instWord3=   a_instWord.get(iCurrentIndx);

                        CreateOperand(instWord3, MNameBuf, MValueBuf);
                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 5);

                        iCurrentIndx++;
                        if(iCurrentIndx < a_instWord.size())
                        {
                            // The loop steps the word index before reading, so the word at index 5
                            // is not read and text starts at word 6, keeping word index equal to
                            // slot number. It stops early if the word list ends before m_nInstCnt.
                            for(int nIdx=6;nIdx < m_nInstCnt;nIdx++)
                            {
                                iCurrentIndx++;
                                if(iCurrentIndx >= a_instWord.size()) break;

                                instWord1 = a_instWord.get(iCurrentIndx);

                                // Each text word carries two characters, B2 first and B3 second,
                                // and they are stored as the slot's name with no value.
                                char[] MNameTemp={ (char)instWord1.B2, (char)instWord1.B3 };
                                SetMName(new String(MNameTemp),nIdx);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Fills operand slots for category 0x1d, named VPRINT by OperandMapper. The header's low two
     * bits name slot 0 and word 1 is a memory operand in slot 1. Text pairs then fill slot names 2
     * to m_nInstCnt-2. The index is stepped before each read, so word 2 is not read and slot n
     * takes word n+1.
     */
    void DecodeVPRINT(ArrayList<INSTWORD> a_instWord)
    {
        int iCurrentIndx=0;
        int iNewCode;
        String str;
        INSTWORD instWord=a_instWord.get(iCurrentIndx);

        iNewCode = GetINT(instWord.B3);
        // Example: B3 = 0x06 keeps bits 1-0, value 2, so slot 0 is named K2.
        iNewCode = (iNewCode   & 0x3);   //  bit 1,0

        str = String.format("K%d", iNewCode);
        SetMName(str, 0);

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord1 = a_instWord.get(iCurrentIndx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();

            CreateOperand(instWord1, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                // Stops one slot short of m_nInstCnt and also when the word list runs out.
                for(int nIdx=2;nIdx < m_nInstCnt-1;nIdx++)
                {
                    iCurrentIndx++;
                    if(iCurrentIndx >= a_instWord.size()) break;

                    INSTWORD instWord2 = a_instWord.get(iCurrentIndx);

                    char[] MNameTemp={ (char)instWord2.B2, (char)instWord2.B3 };
                    SetMName(new String(MNameTemp),nIdx);
                }
            }
        }
    }

    /**
     * Fills operand slots for category 0x1e, the fixed form of AIN in OperandMapper. The header
     * gives slots 0-2. Word 1 packs three fields into slot names 7, 6 and 5 and a byte into slot
     * 4's value. Words 2-4 are memory operands in slots 3, 8 and 9. Words 5 and 6 are the low and
     * high scale, each a constant or memory operand, in slots 10 and 11.
     */
    void DecodeAINFix(ArrayList<INSTWORD> a_instWord)
    {
        int iCurrentIndx=0;
        int iNewCode;
        INSTWORD instWord=a_instWord.get(iCurrentIndx);

        SetMName("K",0);
        SetMName("K",1);
        SetMName("K",2);

        if(((GetINT(instWord.B3))>> 4 & 0x1) == 0)
        {
            SetMValue(String.format("%d", (GetINT(instWord.B3))>> 4 & 0x1),  0);
            SetMValue(String.format("%d", 0), 1);
            SetMValue(String.format("%d", (instWord.B3 & 0xf)), 2);
        }
        else
        {
            SetMValue(String.format("%d", (GetINT(instWord.B3))>> 4 & 0x1), 0);
            SetMValue(String.format("%d", (instWord.B3 & 0xf)>> 1), 1);
            SetMValue(String.format("%d", 2), 2);
        }

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord1    = a_instWord.get(iCurrentIndx);
            // Example: word 1 B2 = 0x5A splits into bits 7-6 = 1, bits 5-3 = 3 and bits 2-0 = 2,
            // naming slots 7, 6 and 5 K1, K3 and K2.
            iNewCode = (GetINT(instWord1.B2)>> 6) & 0x3;    //  bit 7,6

            String str = String.format("K%d", iNewCode);
            SetMName(str, 7);

            iNewCode = (GetINT(instWord1.B2)>> 3) & 0x7;   //  bit 5,4,3

            str = String.format("K%d", iNewCode);
            SetMName(str,6);

            iNewCode = (GetINT(instWord1.B2))    &    0x7;   //  bit 2,1,0

            str = String.format("K%d", iNewCode);
            SetMName(str,5);

            // Word 1's third byte goes into slot 4 as a value, leaving that slot's name unset.
            str = String.format("K%d", GetINT(instWord1.B3));
            SetMValue(str,4);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord2 = a_instWord.get(iCurrentIndx);
                StringBuilder MNameBuf = new StringBuilder();
                StringBuilder MValueBuf = new StringBuilder();
                CreateOperand(instWord2, MNameBuf, MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 3);
                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                    CreateOperand(instWord3, MNameBuf, MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 8);
                    iCurrentIndx++;
                    if(iCurrentIndx < a_instWord.size())
                    {
                        INSTWORD instWord4 = a_instWord.get(iCurrentIndx);
                        CreateOperand(instWord4, MNameBuf, MValueBuf);
                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 9);
                        iCurrentIndx++;
                        if(iCurrentIndx < a_instWord.size())
                        {
                            String MName, MValue;
                            instWord = a_instWord.get(iCurrentIndx);//Low scale
                            // The scale words take the same constant-or-memory choice as
                            // elsewhere: type 0x7c prints as a decimal K value.
                            if((instWord.B1 & 0x7f) == 0x7c)
                            {
                                MName = "K";
                                iNewCode = (GetINT(instWord.B2)<< 8)  + GetINT(instWord.B3);
                                MValue = String.format("%d", iNewCode);
                            }
                            else
                            {
                                CreateOperand(instWord, MNameBuf, MValueBuf);
                                MName = MNameBuf.toString();
                                MValue = MValueBuf.toString();
                            }
                            SetMNameValue(MName, MValue, 10);
                            iCurrentIndx++;
                            if(iCurrentIndx < a_instWord.size())
                            {
                                instWord = a_instWord.get(iCurrentIndx);//High scale
                                if((instWord.B1 & 0x7f) == 0x7c)
                                {
                                    MName = "K";
                                    iNewCode = (GetINT(instWord.B2)<< 8)  + GetINT(instWord.B3);
                                    MValue = String.format("%d", iNewCode);
                                }
                                else
                                {
                                    CreateOperand(instWord, MNameBuf, MValueBuf);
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

    /**
     * Fills operand slots for category 0x1f, the variable form of AIN in OperandMapper. It follows
     * DecodeAINFix, with three differences: word 2 is a two-part number in slot 8, words 3-6 are
     * memory operands in slots 3, 9, 10 and 11, and words 7 and 8 are the scales in slots 12 and
     * 13.
     */
    void DecodeAINVar(ArrayList<INSTWORD> a_instWord)
    {
        int iCurrentIndx=0;
        int iNewCode;
        INSTWORD instWord=a_instWord.get(iCurrentIndx);
        SetMName("K",0);
        SetMName("K",1);
        SetMName("K",2);

        if(((GetINT(instWord.B3))>> 4 & 0x1) == 0)
        {
            SetMValue(String.format("%d", (GetINT(instWord.B3))>> 4 & 0x1), 0);
            SetMValue(String.format("%d", 0), 1);
            SetMValue(String.format("%d", (instWord.B3 & 0xf)), 2);
        }
        else
        {
            SetMValue(String.format("%d", (GetINT(instWord.B3))>> 4 & 0x1), 0);
            SetMValue(String.format("%d", (instWord.B3 & 0xf)>> 1), 1);
            SetMValue(String.format("%d", 2), 2);
        }

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord1    = a_instWord.get(iCurrentIndx);
            iNewCode = (GetINT(instWord1.B2)>> 6) & 0x3;    //  bit 7,6
            String     str;
            str = String.format("K%d", iNewCode);
            SetMName(str, 7);

            iNewCode = (GetINT(instWord1.B2)>> 3) & 0x7;   //  bit 5,4,3
            str = String.format("K%d", iNewCode);
            SetMName(str, 6);

            iNewCode = (GetINT(instWord1.B2))    &    0x7;   //  bit 2,1,0
            str = String.format("K%d", iNewCode);
            SetMName(str, 5);

            str = String.format("K%d", GetINT(instWord1.B3));
            SetMValue(str,4);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord2 = a_instWord.get(iCurrentIndx);
                // The two bytes are printed as decimal numbers side by side, the second padded to
                // two digits; example: B2 = 1 and B3 = 5 give K105.
                str = String.format("K%d%02d",  GetINT(instWord2.B2), GetINT(instWord2.B3));
                SetMValue(str,8);
                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                    StringBuilder MNameBuf = new StringBuilder();
                    StringBuilder MValueBuf = new StringBuilder();
                    CreateOperand(instWord3, MNameBuf, MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 3);
                    iCurrentIndx++;
                    if(iCurrentIndx < a_instWord.size())
                    {
                        INSTWORD instWord4 = a_instWord.get(iCurrentIndx);
                        CreateOperand(instWord4, MNameBuf, MValueBuf);
                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 9);
                        iCurrentIndx++;
                        if(iCurrentIndx < a_instWord.size())
                        {
                            INSTWORD instWord5 = a_instWord.get(iCurrentIndx);
                            CreateOperand(instWord5, MNameBuf, MValueBuf);
                            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 10);
                            iCurrentIndx++;
                            if(iCurrentIndx < a_instWord.size())
                            {
                                INSTWORD instWord6 = a_instWord.get(iCurrentIndx);
                                CreateOperand(instWord6, MNameBuf, MValueBuf);
                                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 11);
                                iCurrentIndx++;
                                if(iCurrentIndx < a_instWord.size())
                                {
                                    String MName, MValue;
                                    instWord = a_instWord.get(iCurrentIndx);//Low scale
                                    if((instWord.B1 & 0x7f) == 0x7c)
                                    {
                                        MName = "K";
                                        iNewCode = (GetINT(instWord.B2)<< 8)  + GetINT(instWord.B3);
                                        MValue = String.format("%d", iNewCode);
                                    }
                                    else
                                    {
                                        CreateOperand(instWord, MNameBuf, MValueBuf);
                                        MName = MNameBuf.toString();
                                        MValue = MValueBuf.toString();
                                    }
                                    SetMNameValue(MName, MValue, 12);
                                    iCurrentIndx++;
                                    if(iCurrentIndx < a_instWord.size())
                                    {
                                        instWord = a_instWord.get(iCurrentIndx);//High scale
                                        if((instWord.B1 & 0x7f) == 0x7c)
                                        {
                                            MName = "K";
                                            iNewCode = (GetINT(instWord.B2)<< 8)  + GetINT(instWord.B3);
                                            MValue = String.format("%d", iNewCode);
                                        }
                                        else
                                        {
                                            CreateOperand(instWord, MNameBuf, MValueBuf);
                                            MName = MNameBuf.toString();
                                            MValue = MValueBuf.toString();
                                        }
                                        SetMNameValue(MName, MValue, 13);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills operand slots for category 0x22, named DRUM by OperandMapper. The header is not read.
     * Word 1 is a memory operand in slot 0 and words 2 and 3 are hex K values in slots 1 and 2.
     * Three blocks of 16 words follow, filling slots 3-18, 19-34 and 35-50. A full instruction is
     * therefore 52 words.
     */
    void DecodeDRUM(ArrayList<INSTWORD> a_instWord)
    {
        boolean bRet=true;
        int iCurrentIndx=0;
        int iNewCode;

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord = a_instWord.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();

            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord1 = a_instWord.get(iCurrentIndx);
                String MName = "K";
                iNewCode = (GetINT(instWord1.B2)<< 8)  + GetINT(instWord1.B3);
                // Shown in hexadecimal, unlike the decimal K values of the last block below.
                String MValue = String.format("%X", iNewCode);
                SetMNameValue(MName, MValue, 1);

                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    INSTWORD instWord2 = a_instWord.get(iCurrentIndx);
                    MName = "K";
                    iNewCode = (GetINT(instWord2.B2)<< 8)  + GetINT(instWord2.B3);
                    MValue = String.format("%X", iNewCode);
                    SetMNameValue(MName, MValue, 2);

                    int nIdx;
                    // Slots 3-18 hold memory operands; a zero word is shown as name DEF with value
                    // 0. Running out of words clears bRet, which also skips the next block.
                    for( nIdx=3; nIdx<19 && bRet; nIdx++)
                    {
                        iCurrentIndx++;
                        if(iCurrentIndx >= a_instWord.size())
                        {
                            bRet =false; break;
                        }

                        INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);

                        if(iNewCode != 0)
                        {
                            CreateOperand(instWord3, MNameBuf, MValueBuf);
                            // Writes both fields of the slot directly, with the same effect as
                            // SetMNameValue.
                            OPRINFO oprInfo = m_vOprInfo.GetNew(nIdx);
                            oprInfo.MName    = new String(MNameBuf.toString());
                            oprInfo.MValue    = new String(MValueBuf.toString());
                        }
                        else
                        {
                            SetMName("DEF",nIdx);
                            SetMValue(String.format("%X", iNewCode), nIdx);
                        }
                    }

                    // Slots 19-34 hold hexadecimal K values, with zero again shown as DEF 0.
                    for( nIdx=19;nIdx<35 && bRet; nIdx++)
                    {
                        iCurrentIndx++;
                        if(iCurrentIndx >= a_instWord.size()) {bRet =false; break;}

                        INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                        if(iNewCode != 0)
                        {
                            MName = "K";
                            iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                            MValue = String.format("%X", iNewCode);
                            SetMNameValue(MName, MValue, nIdx);
                        }
                        else
                        {
                            SetMName("DEF",nIdx);
                            SetMValue(String.format("%X",iNewCode), nIdx);
                        }
                    }

                    // Slots 35-50 hold decimal K values including zero; this last loop stops at
                    // the end of the list without touching bRet.
                    for( nIdx=35;nIdx<51 && bRet; nIdx++)
                    {
                        iCurrentIndx++;
                        if(iCurrentIndx >= a_instWord.size()) break;

                        INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                        MName = "K";
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                        MValue = String.format("%d", iNewCode);
                        SetMNameValue(MName, MValue, nIdx);
                    }

                }

            }
        }
    }



    /**
     * Fills operand slots for category 0x23, named EDRUM by OperandMapper. The layout matches
     * DecodeDRUM with one more block of 16, so slots run to 66 over 68 words. The blocks are
     * memory or DEF, hex K, memory or DEF, then hex K. Any block that hits the end of the word
     * list clears bRet, and every later block is then skipped.
     */
    void DecodeEDRUM(ArrayList<INSTWORD> a_instWord)
    {
        boolean bRet=true;
        int iCurrentIndx=0;
        int iNewCode;

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord = a_instWord.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();

            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord1 = a_instWord.get(iCurrentIndx);
                String MName, MValue;
                MName = "K";
                iNewCode = (GetINT(instWord1.B2)<< 8)  + GetINT(instWord1.B3);
                MValue = String.format("%X", iNewCode);
                SetMNameValue(MName, MValue, 1);

                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    INSTWORD instWord2 = a_instWord.get(iCurrentIndx);
                    MName = "K";
                    iNewCode = (GetINT(instWord2.B2)<< 8)  + GetINT(instWord2.B3);
                    MValue = String.format("%X", iNewCode);
                    SetMNameValue(MName, MValue, 2);
                    int nIdx;
                    for(nIdx=3;nIdx<19&&bRet; nIdx++)
                    {
                        iCurrentIndx++;
                        if(iCurrentIndx >= a_instWord.size())
                        {
                            bRet =false; break;
                        }

                        INSTWORD instWord3    = a_instWord.get(iCurrentIndx);
                        iNewCode    = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                        if(iNewCode != 0)
                        {
                            CreateOperand(instWord3, MNameBuf, MValueBuf);
                            OPRINFO oprInfo = m_vOprInfo.GetNew(nIdx);
                            oprInfo.MName    = new String(MNameBuf.toString());
                            oprInfo.MValue    = new String(MValueBuf.toString());
                        }
                        else
                        {
                            {
                                SetMName("DEF",nIdx);
                                SetMValue(String.format("%X",iNewCode), nIdx);
                            }
                        }
                    }
                    for( nIdx=19;nIdx<35 && bRet;nIdx++)
                    {
                        iCurrentIndx++;
                        if(iCurrentIndx >= a_instWord.size())
                        {
                            bRet =false; break;
                        }

                        INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);

                        // A zero field is still shown as a K value when the word's type is 0x7c
                        // (124), so an explicit constant 0 prints K0 rather than DEF 0.
                        if((iNewCode != 0) || ((GetINT(instWord3.B1)& 0x7f) == 124))
                        {
                            instWord3    = a_instWord.get(iCurrentIndx);
                            MName = "K";
                            iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                            MValue = String.format("%X", iNewCode);
                            SetMNameValue(MName, MValue, nIdx);
                        }
                        else
                        {
                            SetMName("DEF",nIdx);
                            SetMValue(String.format("%X",iNewCode), nIdx);
                        }
                    }
                    // Slots 35-50 repeat the memory-or-DEF rule of the first block.
                    for( nIdx=35;nIdx<51 && bRet;nIdx++)
                    {
                        iCurrentIndx++;
                        if(iCurrentIndx >= a_instWord.size())
                        {
                            bRet =false; break;
                        }
                        INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                        if(iNewCode != 0)
                        {
                            CreateOperand(instWord3, MNameBuf, MValueBuf);
                            OPRINFO oprInfo = m_vOprInfo.GetNew(nIdx);
                            oprInfo.MName    = new String(MNameBuf.toString());
                            oprInfo.MValue    = new String(MValueBuf.toString());
                        }
                        else
                        {
                            SetMName("DEF",nIdx);
                            SetMValue(String.format("%X",iNewCode), nIdx);
                        }
                    }

                    // Slots 51-66 are hex K values, zero included.
                    for( nIdx=51;nIdx<67 && bRet; nIdx++)
                    {
                        iCurrentIndx++;
                        if(iCurrentIndx >= a_instWord.size()) break;

                        INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                        MName = "K";
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                        MValue = String.format("%X",iNewCode);
                        SetMNameValue(MName, MValue, nIdx);
                    }
                }
            }
        }
    }

    /**
     * Fills operand slots for category 0x24, named MDRMD by OperandMapper. Words 1 and 2 are
     * memory operands in slots 0 and 1, and words 3 and 4 are hex K values in slots 2 and 3. Four
     * blocks of 16 follow in slots 4-19 (memory or DEF), 20-35 (hex K, zero kept as K for type
     * 0x7c), 36-51 (memory or DEF) and 52-67 (decimal K), for 68 words in all.
     */
    void DecodeMDRMD(ArrayList<INSTWORD> a_instWord)
    {
        boolean bRet=true;
        int iCurrentIndx=0;
        int iNewCode;

        INSTWORD headWord = a_instWord.get(iCurrentIndx);
        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord = a_instWord.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();

            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord1 = a_instWord.get(iCurrentIndx);
                CreateOperand(instWord1, MNameBuf, MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1);

                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    INSTWORD instWord2 = a_instWord.get(iCurrentIndx);
                    String MName = "K";
                    iNewCode = (GetINT(instWord2.B2)<< 8)  + GetINT(instWord2.B3);
                    String MValue = String.format("%X", iNewCode);
                    SetMNameValue(MName, MValue, 2);

                    iCurrentIndx++;
                    if(iCurrentIndx < a_instWord.size())
                    {
                        INSTWORD instWord3    = a_instWord.get(iCurrentIndx);
                        MName = "K";
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                        MValue = String.format("%X", iNewCode);
                        SetMNameValue(MName, MValue, 3);

                        int nIdx;
                        // Zero words become DEF 0; any block that reaches the end of the words
                        // clears bRet so later blocks are skipped.
                        for(nIdx=4;nIdx<20&&bRet;nIdx++)
                        {
                            iCurrentIndx++;
                            if(iCurrentIndx >= a_instWord.size())
                            {
                                bRet =false; break;
                            }
                            INSTWORD instWord4 = a_instWord.get(iCurrentIndx);
                            iNewCode    = (GetINT(instWord4.B2)<< 8)  + GetINT(instWord4.B3);

                            if(iNewCode != 0)
                            {
                                CreateOperand(instWord4, MNameBuf, MValueBuf);
                                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
                            }
                            else
                            {
                                SetMName("DEF", nIdx);
                                SetMValue(String.format("%X", iNewCode), nIdx);
                            }
                        }

                        for(nIdx=20;nIdx<36 && bRet; nIdx++)
                        {
                            iCurrentIndx++;
                            if(iCurrentIndx >= a_instWord.size())	{bRet =false;break;}

                            INSTWORD instWord4    = a_instWord.get(iCurrentIndx);
                            iNewCode = (GetINT(instWord4.B2)<< 8)  + GetINT(instWord4.B3);
                            if((iNewCode != 0) || ((GetINT(instWord4.B1)&0x7f) == 124))
                            {
                                MName = "K";
                                iNewCode = (GetINT(instWord4.B2)<< 8)  + GetINT(instWord4.B3);
                                MValue = String.format("%X", iNewCode);
                                SetMNameValue(MName, MValue, nIdx);
                            }
                            else
                            {
                                SetMName("DEF", nIdx);
                                SetMValue(String.format("%X", iNewCode), nIdx);
                            }
                        }

                        for(nIdx=36;nIdx<52 && bRet;nIdx++)
                        {
                            iCurrentIndx++;
                            if(iCurrentIndx >= a_instWord.size()) {bRet =false; break;}

                            INSTWORD instWord4    = a_instWord.get(iCurrentIndx);
                            iNewCode = (GetINT(instWord4.B2)<< 8)  + GetINT(instWord4.B3);
                            if(iNewCode != 0)
                            {
                                CreateOperand(instWord4, MNameBuf, MValueBuf);
                                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
                            }
                            else
                            {
                                SetMName("DEF", nIdx);
                                SetMValue(String.format("%X", iNewCode), nIdx);
                            }
                        }

                        // Decimal, unlike the hexadecimal K values of slots 2, 3 and 20-35.
                        for( nIdx=52;nIdx<68 && bRet; nIdx++)
                        {
                            iCurrentIndx++;
                            if(iCurrentIndx >= a_instWord.size()) break;

                            INSTWORD instWord4 = a_instWord.get(iCurrentIndx);
                            MName = "K";
                            iNewCode = (GetINT(instWord4.B2)<< 8)  + GetINT(instWord4.B3);
                            MValue = String.format("%d", iNewCode);
                            SetMNameValue(MName, MValue, nIdx);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills operand slots for category 0x25, named MDRMW by OperandMapper. Words 1 and 2 are
     * memory operands in slots 0 and 1, words 3 and 4 hex K values in slots 2 and 3, and word 5 a
     * memory operand in slot 4. Three blocks of 16 follow: 5-20 hex K or DEF, 21-36 memory or DEF,
     * and 37-52 hex K. The full instruction is 54 words.
     */
    void DecodeMDRMW(ArrayList<INSTWORD> a_instWord)
    {
        boolean bRet=true;
        int iCurrentIndx=0;
        int iNewCode;
        INSTWORD headWord = a_instWord.get(iCurrentIndx);
        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord = a_instWord.get(iCurrentIndx);

            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();

            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord1 = a_instWord.get(iCurrentIndx);
                CreateOperand(instWord1, MNameBuf, MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 1);

                iCurrentIndx++;
                if(iCurrentIndx < a_instWord.size())
                {
                    INSTWORD instWord2 = a_instWord.get(iCurrentIndx);
                    String MName = "K";
                    iNewCode = (GetINT(instWord2.B2)<< 8)  + GetINT(instWord2.B3);
                    String MValue = String.format("%X", iNewCode);
                    SetMNameValue(MName, MValue, 2);

                    iCurrentIndx++;
                    if(iCurrentIndx < a_instWord.size())
                    {
                        INSTWORD instWord3 = a_instWord.get(iCurrentIndx);
                        MName = "K";
                        iNewCode = (GetINT(instWord3.B2)<< 8)  + GetINT(instWord3.B3);
                        MValue = String.format("%X", iNewCode);
                        SetMNameValue(MName, MValue, 3);
                        iCurrentIndx++;
                        if(iCurrentIndx < a_instWord.size())
                        {
                            INSTWORD instWord4    = a_instWord.get(iCurrentIndx);
                            CreateOperand(instWord4, MNameBuf, MValueBuf);
                            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 4);
                            int nIdx;
                            for(nIdx=5;nIdx<21&&bRet; nIdx++)
                            {
                                iCurrentIndx++;
                                if(iCurrentIndx >= a_instWord.size())
                                {
                                    bRet =false; break;
                                }
                                INSTWORD instWord5 = a_instWord.get(iCurrentIndx);
                                iNewCode = (GetINT(instWord5.B2)<< 8)  + GetINT(instWord5.B3);

                                // A zero word of type 0x7c still prints as K0; only a zero of any
                                // other type becomes DEF 0.
                                if((iNewCode != 0) || ((GetINT(instWord5.B1)&0x7f) == 124))
                                {
                                    MName = "K";
                                    iNewCode = (GetINT(instWord5.B2)<< 8)  + GetINT(instWord5.B3);
                                    MValue = String.format("%X", iNewCode);
                                    SetMNameValue(MName, MValue, nIdx);
                                }
                                else
                                {
                                    SetMName("DEF",nIdx);
                                    SetMValue(String.format("%X",iNewCode), nIdx);
                                }
                            }

                            for( nIdx=21;nIdx<37 && bRet;nIdx++)
                            {
                                iCurrentIndx++;
                                if(iCurrentIndx >= a_instWord.size())
                                {
                                    bRet =false; break;
                                }

                                INSTWORD instWord5 = a_instWord.get(iCurrentIndx);
                                iNewCode = (GetINT(instWord5.B2)<< 8)  + GetINT(instWord5.B3);

                                if(iNewCode != 0)
                                {
                                    CreateOperand(instWord5, MNameBuf, MValueBuf);
                                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
                                }
                                else
                                {
                                    SetMName("DEF",nIdx);
                                    SetMValue(String.format("%X",iNewCode), nIdx);
                                }
                            }
                            for( nIdx=37;nIdx<53 && bRet;nIdx++)
                            {
                                iCurrentIndx++;
                                if(iCurrentIndx >= a_instWord.size()) break;

                                INSTWORD instWord5 = a_instWord.get(iCurrentIndx);
                                MName = "K";
                                iNewCode = (GetINT(instWord5.B2)<< 8)  + GetINT(instWord5.B3);
                                MValue = String.format("%X", iNewCode);
                                SetMNameValue(MName, MValue, nIdx);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills operand slots for category 0x26, named SWAPB by OperandMapper. The header's low two
     * bits name slot 2, word 1 is a memory operand in slot 0, and word 2 is a constant or memory
     * operand in slot 1. A constant may come from pKCode, in which case the word stored in pScode
     * is replaced as well.
     */
    void DecodeSWAPB(int nSCodeIdx,ArrayList<INSTWORD> a_instWord,byte[] pScode,int nSCodeLen,byte[] pKCode,int nKCodeLen)
    {
        int iCurrentIndx=0;
        int iNewCode;

        INSTWORD instWord=a_instWord.get(iCurrentIndx);
        iNewCode = GetINT(instWord.B3);
        iNewCode = (iNewCode) & 0x03;
        // The format ends in a space, which becomes part of slot 2's name and so part of the
        // joined operand text.
        String     str = String.format("K%d ", iNewCode);
        SetMName(str, 2);

        iCurrentIndx++;
        if(iCurrentIndx < a_instWord.size())
        {
            INSTWORD instWord1 = a_instWord.get(iCurrentIndx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();

            CreateOperand(instWord1, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 0);

            iCurrentIndx++;
            if(iCurrentIndx < a_instWord.size())
            {
                INSTWORD instWord2 = a_instWord.get(iCurrentIndx);

                String MName,MValue;
                if((instWord2.B1 & 0x7f) == 0x7c)
                {
                    MName = "K";
                    iNewCode = (GetINT(instWord2.B2)<< 8) + GetINT(instWord2.B3);

                    // When pKCode is given, B1 bit 7 is set and the field plus one lies inside
                    // nKCodeLen, the 16-bit field is an index into pKCode rather than the value
                    // itself.
                    if(pKCode!=null)
                    {
                        if((instWord2.B1&0x80)!=0 &&(iNewCode+1)< nKCodeLen)
                        {
                            ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                            INSTWORD instWrd=new INSTWORD();
                            stInstWrd.add(instWrd);
                            instWrd.B1 = (byte) 124;
                            instWrd.B2 = pKCode[iNewCode];
                            instWrd.B3 = pKCode[iNewCode + 1];
                            // The replacement word keeps type 0x7c in B1 and carries the two
                            // pKCode bytes; CheckOddParity may then set its bit 7.
                            CheckOddParity(stInstWrd,1);

                            // Bytes 6-8 past nSCodeIdx are the third word of this instruction, the
                            // word the index came from, so the stored code now holds the constant
                            // inline.
                            pScode[nSCodeIdx+6] = instWrd.B1;
                            pScode[nSCodeIdx+7] = instWrd.B2;
                            pScode[nSCodeIdx+8] = instWrd.B3;
                            // The shown value is the two pKCode bytes read high then low.
                            iNewCode = ((int)pKCode[iNewCode] << 8)     |(int)pKCode[iNewCode+1];
                        }
                    }
                    MValue = String.format("%d", iNewCode);
                }
                else
                {
                    CreateOperand(instWord2, MNameBuf, MValueBuf);
                    MName = MNameBuf.toString();
                    MValue = MValueBuf.toString();
                }
                SetMNameValue(MName, MValue, 1);
            }
        }
    }

    /**
     * Reports whether iCode is 0x1b or 0x1d and returns false for every other code; neither
     * builder is written.
     */
    boolean GetIBOXMemType(int iCode, StringBuilder a_cMName, StringBuilder a_cConvFormat)
    {
        boolean bBPB=false;

        switch(iCode)
        {
            case 0x1b:        // BPB
                bBPB=true;
                break;

            case 0x1d:        // BPB
                bBPB=true;
                break;

            default:
                break;
        }

        return bBPB;
    }

    /**
     * Reads nSize memory operands into slots 0 to nSize-1, taking every third word from word 4 on
     * (4, 7, 10, ...). It stops early when the word list has no word at the next position.
     * Example: nSize 2 reads words 4 and 7. OperandMapper passes 2 here.
     */
    void DecodeIBOX200(ArrayList<INSTWORD> a_instWord,int nSize)
    {
        INSTWORD instWord;

        m_vOprInfo.ensureCapacity(nSize);
        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        // The bound checks the next position before stepping, so a list of 5 words reads only word
        // 4.
        for(int nIdx=0;nIdx<nSize && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Same every-third-word layout as DecodeIBOX200; OperandMapper passes 3 or 1 operands here.
     */
    void DecodeIBOX300(ArrayList<INSTWORD> a_instWord,int nSize)
    {
        INSTWORD instWord;

        m_vOprInfo.ensureCapacity(nSize);
        int iCurrIdx=0;
        iCurrIdx++;

        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nSize && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Same every-third-word layout as DecodeIBOX200; OperandMapper passes 4, 5, 8 or 9 operands
     * here.
     */
    void DecodeIBOX400(ArrayList<INSTWORD> a_instWord,int nSize)
    {
        INSTWORD instWord;

        m_vOprInfo.ensureCapacity(nSize);
        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nSize && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Same every-third-word layout as DecodeIBOX200; OperandMapper passes 2 or 3 operands here.
     */
    void DecodeIBOX500(ArrayList<INSTWORD> a_instWord,int nSize)
    {
        INSTWORD instWord;

        m_vOprInfo.ensureCapacity(nSize);
        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nSize && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Same every-third-word layout as DecodeIBOX200; OperandMapper passes between 3 and 10
     * operands here.
     */
    void DecodeIBOX1000(ArrayList<INSTWORD> a_instWord,int nSize)
    {
        INSTWORD instWord;

        m_vOprInfo.ensureCapacity(nSize);
        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nSize && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Same every-third-word layout as DecodeIBOX200; OperandMapper passes 3, 5, 6 or 8 operands
     * here.
     */
    void DecodeIBOX700(ArrayList<INSTWORD> a_instWord,int nSize)
    {
        INSTWORD instWord;

        m_vOprInfo.ensureCapacity(nSize);
        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nSize && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Same every-third-word layout as DecodeIBOX200; OperandMapper passes 1, 2, 4 or 5 operands
     * here.
     */
    void DecodeIBOX2100(ArrayList<INSTWORD> a_instWord,int nSize)
    {
        INSTWORD instWord;


        m_vOprInfo.ensureCapacity(nSize);
        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nSize && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Same every-third-word layout as DecodeIBOX200; OperandMapper passes between 5 and 24
     * operands here.
     */
    void DecodeIBOX2000(ArrayList<INSTWORD> a_instWord,int nSize)
    {
        INSTWORD instWord;


        m_vOprInfo.ensureCapacity(nSize);
        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nSize && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Reads the single memory operand at word 4 into slot 0, using the every-third-word layout of
     * the DecodeIBOX methods.
     */
    void DecodeMATHBCD(ArrayList<INSTWORD> a_instWord)
    {
        INSTWORD instWord;
        int     nOperand=1;

        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nOperand && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Reads the single memory operand at word 4 into slot 0, as DecodeMATHBCD does.
     */
    void DecodeMATHBIN(ArrayList<INSTWORD> a_instWord)
    {
        INSTWORD instWord;
        int     nOperand=1;

        int iCurrIdx=0;
        iCurrIdx++;
        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nOperand && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Reads the single memory operand at word 4 into slot 0, as DecodeMATHBCD does.
     */
    void DecodeMATHR(ArrayList<INSTWORD> a_instWord)
    {
        INSTWORD instWord;
        int     nOperand=1;

        int iCurrIdx=0;
        iCurrIdx++;

        INSTWORD headWord=a_instWord.get(iCurrIdx);

        for(int nIdx=0;nIdx<nOperand && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
        }
    }

    /**
     * Decodes five memory operands and a text message, and returns the number of slots filled,
     * which OperandMapper passes on as the joined slot count. The operands come from words 4, 7,
     * 10, 13 and 16 into slots 0-4. A forward scan then looks for the text marker.
     */
    int DecodeECWRNAMRDES(ArrayList<INSTWORD> a_instWord)
    {
        INSTWORD instWord;

        boolean bVPRINTFound=false;

        int     nOperand=5;
        int     nRevCnt=0;
        int iCurrIdx =0;
        iCurrIdx++;

        instWord= a_instWord.get(iCurrIdx);

        int	nIdx=0;
        // Each operand read adds one to the count returned at the end; a short list reads fewer
        // operands.
        for( nIdx=0;  nIdx<nOperand && (iCurrIdx+3)<a_instWord.size();nIdx++)
        {
            iCurrIdx=iCurrIdx+3;
            instWord=a_instWord.get(iCurrIdx);
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            CreateOperand(instWord, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), nIdx);
            nRevCnt++;
        }

        // Scans forward from the last operand word for a word of type 0x7f. A sub-code of 0x0c
        // marks text and a sub-code of 0x14 ends the search without text. The scan also stops one
        // word before the end of the list.
        while(    (!bVPRINTFound) && (iCurrIdx+1<a_instWord.size()) )
        {
            if(((instWord.B1&0x7f)==0x7f) && ((instWord.B2==0x0c)))
            {
                bVPRINTFound=true;
                break;
            }
            else if(((instWord.B1 & 0x7f)==0x7f)&&(instWord.B2 == 0x14))
            {
                break;
            }
            iCurrIdx++;
            instWord= a_instWord.get(iCurrIdx);
        }

        if(bVPRINTFound&& ((instWord.B1 & 0x7f)==0x7f) && (instWord.B2==0x0c))
        {
            // The byte length of the text sits two words after the marker, and the text words
            // follow it.
            iCurrIdx=iCurrIdx+2;

            instWord=a_instWord.get(iCurrIdx);
            int iNewCode = (GetINT(instWord.B2)<< 8)  + GetINT(instWord.B3);
            // An odd length is rounded up to whole two-character words; example: 7 becomes 8, so 4
            // text words fill slots 5-8 and the method returns 5+4 = 9.
            iNewCode  += ((iNewCode %2) != 0) ? 1 : 0;

            if(iNewCode != 0)
            {
                m_vOprInfo.ensureCapacity ( (iNewCode/2)+5);
                for( nIdx=0;nIdx<iNewCode/2;nIdx++)
                {
                    iCurrIdx++;
                    instWord = a_instWord.get(iCurrIdx);
                    nRevCnt++;
                    // Each text word yields two characters, B2 then B3, as the name of the next
                    // slot from 5.
                    char[] MNameTemp={ (char)instWord.B2, (char)instWord.B3 };
                    SetMName(new String(MNameTemp),nIdx+5);

                }
            }
            else
            {
                m_vOprInfo.ensureCapacity ( 6);
                nRevCnt++;

                // With a zero length, slot 5 gets a pair of 0x22 characters, the double quote, so
                // the text shows as an empty quoted string; this counts as one slot.
                char[] MNameTemp={0x22,0x22};
                SetMName(new String(MNameTemp),5);
            }
        }
        else
        {
            m_vOprInfo.ensureCapacity ( 6);
            nRevCnt++;

            // Without a text marker the same empty quoted pair fills slot 5, so the result is
            // always at least one more than the operands read.
            char[] MNameTemp={0x22,0x22};
            SetMName(new String(MNameTemp),5);
        }
        return (nRevCnt);
    }

    /**
     * Fills operand slots for category 0x18, named PRINTV by OperandMapper. The header gives slot
     * 7's name, slots 0-2 by the common bit-4 pattern, and an append flag. Words 1-4 are memory
     * operands in slots 3, 4, 8 and 9. Word 5 is a hex number in slot 6, and the append flag goes
     * into slot 5.
     */
    void DecodePRINTV(ArrayList<INSTWORD> a_instWord)     // PRINTV
    {
        String  str;
        int iNewCode;
        int iAppend;

        INSTWORD instWord=a_instWord.get(0);

        int iCode = GetINT(instWord.B3);
        // Example: B3 = 0x65 has bits 7-6 = 1 and bit 5 set, naming slot 7 K1 and setting the
        // append flag to 1.
        iNewCode = (iCode >> 6) & 3;    //  bit 7,6

        str = String.format("K%d", iNewCode);
        SetMName(str, 7);

        iNewCode = (GetINT(instWord.B3) >> 5) & 1;  //  bit 5
        iAppend = iNewCode;

        SetMName("K",0);
        SetMName("K",1);
        SetMName("K",2);

        if(((GetINT(instWord.B3))>> 4 & 0x1) == 0)
        {
            SetMValue(String.format("%d", (GetINT(instWord.B3))>> 4 & 0x1), 0);
            SetMValue(String.format("%d", 0), 1);
            SetMValue(String.format("%d", (instWord.B3 & 0xf)), 2);
        }
        else
        {
            SetMValue(String.format("%d", (GetINT(instWord.B3))>> 4 & 0x1), 0);
            SetMValue(String.format("%d", (instWord.B3 & 0xf)>> 1), 1);
            SetMValue(String.format("%d", 2), 2);
        }

        int iCurrIdx=0;
        iCurrIdx++;
        if(iCurrIdx < a_instWord.size())
        {
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();
            INSTWORD instWord1 = a_instWord.get(iCurrIdx);

            CreateOperand(instWord1, MNameBuf, MValueBuf);
            SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 3);

            iCurrIdx++;
            if(iCurrIdx < a_instWord.size())
            {
                INSTWORD instWord2 = a_instWord.get(iCurrIdx);

                CreateOperand(instWord2, MNameBuf, MValueBuf);
                SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 4);
                iCurrIdx++;

                if(iCurrIdx < a_instWord.size())
                {
                    INSTWORD instWord3 = a_instWord.get(iCurrIdx);

                    CreateOperand(instWord3, MNameBuf, MValueBuf);
                    SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 8);
                    iCurrIdx++;

                    if(iCurrIdx < a_instWord.size())
                    {
                        INSTWORD instWord4 = a_instWord.get(iCurrIdx);
                        CreateOperand(instWord4, MNameBuf, MValueBuf);
                        SetMNameValue(MNameBuf.toString(), MValueBuf.toString(), 9);
                        iCurrIdx++;

                        if(iCurrIdx < a_instWord.size())
                        {
                            instWord     = a_instWord.get(iCurrIdx);
                            iNewCode    = (GetINT(instWord.B2)<< 8)  + GetINT(instWord.B3);
                            // The flag becomes 2 only when it was set and the number exceeds 0xff.
                            // Example: flag 1 with value 0x120 writes K120 to slot 6 and K2 to
                            // slot 5. With value 0x40 the slots would read K40 and K1.
                            if((iNewCode>0xff) &&    (iAppend>0))
                            {
                                iAppend=2;
                            }
                            // %x prints lower-case hex digits, unlike the %X used for most K
                            // values in this class.
                            str = String.format("K%x",iNewCode);
                            SetMValue(str,6);
                            str = String.format("K%x",iAppend);
                            SetMValue(str,5);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts operands as the number of space characters plus one. Example: "K1 V2000 K5" gives 3.
     * An empty string gives 1, and two adjacent spaces each count.
     */
    int        GetNoOperands(String strMnemo)
    {
        int    nOperand=1;
        for(int nIdx=0;nIdx < strMnemo.length();nIdx++)
        {
            if((strMnemo.charAt(nIdx)==' '))
            {
                nOperand++;
            }
        }
        return(nOperand);
    }

    /**
     * Returns the word size of a parsed mnemonic row from its instruction category, or 0 for any
     * category not listed. Most categories have fixed sizes. Categories 0x0f, 0x11, 0x13, 0x14,
     * 0x1c, 0x1d, 0x21 and 0x22-0x25 work the size out from the operand text. OnCompile stores the
     * result in the row's usSize.
     */
    int        GetSizeofInstr(MNEMONIC_VIEW_DATA stRawMnemo)
    {
        String        strOperand,strTemp;
        int           usSize=0;
        int         nPos;

        INSTINFO  instInfo=m_pInstInfo[stRawMnemo.nInstIndex];
        {
            switch(instInfo.m_byCateg)
            {
                case 0x01:
                case 0x09:
                case 0x0a:
                case 0x0b:
                case 0x12:
                case 0x27:
                case 0x28:
                    usSize = 0x01;
                    break;

                case 0x02:
                case 0x03:
                case 0x04:
                case 0x05:
                case 0x06:
                case 0x07:
                case 0x0c:
                case 0x0d:
                case 0x0e:
                case 0x10:
                case 0x15:
                case 0x29:
                case 0x2b:
                    usSize = 0x02;
                    break;

                case 0x08:
                case 0x26:
                    usSize = 0x03;
                    break;

                // A second operand starting with K needs 3 words, any other second operand 2.
                // Operand text with no space leaves the size at 0.
                case 0x0f:
                    strOperand=stRawMnemo.strOperand;strOperand.trim();
                    nPos=strOperand.indexOf(" ");
                    if(nPos>-1)
                    {
                        strOperand=strOperand.substring(nPos+1);strOperand.trim();
                        if(strOperand.charAt(0)=='K')
                        {
                            usSize=3;
                        }
                        else
                        {
                            usSize=2;
                        }
                    }
                    break;

                // The whole operand text is packed two characters per word, rounded up; example:
                // "ABCDE" needs 3 words.
                case 0x11:
                    strOperand=stRawMnemo.strOperand;
                    if((strOperand.length()%2)!=0)
                    {
                        usSize=(strOperand.length()/2)+1;
                    }
                    else
                    {
                        usSize=(strOperand.length()/2);
                    }
                    break;

                // 2 words when there is a second operand, otherwise 1.
                case 0x13:
                    strOperand=stRawMnemo.strOperand;strOperand.trim();
                    nPos=strOperand.indexOf(" ");
                    if(nPos>-1)
                    {
                        usSize = 0x02;
                    }
                    else
                    {
                        usSize = 0x01;
                    }
                    break;

                // Counts from the first double quote, quote included, to the end, halves it and
                // adds 2. Example: K1 "AB CD" gives a 7-character tail, so 3+2 = 5 words. No quote
                // leaves 0.
                case 0x14:
                    strOperand=stRawMnemo.strOperand;strOperand.trim();
                    nPos=strOperand.indexOf(0x22);
                    if(nPos>-1)
                    {
                        strTemp=strOperand.substring(nPos);
                        usSize = (strTemp.length()/2)+2;
                    }
                    break;

                case 0x17:
                    usSize = 0x04;
                    break;

                case 0x18:
                    usSize = 0x06;
                    break;

                case 0x19:
                    usSize = 0x06;
                    break;

                case 0x1a:
                    usSize = 0x06;
                    break;

                case 0x1b:
                    usSize = 0x05;
                    break;

                // Counts the text after the first space, halves it and adds 6; example: "K0 ABCD"
                // gives 4/2+6 = 8.
                case 0x1c:
                    strOperand=stRawMnemo.strOperand;strOperand.trim();
                    nPos=strOperand.indexOf(0x20);

                    if(nPos>-1)
                    {
                        strTemp=strOperand.substring(nPos+1);
                        usSize = (strTemp.length()/2)+6;
                    }
                    break;

                // Counts the text after the first double quote, quote excluded, halves it and adds
                // 4.
                case 0x1d:
                    strOperand=stRawMnemo.strOperand;strOperand.trim();
                    nPos=strOperand.indexOf(0x22);
                    if(nPos > -1)
                    {
                        strTemp=strOperand.substring(nPos+1);
                        usSize = (strTemp.length()/2)+4;
                    }
                    break;

                case 0x1e:
                    usSize = 0x07;
                    break;

                case 0x1f:
                    usSize = 0x09;
                    break;

                case 0x20:
                    usSize = 0x03;
                    break;

                // Counts the text after the first double quote, halves it and adds 2.
                case 0x21:
                    strOperand=stRawMnemo.strOperand;strOperand.trim();
                    nPos=strOperand.indexOf(0x22);
                    if(nPos>-1)
                    {
                        strTemp=strOperand.substring(nPos+1);
                        usSize = (strTemp.length()/2)+2;
                    }
                    break;

                // One word per operand plus one more; example: three space-separated operands give
                // 4.
                case 0x22:
                case 0x23:
                case 0x24:
                case 0x25:
                    usSize = GetNoOperands(stRawMnemo.strOperand)+1; //Ext + Operands
                    break;

                case 0x2a:
                    usSize = 0x02;
                    break;

                default:
                    break;
            }
        }

        return(usSize);
    }

    /**
     * Variant with no data to work on; it always returns 0.
     */
    int OnCompile(int nOption)
    {
        return(0);
    }

    /**
     * Decodes the byte code held by pPLCOpCode[0] into mnemonic rows when nOption is 0. It returns
     * MnemoBuilder's result: 1 on success and -1 after an error. Any other option does nothing and
     * returns 0.
     */
    int OnCompile(int nOption,CRawMnemonic objRawMnemo,CRawOpCode objRawOpCode,CCompiler_Error arrCompileError,
                  CPLCOpCode[] pPLCOpCode)
    {
        int nError=0;
        if(nOption==0)
        {
            nError=MnemoBuilder(objRawMnemo,objRawOpCode,arrCompileError,pPLCOpCode);
        }
        return(nError);
    }

    /**
     * Checks each text line and appends every line that parses to objRawMnemo with its word size.
     * A bad instruction or bad operand adds a COMPILER_ERROR. When bConvert is true and the error
     * list is still empty, it returns ByteCodeBuilder's result. Otherwise it returns -1 if the
     * list holds any error, including ones already there before the call, and 1 if not.
     */
    int OnCompile(int nOption,ArrayList<String> objStrArray,CRawMnemonic objRawMnemo,CRawOpCode objRawOpCode,
                  COpCodeRung objOpCode,CCompiler_Error arrCompileError,boolean bConvert,boolean bAppMode)
    {
        StringBuilder strTemp=new StringBuilder();
        int nRowCount=objStrArray.size();
        CGrammarCheck objGrammarCheck=new CGrammarCheck();
        boolean bResult=true;

        for(int nRowIdx=0;nRowIdx<nRowCount;nRowIdx++)
        {
            String strMnemoData=objStrArray.get(nRowIdx);
            bResult=true;
            strTemp.setLength(0);
            // strTemp receives the trimmed line, but the emptiness test below looks at the
            // untrimmed text, so a line of only blanks still reaches IsValidMnemo with an empty
            // builder.
            strTemp.append(strMnemoData.trim());
            // A one-element array serves as an out parameter that IsValidMnemo fills with the
            // parsed instruction, operand text and table index.
            MNEMONIC_VIEW_DATA[] stRawMnemonic=new MNEMONIC_VIEW_DATA[1];
            stRawMnemonic[0]=new MNEMONIC_VIEW_DATA();

            if(strMnemoData.length()!=0)
            {
                if(objGrammarCheck.IsValidMnemo(strTemp,stRawMnemonic,false,false))
                {
                    // The row is added before the instruction and operand checks below, so a row
                    // whose checks fail still goes into objRawMnemo alongside its error record.
                    int iRawMnemoSize=GetSizeofInstr(stRawMnemonic[0]);
                    stRawMnemonic[0].usSize=iRawMnemoSize;
                    objRawMnemo.add(stRawMnemonic[0]);

                    if(!objGrammarCheck.IsValidInstruction(stRawMnemonic[0].strInstruction,stRawMnemonic[0].nInstIndex))
                    {
                        COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                        stCompileErr.nErrorType=COMPILE_INVALID_INST;
                        stCompileErr.nPriority=COMPILE_ERROR;
                        stCompileErr.nRow=nRowIdx;
                        stCompileErr.nCol=0;
                        arrCompileError.add(stCompileErr);
                        bResult=false;
                    }

                    int nInstIdx=stRawMnemonic[0].nInstIndex;
                    if(!objGrammarCheck.IsValidOperands(stRawMnemonic[0].strOperand,nInstIdx))
                    {
                        COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                        stCompileErr.nErrorType=COMPILE_INVALID_MEMORY;
                        stCompileErr.nPriority=bConvert?COMPILE_ERROR:COMPILE_WARNING;
                        // When only checking, the error row is the row's position in objRawMnemo
                        // rather than the input line. The two differ once an earlier line was
                        // blank or failed to parse.
                        stCompileErr.nRow=bConvert?nRowIdx:objRawMnemo.size()-1;
                        stCompileErr.strOperands=stRawMnemonic[0].strOperand;
                        arrCompileError.add(stCompileErr);
                        bResult=false;
                    }

                    // The size is worked out again and written into the stored entry, the one at
                    // the end of objRawMnemo.
                    iRawMnemoSize=GetSizeofInstr(stRawMnemonic[0]);
                    MNEMONIC_VIEW_DATA mva=objRawMnemo.GetNew(objRawMnemo.size()-1);
                    mva.usSize=iRawMnemoSize;

                    // For table indexes 2, 6, 20, 22, 39 and 41 the first operand's modifier type
                    // decides whether the row is renamed. Type 23 or 24 always renames it. Type 0
                    // renames it only for certain values. Every other type leaves the row as
                    // parsed.
                    if(bResult && (nInstIdx==2 || nInstIdx==6 || nInstIdx==22 || nInstIdx==20 || nInstIdx==39 || nInstIdx==41))
                    {
                        byte[] nMemType={-1};
                        OPERAND_INFO stOprInfo=objGrammarCheck.m_arrOperand.get(0);
                        if(objGrammarCheck.GetModif(stOprInfo.m_strOprName,nMemType))
                        {
                            // nMemType starts at -1 and is only read after GetModif reports
                            // success.
                            if(nMemType[0]!=23 && nMemType[0]!=24)
                            {
                                if(nMemType[0]==0)
                                {
                                    mva=objRawMnemo.GetNew(objRawMnemo.size()-1);
                                    // The operand value text is read as octal, and text that is
                                    // not octal digits makes Integer.parseInt throw
                                    // NumberFormatException.
                                    int nMemValue=Integer.parseInt(stOprInfo.m_strOprValue,8);
                                    // Octal 0-377 and 1000-1377 are decimal 0-255 and 512-767.
                                    // Example: "377" is renamed, "400" (256) is not, and "1000"
                                    // (512) is.
                                    if((nMemValue>=0 && nMemValue<=255) || (nMemValue>=512 && nMemValue<=767))
                                    {
                                        // Each source index maps to one instruction name and table
                                        // index: 2 to AND/4, 6 to ANDN/7, 20 to LD/26, 22 to
                                        // LDN/23, 39 to OR/40 and 41 to ORN/42.
                                        switch(nInstIdx)
                                        {
                                            case 2:
                                                mva.strInstruction="AND";
                                                mva.nInstIndex=4;
                                                break;
                                            case 6:
                                                mva.strInstruction="ANDN";
                                                mva.nInstIndex=7;
                                                break;
                                            case 20:
                                                mva.strInstruction="LD";
                                                mva.nInstIndex=26;
                                                break;
                                            case 22:
                                                mva.strInstruction="LDN";
                                                mva.nInstIndex=23;
                                                break;
                                            case 39:
                                                mva.strInstruction="OR";
                                                mva.nInstIndex=40;
                                                break;
                                            case 41:
                                                mva.strInstruction="ORN";
                                                mva.nInstIndex=42;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // Types 23 and 24 take the same renaming with no value check.
                                mva=objRawMnemo.GetNew(objRawMnemo.size()-1);
                                switch(nInstIdx)
                                {
                                    case 2:
                                        mva.strInstruction="AND";
                                        mva.nInstIndex=4;
                                        break;
                                    case 6:
                                        mva.strInstruction="ANDN";
                                        mva.nInstIndex=7;
                                        break;
                                    case 20:
                                        mva.strInstruction="LD";
                                        mva.nInstIndex=26;
                                        break;
                                    case 22:
                                        mva.strInstruction="LDN";
                                        mva.nInstIndex=23;
                                        break;
                                    case 39:
                                        mva.strInstruction="OR";
                                        mva.nInstIndex=40;
                                        break;
                                    case 41:
                                        mva.strInstruction="ORN";
                                        mva.nInstIndex=42;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
                else
                {
                    COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                    boolean bValidInst;
                    // A line that fails to parse but carries a table index from 1 to 382 is taken
                    // as a known instruction with bad operands and only warns. Index 0 or anything
                    // outside that range is an invalid instruction error.
                    if(stRawMnemonic[0].nInstIndex>0 && stRawMnemonic[0].nInstIndex<383)
                    {
                        bValidInst=true;
                    }
                    else
                    {
                        bValidInst=false;
                    }
                    stCompileErr.nErrorType=bValidInst?COMPILE_INVALID_MEMORY:COMPILE_INVALID_INST;
                    stCompileErr.nPriority=bValidInst?COMPILE_WARNING:COMPILE_ERROR;
                    stCompileErr.nRow=nRowIdx;
                    stCompileErr.strOperands=stRawMnemonic[0].strOperand;
                    arrCompileError.add(stCompileErr);
                }
            }
        }

        // Byte code is built only when converting and no error is on record, including errors the
        // caller placed in the list before this call.
        if(bConvert && arrCompileError.size()==0)
        {
            return(ByteCodeBuilder(objRawMnemo,objRawOpCode,objOpCode,arrCompileError,false));
        }
        return(arrCompileError.size()!=0 ? -1 : 1);
    }

    /**
     * Builds byte code from mnemonic rows. Each row goes through CGrammarCheck.DecodeMnemoData
     * into words. The row's RAW_OPCODE_DATA records where those words start and how many bytes
     * they take, and the words are appended to one running list. The first row that fails adds an
     * error and stops the loop. If every row succeeds and the length is allowed, the words are
     * packed into pOpCode.cOpCode three bytes each. The return value is always 1, so callers learn
     * of failures only through arrCompileError.
     */
    int ByteCodeBuilder(CRawMnemonic objRawMnemo,CRawOpCode objRawOpCode,
                        COpCodeRung pOpCode,
                        final CCompiler_Error arrCompileError,boolean bImport)
    {
        int         nIdx=0,nErrVal=0;
        int nCnt=0;
        int nJdx=0;int nB[]=new int[3];
        int nExJdx=0,nExCnt=0,nKdx;
        VInstWord     InstWrd;
        VInstWord     arrDestInstWrd;
        MNEMONIC_VIEW_DATA  stMnemoData;

        CGrammarCheck       objGrammarCheck=new CGrammarCheck();

        InstWrd=new VInstWord();
        arrDestInstWrd=new VInstWord();
        InstWrd.ensureCapacity(3);

        // One-element arrays act as out parameters for the word count and error code that
        // DecodeMnemoData reports.
        int[] nInstWrdCnt=new int[1];int[] nErrCode=new int[1];

        // nIdx advances only on success; a failure breaks out, so the loop always ends.
        while(nIdx<objRawMnemo.size())
        {
            stMnemoData=objRawMnemo.GetNew(nIdx);
            String strData=stMnemoData.strInstruction+" "+stMnemoData.strOperand;
            if(strData.length() == 0)
            {
                nErrVal=-4;
                break;
            }

            nInstWrdCnt[0]=0;
            nErrCode[0]=0;
            // nJdx starts at the running word total, so each row's words follow straight after the
            // previous row's.
            nJdx=nCnt;
            nExJdx=nExCnt;

            InstWrd.clear();
            // The per-row word buffer is emptied and sized for the longest word code a single row
            // may produce.
            InstWrd.ensureCapacity(MAX_WORD_CODE_LEN+1);

            if(objGrammarCheck.DecodeMnemoData(stMnemoData, InstWrd, nInstWrdCnt,nErrCode))
            {
                RAW_OPCODE_DATA stRawOpCode=new RAW_OPCODE_DATA();
                // Offsets are in bytes. Example: after rows of 1 and 2 words, the third row starts
                // at word 3, so nSCodeSrtIdx is 9; a 2-word row gets nSCodeSize 6.
                stRawOpCode.nSCodeSrtIdx=nJdx*3;
                stRawOpCode.nSCodeSize=nInstWrdCnt[0]*3;
                stRawOpCode.nSPCodeSrtIdx=nExJdx;
                objRawOpCode.add(stRawOpCode);
                // Replaces the text-based size from GetSizeofInstr with the word count the encoder
                // produced.
                objRawMnemo.GetNew(nIdx).usSize=nInstWrdCnt[0];

                byte     nB1;
                byte     nB2;
                byte     nB3;

                // Copies at most the reported count and never more words than the buffer holds.
                for(nKdx=0;nKdx<nInstWrdCnt[0]&& nKdx<InstWrd.size();nKdx++)
                {
                    arrDestInstWrd.GetNew(nJdx).B1=(byte)(nB1=(byte)(InstWrd.GetNew(nKdx).B1&0xff));
                    nB[0]=nB1;
                    arrDestInstWrd.GetNew(nJdx).B2=(byte)(nB2=(byte)(InstWrd.GetNew(nKdx).B2&0xff));
                    nB[1]=nB2;
                    arrDestInstWrd.GetNew(nJdx).B3=(byte)(nB3=(byte)(InstWrd.GetNew(nKdx).B3&0xff));
                    nB[2]=nB3;
                    nJdx++;
                }

                nCnt=nJdx;
                nExCnt=nExJdx;
                nIdx++;
            }
            else
            {
                nErrVal=nErrCode[0];
                COMPILER_ERROR stCompileErr=new COMPILER_ERROR();

                // Error code -1 means the instruction itself was not recognised; any other failure
                // is filed as an operand error against this row index.
                stCompileErr.nErrorType=(nErrCode[0]==-1)?  COMPILE_INVALID_INST:COMPILE_INVALID_MEMORY;
                stCompileErr.nPriority = COMPILE_ERROR;
                stCompileErr.nRow = nIdx;
                stCompileErr.strOperands    =stMnemoData.strOperand;
                arrCompileError.add(stCompileErr);
                break;
            }

        }

        if(nErrVal==0)
        {
            // After the loop nJdx is the total word count of all rows; with no rows it is 0 and an
            // empty code array results.
            int usCodeLen=nJdx;

            // The length limit applies only outside import mode; an over-long program leaves
            // pOpCode untouched.
            if(!bImport && usCodeLen > MAX_PROG_LEN)
            {
                COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                stCompileErr.nErrorType=COMPILE_MAX_PRG_LEN_EXCEED;
                stCompileErr.nPriority = COMPILE_ERROR;
                stCompileErr.nRow = 0;
                stCompileErr.strOperands = "";
                arrCompileError.add(stCompileErr);
            }
            else
            {
                // Existing opcode data is reset before the new size and bytes are stored.
                pOpCode.ResetData();
                pOpCode.usOpCodeSize = usCodeLen;

                // Three bytes per word, laid out B1, B2, B3 in word order.
                pOpCode.cOpCode = new byte[usCodeLen * 3];

                {
                    INSTWORD stInstWrd;
                    int nByteCnt = 0;

                    for (int nDataIdx = 0; nDataIdx < usCodeLen; nDataIdx++) {
                        stInstWrd = arrDestInstWrd.GetNew(nDataIdx);
                        pOpCode.cOpCode[nByteCnt++] = (byte) (stInstWrd.B1&0xff);
                        pOpCode.cOpCode[nByteCnt++] = (byte) (stInstWrd.B2&0xff);
                        pOpCode.cOpCode[nByteCnt++] = (byte) (stInstWrd.B3&0xff);
                    }
                }
            }
        }
        return( 1);
    }

    /**
     * Classifies a 16-bit operand code by its top bits and returns the address within that area,
     * appending the area prefix to a_cMName after clearing it. Each test needs every bit of its
     * pattern set, so the most specific pattern must come first. Example: 0xff05 also matches the
     * T and S patterns, but SP is tested first and gives SP with 0x105. Codes with bit 15 clear
     * are R and keep all their bits.
     */
    int        GetMemType(int iNewCode,StringBuilder a_cMName)
    {
        String    cMName;

        a_cMName.delete(0,a_cMName.length());

        if (0xfe00 == (iNewCode & 0xfe00))
        {
            // SP
            cMName = "SP";
            // Nine-bit mask: 0xfe05 gives 0x005 and 0xff05 gives 0x105, so SP addresses run from 0
            // to 0x1ff.
            iNewCode &= 0x1ff; // 9 bit Mask
        }
        else if (0xfd00 == (iNewCode & 0xfd00))
        {
            // The pattern 0xfd00 leaves bit 9 free. 0xfd12 gives C with 0x12, while 0xffxx codes
            // were already taken as SP.
            cMName = "C";
            iNewCode &= 0xff;
        }
        else if (0xfc00 == (iNewCode & 0xfc00))
        {
            cMName = "T";
            iNewCode &= 0xff;
        }

        else if (0xf800 == (iNewCode & 0xf800))
        {
            // S takes codes of the form 0xf8xx to 0xfbxx with a 10-bit address.
            cMName = "S";
            iNewCode &= 0x3ff;
        }

        else if (0xf000 == (iNewCode & 0xf000))
        {
            cMName = "M";
            iNewCode &= 0x7ff;
        }

        else if (0xe800 == (iNewCode & 0xe800))
        {
            // Example: 0xe80a fails every earlier test (its 0xf000 bits are 0xe000) and matches
            // here, giving Q with address 0x00a.
            cMName = "Q";
            iNewCode &= 0x3ff;
        }

        else if (0xe000 == (iNewCode & 0xe000))
        {
            cMName = "I";
            iNewCode &= 0x3ff;
        }

        else if (0xd000 == (iNewCode & 0xd000))
        {
            cMName = "GQ";
            iNewCode &= 0x7ff;
        }

        else if (0xc000 == (iNewCode & 0xc000))
        {
            cMName = "GI";
            iNewCode &= 0x7ff;
        }

        else if (0x8000 == (iNewCode & 0x8000))
        {
            // P keeps 14 bits; example: 0x8010 gives P with 0x10. Anything without bit 15 falls
            // through to R unchanged, such as 0x0041.
            cMName = "P";
            iNewCode &= 0x3fff;
        }

        else
            cMName = "R";

        a_cMName.append(cMName);

        // The returned address has the prefix bits removed; CreateOperand prints it in octal.
        return iNewCode;
    }//GetMemType

    /**
     * Turns one operand word into a name and an octal value. B2 and B3 form a 16-bit code, which
     * GetMemType splits into prefix and address. Example: code 0xe80a becomes Q and "12" (0x0a in
     * octal), and 0x0041 becomes R and "101". Both builders are emptied first, so callers reuse
     * them across words.
     */
    void CreateOperand(INSTWORD a_instWord, StringBuilder a_cMName, StringBuilder a_cMValue)
    {
        int iNewCode;
        int usValue;

        a_cMName.delete(0,a_cMName.length());
        a_cMValue.delete(0,a_cMValue.length());

        iNewCode = (GetINT(a_instWord.B2)<< 8)  + GetINT(a_instWord.B3);

        usValue = GetMemType(iNewCode, a_cMName);
        a_cMValue.append(String.format("%o", usValue));
    }

    /**
     * Replaces only the name of slot nIndex, leaving its value; the slot must already exist, which
     * InitOprInfo arranges.
     */
    void SetMName(String strVal,int nIndex)
    {
        OPRINFO oprInfo = m_vOprInfo.GetNew(nIndex);            // FOR MNAME
        oprInfo.MName = new String(strVal);
    }

    /**
     * Replaces only the value of slot nIndex, leaving its name as set before.
     */
    void SetMValue(String strVal,int nIndex)
    {
        OPRINFO oprInfo = m_vOprInfo.GetNew(nIndex);            // FOR MVALUE
        oprInfo.MValue = new String(strVal);
    }


    /**
     * Replaces both fields of slot nIndex in one call.
     */
    void SetMNameValue(String a_strName, String a_strVal,int nIndex)
    {
        OPRINFO oprInfo = m_vOprInfo.GetNew(nIndex);
        oprInfo.MName    = new String(a_strName);
        oprInfo.MValue    = new String(a_strVal);
    }

    /**
     * Flips nParity once for each set bit among the lowest nBit bits of usOpValue and returns it.
     * Starting from 0, the result is 1 when the count of set bits is odd. Example: 0x07 over 8
     * bits from 0 gives 1, and from 1 gives 0. A negative byte sign-extends, but only the low nBit
     * bits are tested, so with nBit 8 the sign has no effect.
     */
    int IsEvenParity(int usOpValue, int nBit, int nParity)
    {
        int nFlag = nParity;
        int nMask = 0x1;
        for(int nIdx=1; nIdx <= nBit; nIdx++)
        {
            if((usOpValue&nMask)!=0)
            {
                if(nFlag==0 ) nFlag=1;
                else    nFlag=0;
            }
            nMask <<= 1;
        }
        return(nFlag);
    }

    /**
     * For each of the first nCnt words it counts the set bits across B3, B2 and B1 by chaining
     * IsEvenParity, and sets bit 7 of B1 when the count is odd. Example: B1 0x7c (5 bits), B2 0x00
     * and B3 0x03 (2 bits) total 7, so B1 becomes 0xfc. With B3 0x01 the total is 6 and B1 stays
     * 0x7c.
     */
    void    CheckOddParity(ArrayList<INSTWORD> a_instWord,int nCnt)
    {
        INSTWORD    instWrd;
        int            nParity, iIdx=0;

        while(nCnt!=0)
        {
            nCnt--;
            instWrd=a_instWord.get(iIdx);
            nParity=IsEvenParity(instWrd.B3,8,0);
            nParity=IsEvenParity(instWrd.B2,8,nParity);

            if(IsEvenParity(instWrd.B1,8,nParity)==1) instWrd.B1=(byte)(instWrd.B1|0x80);

            // Moves to the next word only while one exists; callers in this class pass a single
            // word with nCnt 1.
            if((iIdx+1)< a_instWord.size())
            {
                instWrd = a_instWord.get(++iIdx);
            }
        }
    }

    /**
     * Decodes one instruction's words into operand slots. It looks up the table index, sets
     * InstMnemo from the table, then fills m_vOprInfo according to the entry's category, either
     * inline or through a Decode helper. nRev[0] receives the number of words or slots
     * MnemoBuilder should use, defaulting to 1. The method returns 0, or -1 when no table entry
     * matches. For constants flagged with B1 bit 7 it reads the real value from pKCode and writes
     * an inline copy into pScode at the instruction's byte offset nSCodeIdx.
     */
    int OperandMapper(int nSCodeIdx,ArrayList<INSTWORD> a_instWord, byte[] pScode, int nSCodeLen, byte[] pKCode, int nKCodeLen,int[] nRev)
    {
        int iCurrentIndx=0;
        int        usValue;
        int        iNewCode;
        String        str;

        String MName=null, MValue=null;

        // The index must be known before the slots are touched, because index 0x115 needs three
        // fresh slots for the case 0x0009 branch.
        m_nInstIdx = GetInstructionIdx(a_instWord);

        if(m_nInstIdx == 0x115)
        {
            m_vOprInfo.ensureCapacity(3);
            InitOprInfo(3);
        }

        INSTWORD instWord=a_instWord.get(iCurrentIndx);

        // GetInstructionIdx returns 383 when nothing matched, which fails this range test and
        // gives -1.
        if(  (m_nInstIdx >=0) && (m_nInstIdx <383) )
        {
            INSTINFO instInfo = m_pLadData.pInstInfo[m_nInstIdx];
            InstMnemo=instInfo.m_strPnemK;

            nRev[0]=1;
            StringBuilder MNameBuf = new StringBuilder();
            StringBuilder MValueBuf = new StringBuilder();

            // Word k of the instruction sits at bytes nSCodeIdx+3k to +3k+2 of pScode, which is
            // why the K-code replacements below write to offsets 0, 3, 6 or 9.
            switch((int)instInfo.m_byCateg)
            {
                // Deliberate fall-through. Category 2 reads its operand from the second word and
                // uses 2 words. Category 3 reads the header but also uses 2 words. Category 1
                // reads the header and uses 1 word. All three store a memory operand in slot 0.
                case 0x0002:
                    iCurrentIndx++;
                    instWord=a_instWord.get(iCurrentIndx);
                case 0x0003:
                    nRev[0]=2;
                case 0x0001:
                    CreateOperand(instWord,MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(),MValueBuf.toString(),0);
                    break;

                case 0x0004:
                case 0x0005:
                case 0x0006:
                case 0x0015:
                {
                    nRev[0]=2;
                    iCurrentIndx++;
                    INSTWORD instWord1=a_instWord.get(iCurrentIndx);
                    boolean bAddOprInfo=true;
                    // A second word of type 0x7b is a memory operand; any other type is a constant
                    // whose display depends on the category.
                    if(((instWord1.B1) & 0x7f) == (0x7b))
                    {
                        CreateOperand(instWord1,MNameBuf,MValueBuf);
                        MName = MNameBuf.toString();
                        MValue = MValueBuf.toString();
                    }
                    else
                    {
                        iNewCode = ((GetINT(instWord1.B2) << 8) + GetINT(instWord1.B3) );
                        // K-code rule used throughout this method. With pKCode present, B1 bit 7
                        // set and index+1 inside nKCodeLen, the 16-bit field indexes pKCode. The
                        // two bytes found there become the value. A new word of type 0x7c (124)
                        // carrying them gets its parity set and is written over the instruction's
                        // word in pScode.
                        if(pKCode!=null)
                        {
                            if((instWord1.B1&0x80)!=0 &&(iNewCode+1)< nKCodeLen)
                            {
                                ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                                INSTWORD instWrd=new INSTWORD();
                                stInstWrd.add(instWrd);
                                instWrd.B1 = (byte) 124;
                                instWrd.B2 = pKCode[iNewCode];
                                instWrd.B3 = pKCode[iNewCode + 1];
                                CheckOddParity(stInstWrd,1);

                                pScode[nSCodeIdx+3] = instWrd.B1;
                                pScode[nSCodeIdx+4] = instWrd.B2;
                                pScode[nSCodeIdx+5] = instWrd.B3;

                                // The low byte is masked here, so bytes 0x12 and 0x34 give 0x1234.
                                iNewCode = ((int)pKCode[iNewCode] << 8)     |((int)pKCode[iNewCode+1] & 0xff);
                            }
                        }
                        // Categories 4 and 0x15 show the constant as hex K, 5 as octal O and 6 as
                        // decimal K.
                        if(instInfo.m_byCateg != 0x04 && instInfo.m_byCateg != 0x15)
                        {
                            if(instInfo.m_byCateg == 0x05)
                            {
                                MName = "O";
                                MValue = String.format("%o",iNewCode);
                            }
                            else if(instInfo.m_byCateg == 0x06)
                            {
                                MName = "K";
                                MValue = String.format("%d",iNewCode);
                            }
                            else
                            {
                                bAddOprInfo=false;
                            }
                        }
                        else
                        {
                            MName = "K";
                            MValue = String.format("%X",iNewCode);
                        }
                    }
                    // Slot 0 is written only when a name and value were produced above.
                    if(bAddOprInfo) SetMNameValue(MName, MValue, 0);
                    break;
                }

                case 0x0007:
                case 0x0008:
                {
                    // Category 8 uses 3 words holding a 32-bit float. Word 1 is the low half and
                    // word 2 the high half, each possibly taken from pKCode. Slot 0 is named F.
                    // Example: low 0x0000 and high 0x3fc0 give bits 0x3fc00000, which is 1.5 and
                    // prints as 1.50000 with %g.
                    if(instInfo.m_byCateg == 0x08)
                    {
                        nRev[0]=3;
                        iCurrentIndx++;
                        INSTWORD instWord1=a_instWord.get(iCurrentIndx);
                        iNewCode = ((GetINT(instWord1.B2))<< 8)  + GetINT(instWord1.B3);
                        SetMName("F",0);

                        if(pKCode!=null)
                        {
                            if((instWord1.B1&0x80)!=0 &&(iNewCode+1)< nKCodeLen)
                            {
                                ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                                INSTWORD instWrd=new INSTWORD();
                                stInstWrd.add(instWrd);
                                instWrd.B1 = (byte) 124;
                                instWrd.B2 = pKCode[iNewCode];
                                instWrd.B3 = pKCode[iNewCode + 1];
                                CheckOddParity(stInstWrd,1);

                                pScode[nSCodeIdx+3] = instWrd.B1;
                                pScode[nSCodeIdx+4] = instWrd.B2;
                                pScode[nSCodeIdx+5] = instWrd.B3;
                                iNewCode = ((int)pKCode[iNewCode] << 8)     |(int)pKCode[iNewCode+1];
                            }
                        }

                        iCurrentIndx++;
                        instWord = a_instWord.get(iCurrentIndx);
                        long ulDataValue = ((GetINT(instWord.B2))<< 8)  + GetINT(instWord.B3);

                        if(pKCode!=null)
                        {
                            if((instWord.B1&0x80)!=0 &&(ulDataValue+1)< nKCodeLen)
                            {
                                ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                                INSTWORD instWrd=new INSTWORD();
                                stInstWrd.add(instWrd);
                                instWrd.B1 = (byte) 124;
                                instWrd.B2 = pKCode[(int)ulDataValue];
                                instWrd.B3 = pKCode[(int)ulDataValue + 1];
                                CheckOddParity(stInstWrd,1);

                                pScode[nSCodeIdx+6] = instWrd.B1;
                                pScode[nSCodeIdx+7] = instWrd.B2;
                                pScode[nSCodeIdx+8] = instWrd.B3;
                                ulDataValue = ((int)pKCode[(int)ulDataValue] << 8)     |(int)pKCode[(int)ulDataValue+1];
                            }
                        }

                        // combine the two words into the bit pattern of a float
                        if(ulDataValue == 0)
                        {
                            ulDataValue = iNewCode;
                        }
                        else
                        {
                            // The high half is shifted into the upper 16 bits before the cast to
                            // int reinterprets the pattern as a float.
                            ulDataValue = (ulDataValue << 16) + iNewCode;
                        }
                        float fValue = Float.intBitsToFloat((int)ulDataValue);
                        String strDevice;
                        if(!(fValue >= REAL_CUST_MAX) && !(fValue <= REAL_CUST_MIN))
                        {
                            strDevice = String.format("%g",fValue);
                        }
                        else
                        {
                            strDevice = String.format("%G",fValue);
                        }
                        SetMValue(strDevice,0);
                        break;
                    }

                    // Category 7 uses 2 words holding a 32-bit hex constant: the header is the low
                    // half and the next word the high half. Slot 0 is K and its value is the
                    // joined hex text.
                    nRev[0]=2;
                    SetMName("K",0);

                    iNewCode = ((GetINT(instWord.B2))<< 8)  + GetINT(instWord.B3);

                    if(pKCode!=null)
                    {
                        if((instWord.B1&0x80)!=0  &&  (iNewCode+1)< nKCodeLen)
                        {
                            ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                            INSTWORD instWrd=new INSTWORD();
                            stInstWrd.add(instWrd);
                            instWrd.B1 = (byte) 124;
                            instWrd.B2 = pKCode[iNewCode];
                            instWrd.B3 = pKCode[iNewCode + 1];
                            CheckOddParity(stInstWrd,1);

                            pScode[nSCodeIdx+0] = instWrd.B1;
                            pScode[nSCodeIdx+1] = instWrd.B2;
                            pScode[nSCodeIdx+2] = instWrd.B3;

                            iNewCode = ((int)pKCode[iNewCode] << 8)     |(int)pKCode[iNewCode+1];
                        }
                    }

                    // The low half is formatted first so its digit count can drive the padding
                    // below.
                    str = String.format("%X",iNewCode);

                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);
                    iNewCode = ((GetINT(instWord.B2))<< 8)  + GetINT(instWord.B3);

                    if(pKCode!=null)
                    {
                        if((instWord.B1&0x80)!=0  &&  (iNewCode+1)< nKCodeLen)
                        {
                            ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                            INSTWORD instWrd=new INSTWORD();
                            stInstWrd.add(instWrd);
                            instWrd.B1 = (byte) 124;
                            instWrd.B2 = pKCode[iNewCode];
                            instWrd.B3 = pKCode[iNewCode + 1];
                            CheckOddParity(stInstWrd,1);

                            pScode[nSCodeIdx+3] = instWrd.B1;
                            pScode[nSCodeIdx+4] = instWrd.B2;
                            pScode[nSCodeIdx+5] = instWrd.B3;

                            iNewCode = ((int)pKCode[iNewCode] << 8)     |(int)pKCode[iNewCode+1];
                        }
                    }

                    // A high half of 0 shows the low half alone, with no padding.
                    if(iNewCode==0)
                    {
                        SetMValue(str,0);
                        break;
                    }

                    // pad the low word to four hex digits behind the high word
                    String strTemp=String.format("%X",iNewCode);
                    // Pads with zeros so the low half fills four hex digits after the high half.
                    // Example: low 0x5 and high 0x12 give "12" + "000" + "5" = 120005, that is
                    // 0x120005.
                    for(int idx=str.length();idx<4;idx++)
                    {
                        strTemp=strTemp+"0";
                    }
                    strTemp+=str;
                    SetMValue(strTemp,0);
                    break;
                }

                case 0x0009:
                    // Category 9 at table index 0x115 decodes the header's B3 into slots 0-2 with
                    // the common bit-4 pattern. Other indexes show B3 as one decimal K value.
                    if ( m_nInstIdx == 0x115)
                    {
                        SetMName("K",0);
                        SetMName("K",1);
                        SetMName("K",2);
                        if ( ( (GetINT(instWord.B3) )>> 4 &    0x1) == 0)
                        {
                            SetMValue(String.format("%d",  ((GetINT(instWord.B3))>> 4 &    0x1) ), 0);
                            SetMValue(String.format("%d", 0), 1);
                            SetMValue(String.format("%d", (instWord.B3 &    0xf) ), 2);
                        }
                        else
                        {
                            SetMValue(String.format("%d",  ((GetINT(instWord.B3))>> 4 &    0x1) ), 0);
                            SetMValue(String.format("%d", ( (instWord.B3 &    0xf)>> 1) ), 1);
                            SetMValue(String.format("%d", 2), 2);
                        }

                    }
                    else
                    {
                        MName = "K";
                        // Here B3 itself indexes a single pKCode byte, which replaces the header's
                        // third byte in pScode and becomes the shown value.
                        if(pKCode!=null && (instWord.B1&0x80)!=0 &&( GetINT(instWord.B3) < nKCodeLen) )
                        {
                            pScode[nSCodeIdx+2] = pKCode[GetINT(instWord.B3)];
                            MValue =String.format ("%d", (int)pKCode[GetINT(instWord.B3)]);
                        }
                        else
                        {
                            MValue =String.format("%d" ,GetINT(instWord.B3));
                        }
                        SetMNameValue(MName, MValue,0);
                    }
                    break;

                // Category 0x0a shows the header's 16-bit field as a hex K constant, possibly
                // taken from pKCode.
                case 0x000a:
                    MName = "K";

                    iNewCode = ((GetINT(instWord.B2))<< 8) +  GetINT(instWord.B3);
                    if(pKCode!=null)
                    {
                        if( (instWord.B1 & 0x80) != 0 && (iNewCode+1)< nKCodeLen)
                        {
                            ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                            INSTWORD instWrd=new INSTWORD();
                            stInstWrd.add(instWrd);
                            instWrd.B1 = (byte) 124;
                            instWrd.B2 = pKCode[iNewCode];
                            instWrd.B3 = pKCode[iNewCode + 1];
                            CheckOddParity(stInstWrd,1);

                            pScode[nSCodeIdx+3] = instWrd.B1;
                            pScode[nSCodeIdx+4] = instWrd.B2;
                            pScode[nSCodeIdx+5] = instWrd.B3;

                            iNewCode = ((int)pKCode[iNewCode] << 8)     |(int)pKCode[iNewCode+1];
                        }
                    }

                    MValue =  String.format("%X",iNewCode);
                    SetMNameValue(MName, MValue, 0);
                    break;

                // Category 0x0b shows the header's field in octal with name O. Its pKCode
                // replacement keeps type 0x6a instead of 0x7c and is written over the header
                // itself.
                case 0x000b:
                    MName = "O";
                    iNewCode = ((GetINT(instWord.B2))<< 8)  + GetINT(instWord.B3);
                    if(pKCode!=null)
                    {
                        if((instWord.B1&0x80)!=0 &&(iNewCode+1)< nKCodeLen)
                        {
                            ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                            INSTWORD instWrd=new INSTWORD();
                            stInstWrd.add(instWrd);
                            instWrd.B1 = (byte) 0x6a;
                            instWrd.B2 = pKCode[iNewCode];
                            instWrd.B3 = pKCode[iNewCode + 1];
                            CheckOddParity(stInstWrd,1);

                            pScode[nSCodeIdx+0] = instWrd.B1;
                            pScode[nSCodeIdx+1] = instWrd.B2;
                            pScode[nSCodeIdx+2] = instWrd.B3;

                            iNewCode = ((int)pKCode[iNewCode] << 8)     |(int)pKCode[iNewCode+1];
                        }
                    }

                    MValue = String.format("%o",iNewCode);
                    SetMNameValue(MName,MValue,0);
                    break;

                // Category 0x0c uses 2 words, and the second word's type picks the display. 0x7a
                // shows hex X. 0x7b shows a memory operand in octal. 0x7c shows decimal L. Any
                // other type leaves slot 0 unset.
                case 0x000c:
                {
                    nRev[0]=2;
                    iCurrentIndx++;
                    instWord=a_instWord.get(iCurrentIndx);
                    iNewCode=((GetINT(instWord.B2)<<8)+GetINT(instWord.B3));
                    boolean bAddOprInfo=true;

                    switch((instWord.B1)&0x7f)
                    {
                        case 0x7a:
                            MName="X";MValue=String.format("%X",iNewCode);
                            break;
                        case 0x7b:
                            usValue=GetMemType(iNewCode, MNameBuf);
                            MName=MNameBuf.toString();MValue=String.format("%o",usValue);
                            break;
                        case 0x7c:
                            MName = "L";
                            MValue = String.format("%d",iNewCode);
                            break;

                        default:    bAddOprInfo=false;  break;
                    }
                    if(bAddOprInfo) SetMNameValue(MName, MValue, 0);
                    break;
                }

                // Category 0x0d gives a start operand from the header in slot 0 and an end address
                // in slot 1 named M. The end comes from the second word added to the start
                // address.
                case 0x000d:
                    nRev[0]=2;
                    iNewCode=((GetINT(instWord.B2)<<8)+GetINT(instWord.B3));
                    usValue=GetMemType(iNewCode, MNameBuf);
                    MValue =  String.format("%o", usValue);
                    SetMNameValue(MNameBuf.toString(), MValue, 0);

                    iCurrentIndx++;
                    instWord     = a_instWord.get(iCurrentIndx);
                    iNewCode    = ((GetINT(instWord.B2) << 8) + GetINT(instWord.B3) );

                    MName = "M";
                    // With bit 15 clear the end is start + (n+1)*8-1, otherwise start + n*8+1.
                    // Example: start 8 (octal 10) and n = 3 give 8+31 = 39, shown as M47.
                    usValue+=((iNewCode&0x8000)!=0)?(iNewCode*8+1):((iNewCode+1)*8-1);
                    MValue =  String.format("%o", usValue);
                    SetMNameValue(MName,MValue,        1);
                    break;

                // Category 0x0e shows a bit address as word.bit: the second word gives the word
                // address in octal and the header's B3 the bit number in decimal, possibly from
                // one pKCode byte.
                case 0x000e:
                {
                    nRev[0]=2;
                    String KValue;
                    if(pKCode!=null && ( (instWord.B1 & 0x80 ) !=0)  && GetINT(instWord.B3) < nKCodeLen)
                    {
                        pScode[nSCodeIdx+2] = pKCode[GetINT(instWord.B3)];
                        KValue =String.format("%d",(int)pKCode[GetINT(instWord.B3)]);
                    }
                    else
                        KValue =    String.format("%d",GetINT(instWord.B3));

                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);
                    iNewCode     = ((GetINT(instWord.B2) << 8) + GetINT(instWord.B3) );

                    // Bit 15 selects the PB prefix with a 14-bit address, otherwise B. Example:
                    // 0x000a with bit 7 gives B12.7, and 0x800a gives PB12.7.
                    if( (iNewCode&0x8000) == 0x8000 )
                    {
                        iNewCode &= 0x3fff;
                        SetMName("PB",0);
                    }
                    else
                    {
                        SetMName("B",0);
                    }
                    SetMValue(String.format("%o",iNewCode)+"."+KValue, 0);
                    break;
                }

                // Category 0x0f has a memory operand from the header in slot 0. A second word of
                // type 0x7b is a memory operand in slot 1, for 2 words. Anything else is a 32-bit
                // hex constant over words 1 and 2, for 3 words, joined as in category 7.
                case 0x000f:
                {
                    CreateOperand(instWord,MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(),MValueBuf.toString(),0);

                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);
                    if((((instWord.B1) & 0x7f) == (0x7b)))
                    {
                        nRev[0]=2;
                        CreateOperand(instWord,MNameBuf,MValueBuf);
                        SetMNameValue(MNameBuf.toString(),MValueBuf.toString(),1);
                    }
                    else
                    {
                        nRev[0]=3;
                        SetMName("K",1);
                        iNewCode        = ((GetINT(instWord.B2) << 8) + GetINT(instWord.B3) );

                        if(pKCode!=null)
                        {
                            if((instWord.B1&0x80)!=0 &&(iNewCode+1)< nKCodeLen)
                            {
                                ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                                INSTWORD instWrd=new INSTWORD();
                                stInstWrd.add(instWrd);
                                instWrd.B1 = (byte) 124;
                                instWrd.B2 = pKCode[iNewCode];
                                instWrd.B3 = pKCode[iNewCode + 1];
                                CheckOddParity(stInstWrd,1);

                                pScode[nSCodeIdx+3] = instWrd.B1;
                                pScode[nSCodeIdx+4] = instWrd.B2;
                                pScode[nSCodeIdx+5] = instWrd.B3;

                                iNewCode = ((int)pKCode[iNewCode] << 8)   |(int)pKCode[iNewCode+1];
                            }
                        }
                        str = String.format("%X",iNewCode);

                        iCurrentIndx++;
                        instWord = a_instWord.get(iCurrentIndx);

                        iNewCode = ((GetINT(instWord.B2) << 8) + GetINT(instWord.B3) );
                        if(pKCode!=null)
                        {
                            if((instWord.B1&0x80)!=0 &&(iNewCode+1)< nKCodeLen)
                            {
                                ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                                INSTWORD instWrd=new INSTWORD();
                                stInstWrd.add(instWrd);
                                instWrd.B1 = (byte) 124;
                                instWrd.B2 = pKCode[iNewCode];
                                instWrd.B3 = pKCode[iNewCode + 1];
                                CheckOddParity(stInstWrd,1);

                                pScode[nSCodeIdx+6] = instWrd.B1;
                                pScode[nSCodeIdx+7] = instWrd.B2;
                                pScode[nSCodeIdx+8] = instWrd.B3;

                                iNewCode = ((int)pKCode[iNewCode] << 8)     |(int)pKCode[iNewCode+1];
                            }
                        }

                        if(iNewCode==0)
                        {
                            SetMValue(str,1);
                            break;
                        }
                        // Same zero padding as category 7: the low half always takes four hex
                        // digits after the high half.
                        String strTemp=String.format("%X",iNewCode);
                        for(int idx=str.length();idx<4;idx++)
                        {
                            strTemp=strTemp+"0";
                        }
                        strTemp+=str;
                        SetMValue(strTemp,1);

                    }
                }
                break;

                // Category 0x10 has a memory operand from the header in slot 0. Slot 1 is the
                // second word as a memory operand (type 0x7b) or a hex K constant that may come
                // from pKCode.
                case 0x0010:
                    nRev[0]=2;
                    CreateOperand(instWord,MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(),MValueBuf.toString(), 0);
                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);

                    if(((instWord.B1) & 0x7f) == (0x7b))
                    {
                        CreateOperand(instWord,MNameBuf,MValueBuf);
                        MName = MNameBuf.toString();
                        MValue = MValueBuf.toString();
                    }
                    else
                    {
                        MName = "K";
                        iNewCode = ((GetINT(instWord.B2) << 8) + GetINT(instWord.B3) );
                        if(pKCode!=null)
                        {
                            if((instWord.B1&0x80)!=0 &&(iNewCode+1)< nKCodeLen)
                            {
                                ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                                INSTWORD instWrd=new INSTWORD();
                                stInstWrd.add(instWrd);
                                instWrd.B1 = (byte) 124;
                                instWrd.B2 = pKCode[iNewCode];
                                instWrd.B3 = pKCode[iNewCode + 1];
                                CheckOddParity(stInstWrd,1);

                                pScode[nSCodeIdx+3] = instWrd.B1;
                                pScode[nSCodeIdx+4] = instWrd.B2;
                                pScode[nSCodeIdx+5] = instWrd.B3;

                                iNewCode = ((int)pKCode[iNewCode] << 8)  |(int)pKCode[iNewCode+1];
                            }
                        }
                        MValue = String.format("%X",iNewCode);
                    }
                    SetMNameValue(MName, MValue, 1);
                    break;

                // Category 0x11 stores two characters per word as slot values 0 to m_nInstCnt-1,
                // and every word of the instruction counts.
                case 0x0011:
                    nRev[0]=m_nInstCnt;

                    for(int nTmp=0;nTmp < m_nInstCnt;nTmp++)
                    {
                        char[] MValueTemp=new char[2];
                        iNewCode = ((GetINT(instWord.B2) << 8) + GetINT(instWord.B3) );
                        if(pKCode!=null)
                        {
                            if((instWord.B1&0x80)!=0 && (iNewCode+1) < nKCodeLen)
                            {
                                ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                                INSTWORD instWrd=new INSTWORD();
                                stInstWrd.add(instWrd);
                                instWrd.B1 = (byte) 124;
                                instWrd.B2 = pKCode[iNewCode];
                                instWrd.B3 = pKCode[iNewCode + 1];
                                CheckOddParity(stInstWrd,1);

                                // With a pKCode entry the characters come from the looked-up
                                // bytes; pScode is not rewritten in this category.
                                MValueTemp[0] =(char)instWrd.B2;
                                MValueTemp[1] =(char)instWrd.B3;
                            }
                            else
                            {
                                MValueTemp[0] =(char)instWord.B2;
                                MValueTemp[1] =(char)instWord.B3;
                            }
                        }
                        else
                        {
                            MValueTemp[0] =(char)instWord.B2;
                            MValueTemp[1] =(char)instWord.B3;
                        }
                        SetMValue(new String(MValueTemp),nTmp);


                        // The next word is read only while one exists, so a short list repeats the
                        // last word's characters in the remaining slots.
                        iCurrentIndx++;
                        if(iCurrentIndx < a_instWord.size())
                            instWord = a_instWord.get(iCurrentIndx);
                    }
                    break;

                // Category 0x12 shows the header's B3 in octal with name O.
                case 0x0012:
                    MName = "O";
                    MValue = String.format("%o",GetINT(instWord.B3));
                    SetMNameValue(MName, MValue, 0);
                    break;

                // Category 0x13 has a memory operand from the header in slot 0. A second word of
                // type 0x7b adds slot 1 and makes the instruction 2 words; otherwise it stays 1
                // word.
                case 0x0013:
                    CreateOperand(instWord,MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(),MValueBuf.toString(), 0);

                    iCurrentIndx++;
                    if(iCurrentIndx < a_instWord.size())
                    {
                        instWord = a_instWord.get(iCurrentIndx);
                        if(((instWord.B1) & 0x7f) == (0x7b))
                        {
                            nRev[0]=2;
                            CreateOperand(instWord,MNameBuf,MValueBuf);
                            SetMNameValue(MNameBuf.toString(),MValueBuf.toString(), 1);
                        }
                    }//if
                    break;

                // Category 0x14 (InstMnemo PRINT) rebuilds m_nInstCnt+2 slots and uses all
                // m_nInstCnt words. The second word's B3 drives slots 0-2 with the common bit-4
                // pattern. Each remaining word adds a two-character slot name from slot 3 on.
                case 0x0014:
                {
                    nRev[0]= m_nInstCnt;

                    // Clearing here drops the slots MnemoBuilder created so the larger set can be
                    // built fresh.
                    m_vOprInfo.clear();
                    m_vOprInfo.ensureCapacity(    m_nInstCnt + 2);
                    InitOprInfo(m_nInstCnt + 2);

                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);

                    InstMnemo =  "PRINT";
                    SetMName("K",    0);
                    SetMName("K",    1);
                    SetMName("K",    2);

                    int nCPUPortValue     = GetINT(instWord.B3);
                    iNewCode = ((GetINT(instWord.B2) << 8) + GetINT(instWord.B3) );
                    if(pKCode!=null)
                    {
                        if((instWord.B1&0x80)!=0 &&(iNewCode+1)< pKCode.length)
                        {
                            // The K-code replacement here is a single byte at the second word's
                            // third byte, the port byte, indexed by B3.
                            pScode[nSCodeIdx+5] = pKCode[nCPUPortValue];
                            nCPUPortValue = pKCode[nCPUPortValue];
                        }
                    }

                    if(((nCPUPortValue)>> 4 & 0x1) == 0)
                    {
                        SetMValue(String.format("%d", (nCPUPortValue)>> 4 & 0x1),0);
                        SetMValue(String.format("%d", 0),1);
                        SetMValue(String.format("%d", (nCPUPortValue & 0xf) ),2);
                    }
                    else
                    {
                        SetMValue(String.format("%d",   (nCPUPortValue)>> 4 & 0x1 ),0);
                        SetMValue(String.format("%d",   ((nCPUPortValue & 0xf)>> 1) ),1);
                        SetMValue(String.format("%d", 2 ),2);
                    }

                    // Stops at slot m_nInstCnt or when the words run out, whichever comes first.
                    for(int nIdx=3; nIdx < (m_nInstCnt+1)   && (iCurrentIndx+1)<a_instWord.size() ;nIdx++)
                    {
                        iCurrentIndx++;
                        instWord = a_instWord.get(iCurrentIndx);

                        char[] MNameTemp={ (char)instWord.B2, (char)instWord.B3 };
                        SetMName(new String(MNameTemp),nIdx);
                    }
                    break;
                }

                // Category 0x17 uses 4 words. Words 1 and 2 are memory operands in slots 0 and 1,
                // and word 3 is a memory operand or decimal K constant in slot 2. Its pKCode copy
                // goes to bytes 9-11, the fourth word.
                case 0x0017:
                    nRev[0]=4;
                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);
                    CreateOperand(instWord,MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(),MValueBuf.toString(), 0);

                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);
                    CreateOperand(instWord,MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(),MValueBuf.toString(), 1);

                    iCurrentIndx++;
                    instWord    = a_instWord.get(iCurrentIndx);
                    if( ((instWord.B1) & 0x7f) == (0x7b) )
                    {
                        CreateOperand(instWord,MNameBuf,MValueBuf);
                        MName = MNameBuf.toString();
                        MValue = MValueBuf.toString();
                    }
                    else {
                        MName = "K";
                        iNewCode    = ((GetINT(instWord.B2) << 8) + GetINT(instWord.B3) );
                        if(pKCode!=null)
                        {
                            if( ((instWord.B1) & 0x80) != 0 &&(iNewCode+1)< nKCodeLen)
                            {
                                ArrayList<INSTWORD> stInstWrd = new ArrayList<INSTWORD>();
                                INSTWORD instWrd=new INSTWORD();
                                stInstWrd.add(instWrd);
                                instWrd.B1 = (byte) 124;
                                instWrd.B2 = pKCode[iNewCode];
                                instWrd.B3 = pKCode[iNewCode + 1];

                                CheckOddParity(stInstWrd, 1);
                                pScode[nSCodeIdx + 9] = instWrd.B1;
                                pScode[nSCodeIdx + 10] = instWrd.B2;
                                pScode[nSCodeIdx + 11] = instWrd.B3;

                                iNewCode = ((int) pKCode[iNewCode] << 8)     | (int) pKCode[iNewCode + 1];
                            }
                        }
                        MValue = ""+iNewCode;
                    }
                    SetMNameValue(MName, MValue, 2);
                    break;

                // Categories 0x18 to 0x1f and 0x22 to 0x26 hand decoding to their Decode helper.
                // They report the whole instruction, m_nInstCnt words, to MnemoBuilder.
                case 0x0018:
                    m_vOprInfo.ensureCapacity(10);
                    // These helpers write slots past MnemoBuilder's m_nInstCnt slots, so enough
                    // fresh slots are created first: 10 here, 7 for AEX, 12 and 14 for the two AIN
                    // forms.
                    InitOprInfo(10);
                    nRev[0] = m_nInstCnt;
                    InstMnemo =  "PRINTV";
                    DecodePRINTV(a_instWord);
                    break;

                case 0x0019:
                case 0x001A:
                    m_vOprInfo.ensureCapacity(10);
                    InitOprInfo(10);
                    nRev[0] = m_nInstCnt;
                    if(instInfo.m_byCateg == 0x19)
                    {
                        InstMnemo =  "MRX";
                    }
                    else
                    {
                        InstMnemo =  "MWX";
                    }
                    DecodeMRWX(a_instWord,(int)instInfo.m_byCateg);
                    break;

                case 0x001B:
                    m_vOprInfo.ensureCapacity(7);
                    InitOprInfo(7);
                    nRev[0] =  m_nInstCnt;
                    InstMnemo =  "AEX";
                    DecodeAEX(a_instWord);
                    break;

                case 0x001C:
                    nRev[0] =  m_nInstCnt;
                    InstMnemo =  "AFIND";
                    DecodeAFIND(a_instWord);
                    break;

                case 0x001D:
                    nRev[0] = m_nInstCnt;
                    InstMnemo =  "VPRINT";
                    DecodeVPRINT(a_instWord);
                    break;

                case 0x001E:
                    m_vOprInfo.ensureCapacity(12);
                    InitOprInfo(12);
                    nRev[0] = m_nInstCnt;
                    InstMnemo =  "AIN";
                    DecodeAINFix(a_instWord);
                    break;

                case 0x001F:
                    m_vOprInfo.ensureCapacity(14);
                    InitOprInfo(14);
                    nRev[0] = m_nInstCnt;
                    InstMnemo =  "AIN";
                    DecodeAINVar(a_instWord);
                    break;

                // Category 0x20 (LCD) names slot 0 with the header's B3 as a K number.
                // Two-character text then fills slot names 1 to m_nInstCnt-2. Word 1 is fetched
                // but overwritten, so text starts at word 2.
                case 0x0020:
                    nRev[0] = m_nInstCnt;
                    InstMnemo =  "LCD";
                    str =    String.format("K%d",instWord.B3);
                    SetMName(str, 0);

                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);
                    for(int nIdx=1;nIdx<m_nInstCnt-1;nIdx++)
                    {
                        iCurrentIndx++;
                        if(iCurrentIndx >= a_instWord.size()) {break;}
                        instWord = a_instWord.get(iCurrentIndx);
                        char[] MNameTemp={ (char)instWord.B2, (char)instWord.B3 };
                        SetMName(new String(MNameTemp),nIdx);
                    }
                    break;

                // Category 0x21 (LCDV): the header's B3 is the format number in slot 0, word 1 is
                // a memory operand in slot 1, and word 2 is a hex K constant (type 0x7c) or memory
                // operand in slot 2.
                case 0x0021:
                    nRev[0] = m_nInstCnt;
                    InstMnemo =  "LCDV";
                    str = String.format("K%d", GetINT(instWord.B3));  //Format Number
                    SetMName(str,0);

                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);

                    CreateOperand(instWord,MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(),MValueBuf.toString(), 1);

                    iCurrentIndx++;
                    instWord     = a_instWord.get(iCurrentIndx);
                    if(((instWord.B1)&0x7f) == (0x7c))
                    {
                        MName = "K";
                        iNewCode         = (GetINT(instWord.B2)<<8)  + GetINT(instWord.B3);
                        MValue = String.format("%X",iNewCode);
                    }
                    else
                    {
                        CreateOperand(instWord,MNameBuf,MValueBuf);
                        MName =  MNameBuf.toString();
                        MValue = MValueBuf.toString();
                    }
                    SetMNameValue(MName, MValue, 2);
                    break;

                case 0x0022:
                    nRev[0] =  m_nInstCnt;
                    InstMnemo = "DRUM";
                    DecodeDRUM(a_instWord);
                    break;

                case 0x0023:
                    nRev[0] =  m_nInstCnt;
                    InstMnemo =  "EDRUM";
                    DecodeEDRUM(a_instWord);
                    break;

                case 0x0024:
                    nRev[0] =  m_nInstCnt;
                    InstMnemo =  "MDRMD";
                    DecodeMDRMD(a_instWord);
                    break;

                case 0x0025:
                    nRev[0] =  m_nInstCnt;
                    InstMnemo =  "MDRMW";
                    DecodeMDRMW(a_instWord);
                    break;

                case 0x0026:
                    nRev[0] = m_nInstCnt;
                    InstMnemo =  "SWAPB";
                    DecodeSWAPB(nSCodeIdx,a_instWord, pScode, nSCodeLen,pKCode,nKCodeLen);
                    break;

                // Category 0x29 shows the second word as a hex K constant, taking it from pKCode
                // when flagged and writing its inline copy over that word.
                case 0x0029:
                    nRev[0] =  2;
                    iCurrentIndx++;
                    instWord = a_instWord.get(iCurrentIndx);

                    iNewCode = (GetINT(instWord.B2)<<8)+GetINT(instWord.B3);
                    if(pKCode!=null)
                    {
                        if((instWord.B1&0x80)!=0&&(iNewCode+1)< nKCodeLen)
                        {
                            INSTWORD stInstWrd=new INSTWORD();
                            stInstWrd.B1 = (byte) 124;
                            stInstWrd.B2 = pKCode[iNewCode];
                            stInstWrd.B3 = pKCode[iNewCode + 1];

                            ArrayList<INSTWORD> arrParityWrd = new ArrayList<INSTWORD>();
                            arrParityWrd.add(stInstWrd);
                            CheckOddParity(arrParityWrd,1);
                            pScode[nSCodeIdx+3] = stInstWrd.B1;
                            pScode[nSCodeIdx+4] = stInstWrd.B2;
                            pScode[nSCodeIdx+5] = stInstWrd.B3;
                            iNewCode = ((int)pKCode[iNewCode] << 8)     |(int)pKCode[iNewCode+1];
                        }
                    }

                    str = String.format("%X",iNewCode);
                    SetMNameValue("K",str, 0);
                    break;

                // Category 0x2a puts the header's B3 as a decimal K in slot 1 and the second
                // word's memory operand in slot 0.
                case 0x002A:
                    nRev[0] = 2;
                    SetMName("K",1);
                    SetMValue( ""+ GetINT(instWord.B3),1);
                    iCurrentIndx++;
                    instWord    = a_instWord.get(iCurrentIndx);
                    CreateOperand(instWord,MNameBuf,MValueBuf);
                    SetMNameValue(MNameBuf.toString(),MValueBuf.toString(), 0);
                    break;

                // From here on nRev is the number of operand slots MnemoBuilder should join, not
                // the word count. For table indexes from 0x117 up, MnemoBuilder later takes the
                // word count from m_nInstCnt instead.
                case 0x002b:
                    nRev[0] = 2;
                    DecodeIBOX200(a_instWord,2);
                    break;

                // Category 0x2c shows only word 2, as a decimal K in slot 1, and leaves slot 0
                // unset.
                case 0x002c:
                    nRev[0] = m_nInstCnt;
                    iCurrentIndx+=2;
                    MName = "K";
                    instWord = a_instWord.get(iCurrentIndx);
                    iNewCode = (GetINT(instWord.B2)<<8)+GetINT(instWord.B3);
                    MValue = String.format("%d",iNewCode);
                    SetMNameValue(MName, MValue, 1);
                    break;

                case 0x002d:
                case 0x002e:
                case 0x0030:
                    nRev[0] = 3;
                    DecodeIBOX300(a_instWord,3);
                    break;

                case 0x002f:
                    nRev[0] = 1;
                    DecodeIBOX300(a_instWord,1);
                    break;

                case 0x0031:
                    nRev[0] = 8;
                    DecodeIBOX400(a_instWord,8);
                    break;

                case 0x0032:
                case 0x0033:
                case 0x0036:
                case 0x0037:
                    nRev[0] = 5;
                    DecodeIBOX400(a_instWord,5);
                    break;

                case 0x0034:
                case 0x0035:
                    nRev[0] = 4;
                    DecodeIBOX400(a_instWord,4);
                    break;

                case 0x0038:
                case 0x0039:
                    nRev[0] = 9;
                    DecodeIBOX400(a_instWord,9);
                    break;

                case 0x003a:
                case 0x003b:
                case 0x003f:
                case 0x0040:
                case 0x0044:
                case 0x0045:
                case 0x0046:
                    nRev[0] = 3;
                    DecodeIBOX500(a_instWord,3);
                    break;

                // Categories 0x3c, 0x3d and 0x3e have no operands to decode.
                case 0x003c:
                    nRev[0] = 1;
                    m_vOprInfo.ensureCapacity(1);
                    break;

                case 0x003d:
                    nRev[0] = 1;
                    m_vOprInfo.ensureCapacity(1);
                    break;

                case 0x003e:
                    nRev[0] = 1;
                    m_vOprInfo.ensureCapacity(1);
                    break;

                case 0x0041:
                case 0x0042:
                case 0x0043:
                    nRev[0] = 2;
                    DecodeIBOX500(a_instWord,2);
                    break;

                case 0x0047:
                case 0x0049:
                case 0x004c:
                case 0x0050:
                case 0x0052:
                    nRev[0] = 8;
                    DecodeIBOX1000(a_instWord,8);
                    break;

                case 0x0048:
                case 0x0053:
                    nRev[0] = 5;
                    DecodeIBOX1000(a_instWord,5);
                    break;

                case 0x004a:
                case 0x004b:
                    nRev[0] = 10;
                    DecodeIBOX1000(a_instWord,10);
                    break;

                case 0x004d:
                    nRev[0] = 8;
                    DecodeIBOX1000(a_instWord,8);
                    break;

                case 0x004e:
                    nRev[0] = 6;
                    DecodeIBOX1000(a_instWord,6);
                    break;

                case 0x004f:
                    nRev[0] = 3;
                    DecodeIBOX1000(a_instWord,3);
                    break;

                case 0x0051:
                    nRev[0] = 9;
                    DecodeIBOX1000(a_instWord,9);
                    break;

                case 0x0054:
                case 0x0056:
                case 0x0058:
                case 0x005b:
                case 0x005d:
                case 0x005e:
                case 0x005f:
                case 0x0061:
                    nRev[0] = 5;
                    DecodeIBOX700(a_instWord,5);
                    break;

                case 0x0055:
                case 0x005c:
                case 0x0060:
                case 0x0064:
                case 0x0065:
                case 0x0066:
                case 0x0068:
                    nRev[0] = 6;
                    DecodeIBOX700(a_instWord,6);
                    break;

                // The operand and text count comes from DecodeECWRNAMRDES, and this value replaces
                // the 5 set on the line before.
                case 0x0057:
                case 0x0059:
                case 0x0063:
                case 0x0067:
                    nRev[0] = 5;
                    nRev[0] = DecodeECWRNAMRDES(a_instWord);
                    break;

                case 0x005a:
                case 0x0062:
                case 0x0069:
                case 0x006b:
                case 0x006c:
                    nRev[0] = 8;
                    DecodeIBOX700(a_instWord,8);
                    break;

                case 0x006a:
                    nRev[0] =  3;
                    DecodeIBOX700(a_instWord,3);
                    break;

                case 0x006d:
                case 0x006e:
                    {
                        nRev[0] = 4;
                        DecodeIBOX2100(a_instWord, 4);
                        break;
                    }

                case 0x006f:
                case 0x0070:
                    nRev[0] = 5;
                    DecodeIBOX2100(a_instWord, 5);
                    break;

                case 0x0071:
                case 0x0072:
                    nRev[0] = 2;
                    DecodeIBOX2100(a_instWord,2);
                    break;

                case 0x0073:
                    nRev[0] = 1;
                    DecodeIBOX2100(a_instWord,1);
                    break;

                case 0x0074:
                case 0x0077:
                case 0x0078:
                case 0x0079:
                    {
                        nRev[0] = 5;
                        DecodeIBOX2000(a_instWord, 5);
                        break;
                    }

                case 0x0075:
                case 0x007a:
                case 0x007c:
                case 0x0083:
                    nRev[0] = 7;
                    DecodeIBOX2000(a_instWord,7);
                    break;

                case 0x0076:
                case 0x007b:
                case 0x0081:
                {
                    nRev[0] = 8;
                    DecodeIBOX2000(a_instWord, 8);
                    break;
                }

                case 0x007d:
                case 0x007e:
                case 0x007f:
                    nRev[0] = 6;
                    DecodeIBOX2000(a_instWord,6);
                    break;

                case 0x0085:
                case 0x0088:
                case 0x0089:
                case 0x008d:
                    {
                        nRev[0] = 10;
                        DecodeIBOX2000(a_instWord, 10);
                        break;
                    }

                case 0x0086:
                case 0x008a:
                    nRev[0] = 9;
                    DecodeIBOX2000(a_instWord,9);
                    break;

                case 0x0087:
                case 0x0092:
                    nRev[0] = 11;
                    DecodeIBOX2000(a_instWord,11);
                    break;

                case 0x008b:
                    nRev[0] = 24;
                    DecodeIBOX2000(a_instWord,24);
                    break;

                case 0x008c:
                    nRev[0] = 20;
                    DecodeIBOX2000(a_instWord,20);
                    break;

                case 0x008e:
                case 0x0090:
                    {
                        nRev[0] = 14;
                        DecodeIBOX2000(a_instWord, 14);
                        break;
                    }

                case 0x008f:
                    nRev[0] = 16;
                    DecodeIBOX2000(a_instWord,16);
                    break;

                case 0x0091:
                    nRev[0] = 12;
                    DecodeIBOX2000(a_instWord,12);
                    break;

                default:
                    break;
            }

        }    //if(m_nInstIdx >=0 && m_nInstIdx <383)
        else
        {
            // No table entry matched, so no slot was filled and MnemoBuilder reports
            // FILE_INVALID_INST_FOUND.
            return(-1);
        }
        return(0);
    }

    /**
     * Decodes the whole byte code in pPLCOpCode[0] into mnemonic rows. Each pass reads the header
     * at the current byte offset, sizes the instruction, copies its words and calls OperandMapper.
     * It then joins the filled slots into operand text by a rule chosen from the header or table
     * index. The row goes into objRawMnemo and its byte range into objRawOpCode. The first error
     * adds a record and stops, leaving earlier rows in place. The result is 1 on success and -1
     * after an error.
     */
    int     MnemoBuilder(CRawMnemonic objRawMnemo,CRawOpCode objRawOpCode,CCompiler_Error arrCompileError,CPLCOpCode[] pPLCOpCode)
    {
        // Only the first element of pPLCOpCode is used; OperandMapper may write into pSCode when
        // it resolves pKCode constants.
        byte[]      pSCode=pPLCOpCode[0].GetSCode();
        byte[]      pKCode=pPLCOpCode[0].GetKCode();

        int     nSCodeLen=pPLCOpCode[0].GetSCodeSize();
        int     nKCodeLen=pPLCOpCode[0].GetKCodeSize();
        int     nCounter=0;
        int         nIdx=0;
        int         nJdx=0;
        int[]       nObjRev=new int[1];
        int         nErr=0;
        int         nCnt;
        int         nAddNum=0;

        VInstWord InstWrd=new VInstWord();

        // Runs while a whole word remains at nCounter; trailing bytes shorter than one word are
        // ignored.
        while(nCounter+3 <=nSCodeLen )
        {
            byte        nB1=(byte)(pSCode[nJdx++]&0xff);
            byte        nB2=(byte)(pSCode[nJdx++]&0xff);
            byte        nB3=(byte)(pSCode[nJdx++]&0xff);

            INSTWORD ibox = new INSTWORD();
            ibox.B1 =nB1;
            ibox.B2 =nB2;
            ibox.B3 =nB3;
            InstWrd.SetNew(0,ibox);
            nCnt=1;
            // nJdx already points past the header, which is where GetInstWordCnt expects its
            // index.
            m_nInstCnt=GetInstWordCnt(pSCode,nB1,nB2,nB3,nJdx);

            // Only counts above 3 are checked against the end of the code. Example: with 12 bytes
            // left, a count of 6 needs 18 and is reported as FILE_CORRUPT_OPCODE. Shorter counts
            // are instead cut by the copy loop.
            if(m_nInstCnt > 3 && (m_nInstCnt*3+nCounter) > nSCodeLen)
            {
                COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                stCompileErr.nErrorType=FILE_CORRUPT_OPCODE;
                stCompileErr.nPriority = COMPILE_ERROR;
                stCompileErr.nRow = nCounter;
                stCompileErr.nCol = 0;
                arrCompileError.add(stCompileErr);
                nErr=-1;
                break;
            }

            InstWrd.ensureCapacity(m_nInstCnt);
            // Copies whole words only, stopping when fewer than three bytes remain, and nCnt ends
            // as the number of words actually held.
            for(int nKdx=1;nKdx < m_nInstCnt && nJdx + 2 < nSCodeLen;nKdx++,nCnt++)
            {
                ibox = new INSTWORD();
                InstWrd.SetNew(nKdx,ibox);
                ibox.B1 =  (byte)(pSCode[nJdx++]&0xff);
                ibox.B2 =    (byte)(pSCode[nJdx++]&0xff);
                ibox.B3 =  (byte)(pSCode[nJdx++]&0xff);
            }
            if( nCnt != m_nInstCnt)    m_nInstCnt = nCnt;

            // Rewinds nJdx to the header, where nCounter points; the final step of the loop
            // advances from here by the size OperandMapper reports.
            nJdx-=m_nInstCnt*3;
            // Each instruction starts with m_nInstCnt fresh, empty slots, so no operand text
            // carries over from the previous instruction.
            m_vOprInfo.clear();
            m_vOprInfo.ensureCapacity(m_nInstCnt);
            InitOprInfo(m_nInstCnt);

            nErr=OperandMapper(nCounter,InstWrd,pSCode, nSCodeLen,pKCode,nKCodeLen,nObjRev);

            // An instruction OperandMapper cannot map, or one reported as longer than 3 words that
            // would run past the end, stops decoding with an error.
            if(nErr!=0 || ((nObjRev[0]>3 && (nObjRev[0]*3+nCounter) > nSCodeLen)))
            {
                COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                stCompileErr.nErrorType=(nErr!=0)?FILE_INVALID_INST_FOUND:FILE_CORRUPT_OPCODE;
                stCompileErr.nPriority = COMPILE_ERROR;
                stCompileErr.nRow = nCounter;
                stCompileErr.nCol = 0;
                arrCompileError.add(stCompileErr);
                nErr=-1;
                break;
            }

            if(nErr!=0)
            {
                COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                stCompileErr.nErrorType=(nErr!=0)?FILE_INVALID_INST_FOUND:FILE_CORRUPT_OPCODE;
                stCompileErr.nPriority = COMPILE_ERROR;
                stCompileErr.nRow = nCounter;
                stCompileErr.nCol = 0;
                arrCompileError.add(stCompileErr);
                nErr=-1;
                break;
            }

            String strBuff="";

            // Sub-codes 0x09, 0x0d, 0x11 and 0x12 of 0x7f headers have their count raised by 2
            // before the joining rules below read it.
            if( (nB1  &  0x7f)  == 0x7f    &&     (nB2  == 0xd || nB2 == 0x12 || nB2 == 0x11 || nB2 == 0x9))
            {
                m_nInstCnt+=2;
            }

            int nAddCnt;
            // Sub-code 5 joins slots 0-2 as separate operands, then runs slots 3 to m_nInstCnt+1
            // together with no separators, and keeps m_nInstCnt as its size.
            if( (nB1  &  0x7f)  == 0x7f    &&     (nB2  ==  0x5 ))
            {
                for(int nKdx=0; nKdx <3; nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MValue;
                    strBuff+=" ";
                }

                for(int nKdx=3; nKdx <    (m_nInstCnt+2); nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=  m_vOprInfo.GetNew(nKdx).MName;

                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=  m_vOprInfo.GetNew(nKdx).MValue;
                }
                nAddCnt = m_nInstCnt;
            }
            else if( (nB1  &  0x7f)  == 0x7f    &&     (nB2  ==  0xf ))
            {
                // Sub-code 0x0f: slot 0 is a separate operand and the remaining slots run together
                // as one piece.
                for(int nKdx=0; nKdx <1; nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MValue;
                    strBuff+=" ";
                }

                for(int nKdx=1; nKdx <    (m_nInstCnt); nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=  m_vOprInfo.GetNew(nKdx).MName;

                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=  m_vOprInfo.GetNew(nKdx).MValue;
                }
                nAddCnt = m_nInstCnt;
            }
            else if( (nB1  &  0x7f)  == 0x7f    &&     (nB2  ==  0xe ))
            {
                // Sub-code 0x0e joins only slots 0-2, and its size is what OperandMapper reported.
                for(int nKdx=0; nKdx <    3; nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MValue;
                    strBuff+=" ";
                }
                nAddCnt=nObjRev[0];
                m_nInstCnt = nAddCnt;
            }
            else if( (nB1  &  0x7f)  == 0x7f    &&     (nB2  ==  0x8 ))
            {
                // Sub-code 8 joins slots 0-5 with spaces, then only the names of slots from 6 on,
                // which hold two-character text pieces.
                for(int nKdx=0; nKdx <    6; nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MValue;
                    strBuff+=" ";
                }

                for(int nKdx=6; nKdx <    (m_nInstCnt); nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=  m_vOprInfo.GetNew(nKdx).MName;
                }
                nAddCnt = m_nInstCnt;
            }
            else if((m_nInstIdx==0x137)||(m_nInstIdx==0x138)||(m_nInstIdx==0x140)|| (m_nInstIdx==0x142))
            {
                // For indexes 0x137, 0x138, 0x140 and 0x142, up to five slots are separate
                // operands and the rest run together. That matches the text pieces
                // DecodeECWRNAMRDES puts from slot 5 on. Both loops also stop at the slots that
                // exist.
                for(int nKdx=0; nKdx <    5&& (nKdx < nObjRev[0]) && nKdx < m_vOprInfo.size() ;nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MValue;
                    strBuff+=" ";
                }

                for(int nKdx=5; nKdx < nObjRev[0] && nKdx<m_vOprInfo.size(); nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=  m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null)
                        strBuff+=  m_vOprInfo.GetNew(nKdx).MValue;
                }

                // The size becomes the full word count rather than the slot count used for
                // joining.
                nObjRev[0] = m_nInstCnt;
                nAddCnt = nObjRev[0];
            }
            else if( (nB1  &  0x7f)  == 0x7f    &&     (nB2  ==  0xc ))
            {
                // Sub-code 0x0c joins slots 0-1 with spaces and then the text names from slot 2
                // on.
                for(int nKdx=0; nKdx <    2; nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MValue;
                    strBuff+=" ";
                }

                for(int nKdx=2; nKdx <    (m_nInstCnt); nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=  m_vOprInfo.GetNew(nKdx).MName;
                }
                nAddCnt = m_nInstCnt;
            }
            else if( (nB1  &  0x7f)  == 0x7f    &&     (nB2  ==  0x6 || nB2  ==  0x7))
            {
                // Sub-codes 6 and 7 join a fixed 12 or 14 slots, matching the slots the two AIN
                // decoders fill.
                int     nOprCnt=12;
                if((nB2==7)) nOprCnt+=2;
                for(int nKdx=0; nKdx <    nOprCnt; nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MValue;
                    strBuff+=" ";
                }
                nAddCnt = nObjRev[0];
            }
            else if( (m_nInstIdx == 0x126)||( m_nInstIdx == 0x129)||( m_nInstIdx == 0x12c))
            {

                // Indexes 0x126, 0x129 and 0x12c join slot 0 only; these rows are then rejected
                // with an error further down.
                for(int nKdx=0; (nKdx != 1)  ;nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MName;
                    if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                        strBuff+=    m_vOprInfo.GetNew(nKdx).MValue;

                    strBuff+=" ";
                }

                nObjRev[0] =  m_nInstCnt;
                nAddCnt = nObjRev[0];
            }
            else
            {

                // Default rule: join nRev slots, each as name, value and a space, and never more
                // slots than exist.
                int nInstCnt = nObjRev[0];
                if( (nB1  &  0x7f)  == 0x7f    &&     (nB2  == 0xd || nB2 == 0x12 || nB2 == 0x11 ||nB2 == 0x9))
                    nInstCnt = m_nInstCnt + 2;

                for(int nKdx=0; (nKdx < nInstCnt) && nKdx < m_vOprInfo.size();nKdx++)
                {
                    if(m_vOprInfo.GetNew(nKdx).MName !=null )
                        strBuff +=    m_vOprInfo.GetNew(nKdx).MName;

                    // Header type 0x18 joins names only, with no values or spaces between them.
                    if((nB1  & 0x7f) != 0x18)
                    {
                        if(m_vOprInfo.GetNew(nKdx).MValue !=null )
                            strBuff +=m_vOprInfo.GetNew(nKdx).MValue;

                        strBuff+=" ";
                    }
                }

                // Table indexes from 0x117 up take their size from the word count; lower indexes
                // take it from nRev, and m_nInstCnt follows.
                if( (m_nInstIdx  >= 0x117)   && (m_nInstIdx  <383)  )
                {
                    nObjRev[0]  = m_nInstCnt;
                    nAddCnt = nObjRev[0];
                }
                else
                {
                    nAddCnt = nObjRev[0];
                    m_nInstCnt = nAddCnt;
                }
            }


            // nJdx sits at the header here, so nFileAddress is the instruction's word address in
            // the code; example: byte offset 27 is word 9.
            int nFileAddress=nJdx/3;
            // The next instruction starts nRev words later, so the size reported by OperandMapper
            // or the join rule decides how far decoding moves.
            nJdx += (nObjRev[0] *3 );
            m_nInstCnt = m_nInstCnt==3 ? nObjRev[0] : m_nInstCnt;
            // Cleared so a stale count cannot leak into the next instruction.
            nObjRev[0]=0;

            MNEMONIC_VIEW_DATA  stRawMnemo=new MNEMONIC_VIEW_DATA();
            stRawMnemo.strInstruction=new String(""+InstMnemo);
            stRawMnemo.strOperand=strBuff;
            // Indexes 0x5f and 0x102 keep their leading and trailing spaces; every other operand
            // text is trimmed.
            if(m_nInstIdx!=0x5f&&m_nInstIdx!=0x102)
                stRawMnemo.strOperand=strBuff.trim();

            // Index 0x102 always ends decoding here with an error record. nErr is 0 at this point,
            // so the type stored is FILE_CORRUPT_OPCODE.
            if( (m_nInstIdx==0x102) )
            {
                COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                stCompileErr.nErrorType=(nErr!=0)?FILE_INVALID_INST_FOUND:FILE_CORRUPT_OPCODE;
                stCompileErr.nPriority = COMPILE_ERROR;
                stCompileErr.nRow = nCounter;
                stCompileErr.nCol = 0;
                arrCompileError.add(stCompileErr);
                nErr=-1;
                break;
            }
            else if( (m_nInstIdx==0xff) || (m_nInstIdx==0x101) || (m_nInstIdx==0x100))
            {
                StringBuilder strOpernd=new StringBuilder();
                StringBuilder strPrintMsg=new StringBuilder();
                // For indexes 0xff, 0x100 and 0x101 the operand text is split into leading
                // operands and message text and joined again. With single spaces the text comes
                // back unchanged. Example: "K1 K0 K2 HELLO WORLD" splits into "K1 K0 K2 " and
                // "HELLO WORLD".
                if(GetOprndMsgSeprate(m_nInstIdx,stRawMnemo.strOperand,strOpernd,strPrintMsg))
                {
                    stRawMnemo.strOperand=strOpernd.toString()+strPrintMsg.toString();
                }
            }
            else if( (m_nInstIdx==0x129) || (m_nInstIdx==0x126) || (m_nInstIdx==0x12c))
            {
                COMPILER_ERROR stCompileErr=new COMPILER_ERROR();
                stCompileErr.nErrorType=(nErr!=0)?FILE_INVALID_INST_FOUND:FILE_CORRUPT_OPCODE;
                stCompileErr.nPriority = COMPILE_ERROR;
                stCompileErr.nRow = nCounter;
                stCompileErr.nCol = 0;
                arrCompileError.add(stCompileErr);
                nErr=-1;
                break;
            }

            // The row's size is the word count chosen above, which differs from the slot count for
            // rules that join fewer slots.
            stRawMnemo.usSize=nAddCnt;
            stRawMnemo.nInstIndex=(short)m_nInstIdx;
            stRawMnemo.usAddress=nFileAddress;

            objRawMnemo.add(stRawMnemo);

            RAW_OPCODE_DATA stRawOpCode=new RAW_OPCODE_DATA();
            // Byte range of this instruction in the code: it starts at nCounter and spans nAddCnt
            // words of three bytes.
            stRawOpCode.nSCodeSrtIdx=nCounter;
            stRawOpCode.nSCodeSize=nAddCnt*3;
            objRawOpCode.add(stRawOpCode);

            nAddNum+=nAddCnt;
            // Moves on to the next header, at the position advanced by nRev words.
            nCounter=nJdx;
            nIdx++;
        }

        InstWrd.clear();

        // Any non-negative result becomes 1, so callers see only 1 for success or -1 for a stop on
        // error.
        if(nErr>=0)     nErr=1;
        return(nErr);
    }

    /**
     * Splits operand text into a fixed number of leading operands, each followed by one space in
     * strOprnd, and the message text that follows into strPrintMsg. The count is 6 for index
     * 0x102, 2 for 0x101, 3 for 0x100 and 1 for 0xff. Any other index returns false with both
     * builders emptied. Returns true only when every leading operand was found. Example: "A B C"
     * with 2 operands gives "A B " and "C".
     */
    boolean    GetOprndMsgSeprate(int nInstIdx,String strOrgOperand,StringBuilder strOprnd, StringBuilder strPrintMsg)
    {
        boolean bRet=false;
        int         nMaxOprnd;
        String    strOrgData=strOrgOperand;
        int         nOprnd;
        int        nFind;

        strOprnd.setLength(0);strPrintMsg.setLength(0);
        if(nInstIdx==0x102)         nMaxOprnd  =6;
        else if(nInstIdx==0x101)         nMaxOprnd  =2;
        else if(nInstIdx==0x100)         nMaxOprnd  =3;
        else if(nInstIdx==0xff)         nMaxOprnd  =1;
        else    return(bRet);

        for(nOprnd=0; nOprnd < nMaxOprnd; nOprnd++)
        {
            // Each operand must be followed by a space. "A B" with 2 operands stops after "A " and
            // returns false, and that partial text stays in strOprnd.
            if((nFind=strOrgData.indexOf(" "))>-1)
            {
                strOprnd.append(strOrgData.substring(0,nFind));
                strOrgData=strOrgData.substring(nFind+1);
                if(nOprnd!=nMaxOprnd-1)    strOrgData.trim();
                strOprnd.append(" ");
            }
            else break;
        }

        // The message is whatever remains after the last leading operand, possibly empty when the
        // text ended in a space.
        if(nOprnd==nMaxOprnd)
        {
            strPrintMsg.append(strOrgData);
            bRet=true;
        }
        return(bRet);
    }

    /**
     * Finds the instruction table index for a word list by scanning pInstInfo for an entry whose
     * opcode matches. The code compared is B1's low seven bits. For 0x7f headers it is B2 instead.
     * Headers with sub-code 0x13 compare word 2's B3, starting the scan at a point picked by word
     * 2's 16-bit value. Returns 383 when no entry below 383 matches.
     */
    int     GetInstructionIdx(ArrayList<INSTWORD> a_instWrd)
    {
        int iCurrentIndx=0;
        int nInstIdx = 0;
        boolean bNewInst = false;
        boolean bTCInst = false;
        INSTWORD instWrd = a_instWrd.get(iCurrentIndx);
        int iDataCode;

        int iCode;
        // Sub-code 0x13 instructions carry their selector in word 2, so instWrd is switched to
        // that word and the later B2 tests read word 2.
        if(0x7f == (instWrd.B1&0x7f)&& instWrd.B2==0x13)
        {
            instWrd     = a_instWrd.get(2);
            iDataCode=(GetINT(instWrd.B2)<<8)+GetINT(instWrd.B3);

            // The scan starts at 279 unless the value falls in a listed range. Example: 305 starts
            // the scan at 281, and 650 or 150 stays at 279.
            nInstIdx = 279;
            // The low byte of word 2's value is the code matched against the table.
            iCode = GetINT(instWrd.B3);


            if((iDataCode >= 200) && (iDataCode <= 299))
            {
                nInstIdx = 279;
            }
            else if((iDataCode >= 300) && (iDataCode <= 399))
            {
                nInstIdx = 281;
            }
            else if((iDataCode >= 400) && (iDataCode <= 499))
            {
                nInstIdx = 285;
            }
            else if((iDataCode >= 500) && (iDataCode <= 599))
            {
                nInstIdx = 294;
            }
            else if((iDataCode >= 700) && (iDataCode <= 799))
            {
                nInstIdx = 307;
            }
            else if((iDataCode >= 1000) && (iDataCode <= 1999))
            {
                nInstIdx = 332;
            }
            else if((iDataCode >= 2000) && (iDataCode <= 2099))
            {
                nInstIdx = 345;
            }
            else if((iDataCode >= 2100) && (iDataCode <= 2199))
            {
                nInstIdx = 376;
            }
        }
        else if(0xe1 == GetINT(instWrd.B1) && !(0x7f == (instWrd.B1&0x7f)))
        {
            iCode = (instWrd.B1&0x7f);
        }
        else
        {
            iCode = (instWrd.B1&0x7f);
        }

        // A 0x7f code means the real opcode is in B2, and bNewInst arms the skip-first-match rule
        // below.
        if((int)0x7f == iCode)
        {
            iCode = GetINT(instWrd.B2);
            bNewInst = true;
        }

        // Linear scan from the starting index upward; the loop test also advances nInstIdx, so a
        // match found on the last entry is still returned.
        do
        {
            if(iCode == GetINT(m_pLadData.pInstInfo[nInstIdx].m_byOpCode))
            {
                // Among indexes 0-42, a match for codes 0x1f-0x24 is skipped once when GetINT of
                // B2 is 0xfc or 0xfd, so the next entry with the same code is taken.
                if( (nInstIdx >= 0) && (nInstIdx <= 42) &&
                        (!bTCInst) && (iCode >= 0x1f) && (iCode  <= 0x24) &&
                        ( (GetINT(instWrd.B2)) >= 0xfc) && ( (GetINT(instWrd.B2)) <= 0xfd) )
                {
                    bTCInst = true;
                }
                else
                {
                    // For 0x7f headers whose sub-code lies in 0x01-0x0e, 0x11-0x12 or 0x70-0x78,
                    // the first matching entry is passed over and the next match is returned.
                    // Every other match is returned straight away.
                    if(!bNewInst ||
                            (!((0x01 <= iCode)&&(iCode <= 0x0e)) &&
                             !((0x11 <= iCode)&&(iCode <= 0x12)) &&
                             !((0x70 <= iCode)&&(iCode <= 0x78))))
                    {
                        return(nInstIdx);
                    }
                    bNewInst = false;
                }
            }
        }
        while(++nInstIdx < 383);

        // Only reached when no entry matched, so the value is 383, which OperandMapper treats as
        // an unknown instruction.
        return(nInstIdx);
    }//GET Instruction Idx

    /**
     * Builds the compiler on the shared LadderData instance, the same source m_pInstInfo is taken
     * from.
     */
    CompilerMnemonic()
    {
        super(LadderData.GetInstance());
    }
}
