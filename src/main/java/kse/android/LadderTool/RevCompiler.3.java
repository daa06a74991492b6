package kse.android.LadderTool;

import java.util.ArrayList;

/**
 * Each Decode method walks one instruction's word list in order and fills numbered operand slots
 * through SetMName, SetMValue and SetMNameValue. When the list is shorter than expected, decoding
 * stops after the last word present and the remaining slots are left as they were.
 */
public class RevCompiler extends LadCompiler{

    /**
     * The word order does not follow the slot order. Word 0 fills slots 3 and 4, words 1..4 fill
     * slots 2, 1, 0 and 5, and the later words fill slots 6 and up. Callers depend on these slot
     * numbers, so keep the mapping when editing.
     */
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
        // Bit 1 of B3 goes to slot 3 and bit 0 to slot 4, so each is K0 or K1. For example,
        // B3=0x02 gives K1 and K0.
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
                            // The guard above has already advanced the index, and each pass
                            // advances it again before reading. As a result, slot nIdx is filled
                            // from word nIdx. The loop ends at m_iInstCnt or when the words run
                            // out, whichever comes first.
                            for (int nIdx = 6; nIdx<m_iInstCnt; nIdx++)
                            {
                                if ( ++iCurrentIndx >= a_pInstWrd.size())	break;
                                instWord = a_pInstWrd.get(iCurrentIndx);
                                // Each remaining word carries two characters, in B2 and B3. They
                                // form one name fragment per slot, and B1 is not used.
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
        // Only the low two bits of B3 are kept, so the setting is K0..K3.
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
                // Here each pass also advances before reading, so slot nIdx is filled from word
                // nIdx+1. Slots run from 2 to m_iInstCnt-2, or stop when the words run out.
                for (int nIdx = 2; nIdx<m_iInstCnt-1; nIdx++)
                {
                    if ( ++iCurrentIndx >= a_pInstWrd.size())	break;
                    instWord = a_pInstWrd.get(iCurrentIndx);
                    // B2 and B3 are taken as two characters of a name fragment.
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
        SetMValue(strCode, 0);

        // ----------------- 1~2 스텝의 디코딩 -----------------
        if ( ++iCurrentIndx < a_pInstWrd.size())
        {
            instWord = a_pInstWrd.get(iCurrentIndx);
            // Time Index 번호( 0 ~ MAX_AXTIMEINDEX-1 )
            iCode = GetINT(instWord.B2);
            // The top two bits of B2 give the time index 0..3. Bits 5-3 and bits 2-0 below hold
            // the Acc and Dec numbers, 0..7 each.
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
                // Words 2..4 are always decoded as operands, into slots 1, 6 and 7.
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
        // The first word is read without a size check, so an empty list throws
        // IndexOutOfBoundsException here. The same holds for the first get in every Decode method.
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
            instWord = a_pInstWrd.get(iCurrentIndx);
            // Time Index 번호( 0 ~ MAX_AXTIMEINDEX-1 )
            iCode = GetINT(instWord.B2);
            // B2 packs three fields: bits 7-6 hold the time index (0..3), bits 5-3 the Acc number
            // (0..7), and bits 2-0 the Dec number (0..7). For example, B2=0xDA gives K3, K3 and
            // K2.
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
                // Words 2..4 go to slots 3, 8 and 9. Words 5 and 6 may be constants and go to
                // slots 10 and 11.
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
            // This is the same B2 layout as above: the time index in bits 7-6, Acc in bits 5-3 and
            // Dec in bits 2-0.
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
                SetMValue(strCode, 6);

                // ----------------- 3~4 스텝의 디코딩 -----------------
                if ( ++iCurrentIndx < a_pInstWrd.size())
                {
                    instWord = a_pInstWrd.get(iCurrentIndx);
                    // Words 3..6 are always operands, going to slots 1, 7, 8 and 9. Only words 7
                    // and 8 may be 16-bit constants, for slots 10 and 11.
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

}
