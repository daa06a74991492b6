/*
 * Reads a PLC's module layout over a PLCComm connection on a background thread and shows it as a
 * composite rack picture plus a per-slot list for each base. onCreate posts MSG_PLC_INFO, and the
 * handler runs StartGettingPLCInfo, whose worker thread fills the shared ID, config and I/O-size
 * byte arrays and builds SystemConfiguration lists per base through GetModuleTypeString and
 * GetInputOutputStrings. The thread then publishes the lists in m_arrBases and posts
 * MSG_UPDATE_LIST. m_hHandler is the UI-thread point that fills adapters, draws the image and
 * recolours buttons. Extra-large screens use a ListView with action bar tabs per base; other
 * screens use an ExpandableListView with four base buttons.
 */
package kse.android.LadderTool;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressLint({"NewApi", "HandlerLeak"})
public class SystemConfigActivity extends Activity {
	String LOG_TAG = "SystemConfigActivity";
	// Message codes for m_hHandler; the worker thread and the click and configuration callbacks
	// post these instead of touching views directly.
	final static int MSG_SHOW_IMAGE_PLC = 0;
	final static int MSG_UPDATE_LIST = 1;
	final static int MSG_ADD_DATA = 2;
	final static int MSG_PLC_INFO = 3;
	final static int MSG_UPDATE_BTN = 4;
	final static int MSG_UPDATE_VIEW = 5;
	ListView m_lstSystemConfig;
	SystemConfigAdapter m_oAdapter;
	MyExpandableListAdapter m_oEAdapter;
	// Volatile because the worker thread assigns it and the UI thread reads it; outer index is the
	// base, inner list holds one entry per slot.
	volatile ArrayList<ArrayList<SystemConfiguration>> m_arrBases = null;
	// Filled by the PLC read thread and handed over to m_arrBases once the reads end.
	private ArrayList<ArrayList<SystemConfiguration>> m_arrReadBases = new ArrayList<ArrayList<SystemConfiguration>>();
	private ProgressBar m_oProgressBar;
	private LadderData m_pLadderData = null;
	private ImageView m_PLCImage;
	private boolean m_bTabletView = true;
	private PLCComm m_oCommPLC = null;
	// Ranges that GetInputOutputStrings uses to turn a raw config word into an offset within X, Y,
	// GX or GY memory.
	final static int RANGE_MIN_X = 57344; // E000
	final static int RANGE_MAX_X = 58367; // E3FF
	final static int RANGE_MIN_Y = 59392; // E800
	final static int RANGE_MAX_Y = 60415; // EBFF
	final static int RANGE_MIN_GX = 49152; // C000
	final static int RANGE_MAX_GX = 51199; // C7FF
	final static int RANGE_MIN_GY = 53248; // D000
	final static int RANGE_MAX_GY = 55295; // D7FF
	// 44 bytes hold 4 bases of 11 slot bytes each, indexed base * 11 + slot; slot 0 decides
	// whether a base is present.
	private byte[] m_byNewID;
	// 32 bytes per base: two little-endian words (input, output) for each of up to 8 I/O slots,
	// filled by two 64-byte reads.
	private byte[] m_byConfigData;
	// 16 bytes per base, two per I/O slot (input size, then output size), in units of 8 points.
	private byte[] m_byIOSize;
	private byte[] m_byOLDID;
	ExpandableListView m_explstSystemConfig;
	static boolean m_isOritentationchanged = false;
	private Button m_btnBase0;
	private Button m_btnBase1;
	private Button m_btnBase2;
	private Button m_btnBase3;
	private Button m_btnCurrent;
	// m_filter marks the selected base button green and m_filter1 is applied to the unselected
	// ones.
	PorterDuffColorFilter m_filter, m_filter1;
	private ActionBar.Tab m_tabBase0, m_tabBase1, m_tabBase2, m_tabBase3;

