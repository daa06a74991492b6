package kse.android.LadderTool;

import java.util.ArrayList;

/**
 * RevCompiler turns lists of instruction words back into operand names and values, stored per slot
 * through SetMNameValue, SetMName and SetMValue. In every decoder, element 0 of the list is the
 * instruction word, and operand slots are filled in list order starting from element 1.
 */
public class RevCompiler extends LadCompiler {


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
        // The list must hold at least the instruction word. get(0) on an empty ArrayList throws
        // IndexOutOfBoundsException before any length check runs.
        instWord = a_pInstWrd.get(iCurrentIndx);

        iCurrentIndx++;
        // Each step checks the length before it reads. A short list therefore fills only the
        // leading slots and leaves the later slots untouched.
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
                    // A K constant is the 16-bit word B2:B3, with B2 as the high byte. If GetINT
                    // gives 0x12 and 0x34, the value is 0x1234, shown here in hex as "1234".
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

                        // Slots 4 to 67 form four groups of 16: operands, hex constants, operands,
                        // then decimal constants. Each slot takes one word. When a group reaches
                        // the end of the list it stops, and each later loop also stops at once,
                        // because the index stays past the end.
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
                                // Returning here ends the method just as a break would, since
                                // nothing follows this loop.
                                return;
                            }
                            INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);
                            MName = "K";
                            iNewCode = GetINT(instWord4.B2) << 8;
                            iNewCode += GetINT(instWord4.B3);
                            // This last group is shown in decimal, so 0x1234 becomes "4660".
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
        // The list must not be empty, because get(0) throws IndexOutOfBoundsException on an empty
        // ArrayList.
        instWord = a_pInstWrd.get(iCurrentIndx);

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

                        // bRet turns false at the first missing word. That ends this loop and
                        // every later one, so slots beyond the end of the list are not set.
                        for (int nIdx=4; (nIdx<20)&&bRet;nIdx++) {
                            iCurrentIndx++;
                            if(iCurrentIndx<a_pInstWrd.size()){
                                INSTWORD instWord4 = a_pInstWrd.get(iCurrentIndx);

                                // アドレス０以外の表示はそのまま
                                iNewCode = GetINT(instWord4.B2) << 8;
                                iNewCode += GetINT(instWord4.B3);
                                // A zero address in an operand slot is shown as name "DEF" with
                                // value "0". CreateOperand is not called for it.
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
                                // In this constant group a zero is shown as "DEF" unless the low
                                // seven bits of B1 equal 0x7C. In that case it stays the constant
                                // K with value "0". The mask ignores bit 7 of B1.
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
                                // This last group has no DEF substitution. A zero is shown as K
                                // with value "0", in decimal.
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

    /**
     * Decodes MDRMW with this layout: slots 0 and 1 are operands, 2 and 3 are hex constants, 4 is
     * an operand, 5 to 20 are hex constants, 21 to 36 are operands, and 37 to 52 are decimal
     * constants. Each slot takes one word, and decoding stops at the end of the list. The list
     * must not be empty.
     */
    void DecodeMDRMW_old(ArrayList<INSTWORD> a_pInstWrd)
    {
        INSTWORD instWord;

        int iNewCode;
        String MName;
        String MValue;

        // 先頭は命令ワードなので、１つインクリメントしてパラメータを取り出す
        int iCurrentIndx = 0;

        instWord = a_pInstWrd.get(iCurrentIndx);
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
                                    // Returning here ends the method just as a break would, since
                                    // this is the final group.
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

    /**
     * Uses the same slot layout as DecodeMDRMW_old, with two differences. Zero words in slots 5 to
     * 36 are shown as "DEF", and slots 37 to 52 are written in hex rather than decimal. The list
     * must not be empty.
     */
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
                            // bRet turns false at the first missing word. That ends this loop and
                            // the two after it, so later slots keep whatever they held before.
                            for (int nIdx=5; (nIdx<21)&&bRet ; nIdx++ ){
                                iCurrentIndx++;
                                if(iCurrentIndx<a_pInstWrd.size()){
                                    INSTWORD instWord5 = a_pInstWrd.get(iCurrentIndx);

                                    // アドレス０以外の表示はそのまま
                                    iNewCode = GetINT( instWord5.B2 ) << 8;
                                    iNewCode += GetINT( instWord5.B3 );
                                    // A zero constant stays K with value "0" when the low seven
                                    // bits of B1 equal 0x7C. Any other zero is shown as "DEF".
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
                                    // A zero address in this operand group is shown as "DEF" with
                                    // value "0" instead of being passed to CreateOperand.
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


    /**
     * Decodes SWAPB. The word count comes from the instruction word itself and goes to slot 2. The
     * first argument word becomes operand slot 0. The second argument word becomes slot 1, either
     * as a K constant or as a regular operand.
     */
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

        // The low two bits of B3 give a word count from 0 to 3. For example, B3 = 0x06 gives 2.
        iWordLength = (iCode & 0x0000003) ;

        // パラメータ表記に変換
        MName = String.format("K%d ", iWordLength);
        // The text, such as "K2 " with its trailing space, is set only as the name of slot 2. This
        // happens even when the list holds no argument words.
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
                // When the low seven bits of B1 equal 0x7C, the word is a constant; bit 7 is
                // masked off. Otherwise it is decoded as a regular operand.
                if( (instWord.B1 & 0x7F) == 0x7C )
                {
                    MName = "K";
                    iNewCode = GetINT( instWord.B2 ) << 8;
                    iNewCode += GetINT( instWord.B3 );
                    // When pKCode is loaded and bit 7 of B1 is set, the 16-bit value is an index
                    // into pKCode. The entries at that index and the next one are combined, high
                    // first; index 0x0010 reads pKCode[16] and pKCode[17]. The table must reach
                    // index+1, or ArrayIndexOutOfBoundsException is thrown. Without a table, the
                    // raw 16-bit value is used.
                    if(m_pLadData.pKCode != null)
                    {
                        if( (instWord.B1 & 0x80) != 0 )
                        {
                            iNewCode = (m_pLadData.pKCode[iNewCode] << 8) | m_pLadData.pKCode[iNewCode+1];
                        }
                    }
                    // The constant for slot 1 is shown in decimal, so 0x1234 becomes "4660".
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

}
