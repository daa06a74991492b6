/*
 * Renders PID controller data from GraphActivity.PIDData records on one custom view. It can show a
 * trend view with two line graphs over stored samples, and a bar map of the latest record with
 * alarm cells below it. Callers size the sample arrays with setPointsToPlot, pass samples and axis
 * ranges through DrawData, and pass the latest record through setObject. onDraw copies the samples
 * into m_iOldPIDData and picks panels by screen size and by the tab set through setView. Raw
 * values are ANDed with m_iScalingFactor before they are shown, and get_ceiling_or_floor widens
 * trend axis limits to round numbers.
 */
package kse.android.LadderTool;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

//DrawGraph based on View. This class draws the own view of both graph and bar map.
// The object of this class is drawn inside the layout itself.
public class DrawGraph extends View 
{

	/**
	 * Value-type indices passed as iVT to GetValFromPIDData. In the PV graph the switch reads 1 as
	 * VT_SP1, so index 1 plots the setpoint.
	 */
	static final int VT_PV1 = 0;
	static final int VT_MV2 = 1;
	static final int VT_A_LLOW = 2;
	static final int VT_A_LOW = 3;
	static final int VT_A_HIGH = 4;
	static final int VT_A_HHIGH = 5;
	static final int VT_D_RED = 6;
	static final int VT_D_YEL = 7;
	static final int VT_D_RED_L = 8;
	static final int VT_D_YEL_L = 9;
	/**
	 * VT_SP1 shares the value 1 with VT_MV2, and VT_BIAS2 is 0. On the bias graph, 0 selects bias
	 * and any other index selects the output.
	 */
	static final int VT_SP1 = 1;
	static final int VT_BIAS2 = 0;
	/**
	 * Flags passed as a_bGraphType. True selects the ten-line PV graph and range slots 0-1; false
	 * selects the two-line bias/output graph and slots 2-3.
	 */
	static final boolean BIAS_GRAPH = false;
	static final boolean PV_GRAPH = true;
	/**
	 * Direction flags for get_ceiling_or_floor: MAX steps a limit up and MIN steps it down.
	 */
	static final boolean MAX = true;
	static final boolean MIN = false;
	
	
	/**
	 * Capacity of both sample arrays and the x-axis divisor: sample i sits at
	 * i/(m_iPointsToPlot-1) of the graph width.
	 */
	private int	m_iPointsToPlot = 0;           //Number of points to plot
    long mCount = 0; //Number of trend graph redraws
    int mHeight = 0; //Height of the opaue to draw
    int mWidth = 0; //Width of the opaue to draw
    private int mTab = 0; // Selected tab
    /**
     * Only indices below this are plotted, so older entries past it in the arrays are not drawn.
     */
    int m_iDataPointerEnd = 0;            //PIDData Index till the data exists in m_iPIDData array
    int m_iStart;							//Value printed at the left end of the x axis of the trend graphs
    int m_iEnd; 							//Value printed at the right end of the x axis of the trend graphs
    /**
     * Filled by DrawData. onDraw copies its first m_iPointsToPlot entries into m_iOldPIDData,
     * which is the array the graphs read.
     */
    GraphActivity.PIDData[] m_iPIDData = null;
    GraphActivity.PIDData[] m_iOldPIDData = null;
    /**
     * Latest record for the bar map and alarm cells, set by setObject. The bar map is skipped
     * while this is null.
     */
    GraphActivity.PIDData  mPIDdata = null;
    LinkedList<GraphActivity.PIDData> m_lstPIDData = null;
    /**
     * Four axis limits from DrawData: PV graph max and min at 0 and 1, bias graph max and min at 2
     * and 3.
     */
    int[] iRangeArray = null;
    /**
     * Used both as the bar map's upper scale limit and as a bit mask ANDed with each raw value
     * before it is shown or plotted.
     */
    private int  m_iScalingFactor = 0;
    
    public DrawGraph(Context context, AttributeSet attrs) 
    { 
        super(context, attrs); 
    } 

