package kse.android.LadderTool;

import java.util.ArrayList;

public class RevCompiler extends LadCompiler {
	short   m_nInstIdx;

	//!< Mnemonic generated from the instruction Opcode read.
	String InstMnemo;

	/**
	 * Decodes one instruction starting at a_pInstWrd[0]. Returns -1 when the instruction index is
	 * outside 0..382, otherwise 0. nRev[0] receives the number of instruction words the
	 * instruction takes. Fixed-length categories read later words without a size check, so a short
	 * list throws IndexOutOfBoundsException.
	 */
	int OperandMapper( ArrayList<INSTWORD> a_pInstWrd, int [] nRev )
		{
		m_nInstIdx = (short)GetInstIdx( a_pInstWrd );		//!< Instruction index into pInstInfo
		int idx = 0;
		INSTWORD pInstWrd = a_pInstWrd.get(idx);
		// Checked before indexing pInstInfo, which is only safe for indexes 0..382.
		if( m_nInstIdx < 0 || m_nInstIdx >= 383 )
			return -1;											//!<If Instruction code is out of range, error is returned

	    INSTINFO pInstInfo = m_pLadData.pInstInfo[m_nInstIdx];	//!<Get Information of Instruction based on Instruction Code.
		InstMnemo        = pInstInfo.m_strPnemK;				//!<Get Mnemonic of Instruction.
		// Default length of one word. Categories that take more words overwrite it.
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
		// Deliberate fall-through. Category 2 takes its operand from the second word. Categories 2
		// and 3 both take two words. Category 1 takes its operand from the first word and is one
		// word long.
		case 2:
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

		INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);
		// B2 is the high byte and B3 the low byte, so B2=0x12 and B3=0x34 give 0x1234.
		nVal      = (GetINT(pInstWrd2.B2) << 8) + GetINT(pInstWrd2.B3);
		boolean bAddOprInfo = true;
// Low seven bits of B1 equal to 123 mean the word is decoded by CreateOperand rather than read as
// a constant.
if( ( pInstWrd2.B1 & 0x7F ) == 123 ) //U
		  {
		  CreateOperand( pInstWrd2, pMemName, pMemVal );
		  MName = pMemName.toString();
		  MValue = pMemVal.toString();
		 }
else
	 {
	// Bit 0x80 of B1 makes the value an index into pKCode, whose two bytes there form the value,
	// high byte first. Category 5 always uses the stored value.
	if( m_pLadData.pKCode != null && ( pInstWrd2.B1 & 0x80 ) != 0 && pInstInfo.m_byCateg != 5 )
				{	 //!<return 2 consecutive KCode
				nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
				}
			// The same value prints by category, for example 100 gives "64" (4, 21), "144" (5) or
			// "100" (6).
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
		// Category 8 is a three-word float operand "F". The second word is the low half and the
		// third word the high half. For example, low 0x0000 with high 0x3F80 gives bits
		// 0x3F800000, which is 1.0.
		if( pInstInfo.m_byCateg == 8 )
			{
			nRev[0] = 3;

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
				// Magnitudes of 1E7 and above use seven significant digits in E notation. Smaller
				// values use Float's own string form.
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
				// Category 7 is a two-word hex constant with the first word low and the second
				// word high.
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

				// When the high part is nonzero, the low part is zero-padded to four hex digits.
				// For example, low 0x12 with high 0x1 gives "10012".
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
			// Index 277 packs three K operands into B3. When bit 4 is clear they are "0", "0" and
			// the low nibble, so 0x05 gives 0,0,5. When bit 4 is set they are "1", nibble>>1 and
			// "2", so 0x15 gives 1,2,2.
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
			// A pKCode entry is a byte, so it prints as signed decimal.
			if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
				MValue = String.format("%d", Byte.valueOf(m_pLadData.pKCode[GetINT( pInstWrd.B3 )]));
			else
				MValue = String.format("%d", Integer.valueOf(GetINT( pInstWrd.B3 )));
			SetMNameValue( MName, MValue, 0 );
			break;

		case 10:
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
			pInstWrd = a_pInstWrd.get(++idx);
			nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
			boolean bAddOprInfo = true;
			// The type in the second word chooses the operand. 122 is hex "X", 123 is a GetMemType
			// operand in octal, and 124 is decimal "L". Any other type adds no operand.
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
		  nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
		  usMemVal = GetMemType( nVal, pMemName );
		  MValue = String.format("%o", Integer.valueOf(usMemVal));
		  SetMNameValue( pMemName.toString(), MValue, 0 );
		  pInstWrd = a_pInstWrd.get(++idx);
			 nVal =  (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);
			 MName = "M";
			 // Operand 1 is an end address derived from the start. With bit 15 clear, a start of 0
			 // and nVal=2 give 0+(3*8)-1=23, printed as octal "27".
			 usMemVal += ( 0x8000 & nVal ) != 0 ? nVal * 8 + 1 : ( nVal + 1 ) * 8 - 1;
			 MValue = String.format("%o", Integer.valueOf(usMemVal));
			 SetMNameValue( MName, MValue, 1 );
			 break;

		case 14:
			{
		nRev[0] = 2;
		String KValue;
		if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
			KValue = String.format("%d", Byte.valueOf(m_pLadData.pKCode[GetINT( pInstWrd.B3 )]));
		else
			KValue = String.format("%d", Integer.valueOf(GetINT( pInstWrd.B3 )));

		pInstWrd = a_pInstWrd.get(++idx);
		nVal = (GetINT(pInstWrd.B2) << 8) + GetINT(pInstWrd.B3);

			  // Bit 15 selects "PB" and keeps only the low 14 bits. For example, 0x8010 with K=3
			  // prints as PB "20.3".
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
		CreateOperand( pInstWrd, pMemName, pMemVal );
		SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);

		INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);  								//!<Read next Instruction word.
				// When the second word is an operand the instruction is two words. Otherwise
				// operand 1 is a three-word constant built like category 7.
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
			nRev[0] = m_iInstCnt;

			// One word per operand, with B2 and B3 read as two characters. When the list runs out,
			// the last word is repeated.
			for( int i = 0; i < m_iInstCnt; i++)
			{
				char [] pString = { (char) pInstWrd.B2, (char) pInstWrd.B3 };
				SetMValue(new String (pString),  i);
				if( ++idx < a_pInstWrd.size() )
					pInstWrd = a_pInstWrd.get( idx );
			}
		break;

		case 18:
			MName = "O";
			MValue = String.format("%o", Integer.valueOf( GetINT( pInstWrd.B3 ) ) );
			 SetMNameValue(MName, MValue,  0 );

		break;

		case 19:								//!<Immediate type single
		 CreateOperand( pInstWrd, pMemName, pMemVal );
					SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);
					// The second word belongs to this instruction only when its type is 123.
					// Otherwise the length stays one.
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

