/*
 * Shows a list of PLC memory items and keeps the values of the rows on screen refreshed from the
 * device; the list is either a free list of addresses from a .dv file or, in page view, an address
 * range from a .pv file or the range dialog. Scrolling and list edits call
 * StartFetchingMonitorData, which creates a MonitorData on first use and has PrepareMonitorData
 * register only the addresses of the visible rows. The MonitorData callback copies incoming word
 * values into m_mapMonitorData and posts UpdateData to m_hHandler, which notifies the adapter when
 * any visible value changed. Context-menu and page-view edits write one 16-bit word through
 * WriteThread or WriteToPLCTask, both serialized on m_oWriteLock. The list is saved to its file on
 * state save and on destroy, and the saved Bundle carries range, spinner choice, dialog state and
 * scroll position across recreation.
 */
package kse.android.LadderTool;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements PageViewAdapter.onValueChangeListener so that bit toggles made inside the page-view
 * rows reach onValueChange and are written to the device.
 */
public class DataViewActivity extends Activity implements PageViewAdapter.onValueChangeListener
{
	/**
	 * Bundle keys written by onSaveInstanceState and read back in onCreate and
	 * onRestoreInstanceState.
	 */
	static final String		RANGE_FIRST								= "RangeFirst";
	static final String		RANGE_LAST								= "RangeLast";
	static final String		DATA_VIEW_NAME							= "DataViewName";
	static final String		DATA_VIEW_NAMES							= "DataViewNames";
	static final String		VIEW_TYPE								= "DisplayViewType";
	static final String		SPINNER_INDEX							= "SpinnerIndex";
	static final String		DIALOG_UP								= "DialogUp";
	static final String		LIST_POS								= "ListPos";
	static final String		LIST_TOP								= "ListTop";
	static final String		LIST_STATE								= "LIST_STATE";
	static final String		LOG_TAG									= "DataView Activity";

	
	/**
	 * Shared LadderData singleton holding the memory map, value display format, memory type and
	 * connection settings used throughout.
	 */
	private LadderData		m_pLadderData							= null;
	/**
	 * Message codes handled by m_hHandler; for these two, msg.obj carries the text the user
	 * entered so the alert can quote it.
	 */
	static final int		MSG_NAME_ALREADY_EXIST					= 0;
	static final int		MSG_INVALID_ENTRY						= 1;
	static final int		MEMORY_TO_BE_CHECKED					= 10;
	static final int		MAX_VALID_MEMORY						= 11;
	// UI Elements
	private EditText		m_etMemAddress							= null;

	private ListView		m_lvDataViewItems						= null;
	/**
	 * At most one of mAdapter and mPVAdapter backs the list view; every helper tests mPVAdapter
	 * first to decide which one is active.
	 */
	MyArrayAdapter			mAdapter;
	PageViewAdapter         mPVAdapter;
	/**
	 * Items as loaded from and saved to the view file; in page-bit mode the adapter rows are R
	 * words built from this list, so adapter positions do not match list indices.
	 */
	ArrayList<DataViewElement> m_arrDataList;

	// Prev Title in the right click context menu
	private String			m_strPrevTitle							= "";
	/**
	 * Adapter position of the long-pressed row, set in onCreateContextMenu and used by the rename,
	 * remove and change-value actions.
	 */
	private int				m_iPosition								= 0;

	/**
	 * Set after a delete so the next onScroll refetches even though the visible window did not
	 * move; while set, monitor callbacks do not post UpdateData.
	 */
	private boolean			m_bFree									= false;
	private boolean			m_bPageVw								= false;
	/**
	 * Choice index in the ON/OFF dialog; index 0 is "ON", which WriteThread turns into setting the
	 * bit.
	 */
	private int				m_iClicked								= 0;
	private NotificationManager m_oNotificationManager;
	/**
	 * Bounds of the current range as numbers parsed from octal text, -1 when no range is known;
	 * saved in the Bundle under RANGE_FIRST and RANGE_LAST.
	 */
	private int				m_iFirst								= -1;		//to handle orientation change
	private int				m_iLast									= -1;
	/**
	 * Copies of m_iFirst/m_iLast used by the spinner listener once to pre-fill the range dialog,
	 * then reset to -1 so later spinner changes show the full range of the chosen type.
	 */
	private int				m_iCurrFirst;
    private int             m_iCurrLast;
    /**
     * Spinner position of the memory type last used for a page range; -1 until one is chosen or
     * matched.
     */
    private int             m_iSpinnerIndex;
	/**
	 * Visible window of adapter positions that PrepareMonitorData and UpdateData walk; updated
	 * from scroll events and MSG_CHANGE_SCROLL.
	 */
	private int				m_iCurScrollPos							= 0;
	private int				m_iVisibleItemCount						= 0;
	private  TextView       m_tvRightTitle;
	private TextView        m_tvLeftTitle;


	static final int		MSG_WRITE_DONE							= 2;
	static final int		MSG_SEND_TOAST							= 3;
	static final int		MSG_CHANGE_SCROLL						= 12;
	static final int		MSG_SET_TOP								= 13;

	
	/**
	 * The currently built add dialog, kept so onSaveInstanceState can tell whether it is showing
	 * and dismiss it.
	 */
	AlertDialog				m_pDialog								= null;

	/**
	 * When false, page view also uses the plain MyArrayAdapter instead of PageViewAdapter.
	 */
	boolean					m_bPageMonR								= true;
	/**
	 * Whether the add dialog is up; set by ShowAddDialog and cleared by the dialog's OK and Cancel
	 * buttons.
	 */
	boolean					m_bAddDialog							= true;

	// CommPLC
	private PLCComm			m_oCommPLC;
	private MonitorData		m_oMonitorData;
	/**
	 * Addresses currently registered with m_oMonitorData mapped to their latest word value; bit
	 * items are keyed by the word that contains them, so several bits share one entry.
	 */
	HashMap<String, Integer>	m_mapMonitorData;
	/**
	 * Guards edits to m_arrDataList and the adapters against UpdateData and the monitor callback.
	 */
	private Object			m_oLock;
	/**
	 * Serializes device writes from WriteThread and WriteToPLCTask and lets onDestroy wait for a
	 * running write before dropping m_oCommPLC.
	 */
	private final Object	m_oWriteLock							= new Object();

	private ProgressBar     m_pProgressBar;
	private Toast			m_oToast;

	/**
	 * Letter prefix of the range's first address, such as "R" for "R100"; the range dialog uses it
	 * to preselect the matching spinner entry.
	 */
	String					m_strChar;

	// Handles UI messages posted from dialogs and worker threads
	private volatile Handler	m_hHandler						= new Handler()
																{
																	public void handleMessage(
																			Message msg)
																	{	
																		// arg1 is the adapter position and arg2 the pixel
																		// offset from the top of the list.
																		if (msg.what == MSG_SET_TOP) {
                                                                        	m_lvDataViewItems.setSelectionFromTop(msg.arg1, msg.arg2);
																		}
																		// Re-reads the visible window from the list view
																		// itself, because after a list rebuild no scroll
																		// event may report the new layout.
																		if (msg.what == MSG_CHANGE_SCROLL)
																		{
																			m_iCurScrollPos = m_lvDataViewItems
																					.getFirstVisiblePosition();
																			m_iVisibleItemCount = m_lvDataViewItems
																					.getLastVisiblePosition()
																					- m_iCurScrollPos + 1;
																			StartFetchingMonitorData();
																		}
																		else if (msg.what == MSG_NAME_ALREADY_EXIST)
																			MsgOnContextMenu((String)msg.obj, MSG_NAME_ALREADY_EXIST);
																		else if (msg.what == MSG_INVALID_ENTRY)
																			MsgOnContextMenu((String)msg.obj, MSG_INVALID_ENTRY);
																		else if (msg.what == MSG_WRITE_DONE)
																		    m_pProgressBar.setVisibility(View.INVISIBLE);
																		else if(msg.what == MSG_SEND_TOAST)
																		{
																			// Kept so onPause and onDestroy can cancel a toast
																			// that is still showing.
																			m_oToast = Toast.makeText(DataViewActivity.this, 
																					getString(R.string.communication_error), Toast.LENGTH_SHORT);
																			m_oToast.show();
																		}
																	}
																};

