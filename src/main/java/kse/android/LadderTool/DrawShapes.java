/*
 * Draws ladder-diagram cells onto an Android Canvas, one grid cell per call. DrawElements takes
 * the low five bits of the cell's ID byte and sends the cell to a shape routine: a contact, coil,
 * box, step box, NOT or plain line. Each routine reads the cell's instruction text from the shared
 * LadderData and splits it into a name and operands. It places that text in sub-rectangles of the
 * cell through StringInRect, then strokes the symbol. When LadderViewActivity's static monitor
 * flag is on, operand values come from the activity given to SetActivity, and nonzero values or
 * met conditions are first painted with a highlight colour. All routines share one Paint, and the
 * helpers that change its colour, stroke width or style put back the line colour, width 2 and
 * FILL_AND_STROKE before returning.
 */
package kse.android.LadderTool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

//シェイプの描画
public class DrawShapes {

    static final String          LOG_TAG          = "DrawShapes";

    /**
     * Shared model the drawing reads: the instruction text list, the instruction info table
     * (operand counts, alternate names, view IDs), the memory-type switch and the colour table. In
     * this class colour 1 is used for lines, colour 2 for text and colour 3 for highlights.
     */
    private LadderData           m_pLadderData    = null;

    // 文字列の左詰め
    final static int             Alignment_Left   = 0x00;
    // 文字列の右詰め
    final static int             Alignment_Right  = 0x01;
    // 文字列の中央配置
    final static int             Alignment_Center = 0x02;

    /**
     * Prefix for the lower label of bit operands, so an operand "R10.3" gets the label "Bit 3".
     */
    final static String          DISP_BIT         = "Bit";

	  /**
	   * The one Paint used by every method. Any method that changes it must restore colour
	   * arrColors[1], stroke width 2 and FILL_AND_STROKE, because the line-drawing code after it
	   * assumes those values.
	   */
	  private Paint m_oPaint = new Paint();
    /**
     * Activity used to read live operand values in monitor mode. It is null until SetActivity is
     * called, so any monitor-mode drawing before that call fails on the first GetValueForOperand.
     */
    private LadderViewActivity   m_oLVActivity;

	  //コンストラクタ
	  DrawShapes(LadderData a_pLadderData) {
		 // These are the default Paint settings that every helper restores after a temporary
		 // change: filled-and-stroked shapes, line colour, text size 16, anti-aliasing and 2-pixel
		 // lines.
		 m_oPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		 m_oPaint.setColor(a_pLadderData.arrColors[1]);
		 // Stays 16 until SetFontSize is called. All text measurements for alignment and highlight
		 // boxes depend on this size.
		 m_oPaint.setTextSize(16);
		 m_oPaint.setAntiAlias(true); // Turn on anti-aliasing
		 m_oPaint.setStrokeWidth(2.0f); // 2-pixel wide path
		 
		 // The reference is kept rather than copied, so later changes to colours, memory type or
		 // the instruction list show up on the next draw.
		 m_pLadderData = a_pLadderData;
     }
	  
	  /**
	   * Must be called before drawing while LadderViewActivity.m_bMonitor is set, since every
	   * monitor branch calls into this activity.
	   */
	  void SetActivity(LadderViewActivity a_oLVActivity) {
	    m_oLVActivity = a_oLVActivity;
    }
	  
	  /**
	   * Changes the text size for all later drawing. Because StringInRect and
	   * ColorStringBackGround measure text with getTextBounds, alignment and highlight boxes
	   * follow the new size at once.
	   */
	  void SetFontSize(int a_iFontSize) {
		  m_oPaint.setTextSize(a_iFontSize);
	  }

    //------------------------------------------------
    // 垂直線を描く
    // Parameters:
    //             canvas    [in] 描画先
    //             a_rGridCell [in] セルの大きさ
    //             a_oGC     [in] セルのデータ
    //             a_bHalf   [in] セルの下端までで止める場合true
    //------------------------------------------------
    void DrawVerline(Canvas canvas, Rect a_rGridCell, GridCell a_oGC, boolean a_bHalf) {

        // 垂直線フラグがある場合のみ描く
        if ((a_oGC.m_byID & 0x20) != 0) {
            // Bit 0x20 of the cell ID is the vertical-line flag. The line starts at the cell's
            // vertical middle and uses the static cell height, not the rectangle's height. With
            // a_bHalf it stops half a cell lower; without it, it reaches the middle of the cell
            // below. Example: top 100 and cell height 60 give 130→160 for the half line and
            // 130→190 for the full line.
            if (a_bHalf) canvas.drawLine(a_rGridCell.left, a_rGridCell.top + LadderViewActivity.m_iCellHeight / 2, a_rGridCell.left,
                    a_rGridCell.top + LadderViewActivity.m_iCellHeight, m_oPaint);
            else canvas.drawLine(a_rGridCell.left, a_rGridCell.top + LadderViewActivity.m_iCellHeight / 2, a_rGridCell.left,
                    a_rGridCell.top + LadderViewActivity.m_iCellHeight * 3 / 2, m_oPaint);
        }
    }

    /**
     * Formats a monitored value by the global byValueFormat code. Code 2 gives signed decimal with
     * a '+' on positive values, 8 gives octal with an 'o' suffix, 16 gives upper-case hex with an
     * 'h' suffix and 10 gives unsigned decimal. Any other code returns null. a_bDWord matters only
     * for code 2, where it chooses between 32-bit and 16-bit signed reading.
     */
    static final String FormatString(int a_iValue, boolean a_bDWord) {

      // Read from the LadderData singleton rather than an instance field, which lets this method
      // be static.
      int iDispType = LadderData.GetInstance().byValueFormat;
      String strTextVal = null;
      
      switch (iDispType) {
        case 2:
           //符号付き10進で表示
           if(a_bDWord)
           {
         	  // Double-word values are shown as the full signed 32-bit int, e.g. 70000 becomes
         	  // "70000".
         	  strTextVal = String.format("%d", (a_iValue));
           }
           else
           {
         	  // Single-word values keep only the low 16 bits, read as signed: 0xFFFF gives "-1"
         	  // and 0x8000 gives "-32768", whatever the upper bits hold.
         	  strTextVal = String.format("%d",(short)(a_iValue & 0xffff));
           }
           // 正の値には"+"を付ける
           if( (Integer.parseInt(strTextVal) & ~0) > 0L )
           {
              // Only strictly positive numbers get the plus sign. Zero stays "0" and negatives
              // already start with '-', so 5 becomes "+5" and -5 stays "-5".
              strTextVal = "+" + strTextVal;
           }
           break;
        // Java's %o treats a negative int as unsigned 32-bit, so 8 gives "10o" and -1 gives
        // "37777777777o". There is no sign handling and no word masking here.
        case 8: {
          // 8進
         strTextVal = String.format("%oo", (a_iValue));
          break;
        }
        // %X also prints negative ints as unsigned 32-bit, upper case: 255 gives "FFh" and -1
        // gives "FFFFFFFFh".
        case 16: {
          //16進
          strTextVal = String.format("%Xh", (a_iValue));
          break;
        }
        // Widening through a long mask shows the int as unsigned 32-bit, so -1 gives "4294967295"
        // and not "-1".
        case 10: {
           //符号なし10進の場合
          long lValue = (a_iValue & 0xffffffffl);
          strTextVal = String.format("%d", (lValue));
          break;
        }
        // Unlisted format codes leave strTextVal null, and null is what the caller receives.
        default:
          break;
      }
      return strTextVal;
    }
    
    //--------------------------------------------
    // 選択されたシェイプの背景色を変える
    // Parameters:
    //             canvas    [in] 描画先
    //             a_rGC     [in] セルの大きさ
    //             a_oGC     [in] セルのデータ
    //--------------------------------------------
    void BckGrndClrElement(Canvas canvas, Rect a_rGC, GridCell a_oGC) {

        //ペイントの設定
        m_oPaint.setColor(m_pLadderData.arrColors[3]);
        // The highlight covers the middle third of the cell's height and all but 1/30 of the width
        // on each side. Example: a 90×60 cell at (0,0) gives the box (3,20)-(87,40), which is the
        // band the contact bars span. It is filled in colour 3 before the symbol lines, so the
        // lines draw on top of it.
        Rect rColor = new Rect();
        rColor.top = a_rGC.top + a_rGC.height() / 3;
        rColor.left = a_rGC.left + a_rGC.width() / 30;
        rColor.right = a_rGC.right - a_rGC.width() / 30;
        rColor.bottom = a_rGC.bottom - a_rGC.height() / 3;

        // Colour 1 is restored right after the fill so that strokes drawn later come out in the
        // line colour.
        canvas.drawRect(rColor, m_oPaint);
        m_oPaint.setColor(m_pLadderData.arrColors[1]);
        }

