package kse.android.LadderTool;

import android.app.Activity;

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

	void ChangeScrollPos()
	{
	}

	void GetValueForOperand(String a_strOperand, int[] a_iValue)
	{
	}
}