	// Functions
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		String strDVViewName = "";
		super.onCreate(savedInstanceState);
		mAdapter = null;
		mPVAdapter = null;
		m_arrDataList = null;
        m_iSpinnerIndex = -1;
        Log.i("SaveInstanceState", "1 Spinner Idx = " + m_iSpinnerIndex);
		m_pLadderData = LadderData.GetInstance();
		// Loads the saved memory map before any address is parsed or validated below.
		m_pLadderData.SaveOrRetriveData(false, this); //Retrive memory map at program init

		boolean bServInternal;
		// Fresh start: the view name, page/data view flag and storage location come from the
		// launching Intent's extras.
		if (savedInstanceState == null)
		{
			strDVViewName = this.getIntent().getExtras().getString("View Number");
			m_bPageVw = this.getIntent().getExtras().getBoolean("View Type");
			bServInternal = this.getIntent().getExtras().getBoolean("Storage Type");
		}
		else {
			// Retrive device memory map data at this point
			m_bPageVw = savedInstanceState.getBoolean(VIEW_TYPE);
			// On recreation the memory map for the current PLC type is parsed again from its INI
			// data before the list is read.
			m_pLadderData.ParseMap(m_pLadderData.ReadINI(this, m_pLadderData.m_byPLCType));  //Retrive memory map
			strDVViewName = savedInstanceState.getString(DATA_VIEW_NAME);
			m_pLadderData.arrDataViews = savedInstanceState
					.getStringArrayList(DATA_VIEW_NAMES);
			// Internal storage is used here because onSaveInstanceState wrote the list with
			// SaveDVElements(true) just before the activity was destroyed.
			bServInternal = true;
		}
		
		// The file name is the view name plus ".pv" for page view or ".dv" for data view; a null
		// result is replaced by an empty list further down.
		if (m_bPageVw)
			m_arrDataList = m_pLadderData.GetPageMonitorList(this,strDVViewName + ".pv",
					bServInternal);
		else
			m_arrDataList = m_pLadderData.GetDataViewList(this,strDVViewName + ".dv",  
					bServInternal);

