/*
 * Shows the live value of a ladder instruction's memory operands and writes a new value to the
 * PLC. InitializeChangeValLayout puts up to two operands of the grid cell's instruction into radio
 * buttons, fills m_mapMonitorData with the monitored word names and registers those names with
 * MonitorData. Each monitor callback copies fresh values into that map and posts
 * MSG_UPDATE_CURRENT_VALUE, so GetMemoryValue refreshes the display on the handler's thread.
 * Pressing Write checks the input and starts a WriteThread, which does a read-modify-write for a
 * bit or a plain write for a word or double word. m_bDoubleWord and m_bIsBitMemory are set during
 * layout and drive every later read and write.
 */
package kse.android.LadderTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The activity is its own click listener; onClick tells the radio buttons and the Write and Cancel
 * buttons apart by reference.
 */
public class ChangeValue extends Activity implements View.OnClickListener
{
	/**
	 * Prefixed to every operand shown in a radio button; each reader trims the text before
	 * parsing, so the padding never reaches an address.
	 */
	static final String MEMORY_OFFSET="       ";

	static final int MSG_UPDATE_CURRENT_VALUE=0;

	GridCell m_oGridCell;
	int m_iX=0,m_iY=0;
	boolean m_bDoubleWord=false;
	/**
	 * Index 0 describes the first operand radio and index 1 the second;
	 * ShowHideBitOrWordMemoryControls sets each entry when that operand is shown.
	 */
	boolean[] m_bIsBitMemory=new boolean[2];
	private LadderData m_pLadderData=null;
	private PLCComm m_oCommPLC=null;
	private MonitorData m_oMonitorData;
	/**
	 * Keys are "R" word names or 16-bit group names from GetBitString; values start at 0 and are
	 * overwritten by the monitor callback.
	 */
	private HashMap<String,Integer> m_mapMonitorData=null;
	private Object  m_oLock;
	/**
	 * Shared by every WriteThread this activity starts.
	 */
	private final Object m_oWriteLock=new Object();

	private RadioButton m_radMem1,m_radMem2;
	private RadioButton m_radBitOn,m_radBitOff;
	private TextView m_txtNewBitVal;
	private TextView m_txtNewWordVal;
	private EditText m_edtCurrentVal;
	private EditText m_edtNewVal;

	private Button m_btnWrite,m_btnCancel;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * GetMemoryValue touches the views there whichever thread posts the message.
	 */
	private volatile Handler m_hHandler = new Handler()
    {
    	@Override 
        public void handleMessage(Message msg)
        {
    		switch(msg.what)
    		{
    			case MSG_UPDATE_CURRENT_VALUE:
    				GetMemoryValue();
    				break;
    		}
        }
    };

	public ChangeValue()
	{
		// WriteThread copies this reference when it is built, so a write already in flight still
		// has a connection after onDestroy clears the field.
		m_oCommPLC=PLCComm.GetCommInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_value);

		m_pLadderData = LadderData.GetInstance();
		m_mapMonitorData=new HashMap<String,Integer>();
		m_oLock = new Object();

		m_bIsBitMemory[0]=m_bIsBitMemory[1]=false;
		
		// The caller passes the grid cell and its coordinates as intent extras;
		// InitializeChangeValLayout needs the cell's list and instruction indexes.
		m_oGridCell=(GridCell)getIntent().getParcelableExtra("GridCell");
        m_iX =getIntent().getExtras().getInt("Co-orX");
        m_iY =getIntent().getExtras().getInt("Co-orY");
		
		m_btnWrite=(Button)findViewById(R.id.btn_write);
		m_btnCancel=(Button)findViewById(R.id.btn_cancel);
		m_edtCurrentVal=(EditText)findViewById(R.id.current_val_disp);
		m_edtNewVal=(EditText)findViewById(R.id.new_val_disp);
		m_txtNewBitVal=(TextView)findViewById(R.id.new_val);
		m_txtNewWordVal=(TextView)findViewById(R.id.new_val_word);
		m_radMem1=(RadioButton)findViewById(R.id.chg_val_address1);
		m_radMem2=(RadioButton)findViewById(R.id.chg_val_address2);
		m_radBitOn=(RadioButton)findViewById(R.id.chg_val_on);
		m_radBitOff=(RadioButton)findViewById(R.id.chg_val_off);
		
