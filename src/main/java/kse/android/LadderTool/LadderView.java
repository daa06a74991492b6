/*
 * Draws a scrollable ladder-diagram grid from the shared LadderData singleton and searches it by
 * rung number, address number, operand or instruction name. Scroll and selection state (top row
 * m_iStartRow, cell size, m_shLastX/m_shLastY, output and virtual-cell flags) lives in static
 * fields of LadderViewActivity, which this view both reads and writes. onDraw walks the visible
 * rows from m_iStartRow, tracking each rung's first and last rows through GetRungMaxY. For each
 * row it draws the number column, then every visible cell through GetRect and DrawShapes, then
 * connecting lines and scroll arrows, and finally the selection outline from GetSelRect. The
 * search methods set the static selection, call AdjustView to move the top row and the rung's page
 * offset, then invalidate. SetWindowRect and SetActivity have to run first: they fill the row and
 * column counts onDraw relies on and the activity AdjustView calls back.
 */
package kse.android.LadderTool;

import static kse.android.LadderTool.LadderViewActivity.GetRArrowStat;
import static kse.android.LadderTool.LadderViewActivity.m_bDontDraw;
import static kse.android.LadderTool.LadderViewActivity.m_bOutputCell;
import static kse.android.LadderTool.LadderViewActivity.m_bSelOnVirtualCell;
import static kse.android.LadderTool.LadderViewActivity.m_iCellHeight;
import static kse.android.LadderTool.LadderViewActivity.m_iCellWidth;
import static kse.android.LadderTool.LadderViewActivity.m_iNonDisplayLength;
import static kse.android.LadderTool.LadderViewActivity.m_iStartRow;
import static kse.android.LadderTool.LadderViewActivity.m_shLastX;
import static kse.android.LadderTool.LadderViewActivity.m_shLastY;
import static kse.android.LadderTool.LadderViewActivity.m_shSelectedRow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

//
//	Draw the Grid View 	//

public class LadderView extends View
{
	String LOG_TAG = "LadderView";
	/**
	 * One stroke paint for every grid line, arrow and selection outline; onDraw resets it to
	 * arrColors[1] on entry, because the selection outline leaves it in the selection colour.
	 */
	private Paint m_oLinePaint;
	/**
	 * Draws cell symbols and text; it receives the font size from SetWindowRect and the activity
	 * from SetActivity.
	 */
	private DrawShapes m_objDraw;
	/**
	 * Visible column and row counts derived in SetWindowRect; both stay 0 until then, and with 0
	 * columns onDraw's cell loop draws nothing.
	 */
	public short m_shMaxCols = 0;
	public short m_shMaxRows = 0;
	private LadderData m_pLadderData = null;
	private LadderViewActivity m_oLVActivity = null;
	/**
	 * Window size stored by SetWindowRect; onMeasure uses it once data has rows, and AdjustView
	 * uses the height.
	 */
	private int		m_iViewHeight = 0;
	private int		m_iViewWidth = 0;
	/**
	 * Page offset read by GetSelRect when placing the selection on rows whose last cell has view
	 * ID 21; it starts at 0.
	 */
	short m_shSqPag = 0;
	
	public LadderView(Context context)
	{
		super(context);
		// Both constructors run Intialize, so the data singleton, drawer and paint exist before
		// any measure or draw pass.
		Intialize();
	}
	
    public LadderView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        Intialize();
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Without rows the view accepts the parent's sizes. Otherwise it asks for the window
		// height plus one cell per row after the first, so a scrolling parent can reach every row:
		// 10 rows, cell height 40 and window height 800 give 800 + 9 * 40 = 1160.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (m_pLadderData == null || m_pLadderData.GET_MAX_GD_ROWS() == 0)
			setMeasuredDimension(widthSize, heightSize);
		else if (m_pLadderData != null && m_pLadderData.GET_MAX_GD_ROWS() != 0)
			setMeasuredDimension(m_iViewWidth, m_iViewHeight + (m_pLadderData.GET_MAX_GD_ROWS() - 1) * m_iCellHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		 super.onSizeChanged(w, h, oldw, oldh);
	}
	
	void SetWindowRect(int a_iHeight, int a_iWidth, int a_iFontSize)
	{
		// Cell width and height must already be non-zero here, since GetMaxRows and GetMaxCols
		// divide by them.
		m_iViewHeight = a_iHeight;
		m_iViewWidth = a_iWidth;
		GetMaxRows(a_iHeight);
		GetMaxCols(a_iWidth);
		m_objDraw.SetFontSize(a_iFontSize);
	}

	void SetActivity(LadderViewActivity a_oLVActivity)
	{
		// AdjustView calls ChangeScrollPos on this activity whenever it moves the view, so this
		// must be set before any search runs.
		m_oLVActivity = a_oLVActivity;
		m_objDraw.SetActivity(a_oLVActivity);
	}
	
	void Intialize()
	{
		m_pLadderData = LadderData.GetInstance();
		m_objDraw = new DrawShapes(m_pLadderData);
		m_oLinePaint = new Paint();
		// Stroke style makes drawRect and drawPath outline shapes rather than fill them.
		m_oLinePaint.setColor(m_pLadderData.arrColors[1]);
		m_oLinePaint.setStrokeWidth(2);
		m_oLinePaint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
	    super.onScrollChanged(l, t, oldl, oldt);
	}
	
	short GetMaxRows(int a_iHeight)
	{
		// Counts whole rows, plus one more when the leftover exceeds a fifth of a cell. With cell
		// height 40, a height of 430 leaves 30 > 8 and gives 11 rows, while 405 leaves 5 and gives
		// 10.
		m_shMaxRows = (short)(a_iHeight / m_iCellHeight);
		if (a_iHeight % m_iCellHeight > m_iCellHeight / 5) m_shMaxRows++;
		return m_shMaxRows;
	}
	
	short GetMaxCols()
	{
		return m_shMaxCols;
	}
	
	short GetMaxRows()
	{
		return m_shMaxRows;
	}
	
	short GetMaxCols(int a_iWidth)
	{
		// Two pixels come off the width, then one column for the rung-number column at the left.
		// Width 482 with cell width 40 gives 480 / 40 - 1 = 11.
		m_shMaxCols = (short)(((a_iWidth - 2) / m_iCellWidth) - 1);
		return m_shMaxCols;
	}
	
	short GetMaxRows(Canvas a_oCanvas)
	{
		// Same rounding as GetMaxRows(int), but computed from the canvas and not cached in
		// m_shMaxRows.
		short shMaxRows = (short)(a_oCanvas.getHeight() / m_iCellHeight);
		if (a_oCanvas.getHeight() % m_iCellHeight > m_iCellHeight / 5) shMaxRows++;
		return shMaxRows;
	}
	
	short GetMaxCols(Canvas a_oCanvas)
	{
		// Canvas-based column count; unlike GetMaxCols(int) it does not subtract the two pixels
		// and caches nothing.
		return (short)((a_oCanvas.getWidth() / m_iCellWidth) - 1);
	}
	
