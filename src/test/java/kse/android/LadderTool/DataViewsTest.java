/*
 * Drives the data view and page monitor screens through Robolectric against a StandInPlc that
 * serves DL06 memory over UDP on 127.0.0.1. setUp points PLCComm's static port and address at it
 * and saves and reloads LadderData's settings, so the screens connect as they would after the main
 * screen. Each test opens the screens along the user's path: LadderViewActivity's button, then
 * DataViewsActivity, then DataViewActivity. It enters addresses through dialogs and polls with
 * PLCLinkTest.WaitFor until values read from or written to m_shWords appear. LadderData and
 * PLCComm are shared between tests, which is why tearDown restores the display choices and closes
 * the connection.
 */
package kse.android.LadderTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StandInPlc;

/**
 * Jobs 13 and 14: data views and the page monitor against the stand-in PLC on 127.0.0.1 (a DL06).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataViewsTest
{
	StandInPlc m_oPlc;
	LadderData m_pLadderData;
	Context m_oContext;

	@Before
	public void setUp() throws Exception
	{
		// Robolectric's spinner otherwise calls onItemSelected at once, even for position -1
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		m_oPlc = new StandInPlc(65);
		// StartUdp returns the port the PLC listens on, and PLCComm queries that port from now on.
		PLCComm.m_iUDPPort = m_oPlc.StartUdp(0);
		PLCComm.m_strQueryAddress = "127.0.0.1";
		m_oContext = RuntimeEnvironment.getApplication();
		// as the main screen leaves it after connecting to the stand-in: settings saved, its INI parsed
		m_pLadderData = LadderData.GetInstance();
		m_pLadderData.m_strMACIPAddress = "127.0.0.1";
		m_pLadderData.m_bCommType = true;
		m_pLadderData.m_byPLCType = 65;
		// Saved and then read back, so the fields come from storage as the screens read them.
		m_pLadderData.SaveOrRetriveData(true, m_oContext);
		m_pLadderData.SaveOrRetriveData(false, m_oContext);
		m_pLadderData.ParseMap(m_pLadderData.ReadINI(m_oContext, m_pLadderData.m_byPLCType));
	}

	@After
	public void tearDown()
	{
		// the next start saves what the settings test chose; the others expect Koyo names in hex
		m_pLadderData.byMemoryType = 0;
		m_pLadderData.byValueFormat = 16;
		// Closing PLCComm's shared connection keeps it from carrying over to the next test's PLC.
		PLCComm.GetCommInstance().CloseConnection();
		m_oPlc.Stop();
	}

	static EditText FindEdit(View a_v)
	{
		// Depth-first search for the first EditText under a view; it returns null if there is
		// none.
		if (a_v instanceof EditText)
			return (EditText)a_v;
		if (a_v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup)a_v).getChildCount(); i++)
			{
				EditText et = FindEdit(((ViewGroup)a_v).getChildAt(i));
				if (et != null)
					return et;
			}
		}
		return null;
	}

	/** Types into the latest dialog's text field and presses OK. */
	static void Enter(String a_str)
	{
		// This acts on whichever dialog was shown last, so it must follow the call that opened
		// that dialog.
		AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
		FindEdit(oDlg.getWindow().getDecorView()).setText(a_str);
		oDlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the OK click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The data view list screen from the main screen's btn_dataview: a new view named through its menu, started as it starts it. */
	ActivityController<DataViewActivity> OpenFromList(int a_iMenuId, String a_strName)
	{
		LadderViewActivity oMain = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		oMain.findViewById(R.id.btn_dataview).performClick();
		// The intent the button started builds the list screen, as the system would.
		DataViewsActivity oList = Robolectric.buildActivity(DataViewsActivity.class, shadowOf(oMain).getNextStartedActivity()).setup().get();
		// A nonzero menu id creates a new view named a_strName, while zero opens an existing one
		// by clicking its row.
		if (a_iMenuId != 0)
		{
			oList.onOptionsItemSelected(new RoboMenuItem(a_iMenuId));
			Enter(a_strName);
		}
		else
		{
			ListView lv = oList.getListView();
			// The click position is taken as the name's index in arrDataViews, and the assert
			// fails if the name is not listed.
			int iPos = m_pLadderData.arrDataViews.indexOf(a_strName);
			assertTrue(a_strName, iPos >= 0);
			lv.performItemClick(null, iPos, iPos);
		}
		Intent oIntent = shadowOf(oList).getNextStartedActivity();
		// The controller is returned rather than the activity, so tests can pause, stop and
		// destroy the screen later.
		return Robolectric.buildActivity(DataViewActivity.class, oIntent).setup();
	}

	static String Shown(ListView a_lv, int a_iPos)
	{
		// A fresh row with no convertView, so it shows the adapter's current data even if the list
		// has not redrawn.
		View v = a_lv.getAdapter().getView(a_iPos, null, a_lv);
		// Reads as title=value, e.g. R2000=4D2.
		return ((TextView)v.findViewById(R.id.tv_title)).getText() + "=" + ((TextView)v.findViewById(R.id.tv_value)).getText();
	}

	static String ShownAll(ListView a_lv)
	{
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < a_lv.getAdapter().getCount(); i++)
			str.append(i == 0 ? "" : " ").append(Shown(a_lv, i));
		return str.toString();
	}

	/** A long press on a row, then the context menu entry with the given title. */
	static void ContextMenu(DataViewActivity a_oAct, int a_iPos, int a_iTitle)
	{
		ListView lv = (ListView)a_oAct.findViewById(R.id.lv_data_view_items);
		ContextMenuBuilder menu = new ContextMenuBuilder(a_oAct);
		// Builds and picks the context menu through the activity's own callbacks, with the row
		// position in the menu info as a long press would give it.
		a_oAct.onCreateContextMenu(menu, lv, new AdapterView.AdapterContextMenuInfo(null, a_iPos, a_iPos));
		MenuItem item = null;
		for (int i = 0; i < menu.size(); i++)
		{
			// Entries are matched by title text, and assertNotNull fails if no entry matches.
			if (menu.getItem(i).getTitle().toString().equals(a_oAct.getString(a_iTitle)))
				item = menu.getItem(i);
		}
		assertNotNull(item);
		a_oAct.onContextItemSelected(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Decimal values and ADC names chosen in the settings, shown on a data view. */
	@Test
	public void decimalFormatAndAdcNamingFromTheSettingsShow() throws Exception
	{
		LadderToolPrefActivity oPref = Robolectric.buildActivity(LadderToolPrefActivity.class).setup().get();
		SettingsTest.ChooseListEntry(oPref, m_oContext.getString(R.string.value_display_format), 1);	// Decimal
		// tearDown restores the two LadderData fields these choices change.
		SettingsTest.ChooseListEntry(oPref, m_oContext.getString(R.string.memory_type), 1);	// ADC
		// 02000 is a Java octal literal, so it indexes the word shown as V2000 with ADC names and
		// as R2000 otherwise.
		m_oPlc.m_shWords[02000] = 1234;
		DataViewActivity oAct = OpenFromList(R.id.add_dvs, "Dec").get();
		Enter("V2000");
		ListView lv = (ListView)oAct.findViewById(R.id.lv_data_view_items);
		// Reads arrive asynchronously, so WaitFor polls until the row shows the value, and the
		// assert after it checks the result.
		PLCLinkTest.WaitFor(() -> Shown(lv, 0).equals("V2000=1234"));
		assertEquals("V2000=1234", Shown(lv, 0));
	}

	@Test
	public void dataViewShowsFollowsWritesRenamesRemovesAndIsKept() throws Exception
	{
		m_oPlc.m_shWords[02000] = 1234;
		m_oPlc.m_shWords[02001] = 0x55;
		ActivityController<DataViewActivity> oCtl = OpenFromList(R.id.add_dvs, "Line1");
		DataViewActivity oAct = oCtl.get();
		// a new view asks its first address at once; the others through add_dv
		Enter("R2000");
		oAct.onOptionsItemSelected(new RoboMenuItem(R.id.add_dv));
		// The lower-case entry is accepted and shown as R2001.
		Enter("r2001");
		oAct.onOptionsItemSelected(new RoboMenuItem(R.id.add_dv));
		Enter("I0");
		ListView lv = (ListView)oAct.findViewById(R.id.lv_data_view_items);
		// Hex is the default format, so 1234 shows as 4D2 and 0x55 as 55, and I0 is off.
		PLCLinkTest.WaitFor(() -> ShownAll(lv).equals("R2000=4D2 R2001=55 I0=OFF"));
		assertEquals("R2000=4D2 R2001=55 I0=OFF", ShownAll(lv));
		StartApp.SaveScreen(oAct.getWindow().getDecorView(), "data_view");

		// Only the PLC's word changes here, and the row is expected to follow with no action on
		// the screen.
		m_oPlc.m_shWords[02000] = 0x99;
		PLCLinkTest.WaitFor(() -> Shown(lv, 0).equals("R2000=99"));
		assertEquals("R2000=99", Shown(lv, 0));

		// write 77 (hex 4D with the default hex format) into R2000
		ContextMenu(oAct, 0, R.string.change_value);
		Enter("4D");
		PLCLinkTest.WaitFor(() -> m_oPlc.m_shWords[02000] == 77);
		assertEquals(77, m_oPlc.m_shWords[02000]);

		// I0 set on: the choice offers ON first while it is off
		ContextMenu(oAct, 2, R.string.change_value);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The test reads I0 as bit 0 of m_shWords[0x4100].
		PLCLinkTest.WaitFor(() -> (m_oPlc.m_shWords[0x4100] & 1) == 1);
		assertEquals(1, m_oPlc.m_shWords[0x4100] & 1);
		PLCLinkTest.WaitFor(() -> Shown(lv, 2).equals("I0=ON"));
		assertEquals("I0=ON", Shown(lv, 2));

		// Rename replaces row 1's R2001 with R2002, then remove drops row 2 (I0) after
		// confirmation, leaving two rows.
		ContextMenu(oAct, 1, R.string.rename);
		Enter("R2002");
		ContextMenu(oAct, 2, R.string.remove);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, lv.getAdapter().getCount());

		// closed and found again in the list
		oCtl.pause().stop().destroy();
		// A data view is listed with a .dv ending and comes back with R2000 at 4D (the 77 written
		// earlier) and R2002 at 0.
		DataViewActivity oAgain = OpenFromList(0, "Line1.dv").get();
		ListView lv2 = (ListView)oAgain.findViewById(R.id.lv_data_view_items);
		PLCLinkTest.WaitFor(() -> ShownAll(lv2).equals("R2000=4D R2002=0"));
		assertEquals("R2000=4D R2002=0", ShownAll(lv2));
	}

	static View Row(ListView a_lv, int a_iPos)
	{
		return a_lv.getAdapter().getView(a_iPos, null, a_lv);
	}

	@Test
	public void pageMonitorOfM0ToM37TogglesM5AndIsKept() throws Exception
	{
		// Bit n of this word backs Mn in the first row, and M3 starts on.
		m_oPlc.m_shWords[0x4180] = 1 << 3;
		ActivityController<DataViewActivity> oCtl = OpenFromList(R.id.add_page_mon, "Bits");
		DataViewActivity oAct = oCtl.get();
		// a new page monitor asks its range at once: memory type and octal start and end
		AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
		android.widget.Spinner spn = (android.widget.Spinner)oDlg.findViewById(R.id.page_mon_mem);
		// iM stays -1 if M is not offered, and the assert after setSelection then fails.
		int iM = -1;
		for (int i = 0; i < spn.getCount(); i++)
		{
			if (spn.getItemAtPosition(i).toString().equals("M"))
				iM = i;
		}
		spn.setSelection(iM);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(iM, spn.getSelectedItemPosition());
		((EditText)oDlg.findViewById(R.id.page_mon_edt_strt_add)).setText("0");
		((EditText)oDlg.findViewById(R.id.page_mon_edt_end_add)).setText("37");
		// Start and end are octal, so 0 to 37 covers 32 bits, which makes two rows of sixteen
		// starting at M0 and M20.
		oDlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ListView lv = (ListView)oAct.findViewById(R.id.lv_data_view_items);
		assertEquals(2, lv.getAdapter().getCount());
		PLCLinkTest.WaitFor(() -> ((Button)Row(lv, 0).findViewById(R.id.btn3)).getText().toString().equals("ON"));
		View vRow = Row(lv, 0);
		assertEquals("M0", ((TextView)vRow.findViewById(R.id.text1)).getText().toString());
		assertEquals("M30", ((TextView)Row(lv, 1).findViewById(R.id.text3)).getText().toString());
		assertEquals("ON", ((Button)vRow.findViewById(R.id.btn3)).getText().toString());
		assertEquals("OFF", ((Button)vRow.findViewById(R.id.btn5)).getText().toString());

		// M5 toggled on and off again in the stand-in
		((Button)lv.getChildAt(0).findViewById(R.id.btn5)).performClick();
		// Turning M5 on adds bit 5 to the M3 already set: 8 | 32 = 40.
		PLCLinkTest.WaitFor(() -> m_oPlc.m_shWords[0x4180] == ((1 << 3) | (1 << 5)));
		assertEquals((1 << 3) | (1 << 5), m_oPlc.m_shWords[0x4180]);
		PLCLinkTest.WaitFor(() -> ((Button)lv.getChildAt(0).findViewById(R.id.btn5)).getText().toString().equals("ON"));
		StartApp.SaveScreen(oAct.getWindow().getDecorView(), "page_monitor");
		((Button)lv.getChildAt(0).findViewById(R.id.btn5)).performClick();
		// The second click clears bit 5 again, leaving only M3's 8.
		PLCLinkTest.WaitFor(() -> m_oPlc.m_shWords[0x4180] == (1 << 3));
		assertEquals(1 << 3, m_oPlc.m_shWords[0x4180]);

		// a long press on a row offers the change of its word
		ContextMenu(oAct, 1, R.string.change_value);
		// Hex FF lands in the second row's word, the one after the first row's.
		Enter("FF");
		PLCLinkTest.WaitFor(() -> m_oPlc.m_shWords[0x4181] == 0xFF);
		assertEquals(0xFF, m_oPlc.m_shWords[0x4181]);

		oCtl.pause().stop().destroy();
		// A page monitor is listed with a .pv ending and comes back with its range and two rows
		// intact.
		DataViewActivity oAgain = OpenFromList(0, "Bits.pv").get();
		ListView lv2 = (ListView)oAgain.findViewById(R.id.lv_data_view_items);
		assertEquals(2, lv2.getAdapter().getCount());
		assertEquals("M20", ((TextView)Row(lv2, 1).findViewById(R.id.text1)).getText().toString());
		assertEquals(View.VISIBLE, Row(lv2, 1).findViewById(R.id.btn15).getVisibility());
	}

	@Test
	public void aWrongAddressIsRefused() throws Exception
	{
		DataViewActivity oAct = OpenFromList(R.id.add_dvs, "Bad").get();
		ListView lv = (ListView)oAct.findViewById(R.id.lv_data_view_items);
		// Each refused address shows the invalid entry message and adds no row, then add_dv opens
		// a new entry dialog for the next try.
		for (String str : new String[] { "R99999", "Q0Z" })
		{
			Enter(str);
			// idleFor lets work delayed by up to 200 ms run before the message is read.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			assertEquals(oAct.getString(R.string.invalid_entry),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertEquals(0, lv.getAdapter().getCount());
			oAct.onOptionsItemSelected(new RoboMenuItem(R.id.add_dv));
		}
	}

	@Test
	public void aFailedWriteRaisesTheNotificationThatOpensWriteErrorActivity() throws Exception
	{
		DataViewActivity oAct = OpenFromList(R.id.add_dvs, "Fail").get();
		Enter("R2000");
		// The PLC is stopped after R2000 was added, so the write below gets no answer.
		m_oPlc.Stop();
		ContextMenu(oAct, 0, R.string.change_value);
		Enter("4D");
		NotificationManager nm = (NotificationManager)m_oContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the id R.layout.data_view, and its content intent must
		// open WriteErrorActivity.
		PLCLinkTest.WaitFor(() -> shadowOf(nm).getNotification(R.layout.data_view) != null);
		Notification n = shadowOf(nm).getNotification(R.layout.data_view);
		assertNotNull(n);
		Intent oIntent = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(WriteErrorActivity.class.getName(), oIntent.getComponent().getClassName());

		Robolectric.buildActivity(WriteErrorActivity.class, oIntent).setup();
		AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
		// The message names the address whose write failed.
		assertEquals("R2000 - Write Data Failed", shadowOf(oDlg).getMessage().toString());
		oDlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the dialog leaves no notification under that id.
		assertNull(shadowOf(nm).getNotification(R.layout.data_view));
	}
}
