/*
 * The ladder screen's monitor mode and ChangeValue are checked against a StandInPlc answering UDP
 * on 127.0.0.1. setUp presets PLC words, gives PLCComm the PLC's port and the app settings,
 * compiles PROGRAM into LadderData and starts LadderViewActivity. Tests turn monitoring on and
 * wait with WaitFor, which idles the main looper while polling runs. Values are read through
 * GetValueForOperand, and ChangeValue is opened by a double tap whose started intent is captured.
 * tearDown stops the activity, resets the statics, closes the PLCComm connection, stops the PLC
 * and resets LadderData.
 */
package kse.android.LadderTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StandInPlc;

/**
 * Monitoring the ladder and changing a value from it, from the main screen with the
 * stand-in PLC answering on loopback. The program (contact I0, coil Q0; R2000 compared with 1234,
 * coil Q1) is built by the project's FwdCompiler and put in LadderData.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class MonitorTest
{
	/**
	 * In DoubleTap, row 0 is the I0 rung and row 1 is the R2000 compare rung.
	 */
	static final List<String> PROGRAM = Arrays.asList("STR I0", "OUT Q0", "STRE R2000 K1234", "OUT Q1", "END");
	static final int R2000 = 02000;		// word address of R2000 (octal 2000)
	static final int I0 = 0x4100;		// word of I0-I17

	/**
	 * Replaced by a subclass in oneRefusedRangeLeavesTheOthersShown, so tearDown stops whichever
	 * instance is current.
	 */
	StandInPlc m_oPlc;
	ActivityController<LadderViewActivity> m_oController;
	LadderViewActivity m_oActivity;

	@Before
	public void setUp() throws Exception
	{
		m_oPlc = new StandInPlc(65);		// DL06
		m_oPlc.m_shWords[R2000] = 77;
		// The port StartUdp returns goes to PLCComm, which the app's link uses.
		PLCComm.m_iUDPPort = m_oPlc.StartUdp(0);
		Context oCtx = RuntimeEnvironment.getApplication();
		// commit() stores the settings synchronously, before the activity that reads them is
		// built.
		oCtx.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("MACOrIPAddress", "127.0.0.1")
				.putBoolean("CommType", true).putInt("PLCType", 65).commit();
		PreferenceManager.getDefaultSharedPreferences(oCtx).edit().putString("value_display_format", "10").commit();
		// These statics outlive a test, so each test begins with monitoring off and the view at
		// the top row.
		LadderViewActivity.m_bMonitor = false;
		LadderViewActivity.m_iStartRow = 0;

		LadderData pLadData = LadderData.GetInstance();
		pLadData.DataReset(false);
		assertTrue(pLadData.ParseMap(pLadData.ReadINI(oCtx, (byte)65)));
		// The list is cleared so only PROGRAM is compiled, and cleared again afterwards so
		// CompileProgram rebuilds it from the bytes alone.
		pLadData.vInstList.clear();
		pLadData.vInstList.addAll(PROGRAM);
		// iLen starts at the line count, and its value afterwards is the code length passed to
		// CompileProgram.
		int[] iLen = { PROGRAM.size() };
		assertEquals(0, new FwdCompiler(pLadData).ByteCodeBuilder(iLen, new int[1]));
		byte[] byCode = pLadData.pObjCode;
		pLadData.vInstList.clear();
		assertEquals(0, pLadData.CompileProgram(byCode, iLen[0]));

		m_oController = Robolectric.buildActivity(LadderViewActivity.class).setup();
		m_oActivity = m_oController.get();
		// Runs the work onCreate and onResume posted, so the view is laid out before a test taps
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown()
	{
		m_oController.pause().stop();
		LadderViewActivity.m_bMonitor = false;
		LadderViewActivity.m_shLastX = LadderViewActivity.m_shLastY = -1;
		LadderViewActivity.m_shSelectedRow = 0;
		PLCComm.GetCommInstance().CloseConnection();
		m_oPlc.Stop();
		// the next test class finds LadderData as a new start leaves it (CompileProgram adds rows)
		LadderData.GetInstance().DataReset(false);
	}

	/**
	 * WaitFor polls a_oCond every 10 ms, idling the main looper each time, until the condition
	 * holds or a_iMillis pass. A timeout is silent and the caller's assertion fails instead. The
	 * last idle applies anything posted after the final check.
	 */
	static void WaitFor(BooleanSupplier a_oCond, int a_iMillis) throws InterruptedException
	{
		long lEnd = System.currentTimeMillis() + a_iMillis;
		while (!a_oCond.getAsBoolean() && System.currentTimeMillis() < lEnd)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	int Value(String a_strOperand)
	{
		// -1 comes back only if GetValueForOperand writes nothing.
		int[] iValue = { -1 };
		m_oActivity.GetValueForOperand(a_strOperand, iValue);
		return iValue[0];
	}

	/** Two taps on the cell at grid column a_iCol, row a_iRow (column 0 is drawn right of the label column). */
	void DoubleTap(int a_iCol, int a_iRow)
	{
		View oLadder = m_oActivity.findViewById(R.id.ladderview);
		// With 48-pixel cells, cell (0, 1) is hit at x = 1.5 × 48 = 72 and y = 1.5 × 48 = 72.
		float fX = (a_iCol + 1.5f) * LadderViewActivity.m_iCellWidth;
		float fY = (a_iRow + 0.5f) * LadderViewActivity.m_iCellHeight;
		long lTime = SystemClock.uptimeMillis();
		// All four events share one time stamp, so the two taps fall as close together as
		// possible.
		for (int iAction : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			oLadder.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime, iAction, fX, fY, 0));
	}

	/** Leaves the main screen for the ChangeValue it started, as Android does. */
	ActivityController<ChangeValue> OpenChangeValue()
	{
		// The intent is taken from the shadow's queue; null means the double tap started nothing.
		Intent oIntent = shadowOf(m_oActivity).getNextStartedActivity();
		assertNotNull(oIntent);
		assertEquals(ChangeValue.class.getName(), oIntent.getComponent().getClassName());
		assertTrue(oIntent.hasExtra("GridCell") && oIntent.hasExtra("Co-orX") && oIntent.hasExtra("Co-orY"));
		// The main screen is paused before ChangeValue is built, in the order Android uses when a
		// new activity starts.
		m_oController.pause();
		return Robolectric.buildActivity(ChangeValue.class, oIntent).setup();
	}

	@Test
	public void monitoringShowsLiveValuesAndFollowsChanges() throws Exception
	{
		// The monitor button toggles the static m_bMonitor.
		m_oActivity.findViewById(R.id.monitor_btn).performClick();
		assertTrue(LadderViewActivity.m_bMonitor);
		WaitFor(() -> Value("R2000") == 77, 3000);
		assertEquals(77, Value("R2000"));
		assertEquals(0, Value("I0"));

		// Setting word I0 to 1 turns on I0, the word's bit 0, while I1 stays off.
		m_oPlc.m_shWords[I0] = 1;
		m_oPlc.m_shWords[R2000] = 1234;
		WaitFor(() -> Value("I0") == 1 && Value("R2000") == 1234, 3000);
		assertEquals(1, Value("I0"));
		assertEquals(0, Value("I1"));
		assertEquals(1234, Value("R2000"));
		// The constant K1234 is not read from the PLC and reads as 0, as does an empty operand.
		assertEquals(0, Value("K1234"));
		assertEquals(0, Value(""));
		StartApp.SaveScreen(m_oActivity.getWindow().getDecorView(), "monitor");

		// leaving the screen stops the polling; turning monitoring off drops the values
		m_oController.pause();
		// The PLC value changes while the screen is paused, and the 200 ms sleep would let a
		// running poll pick it up. The value still reads 0.
		m_oPlc.m_shWords[R2000] = 5;
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Value("R2000"));
		// Resuming starts polling again, so the new value 5 arrives.
		m_oController.resume();
		WaitFor(() -> Value("R2000") == 5, 3000);
		assertEquals(5, Value("R2000"));
		m_oActivity.findViewById(R.id.monitor_btn).performClick();
		assertFalse(LadderViewActivity.m_bMonitor);
		assertEquals(0, Value("R2000"));
	}

	@Test
	public void changeValueWritesWordAndBitAndRefusesOutOfRange() throws Exception
	{
		m_oActivity.findViewById(R.id.monitor_btn).performClick();
		WaitFor(() -> Value("R2000") == 77, 3000);

		// the compare contact on R2000 (rung 2, first cell)
		DoubleTap(0, 1);
		ActivityController<ChangeValue> oChange = OpenChangeValue();
		ChangeValue oCV = oChange.get();
		assertEquals("R2000", ((TextView)oCV.findViewById(R.id.chg_val_address1)).getText().toString().trim());
		WaitFor(() -> "77".equals(((EditText)oCV.findViewById(R.id.current_val_disp)).getText().toString()), 3000);
		assertEquals("77", ((EditText)oCV.findViewById(R.id.current_val_disp)).getText().toString());

		EditText oNew = (EditText)oCV.findViewById(R.id.new_val_disp);
		// 70000 does not fit in a 16-bit word, so nothing is written and the error_1032 dialog is
		// shown.
		oNew.setText("70000");
		oCV.findViewById(R.id.btn_write).performClick();
		AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(oDlg);
		assertEquals(oCV.getString(R.string.error_1032), shadowOf(oDlg).getMessage().toString());
		assertEquals(oCV.getString(R.string.change_val_error), shadowOf(oDlg).getTitle().toString());
		oDlg.dismiss();

		oNew.setText("1234");
		oCV.findViewById(R.id.btn_write).performClick();
		WaitFor(() -> m_oPlc.m_shWords[R2000] == 1234, 3000);
		assertEquals(1234, m_oPlc.m_shWords[R2000]);
		// ChangeValue is closed fully before the main screen resumes for the bit case.
		oChange.pause().stop().destroy();
		m_oController.resume();

		// the contact I0 (rung 1, first cell): a bit turned on
		DoubleTap(0, 0);
		oChange = OpenChangeValue();
		ChangeValue oCVBit = oChange.get();
		assertEquals("I0", ((TextView)oCVBit.findViewById(R.id.chg_val_address1)).getText().toString().trim());
		// chg_val_on is visible for a bit operand; turning it on and writing sets bit 0 of word
		// I0.
		assertEquals(View.VISIBLE, oCVBit.findViewById(R.id.chg_val_on).getVisibility());
		oCVBit.findViewById(R.id.chg_val_on).performClick();
		oCVBit.findViewById(R.id.btn_write).performClick();
		WaitFor(() -> (m_oPlc.m_shWords[I0] & 1) == 1, 3000);
		assertEquals(1, m_oPlc.m_shWords[I0] & 1);
		// as Android orders it: the main screen resumes before ChangeValue goes (closing the link)
		oChange.pause();
		m_oController.resume();
		oChange.stop().destroy();
		// This wait allows 9 s, longer than the 3 s used for the first reads.
		WaitFor(() -> Value("I0") == 1, 9000);
		assertEquals(1, Value("I0"));
	}

	@Test
	public void standInStoppedWhileMonitoringGivesCommunicationError() throws Exception
	{
		m_oActivity.findViewById(R.id.monitor_btn).performClick();
		WaitFor(() -> Value("R2000") == 77, 3000);
		// Stopping the PLC mid-poll must end in the communication_error toast within 9 s.
		m_oPlc.Stop();
		WaitFor(() -> ShadowToast.getLatestToast() != null, 9000);
		assertEquals(m_oActivity.getString(R.string.communication_error), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * R2000 and I0 are read in two ranges. The PLC refusing the first range must not stop I0 from
	 * being shown.
	 */
	@Test
	public void oneRefusedRangeLeavesTheOthersShown() throws Exception
	{
		// The first activity, link and PLC are all shut before the PLC is replaced, so the new
		// activity connects only to the subclass.
		m_oController.pause().stop();
		PLCComm.GetCommInstance().CloseConnection();
		m_oPlc.Stop();
		m_oPlc = new StandInPlc(65)
		{
			@Override
			public synchronized byte[] Answer(byte[] a_byFrame, int a_iLen)
			{
				byte[] byReply = super.Answer(a_byFrame, a_iLen);
				// The address is little-endian in bytes 4 and 5. R2000 is octal 2000 = 1024 =
				// 0x0400, giving byte 4 = 0x00 and byte 5 = 0x04. Only frames whose first byte is
				// 1 are refused.
				if (a_byFrame[0] == 1 && (a_byFrame[4] & 0xFF | (a_byFrame[5] & 0xFF) << 8) == R2000)
					return new byte[] { byReply[0], 2, 0, 0 };	// STATUS_BAD_ADDRESS
				return byReply;
			}
		};
		// I0 is preset before start, so its first read already shows 1.
		m_oPlc.m_shWords[I0] = 1;
		PLCComm.m_iUDPPort = m_oPlc.StartUdp(0);
		m_oController = Robolectric.buildActivity(LadderViewActivity.class).setup();
		m_oActivity = m_oController.get();

		m_oActivity.findViewById(R.id.monitor_btn).performClick();
		WaitFor(() -> Value("I0") == 1, 3000);
		assertEquals(1, Value("I0"));
		// The refused range reads 0 while I0, from the other range, shows 1.
		assertEquals(0, Value("R2000"));
	}
}