	//	return selected grid area
	Rect GetSelRect(boolean a_bSel, short a_shHzScroll, short a_shMaxRows, short a_shMaxCols)
	{
		// -1 in either coordinate means nothing is selected.
		if (m_shLastX == -1 || m_shLastY == -1)
			return null;

		Rect rSelRect;
		short shMaxCols = a_shMaxCols;

		short shY = m_shLastY;
		short shX;
		short shStartRow[] = new short[1];
		short shEndRow[] = new short[1];
		// The one-element arrays act as out parameters, receiving the first and last rows of the
		// rung that holds the selected row.
		m_pLadderData.GetRungMaxY(m_shLastY, shStartRow, shEndRow);

		short shPage = 0;
		short shRwSize = 0;
		boolean bRungSquare = false;

		// Only multi-row rungs can set bRungSquare; the 0x1f mask keeps the low five bits of the
		// stored ID, so flags in higher bits do not affect the test.
		if (shEndRow[0] != shStartRow[0])
		{
			if((m_pLadderData.GET_GC_ID(shY, 0)&0x1f) == 21)
				bRungSquare = true;
		}

		// The page comes from the rung's first row because AdjustView writes one page value to
		// every row of a rung. A selected row with no cells yields no rectangle.
		if (shY < m_pLadderData.GET_MAX_GD_ROWS())
		{
			shPage = m_pLadderData.GET_ROW_PAGE(shStartRow[0]);
			shRwSize = m_pLadderData.GET_ROW_SIZE(shY);
			if (shRwSize <= 0)
				return null;
		}

		// An output selection is pinned to the last visible column whatever the stored x is.
		// Otherwise the data column becomes a screen column by subtracting the page: m_shLastX 15
		// on page 10 gives 5.
		if (m_bOutputCell == true)
			shX = (short)(a_shMaxCols - 1);
		else
		{
			shX = (short)(m_shLastX - shPage);

			if(bRungSquare == true)
			{
				// In horizontal-scroll mode 1, rung-square rows keep the raw data column.
				if(a_shHzScroll == 1)
					shX = m_shLastX;
			}
		}

		// When a row runs past the right edge, its last visible column on row 0 or the top visible
		// row holds the right arrow, so no selection is drawn there.
		if(shRwSize > a_shMaxCols - 1 && shX == a_shMaxCols - 1 && shRwSize > a_shMaxCols + shPage - 1 && (shY == 0 || shY == m_iStartRow))
			rSelRect = null;

		else if(GetRArrowStat(shStartRow[0],shX,a_shMaxCols) == true &&  (shY == m_iStartRow || shY == shStartRow[0]))
			rSelRect = null;
		else
		{
			rSelRect = new Rect();
			// The row's last cell decides whether the row ends in an output and which multi-row
			// shape the selection must cover.
			byte byOpId = (byte) m_pLadderData.GET_GC_VIEWID(shY, shRwSize - 1);

			// Rows ending in an output without a square draw that output in the last two visible
			// columns, so a virtual-cell selection landing there gets no rectangle.
			if(m_bSelOnVirtualCell == true && (shX + shPage == a_shMaxCols - 2 || shX + shPage == shMaxCols - 1) && m_pLadderData.IS_OUTPUT_WO_SQR((short)byOpId))
				rSelRect = null;
			else if(m_bSelOnVirtualCell == false && shRwSize - 1 == shX + shPage && m_pLadderData.IS_OUTPUT_WO_SQR((short)byOpId))
				rSelRect = null;
			else if(shX >= 0 && shX < a_shMaxCols || bRungSquare)
			{
				// A base one-cell rectangle shifted one column right for the number column. With
				// 40 x 30 cells, shX 2 and shY 5 give left 120, right 160, top 150 and bottom 180.
				rSelRect.top = m_iCellHeight * shY;
				rSelRect.left = (shX + 1) * m_iCellWidth;
				rSelRect.right = (shX + 2) * m_iCellWidth;
				rSelRect.bottom = (shY + 1) * m_iCellHeight;

				if (byOpId == 21)
				{
					// A first cell on page 0 is drawn half a cell to the left, from width/2 to 1.5
					// widths.
					if(shX == 0 && shPage == 0 && m_shSqPag == 0)
					{
						rSelRect.left = m_iCellWidth / 2;
						rSelRect.right = rSelRect.left + m_iCellWidth;
					}
					else if(bRungSquare == true)
					{
						if(a_shHzScroll == 1 && shPage == 0 && m_shSqPag != 0)
						{
							rSelRect.left += m_iCellWidth * shPage;
							rSelRect.right += m_iCellWidth * shPage;
						}
						else if(a_shHzScroll == 2)
						{
							// Mode 2 recomputes the screen column as m_shLastX + m_shSqPag -
							// shPage and drops the rectangle when that lands outside 0 to maxCols
							// - 1.
							short shX1 = (short)(m_shLastX + m_shSqPag - shPage);
							if(shX1 >= 0 && shX1 < a_shMaxCols)
							{
								rSelRect.left = (shX1 + 1) * m_iCellWidth;
								rSelRect.right = (shX1 + 2) * m_iCellWidth;
							}
							else
								rSelRect = null;
						}
						else if(shX < 0 || shX >= a_shMaxCols)
						{
							rSelRect = null;
						}
					}

				}
				else if (shRwSize <= a_shMaxCols + shPage - 1)
				{
					if (m_pLadderData.IS_OUTPUT((short)byOpId) && m_bOutputCell == true)
					{
						// Outputs occupy screen columns maxCols - 2 and maxCols - 1, so the
						// selection is folded onto the first and made two cells wide. With 11
						// columns and width 40, shX 10 becomes 9, giving left 400 and right 480.
						if (shX == a_shMaxCols - 1)
							shX = (short)(shX - 1);

						if (shX == a_shMaxCols - 2)
						{
							rSelRect.right = (shX + 3) * m_iCellWidth;
							rSelRect.left = (shX + 1) * m_iCellWidth;

							// Rows with ID 18 extend the outline downward across following rows of
							// the rung whose last cell is 25, 19 or 20. iFoot records the last 19
							// or 20 row; the labelled break stops at the first row with any other
							// ID. Rows 5 (25), 6 (20) and 7 (other) below shY 4 give iFoot 6 and a
							// bottom two cells lower.
							if (byOpId == 18)
							{
								int iFoot = 0;
								iFoot:
								{
									int iYth = shY;
									for (int iLoop = 1; iYth + iLoop <= shEndRow[0]; iLoop++)
									{
										int iID = m_pLadderData.GET_GC_VIEWID(iYth + iLoop, m_pLadderData.GET_ROW_SIZE(iYth + iLoop) - 1);
										if (iID == 25 || iID == 19 || iID == 20)
										{
											if (iID == 19)
												iFoot = iYth + iLoop;
											if (iID == 20)
												iFoot = iYth + iLoop;
											continue;
										}
										break iFoot;
									}
								}

								rSelRect.bottom = rSelRect.bottom + (iFoot - shY) * m_iCellHeight;
							}

							// A selected 19, 20 or 25 row first moves the top up to the nearest
							// row of the rung ending in ID 18. It then sizes the outline downward
							// from there.
							if (byOpId == 19 || byOpId == 20 || byOpId == 25)
							{
								int iHeadOfBox = 0;
								int iLoop = -1;
								iHeadOfBox:
								{
									int iYth = shY;
									for (; iYth + iLoop >= shStartRow[0]; iLoop--)
									{
										int iID =  (m_pLadderData.GET_GC_ID(iYth + iLoop, m_pLadderData.GET_ROW_SIZE(iYth + iLoop) - 1)&0x1f);
										if (iID == 18)
										{
											iHeadOfBox = iYth + iLoop;
											break iHeadOfBox;
										}
									}
									// Reached only when no ID 18 row is found, because the
									// labelled break skips it; the head then becomes one row above
									// the rung's first row.
									iHeadOfBox = iYth + iLoop;
								}

								rSelRect.top = rSelRect.top + ((iHeadOfBox - shY) * m_iCellHeight);

								int iEndOfBox = 0;
								iLoop = 1;
								iEndOfBox:
								{
									int iYth = iHeadOfBox;
									// iLoop ends at the first row below the head that is not 25,
									// 19 or 20, so the outline is iLoop rows tall. From head row 3
									// with rows 4 (25), 5 (20) and 6 (other), iLoop stops at 3 and
									// rows 3 to 5 are covered.
									for (; iYth + iLoop <= shEndRow[0]; iLoop++)
									{
										int iID =  (m_pLadderData.GET_GC_ID(iYth + iLoop, m_pLadderData.GET_ROW_SIZE(iYth + iLoop) - 1)&0x1f);
										if (iID == 25 || iID == 19 || iID == 20)
										{
											if (iID == 19)
												iEndOfBox = iYth + iLoop;
											if (iID == 20)
												iEndOfBox = iYth + iLoop;
											continue;
										}
										break iEndOfBox;
									}
								}

								rSelRect.bottom = rSelRect.top + ((iLoop)	* m_iCellHeight);
							}

							// For ID 23 or 22 the outline grows down over the following rows
							// ending in 24. Starting at row 2 with rows 3 and 4 holding 24 and row
							// 5 something else, iOutEnd is 5 and the bottom moves down two cells.
							if(byOpId == 23 || byOpId == 22)
							{
								int iOutEnd = 0;
								iOutEnd:
								{
									int iYth = shY;
									int iLoop = 1;
									for (; iYth + iLoop <= shEndRow[0]; iLoop++)
									{
										int iID =  (m_pLadderData.GET_GC_ID(iYth + iLoop, m_pLadderData.GET_ROW_SIZE(iYth + iLoop) - 1)&0x1f);
										if(iID == 24)
											continue;
										iOutEnd = iYth + iLoop;
										break iOutEnd;
									}
									// Runs only when the scan passes the rung's last row without a
									// break, leaving iOutEnd one past that row.
									iOutEnd = iYth + iLoop;
								}

								rSelRect.bottom = rSelRect.bottom + ((iOutEnd-shY-1) * m_iCellHeight);
							}

							// For a 24 row the top moves up to the nearest 23 or 22 row. The
							// height then counts that row plus the run of 24 rows after it: a
							// start at row 2 with 24 on rows 3 and 4 gives three rows.
							if (byOpId == 24)
							{
								int iOutStart = 0;
								int iLoop = -1;
								iOutStart:
								{
									int iYth = shY;
									for (; iYth + iLoop >= shStartRow[0]; iLoop--)
									{
										int iID =  (m_pLadderData.GET_GC_ID(iYth + iLoop, m_pLadderData.GET_ROW_SIZE(iYth + iLoop) - 1)&0x1f);
										if (iID == 23 || iID == 22)
										{
											iOutStart = iYth + iLoop;
											break iOutStart;
										}
									}
									iOutStart = iYth + iLoop;
								}

								rSelRect.top = rSelRect.top + ((iOutStart - shY) * m_iCellHeight);

								int iYth = iOutStart;
								int iOutEnd = iOutStart;
								for (iLoop = 1; iYth + iLoop <= shEndRow[0]; iLoop++)
								{
									int iID =  (m_pLadderData.GET_GC_ID(iYth + iLoop, m_pLadderData.GET_ROW_SIZE(iYth + iLoop) - 1)&0x1f);
									if(iID == 24)
										continue;
									break;
								}
								iOutEnd = iYth + iLoop;

								rSelRect.bottom = rSelRect.top + (((iOutEnd-iOutStart))	* m_iCellHeight);
							}
						}
					}
				}
				else
				{
					// An output selected in a row wider than the view is not on screen, so it gets
					// no rectangle.
					if (m_bOutputCell == true)
						rSelRect = null;
				}
			}
			else
				rSelRect = null;

		}

		return rSelRect;
	}
	
