package kse.android.LadderTool;

import java.util.ArrayList;

public class RevCompiler extends LadCompiler {

    /**
     * Spreads the instruction words over operand slots 0-13. Word 0 supplies slots 0-2, and the
     * later words supply the rest.
     */
    void DecodeAINVar(ArrayList<INSTWORD> a_pInstWrd) {
        INSTWORD instWord;
        int iCurrentIndx = 0;

        // The list must hold at least one word, because get(0) throws IndexOutOfBoundsException on
        // an empty list. Slots 0-2 are always named K.
        instWord = a_pInstWrd.get(iCurrentIndx);
        SetMName("K", 0);
        SetMName("K", 1);
        SetMName("K", 2);

        // Bit 4 of B3 selects the layout and is also shown in slot 0. When it is clear, slot 1 is
        // 0 and slot 2 is the low nibble (0-15). When it is set, slot 1 is bits 3-1 (0-7) and slot
        // 2 is fixed at 2.
        if ((GetINT(instWord.B3) >> 4 & 0x1) == 0) {
            SetMValue(String.format("%d", GetINT(instWord.B3) >> 4 & 0x1), 0);
            SetMValue(String.format("%d", 0), 1);
            SetMValue(String.format("%d", instWord.B3 & 0xf), 2);
        } else {
            SetMValue(String.format("%d", GetINT(instWord.B3) >> 4 & 0x1), 0);
            SetMValue(String.format("%d", (instWord.B3 & 0xf) >> 1), 1);
            SetMValue(String.format("%d", 2), 2);
        }

        // Each further word is read only if the list reaches it. A short list stops decoding, and
        // this call leaves the remaining slots unset. Slots are not filled in word order: words 1
        // to 8 land in slots 7/6/5/4, 8, 3, 9, 10, 11, 12 and 13.
        if (++iCurrentIndx < a_pInstWrd.size()) {
            INSTWORD instWord1 = a_pInstWrd.get(iCurrentIndx);
            int iNewCode = 0;
            // B2 of this word is split three ways: bits 7-6 (0-3) name slot 7, bits 5-3 (0-7) name
            // slot 6, and bits 2-0 (0-7) name slot 5. For B2 0xD3 (binary 11010011) the names are
            // K3, K2 and K3.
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
                // B2 and B3 are joined as decimal text, with B3 padded to two digits. B2 1 and B3
                // 5 give "K105", and a B3 of 100 or more prints three digits for its part.
                strTemp = String.format("K%d%02d", GetINT(instWord2.B2), GetINT(instWord2.B3));
                SetMValue(strTemp, 8);

                if (++iCurrentIndx < a_pInstWrd.size()) {
                    INSTWORD instWord3 = a_pInstWrd.get(iCurrentIndx);
                    StringBuilder strVal = new StringBuilder();
                    StringBuilder strMName = new StringBuilder();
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
                                    // When the low seven bits of B1 equal 0x7C, the word is an
                                    // inline constant. Its name is "K" and its value is (B2 << 8)
                                    // + B3 in decimal, so B2 0x01 and B3 0x2C give "300". Any
                                    // other word is decoded as an operand.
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

                                        // This is the same rule as slot 12: a 0x7C word becomes a
                                        // decimal K constant, and anything else goes through
                                        // CreateOperand.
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

    /**
     * Word 0 is never read. Word 1 is an operand for slot 0, and words 2-3 are hex constants for
     * slots 1-2. Then come three groups of 16: operands in slots 3-18, hex constants in 19-34 and
     * decimal constants in 35-50.
     */
    void DecodeDRUM_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;
        StringBuilder strVal = new StringBuilder();
        StringBuilder strMName = new StringBuilder();
        int    iCurrentIndx = 0;
        String     strTemp;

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
                        // After a break, iCurrentIndx already sits at the end of the list, so each
                        // later loop also breaks on its first pass.
                        if( iCurrentIndx >= a_pInstWrd.size() ) {
                            break;
                        }
                        instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                        CreateOperand(instWord, strMName, strVal);          // Convert DWORD to ASCIZ type operand

                        OPRINFO prOprInfo = m_vOprInfo.GetNew(nIdx);
                        prOprInfo.MName  = new String( strMName.toString() );
                        prOprInfo.MValue = new String( strVal.toString() );
                        // Operands of type R are shown as blank
                        if( prOprInfo.MName.charAt(0) == 'R' ) {
                            // The name becomes a single space, not an empty string, while the
                            // value is left empty.
                            prOprInfo.MName  = new String( " " );
                            prOprInfo.MValue = new String( "" );
                        }
                    }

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

    /**
     * This uses the same word layout as DecodeDRUM_old. Zero words in the first two groups become
     * name DEF with value "0", and operands whose name starts with R are kept rather than blanked.
     */
    void DecodeDRUM(ArrayList<INSTWORD> a_pInstWrd) {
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
                // B2 is the high byte: B2 0x12 and B3 0xAB give 0x12AB, shown as "12AB" with no
                // prefix.
                int iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                strTemp = String.format("%X", iNewCode);
                SetMNameValue("K", strTemp, 1);

                iCurrentIndx++;
                if( iCurrentIndx < a_pInstWrd.size() ) {
                    instWord            = (INSTWORD)a_pInstWrd.get(iCurrentIndx);
                    iNewCode = (GetINT(instWord.B2)<<8) + GetINT(instWord.B3) ;
                    strTemp = String.format("%X", iNewCode);
                    SetMNameValue("K", strTemp, 2);

                    // When the list runs out, bRet turns false and the later loops are skipped
                    // without reading, so their slots stay unset by this call.
                    for( int nIdx = 3  ; nIdx < 19 && bRet ; nIdx++ )
                    {
                        iCurrentIndx++;
                        if( iCurrentIndx >= a_pInstWrd.size() ) {
                            bRet = false;
                            break;
                        }
                        instWord = a_pInstWrd.get(iCurrentIndx);
                        // The zero test looks only at B2 and B3. B1 has no effect on whether the
                        // word becomes DEF.
                        iNewCode = (GetINT(instWord.B2) << 8) + GetINT(instWord.B3);
                        if (iNewCode != 0) {
                            // Convert DWORD to ASCIZ type operand
                            CreateOperand(instWord, strMName, strVal);

                            OPRINFO prOprInfo = m_vOprInfo.GetNew(nIdx);
                            prOprInfo.MName = new String(strMName.toString());
                            prOprInfo.MValue = new String(strVal.toString());

                        }else {

                            // A zero word formatted with %X gives the value "0".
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

                    // This last group is shown in decimal rather than hex, so 0x012C appears as
                    // "300".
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

    /**
     * This has the same layout as DecodeDRUM_old plus a fourth group. Words 4-19 are operands in
     * slots 3-18, words 20-35 are hex constants in 19-34, words 36-51 are operands in 35-50, and
     * words 52-67 are decimal constants in 51-66. Operands whose name starts with R are blanked in
     * both operand groups.
     */
    void DecodeEDRUM_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;
        StringBuilder strVal = new StringBuilder();
        StringBuilder strMName = new StringBuilder();
        int    iCurrentIndx = 0;
        String     strTemp;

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

                    // As in the other decoders, a break leaves iCurrentIndx at the end, so every
                    // later group stops on its first pass.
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

                    // This second operand group blanks R operands the same way as slots 3-18.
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

    /**
     * This uses the same word layout as DecodeEDRUM_old. Zero words in the first three groups
     * become DEF with value "0", and R operands are not blanked. The last group (slots 51-66) is
     * shown in hex, while DecodeEDRUM_old shows it in decimal.
     */
    void DecodeEDRUM(ArrayList<INSTWORD> a_pInstWrd)
    {
        boolean    bRet = true;
        INSTWORD   instWord;
        StringBuilder strVal = new StringBuilder();
        StringBuilder strMName = new StringBuilder();
        int    iCurrentIndx = 0;
        String     strTemp;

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

                    // When the list runs out, bRet turns false and every later group is skipped
                    // without reading.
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
                        // A word whose B1 is marked 0x7C stays a K constant even when its value is
                        // zero, so only unmarked zero words become DEF. DecodeDRUM has no such
                        // exception in this group.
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
                        // Here a 0x7C marker in B1 gives no exception, so a zero word becomes DEF
                        // whatever B1 holds.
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

                    // This group formats in hex, so 0x012C appears as "12C".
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
}