	public volatile Handler m_hHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Draws base 0 only; later bases are drawn by button or tab selection.
			if (msg.what == MSG_SHOW_IMAGE_PLC) {
				ShowPLCConfig(0);
			} else if (MSG_UPDATE_LIST == msg.what) {
				m_oProgressBar.setVisibility(View.INVISIBLE);
				// arg1 is 1 when the worker thread reports that any read step failed; the lists
				// are still filled with whatever was read.
				if (msg.arg1 == 1) {
					/* Instance of builder class */
					AlertDialog.Builder builder = new AlertDialog.Builder(
							SystemConfigActivity.this);
					/* Set Message */
					builder.setMessage(
							getString(R.string.read_from_plc_failed))
							.setTitle(getString(R.string.system_config))
							.setPositiveButton(R.string.ok, null);
					/* Show Alert Box */
					builder.create().show();
				}
				// Appends base 0 without clearing first; this relies on InitalizeUI having just
				// made a fresh, empty adapter, both at start-up and after an orientation change.
				if (m_arrBases.size() > 0) {
					ArrayList<SystemConfiguration> arrSysConfig = m_arrBases
							.get(0);
					if (m_bTabletView) {
						for (SystemConfiguration sys : arrSysConfig) {
							m_oAdapter.add(sys);
						}
						m_oAdapter.notifyDataSetChanged();
					} else {
						for (SystemConfiguration sys : arrSysConfig) {
							m_oEAdapter.add(sys);
						}
						m_oEAdapter.notifyDataSetChanged();
					}
				}
			} else if (MSG_PLC_INFO == msg.what) {
				StartGettingPLCInfo();
			} else if (MSG_UPDATE_BTN == msg.what) {
				// Dims all four buttons and then re-highlights m_btnCurrent, so after each click
				// exactly one button is green.
				if (!m_bTabletView) {
					m_btnBase0.getBackground()
							.setColorFilter(m_filter1);
					m_btnBase0.invalidate();
					m_btnBase1.getBackground()
							.setColorFilter(m_filter1);
					m_btnBase1.invalidate();
					m_btnBase2.getBackground()
							.setColorFilter(m_filter1);
					m_btnBase2.invalidate();
					m_btnBase3.getBackground()
							.setColorFilter(m_filter1);
					m_btnBase3.invalidate();
					m_btnCurrent.getBackground()
							.setColorFilter(m_filter);
					m_btnCurrent.invalidate();
				}
			} else if (MSG_UPDATE_VIEW == msg.what) {
				m_PLCImage.invalidate();
				m_oEAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_arrBases = new ArrayList<ArrayList<SystemConfiguration>>();
		setContentView(R.layout.system_config_view);
		m_pLadderData = LadderData.GetInstance();
		m_pLadderData.SaveOrRetriveData(false, this);
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE)
			m_bTabletView = false;
		// Phones get a separate landscape layout
		Configuration config = getResources().getConfiguration();
		if ((config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				&& !m_bTabletView) {
			setContentView(R.layout.system_config_view_land);
		} else {
			setContentView(R.layout.system_config_view);
		}
		InitalizeUI();
		// Posted rather than called, so onCreate finishes fetching m_oCommPLC and allocating the
		// byte arrays before the handler starts the read thread.
		m_hHandler.sendEmptyMessage(MSG_PLC_INFO);
		m_oCommPLC = PLCComm.GetCommInstance();
		// onPause closes the connection, so a recreated activity reconnects here using the stored
		// device address and communication type.
		if (savedInstanceState != null) {
			m_oCommPLC.ConnectToDevice(DeviceListActivity
					.GetDeviceEntry(m_pLadderData.m_strMACIPAddress).strIP,
					m_pLadderData.m_bCommType);
		}
		m_byNewID = new byte[44];
		m_byOLDID = new byte[44];
		m_byConfigData = new byte[128];
		m_byIOSize = new byte[64];
	}

