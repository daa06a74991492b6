package kse.android.LadderTool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The main screen: the ladder view of the program in LadderData. The static members hold the view
 * state that LadderView, DrawShapes and FwdCompiler read.
 */
public class LadderViewActivity extends Activity
{
	static int m_iCellWidth = 48;
	static int m_iCellHeight = 48;
	static short m_iStartRow = 0;
	static short m_shLastX = -1;
	static short m_shLastY = -1;
	static short m_shSelectedRow = 0;
	static boolean m_bOutputCell = false;
	static boolean m_bSelOnVirtualCell = false;
	static int m_iNonDisplayLength = 0;
	static boolean m_bDontDraw = false;
	static boolean m_bMonitor = false;
	static int m_iProglength = 0;

	/**
	 * Zoom changes the cell size by this step, kept between the two limits; the text is a third of
	 * the cell height (16 for the starting 48).
	 */
	private static final int ZOOM_STEP = 8;
	private static final int ZOOM_MIN = 24;
	private static final int ZOOM_MAX = 96;

	private LadderData m_pLadderData = null;
	private LadderView m_oLadderView = null;
	private ScrollView m_oLadderScroll = null;
	private LinearLayout m_oSearchBar = null;
	private EditText m_oSearchText = null;
	private ImageButton m_oSearchBtn = null;
	private ZoomControls m_oZoomControls = null;
	private TapListener m_oTapListener = new TapListener();
	/** Size of ladderscroll given to SetWindowRect; 0 until the first layout. */
	private int m_iWindowHeight = 0;
	private int m_iWindowWidth = 0;
	private long m_lTime = 0;
	/**
	 * While monitoring: the words of the visible rows, keyed as MonitorData reports them ("R2000",
	 * "I0" for I0-I17), with their last values. Read and written on the UI thread only.
	 */
	private HashMap<String, Integer> m_mapMonitorData = new HashMap<String, Integer>();
	private MonitorData m_oMonitorData = null;
	private Handler m_hHandler = new Handler();
	/** Bit memories with the prefixes MakeMap knows; the two-letter ones first. */
	private static final String[] BIT_MEMORY = { "GI", "GQ", "SP", "I", "Q", "M", "S", "T", "C" };

	/**
	 * True when view column a_shX of the rung starting at a_shStartRow holds the right arrow: the
	 * rung is wider than the view and not paged to its end.
	 */
	static boolean GetRArrowStat(short a_shStartRow, short a_shX, short a_shMaxCols)
	{
		LadderData oLadData = LadderData.GetInstance();
		short shRowSize = oLadData.GET_ROW_SIZE(a_shStartRow);
		return a_shX == a_shMaxCols - 1 && shRowSize > a_shMaxCols - 1
				&& oLadData.GET_ROW_PAGE(a_shStartRow) + a_shMaxCols - 1 < shRowSize;
	}

