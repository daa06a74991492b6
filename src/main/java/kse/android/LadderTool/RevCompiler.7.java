package kse.android.LadderTool;

import java.util.ArrayList;

public class RevCompiler extends LadCompiler{
	
	short m_nInstIdx;						/* Index of mnemonic for operation			*/
	
	String InstMnemo;			/* Object code converted to mnemonic				*/
	
	short	m_usIboxCnt;					/* Variable declaration number				*/
	VInstIndex m_vInstIndex;				/* Index vector of commands								*/
	VBlockInfo			m_vBlkInfo;			/* Vector of block information							*/
	
	/**
	 * Turns the object code into one mnemonic string per instruction, with its cumulative address
	 * and instruction index. On a negative result nErrIdx[0] holds the address of the failing
	 * instruction.
	 */
	int MnemoBuilder(int nPrgLen,int nNSize,int[] nErrIdx)
	{
	VInstWord	InstWrd;		/* Instruction word to map operand information		*/
	int			nCounter, nJdx, nIdx, nKdx, nAddCnt,nObjRev[] = new int[1];
	int			nErr;

	nCounter = nIdx = 0;
	int  nAddNum = 0;		// 명령어별로 누적되는 address 번호
	nErr = 0;

	InstWrd = new VInstWord();

	if( m_vInstIndex.size() != 0 ) m_vInstIndex.clear();


	// Each word is three bytes and nPrgLen counts words, so a trailing partial word is never read.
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

		// Only instructions longer than three words are checked here. A shorter one that runs over
		// is zero-padded below.
		if( (m_iInstCnt > 3) && (nCounter+3*m_iInstCnt > nPrgLen*3) ){
			nErr = -3;
			break;
		}


		InstWrd.clear();
		InstWrd.ensureCapacity(m_iInstCnt);
		InstWrd.SetNew(0, instWord);
		m_vOprInfo.clear();
		m_vOprInfo.ensureCapacity(m_iInstCnt);

		// Pre-fill the extra slots with zero words, so a truncated read leaves zeros there.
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
			if( nJdx >= nPrgLen*3 ){
				// Past the program end the remaining words stay zero, but nJdx still moves on as
				// if they were read, so the rewind below stays exact.
				nJdx += (m_iInstCnt-iLoop)*3;
				break;
			}

			INSTWORD inWord = new INSTWORD();

			inWord.B1 = (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);
			inWord.B2 = (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);
			inWord.B3 = (byte) (m_pLadData.pObjCode[nJdx++]&0xFF);

			InstWrd.SetNew(iLoop, inWord);
		}
		// Rewind to the start of this instruction. The first word and the m_iInstCnt-1 extra words
		// moved nJdx on by exactly m_iInstCnt*3, so this lands back on nCounter.
		nJdx -= m_iInstCnt*3;

		InitOprInfo(m_iInstCnt);

		//<명령어가 저장된 object code로부터 mnemonic 명령어와 operand 정보를 얻는다
		nErr = OperandMapper( InstWrd,nObjRev);
		// Reject an instruction whose decoded length runs past the program end.
		if( (nObjRev[0]*3)+nCounter > nPrgLen*3 ){					/* ERROR: out of memercy range	*/
			nErr = -1;
			break;
		}
		if( nErr!= 0 )
		{
			break;
		}
		InstMnemo = InstMnemo + " ";
		String strBuff = InstMnemo;

		if( ((nB1 & 0x7F) == 127) && (nB2 == 13 || nB2 == 18 || nB2 == 17||nB2==9)){
			m_iInstCnt+=2;	
		}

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