	//	return inner and output cell grid area
	Rect GetRect(Canvas canvas, short a_shY, short a_shX, short a_shViewCol, int a_iMaxRows, int a_iMaxCols)
	{
		// Computes the on-screen rectangle of one cell, widened for outputs and multi-row boxes.
		// While sizing boxes it also draws the small side ticks and the vertical link below the
		// box onto the canvas.
		int iWidth = m_iCellWidth;
		int iHeight = m_iCellHeight;
		Rect rCell = new Rect();
		rCell.left = (a_shViewCol + 1) * iWidth;
		rCell.top = a_shY * iHeight;
		rCell.right = rCell.left + iWidth;
		rCell.bottom = rCell.top + iHeight;

		short nID = m_pLadderData.GET_GC_VIEWID(a_shY, a_shX);

		// Cells with view ID 25, 19, 20 or 24 look up pInstInfo even when their index is 511, so
		// the table is read at that index as well.
		if (m_pLadderData.GET_GC(a_shY, a_shX).m_shInstIdx != 511 || nID == 25|| nID == 19 || nID == 20|| nID == 24)
		{
			INSTINFO instInfo = m_pLadderData.pInstInfo[m_pLadderData.GET_GC(a_shY, a_shX).m_shInstIdx];

			if (instInfo.m_byHeight == 1)
			{
				// Single-height outputs without a square span two cells, except ID 25.
				if (m_pLadderData.IS_OUTPUT_WO_SQR(nID) && nID != 25)
					rCell.right = rCell.right + m_iCellWidth;
			}
			else
			{
				rCell.right = rCell.left + m_iCellWidth * 2;

				if(nID == 18 || nID == 25|| nID == 19 || nID == 20 )
				{
					int nBoxHgt = 0;
					int nBoxStrt = 1;
					// Walks down the column to the row holding ID 20 and draws a tick a tenth of a
					// cell wide at mid-height of each 19 row. The loop has no bound, so the box
					// must end in a 20 row. Rows 3 (18), 4 (19) and 5 (20) give nBoxHgt 2, a
					// bottom three rows below the top, and ticks on rows 4 and 5.
					if (instInfo.m_byHeight != 2)
					{
						while (true)
						{
							short nRowID = m_pLadderData.GET_GC_VIEWID((short) (a_shY + nBoxHgt), a_shX);
							if (nRowID == 20)
								break;
							if (nRowID == 19)
								canvas.drawLine(rCell.left, rCell.top + (iHeight * nBoxHgt) + (iHeight / 2), rCell.left + (m_iCellWidth / 10), rCell.top + (iHeight * nBoxHgt) + (iHeight / 2), m_oLinePaint);
							nBoxHgt++;
						}

						rCell.bottom = rCell.top + ((nBoxHgt + 1) * iHeight);
						canvas.drawLine(rCell.left, rCell.top + (iHeight * nBoxHgt) + (iHeight / 2), rCell.left + (m_iCellWidth / 10), rCell.top + (iHeight * nBoxHgt) + (iHeight / 2), m_oLinePaint);

						if(nID == 25 || nID == 19 || nID == 20)
						{
							// A box row other than the head raises the top to its ID 18 row. The
							// bottom was set from the original top first, so the rectangle spans
							// head to end; this loop likewise assumes an 18 row above.
							while (true)
							{
								short nRowID = m_pLadderData.GET_GC_VIEWID((short) (a_shY - nBoxStrt), a_shX);
								if (nRowID == 18)
									break;
								nBoxStrt++;
							}
							rCell.top -= (m_iCellHeight * nBoxStrt);
						}
					}
					else
					{
						// Height-2 boxes end at the ID 19 row rather than a 20 row.
						while (true)
						{
							short nRowID = m_pLadderData.GET_GC_VIEWID((short) (a_shY + nBoxHgt), a_shX);
							if (nRowID == 19)
								break;
							nBoxHgt++;
						}

						rCell.bottom = rCell.top + ((nBoxHgt + 1) * m_iCellHeight);
						canvas.drawLine(rCell.left, rCell.top + (iHeight * nBoxHgt) + (iHeight / 2), rCell.left + (m_iCellWidth / 10), rCell.top + (iHeight * nBoxHgt) + (iHeight / 2), m_oLinePaint);

						if(nID == 25 || nID == 19)
						{
							while (true)
							{
								short nRowID = m_pLadderData.GET_GC_VIEWID((short) (a_shY - nBoxStrt), a_shX);
								if (nRowID == 18)
									break;
								nBoxStrt++;
							}
							rCell.top -= (nBoxStrt * iHeight);
						}
					}

					// When the box's last row carries a vertical link, a line runs from its middle
					// down half a cell into the next row.
					if (m_pLadderData.GET_GC_VERT((short) (a_shY + nBoxHgt), a_shX))
						canvas.drawLine(rCell.left, rCell.bottom - (m_iCellHeight / 2), rCell.left, rCell.bottom + (m_iCellHeight / 2), m_oLinePaint);
				}
			}
		}
		return rCell;
	}
	
	void DrawVGC(Canvas canvas, short a_shY, int a_iMaxCols, int a_iIndex, boolean a_bOne)
	{
		GridCell gCell = new GridCell();
		// The scratch cell is cleared here and after each fill step, so one drawing's fields do
		// not carry into the next.
		gCell.ClearGC();
		boolean bHalf = false;

		int iWdth = m_iCellWidth;
		int iHght = m_iCellHeight;

		if (a_bOne == true)
		{
			// In single-cell mode, a row starting with ID 21 only gets a half-cell connector at x
			// = cell width into the next row. That connector is drawn only when a next row exists,
			// is on page 0, and does not itself start with 21.
			if(m_pLadderData.GET_GC_VIEWID(a_shY, (short)0) == 21)
			{
				short shTemp = (short)(a_shY + 1);

				if (shTemp < m_pLadderData.GET_MAX_GD_ROWS())
				{
					if (m_pLadderData.GET_ROW(shTemp).m_shPage != 0 || (m_pLadderData.GET_GC_VIEWID(shTemp, (short)0) == 21))
						return;
					canvas.drawLine(iWdth, (a_shY + 1 ) * iHght, iWdth,  (int)((a_shY + 1.5) * iHght), m_oLinePaint);
				}
				else
					return;
			}
			else
			{
				// bHalf tells DrawElements that the next row starts with ID 21.
				if ((short)(a_shY + 1) < m_pLadderData.GET_MAX_GD_ROWS())
				{
					if (m_pLadderData.GET_GC_VIEWID((short)(a_shY + 1), (short)0) == 21)
						bHalf = true;
				}

				gCell.m_byID = 32;

				Rect rGC = new Rect();
				rGC.left = (a_iIndex + 1) * iWdth;
				rGC.top = a_shY * iHght;
				rGC.right = (a_iIndex + 2) * iWdth;
				rGC.bottom = (a_shY + 1) * iHght;
				m_objDraw.DrawElements(canvas, rGC, gCell, bHalf);
			}				
		}
		else
		{
			// Fills ID 26 cells from a_iIndex up to column a_iMaxCols - 3: index 4 with 11 columns
			// fills screen columns 4 to 8.
			while (a_iIndex < a_iMaxCols - 2)
			{
				gCell.m_byID = 26;

				Rect rGDCell = new Rect();
				rGDCell.left = (a_iIndex + 1) * iWdth;
				rGDCell.top = a_shY * iHght;
				rGDCell.right = (a_iIndex + 2) * iWdth;
				rGDCell.bottom = (a_shY + 1) * iHght;
	
				m_objDraw.DrawElements(canvas, rGDCell, gCell, bHalf);
	
				a_iIndex++;
				gCell.ClearGC();
			}
		}
	}
	
