/*
 * Checks that the preference screen and the colour settings write into the LadderData singleton
 * and still hold after SaveOrRetriveData(false, ...) reloads from shared preferences. Tests open
 * LadderToolPrefActivity directly or from the main menu and drive it like a user: ClickPreference
 * taps a preference's row in the list, ChooseListEntry taps an entry in the dialog that opens.
 * setUp loads the saved settings first. tearDown restores naming, value format and rung numbering,
 * which the singleton would otherwise carry into later tests.
 */
package kse.android.LadderTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.SeekBar;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen and the colour settings, started as the main menu starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest
{
	private Context m_oCtx;
	private LadderData m_pLadderData;

	@Before
	public void setUp()
	{
		// as the main screen does at start
		m_oCtx = RuntimeEnvironment.getApplication();
		m_pLadderData = LadderData.GetInstance();
		m_pLadderData.SaveOrRetriveData(false, m_oCtx);
	}

	@After
	public void tearDown()
	{
		// LadderData outlives the test: later tests start from the default naming and format
		m_pLadderData.byMemoryType = 0;
		m_pLadderData.byValueFormat = 16;
		m_pLadderData.bRungOrAddressNo = true;
	}

	@Test
	@Config(qualifiers = "w360dp-h1000dp")
	public void valueFormatDecimalReachesLadderData() throws Exception
	{
		LadderViewActivity main = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.settings);
		// Built from the intent the main menu started, so the screen is reached the way a user
		// reaches it.
		LadderToolPrefActivity act = Robolectric.buildActivity(LadderToolPrefActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		StartApp.SaveScreen(act.getWindow().getDecorView(), "settings");

		ChooseListEntry(act, m_oCtx.getString(R.string.value_display_format), 1);	// Octal, Decimal, Hex/BCD

		// Entry 1 is Decimal, kept as 10, and it survives the reload below.
		assertEquals(10, m_pLadderData.byValueFormat);
		assertEquals("Decimal", act.findPreference(m_oCtx.getString(R.string.value_display_format)).getSummary().toString());
		m_pLadderData.SaveOrRetriveData(false, m_oCtx);
		assertEquals(10, m_pLadderData.byValueFormat);
	}

	@Test
	public void addressNumbersInsteadOfRungNumbers()
	{
		LadderToolPrefActivity act = Robolectric.buildActivity(LadderToolPrefActivity.class).setup().get();

		ChooseListEntry(act, m_oCtx.getString(R.string.rung_or_mnemonic), 1);	// Rung, Address

		// Entry 1 is Address, which turns the flag false; it survives a reload.
		assertFalse(m_pLadderData.bRungOrAddressNo);
		m_pLadderData.SaveOrRetriveData(false, m_oCtx);
		assertFalse(m_pLadderData.bRungOrAddressNo);
	}

	@Test
	public void adcNamingSurvivesReload()
	{
		LadderToolPrefActivity act = Robolectric.buildActivity(LadderToolPrefActivity.class).setup().get();

		ChooseListEntry(act, m_oCtx.getString(R.string.memory_type), 1);	// Koyo, ADC

		// Entry 1 is ADC, kept as byMemoryType 1.
		assertEquals(1, m_pLadderData.byMemoryType);
		// the colour list and the other screens reload the settings when they start
		m_pLadderData.SaveOrRetriveData(false, m_oCtx);
		assertEquals(1, m_pLadderData.byMemoryType);
	}

	@Test
	public void timeoutFieldTakesDigitsOnly()
	{
		LadderToolPrefActivity act = Robolectric.buildActivity(LadderToolPrefActivity.class).setup().get();
		EditTextPreference pref = (EditTextPreference) act.findPreference("pref_read_timeout_ecom");

		ClickPreference(act, pref);
		EditText edt = pref.getEditText();
		// The field opens showing 200.
		assertEquals("200", edt.getText().toString());
		// Three deletes empty "200"; X, minus and A are dropped and only 4 and 5 are kept, giving
		// "45".
		for (int iKey : new int[] { KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL,
				KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_5 })
		{
			edt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, iKey));
			edt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, iKey));
		}
		assertEquals("45", edt.getText().toString());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(45, m_pLadderData.m_iReadTimeout_ECOM);
		assertEquals("45 ms", pref.getSummary().toString());
	}

	@Test
	public void newLineColourIsSavedAndTheLadderDrawsItsRailInIt() throws Exception
	{
		// LadderScreenTest provides the main screen and ladder view whose drawing is checked at
		// the end.
		LadderScreenTest oScreen = new LadderScreenTest();
		oScreen.Start();
		shadowOf(oScreen.m_oActivity).clickMenuItem(R.id.settings);
		LadderToolPrefActivity pref = Robolectric.buildActivity(LadderToolPrefActivity.class, shadowOf(oScreen.m_oActivity).getNextStartedActivity()).setup().get();
		ClickPreference(pref, pref.findPreference("colorsetting"));
		Intent listIntent = shadowOf(pref).getNextStartedActivity();
		assertEquals(SettingListActivity.class.getName(), listIntent.getComponent().getClassName());

		ActivityController<SettingListActivity> listCtl = Robolectric.buildActivity(SettingListActivity.class, listIntent).setup();
		SettingListActivity list = listCtl.get();
		list.getListView().performItemClick(null, 2, 2);	// Ladder view: Line colour
		Intent pickIntent = shadowOf(list).getNextStartedActivityForResult().intent;
		// The picker starts from the current line colour, black.
		assertEquals(Color.BLACK, pickIntent.getIntExtra("Color", 0));
		assertEquals(m_oCtx.getString(R.string.line_color), pickIntent.getStringExtra("Title"));

		// the list is recreated (turned screen) while the picker is up
		listCtl.recreate();

		ColorSettingsActivity pick = Robolectric.buildActivity(ColorSettingsActivity.class, pickIntent).setup().get();
		((SeekBar) pick.findViewById(R.id.seekBar_red)).setProgress(0x20);
		((SeekBar) pick.findViewById(R.id.seekBar_green)).setProgress(0x80);
		((SeekBar) pick.findViewById(R.id.seekBar_blue)).setProgress(0x40);
		shadowOf(Looper.getMainLooper()).idle();
		StartApp.SaveScreen(pick.getWindow().getDecorView(), "colorsetting");
		pick.findViewById(R.id.btn_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());

		// After recreate, listCtl.get() is the new list, so the picked colour must reach the
		// recreated screen.
		listCtl.get().onActivityResult(SettingListActivity.REQ_COLOR, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

		// Color.rgb(0x20, 0x80, 0x40) is opaque 0xFF208040.
		int iColor = Color.rgb(0x20, 0x80, 0x40);
		// Index 1 holds the line colour, also saved under LADDER_LINECOLOR.
		assertEquals(iColor, m_pLadderData.arrColors[1]);
		assertEquals(iColor, m_oCtx.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getInt("LADDER_LINECOLOR", 0));
		// back on the main screen, the left rail of the first rung is drawn in it
		Bitmap oScreenShot = StartApp.SaveScreen(oScreen.m_oView, "line_colour");
		int[] iaAt = new int[2];
		oScreen.m_oView.getLocationInWindow(iaAt);
		// Samples one cell width right of the view's left edge and a quarter cell down; with 40x60
		// cells at (0,100) that is pixel (40,115), on the rail.
		assertEquals(iColor, oScreenShot.getPixel(iaAt[0] + LadderViewActivity.m_iCellWidth, iaAt[1] + LadderViewActivity.m_iCellHeight / 4));
	}

	/** Taps the preference's row in the settings list, as a user does. */
	static void ClickPreference(LadderToolPrefActivity a_act, Preference a_pref)
	{
		ListAdapter adapter = a_act.getListView().getAdapter();
		for (int iPos = 0; iPos < adapter.getCount(); iPos++)
		{
			// Identity test, since the adapter's items are the Preference objects; no matching row
			// throws AssertionError.
			if (adapter.getItem(iPos) == a_pref)
			{
				a_act.getListView().performItemClick(null, iPos, iPos);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row for " + a_pref.getKey());
	}

	/** Opens a list preference and taps entry a_iEntry of its dialog. */
	static void ChooseListEntry(LadderToolPrefActivity a_act, String a_strKey, int a_iEntry)
	{
		ClickPreference(a_act, a_act.findPreference(a_strKey));
		// Assumes the list preference's dialog is the most recent dialog.
		AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
		dlg.getListView().performItemClick(null, a_iEntry, a_iEntry);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
