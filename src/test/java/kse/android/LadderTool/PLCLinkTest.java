/*
 * Drives the PLC connection flow under Robolectric against a StandInPlc answering on a loopback
 * UDP port. Tests choose or add a PLC in DeviceListActivity, hand the result to the main screen or
 * straight to PLCConnect.OnDeviceChosen, then check the PLC type, the link state and word reads
 * and writes. setUp points PLCComm at the StandInPlc's port and resets the LadderData singleton,
 * so each test starts with no saved addresses and no known type. tearDown closes the shared
 * PLCComm link before stopping the StandInPlc. Connects finish on another thread, so tests poll
 * with WaitFor, which also drains the main looper so posted UI updates land.
 */
package kse.android.LadderTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StandInPlc;

@RunWith(RobolectricTestRunner.class)
public class PLCLinkTest
{
	/**
	 * Its fields (m_shWords, m_byMode, m_byCPUType) are set to shape what the app reads, and read
	 * to check what the app sent.
	 */
	StandInPlc m_oPlc;
	/**
	 * A singleton that outlives each test, which is why setUp overwrites the fields the tests
	 * depend on.
	 */
	LadderData m_pLadderData;

	@Before
	public void setUp() throws Exception
	{
		// 65 is the CPU type this StandInPlc reports; addPlcByIpAndConnectOverEthernetShowsItsType
		// expects it shown as "DL06".
		m_oPlc = new StandInPlc(65);
		// The port StartUdp returns becomes PLCComm's static UDP port, so every later connect and
		// scan reaches this StandInPlc.
		PLCComm.m_iUDPPort = m_oPlc.StartUdp(0);
		// Scans query loopback, which is how scanListsTheStandIn finds 127.0.0.1.
		PLCComm.m_strQueryAddress = "127.0.0.1";
		m_pLadderData = LadderData.GetInstance();
		// Clear state a previous test may have left; a type of -1 means none is known, and the
		// failed-connect test expects it to stay -1.
		m_pLadderData.arrPLCIP.clear();
		m_pLadderData.m_strMACIPAddress = "";
		// true is the Ethernet kind: the IP result carries COMM_TYPE true, and the Bluetooth test
		// expects this to become false.
		m_pLadderData.m_bCommType = true;
		m_pLadderData.m_byPLCType = -1;
		m_pLadderData.m_iConnectionTimeout_BT = 10;
		// Static, so it carries over between tests; the disconnect test turns monitoring on.
		LadderViewActivity.m_bMonitor = false;
	}

	@After
	public void tearDown()
	{
		// PLCComm is a shared instance, so its link is closed before the StandInPlc goes away,
		// leaving the next test an unconnected PLCComm.
		PLCComm.GetCommInstance().CloseConnection();
		m_oPlc.Stop();
	}

