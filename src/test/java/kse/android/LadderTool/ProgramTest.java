/*
 * Runs the main screen's program jobs against a StandInPlc loaded with stubs/program.txt: reading
 * the ladder, editing a contact through its dialog, writing back, switching RUN and PROGRAM,
 * opening .kpg files, and refusing a bad edit or a write with no PLC. setUp resets LadderData and
 * the static program length, builds LadderViewActivity, then records the loopback PLC with type 65
 * and loads its INI map, so each job opens the link itself when used. Read clears the length and
 * dialogs, picks the ReadData menu item and waits for either a program length or a message.
 * DoubleTap turns a row and column into ladder view pixels.
 */
package kse.android.LadderTool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StandInPlc;

/**
 * Jobs 3, 8, 9 and 10 from the main screen against the stand-in PLC holding stubs/program.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class ProgramTest
{
	/**
	 * Expected trimmed mnemonic lines of stubs/program.txt, END included: ten lines.
	 */
	static final List<String> PROGRAM = Arrays.asList("STR I0", "AND I1", "OUT Q0", "STR M0", "OR Q0", "ANDN I2", "OUT M1",
			"STR I3", "TMR T0 K100", "END");

	StandInPlc m_oPlc;
	LadderData m_pLadderData;
	LadderViewActivity m_oActivity;

	@Before
	public void setUp() throws Exception
	{
		m_oPlc = new StandInPlc(65);
		m_oPlc.LoadData("stubs/program.txt");
		PLCComm.m_iUDPPort = m_oPlc.StartUdp(0);
		m_pLadderData = LadderData.GetInstance();
		// LadderData and m_iProglength are static state that persists across tests, so both are
		// reset before the activity is built.
		m_pLadderData.DataReset(false);
		LadderViewActivity.m_iProglength = 0;
		// Message() reads the latest alert dialog, so dialogs from earlier tests must not count.
		ShadowAlertDialog.reset();
		m_oActivity = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// the last PLC chosen: the stand-in over Ethernet, a DL06; the link is opened on use
		m_pLadderData.m_strMACIPAddress = "127.0.0.1";
		m_pLadderData.m_bCommType = true;
		m_pLadderData.m_byPLCType = 65;
		// Loads the type-65 INI map as a connect would; address checks such as I0-I777 in
		// badEditLineIsRefusedAndTheProgramKept depend on it.
		m_pLadderData.ParseMap(m_pLadderData.ReadINI(m_oActivity, (byte)65));
	}

	@After
	public void tearDown()
	{
		PLCComm.GetCommInstance().CloseConnection();
		m_oPlc.Stop();
	}

	List<String> Lines()
	{
		// Entries are trimmed, so padding in vInstList does not affect comparisons.
		List<String> arrLines = new ArrayList<String>();
		for (String str : m_pLadderData.vInstList)
			arrLines.add(str.trim());
		return arrLines;
	}

	String Message()
	{
		AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
		// null means no alert dialog since the last reset.
		return oDlg == null ? null : String.valueOf(shadowOf(oDlg).getMessage());
	}

	void Read() throws Exception
	{
		LadderViewActivity.m_iProglength = 0;
		ShadowAlertDialog.reset();
		shadowOf(m_oActivity).clickMenuItem(R.id.ReadData);
		// Stops on either outcome, so a failed read shows up as a message instead of a 5 s wait.
		PLCLinkTest.WaitFor(() -> LadderViewActivity.m_iProglength != 0 || Message() != null);
	}

	/** Touches the cell at view column a_iCol of row a_iRow twice: selects it, then double taps. */
	void DoubleTap(int a_iRow, int a_iCol)
	{
		View oLadder = m_oActivity.findViewById(R.id.ladderview);
		// The +1 skips the view's first cell column; with 40-px cells, column 1 gives x = 2*40 +
		// 20 = 100, the centre of that cell.
		float fX = (a_iCol + 1) * LadderViewActivity.m_iCellWidth + LadderViewActivity.m_iCellWidth / 2f;
		float fY = a_iRow * LadderViewActivity.m_iCellHeight + LadderViewActivity.m_iCellHeight / 2f;
		long lNow = SystemClock.uptimeMillis();
		// All three events share one time and place: DOWN and UP select the cell, and the second
		// DOWN is taken as the double tap that opens the edit dialog.
		for (int iAction : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN })
			oLadder.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, iAction, fX, fY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void readShowsTheStandInsRungs() throws Exception
	{
		Read();
		assertEquals(PROGRAM, Lines());
		// 12 for ten lines: the program length is not the count of mnemonic lines.
		assertEquals(12, LadderViewActivity.m_iProglength);
		// three rungs and END: the second rung's OR Q0 takes a row of its own
		assertEquals(86, m_pLadderData.GET_GC(0, 2).m_shInstIdx);				// OUT Q0
		// GET_ROW_SIZE(1) - 1 is the last cell of row 1, the coil ending the second rung.
		assertEquals("OUT M1", m_pLadderData.GET_MNEMONIC(1, m_pLadderData.GET_ROW_SIZE(1) - 1).trim());
		assertEquals(0, LadderViewActivity.m_iStartRow);
		assertTrue(PLCComm.GetCommInstance().IsConnectedToDevice());
		StartApp.SaveScreen(m_oActivity.getWindow().getDecorView(), "program_read");
	}

	@Test
	public void editAContactWriteAndReadBack() throws Exception
	{
		Read();
		// Row 0, view column 1 is the second cell of the first rung, after STR I0.
		DoubleTap(0, 1);	// AND I1
		AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("AND", ((EditText)oDlg.findViewById(R.id.Instruction_Name)).getText().toString());
		assertEquals("I", ((EditText)oDlg.findViewById(R.id.operand_1)).getText().toString());
		EditText edtNum = (EditText)oDlg.findViewById(R.id.seq_no1);
		edtNum.setText("5");
		// a letter typed into the octal address is not taken, and the dialog stays
		edtNum.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_O));
		assertEquals("5", edtNum.getText().toString());
		assertTrue(oDlg.isShowing());
		oDlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("AND I5", m_pLadderData.vInstList.get(1).trim());

		ShadowAlertDialog.reset();
		// Writing while the StandInPlc runs first asks whether to switch from RUN; confirming
		// writes and leaves it in RUN.
		shadowOf(m_oActivity).clickMenuItem(R.id.WriteData);
		PLCLinkTest.WaitFor(() -> Message() != null);
		assertEquals(m_oActivity.getString(R.string.q_switch_run_to_keep), Message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PLCLinkTest.WaitFor(() -> m_oActivity.getString(R.string.write_successful).equals(Message()));
		assertEquals(m_oActivity.getString(R.string.write_successful), Message());
		assertEquals(StandInPlc.MODE_RUN, m_oPlc.m_byMode);

		// Clears the local program so the next read can only show what the StandInPlc holds.
		m_pLadderData.DataReset(true);
		Read();
		assertEquals("AND I5", Lines().get(1));
		assertEquals(12, LadderViewActivity.m_iProglength);
	}

	/** Object code of STR R1750 K2A / OUT Q0 / END ("R1750 >= K2A"), made by CompilerMnemonic with the DL06 INI. */
	static final byte[] COMPARE = { (byte)0x9F, 0x03, (byte)0xE8, 0x7C, 0x00, 0x2A, 0x27, (byte)0xE8, 0x00, (byte)0xFF, (byte)0x81, (byte)0xFF };

	@Test
	public void aCompareReadIsWrittenBackByteForByte() throws Exception
	{
		System.arraycopy(COMPARE, 0, m_oPlc.m_byProgram, 0, COMPARE.length);
		m_oPlc.m_iProgLen = COMPARE.length;
		// In PROGRAM mode the write skips the RUN question and goes straight to write_successful.
		m_oPlc.m_byMode = StandInPlc.MODE_PROGRAM;
		Read();
		assertEquals(Arrays.asList("STR R1750 K2A", "OUT Q0", "END"), Lines());
		// Wiping the StandInPlc's program makes the final comparison prove the write put every
		// byte back.
		Arrays.fill(m_oPlc.m_byProgram, (byte)0);
		ShadowAlertDialog.reset();
		shadowOf(m_oActivity).clickMenuItem(R.id.WriteData);
		PLCLinkTest.WaitFor(() -> Message() != null);
		assertEquals(m_oActivity.getString(R.string.write_successful), Message());
		assertArrayEquals(COMPARE, Arrays.copyOf(m_oPlc.m_byProgram, m_oPlc.m_iProgLen));
	}

	/**
	 * STR I0 / DOIO K1234 / STR I1 / ECWRNAM L19 / END. ECWRNAM's seven words hold one operand and
	 * no name marker.
	 */
	static final byte[] BOXES = { 0x01, (byte)0xE0, 0x00, 0x7F, (byte)0xC2, (byte)0xFF, 0x7C, 0x12, 0x34, 0x01, (byte)0xE0, 0x01,
			0x7F, 0x13, 0x00, 0x00, 0x00, 0x04, 0x00, 0x02, (byte)0xD5, 0x00, 0x00, 0x00, 0x00, 0x00, 0x14, 0x00, 0x00, 0x13,
			0x00, 0x00, 0x00, (byte)0xFF, (byte)0x81, (byte)0xFF };

	@Test
	public void boxOperandsAreReadShownAsTextAndEdited() throws Exception
	{
		System.arraycopy(BOXES, 0, m_oPlc.m_byProgram, 0, BOXES.length);
		// The program is replaced directly in the StandInPlc; the read only sees m_iProgLen bytes.
		m_oPlc.m_iProgLen = BOXES.length;
		Read();
		assertEquals(Arrays.asList("STR I0", "DOIO K1234", "STR I1", "ECWRNAM L19", "END"), Lines());

		m_oActivity.findViewById(R.id.btn_mnemonic).performClick();
		MnemonicActivity oMnemonic = Robolectric.buildActivity(MnemonicActivity.class, shadowOf(m_oActivity).getNextStartedActivity()).setup().get();
		assertTrue(oMnemonic.GetMnemonicText(), oMnemonic.GetMnemonicText().contains("ECWRNAM"));

		// L is a decimal number, so 8 and 9 are taken
		int iRow = 0;
		while (m_pLadderData.GET_GC(iRow, 1).m_shListIdx != 3)
			iRow++;
		DoubleTap(iRow, 1);
		EditText edtNum = (EditText)ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seq_no1);
		assertEquals("19", edtNum.getText().toString());
		// Cursor after "19", so the typed 8 appends and gives "198".
		edtNum.setSelection(2);
		edtNum.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8));
		assertEquals("198", edtNum.getText().toString());
	}

	@Test
	public void modeButtonSwitchesRunProgramRun() throws Exception
	{
		Button btnMode = (Button)m_oActivity.findViewById(R.id.mode_btn);
		btnMode.performClick();
		// Each click is awaited until both the StandInPlc's mode and the button text have changed.
		PLCLinkTest.WaitFor(() -> m_oPlc.m_byMode == StandInPlc.MODE_PROGRAM && btnMode.getText().equals("PROGRAM"));
		assertEquals("PROGRAM", btnMode.getText().toString());
		btnMode.performClick();
		PLCLinkTest.WaitFor(() -> m_oPlc.m_byMode == StandInPlc.MODE_RUN && btnMode.getText().equals("RUN"));
		assertEquals(StandInPlc.MODE_RUN, m_oPlc.m_byMode);
		assertEquals("RUN", btnMode.getText().toString());
	}

	/** Object code of STR I4 / OUT Q1 / STRN I5 / OUT Q2 / END, made by FwdCompiler with the DL06 INI. */
	static final byte[] TWO_RUNGS = { (byte)0x81, (byte)0xE0, 0x04, (byte)0xA7, (byte)0xE8, 0x01, 0x02, (byte)0xE0, 0x05,
			(byte)0xA7, (byte)0xE8, 0x02, (byte)0xFF, (byte)0x81, (byte)0xFF };

	@Test
	public void openAKpgFileOfTwoRungsAndABrokenOne() throws Exception
	{
		// 15 bytes / 3 = 5, matching the five instructions and the expected program length of 5.
		byte[] byKpg = CompilerJobsTest.Kpg(TWO_RUNGS, TWO_RUNGS.length / 3);
		File oDir = new File(LadderData.EXTERNAL_STORAGE_PATH);
		// true only when this test made the directory, so the finally block removes only what it
		// created.
		boolean bMadeDir = !oDir.exists() && oDir.mkdirs();
		File oGood = new File(oDir, "two_rungs.kpg");
		File oBroken = new File(oDir, "two_rungs_broken.kpg");
		try
		{
			CompilerJobsTest.Write(oGood, byKpg);
			// The broken file is the good one minus its last byte.
			CompilerJobsTest.Write(oBroken, Arrays.copyOf(byKpg, byKpg.length - 1));

			shadowOf(m_oActivity).clickMenuItem(R.id.file_open);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);	// two_rungs.kpg
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(Arrays.asList("STR I4", "OUT Q1", "STRN I5", "OUT Q2", "END"), Lines());
			// The type comes from the file, replacing the 65 set in setUp.
			assertEquals(87, m_pLadderData.m_byPLCType);
			assertEquals(5, LadderViewActivity.m_iProglength);
			assertEquals("OUT Q2", m_pLadderData.GET_MNEMONIC(1, m_pLadderData.GET_ROW_SIZE(1) - 1).trim());

			ShadowAlertDialog.reset();
			shadowOf(m_oActivity).clickMenuItem(R.id.file_open);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);	// two_rungs_broken.kpg
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(m_oActivity.getString(R.string.unable_to_open_file), Message());
		}
		finally
		{
			oGood.delete();
			oBroken.delete();
			if (bMadeDir)
			{
				oDir.delete();
				oDir.getParentFile().delete();
			}
		}
	}

	@Test
	public void badEditLineIsRefusedAndTheProgramKept() throws Exception
	{
		Read();
		// Copied so the refused edit can be shown to leave the object code unchanged.
		byte[] byCode = m_pLadderData.pObjCode.clone();
		DoubleTap(0, 1);
		AlertDialog oDlg = ShadowAlertDialog.getLatestAlertDialog();
		EditText edtNum = (EditText)oDlg.findViewById(R.id.seq_no1);
		// an address too long for an int is not taken
		edtNum.setText("77777777777");
		// The rejected text leaves the field as it was, "1" from AND I1.
		assertEquals("1", edtNum.getText().toString());
		edtNum.setText("1000");	// I0-I777 on a DL06
		oDlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Refused on OK: an error message, and both the lines and the object code stay as read.
		assertEquals(m_oActivity.getString(R.string.data_edit_error), Message());
		assertEquals(PROGRAM, Lines());
		assertArrayEquals(byCode, m_pLadderData.pObjCode);
	}

	@Test
	public void writeWithTheStandInStoppedIsSaid() throws Exception
	{
		Read();
		// Stopped after the read, so the write itself meets no PLC; it reports unable_to_write and
		// keeps the object code.
		m_oPlc.Stop();
		ShadowAlertDialog.reset();
		shadowOf(m_oActivity).clickMenuItem(R.id.WriteData);
		PLCLinkTest.WaitFor(() -> Message() != null);
		assertEquals(m_oActivity.getString(R.string.unable_to_write), Message());
		assertNotNull(m_pLadderData.pObjCode);
	}
}
