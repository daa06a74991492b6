/*
 * Shows a picker for PLC connections and returns the choice to the calling activity. Paired and
 * discovered Bluetooth devices are filtered by major class, and Ethernet addresses come from
 * LadderData.arrPLCIP; all of them go into one sectioned list through SeparatedListAdapter. Each
 * row is a display string, either "link\naddress" or a bare address. A trailing "*" marks the last
 * connected device, and GetDeviceEntry parses that form back into its parts. Tapping a row returns
 * COMM_TYPE and DEVICE_IP_ADDRESS and finishes, while tapping a section's scan row starts
 * Bluetooth discovery or a background Ethernet query. IP validation errors reach the user as
 * dialogs posted through m_hHandler.
 */
package kse.android.LadderTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeviceListActivity extends Activity implements OnClickListener
{
	/**
	 * Result extra key holding the chosen row's display string with "*" removed.
	 */
	public static final String DEVICE_IP_ADDRESS = "ip_address";
	public static final String COMM_TYPE = "bt_comm";

	/**
	 * Handler message codes, posted by CheckIPAddress and turned into alert dialogs by
	 * MsgOnContextMenu.
	 */
	static final int MSG_INVALID_IP_ADD = 0;
	static final int MSG_NAME_ALREADY_EXIST = 1;
	public static final String ITEM_TITLE = "title";
	public static final String ITEM_CAPTION = "caption";
	private static final int TYPE_SECTION_HEADER = 0;
	/**
	 * Packs a title and a caption into a map under ITEM_TITLE and ITEM_CAPTION.
	 */
	public Map<String, ?> createItem(String title, String caption)
	{
		Map<String, String> item = new HashMap<String, String>();
		item.put(ITEM_TITLE, title);
		item.put(ITEM_CAPTION, caption);
		return item;
	}

	private BluetoothAdapter mBtAdapter;
	private ArrayAdapter<String> mPairedDevicesArrayAdapter;
	private ArrayAdapter<String> mNewDevicesArrayAdapter;
	private ArrayAdapter<String> mEthernetDevicesArrayAdapter;
	/**
	 * Owns the whole list: the optional paired section, the discovered section, then the Ethernet
	 * section, with getAdapterId telling which section a position belongs to.
	 */
	private SeparatedListAdapter m_arrListHeaderAdapter;
	/**
	 * Index 0 is the paired title, 1 the discovered title, 2 the Ethernet title, and 3 the
	 * scan-row label, which is also matched as text to detect scan-row taps.
	 */
	private String[] m_strListHeader = new String[4];

	Button m_btnAddPlc;
	EditText m_etIPAddress;
	ListView m_EthernetListView = null;
	LadderData m_pLadderData = null;
	PLCComm m_oCommPLC = null;
	String m_strMenuItemTitle;
	/**
	 * Holds the plain IP in Ethernet mode, but is rewritten in onCreate to "name\naddress" in
	 * Bluetooth mode so it can be compared with row strings when adding the "*" marker.
	 */
	String m_strLastConnctdIP = "";
	
	/**
	 * Built with the no-argument Handler constructor on the thread creating the activity, so the
	 * dialogs it triggers are shown on the UI thread.
	 */
	private volatile Handler	m_hHandler = new Handler() 
    {
    	@Override
    	public void handleMessage(Message msg)
    	{
    		if (msg.what == MSG_INVALID_IP_ADD)
    		{
    			MsgOnContextMenu((String)msg.obj,MSG_INVALID_IP_ADD);
    		}
    		else if (msg.what == MSG_NAME_ALREADY_EXIST)
    		{
    			MsgOnContextMenu((String)msg.obj,MSG_NAME_ALREADY_EXIST);
    		}
    	}
    };
    
	/**
	 * An unknown code leaves both title and message empty, but the dialog is still shown.
	 */
	void MsgOnContextMenu(String a_str, int a_iMsg)
	{
		String    strMessage = "";
		String    strTitle = "";
		switch(a_iMsg)
		{
			case MSG_INVALID_IP_ADD: strTitle = (String)getString(R.string.alrt_header_ip_add);
									strMessage = "'" + a_str + "' " + (String)getString(R.string.invalid_ip_add);
									break;
			case MSG_NAME_ALREADY_EXIST: strTitle = (String)getString(R.string.device_already_exist);
									strMessage = "'" + a_str + "' " + (String)getString(R.string.already_exist);
									break;
		}
		new AlertDialog.Builder(this)
		.setTitle(strTitle)
		.setMessage(strMessage)
		.setPositiveButton(getString(R.string.ok), null)
		.create().show();	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.device_list);

		m_pLadderData = LadderData.GetInstance();

		// Backing out without tapping a row therefore reports RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED);
		String strTemp;
		// GetDeviceEntry strips any link name and "*" from the stored address, leaving only the IP
		// or Bluetooth address; it returns null when nothing is stored.
		DeviceEntry de = GetDeviceEntry(m_pLadderData.m_strMACIPAddress);
		if (de != null)
		{
			m_strLastConnctdIP = de.strIP;
			if (m_strLastConnctdIP == null)m_strLastConnctdIP = "";
		}
		m_arrListHeaderAdapter = new SeparatedListAdapter(this);
		mEthernetDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.ethernet_device_name);
		m_oCommPLC = PLCComm.GetCommInstance();
		m_EthernetListView = (ListView) findViewById(R.id.new_devices);
		m_btnAddPlc = (Button) findViewById(R.id.button_add_plc);
		m_strListHeader[0] = getString(R.string.title_paired_devices);
		m_strListHeader[1] = getString(R.string.title_other_devices);
		m_strListHeader[2] = getString(R.string.title_ethernet_devices);
		m_strListHeader[3] = getString(R.string.button_scan);
		// Get the local Bluetooth adapter
		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		// In Bluetooth mode the stored value is a MAC address, so it is turned into the same
		// "name\naddress" form the paired and discovered rows use.
		if ( mBtAdapter != null && m_strLastConnctdIP != "" && !m_pLadderData.m_bCommType)// using bluetooth comm
		{
			strTemp = mBtAdapter.getRemoteDevice(m_strLastConnctdIP).getName();
			strTemp += "\n"+ mBtAdapter.getRemoteDevice(m_strLastConnctdIP).getAddress();
			m_strLastConnctdIP = strTemp;
		}
		// This works out to: Bluetooth enabled in LadderData, an adapter present, and that adapter
		// turned on; onDestroy checks the same condition before unregistering mReceiver.
		if (m_pLadderData.bBluetoothEnabled && (!m_pLadderData.bBluetoothEnabled || (mBtAdapter == null) || mBtAdapter.isEnabled()) && mBtAdapter != null)
		{
			// Initialize array adapters. One for already paired devices and
			// one for newly discovered devices
			mPairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
			mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

			// Register for broadcasts when a device is discovered
			IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			this.registerReceiver(mReceiver, filter);

			// Register for broadcasts when discovery has finished
			IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			this.registerReceiver(mReceiver, filter1);

			// If there are paired devices, add each one to the ArrayAdapter
			Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
			BluetoothClass deviceClass;
			int iCount = 0;
			if (pairedDevices.size() > 0)
			{
				mPairedDevicesArrayAdapter.clear();
				for (BluetoothDevice device : pairedDevices)
				{
					deviceClass = device.getBluetoothClass();
					if (deviceClass != null)
					{
						// A device without a class, or with a class that fails
						// CheckForOurDeviceCategory, is skipped and not counted.
						if (!CheckForOurDeviceCategory(deviceClass.getMajorDeviceClass()))
							continue;
					}
					else
						continue;

					iCount++;
					strTemp = device.getName() + "\n" + device.getAddress();
					if (strTemp.compareToIgnoreCase(m_strLastConnctdIP) == 0)
					{
						strTemp = strTemp + "*";
					}
					mPairedDevicesArrayAdapter.add(strTemp);
				}
			}
			// The paired section is added only when at least one bonded device passed the filter,
			// so an empty header is never shown.
			if (iCount != 0)
			{
				m_arrListHeaderAdapter.addSection(m_strListHeader[0],mPairedDevicesArrayAdapter);
			}
			// The trailing newline is what separates this scan row from the Ethernet one; the
			// click handler accepts both forms.
			mNewDevicesArrayAdapter.add(m_strListHeader[3] + "\n");
			m_arrListHeaderAdapter.addSection(m_strListHeader[1],mNewDevicesArrayAdapter);
		}

		// Position 0 of the Ethernet adapter is always the scan row; code elsewhere relies on a
		// count above 1 meaning real entries exist.
		mEthernetDevicesArrayAdapter.add(m_strListHeader[3]);
		// The current Ethernet connection is listed first with its "*" marker.
		if ((m_pLadderData.m_strMACIPAddress != null) && (m_pLadderData.m_strMACIPAddress.length() != 0) && m_pLadderData.m_bCommType)
		{
			mEthernetDevicesArrayAdapter.add(m_pLadderData.m_strMACIPAddress + "*");

		}
		if (!m_pLadderData.arrPLCIP.isEmpty())
		{
			for (String str : m_pLadderData.arrPLCIP)
			{
				// Stored entries whose IP matches the last connected one are skipped because that
				// device was already added above with its marker.
				if ((GetDeviceEntry(str)).strIP.compareTo(m_strLastConnctdIP) != 0)
					mEthernetDevicesArrayAdapter.add(str);								
			}
		}

		m_arrListHeaderAdapter.addSection(m_strListHeader[2],mEthernetDevicesArrayAdapter);
		m_EthernetListView.setAdapter(m_arrListHeaderAdapter);
		m_EthernetListView.setOnItemClickListener(mDeviceClickListener);
		registerForContextMenu(m_EthernetListView);
		m_btnAddPlc.setOnClickListener(this);
	}

	/**
	 * Single-field variant of AddIpAddress that stores only the normalized IP, with no link name.
	 */
	void AddIpAddress_Old()
	{
		m_etIPAddress = null;

		m_etIPAddress = new EditText(this);
		m_etIPAddress.setKeyListener(IPAddressKeyListener.getInstance());
		new AlertDialog.Builder(this).setTitle(R.string.alrt_header_ip_add).setView(m_etIPAddress)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						String strIPAdd = m_etIPAddress.getText().toString();
						StringBuilder  strFrmtString = new StringBuilder();
						if (CheckIPAddress(strIPAdd, strFrmtString,""))
						{
							strIPAdd = strFrmtString.toString();
							m_pLadderData.arrPLCIP.add(strIPAdd);
							if (strIPAdd.compareTo(m_strLastConnctdIP) == 0)
							{
								strIPAdd = strIPAdd + "*";
							}
							mEthernetDevicesArrayAdapter.add(strIPAdd);
							m_arrListHeaderAdapter.notifyDataSetChanged();
						}
					}
				}).setNegativeButton(R.string.cancel, null).create().show();
	}
	
	/**
	 * Asks for an IP and an optional link name and, after validation and a duplicate check, adds
	 * the entry to both arrPLCIP and the Ethernet section.
	 */
	void AddIpAddress()
	{
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.ip_entry, null);
		final EditText edtIP = (EditText)layout.findViewById(R.id.edt_ipaddress);
		final EditText edtLink = (EditText)layout.findViewById(R.id.edt_linkname);
		edtIP.setKeyListener(IPAddressKeyListener.getInstance());
		new AlertDialog.Builder(this).setTitle(R.string.alrt_header_ip_add).setView(layout)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						String strIPAdd = edtIP.getText().toString().trim();
						String strLink = edtLink.getText().toString().trim();
						StringBuilder  strFrmtString = new StringBuilder();
						if (CheckIPAddress(strIPAdd, strFrmtString,""))
						{
							strIPAdd = "";
							if (strLink.length() != 0)
							{
								strIPAdd += strLink;
								strIPAdd += "\n";
							}
							String strIpTemp = strFrmtString.toString();
							strIPAdd += strIpTemp;
							m_pLadderData.arrPLCIP.add(strIPAdd);
							// Only the IP part is compared for the marker, and arrPLCIP keeps the
							// entry without "*".
							if (strIpTemp.compareTo(m_strLastConnctdIP) == 0)
							{
								strIPAdd = strIPAdd + "*";
							}
							mEthernetDevicesArrayAdapter.add(strIPAdd);
							m_arrListHeaderAdapter.notifyDataSetChanged();
						}
					}
				}).setNegativeButton(R.string.cancel, null).create().show();
	}

	public void onClick(View view)
	{
		if (view == m_btnAddPlc)
		{
			AddIpAddress();
		}
	}

	/**
	 * Replaces every Ethernet entry with the result of PLCComm.QueryDevices, which runs on a
	 * worker thread.
	 */
	void FetchAllEternetDevices()
	{
		setProgressBarIndeterminateVisibility(true);
		// The stored list and the adapter are both reset, leaving only the scan row.
		m_pLadderData.arrPLCIP.clear();
		if (mEthernetDevicesArrayAdapter.getCount() > 1)
		{
			mEthernetDevicesArrayAdapter.clear();
			mEthernetDevicesArrayAdapter.add(m_strListHeader[3]);
			m_arrListHeaderAdapter.notifyDataSetChanged();
		}
		// The add button stays disabled until the posted runnable finishes, so no entries can be
		// added while the query is running.
		m_btnAddPlc.setEnabled(false);
		Thread thTest = new Thread(new Runnable(){public void run(){
			// Runs off the UI thread. The result is passed through a local to the posted
			// runnable.
			final String[] strArrDevices = m_oCommPLC.QueryDevices();
			
			// Posting to the list view moves the adapter changes back to the UI thread; a null
			// result only clears the progress state.
			m_EthernetListView.post(new Runnable(){

				public void run()
				{
					setProgressBarIndeterminateVisibility(false);
					m_btnAddPlc.setEnabled(true);
					if (strArrDevices != null)
					{
						boolean bAlrdyExst = false;
						for (String str : strArrDevices)
						{
							int iTotalCount = mEthernetDevicesArrayAdapter.getCount();
							bAlrdyExst = false;
							// Each returned address is compared with every current row after "*"
							// is removed, so an address returned twice is added once.
							for (int iLoop = 0; iLoop < iTotalCount; iLoop++)
							{
								String str1 = mEthernetDevicesArrayAdapter.getItem(iLoop).toString().trim().replace("*","");
									if (str.compareTo(str1) == 0)
									{
										bAlrdyExst = true;
									}
								}
								if (!bAlrdyExst)
								{
									// arrPLCIP gets the plain address, while the adapter gets the
									// marked one when it matches the last connection.
									m_pLadderData.arrPLCIP.add(str);
									if (str.compareTo(m_strLastConnctdIP) == 0)
									{
										// we are connected and displayed item should come with connected connection
										str = str + "*";
									}
									mEthernetDevicesArrayAdapter.add(str);
									m_arrListHeaderAdapter.notifyDataSetChanged();
								}
								
							}
						}
					}
				});
		}
		});	
		thTest.start();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);

		AdapterContextMenuInfo info;

		try
		{
			info = (AdapterContextMenuInfo) menuInfo;
		}
		catch (ClassCastException e)
		{
			return;
		}

		// The menu is built only for Ethernet rows, and the scan row is excluded.
		if (m_arrListHeaderAdapter.getAdapterId(info.position) == mEthernetDevicesArrayAdapter )
		{
			String strTitle = (String)m_arrListHeaderAdapter.getItem(info.position);

			if (!strTitle.equals(m_strListHeader[3]))
			{
				// The raw title, including any "*", is kept because ArrayAdapter.remove and
				// getPosition need the exact row string.
				m_strMenuItemTitle = strTitle;
				// Remove * from IP Address
				strTitle = strTitle.replace("*", "");
				menu.setHeaderTitle(strTitle);
				String[] menuItems = getResources().getStringArray(R.array.context_menu_dataviews);
				for (int iLoop = 0; iLoop < menuItems.length; iLoop++)
				{
					menu.add(menuItems[iLoop]);
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Relies on m_strMenuItemTitle set by onCreateContextMenu; strIp can still contain a
		// "link\n" prefix.
		String strIp = m_strMenuItemTitle.replace("*", "");
		// Any menu choice whose title is not the rename string is treated as delete.
		if (item.getTitle().toString().compareTo(getString(R.string.rename)) == 0)
		{
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.ip_entry, null);
			final EditText edtIP = (EditText)layout.findViewById(R.id.edt_ipaddress);
			final EditText edtLink = (EditText)layout.findViewById(R.id.edt_linkname);
			// Splits the selected row into link and IP to prefill the dialog.
			final DeviceEntry de = GetDeviceEntry(strIp);
			edtIP.setText( de.strIP );
			edtLink.setText( de.strLink );
			edtIP.setKeyListener(IPAddressKeyListener.getInstance());

			m_etIPAddress = null;

			m_etIPAddress = new EditText(this);
			m_etIPAddress.setKeyListener(IPAddressKeyListener.getInstance());
			m_etIPAddress.setText(strIp);
			m_etIPAddress.setSelection(strIp.length());
			new AlertDialog.Builder(DeviceListActivity.this).setTitle(
					getString(R.string.title_ip_add_rename)).setView(layout)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							String strIPAdd = edtIP.getText().toString().trim();
							String strLink = edtLink.getText().toString().trim();
							StringBuilder  strFrmtString = new StringBuilder();
							// Passing the current IP lets CheckIPAddress skip this row, so keeping
							// the same IP is not reported as a duplicate.
							if (CheckIPAddress(strIPAdd, strFrmtString, de.strIP ))
							{
								strIPAdd = "";
								if (strLink.length() != 0)
								{
									strIPAdd += strLink;
									strIPAdd += "\n";
								}
								String strIpTemp = strFrmtString.toString();
								strIPAdd += strIpTemp;
								// The position is read before removal so the edited entry is
								// inserted back at the same place.
								int iPosition =  mEthernetDevicesArrayAdapter.getPosition(m_strMenuItemTitle);
								String strTmp = m_strMenuItemTitle;
								strTmp = strTmp.replace("*","");
								m_pLadderData.arrPLCIP.remove(strTmp);
								m_pLadderData.arrPLCIP.add(strIPAdd);
								mEthernetDevicesArrayAdapter.remove(m_strMenuItemTitle);
								// Renaming the connected device also updates LadderData's current
								// address so it keeps matching.
								if (strIpTemp.compareTo(m_strLastConnctdIP) == 0)
								{
									m_pLadderData.m_strMACIPAddress = strIPAdd;// for this new IP will be our current and connected IP
									strIPAdd = strIPAdd + "*";
								}
								mEthernetDevicesArrayAdapter.insert(strIPAdd, iPosition);
								m_arrListHeaderAdapter.notifyDataSetChanged();
							}
							m_etIPAddress = null;
						}
					}).setNegativeButton(R.string.cancel, null).create().show();
		}
		else
		{
			new AlertDialog.Builder(DeviceListActivity.this).setTitle(strIp).setMessage(
					getString(R.string.delete_eth_deivce)).setPositiveButton(
					getString(R.string.ok), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{

							// The adapter row is removed by its marked text, and arrPLCIP by the
							// text with "*" removed.
							mEthernetDevicesArrayAdapter.remove(m_strMenuItemTitle);
							String strTmp = m_strMenuItemTitle;
							strTmp = strTmp.replace("*","");
							m_pLadderData.arrPLCIP.remove(strTmp);
							m_arrListHeaderAdapter.notifyDataSetChanged();
						}
					}).setNegativeButton(getString(R.string.cancel), null).create().show();
		}
		return true;
	}

	/**
	 * Returns true only for four dot-separated integers that differ from every listed IP; the
	 * normalized form goes into a_bFrmtString, and each failure posts a message for a dialog.
	 */
	boolean CheckIPAddress(String a_strIPAdd, StringBuilder a_bFrmtString, String a_strCurr)
	{
		// The address is expected as 4 numbers separated by dots.
		// Without further range checking, rebuild the address from its 4 numbers
		String strText = a_strIPAdd;
		boolean bIsValidIP = true;
		a_bFrmtString.setLength(0);
		String strFinalFrmt ="";
		String strFrmtString;
		for (int nIdx = 0; nIdx < 3; ++nIdx)// Address will have 3 dots so parse(check) 3 times for it
		{
			// Search for the dot separator
			int nFindDot = strText.indexOf(".");
			if (nFindDot != -1)
			{
				// We found a dot
				int nVal;
				try
				{
					nVal = Integer.parseInt(strText.substring(0, nFindDot));
				}
				catch (NumberFormatException e)
				{
					bIsValidIP = false;
					break;
				}
				strFrmtString = String.format("%d", nVal);
				strFinalFrmt += strFrmtString;
				strFinalFrmt += "."; // add "."
				strText = strText.substring(nFindDot+1).trim(); // cut off first part and ".'
			}
			if (nFindDot == -1 || strText.length() <= 0)
			{
				// Either we didn't find a dot, or there is nothing left on the string
				bIsValidIP = false;
				break;
			}
		}
		if (bIsValidIP)
		{
			// What is left on the string is the last number
			strFrmtString = strText;
			int nVal = 0;
			try
			{
				nVal = Integer.parseInt(strFrmtString);
			}
			catch (NumberFormatException e)
			{
				bIsValidIP = false;
			}
			// If the last part failed to parse, a 0 is appended, but the result stays invalid and
			// a_bFrmtString is not filled.
			strFrmtString = String.format("%d", nVal);
			strFinalFrmt += strFrmtString;
		}
		if(bIsValidIP)
		{
			a_bFrmtString.append(strFinalFrmt) ;
			// The scan row goes through the same parsing; its text simply never equals a
			// normalized address.
			int iTotalCount = mEthernetDevicesArrayAdapter.getCount();
			for (int iLoop = 0; iLoop < iTotalCount; iLoop++)
			{
				String str1 = mEthernetDevicesArrayAdapter.getItem(iLoop).toString().trim();
					DeviceEntry de1 = GetDeviceEntry(str1);
					str1 = de1.strIP;
					// An empty a_strCurr means a new entry, so nothing is skipped.
					if (a_strCurr.length() != 0 )
					{
						if((str1.compareTo(a_strCurr) == 0))
						{// skip the entry being renamed, it is not a duplicate of itself
							continue;
						}
					}
					if ((strFinalFrmt).compareTo(str1) == 0)
					{
						Message msg = new Message();
						msg.obj = strFinalFrmt;
						msg.what = MSG_NAME_ALREADY_EXIST;
						// Posted with a 100 ms delay, so the dialog appears only after this call
						// returns.
						m_hHandler.sendMessageDelayed(msg,100);
						bIsValidIP = false;
						break;
					}
				}
		}
		else
		{
			Message msg = new Message();
			msg.obj = a_strIPAdd;
			msg.what = MSG_INVALID_IP_ADD;
			m_hHandler.sendMessageDelayed(msg,100);
		}
		return bIsValidIP;
	}
	
	/**
	 * Accepts a major device class only when bits 8 to 15 equal 0x1f; for example 0x1F00 passes
	 * and 0x0100 fails.
	 */
	boolean CheckForOurDeviceCategory(int a_iData)
	{
		boolean bRet = false;
		int iData = (int)a_iData;
		if(((iData>>8)&0xff) == 0x1f)//don't change hard code this
		{
			bRet = true;
		}
		return bRet;
	}
	

	// The on-click listener for all devices in the ListViews
	private OnItemClickListener mDeviceClickListener = new OnItemClickListener()
	{
		// Row taps either start a scan for their section or return the chosen device to the
		// caller.
		public void onItemClick(AdapterView<?> av, View v, int position, long id)
		{
			// Cancel discovery because it's costly and we're about to connect
			if (mBtAdapter != null)
			{
				mBtAdapter.cancelDiscovery();
			}
			boolean bCommType = false;
			String info = (String) m_arrListHeaderAdapter.getItem(position);
			info = info.replace("*", "");// hack to remove * to detect scan button 
			// The Bluetooth scan row is "label\n" and the Ethernet one is "label"; the section
			// check below decides which scan runs.
			if ( info.equals(m_strListHeader[3] + "\n")|| info.equals(m_strListHeader[3]))
			{
				if (m_arrListHeaderAdapter.getAdapterId(position) == mNewDevicesArrayAdapter)
				{
					doDiscovery();
					return;
				}
				if (m_arrListHeaderAdapter.getAdapterId(position) == mEthernetDevicesArrayAdapter)
				{
					{
						// A confirmation is asked only when real entries exist, because
						// FetchAllEternetDevices clears them.
						if (mEthernetDevicesArrayAdapter.getCount() > 1)
							new AlertDialog.Builder(DeviceListActivity.this).setTitle(
									R.string.app_name).setMessage(R.string.delete_all_plc_ip)
									.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int which)
										{
											FetchAllEternetDevices();
										}
									}).setNegativeButton(R.string.cancel, null).create().show();
						else
							FetchAllEternetDevices();
					}
					return;
				}
			}
			// COMM_TYPE is true for the Ethernet section and false for either Bluetooth section.
			if (m_arrListHeaderAdapter.getAdapterId(position) == mEthernetDevicesArrayAdapter)
			{
				bCommType = true;
			}
			Intent intent = new Intent();
			intent.putExtra(COMM_TYPE,bCommType);
			intent.putExtra(DEVICE_IP_ADDRESS, (info));
			DeviceListActivity.this.setResult(Activity.RESULT_OK, intent);
			DeviceListActivity.this.finish();
		}
	};

	// The BroadcastReceiver that listens for discovered devices and
	// stops the progress indicator when discovery is finished
	private final BroadcastReceiver mReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// When discovery finds a device
			if (BluetoothDevice.ACTION_FOUND.equals(action))
			{
				// Bonded devices are skipped because onCreate already lists them in the paired
				// section.
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				//Don't re add if the device is already paired
				if (device.getBondState() == BluetoothDevice.BOND_BONDED)
					return;
				BluetoothClass deviceClass = device.getBluetoothClass();
				if (deviceClass != null)
				{
					if (!CheckForOurDeviceCategory(deviceClass.getMajorDeviceClass()))
						return;// we do not want to display other device
				}
				else
				   return; //just ignore if device class info not available
				String strTemp;
				boolean bAdd = true;
				// Checks existing rows case-insensitively against "name\naddress" so repeated
				// discovery broadcasts do not add the same device twice.
				for (int iIdx = 0; iIdx < mNewDevicesArrayAdapter.getCount(); ++iIdx)
				{
					// And if we haven't already added it
					if ((device.getName() + "\n" + device.getAddress()).equalsIgnoreCase((String) mNewDevicesArrayAdapter.getItem(iIdx)))
					{
						bAdd = false;
						break;
					}
				}
				if (bAdd)
				{
					strTemp = device.getName() + "\n" + device.getAddress();
					// The marker is added the same way as for paired devices, so the last
					// connected device stands out among discovered ones.
					if (strTemp.compareToIgnoreCase(m_strLastConnctdIP) == 0)
					{
						strTemp = strTemp + "*";
					}
					mNewDevicesArrayAdapter.add(strTemp);
					m_arrListHeaderAdapter.notifyDataSetChanged();
				}
			}
			// When discovery is finished, stop the progress indicator
			else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
			{
				setProgressBarIndeterminateVisibility(false);
			}
		}
	};
	
	/**
	 * Parses a row or stored string into its link and IP parts; null or empty input gives null.
	 */
	static DeviceEntry GetDeviceEntry(String a_str)
	{
		DeviceEntry de = null;
		if ((a_str != null) && a_str.length() != 0)
		{
			de = new DeviceEntry();
			
			// Everything from the first "*" onward is dropped before splitting.
			int iIdx = a_str.indexOf('*');// as this will be added while displaying
			if (iIdx != -1) 
			{
				a_str = a_str.substring(0, iIdx);
			}
			iIdx = a_str.indexOf('\n');
			if (iIdx != -1)
			{
				de.strIP = a_str.substring(iIdx + 1);
				de.strLink = a_str.substring(0, iIdx);
			}
			else
			{
				de.strIP = a_str;
				
			}
		}
		
		return de;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Same condition as in onCreate, so the receiver is unregistered only when it was
		// registered there.
		if (m_pLadderData.bBluetoothEnabled && (!m_pLadderData.bBluetoothEnabled || (mBtAdapter == null) || mBtAdapter.isEnabled()) && mBtAdapter != null)
		{
			// Make sure we're not doing discovery anymore
			if (mBtAdapter != null)
			{
				mBtAdapter.cancelDiscovery();
			}

			// Unregister broadcast listeners
			if (mReceiver != null)
			{
				this.unregisterReceiver(mReceiver);
			}

		}
	}

	/**
	 * Start device discover with the BluetoothAdapter
	 */
	private void doDiscovery()
	{
		// Indicate scanning in the title
		setProgressBarIndeterminateVisibility(true);

		// Discovered rows are reset to just the scan row; mReceiver adds new matches as
		// ACTION_FOUND broadcasts arrive, and ACTION_DISCOVERY_FINISHED hides the progress
		// indicator.
		mNewDevicesArrayAdapter.clear();
		mNewDevicesArrayAdapter.add(m_strListHeader[3] + "\n" );
		m_arrListHeaderAdapter.notifyDataSetChanged();
		// If we're already discovering, stop it
		if (mBtAdapter.isDiscovering())
		{
			mBtAdapter.cancelDiscovery();
		}

		// Request discover from BluetoothAdapter
		mBtAdapter.startDiscovery();
				
	}
}