		// Below API level 11 there is no action bar, so a custom title layout is used;
		// requestWindowFeature must be called before setContentView.
		boolean bClassicTheme = true;
		if (Build.VERSION.SDK_INT >= 11)
			bClassicTheme = false;
		if (bClassicTheme)
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.data_view);
		
	    // The toolbar stays hidden until an adapter is set; the plain adapter shows it and
	    // PageViewAdapter keeps it hidden.
	    View view = findViewById(R.id.toolbar);
	    view.setVisibility(View.GONE);

		if (bClassicTheme) {
		    getWindow().setFeatureInt(
	                Window.FEATURE_CUSTOM_TITLE, R.layout.title);
	        m_tvLeftTitle = (TextView)findViewById(R.id.title_left);
	        m_tvLeftTitle.setText(strDVViewName);
		}
		else {
			ActionBar actionBar = getActionBar();
	        actionBar.setTitle(strDVViewName);
		}
		strDVViewName += m_bPageVw ? ".pv" : ".dv";

		m_oNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		m_oCommPLC = PLCComm.GetCommInstance();
		m_oLock = new Object();
		m_mapMonitorData = new HashMap<String, Integer>();
		m_pProgressBar = (ProgressBar)findViewById(R.id.progress_bar);
		m_pProgressBar.setVisibility(View.INVISIBLE);
	    m_tvRightTitle = (TextView)findViewById(R.id.item_value);
	    String strTitleRight = getString(R.string.value);
	    // The value column header names the current display format, for example "Value (HEX)"
	    // style text from GetFormatString.
	    strTitleRight = strTitleRight + " (" + LadderData.GetFormatString(m_pLadderData.byValueFormat).toString() + ")";
	    m_tvRightTitle.setText(strTitleRight);
		if (!bClassicTheme)
		{
			m_tvRightTitle.setTextSize(20);
			TextView itemtv = (TextView)findViewById(R.id.item);
			itemtv.setTextSize(20);
		}

		m_lvDataViewItems = (ListView) findViewById(R.id.lv_data_view_items);
		m_lvDataViewItems.setScrollbarFadingEnabled(true);
		
		if (m_arrDataList == null)
		    m_arrDataList = new ArrayList<DataViewElement>();
		
		if (m_bPageVw)
			AllocateAdapter();
		else
			AllocateNormalAdapter();
	
		// set onScrollListener to listView for scroll events
		m_lvDataViewItems.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			// Starts a fetch whenever the first visible row or the number of visible rows changes,
			// or once after a delete has set m_bFree.
			@Override
			public void onScroll(AbsListView view, int a_iFirstVisibleItem,
					int a_iVisibleItemCount, int a_iTotalItemCount)
			{
				if ((a_iVisibleItemCount != m_iVisibleItemCount)
						|| (m_iCurScrollPos != a_iFirstVisibleItem)
						|| m_bFree)
				{
					m_iVisibleItemCount = a_iVisibleItemCount;
					m_iCurScrollPos = a_iFirstVisibleItem;
					StartFetchingMonitorData();
					m_bFree = false;
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView arg0,
					int scrollState)
			{
				switch (scrollState)
				{
					// On scroll end the window is read from the list view again, since onScroll
					// may have reported a window that was still moving.
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						int iFirst = m_lvDataViewItems.getFirstVisiblePosition();
						int iLast = m_lvDataViewItems.getLastVisiblePosition();
						if (((iLast + 1 - iFirst) != m_iVisibleItemCount)
								|| (iFirst != m_iCurScrollPos))
						{
							m_iCurScrollPos = iFirst;
							m_iVisibleItemCount = (iLast - iFirst) + 1;
							StartFetchingMonitorData();
						}
						m_bFree = false;
						break;
					default:
						break;
				}
			}
		});
		if (savedInstanceState != null)
		{
			// On recreation the connection is reopened on a background thread so the blocking
			// connect does not run on the UI thread.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					m_oCommPLC.ConnectToDevice(DeviceListActivity.GetDeviceEntry(
                    m_pLadderData.m_strMACIPAddress).strIP, m_pLadderData.m_bCommType);
				}
			}).start();
		}
		// Long-press on a row opens the context menu built in onCreateContextMenu.
		registerForContextMenu(m_lvDataViewItems);
		// A new, empty view opens the add dialog at once; after recreation onRestoreInstanceState
		// decides whether to reopen it.
		if (m_arrDataList.size() == 0 && savedInstanceState == null)
			ShowAddDialog();
	}

  /**
   * Notifies whichever adapter is active; does nothing while the list is empty.
   */
  void NotifyDataSetChanged()
  {
	  if(m_arrDataList.size()!=0){
		  DataViewElement elem= m_arrDataList.get(0);
		  if(mPVAdapter!=null)
	         mPVAdapter.notifyDataSetChanged();
		  else
			 mAdapter.notifyDataSetChanged(); 
	  }
  }
  
 /**
  * Sets up the plain row adapter used for data views, fills it with the current list and shows the
  * toolbar.
  */
 void AllocateNormalAdapter()
 {
	m_strChar = "";
	mAdapter = new MyArrayAdapter(this, R.layout.dataviewentry);
	m_lvDataViewItems.setAdapter(mAdapter);
	if (m_arrDataList.size() != 0) {
		mAdapter.addList(m_arrDataList);
	}
	View view = findViewById(R.id.toolbar);
    view.setVisibility(View.VISIBLE);
   }
 /**
  * Chooses and fills the adapter for page view, and only when no adapter exists yet and the list
  * is not empty.
  */
 void AllocateAdapter()
 {
	if (mAdapter == null && mPVAdapter == null) {
		if (m_arrDataList.size() == 0)
			return;

		DataViewElement dv = m_arrDataList.get(0);
		// The plain adapter is used for data view, when m_bPageMonR is off, or when the range is
		// of R words; only a page range of bit memory gets PageViewAdapter.
		if (!m_bPageVw || !m_bPageMonR || dv.m_strItem.charAt(0) == 'R') {
			m_strChar = "";
			mAdapter = new MyArrayAdapter(this, R.layout.dataviewentry);
			m_lvDataViewItems.setAdapter(mAdapter);
			mAdapter.addList(m_arrDataList); //To ensure the view gets responded
			String strItem = m_arrDataList.get(0).m_strItem;
			// For "R100" FindOneOf returns 1, so m_strChar is "R" and m_iFirst is octal 100, that
			// is 64.
			int iFind = LadderData.FindOneOf(strItem, "01234567");
			m_strChar = strItem.substring(0, iFind);
			m_iFirst = Integer.valueOf(strItem.substring(iFind), 8);
			strItem = m_arrDataList.get(m_arrDataList.size() - 1).m_strItem;
			iFind = LadderData.FindOneOf(strItem, "01234567");
			m_iLast = Integer.valueOf(strItem.substring(iFind), 8);
			View view = findViewById(R.id.toolbar);
			view.setVisibility(View.VISIBLE);
		} else {
			// One-element arrays act as out parameters so GetBitRMemory can return both range
			// bounds.
			int[] iFirst = new int[1];
			int[] iLast = new int[1];
	
			ArrayList<DataViewElement> arr = GetBitRMemory(iFirst, iLast);
			m_iFirst = iFirst[0];
			m_iLast = iLast[0];
			mPVAdapter = new PageViewAdapter(this,this, arr, iFirst[0], iLast[0]);
			m_lvDataViewItems.setAdapter(mPVAdapter); 
			View view = findViewById(R.id.toolbar);
			view.setVisibility(View.GONE);
			// Dividers are removed in page-bit mode.
			m_lvDataViewItems.setDivider(null);
			m_lvDataViewItems.setDividerHeight(0);
			
		}
	}
}

	
	/**
	 * Returns the row at an adapter position from whichever adapter is active, or null when
	 * m_arrDataList is empty.
	 */
	DataViewElement GetElementFromAdapter(int a_iIndex)
	{
		DataViewElement dv = null;
		if (m_arrDataList.size() != 0) {
			DataViewElement elem = m_arrDataList.get(0);
			if(mPVAdapter!=null)
			   dv = mPVAdapter.getItem(a_iIndex);
			else 
			   dv = mAdapter.get(a_iIndex);
	    }
		return dv;
	}
    
	/**
	 * Empties and drops the active adapter so the next AddListToAdapter allocates a fresh one,
	 * which may be of the other kind; the list is cleared in every case.
	 */
	void ClearAdapterAndList()
	{
	if (m_arrDataList.size() != 0) {	
		if(mPVAdapter!=null){
			mPVAdapter.clear();
			mPVAdapter=null;
		}
			
		else
		{
			// The adapter's own backing list is cleared directly before the adapter reference is
			// dropped.
			mAdapter.m_arrList.clear();
			mAdapter = null;
		}
	 }
     m_arrDataList.clear();
	}

  /**
   * Pushes m_arrDataList into the adapter, allocating one if none exists, then scrolls to the top.
   */
  void AddListToAdapter()
  {
	  if (mAdapter == null && mPVAdapter == null) {
		  AllocateAdapter();
	  } else {
		  if (m_arrDataList.size() != 0) {
			  if (mPVAdapter != null) {
				  int iFirst[] = new int[1];
				  int iLast[] = new int[1];
				  ArrayList<DataViewElement> arr;
				  // For PageViewAdapter the R words covering the bit range are built again rather
				  // than adding the bit items themselves.
				  arr=GetBitRMemory(iFirst,iLast);
				  mPVAdapter.addAll(arr);
			  } else
				  mAdapter.addList(m_arrDataList);
		  }
	  }
	  m_lvDataViewItems.setSelection(0);
	  // The 200 ms delay lets the list view lay out the new rows before MSG_CHANGE_SCROLL reads
	  // its visible window and registers those addresses.
	  m_hHandler.sendEmptyMessageDelayed(MSG_CHANGE_SCROLL, 200);
  }
  
 /**
  * Builds one R-word row for every word number from MakeMap of the first item up to MakeMap of the
  * last item, and returns the first and last items' octal numbers through the arrays.
  */
 ArrayList<DataViewElement> GetBitRMemory(int[] a_iFirst, int[] a_iLast)
 { 
    int iCount = m_arrDataList.size(); 
    
    String strFirstItem = m_arrDataList.get(0).m_strItem;
    String strLastItem = m_arrDataList.get(iCount - 1).m_strItem;
    int iStart;
    int iEnd;
    int iFind = LadderData.FindOneOf(strFirstItem, "01234567");

    iStart = m_pLadderData.MakeMap(strFirstItem);   
    m_strChar = strFirstItem.substring(0, iFind);
    a_iFirst[0] = Integer.valueOf(strFirstItem.substring(iFind), 8);
    
    
    iEnd = m_pLadderData.MakeMap(strLastItem);
    a_iLast[0] = Integer.valueOf(strLastItem.substring(iFind), 8);
    ArrayList<DataViewElement> arr = new ArrayList<DataViewElement>();
    StringBuilder strValue = new StringBuilder();
    for(int i=iStart;i<=iEnd;i++)
    {
    	strValue.setLength(0);
    	// Word numbers are formatted in octal, so word 64 becomes "R100".
    	String str="R"+String.format("%o", i);
    	if(!GetValueForOperand(str, strValue))
    		strValue.append("0");
    	arr.add(new DataViewElement(str,strValue.toString()));
    }
    
   return arr;
  
}

	/**
	 * Runs after onCreate, so the range, dialog flag and spinner index restored here replace those
	 * set during creation.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		m_lvDataViewItems.onRestoreInstanceState(savedInstanceState
				.getParcelable(LIST_STATE));
		m_iFirst = savedInstanceState.getInt(RANGE_FIRST, -1);
		m_iLast = savedInstanceState.getInt(RANGE_LAST, -1);
		m_bAddDialog = savedInstanceState.getBoolean(DIALOG_UP,
				false);
		m_iSpinnerIndex = savedInstanceState.getInt(SPINNER_INDEX,-1);
		// Reopens the add dialog if it was showing when the state was saved; onSaveInstanceState
		// dismissed the old one.
		if (m_bAddDialog)
			ShowAddDialog();
		Log.i("SaveInstanceState", "RESTORE First " + m_iFirst + " Last " + m_iLast + "Index"+ m_iSpinnerIndex);
	}

	/**
	 * Shows the alert requested by MSG_NAME_ALREADY_EXIST or MSG_INVALID_ENTRY; an unknown code
	 * gives an alert with empty title and message.
	 */
	void MsgOnContextMenu(String a_str, int a_iMsg)
	{
		String strMessage = "", strTitle = "";
		switch (a_iMsg)
		{
			case MSG_NAME_ALREADY_EXIST:
				strTitle = getString(R.string.item_already_exist);
				strMessage = "'" + a_str + "'"+ getString(R.string.already_exist);
				break;

			case MSG_INVALID_ENTRY:
				strTitle = getString(R.string.data_view);
				strMessage= getString(R.string.invalid_entry);
				break;
		}
		new AlertDialog.Builder(this).setTitle(strTitle).setMessage(strMessage)
				.setPositiveButton(getString(R.string.ok), null).create().show();
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		// Parse the menu layout from the XML into the menu object
		inflater.inflate(R.menu.option_menu_dv, menu);
		return true;
	}
	/**
	 * In page view with a range already loaded, the add item is relabelled as a range change,
	 * since adding replaces the whole range.
	 */
	@Override
	public boolean onPrepareOptionsMenu (Menu menu) 
	{
		if(m_bPageVw && m_arrDataList.size()!=0)
			menu.findItem(R.id.add_dv).setTitle(getString(R.string.pg_vw_range));
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle presses on the action bar items
		switch (item.getItemId())
		{
			case R.id.settings:
				startActivity(new Intent(this, LadderToolPrefActivity.class));
				break;

			case R.id.add_dv:
				ShowAddDialog();
				break;
		}
		return true;
	}

	/**
	 * Opens the range dialog in page view and the single-address dialog otherwise, and marks the
	 * dialog as up for state saving.
	 */
	void ShowAddDialog()
	{
		if (m_bPageVw)
			OnAddPageMonitorMemButtonClicked();
		else
			OnAddButtonClicked();
		m_bAddDialog = true;
	}
	
	/**
	 * Posts a notification that opens WriteErrorActivity with the failed item name.
	 */
	void SendNotification(String a_str)
	{
		Notification notification = new Notification(android.R.drawable.ic_dialog_alert,
				getString(R.string.write_data_failed), 
				System.currentTimeMillis());
		
		// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent, so the
		// notification always carries the latest failed item.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, WriteErrorActivity.class).
                         setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).
                         putExtra("Item Name", a_str), PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(this, getString(R.string.data_view),
                getString(R.string.write_data_failed),
                contentIntent);
		// The fixed id R.layout.data_view means a new failure replaces the previous notification
		// instead of adding another.
		m_oNotificationManager.notify(R.layout.data_view, notification);
	}
	/**
	 * Records the pressed position and builds the menu; menu info that is not an
	 * AdapterContextMenuInfo yields no menu.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	{
			super.onCreateContextMenu(menu, v, menuInfo);
			AdapterView.AdapterContextMenuInfo info;
			try
			{
				info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			}
			catch (ClassCastException e)
			{
				return;
			}
			m_iPosition = info.position;
			DataViewElement strTitle = GetElementFromAdapter(info.position);
			String strTemp = strTitle.m_strItem;
			// With memory type 1 the header shows the address converted by MemConversion instead
			// of the stored name.
			if (m_pLadderData.byMemoryType == 1)
				strTemp = m_pLadderData.MemConversion(strTitle.m_strItem, (byte)0);
			m_strPrevTitle = strTemp;
			menu.setHeaderTitle(m_strPrevTitle);
			String[] arrMenuItems = getResources().getStringArray(R.array.context_menu_dataview);
			// Page view offers only the first entry of the context menu array; data view offers
			// all of them.
			for (int iLoop = 0; iLoop < (m_bPageVw ? 1 : arrMenuItems.length); iLoop++)
			{
				menu.add(arrMenuItems[iLoop]);
			}
	}

	
	/**
	 * Each dialog gets a new EditText, because a view cannot be added to a second dialog while
	 * still attached to another; addresses are limited to 7 characters.
	 */
	void CreateEditText()
	{
		m_etMemAddress = new EditText(this);
	  	int imaxLength = 7;
	    InputFilter[] FilterArray = new InputFilter[1];
	    FilterArray[0] = new InputFilter.LengthFilter(imaxLength);
	    m_etMemAddress.setFilters(FilterArray);
	}
	
	/**
	 * Limits the value entry to the digits of the largest 16-bit value in the display format: FFFF
	 * is 4 hex digits, 65535 is 5 decimal digits, and 6 digits otherwise.
	 */
	void SetFilterLength()
	{
		int iLength = 6;
		if (m_pLadderData.byValueFormat == 16)
			iLength = 4;
		else if (m_pLadderData.byValueFormat == 10)
			iLength = 5;
	
		InputFilter[] FilterArray = new InputFilter[1];
	    FilterArray[0] = new InputFilter.LengthFilter(iLength);
	    m_etMemAddress.setFilters(FilterArray);
	}
	
	/**
	 * Shows the progress bar and writes on a WriteThread; the thread sends MSG_WRITE_DONE to hide
	 * the bar again.
	 */
	void WriteDataToPLC(String a_strAddress, int a_iValue, boolean a_bMemType)
	{
		m_pProgressBar.setVisibility(View.VISIBLE);
        WriteThread writeThread = new WriteThread(a_strAddress, a_iValue, a_bMemType);
        writeThread.start();
	}

	/**
	 * Dispatches on the menu item title: rename, remove, or otherwise change the row's value.
	 */
	public boolean onContextItemSelected(MenuItem item)
	{
		if (item.getTitle().toString().compareTo(getString(R.string.rename)) == 0)	 /* Rename */
	    {
			CreateEditText();
		  	m_etMemAddress.setKeyListener(new NumTextKeyListener());
	       	m_etMemAddress.setText(m_strPrevTitle);
	       	m_etMemAddress.setSelection(m_strPrevTitle.length());

	        new AlertDialog.Builder(this).setTitle(R.string.rename_data_item)
					   .setView(m_etMemAddress)
					   .setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface arg0, int arg1)
									{
										// Addresses are uppercased before validation; an empty
										// entry leaves the row as it was.
										String str = m_etMemAddress.getText().toString().toUpperCase();
										if (str.length() != 0)
										{
											// CheckValidMem returns -1 for an invalid address,
											// otherwise an index into arr_iValidMemoryIndex that
											// selects the memory type name.
											int iIdx = m_pLadderData.CheckValidMem(str, false, false);
											
											if(iIdx == -1)
											{
												Message msg = new Message();
												msg.obj  = str;
												msg.what = MSG_INVALID_ENTRY;
												// The error alert goes through the handler with a
												// 100 ms delay so it is shown after this dialog's
												// click handling has returned.
												m_hHandler.sendMessageDelayed(msg, 100);
												return;
											}
											// The name is rebuilt from memory-type table 0 plus
											// the number parsed as hex and printed back with %x,
											// so for input "R0010" the stored name is the type
											// name followed by "10".
											int iIndex = LadderData.FindOneOf(str, "0123456789");
											String strChar = str.substring(0, iIndex);                     
											String strMemory = LadderData.m_arrStrMemTypes[0].
														strMemTypes[LadderData.arr_iValidMemoryIndex[iIdx]];
											long lValue = Long.parseLong(str.substring(iIndex), 16);
											str = strMemory + String.format("%x", lValue);
											synchronized (m_oLock)
											{
												// The adapter and m_arrDataList both keep the new
												// element at the position of the old one.
												DataViewElement dveDataLIst = mAdapter.get(m_iPosition);
												int iListIdx = m_arrDataList.indexOf(dveDataLIst);
												m_arrDataList.remove(dveDataLIst);
												mAdapter.remove(m_iPosition);
												
												boolean bRet = LadderData.IsWordMemory(str);
												DataViewElement dve = 
														new DataViewElement(str,(bRet?"0":"OFF")); 
												
												// If the old element was not found in the list, the
												// new one is appended at the end instead.
												m_arrDataList.add(iListIdx < 0 ? m_arrDataList.size() : iListIdx, dve);
												mAdapter.insert(m_iPosition, dve);
												StartFetchingMonitorData();
											}
										}
										// Dropped after use so the next dialog creates its own
										// EditText.
										m_etMemAddress = null;
									}
								}).setNegativeButton(getString(R.string.cancel), null).create().show(); 
	   }
	   else if (item.getTitle().toString().compareTo(getString(R.string.remove)) == 0)	  /* Delete */
	   {
			// The element is captured now because m_iPosition may change before the user confirms.
			final DataViewElement dve = mAdapter.get(m_iPosition);
			new AlertDialog.Builder(this).setTitle(m_strPrevTitle).
	  			setMessage(getString(R.string.q_delete_item)).
	  			setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() 
	  			{
	  					public void onClick(DialogInterface arg0, int arg1)
	  					{
	  						synchronized (m_oLock)
	  						{
	  							// Forces the next onScroll to refetch the shifted window and holds
	  							// back monitor updates until then.
	  							m_bFree = true;
	  							m_arrDataList.remove(dve);
	  							mAdapter.remove(m_iPosition);
	  						}
	  						// With nothing left to show, the monitor listener is detached and the
	  						// registered addresses are forgotten.
	  						if(m_arrDataList.size()==0)
	  							StopMonitorThread();
	  					}
	  			}).	    
	  			setNegativeButton(getString(R.string.cancel), null).	    
	  			create().show();
		}
		else
		{
			int iSel = 0;
			DataViewElement dve = GetElementFromAdapter(m_iPosition);
			boolean bRet = LadderData.IsWordMemory(dve.m_strItem);
			final String strAddress = dve.m_strItem;
			if (!bRet)
			{
				// When the bit is ON the preselected choice is OFF, and when it is OFF the choice
				// is ON, so pressing OK without a choice toggles the bit.
				if (dve.m_strValue.compareTo("ON") == 0)
					iSel = 1;
				m_iClicked = iSel;
				CharSequence[] arr = new CharSequence[] { "ON", "OFF" };
				new AlertDialog.Builder(this)
						.setTitle(m_strPrevTitle + " - " + getString(R.string.change_value))
						.setSingleChoiceItems(arr, iSel,
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(
											DialogInterface dialog, int which)
									{
										m_iClicked = which;
									}
								})
						.setPositiveButton(getString(R.string.ok),
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										WriteDataToPLC(strAddress, m_iClicked, true);
									}
								} )
						.setNegativeButton(getString(R.string.cancel), null).create()
						.show();
			}
			
			else
			{
				CreateEditText();
				// The key listener and length filter follow the value display format, so entries
				// are typed in hex, decimal or octal.
				m_etMemAddress.setKeyListener(m_pLadderData.GetKeyListenerAccToValueDisplayFormat());
				SetFilterLength();  
		       	m_etMemAddress.setText(dve.m_strValue);
		       	m_etMemAddress.setSelection(dve.m_strValue.length());
				new AlertDialog.Builder(this)
						.setTitle(m_strPrevTitle + " - " + getString(R.string.change_value))
						.setView(m_etMemAddress)
						.setPositiveButton(
								getString(R.string.ok),
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,	int which)
									{
										String str = m_etMemAddress.getText().toString();
										if (str.length() != 0)
										{
											// Converts the text from the display format to a
											// number; the word write sends only its low 16 bits.
											int iValue = (int) m_pLadderData.GetValueAccToValueDisplayFormat(str);
											WriteDataToPLC(strAddress, iValue, false);
										}
									}
								})
						.setNegativeButton(getString(R.string.cancel), null).create().show();
			}
	  }
	 return true;
	}

	
	/**
	 * Restarts monitoring only when there are rows to show.
	 */
	void StartMonitorThread()
	{
		if(m_arrDataList.size()!=0)
            StartFetchingMonitorData();
	}
	/**
	 * Re-reads byValueFormat on every resume so the value header matches the current format.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		if(m_tvRightTitle!=null){
		  String 	strTitleRight = getString(R.string.value);
		  strTitleRight = strTitleRight + " (" + LadderData.GetFormatString(m_pLadderData.byValueFormat).toString() + ")";
		  m_tvRightTitle.setText(strTitleRight);
		 }
		StartMonitorThread();
	}

	/**
	 * Detaching the listener drops callbacks still in flight; clearing the map makes the next
	 * PrepareMonitorData register every visible address again.
	 */
	void StopMonitorThread()
	{
		if (m_oMonitorData != null)
		{
			m_oMonitorData.setOnMonitorDataListener(null);
			m_oMonitorData = null;
		}
		m_mapMonitorData.clear();
	}

	/**
	 * Monitoring stops while the activity is not in the foreground and starts again in onResume.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		StopMonitorThread();
		if(m_oToast!=null)
			m_oToast.cancel();
	}
	
	/**
	 * Saves the list under the current title with the suffix for its kind; a null list saves
	 * nothing.
	 */
	void SaveDVElements(boolean a_bInternalStorage)
	{
		String str = GetStringAccToDevice();
		if (m_arrDataList != null) {
			if (m_bPageVw) {
				LadderData.SavePageMonElements(DataViewActivity.this, str
					+ ".pv", m_arrDataList, a_bInternalStorage);
			}
		else 
			LadderData.SaveDataViewElements(this,str + ".dv", 
		                                    m_arrDataList, a_bInternalStorage);
		}
	}

	/**
	 * Saves to external storage when automatic saving is on and always to internal storage, then
	 * closes the connection.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(m_pLadderData.bAutoDVandPVSave)
		   SaveDVElements(false);
		SaveDVElements(true);
		m_oCommPLC.CloseConnection();
		// Nulling under m_oWriteLock waits for any write that is holding the lock.
		synchronized (m_oWriteLock)
		{
			m_oCommPLC = null;
		}
		if(m_oToast!=null)
        	m_oToast.cancel();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
     
    /**
     * Single-address add dialog for data view; a valid address is added to both the adapter and
     * m_arrDataList and monitoring starts.
     */
    private void OnAddButtonClicked()
	{  	
	  	CreateEditText();
	  	m_etMemAddress.setKeyListener(new NumTextKeyListener());
	    
		m_pDialog = new AlertDialog.Builder(this)
	               	.setTitle(getString(R.string.enter_address))
					.setView(m_etMemAddress)
					.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog,int whichButton)
						{
							// Cleared first so a later state save does not reopen the dialog, even
							// when the entry is empty or invalid.
							m_bAddDialog = false;
							String str = m_etMemAddress.getText().toString().toUpperCase();
							if (str.length() != 0)
							{
								int iIdx = m_pLadderData.CheckValidMem(str, false, false);
								
								if(iIdx == -1)
								{
									Message msg = new Message();
									msg.obj  = str;
									msg.what = MSG_INVALID_ENTRY;
									m_hHandler.sendMessageDelayed(msg, 100);
									return;
								}
								
								int iIndex = LadderData.FindOneOf(str, "0123456789");
								String strChar = str.substring(0, iIndex);                     
								String strMemory = LadderData.m_arrStrMemTypes[0].							
										          strMemTypes[LadderData.arr_iValidMemoryIndex[iIdx]];
								long lValue = Long.parseLong(str.substring(iIndex), 16);
								// Normalized the same way as in rename: type name from table 0
								// plus the number reparsed as hex and printed with %x.
								str = strMemory + String.format("%x", lValue);
								
								synchronized (m_oLock)
								{
									boolean bRet = LadderData.IsWordMemory(str);
									DataViewElement dve =
									new DataViewElement(str,(bRet?"0":"OFF")); 
									mAdapter.add(dve);
									m_arrDataList.add(dve); //Both the list and adapter is updated
									StartFetchingMonitorData();
								}
								StartMonitorThread();
							}
						}
					}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,	int which)
								{
									m_bAddDialog = false;
								}
							}).create();
	       m_pDialog.show();
    }
    
     /**
      * Builds the page-range dialog with a memory-type spinner and octal start and end fields; on
      * OK the whole list is replaced by every address in the range.
      */
     private void OnAddPageMonitorMemButtonClicked()
     {
 		// Snapshot of the current range so the first spinner callback can pre-fill the fields with
 		// it.
 		m_iCurrFirst = m_iFirst;
 	    m_iCurrLast = m_iLast;
   		View view = getLayoutInflater().inflate(R.layout.page_mon, null);
   		final EditText edtStrtAdd = (EditText) view.findViewById(R.id.page_mon_edt_strt_add);
   		final EditText edtEndAdd = (EditText) view.findViewById(R.id.page_mon_edt_end_add);
   		final Spinner spnMemory = (Spinner) view.findViewById(R.id.page_mon_mem);
   		
   		final ArrayAdapter<CharSequence> arrAdapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item);
   		spnMemory.setAdapter(arrAdapter);
   		arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
   		// Fills the start and end fields whenever a memory type is selected.
   		spnMemory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
 		{
 			@Override
 			public void onItemSelected(AdapterView<?> arg0, View arg1,
 					int arg2, long arg3)
 			{
 			int iPosition = spnMemory.getSelectedItemPosition();
 			String strDevice = spnMemory.getItemAtPosition(iPosition).toString().trim();
 			int nMinRange = 0;
 			int nMaxRange = 0;
 			// Without a saved range, the fields show the bounds over all memory-info entries of
 			// the selected type with MemIdx below 32.
 			if(m_iCurrFirst == -1 && m_iCurrLast == -1) {
 				for (int iOpIdx = 0; iOpIdx < m_pLadderData.vMemInfo.size(); iOpIdx++) {
 					if (m_pLadderData.vMemInfo.get(iOpIdx).MemIdx < 32) {
 				 	   if ( (strDevice.compareToIgnoreCase(LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[m_pLadderData.vMemInfo.get(iOpIdx).MemIdx]) == 0)){
 				 			// Both bounds start at 0, so the start shown is the smaller of 0 and
 				 			// the least MemMin, and the end is the greatest MemMax.
 				 			nMinRange = (int)((nMinRange < m_pLadderData.vMemInfo.get(iOpIdx).MemMin)?nMinRange:m_pLadderData.vMemInfo.get(iOpIdx).MemMin);
		                    nMaxRange = (int)((m_pLadderData.vMemInfo.get(iOpIdx).MemMax > nMaxRange)?m_pLadderData.vMemInfo.get(iOpIdx).MemMax:nMaxRange);
		       		   }
		 		   }
     		   	 }
		     	}
 			else {
         	   nMinRange = m_iCurrFirst;
         	   nMaxRange = m_iCurrLast;
         	  
         	   // Resets the snapshot so only the first selection uses the saved range.
         	   m_iCurrFirst = -1;
         	   m_iCurrLast = -1;
         	}
 			edtStrtAdd.setText(String.format("%o", nMinRange));
 			edtEndAdd.setText(String.format("%o", nMaxRange));
 		 }
 		@Override
 			public void onNothingSelected(AdapterView<?> arg0)
 			{
 			}
 		});
   		// Adding items to the memory spinner
 		for(int nLpIdx = 0; nLpIdx < LadderData.arr_iValidMemoryIndex.length; nLpIdx++) {
 			// Memory index 12 is left out; each other valid type is listed once, on its first
 			// matching memory-info entry, and the entry that matches m_strChar becomes the
 			// preselected one.
 			int nMemIdx = LadderData.arr_iValidMemoryIndex[nLpIdx];
 			if(nMemIdx != 12){
 			   for (int iOpIdx = 0; iOpIdx < m_pLadderData.vMemInfo.size(); iOpIdx++) {
 				if (nMemIdx == m_pLadderData.vMemInfo.get(iOpIdx).MemIdx) {
 				   arrAdapter.add(LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[nMemIdx]);
	               String str = LadderData.m_arrStrMemTypes[0].strMemTypes[nMemIdx];
				   if (m_strChar != null && m_strChar.length()!=0) {
	                  if (m_strChar.compareToIgnoreCase(str) == 0) {
	                      m_iSpinnerIndex = arrAdapter.getCount() - 1;
			            }
   			        }
				break;
 			   	}
 			   }
   		   }
	    }
 		// Selection is set only when the spinner has entries; m_iSpinnerIndex may still be -1
 		// here.
 		if(arrAdapter.getCount()!=0)
            spnMemory.setSelection(m_iSpinnerIndex);
			m_pDialog = new AlertDialog.Builder(this)
	               	.setTitle(getString(R.string.enter_address))
					.setView(view)
					.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener()
					{
						// Empty start or end fields count as "0".
						public void onClick(DialogInterface dialog,int whichButton)
						{
							m_bAddDialog = false;
							String strStart = edtStrtAdd.getText().toString();
	 						if(strStart.length()==0)
	 							strStart = "0";
	 						String strEnd = edtEndAdd.getText().toString();
	 						if(strEnd.length()==0)
	 							strEnd = "0";
	 				
	 						int nSelectdMemIdx = spnMemory.getSelectedItemPosition();
	 						String strMem = spnMemory.getItemAtPosition(nSelectdMemIdx).toString().trim();
		 							 						
	 						int nMinRange = 0;
	 						int nMaxRange = 0;
	 						long nMinUpdateRange;
	 						long nMaxUpdateRange;

	 						// Both fields are read as octal, so "100" means 64.
	 						nMinUpdateRange = Long.parseLong(strStart, 8);
	 						nMaxUpdateRange = Long.parseLong(strEnd, 8);
	 					
	 						// Works out the full range of the selected type over the run of
	 						// consecutive memory-info entries with that type name.
	 						for (int iOpIdx = 0; iOpIdx < m_pLadderData.vMemInfo.size(); iOpIdx++) {
 								if (m_pLadderData.vMemInfo.get(iOpIdx).MemIdx < 32) {
 									if ( (strMem.compareToIgnoreCase(LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[m_pLadderData.vMemInfo.get(iOpIdx).MemIdx]) == 0)){
 										for(int iIdx = iOpIdx;(iIdx<m_pLadderData.vMemInfo.size() && (m_pLadderData.vMemInfo.get(iIdx).MemIdx < 32)
                                        		  && (strMem.compareToIgnoreCase(LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[m_pLadderData.vMemInfo.get(iIdx).MemIdx]) == 0))
                                              ; iIdx++)
 										{
 											nMinRange = (int)((nMinRange < m_pLadderData.vMemInfo.get(iIdx).MemMin)?nMinRange:m_pLadderData.vMemInfo.get(iIdx).MemMin);
 											nMaxRange = (int)((m_pLadderData.vMemInfo.get(iIdx).MemMax > nMaxRange)?m_pLadderData.vMemInfo.get(iIdx).MemMax:nMaxRange);
 										}
 									}
 								}
 							}
                    
 	 						// Rejects a range that is empty, reversed or outside the type's
 	 						// bounds, showing the alert after 100 ms and keeping the current list.
 	 						if((nMaxUpdateRange - nMinUpdateRange +1 <= 0)||(nMaxUpdateRange > nMaxRange)||(nMinUpdateRange < nMinRange) 
 	 								|| (nMinUpdateRange > nMaxUpdateRange) || (strStart == "") || (strEnd ==""))
 	 						{
 								m_hHandler.postDelayed(new Runnable(){
                                    public void run(){
                                        new AlertDialog.Builder(DataViewActivity.this)
                                            .setTitle(getString(R.string.page_mon_name))
                                            .setMessage(getString(R.string.invalid_entry))
                                            .setPositiveButton(R.string.ok, null)
                                            .create().show();
                                    	}
 		                  },100);
 	 							return;
	 						}
	 						 // Both ends must also pass CheckValidMem as complete addresses, the
	 						 // type name followed by the octal text.
	 						 if (m_pLadderData.CheckValidMem(strMem+strStart, false, false) == -1
	 							|| m_pLadderData.CheckValidMem(strMem+strEnd, false, false) == -1){
 								m_hHandler.postDelayed(new Runnable(){
                                      public void run(){
                                          new AlertDialog.Builder(DataViewActivity.this)
                                              .setTitle(getString(R.string.page_mon_name))
                                              .setMessage(getString(R.string.invalid_entry))
                                              .setPositiveButton(R.string.ok, null)
                                              .create().show();
                                      	}
   		                            },100);
	 							return;
	 						}
	 						//add list to array adapter
	 						synchronized (m_oLock)
	 						{
	 						  // The old rows are removed only after the new range has been
	 						  // validated.
	 						  ClearAdapterAndList(); //To clear old entries
	 						}
	 						strMem = strMem.toUpperCase();
	 						int iSpareMemCnt = 0;
	 						boolean bFound = false;
	 						// Adds addresses segment by segment over the matching memory-info
	 						// entries, starting in the segment that holds the start address and
	 						// stopping at the requested end.
	 						for (int iOpIdx = 0; iOpIdx < m_pLadderData.vMemInfo.size(); iOpIdx++) {
                                  if (m_pLadderData.vMemInfo.get(iOpIdx).MemIdx < 32) {
                                      if (strMem.compareToIgnoreCase(LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[m_pLadderData.vMemInfo.get(iOpIdx).MemIdx]) == 0) {
                                          bFound = true;
                                          long nStart = 0, nEnd = 0;
                                          nStart = m_pLadderData.vMemInfo.get(iOpIdx).MemMin;
                                               nEnd = m_pLadderData.vMemInfo.get(iOpIdx).MemMax;
                                          // iSpareMemCnt becomes non-zero in the segment
                                          // containing the start and is increased after each
                                          // filled segment, which tells later segments to begin at
                                          // their own MemMin.
                                          if ((nMinUpdateRange >= nStart) && (nMinUpdateRange <= nEnd)) {
                                     	  iSpareMemCnt++;
                                          }
                                          if (iSpareMemCnt != 0) {
                                              long iIdx;
                                              // Example: for segments 0..077 and 0200..0277 and a
                                              // request 050..0220, the first segment gives
                                              // 050..077 and the second 0200..0220.
                                              if ((iSpareMemCnt) > 1)    //For Spare memory -- to skip
                                                  iIdx = nStart;
											  else
                                              	  iIdx = nMinUpdateRange;

                                              // Each address is the type name from table 0 plus
                                              // the octal number, with "0" for word memory and
                                              // "OFF" for bit memory.
                                              for ( long i1 = iIdx; (i1 <= nEnd) && (i1 <= nMaxUpdateRange); i1++) {
                                                  String strMemory = LadderData.m_arrStrMemTypes[0].strMemTypes[m_pLadderData.vMemInfo.get(iOpIdx).MemIdx];
                                                  strMemory += String.format("%o", i1);
                                                  synchronized (m_oLock) {
                                                      boolean bRet = LadderData.IsWordMemory(strMemory);
                                                      DataViewElement dve =
                                                              new DataViewElement(strMemory, (bRet ? "0" : "OFF"));
                                                      m_arrDataList.add(dve);
                                                  }
                                              }
                                              ++iSpareMemCnt;
                                          }
                                          continue;
                                      }
                                  }
                                  // Stops at the first non-matching entry after the run of
                                  // matches; matching entries skip this check through continue.
                                  if (bFound) {
                                      break;
                                  }
                              }
	 						
	 						// Stores the range and spinner choice only after the list was rebuilt,
	 						// so they are saved with the state.
	 						AddListToAdapter();
			                m_iFirst = (int)nMinUpdateRange;
			                m_iLast = (int)nMaxUpdateRange;
			                m_iSpinnerIndex = spnMemory.getSelectedItemPosition();
							return;
						}
					}
				  ).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,int which)
								{
									m_bAddDialog = false;
								}
							}
			).create();
       m_pDialog.show();
   }
	/**
	 * Compares the visible rows with the registered addresses: drops those no longer visible,
	 * registers new ones, then refreshes the rows from the current values.
	 */
	void PrepareMonitorData()
	{
		HashMap<String, Integer> mapVisibleMemory = new HashMap<String, Integer>();
		// Only the key set of this map is used; values are placeholders.
		Integer iValue = 0;
		for (int iLoop = 0; iLoop < m_iVisibleItemCount; iLoop++)
		{
				DataViewElement dve = GetElementFromAdapter(m_iCurScrollPos + iLoop);
				String str = dve.m_strItem;
				if (str != null)
				{
					// Bit addresses are replaced by their containing word, so bits 0 to 15 of the
					// same word register one address.
					if (str.charAt(0) != 'R')	
						str = GetBitString(str);
		
					mapVisibleMemory.put(str, iValue);
				}
		}
		ArrayList<String> strUnRegMemoryLst = new ArrayList<String>();
		ArrayList<String> strRegMemoryLst = new ArrayList<String>();
		Iterator<Map.Entry<String, Integer>> it = m_mapMonitorData.entrySet().iterator();

		Iterator<Map.Entry<String, Integer>> itBckupMap = m_mapMonitorData.entrySet().iterator();
		while (itBckupMap.hasNext())
		{
			Map.Entry<String, Integer> pairs = itBckupMap.next();
			// Collected first and removed afterwards, since removing from m_mapMonitorData while
			// iterating its entry set would break the iterator.
			if (!mapVisibleMemory.containsKey(pairs.getKey()))
				strUnRegMemoryLst.add(pairs.getKey());
		}
		for (int nIdx = 0; nIdx < strUnRegMemoryLst.size(); nIdx++)
		{
			m_mapMonitorData.remove(strUnRegMemoryLst.get(nIdx));
		}
		// MonitorData is called only when something changed, and unregistering comes before
		// registering.
		if (strUnRegMemoryLst.size() > 0)
			m_oMonitorData.UnRegisterMemory(strUnRegMemoryLst);

		Iterator<Map.Entry<String, Integer>> itVisbleMap = mapVisibleMemory.entrySet().iterator();

		while (itVisbleMap.hasNext())
		{
			Map.Entry<String, Integer> pairs = itVisbleMap.next();
			if (!m_mapMonitorData.containsKey(pairs.getKey()))
				strRegMemoryLst.add(pairs.getKey());	
		}	
		Integer IVal = 0;
        for (int nIdx = 0; nIdx < strRegMemoryLst.size(); nIdx++)
			m_mapMonitorData.put(strRegMemoryLst.get(nIdx), IVal);
		if (strRegMemoryLst.size() > 0)
			m_oMonitorData.RegisterMemory(strRegMemoryLst);

		UpdateData();
	}

	/**
	 * Formats a word in octal, decimal or uppercase hex by byValueFormat; any other format gives
	 * null.
	 */
	String FormatString(int a_iValue)
	{
		int iDispType = LadderData.GetInstance().byValueFormat;
		String strTextVal = null;
		switch (iDispType)
		{
			case 8:
				strTextVal = String.format("%o", a_iValue);
				break;

			case 10:
				strTextVal = String.format("%d", a_iValue);
				break;

			case 16:
				strTextVal = String.format("%X", a_iValue);
				break;
		}
		return strTextVal;
	}

	/**
	 * Writes the display text for an item into a_strValue and returns false when its word has no
	 * monitored value yet.
	 */
	boolean GetValueForOperand(String a_str, StringBuilder a_strValue)
	{
		a_strValue.setLength(0);
		String strLookUp = a_str.trim();
		String strActual = strLookUp;
		boolean bRet = false;
		int iNum = 0;
		boolean bShift = false;
		if (strActual.charAt(0) != 'R')
		{
			int iTemp = 1;
			// Two-letter prefixes are GI, GQ, SP, and CT with memory type 1; every other bit
			// address has a one-letter prefix.
			if ((strActual.substring(0, 2).compareTo("GI") == 0)
					|| (strActual.substring(0, 2).compareTo("GQ") == 0)
					|| (strActual.substring(0, 2).compareTo("SP") == 0)
					|| ((strActual.substring(0, 2).compareTo("CT") == 0) && (m_pLadderData.byMemoryType == 1)))
				iTemp = 2;
			iNum = Integer.parseInt(strActual.substring(iTemp), 8);
			// Example: "X21" is octal 21, i.e. 17; 17 % 16 is 1, the word base 16 is octal "20",
			// so the lookup key is "X20" and bit 1 is read.
			String strTmp = String.format("%o", iNum - (iNum % 16));
			strActual = strActual.substring(0, iTemp);
			strActual += strTmp;
			strLookUp = strActual;
			bShift = true;
		}
		Integer IValue = m_mapMonitorData.get(strLookUp);
		if (IValue != null)
		{
			int iTemp = IValue;
			if (bShift)
				a_strValue.append(((iTemp >> (iNum % 16)) & 0x1) != 0 ? "ON"
						: "OFF");
			else
				a_strValue.append(FormatString(iTemp));
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Rewrites the text of every visible row from m_mapMonitorData and notifies the adapter once
	 * if any text changed.
	 */
	void UpdateData()
	{
		synchronized (m_oLock)
		{
			boolean bChanged = false;
			StringBuilder strValue = new StringBuilder();	
			for (int iLoop = 0; iLoop < m_iVisibleItemCount; iLoop++)
			{
				DataViewElement dve = GetElementFromAdapter(m_iCurScrollPos + iLoop);  
				String str = dve.m_strItem;
				if (str != null) {
				     if (GetValueForOperand(str, strValue)) {
				    	 // Once one change is found the comparison is skipped, but every remaining
				    	 // row still gets its new value.
				    	 if (!bChanged) {
						    str = dve.m_strValue;
						    if (strValue.toString().compareTo(str) != 0)
							   bChanged = true;
				    	}
					    dve.m_strValue = strValue.toString();
				      }
			    }
		    }
			if (bChanged)
				NotifyDataSetChanged();
		}
	}

	/**
	 * Returns the address of the word that contains a bit, for example "X21" gives "X20"; prefixes
	 * are chosen as in GetValueForOperand.
	 */
	String GetBitString(String a_strActual)
	{
		int iTemp = 1;
		if ((a_strActual.substring(0, 2).compareTo("GI") == 0)
				|| (a_strActual.substring(0, 2).compareTo("GQ") == 0)
				|| (a_strActual.substring(0, 2).compareTo("SP") == 0)
				|| ((a_strActual.substring(0, 2).compareTo("CT") == 0) && (m_pLadderData.byMemoryType == 1)))
			iTemp = 2;

		int iNum = Integer.parseInt(a_strActual.substring(iTemp), 8);
		String strTemp = String.format("%o", iNum - (iNum % 16));
		String strRet = a_strActual.substring(0, iTemp);
		return strRet + strTemp;
	}

	/**
	 * Creates and wires the MonitorData on first use, then registers the current visible window.
	 */
	void StartFetchingMonitorData()
	{
		if (m_oMonitorData == null)
		{
			m_oMonitorData = new MonitorData();
			
			// A connection check failure shows the communication error toast through the handler.
			m_oMonitorData.setOnCheckPlcConnectionListener(new MonitorData.CheckPlcConnListener() {
				@Override
				public void OnCheckPlcConnection() {
					m_hHandler.sendEmptyMessage(MSG_SEND_TOAST);
				}
			 });
	
			m_oMonitorData.setOnMonitorDataListener(new MonitorData.MonitorDataListener()
			{
				@Override
				public void OnMonitorData(HashMap<String, Integer> a_mapMonitorData)
				{
					Iterator<Map.Entry<String, Integer>> it = a_mapMonitorData.entrySet().iterator();
					while (it.hasNext())
					{
						Map.Entry<String, Integer> pairs = it.next();
						// Values are stored only for addresses still registered, so late data for
						// rows scrolled away is dropped.
						if(m_mapMonitorData.containsKey(pairs.getKey()))
							m_mapMonitorData.put(pairs.getKey(), pairs.getValue());
					}
					// UpdateData is posted to the handler so row objects and the adapter are
					// changed on the UI thread.
					if(!m_bFree){
						synchronized (m_oLock){
						  if(m_hHandler!=null)
						     m_hHandler.post(new Runnable(){
							    public void run(){
							           UpdateData();	 
							       }}
							    );
						}
					 }
				}
			});
		
		}
		PrepareMonitorData();
	}

	/**
	 * Reads the view name back from the title or action bar; it holds the name without suffix,
	 * which is the file's base name.
	 */
	@SuppressLint("NewApi")
	String GetStringAccToDevice()
	{
		String str;
		boolean bClassicTheme = true;
		if (Build.VERSION.SDK_INT >= 11)
			bClassicTheme = false;
		if (bClassicTheme)
			str = (String) m_tvLeftTitle.getText();
		else
		{
			ActionBar actionBar = getActionBar();
			str = (String) actionBar.getTitle();
		}
		return str;
	}

	/**
	 * Saves the list to internal storage first, which onCreate relies on when it reloads with
	 * internal storage on recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		outState.putBoolean(VIEW_TYPE, m_bPageVw);
		SaveDVElements(true);	
		
	     String str = GetStringAccToDevice();
		// The dialog is dismissed here so it is not leaked with the old window; DIALOG_UP lets
		// onRestoreInstanceState reopen it.
		m_bAddDialog = m_pDialog != null && m_pDialog.isShowing();
		if (m_pDialog != null)
		{
			m_pDialog.dismiss();
			m_pDialog = null;
		}
		outState.putInt(RANGE_FIRST, m_iFirst);
		outState.putInt(RANGE_LAST, m_iLast);
		outState.putBoolean(DIALOG_UP, m_bAddDialog);
		outState.putInt(SPINNER_INDEX, m_iSpinnerIndex);
       	Log.i("SaveInstanceState", "SAVESTATE First " + m_iFirst + " Last " + m_iLast + "Index"+ m_iSpinnerIndex);

		outState.putInt(LIST_POS, m_lvDataViewItems.getFirstVisiblePosition());
		View v = m_lvDataViewItems.getChildAt(0);
		// Offset of the first visible row, 0 when the list has no children.
		outState.putInt(LIST_TOP, (v == null) ? 0 : v.getTop());
		outState.putString(DATA_VIEW_NAME, str) ;
		outState.putStringArrayList(DATA_VIEW_NAMES, m_pLadderData.arrDataViews);
		outState.putParcelable(LIST_STATE,
				m_lvDataViewItems.onSaveInstanceState());			
	}
	
	/**
	 * Starts a write for a bit changed in PageViewAdapter; changes that arrive while a write is
	 * running are ignored.
	 */
	@Override
	public void onValueChange(String a_str, int a_iValue, int a_iBitNo)
	{
		if(m_bLastFinished)
		{
			WriteToPLCTask task = new  WriteToPLCTask(a_str, a_iValue, a_iBitNo);
			task.execute();
			m_bLastFinished = false;
		}
	}
	
	/**
	 * True when no WriteToPLCTask is running; set false when one starts and true again in
	 * onPostExecute.
	 */
	boolean m_bLastFinished = true;
	  /**
	   * Read-modify-write of one bit in a word, run off the UI thread; the result code is reported
	   * as a toast when non-zero.
	   */
	  class WriteToPLCTask extends AsyncTask<Void, Void, Integer>
	  {
		  	String m_strAddress;
		  	int m_iValue;
		  	int m_iBitNo;

		  	WriteToPLCTask(String a_strAddress, int a_iValue, int a_iBitno)
		  	{
		  		m_strAddress = a_strAddress;
		  		m_iValue = a_iValue;
		  		m_iBitNo = a_iBitno;
		  	}
		  	@Override
			protected void onPreExecute()
		  	{
				super.onPreExecute();
			}

			@Override
			protected Integer doInBackground(Void... params)
			{	
				int iAddress = m_pLadderData.MakeMap(m_strAddress);
                byte[] byData = new byte[2];
                int iRet;
                synchronized (m_oWriteLock)
                {					
                	// Reads one word into two bytes, low byte first; a non-zero iRet skips the
                	// write and is returned as failure.
                	iRet = m_oCommPLC.ReadFromPLC(0x100, iAddress, byData, (short) 1);
                	int iValue = (byData[0] & 0xFF) + ((byData[1] & 0xFF) << 8);
                	if (iRet == 0)
	                {
                		// Example: word 0x0005 and bit 2 give current bit 1; writing 1 then
                		// returns without touching the device.
                		int iCurr = (iValue >> m_iBitNo) & 0x1;
	                	if(iCurr == m_iValue)
	                		return iRet;
	                	if (m_iValue != 0)
	                    	iValue |= (1 << m_iBitNo);
	                	else
	                		iValue &= ~(1 << m_iBitNo);

                    	// Splits the word little-endian, so 0x1234 becomes 0x34 then 0x12.
                    	byData[0] = (byte)(iValue & 0xff);
                    	byData[1] = (byte)((iValue >> 8) & 0xff);
                    	// A 3000 timeout is set for the write and reset to 0 afterwards.
                    	m_oCommPLC.ChangeTimeout(3000);
                    	iRet = m_oCommPLC.WriteDataToPLC(0x100, iAddress, byData, (short) 1);
                    	m_oCommPLC.ChangeTimeout(0);
	                }
                }
				return iRet;
			}
			
			@Override
			protected void onPostExecute(Integer result)
			{
				super.onPostExecute(result);
				if(result != 0)
					Toast.makeText(DataViewActivity.this, getString(R.string.write_data_failed), 
							Toast.LENGTH_SHORT).show();
				// Re-enables onValueChange for the next bit change, whether the write succeeded or
				// not.
				m_bLastFinished = true;
			}
	  } 
    /**
     * Writes one word for the change-value dialog: bit items are read, changed in one bit and
     * written back; word items are written as given.
     */
    public class WriteThread extends Thread
    {
    	String m_strAddress;
    	int m_iValue;
    	boolean m_bMemType;
    	public WriteThread(String a_strAddress, int a_iValue, boolean a_bMemType)
    	{
    		m_strAddress = a_strAddress;
    		m_iValue = a_iValue;
    		m_bMemType = a_bMemType;
    	}
    	
    	/**
    	 * m_oWriteLock is held for the whole read-modify-write, so it cannot interleave with
    	 * WriteToPLCTask.
    	 */
    	public void run()
        {	
    		synchronized (m_oWriteLock)
    		{
    			int iRet = 0;
    			int iAddress = m_pLadderData.MakeMap(m_strAddress);
                byte[] byData = new byte[2];
                if(m_bMemType)
                {
                	iRet = m_oCommPLC.ReadFromPLC(0x100, iAddress, byData, (short) 1);
                	int iValue = (byData[0] & 0xFF) + ((byData[1] & 0xFF) << 8);
                	
                	// Bit number within the word is the octal address number modulo 16; two-letter
                	// prefixes here are GI, GQ and SP only.
                	int iNum = 1;
					if ((m_strAddress.substring(0, 2).compareTo("GI") == 0)
							|| (m_strAddress.substring(0, 2).compareTo("GQ") == 0)
							|| (m_strAddress.substring(0, 2).compareTo("SP") == 0)
							)
						iNum = 2;
					iNum = Integer.parseInt(m_strAddress.substring(iNum), 8) % 16;
					// m_iValue is the dialog choice index, where 0 is "ON", so 0 sets the bit and
					// 1 clears it.
					if (m_iValue == 0)
                        iValue |= (1 << iNum);
					else
                        iValue &= ~(1 << iNum);
					m_iValue = iValue;
                } 

                // Word items have iRet 0 here and are always written; bit items are written only
                // if the read succeeded.
                if (iRet == 0)
                {
                	byData[0] = (byte)(m_iValue & 0xff);
                	byData[1] = (byte)((m_iValue >> 8) & 0xff);
                	m_oCommPLC.ChangeTimeout(3000);
                	iRet = m_oCommPLC.WriteDataToPLC(0x100, iAddress, byData, (short) 1);
                	m_oCommPLC.ChangeTimeout(0);
                }
                // A failed read or write raises the write-error notification for this address.
                if (iRet != 0)
                	SendNotification(m_strAddress);
				}
    		// Sent after the lock is released and in every case, so the progress bar is always
    		// hidden.
    		m_hHandler.sendEmptyMessage(MSG_WRITE_DONE);
         }
    }
}