		m_radMem1.setOnClickListener(this);
		m_radMem1.setChecked(true);
		m_radMem2.setOnClickListener(this);
		m_radBitOn.setOnClickListener(this);
		m_radBitOn.setChecked(true);
		m_radBitOff.setOnClickListener(this);
		m_btnWrite.setOnClickListener(this);
		m_btnCancel.setOnClickListener(this);
		// Layout must run first: it sets m_bDoubleWord and the radio texts that the next calls and
		// the length limit below read.
		InitializeChangeValLayout();
		ShowHideBitOrWordMemoryControls(false);

		GetMemoryValue();
		int iLength;

		m_edtNewVal.setKeyListener(m_pLadderData.GetKeyListenerAccToValueDisplayFormat());
		// The default covers the remaining format; 65535 is 177777 in octal (6 digits) and
		// 4294967295 is 37777777777 (11 digits). Hex needs 4 or 8 digits, decimal 5 or 10.
		if(m_bDoubleWord)
			iLength=11;
		else
			iLength=6;
		if(m_pLadderData.byValueFormat==16)
			if(m_bDoubleWord)
				iLength=8;
			else
				iLength=4;
		else if(m_pLadderData.byValueFormat==10)
			if(m_bDoubleWord)
				iLength=10;
			else
				iLength=5;
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] =new InputFilter.LengthFilter(iLength);
		m_edtNewVal.setFilters(FilterArray);
	}
	
	@Override
	public void onClick(View view)
	{
		if(view==m_radMem1)
		{
			// The radio buttons are kept exclusive by hand, unchecking the partner on each click.
			m_radMem2.setChecked(false);
			ShowHideBitOrWordMemoryControls(false);
			GetMemoryValue();
		}
		else if(view==m_radMem2)
		{
			ShowHideBitOrWordMemoryControls(true);
			m_radMem1.setChecked(false);
			GetMemoryValue();
		}
		else if(view==m_radBitOn)
		{
			m_radBitOff.setChecked(false);
		}
		else if(view==m_radBitOff)
		{
			m_radBitOn.setChecked(false);
		}
		else if(view==m_btnWrite)
        {
			String strMemory;
			boolean bBitMemory;
			if(m_radMem1.isChecked())
			{
				strMemory=(String)m_radMem1.getText();
				bBitMemory=m_bIsBitMemory[0];
			}
			else
			{
				strMemory=(String)m_radMem2.getText();
				bBitMemory=m_bIsBitMemory[1];
			}
			strMemory=strMemory.trim();
			// Reverses with mode 1 the MemConversion that layout applied with mode 0, so the
			// address matches the form GetMemoryValue also uses.
			if(m_pLadderData.byMemoryType==1)
				strMemory=m_pLadderData.MemConversion(strMemory,(byte)1);
			if(bBitMemory)
				WriteDataToPLC(strMemory,!m_radBitOn.isChecked()?0:1,bBitMemory);
			else
			{
				String strNewVal=m_edtNewVal.getText().toString();
				// An empty field writes nothing and shows no error.
				if(strNewVal.length()==0)
					return;
				long iValue=m_pLadderData.GetValueAccToValueDisplayFormat(strNewVal);
				// Upper limit is 65535 for one word and 4294967295 for a double word; anything
				// larger shows the error dialog and is not written.
				if(iValue>(m_bDoubleWord?4294967295L:65535))
				{
					DispErr();
					return;
				}
				WriteDataToPLC(strMemory,iValue,bBitMemory);
			}
        }
   		else if(view==m_btnCancel)
   		{
   			finish();
   		}
	}
	
	void DispErr()
	{
		new AlertDialog.Builder(this)
		 .setTitle(R.string.change_val_error)
		 .setMessage(getString(R.string.error_1032))
		 .setPositiveButton(getString(R.string.ok),null).create().show();
	}

	private void InitializeChangeValLayout()
    {
		// The instruction text is split into three parts; the loop below reads only parts 1 and 2
		// as operands.
		String strList=m_pLadderData.vInstList.GetNew(m_oGridCell.m_shListIdx).trim();
		StringBuffer[] strOpr={new StringBuffer(),new StringBuffer(),new StringBuffer()};
		m_pLadderData.Get3OprStrings(strList,strOpr);
		
		// Bit value 4 of the instruction's m_byBitWr marks a double-word instruction.
		if ((m_pLadderData.pInstInfo[m_oGridCell.m_shInstIdx].m_byBitWr & 4) != 0)
			m_bDoubleWord=true;
		int nTotOp=m_pLadderData.pInstInfo[m_oGridCell.m_shInstIdx].m_byOpNum;
		for(int nLoop=0; nLoop<nTotOp && nLoop<2;nLoop++)
		{
			String strMem=strOpr[nLoop+1].toString();
			String strMonMap=strMem;
			if(strMem!="" && strMem.length()>=1)
			{
				switch(strMem.charAt(0))
				{
					// Operands starting with these letters are skipped: they get no radio button
					// and no monitor entry.
					case 'K': case 'O': case 'A': case 'L': case 'X':
						continue;
				}
				if(m_pLadderData.byMemoryType==1)
					strMem=m_pLadderData.MemConversion(strMem,(byte)0);
				if(m_pLadderData.CheckValidMem(strMem,true,false)==-1)
					continue;
				// A bit-of-register operand maps to its register word, e.g. "B100.3" is monitored
				// as "R100".
				if(strMonMap.charAt(0)=='B')
				{
					strMonMap=strMonMap.substring(strMonMap.charAt(0)=='B'?1:2);
					strMonMap="R"+strMonMap;
					if(strMonMap.indexOf(".")!=-1)
						strMonMap=strMonMap.substring(0,strMonMap.indexOf("."));
				}
				if(strMonMap.charAt(0)!='R')
				{
					//GetBitString with xxxo format
					//changed to xxx20 format
					strMonMap=GetBitString(strMonMap);
				}
				//Register Memory
				m_mapMonitorData.put(strMonMap,0);

				// Builds a pair name from the octal address: "R100" parses to 64, plus one gives
				// 65, so the shown text becomes "R101-R100" and "R101" is also monitored for the
				// upper word.
				if (m_bDoubleWord && (strMem.charAt(0)=='R' || strMem.charAt(0)=='V'))
				{
					int nFind=m_pLadderData.FindOneOf(strMem,"01234567");
                	if (nFind!=-1)
                	{
                		int nVal=Integer.parseInt(strMem.substring(nFind),8);
                		nVal++;
                		String strVal=strMem.substring(0,1);
                		strVal=String.format("%s%o",strVal,nVal);
                		strMem=String.format("%s-%s",strVal,strMem);
            			strMonMap=strMonMap.substring(0,1);
            			strMonMap=String.format("%s%o",strMonMap, nVal);
            			m_mapMonitorData.put(strMonMap,0);
                	}
                }
                // A second operand gets its own radio only when it differs, ignoring case, from
                // the first; if the first radio is still blank it takes that slot.
                if(nLoop==1)
                {
                	String strCmp=(String)m_radMem1.getText();
                	strCmp=strCmp.trim();
                	if(strCmp!="")
                	{
                 		if(strMem.compareToIgnoreCase(strCmp)!=0)
                		{
                			m_radMem2.setVisibility(View.VISIBLE);
                			m_radMem2.setText(MEMORY_OFFSET+strMem);
                		}
                	}
                	else
                		m_radMem1.setText(MEMORY_OFFSET+strMem);
                }
               	else
               		m_radMem1.setText(MEMORY_OFFSET+strMem);
			}
		}
		// With no usable operand the screen shows the invalid-memory text and closes.
		if(m_radMem1.getText()=="")
		{
			m_radMem1.setText(MEMORY_OFFSET+getString(R.string.invalid_memory));
			finish();
		}
		//Start monitoring for m_mapMonitorData
		FetchingMonitorData();
		
		// Collects every monitored name so MonitorData polls them all in one registration.
		ArrayList<String> strRegMemoryLst=new ArrayList<String>();
		Iterator<Map.Entry<String, Integer>> itBckupMap= m_mapMonitorData.entrySet().iterator();
		itBckupMap=m_mapMonitorData.entrySet().iterator();
		while(itBckupMap.hasNext())
		{
			Map.Entry<String, Integer> pairs=itBckupMap.next();
			strRegMemoryLst.add(pairs.getKey());
		}
		if(strRegMemoryLst.size()>0)
			m_oMonitorData.RegisterMemory(strRegMemoryLst);
    }

	void ShowHideBitOrWordMemoryControls(boolean bForMemory2)
	{
		// Reads the flag for the chosen radio before this call updates it.
		boolean bCurrentBitMem=m_bIsBitMemory[bForMemory2?1:0];
		String strMemory=(String)(String)(bForMemory2?m_radMem2.getText():m_radMem1.getText());
		strMemory=strMemory.trim();
		// A blank radio leaves the controls and the flag as they were.
		if(strMemory.length()<1)
			return;
		// R, V and P operands are edited as a number; every other prefix gets the On/Off radios.
		if(strMemory.charAt(0)=='R'||strMemory.charAt(0)=='V'||strMemory.charAt(0)=='P')
		{
			m_bIsBitMemory[bForMemory2?1:0]=false;
			strMemory=strMemory.substring(1);
			// For a pair such as "R101-R100" only the part before '-' is checked, here 101.
			if(m_bDoubleWord)
			    strMemory=strMemory.substring(0,strMemory.indexOf("-"));
			// Parsed as a decimal number; values 41200 to 41237 disable both the input field and
			// Write.
			int nSPRange=Integer.parseInt(strMemory);
			m_radBitOn.setVisibility(View.GONE);
			m_radBitOff.setVisibility(View.GONE);
			m_txtNewBitVal.setVisibility(View.GONE);
			m_txtNewWordVal.setVisibility(View.VISIBLE);
			m_edtNewVal.setVisibility(View.VISIBLE);
			if(nSPRange>=41200 && nSPRange<=41237)
			{
				m_edtNewVal.setEnabled(false);
				m_btnWrite.setEnabled(false);
			}
			else
			{
				m_edtNewVal.setEnabled(true);
				m_btnWrite.setEnabled(true);
			}
		}
		else
		{
			m_bIsBitMemory[bForMemory2?1:0]=true;
			m_edtNewVal.setVisibility(View.GONE);
			m_txtNewWordVal.setVisibility(View.GONE);
			m_txtNewBitVal.setVisibility(View.VISIBLE);
			m_radBitOn.setVisibility(View.VISIBLE);
			m_radBitOff.setVisibility(View.VISIBLE);
			if(strMemory.compareToIgnoreCase(getString(R.string.invalid_memory))==0)
			{
				m_btnWrite.setEnabled(false);
				m_radBitOff.setEnabled(false);
				m_radBitOn.setEnabled(false);
			}
			else
			{
				// For "B100.3" the number before the dot, 100, is checked against the same 41200
				// to 41237 range.
				if(strMemory.charAt(0)=='B')
				{
					strMemory=strMemory.substring(1);
					if(strMemory.indexOf(".")!=-1)
						strMemory=strMemory.substring(0,strMemory.indexOf("."));
					int nSPRange=Integer.parseInt(strMemory);
					m_btnWrite.setEnabled(!(nSPRange>=41200 && nSPRange<=41237));
				}
				else
				{
					if(strMemory.length()>=2)
						strMemory=strMemory.substring(0,2);
					// Operands starting with "SP" can be viewed but not written; the On/Off radios
					// are disabled with Write.
					m_btnWrite.setEnabled(strMemory.compareToIgnoreCase("SP")!=0);
				}
				m_radBitOff.setEnabled(strMemory.compareToIgnoreCase("SP")!=0);
				m_radBitOn.setEnabled(strMemory.compareToIgnoreCase("SP")!=0);
    		}
		}
	}

	/**
	 * Rounds a bit address down to the first bit of its 16-bit group. The prefix is one letter, or
	 * two for GI, GQ, SP and, when byMemoryType is 1, CT. Example: "Y25" is octal 21, 21 minus 21
	 * mod 16 is 16, giving "Y20".
	 */
	String GetBitString(String a_strActual)
	{
		String strTemp;
		String strRet;
		int iTemp=1;
		int iNum;

		if(a_strActual.substring(0,2).compareTo("GI")==0||a_strActual.substring(0,2).compareTo("GQ")==0||
			a_strActual.substring(0,2).compareTo("SP")==0||(a_strActual.substring(0,2).compareTo("CT")==0&&m_pLadderData.byMemoryType==1))
			iTemp=2;
		iNum=Integer.parseInt(a_strActual.substring(iTemp),8);
		strTemp=String.format("%o",iNum-iNum%16);
		strRet=a_strActual.substring(0,iTemp);
		strRet+=strTemp;
		return strRet;
	}

	//Start monitoring for m_mapMonitorData
	void FetchingMonitorData()
	{
		// MonitorData is created once and reused; StopThread clears it so the next call would
		// create a new one.
		if (m_oMonitorData == null)
		{
			m_oMonitorData=new MonitorData();
			m_oMonitorData.setOnMonitorDataListener(new MonitorData.MonitorDataListener()
		    {
				@Override
				public void OnMonitorData(HashMap<String,Integer> a_mapMonitorData)
		        {
		    		Iterator<Map.Entry<String, Integer>> it= a_mapMonitorData.entrySet().iterator();
		       		while(it.hasNext())
		       		{
		       			Map.Entry<String, Integer> pairs=it.next();
		       			// Names not registered by this screen are ignored, so the map holds only
		       			// this screen's operands.
		       			if (m_mapMonitorData.containsKey(pairs.getKey()))
		       				m_mapMonitorData.put(pairs.getKey(), pairs.getValue());
		       		}
			      	if (m_hHandler!=null)
			      		m_hHandler.sendEmptyMessage(MSG_UPDATE_CURRENT_VALUE);
				}
			});
		}
	}

	/**
	 * Renders a word for the current display format. Hex and octal already treat a negative int as
	 * unsigned 32-bit, so only decimal needs the mask, e.g. -1 prints as 4294967295. Any other
	 * format returns null.
	 */
	String FormatString(int a_iValue)
	{
		String strTextVal = null;
		LadderData pLads= LadderData.GetInstance();
		switch(pLads.byValueFormat)
			{
				case 16:
					strTextVal=String.format("%X",a_iValue);
					break;
				case 10:
					//keeping data in 64 bit long to get unsigned argument.
					long lValue = 0x00000000FFFFFFFFL & a_iValue;
					strTextVal=String.format("%d",lValue);
					break;
				case 8:
					strTextVal=String.format("%o",a_iValue);
					break;
			}
		return strTextVal;
	}

	/**
	 * Fills a_strValue with the live value of one operand and returns false when that name has no
	 * monitored value yet. Operands starting with R, or B rewritten to R, are read as words; every
	 * other prefix is looked up by its 16-bit group and yields ON or OFF.
	 */
	boolean GetValueForOperand(String a_str,StringBuilder a_strValue)
	{
		Integer IValue;
		boolean bRet;
		boolean bShift;
		int iBitVal;
		int iNum;
		String strTmp;
		int iTemp;
		int nFindIdx;
		String strLookUp;
   
		// Cleared first so callers can reuse one builder.
		a_strValue.setLength(0);
		strLookUp=a_str.trim();
		String strActual=strLookUp;
		bRet=false;
		bShift=false;
		iNum=0;
		if(a_str.charAt(0)=='B')
		{
			strLookUp=strLookUp.substring(1);
			strLookUp="R"+strLookUp;
			strActual=strLookUp;
			if(strLookUp.indexOf(".")!=-1)
				strLookUp=strLookUp.substring(0,strLookUp.indexOf("."));
		}
		// Same grouping as GetBitString; iNum keeps the full octal address so the bit index is
		// iNum mod 16, e.g. "Y25" reads bit 5 of "Y20".
		if(strActual.charAt(0)!='R')
		{
			iTemp=1;
			if(strActual.substring(0,2).compareTo("GI")==0||strActual.substring(0,2).compareTo("GQ")==0||
				strActual.substring(0,2).compareTo("SP")==0||(strActual.substring(0,2).compareTo("CT")==0&&m_pLadderData.byMemoryType==1))
				iTemp=2;
			iNum=Integer.parseInt(strActual.substring(iTemp),8);
			strTmp=String.format("%o",iNum-iNum%16);
			strActual=strActual.substring(0,iTemp);
			strActual+=strTmp;
			strLookUp=strActual;
			bShift=true;
		}
		else
		{
			// For "R101-R100" the lower word is looked up at "R100" and strActual keeps "R101" for
			// the upper word.
			if(m_bDoubleWord==true)
			{	
				nFindIdx=strLookUp.indexOf("-");
				if(nFindIdx!=-1)
				{
					strActual=strActual.substring(0,nFindIdx);
					strLookUp=strLookUp.substring(nFindIdx+1);
				}
			}
		}
		synchronized (m_oLock)
		{
			IValue=m_mapMonitorData.get(strLookUp);
		}
		if(IValue!=null)
		{
			iTemp=IValue.intValue();
			if(bShift)
				a_strValue.append((iTemp>>(iNum%16)&1)!=0?"ON":"OFF");
			else
			{
				if(a_str.charAt(0)=='B')
				{
					if(strActual.indexOf(".")!=-1)
						strActual=strActual.substring(strActual.indexOf(".")+1);
					// The part after the dot is a decimal bit index, e.g. "B100.3" tests bit 3 of
					// R100.
					iBitVal=Integer.parseInt(strActual);
					a_strValue.append((iTemp&(1<<iBitVal))!=0?"ON":"OFF");
				}
				else
				{
					if(m_bDoubleWord)
					{
			    		synchronized (m_oLock)
		    			{
			    			IValue=m_mapMonitorData.get(strActual);
		    			}
						iTemp|=IValue<<16;//upper word from the second register
					}
					a_strValue.append(FormatString(iTemp));
				}
			}
			bRet=true;
		}
		return bRet;
	}

	void GetMemoryValue()
	{
		String strMemory;
		StringBuilder strValue;
		boolean bBitMemory;
		
		if(m_radMem1.isChecked())
		{
			// Uses the checked radio and the same address conversion as the Write path, so what is
			// shown matches what would be written.
			strMemory=(String)m_radMem1.getText();
			bBitMemory=m_bIsBitMemory[0];
		}
		else
		{
			strMemory=(String)m_radMem2.getText();
			bBitMemory=m_bIsBitMemory[1];
		}
		strMemory=strMemory.trim();
		if(strMemory.compareToIgnoreCase(getString(R.string.invalid_memory))!=0)
		{
			if(m_pLadderData.byMemoryType==1)
				strMemory=m_pLadderData.MemConversion(strMemory,(byte)1);
			strValue=new StringBuilder();
			if(GetValueForOperand(strMemory,strValue))
			{
				strMemory=strValue.toString();
				m_edtCurrentVal.setText(strMemory);
				// For bit memory each monitor update sets the On/Off radios to the live state.
				if(bBitMemory)
				{
					m_radBitOn.setChecked(strMemory.compareToIgnoreCase("ON")==0);
					m_radBitOff.setChecked(strMemory.compareToIgnoreCase("ON")==0?false:true);
				}
			}
		}
	}

	void WriteDataToPLC(String a_strAddress,long a_iValue,boolean a_bMemType)
	{
		// Each write gets its own thread so PLC communication stays off the thread running
		// onClick.
		WriteThread writeThread=new WriteThread(a_strAddress,a_iValue,a_bMemType);
		writeThread.start();
	}

	public class WriteThread extends Thread
	{
		String strAddress;
		long iValue;
		boolean bMemType;
		PLCComm oCommPLC;

		public WriteThread(String a_strAddress,long a_iValue,boolean a_bMemType)
		{
			strAddress=a_strAddress;
			iValue=a_iValue;
			bMemType=a_bMemType;
			oCommPLC=m_oCommPLC;
		}
		
		@Override
		public void run()
		{
			// Holding m_oWriteLock for the whole write keeps two WriteThreads from interleaving
			// between read and write-back.
			synchronized (m_oWriteLock)
			{
				int iRet=0;
				String strFracVal="";
				int iAddress;
				int iReadValue;
				short shSizeToWrite=1;
				byte[] byData=new byte[8];
				int iNum;
	
				// Bit write: reads the 16-bit word, changes one bit and writes the whole word
				// back.
				if(bMemType)
				{
					// "B100.3" splits into address "B100" and bit "3".
					if(strAddress.charAt(0)=='B' && strAddress.indexOf(".")!=-1)
					{
						strFracVal=strAddress.substring(strAddress.indexOf(".")+1);
						strAddress=strAddress.substring(0,strAddress.indexOf("."));
					}
					iAddress=m_pLadderData.MakeMap(strAddress);
					iRet=oCommPLC.ReadFromPLC(256,iAddress,byData,(short)1);
					// The two bytes read are combined little-endian into one word.
					iReadValue=(byData[0]&0xFF)+((byData[1]&0xFF)<<8);
					iNum=1;
					if(strAddress.substring(0,2).compareTo("GI")==0||strAddress.substring(0,2).compareTo("GQ")==0||
							strAddress.substring(0,2).compareTo("SP")==0||(strAddress.substring(0,2).compareTo("CT")==0&&m_pLadderData.byMemoryType==1))
						iNum=2;
					// The bit index is the decimal part after the dot, or else the octal address
					// after the prefix, then taken mod 16: "Y25" gives 21, so bit 5.
					if(strFracVal!="")
						iNum=Integer.parseInt(strFracVal);
					else
						iNum=Integer.parseInt(strAddress.substring(iNum),8);
					iNum%=16;
					if(iValue==1)
						iReadValue|=1<<iNum;
					else
						iReadValue&=~(1<<iNum);
					iValue=iReadValue;
				}
				else
				{
					String strOprBuf;
					if(m_bDoubleWord==false)
						strOprBuf=strAddress;
					else
					{
						// A pair "R101-R100" is written from "R100" with a size of 2.
						strOprBuf=strAddress.substring(strAddress.indexOf("-")+1);
						shSizeToWrite=2;
					}
					iAddress=m_pLadderData.MakeMap(strOprBuf);
				}
				// A failed read in the bit path skips the write so a stale word is not written
				// back; the word path never reads, so iRet stays 0.
				if(iRet==0)
				{
					// Value bytes are packed little-endian, matching how the read is decoded
					// above.
					byData[0]=(byte)(iValue&0xFF);
					byData[1]=(byte)((iValue>>8)&0xFF);
					byData[2]=(byte)((iValue>>16)&0xFF);
					byData[3]=(byte)((iValue>>24)&0xFF);
					byData[4]=(byte)((iValue>>32)&0xFF);
					byData[5]=(byte)((iValue>>40)&0xFF);
					byData[6]=(byte)((iValue>>48)&0xFF);
					byData[7]=(byte)((iValue>>56)&0xFF);
					// The timeout is raised only around this write and set back to 0 afterwards.
					oCommPLC.ChangeTimeout(3000);
					oCommPLC.WriteDataToPLC(256,iAddress,byData,shSizeToWrite);
					oCommPLC.ChangeTimeout(0);
				}
			}
		}
	}
	
	//back key of mobile
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate, so the layout is built twice on launch; the map is
		// refilled and the MonitorData made by the first pass is reused.
		InitializeChangeValLayout();
	}
	    
	void StopThread()
	{
		if (m_oMonitorData!=null)
		{
			// Removing the listener first stops further update messages to the handler.
			m_oMonitorData.setOnMonitorDataListener(null);
			m_oMonitorData=null;
		}
		m_mapMonitorData.clear();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Write threads already started keep their own reference to the connection.
		m_oCommPLC = null;
		StopThread();
	}	
}