    //--------------------------------------------
    // 文字列に色を付ける
    // Parameters:
    //             canvas       [in] 描画先
    //             a_rRect        [in] 描画する矩形
    //             a_strToDraw    [in] 描画する文字列
    //             a_iAlignment   [in] 文字の配置(左寄せ/右寄せ/中央)
    //--------------------------------------------
    void ColorStringBackGround(Canvas canvas, Rect a_rRect, String a_strToDraw, int a_iAlignment) {
        // Measures a single "A" to get a size that does not depend on the string. One tenth of its
        // width and height pads the highlight box on every side, so short strings get the same
        // margin as long ones.
        Rect rTemp = new Rect();
        m_oPaint.getTextBounds("A", 0, 1, rTemp);

        //ペイントの設定
        m_oPaint.setColor(m_pLadderData.arrColors[3]);
        //文字列を長方形で囲む
        Rect rTextOpr = new Rect();
        //テキストの大きさを取得
        m_oPaint.getTextBounds(a_strToDraw, 0, a_strToDraw.length(), rTextOpr);
        int iStartX = 0;
        // The baseline is found exactly as in StringInRect, so this box falls precisely behind
        // text drawn later with the same rectangle and alignment. The caller must draw this first,
        // or the fill would hide the text.
        int iStartY = a_rRect.centerY() + rTextOpr.height() / 2;
        // Only the three alignment constants set the x start. Any other value leaves iStartX at 0,
        // an absolute canvas x, not the rectangle's left edge.
        if (a_iAlignment == Alignment_Left) {
            iStartX = a_rRect.left;
        }
        else if (a_iAlignment == Alignment_Right) {
            iStartX = a_rRect.right - rTextOpr.width();
        }
        else if( a_iAlignment == Alignment_Center ) {
            iStartX = a_rRect.centerX() - rTextOpr.width() / 2;
        }
        Rect rColor = new Rect();
        // Example: text bounds 30×12, "A" bounds 10×12, start x 50 and baseline 26 give the box
        // left 49, right 81, top 13 and bottom 27.
        rColor.left = iStartX - rTemp.width() / 10;
        rColor.right = rTextOpr.width() + iStartX + rTemp.width() / 10;
        rColor.top = iStartY - rTextOpr.height() - rTemp.height() / 10;
        rColor.bottom = rTemp.height() / 10 + iStartY;
        canvas.drawRect(rColor, m_oPaint);
        // Restores the line colour after the fill, as every other colour change in this class
        // does.
        m_oPaint.setColor(m_pLadderData.arrColors[1]);
    }

    //--------------------------------------------
    // 文字を描く
    // Parameters:
    //             canvas       [in] 描画先
    //             a_rRect        [in] 文字列を表示する矩形
    //             a_strToDraw    [in] 文字列
    //             a_iAlignment   [in] 文字列の配置(左寄せ、中央寄せ、右寄せ)
    //--------------------------------------------
    void StringInRect(Canvas canvas, Rect a_rRect, String a_strToDraw, int a_iAlignment) {

        // Text uses colour 2. Colour 1 is put back at the end of the method.
        m_oPaint.setColor(m_pLadderData.arrColors[2]);
        Rect rTextOpr = new Rect();

        m_oPaint.getTextBounds(a_strToDraw, 0, a_strToDraw.length(), rTextOpr);
        int iStartX = 0;

        // The baseline is set half the measured text height below the rectangle's centre, which
        // centres the glyphs' ink vertically. Example: centerY 20 and text height 12 give baseline
        // 26.
        int iStartY = a_rRect.centerY() + rTextOpr.height() / 2;
        if (a_iAlignment == Alignment_Left) {
           iStartX = a_rRect.left;
        }
        else if (a_iAlignment == Alignment_Right) {
           // Right alignment ends the measured ink at the right edge. If the string is wider than
           // the rectangle it runs past the left edge; nothing clips it.
           iStartX = a_rRect.right - rTextOpr.width();
        }
        else if( a_iAlignment == Alignment_Center ) {
           iStartX = a_rRect.centerX() - rTextOpr.width() / 2;
        }
        // Text is drawn with a 1-pixel stroke because FILL_AND_STROKE also outlines glyphs and a
        // 2-pixel outline thickens them. Width 2 is restored right after drawing.
        m_oPaint.setStrokeWidth(1.0f);
        canvas.drawText(a_strToDraw, iStartX, iStartY, m_oPaint);
        m_oPaint.setStrokeWidth(2.0f);
        m_oPaint.setColor(m_pLadderData.arrColors[1]);
    }

    /**
     * Encodes the string with the platform default charset, then decodes the bytes with a fresh
     * US-ASCII decoder. Such a decoder reports malformed input by default, so any byte above 0x7F
     * throws and gives false. An empty string gives true, and the decoded text is not used.
     */
    boolean IsPureAscii(String a_str) {
    		byte bytearray [];
    		bytearray = a_str.getBytes();
    		CharsetDecoder d = Charset.forName("US-ASCII").newDecoder();
    		try {
    			CharBuffer r = d.decode(ByteBuffer.wrap(bytearray));
    			r.toString();
    			return true;
    		} catch(CharacterCodingException e) {
    			return false;
    		}
    	}
    
