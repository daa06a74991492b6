package kse.android.LadderTool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class LadderData {
    public byte byMemoryType=0;
    public byte byValueFormat = 16;
    int[] arrColors = new int[8];
    public boolean bRungOrAddressNo = true;
    public boolean bBluetoothEnabled = true;
    public boolean bAutoDVandPVSave = true;
	
	/**
	 * Turns a bit operand into a flat address: the digits after the prefix are octal, added to a
	 * per-prefix base. "T10" gives 8 + 64512 = 64520. Digits 8 or 9 throw NumberFormatException.
	 * An unknown prefix returns 0, the same as R0. A one-character operand other than R or B
	 * throws at substring(0,2).
	 */
	int 
	GetBitAddress(String a_str){
		int iAddress=0;
		int iMemVal;
		if(a_str.charAt(0)=='R' || a_str.charAt(0)=='B'){
			iMemVal = Integer.parseInt(a_str.substring(1),8);
			iAddress = iMemVal;
		}
		else if(a_str.substring(0,2).compareTo("GI")==0){
			iMemVal = Integer.parseInt(a_str.substring(2),8);
			iAddress= 49152+iMemVal;
			
		}
		else if(a_str.substring(0, 2).compareTo("GQ") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(2), 8);
			iAddress = 53248 + iMemVal;
		}
		else if(a_str.substring(0, 1).compareTo("I") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(1), 8);
			iAddress = 57344 + iMemVal;
		}
		else if(a_str.substring(0, 1).compareTo("Q") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(1), 8);
			iAddress = 59392 + iMemVal;
		}
		else if(a_str.substring(0, 1).compareTo("M") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(1), 8);
			iAddress = 61440 + iMemVal;
		}
		else if(a_str.substring(0, 2).compareTo("SP") == 0) {
			iMemVal = Integer.parseInt(a_str.substring(2), 8);
			iAddress = 65024 + iMemVal;
		}
		else if(a_str.substring(0,1).compareTo("S")==0){
			iMemVal = Integer.parseInt(a_str.substring(1),8);
			iAddress= 63488+iMemVal;
		}
		else if(a_str.substring(0,1).compareTo("T")==0){
			iMemVal = Integer.parseInt(a_str.substring(1),8);
			iAddress= 64512+iMemVal;
		}
		else if(a_str.substring(0,1).compareTo("C")==0){
			iMemVal = Integer.parseInt(a_str.substring(1),8);
			iAddress= 64768+iMemVal;
		}
		return iAddress;
	}
	 // Maps an operand to the word address that holds it (16 bits per word)
	 int 
	 MakeMap(String a_strOpr){
		 int iAddress=0;
		 if(a_strOpr.charAt(0)=='R' || a_strOpr.charAt(0)=='B'){
			 int iNum = Integer.parseInt(a_strOpr.substring(1),8);
			 iAddress=iNum;
		 }
		 else if(a_strOpr.substring(0, 2).compareTo("GI") == 0) {
			 // The octal bit number divided by 16 picks the word. "GI40" is 32 / 16 = 2, giving
			 // 0x4002. R and B are not divided, so their number is already the word.
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4000;
		 }
		 else if(a_strOpr.charAt(0)=='I') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4100;
		 }
		 else if(a_strOpr.substring(0, 2).compareTo("SP") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4280;
		 }
		 else if(a_strOpr.substring(0, 2).compareTo("GQ") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4080;
		 }
		 else if(a_strOpr.charAt(0) == 'Q') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4140;
		 }
		 else if(a_strOpr.charAt(0) == 'M') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4180;
		 }
		 else if(a_strOpr.charAt(0)=='S'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4200;
		 }
		else if(a_strOpr.charAt(0)=='T'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4240;
		 }
		else if(a_strOpr.charAt(0)=='C'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4260;
		 }
		 return iAddress;
	    }
	
	/**
	 * Same prefixes, bases and divide-by-16 as MakeMap.
	 */
	int 
	MakeMapAct(String a_strOpr){
		int iAddress=0;
		if(a_strOpr.charAt(0)=='R' || a_strOpr.charAt(0)=='B'){
			int iNum = Integer.parseInt(a_strOpr.substring(1),8);
			iAddress=iNum;
		}
		 else if(a_strOpr.substring(0, 2).compareTo("GI") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4000;
		 }
		 else if(a_strOpr.charAt(0)=='I') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4100;
		 }
		 else if(a_strOpr.substring(0, 2).compareTo("SP") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4280;
		 }
		else if(a_strOpr.substring(0, 2).compareTo("GQ") == 0) {
			 iAddress=(Integer.parseInt(a_strOpr.substring(2),8)/16)+0x4080;
		 }
		else if(a_strOpr.charAt(0) == 'Q') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4140;
		 }
		 else if(a_strOpr.charAt(0) == 'M') {
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4180;
		 }
		 else if(a_strOpr.charAt(0)=='S'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4200;
		 }
		else if(a_strOpr.charAt(0)=='T'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4240;
		 }
		else if(a_strOpr.charAt(0)=='C'){
			 iAddress=(Integer.parseInt(a_strOpr.substring(1),8)/16)+0x4260;
		 }
		return iAddress;
	}
	class Mem_Types
	{
		String[] strMemTypes;
		public Mem_Types(String [] a_strMemTypes){
			strMemTypes = a_strMemTypes;
		}
	}
	public   boolean m_bCommType;
	public   String m_strMACIPAddress;
	public byte m_byPLCType= -1;
	public int m_iTrialCounter= 0;
	
    /**
     * The file holds "type,start,end" with start and end in octal. Every address in the inclusive
     * range is rebuilt in octal, and ones for which CheckValidMem returns -1 are dropped. A
     * missing file or fewer than three tokens yields an empty list.
     */
    ArrayList <DataViewElement> 
    GetPageMonitorList(Context a_oContext,String a_str,boolean a_bInternalStorage){
    	Log.i("SaveInstanceState",	" GetPageMonitorList "+a_str);
    	byte [] byCode = GetDataFromFile(a_oContext,a_str,a_bInternalStorage);
    	ArrayList <DataViewElement>	arrDataList = new ArrayList <DataViewElement>();
    	if(byCode!=null){
    		StringTokenizer token ;
    		 token = new StringTokenizer(new String(byCode),",");
    		if(token.hasMoreElements()){
    			String strMemType,strStartAddress,strEndAddress;
    			strMemType = token.nextElement().toString().trim();
    			if(token.hasMoreElements()){
    				strStartAddress = token.nextElement().toString().trim();
    				if(token.hasMoreElements()){
    					strEndAddress = token.nextElement().toString().trim();
    					long lEndAddress,lStartAddress,iLoop;
    					lStartAddress = Long.parseLong(strStartAddress,8);
    					lEndAddress = Long.parseLong(strEndAddress,8);
    					for(iLoop=lStartAddress;iLoop<=lEndAddress;iLoop++){
    						String strItem = strMemType+String.format("%o",iLoop);
    						if(CheckValidMem(strItem, false,true)!=-1){
    							DataViewElement dve;
    						    boolean	bRMemory = IsWordMemory(strMemType);
    						    // Word memory starts at "0" and bit memory at "OFF".
    						    dve = new DataViewElement(strItem,bRMemory?"0":"OFF");
    						    arrDataList.add(dve);
    						}
    					}
    				}
    			}
    		}
    	}
    	Log.i("SaveInstanceState",	" Out of GetPageMonitorList "+a_str);
    	return arrDataList;
    }

	/**
	 * openFileInput gives no size, so the whole file is read just to count bytes. Any failure
	 * returns the count so far, 0 for a missing file.
	 */
	static int
    GetFileLength(Context a_oContext,String a_strFileName){
	   int iRet,iLength=0;
	   try{
    	   InputStream fIn = a_oContext.openFileInput(a_strFileName);
    	   byte [] buffer = new byte[4096];
    	   while(true){
    		   iRet = fIn.read(buffer,0,buffer.length);
    		   if(iRet>=0){
    			   iLength += iRet;
    		   }
    		   else{
    			   fIn.close();
    			   break;
    		   }
    	   }
	   }catch(Throwable e){}
	   return iLength;
	}

	/**
	 * Returns null when the file is empty, missing or unreadable. Only external-storage failures
	 * show a Toast. File.length() is 0 for a missing file, so that case returns null silently.
	 */
	static byte[]
	GetDataFromFile(Context a_oContext,String a_strFileName,boolean a_bInternalStorage){
		int iLength;
		InputStream fIn = null;
		byte[] byData = null;
		try{
			if(a_bInternalStorage){
	 		   iLength = GetFileLength(a_oContext,a_strFileName);
	 		   if(iLength!=0){
		    	   fIn = a_oContext.openFileInput( a_strFileName);
		    	   byData = new byte[iLength];
	 		   }
			}
			else {
				File file=  new File("/sdcard/LadderTool/"+a_strFileName);
				iLength =  (int)file.length();
				if(iLength!=0){
					fIn = new FileInputStream(file);
					byData = new byte[iLength];
				}
			}
    	   if(fIn!=null){
    		   fIn.read(byData);
    	       fIn.close();
    	       fIn = null;
    	    }
    	   
       }catch(Throwable e){
    	   if(!a_bInternalStorage)
    		   Toast.makeText(a_oContext,"Unable to open the File: "+a_strFileName,2000).show();
       }
       return byData;
	}
	
    public int iSamplingRate = 20;
    public int m_iConnectionTimeout_BT = 1000;
    public int m_iReadTimeout_ECOM=200;
    public int m_iReadTimeout_Serial=800;
    public int m_iRetryCount=1;
    public int m_iModeChangeTimeout = 5000;
    public int m_iWriteTimeout = 3000;
    
	
	/**
	 * Two stores are used. "AppSettings" holds colours, connection, PLC type, trial counter and
	 * memory type. The default preferences hold the settings-screen values, which are only read
	 * here, never saved.
	 */
	void
	SaveOrRetriveData(boolean a_bSave,Context a_oContext){
		Context applicationContext = a_oContext.getApplicationContext();
		int iDefaultMemType=0;
		SharedPreferences shPrefs,Prefs = applicationContext.getSharedPreferences("AppSettings",Context.MODE_PRIVATE);
		if(a_bSave){
			SharedPreferences.Editor prefsEditor = Prefs.edit();
			// arrColors index order: 0 ladder background, 1 line, 2 text, 3 status, 4 selection, 5
			// mnemonic background, 6 mnemonic text, 7 mnemonic selection.
			prefsEditor.putInt("LADDER_LINECOLOR",arrColors[1]);
			prefsEditor.putInt("LADDER_BGCOLOR",arrColors[0]);
			prefsEditor.putInt("LADDER_TEXTCOLOR",arrColors[2]);
			prefsEditor.putInt("LADDER_STATUSCOLOR",arrColors[3]);
			prefsEditor.putInt("LADDER_SELECTIONCOLOR",arrColors[4]);
			prefsEditor.putInt("MNEMONIC_BGCOLOR",arrColors[5]);
			prefsEditor.putInt("MNEMONIC_TEXTCOLOR",arrColors[6]);
			prefsEditor.putInt("MNEMONIC_SELECTIONCOLOR",arrColors[7]);
			prefsEditor.putInt("FreeTrial", m_iTrialCounter);
   			prefsEditor.putBoolean("CommType", m_bCommType);
   			prefsEditor.putString("MACOrIPAddress", m_strMACIPAddress);
   			// Stored as int and narrowed back to byte on load, so the default -1 survives the
   			// round trip.
   			prefsEditor.putInt("PLCType", m_byPLCType);
   			prefsEditor.putInt("Memory_Type", byMemoryType);
   			prefsEditor.commit();
		}
   		else{
   			arrColors[0] = Prefs.getInt("LADDER_BGCOLOR",Color.WHITE);
   			arrColors[1] = Prefs.getInt("LADDER_LINECOLOR",Color.BLACK);
   			arrColors[2] = Prefs.getInt("LADDER_TEXTCOLOR",Color.BLACK);
   			arrColors[3] = Prefs.getInt("LADDER_STATUSCOLOR",Color.CYAN);
   			arrColors[4] = Prefs.getInt("LADDER_SELECTIONCOLOR",Color.BLUE );
   			arrColors[5] = Prefs.getInt("MNEMONIC_BGCOLOR",Color.WHITE);
   			arrColors[6] = Prefs.getInt("MNEMONIC_TEXTCOLOR",Color.BLACK);
   			arrColors[7] = Prefs.getInt("MNEMONIC_SELECTIONCOLOR",Color.CYAN );
			m_bCommType = Prefs.getBoolean("CommType", true);
			m_strMACIPAddress = Prefs.getString("MACOrIPAddress", "");
			m_byPLCType = (byte)Prefs.getInt("PLCType", -1);
			m_iTrialCounter = Prefs.getInt("FreeTrial", 25);
			shPrefs =  PreferenceManager.getDefaultSharedPreferences(applicationContext);
			String strRungMode = shPrefs.getString(applicationContext.getString(R.string.rung_or_mnemonic),applicationContext.getString(R.string.rung));
			bRungOrAddressNo = (strRungMode.compareTo(applicationContext.getString(R.string.rung))==0);
	        
			// A non-numeric stored value throws NumberFormatException here.
			byValueFormat = (byte)Integer.parseInt(shPrefs.getString(applicationContext.getString(R.string.value_display_format), "16"));
	        bBluetoothEnabled = shPrefs.getBoolean(applicationContext.getString(R.string.bluetoothPref), false);
	        bAutoDVandPVSave = shPrefs.getBoolean(applicationContext.getString(R.string.AutoSaveDVPref), true);
	        iSamplingRate = GetIntPrefernce("monitoringPref", 20,shPrefs);
	        m_iConnectionTimeout_BT = GetIntPrefernce("pref_connection_timeout_bt", 1000,shPrefs);
	        m_iReadTimeout_ECOM = GetIntPrefernce("pref_read_timeout_ecom", 200,shPrefs);
	        m_iReadTimeout_Serial = GetIntPrefernce("pref_read_timeout_Serial", 800,shPrefs);
	        m_iRetryCount = GetIntPrefernce("pref_retry_count", 1,shPrefs);
	        m_iModeChangeTimeout = GetIntPrefernce("pref_mode_change_timeout", 5000,shPrefs);
	        m_iWriteTimeout = GetIntPrefernce("pref_write_timeout", 3000,shPrefs);
	        // Any non-zero stored value loads as 1, so byMemoryType is only ever 0 or 1 after a
	        // load.
	        byMemoryType = Prefs.getInt("Memory_Type", iDefaultMemType)!=0?(byte)1:(byte)iDefaultMemType;
   		}
		applicationContext  = null;
	}
	
	/**
	 * Keys are the radix values held in byValueFormat. Any other value gives an empty builder.
	 */
	static final StringBuilder GetFormatString(int a_iSel){
		StringBuilder str = new StringBuilder();
		switch(a_iSel){
		case 16:
			str.append("Hex/BCD");
			break;
		case 8:
			str.append("Octal");
			break;
		case 10:
			str.append("Decimal");
			break;
		}
		return str;
	}

	 /**
	  * Settings-screen values are kept as strings, so they are parsed here. A stored empty string
	  * gives 0, not a_iDefault. Non-numeric text throws NumberFormatException.
	  */
	 static int GetIntPrefernce(String a_str,int a_iDefault,SharedPreferences a_shPreference){
		 String str;
		 int iRet=0;
		 str = a_shPreference.getString(a_str, ""+(a_iDefault));
			if(str.length()>0)
				iRet = Integer.parseInt(str);
        return iRet;
	}
}
