package kse.android.LadderTool;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class LadderData {
	public boolean m_bLadderEdit = false ;		//	true if ladder is edited.		
	public VBackUp m_mapBackup ; // backup of the edited ladder data.

	public INSTINFO[] pInstInfo ;    //instruction information array. 

	ArrayList<String> arrDataViews ; //list of data view names.
    	
	void Normalize()
	{
		short shFrstStrt = 0;
		short shFrstEnd = 0;
		short[] shStrt = new short[1];
		short[] shEnd = new short[1];
		shEnd[0] = -1;
		short[] shBRow = new short[1];
		short[] shBRSize = new short[1];
		boolean bLabel = false;
		short shYLoop = 0;

			// bLabel re-enters the rung logic at shStrt[0] without re-reading the rung bounds and
			// without advancing shYLoop. Starting shEnd at -1 makes row 0 satisfy shEnd[0]+1 and
			// load the first rung.
			while (bLabel || shYLoop < GET_MAX_GD_ROWS()){
			if(bLabel || shYLoop == shEnd[0]+1){
				if(!bLabel){
					// The single-element arrays are out parameters filled by GetRungMaxY and
					// GetRungMaxX. shFrstStrt and shFrstEnd keep the rung's first bounds across
					// restarts.
					GetRungMaxY(shYLoop, shStrt, shEnd);
					GetRungMaxX(shYLoop, shBRow, shBRSize, shStrt[0], shEnd[0]);
					shFrstStrt = shStrt[0];
					shFrstEnd = shEnd[0];
				}
				bLabel = false;
				short shRwSize = (short)GET_ROW_SIZE(shStrt[0]);
				// The low five bits of a cell ID are the element code, and 0x20 is a separate flag
				// bit tested below.
				short shCellId = (short)(GET_GC_ID(shStrt[0], (short)(shRwSize-1)) & 0x1F);
				
				boolean bReStart = false;
				//bSepVert is set true if a vertical line follows an input in the last column,
				//so that the outputs are moved even at the input height.
				boolean bSepVert = false;

				// Only a last-column code of 16 to 24 with the 0x20 flag set is shifted. Codes 19
				// and 20 go to the last branch, and every other code may skip down a row.
				if ((shCellId >= 16) && (shCellId <= 24) && ((GET_GC_ID(shStrt[0], (short)(shRwSize-1)) & 0x20) != 0)) {
					short nInpHgt = shStrt[0];
					short nOutHgt = shStrt[0];

					short nIdx ;

					// The first pass sets nInpHgt to the lowest row with a nonzero cell before the
					// last column or an input in it. nOutHgt becomes the first row whose input is
					// followed by a row reaching the same column. The pass stops when the next row
					// holds code 19 or 20 there.
					for(nIdx=shStrt[0]; nIdx <= shEnd[0]; nIdx++){
						if(shStrt == shEnd){
							GET_GC(shStrt[0], (short)(shRwSize-1)).m_byID &= 0x001F;
							break;
						}
						// this condition is to ensure that the Normalization push up the characters 
						// like  |  , '  and  '  in the position below input while
						// transformation to IF condition.
						if((shRwSize - 2) >= 0 &&  (GET_GC_ID(nIdx, (short)(shRwSize-2)) & 0x001F) != 0 )
							nInpHgt = nIdx;
						else if (IS_INPUT((short)(GET_GC_ID(nIdx, (short)(shRwSize-1)) & 0x001F)))
							nInpHgt = nIdx;

						if((shEnd[0] >= (nIdx+1)) && (shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1))))){
							if(IS_INPUT((short)(GET_GC_ID(nIdx, (short)(shRwSize-1)) & 0x001F))){
								nOutHgt = nIdx;
								break;
							}
						}
						if((shEnd[0] >= (nIdx+1)) && (shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1))))){
							if((GET_GC_ID(((short)(nIdx+1)), (short)(shRwSize-1)) & 0x001F) == 19){
								break;
							}
							if ((GET_GC_ID(((short)(nIdx+1)), (short)(shRwSize-1)) & 0x001F) == 20){
								break;
							}
						}
					}

					// The second pass moves each row's last-column cell one column right, to
					// shRwSize, and keeps the branch size in step for the branch row.
					for(nIdx=shStrt[0]; nIdx <= shEnd[0]; nIdx++){
						if(shStrt == shEnd){
							break;
						}
						// bReStart is set by the previous row's else branch, so processing resumes
						// at this row through bLabel while shFrstStrt stays unchanged.
						if(bReStart){
							shStrt[0] = nIdx;
							bLabel = true;
							break;
						}
						short nID = 0;
						if (shEnd[0] >= (nIdx + 1)) {
							if(shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1)))){
								nID = (short)(GET_GC_ID((short)(nIdx+1), (short)(shRwSize-1)) & 0x001F);
							}
						}
						
						// This path is taken only when the next row reaches this column and holds
						// an output code outside 1 to 12 and other than 19 and 20.
						if((shEnd[0] >= (nIdx + 1)) && (shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1)))) && (nID < 1 || nID >12) && IS_OUTPUT(nID)
								&& nID != 19 && nID != 20){

							if((GET_GC_ID(((short)(nIdx)), (short)(shRwSize-1)) & 0x001F) == 20){
								if((shRwSize - 2) >= 0 && IS_INPUT(GET_GC_ID(((short)(nIdx)), (short)(shRwSize-2)))){
									bSepVert = true;
								}
							}

							if(shStrt[0] != nInpHgt || bSepVert){
								GET_GC(nIdx, shRwSize).m_byID = 0;
								GET_GC(nIdx, shRwSize).Set(GET_GC(nIdx, (short)(shRwSize-1)));
								GET_GC(nIdx, shRwSize).m_byID &= 0x001F;
								if(nIdx == shBRow[0])
									shBRSize[0]++;
								if(nIdx != shEnd[0] && nID != 25 && nID != 24)
									GET_GC(nIdx, shRwSize).m_byID |= 0x20;
								if(nID != 24 && ((GET_GC_ID(nIdx, (short)(GET_ROW_SIZE(nIdx) - 1)) & 0x001F) == 24))
									NormalizeND((short)(nIdx-1), shStrt[0]);
								int nTmpID = 0;
								// A source cell with code 20 is left as code 26 after the move.
								// Any other code is left as 0.
								if((GET_GC_ID(nIdx, ((short)(shRwSize-1))) & 0x001F) == 20)
									nTmpID = 26;

								GET_GC(nIdx, ((short)(shRwSize-1))).ClearGC();
								GET_GC(nIdx, ((short)(shRwSize-1))).m_byID = (byte)nTmpID;
								NormalizeBB(nIdx, shRwSize, shFrstStrt, shBRow[0], shBRSize);
							}
						} else {
							if (shStrt[0] != nInpHgt) {
								GET_GC(nIdx, shRwSize).m_byID = 0;
								GET_GC(nIdx, shRwSize).Set(GET_GC(nIdx, (short)(shRwSize-1)));
								if(nIdx == shBRow[0])
									shBRSize[0]++;
								GET_GC(nIdx, shRwSize).m_byID &= 0x001F;
								GET_GC(nIdx, ((short)(shRwSize-1))).ClearGC();
								NormalizeBB(nIdx, shRwSize, shFrstStrt, shBRow[0], shBRSize);
							} else if (shEnd[0] != nIdx) {
								if ((shEnd[0] >= (nIdx + 1)) && (shRwSize-1 < GET_ROW_SIZE(((short)(nIdx+1))))) {
									if((GET_GC_ID((short)(nIdx+1), (short)(shRwSize-1)) & 0x001F) >=1 && (GET_GC_ID((short)(nIdx + 1), (short)(shRwSize-1)) & 0x001F) <=12)
										GET_GC(nIdx, ((short)(shRwSize-1))).m_byID &= 0x001F;
								}
							} else {
								GET_GC(nIdx, ((short)(shRwSize-1))).m_byID &= 0x001F;
							}
							bReStart = true;
						}
						// Rows above nOutHgt or nInpHgt get the 0x20 flag on the last column.
						if(nIdx < nOutHgt || nIdx < nInpHgt){
							GET_GC(nIdx, ((short)(shRwSize-1))).m_byID |= 0x20;
						}
						if(nIdx == shStrt[0] && shStrt[0] != nInpHgt){
							// On the first row, when it is not the input row, 0x1A is ORed into
							// the ID left in the old column.
							GET_GC(nIdx, ((short)(shRwSize-1))).m_byID |= 0x1A;
						}

						}
				}	else if (shCellId != 19 && shCellId != 20) {
					// skip to the next row when the cell below continues the vertical line
					if (shEnd[0] >= (shStrt[0] + 1) && shRwSize-1 < GET_ROW_SIZE(((short)(shStrt[0] + 1)))) {
						if ((GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 19
								|| (GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 20
								|| (GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 25) {
							shStrt[0]++;
							bLabel = true;
						}
					}
				}	else  if(shCellId == 19 || shCellId == 20){
					NormalizeBB(shStrt[0], (short)(shRwSize-1), shFrstStrt, shBRow[0], shBRSize);
					if(shStrt[0] != shEnd[0] && shEnd[0] >= (shStrt[0] + 1)	&& shRwSize-1 < GET_ROW_SIZE(
							((short)(shStrt[0] + 1)))){


						if((GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 20
								|| (GET_GC_ID(((short)(shStrt[0] + 1)), (short)(shRwSize-1)) & 0x001F) == 25){
							short nLoop = (short)(shStrt[0] + 1);


							// Rows below are scanned until one ends in code 20. Each shorter row
							// on the way has its last cell pushed one column right.
							while(true && ((GET_GC_ID(nLoop, (short)(GET_ROW_SIZE(nLoop)-1)) & 0x001F) != 20)){
									short nLoopSize = (short)GET_ROW_SIZE(nLoop);
								if(nLoopSize < (short)GET_ROW_SIZE(shStrt[0])){

									GET_GC(nLoop, nLoopSize).m_byID = 0;
									GET_GC(nLoop, nLoopSize).Set(GET_GC(nLoop, (short)(nLoopSize-1)));
									if(nLoop == shBRow[0])
										shBRSize[0] = (short)GET_ROW_SIZE(nLoop);
									GET_GC(nLoop, ((short)(nLoopSize-1))).ClearGC();
								}
								nLoop++;
							}



							// Processing resumes at the row ending in code 20.
							shStrt[0] = nLoop;
							bLabel = true;
						}
					}
				}
			}
			// shYLoop advances and AdjstSize runs only when no restart is pending.
			if (!bLabel) {
				AdjstSize(shYLoop, shFrstStrt, shFrstEnd, shBRow[0], shBRSize[0]);
				shYLoop++;
			}
		}
	}

	//	This sub-routine adjusts the rungs size.
	//	Argument "short a_shYIndex" is the row no to be adjusted.
	//	Argument "short a_shStrt & short a_shEnd" is the rung area limit and it is passed only for limit monitering purpose, so that it does not go out of rung area limit.
	//	Argument "short a_shBRow & short a_shBRSize" is the branch line row and branch line size.
	void AdjstSize(short a_shYIndex, short a_shStrt, short a_shEnd, short a_shBRow, short a_shBRSize){
		// A rung with one row is never resized.
		if(a_shStrt == a_shEnd)
			return;

		boolean bHorz = false;
		short nRwSize= (short) GET_ROW_SIZE(a_shYIndex);
		short nID = (short)(GET_GC_ID(a_shYIndex, (short)(nRwSize-1)) & 0x001F);

		// The last cell moves out to the branch line's end only when the branch is longer than the
		// row and the cell is an output other than 21. For example, with nRwSize 4 and a_shBRSize
		// 7, cell 3 is copied to column 6 and columns 3 to 5 are cleared.
		if(a_shBRSize > nRwSize && IS_OUTPUT(nID) && nID != 21 ){
			GET_GC(a_shYIndex, (short)(a_shBRSize-1)).m_byID = 0;
			GET_GC(a_shYIndex, (short)(a_shBRSize-1)).Set(GET_GC(a_shYIndex, (short)(nRwSize-1)));

			if(((nRwSize-2) >= 0) && (GET_GC_ID(a_shYIndex, (short)(nRwSize - 2)) & 0x001F) != 0)
				bHorz = true;

			for(short nLoop = (short)(nRwSize-1); nLoop < ((short)(a_shBRSize - 1)); nLoop++){
				GET_GC(a_shYIndex, nLoop).ClearGC();
				// The gap becomes horizontal cells (0x1A) if the cell before the old last one has
				// a nonzero code, and empty cells otherwise.
				GET_GC(a_shYIndex, nLoop).m_byID = (byte)(bHorz ? 0x1A : 0);
			}
		}
	}

	//This function converts the Mnemonic String and replaces binary codes with AutomationDirect/Koyo compatible chracters in memory accordingly and returns the string.
	String GetInstnForADCMemory(String a_strMnemonicString, boolean a_bKoyo)
	{
		// The first word is the mnemonic, and the following words are operands. If no mnemonic
		// matches, the result is null.
		int iPos = a_strMnemonicString.indexOf(" ");
		String strCorrect = null ;
		int iTempPos = 0;

		if (iPos != -1)
			iTempPos = iPos;
		else
			iTempPos = a_strMnemonicString.length();

		int iInstInd = FindInstIndexFromKoyoMemory(a_strMnemonicString.substring(0, iTempPos) , a_bKoyo);

		if (iInstInd != -1)
		{
			if(a_bKoyo==true)
				strCorrect = pInstInfo[iInstInd].m_strPnemK;
			else
				strCorrect = pInstInfo[iInstInd].m_strPnemA;

			if(iTempPos != a_strMnemonicString.length())
			{
				// Trimming after each split collapses repeated spaces between operands.
				String strCurr = a_strMnemonicString.substring(iPos).trim();		
				iPos = strCurr.indexOf(" ");
				while(iPos != -1)
				{
					String strOpr = strCurr.substring(0, iPos);
					strOpr = MemConversion(strOpr, a_bKoyo? (byte)1 : (byte)0); 
					strCorrect += " " + strOpr;
					strCurr = strCurr.substring(iPos).trim();						
					iPos = strCurr.indexOf(" ");
				}
				String strOpr = strCurr.trim();
				// A final operand spelled "Element" is copied unconverted.
				if(strOpr.compareTo("Element") == 0)
					strCorrect += " " + strOpr;
				else
				{
					strOpr = MemConversion(strOpr, a_bKoyo? (byte)1 : (byte)0);
					strCorrect += " " + strOpr;					
				}
			}

		}
		return strCorrect ;
	}
	
	//This function indexes the instruction accordingly from the Array pInstInfo and returns the same 
	int FindInstIndexFromKoyoMemory(String a_strInst, boolean a_bKoyo)
	{
		int iRet = -1;
		int iInst  = 0 ;
		// The table is expected to hold at least 383 entries.
		for(iInst = 0 ; iInst<383; iInst++)
		{
			// When a_bKoyo is true the match is on m_strPnemA, and otherwise on m_strPnemK. The
			// caller then returns the requested name stored at the same index.
			if(a_strInst.compareTo(a_bKoyo ? pInstInfo[iInst].m_strPnemA : pInstInfo[iInst].m_strPnemK) == 0)
			{
				iRet = iInst;
				break;
			}
		}	
		return iRet;
	}
	
	/**
	 * Read kpg from the selected file if it's internal storage or using isolated storage.
	 * @param   a_oContext				Context object
	 * @param   a_iProgLen				return array for program length
	 * @param   a_byPLCType				return array for PLC type
	  **/
	byte[] GetKPGByteCode(Context a_oContext, int[] a_iProgLen, byte[] a_byPLCType, String a_strFileName, boolean a_bBackUp)
	{	
		byte[] byCode = null;
		if (a_bBackUp == true)	//This specifies whether you need KPG data from backup or external file
		{	
		  byCode = ReadKPGFromIS( a_oContext, a_iProgLen, a_byPLCType) ;
		}
		else
		{
			byCode = GetDataFromFile( a_oContext, a_strFileName, false );
		}
		if(byCode != null)
		{
			byCode = GetDataAndKPGHeader(byCode, a_iProgLen, a_byPLCType);
			
			if(byCode != null)	{
				// When the PLC code is -1, ladder state, backup and INI parsing are left
				// untouched. The byte code is still returned.
				a_byPLCType[0] = GetPLCCFromPLCType(a_byPLCType[0]);

				if(a_byPLCType[0] != -1)//don't read ini file in case of unexpected behavior.
				{
					// The data reset and backup clear must come before ParseMap loads the new INI.
					DataReset(true);

					m_bLadderEdit = false ;
					m_mapBackup.clear();

					ParseMap(ReadINI(a_oContext, a_byPLCType[0]));
				}
			}
		}
		return byCode;
	}
	
	//The following function reads the INI File based on the PLCType Extracted from the file
	String ReadINI( Context a_oContext, byte a_byPLCType )
	{
		InputStream inps = null;
		String strININame = GetPLCFileName(a_byPLCType);

		// An unmapped PLC type gives an empty name, so no asset is opened.
		if(strININame.length() == 0)
			return null;

		strININame+= ".ini";

		try {
		  inps = a_oContext.getAssets().open(strININame);
		  if (inps != null) {
		    BufferedReader reader = new BufferedReader(
		        new InputStreamReader(inps, "iso-8859-1")); // Encoding is the canonical name
		    StringBuffer sb = new StringBuffer();
		    char[] cc = new char[100];
		    //buffered reading from assets stream
		    int len = 0;
		    try
		    {
		        // An IOException during reading returns whatever was read so far.
		        while ((len = reader.read(cc, 0, cc.length)) >= 0)
		            sb.append(cc, 0, len);
		    }
		    catch (IOException e)
		    {}
		    String strGopher = sb.toString();
		    inps.close();
		    return strGopher ;
		  }
		}catch (FileNotFoundException fe)
		{
			// On failure a toast is shown and null is returned.
			Toast.makeText(a_oContext, "Exception: " + "No file found", 2000).show() ;	
		}catch (Throwable t) {
			Toast.makeText(a_oContext, "Exception: " + t.toString(), 2000).show() ;	
		}

		return null ;
	}
	
	//The following function gets the INI File name based on the PLCType Extracted from the file which maps to the corresponding name for the INI file.
	/**
	 * Try to read INI from the PlcType info.
	 * @param	a_byPLCType	The PLC type enumeration binary digit
	 * @return	The INI File name
	**/
	static String GetPLCFileName(byte a_byPLCType)
	{
		// Any type not listed yields an empty name. 12 and 14 share one file, as do 10 and 106.
		String strFileName = "";
		
		switch (a_byPLCType)
		{
			case 65:
				strFileName = "DL06"; break;
				
			case 64:
				strFileName = "DL05"; break;
				
			case 97:
				strFileName = "PZ1"; break;
				
			case 98:
				strFileName = "PZ2"; break;
				
			case 99:
				strFileName = "PZ3"; break;
				
			case 82:
				strFileName = "SZ-4_D2-240"; break;
				
			case 87:
				strFileName = "D2-260"; break;
				
			case 89:
				strFileName = "D2-265"; break;
				
			case 85:
				strFileName = "D2-250-1"; break;
				
			case 83:
				strFileName = "SZ-3_D2-230"; break;
				
			case 14:
				strFileName = "SU-5E_D4-430"; break;
				
			case 10:
			case 106:
				strFileName = "SU-6B_D4-440"; break;
				
			case 90:
				strFileName = "SU-5M_D4-450"; break;
				
			case 122:
				strFileName = "SU-6M"; break;
				
			case 107:
				strFileName = "SU-6H"; break;
				
			case 123:
				strFileName = "SJ"; break;

			case 12:
				strFileName = "SU-5E_D4-430"; break;
		}
		strFileName.toUpperCase();
		return strFileName;
	}	
	
	/**
	 * Save DataView Listview items from an "ArrayList" to a file in internal or external storage of a_oContext. 
	 * @param	a_strDataViewName			Name of the DataView
	 * @param	a_arrDataList				The "ArrayList" of "DataViewElement" from which data
	 *		should be saved to a file named "a_strDataViewName".
	 * @param	a_oContext					Context object
	 * @param	a_bInternalStorage			True if you want to save in internal storage, false if you want to save in external storage.
	 */
	static void SaveDataViewElements(Context a_oContext, String a_strDataViewName, ArrayList<DataViewElement> a_arrDataList, boolean a_bInternalStorage)
	{
	    OutputStream out = null ;
	    try {
	    	Log.i("SaveInstanceState", a_strDataViewName + " " + "Saving ") ;
	    	if(a_bInternalStorage)
	    	{
	    		// Mode 0 replaces any existing file.
	    		out = a_oContext.openFileOutput(a_strDataViewName, 0);
	    	}
	    	else
	    		out = new FileOutputStream("/sdcard/LadderTool/"+ a_strDataViewName);
	    	
		  	 // Items are joined by commas with no trailing comma, and an empty list gives an empty
		  	 // file. A failed write skips that item.
		  	 String strComma = ",";
		  	 int iCount = a_arrDataList.size();
		  	 for(int iIndex = 0; iIndex < iCount ; iIndex++) 
		  	 {
		  		String strItem = a_arrDataList.get(iIndex).m_strItem; 
		  		try {
	  				out.write(strItem.getBytes());
	                if(iIndex < iCount -1)
	                {
	    				out.write(strComma.getBytes());
	                }
		        } catch (IOException e) { }
		  	 }
		  	 try {
	             out.close();
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
		  	 }catch(FileNotFoundException fne)
		  	 {	
	    	 }
	}
	/**
	 * Save PageMonitor Listview items from an "ArrayList" to a file in internal or external storage of a_oContext. 
	 * @param	a_strPageMonName			Name of the PageMonitor
	 * @param	a_arrDataList				The "ArrayList" of "DataViewElement" from which data
	 *		should be saved to a file named "a_strPageMonName".
	 * @param	a_oContext					Context object
	 * @param	a_bInternalStorage			True if you want to save in internal storage, false if you want to save in external storage.
	 */
	static void SavePageMonElements(Context a_oContext, String a_strPageMonName, ArrayList<DataViewElement> a_arrDataList, boolean a_bInternalStorage)
    {
		// An empty or null list leaves any earlier file untouched.
		if(a_arrDataList == null || a_arrDataList.size() == 0)
			return;
    OutputStream out = null ;
    try {
    	Log.i("SaveInstanceState", a_strPageMonName + " " + "Saving ") ;
    	if(a_bInternalStorage)
    		out = a_oContext.openFileOutput(a_strPageMonName, 0);
    	else
        	out = new FileOutputStream("/sdcard/LadderTool/"+ a_strPageMonName);
    	
	  	 String strComma = ",";
	  	 int iCount = a_arrDataList.size();
	  	String strFirstItem = a_arrDataList.get(0).m_strItem; 
	  	String strLastItem = a_arrDataList.get(iCount - 1).m_strItem;
	  	// The prefix length found in the first item is also applied to the last item, so both must
	  	// share it. For example, with V2000, V2077 and iFind 1, the file holds V,2000,2077.
	  	int iFind = FindOneOf(strFirstItem, "01234567");
	  	String strMemType = strFirstItem.substring(0, iFind);
	  	strFirstItem = strFirstItem.substring(iFind);
	  	strLastItem = strLastItem.substring(iFind);
	  	
	  	try {
			out.write(strMemType.getBytes());
			out.write(strComma.getBytes());
			out.write(strFirstItem.getBytes());
			out.write(strComma.getBytes());
			out.write(strLastItem.getBytes());
	  	 } catch (IOException e) { }

		  	 try {
	             out.close();
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
		  	 }catch(FileNotFoundException fne)
		  	 {}
  }
	
	/**
	* Read the data view list of every data view name in arrDataViews from internal or external storage.
    * @param   p_oContext				Context object
    * @param   a_bInternalStorage		true for Internal Storage or external storage.
    */
    void GetAllDataViews(Context p_oContext, boolean a_bInternalStorage)
    {
    	GetAllDataViews(p_oContext, a_bInternalStorage, arrDataViews);
    }
    
    void GetAllDataViews(Context p_oContext, boolean a_bInternalStorage, ArrayList<String> p_strArray)
    {
    	for (int iIdx = 0 ; iIdx < p_strArray.size(); iIdx++)
     	{ 	
     		String str = p_strArray.get(iIdx);
     		if (GetDataViewList( p_oContext, str, a_bInternalStorage) != null)
     		{	
     		}
     	}
    }
    
	ArrayList<DataViewElement> GetDataViewList(Context a_oContext, String a_str, boolean a_bInternalStorage )
	{
		// A missing file gives an empty list, never null.
		byte[] byCode = GetDataFromFile(a_oContext, a_str, a_bInternalStorage);
		ArrayList<DataViewElement> arrDataList = new ArrayList<DataViewElement>() ;
		if(byCode != null)
		{
			StringTokenizer token = new StringTokenizer(new String(byCode), ",");
			while( token.hasMoreElements())
			{
				String strItem = (token.nextElement()).toString().trim();
				// Items rejected by CheckValidMem are dropped.
				int iCheck = CheckValidMem(strItem, false , true);
				if(iCheck != -1){
					boolean bRet = IsWordMemory(strItem);
					{
						// Word memory starts at "0", and any other memory starts at "OFF".
						DataViewElement dve = new DataViewElement(strItem, bRet ? "0" : "OFF");
						arrDataList.add(dve);
					}
				}
			}
		}
		return arrDataList;
	}
}