    //--------------------------------------------
    // シェイプを描く
    // Parameters:
    //             canvas     [in] 描画先
    //             a_rGridCell  [in] セルの大きさ
    //             a_oGC        [in] セルのデータ
    //             a_bHalf      [in] 垂直線をセルの下端までで止める場合はtrue
    //--------------------------------------------
    void DrawElements(Canvas canvas, Rect a_rGridCell, GridCell a_oGC, boolean a_bHalf) {

        //処理の分岐
        if (a_oGC.m_byID == 32) {
            // Exactly 32 means only the vertical-line flag is set and there are no shape bits, so
            // only the vertical line is drawn.
            DrawVerline(canvas, a_rGridCell, a_oGC, a_bHalf);
        }
        else if (a_oGC.m_byID == 28) {
            //描画する
            HLineDraw(canvas, a_rGridCell, a_oGC, a_bHalf);
        }
        else {
            // Below this point the 0x20 flag is stripped. The chosen routine handles the vertical
            // line itself, mostly through DrawVerline.
            switch (a_oGC.m_byID & 0x1f) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			    //描画する
			    LDDraw(canvas, a_rGridCell, a_oGC, a_bHalf);
			    // IDs 1 to 12 are all contact-style cells. LDDraw uses the ID again to choose the
			    // symbol inside the contact and how monitor highlighting works.
			    break;
			case 13:
			case 26:
			    // HORNOT用のシェイプ
			    HORNOTDraw(canvas, a_rGridCell, a_oGC, a_bHalf);
			    break;
			case 16:
			    //コイルの描画
			    CoilDraw(canvas, a_rGridCell, a_oGC, a_bHalf);
			    break;
			case 17:
			    BoxDraw(canvas, a_rGridCell, a_oGC, a_bHalf);
			    break;
			case 18:
			case 19:
			case 20:
			case 25:
			    Box2Draw(canvas, a_rGridCell, a_oGC, a_bHalf);
			    break;
			case 21:
			    SGDraw(canvas, a_rGridCell, a_oGC, a_bHalf);
			    break;
			case 22:
			case 23:
			case 24:
			    NEDraw(canvas, a_rGridCell, a_oGC, a_bHalf);
			    //描画する
			    break;
			default:
			    // Unknown low-bit values draw nothing. The assert fires only when Java assertions
			    // are enabled; otherwise the cell stays blank.
			    assert false;
			    break;
			}
		}
	} 

    //--------------------------------------------
    // 水平線を描く
    // Parameters:
    //             canvas     [in] 描画先
    //             a_rGridCell    [in] セルの矩形
    //             a_oGC        [in] セルのデータ
    //             a_bHalf      [in] 使用しない
    //--------------------------------------------
    void HLineDraw(Canvas canvas, Rect a_rGridCell, GridCell a_oGC, boolean a_bHalf) {
        // Draws one line along the cell's bottom edge, the full width of the rectangle. The cell
        // data and a_bHalf are ignored.
        canvas.drawLine(a_rGridCell.left, a_rGridCell.bottom, a_rGridCell.left + a_rGridCell.width(),
                        a_rGridCell.bottom, m_oPaint);
        }

    //--------------------------------------------
    // 垂直線のシェイプを描く
    // Parameters:
    //             canvas     [in] 描画先
    //             a_rGridCell    [in] セルの矩形
    //             a_oGC        [in] セルのデータ
    //             a_bHalf      [in] 垂直線をセルの下端までで止める場合はtrue
    //--------------------------------------------
    void VerDraw(Canvas canvas, Rect a_rGridCell, GridCell a_oGC, boolean a_bHalf) {
        // Same as calling DrawVerline directly, so the 0x20 flag still decides whether anything is
        // drawn.
        DrawVerline(canvas, a_rGridCell, a_oGC, a_bHalf);
    }

    //--------------------------------------------
    // ホーンノットビットシェイプを描く
    // Parameters:
    //             canvas     [in] 描画先
    //             a_rGC     [in] グリッドセルの矩形
    //             a_oGC        [in] セルのデータ
    //             a_bHalf      [in] 垂直線をセルの下端までで止める場合はtrue
    //--------------------------------------------
    void HORNOTDraw(Canvas canvas, Rect a_rGC, GridCell a_oGC, boolean a_bHalf) {
        // セルの大きさを取得
        int iHeight = a_rGC.height();
        // Both shapes use the rectangle's own size rather than the static cell size.
        int iWidth = a_rGC.width();

        // IDが(NOT)ならばNOTのシェイプを描く
        if ((a_oGC.m_byID & 0x1f) == 13) {
            NotDraw(canvas, a_rGC);
        }
        else {
            // Low ID 26 gets a straight line through the middle, while 13 gets the NOT symbol
            // above. In both cases a nonzero m_byHLine draws a bottom-edge line instead of the
            // vertical line, so the two are never drawn together for this cell.
            canvas.drawLine(a_rGC.left, a_rGC.top + iHeight / 2, a_rGC.left + iWidth, a_rGC.top + iHeight / 2, m_oPaint);
        }

        // HLineがあるか確認
        if (a_oGC.m_byHLine != 0) canvas.drawLine(a_rGC.left, a_rGC.bottom, a_rGC.left + iWidth, a_rGC.bottom, m_oPaint);
        else {
            // 垂直線を描く
            DrawVerline(canvas, a_rGC, a_oGC, a_bHalf);
        }
    }

    /**
     * Non-monitor text for contact cells: the operand or operands come from the instruction text
     * and go into the top third and bottom third of the cell. Instructions whose operand count is
     * neither 1 nor 2 get no text.
     */
    void DrawOperands(Canvas canvas,Rect a_rGC,GridCell a_oGC )
    {

        // 各オペランドの表示用の矩形(上部1/3をつかう)
        Rect rTmp = new Rect(a_rGC);
        // The operand rectangle is the cell's top third. Later it is moved down by two thirds of
        // the height to reach the bottom third.
        rTmp.bottom = rTmp.top + a_rGC.height() / 3;

        // セルの持つ命令を文字列として取得
        String strMnemo = m_pLadderData.vInstList.GetNew(a_oGC.m_shListIdx);

        // Operands are everything after the first space, trimmed. If there is no space, indexOf
        // returns -1, so the whole string is used. Example: "LD X10" gives "X10".
        String strOprndList = strMnemo.substring(strMnemo.indexOf(" ") + 1);
        strOprndList = strOprndList.trim();

        // オペランド数を取得
        byte byOpNum = m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_byOpNum;

        // The operand count comes from the instruction info table at the cell's m_shInstIdx, not
        // from the text itself.
        if( byOpNum == 1 ) {
            // オペランド数1の命令の場合、オペランドを中央に表示
            // ビット命令の場合の処理
            if( (a_oGC.m_byID & 0x1f) == 11 || (a_oGC.m_byID & 0x1f) == 12) {
                // Bit-contact IDs 11 and 12 split "register.bit". Example: "R10.3" puts "R10" on
                // top and "Bit 3" below. Without a dot the whole operand goes on top and the
                // bottom label is empty.
                String strBitTxt = "";
                //”.”の位置を取得
                if( strOprndList.indexOf(".") != -1 ) {
                    //ビットを取り出す
                    String strBitTxt1  = strOprndList.substring(strOprndList.indexOf(".") + 1);
                    // オペランドを取り出す
                    strOprndList = strOprndList.substring(0, strOprndList.indexOf("."));
                    strBitTxt = DISP_BIT + " " + strBitTxt1;
                }

                // ビット命令の場合、オペランドは上部の中心、ビットは下部の中心
                StringInRect(canvas, rTmp, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprndList, (byte)0) : strOprndList, Alignment_Center);

                // Moves the top-third rectangle to the bottom third. Example: for height 60, rows
                // 0..20 become 40..60.
                rTmp.offset(0, a_rGC.height() * 2 / 3);
                // When byMemoryType is 1, the bit label also goes through MemConversion, not just
                // the register name.
                if(m_pLadderData.byMemoryType == 1)
                {
                    strBitTxt = m_pLadderData.MemConversion(strBitTxt, (byte)0);
                }
                // ビットを表示する
                StringInRect(canvas, rTmp, strBitTxt, Alignment_Center);

            }
            else {
                // 通常のオペランド数が1の命令の場合、オペランドは中心部に表示
                StringInRect(canvas, rTmp,
                        (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprndList, (byte) 0) : strOprndList,
                        Alignment_Center);
            }
        }
        else if( byOpNum == 2 ) {
            //オペランドが２つの場合は
            //１つ目のオペランドを上部、２つ目のオペランドを下部の中央に表示

            StringBuffer[] strOprnd = {new StringBuffer(), new StringBuffer(), new StringBuffer()};
            // Get3OprStrings fills three buffers. Slot 0 is the instruction name elsewhere in this
            // class, and slots 1 and 2 are the two operands shown here.
            LadderData.Get3OprStrings(strMnemo, strOprnd);
            // 各オペランドを表示
            String strTemp = strOprnd[2].toString();

            // The first operand is centred in the top third. The second is drawn after the
            // rectangle moves down to the bottom third.
            StringInRect(canvas, rTmp,
                    (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(),
                    Alignment_Center);

            rTmp.offset(0, a_rGC.height() * 2 / 3);
            if( m_pLadderData.byMemoryType == 1) {
                strTemp = m_pLadderData.MemConversion(strTemp, (byte)0);
            }
            //2つ目のオペランドを下部に表示
            StringInRect(canvas,rTmp,strTemp,Alignment_Center);
        }
    }
    //--------------------------------------------
    // LD系の命令を描く
    // Parameters:
    //             canvas    [in] 描画先
    //             a_rGC      [in] セルの大きさ
    //             a_oGC        [in] セルのデータ
    //             a_bHalf      [in] 垂直線をセルの下端までで止める場合はtrue
    //--------------------------------------------
    void LDDraw(Canvas canvas, Rect a_rGC, GridCell a_oGC, boolean a_bHalf)
    {

        // 状態監視中かどうかチェック
        boolean bMonitor = LadderViewActivity.m_bMonitor;

        // セルの持つ命令を文字列として取得
        String strMnemo = m_pLadderData.vInstList.GetNew(a_oGC.m_shListIdx);
        // Only the low five bits are kept, so the 0x20 vertical-line flag does not affect the
        // checks below.
        byte byID = (byte) (a_oGC.m_byID & 0x1f);

        // A one-element array acts as the output parameter of GetValueForOperand. Each call
        // overwrites slot 0, so its value must be read before the next call.
        int[] iaValue = {0};
        if (bMonitor) {
            // 各オペランドの表示用の矩形(上部1/3をつかう)
            Rect rArea = new Rect(a_rGC);
            rArea.bottom = rArea.top + rArea.height() / 3;

            // オペランド数を取得
            byte byOpNum = m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_byOpNum;

            // オペランド文字列作成
            String strOprndList = strMnemo.substring(strMnemo.indexOf(" ") + 1);
            // In monitor mode, single-operand contacts highlight the operand text whenever its
            // value is nonzero. Whether the whole contact is highlighted depends on the ID.
            if (byOpNum == 1) {
                // ビット指定の命令の場合は、ビットを"."から取り出す
                if (byID == 11 || byID == 12) {
                    String strRegVal = "";
                    String strBitVal = "";
                    // The dot is looked up before trimming, and its index is then used on the
                    // trimmed string.
                    int nFindDot = strOprndList.indexOf(".");
                    strOprndList = strOprndList.trim();
                    if (nFindDot != -1)
                    {
                        // "."の前が名称、後ろがビット
                        strRegVal = strOprndList.substring(0, nFindDot);
                        strBitVal = strOprndList.substring(nFindDot + 1);
                        strOprndList = strRegVal;
                        strBitVal = strBitVal.trim();
                     }

                    // Reads the register part's value. If there was no dot, strRegVal and
                    // strBitVal stay empty, and Integer.parseInt on the empty bit string throws
                    // NumberFormatException.
                    m_oLVActivity.GetValueForOperand(strRegVal, iaValue);

                    // 各オペランドチェック
                    int iNum = Integer.parseInt(strBitVal);
                    // Keeps only the requested bit. Example: value 0b1010 and bit 3 give 8, which
                    // is nonzero, so the bit is on. Java uses only the low five bits of a shift
                    // count, so bit 35 tests bit 3.
                    iaValue[0] = iaValue[0] & (1 << iNum);
                    boolean bValue1 = (iaValue[0] != 0);

                    // When the bit is on, the operand text is highlighted, and the contact too
                    // unless the ID is 12. ID 12 instead highlights the contact when the bit is
                    // off, except for registers whose name starts with 'P'.
                    if (bValue1) {
                        ColorStringBackGround(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprndList, (byte) 0) : strOprndList, Alignment_Center);
                        if (byID != 12) {
                            BckGrndClrElement(canvas, a_rGC, a_oGC);
                        }
                    } else if (bValue1 == false && byID == 12) {
                        // Pで始まるオペランド以外で、0の状態のビットの表示
                        if(strRegVal.toString().charAt(0)!= 'P')
                        BckGrndClrElement(canvas, a_rGC, a_oGC);
                    }

                    // The name is drawn after any highlight so the text sits on top of the fill.
                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprndList, (byte) 0) : strOprndList, Alignment_Center);
                    String strBitVal1 = DISP_BIT + " " + strBitVal;

                    // ビットを下部に表示する
                    rArea.offset(0, a_rGC.height() * 2 / 3);
                    if (m_pLadderData.byMemoryType == 1) {
                        strBitVal1 = m_pLadderData.MemConversion(strBitVal1, (byte) 0);
                    }
                    StringInRect(canvas, rArea, strBitVal1, Alignment_Center);
                } // 通常のオペランド数が1の命令の場合
                else {
                    boolean bValue1;
                    // オペランドの値を取得
                    m_oLVActivity.GetValueForOperand(strOprndList, iaValue);
                    // 各オペランドチェック
                    bValue1 = (iaValue[0] != 0);
                    // オペランドの値が0以外なら背景を付ける
                    if (bValue1) {
                        // The operand text is highlighted for any nonzero value, whatever the ID.
                        ColorStringBackGround(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprndList, (byte) 0) : strOprndList, Alignment_Center);
                    }

                    // 条件付き命令の場合処理（背景色変更の有無）
                    if ((bValue1 == false && (byID == 5 || byID == 8)) ||
                            (bValue1 && (byID == 1 || byID == 3)))
                    // 背景色変更
                    {
                        // The contact is highlighted when IDs 1 or 3 read nonzero, or when IDs 5
                        // or 8 read zero. The two groups react to opposite operand states.
                        BckGrndClrElement(canvas, a_rGC, a_oGC);
                    }
                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprndList, (byte) 0) : strOprndList, Alignment_Center);
                }
            } // オペランド数が2の命令の場合（比較命令）
            else if( byOpNum == 2 ) {
                // Two-operand contacts compare two values. iOpVal1 and iOpVal2 stay 0 for operands
                // that are not read.
                int iOpVal1=0, iOpVal2=0;
                StringBuffer[] strOprnd = new StringBuffer[3];
                strOprnd[0] = new StringBuffer();
                strOprnd[1] = new StringBuffer();
                strOprnd[2] = new StringBuffer();

                LadderData.Get3OprStrings(strMnemo, strOprnd);

                // 高さの1/10をマージンとする
                int iDefHgt = rArea.height() / 10;
                // Shrinks the top-third rectangle by a tenth of its height at top and bottom.
                // Example: rows 0..20 become 2..18.
                rArea.inset(0, iDefHgt);

                //１つ目のオペランドはPで始まる場合はそのまま表示し、それ以外は値を表示する
                String strMonitor;
                // A first operand starting with 'P' is shown by name and never read. Any other
                // first operand is shown as its formatted single-word value instead of its name,
                // with a highlight behind it.
                if (strOprnd[1].toString().charAt(0) == 'P') {
                    strMonitor = strOprnd[1].toString();
                } else {
                    // オペランドの値を取得し表示
                    m_oLVActivity.GetValueForOperand(strOprnd[1].toString(), iaValue);
                    iOpVal1 = iaValue[0];
                    strMonitor = FormatString(iOpVal1, false);
                    ColorStringBackGround(canvas, rArea, strMonitor, Alignment_Center);
                }
                // When byMemoryType is 1, even a formatted number goes through MemConversion
                // before display.
                if (m_pLadderData.byMemoryType == 1) {
                    strMonitor = m_pLadderData.MemConversion(strMonitor, (byte) 0);
                }
                StringInRect(canvas, rArea, strMonitor, Alignment_Center);

                // ２つ目のオペランドは下部に表示
                rArea.offset(0, a_rGC.height() * 2 / 3);
                String strText;
                // The second operand goes in the bottom third. A 'P' name is shown as is. A 'K'
                // constant is shown as written and its value parsed as hex after the K, so "K1F"
                // gives 31. Anything else is read, formatted and moved down a further tenth of the
                // top-third height.
                if (strOprnd[2].toString().charAt(0) == 'P') {
                    strText = strOprnd[2].toString();
                }
                else if (strOprnd[2].toString().charAt(0) == 'K') {
                    // 定数は16進で解釈する
                    strText = strOprnd[2].toString();
                    iOpVal2 = Integer.parseInt(strText.substring(1), 16);
                }
                else {
                    // オペランドの値を取得し表示
                    m_oLVActivity.GetValueForOperand(strOprnd[2].toString(), iaValue);
                    iOpVal2 = iaValue[0];
                    strText = FormatString(iOpVal2, false);
                    rArea.offset(0, iDefHgt);
                    ColorStringBackGround(canvas, rArea, strText, Alignment_Center);
                }
                StringInRect(canvas, rArea, strText, Alignment_Center);

                // 背景色変更
                if (strOprnd[1].toString().charAt(0) != 'P' && strOprnd[2].toString().charAt(0) != 'P') {
                    // The comparison runs only when neither operand starts with 'P'. ID 2 tests
                    // >=, 4 tests ==, 6 tests < and 9 tests !=, all on the raw ints rather than
                    // the 16-bit display values. Other IDs never highlight.
                    boolean bOn = false;
                    // 比較条件が成立しているか判定
                    switch (byID) {
                        case 2:
                            if (iOpVal1 >= iOpVal2) bOn = true;
                            break;
                        case 4:
                            if (iOpVal1 == iOpVal2) bOn = true;
                            break;
                        case 6:
                            if (iOpVal1 < iOpVal2) bOn = true;
                            break;
                        case 9:
                            if (iOpVal1 != iOpVal2) bOn = true;
                            break;
                        default:
                            break;
                    }
                    if (bOn) BckGrndClrElement(canvas, a_rGC, a_oGC);
                }
            }
        } // 状態監視中でない場合はオペランドのみ表示
        else {
            // Outside monitor mode only the operand text is drawn, with no value lookups.
            DrawOperands(canvas, a_rGC, a_oGC);
        }

        // 接点の両側の線分と縦線を描く
		canvas.drawLine(a_rGC.left, a_rGC.top + a_rGC.height() / 2, a_rGC.left + a_rGC.width() / 3,
				a_rGC.top + a_rGC.height() / 2, m_oPaint);
		// The contact body: stubs from each edge to one third and two thirds of the width, joined
		// by two bars over the middle third of the height. Example: for 90×60 the stubs are x
		// 0..30 and 60..90 at y 30, and the bars run y 20..40 at x 30 and 60.
		canvas.drawLine(a_rGC.right - a_rGC.width() / 3, a_rGC.top + a_rGC.height() / 2, a_rGC.right,
				a_rGC.top + a_rGC.height() / 2, m_oPaint);
		canvas.drawLine(a_rGC.left + a_rGC.width() / 3, a_rGC.top + a_rGC.height() / 3, a_rGC.left + a_rGC.width() / 3,
				a_rGC.bottom - a_rGC.height() / 3, m_oPaint);
		canvas.drawLine(a_rGC.right - a_rGC.width() / 3, a_rGC.top + a_rGC.height() / 3,
				a_rGC.right - a_rGC.width() / 3, a_rGC.bottom - a_rGC.height() / 3, m_oPaint);

        // 接点内の記号を描く
        if (byID == 3 || byID == 8) {
			// IDs 3 and 8 get an I-shaped mark: a vertical stroke at the centre capped by two
			// horizontal strokes from 5/12 to 7/12 of the width, a tenth of the height above and
			// below the middle.
			canvas.drawLine(a_rGC.left + a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 10,
					a_rGC.right - a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 10,
					m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() / 2, a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 10,
					a_rGC.left + a_rGC.width() / 2, a_rGC.top + a_rGC.height() / 2 + a_rGC.height() / 10, m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() / 2 + a_rGC.height() / 10,
					a_rGC.right - a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() / 2 + a_rGC.height() / 10,
					m_oPaint);
		} else if (byID == 4 || byID == 9) {
			// IDs 4 and 9 get two short horizontal strokes a twentieth of the height above and
			// below the middle. These are the IDs whose comparison is equality or inequality.
			canvas.drawLine(a_rGC.left + a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 20,
					a_rGC.right - a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 20,
					m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() / 2 + a_rGC.height() / 20,
					a_rGC.right - a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() / 2 + a_rGC.height() / 20,
					m_oPaint);
		}
		// 斜線を描く
		if (byID == 5 || byID == 8 || byID == 12 || byID == 9) {
			// IDs 5, 8, 9 and 12 get a diagonal from lower left to upper right across the contact,
			// drawn on top of any mark above. ID 9 thus shows the two strokes with a slash.
			canvas.drawLine(a_rGC.left + a_rGC.width() / 5, a_rGC.bottom - a_rGC.height() / 3,
					a_rGC.right - a_rGC.width() / 5, a_rGC.top + a_rGC.height() / 3, m_oPaint);
		} else if (byID == 2) {
			// ID 2 (the >= test) gets a right-pointing angle from 7/12 to 5/12 of the height,
			// tipped at the centre, plus an underline at 8/12 of the height.
			canvas.drawLine(a_rGC.left + a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() * 7 / 12,
					a_rGC.left + a_rGC.width() * 7 / 12, a_rGC.top + a_rGC.height() / 2, m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() * 7 / 12, a_rGC.top + a_rGC.height() / 2,
					a_rGC.left + a_rGC.width() * 5 / 12, a_rGC.bottom - a_rGC.height() * 7 / 12, m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() * 5 / 12, a_rGC.bottom - a_rGC.height() * 4 / 12,
					a_rGC.left + a_rGC.width() * 7 / 12, a_rGC.bottom - a_rGC.height() * 4 / 12, m_oPaint);
		} else if (byID == 6) {
			// ID 6 (the < test) gets the mirrored angle pointing left, with no underline.
			canvas.drawLine(a_rGC.right - a_rGC.width() * 5 / 12, a_rGC.top + a_rGC.height() * 7 / 12,
					a_rGC.right - a_rGC.width() * 7 / 12, a_rGC.top + a_rGC.height() / 2, m_oPaint);
			canvas.drawLine(a_rGC.right - a_rGC.width() * 7 / 12, a_rGC.top + a_rGC.height() / 2,
					a_rGC.right - a_rGC.width() * 5 / 12, a_rGC.bottom - a_rGC.height() * 7 / 12, m_oPaint);
		} else if (byID == 7) {
			// ID 7 gets a vertical stroke a sixth of the height each side of the middle, with a
			// short tick to the left at the top and to the right at the bottom.
			canvas.drawLine(a_rGC.left + a_rGC.width() / 2, a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 6,
					a_rGC.left + a_rGC.width() / 2, a_rGC.bottom - a_rGC.height() / 2 + a_rGC.height() / 6, m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() / 2 - a_rGC.width() / 10,
					a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 6, a_rGC.left + a_rGC.width() / 2,
					a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 6, m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() / 2, a_rGC.bottom - a_rGC.height() / 2 + a_rGC.height() / 6,
					a_rGC.right - a_rGC.width() / 2 + a_rGC.width() / 10,
					a_rGC.bottom - a_rGC.height() / 2 + a_rGC.height() / 6, m_oPaint);
		} else if (byID == 10) {
			// ID 10 has the same vertical stroke with the ticks swapped: right at the top and left
			// at the bottom.
			canvas.drawLine(a_rGC.left + a_rGC.width() / 2, a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 6,
					a_rGC.left + a_rGC.width() / 2, a_rGC.bottom - a_rGC.height() / 2 + a_rGC.height() / 6, m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() / 2, a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 6,
					a_rGC.right - a_rGC.width() / 2 + a_rGC.width() / 10,
					a_rGC.top + a_rGC.height() / 2 - a_rGC.height() / 6, m_oPaint);
			canvas.drawLine(a_rGC.left + a_rGC.width() / 2 - a_rGC.width() / 10,
					a_rGC.bottom - a_rGC.height() / 2 + a_rGC.height() / 6, a_rGC.right - a_rGC.width() / 2,
					a_rGC.bottom - a_rGC.height() / 2 + a_rGC.height() / 6, m_oPaint);
		}

        // 下線を描く
        if (a_oGC.m_byHLine != 0)  canvas.drawLine(a_rGC.left, a_rGC.bottom, a_rGC.right, a_rGC.bottom, m_oPaint);
        else {
            // 垂直線を描く
            DrawVerline(canvas, a_rGC, a_oGC, a_bHalf);
        }

    }

    //--------------------------------------------
    // コイル命令を描く
    // Parameters:
    //             canvas     [in] 描画先
    //             a_rGC        [in] セルの大きさ
    //             a_oGC        [in] セルのデータ
    //             a_bHalf      [in] 垂直線をセルの下端までで止める場合はtrue
    //--------------------------------------------
    void CoilDraw(Canvas canvas, Rect a_rGC, GridCell a_oGC, boolean a_bHalf) {
        //状態監視中かどうかのチェック
        boolean bMonitor = LadderViewActivity.m_bMonitor;

        // セルの持つ命令を文字列として取得
        String strMnemo = m_pLadderData.vInstList.GetNew(a_oGC.m_shListIdx);

        // Sizes come from the static cell size, not from a_rGC, so the layout assumes the
        // rectangle is one standard cell.
        int iWdh = LadderViewActivity.m_iCellWidth;
        int ihght = LadderViewActivity.m_iCellHeight;

        // 各オペランドの表示用の矩形
        Rect rOpArea = new Rect(a_rGC);
        // 1/4の高さのみ使う
        rOpArea.bottom = rOpArea.top + rOpArea.height() / 4;

        // An empty instruction string skips all text, but the coil symbol and vertical line are
        // still drawn.
        int[] iaValue = {0};
        if (strMnemo.length() != 0) {

            // オペランド数を取得する
            byte byOpNum = m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_byOpNum;

            StringBuffer[] strOprnd;
            // オペランドが2つの命令の場合
            if (byOpNum == 2) {
                strOprnd = new StringBuffer[3];
                strOprnd[0] = new StringBuffer();
                strOprnd[1] = new StringBuffer();
                strOprnd[2] = new StringBuffer();

                // 各オペランドと命令を取得
                LadderData.Get3OprStrings(strMnemo, strOprnd);
                // Only a non-empty third part counts as a real second operand. Otherwise the cell
                // drops to the single-operand path.
                if (strOprnd[2].length() != 0) {
                    // The first operand's area is the left half of the top quarter, starting a
                    // tenth of a cell width in. Example: cell width 90 at x 0 gives x 9..45.
                    rOpArea.left += iWdh / 10;
                    rOpArea.right = rOpArea.left + a_rGC.width() / 2 - iWdh / 10;//1つ目
                    // In monitor mode the first operand is read unless it starts with 'P', and the
                    // second unless it starts with 'K'. A skipped operand counts as zero and gets
                    // no highlight.
                    if (bMonitor) {
                        int iOpVal1 = 0, iOpVal2 = 0;
                        if (strOprnd[1].toString().charAt(0) != 'P') {
                            // オペランドの値を取得
                            m_oLVActivity.GetValueForOperand(strOprnd[1].toString(), iaValue);
                            // 各オペランドチェック
                            iOpVal1 = iaValue[0];
                        }
                        if (strOprnd[2].toString().charAt(0) != 'K') {
                            m_oLVActivity.GetValueForOperand(strOprnd[2].toString(), iaValue);
                            // 各オペランドチェック
                            iOpVal2 = iaValue[0];
                        }
                        // オペランド表示
                        if (iOpVal1 != 0) {
                            ColorStringBackGround(canvas, rOpArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Left);
                        }
                        // オペランドを左寄せで表示
                        StringInRect(canvas, rOpArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Left);
                        // Shifts the operand area right by its own width to the right half, where
                        // the second operand is right-aligned.
                        rOpArea.offset(rOpArea.width(), 0);
                        // オペランド表示
                        if (iOpVal2 != 0) {
                            ColorStringBackGround(canvas, rOpArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[2].toString(), (byte) 0) : strOprnd[2].toString(), Alignment_Right);
                        }
                        // オペランドを右寄せで表示
                        StringInRect(canvas, rOpArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[2].toString(), (byte) 0) : strOprnd[2].toString(), Alignment_Right);
                    } // オペランド表示
                    else {
                        // 1つ目のオペランドを左寄せで表示
                        StringInRect(canvas, rOpArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Left);

                        String strText = strOprnd[2].toString();
                        rOpArea.offset(rOpArea.width(), 0);
                        StringInRect(canvas, rOpArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strText, (byte) 0) : strText, Alignment_Right);

                    }
                    // 命令表示
                    StringInRect(canvas, a_rGC, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA : strOprnd[0].toString(), Alignment_Center);
                }
            // 2つ目のオペランドがない場合はオペランド数1として扱う
                else {
                    // Downgrades to the single-operand path below, which parses the text again
                    // with Get2OprStrings.
                    byOpNum = 1;
                }
            }

            // オペランド数が1の命令の場合
            if (byOpNum == 1) {
                // 各オペランドと命令を取得
                strOprnd = new StringBuffer[2];
                strOprnd[0] = new StringBuffer();
                strOprnd[1] = new StringBuffer();
                LadderData.Get2OprStrings(strMnemo, strOprnd);

                //状態監視中の場合
                if (bMonitor) {
                    // オペランドがKまたはRで始まらない場合処理
                    if (strOprnd[1].toString().charAt(0) != 'K' && strOprnd[1].toString().charAt(0) != 'R') {
                        //命令がBOUT,BSET,BRSTの場合の処理
                        if (strOprnd[0].toString().compareTo("BOUT") == 0 || strOprnd[0].toString().compareTo("BSET") == 0 || strOprnd[0].toString().compareTo("BRST") == 0) {
                            // Operands starting with 'K' or 'R' are not monitored. For BOUT, BSET
                            // and BRST the operand is "register.bit", and only that bit of the
                            // register's value counts. Other instructions use the whole value.
                            String strRegVal = "";
                            String strBitVal = "";
                            //. を挟んでついてあるビットを抜き出す
                            int nFindDot = strOprnd[1].indexOf(".");
                            // Without a dot, both parts stay empty and Integer.parseInt on the
                            // empty bit string throws NumberFormatException.
                            if (nFindDot != -1) {
                                //ドットの前が名称、後ろがビットなので、それに従って分割
                                strRegVal = strOprnd[1].substring(0, nFindDot);
                                strBitVal = strOprnd[1].substring(nFindDot + 1);
                                strBitVal = strBitVal.trim();
                            }

                            // 現在の値を取得
                            m_oLVActivity.GetValueForOperand(strRegVal, iaValue);
                            // ビット成立 check
                            int iNum = Integer.parseInt(strBitVal);
                            // Masks to the single bit. Example: register value 5 and bit 2 give 4,
                            // so the coil counts as on.
                            iaValue[0] = iaValue[0] & (1 << iNum);
                        } // それ以外の命令の場合はオペランドの値を取得
                        else {
                            m_oLVActivity.GetValueForOperand(strOprnd[1].toString(), iaValue);
                        }
                        // 値が0以外の場合、背景表示
                        if (iaValue[0] != 0) {
                            // A nonzero value highlights the operand. The whole coil is also
                            // highlighted unless the instruction is one of the listed names.
                            ColorStringBackGround(canvas, rOpArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);
                            if (strOprnd[0].toString().compareTo("RST") != 0 && strOprnd[0].toString().compareTo("RSTDI") != 0 && strOprnd[0].toString().compareTo("RSTTC") != 0 && strOprnd[0].toString().compareTo("SET") != 0 && strOprnd[0].toString().compareTo("SETDI") != 0 && strOprnd[0].toString().compareTo("PAUSE") != 0 && strOprnd[0].toString().compareTo("NJMP") != 0 && strOprnd[0].toString().compareTo("CVJMP") != 0 && strOprnd[0].toString().compareTo("JMP") != 0 && strOprnd[0].toString().compareTo("PD") != 0) {
                                // 背景色変更
                                Rect rTemp = new Rect(a_rGC);
                                //幅をちょっと短くする
                                rTemp.left += iWdh / 10;
                                // Trims a tenth of a cell width from both sides before
                                // highlighting. Example: x 0..90 with width 90 becomes 9..81.
                                rTemp.right = rTemp.left + rTemp.width() - iWdh / 10;
                                BckGrndClrElement(canvas, rTemp, a_oGC);
                            }
                        }
                    }
                }
                // 命令表示
                StringInRect(canvas, a_rGC, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA : strOprnd[0].toString(), Alignment_Center);
                // The operand text sits in the top quarter, shrunk by a tenth of its height top
                // and bottom. It is drawn after the instruction name, which is centred in the
                // whole cell.
                rOpArea.inset(0, rOpArea.height() / 10);
                //オペランド表示
                StringInRect(canvas, rOpArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);
            }
            // オペランドをもたない命令の場合
            else if (byOpNum == 0) {
                // Zero-operand instructions show the whole text, or the info table's alternate
                // name when byMemoryType is 1.
                if (m_pLadderData.byMemoryType == 1)
                // インデックス表示の場合の処理
                {
                    strMnemo = m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA;
                }
                // 命令表示
                StringInRect(canvas, a_rGC, strMnemo, Alignment_Center);
            }
        }
        // Switched to STROKE so the arcs are outlines and not filled wedges. FILL_AND_STROKE is
        // restored after the second arc.
        m_oPaint.setStyle(Paint.Style.STROKE);
        // コイルを描くための矩形
        RectF rectF = new RectF();
        // 線分を描く
        canvas.drawLine(a_rGC.left, a_rGC.top + a_rGC.height() / 2, a_rGC.left + LadderViewActivity.m_iCellWidth / 10, a_rGC.top + a_rGC.height() / 2,
                        m_oPaint);
        // The coil is two arcs in a box inset a twelfth of the height top and bottom. In Android
        // angles, measured clockwise from three o'clock, 150..210 is the left side of the oval,
        // giving "(". The box, moved right by its own width, then gives ")" through -30..30.
        rectF.top = a_rGC.top + ihght / 12;
        rectF.bottom = a_rGC.bottom - ihght / 12;
        rectF.left = a_rGC.left + LadderViewActivity.m_iCellWidth / 10;
        rectF.right = a_rGC.left + a_rGC.width() / 2;
        canvas.drawArc(rectF, 150, 60, false, m_oPaint);
        // Example: cell x 0..90 puts the first box at 9..45 and, after the move, at 45..81.
        rectF.offset(rectF.width(), 0);
        canvas.drawArc(rectF, -30, 60, false, m_oPaint);

        // Put back before DrawVerline so later shapes draw with the default style.
        m_oPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //コイル命令のため垂直線を描く
        DrawVerline(canvas, a_rGC, a_oGC, a_bHalf);
    }

    //--------------------------------------------
    // SG命令を描く
    // Parameters:
    //             canvas     [in] 描画先
    //             a_rGC        [in] セルの矩形
    //             a_oGC        [in] セルのデータ
    //             bHalf        [in] 使用しない
    //--------------------------------------------
    void SGDraw(Canvas canvas, Rect a_rGC, GridCell a_oGC, boolean bHalf) {

        //状態監視中かどうかのチェック
        boolean bMonitor = LadderViewActivity.m_bMonitor;

        // セルの持つ命令を文字列として取得
        String strMnemo = m_pLadderData.vInstList.GetNew(a_oGC.m_shListIdx);

        // 値取得サービス関数に渡すためのパラメータ
        int[] iaValue = {0};
        // Both sizes come from the rectangle and drive every position below.
        int iHeight = a_rGC.height();
        int iWidth = a_rGC.width();

        // 線分を描く
        canvas.drawLine(iWidth, a_rGC.top, iWidth, a_rGC.top + iHeight / 8, m_oPaint);
        // The frame's x positions come from the width alone, not from a_rGC.left, and the
        // connecting strokes sit at x equal to the width. Example: width 90 gives the frame x
        // 49..130, which passes the cell's own width.
        m_oPaint.setStyle(Paint.Style.STROKE);
        Rect rArea = new Rect();
        rArea.left = (iWidth / 2) + (iWidth / 20);
        rArea.top = a_rGC.top + iHeight / 8;
        rArea.right = rArea.left + iWidth - iWidth / 10;
        rArea.bottom = a_rGC.bottom - iHeight / 8;
        // ISGの場合は角丸の矩形を表示
        if (strMnemo.substring(0, 3).compareTo("ISG") == 0) {
            // A mnemonic starting with "ISG" gets rounded corners with radii a fifth of the width
            // and height. substring(0, 3) needs at least three characters.
            RectF rAreaF = new RectF(rArea);
            canvas.drawRoundRect(rAreaF, iWidth / 5, iHeight / 5.0F, m_oPaint);
        }
// ISG以外の場合処理
        else {
            canvas.drawRect(rArea, m_oPaint);
        }
        // Restores the default style before the lower connecting stroke and the text.
        m_oPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 線分を描く
        canvas.drawLine(iWidth, a_rGC.bottom - iHeight / 8, iWidth, a_rGC.bottom, m_oPaint);

        StringBuffer[] strOprnd;
        strOprnd = new StringBuffer[2];
        strOprnd[0] = new StringBuffer();
        strOprnd[1] = new StringBuffer();

        // 各オペランドと命令を取得
        LadderData.Get2OprStrings(strMnemo, strOprnd);

        // 命令の表示用の矩形(上半分をつかう)
        rArea.inset(2, 0);
        // The instruction name uses the frame's upper half, inset 2 pixels at the sides and 2 at
        // the top.
        rArea.bottom = rArea.top + rArea.height() / 2;
        rArea.top += 2;
        StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA : strOprnd[0].toString(), Alignment_Center);

        //オペランドの表示用矩形(下半分をつかう)
        rArea.offset(0, rArea.height());
        // The operand area is the lower half, shrunk by a tenth of its height top and bottom.
        int iHgt = rArea.height() / 10;
        rArea.inset(0, iHgt);
        // Only mnemonics longer than, and starting with, "ISG", "SG", "BSTART" or "CV" read their
        // operand. A nonzero value highlights it.
        if (bMonitor &&
                ((strMnemo.length() > 3 && strMnemo.substring(0, 3).compareTo("ISG") == 0) ||
                (strMnemo.length() > 2 && strMnemo.substring(0, 2).compareTo("SG") == 0) ||
                (strMnemo.length() > 6 && strMnemo.substring(0, 6).compareTo("BSTART") == 0) ||
                (strMnemo.length() > 2 && strMnemo.substring(0, 2).compareTo("CV") == 0))) {
            // オペランドの値を取得
            m_oLVActivity.GetValueForOperand(strOprnd[1].toString(), iaValue);

            // 各オペランドチェック
            if (iaValue[0] != 0) {
                ColorStringBackGround(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);
            }
        }
        // オペランドを表示
        rArea.inset(2, iHgt);
        // The text rectangle shrinks again around the same centre. Since both drawings centre on
        // it, the highlight stays aligned with the text.
        StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);
    }

    //--------------------------------------------
    // ボックス命令を描く
    // Parameters:
    //             canvas   [in] 描画先
    //             a_rGC      [in] セルの大きさ
    //             a_oGC      [in] セルのデータ
    //             a_bHalf    [in] 垂直線をセルの下端までで止める場合はtrue
    //--------------------------------------------
    void BoxDraw(Canvas canvas, Rect a_rGC, GridCell a_oGC, boolean a_bHalf) {

        Rect rTemp = new Rect();
        m_oPaint.getTextBounds("A", 0, 1, rTemp);
        //状態監視中かどうかのチェック
        boolean bMonitor = LadderViewActivity.m_bMonitor;

        // The horizontal inset uses the static cell width, the vertical inset the rectangle's own
        // height.
        int iWdh = LadderViewActivity.m_iCellWidth;

        // 枠の矩形
        Rect rBoxRect = new Rect(a_rGC);
        // The frame sits a tenth of a cell width in from each side and a tenth of the height in
        // from top and bottom. Example: a 90×60 cell at (0,0) gives (9,6)-(81,54).
        rBoxRect.left += iWdh / 10;
        rBoxRect.right -= iWdh / 10;
        rBoxRect.top += a_rGC.height() / 10;
        rBoxRect.bottom -= a_rGC.height() / 10;

        int[] iaValue = {0};
        // セルの持つ命令を文字列として取得
        String strMnemo = m_pLadderData.vInstList.GetNew(a_oGC.m_shListIdx);

        // オペランド数を取得
        byte byOpNum = m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_byOpNum;

        // 値を持っている場合処理

        if (strMnemo.length() != 0) {
            // 命令表示
            Rect rArea = new Rect(rBoxRect);
            // Text rows are each a third of the frame's height. The first is moved right by a
            // twentieth of the cell width and down an eighth of its own height.
            rArea.bottom = rArea.top + rBoxRect.height() / 3;
            rArea.offset(a_rGC.width() / 20, rArea.height() / 8);

            // オペランドが2つのものの処理
            if (byOpNum == 2) {
                StringBuffer[] strOprnd;
                strOprnd = new StringBuffer[3];
                strOprnd[0] = new StringBuffer();
                strOprnd[1] = new StringBuffer();
                strOprnd[2] = new StringBuffer();

                // 各オペランドと命令を取得
                LadderData.Get3OprStrings(strMnemo, strOprnd);

                // The instruction name is left-aligned in the first row. The operand rows follow
                // by moving this rectangle down.
                StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA : strOprnd[0].toString(), Alignment_Left);

                // GCNT,HTMR,TMRの場合
                if (strOprnd[0].toString().compareTo("GCNT") == 0 || strOprnd[0].toString().compareTo("HTMR") == 0
                        || strOprnd[0].toString().compareTo("TMR") == 0) {

                    // GCNT, HTMR and TMR show, in monitor mode, the operand name left-aligned and
                    // its current value right-aligned on the same row, then the preset operand and
                    // its value.
                    String strText = null;
                    // 状態監視中の場合
                    if (bMonitor) {
                        // Undoes the eighth-height shift from the first row, then moves down one
                        // row.
                        rArea.offset(0, -rArea.height() / 8);
                        rArea.offset(0, rArea.height());

                        m_oLVActivity.GetValueForOperand(strOprnd[1].toString(), iaValue);
                        // オペランドの値が0以外の場合処理
                        if (iaValue[0] != 0) {
                            ColorStringBackGround(canvas, rArea,
                                    (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(),
                                    Alignment_Left);
                        }
                        StringInRect(canvas, rArea,
                                (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(),
                                Alignment_Left);

                        // TやCの時のみ現在値レジスタ名を作る
                        String strOpValue = strOprnd[1].toString().substring(1);
                        // The current-value register name comes from the operand's octal number.
                        // 'T' maps to the same number and 'C' adds 512. Example: "T10" → 8 → "R10"
                        // and "C7" → 519 → "R1007". Any other first letter leaves strText null.
                        if (strOprnd[1].toString().charAt(0) == 'T') {
                            int iNum = Integer.parseInt(strOpValue, 8);
                            strText = String.format("R%o", (iNum));
                        } else if (strOprnd[1].toString().charAt(0) == 'C') {
                            int iNum = Integer.parseInt(strOpValue, 8) + 512;
                            strText = String.format("R%o", (iNum));
                        }

                        m_oLVActivity.GetValueForOperand(strText, iaValue);
                        // Formatted as a double word, so signed decimal format shows all 32 bits.
                        String strMonitor = FormatString(iaValue[0], true);
                        // 現在値表示

                        rArea.offset(-a_rGC.width() / 10, 0);
                        // Shifts left a tenth of the cell width before right-aligning the value,
                        // then undoes it when moving to the next row.
                        ColorStringBackGround(canvas, rArea, strMonitor, Alignment_Right);
                        StringInRect(canvas, rArea, strMonitor, Alignment_Right);

                        // オペランド表示
                        rArea.offset(a_rGC.width() / 10, rArea.height());

                        StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[2].toString(), (byte) 0) : strOprnd[2].toString(), Alignment_Left);


                        // 定数が設定されている場合以外処理
                        if (strOprnd[2].toString().charAt(0) != 'P' && strOprnd[2].toString().charAt(0) != 'K') {
                            // 現在値を取得
                            m_oLVActivity.GetValueForOperand(strOprnd[2].toString(), iaValue);
                            // オペランド設定表示
                            strMonitor = FormatString(iaValue[0], true);
                            // The preset's value is read only when the operand does not start with
                            // 'P' or 'K'.
                            rArea.offset(-a_rGC.width() / 10, 0);

                            ColorStringBackGround(canvas, rArea, strMonitor, Alignment_Right);
                            StringInRect(canvas, rArea, strMonitor, Alignment_Right);

                        }
                    }
                    // 状態監視中以外の場合処理
                    else {
                        // Without monitoring, both operands are centred on the second and third
                        // rows. The extra left shift undoes the first row's indent.
                        rArea.offset(-a_rGC.width() / 20, rArea.height());
                        // オペランド表示
                        StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);
                        rArea.offset(0, rArea.height());
                        StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[2].toString(), (byte) 0) : strOprnd[2].toString(), Alignment_Center);
                    }
                }
                // その他の命令の場合
                else {
                    rArea.offset(-a_rGC.width() / 20, rArea.height());
                    // 1つ目のオペランドを中心に表示
                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);

                    rArea.offset(0, rArea.height());
                    // 2つ目のオペランドを中心に表示
                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[2].toString(), (byte) 0) : strOprnd[2].toString(), Alignment_Center);
                }
            }