	/**
	 * Polls at most 500 times with a 10 ms sleep, about 5 s, idling the main looper each round. It
	 * does not fail on timeout; callers assert afterwards. The last idle runs work posted just as
	 * the condition turned true.
	 */
	static void WaitFor(BooleanSupplier a_oCond) throws InterruptedException
	{
		for (int i = 0; i < 500 && !a_oCond.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Linear search comparing each adapter item with equals; returns the first match or -1.
	 * Entries may be "name\nIP" strings, so the full text must be given.
	 */
	static int Position(ListView a_lv, String a_strText)
	{
		for (int i = 0; i < a_lv.getAdapter().getCount(); i++)
		{
			if (a_strText.equals(a_lv.getAdapter().getItem(i)))
				return i;
		}
		return -1;
	}

	static void EnterIP(DeviceListActivity a_oActivity, String a_strIP, String a_strLink)
	{
		// Relies on the add or rename dialog being the most recent alert dialog; OK is clicked and
		// the looper idled so the dialog's result is applied before returning.
		AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
		((EditText)oDlg.findViewById(R.id.edt_ipaddress)).setText(a_strIP);
		((EditText)oDlg.findViewById(R.id.edt_linkname)).setText(a_strLink);
		oDlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A screen with plc_type, as the main screen has, that takes the device list's result. */
	Activity Host()
	{
		Activity oHost = Robolectric.buildActivity(Activity.class).setup().get();
		TextView tv = new TextView(oHost);
		tv.setId(R.id.plc_type);
		oHost.setContentView(tv);
		return oHost;
	}

	@Test
	public void addPlcByIpAndConnectOverEthernetShowsItsType() throws Exception
	{
		LadderViewActivity oMain = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		// While not connected, this menu item starts DeviceListActivity for a result; the captured
		// intent builds the list screen and later routes the result back.
		shadowOf(oMain).clickMenuItem(R.id.cnct_discnct);
		Intent oListIntent = shadowOf(oMain).getNextStartedActivityForResult().intent;
		DeviceListActivity oList = Robolectric.buildActivity(DeviceListActivity.class, oListIntent).setup().get();
		oList.findViewById(R.id.button_add_plc).performClick();
		EnterIP(oList, "127.0.0.1", "");
		ListView lv = (ListView)oList.findViewById(R.id.new_devices);
		int iPos = Position(lv, "127.0.0.1");
		// The new address must land below the first row, not replace it.
		assertTrue(iPos > 0);
		lv.performItemClick(null, iPos, iPos);
		Intent oResult = shadowOf(oList).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(oList).getResultCode());
		assertTrue(oResult.getBooleanExtra(DeviceListActivity.COMM_TYPE, false));

		// Delivering the list's result to the main screen is what starts the connect.
		shadowOf(oMain).receiveResult(oListIntent, Activity.RESULT_OK, oResult);
		WaitFor(() -> m_pLadderData.m_byPLCType == 65);
		assertEquals(65, m_pLadderData.m_byPLCType);
		assertEquals("DL06", ((TextView)oMain.findViewById(R.id.plc_type)).getText().toString());
		assertTrue(PLCComm.GetCommInstance().IsConnectedToDevice());
		// The chosen address is kept in the "AppSettings" shared preferences.
		assertEquals("127.0.0.1", RuntimeEnvironment.getApplication()
				.getSharedPreferences("AppSettings", 0).getString("MACOrIPAddress", ""));

		// a word written reads back from the stand-in, low byte first
		byte[] byData = new byte[] { 0x34, 0x12 };
		// 0 means success. Bytes 0x34, 0x12 go low byte first, so word 1400 becomes 0x1234.
		assertEquals(0, PLCComm.GetCommInstance().WriteDataToPLC(0x100, 1400, byData, (short)1));
		assertEquals(0x1234, m_oPlc.m_shWords[1400]);
	}

	@Test
	public void badIpIsRefused() throws Exception
	{
		DeviceListActivity oList = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		// "127.0.1" has three parts and "127..0.1" an empty part; each must get the
		// invalid-address message with the address quoted.
		for (String strIP : new String[] { "127.0.1", "127..0.1" })
		{
			oList.findViewById(R.id.button_add_plc).performClick();
			EnterIP(oList, strIP, "");
			// Lets delayed main-thread work run, so the error dialog exists before it is read.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("'" + strIP + "' " + oList.getString(R.string.invalid_ip_add), shadowOf(oDlg).getMessage().toString());
		}
		// Neither refused address was stored.
		assertTrue(m_pLadderData.arrPLCIP.isEmpty());
	}

	@Test
	public void renameAndDeleteAnEntry() throws Exception
	{
		// Seeded before the activity is built, so the list shows the entry from creation.
		m_pLadderData.arrPLCIP.add("127.0.0.2");
		DeviceListActivity oList = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		ListView lv = (ListView)oList.findViewById(R.id.new_devices);
		// populateItems creates child views; getChildAt needs the position minus the first visible
		// position.
		shadowOf(lv).populateItems();
		int iPos = Position(lv, "127.0.0.2");
		assertTrue(lv.getChildAt(iPos - lv.getFirstVisiblePosition()).performLongClick());
		// The selected item is picked by title, so the rename string resource is used here and the
		// literal "Delete" further down.
		oList.onContextItemSelected(new RoboMenuItem().setTitle(oList.getString(R.string.rename)));
		EnterIP(oList, "127.0.0.2", "press");
		// A rename replaces the entry with "link name\nIP", keeping one entry.
		assertEquals(Collections.singletonList("press\n127.0.0.2"), m_pLadderData.arrPLCIP);

		shadowOf(lv).populateItems();
		iPos = Position(lv, "press\n127.0.0.2");
		assertTrue(lv.getChildAt(iPos - lv.getFirstVisiblePosition()).performLongClick());
		oList.onContextItemSelected(new RoboMenuItem().setTitle("Delete"));
		// Deleting asks for confirmation first; nothing is removed until OK.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m_pLadderData.arrPLCIP.isEmpty());
		assertEquals(-1, Position(lv, "press\n127.0.0.2"));
	}

	@Test
	public void scanListsTheStandIn() throws Exception
	{
		DeviceListActivity oList = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		ListView lv = (ListView)oList.findViewById(R.id.new_devices);
		// Scanning is triggered by a list row labelled with the scan string, not by a button.
		int iScan = Position(lv, oList.getString(R.string.button_scan));
		lv.performItemClick(null, iScan, iScan);
		WaitFor(() -> Position(lv, "127.0.0.1") > 0);
		assertTrue(Position(lv, "127.0.0.1") > iScan);
		// The found address is both listed below the scan row and saved in arrPLCIP.
		assertEquals(Collections.singletonList("127.0.0.1"), m_pLadderData.arrPLCIP);
	}

	@Test
	public void connectOverBluetoothToThePairedStandIn() throws Exception
	{
		// PairStandIn makes the StandInPlc a paired Bluetooth device, listed as
		// "PLC-BT\n00:11:22:33:44:55" at position 1.
		StartApp.PairStandIn(m_oPlc);
		m_pLadderData.bBluetoothEnabled = true;

		DeviceListActivity oList = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		ListView lv = (ListView)oList.findViewById(R.id.new_devices);
		int iPos = Position(lv, "PLC-BT\n00:11:22:33:44:55");
		assertEquals(1, iPos);
		lv.performItemClick(null, iPos, iPos);
		Intent oResult = shadowOf(oList).getResultIntent();
		assertFalse(oResult.getBooleanExtra(DeviceListActivity.COMM_TYPE, true));

		// Changed from the 65 it was built with, so seeing 83 proves the type was read over this
		// Bluetooth link.
		m_oPlc.m_byCPUType = (byte)83;
		LadderViewActivity oMain = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		// The result goes straight to OnDeviceChosen instead of through receiveResult.
		PLCConnect.OnDeviceChosen(oMain, Activity.RESULT_OK, oResult);
		WaitFor(() -> m_pLadderData.m_byPLCType == 83);
		assertEquals(83, m_pLadderData.m_byPLCType);
		assertFalse(m_pLadderData.m_bCommType);
		assertTrue(PLCComm.GetCommInstance().IsConnectedToDevice());

		// the connect's thread has ended: the mode switch and a read come from other threads
		Button oMode = (Button)oMain.findViewById(R.id.mode_btn);
		// The mode switch runs on another thread after the connect's thread ended; the button text
		// turns "PROGRAM" once the StandInPlc is in MODE_PROGRAM.
		oMode.performClick();
		WaitFor(() -> oMode.getText().toString().equals("PROGRAM"));
		assertEquals(PLCComm.MODE_PROGRAM, m_oPlc.m_byMode);
		m_oPlc.m_shWords[1400] = 0x1234;
		byte[] byData = new byte[2];
		assertEquals(0, PLCComm.GetCommInstance().ReadFromPLC(0x100, 1400, byData, (short)1));
		// Word 0x1234 comes back low byte first, so byte 0 is 0x34.
		assertEquals(0x34, byData[0]);
	}

	@Test
	public void disconnectWhileMonitoringThenChoosingAgainOpensTheList() throws Exception
	{
		LadderViewActivity oMain = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		TextView tvType = (TextView)oMain.findViewById(R.id.plc_type);
		// Hand-built intent with the same extras DeviceListActivity returns for an Ethernet
		// choice.
		PLCConnect.OnDeviceChosen(oMain, Activity.RESULT_OK, new Intent()
				.putExtra(DeviceListActivity.COMM_TYPE, true).putExtra(DeviceListActivity.DEVICE_IP_ADDRESS, "127.0.0.1"));
		WaitFor(() -> tvType.getText().toString().equals("DL06"));
		oMain.findViewById(R.id.monitor_btn).performClick();
		assertTrue(LadderViewActivity.m_bMonitor);
		// While connected, the same menu item disconnects instead of opening the list: monitoring
		// stops, the label says not connected and no activity starts.
		shadowOf(oMain).clickMenuItem(R.id.cnct_discnct);
		assertFalse(PLCComm.GetCommInstance().IsConnectedToDevice());
		assertFalse(LadderViewActivity.m_bMonitor);
		assertEquals(oMain.getString(R.string.not_connected), tvType.getText().toString());
		assertEquals(null, shadowOf(oMain).getNextStartedActivity());
		// Any non-zero return is a failed read now that the link is closed.
		assertNotEquals(0, PLCComm.GetCommInstance().ReadFromPLC(0x100, 0, new byte[2], (short)1));
		// Once disconnected, the menu item opens the device list again.
		shadowOf(oMain).clickMenuItem(R.id.cnct_discnct);
		assertEquals(DeviceListActivity.class.getName(), shadowOf(oMain).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void withTheStandInStoppedConnectingFailsAndIsSaid() throws Exception
	{
		// Stopped first, so the connect gets no answer.
		m_oPlc.Stop();
		Activity oHost = Host();
		// Clears earlier dialogs so the wait below only sees the error raised by this connect.
		ShadowAlertDialog.reset();
		PLCConnect.OnDeviceChosen(oHost, Activity.RESULT_OK, new Intent()
				.putExtra(DeviceListActivity.COMM_TYPE, true).putExtra(DeviceListActivity.DEVICE_IP_ADDRESS, "127.0.0.1"));
		WaitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(oHost.getString(R.string.connection_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(PLCComm.GetCommInstance().IsConnectedToDevice());
		// A failed connect leaves the type unknown.
		assertEquals(-1, m_pLadderData.m_byPLCType);
	}
}