    @Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {    
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)); 
        // Twenty pixels are held back from the height. The grey backgrounds draw to mHeight+20, so
        // they still fill the whole view while layouts are computed from mHeight.
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec) - 20;
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);      
    }    
    
   
    @Override 
    protected void onDraw(Canvas canvas) 
    { 
    	
   	 	super.onDraw(canvas);
   	 	 // Screens smaller than extra large pick panels by tab: tab 0 or 1 gets the trend graphs,
   	 	 // and tab 0 also gets the bar map drawn after them. Extra large screens draw the bar map
   	 	 // and then the trend graphs, whatever the tab.
   	 	 if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) 
		 {
   	 		  if(m_iPIDData != null)
              {
            	  for(int i = 0; i<m_iPointsToPlot;i++)
            	  {
            		  // Copy the current samples so plotting reads m_iOldPIDData. The copy needs
            		  // setPointsToPlot to have allocated both arrays.
            		  m_iOldPIDData[i] = m_iPIDData[i];
            	  }
            	 
            	  // Counts draws that had sample data.
            	  mCount++;
            	  if(mTab == 0 || mTab == 1)
            	  {
            		  Plot_trend_graph(canvas,mCount);
            	  }
              }
              
              if(mPIDdata != null)
              {
              	if(mTab == 0)
              	{
              		draw_barmap(canvas);
              	}
              }
		 }
   	 	else
   	 	{
   	 		if(mPIDdata != null)
            {
            	draw_barmap(canvas);
            }
   	 		if(m_iPIDData != null)
            {
            	  for(int i = 0; i<m_iPointsToPlot;i++)
            	  {
            		  m_iOldPIDData[i] = m_iPIDData[i];
            	  }
            	 
            	  mCount++;
            	 
            		  Plot_trend_graph(canvas,mCount);
            	  
              }
   	 		
   	 	}      
   	 	
    } 
    
    /**
     * Stores the tab that onDraw uses to choose panels on smaller screens; it takes effect on the
     * next draw.
     */
    public void setView(int tab)
    {
    	mTab = tab;
    	System.out.println(" "+mTab+" "+tab);
    }
    
    /**
     * Must be called before DrawData, because DrawData writes into the arrays allocated here.
     * Reallocating drops all stored samples, so the trend view stays blank until new data arrives,
     * since Plot_trend_graph checks entry 0 for null.
     */
    public void setPointsToPlot(int a_iPointsToPlot, int a_iScale )
    {
    	m_iScalingFactor = a_iScale;
    	m_iPointsToPlot = a_iPointsToPlot;
    	m_iPIDData = new GraphActivity.PIDData[m_iPointsToPlot];
    	m_iOldPIDData = new GraphActivity.PIDData[m_iPointsToPlot];
    	 
    }
    
    /**
     * Sets the record the bar map and alarm cells read on the next draw.
     */
    public void setObject(GraphActivity.PIDData a_PIDdata)
    {
    	mPIDdata = a_PIDdata;
    }
    
    /**
     * Stores the ranges and x labels and copies a_iSize sample references into m_iPIDData, so
     * a_iSize must not exceed m_iPointsToPlot. It does not redraw, so the data shows on the next
     * onDraw.
     */
    public void DrawData( GraphActivity.PIDData[] a_arrPIDData, int a_iSize, int[] a_iRangeArray, int a_iStart, int a_iEnd )
    {
    	iRangeArray = a_iRangeArray;
    	m_iStart = a_iStart;
    	m_iEnd = a_iEnd ;
    	m_iDataPointerEnd = a_iSize;
    	for(int i =0; i<a_iSize; i++)
    	{
    		m_iPIDData[i] = a_arrPIDData[i];
    	}
    }
    
    /**
     * Draws the bar map for mPIDdata. It has a vertical rectangle in three columns (setpoint, PV,
     * alarm bands), a horizontal rectangle in output and bias halves, a colour legend with current
     * values, and the alarm cells below.
     */
    public void draw_barmap(Canvas canvas)
    {
		int		noofrows = 10;		// No of rows used in drawing the screen
		int		noofcoloums = 10;	// No of coloumns used in drawing the screen
		
        // The bar scale runs from 0 at the bottom or left edge to m_iScalingFactor at the top or
        // right edge.
        int iRoundedMax=m_iScalingFactor,iRoundedMin=0;
        
        GraphActivity.PIDData  tempPID = mPIDdata;
		Paint paint = new Paint();
 		float tmp_draw_sizes[] = new float[4];    //It is used to store the draw size of the rectangle. Index1=Left, Index2 = Top, Index3 = Right, Index4=Bottom
 		float tmp_draw_sizes1[] = new float[4];
 		float tmp_draw_sizes2[] = new float[4];
 		RectF recgraph2 = new RectF(); //This is used to create the rectangular view for drawing the vrtical bar map
 		RectF recgraph5 = new RectF(); //This is used to create the rectangular view for drawing the horizontal bar map
 	
 		int width = 0;
 		
 		int color = 0;
 		
 		int iStartValue = 0, iStopValue = 0;
 		int start_point = 0, stop_point = 0;
		Rect rect = new Rect(0,0,mWidth,mHeight+20);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		canvas.drawRoundRect(rectF, 12, 12, paint);
		paint.setTextSize(20);
		// The pixel width of the maximum label at size 20 sets the left edge of the horizontal
		// rectangle, where the 0 label is centred.
		width = getCurTextLengthInPixels(paint,Integer.toString(iRoundedMax));
		canvas.drawRect(rect, paint);
 		 		
		// start computation for getting verical bar map draw postions 
        tmp_draw_sizes[0] = mWidth/(noofcoloums)*2;
        // The vertical rectangle spans x from 2/10 to 7/10 of the width less 10, and y from 50 to
        // 3/4 of mHeight. mWidth/10 is integer-divided first, so mWidth 600 gives left 120 and
        // right 410.
        tmp_draw_sizes[1] = 50;
    	tmp_draw_sizes[2] = mWidth/(noofcoloums)*7 - 10;
        tmp_draw_sizes[3] = mHeight - ((mHeight*1) / 4);
        
		//start computation for getting the horizontal bar map draw positions
        tmp_draw_sizes2[0] = width + 5;
        // The horizontal rectangle spans y from 4/5 to 13/14 of mHeight, between the label width
        // and 11/12 of the width. With mHeight 700 that is y 560 to 650.
        tmp_draw_sizes2[1] = mHeight - ((mHeight*1) / 5);
        tmp_draw_sizes2[2] = mWidth - ((mWidth*1) / 12);
        tmp_draw_sizes2[3] = mHeight - ((mHeight*1) / 14);
        
        
        recgraph5 = new RectF(tmp_draw_sizes2[0], tmp_draw_sizes2[1], tmp_draw_sizes2[2], tmp_draw_sizes2[3]);
        recgraph2 = new RectF(tmp_draw_sizes[0], tmp_draw_sizes[1], tmp_draw_sizes[2], tmp_draw_sizes[3]);
        // Sizes kept for fill_barmap. Slot 0, the vertical rectangle's width, is divided there
        // into three equal columns.
        tmp_draw_sizes1[0] = recgraph2.width();
        tmp_draw_sizes1[1] = recgraph2.height();
        tmp_draw_sizes1[2] = recgraph5.width();
        tmp_draw_sizes1[3] = recgraph5.height();
        //It is used to draw x axis and y axis values
    	Bar_axis_values(canvas, tmp_draw_sizes, tmp_draw_sizes2, width, iRoundedMax, iRoundedMin, noofcoloums);
            
		//Drawing The graph layout
        paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawRect(recgraph2, paint);
		canvas.drawRect(recgraph5, paint);
        paint.setTextSize(17);
        paint.setColor(0xFFCC6600);
    	 // Legend swatches are 20 pixels square and sit right of the vertical rectangle, at fixed
    	 // offsets around its vertical centre. Their colours match the SP, PV, bias and output
    	 // bars.
    	 canvas.drawRect(recgraph2.right+10, (recgraph2.height()/2)-80+recgraph2.top, recgraph2.right+30, (recgraph2.height()/2)-100+recgraph2.top, paint);
    	 paint.setColor(Color.GREEN);
    	 canvas.drawRect(recgraph2.right+10, (recgraph2.height()/2)-20+recgraph2.top, recgraph2.right+30, (recgraph2.height()/2)-40+recgraph2.top, paint);
    	 paint.setColor(Color.YELLOW);
    	 canvas.drawRect(recgraph2.right+10, (recgraph2.height()/2)+20+recgraph2.top, recgraph2.right+30, (recgraph2.height()/2)+40+recgraph2.top, paint);
    	 paint.setColor(Color.rgb(102, 0, 0));
    	 canvas.drawRect(recgraph2.right+10, (recgraph2.height()/2)+80+recgraph2.top, recgraph2.right+30, (recgraph2.height()/2)+100+recgraph2.top, paint);
    	 paint.setColor(Color.WHITE);
    	 // Legend values are masked with m_iScalingFactor, as the bars are.
    	 canvas.drawText("SP:"+(tempPID.iSp1 & m_iScalingFactor), recgraph2.right+35,(recgraph2.height()/2)-80+recgraph2.top - 3,paint);	        	 
         canvas.drawText("PV:"+(tempPID.iPv1 & m_iScalingFactor), recgraph2.right+35,(recgraph2.height()/2)-20+recgraph2.top - 3,paint);
         canvas.drawText("BIAS:"+(tempPID.iBias2 & m_iScalingFactor), recgraph2.right+35,(recgraph2.height()/2)+40+recgraph2.top - 3,paint);
        	 canvas.drawText("OUT:"+(tempPID.iMv2 & m_iScalingFactor), recgraph2.right+35,(recgraph2.height()/2)+100+recgraph2.top - 3,paint);
		//For identifying valve type between error and normal bar map.This is used for obtaining the range for error variables(min,max values),for drawing error bearing bar map.
        for(int k=0;k<5;k++)
         	{
         		// k picks the bar: 0 setpoint, 1 PV, 2 alarm bands, 3 output, 4 bias. Cases 0 and
         		// 2 draw inside the switch; cases 1, 3 and 4 only set values, which are drawn
         		// after it.
         		switch(k)
         		{
         		
         		case 0:  
         			//Setpoint1
         			if(tempPID.bPVDevAlarm)
         			{	//Capturing the saved four redand Yellow error regulation values,and assigning it into array to draw for different maps and different colors depending on it
         				// With a deviation alarm, the setpoint column becomes bands. Example with
         				// SP 500, yellow deviation 50, red 100 and scale 1000: SP marker 490-510,
         				// yellow 450 down to 400, red 400 down to 0, yellow 550 up to 600, red 600
         				// up to 1000.
         				for(int k1=0;k1<5;k1++)
         				{
         					switch(k1)
         					{
         					case 0:
         						   // The ±10 is applied before masking, so the marker band is 20
         						   // units tall around the setpoint.
         						   iStartValue = (tempPID.iSp1 - 10) & m_iScalingFactor;
         						   iStopValue = (tempPID.iSp1 + 10 ) & m_iScalingFactor;
         						   color = 0xFFCC6600;
         						   break;
         					case 1:
         						   iStartValue = ((tempPID.iSp1 & m_iScalingFactor) - (tempPID.iPVYDev ));
         						   iStopValue = ((tempPID.iSp1 & m_iScalingFactor) - (tempPID.iPVRDev));
         						   color = Color.YELLOW;
         						   // Clamps the lower yellow band at the scale bottom. If its
         						   // start falls below its stop, the start is set to 0.
         						   if(iStopValue < iRoundedMin)
         							   iStopValue = 0;
         						   if(iStartValue < iStopValue)
         							   iStartValue = 0;
         						   break;
         					case 2:
         						   iStartValue = ((tempPID.iSp1 & m_iScalingFactor) - (tempPID.iPVRDev));
         						   iStopValue = iRoundedMin;
         						   if(iStartValue < 0)
         							   iStartValue = 0;
         						   color = Color.RED;
         						   break;
         					case 3:
         						   iStartValue = ((tempPID.iSp1 & m_iScalingFactor) + (tempPID.iPVYDev));
         						   iStopValue = ((tempPID.iSp1 & m_iScalingFactor) + (tempPID.iPVRDev));
         						   color = Color.YELLOW;
         						   // Upper bands are clamped to the scale top so they stay inside
         						   // the rectangle.
         						   if(iStartValue > iRoundedMax)
         							   iStartValue = iRoundedMax ;
         						   if(iStopValue > iRoundedMax)
         							   iStopValue = iRoundedMax;
         						   break;
         					case 4:
         						   iStartValue = ((tempPID.iSp1 & m_iScalingFactor) + (tempPID.iPVRDev));
         						   iStopValue = iRoundedMax;
         						   if(iStartValue > iStopValue)
         							   iStartValue = iRoundedMax;
         						   color = Color.RED;
         						   break;
         					default: break;
         					
         					}
         					// Both ends go through the same vertical mapping, so the band covers
         					// the span from start to stop in the setpoint column.
         					start_point = scale_point_bar(iStartValue,(int)tmp_draw_sizes[1],(int)tmp_draw_sizes[3],iRoundedMax,iRoundedMin,k);
         					stop_point = scale_point_bar(iStopValue,(int)tmp_draw_sizes[1],(int)tmp_draw_sizes[3],iRoundedMax,iRoundedMin,k);
        					fill_barmap(tmp_draw_sizes,tmp_draw_sizes1,canvas,color,k,start_point,stop_point,tmp_draw_sizes2,null);
         					
         				}
         			}
         			else
         			{
         				// Without a deviation alarm only the setpoint bar is drawn. k is 0 here on
         				// the first pass, so iStopValue still holds its initial 0, and the bar
         				// runs from the setpoint down to the scale bottom.
         				iStartValue = tempPID.iSp1 & m_iScalingFactor;
         				color = 0xFFCC6600;
         				start_point = scale_point_bar(iStartValue,(int)tmp_draw_sizes[1],(int)tmp_draw_sizes[3],iRoundedMax,iRoundedMin,k);
         				stop_point = scale_point_bar(iStopValue,(int)tmp_draw_sizes[1],(int)tmp_draw_sizes[3],iRoundedMax,iRoundedMin,k);			
         				fill_barmap(tmp_draw_sizes,tmp_draw_sizes1,canvas,color,k,start_point,stop_point,tmp_draw_sizes2,null);
         				
         			}
         			break;
         		case 1: 
         			//PV
         			iStartValue = tempPID.iPv1 & m_iScalingFactor;
         			color = Color.GREEN;
         			iStopValue =  0;

         			break;
         		case 2: //ALARM
         		// When bPVAlarm is set, the alarm column shows bands from the limits: low-low to
         		// 0, low to low-low, high-high to high, and scale top to high-high. Limits are
         		// masked when scaled.
         		if(tempPID.bPVAlarm)
         		{
         			for(int k1=0;k1<5;k1++)
         			{
         				switch(k1)
         				{
         				case 0 : iStartValue = (tempPID.iLLAlarm) ;
         						 iStopValue = (0);
         						 color = 0xFF9900CC;
         						 break;
         				case 1 : 
         						 iStartValue = (tempPID.iLAlarm);
         						 iStopValue = (tempPID.iLLAlarm);
         						 color = Color.CYAN;
         						 break;
         				case 2: break;
         				case 3 : iStartValue = (tempPID.iHHAlarm);
         							iStopValue =  (tempPID.iHAlarm);
         							color = Color.CYAN;
         							break;
         				case 4 : iStartValue = (iRoundedMax);
         							iStopValue = (tempPID.iHHAlarm);
         							color = 0xFF9900CC;
         							break;
         				default: break;
         				}					
         				start_point = scale_point_bar(iStartValue & m_iScalingFactor,(int)tmp_draw_sizes[1],(int)tmp_draw_sizes[3],iRoundedMax,iRoundedMin,k);
         				stop_point = scale_point_bar(iStopValue & m_iScalingFactor,(int)tmp_draw_sizes[1],(int)tmp_draw_sizes[3],iRoundedMax,iRoundedMin,k);
        				fill_barmap(tmp_draw_sizes,tmp_draw_sizes1,canvas,color,k,start_point,stop_point,tmp_draw_sizes2,null);
         			}
         		}
         			break;
         		case 3 : //OUTPUT                  
         			iStartValue = tempPID.iMv2 & m_iScalingFactor;
         			color = 0xFF660000;
         			iStopValue =  0;
         			
         			break;
         		case 4 : //BIAS
         			iStartValue = tempPID.iBias2 & m_iScalingFactor;
         			color = Color.YELLOW;
         			iStopValue =  0;
         			
         			break;
         		default: break;
         		}
         		
         		// PV goes in column 1 on the vertical scale. Output and bias go on the horizontal
         		// rectangle, passed to fill_barmap as 4 and 5 so they take its horizontal branch.
         		if(k==1)
         		{
         			start_point = scale_point_bar(iStartValue,(int)tmp_draw_sizes[1],(int)tmp_draw_sizes[3],iRoundedMax,iRoundedMin,k);
         			stop_point = scale_point_bar(iStopValue,(int)tmp_draw_sizes[1],(int)tmp_draw_sizes[3],iRoundedMax,iRoundedMin,k);
         			fill_barmap(tmp_draw_sizes,tmp_draw_sizes1,canvas,color,k,start_point,stop_point,tmp_draw_sizes2,null);
         		}
         		else if(k==3)
         		{
         			// Bounds are passed swapped with index 3, which uses the inverted branch of
         			// scale_point_bar; the two reversals cancel, so output grows left to right.
         			// With left 30, right 630 and scale 1000, a value of 250 lands at 30 +
         			// 250*600/1000 = 180.
         			start_point = scale_point_bar(iStartValue,(int)tmp_draw_sizes2[0],(int)tmp_draw_sizes2[2],iRoundedMin,iRoundedMax,k);
         			stop_point = scale_point_bar(iStopValue,(int)tmp_draw_sizes2[0],(int)tmp_draw_sizes2[2],iRoundedMin,iRoundedMax,k);
        				fill_barmap(tmp_draw_sizes,tmp_draw_sizes1,canvas,color,k+1,start_point,stop_point,tmp_draw_sizes2,recgraph5);
         		}
         		else if(k==4) 
         		{
         			// Bias uses the index > 3 branch with normal bounds, giving the same
         			// left-to-right mapping as output.
         			start_point = scale_point_bar(iStartValue,(int)tmp_draw_sizes2[0],(int)tmp_draw_sizes2[2],iRoundedMax,iRoundedMin,k);
         			stop_point =scale_point_bar(iStopValue,(int) tmp_draw_sizes2[0],(int)tmp_draw_sizes2[2],iRoundedMax, iRoundedMin,k);
        				fill_barmap(tmp_draw_sizes,tmp_draw_sizes1,canvas,color,k+1,start_point,stop_point,tmp_draw_sizes2,recgraph5);
                  }
         	}

       // Three columns match the three vertical bar columns. Two rows put a line between the
       // output and bias halves of the horizontal rectangle.
       draw_grid_layout(canvas, Color.BLACK, recgraph2, noofrows, 3,paint);
       draw_grid_layout(canvas, Color.BLACK, recgraph5, 2, 0,paint);       
       // Alarm cells start 20 pixels below the horizontal rectangle.
       DrawAlarms(canvas, tmp_draw_sizes2[3] + 20, tempPID);
    }
    
    /**
     * Builds up to six labels from bits of iAlarms and draws them as cells, each a sixth of the
     * width, from a_fDrawHeight+5 to a_fDrawHeight+mHeight/14. Each of the six groups adds at most
     * one label, so srt holds them all.
     */
    private void DrawAlarms(Canvas canvas, float a_fDrawHeight, GraphActivity.PIDData a_PIDdata)
    {
    	int iNoOfAlarms = 0;
   	 	String[] srt = new String[6];
   	 	
   	 	// Only one level alarm is listed: bits 3 and 6 (L-L, H-H) take precedence over bits 4 and
   	 	// 5 (Low, High), and within each pair the lower bit wins. For example, bits 4 and 9 set
   	 	// give a Low cell and then a ROC cell.
   	 	if((( a_PIDdata.iAlarms >> 3 ) & 1 ) == 1 || (( a_PIDdata.iAlarms >> 6 ) & 1 ) == 1 ||
				(( a_PIDdata.iAlarms >> 4 ) & 1 ) == 1 || (( a_PIDdata.iAlarms >> 5 ) & 1 ) == 1 )
		{
			if((( a_PIDdata.iAlarms >> 3 ) & 1 ) == 1 || (( a_PIDdata.iAlarms >> 6 ) & 1 ) == 1 )
				srt[iNoOfAlarms] = (( a_PIDdata.iAlarms >> 3 ) & 1 ) == 1 ? "L-L": "H-H";
			else if((( a_PIDdata.iAlarms >> 4 ) & 1 ) == 1 || (( a_PIDdata.iAlarms >> 5 ) & 1 ) == 1 )
				srt[iNoOfAlarms] = (( a_PIDdata.iAlarms >> 4 ) & 1 ) == 1 ? "Low": "High";
			
			iNoOfAlarms++;
		}
		
		if((( a_PIDdata.iAlarms >> 7 ) & 1 ) == 1 || (( a_PIDdata.iAlarms >> 8 ) & 1 ) == 1)
		{
			// Bit 7 shows Yellow; otherwise bit 8 shows Red.
			srt[iNoOfAlarms] = (( a_PIDdata.iAlarms >> 7 ) & 1 ) == 1 ? "Yellow": "Red";
			iNoOfAlarms++;
		}	
		
		if((( a_PIDdata.iAlarms >> 9 ) & 1 ) == 1)
		{
			srt[iNoOfAlarms] = "ROC";
			iNoOfAlarms++;
		}
		
		if((( a_PIDdata.iAlarms >> 10 ) & 1 ) == 1 ) 
		{
			srt[iNoOfAlarms] = "Setup";
			iNoOfAlarms++;
		}
		
		if((( a_PIDdata.iAlarms >> 11 ) & 1 ) == 1)
		{
			srt[iNoOfAlarms] = "Ovr/Ud";
			iNoOfAlarms++;
		}		
		
		if((( a_PIDdata.iAlarms >> 12 ) & 1 ) == 1 || (( a_PIDdata.iAlarms >> 13 ) & 1 ) == 1 )
		{
			// Bit 12 shows Tune; otherwise bit 13 shows TuneErr.
			srt[iNoOfAlarms] = (( a_PIDdata.iAlarms >> 12 ) & 1 ) == 1 ? "Tune": "TuneErr";
			iNoOfAlarms++;
		}
 		
  		Paint paint = new Paint();
  		
  		paint.setTextSize(20);
  		paint.setStyle(Style.FILL);
    	Rect bounds = new Rect();
    	// The height of one sample label is measured once and used to vertically centre every
    	// label in its cell.
    	paint.getTextBounds("H-H", 0, "H-H".length(), bounds);
  
  		
    	paint.setColor(Color.RED);
    	paint.setTextAlign(Align.CENTER);
      			
			for(int i =0; i < iNoOfAlarms; i++)
			{
				paint.setColor(Color.RED);
				paint.setStyle(Style.FILL);
				// Yellow, Low and High get yellow cells; all other labels get red cells.
				if(srt[i] == "Yellow" || srt[i] == "Low" || srt[i] == "High")
				{
					paint.setColor(Color.YELLOW);
				}				
				// Cell i spans mWidth/6*i to mWidth/6*(i+1). The text is drawn in black over the
				// fill, and a 2-pixel outline is drawn last.
				canvas.drawRect(mWidth/6*i,a_fDrawHeight + 5, mWidth/6*(i+1), a_fDrawHeight + (mHeight*1) / (14*1), paint);
				paint.setColor(Color.BLACK);
				canvas.drawText(srt[i], (mWidth/6*i + 2) + (mWidth/6)/2, ((((a_fDrawHeight + (mHeight*1) / (14*1)) - (a_fDrawHeight + 5))/2)+ a_fDrawHeight + 5) + bounds.height()/2, paint);	
				paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(2);
				canvas.drawRect(mWidth/6*i,a_fDrawHeight + 5, mWidth/6*(i+1), a_fDrawHeight + (mHeight*1) / (14*1) - 1, paint);
      		}
      		
    		
    }

    /**
     * Draws a_iNoOfRows-1 horizontal and a_iNoOfCoulmns-1 vertical dashed lines inside a_rGrid, so
     * a count of 0 or 1 draws none in that direction. It leaves the passed paint in stroke style
     * with the grid colour and dash effect, so callers reset style and colour before filling with
     * it again.
     */
    private void draw_grid_layout(Canvas a_oCanvas,int color,RectF a_rGrid,int a_iNoOfRows,int a_iNoOfCoulmns,Paint a_oGridLinePaint)
    {
		a_oGridLinePaint.setStyle(Paint.Style.STROKE);
    	a_oGridLinePaint.setColor(color);
		a_oGridLinePaint.setPathEffect(new DashPathEffect(new float[]{3,2},0));
		
		//Draw Horizontal Lines
		int iRow = 1;
		float fRowHeight, fColWidth;
		
		if(a_iNoOfRows > 1)
		{
			fRowHeight = a_rGrid.height()/a_iNoOfRows;
			for(;iRow < a_iNoOfRows ;iRow++)
			{
				a_oCanvas.drawLine(a_rGrid.left, iRow*fRowHeight + a_rGrid.top, a_rGrid.right, iRow*fRowHeight + a_rGrid.top, a_oGridLinePaint);
			}		
		}
		
		if(a_iNoOfCoulmns > 1)
		{
			fColWidth = a_rGrid.width()/a_iNoOfCoulmns;
			for(int iCol = 1;iCol < a_iNoOfCoulmns ;iCol++)
			{
				a_oCanvas.drawLine(iCol*fColWidth + a_rGrid.left, a_rGrid.top, iCol*fColWidth + a_rGrid.left, a_rGrid.bottom, a_oGridLinePaint);
			}
		}	
    }
    
    /**
     * Draws one bar. Index 0-2 picks a third-width column of the vertical rectangle, with the
     * points as y edges; 4 and 5 fill the top and bottom halves of recgraph5, with the points as x
     * edges. recgraph5 is read only for 4 and 5, so vertical calls pass null.
     */
    private void fill_barmap(float[] tmp_draw_sizes,float[] tmp_draw_sizes1,Canvas canvas,int color,int index,int start_point,int stop_point,float[] tmp_draw_sizes2,RectF recgraph5)
	{
    	float left,top,right,bottom;
    	Paint paint = new Paint();
    	paint.setStyle(Style.FILL);
    	paint.setColor(color);
    	if(index<3)
    	{
    		// With a vertical width of 290 the column width is about 96.7, so index 1 spans from
    		// left+96.7 to left+193.3.
    		left = tmp_draw_sizes[0] + (tmp_draw_sizes1[0] / 3 * index);
    		 top = start_point;
    		 right = (tmp_draw_sizes[0] + (tmp_draw_sizes1[0] / 3 * index)) + tmp_draw_sizes1[0] / 3;
    		 bottom = stop_point;
    		 canvas.drawRect(left, top, right, bottom, paint);
    	}
    	else
    	{
    		
    		if(index == 5)
    		{
    			left = start_point;
       		    top = recgraph5.top + (recgraph5.height()/2);
       		    right = stop_point;
       		    bottom = recgraph5.bottom;
    			recgraph5 = new RectF(left,top,right,bottom);
    			canvas.drawRect(recgraph5, paint);
    		}
    		 if(index == 4)
    		{
        		
    			 	left = start_point;
        		    top = recgraph5.top;
        		    right = stop_point;
        		    bottom = recgraph5.bottom - (recgraph5.height()/2);
        		    recgraph5 = new RectF(left,top,right,bottom);
        		    canvas.drawRect(recgraph5, paint);
    		}
    		
    	}
   }
	
	/**
	 * Maps a value to a pixel between scr_y and src_height, in double arithmetic. For index 3 or
	 * less the scale is inverted for screen y: with top 50, bottom 450, max 1000 and min 0, a
	 * value of 250 gives 50 + 750*400/1000 = 350. For index above 3 it grows from scr_y. Equal
	 * bounds give 0.
	 */
	private int scale_point_bar(double	this_y,int scr_y,int src_height,double maxY,double minY,int index)
	{
		int pt=0;
		if( ( maxY == minY)  ) 
			pt =0;
		else
			if(index>3)
				pt = scr_y + (int)( (this_y-minY) * ((src_height - scr_y) / (maxY-minY) ));	
			else
				pt = scr_y + (int)( (maxY-this_y) * ((src_height - scr_y) / (maxY-minY)));	
			
		return( pt );
		
	}

	private void Bar_axis_values(Canvas canvas,float[] tmp_draw_sizes,float[] tmp_draw_sizes2,float width,double iRoundedMax,double iRoundedMin,int	noofcoloums)
	{
    	Paint paint = new Paint();
    	paint.setTextSize(20);
    	paint.setTextAlign(Align.RIGHT);
    	// Eleven labels step from min to max by a tenth of the range; with max 1000, each step is
    	// 100.
    	double delta = (iRoundedMax-iRoundedMin)/noofcoloums;
    	paint.setColor(Color.WHITE);
    	paint.setTypeface(Typeface.SANS_SERIF);
    	paint.setAntiAlias(true);
        	for(int i=0;i<noofcoloums+1;i++)
        	{	//Displaying the y axis values for vertical and Horizontal bar maps using for loop
        		String temp_string;
        		int point;
        		temp_string = Integer.toString((int) (i*delta+ iRoundedMin));
        		point = temp_string.indexOf('.');
        		if(point > 0)
        		{
        			temp_string += "00";
        			temp_string = temp_string.substring(0,point);
        		}
        		// The y offset reduces to bottom - i*(bottom-top)/10 + 5, placing each label at a
        		// tenth of the vertical rectangle's height, right-aligned 10 pixels left of it.
        		canvas.drawText(temp_string,tmp_draw_sizes[0] - 10,tmp_draw_sizes[3] - ((tmp_draw_sizes[3]/noofcoloums) * i  - (tmp_draw_sizes[1]/noofcoloums) * i)+5, paint);
        				
        	}
        	
        	paint.setTextAlign(Align.CENTER);
        	// Only the end labels go under the horizontal rectangle: the minimum at its left edge
        	// and the maximum at its right edge.
        	canvas.drawText(Integer.toString((int) iRoundedMin),5 + width ,tmp_draw_sizes2[3] + 20, paint);
            canvas.drawText(Integer.toString((int) iRoundedMax), mWidth - ((mWidth*1) / (12*1)),tmp_draw_sizes2[3] + 20, paint);
	}
    
	/**
	 * Draws both trend graphs once m_iOldPIDData holds a first sample. The PV graph in the upper
	 * half uses range slots 0-1, the bias/output graph below uses slots 2-3, and both share the
	 * m_iStart to m_iEnd x labels.
	 */
	public void Plot_trend_graph(Canvas	canvas, long a_lBaseCount)
	{

        if(m_iOldPIDData[0] != null)
        {
        	Paint paint = new Paint();
			Rect rect = new Rect(0,0,mWidth,mHeight+20);
			RectF rectF = new RectF(rect);
			paint.setAntiAlias(true);
			paint.setColor(Color.GRAY);
			canvas.drawRect(rectF, paint);
			int noofrows = 10;
			int noofcoloums = 10;
			RectF[] baserect = new RectF[2];
			paint.setTextSize(15);
			int	 giLeftMargin = 0;          // Used in shrinking the screen according to the left minmax value
			 // The left margin is the pixel width of the widest of the four range limits at size
			 // 15, the size print_axis_values_4_grid uses, so the right-aligned y labels fit left
			 // of both graphs.
			 int iLeftMargin=  getCurTextLengthInPixels(paint, Integer.toString(iRangeArray[0]));
			 int iLeftMargin1 =  getCurTextLengthInPixels(paint, Integer.toString(iRangeArray[1]));
			 giLeftMargin = (iLeftMargin < iLeftMargin1 ) ? iLeftMargin1 : iLeftMargin;
			 int iLeftMarginX =  getCurTextLengthInPixels(paint, Integer.toString(iRangeArray[2]));
			 int iLeftMarginX1 = getCurTextLengthInPixels(paint, Integer.toString(iRangeArray[3]));
			 giLeftMargin = Math.max(giLeftMargin, Math.max(iLeftMarginX, iLeftMarginX1));
			RectF recgraph1 = new RectF(), recgraph2 = new RectF();
			int iGraph2TopPadding = 80;
			// Smaller screens leave 60 rather than 80 pixels between the two graphs.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) 
			{
				iGraph2TopPadding -= 20;	
			}
			
			// The upper graph runs from y 25 to mHeight/2+30, the lower from mHeight/2 plus the
			// padding to mHeight-20. With mHeight 700 and padding 80, that is 25-380 and 430-680.
			recgraph1 = new RectF(10 + giLeftMargin,25,mWidth - 10,(mHeight/2) + 30);
			recgraph2 = new RectF(10 + giLeftMargin,(mHeight/2) + iGraph2TopPadding,mWidth - 10,mHeight - 20);
			paint.setTextSize(25);
			
			//To Print The Axis Legends of Graph 
			 print_axis_values_4_grid(canvas, giLeftMargin,iRangeArray[0],recgraph1,iRangeArray[1],noofrows,noofcoloums,m_iStart,m_iEnd);
			 print_axis_values_4_grid(canvas, giLeftMargin,iRangeArray[2],recgraph2,iRangeArray[3],noofrows,noofcoloums,m_iStart,m_iEnd);
			
		      paint.setStyle(Paint.Style.FILL);
		      paint.setColor(Color.WHITE);
		      canvas.drawRect(recgraph1, paint);

		      draw_grid_layout( canvas, Color.LTGRAY, recgraph1 ,noofrows, noofcoloums , paint);
		      // Style and colour are reset because draw_grid_layout left the paint as a dashed
		      // stroke.
		      paint.setStyle(Paint.Style.FILL);
		      paint.setColor(Color.WHITE);
		      canvas.drawRect(recgraph2, paint);

		      draw_grid_layout(canvas , Color.LTGRAY, recgraph2, noofrows, noofcoloums, paint);
			baserect[0] = recgraph1;
			baserect[1] = recgraph2;

			// Lines are plotted last, over the white fill and grid.
			PlotGraph(canvas,recgraph1,iRangeArray,noofrows,noofcoloums,PV_GRAPH);	
			PlotGraph(canvas,recgraph2,iRangeArray,noofrows,noofcoloums,BIAS_GRAPH);	
		    
        }
	}
	
	/**
	 * Labels a graph's axes. It draws a_noofrows+1 y labels from the rounded maximum down to the
	 * rounded minimum, and a_noofcoloums+1 x labels from a_maxX at the left edge to a_minX at the
	 * right. The trend graph passes m_iStart as a_maxX.
	 */
	private void print_axis_values_4_grid(Canvas canvas,int a_iLeftMargin,int a_maxY,RectF rect,int a_minY, int a_noofrows,int a_noofcoloums,double a_maxX, double a_minX)
	{
    	Paint paint = new Paint();
    	paint.setColor(Color.WHITE);
    	paint.setTypeface(Typeface.SANS_SERIF);
    	paint.setAntiAlias(true);
    	paint.setTextSize(15);
    	paint.setTextAlign(Align.RIGHT);
    	String tempString;
    	// Limits are rounded the same way PlotGraph rounds them, so labels line up with the
    	// plotted scale. A range of 347 to 120 becomes 400 to 0, stepping 40 per row.
    	int iRoundedMax = get_ceiling_or_floor(a_maxY,MAX);
    	int iRoundedMin = get_ceiling_or_floor(a_minY,MIN);
    	double deltaY =(( Double.valueOf(iRoundedMax) - Double.valueOf(iRoundedMin))/ a_noofrows);
		double deltaX = (( Double.valueOf(a_maxX) - Double.valueOf(a_minX))/a_noofcoloums);
		long lTemp; //Values are printed as long, dropping any fraction
		for(int i =0;i<a_noofrows+1;i++)
		{
			lTemp = (long)(Double.valueOf(iRoundedMax) - ((Double.valueOf(i)*deltaY)));
			tempString = ""+ lTemp;
			// Each label sits 5 pixels below its grid line, at top + i*height/rows.
			canvas.drawText(tempString,0,tempString.length(),a_iLeftMargin + 2,5 + (rect.top + ((i*rect.height()) / a_noofrows)),paint); 
		}
		
		paint.setTextAlign(Align.CENTER);
		for(int i =0;i<a_noofcoloums+1;i++)
		{
			lTemp = (long)(Double.valueOf(a_maxX) - ((Double.valueOf(i)*deltaX)));
			tempString = ""+ lTemp;			
			canvas.drawText(tempString,( rect.left +  (i*rect.width()) / a_noofcoloums),rect.height() + rect.top + 20,paint);
		}
	}
	
    /**
     * Converts a sample index and value to a point in a_rRect. x is a_iX*width/(m_iPointsToPlot-1)
     * from the left; y runs from a_iMaxY at the top to a_iMinY at the bottom. With top 25, height
     * 300, max 400, min 200 and value 300, y is 25 + 100*300/200 = 175.
     */
    private Point ScalePointY(int a_iX, int a_iY, Point a_oPoint,int a_iMaxY, int a_iMinY,RectF a_rRect)
    {
    	Point ptRet = new Point();
		int iTempY = 0;
		
		if(a_iMinY == a_iMaxY)
			return null;
		else
		{
			iTempY = (int)(a_rRect.top + ((a_iMaxY - a_iY) * (a_rRect.height()/(a_iMaxY - a_iMinY))));
			ptRet.x = (int)(a_rRect.left + (a_iX*a_rRect.width())/(m_iPointsToPlot-1));
			ptRet.y = iTempY;
			return ptRet;
		}		
    }  
   
    /**
     * Returns the value of line a_iValType from a record and sets the paint colour to match, so
     * the caller's next drawLine uses it. Deviation lines are the masked setpoint plus or minus
     * the red or yellow deviation: SP 500 with red deviation 100 gives 600 and 400. A null record
     * returns 0 and leaves the colour unchanged.
     */
    private int GetValFromPIDData(GraphActivity.PIDData a_oPIDData, boolean a_bGraghType,int a_iValType,Paint paint)
    {
    	int iVal = 0;

    	if(a_oPIDData != null)
    	{
    		if(a_bGraghType)
    		{
    			  switch(a_iValType)
	    		  {
	    		  case VT_PV1:
	    			  				iVal = a_oPIDData.iPv1 & m_iScalingFactor;
	    			  				paint.setColor(Color.GREEN);
	    			  				break;
	    			  				
	    			  case VT_SP1:	iVal = a_oPIDData.iSp1  & m_iScalingFactor;
	    			  				paint.setColor(0xFFCC6600);
				  					break;
				  					
	    			  case VT_A_LLOW:
	    				  				iVal = a_oPIDData.iLLAlarm  & m_iScalingFactor;
	    				  				paint.setColor(0xFF9900CC);
	    				  				break;
	    				  				
	    			  case VT_A_LOW: iVal = a_oPIDData.iLAlarm  & m_iScalingFactor; 
	    			  				paint.setColor(Color.CYAN);
	    			  				break;
	    		  					
	    			  case VT_A_HIGH:
    			  				 	iVal = a_oPIDData.iHAlarm  & m_iScalingFactor;
    			  					paint.setColor(Color.CYAN);
    			  					break;
	    				  				
	    			  case VT_A_HHIGH:	iVal = a_oPIDData.iHHAlarm  & m_iScalingFactor;
										paint.setColor(0xFF9900CC);
										break;
										
	    			  case VT_D_RED:  iVal = a_oPIDData.iPVRDev + (a_oPIDData.iSp1  & m_iScalingFactor);
	    			  					paint.setColor(Color.RED);
									  	break;
									  	
	    			  case VT_D_YEL:  iVal = a_oPIDData.iPVYDev + (a_oPIDData.iSp1  & m_iScalingFactor);
	    			  					paint.setColor(Color.YELLOW);
									  	break;
									  	
	    			  case VT_D_RED_L:  iVal = (a_oPIDData.iSp1  & m_iScalingFactor) - a_oPIDData.iPVRDev;
	    			  					paint.setColor(Color.RED);
									  	break;
									  	
	    			  case VT_D_YEL_L:  iVal = (a_oPIDData.iSp1  & m_iScalingFactor) - a_oPIDData.iPVYDev;
	    			  					paint.setColor(Color.YELLOW);
									  	break;
									  	
	    			  }
    		}
    		  	else
    		  	{
    		  	
    		  		// On the bias graph, index 0 is bias in yellow and any other index is output
    		  		// in dark red.
    		  		if(a_iValType == VT_BIAS2)
    		  		{
    		  			iVal = a_oPIDData.iBias2 & m_iScalingFactor;
    		  		}
    		  		else
    		  		{
    		  			iVal = a_oPIDData.iMv2  & m_iScalingFactor;    		  			
    		  		}
    		  		paint.setColor(a_iValType != VT_BIAS2 ? Color.rgb(102, 0, 0) : Color.YELLOW);
    		  		
    		  	}
    	}
    	return iVal;    
    }
    /**
     * Decides per segment whether a line shows. Alarm limit lines show only while the newer sample
     * has bPVAlarm, and deviation lines only while it has bPVDevAlarm; PV, setpoint and all
     * bias-graph lines always show.
     */
    private boolean DrawLineOrNot(GraphActivity.PIDData a_oPIDData, boolean a_bGraphType, int a_iVT)
    {
    	  boolean bRet = true;
    	  
    	  if(a_bGraphType)
    	  {
    		  switch(a_iVT)
    		  {
		    	  case VT_A_LLOW:
		    	  case VT_A_LOW:		
		    	  case VT_A_HIGH:		
		    	  case VT_A_HHIGH:		if(a_oPIDData.bPVAlarm)
								   		{
								 		   bRet = true;
								 	   	}
								  		else
								  		{
								  			bRet = false;
								  		}
								  		break;
								  	
		    	  case VT_D_RED:  
		    	  case VT_D_YEL: 
		    	  case VT_D_RED_L: 
		    	  case VT_D_YEL_L: 	if(a_oPIDData.bPVDevAlarm)
								   	{
								 	   bRet = true;
								   	}
							  		else
							  		{
							  			bRet = false;
							  		}
									break;
    		  }
    	  }
    	  
    	  return bRet;

    }
    /**
     * Plots each line type across the stored samples. The first point comes from sample 0, then
     * each non-null sample below m_iDataPointerEnd adds a segment from the previous point. Limits
     * come from this graph's range slots, rounded; if they are equal, nothing is plotted. The
     * result is false on every path.
     */
    private boolean PlotGraph(Canvas a_oCanvas,RectF a_rGraph,int[] a_iRangeArray,int a_iRows,int a_iColumns,boolean a_bGraphType)
    {
    	if(m_iOldPIDData[0] != null)
    	{
	    	int iRange = 0;
	    	
	    	if(a_bGraphType)
	    		iRange = 0;
	    	else
	    		iRange = 2;
	    	
	    	int iMaxY = get_ceiling_or_floor(a_iRangeArray[iRange],MAX);
	    	int iMinY = get_ceiling_or_floor(a_iRangeArray[iRange+1],MIN);
	    	if(iMaxY == iMinY)
	    		return false;
	    	Paint PlotGraphPen = new Paint();
	    	PlotGraphPen.setColor(Color.BLACK);
	    	PlotGraphPen.setStyle(Paint.Style.STROKE);
	    	PlotGraphPen.setAntiAlias(true);
	    	Point aPTOld = new Point(), aPTNew = new Point();
	    	GraphActivity.PIDData oPIDData = null;
	    	int iVal = 0;
	    	
	    	//Start Plotting Points
	    	int iLoopMax = 2;
	    	
	    	if(a_bGraphType)
	    		iLoopMax = 10;
	    	for(int iVT = 0; iVT < iLoopMax; iVT++)
	       	{
	    		
	       		// Get the value to plot and set the pen colour for this value type
	       		oPIDData = m_iOldPIDData[0];
	       		iVal = GetValFromPIDData(oPIDData,a_bGraphType,iVT,PlotGraphPen);
	       		// Sample 0 is non-null here because of the check above. A later null sample is
	       		// skipped, and the next segment starts from the last point that was kept.
	       		aPTOld = ScalePointY(0,iVal,aPTOld,iMaxY,iMinY,a_rGraph);
	       		for(int iSample = 1;iSample < m_iDataPointerEnd ;iSample++)
	       		{
	       			oPIDData = m_iOldPIDData[iSample];
	       			
	       			if(oPIDData != null)
	       			{
		       			iVal = GetValFromPIDData(oPIDData,a_bGraphType,iVT,PlotGraphPen);  		
		       			
		       			aPTNew = ScalePointY(iSample,iVal,aPTOld,iMaxY,iMinY,a_rGraph);		       			

		       			boolean bDrawLine = DrawLineOrNot(oPIDData, a_bGraphType, iVT);
		       			
		       			if(bDrawLine)
			       			a_oCanvas.drawLine(aPTOld.x, aPTOld.y, aPTNew.x, aPTNew.y, PlotGraphPen);
		       			// aPTOld advances even when a segment is hidden, so a line reappears from
		       			// the current sample instead of bridging the gap.
		       			aPTOld = aPTNew;
	       			}	       			
	       		}
	       	}
    	}
    	
    	return false;
    	
    }
    
    /**
     * Returns the bounding-box width of the text at the paint's current size, so setTextSize must
     * be called before this.
     */
    private int getCurTextLengthInPixels(Paint aPaint, String this_text)
    {
    	Rect bounds = new Rect();
    	aPaint.getTextBounds(this_text, 0, this_text.length(), bounds);
    	return bounds.width();
    }
    
    /**
     * Truncates the magnitude to its leading power of ten, then steps one unit up for MAX or down
     * for MIN, keeping the sign. For example, 347 with MAX gives 400 and with MIN gives 200; -347
     * with MAX gives -200 and with MIN gives -400. Zero is returned unchanged.
     */
    private int get_ceiling_or_floor(int a_dValue,boolean a_bMax)
    {
    	if(a_dValue != 0.0)
    	{
    		int i_10_factor=0,this_rounded,this_sign;
    		double value;
    		value = Math.abs(a_dValue);
    		if(value >=1 && value<10)
    			i_10_factor = 1;
    		else if(value >=10 && value<100)
    			i_10_factor = 10;
    		else if(value >=100 && value<1000)
    			i_10_factor = 100;
    		else if(value >=1000 && value<10000)
    			i_10_factor = 1000;
    		else if(value >=10000 && value<100000)
    			i_10_factor = 10000;

    		if(a_bMax) {
    			this_sign = (a_dValue > 0.0) ? 1 : -1;
    		}
        	else {
        		this_sign = (a_dValue > 0.0) ? -1 : 1 ;
        	}
    		// Only ±1 reaches the else branch, since the argument is an int and zero is handled
    		// above. With MAX, 1 is scaled to 100, stepped to 200 and brought back to 2; with MIN
    		// it becomes 0.
    		if(Math.abs(a_dValue) > 1) {
    			this_rounded = (int)(value/i_10_factor);
    			this_rounded += this_sign;
    			this_rounded *= i_10_factor;
    		}
    		else {
    			value*=100;
    			this_rounded = (int)value;
    			if(this_rounded>=1 && this_rounded<9)
    		    		 i_10_factor = 1;
    			else if(this_rounded>=10 && this_rounded<99)
    				i_10_factor = 10;
    			else if(this_rounded>=100 && this_rounded<999)
    				i_10_factor = 100;
    			this_rounded /= i_10_factor; 
    			this_rounded += this_sign;
    			this_rounded *= i_10_factor; 
    			this_rounded /= 100; 
  		
    		}
    		// Rounding works on the magnitude, so the sign is restored here.
    		if(a_dValue < 0)
        		 this_rounded = - this_rounded;
    		a_dValue = this_rounded;
    	}
		return a_dValue;
    	
    }
 
}