	//	draw vertical grids under output
	void DrwVGCInOp(Canvas canvas, short a_shY, short a_shX, int a_iMaxCols, int a_iStrt, int a_iEnd)
	{
		// Draws the filler grid for a row that ends in an output, which onDraw places in the last
		// two columns.
		byte byID = (byte)m_pLadderData.GET_GC_VIEWID(a_shY, a_shX);

		if (a_shX == 0)
		{
			// For a column-0 output in a 23, 22 or 24 group whose rung ends in 24, this strips the
			// high bits (&= 0x1f) of the stored column-0 IDs. It works upward from the rung's last
			// row until a 23 or 22 row or the rung's start, then clears that row too. It changes
			// the shared LadderData while drawing.
			if((byID == 23 || byID == 22 || byID == 24) && m_pLadderData.GET_GC_VIEWID((short)a_iEnd, (short)0)==24)
			{
				int nIdx = 0;
				while(true)
				{
					if(!(m_pLadderData.GET_GC_VIEWID((short)(a_iEnd - nIdx), (short)0) == 23 || m_pLadderData.GET_GC_VIEWID((short)(a_iEnd - nIdx), (short)0) == 22) && ((a_iEnd - nIdx) >= a_iStrt))
					{
						m_pLadderData.GET_GC((short)(a_iEnd - nIdx), (short)0).m_byID &= 0x1f;
						nIdx++;
					}
					else
						break;
				}

				m_pLadderData.GET_GC((short)(a_iEnd - nIdx), (short)0).m_byID &= 0x1f;
			}

			DrawVGC(canvas, a_shY, a_iMaxCols, 0, true);
		}

		if(byID != 24 && byID != 25)
		{
			// The gap before the output is filled with ID 26 cells from its screen column onward
			// in three cases. These are the rung's first row (unless it is ID 21), 19 or 20 rows,
			// and rows whose previous row in the same rung ends in an output with no vertical
			// link.
			if ((a_shY == a_iStrt && byID != 21) || byID == 19 || byID == 20 || (a_shY - 1 >= 0 && (m_pLadderData.GET_ROW(a_shY - 1).m_shRung == (m_pLadderData.GET_ROW(a_shY).m_shRung)) && (m_pLadderData.IS_OUTPUT(m_pLadderData.GET_GC_VIEWID(a_shY - 1, (short)(m_pLadderData.GET_ROW_SIZE(a_shY - 1) - 1))) && m_pLadderData.GET_GC_VERT((short) (a_shY - 1), (short)(m_pLadderData.GET_ROW_SIZE(a_shY - 1) - 1)) == false)))
				DrawVGC(canvas, a_shY, a_iMaxCols, (short) (a_shX - m_pLadderData.GET_ROW(a_shY).m_shPage), false);
		}
	}
	
	void DrwMsngVerts(Canvas a_oCanvas, short a_shRow, short a_shCol, short a_shStartRow, short a_shEndRow, short a_shMaxCols)	
	{
		// Used for the skipped last visible column of an overflowing row, to draw the vertical
		// links that cell would have shown. The line runs from mid-row down to the row's bottom
		// when the next row ends the rung and starts with ID 21, otherwise to the middle of the
		// next row.
		if(m_pLadderData.GET_GC_VERT(a_shRow, a_shCol))
		{
			if(a_shRow + 1 == a_shEndRow && (m_pLadderData.GET_GC_ID((short)(a_shRow + 1), (short)0) & 0x1f) == 21)
				a_oCanvas.drawLine(m_iCellWidth * (a_shCol - m_pLadderData.GET_ROW_PAGE(a_shRow) + 1), 
		    		(float)((a_shRow + 0.5) * m_iCellHeight), m_iCellWidth * (a_shCol - m_pLadderData.GET_ROW_PAGE(a_shRow) + 1), (a_shRow + 1) * m_iCellHeight, m_oLinePaint);
		    else
		    	a_oCanvas.drawLine(m_iCellWidth * (a_shCol - m_pLadderData.GET_ROW_PAGE(a_shRow) + 1), 
		    		(float)((a_shRow + 0.5) * m_iCellHeight), m_iCellWidth * (a_shCol - m_pLadderData.GET_ROW_PAGE(a_shRow) + 1), (float)((a_shRow + 1.5) * m_iCellHeight), m_oLinePaint);
		}
		
		// On the top visible row, a vertical link from the scrolled-off row above is continued
		// from the view's top edge down to mid-row.
		if(a_shRow == m_iStartRow && a_shRow - 1 >= a_shStartRow && a_shCol < m_pLadderData.GET_ROW_SIZE(a_shRow - 1))
		{
			if(m_pLadderData.GET_GC_VERT(a_shRow - 1, a_shCol))
			{
				a_oCanvas.drawLine(m_iCellWidth * (a_shCol - m_pLadderData.GET_ROW_PAGE(a_shRow) + 1), 
					m_iStartRow * m_iCellHeight, m_iCellWidth * (a_shCol - m_pLadderData.GET_ROW_PAGE(a_shRow) + 1), 
					(float)((m_iStartRow + 0.5) * m_iCellHeight), m_oLinePaint);
			}
		}
	}		
	
	//	draw the entire ladder view	//
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Nothing is painted while the activity sets m_bDontDraw or while there are no rows.
		if (m_bDontDraw || m_pLadderData.GET_MAX_GD_ROWS() == 0)
			return;
 		
		Rect rRung = new Rect();
		canvas.drawColor(m_pLadderData.arrColors[0]); //	 set whole ladder view to background color
		m_oLinePaint.setColor(m_pLadderData.arrColors[1]); //	the line colour too, as the settings may have changed it
	
		short shMaxRows = m_shMaxRows;
		// One extra row is drawn so a partly visible row at the bottom is painted too.
		shMaxRows++;
		short shMaxCols = m_shMaxCols;
		short shRow = m_iStartRow;
		short shCount = 0;

		short shStartRow[] = new short[1];
		short shEndRow[] = new short[1];
		// The initial call also covers the case where the view starts in the middle of a rung.
		m_pLadderData.GetRungMaxY(shRow, shStartRow, shEndRow);
		
