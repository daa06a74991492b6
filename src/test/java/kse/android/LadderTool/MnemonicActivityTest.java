/*
 * Each test starts from a program the forward compiler builds from PROGRAM with the model-65 INI
 * map, which LadderData.CompileProgram then reads back into the listing. MnemonicActivity is
 * opened from the main screen's mnemonic button. The tests check the listing and its addresses,
 * row selection by tap and by operand search, and the editor dialog converting edited text. Tests
 * share the LadderData singleton and the static MnemonicActivity.m_shSelectedRow, so LoadProgram
 * rebuilds the data before every test.
 */
package kse.android.LadderTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The mnemonic screen and its editor, on a program built by the project's own forward compiler
 * from mnemonic lines and read back through LadderData.CompileProgram.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MnemonicActivityTest
{
	/**
	 * Line indices the tests rely on: 1 is AND I1, 2 is OUT Q0 and 5 is OUT Q1; Q7 appears
	 * nowhere.
	 */
	static final String[] PROGRAM = {"STR I0", "AND I1", "OUT Q0", "STRN M3", "OR I2", "OUT Q1", "END"};

	LadderData m_oLadData;

	@Before
	public void LoadProgram()
	{
		m_oLadData = LadderData.GetInstance();
		// The map is parsed before compiling so the compiler has the INI's instruction and memory
		// tables.
		m_oLadData.DataReset(false);
		assertTrue(m_oLadData.ParseMap(m_oLadData.ReadINI(RuntimeEnvironment.getApplication(), (byte)65)));
		for(int i = 0; i < PROGRAM.length; i++)
			m_oLadData.vInstList.SetNew(i, PROGRAM[i]);
		// iLen[0] comes back as the code length that CompileProgram is given below.
		int[] iLen = {0};
		assertEquals(0, new FwdCompiler(m_oLadData).ByteCodeBuilder(iLen, new int[1]));
		// The compiled bytes are taken before DataReset(true), and the listing is then rebuilt
		// from those bytes alone.
		byte[] byCode = m_oLadData.pObjCode;
		m_oLadData.DataReset(true);
		assertEquals(0, m_oLadData.CompileProgram(byCode, iLen[0]));
	}

	MnemonicActivity Start()
	{
		LadderViewActivity oMain = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		oMain.findViewById(R.id.btn_mnemonic).performClick();
		MnemonicActivity oAct = Robolectric.buildActivity(MnemonicActivity.class, shadowOf(oMain).getNextStartedActivity()).setup().get();
		// Posted work runs before the tests read view sizes or selection state.
		ShadowLooper.idleMainLooper();
		return oAct;
	}

	@Test
	public void ListsProgramLinesWithAddresses() throws Exception
	{
		MnemonicActivity oAct = Start();
		MnemonicView oView = (MnemonicView)oAct.findViewById(R.id.mnemonicview);
		assertEquals(PROGRAM.length, m_oLadData.GET_MNEMO_SIZE());
		assertEquals("OUT Q0", m_oLadData.GET_MNEMO_LST(2).trim());
		assertEquals(2, m_oLadData.vAddNum.GetNew(2).intValue());
		assertTrue(oView.getHeight() > 0);
		StartApp.SaveScreen(oView, "mnemonic_list");
		// The ladder button finishes this screen, returning to the main one.
		oAct.findViewById(R.id.btn_ladder_TB).performClick();
		assertTrue(oAct.isFinishing());
	}

	@Test
	public void TapSelectsRow()
	{
		MnemonicActivity oAct = Start();
		MnemonicView oView = (MnemonicView)oAct.findViewById(R.id.mnemonicview);
		int iLine = oView.GetLineHeight();
		long t = SystemClock.uptimeMillis();
		// With a 40-pixel line this is 120 + 20 + 20 = 160; for an odd height the two halves lose
		// one pixel between them. Either point must select row 3.
		float y = 3 * iLine + iLine / 2 + iLine / 2;
		oView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		oView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y, 0));
		// The selection is a static, so it would also be seen by any later test in the same run.
		assertEquals(3, MnemonicActivity.m_shSelectedRow);
	}

	@Test
	public void SearchFindsOperand()
	{
		MnemonicActivity oAct = Start();
		oAct.findViewById(R.id.search_btn).performClick();
		assertEquals(View.VISIBLE, oAct.findViewById(R.id.search_bar).getVisibility());
		((EditText)oAct.findViewById(R.id.edit_text_SB)).setText("q1");
		oAct.findViewById(R.id.btn_search_SB).performClick();
		assertEquals(5, MnemonicActivity.m_shSelectedRow);
		// an operand the program lacks is said
		((EditText)oAct.findViewById(R.id.edit_text_SB)).setText("q7");
		// A miss leaves the selection at 5 and only shows the none_found toast.
		oAct.findViewById(R.id.btn_search_SB).performClick();
		assertEquals(5, MnemonicActivity.m_shSelectedRow);
		assertEquals(oAct.getString(R.string.none_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void EditorChangesOperandAndConverts() throws Exception
	{
		MnemonicActivity oAct = Start();
		// The convert button opens the editor dialog holding the whole program as text, one line
		// per row.
		oAct.findViewById(R.id.mnemo_edt_convert).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog oDlg = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		EditText oEdt = (EditText)oDlg.findViewById(R.id.editorview);
		String strText = oEdt.getText().toString();
		assertTrue(strText, strText.contains("OUT Q0\n"));
		StartApp.SaveScreen(oEdt, "mnemonic_editor");
		oEdt.setText(strText.replace("OUT Q0", "OUT Q7"));
		oDlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(!oDlg.isShowing());
		assertEquals("OUT Q7", m_oLadData.GET_MNEMO_LST(2).trim());
		assertEquals(PROGRAM.length, m_oLadData.GET_MNEMO_SIZE());
		assertTrue(m_oLadData.GET_MAX_GD_ROWS() > 0);
	}

	@Test
	public void WrongInstructionListedAsError() throws Exception
	{
		MnemonicActivity oAct = Start();
		oAct.findViewById(R.id.mnemo_edt_convert).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog oDlg = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		EditText oEdt = (EditText)oDlg.findViewById(R.id.editorview);
		// ANX is not in the instruction table. The error dialog names the line by its 1-based
		// number, "2: ANX I1", the editor stays open and LadderData keeps AND I1.
		oEdt.setText(oEdt.getText().toString().replace("AND I1", "ANX I1"));
		oDlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog oErr = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		String strMsg = ((TextView)oErr.findViewById(android.R.id.message)).getText().toString();
		assertTrue(strMsg, strMsg.contains("2: ANX I1"));
		assertTrue(oDlg.isShowing());
		assertEquals("AND I1", m_oLadData.GET_MNEMO_LST(1).trim());
		StartApp.SaveScreen(oErr.findViewById(android.R.id.message), "mnemonic_error");
	}
}
