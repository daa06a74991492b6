package kse.android.LadderTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.ZoomControls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4 and 5 on the main screen, with a program built by the project's own compilers: mnemonic
 * lines -> FwdCompiler.ByteCodeBuilder -> LadderData.CompileProgram.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class LadderScreenTest
{
	/** Instruction table for STR (19), AND (1), OUT (86), END (59) on I and Q memory, octal 0-777. */
	static final String INI = "[INST_TABLE]\n19, {0, 1}\n1, {0, 1}\n86, {1}\n59\n[MEM_INFO]\n0, {19, 1, 0, 777}\n1, {20, 1, 0, 777}\n[MEMORY_MAP]\n";

	LadderViewActivity m_oActivity;
	LadderView m_oView;

	/** 20 rungs of STR I<n> / OUT Q<n> (octal n), rung 3 (row 2) twelve contacts wide. */
	void Start()
	{
		// the statics outlive an activity as they would a process: a new start begins from theirs
		LadderViewActivity.m_iCellWidth = LadderViewActivity.m_iCellHeight = 48;
		LadderViewActivity.m_iStartRow = 0;
		LadderViewActivity.m_shLastX = LadderViewActivity.m_shLastY = -1;
		LadderViewActivity.m_bOutputCell = LadderViewActivity.m_bSelOnVirtualCell = false;
		LadderData oLd = LadderData.GetInstance();
		oLd.DataReset(true);
		assertTrue(oLd.ParseMap(INI));
		for (int iRung = 0; iRung < 20; iRung++)
		{
			oLd.vInstList.add("STR I" + Integer.toOctalString(iRung));
			if (iRung == 2)
				for (int iAnd = 1; iAnd < 12; iAnd++)
					oLd.vInstList.add("AND I" + Integer.toOctalString(0100 + iAnd));
			oLd.vInstList.add("OUT Q" + Integer.toOctalString(iRung));
		}
		int[] iaLen = { 100 };
		int[] iaErr = { 0 };
		assertEquals(0, new FwdCompiler(oLd).ByteCodeBuilder(iaLen, iaErr));
		assertEquals(0, oLd.CompileProgram(oLd.pObjCode, iaLen[0]));
		LadderViewActivity.m_iProglength = iaLen[0];

		m_oActivity = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		Idle();
		m_oView = (LadderView) m_oActivity.findViewById(R.id.ladderview);
	}

	static void Idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	@Test
	public void programShowsAsRungs() throws Exception
	{
		Start();
		assertTrue(LadderData.GetInstance().GET_MAX_GD_ROWS() >= 20);
		StartApp.SaveScreen(m_oActivity.getWindow().getDecorView(), "rungs");
		Bitmap oBitmap = Bitmap.createBitmap(m_oView.getWidth(), 200, Bitmap.Config.ARGB_8888);
		m_oView.draw(new Canvas(oBitmap));
		// the rung's left rail (x = cell width) is drawn in the line colour
		assertEquals(LadderData.GetInstance().arrColors[1], oBitmap.getPixel(LadderViewActivity.m_iCellWidth, 24));
	}

	void Touch(float a_fX, float a_fY)
	{
		long lNow = SystemClock.uptimeMillis();
		m_oView.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, MotionEvent.ACTION_DOWN, a_fX, a_fY, 0));
		m_oView.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow + 10, MotionEvent.ACTION_UP, a_fX, a_fY, 0));
		Idle();
	}

	@Test
	public void zoomScrollTouchAndArrowsMoveTheView()
	{
		Start();
		int iCell = LadderViewActivity.m_iCellWidth;
		short shMaxCols = m_oView.GetMaxCols();

		// touch selects the cell under the finger: row 1, first contact
		Touch(iCell * 1.5f, iCell * 1.5f);
		assertEquals(1, LadderViewActivity.m_shLastY);
		assertEquals(0, LadderViewActivity.m_shLastX);

		// the right arrow of the wide rung (row 2) pages it one column, the left arrow back
		LadderData oLd = LadderData.GetInstance();
		Touch(iCell * (shMaxCols + 0.5f), iCell * 2.5f);
		assertEquals(1, oLd.GET_ROW_PAGE(2));
		Touch(iCell * 0.5f, iCell * 2.5f);
		assertEquals(0, oLd.GET_ROW_PAGE(2));

		// scrolling sets the top row
		ScrollView oScroll = (ScrollView) m_oActivity.findViewById(R.id.ladderscroll);
		oScroll.scrollTo(0, iCell * 5);
		Idle();
		assertEquals(5, LadderViewActivity.m_iStartRow);

		// zoom in: bigger cells, the same top row
		((ZoomControls) m_oActivity.findViewById(R.id.zoomControls)).getChildAt(1).performClick();
		Idle();
		assertEquals(iCell + 8, LadderViewActivity.m_iCellHeight);
		assertEquals(5, LadderViewActivity.m_iStartRow);
		assertEquals(5 * (iCell + 8), oScroll.getScrollY());
	}

	@Test
	public void searchSelectsOperandAndSaysWhatIsMissing()
	{
		Start();
		m_oActivity.findViewById(R.id.search_btn).performClick();
		assertEquals(View.VISIBLE, m_oActivity.findViewById(R.id.search_bar).getVisibility());
		EditText oText = (EditText) m_oActivity.findViewById(R.id.edit_text_SB);

		oText.setText("q15");
		m_oActivity.findViewById(R.id.btn_search_SB).performClick();
		Idle();
		assertEquals(13, LadderViewActivity.m_shLastY);
		assertTrue(LadderViewActivity.m_bOutputCell);
		assertEquals(null, ShadowToast.getLatestToast());

		for (String strText : new String[] { "I77", "99999999999" })
		{
			ShadowToast.reset();
			oText.setText(strText);
			m_oActivity.findViewById(R.id.btn_search_SB).performClick();
			Idle();
			assertEquals(13, LadderViewActivity.m_shLastY);
			assertEquals(m_oActivity.getString(R.string.none_found), ShadowToast.getTextOfLatestToast());
		}
	}
}