	@Override
	protected void onCreate(Bundle a_oSavedInstanceState)
	{
		super.onCreate(a_oSavedInstanceState);
		m_lTime = System.currentTimeMillis();
		((ApplicationData) getApplication()).StartSesssion();

		// Settings (colours among them) must be loaded before setContentView builds the LadderView,
		// which takes its paint colours when constructed.
		m_pLadderData = LadderData.GetInstance();
		m_pLadderData.SaveOrRetriveData(false, this);
		if (m_pLadderData.m_byPLCType >= 0)
			m_pLadderData.ParseMap(m_pLadderData.ReadINI(this, m_pLadderData.m_byPLCType));

		setContentView(R.layout.ladder);

		m_oLadderScroll = (ScrollView) findViewById(R.id.ladderscroll);
		m_oLadderView = (LadderView) findViewById(R.id.ladderview);
		m_oSearchBar = (LinearLayout) findViewById(R.id.search_bar);
		m_oSearchText = (EditText) findViewById(R.id.edit_text_SB);
		m_oSearchBtn = (ImageButton) findViewById(R.id.search_btn);
		m_oZoomControls = (ZoomControls) findViewById(R.id.zoomControls);
		m_oLadderView.SetActivity(this);

		// The window rect is set once ladderscroll has its size. When it later shrinks (search bar
		// or keyboard shown), the hidden part is m_iNonDisplayLength.
		findViewById(R.id.activityRoot).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			public void onGlobalLayout()
			{
				int iHeight = m_oLadderScroll.getHeight();
				int iWidth = m_oLadderScroll.getWidth();
				if (iHeight == 0 || iWidth == 0)
					return;
				if (m_iWindowHeight == 0 || iWidth != m_iWindowWidth)
				{
					m_iWindowHeight = iHeight;
					m_iWindowWidth = iWidth;
					m_iNonDisplayLength = 0;
					SetWindowRect();
				}
				else
					m_iNonDisplayLength = (iHeight < m_iWindowHeight) ? m_iWindowHeight - iHeight : 0;
			}
		});

		m_oLadderScroll.setOnScrollChangeListener(new View.OnScrollChangeListener()
		{
			public void onScrollChange(View a_oView, int a_iX, int a_iY, int a_iOldX, int a_iOldY)
			{
				short shRow = (short) (m_oLadderScroll.getScrollY() / m_iCellHeight);
				if (shRow != m_iStartRow)
				{
					m_iStartRow = shRow;
					PrepareMonitorData();
					m_oLadderView.invalidate();
				}
			}
		});

		m_oTapListener.setOnDTapListener(new TapListener.OnDTapListener()
		{
			public void OnDTap(float fX, float fY)
			{
				// A double tap on the selected cell: while monitoring it changes the cell's value,
				// otherwise it edits the cell's instruction.
				if (m_bMonitor)
					ChangeValueOfSelectedCell();
				else
					PLCProgram.EditInstruction(LadderViewActivity.this);
			}
		});

		m_oLadderView.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View a_oView, MotionEvent a_oEvent)
			{
				if (a_oEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					m_oTapListener.OnTouchListener(a_oEvent);
					return true;
				}
				if (a_oEvent.getAction() == MotionEvent.ACTION_UP)
					OnCellTouched(a_oEvent.getX(), a_oEvent.getY());
				return true;
			}
		});

		m_oZoomControls.setOnZoomInClickListener(new View.OnClickListener()
		{
			public void onClick(View a_oView)
			{
				Zoom(ZOOM_STEP);
			}
		});
		m_oZoomControls.setOnZoomOutClickListener(new View.OnClickListener()
		{
			public void onClick(View a_oView)
			{
				Zoom(-ZOOM_STEP);
			}
		});

		View.OnClickListener oToolbarListener = new View.OnClickListener()
		{
			public void onClick(View a_oView)
			{
				switch (a_oView.getId())
				{
				case R.id.search_btn:
					ShowSearchBar(m_oSearchBar.getVisibility() != View.VISIBLE);
					break;
				case R.id.btn_search_SB:
					Search(m_oSearchText.getText().toString());
					break;
				case R.id.btn_mnemonic:
					startActivity(new Intent(LadderViewActivity.this, MnemonicActivity.class));
					break;
				case R.id.monitor_btn:
					SetMonitor(!m_bMonitor);
					break;
				case R.id.mode_btn:
					PLCProgram.SwitchMode(LadderViewActivity.this);
					break;
				case R.id.btn_dataview:
					startActivity(new Intent(LadderViewActivity.this, DataViewsActivity.class));
					break;
				case R.id.plc_image:
					startActivity(new Intent(LadderViewActivity.this, SystemConfigActivity.class));
					break;
				}
			}
		};
		int[] iaToolbarIds = { R.id.search_btn, R.id.btn_search_SB, R.id.btn_mnemonic, R.id.monitor_btn,
				R.id.mode_btn, R.id.btn_dataview, R.id.plc_image };
		for (int iId : iaToolbarIds)
			findViewById(iId).setOnClickListener(oToolbarListener);
	}

	/**
	 * Leaving the screen stops the polling; coming back starts it again when monitoring is on.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		StopMonitor();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		((ImageButton) findViewById(R.id.monitor_btn)).setImageResource(m_bMonitor ? R.drawable.monitor_on : R.drawable.monitor_off);
		if (m_bMonitor)
			StartMonitor();
		PLCConnect.ShowLinkState(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ApplicationData app = (ApplicationData) getApplication();
		app.setLadderviewTime(System.currentTimeMillis() - m_lTime);
		// SendData posts on its own thread, so leaving never waits for the network.
		app.SendData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu a_oMenu)
	{
		getMenuInflater().inflate(R.menu.option_menu, a_oMenu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem a_oItem)
	{
		switch (a_oItem.getItemId())
		{
		case R.id.cnct_discnct:
			PLCConnect.OnConnectDisconnect(this);
			break;
		case R.id.ReadData:
			PLCProgram.ReadData(this);
			break;
		case R.id.WriteData:
			PLCProgram.WriteData(this);
			break;
		case R.id.file_open:
			PLCProgram.FileOpen(this);
			break;
		case R.id.MemoryMap:
			startActivity(new Intent(this, MemoryMapActivity.class));
			break;
		case R.id.pid_monitor:
			startActivity(new Intent(this, GraphActivity.class));
			break;
		case R.id.settings:
			startActivity(new Intent(this, LadderToolPrefActivity.class));
			break;
		default:
			return super.onOptionsItemSelected(a_oItem);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int a_iRequestCode, int a_iResultCode, Intent a_oData)
	{
		super.onActivityResult(a_iRequestCode, a_iResultCode, a_oData);
		if (a_iRequestCode == PLCConnect.REQUEST_CONNECT_DEVICE)
			PLCConnect.OnDeviceChosen(this, a_iResultCode, a_oData);
	}

	/**
	 * Gives the ladder view the size of ladderscroll and the text size for the cell size, and
	 * lets it measure again (its height follows the rows and the cell height).
	 */
	void SetWindowRect()
	{
		m_oLadderView.SetWindowRect(m_iWindowHeight, m_iWindowWidth, m_iCellHeight / 3);
		PrepareMonitorData();
		m_oLadderView.requestLayout();
		m_oLadderView.invalidate();
	}

	/**
	 * A new or changed program in LadderData: the ladder view measured again and redrawn; with
	 * a_bToTop the selection is cleared and the view goes back to the first row.
	 */
	void ProgramChanged(boolean a_bToTop)
	{
		if (a_bToTop)
		{
			m_iStartRow = 0;
			m_shLastX = -1;
			m_shLastY = -1;
			m_shSelectedRow = 0;
			m_bOutputCell = false;
			m_bSelOnVirtualCell = false;
		}
		m_oLadderView.requestLayout();
		ChangeScrollPos();
	}

	/**
	 * Scrolls ladderscroll so that m_iStartRow is the top row, and redraws (the rung page may have
	 * changed too).
	 */
	void ChangeScrollPos()
	{
		m_oLadderScroll.scrollTo(0, m_iStartRow * m_iCellHeight);
		PrepareMonitorData();
		m_oLadderView.invalidate();
	}

	/**
	 * The live value of an operand for DrawShapes, from the words MonitorData reported: a word (R)
	 * its value, B its register's value (one bit of it with ".n"), a bit memory its bit of the word
	 * holding it; 0 for an empty, unknown or not yet read operand. UI thread only.
	 */
	void GetValueForOperand(String a_strOperand, int[] a_iValue)
	{
		for (int iLoop = 0; iLoop < a_iValue.length; iLoop++)
			a_iValue[iLoop] = 0;
		int[] iBit = { -1 };
		String strKey = MonitorKey(a_strOperand, iBit);
		Integer IValue = (strKey == null) ? null : m_mapMonitorData.get(strKey);
		if (IValue == null)
			return;
		a_iValue[0] = (iBit[0] < 0) ? IValue.intValue() : (IValue.intValue() >> iBit[0]) & 1;
	}

	/**
	 * The key of the word an operand lives in, as MonitorData's ReMap names it: "R" and the octal
	 * word for R and B, the prefix and the first bit of the 16-bit word for a bit memory ("I25" is
	 * in "I20", bit 5). a_iBit[0] gets the bit, or -1 for the whole word. null for anything else
	 * (constants, pointers, empty).
	 */
	String MonitorKey(String a_strOperand, int[] a_iBit)
	{
		a_iBit[0] = -1;
		if (a_strOperand == null || a_strOperand.trim().length() < 2)
			return null;
		String strOpr = a_strOperand.trim();
		try
		{
			if (strOpr.charAt(0) == 'R')
				return String.format("R%o", Integer.parseInt(strOpr.substring(1), 8));
			if (strOpr.charAt(0) == 'B')
			{
				int iDot = strOpr.indexOf('.');
				if (iDot != -1)
				{
					a_iBit[0] = Integer.parseInt(strOpr.substring(iDot + 1).trim());
					strOpr = strOpr.substring(0, iDot);
				}
				return String.format("R%o", Integer.parseInt(strOpr.substring(1), 8));
			}
			for (String strPrefix : BIT_MEMORY)
			{
				if (strOpr.startsWith(strPrefix))
				{
					int iNum = Integer.parseInt(strOpr.substring(strPrefix.length()), 8);
					a_iBit[0] = iNum % 16;
					return strPrefix + String.format("%o", iNum - iNum % 16);
				}
			}
		}
		catch (NumberFormatException e)
		{
		}
		return null;
	}

	/**
	 * Turns monitoring on or off; the button shows which. MonitorData connects to the PLC chosen
	 * with cnct_discnct, so without one monitoring stays off.
	 */
	void SetMonitor(boolean a_bMonitor)
	{
		if (a_bMonitor && (m_pLadderData.m_strMACIPAddress == null || m_pLadderData.m_strMACIPAddress.length() == 0))
		{
			Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
			return;
		}
		m_bMonitor = a_bMonitor;
		((ImageButton) findViewById(R.id.monitor_btn)).setImageResource(a_bMonitor ? R.drawable.monitor_on : R.drawable.monitor_off);
		if (a_bMonitor)
			StartMonitor();
		else
			StopMonitor();
		PLCConnect.ShowLinkState(this);
		m_oLadderView.invalidate();
	}

	/**
	 * Creates MonitorData with its listeners (both called on its thread: they post to the UI
	 * thread) and registers the words of the visible rows, which starts the polling.
	 */
	void StartMonitor()
	{
		if (m_oMonitorData == null)
		{
			m_oMonitorData = new MonitorData();
			m_oMonitorData.setOnCheckPlcConnectionListener(new MonitorData.CheckPlcConnListener()
			{
				public void OnCheckPlcConnection()
				{
					m_hHandler.post(new Runnable()
					{
						public void run()
						{
							OnPlcNotAnswering();
						}
					});
				}
			});
			m_oMonitorData.setOnMonitorDataListener(new MonitorData.MonitorDataListener()
			{
				public void OnMonitorData(final HashMap<String, Integer> a_mapChangedValue)
				{
					m_hHandler.post(new Runnable()
					{
						public void run()
						{
							// Words no longer registered (rows scrolled away, monitoring off) are
							// not taken back.
							for (Map.Entry<String, Integer> oEntry : a_mapChangedValue.entrySet())
							{
								if (m_mapMonitorData.containsKey(oEntry.getKey()))
									m_mapMonitorData.put(oEntry.getKey(), oEntry.getValue());
							}
							m_oLadderView.invalidate();
						}
					});
				}
			});
		}
		PrepareMonitorData();
	}

	/**
	 * Clearing the listener stops MonitorData's thread (and closes the link); the values go.
	 */
	void StopMonitor()
	{
		if (m_oMonitorData != null)
		{
			m_oMonitorData.setOnMonitorDataListener(null);
			m_oMonitorData = null;
		}
		m_mapMonitorData.clear();
	}

	/**
	 * MonitorData's reads have failed for more than 5 s. A screen started from here closes the link
	 * when it goes, which can come after the polling here has started again: then the link is
	 * opened again. Otherwise the PLC does not answer.
	 */
	void OnPlcNotAnswering()
	{
		if (m_oMonitorData == null)
			return;
		if (PLCComm.GetCommInstance().IsConnectedToDevice() || !PLCProgram.Connect())
			Toast.makeText(this, R.string.communication_error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Registers with MonitorData the words the operands of the visible rows live in, as
	 * DataViewActivity.PrepareMonitorData does for its rows: words of rows scrolled away are
	 * unregistered, new ones registered (0 until read). A timer or counter also brings its current
	 * value register (T n: R n, C n: R n+512) and the one after it, which DrawShapes reads for the
	 * double-word ones, as it does the register after an R operand of a double-word instruction.
	 */
	void PrepareMonitorData()
	{
		if (m_oMonitorData == null)
			return;
		HashMap<String, Integer> mapVisibleMemory = new HashMap<String, Integer>();
		StringBuffer[] strOpr = { new StringBuffer(), new StringBuffer(), new StringBuffer() };
		int[] iBit = { -1 };
		int iEndRow = Math.min(m_iStartRow + m_oLadderView.GetMaxRows() + 1, m_pLadderData.GET_MAX_GD_ROWS());
		for (int iRow = m_iStartRow; iRow < iEndRow; iRow++)
		{
			for (int iCol = 0; iCol < m_pLadderData.GET_ROW_SIZE(iRow); iCol++)
			{
				GridCell oGC = m_pLadderData.GET_GC(iRow, iCol);
				if (oGC.m_shInstIdx == 511 || oGC.m_shListIdx < 0)
					continue;
				LadderData.Get3OprStrings(m_pLadderData.vInstList.GetNew(oGC.m_shListIdx), strOpr);
				boolean bDoubleWord = (m_pLadderData.pInstInfo[oGC.m_shInstIdx].m_byBitWr & 4) != 0
						|| (strOpr[1].length() > 0 && (strOpr[1].charAt(0) == 'T' || strOpr[1].charAt(0) == 'C'));
				for (int iOpr = 1; iOpr < 3; iOpr++)
				{
					String strOperand = strOpr[iOpr].toString();
					String strKey = MonitorKey(strOperand, iBit);
					if (strKey == null || m_pLadderData.CheckValidMem(strOperand, true, true) == -1)
						continue;
					mapVisibleMemory.put(strKey, 0);
					int iReg = -1;
					if (strOperand.charAt(0) == 'T' || strOperand.charAt(0) == 'C')
						iReg = Integer.parseInt(strOperand.substring(1), 8) + (strOperand.charAt(0) == 'C' ? 512 : 0);
					else if (strOperand.charAt(0) == 'R' && bDoubleWord)
						iReg = Integer.parseInt(strKey.substring(1), 8);
					if (iReg == -1)
						continue;
					if (strOperand.charAt(0) != 'R')
						mapVisibleMemory.put(String.format("R%o", iReg), 0);
					mapVisibleMemory.put(String.format("R%o", iReg + 1), 0);
				}
			}
		}
		ArrayList<String> strUnRegMemoryLst = new ArrayList<String>();
		for (String strKey : m_mapMonitorData.keySet())
		{
			if (!mapVisibleMemory.containsKey(strKey))
				strUnRegMemoryLst.add(strKey);
		}
		for (String strKey : strUnRegMemoryLst)
			m_mapMonitorData.remove(strKey);
		if (strUnRegMemoryLst.size() > 0)
			m_oMonitorData.UnRegisterMemory(strUnRegMemoryLst);

		ArrayList<String> strRegMemoryLst = new ArrayList<String>();
		for (String strKey : mapVisibleMemory.keySet())
		{
			if (!m_mapMonitorData.containsKey(strKey))
				strRegMemoryLst.add(strKey);
		}
		for (String strKey : strRegMemoryLst)
			m_mapMonitorData.put(strKey, 0);
		if (strRegMemoryLst.size() > 0)
			m_oMonitorData.RegisterMemory(strRegMemoryLst);
	}

	/**
	 * Starts ChangeValue for the selected cell when it holds an instruction: the first tap of the
	 * double tap selected it.
	 */
	void ChangeValueOfSelectedCell()
	{
		if (m_shLastX < 0 || m_shLastY < 0 || m_bSelOnVirtualCell || m_shLastY >= m_pLadderData.GET_MAX_GD_ROWS())
			return;
		GridCell oGC = m_pLadderData.GET_GC(m_shLastY, m_shLastX);
		if (oGC.m_shInstIdx == 511 || oGC.m_shListIdx < 0)
			return;
		Intent oIntent = new Intent(this, ChangeValue.class);
		oIntent.putExtra("GridCell", oGC);
		oIntent.putExtra("Co-orX", (int) m_shLastX);
		oIntent.putExtra("Co-orY", (int) m_shLastY);
		startActivity(oIntent);
	}

	void Zoom(int a_iStep)
	{
		int iSize = m_iCellHeight + a_iStep;
		if (iSize < ZOOM_MIN || iSize > ZOOM_MAX)
			return;
		final short shTopRow = m_iStartRow;
		m_iCellWidth = iSize;
		m_iCellHeight = iSize;
		m_oZoomControls.setIsZoomInEnabled(iSize + ZOOM_STEP <= ZOOM_MAX);
		m_oZoomControls.setIsZoomOutEnabled(iSize - ZOOM_STEP >= ZOOM_MIN);
		if (m_iWindowHeight != 0)
			SetWindowRect();
		// The same row stays on top once the view has its new height.
		m_oLadderScroll.post(new Runnable()
		{
			public void run()
			{
				m_iStartRow = shTopRow;
				ChangeScrollPos();
			}
		});
	}

	/**
	 * A touch on a cell selects it. A touch on a rung's right arrow (last view column) or left
	 * arrow (label column), on the rows LadderView draws them, pages the rung by one column.
	 */
	void OnCellTouched(float a_fX, float a_fY)
	{
		int iRow = (int) (a_fY / m_iCellHeight);
		if (iRow >= m_pLadderData.GET_MAX_GD_ROWS())
			return;

		short shViewCol = (short) ((int) (a_fX / m_iCellWidth) - 1);
		short shMaxCols = m_oLadderView.GetMaxCols();
		short[] shStart = new short[1];
		short[] shEnd = new short[1];
		m_pLadderData.GetRungMaxY((short) iRow, shStart, shEnd);
		short shPage = m_pLadderData.GET_ROW_PAGE(shStart[0]);
		boolean bArrowRow = (iRow == shStart[0] || iRow == m_iStartRow);

		if (bArrowRow && GetRArrowStat(shStart[0], shViewCol, shMaxCols))
		{
			SetRungPage(shStart[0], shEnd[0], (short) (shPage + 1));
			return;
		}
		if (shViewCol < 0)
		{
			if (bArrowRow && shPage > 0)
				SetRungPage(shStart[0], shEnd[0], (short) (shPage - 1));
			return;
		}
		if (shViewCol >= shMaxCols)
			return;

		short shRowSize = m_pLadderData.GET_ROW_SIZE(iRow);
		short shLastIdx = (short) (shRowSize - 1);
		m_bOutputCell = false;
		m_bSelOnVirtualCell = false;

		// The output is drawn two cells wide in the last two view columns, wherever it stands in
		// the row.
		if (shRowSize > 0 && shViewCol >= shMaxCols - 2 && m_pLadderData.IS_OUTPUT(m_pLadderData.GET_GC_VIEWID(iRow, shLastIdx)))
		{
			m_shLastX = shLastIdx;
			m_bOutputCell = true;
		}
		else
		{
			m_shLastX = (short) (shViewCol + shPage);
			if (m_shLastX >= shRowSize)
				m_bSelOnVirtualCell = true;
		}
		m_shLastY = (short) iRow;
		m_shSelectedRow = (short) iRow;
		m_oLadderView.invalidate();
	}

	/** All rows of a rung carry its page, as LadderView.AdjustView writes it. */
	void SetRungPage(short a_shStart, short a_shEnd, short a_shPage)
	{
		for (int iRow = a_shStart; iRow <= a_shEnd; iRow++)
			m_pLadderData.GET_ROW(iRow).m_shPage = a_shPage;
		m_oLadderView.invalidate();
	}

	void ShowSearchBar(boolean a_bShow)
	{
		m_oSearchBar.setVisibility(a_bShow ? View.VISIBLE : View.GONE);
		m_oSearchBtn.setImageResource(a_bShow ? R.drawable.search_on : R.drawable.search_off);
		if (a_bShow)
			m_oSearchText.requestFocus();
	}

	/**
	 * LadderView.SearchBarSearchButtonClicked selects what it finds and returns nothing; a search
	 * that leaves the selection and the view where they were found nothing, and says so.
	 */
	void Search(String a_strText)
	{
		short shLastX = m_shLastX;
		short shLastY = m_shLastY;
		boolean bOutputCell = m_bOutputCell;
		short shStartRow = m_iStartRow;
		short shPage = (m_shLastY >= 0) ? m_pLadderData.GET_ROW_PAGE(m_shLastY) : 0;

		m_oLadderView.SearchBarSearchButtonClicked(a_strText);

		if (shLastX == m_shLastX && shLastY == m_shLastY && bOutputCell == m_bOutputCell && shStartRow == m_iStartRow
				&& (m_shLastY < 0 || shPage == m_pLadderData.GET_ROW_PAGE(m_shLastY)))
			Toast.makeText(this, R.string.none_found, Toast.LENGTH_SHORT).show();
	}
}