					// The operand list is cleared and given m_iInstCnt+2 entries before slots 0..2
					// take the port fields from B3, decoded as for index 277.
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
	 			// Slots from 3 onward hold two-character text. The loop stops early when the word
	 			// list ends.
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
			// Operand storage is prepared for ten entries before the decoder fills it.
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
			InstMnemo = "LCD";
			str = String.format("K%d", Integer.valueOf(GetINT( pInstWrd.B3 )));
			SetMName( str, 0 );
			INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);
			// Word 1 is skipped. Text comes from word 2 onward into slots 1..m_iInstCnt-2.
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
			InstMnemo = "LCD";
			str = String.format("K%d", Integer.valueOf(GetINT( pInstWrd.B3 )));
			SetMName( str, 0 );
			INSTWORD pInstWrd2 = a_pInstWrd.get(++idx);
			CreateOperand( pInstWrd2, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 1);
			INSTWORD pInstWrd3 = a_pInstWrd.get(++idx);
			// A type-124 third word is a raw hex constant, with no pKCode lookup.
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
			nVal = (GetINT(pInstWrd2.B2) << 8) + GetINT(pInstWrd2.B3);
			if( m_pLadData.pKCode != null && ( pInstWrd2.B1 & 0x80 ) != 0 )
				nVal = m_pLadData.pKCode[nVal]<<8 | m_pLadData.pKCode[nVal+1];
			String.format("%X", Integer.valueOf(nVal));
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);
			break;
			}

		case 42:
			nRev[0] = 2;
			SetMName( "K", 1 );
			// Operand 1, a constant from B3, is set before operand 0 is decoded from the second
			// word.
			if( m_pLadData.pKCode != null && ( pInstWrd.B1 & 0x80 ) != 0 )
				SetMValue(String.format("%d", Byte.valueOf(m_pLadData.pKCode[GetINT( pInstWrd.B3 )])), 1);
			else
				SetMValue(String.format("%d", Integer.valueOf(GetINT( pInstWrd.B3 ))), 1);
			pInstWrd = a_pInstWrd.get(++idx);
			CreateOperand( pInstWrd, pMemName, pMemVal );
			SetMNameValue( pMemName.toString(), pMemVal.toString(), 0);
			break;

		case 43:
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

		// In each IBOX group the word count passed to the decoder equals the length stored in
		// nRev[0].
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
				// The length comes from the decoder's return value.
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
		// Unlisted categories add no operands, keep a length of one and still return 0.
		default:
			break;
		}
		return 0 ;
	}

}
