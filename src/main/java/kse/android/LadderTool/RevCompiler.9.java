package kse.android.LadderTool;

/**
 * Lays out a parsed instruction list on the ladder grid. m_vInstIndex maps each list entry to a
 * row of pInstInfo, and m_vBlkInfo holds the open blocks of the current rung, with its last entry
 * treated as the innermost.
 */
public class RevCompiler extends LadCompiler {
	VInstIndex m_vInstIndex;
	VBlockInfo m_vBlkInfo;	
	
	// Lays the instruction list out on the ladder grid. Returns 0 on success, or -2 with the
	// address of the failing instruction in nErrIndx[0].
	int ArrGridBuilder(int[] nErrIndx)
	{
		int nIdx = 0, nLDCnt = 0, nKdx, nJdx, nTemp, nZdx; 
		VOutLine OutLine = new VOutLine();
		boolean bOutFlag = false; 
		int nLineCnt = 0; 
		int nX = -1; 
		int nY = 0; 
		int nNewStepNo = 0;
		int nshfCounter = 0;
		int nShiftRow = 0;
		boolean bConnectRung = false, bReturn, bRet, bRet1;  
		int nErrValue = 0; 
		int nMaxX = 0; 
		int nMaxY = 0; 
		GridCell pGC;
		INSTINFO stInstInfo;
		BLOCKINFO stBlkInfo;
		int nOutCnt = 0;
		short nInstTbl;
		int nInstTbl1;
    	INSTINFO stInstInfo1;
		int[] iX = new int[1];
		int[] iY = new int[1];
		int[] iMaxX = new int[1];
		int[] iMaxY = new int[1];
		int[] iYHor = new int[1];
	
		// The walk stops at the first empty instruction string, or when either vInstList or
		// m_vInstIndex runs out.
		while((nIdx < m_pLadData.vInstList.size()) && (nIdx < m_vInstIndex.size()) && (m_pLadData.vInstList.GetNew(nIdx).length() != 0))
		{
			nInstTbl = m_vInstIndex.GetNew(nIdx).shortValue();
		
			// Table indexes outside 0..383 are skipped without placing anything and without
			// raising an error.
			if(nInstTbl < 0 || nInstTbl > 383)
			{
				nIdx++;
				continue;
			}

			stInstInfo = m_pLadData.pInstInfo[nInstTbl];	

			switch(stInstInfo.m_byType)
			{
				case 1:	/* TYPE_LD */
					// For a second or later LD, scan ahead counting nested LDs. The ORLD or ANDLD
					// that closes this LD's level decides where it goes. ORLD puts it one row
					// below the last block at SrtX, and ANDLD puts it one column right of MaxX on
					// SrtY. Example: for b in "LD a, LD b, LD c, ANDLD, ORLD", ndx goes 1, 2, 1,
					// 0, so b goes below. A type 8 ends the scan at any depth.
					if(nLDCnt != 0)
					{
						nJdx = nIdx + 1;
						int ndx = 1;
						nX = 0;
						while(true)
						{
							// Reaching the end of the index with no closing instruction is a
							// layout error.
							if(nJdx >= m_vInstIndex.size())
							{
								nErrValue = -2;
								break;
							}

							nInstTbl1 = m_vInstIndex.GetNew(nJdx).shortValue();
							stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];

							if(stInstInfo1.m_byType == 1)
							{
								ndx++;
							}
							else if(stInstInfo1.m_byType == 4)
							{
								if(--ndx == 0)
								{
									stBlkInfo = m_vBlkInfo.GetNew((m_vBlkInfo.size() - 1));
								    nX = stBlkInfo.SrtX;
									nY = stBlkInfo.MaxY;
									nY = nY + 1;
									break;
								}
							}
							else if(stInstInfo1.m_byType == 3)
							{
								if(--ndx == 0)
								{
									stBlkInfo = m_vBlkInfo.GetNew((m_vBlkInfo.size() - 1));
									nX = stBlkInfo.MaxX;
									nY = stBlkInfo.SrtY;
									nX = nX + 1;
									break;
								}
							}
							else if(stInstInfo1.m_byType == 8)
							{
								stBlkInfo = m_vBlkInfo.GetNew((m_vBlkInfo.size() - 1));
								nY = stBlkInfo.MaxY;
								nY = nY + 1;
								OutLine.SetNew(nLineCnt, (short)nY);
								nLineCnt++;
								break;						
							}
							nJdx++;
						}
					}
					else
					{
						// After a rung reset nX is -1, so the first LD lands in column 0.
						nX = nX + 1;
						nLDCnt = nLDCnt + 1;
				        nJdx = nIdx + 1;
					}

					if(nErrValue != -2)
					{
						pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nX);
						if(pGC != null)
						{
							pGC.m_byID |= stInstInfo.m_byViewID;
							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
						m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
						SetBlock(nX, nY);
						// A new LD restarts the count of stacked outputs.
						nOutCnt = 0;
					}
					break;
                case 4:	/* TYPE_ORLD */
					if(UpdateORLD(iX, iY, iMaxX, iMaxY, iYHor) == true)
					{
						nX = iX[0];
						nY = iY[0];
						nMaxX = iMaxX[0];
						nMaxY = iMaxY[0];
						int iy = iYHor[0];
						// The horizontal link runs on row iYHor from nX+1 to nMaxX. The vertical
						// link is in column nMaxX+1, from nY down to nMaxY-1.
						for(nKdx = nX + 1; nKdx <= nMaxX; nKdx++)
						{
							m_pLadData.vArrGrid.GetNew(iy).GetNew(nKdx).m_byID |= 0x1a;
						}
						for(nKdx = nY; nKdx < nMaxY; nKdx++)
						{
							m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nMaxX+1).m_byID |= 0x20;
						}
					}
					else
					{
						nErrValue = -2;
					}
					break;
	 			case 3: /* TYPE_ANDLD */
					if(UpdateANDLD(iX, iY, iMaxY) == true)
					{
						nX = iX[0];
						nY = iY[0];
						nMaxY = iMaxY[0];
						nTemp = nY;
						// Find the last row in column nX whose low five ID bits are set, and link
						// down to it. If no row is found, nTemp stays nY and nothing is drawn.
						for(nKdx = nY; nKdx <= nMaxY; nKdx++)
						{
							if((m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nX).m_byID & 0x1f) != 0)
							{
								nTemp = nKdx;
							} 
						}
						for(nKdx = nY; nKdx < nTemp; nKdx++)
						{
							m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nX).m_byID |= 0x20;
						}	
					}
					else
					{
						nErrValue = -2;
					}
					break;
   				case 5:
        			// Type 5 lays out according to the type of the preceding instruction.
        			nInstTbl1 = m_vInstIndex.GetNew(nIdx - 1).shortValue();
					stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];
					if(UpdateBlkMaxY(iX, iY, iMaxX, iMaxY, stInstInfo1.m_byType) == true)
					{					
						nX = iX[0];
						nY = iY[0];
						nMaxX = iMaxX[0];
						nMaxY = iMaxY[0];

						pGC = m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nX);
						if(pGC != null)
						{
							pGC.m_byID |= stInstInfo.m_byViewID;
 							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
						m_pLadData.vArrGrid.GetNew(nMaxY).m_shRung = (short)nNewStepNo;
						for(nKdx = nX + 1; nKdx <= nMaxX; nKdx++)
 						{
							m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nKdx).m_byID |= 0x1a;
						} 

						// Mark column nMaxX+1 upward from the row above nMaxY. Stop after the
						// first row whose column nMaxX cell has content.
						for(nKdx = nMaxY - 1; nKdx >= nY; nKdx--)
						{
							m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nMaxX + 1).m_byID |= 0x20;
						 	if((m_pLadData.vArrGrid.GetNew(nKdx).GetNew(nMaxX).m_byID & 0x1f) > 0)
							{
								break;
							}
						}
					}
					else
					{
						nErrValue = -2;
					}
				break;
                case 2:
                    nInstTbl1 = m_vInstIndex.GetNew(nIdx - 1).shortValue();
					stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];

					// After type 6, 8 or 11, this stacks under the previous output using nOutCnt.
					// Otherwise its position comes from UpdateBlkMaxX.
					if((stInstInfo1.m_byType == 6 ) || (stInstInfo1.m_byType == 8) || (stInstInfo1.m_byType == 11))
					{
						bReturn = GetBlkInfo1(iX, iY, iMaxX, iMaxY, nOutCnt);
						if(bReturn == true)
						{
							nX = iX[0];
							nY = iY[0];
							nMaxX = iMaxX[0];
							nMaxY = iMaxY[0];
							if(IsOutputExist(nIdx) == true)
							{
					   			pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nX);
								if(pGC != null)
								{
									pGC.m_byID |= stInstInfo.m_byViewID;
									pGC.m_shInstIdx = nInstTbl;
									pGC.m_shListIdx = (short)nIdx;
								}
								m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
                                        nOutCnt = 0;
								// This links to the cell directly above, so nY must be at least 1.
								m_pLadData.vArrGrid.GetNew(nY-1).GetNew(nX).m_byID |= 0x20;
							}
							else
							{
								nErrValue = -2;
							}
						}
						else
						{
							nErrValue = -2;
						}
					}
					else
					{
						if(UpdateBlkMaxX(iY, iX) == true)
						{
							nX = iX[0];
							nY = iY[0];
						}
						else
						{
							nErrValue = -2;
							break;
						}

						pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nX);
						if(pGC != null)
						{
							pGC.m_byID |= stInstInfo.m_byViewID;
							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
						m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
					}
					break;					
				case 6:
      
                    bRet = GetBlkInfo(iX, iY, iMaxX, iMaxY, nOutCnt);
					nX = iX[0];
					nY = iY[0];
					nMaxX = iMaxX[0];
					nMaxY = iMaxY[0];
					if(bRet == false)
					{
						// When GetBlkInfo fails, the row index becomes the grid's current row
						// count.
						nY = m_pLadData.vArrGrid.size();
					}
					
					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nMaxX);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;
						pGC.m_shInstIdx = nInstTbl;
						pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;

					// Only the second and later outputs in a stack get a vertical link to the row
					// above.
					if(nOutCnt != 0)
					{
						m_pLadData.vArrGrid.GetNew(nY-1).GetNew(nMaxX).m_byID |= 0x20;
					}
					nOutCnt++;
					bConnectRung = true;
			
					break;
       			case 11:
					bReturn = GetBlkInfo(iX, iY, iMaxX, iMaxY, nOutCnt);
					nX = iX[0];
					nY = iY[0];
					nMaxX = iMaxX[0];
					nMaxY = iMaxY[0];
					if(bReturn == false)
					{
						nY = m_pLadData.vArrGrid.size();
					}

					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nMaxX);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;
						pGC.m_shInstIdx = nInstTbl;
						pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;

					if(nOutCnt != 0)
					{
						m_pLadData.vArrGrid.GetNew(nY-1).GetNew(nMaxX).m_byID |= 0x20;
					}
					nShiftRow = 0;
					// Type 11 fills 3 extra rows below itself when m_byOpNum is 4, and 2
					// otherwise. Example: nY=5 with m_byOpNum 4 fills rows 6 to 8, and the next
					// block opens at row 9, column nMaxX-1.
					if(stInstInfo.m_byOpNum == 4)
					{
						for(nshfCounter=1; nshfCounter<=3;nshfCounter++)
						{
							pGC = m_pLadData.vArrGrid.GetNew(nY+nshfCounter).GetNew(nMaxX);
							if(pGC != null)
							{
				 				pGC.m_byID |= 0x18;
								pGC.m_shInstIdx = nInstTbl;
								pGC.m_shListIdx = (short)nIdx;
							}
							m_pLadData.vArrGrid.GetNew(nY+nshfCounter).m_shRung = (short)nNewStepNo;
						}
				    	nY = nY + 3;
					}
					else
					{
						for(nshfCounter=1; nshfCounter<=2;nshfCounter++)
						{
							pGC = m_pLadData.vArrGrid.GetNew(nY+nshfCounter).GetNew(nMaxX);
							if(pGC != null)
							{
				 				pGC.m_byID |= 0x18;
								pGC.m_shInstIdx = nInstTbl;
								pGC.m_shListIdx = (short)nIdx;
							}
							m_pLadData.vArrGrid.GetNew(nY+nshfCounter).m_shRung = (short)nNewStepNo;
						}
				    	nY = nY + 2;
					}

					nY++;					
					/* With the instruction value assigned to this block */
					nX = nMaxX - 1;
					SetBlock(nX, nY);

       				
					nOutCnt  = 0;
					bConnectRung = true;
					
					break;
                case 12:
					bRet1 = GetBlkInfo(iX, iY, iMaxX, iMaxY, nOutCnt);
					
		   			nX = iX[0];
					nY = iY[0];
					nMaxX = iMaxX[0];
					nMaxY = iMaxY[0];

					if(bRet1 == false)
					{
					 	nY = m_pLadData.vArrGrid.size();
					}

					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nMaxX);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;
						pGC.m_shInstIdx = nInstTbl;
				    		pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
					if(nOutCnt != 0)
					{
						m_pLadData.vArrGrid.GetNew(nY-1).GetNew(nMaxX).m_byID |= 0x20;
					}

					// Extra rows: m_byOpNum 2, 3 or 7 gives 2; 4 or 5 gives 3; 6 gives 4; any
					// other value gives none.
					if((stInstInfo.m_byOpNum == 2) || (stInstInfo.m_byOpNum == 3) || (stInstInfo.m_byOpNum == 7))
					{
						nShiftRow = 2;
					}
					else if((stInstInfo.m_byOpNum == 4) || (stInstInfo.m_byOpNum == 5))
					{
						nShiftRow = 3;
					}
					else if(stInstInfo.m_byOpNum == 6)
					{
						nShiftRow = 4;
					}		       

					for(nshfCounter=1; nshfCounter<=nShiftRow;nshfCounter++)
					{
						pGC = m_pLadData.vArrGrid.GetNew(nY+nshfCounter).GetNew(nMaxX);
						if(pGC != null)
						{
				 			pGC.m_byID |= 0x18;
							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
						m_pLadData.vArrGrid.GetNew(nY+nshfCounter).m_shRung = (short)nNewStepNo;
					}

					nShiftRow = 0;

					if((stInstInfo.m_byOpNum == 2) || (stInstInfo.m_byOpNum == 3) || (stInstInfo.m_byOpNum == 7))
					{
						nY = nY + 2;
					}
					else if((stInstInfo.m_byOpNum == 4) || (stInstInfo.m_byOpNum == 5))
					{
						nY = nY + 3;
					}
					else if(stInstInfo.m_byOpNum == 6)
					{
						nY = nY + 4;
					}		     

					nY++;			
					/* With the instruction value assigned to this block */
					nX = nMaxX - 1;
					SetBlock(nX, nY);
       				
					nOutCnt  = 0;
					bConnectRung = true;

					break;
		
                case 8:
				    // A negative column from GetMaxColSR is an error. The instruction sits one
				    // column past it.
				    nMaxX = GetMaxColSR(stInstInfo.m_byHeight);

				    if(nMaxX < 0)
					{
					    nErrValue = -2;	
					    break;
                   }
					nMaxX = nMaxX + 1;
					
					UpdateBlkInfo(iX, iY);
					nX = iX[0];
					nY = iY[0];

					for(nKdx = nX; nKdx < nMaxX; nKdx++)
					{
						m_pLadData.vArrGrid.GetNew(nY).GetNew(nKdx).m_byID |= 0x1a;
					}
					
					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(nMaxX);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;	
						pGC.m_shInstIdx = nInstTbl;
						pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;				

					// Each further row of a multi-row type 8 ORs in m_byViewID+Idx, so rows
					// 1..m_byHeight-1 carry consecutive offsets.
					for(int Idx=1; Idx<stInstInfo.m_byHeight;Idx++)
					{
						UpdateBlkInfo(iX, iMaxY);

						nX = iX[0];
						nMaxY = iMaxY[0];
						for(nJdx = nY + 1; nJdx < nMaxY; nJdx++)
						{
				        	pGC = m_pLadData.vArrGrid.GetNew(nJdx).GetNew(nMaxX);		
							if(pGC != null)
							{
								pGC.m_byID |= 0x19;
								pGC.m_shInstIdx = nInstTbl;
								pGC.m_shListIdx = (short)nIdx;
							}
						}
						nY = nMaxY;
						for(nKdx = nX; nKdx < nMaxX; nKdx++)
						{
							m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nKdx).m_byID |= 0x1a;
						}		
						pGC = m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nMaxX);
						if(pGC != null)
						{
							pGC.m_byID |= stInstInfo.m_byViewID+Idx;
							pGC.m_shInstIdx = nInstTbl;
							pGC.m_shListIdx = (short)nIdx;
						}
					} 	
			
					SetBlock(nMaxX - 1, nMaxY + 1);	
					nLineCnt = 0;
					bConnectRung = true;
					break;

        			case 7:
       				case 9:
					// Types 7 and 9 always close the rung. They sit in column 0 of a fresh row,
					// and the step number, block and outline state, and nX all reset. A preceding
					// type 5 advances the step number one extra time first.
					nInstTbl1 = m_vInstIndex.GetNew(nIdx - 1).shortValue();
					stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];
					if(stInstInfo1.m_byType == 5)
					{
						nNewStepNo++;
          				m_vBlkInfo.clear();				
          				OutLine.clear();
         			}
					nY = m_pLadData.vArrGrid.size();
					pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(0);
					if(pGC != null)
					{
						pGC.m_byID |= stInstInfo.m_byViewID;
						pGC.m_shInstIdx = nInstTbl;
						pGC.m_shListIdx = (short)nIdx;
					}
					m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
					nNewStepNo++;
					m_vBlkInfo.clear();				
          			OutLine.clear();
					
					nLineCnt = 0;
					nLDCnt = 0;
					nX = -1;					
					nY++;
					nOutCnt = 0;
					break;
				case 10:
					// With no open LD, type 10 acts like 7 and 9. Otherwise it first closes the
					// open branch.
					if(nLDCnt == 0)
					{
					    nInstTbl1 = m_vInstIndex.GetNew(nIdx - 1).shortValue();
					    stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];
				       if(stInstInfo1.m_byType == 5)
				       {
				      	    nNewStepNo++;
					        m_vBlkInfo.clear();				
				      	    OutLine.clear();
				       }
				       nY = m_pLadData.vArrGrid.size();
				
				        pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(0);
				    	  
				        if(pGC != null)
				        {
				           pGC.m_byID |= stInstInfo.m_byViewID;
					       pGC.m_shInstIdx = nInstTbl;
					       pGC.m_shListIdx = (short)nIdx;
				        }
				
				        m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
				        nNewStepNo++;
					    m_vBlkInfo.clear();
				        OutLine.clear();
                  		nLineCnt = 0;
				        nLDCnt = 0;
						nX = -1;					
						nY++;	
						nOutCnt = 0;
					}
					else
					{
						if(!UpdateBlkMaxX(iY, iX))
					   	{
					      	nErrValue = -2;					
							break;
						   
					   	}

						nX = iX[0];
						nY = iY[0];
						int nMaxYTemp = m_pLadData.vArrGrid.size();
					   
					   	m_pLadData.vArrGrid.GetNew(nY).GetNew(nX).m_byID |= 0x1a;

				    		nX = nX+1;
						for(nTemp = nY; nTemp < nMaxYTemp; nTemp++)
						{
							m_pLadData.vArrGrid.GetNew(nTemp).GetNew(nX).m_byID |= 0x20;
						}
				    	   
				    		for(nKdx = 0; nKdx < nX; nKdx++)
				    		{
							// When nY < nMaxYTemp the loop leaves nTemp equal to nMaxYTemp, so
							// this flags the last row.
							m_pLadData.vArrGrid.GetNew(nTemp-1).GetNew(nKdx).m_byHLine = 1;
						}
						// Walk column 0 bottom-up, keeping only the low five ID bits. Stop after
						// the first cell that has any of them set.
						for(nKdx = nMaxYTemp-1; nKdx >= 0; nKdx--)
						{
							if((m_pLadData.vArrGrid.GetNew(nKdx).GetNew(0).m_byID & 0x1f) > 0)
							{
							   m_pLadData.vArrGrid.GetNew(nKdx).GetNew(0).m_byID &= 0x1f;
							   break;
                            }
							m_pLadData.vArrGrid.GetNew(nKdx).GetNew(0).m_byID &= 0x1f;
						}	
					  
					   	nY = m_pLadData.vArrGrid.size();
				
				      	pGC = m_pLadData.vArrGrid.GetNew(nY).GetNew(0);
				    
				       	if(pGC != null)
				       	{
				        	  pGC.m_byID |= stInstInfo.m_byViewID;
					          pGC.m_shInstIdx = nInstTbl;
					          pGC.m_shListIdx = (short)nIdx;
				       	}
				       	m_pLadData.vArrGrid.GetNew(nY).m_shRung = (short)nNewStepNo;
				       	nNewStepNo++;
					  	m_vBlkInfo.clear();
				       	OutLine.clear();
                  		nLineCnt = 0;
				       	nLDCnt = 0;
					    nX = -1;					
						nY++;
						nOutCnt = 0;
						
					}
					break;
				default:
					break;
   			}

   			// On error nIdx still points at the failing instruction, and that index is used for
   			// the reported address.
   			if(nErrValue < 0)
			{
				break;
			}

			// After an output-like instruction, peek at the next one to decide whether the rung
			// continues. An index out of range ends the walk and also clears the block state.
			if(bConnectRung == true)
			{
				bConnectRung = false;
				if((m_pLadData.vInstList.size() <= (nIdx + 1)) || (m_vInstIndex.size() <= (nIdx + 1)) || (m_pLadData.vInstList.GetNew(nIdx+1).length() == 0))
				{
					break;
				}

				nInstTbl1 = m_vInstIndex.GetNew(nIdx+1).shortValue();
				if((nInstTbl1 < 0) || (nInstTbl1 > 383))
				{
					m_vBlkInfo.clear();				
	                OutLine.clear();
					break;
				}
					
        		stInstInfo1 = m_pLadData.pInstInfo[nInstTbl1];

       			if((stInstInfo1.m_byType == 2) || (stInstInfo1.m_byType == 6) ||(stInstInfo1.m_byType == 11) || (stInstInfo1.m_byType == 12))
				{
					bOutFlag = true;

					if((stInstInfo.m_byType == 12 ) || (stInstInfo.m_byType == 11))
					{
						// For types 11 and 12 nY has already moved past the extra rows, so the
						// link stops at nY-1.
						for(nZdx = nMaxY; nZdx <= (nY-1); nZdx++)
					    {
							m_pLadData.vArrGrid.GetNew(nZdx).GetNew(nMaxX).m_byID |= 0x20;
						}
					}
					else
					{
						m_pLadData.vArrGrid.GetNew(nMaxY).GetNew(nMaxX).m_byID |= 0x20;
					}
				}
				else
				{
					if(stInstInfo1.m_byType == 1)
					{
                       	        // A following LD stays in this rung only when both IsAndLD and
                       	        // IsOutputExist hold.
                       	        if((IsAndLD(nIdx) == true ) && (IsOutputExist(nIdx) == true))
					       	{
                                                 bOutFlag = true;
						}
						else
						{
                                                 bOutFlag = false;
						}
						 
						if(bOutFlag == true)
						{
						   	if((stInstInfo.m_byType == 12) || (stInstInfo.m_byType == 11))
						  	{
							  	for(nZdx = nMaxY; nZdx <= nY; nZdx++)
							  	{
							  		m_pLadData.vArrGrid.GetNew(nZdx).GetNew(nMaxX).m_byID |= 0x20;
							    }
							}
							else
							{
								if(UpdateNewBlkInfo(iX, iY))
						        {
						        	nX = iX[0];
									nY = iY[0];

									m_pLadData.vArrGrid.GetNew(nY).GetNew(nX).m_byID |= 0x20;
								}
							}
						}
 					}
					
					// Otherwise a new rung starts on the next free row, and so do types 7, 9 and
					// 10.
					if((bOutFlag == false) || (stInstInfo1.m_byType == 7) || (stInstInfo1.m_byType == 9) || (stInstInfo1.m_byType == 10) )
					{
						nNewStepNo++;
						m_vBlkInfo.clear();				
						OutLine.clear();
						
						nLineCnt = 0;
						nLDCnt = 0;
						nX = -1;					
						nY = m_pLadData.vArrGrid.size();
						nOutCnt = 0;
					}
				}				
		   	}
			nIdx++;
        }
	
		if(nErrValue == 0)
	  	{	
			stInstInfo = m_pLadData.pInstInfo[m_vInstIndex.GetNew(
												m_vInstIndex.size() - 1).shortValue()];
	        // A list whose last instruction is of type 1 to 5 leaves the rung unterminated and is
	        // reported as an error.
	        if((stInstInfo.m_byType >= 1) && (stInstInfo.m_byType <= 5))
			{
				nErrValue = -2;
			}   
		}
	
		if(OutLine.size() != 0)
	  	{
		    OutLine.clear();
		}
	
		if(m_vInstIndex.size() != 0)
		{
			// The index is cleared on every exit, so it must be rebuilt before the next call.
			m_vInstIndex.clear();
		}
	
		if(nErrValue < 0)
		{
			// The reported address is the vAddNum entry at the position where the walk stopped.
			nErrIndx[0] =m_pLadData.vAddNum.GetNew(nIdx).shortValue();
		}
		else
		{
			// The only possible return values are 0 and -2.
			nErrValue = 0;
		}
		return nErrValue; 	
	}
}