	// Runs from onCreate and after every phone orientation change; it rebinds views from the
	// current layout and creates new adapters, so list contents must be refilled afterwards.
	public void InitalizeUI() {
		m_PLCImage = (ImageView) findViewById(R.id.image_plc);
		m_oProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		m_isOritentationchanged = true;
		if (!m_bTabletView) {
			m_btnBase0 = (Button) findViewById(R.id.base0);
			m_btnBase1 = (Button) findViewById(R.id.base1);
			m_btnBase2 = (Button) findViewById(R.id.base2);
			m_btnBase3 = (Button) findViewById(R.id.base3);
			m_explstSystemConfig = (ExpandableListView) findViewById(R.id.expandableListView1);
			m_oEAdapter = new MyExpandableListAdapter(this);
			m_explstSystemConfig.setAdapter(m_oEAdapter);
			// Base buttons are wired only for PLC types accepted by IsPLCSUSeries; otherwise the
			// phone view only ever shows base 0.
			if (IsPLCSUSeries()) {
				m_btnCurrent = m_btnBase0;
				m_filter = new PorterDuffColorFilter(
						Color.GREEN, PorterDuff.Mode.SRC_ATOP);
				m_btnBase0.getBackground()
						.setColorFilter(m_filter);
				m_btnBase0.setVisibility(View.VISIBLE);
				m_filter1 = new PorterDuffColorFilter(
						Color.alpha(20), PorterDuff.Mode.MULTIPLY);
				m_btnBase1.setVisibility(View.VISIBLE);
				m_btnBase1.getBackground()
						.setColorFilter(m_filter1);
				m_btnBase2.getBackground()
						.setColorFilter(m_filter1);
				m_btnBase3.getBackground()
						.setColorFilter(m_filter1);
				m_btnBase2.setVisibility(View.VISIBLE);
				m_btnBase3.setVisibility(View.VISIBLE);

				View.OnClickListener clickListner = new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// A click on the already selected button changes nothing but still posts
						// the recolour message; the base index comes from comparing the clicked
						// view with each button, defaulting to 0.
						if (view != m_btnCurrent) {
							int iBase = 0;
							if (SystemConfigActivity.this.m_btnBase1 == view) {
								iBase = 1;
							} else if (SystemConfigActivity.this.m_btnBase2 == view) {
								iBase = 2;
							} else if (SystemConfigActivity.this.m_btnBase3 == view) {
								iBase = 3;
							}
							// The colours set here are overwritten when the posted MSG_UPDATE_BTN
							// message is handled, which repaints all four buttons.
							SystemConfigActivity.this.m_btnCurrent.getBackground()
									.setColorFilter(Color.GREEN,
											PorterDuff.Mode.SRC_ATOP);
							SystemConfigActivity.this.m_btnCurrent = (Button) view;
							m_oEAdapter.clear();
							// A base list may be missing when the read thread stopped early, so
							// the list stays empty while the image is still drawn.
							if (SystemConfigActivity.this.m_arrBases.size() > iBase) {
								ArrayList<SystemConfiguration> arrSysConfig = SystemConfigActivity.this.m_arrBases
										.get(iBase);
								for (SystemConfiguration sys : arrSysConfig) {
									m_oEAdapter.add(sys);
								}
							}
							ShowPLCConfig(iBase);
						}
						SystemConfigActivity.this.m_hHandler.sendEmptyMessage(MSG_UPDATE_BTN);
					}
				};
				m_btnBase0.setOnClickListener(clickListner);
				m_btnBase1.setOnClickListener(clickListner);
				m_btnBase2.setOnClickListener(clickListner);
				m_btnBase3.setOnClickListener(clickListner);
			}
		}
		if (m_bTabletView) {
			m_lstSystemConfig = (ListView) findViewById(R.id.lv_data_view_items);
			m_oAdapter = new SystemConfigAdapter(this);
			m_lstSystemConfig.setAdapter(m_oAdapter);
			onAddTab();
		}
	}

	// Adds four tabs for tablet layouts; labels come from the current tab count, so an empty
	// action bar yields "Base 0" to "Base 3", matching indices into m_arrBases.
	public void onAddTab() {
		if (IsPLCSUSeries()) {
			ActionBar.TabListener tabListener = new ActionBar.TabListener() {

				@Override
				public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
				}

				@Override
				public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
					int iBase = 0;
					if (SystemConfigActivity.this.m_tabBase1 == tab) {
						iBase = 1;
					} else if (SystemConfigActivity.this.m_tabBase2 == tab) {
						iBase = 2;
					} else if (SystemConfigActivity.this.m_tabBase3 == tab) {
						iBase = 3;
					}
					// Adding the first tab selects it and fires this callback during onCreate,
					// before m_byNewID is allocated; the null check skips that early call.
					if (SystemConfigActivity.this.m_byNewID != null) {
						m_oAdapter.clear();
						if (SystemConfigActivity.this.m_arrBases.size() > iBase) {
							ArrayList<SystemConfiguration> arrSysConfig = SystemConfigActivity.this.m_arrBases
									.get(iBase);
							for (SystemConfiguration sys : arrSysConfig) {
								m_oAdapter.add(sys);
							}
							m_oAdapter.notifyDataSetChanged();
						}
						ShowPLCConfig(iBase);
					}
				}

				@Override
				public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
				}
			};
			ActionBar bar = getActionBar();
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			bar.setDisplayShowTitleEnabled(false);
			int tabCount = bar.getTabCount();
			String text = "Base " + tabCount;
			m_tabBase0 = bar.newTab().setText(text).setTabListener(tabListener);
			bar.addTab(m_tabBase0);
			tabCount = bar.getTabCount();
			text = "Base " + tabCount;
			m_tabBase1 = bar.newTab().setText(text).setTabListener(tabListener);
			bar.addTab(m_tabBase1);
			tabCount = bar.getTabCount();
			text = "Base " + tabCount;
			m_tabBase2 = bar.newTab().setText(text).setTabListener(tabListener);
			bar.addTab(m_tabBase2);
			tabCount = bar.getTabCount();
			text = "Base " + tabCount;
			m_tabBase3 = bar.newTab().setText(text).setTabListener(tabListener);
			bar.addTab(m_tabBase3);
		}
	}

	// Only phone layouts differ by orientation; each branch rebuilds the UI and then queues a list
	// refill for base 0 and an image redraw.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reload the layout for phone layouts
		if (!m_bTabletView) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setContentView(R.layout.system_config_view_land);
				InitalizeUI();
				m_hHandler.sendEmptyMessage(MSG_UPDATE_LIST);
				m_hHandler.sendEmptyMessage(MSG_SHOW_IMAGE_PLC);
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				setContentView(R.layout.system_config_view);
				InitalizeUI();
				m_hHandler.sendEmptyMessage(MSG_UPDATE_LIST);
				m_hHandler.sendEmptyMessage(MSG_SHOW_IMAGE_PLC);
			}
		}
	}

	// Runs on the UI thread to show the progress bar, then performs every blocking read on a new
	// thread; each read starts only if the previous one returned 0.
	void StartGettingPLCInfo() {
		m_oProgressBar.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int i = 0;
				boolean bReadOk = false;
				if (0 == m_oCommPLC.ReadFromPLC(
						8203, 267,
						m_byNewID, (short) m_byNewID.length)) {
					if (m_hHandler != null) {
						// Posted as soon as the IDs arrive so the rack image appears while the
						// remaining reads are still running.
						m_hHandler.sendEmptyMessage(MSG_SHOW_IMAGE_PLC);
					}
					if (0 == m_oCommPLC.ReadFromPLC(
							8203, 355,
							m_byOLDID, (short) m_byOLDID.length)) {
						// The config block is read in two 64-byte halves into m_byConfigData at
						// offsets 0 and 64.
						byte[] byData = new byte[4 * 16];
						if (0 == m_oCommPLC
								.ReadFromPLC(8203,
										1280, byData,
										(short) byData.length)) {
							System.arraycopy(byData, 0, m_byConfigData, 0,
									byData.length);
							for (int iClr = 0; iClr < byData.length; iClr++) {
								byData[iClr] = 0;
							}
							if (0 == m_oCommPLC
									.ReadFromPLC(8203,
											1344, byData,
											(short) byData.length)) {
								System.arraycopy(byData, 0, m_byConfigData,
										4 * 16, byData.length);
								if (0 == m_oCommPLC
										.ReadFromPLC(
												8203,
												128,
												m_byIOSize, (short) m_byIOSize.length)) {
									bReadOk = true;
									// Reads up to four bases; for PLC types not accepted by
									// IsPLCSUSeries the loop stops after base 0, and a
									// communication error ends it with a failure flag.
									for (int iIdx = 0; iIdx < 4; ++iIdx) {
										// The base's list must exist before GetModuleTypeString,
										// because that method appends to m_arrReadBases.get(iIdx).
										m_arrReadBases
												.add(new ArrayList<SystemConfiguration>());
										if (GetModuleTypeString(iIdx) != 0) {
											bReadOk = false;
											break;
										} else if (!IsPLCSUSeries()) {
											break;
										}
									}
								}
							}
						}
					}
				}
				// Published whether or not the reads succeeded, so a partial result is still shown
				// together with the failure dialog.
				m_arrBases = m_arrReadBases;
				Message msg = new Message();
				msg.what = MSG_UPDATE_LIST;
				msg.arg1 = !bReadOk ? 1 : i;
				if (SystemConfigActivity.this.m_hHandler != null)
					m_hHandler.sendMessage(msg);
			}
		}).start();
	}

	// Returns true only for the fixed set of type codes listed in m_byPLCType; that decides
	// whether the base buttons or tabs exist and how many bases are read.
	boolean IsPLCSUSeries() {
		Log.i("Helo", "Sys PLC Type " + m_pLadderData.m_byPLCType);
		boolean bRet = false;
		if (m_pLadderData.m_byPLCType == 122
				|| m_pLadderData.m_byPLCType == 107
				|| m_pLadderData.m_byPLCType == 14
				|| m_pLadderData.m_byPLCType == 106
				|| m_pLadderData.m_byPLCType == 10
				|| m_pLadderData.m_byPLCType == 90
				|| m_pLadderData.m_byPLCType == 12
				|| m_pLadderData.m_byPLCType == 10) {
			bRet = true;
		}
		return bRet;
	}

	// Appends one SystemConfiguration per slot of a base to m_arrReadBases.get(a_iBase), which the
	// caller must create first; it returns 0, or the first nonzero communication result, which
	// stops the base part way.
	int GetModuleTypeString(int a_iBase) {
		int iRet = 0;
		// Nothing to read when the base is absent
		if (0 == m_byNewID[a_iBase * 11] || -1 == m_byNewID[a_iBase * 11]) {
			return iRet;
		}
		int iMaxSlots = 0;
		String strModuleName = null;
		String strModule = null;
		StringBuilder strInput = new StringBuilder();
		StringBuilder strOutput = new StringBuilder();
		// Type 64 has 5 slots and type 65 has 8; every other type, including the listed ones, has
		// 11.
		switch (m_pLadderData.m_byPLCType) {
		case 64:
			iMaxSlots = 5;
			break;
		case 65:
			iMaxSlots = 8;
			break;
		case 123:
		case 124:
		case 125:
			iMaxSlots = 11;
			break;
		default:
			iMaxSlots = 11;
			break;
		}
		int iRequest = 0;
		byte[] byData = new byte[1];
		for (int iJdx = 0; iJdx < iMaxSlots; iJdx++) {
			strInput.setLength(0);
			strOutput.setLength(0);
			strInput.append("***");
			strOutput.append("***");
			boolean bBaseModule = true;
			switch (iJdx) {
			case 0:
			case 1:
			case 2:
				// The request byte packs base and slot, for example base 1, slot 4 gives (1 << 4)
				// | 0x80 | 4 = 0x94.
				iRequest = ((a_iBase << 4) | 0x80) | iJdx;
				break;
			default:
				bBaseModule = false;
				// I/O slots whose ID byte is -1 are not queried, keep the "***" placeholders and
				// take the name left over from the previous slot.
				if (m_byNewID[a_iBase * 11 + iJdx] != -1) {
					iRequest = ((a_iBase << 4) | 0x80) | iJdx;
				} else {
					iRequest = 0;
				}
				// I/O slots are numbered from 0, so slot 3 becomes "I/O 0".
				strModule = String.format("I/O %d", iJdx - 3);
				if (0 != iRequest) {
					// Request info about particular slot in the base.
					byData[0] = (byte) iRequest;
					// Writing the request byte to one address and then reading 24 bytes from the
					// next returns the module name for that slot.
					iRet = m_oCommPLC.WriteDataToPLC(
							8203,
							1088,
							byData, (short) byData.length);
					if (0 == iRet) {
						byte[] byModuleName = new byte[12 * 2];
						iRet = m_oCommPLC.ReadFromPLC(
								8203,
								1089, byModuleName,
								(short) byModuleName.length);
						if (0 == iRet) {
							// The name is decoded with the platform default charset and may carry
							// padding; the expandable adapter trims it.
							strModuleName = new String(byModuleName);
						}
					}
				}
				if (0 == iRet) {
					GetInputOutputStrings(strInput, strOutput, (iJdx
							- 3), a_iBase);
				}
			}
			if (bBaseModule) {
				// Request info about particular slot in the base.
				byData[0] = (byte) iRequest;
				iRet = m_oCommPLC.WriteDataToPLC(8203,
						1088, byData,
						(short) byData.length);
				if (0 == iRet) {
					byte[] byModuleName = new byte[12 * 2];
					iRet = m_oCommPLC.ReadFromPLC(8203,
							1089, byModuleName,
							(short) byModuleName.length);
					if (0 == iRet) {
						strModuleName = new String(byModuleName);
					}
				}
				switch (iJdx) {
				case 0:
					strModule = String.format(getString(R.string.sys_config_base), a_iBase);
					break;
				case 1:
					strModule = String.format(getString(R.string.sys_config_power_supply));
					break;
				case 2:
					strModule = String.format(getString(R.string.sys_config_CPU));
					break;
				}
			}
			// Any communication error abandons the base, leaving only the entries already added.
			if (iRet != 0) {
				return iRet;
			}
			SystemConfiguration sys = new SystemConfiguration(strModule,
					strModuleName, strInput.toString(), strOutput.toString(),
					m_byNewID[a_iBase * 11 + iJdx], m_byOLDID[a_iBase * 11 + iJdx]);
			m_arrReadBases.get(a_iBase).add(sys);
			// Reset after every entry so a slot that is not queried shows the empty-slot label
			// rather than the previous module's name.
			strModuleName = getString(R.string.empty_io_slot);
		}
		return iRet;
	}

	// Scales by the smaller display dimension divided by the bitmap width, capped at 1.5; a
	// 400-wide bitmap on a 720 x 1280 display gives 720 / 400 = 1.8, capped to 1.5, so 600 wide.
	public Bitmap getResizedBitmap(Bitmap a_bm, int a_iNewHeight, int a_iNewWidth) {
		int width = a_bm.getWidth();
		int height = a_bm.getHeight();
		int iHeight = (a_iNewHeight < a_iNewWidth) ? a_iNewHeight : a_iNewWidth;
		float scale = ((float) iHeight) / width;
		if (scale > 1.5) {
			scale = (float) 1.5;
		}
		int newWidth = (int) (width * scale);
		int newHeight = (int) (height * scale);
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(a_bm, newWidth,
				newHeight, true);
		return resizedBitmap;
	}

	// Returns the module table for the current PLC type and writes its row count into a_iMax[0],
	// which acts as an out parameter; an unlisted type returns null and leaves a_iMax untouched.
	PLCIOINFO[] GetPLCInfo(int a_iMax[]) {
		PLCIOINFO[] pstPLCInfo = null;

		switch (m_pLadderData.m_byPLCType) {
		case 10:
		case 14:
		case 90:
		case 106:
		case 107:
		case 122:
			pstPLCInfo = m_pLadderData.g_ArrplcSeriesSU;
			a_iMax[0] = 86;
			break;
		case 64:
			pstPLCInfo = m_pLadderData.g_ArrplcSeriesD05;
			a_iMax[0] = 35;
			break;
		case 65:
			pstPLCInfo = m_pLadderData.g_ArrplcSeriesD06;
			a_iMax[0] = 36;
			break;
		case 82:
		case 83:
		case 85:
		case 87:
		case 89:
			pstPLCInfo = m_pLadderData.g_ArrplcSeriesD2;
			a_iMax[0] = 76;
			break;
		case 97:
		case 98:
		case 99:
		case 123:
			pstPLCInfo = m_pLadderData.g_ArrplcSeriesSJ;
			a_iMax[0] = 25;
			break;
		}
		return (pstPLCInfo);
	}

	// Loads a bitmap from the app's assets; returns null when the asset cannot be opened.
	Bitmap GetBitmapUsingString(String a_strImage) {
		Bitmap bitmap = null;
		InputStream buffer = null;
		AssetManager assets = getResources().getAssets();
		try {
			buffer = new BufferedInputStream(assets.open(a_strImage));
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (null != buffer) {
			bitmap = BitmapFactory.decodeStream(buffer);
			try {
				buffer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	// Replaces the two builders with the input and output address ranges of one I/O slot; for base
	// 1, slot 2 the words sit at config bytes 40-43 and the sizes at I/O-size bytes 20-21.
	void GetInputOutputStrings(StringBuilder a_strInput,
			StringBuilder a_strOutput, int a_iSlot, int a_iBase) {
		String strText = null;
		int iMemType = 0;
		int iConfigIdx;
		int iIOIdx;
		iConfigIdx = a_iBase * 16 * 2 + a_iSlot * 2 * 2;
		iIOIdx = a_iBase * 16 + a_iSlot * 2;
		// Returns before clearing, so the caller's "***" placeholders stay for an absent base.
		if ((0 == m_byNewID[a_iBase * 11]) || (-1 == m_byNewID[a_iBase * 11])) {
			return;
		}
		a_strInput.setLength(0);
		a_strOutput.setLength(0);
		for (int iJdx = 0; iJdx < 2; iJdx++) {
			// Little-endian word; a zero word means no address is assigned and the text stays
			// "***".
			int iTemp = (0xff & m_byConfigData[iJdx * 2 + iConfigIdx])
					+ ((0xff & m_byConfigData[iJdx * 2 + iConfigIdx + 1]) << 8);
			boolean bFlag = false;
			if (0 != iTemp) {
				bFlag = true;
			}
			// The low three bits are dropped before the range checks.
			iTemp = iTemp & 0xfff8;
			strText = "***";
			if (bFlag) {
				// The end offset is size * 8 - 1; a size of 2 gives 15.
				int iDiff = (m_byIOSize[iIOIdx + iJdx] * 8 - 1);
				if ((iJdx % 2) == 0) {
					// Example: word 0xE010 (57360) lies in the X range, so the offset is 16,
					// printed in octal as "20", and with size 2 the range ends at 31, printed as
					// "37".
					if (iTemp >= RANGE_MIN_GX && iTemp <= RANGE_MAX_GX) {
						iMemType = 17;
						iTemp -= RANGE_MIN_GX;
					} else if (iTemp >= RANGE_MIN_X && iTemp <= RANGE_MAX_X) {
						iTemp -= RANGE_MIN_X;
						iMemType = 19;
					} else {
						iMemType = 19;
						iTemp = 0;
					}
				} else {
					if (iTemp >= RANGE_MIN_GY && iTemp <= RANGE_MAX_GY) {
						iMemType = 18;
						iTemp -= RANGE_MIN_GY;
					} else if (iTemp >= RANGE_MIN_Y && iTemp <= RANGE_MAX_Y) {
						iMemType = 20;
						iTemp -= RANGE_MIN_Y;
					} else {
						iTemp = 0;
						iMemType = 20;
					}
				}
				strText = LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[iMemType];
				strText += String.format("%o", iTemp);
				if (m_byIOSize[iIOIdx + iJdx] != 0) {
					strText += " - ";
					strText += LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[iMemType];
					strText += String.format("%o", iTemp + iDiff);
				}
			}
			if ((iJdx % 2) == 0) {
				a_strInput.append(strText);
			} else {
				a_strOutput.append(strText);
			}
		}
	}

	// Copies the chosen base's 11 ID bytes and renders them; if no image can be built, the
	// previous picture stays.
	void ShowPLCConfig(int a_iBase) {
		byte[] byData = new byte[11];
		Log.i("TEST", m_byNewID + " By data= " + byData);
		System.arraycopy(m_byNewID, a_iBase * 11, byData, 0,
				11);
		Bitmap bitmap = GetSystemConfigurationImage(byData);
		if (bitmap != null) {
			m_PLCImage.setImageBitmap(bitmap);
		}
	}

	// Composites a rack picture: a base background, or the CPU image itself, becomes the canvas;
	// the CPU is drawn onto a base image, then each present I/O module is drawn left to right, and
	// the result is scaled to the display.
	Bitmap GetSystemConfigurationImage(byte[] a_byData) {
		Bitmap bitmap = null;
		PLC_Image_Info pstPLCImage = null;
		// Searches only the first 18 entries of stPLCImageInfo; with no match, null is returned
		// and nothing is drawn.
		for (int iIdx = 0; iIdx < 18; ++iIdx) {
			if (m_pLadderData.m_byPLCType == m_pLadderData.stPLCImageInfo[iIdx].byPLCType) {
				pstPLCImage = m_pLadderData.stPLCImageInfo[iIdx];
				break;
			}
		}
		if (pstPLCImage != null) {
			Bitmap pCPUImage;
			Bitmap pImage;
			Bitmap pBaseImage = null;
			if (pstPLCImage.bBaseRequired) {
				String strImage = "IO/PLC_D2_205_Base8.png";
				if (pstPLCImage.byPLCSeries == 3) {
					strImage = "IO/PLC_D4_405_Base8.png";
				}
				pBaseImage = GetBitmapUsingString(strImage);
			}
			pCPUImage = GetBitmapUsingString(pstPLCImage.strResourceID);
			pImage = (pBaseImage != null) ? pBaseImage : pCPUImage;
			BitmapDrawable drw = new BitmapDrawable(pImage);
			bitmap = Bitmap.createBitmap(drw.getBitmap().getWidth(), drw
					.getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(drw.getBitmap(), 0, 0, null);
			// The start offsets are written into the shared info entry on every call; series 1
			// puts the CPU at 84, series 0 uses fixed offsets, and the others start at 22 plus the
			// CPU width.
			pstPLCImage.shCPUStartLocation = 22;
			pstPLCImage.shIOModuleStartLocation = (short) pCPUImage.getWidth();
			if (pstPLCImage.byPLCSeries == 1) {
				pstPLCImage.shCPUStartLocation = 84;
			} else if (pstPLCImage.byPLCSeries == 0) {
				pstPLCImage.shCPUStartLocation = 0;
				pstPLCImage.shIOModuleStartLocation = 136;
				if (m_pLadderData.m_byPLCType == 65) {
					pstPLCImage.shIOModuleStartLocation = 144;
				}
			}
			if (pBaseImage != null) {
				canvas.drawBitmap(pCPUImage, pstPLCImage.shCPUStartLocation, 0,
						null);
			}
			int iIdx;
			String strSlot = null;
			Bitmap pSlotImage = null;
			int iLocation = pstPLCImage.shCPUStartLocation
					+ pstPLCImage.shIOModuleStartLocation;
			// Module drawing starts at slot 3, or slot 4 for series 0, which lines up with the CPU
			// and I/O start offsets.
			int iBase = 3;
			if (pstPLCImage.byPLCSeries == 0) {
				iBase = 4;
			}
			byte[] byNewId = a_byData;
			int[] iMax = new int[1];
			PLCIOINFO[] pPlcioinfo = GetPLCInfo(iMax);
			for (iIdx = iBase; iIdx < 11; iIdx++) {
				// Example: series 1 with a 100-pixel CPU gives a start of 184, so slot 5 with
				// 40-pixel modules is drawn at x = 2 * 40 + 184 = 264.
				if ((byNewId[iIdx] != -1) && (byNewId[iIdx] != 0)) {
					for (int iInnerLoop = 0; iInnerLoop < iMax[0]; iInnerLoop++) {
						if (pPlcioinfo[iInnerLoop].iNewModuleID == LadderData
								.GetINT(byNewId[iIdx])) {
							strSlot = pPlcioinfo[iInnerLoop].strBitmapID;
							if (strSlot.length() != 0) {
								pSlotImage = GetBitmapUsingString(strSlot);
							}
							break;
						}
					}
					if ((pSlotImage != null) && (strSlot.length() != 0)) {
						int iSlotLocation = pSlotImage.getWidth();
						canvas.drawBitmap(pSlotImage, ((iIdx - iBase)
								* iSlotLocation + iLocation), 1, null);
						// Cleared after drawing so a later slot with no matching table row does
						// not draw the previous module again.
						pSlotImage = null;
					}
				}
			}
		}
		if (bitmap != null) {
			bitmap = getResizedBitmap(bitmap, getWindowManager()
					.getDefaultDisplay().getHeight(), getWindowManager()
					.getDefaultDisplay().getWidth());
		}
		return bitmap;
	}

	// View holder kept in each row's tag so getView does not look up the six TextViews again for
	// recycled rows.
	public class Holder {
		TextView m_txtName;
		TextView m_txtInput;
		TextView m_txtOutput;
		TextView m_txtNewID;
		TextView m_txtOldID;
		TextView m_txtModuleType;
	}

	// Tablet list adapter; add does not notify, so callers call notifyDataSetChanged after a batch
	// of adds.
	public class SystemConfigAdapter extends BaseAdapter {
		ArrayList<SystemConfiguration> m_arrList = null;
		Activity context;

		public SystemConfigAdapter(Activity context) {
			this.context = context;
			m_arrList = new ArrayList<SystemConfiguration>();
		}

		@Override
		public int getCount() {
			return m_arrList.size();
		}

		public void clear() {
			m_arrList.clear();
			notifyDataSetChanged();
		}

		@Override
		public SystemConfiguration getItem(int position) {
			return m_arrList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = context.getLayoutInflater().inflate(
						R.layout.system_config_item, null);
				holder.m_txtName = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.m_txtModuleType = (TextView) convertView
						.findViewById(R.id.tv_module_type);
				holder.m_txtInput = (TextView) convertView
						.findViewById(R.id.tv_input);
				holder.m_txtOutput = (TextView) convertView
						.findViewById(R.id.tv_output);
				holder.m_txtNewID = (TextView) convertView
						.findViewById(R.id.tv_newID);
				holder.m_txtOldID = (TextView) convertView
						.findViewById(R.id.tv_oldID);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			SystemConfiguration sysConfig = m_arrList.get(position);
			holder.m_txtName.setText(sysConfig.m_strName);
			holder.m_txtModuleType.setText(sysConfig.m_strModuleType);
			holder.m_txtInput.setText(sysConfig.m_strInput);
			holder.m_txtOutput.setText(sysConfig.m_strOutput);
			// The byte cast makes %02x print the unsigned two-digit value, so an ID of -1 appears
			// as "FF".
			holder.m_txtNewID.setText(
					String.format("%02x", (byte) sysConfig.m_iNewID)
							.toUpperCase());
			holder.m_txtOldID.setText(
					String.format("%02x", (byte) sysConfig.m_iOldID)
							.toUpperCase());
			return convertView;
		}

		void add(SystemConfiguration a_oSystem) {
			m_arrList.add(a_oSystem);
		}
	}

	// Phone adapter: each slot is a group named by its slot label, with five child strings in a
	// fixed order that getChildView's labels depend on.
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		Activity context;
		private ArrayList<String> groups;
		private ArrayList<ArrayList<String>> children;

		public MyExpandableListAdapter(final SystemConfigActivity system_config) {
			context = system_config;
			groups = new ArrayList<String>();
			children = new ArrayList<ArrayList<String>>();
		}

		public void add(SystemConfiguration a_oSystem) {
			groups.add(a_oSystem.m_strName);
			ArrayList<String> temp = new ArrayList<String>();
			// Trimmed so padding from the name bytes is dropped and the empty-slot label can match
			// exactly in getGroupView.
			temp.add(a_oSystem.m_strModuleType.trim());
			temp.add(String.format("%02X", a_oSystem.m_iOldID & 0xFF));
			temp.add(String.format("%02X", a_oSystem.m_iNewID & 0xFF));
			temp.add(a_oSystem.m_strInput);
			temp.add(a_oSystem.m_strOutput);
			children.add(temp);
			notifyDataSetChanged();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return children.get(groupPosition).size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = context.getLayoutInflater().inflate(
						R.layout.dataviewentry, null);
			}
			String str;
			// Positions 0 to 4 must follow the order in which add stores the values: module type,
			// old ID, new ID, input, output.
			switch (childPosition) {
			default:
				str = "";
				break;
			case 0:
				str = getString(R.string.module_type);
				break;
			case 1:
				str = getString(R.string.old_id);
				break;
			case (2):
				str = getString(R.string.new_id);
				break;
			case (3):
				str = getString(R.string.input);
				break;
			case (4):
				str = getString(R.string.output);
				break;
			}

			TextView text1 = (TextView) convertView.findViewById(R.id.tv_title);
			TextView text2 = (TextView) convertView.findViewById(R.id.tv_value);

			text1.setTextSize(16);
			text2.setTextSize(14);

			text1.setText(str);

			text2.setText(getChild(groupPosition, childPosition).toString());
			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = context.getLayoutInflater().inflate(
						R.layout.dataviewentry, null);
			}

			TextView text1 = (TextView) convertView.findViewById(R.id.tv_title);
			TextView text2 = (TextView) convertView.findViewById(R.id.tv_value);
			text2.setTextColor(Color.BLUE);

			text1.setTextSize(18);
			text2.setTextSize(16);
			text1.setPadding(30, 0, 0, 0);
			// The group row shows the module type (child 0) in blue, or grey when it is the
			// empty-slot label.
			if (getString(R.string.empty_io_slot).equals(getChild(groupPosition, 0))) {
				text2.setTextColor(Color.GRAY);
			}
			text1.setText(getGroup(groupPosition).toString());

			text2.setText((String) getChild(groupPosition, 0));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		public void clear() {
			groups.clear();
			children.clear();
			notifyDataSetChanged();
		}
	}

	// Closes the PLC connection whenever the activity leaves the foreground; onCreate reopens it
	// only when the activity is recreated.
	@Override
	protected void onPause() {
		super.onPause();
		if (m_oCommPLC.IsConnectedToDevice()) {
			m_oCommPLC.CloseConnection();
		}
	}

	// Drops messages already queued on m_hHandler so they are not handled after the activity
	// stops.
	@Override
	public void onStop() {
		super.onStop();
		m_hHandler.removeCallbacksAndMessages(null);
	}

}