		while(shRow < m_pLadderData.GET_MAX_GD_ROWS() && shRow < m_iStartRow + shMaxRows)
		{
			if(shEndRow[0] + 1 == shRow)  //	max GD Row of current rung finished
				m_pLadderData.GetRungMaxY(shRow, shStartRow, shEndRow);    //   shStartRow, shEndRow give the first and last row of the rung
			
			short shPage = m_pLadderData.GET_ROW_PAGE(shStartRow[0]);
			
			// A label is drawn once per rung, or on the top row when the rung starts above the
			// view. Rows starting with ID 21 get none.
			if ((shRow == shStartRow[0] || shRow == m_iStartRow) && m_pLadderData.GET_GC_VIEWID(shRow, (short)0) != 21)
			{
				rRung.right = m_iCellWidth;
				rRung.top = m_iCellHeight * shRow;
				rRung.bottom = rRung.top + m_iCellHeight;

				String str = "";
				
				if (m_pLadderData.bRungOrAddressNo)
				{					
					// The rung number is shown 1-based.
					str = String.format("%d",m_pLadderData.GET_ROW(shRow).m_shRung + 1);
					m_objDraw.StringInRect(canvas, rRung, str, 2);
				}						
				else
				{
					if (m_pLadderData.GET_GC_VIEWID(shRow, shPage) != 0)
					{
						int iValue = m_pLadderData.vAddNum.GetNew(m_pLadderData.GET_GC(shRow, shPage).m_shListIdx).shortValue();
						// An address is shown only when positive, or 0 on row 0 at page 0;
						// otherwise the label stays empty.
						if(iValue > 0 || (shRow == 0 && iValue == 0 && shPage == 0))
							str = String.format("%d",iValue);
					}
			
					m_objDraw.StringInRect(canvas, rRung, str, 2);

				}
			}
			
			//draw the visible cells of this row
			for(short shCol = shPage; shCol < shPage + shMaxCols; shCol++)
			{ 
				// The top visible row receives a half-cell line from the view's top edge wherever
				// the row above it in the rung has a vertical link. The exception is a 24 cell on
				// the rung's last row.
				boolean bDrawVert = false;
				
				if(m_iStartRow == shRow && m_pLadderData.GET_GC_VIEWID(shRow, (short)0) != 21 &&	
					shRow - 1 >= shStartRow[0] && shCol < m_pLadderData.GET_ROW_SIZE((short)(shRow - 1)) && 
					m_pLadderData.GET_GC_VERT((short)(shRow - 1), (short)(shCol)) &&
					!(shEndRow[0] == shRow && m_pLadderData.GET_GC_VIEWID(shRow, shCol) == 24))
					bDrawVert = true;					
				
				if(shPage + shMaxCols - 1 < m_pLadderData.GET_ROW_SIZE(shRow) && shCol == (shMaxCols + shPage - 1))	//	last visible column of a row that continues beyond the view
				{
					// An output without a square at that column is skipped. On the rung's first or
					// the top row, DrwMsngVerts draws only the links, because DrawArrow uses that
					// column. Other rows fall through and draw the cell normally.
					if( shCol == m_pLadderData.GET_ROW_SIZE(shRow) - 1 && m_pLadderData.IS_OUTPUT_WO_SQR(m_pLadderData.GET_GC_VIEWID(shRow, shCol)))
						continue;
					else if(shRow == m_iStartRow || shRow == shStartRow[0])
					{
						DrwMsngVerts(canvas, shRow, shCol, shStartRow[0], shEndRow[0], shMaxCols);
						continue;
					}
				}
					
				// Converts the data column to a screen column; 0 is the first column after the
				// number column.
				short shCurCol = (short)(shCol - shPage);

				if(shCol < m_pLadderData.GET_ROW_SIZE(shRow))
				{
					boolean bHalf = false;

					if (m_pLadderData.GET_GC_ID(shRow, shCol) != 0 || m_pLadderData.GET_GC(shRow, shCol).m_byHLine != 0)
					{
						byte byID = (byte)m_pLadderData.GET_GC_VIEWID(shRow, shCol);

						if(m_pLadderData.IS_OUTPUT((short)byID))
						{
							// Outputs are always drawn in screen column maxCols - 2, matching
							// GetSelRect's two-column output outline. DrwVGCInOp fills the gap
							// between the row's last input and the output.
							shCurCol = (short) (shMaxCols - 2);
							DrwVGCInOp(canvas, shRow, shCol, shMaxCols, shStartRow[0], shEndRow[0]);

							// Box continuation rows (25, 19, 20) are drawn by the head row's tall
							// rectangle from GetRect, so below the top row they are skipped here
							// along with 24 rows.
							if(shRow != m_iStartRow && (byID == 25 || byID == 19 || byID == 20 || byID == 24))
								continue;
						}
						else if (shCol == m_pLadderData.GET_ROW_SIZE(shRow) - 1)
						{ // check if a square is present in the next row
							// The row's last non-output cell gets a half-height drawing when the
							// rung's next row holds an output square.
							if (shRow + 1 <= shEndRow[0])
							{
								if (m_pLadderData.IS_OUTPUT_SQR(shRow + 1))
									bHalf = true;
							}
						}

						// The first cell of a rung's last row is also drawn half-height when the
						// following rung is scrolled or starts with an output square.
						if(shCol == 0 && shRow + 1 < m_pLadderData.GET_MAX_GD_ROWS() &&
							shRow + 1 > shEndRow[0] &&
							(m_pLadderData.GET_ROW_PAGE(shRow + 1) > 0 || m_pLadderData.IS_OUTPUT_SQR(shRow + 1)))
							bHalf = true;
					
						byID = m_pLadderData.GET_GC(shRow, shCol).m_byID;

						// A cell whose low five bits are empty but has a horizontal line draws
						// only a line along its bottom edge. Screen column 2 on row 3 with 40 x 30
						// cells draws from (120, 120) to (160, 120).
						if ((byID & 0x1f) == 0 && m_pLadderData.GET_GC(shRow, shCol).m_byHLine != 0)
						{
		  					canvas.drawLine(
		  							m_iCellWidth * (shCurCol + 1),
		  							(shRow + 1) * m_iCellHeight,
		  							m_iCellWidth * (shCurCol + 2), 
		  							(shRow + 1) * m_iCellHeight,
		    	    				m_oLinePaint);
							continue;
						}
					}
					
					Rect rCellRect = GetRect(canvas, shRow, shCol, shCurCol, shMaxRows, shMaxCols);
					m_objDraw.DrawElements(canvas, rCellRect, m_pLadderData.GET_GC(shRow, shCol), bHalf);

					// The rung's left rail gets a line at x = cell width from the top of the first
					// shown row to its middle.
					if(shCol == 0 && (shRow == shStartRow[0] || shRow == m_iStartRow) && m_pLadderData.IS_NOT_SQR_OUTPUT(shRow))
					{
						canvas.drawLine(m_iCellWidth, m_iCellHeight * shRow, m_iCellWidth, (float)((shRow + 0.5) * m_iCellHeight), m_oLinePaint);			
					}
						
		    		if(bDrawVert)
		    			canvas.drawLine(m_iCellWidth * (shCurCol + 1), m_iStartRow * m_iCellHeight, m_iCellWidth * (shCurCol + 1), (float)(m_iStartRow + 0.5) * m_iCellHeight, m_oLinePaint);
		    	}
			}
			
			DrawArrow(canvas, shRow, shMaxCols, shStartRow[0]);
			
			shRow++;
			shCount++;
		}
	
		// When the last data row was drawn, the left rail continues from its middle well past the
		// view's bottom. shRow 20, 16 max rows and cell height 30 give a line from 585 to 1140.
		if(shRow == m_pLadderData.GET_MAX_GD_ROWS()) //	draw last vertical grid
			canvas.drawLine(m_iCellWidth, (float)((shRow - 0.5) * m_iCellHeight), m_iCellWidth, (shRow + shMaxRows + 2) * m_iCellHeight, m_oLinePaint);
		
