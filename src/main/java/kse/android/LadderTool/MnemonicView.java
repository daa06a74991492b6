/*
 * Draws the program's instruction list one mnemonic per line, each led by its address number, with
 * the selected line highlighted, and lets a search bar find lines by operand text or by address.
 * Data comes from the shared LadderData instance. The top row and the selected row are the static
 * MnemonicActivity.m_shStartRow and m_shSelectedRow: onDraw reads them and AdjustView writes them.
 * The activity must call SetViewHeight and SetActivity before searching, because measuring and row
 * counts use the stored height and AdjustView calls back into the activity.
 * SearchBarSearchButtonClicked passes numeric text to FindRungNumber and other valid text to
 * FindTextAndGetLocation, and both end in AdjustView.
 */
package kse.android.LadderTool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MnemonicView extends View
{
	/**
	 * Left inset in pixels for the address column; the mnemonic column starts this far past the
	 * width of a six-character sample.
	 */
	static final int ADDRESS_START_POS = 10;
	
	private MnemonicActivity m_oMnemonicActivity = null;
	
	private LadderData m_pLadderData = null;
	
	private Paint mSetPaint;
	
	/**
	 * Stays 0 until SetViewHeight is called; measuring and visible-row counts are built on it.
	 */
	private int m_iViewHeight = 0;
	
	public MnemonicView(Context context) 
	{
		super(context);
		Initialize();
	}

	public MnemonicView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		Initialize();
	}
	
	void Initialize()
	{
		m_pLadderData = LadderData.GetInstance();
		
		mSetPaint = new Paint();
        // onDraw changes this paint's color and style for the highlight, so any later text is
        // drawn with whatever state onDraw left.
        mSetPaint.setColor(m_pLadderData.arrColors[6]);
        mSetPaint.setStrokeWidth(2);
        mSetPaint.setAntiAlias(true);
        mSetPaint.setTextSize(20);
        mSetPaint.setStyle(Paint.Style.STROKE);
	}
	
	void SetViewHeight(int a_iViewHeight)
	{
		m_iViewHeight = a_iViewHeight;
	}
	
	void SetActivity(MnemonicActivity a_oMnemonicActivity)
	{
		m_oMnemonicActivity = a_oMnemonicActivity;
	}
	
	/**
	 * The baseline comes from the bounds of the fixed string "Temp", not the drawn text, so every
	 * line sits at the same height whatever its letters are; with centerY 30 and a text height of
	 * 14 the baseline is 37. Only right alignment measures the real string. The stroke is thinned
	 * to 1 for text and then restored to 2.
	 */
	void StringInRect(Canvas canvas, Rect a_rRect, String a_strToDraw, boolean a_bAlignRight)
	{
		Rect rTextOpr = new Rect();
		
		String str = "Temp";
		
		mSetPaint.getTextBounds(str, 0, str.length(), rTextOpr);
		
		int iStartY = a_rRect.centerY() + (rTextOpr.height() / 2);
		
		int iStartX = a_rRect.left;
		
		if(a_bAlignRight)
		{
			mSetPaint.getTextBounds(a_strToDraw, 0, a_strToDraw.length(), rTextOpr);
			
			iStartX = a_rRect.right - rTextOpr.width();
		}
		
		mSetPaint.setStrokeWidth(1);
        canvas.drawText(a_strToDraw, iStartX, iStartY, mSetPaint);
        mSetPaint.setStrokeWidth(2);
	}
	
	void SetFontSize(int a_iFontSize)
	{
		mSetPaint.setTextSize(a_iFontSize);
	}

	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// With rows present, the view is made tall enough to scroll through every line: a height
		// of 800, 50 mnemonics and 28-pixel lines give 800 + 49 * 28 = 2172.
		if(m_pLadderData == null || m_pLadderData.GET_MAX_GD_ROWS() == 0)
		{
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		}
		else
		{			
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), m_iViewHeight + 
			                     ((m_pLadderData.GET_MNEMO_SIZE() - 1) *
			                      (GetLineHeight())));
		}
    }
	
	/**
	 * Line height is 1.5 times the height of "123456", pushed up to the next multiple of 4: 20
	 * gives 30, then 32. An exact multiple still grows by 4, so 24 gives 36, then 40.
	 */
	int GetLineHeight()
	{
		String strMnemnicString = "123456";
    	
    	Rect rSize = new Rect();
    	
        mSetPaint.getTextBounds(strMnemnicString, 0, strMnemnicString.length(), rSize);
		
		int iLineHeight = (rSize.height() * 3) / 2;
		
		return(iLineHeight + (4 - (iLineHeight % 4)));
    	
	}

	/*
	 * This is the method for drawing the view
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		// Nothing is drawn, not even the background, when the list is empty and the start row is
		// not negative.
		if(m_pLadderData.vInstList.size() == 0 && 
		   MnemonicActivity.m_shStartRow >= m_pLadderData.vInstList.size())
		{
			return;
		}
		
    	canvas.drawColor(m_pLadderData.arrColors[5]);
		
		int iWidth = canvas.getWidth();
		
		int iHeight = canvas.getHeight();

        int iLineHeight = GetLineHeight();
		
		String strMnemnicString = "123456";
    	
    	Rect rSize = new Rect();
    	
        mSetPaint.getTextBounds(strMnemnicString, 0, strMnemnicString.length(), rSize);
    	
    	Rect rRect = new Rect();
    	
    	rRect.left = 0;
        
    	// Row n sits at n * lineHeight + lineHeight / 2 in the view's full height; with 32-pixel
    	// lines, row 3 starts at 112.
    	rRect.top = (MnemonicActivity.m_shStartRow * iLineHeight) + (iLineHeight / 2);
    	
        rRect.right = iWidth;
        
        rRect.bottom = rRect.top + iLineHeight;
        
        Rect rTmp = new Rect(rRect);
        
        // The highlight box is placed by the same formula from the selected row, filled with color
        // 7 and then outlined with color 6.
        rTmp.top = (MnemonicActivity.m_shSelectedRow * iLineHeight) + (iLineHeight / 2);
    	
        rTmp.bottom = rTmp.top + iLineHeight;
		        
        mSetPaint.setColor(m_pLadderData.arrColors[7]);
        
        mSetPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        
        canvas.drawRect(rTmp, mSetPaint);
        
        mSetPaint.setColor(m_pLadderData.arrColors[6]);
        
        mSetPaint.setStyle(Paint.Style.STROKE);
        
    	canvas.drawRect(rTmp, mSetPaint);
    	
    	// From here iHeight is the number of whole lines the canvas holds, and it caps the loop
    	// below.
    	iHeight = iHeight / iLineHeight;
    	
        mSetPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        
        if(m_pLadderData.vInstList.size() == 0)
        {    	
        	return;
        }
        
    	// The mnemonic column begins after room for a six-digit address.
    	rRect.left = rSize.width() + ADDRESS_START_POS;
    	
    	for(int iLoop = MnemonicActivity.m_shStartRow; iLoop < m_pLadderData.vInstList.size() 
    	                                               && iLoop < MnemonicActivity.m_shStartRow + iHeight; iLoop++)
        {
    		if(iLoop == MnemonicActivity.m_shStartRow)
    		{
    		}
        	strMnemnicString = String.format("%s", m_pLadderData.GET_MNEMO_LST(iLoop));
        	
        	// When the memory type is 1, the text is rewritten by GetInstnForADCMemory before it
        	// is drawn.
        	if(m_pLadderData.byMemoryType == 1)
    		{
            	strMnemnicString = m_pLadderData.GetInstnForADCMemory(strMnemnicString.trim(), false);
    		}
        	
			StringInRect(canvas, rRect, strMnemnicString, false);

        	// The address goes at the left inset, and the left edge is reset for the next row's
        	// mnemonic.
        	rRect.left = ADDRESS_START_POS;
              	
        	strMnemnicString = String.format("%d", m_pLadderData.vAddNum.GetNew(iLoop));
        	
			StringInRect(canvas, rRect, strMnemnicString, false);
        	
        	rRect.left = rSize.width() + ADDRESS_START_POS;
			
        	rRect.top += iLineHeight;
        
    		rRect.bottom += iLineHeight;
        }
		
		return;
	}
	
	/**
	 * Selects a_iRowFound and scrolls as little as needed. A row at or above the top becomes the
	 * top, and a row more than a page below jumps to the top. A row exactly one page below scrolls
	 * by one. With top 10 and 20 visible rows, row 30 makes the top 11 and row 35 makes it 35. The
	 * page size leaves out m_iNonDisplayLength.
	 */
	void AdjustView(int a_iRowFound)
	{		
		int iMaxRows = (m_iViewHeight - LadderViewActivity.m_iNonDisplayLength) / GetLineHeight();

	    int iStartRow = MnemonicActivity.m_shStartRow;

		if(a_iRowFound <= MnemonicActivity.m_shStartRow)
		{
			iStartRow = a_iRowFound;
		}
		else if(a_iRowFound - iStartRow > iMaxRows)
		{
			iStartRow = a_iRowFound;
		}
		else if(a_iRowFound - iStartRow == iMaxRows)
		{
			iStartRow++;
		}
		
		// The activity is told only when the top row really changed, but the view is redrawn every
		// time.
		if(iStartRow != MnemonicActivity.m_shStartRow)
    	{
			MnemonicActivity.m_shStartRow = (short)iStartRow;
			m_oMnemonicActivity.ChangeScrollPos();
    	}
		
		MnemonicActivity.m_shSelectedRow = (short)a_iRowFound;
		
        invalidate();
        
	}
	
