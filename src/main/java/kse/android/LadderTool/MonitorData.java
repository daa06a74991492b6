/*
 * Polls a PLC on a background thread for a set of registered memory operands and reports changed
 * values to a listener. RegisterMemory adds operand names to m_mapMonitorData, flags a range
 * rebuild and starts the thread. On each cycle the thread rebuilds m_vRSortedData and m_vRMap
 * through GetSortedData when flagged, reads every range in StartDataMonitor, then waits the
 * sampling rate through SleepInIntervals. m_oLock guards the map, the ranges and the monitor
 * listener, which are shared between callers and the thread. The volatile m_bMonitor lets
 * StopMonitorThread end the loop, after which it closes the connection, joins the thread and
 * clears the map.
 */
package kse.android.LadderTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MonitorData {
	
	 private CheckPlcConnListener              m_oPlcConnListener = null;
	 private MonitorDataListener m_oMonListener = null;
	 /**
	  * Read ranges built by GetSortedData in ascending address order; each is fetched with one PLC
	  * read.
	  */
	 private ArrayList<MEMMAP>		  m_vRMap;
	 /**
	  * Distinct word addresses of the registered operands in ascending order; StartDataMonitor
	  * walks it in step with m_vRMap, so both must come from the same GetSortedData pass.
	  */
	 private ArrayList<Integer> 	  m_vRSortedData;
	 /**
	  * Cleared by StopMonitorThread from another thread; the thread loop, SleepInIntervals and
	  * StartDataMonitor all poll it so they can end early.
	  */
	 private volatile boolean 				  m_bMonitor;
	 private boolean 				  m_bConnectToPLC;
	 /**
	  * Set by RegisterMemory so the thread rebuilds the ranges before its next read.
	  */
	 private boolean 				  m_bSortMonData;
	 private PLCComm                  m_oCommPLC = null;
	 private LadderData 			  m_pLadderData;
	 /**
	  * Start of the current streak of failed reads, or the time of the last connection-check call;
	  * 0 means the last read succeeded.
	  */
	 private long 					  m_lFailTime;
	 /**
	  * Maps each registered operand name to the last word value read for it; registration stores
	  * 0.
	  */
	 HashMap<String, Integer> 		  m_mapMonitorData;
	 private Thread 				  m_hMonitorThread;
	 private Object m_oLock;
	 
	 public interface MonitorDataListener 
	 {		 
		 public void OnMonitorData(HashMap<String, Integer> a_mapChangedValue);
	 }
	 
	 public interface CheckPlcConnListener 
	 {
		 public void OnCheckPlcConnection();
	 }
	
	 MonitorData()
	 { 
		 m_oPlcConnListener = null;
		 m_oMonListener = null;
		 m_vRMap = new ArrayList<MEMMAP>(); 
		 m_vRSortedData = new ArrayList<Integer>(); 
		 m_bMonitor = true;
		 m_bConnectToPLC = false;
		 m_bSortMonData = false;
		 m_oCommPLC = PLCComm.GetCommInstance(); 
		 m_pLadderData = null;
		 m_lFailTime = 0;
		 m_pLadderData = LadderData.GetInstance();			 	 
		 m_mapMonitorData = new HashMap<String, Integer>();
		 m_hMonitorThread = null;
		 m_oLock = new Object();
	 }
	 
	 public void setOnCheckPlcConnectionListener(CheckPlcConnListener a_oListener)
	 {
		 m_oPlcConnListener = a_oListener;
	 }
	 
	 /**
	  * Passing null also stops the thread and clears every registered operand through
	  * StopMonitorThread.
	  */
	 public void setOnMonitorDataListener(MonitorDataListener a_oListener) 
	 {
		 synchronized (m_oLock) {
			 m_oMonListener = a_oListener;
		 }
	    
		 if(m_oMonListener == null)
		 {
			 StopMonitorThread();
		 }
	 }
	 
	 /**
	  * Sleeps a_iTimeOut ms in slices of at most 100 ms and measures elapsed time after each
	  * slice, so a cleared m_bMonitor ends the wait within about 100 ms. For 250 ms it sleeps 100,
	  * then 100 (50 left), then 50 and stops; interruptions are ignored and the time is simply
	  * measured again.
	  */
	 void SleepInIntervals(int a_iTimeOut)
	 {
		 int iSleep = 0;
		
		 Date Time = new Date();
		 int iSleepTime = a_iTimeOut;
		 
		 // check if time out happens within the gap of 100 ms.
		 while(true)
		 {
			 if(iSleepTime > 100)
			 {
				 iSleep = 100;
			 }
			 else
			 {
				 iSleep = iSleepTime;
			 }
			
			 try 
			 {
				 Thread.sleep(iSleep);
			 } 
			 catch (InterruptedException e) 
			 {
			 }
			 
			 Date newDate = new Date();			
			 int iTimeElapsed =  (int)(newDate.getTime() - Time.getTime());
			 
			 if(iTimeElapsed < a_iTimeOut && m_bMonitor == true)
			 {
				 iSleepTime = a_iTimeOut - iTimeElapsed;
			 }
			 else
			 {
				 break;
			 }
		 }		 
	 }
	 
	 /**
	  * Each cycle rebuilds the ranges if flagged, reads once, then waits; the m_bMonitor check
	  * before sleeping skips the wait after a stop.
	  */
	 public class MonitorThread implements Runnable 
	 {		 
		   public void run() 
		   {
			   while(m_bMonitor) 
			   {
				   if(m_bSortMonData)
				   {
					   // The rebuild holds the lock so RegisterMemory and UnRegisterMemory cannot
					   // change the map while it is iterated.
					   synchronized (m_oLock) 
					   {
						   GetSortedData();
						   m_bSortMonData = false;
					   }
				   }
				   
				   StartDataMonitor();				  
				   
				   if(m_bMonitor)
				   {
					   SleepInIntervals(m_pLadderData.iSamplingRate);
				   }
			   }
		   }
	    }
	
	 /**
	  * Converts the map keys to word addresses with MakeMap, sorts them without duplicates, then
	  * packs them into ranges; it iterates the shared map, so callers must hold m_oLock.
	  */
	 void GetSortedData()
	 {
		 int MAX_MONITOR_RANGE = 8;
		 int iAddr = 0;
		 int iLoop = 0;
		 int iNxtLoop = 0;
		 int iSize = 0;
		 
		 MEMMAP oMemMap = null;
		 Map.Entry pairs;
		 Iterator it = m_mapMonitorData.entrySet().iterator();
		 
		 ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		 /* The below code is used to sort the monitored addresses in ascending order. This sorted data is used to create 
  		    memory map range to be monitored to reduce the number of PLC read iterations. */
		 ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		 
		 m_vRSortedData.clear();
		  
		 while (it.hasNext()) 
		 {
			 String strTmp;
	        pairs = (Map.Entry)it.next();
	        strTmp = (String)pairs.getKey();
	        iAddr = m_pLadderData.MakeMap(strTmp);
	        		 
	        // First entry in vector
	        iSize = m_vRSortedData.size(); 
	        if(iSize == 0)
	        {
	        	m_vRSortedData.add(iAddr);
	        }
	        else
	        {
	        	// Insertion step: the address goes before the first larger entry, is dropped if
	        	// equal, and is appended when it is larger than every entry. Inserting 5 into [3,
	        	// 7] gives [3, 5, 7]; inserting 9 reaches the last index and appends.
	        	for(iLoop = 0; iLoop < iSize; iLoop++)
	            {        		
	        		if(iAddr <= m_vRSortedData.get(iLoop))
	                {
	        			//If present in vector just break, no need to enter it again
	        			if(iAddr < m_vRSortedData.get(iLoop))
	        			{
	        				m_vRSortedData.add(iLoop, iAddr);
	        			}                 
	        			break;                          
	                } 
	        		else
	                {        			
	                    if(iLoop == iSize - 1)
	                    {
	                    	m_vRSortedData.add(iAddr);
	                    }
	                }
	            }  
	        }	     
		}
	     
		 ////////////////////////////////////////////////////////////////////////////////
		 /* The below code creates list of memory ranges from the sorted data. Each range
		 is read from the PLC in one call, from its start address over bySize + 1 words.
		 A range covers addresses less than MAX_MONITOR_RANGE apart from its start
		 address, so at most MAX_MONITOR_RANGE words are read per call. Any changes to
		 MAX_MONITOR_RANGE value will impact the functioning of the below logic. */
		 ////////////////////////////////////////////////////////////////////////////////
		 
		 
		 iSize = m_vRSortedData.size();		 
		 m_vRMap.clear();		 
		 for(iLoop = 0; iLoop < iSize; iLoop++)
		 {
			 if(iLoop == 0)
			 {   			
				 oMemMap = new MEMMAP();
	 			 oMemMap.iStrtAddr = m_vRSortedData.get(iLoop);
	 			 oMemMap.byElements ++;
	 			 m_vRMap.add(iNxtLoop, oMemMap);
			 }
	 		 else
	 		 {	                	           	    			 
	 			 // Offset from the current range start. With sorted addresses 16, 18, 23, 24, the
	 			 // range at 16 takes 18 and 23 and ends with bySize 7; 24 is 8 away, so it opens a
	 			 // new range.
	 			 iAddr = m_vRSortedData.get(iLoop) - m_vRMap.get(iNxtLoop).iStrtAddr;
	                		 	                		                		
	 			 if( iAddr >= MAX_MONITOR_RANGE)
	 			 {
	 				 oMemMap = new MEMMAP();
	 				 oMemMap.iStrtAddr = m_vRSortedData.get(iLoop);
	 				 iNxtLoop ++;
	 				 m_vRMap.add(iNxtLoop, oMemMap);	 			 		                   			 
	 			 }
	 			 else
	 			 {
	                 // bySize holds the offset of the last address taken, which is the largest
	                 // because the input is sorted.
	                 m_vRMap.get(iNxtLoop).bySize = (byte)iAddr;
	 			 }                        
	                // byElements counts the sorted addresses in the range; StartDataMonitor uses
	                // it to step through m_vRSortedData.
	                m_vRMap.get(iNxtLoop).byElements ++;		 			 
	 		 }          
		 }
		 
		 for(int i = 0; i < m_vRMap.size(); i ++)
		 {
			 int iStrtAddr = m_vRMap.get(i).iStrtAddr;
			 byte bySize = m_vRMap.get(i).bySize;
			 byte byElements = m_vRMap.get(i).byElements;
		 }
		  
	 }
	
	 	 
	 
	 /**
	  * Clears the run flag first so the thread's loops exit, closes the connection and waits for
	  * the thread to end. It then drops every registered operand, so monitoring resumes only after
	  * a new RegisterMemory.
	  */
	 void StopMonitorThread()
	 {		 
		 m_bMonitor = false;
		 
		 if(m_hMonitorThread != null)
		 {
			 m_oCommPLC.CloseConnection();
			 m_bConnectToPLC = false;		 				  
			  try 
			  {
				 m_hMonitorThread.join();
			  } 
			  catch (InterruptedException e) 
			  {				 
				  e.printStackTrace();				  
			  }
			  finally
			  {
				  m_hMonitorThread = null; 
			  }
		 }	
		 m_mapMonitorData.clear();	
	 }
	 
	 /**
	  * Starts a thread only when none is running and at least one operand is registered,
	  * connecting first if the link is down; with an empty map it does nothing.
	  */
	 void StartMonitorThread()
	 {
		if( m_hMonitorThread == null)
		{
			if(m_mapMonitorData.isEmpty() == false)
			{
				m_bMonitor = true;
				
				if(m_oCommPLC.IsConnectedToDevice() == false)
				{
				    m_bConnectToPLC = true;  
				    m_oCommPLC.ConnectToDevice(DeviceListActivity.GetDeviceEntry(m_pLadderData.m_strMACIPAddress).strIP, m_pLadderData.m_bCommType);
				}
				
				m_hMonitorThread = new Thread(new MonitorThread());
				m_hMonitorThread.start();
			}	
		}
	 }
	 
	 /**
	  * One pass over all ranges: updates m_mapMonitorData, collects changed values and calls the
	  * monitor listener at most once. Returns false if m_bMonitor was cleared mid-pass, otherwise
	  * true, even when reads failed.
	  */
	 boolean StartDataMonitor()
	 {
		int iSize = m_vRMap.size();
		int iDataIdx = 0;
		int iVectorIdx = 0;
		 
		int iValue = 0;
		int iLoop = 0;
		StringBuffer strOpr = new StringBuffer();
		StringBuffer strROpr = new StringBuffer();
		HashMap<String, Integer> mapChangeValue = new HashMap<String, Integer>();
        
		boolean bSuccess = true;
		long lCurrTime = 0;
		 while(iLoop < iSize)
		 {
			 MEMMAP memMap;
			 synchronized (m_oLock) 
			 {
				 if(!m_bMonitor)
				 {
					 return false;
				 }
				 memMap = m_vRMap.get(iLoop);
			 }
			 
			 // Two bytes per word over bySize + 1 words, so a range with bySize 7 reads 16 bytes.
			 byte[] byData = new byte[(memMap.bySize + 1) *2];
			 bSuccess = true;
			 // A nonzero result counts as a failed read.
			 if(m_oCommPLC.ReadFromPLC(256, memMap.iStrtAddr, byData, (short)(memMap.bySize + 1)) != 0)
			 {				 
				 bSuccess = false;
				 // While reads keep failing, the connection listener is called once the streak
				 // exceeds 5000 ms, and the reference time then moves forward, so it fires about
				 // every 5 s at most.
				 if(m_lFailTime == 0)
				 {
					 m_lFailTime = System.currentTimeMillis();
				 }
				 else
				 {
					 lCurrTime = System.currentTimeMillis();				 
					 if(lCurrTime - m_lFailTime > 5000)
					 {
						 // notify listener.
						 synchronized (m_oLock) 
	                      {
	                    	  if(m_oPlcConnListener != null)
	                    	  {
	                            m_oPlcConnListener.OnCheckPlcConnection();
	                    	  }
	                      }
						 m_lFailTime = lCurrTime;
					 }					 
				 }
				 
			 }
			 else
			 {
				 m_lFailTime = 0;
			 }	
			 
			 synchronized (m_oLock) 
			 {				 
				 // Checked again after the read, which can take a while, so no values are stored
				 // once a stop has begun.
				 if(!m_bMonitor)
				 {
					 return false;
				 } 
			 

			 for(int iNxtLoop = 0; iNxtLoop < m_vRMap.get(iLoop).byElements; iNxtLoop ++)
			 {
				 // After a failed read, values stay unchanged, but iVectorIdx still advances so it
				 // stays aligned with the next range.
				 if(bSuccess == true)
				 {
					 // The address's offset in the range selects its two bytes; an address at
					 // start + 3 uses bytes 6 and 7.
					 iDataIdx = m_vRSortedData.get(iVectorIdx) - m_vRMap.get(iLoop).iStrtAddr;
					 // ReMap gives the operand name and, for bit areas, the R name of the same
					 // word, so either form a caller registered is updated.
					 ReMap(m_vRSortedData.get(iVectorIdx), strOpr, strROpr);
					 iValue = PLCComm.MAKEWORD_INT(byData[iDataIdx * 2 ], byData[iDataIdx * 2 + 1]);
				 
					 // For bit memory, also check and update the value stored under its R address.
					 if(strROpr.length() != 0)
					 {
						 if(m_mapMonitorData.containsKey(strROpr.toString()))
						 {
							 if(iValue != m_mapMonitorData.get(strROpr.toString()))
								{
									// record value change for the listener
									mapChangeValue.put(strROpr.toString(), iValue);
									
								}
								m_mapMonitorData.put(strROpr.toString(), iValue);
						 } 
					 }
				 
					
				 // Only registered names are stored, so addresses removed by UnRegisterMemory that
				 // are still in the ranges are read and ignored.
				 if(m_mapMonitorData.containsKey(strOpr.toString()))
				 {
					 if(iValue != m_mapMonitorData.get(strOpr.toString()))
						{
							// record value change for the listener
							mapChangeValue.put(strOpr.toString(), iValue);
							
						}
						m_mapMonitorData.put(strOpr.toString(), iValue);
				 } 
				 
			  }
			 	iVectorIdx ++; 
			 }  
			 }
			 iLoop ++;
		 }
		 // The listener runs while m_oLock is held, so it must not wait on another thread that
		 // needs the lock.
		 synchronized (m_oLock) 
		 {		 
			 if(mapChangeValue.size() > 0)
			 {
				 if(m_oMonListener != null)
				 {
					 m_oMonListener.OnMonitorData(mapChangeValue);
				 } 
			 }
		 }
		 return true;
	 }
	
	 
	 /**
	  * Rounds a bit operand down to the first bit of its 16-bit word. It keeps a two-letter prefix
	  * for GI, GQ and SP, otherwise one letter. The number is octal: M25 is 21, rounded down to
	  * 16, giving M20, the same form ReMap builds. Inputs shorter than two characters throw from
	  * substring.
	  */
	 String GetBitString(String a_strActual)
	 {
		 String strTemp = "";
		 int iTemp = 0;
		 int iNum = 0;
		 String strRet;
		    
		    if(a_strActual.substring(0, 2).compareTo("GI") == 0 ||
		       a_strActual.substring(0, 2).compareTo("GQ") == 0 || 
		       a_strActual.substring(0, 2).compareTo("SP") == 0)
		       iTemp = 2;
		    else
		        iTemp = 1;
		        
		    iNum = Integer.parseInt(a_strActual.substring(iTemp), 8);
		    strTemp = String.format("%o", (iNum - (iNum%16)));
		    
		    strRet = a_strActual.substring(0, iTemp);
		    strRet += strTemp;
		    
		    return strRet;
	 }
	 
	/**
	 * Stores each name with 0, which also resets the value of a name already registered. It then
	 * requests a range rebuild and starts the thread if none is running.
	 */
	void RegisterMemory(ArrayList<String> a_strMemory)
	{
		Integer IVal = 0;
		
		synchronized (m_oLock) 
		{
			for(int nIdx = 0; nIdx < a_strMemory.size(); nIdx ++)
			{
				String strTemp = a_strMemory.get(nIdx);
				m_mapMonitorData.put(strTemp, IVal);
			}
		}
		
		m_bSortMonData = true;
		StartMonitorThread();	
	}
		
	/**
	 * Removes names under the lock but requests no range rebuild, so their addresses are still
	 * read; emptying the map does not stop the thread.
	 */
	void UnRegisterMemory(ArrayList<String> a_strMemory)
	{
		synchronized (m_oLock) 
		{
			for(int nIdx = 0; nIdx < a_strMemory.size(); nIdx ++)
			{
				m_mapMonitorData.remove(a_strMemory.get(nIdx));
			}
		}
	}
	/**
	 * Writes the operand name for a word address into a_strOpr and, for bit areas, the matching R
	 * name into a_strOpr1. Both buffers are cleared first; a_strOpr1 stays empty for word areas.
	 */
	void ReMap(int a_iAddress, StringBuffer a_strOpr, StringBuffer a_strOpr1)
	{
		int iBase = 0;
		boolean bRMem = true;
        String strAddr;

        a_strOpr.setLength(0);
        a_strOpr1.setLength(0);
        // Word areas below 0x4000 and from 0x5000 to 0x7FFF are named R plus the octal address.
        if(a_iAddress < 0x4000 || (a_iAddress >= 0x5000 && a_iAddress <= 0x7FFF))
        {
            bRMem = false;
            a_strOpr.append("R");
        }

        // Each bit area names a word by the octal number of its first bit, (address - base) * 16.
        if (a_iAddress >= 0x4000 && a_iAddress <= 0x407F)
        {
            a_strOpr.append("GI");
            iBase = 0x4000;
        }
        else if (a_iAddress >= 0x4080 && a_iAddress <= 0x40FF)
        {
            a_strOpr.append("GQ");
            iBase = 0x4080;
        }
        else if (a_iAddress >= 0x4100 && a_iAddress <= 0x413F)
        {
            a_strOpr.append("I");
            iBase = 0x4100;
        }
        else if (a_iAddress >= 0x4140 && a_iAddress <= 0x417F)
        {
            a_strOpr.append("Q");
            iBase = 0x4140;
        }
        else if (a_iAddress >= 0x4180 && a_iAddress <= 0x41FF)
        {
            a_strOpr.append("M");
            iBase = 0x4180;
        }
        else if (a_iAddress >= 0x4200 && a_iAddress <= 0x423F)
        {
            a_strOpr.append("S");
            iBase = 0x4200;
        }
        else if(a_iAddress >= 0x4240 && a_iAddress <= 0x424F)
        {
            a_strOpr.append("T");
            iBase = 0x4240;
        }
        else if (a_iAddress >= 0x4260 && a_iAddress <= 0x427F) 
        {
            a_strOpr.append("C");
            iBase = 0x4260;
        }
        else if (a_iAddress >= 0x4280 && a_iAddress <= 0x42FF)            
        {                
        	a_strOpr.append("SP");
            iBase = 0x4280;
        }
        else                                
        {
            // Addresses in no listed range, such as 0x4250 to 0x425F or 0x4300 to 0x4FFF, get only
            // the octal address with no letter.
            bRMem = false;
        }
        
        // Example: 0x4181 lies in the M area. (0x4181 - 0x4180) * 16 is 16, which is 20 in octal,
        // giving M20, and its word name is R40601.
        if(bRMem == true)
        {
        	strAddr = String.format("%o", a_iAddress);
            a_strOpr1.append("R");
            a_strOpr1.append(strAddr);
            
            strAddr = String.format("%o", (a_iAddress - iBase)*16);
            a_strOpr.append(strAddr);
        } 
        else
        {
        	strAddr = String.format("%o", a_iAddress);
        	a_strOpr.append(strAddr);
        }

	}
}