		if (m_shLastX >= 0)
		{
			// m_oLinePaint is shared with all grid lines: the selection colour is set for this last
			// rectangle, and the next onDraw sets colour 1 again when it starts.
			m_oLinePaint.setColor(m_pLadderData.arrColors[4]);
			Rect rect = new Rect();
			// Horizontal-scroll mode 0 is passed, so GetSelRect skips the mode-1 and mode-2
			// adjustments.
			rect = GetSelRect(false,(short)0,shMaxRows, shMaxCols);

			if(rect != null)
				canvas.drawRect(rect, m_oLinePaint);
		}
	}
	
	//	draw arrow when rung length is greater than View width	//
	//	(Draw both left and right arrow in a rung if rung length is to big)	//
	void DrawArrow(Canvas a_oCanvas, short a_shCurRow, short a_shMaxCols, short a_shStartRow)
	{
		// Arrows are drawn only on the rung's first row or the top visible row.
		if (a_shCurRow == a_shStartRow || a_shCurRow == m_iStartRow)
		{
			Rect rArrowRect = new Rect();
		
			rArrowRect.left = m_iCellWidth * a_shMaxCols;
			rArrowRect.right = rArrowRect.left + m_iCellWidth;
			rArrowRect.top = m_iCellHeight * a_shCurRow;
			rArrowRect.bottom = rArrowRect.top + m_iCellHeight;
		
			boolean bRightArrow = true;
		
			for (int iLoop = 0; iLoop < 2; iLoop++)
			{
				if (iLoop != 0)
				{
					// The left arrow replaces the number cell only when the rung is scrolled
					// right.
					if (m_pLadderData.GET_ROW_PAGE(a_shStartRow) <= 0)
						break;

					rArrowRect.left = 0;
					rArrowRect.right = m_iCellWidth;
					bRightArrow = false;
				}
				else
				{
					// The right arrow sits in the last screen column and is drawn only when the
					// row continues past page + maxCols - 1. Size 20 with 11 columns on page 0
					// shows it; on page 10, 10 + 10 >= 20 hides it. continue still lets the
					// left-arrow pass run.
					if (m_pLadderData.GET_ROW_SIZE(a_shStartRow) <= a_shMaxCols - 1 || (m_pLadderData.GET_ROW_PAGE(a_shStartRow) + a_shMaxCols - 1 >= m_pLadderData.GET_ROW_SIZE(a_shStartRow)))
						continue;
				}

				ArrowDraw(a_oCanvas, rArrowRect, bRightArrow);
			}
		}
	}
	
	//	actually draw arrow	//
	void ArrowDraw(Canvas canvas, Rect a_rGrid, boolean a_bRightArrow)
	{
		Path path = new Path();
		int iMul, iWidth , iHeight, x, y;

		// iMul mirrors the shape. A right arrow grows rightward from the cell's left edge, a left
		// arrow leftward from its right edge.
		if(a_bRightArrow)
			iMul = 1;
		else
			iMul = -1;

		iWidth = a_rGrid.width();
		iHeight = a_rGrid.height();

		if(a_bRightArrow)
			x = a_rGrid.left;
		else
			x = a_rGrid.right;

		y = a_rGrid.top;

		// A block arrow: the shaft spans 5% to 55% of the width between 20% and 80% of the height,
		// and the head runs from 5% to 95% height to a tip at 85% width and mid-height.
		path.moveTo(x +  iMul * iWidth / 20,  y +  iHeight * 2 / 10);
		path.lineTo(x + (iWidth / 20 + (iWidth / 2)) * iMul,  y +  iHeight * 2 / 10);
		path.lineTo(x + (iWidth / 20 + (iWidth / 2)) * iMul,  y +  iHeight / 20);
		path.lineTo(x + (iWidth / 20 + (iWidth * 8 / 10)) * iMul,  y +  iHeight / 2);
		path.lineTo(x + (iWidth / 20 + iWidth / 2) * iMul,  y +  (iHeight * 19) / 20);
		path.lineTo(x + (iWidth / 20 + iWidth / 2) * iMul,  y +  iHeight * 8 / 10);
		path.lineTo(x + iMul * iWidth / 20, y +  iHeight * 8 / 10);
		path.close();

		canvas.drawPath(path, m_oLinePaint);	
	}
	
	void FindRungNumber(String a_strSrchText)
	{
		short shRowFound = -1;
		int iNumber;
		try
		{
			// Non-numeric text ends the search silently.
			iNumber = Integer.parseInt(a_strSrchText);
		}
		catch (NumberFormatException e)
		{
			return;
		}

		// Valid numbers run from 1 to the last row's 1-based rung number.
		if (m_pLadderData.GET_MAX_GD_ROWS() == 0 || iNumber < 1 || iNumber > m_pLadderData.GET_ROW(m_pLadderData.GET_MAX_GD_ROWS() - 1).m_shRung + 1)
		{
			return;
		}

		//The search starts after the selected row if it is on screen, otherwise at the first visible row.
		if(iNumber != m_pLadderData.GET_ROW(m_shSelectedRow).m_shRung + 1 && iNumber != m_pLadderData.GET_ROW(m_iStartRow).m_shRung + 1)
		{
	 		int iLoop;
			int iSearchStartRow;
			short shMaxRows = GetMaxRows();

			// The selected row counts as on screen up to shMaxRows rows below the top. A selected
			// last row wraps the start to row 0.
			if (m_shSelectedRow >= m_iStartRow && m_shSelectedRow - m_iStartRow <= shMaxRows)
				iLoop = ((short)(m_shSelectedRow + 1) < m_pLadderData.GET_MAX_GD_ROWS()) ? m_shSelectedRow + 1 : 0;
			else
				iLoop = m_iStartRow;

			iSearchStartRow = iLoop;

			// A circular scan over all rows that ends when it returns to its starting row without
			// a match.
			do
			{
				if (iNumber == m_pLadderData.GET_ROW(iLoop).m_shRung + 1)
				{
					shRowFound = (short) iLoop;
					break;
				}

				if (iLoop < m_pLadderData.GET_MAX_GD_ROWS() - 1)
					iLoop++;
				else
					iLoop = 0;
			}
			while (iLoop != iSearchStartRow);
				
			}
			 else
			 {
				 if(iNumber == m_pLadderData.GET_ROW(m_shSelectedRow).m_shRung + 1)
					 shRowFound = m_shSelectedRow;
				 else
					 shRowFound = m_iStartRow;
			}

			if (shRowFound >= 0)
			{
				short[] iStartRow = new short[1];
				short[] iEndRow = new short[1];
				m_pLadderData.GetRungMaxY(shRowFound, iStartRow, iEndRow);
				// The selection moves to column 0 of the rung's first row. AdjustView(false) then
				// recomputes the rung's page so column 0 is visible.
				m_shLastX = 0;
				m_shLastY =  iStartRow[0];
				m_bOutputCell = false;
				m_bSelOnVirtualCell = false;

				if (m_pLadderData.GET_ROW_SIZE(m_shLastY) == 1 && m_pLadderData.IS_NOT_SQR_OUTPUT(m_shLastY))
					m_bSelOnVirtualCell = true;	

				AdjustView(false);
				invalidate();
			}
	}
	
	void FindAddressNumber(String a_strSrchText)
	{
		int iListIndex;
		short shRowFound = -1;
  		int iNumber;
		try
		{
			iNumber = Integer.parseInt(a_strSrchText);
		}
		catch (NumberFormatException e)
		{
			return;
		}
	    
	    // Address 0 is accepted only when row 0 is on page 0.
	    if (iNumber == 0)
	    {
	    	if(m_pLadderData.GET_ROW(0).m_shPage == 0)
	    		shRowFound = 0;
	    	else
	    		return;
	    }

		if(shRowFound == -1)
		{
			int iLastRow = m_pLadderData.GET_MAX_GD_ROWS() - 1;
			int iLastRowCol = m_pLadderData.GET_ROW_SIZE( iLastRow) - 1;

			// The largest address is read from the last row's rightmost cell that has a list
			// index. Without one, nothing can match and the search ends.
			iListIndex = m_pLadderData.GET_GC(iLastRow, iLastRowCol).m_shListIdx;
			if(iListIndex == -1)
			{
				for(int iLoop = iLastRowCol - 1; iLoop >= 0; iLoop--)
				{
					iListIndex = m_pLadderData.GET_GC(iLastRow, iLoop).m_shListIdx;
					if(iListIndex != -1)
						break;
				}
			}

			if(iListIndex != -1)
			{
				int iAddress = m_pLadderData.vAddNum.GetNew(iListIndex).shortValue();
				if(m_pLadderData.GET_MAX_GD_ROWS() == 0 || iNumber < 0 || iNumber > iAddress)
					return;
			}
			else
			return;

	     	// The selected row and then the top visible row are tried before the circular scan.
	     	// Each row is compared using the cell at its current page column.
	     	if(iNumber == m_pLadderData.vAddNum.GetNew(m_pLadderData.GET_GC(m_shSelectedRow, m_pLadderData.GET_ROW_PAGE(m_shSelectedRow)).m_shListIdx).shortValue())
	     	{
				shRowFound = m_shSelectedRow;
	     	}
			else if(iNumber == m_pLadderData.vAddNum.GetNew(m_pLadderData.GET_GC(m_iStartRow, m_pLadderData.GET_ROW_PAGE(m_iStartRow)).m_shListIdx).shortValue())
				shRowFound = m_iStartRow;
	
	     	else
	     	{  
	 			int iLoop;
				int iSearchStartRow;
				short shMaxRows = GetMaxRows();

				if (m_shSelectedRow >= m_iStartRow && m_shSelectedRow - m_iStartRow <= shMaxRows)
					iLoop = ((short)(m_shSelectedRow + 1) < m_pLadderData.GET_MAX_GD_ROWS()) ? m_shSelectedRow + 1 : 0;
				else
					iLoop = m_iStartRow;

				iSearchStartRow = iLoop;

	    		do
	    		{
	    			iListIndex = m_pLadderData.GET_GC(iLoop, m_pLadderData.GET_ROW_PAGE(iLoop)).m_shListIdx;
	    			if(iNumber == m_pLadderData.vAddNum.GetNew(iListIndex).shortValue())
					{
	    				shRowFound = (short) iLoop;
	    				break;
	    			}
					
	    			if (iLoop < m_pLadderData.GET_MAX_GD_ROWS() - 1)
						iLoop++;
					else
		 				iLoop = 0;
					
					 
	    		}while(iLoop != iSearchStartRow);   
	    	}		
		}
		
		if (shRowFound >= 0)
		{
			// The selection goes to the row's page column. AdjustView(true) keeps the existing
			// page and only moves the top row.
			m_shLastX = m_pLadderData.GET_ROW_PAGE(shRowFound);
			m_shLastY = shRowFound;
			m_bOutputCell = false;
			m_bSelOnVirtualCell = false;
			
			if (m_pLadderData.GET_ROW_SIZE(m_shLastY) == 1 && m_pLadderData.IS_NOT_SQR_OUTPUT(m_shLastY))
				m_bSelOnVirtualCell = true;
			
			AdjustView(true);
			invalidate();
		}
	}

	//	Search Instruction	//
	byte GetOpNum(int a_nInstIdx, byte a_byOpNum)
	{
		// Operand counts for listed instruction indices override the INSTINFO count passed in;
		// other indices keep it. FindInst reads this many operand tokens, and a result of 0 makes
		// it skip the cell. For example, index 252 yields 51.
		switch(a_nInstIdx)
		{
		case 155: case 262: case 265:
			a_byOpNum = 3;
			break;
		case 251:
			a_byOpNum = 19;
			break;
		case 252:
			a_byOpNum = 51;
			break;
		case 253:
			a_byOpNum = 52;
			break;
		case 254:
			a_byOpNum = 37;
			break;
		case 255: case 256:
			a_byOpNum = 0;
			break;
		case 257:
			a_byOpNum = 2;
			break;
		case 258:
			a_byOpNum = 6;
			break;
		case 259:
			a_byOpNum = 12;
			break;
		case 260:
			a_byOpNum = 14;
			break;
		case 261:
			a_byOpNum = 7;
			break;
		case 264: case 266: case 267: case 293: case 296: case 339:
			a_byOpNum = 10;
			break;
		case 300: case 301: case 310: case 311: case 327: case 328: case 329: case 333:
		case 334: case 337: case 338: case 340:
			a_byOpNum = 9;
			break;
		case 331: case 332:
			a_byOpNum = 11;
			break;
		}

		return a_byOpNum;		
	}
	
	boolean FindInst(String a_strSrchText, boolean a_bSrchType, int a_shRow, int a_shCol)
	{
		byte byID = (byte)(m_pLadderData.GET_GC_VIEWID(a_shRow, a_shCol));
	
		// Box continuation, 24, 26 and empty cells never match, so a multi-row instruction is
		// found only on its head row.
		if(byID == 19 || byID == 20 || byID == 25 || byID == 24 || byID == 26 || byID == 0)
			return false;

		INSTINFO pInfo = m_pLadderData.pInstInfo[m_pLadderData.GET_INST_IDX(a_shRow, a_shCol)];
		
		byte byOpNum = pInfo.m_byOpNum;
		String strMnemo = m_pLadderData.GET_MNEMO_LST(m_pLadderData.GET_LST_IDX(a_shRow, a_shCol));

		if (a_bSrchType)
		{
			int iRange = 0;

			int iInstIndex = m_pLadderData.GET_INST_IDX(a_shRow, a_shCol);

			byOpNum = GetOpNum(iInstIndex, byOpNum);	  
			// Mnemonics containing "ACON" are excluded from operand search.
			iRange = strMnemo.indexOf("ACON");

			if(iRange != -1)
				return false;
			
			if(byOpNum == 0)
				return false;
			
			strMnemo = strMnemo.trim();
			iRange = strMnemo.indexOf(" ");
			if(iRange != -1)
				strMnemo.substring(0, iRange );
			// The operand list is the trimmed text from the first space onward.
			String strOprndList = strMnemo.substring(iRange);
			strOprndList = strOprndList.trim();

			if(iInstIndex >= 279)
				strOprndList = strOprndList.trim();


			int iOpIdx = 0;
			int iOp1 = 0;

			for (int iLoop = 0; iLoop < byOpNum; iLoop++)
			{
				boolean bFound = false;
	 			int iIdx = iOpIdx;
	
				// iOpIdx advances to the next space, so strBuff holds one operand token.
				while(iOpIdx < strOprndList.length() && strOprndList.charAt(iOpIdx) != ' ')
					iOpIdx++;
	
				String strBuff = strOprndList.substring(iIdx, iOpIdx);
	
				for (byte byJdx = 0; byJdx < 49; byJdx++)
				{
					// Without a range entry for this instruction and operand (range at most 1, or
					// operand index 8 or more), the token must equal the search text. The listed
					// range instructions also accept numbers between operand 1 and operand 2, in
					// either order. Tokens "X10" and "X20" with search "X15" share the prefix X,
					// and 15 lies in 10 to 20.
					if(m_pLadderData.g_pSrchTable[byJdx].iInstIndex != iInstIndex || iLoop >= 8 || m_pLadderData.g_pSrchTable[byJdx].byOpRange[iLoop] <= 1)
					{
						if(strBuff.compareTo(a_strSrchText) == 0)
						{
							bFound = true;
							break;
						}

						if((iInstIndex >= 76 && iInstIndex <= 81) || iInstIndex == 48 || iInstIndex == 141 ||
							(iInstIndex >= 237 && iInstIndex <= 247))
						{
							iRange = LadderData.FindOneOf(strBuff, "0123456789");
							int iIndexBuf = iRange;
							iRange = LadderData.FindOneOf(a_strSrchText, "0123456789");
							int iIndexSrch = iRange;
							
							if(strBuff.substring(0,iIndexBuf).compareTo(a_strSrchText.substring(0,iIndexSrch)) == 0)
							{
								int iInstToSrch = Integer.parseInt(a_strSrchText.substring(iIndexSrch));
								if(iLoop == 0)
									iOp1 = Integer.parseInt(strBuff.substring(iIndexBuf));
								else
								{
									int iOp2 = Integer.parseInt(strBuff.substring(iIndexBuf));
									if((iInstToSrch >= iOp1 && iInstToSrch <= iOp2) || (iInstToSrch <= iOp1 && iInstToSrch >= iOp2))
									{
										bFound = true;
										break;
									}
								}
							}
						}
					}
					else
					{
						// With a range entry, the token is read as an octal base address split at
						// the same position as the search text. It matches when the searched
						// address lies in base to base + size - 1. Token "V2000" with size 4
						// matches "V2003" (1024 to 1027).
						iRange = LadderData.FindOneOf(a_strSrchText, "0123456789");
						String strOpName = a_strSrchText.substring(0,iRange);

						if(strBuff.startsWith(strOpName))
						{
							int iInstDisp = Integer.parseInt(strBuff.substring(iRange), 8);
							int iInstSrch = Integer.parseInt(a_strSrchText.substring(iRange), 8);
							byte bySize = m_pLadderData.g_pSrchTable[byJdx].byOpRange[iLoop];

							if(iInstSrch >= iInstDisp && iInstSrch < (iInstDisp + bySize))
							{
								bFound = true;
								break;
							}
						}
					}
				}
	
				if(bFound == true)
					return true;
	
				// The token loop ends at the list's end; otherwise the spaces before the next
				// token are skipped.
				if(iOpIdx == strOprndList.length())
					break;
				
				while(strOprndList.charAt(iOpIdx) == ' ')
					iOpIdx++;
			}				
		}
		else
		{
			// Name search compares the mnemonic field that matches the memory type: m_strPnemA for
			// type 1, m_strPnemK otherwise.
			String strMemType = (m_pLadderData.byMemoryType == 1) ? pInfo.m_strPnemA : pInfo.m_strPnemK;
  			if(strMemType.compareTo(a_strSrchText) == 0)
  				return true;
		}
		
		return false;
	}	
	
	void AdjustView(boolean a_bAddressCheck)
	{
		int iPage, iShift, iCounter;
		
		boolean bViewChanged = false;
		int iMaxCols = GetMaxCols();
		short[] shStart = new short[1];
		short[] shEnd = new short[1];
		m_pLadderData.GetRungMaxY(m_shLastY, shStart, shEnd);
		
		// Visible rows exclude m_iNonDisplayLength and round up: height 900, 100 excluded and cell
		// height 30 give 800 / 30 = 26 with remainder 20, so 27.
		int iMaxRows = (m_iViewHeight - m_iNonDisplayLength) / m_iCellHeight;
		iMaxRows += ((m_iViewHeight - m_iNonDisplayLength) % m_iCellHeight == 0) ? 0 : 1; 
		
		// A selection above, at, or more than one screen below the top makes it the new top row. A
		// selection exactly one screen below scrolls by a single row.
		if((m_shLastY - m_iStartRow) > iMaxRows || m_shLastY <= m_iStartRow)  
		{  
			bViewChanged = true;
			m_iStartRow = m_shLastY;
		}
		else 
			if((m_shLastY - m_iStartRow) == iMaxRows)
			{
				bViewChanged = true;
				m_iStartRow++;
			}						

	        if(a_bAddressCheck == false)
	        {				
	       		iPage = m_pLadderData.GET_ROW(shStart[0]).m_shPage;
	       		iShift = 0;

				// The page is chosen so the selected column lands no further right than maxCols -
				// 2. With 11 columns, column 15 gives page 6 and column 5 gives page 0. The new
				// page is written to every row of the rung.
				if(m_shLastX > iMaxCols - 2)
					iShift = m_shLastX - (iMaxCols - 2);

				if (iShift >= 0 && iShift != iPage)
				{
					bViewChanged = true;
					for(iCounter = shStart[0]; iCounter <= shEnd[0]; iCounter++)
						m_pLadderData.GET_ROW(iCounter).m_shPage = (short) iShift;
				}		         			
			}
		
		if(bViewChanged)
			m_oLVActivity.ChangeScrollPos();
	}

	boolean SearchInst(String a_strSrchText, boolean a_bSrchType, boolean a_bCheckIfExists)
    {
		a_strSrchText = a_strSrchText.trim();
		a_strSrchText = a_strSrchText.toUpperCase();
		short shY = (m_shLastY == -1) ? 0 : m_shLastY;
		// The search starts from the current selection; an output-cell selection counts as the
		// row's last cell and no selection as (0, 0).
		short shX = (m_bOutputCell) ? (short) (m_pLadderData.GET_ROW_SIZE(shY) - 1) : (m_shLastX == -1) ? 0 : m_shLastX;
		boolean bFound = false;
		
		if(m_shLastY != -1 && m_shLastX != -1)
		{
			if(m_bSelOnVirtualCell)
			{
				// From a virtual cell the search starts at the row's trailing output without a
				// square, or else at the start of the next row, wrapping to 0.
				if(m_pLadderData.IS_OUTPUT_WO_SQR(m_pLadderData.GET_GC_VIEWID(shY, m_pLadderData.GET_LAST_IDX_OF_ROW(shY)))) 
					shX = m_pLadderData.GET_LAST_IDX_OF_ROW(shY);
				else
				{ 
					shX = 0;
					shY = (short)((shY + 1 < m_pLadderData.GET_MAX_GD_ROWS()) ? (shY + 1) : 0);
				}
			}
			else
			{
				byte byTempID = (byte)m_pLadderData.GET_GC_VIEWID(shY, shX);
	
				short shCurY = (short)(shY - 1);
				
				// Box continuation rows are moved up to their ID 18 head, and 24 rows to the 23 or
				// 22 row their INSTINFO view ID names. Matching then proceeds from the head the
				// way FindInst expects.
				if(byTempID == 19 || byTempID == 20 || byTempID == 25)
				{
					while(m_pLadderData.GET_GC_VIEWID(shCurY, shX) != 18)
						shCurY--;
					shY = shCurY;
				}
				else if(byTempID == 24)
				{
					byte m_byViewID = m_pLadderData.pInstInfo[m_pLadderData.GET_INST_IDX(shY, shX)].m_byViewID;
					byte m_byDivTyp = (byte)(m_byViewID&0x1f);

					if(m_byDivTyp == 23)
					{
						while(m_pLadderData.GET_GC_VIEWID(shCurY, shX) != 23)
							shCurY--;
					}
					else
					{
						while(m_pLadderData.GET_GC_VIEWID(shCurY, shX) != 22)
							shCurY--;
					}

					shY = shCurY;
				}
	
				// The start steps one cell past the selection, wrapping to the next row, so the
				// selected cell itself is searched last.
				if(shX == m_pLadderData.GET_ROW_SIZE(shY) - 1)
				{
					shY = (short)((shY < m_pLadderData.GET_MAX_GD_ROWS() - 1) ? shY + 1 : 0);
					shX = 0;
				} 
				else 
					shX++;
			}
		}
	
			short shStartX = shX;
			short shStartY = shY;

			boolean bReLoop = false;

			// Rows are scanned in order, wrapping to 0. On returning to the start row, bReLoop
			// allows one final pass over the cells before the selection. Starting after (4, 2),
			// the scan covers row 4 from column 3 on, the rows after it, rows from 0 on, then row
			// 4 columns 0 to 1.
			while(true)
			{
				while(shX < m_pLadderData.GET_ROW_SIZE(shY) && (bReLoop == false || shX != shStartX - 1))
				{
		    		if(FindInst(a_strSrchText, a_bSrchType, shY, shX))
		    		{
		    			bFound = true;
		    			break;
		    		}
		    		else
		    			shX++;
				}

				if(bFound == true || bReLoop == true)
					break;		

				shX = 0;
				shY++;	
				if(shY >= m_pLadderData.GET_MAX_GD_ROWS())
					shY = 0;
      	
				if(shStartY == shY)
				{
					if(shStartX == shX)
						break;
					else
						bReLoop = true;
				}						        		
			}	
				
			if(bFound)
			{
				// With a_bCheckIfExists true, only the result is reported and the selection stays
				// put.
				if(a_bCheckIfExists == false)  
				{		
						m_shLastY = shY;
						m_bOutputCell = false;
						m_bSelOnVirtualCell = false;

						// A match on a row's trailing output without a square is selected as the
						// output cell.
						if (shX == (short) (m_pLadderData.GET_ROW_SIZE(shY) - 1) && m_pLadderData.IS_OUTPUT_WO_SQR(m_pLadderData.GET_GC_VIEWID(shY, shX)))
							m_bOutputCell = true;
						
						m_shLastX = shX;
						
						AdjustView(false);
						invalidate();
				}

			}				
			else 
				if(m_shLastY != -1 && m_shLastX != -1)
				{
					short shX1 = m_shLastX;
					short shY1 = m_shLastY;
					
					if(m_bOutputCell)
						shX1 = (short) (m_pLadderData.GET_ROW_SIZE(shY1) - 1);
					
					// Without another match, the selected cell itself is tested, so a single match
					// still reports true.
					bFound = FindInst(a_strSrchText, a_bSrchType, shY1, shX1);
				}		
		
			return bFound;
     	}	
	
	void SearchBarSearchButtonClicked(String a_str)
	{
		if (m_pLadderData.GET_MAX_GD_ROWS() == 0)
			return;

		String strSrchText = a_str;
		strSrchText = strSrchText.trim();
		strSrchText = strSrchText.toUpperCase();

		if (strSrchText.length() == 0)
		{
			return;
		}

		// Text without letters is taken as a number when it has digits. It then becomes a rung or
		// address search depending on bRungOrAddressNo.
		int iIdx = LadderData.FindOneOf(strSrchText, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");

		if (iIdx == -1)
		{
			if (LadderData.FindOneOf(strSrchText, "0123456789") != -1)
			{
				if (m_pLadderData.bRungOrAddressNo)
					FindRungNumber(strSrchText);
				else
					FindAddressNumber(strSrchText);
			}

			return;
		}

		boolean bValid, bSrchType;
		bSrchType = true;
		iIdx = LadderData.FindOneOf(strSrchText, "0123456789");

		// Text in this fixed list contains digits but is still searched as an instruction name
		// rather than an operand.
		if (iIdx != -1 && (strSrchText.compareTo("ECOM100") == 0 || strSrchText.compareTo("ML_IP11") == 0 	|| strSrchText.compareTo("ML_IP21") == 0 || strSrchText.compareTo("ML_IP22") == 0 || strSrchText.compareTo("ML_IP31") == 0 || strSrchText.compareTo("ML_IP32") == 0 || strSrchText.compareTo("ML_IP41") == 0 || strSrchText.compareTo("ML_IP42") == 0 || strSrchText.compareTo("ML_IP43") == 0))
			iIdx = -1;

		if (iIdx != -1)
		{
			bValid = m_pLadderData.IsValidMem(strSrchText);
			// With memory type 1, a valid operand is converted by MemConversion before searching.
			if(bValid == true && m_pLadderData.byMemoryType == 1)
				strSrchText = m_pLadderData.MemConversion(strSrchText, (byte) 1);
		} else
		{
			bSrchType = false;
			bValid = m_pLadderData.IsValidInst(strSrchText);
		}

		// Invalid operands or instruction names are ignored without a search.
		if (bValid)
			SearchInst(strSrchText, bSrchType, false);
	}
}