/**
 * Searches from the line after the selection when the selection is on screen, otherwise from the
 * top line, wrapping past the end. It stops at the first line with a space-separated token equal
 * to the search text, or after one full cycle with no match.
 */
void FindTextAndGetLocation(String a_strSrchText)
{	
	int iFound = -1;
	
	int iCurrSelectionRow = MnemonicActivity.m_shSelectedRow;
	
	int iMaxRows = m_iViewHeight / GetLineHeight();
	
	int iLoop, iSearchStartRow;
	
	// This page size uses the full view height, unlike AdjustView.
	if(iCurrSelectionRow >= MnemonicActivity.m_shStartRow && (iCurrSelectionRow - MnemonicActivity.m_shStartRow) <= iMaxRows)
	{
		if((iCurrSelectionRow + 1) < m_pLadderData.GET_MNEMO_SIZE())
		{
			iLoop = iCurrSelectionRow + 1;
		}
		else
		{
			iLoop = 0;//Wrap around to the first row
		}
	}
	else
	{
		iLoop = MnemonicActivity.m_shStartRow;
	}
	
	String strMnemonicString;
	
	iSearchStartRow = iLoop;
    do
    {
    	strMnemonicString = String.format("%s", m_pLadderData.GET_MNEMO_LST(iLoop));
    	
    	strMnemonicString = strMnemonicString.trim();
    	
    	strMnemonicString = strMnemonicString.toUpperCase();
    	
    	int iRange = LadderData.FindOneOf(strMnemonicString, " ");
    	
    	String strSubString = strMnemonicString;
    	
        // Each pass drops the token just checked. The break leaves only this inner loop, and the
        // set iFound then ends the outer loop.
        while(iRange != -1)
        {
        	if(strSubString.substring(0, iRange).compareTo(a_strSrchText) == 0)
    	    {
        		iFound = iLoop;
        		
        		break;
        	}
        	
        	strSubString = strSubString.substring(iRange).trim();
        	
        	iRange = LadderData.FindOneOf(strSubString, " ");
        }
        
        // After the loop, strSubString holds the last token, which has no space after it.
        if(iFound == -1)
        {
        	strSubString = strSubString.trim();
        	
        	if(strSubString.compareTo(a_strSrchText) == 0)
        	{
        		iFound = iLoop;
        		
        		break;
        	}
        }
		
		if(iLoop < m_pLadderData.GET_MNEMO_SIZE() - 1)
        {
			iLoop++;
        }
        else
        {
        	iLoop = 0;
        }
    }
    while(iFound < 0 && iSearchStartRow != iLoop);
    
    if(iFound >= 0)
    {
    	AdjustView(iFound);
    }
    
    return;
	
}