// オペランドが1つのものの処理
            else if (byOpNum == 1) {
                // The name ends at the first space. A one-operand string with no space makes
                // substring(0, -1) throw.
                int iIndex = strMnemo.indexOf(" ");
                String strName = strMnemo.substring(0, iIndex);
                // ACON shows everything after the first space exactly as written, without
                // MemConversion.
                if (strName.compareTo("ACON") == 0) {
                    // ACONはオペランドをそのまま表示
                    String strOp = strMnemo.substring(iIndex + 1);
                    // 命令名表示
                    StringInRect(canvas, rArea, strName, Alignment_Left);

                    // Moves down half the frame height for the operand row.
                    rArea.offset(-a_rGC.width() / 20, rBoxRect.height() / 2);

                    StringInRect(canvas, rArea, strOp, Alignment_Center);
                }
// その他のオペランド1つの命令
                else {

                    StringBuffer[] strOprnd;
                    strOprnd = new StringBuffer[2];
                    strOprnd[0] = new StringBuffer();
                    strOprnd[1] = new StringBuffer();

                    // 命令とオペランドを取得
                    LadderData.Get2OprStrings(strMnemo, strOprnd);

                    // 命令表示
                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA : strOprnd[0].toString(), Alignment_Left);
                    // オペランド表示
                    rArea.offset(-a_rGC.width() / 20, rBoxRect.height() / 2);
                    // ACRB shows the word "Element" instead of its operand.
                    StringInRect(canvas, rArea, (strOprnd[0].toString().compareTo("ACRB") == 0) ? "Element" : (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);
                }
            }