			for( int nKdx1 = 0; nKdx1 < 3;nKdx1++){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;	}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff + " ";
			}
			nAddCnt = m_iInstCnt = nObjRev[0];

		}
		else if( ((nB1 & 0x7F) == 127) && (nB2 == 8)){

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
			int nInstCnt = nObjRev[0];

			if( ((nB1 & 0x7F) == 127) && (nB2 == 13 || nB2 == 18 || nB2 == 17||nB2==9)){
				nInstCnt=m_iInstCnt+2;
			}

			for( int nKdx1 = 0; nKdx1 < nInstCnt && nKdx1 < m_vOprInfo.size();++nKdx1){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
				// Operands of opcode 0x18 are joined with no space between them.
				if(((nB1 & 0x7F) == 0x18)){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				else{
					if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;	}
					strBuff = strBuff + " ";
				}
			}
			// Outside 0x117..0x17E the stride comes from OperandMapper. Inside that range it is
			// forced to the word count.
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

			for( int nKdx1 = 0; nKdx1 < 1;nKdx1++){
				if(  m_vOprInfo.GetNew(nKdx1).MName != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MName;}
				if(  m_vOprInfo.GetNew(nKdx1).MValue != null){	strBuff = strBuff + m_vOprInfo.GetNew(nKdx1).MValue;}
				strBuff = strBuff + " ";
			}
			nObjRev[0] = m_iInstCnt;
			nAddCnt = nObjRev[0];
		}


		// nObjRev[0] is the number of words this instruction really occupies. It is read here and
		// on the next line, so both must stay before it is reset to zero.
		nJdx	   += nObjRev[0]*3;

		// When three words were assumed, the OperandMapper count replaces it. m_iInstCnt then sets
		// how many words are copied for a non-editable instruction below.
		m_iInstCnt = (m_iInstCnt==3)? nObjRev[0]:m_iInstCnt;

		nObjRev[0] = 0;

		//>mnemoic 명령어문자열 저장
		m_pLadData.vInstList.SetNew(nIdx, new String(strBuff));				/* Constract of mnemonic vector								*/
		if( strBuff.trim().compareTo("BDIVS K0") == 0 ){}
		// 실제 mnemonic 명령어와 address번호를 가진 벡터의 갯수와 index값을 맞춰주기 위해 정의된 command를 누적하여 어레이의 벡터번호를 얻어냄 
		m_pLadData.vAddNum.SetNew(nIdx, (short) nAddNum);
		nAddNum += nAddCnt;

		//>state, 즉 명령어 종류를 저장
		m_vInstIndex.SetNew(nIdx, m_nInstIdx);
		// Non-editable instructions keep their raw words, m_iInstCnt of them from nCounter, keyed
		// by their mnemonic text.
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


	// Close the address table with one more entry. It holds the total, or after a break the
	// address of the failing instruction, which is reported as the error position. For strides 1,
	// 3, 2 the table reads 0, 1, 4, 6.
	m_pLadData.vAddNum.SetNew(nIdx, (short) nAddNum);

	InstWrd.clear();




	if( m_usIboxCnt != 0 ){
		m_pLadData.m_bIboxFound = true; 
	}				/* Declaration of array variable	*/

	// The grid is built only when decoding ended without a negative error.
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
		// Push a one-cell block whose start and end are both (nX, nY).
		BLOCKINFO stBlkInfo = new BLOCKINFO();

		stBlkInfo.MaxX = nX; stBlkInfo.SrtX = nX;
		stBlkInfo.MaxY = nY; stBlkInfo.SrtY = nY;

		m_vBlkInfo.SetNew(m_vBlkInfo.size(), stBlkInfo);
	}

	boolean GetBlkInfo1(int[] pSrtX, int[] pSrtY, int[] pMaxX, int[] pMaxY, int nOutCnt)
	{
		boolean bReturn = false;

		if( m_vBlkInfo.size() != 0 )
		{
			int nTemp;
			// Only peeks at the top block; it is updated in place and stays on the stack.
			BLOCKINFO stBlkInfo = m_vBlkInfo.GetNew(m_vBlkInfo.size() - 1);

			if( nOutCnt == 0 )
			{
				pSrtX[0] = stBlkInfo.MaxX + 1; pSrtY[0] = stBlkInfo.SrtY;
				pMaxX[0] = stBlkInfo.MaxX + 1; pMaxY[0] = stBlkInfo.SrtY;

				stBlkInfo.SrtX = 0;
				stBlkInfo.MaxX++;
				stBlkInfo.SrtY = stBlkInfo.SrtY;

				nTemp = m_pLadData.vArrGrid.size();
				// Stretch the block down to the last grid row when the grid is taller. With MaxX
				// 4, SrtY 2 and 7 grid rows, the result is (5,2) and the block spans columns 0..5,
				// rows 2..6.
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
			// With no open block, both corners are reported as 0 and false is returned.
			pSrtX[0] = 0; pSrtY[0] = 0;
			pMaxX[0] = 0; pMaxY[0] = 0;
		}

		return bReturn;
	}

	boolean GetBlkInfo(int[] pSrtX, int[] pSrtY, int[] pMaxX, int[] pMaxY, int nOutCnt)
	{
		boolean bReturn = false;

		if( m_vBlkInfo.size() != 0 )
		{
			// Pop the top block and push the updated copy back, so the stack depth is unchanged.
			BLOCKINFO stBlkInfo = m_vBlkInfo.remove(m_vBlkInfo.size() - 1);

			// The block shrinks to the single returned cell. With MaxX 4 and SrtY 2, nOutCnt 0
			// returns (5,2), while any other count returns (4,3).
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
}