/**
 * Moves to the first line whose address equals the typed number. Text that does not parse,
 * negatives, an empty list and numbers above the last line's address are ignored.
 */
void FindRungNumber(String a_strSrchText)
{
	int iNumber;
	
	try
	{
		iNumber = Integer.parseInt(a_strSrchText);
	}
	catch(NumberFormatException e)
	{
		return;
	}
	
	if(iNumber < 0)
	{		
		return;
	}
	
	if(m_pLadderData.GET_MNEMO_SIZE() == 0)
	{
		return;
	}
	
	if(iNumber > m_pLadderData.vAddNum.GetNew(m_pLadderData.GET_MNEMO_SIZE() - 1).shortValue())
	{
		return;
	}
	
	int iFound = -1;
	
	int iCurrSelectionRow = MnemonicActivity.m_shSelectedRow;
	
	int iMaxRows = m_iViewHeight / GetLineHeight();
	
	int iLoop, iSearchStartRow;
	
	// If the number matches the selected line or the top line, that line is taken at once;
	// otherwise lines are scanned cyclically as in the text search.
	if(iNumber != m_pLadderData.vAddNum.GetNew(iCurrSelectionRow).shortValue() &&
	   iNumber != m_pLadderData.vAddNum.GetNew(MnemonicActivity.m_shStartRow).shortValue())
	{
		if(iCurrSelectionRow >= MnemonicActivity.m_shStartRow && (iCurrSelectionRow - MnemonicActivity.m_shStartRow) <= iMaxRows)
		{
			if((iCurrSelectionRow + 1) < m_pLadderData.GET_MNEMO_SIZE())
			{
				iLoop = iCurrSelectionRow + 1;
			}
			else
			{
				iLoop = 0;//Wrap around to the first row
			}
		}
		else
		{
			iLoop = MnemonicActivity.m_shStartRow;
		}
		
		iSearchStartRow = iLoop;
		
	    do
	    {
	    	if(iNumber == m_pLadderData.vAddNum.GetNew(iLoop).shortValue())
	    	{
	    		iFound = iLoop;
	    		
	    		break;
	    	}
	    	
			if(iLoop < m_pLadderData.GET_MNEMO_SIZE() - 1)
	        {
				iLoop++;
	        }
	        else
	        {
	        	iLoop = 0;
	        }
	    }
	    while(iLoop != iSearchStartRow);
	}
	else if(iNumber == m_pLadderData.vAddNum.GetNew(iCurrSelectionRow).shortValue())
	{
		iFound = iCurrSelectionRow;
	}
	else
	{
		iFound = MnemonicActivity.m_shStartRow;
	}
	
	// A match on a selection that lies inside the visible window leaves the view unchanged.
	if(iCurrSelectionRow > MnemonicActivity.m_shStartRow && 
	   iCurrSelectionRow - MnemonicActivity.m_shStartRow < iMaxRows )
	{
		if(iCurrSelectionRow == iFound)
		{				
			return;
		}
	}
	
    if(iFound >= 0)
    {
    	AdjustView(iFound);
    }
    
    return;
	
}

	/**
	 * Text with no letters is treated as an address if it has a digit. Text with letters and
	 * digits is treated as a memory operand, and text with letters only as an instruction. Invalid
	 * input is ignored. For memory type 1, the text is converted before the search.
	 */
	public void SearchBarSearchButtonClicked(String a_str)
	{
		if(m_pLadderData.GET_MNEMO_SIZE() == 0)
		{
			return;
		}
		
		String strSrchText = a_str;	
		
		strSrchText = strSrchText.trim();
		
		strSrchText = strSrchText.toUpperCase();
		
		if(strSrchText.length() == 0)
		{			
			return;
		}
		
		int iIdx = LadderData.FindOneOf(strSrchText, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		
		if(iIdx == -1)
		{
			if(LadderData.FindOneOf(strSrchText, "0123456789") != -1)
			{
				FindRungNumber(strSrchText);
			}
			
			return;
		}
		
		iIdx = LadderData.FindOneOf(strSrchText, "0123456789");
		
		if(iIdx != -1)
		{
			// Instructions whose mnemonic contains digits are searched as instructions, not as memory
			int [] arr = {310, 368, 369, 370, 371, 372, 373, 374, 375};
			
			for(int iLoop = 0; iLoop < arr.length; iLoop++)
			{
				// Index -1 sends the text to instruction validation instead of memory validation.
				if(strSrchText.compareTo(m_pLadderData.pInstInfo[arr[iLoop]].m_strPnemK) == 0)
			    {
					iIdx = -1;
					
					break;
				}
			}
		}
		
		boolean bValid;
		
		if(iIdx != -1)
		{
			bValid = m_pLadderData.IsValidMem(strSrchText);
			
			if(bValid && m_pLadderData.byMemoryType == 1)
			{
				strSrchText = m_pLadderData.MemConversion(strSrchText, (byte)1);
			}
		}
		else
		{
			bValid = m_pLadderData.IsValidInst(strSrchText);
			
			if(bValid && m_pLadderData.byMemoryType == 1)
        	{
        		int iIndex = m_pLadderData.FindInstIndex(strSrchText);
        		
        		// The search then uses the m_strPnemK name from the instruction table.
        		strSrchText = m_pLadderData.pInstInfo[iIndex].m_strPnemK;
        	}
		}
		
		if(bValid)
		{
			FindTextAndGetLocation(strSrchText);
		}
		
		return;
	}

}