// オペランドをもたない命令
            else if (byOpNum == 0) {
                // Zero-operand instructions show only the name, using the alternate name when
                // byMemoryType is 1.
                if (m_pLadderData.byMemoryType == 1)
                // インデックス表示の場合の処理
                {
                    strMnemo = m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA;
                }
                StringInRect(canvas, rArea, strMnemo, Alignment_Left);
            }
        }

        // 垂直線を描く
        DrawVerline(canvas, a_rGC, a_oGC, a_bHalf);

        // 線分を描く
        int iOffset = a_rGC.top + a_rGC.height() / 2;
        // A stub from the cell's left edge to the frame at mid-height, then the frame outline in
        // STROKE style so the text inside is not covered.
        canvas.drawLine(a_rGC.left, iOffset, a_rGC.left + iWdh / 10, iOffset, m_oPaint);
        // 枠を描く
        m_oPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rBoxRect, m_oPaint);
        m_oPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    //--------------------------------------------
    // ボックス２命令を描く
    // Parameters:
    //             canvas   [in] 描画先
    //             a_rGC      [in] セルの大きさ
    //             a_oGC        [in] セルのデータ
    //             a_bHalf      [in] 垂直線をセルの下端までで止める場合はtrue
    //--------------------------------------------
    void Box2Draw(Canvas canvas, Rect a_rGC, GridCell a_oGC, boolean a_bHalf) {
        //状態監視中かどうかのチェック
        int [] iaValue = {0};
        boolean bMonitor = LadderViewActivity.m_bMonitor;
        int iWdh = LadderViewActivity.m_iCellWidth;
        // All sizes here come from the static cell size, so rows do not scale with a_rGC.
        int iHgt = LadderViewActivity.m_iCellHeight;
        // セルの持つ命令を文字列として取得
        String strMnemo = m_pLadderData.vInstList.GetNew(a_oGC.m_shListIdx);
        
        // 枠の矩形
        Rect rInstRect = new Rect(a_rGC);
        // The frame is inset a tenth of the cell's width and height on every side.
        rInstRect.left += iWdh / 10;
        rInstRect.right -= iWdh / 10;
        rInstRect.top += iHgt / 10;
        rInstRect.bottom -= iHgt / 10;

        //　要素を持っている場合
        if (strMnemo.length() != 0) {
            // オペランド数を取得
            byte byOpNum = m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_byOpNum;
            Rect rArea = new Rect(rInstRect);
            // Rows are a quarter of the cell height. The first is moved right a twentieth of the
            // width and down an eighth of its own height. Later rows step down by a third, then by
            // two fifths, of the cell height.
            rArea.bottom = rArea.top + iHgt / 4;
            rArea.offset(a_rGC.width() / 20, rArea.height() / 8);

            // オペランドが2つのものの処理
            if (byOpNum == 2) {
                StringBuffer[] strOprnd;
                strOprnd = new StringBuffer[3];
                strOprnd[0] = new StringBuffer();
                strOprnd[1] = new StringBuffer();
                strOprnd[2] = new StringBuffer();
                // 各オペランドと命令を取得
                LadderData.Get3OprStrings(strMnemo, strOprnd);
                // 命令表示
                StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA : strOprnd[0].toString(), Alignment_Left);
                // bDWord turns on only for AHTMR, ATMR and UDCNT, which combine two registers. It
                // controls both values' formatting.
                boolean bDWord = false;
                int iOpVal1 ;
                String strRmem = null;

                // Without monitoring, or for SR, only the two operand names are shown, with no
                // value rows.
                if (bMonitor == false || strOprnd[0].toString().compareTo("SR") == 0) {
                    // 状態監視中でない場合またはSRの場合、オペランドのみ表示
                    rArea.offset(-a_rGC.width() / 20, iHgt / 3);
                    // Moves left a twentieth to undo the first row's indent, and down a third of a
                    // cell height.
                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);
                    // オペランド表示
                    rArea.offset(0, iHgt * 2 / 5);

                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[2].toString(), (byte) 0) : strOprnd[2].toString(), Alignment_Center);
                }
                // 状態監視中の場合処理
                else {
                    // オペランドの値を取得
                    m_oLVActivity.GetValueForOperand(strOprnd[1].toString(), iaValue);
                    // 各オペランドチェック
                    iOpVal1 = iaValue[0];
                    // 1つ目のオペランド表示
                    rArea.offset(-a_rGC.width() / 20, iHgt / 3);
                    // A nonzero value of the operand itself highlights its name, even if the value
                    // shown comes from a derived register.
                    if (iOpVal1 != 0) {
                        ColorStringBackGround(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);
                    }
                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[1].toString(), (byte) 0) : strOprnd[1].toString(), Alignment_Center);

                    // TかCの場合処理
                    if (strOprnd[1].toString().charAt(0) == 'T') {
                        // As in BoxDraw, 'T' and 'C' operands map to a current-value register:
                        // octal number n becomes "R" plus the octal of n, or of n+512 for 'C'.
                        int iNum = Integer.parseInt(strOprnd[1].toString().substring(1), 8);
                        strRmem = String.format("R%o", (iNum));
                    }
                    else if (strOprnd[1].toString().charAt(0) == 'C') {
                        int iNum = Integer.parseInt(strOprnd[1].toString().substring(1), 8) + 512;
                        strRmem = String.format("R%o", (iNum));
                    }

                    // When a register name was derived, its value replaces the operand's own value
                    // as the one displayed.
                    if (strRmem != null && strRmem.compareTo("") != 0) {
                        m_oLVActivity.GetValueForOperand(strRmem, iaValue);
                        iOpVal1 = iaValue[0];

                    }

                    // AHTMRかATMRの場合は上位ワードを加える
                    if (strOprnd[0].toString().compareTo("AHTMR") == 0 || strOprnd[0].toString().compareTo("ATMR") == 0) {
                        // Two-word value: for a 'T' operand the next register (n+1) gives the high
                        // 16 bits. Example: low 0x0010 and high 0x0002 give 0x00020010 = 131088.
                        // For other operands the high part is 0.
                        bDWord = true;

                        strRmem = null;
                        // Tの場合処理
                        if (strOprnd[1].toString().charAt(0) == 'T') {
                            int iNum = Integer.parseInt(strOprnd[1].toString().substring(1), 8);
                            strRmem = String.format("R%o", (iNum + 1));
                        }

                        int iValue1 = 0;
                        if (strRmem != null && strRmem.compareTo(" ") != 0) {
                            m_oLVActivity.GetValueForOperand(strRmem, iaValue);
                            iValue1 = iaValue[0];
                        }
                        // The low value is OR-ed in unmasked, so any bits it has above bit 15 stay
                        // in the result.
                        iOpVal1 |= (iValue1 << 16);
                    }
                    // UDCNTの場合は上位ワードを加える
                    else if (strOprnd[0].toString().compareTo("UDCNT") == 0) {
                        // UDCNT does the same for 'C' operands, taking the high word from register
                        // n+512+1.
                        bDWord = true;
                        // Cの場合処理
                        strRmem = null;

                        if (strOprnd[1].toString().charAt(0) == 'C') {
                            int iNum = Integer.parseInt(strOprnd[1].toString().substring(1), 8) + 512;
                            strRmem = String.format("R%o", (iNum + 1));
                        }

                        int iValue1 = 0;
                        if (strRmem != null && strRmem.compareTo("") != 0) {
                            m_oLVActivity.GetValueForOperand(strRmem, iaValue);
                            iValue1 = iaValue[0];
                        }
                        iOpVal1 |= (iValue1 << 16);
                    }

                    // The current value goes on the third row, always highlighted, because this
                    // branch only runs while monitoring.
                    String strMonitor = FormatString(iOpVal1, bDWord);
                    rArea.offset(0, iHgt * 2 / 5);
                    ColorStringBackGround(canvas, rArea, strMonitor, Alignment_Center);
                    StringInRect(canvas, rArea, strMonitor, Alignment_Center);

                    rArea.offset(0, iHgt * 2 / 5);
                    // The second operand's name goes on the fourth row. Its value, if read, goes
                    // on a fifth row another two fifths of a cell lower.
                    StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.MemConversion(strOprnd[2].toString(), (byte) 0) : strOprnd[2].toString(), Alignment_Center);

                    // PまたはKで始まるオペランド以外のとき処理
                    if (strOprnd[2].toString().charAt(0) != 'P' && strOprnd[2].toString().charAt(0) != 'K') {

                        // オペランドの値を取得し表示
                        m_oLVActivity.GetValueForOperand(strOprnd[2].toString(), iaValue);
                        int iOpVal2 = iaValue[0];
                        // AHTMRかATMRまたはUDCNT
                        if (strOprnd[0].toString().compareTo("AHTMR") == 0 || (strOprnd[0].toString().compareTo("ATMR") == 0) || (strOprnd[0].toString().compareTo("UDCNT") == 0)) {
                            // For the double-word instructions, an 'R' second operand takes its
                            // high word from the next R register. Example: "R20" (octal 16) reads
                            // R21 for the upper 16 bits.
                            strRmem = null;
                            // Rの場合処理
                            if (strOprnd[2].toString().charAt(0) == 'R') {
                                int iNum = Integer.parseInt(strOprnd[2].toString().substring(1), 8);
                                strRmem = String.format("R%o", (iNum + 1));
                            }

                            int iValue2 = 0;
                            if (strRmem != null && strRmem.compareTo("") != 0) {
                                m_oLVActivity.GetValueForOperand(strRmem.toString(), iaValue);
                                iValue2 = iaValue[0];
                            }
                            iOpVal2 |= (iValue2 << 16);
                        }
                        // Formatted with the same word size as the first value, so both rows agree
                        // in signed decimal format.
                        strMonitor = FormatString(iOpVal2, bDWord);

                        rArea.offset(0, iHgt * 2 / 5);
                        ColorStringBackGround(canvas, rArea, strMonitor, Alignment_Center);
                        StringInRect(canvas, rArea, strMonitor, Alignment_Center);
                    }
                }
            }
            // 命令名と中央に「Element」を表示
            else if (byOpNum == 3 || byOpNum == 4 || byOpNum == 5 || byOpNum == 6) {
                // Instructions with 3 to 6 operands show only the name and the word "Element". The
                // name ends at the first space, which must exist.
                int iIndex = strMnemo.indexOf(" ");
                String s = strMnemo.substring(0, iIndex);
                StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA : s, Alignment_Left);
                rArea.offset(-a_rGC.width() / 20, iHgt * 2 / 3);
                StringInRect(canvas, rArea, "Element", Alignment_Center);
            }
        }
        // 線分を描く
        canvas.drawLine(a_rGC.left, a_rGC.top + iHgt / 2, rInstRect.left, a_rGC.top + iHgt / 2, m_oPaint);
        // The frame is outlined after the text, in STROKE style so the fill does not hide the
        // text. The vertical line comes after that.
        m_oPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rInstRect, m_oPaint);
        m_oPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //垂直線を描く
        DrawVerline(canvas, a_rGC, a_oGC, a_bHalf);

    }

    //--------------------------------------------
    // 命令名と「Element」のボックスを描く
    // Parameters:
    //             canvas     [in] 描画先
    //             a_rGC        [in] セルの矩形
    //             a_oGC        [in] セルのデータ
    //             a_bHalf      [in] 使用しない
    //--------------------------------------------
    void NEDraw(Canvas canvas, Rect a_rGC, GridCell a_oGC, boolean a_bHalf) {
        int iWdh = LadderViewActivity.m_iCellWidth;
        int iHgt = LadderViewActivity.m_iCellHeight;

        // セルの持つ命令を文字列として取得
        String strMnemo = m_pLadderData.vInstList.GetNew(a_oGC.m_shListIdx);
        // Trimmed first, so a name with trailing spaces and no operand is still found without a
        // space.
        strMnemo = strMnemo.trim();
        // 枠の矩形
        Rect rInstRect = new Rect(a_rGC);
        rInstRect.left += iWdh / 10;
        rInstRect.right -= iWdh / 10;
        rInstRect.top += iHgt / 10;
        rInstRect.bottom -= iHgt / 10;
        // An empty text skips the labels. The vertical line, stub and frame are still drawn.
        if (strMnemo.length() != 0) {
            // オペランド数を取得
            byte m_byOpNum = m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_byOpNum;

            // 表示ID
            byte b = (byte) (m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_byViewID & 0x1f);
            //命令名
            String strName;
            //オペランド
            String strOp;
            // With no space the whole text is the name.
            int iIndex = strMnemo.indexOf(" ");

            if (iIndex != -1)
                strName = strMnemo.substring(0, iIndex);
            else strName = strMnemo;

            if (iIndex != -1)
                strOp = strMnemo.substring(iIndex);

            // 命令表示
            Rect rArea = new Rect(rInstRect);
            // The name goes in the top third of the frame, indented a twentieth of the width.
            // "Element" is centred half a frame height lower.
            rArea.bottom = rArea.top + rInstRect.height() / 3;
            rArea.offset(a_rGC.width() / 20, rArea.height() / 8);
            StringInRect(canvas, rArea, (m_pLadderData.byMemoryType == 1) ? m_pLadderData.pInstInfo[a_oGC.m_shInstIdx].m_strPnemA : strName, Alignment_Left);
            rArea.offset(-a_rGC.width() / 20, rInstRect.height() / 2);
            StringInRect(canvas, rArea, "Element", Alignment_Center);
        }

        // 垂直線を描く
        if ((a_oGC.m_byID & 0x20) != 0) {
            // The vertical line is drawn here, not through DrawVerline, and always runs to the
            // middle of the cell below, because a_bHalf is ignored.
            canvas.drawLine(a_rGC.left, a_rGC.top + iHgt / 2, a_rGC.left, a_rGC.bottom + iHgt / 2, m_oPaint);
        }
        // 線分を描く
        canvas.drawLine(a_rGC.left, a_rGC.top + iHgt / 2, a_rGC.left + iWdh / 10, a_rGC.top + iHgt / 2, m_oPaint);
        // 枠を描く
        m_oPaint.setStyle(Paint.Style.STROKE);
        // The frame is outlined last, in STROKE style, with the style restored afterwards.
        canvas.drawRect(rInstRect, m_oPaint);
        m_oPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    //--------------------------------------------
    // NOTビットシェイプを描く
    // Parameters:
    //             canvas     [in] 描画先
    //             a_rGC        [in] セルの矩形
    //--------------------------------------------
    void NotDraw(Canvas canvas, Rect a_rGC) {
        // 線分を描く
        canvas.drawLine(a_rGC.left, a_rGC.top + a_rGC.height() / 2, a_rGC.left + a_rGC.width() / 3,
                        a_rGC.top + a_rGC.height() / 2, m_oPaint);
        // 線分を描く
        canvas.drawLine(a_rGC.left + a_rGC.width() / 3, a_rGC.top + a_rGC.height() / 3, a_rGC.left + a_rGC.width() / 3,
                        a_rGC.bottom - a_rGC.height() / 3, m_oPaint);
        // 線分を描く
        canvas.drawLine(a_rGC.left + a_rGC.width() / 3, a_rGC.top + a_rGC.height() / 3,
                        a_rGC.right - a_rGC.width() / 2 + a_rGC.width() / 12, a_rGC.top + a_rGC.height() / 2, m_oPaint);
        // 線分を描く
        canvas.drawLine(a_rGC.right - a_rGC.width() / 2 + a_rGC.width() / 12, a_rGC.top + a_rGC.height() / 2,
                        a_rGC.left + a_rGC.width() / 3, a_rGC.bottom - a_rGC.height() / 3, m_oPaint);
        // 円を描く
        m_oPaint.setStyle(Paint.Style.STROKE);
        // The width is divided as an int before converting to float. Example: width 100 gives
        // 100/15 = 6, so a radius of 6.0.
        float radius = a_rGC.width() / 15;
        // The triangle's tip is at the cell's centre plus a twelfth of the width. The circle is
        // centred one radius beyond it, so it touches the tip. The last line runs from the far
        // side of the circle to the right edge.
        canvas.drawCircle(a_rGC.right - a_rGC.width() / 2 + a_rGC.width() / 12 + radius, a_rGC.top + a_rGC.height() / 2, radius, m_oPaint);
        m_oPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 線分を描く
        canvas.drawLine(a_rGC.right - a_rGC.width() / 2 + a_rGC.width() / 12 + 2 * radius, a_rGC.top + a_rGC.height() / 2, a_rGC.right, a_rGC.top + a_rGC.height() / 2, m_oPaint);
    }

}//end of DrawShapes
