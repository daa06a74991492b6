/*
 * Shows live data for one PID loop read from a PLC and lets the user write its parameters and
 * alarm settings back. A MonitorThread first reads where the loop area starts and how many loops
 * exist, then repeatedly reads the chosen loop's words, appends a PIDData sample to m_lstPIDData,
 * and hands a window of samples and a value range to the two DrawGraph views. Every editable
 * widget carries a Boolean tag that turns true when the user touches or focuses it. Polling
 * refreshes only untagged widgets, the update methods write only tagged fields through
 * validateData and writedata, and then the tags are cleared. m_byState goes from 0 (read the loop
 * layout) to 1 (wait for a loop) to 2 (poll that loop), and onPause and onResume stop and restart
 * the thread around it.
 */
package kse.android.LadderTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedList;

public class GraphActivity extends Activity {
	
	/**
	 * Set in onPause once a loop has been chosen, so that after a restart selectLoop skips the
	 * chooser and resumes polling the same m_iLoop.
	 */
	boolean bIsResumed = false;
	/**
	 * Used both as the cap for written integers and as a bit mask on read words; each choice is
	 * one less than a power of two, so the mask keeps only the low bits.
	 */
	public int m_iScalingFactor =4095;
	/**
	 * Sample history shared by the monitor thread and UI handlers, which lock on it; the monitor
	 * drops the oldest entry once it holds more than 100, so it never exceeds 101.
	 */
	final LinkedList<PIDData> m_lstPIDData = new LinkedList<PIDData>();
	SharedPreferences Prefs = null;
	/**
	 * One more than the user's choice (10, 20, 50 or 100 becomes 11, 21, 51 or 101); arrPIDData is
	 * sized to match.
	 */
	private int m_iPointsToPlot = 0;
	int m_iDataPointerStart = 0;
	/**
	 * With m_iIndexStart, tracks the newest window during live following; they are shifted back
	 * together when the history is full.
	 */
	int m_iIndexEnd = 0;
	/**
	 * Milliseconds the monitor thread sleeps between polls, changed from the sampling time menu.
	 */
	long m_iSleepTime = 500;
	int m_iIndexStart = 0;
	/**
	 * Index in m_lstPIDData of the first sample drawn; the navigation buttons move it.
	 */
	int m_iAxisValue = 0;
	RadioButton rbutton1,rbutton2,rbutton3,rbutton4,rbutton5,rbutton6;
	EditText m_edtNo1,m_edtNo2,m_edtNo3,m_edtNo4,m_edtNo5,m_edtNo6,m_edtNo7;
	private Thread m_hMonitorThread;
	DrawGraph m_oDrawGraph;
	DrawGraph m_oDrawGraph2;
	/**
	 * Start word of the PID area; loop n begins n times the loop size (32 words, or 64 with
	 * m_bExt) after it.
	 */
	int m_icurBaseAddress = 0;
	/**
	 * True while the user has scrolled with the navigation buttons, which stops polling from
	 * moving m_iAxisValue to the newest window.
	 */
	boolean m_bButtonCheck = false; 
	Activity activity = this;
	ArrayAdapter<String> iLoopCountAdapter;
	AlertDialog alert;
	int mTab = 0;
	EditText m_edtNo1A,m_edtNo2A,m_edtNo3A,m_edtNo4A,m_edtNo5A,
	m_edtNo6A,m_edtNo7A;
	CheckBox m_checkPV,m_checkPvDev,m_checkROC;
	int m_iprefPointsToPlot;
	String arrLoop[];
	int iScale = 0;
	private LadderData m_pLadderData = null;
	private PLCComm m_oCommPLC = null;
	/**
	 * Decided once per state-0 pass from a flag word; it doubles the loop size and enables the
	 * extra radio buttons and word-47 writes.
	 */
	boolean m_bExt = false;
	/**
	 * Loop condition of MonitorThread; onPause clears it and onResume sets it before starting a
	 * new thread.
	 */
	boolean m_bThread = true;
	long m_Time;
	/**
	 * Zero-based selected loop, -1 until one is chosen.
	 */
	int m_iLoop = -1;
	PIDData arrPIDData[]=null;
	AlertDialog alertscale = null;
	/**
	 * Enable the monitor thread's refresh of the parameter fields and of the alarm fields
	 * respectively.
	 */
	public boolean m_bUpdateDialog=false,m_bUpdateDialogAl=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.pidgraph);
		setProgressBarIndeterminateVisibility(true);
		m_Time = System.currentTimeMillis();		
		bIsResumed = false;
		// The "Points" and "Scale" entries hold menu indexes, not the values themselves.
		Prefs = getSharedPreferences("PIDperfs", MODE_WORLD_READABLE);
		m_iprefPointsToPlot = Prefs.getInt("Points", 0);
		m_oCommPLC = PLCComm.GetCommInstance();
		// A stored index outside 0 to 3 leaves m_iPointsToPlot at 0, which becomes 1 after the
		// increment below.
		switch(m_iprefPointsToPlot)
		{
		case 0:
			m_iPointsToPlot = 10;
			break;
		case 1:
			m_iPointsToPlot = 20;
			break;
		case 2:
			m_iPointsToPlot = 50;
			break;
		case 3:
			m_iPointsToPlot = 100;
			break;
		}
		m_iPointsToPlot +=1;		
        // Holds the window copied out of m_lstPIDData for DrawData, so its length must equal
        // m_iPointsToPlot.
        arrPIDData = new PIDData[m_iPointsToPlot]; 
         iScale = Prefs.getInt("Scale",0);
		switch(iScale)
		{
		case 0:
			m_iScalingFactor =4095;
			break;
		case 1:
			m_iScalingFactor =8191;
			break;
		case 2:
			m_iScalingFactor =65535;
			break;
		}		
		// m_oDrawGraph draws the trend from DrawData; m_oDrawGraph2 receives each new sample
		// through setObject.
		m_oDrawGraph = (DrawGraph)findViewById(R.id.graphView);
		m_oDrawGraph2 = (DrawGraph)findViewById(R.id.barView);
		Button button1 = (Button)findViewById(R.id.button1);
		Button button2 = (Button)findViewById(R.id.button2);
		Button button3 = (Button)findViewById(R.id.button3);
		Button button4 = (Button)findViewById(R.id.button4);
		button1.setText("<<");
		button2.setText("<");
		button3.setText(">");
		button4.setText(">>");	
		
		setTitle(getString(R.string.pid_title));
		
		// Filled with one entry per loop by selectLoop and shared by both loop choosers.
		iLoopCountAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice);
		

		/* Smaller screens get the tabbed portrait layout, extra large ones use landscape. */
		if((getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)!=Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// inflateview must run before PIDParmsView, which configures the fields and radio
			// buttons that inflateview binds; both it and alarmInflate also turn on the polling
			// refresh.
			inflateview();
			PIDParmsView();
			alarmInflate();
			// A tab shown takes the focus itself, so a field is marked only when the user focuses it.
			for (int iPage : new int[] { R.id.pid_scroll, R.id.tab4content }) {
				ScrollView page = (ScrollView)findViewById(iPage);
				page.setFocusableInTouchMode(true);
				page.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			TabHost tabhost = (TabHost)findViewById(R.id.tabHost);
			tabhost.setup();
			TabSpec spec1 = tabhost.newTabSpec("Tab 1");
			spec1.setIndicator(getText(R.string.trend_graph));
			spec1.setContent(R.id.tab1content);
			
			TabSpec spec21 = tabhost.newTabSpec("Tab 2");
			spec21.setIndicator(getText(R.string.bar_graph));
			spec21.setContent(R.id.tab2content);
			
			TabSpec spec31 = tabhost.newTabSpec("Tab 3");
			spec31.setIndicator(getText(R.string.pid_parameters));
			spec31.setContent(R.id.pid_scroll);
			
			TabSpec spec41 = tabhost.newTabSpec("Tab 4");
			spec41.setIndicator(getText(R.string.alarms));
			spec41.setContent(R.id.tab4content);
			
			
			tabhost.addTab(spec1); //Adding tab
			tabhost.addTab(spec21);
			tabhost.addTab(spec31);
			tabhost.addTab(spec41);
			
			// Fixed tab height in pixels for each of the four tabs.
			tabhost.getTabWidget().getChildAt(2).getLayoutParams().height = 58;
			tabhost.getTabWidget().getChildAt(1).getLayoutParams().height = 58;
			tabhost.getTabWidget().getChildAt(0).getLayoutParams().height = 58;
			tabhost.getTabWidget().getChildAt(3).getLayoutParams().height = 58;	
			
			// Each change first turns off both refresh flags, so polling fills only the parameter
			// or alarm tab while it is visible.
			tabhost.setOnTabChangedListener(new OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					m_bUpdateDialogAl=false;
					m_bUpdateDialog = false;
					if ( tabId == "Tab 1")
					{
						mTab=0;
						// Tabs 1 and 2 share m_oDrawGraph and switch it between view modes 1 and
						// 2.
						m_oDrawGraph.setView(1);

					}
					if(tabId == "Tab 2")
					{
						mTab=1;
						m_oDrawGraph.setView(2);

					}

					if(tabId == "Tab 3")
					{
						m_bUpdateDialog = true;

					}		
					if(tabId == "Tab 4")
					{
						m_bUpdateDialogAl = true;
					}
				}
			});
		}
		else {
			// On extra large screens the tab fields are never bound, so the parameter and alarm
			// field references stay null until a dialog binds them.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Interrupting the monitor thread makes its sleep throw, and its handler then calls
		// finish().
		if(keyCode == KeyEvent.KEYCODE_BACK && m_hMonitorThread != null) {
			m_hMonitorThread.interrupt();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.option_menu_pid, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, known or not, reports as handled.
		switch(item.getItemId()) {
		case R.id.points_to_plot:
			OnMenuSelectionPointsChanged();    				
			break;
		case R.id.sampling_time:
			OnMenuSelectionSamplingTime();
			break;
		case R.id.scale_factor:
			OnMenuSelectionScaleFactor();
			break;
		case R.id.loop_select:
			OnMenuSelectionLoopSelect();				
			break;
		}
		
		return true;
	}	
	
	/**
	 * Rebinds the parameter fields to a fresh dialog, so polling fills the dialog. Pressing change
	 * starts the background writes and reopens the dialog once the writes have finished.
	 */
	public void parmsbtnListner(View v)
	{
		m_bUpdateDialog = true;
		final View dialogView = getLayoutInflater().inflate(R.layout.pid_parmsdialog,null);
		// Only the ScrollView from the inflated layout becomes the dialog content.
		final ScrollView layout = (ScrollView)dialogView.findViewById(R.id.pid_scroll);
		rbutton1 = (RadioButton)dialogView.findViewById(R.id.radio0);
		rbutton2 = (RadioButton)dialogView.findViewById(R.id.radio1);
		rbutton3 = (RadioButton)dialogView.findViewById(R.id.radio21);
		rbutton4 = (RadioButton)dialogView.findViewById(R.id.radio22);
		rbutton5 = (RadioButton)dialogView.findViewById(R.id.radio31);
		rbutton6 = (RadioButton)dialogView.findViewById(R.id.radio32);
		m_edtNo1 = (EditText)dialogView.findViewById(R.id.editText1);
		m_edtNo2 = (EditText)dialogView.findViewById(R.id.editText2);
		m_edtNo3 = (EditText)dialogView.findViewById(R.id.editText3);
		m_edtNo4 = (EditText)dialogView.findViewById(R.id.editText4);
		m_edtNo5 = (EditText)dialogView.findViewById(R.id.editText5);
		m_edtNo6 = (EditText)dialogView.findViewById(R.id.editText6);
		m_edtNo7 = (EditText)dialogView.findViewById(R.id.editText7);
		PIDParmsView();
		new AlertDialog.Builder(GraphActivity.this)
		.setTitle(R.string.pid_parameters)
		.setView(layout)
		.setPositiveButton(R.string.change_value, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
						// Passing the ScrollView lets updatebtnListner tell that it came from this
						// dialog and reopen it when the writes finish.
						updatebtnListner(layout);
			}
		})               
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				m_bUpdateDialog = false;
			}
		})
		.setOnCancelListener(new OnCancelListener(){

			@Override
			public void onCancel(DialogInterface dialog) {
				m_bUpdateDialog = false;
			}

		}).create().show();

	}

	/**
	 * Binds the alarm tab's fields and checkboxes, then tags and listeners are set up by
	 * alarmInit.
	 */
	private void alarmInflate() {
		m_edtNo1A= (EditText)findViewById(R.id.editROC);
		m_edtNo2A= (EditText)findViewById(R.id.editRed);
		m_edtNo3A= (EditText)findViewById(R.id.editYellow);
		m_edtNo4A= (EditText)findViewById(R.id.editHH);
		m_edtNo5A= (EditText)findViewById(R.id.editH);
		m_edtNo6A= (EditText)findViewById(R.id.editL);
		m_edtNo7A= (EditText)findViewById(R.id.editLL);
		m_checkPvDev=(CheckBox)findViewById(R.id.CheckBoxPVDevAlarm);
		m_checkPV=(CheckBox)findViewById(R.id.checkBoxPVAlarm);
		m_checkROC=(CheckBox)findViewById(R.id.checkBoxROC);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.pid_alarmrelative);
		// Keeps focus off the alarm fields, since a field losing focus later would fire the focus
		// listener and be tagged as edited.
		layout.requestFocus();
		LinearLayout buttonslayout = (LinearLayout)findViewById(R.id.ButtonsLinear);
		buttonslayout.setVisibility(View.VISIBLE);
		alarmInit();
	}

	/**
	 * Resets every alarm widget to untagged and installs the listeners that tag it once the user
	 * interacts; shared by the tab and the dialog.
	 */
	private void alarmInit() {
		m_checkPvDev.setTag(false);
		m_checkPV.setTag(false);
		m_checkROC.setTag(false);
		
		OnTouchListener listner = new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setTag(true);
				// Returning false lets the checkbox still handle the touch and toggle.
				return false;
			}
		};
		m_checkPvDev.setOnTouchListener(listner);
		m_checkPV.setOnTouchListener(listner);
		m_checkROC.setOnTouchListener(listner);	    
		
		m_edtNo1A.setTag(false);
		m_edtNo2A.setTag(false);
		m_edtNo3A.setTag(false);
		m_edtNo4A.setTag(false);
		m_edtNo5A.setTag(false);
		m_edtNo6A.setTag(false);
		m_edtNo7A.setTag(false);

		// Digits only, so alarm values cannot be negative or fractional.
		NumberKeyListener keyListener = new NumberKeyListener()
		{
			protected char[] getAcceptedChars()
			{
				return new char[]
						{ 
						'0', '1', '2', '3', 
						'4', '5', '6', '7', 
						'8', '9'
				};
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER;
			}
		};

		m_edtNo1A.setKeyListener(keyListener);
		m_edtNo2A.setKeyListener(keyListener);
		m_edtNo3A.setKeyListener(keyListener);
		m_edtNo4A.setKeyListener(keyListener);
		m_edtNo5A.setKeyListener(keyListener);
		m_edtNo6A.setKeyListener(keyListener);
		m_edtNo7A.setKeyListener(keyListener);

		OnFocusChangeListener focuslister = new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				((TextView)v).setTextColor(Color.RED);
				// Runs on both gaining and losing focus, so any focus change marks the field as
				// edited and turns it red.
				v.setTag(true);
			}
		};

		m_edtNo1A.setOnFocusChangeListener(focuslister);
		m_edtNo2A.setOnFocusChangeListener(focuslister);
		m_edtNo3A.setOnFocusChangeListener(focuslister);
		m_edtNo4A.setOnFocusChangeListener(focuslister);
		m_edtNo5A.setOnFocusChangeListener(focuslister);
		m_edtNo6A.setOnFocusChangeListener(focuslister);
		m_edtNo7A.setOnFocusChangeListener(focuslister);
		// Turns on alarm refresh so polling fills the untagged fields.
		m_bUpdateDialogAl=true;
	}	

	/**
	 * Rebinds the alarm fields and checkboxes to a fresh dialog; after a change the dialog
	 * rebuilds itself, which clears all tags.
	 */
	public void alarmsbtnListner(View v)
	{
		final View dialogView = getLayoutInflater().inflate(R.layout.pid_alarmdialog,null);
		final ScrollView layout = (ScrollView)dialogView.findViewById(R.id.pid_alarmscrollview);
		m_edtNo1A= (EditText)dialogView.findViewById(R.id.editROC);
		m_edtNo2A= (EditText)dialogView.findViewById(R.id.editRed);
		m_edtNo3A= (EditText)dialogView.findViewById(R.id.editYellow);
		m_edtNo4A= (EditText)dialogView.findViewById(R.id.editHH);
		m_edtNo5A= (EditText)dialogView.findViewById(R.id.editH);
		m_edtNo6A= (EditText)dialogView.findViewById(R.id.editL);
		m_edtNo7A= (EditText)dialogView.findViewById(R.id.editLL);	

		InputFilter[] FilterArray = new InputFilter[1];
		// At most six digits, so Integer.valueOf on a non-empty field stays well within int range.
		FilterArray[0] = new InputFilter.LengthFilter(6);
		m_edtNo1A.setFilters(FilterArray);
		m_edtNo2A.setFilters(FilterArray);
		m_edtNo3A.setFilters(FilterArray);
		m_edtNo4A.setFilters(FilterArray);
		m_edtNo5A.setFilters(FilterArray);
		m_edtNo6A.setFilters(FilterArray);
		m_edtNo7A.setFilters(FilterArray);

		m_checkPvDev=(CheckBox)dialogView.findViewById(R.id.CheckBoxPVDevAlarm);
		m_checkPV=(CheckBox)dialogView.findViewById(R.id.checkBoxPVAlarm);
		m_checkROC=(CheckBox)dialogView.findViewById(R.id.checkBoxROC);
		alarmInit();
		new AlertDialog.Builder(GraphActivity.this)
		.setTitle(R.string.alarms)
		.setView(layout)
		.setPositiveButton(R.string.change_value, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The PLC writes run on a new thread; the dialog is reopened on the UI thread only
				// after they finish.
				new Thread(new Runnable() {
					public void run() {
						updateAlarmValues1();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								alarmsbtnListner(null);
							}
						});
					}
				}).start();
			}
		})               
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				m_bUpdateDialogAl = false;
			}
		})
		.setOnCancelListener(new OnCancelListener(){

			@Override
			public void onCancel(DialogInterface dialog) {
				m_bUpdateDialogAl = false;
			}

		})

		.create().show();
	}

	/**
	 * A null view means a call from updateAlarmValues after writing, so focus goes to the fields'
	 * root view, which works for both tab and dialog.
	 */
	public void discardbtnListnerAlrm(View v)
	{
		if(v!=null)
		{
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.pid_alarmrelative);
			layout.requestFocus();
		}
		else
		{
			View view = m_edtNo1A.getRootView();
			view.requestFocus();
		}
		// Clearing tags and colours lets polling overwrite these fields again.
		m_edtNo1A.setTag(false);
		m_edtNo2A.setTag(false);
		m_edtNo3A.setTag(false);
		m_edtNo4A.setTag(false);
		m_edtNo5A.setTag(false);
		m_edtNo6A.setTag(false);
		m_edtNo7A.setTag(false);
		m_edtNo1A.setTextColor(Color.BLACK);
		m_edtNo2A.setTextColor(Color.BLACK);
		m_edtNo3A.setTextColor(Color.BLACK);
		m_edtNo4A.setTextColor(Color.BLACK);
		m_edtNo5A.setTextColor(Color.BLACK);
		m_edtNo6A.setTextColor(Color.BLACK);
		m_edtNo7A.setTextColor(Color.BLACK);
		m_checkPV.setTag(false);
		m_checkPvDev.setTag(false);
		m_checkROC.setTag(false);
	}
	/**
	 * Posted to the UI thread whenever a read or write returns a nonzero status.
	 */
	Runnable error = new Runnable() {

		@Override
		public void run() {
			Toast.makeText(GraphActivity.this, R.string.communication_error,Toast.LENGTH_SHORT).show();						
		}
	};


	/**
	 * Writes off the UI thread, then resets the fields on the UI thread so they show polled values
	 * again.
	 */
	public void updateAlarmValues(View view)
	{
		new Thread(new Runnable() {
			public void run() {
				updateAlarmValues1();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						discardbtnListnerAlrm(null);

					}
				});
			}
		}).start();



	}
	/**
	 * 0 reads the loop layout, 1 waits for a loop choice, 2 polls the chosen loop; the loop
	 * choosers also set 2.
	 */
	byte m_byState=0;
	/**
	 * Writes each tagged alarm field to its word in the selected loop, then each tagged checkbox
	 * as one bit of the loop's word 0.
	 */
	public void updateAlarmValues1() {
		byte[] byData1;
		byData1 = new byte[2];
		int iBaseaddress = 0;
		String []value = new String[8];
		value[0] = m_edtNo1A.getText().toString();
		value[1] =m_edtNo2A.getText().toString();
		value[2] = m_edtNo3A.getText().toString();
		value[3] = m_edtNo4A.getText().toString();
		value[4] = m_edtNo5A.getText().toString();
		value[5] = m_edtNo6A.getText().toString();
		value[6] = m_edtNo7A.getText().toString();
		int iChannels = 0;
		if(m_bExt)
			iChannels = 1;
		// Loop size in words: 32, or 64 with m_bExt. For loop 2 (m_iLoop 1) with m_bExt, the first
		// field goes to base + 64 + 17.
		iChannels+=1;
		short iDataToRead =(short) (iChannels*32);
		boolean toast = false;
		// An empty tagged field writes nothing and only triggers the invalid-entry toast at the
		// end.
		if((Boolean)m_edtNo1A.getTag())
		{
			if(value[0].length()==0)
			{
				m_edtNo1A.setTag(false);
				toast=true;
			}
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+17;
				// Words 11 to 17 of the loop take the seven alarm fields in reverse order; these
				// are the same words updateAlarms shows.
				validateData(Integer.valueOf(value[0]),iBaseaddress);
			}					
		}
		if((Boolean)m_edtNo2A.getTag())
		{
			if(value[1].length()==0)
				toast=true;
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+16;
				validateData(Integer.valueOf(value[1]),iBaseaddress);
			}					
		}
		if((Boolean)m_edtNo3A.getTag())
		{
			if(value[2].length()==0)
				toast=true;
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+15;
				validateData(Integer.valueOf(value[2]),iBaseaddress);
			}						
		}
		if((Boolean)m_edtNo4A.getTag())
		{
			if(value[3].length()==0)
				toast=true;
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+14;
				validateData(Integer.valueOf(value[3]),iBaseaddress);
			}						
		}
		if((Boolean)m_edtNo5A.getTag())
		{
			if(value[4].length()==0)
				toast=true;
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+13;
				validateData(Integer.valueOf(value[4]),iBaseaddress);
			}						
		}
		if((Boolean)m_edtNo6A.getTag())
		{
			if(value[5].length()==0)
				toast=true;
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+12;
				validateData(Integer.valueOf(value[5]),iBaseaddress);
			}						
		}
		if((Boolean)m_edtNo7A.getTag())
		{
			if(value[6].length()==0)
				toast=true;
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+11;
				validateData(Integer.valueOf(value[6]),iBaseaddress);
			}						
		}
		if(toast)
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), R.string.invalid_entry , Toast.LENGTH_SHORT).show();
				}
			});
		byData1 = new byte[2];	
		// Each checkbox does its own read-modify-write of word 0, so the other bits are kept and
		// each write sees the earlier ones. With word 0x1000 and this box checked, bit 13 gives
		// 0x3000.
		if((Boolean)m_checkPvDev.getTag())
		{
			if(m_checkPvDev.isChecked())
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead, byData1, (short)1))
				{

					int iVal = GetWord(byData1[0],byData1[1]);					
					iVal = SetBit(iVal, (short)13);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead);
				}
				else
				{
					runOnUiThread(error);
				}
			}
			else
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);
					iVal = ClrBit(iVal,(short)13);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead);
				}
				else
				{
					runOnUiThread(error);
				}
			}
		}
		// Bit 12 of word 0 is read back as bPVAlarm by the monitor thread.
		if((Boolean)m_checkPV.getTag())
		{
			if(m_checkPV.isChecked())
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);					
					iVal = SetBit(iVal, (short)12);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead);
				}
				else
				{
					runOnUiThread(error);
				}
			}
			else
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);
					iVal = ClrBit(iVal,(short)12);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead);
				}
				else
				{
					runOnUiThread(error);
				}
			}
		}
		// Bit 14 of word 0 is the bit updateAlarms shows in the ROC checkbox.
		if((Boolean)m_checkROC.getTag())
		{
			if(m_checkROC.isChecked())
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);					
					iVal = SetBit(iVal, (short)14);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead);
				}		
				else
				{
					runOnUiThread(error);
				}
			}
			else
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);
					iVal = ClrBit(iVal,(short)14);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead);
				}	
				else
				{
					runOnUiThread(error);
				}
			}
		}
	}

	/**
	 * Binds the parameter tab's radio buttons and fields and shows its button row.
	 */
	private void inflateview() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.pid_relative);
		// Moves focus off the fields so none is tagged by the focus listener before the user picks
		// it.
		layout.requestFocus();
		rbutton1 = (RadioButton)findViewById(R.id.radio0);
		rbutton2 = (RadioButton)findViewById(R.id.radio1);
		rbutton3 = (RadioButton)findViewById(R.id.radio21);
		rbutton4 = (RadioButton)findViewById(R.id.radio22);
		rbutton5 = (RadioButton)findViewById(R.id.radio31);
		rbutton6 = (RadioButton)findViewById(R.id.radio32);
		m_edtNo1 = (EditText)findViewById(R.id.editText1);
		m_edtNo2 = (EditText)findViewById(R.id.editText2);
		m_edtNo3 = (EditText)findViewById(R.id.editText3);
		m_edtNo4 = (EditText)findViewById(R.id.editText4);
		m_edtNo5 = (EditText)findViewById(R.id.editText5);
		m_edtNo6 = (EditText)findViewById(R.id.editText6);
		m_edtNo7 = (EditText)findViewById(R.id.editText7);
		LinearLayout buttonslayout = (LinearLayout)findViewById(R.id.Linearbuttn);
		buttonslayout.setVisibility(View.VISIBLE);		
	}
	/**
	 * Resets the parameter widgets to untagged and installs key filters and listeners that tag
	 * them once touched or focused; shared by the tab and the dialog.
	 */
	private void PIDParmsView(){
		// The first three fields take decimals and are written through the String branch of
		// validateData; the other four take whole numbers.
		NumberKeyListener keyListener = new NumberKeyListener()
		{
			protected char[] getAcceptedChars()
			{
				return new char[]
						{ 
						'0', '1', '2', '3', 
						'4', '5', '6', '7', 
						'8', '9', '.'
				};
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER;
			}
		};	

		NumberKeyListener keyListener2 = new NumberKeyListener()
		{
			protected char[] getAcceptedChars()
			{
				return new char[]
						{ 
						'0', '1', '2', '3', 
						'4', '5', '6', '7', 
						'8', '9'
				};
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER;
			}
		};	
		OnFocusChangeListener focuslister = new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				((TextView)v).setTextColor(Color.RED);
				v.setTag(true);
			}
		};

		InputFilter[] FilterArray = new InputFilter[1];
		// One five-character filter is shared by all seven fields.
		FilterArray[0] = new InputFilter.LengthFilter(5);
		// Without m_bExt the word-47 options are disabled and rbutton5 is unchecked.
		if(!m_bExt)
		{
			rbutton2.setEnabled(false);
			rbutton5.setEnabled(false);
			rbutton6.setEnabled(false);
			rbutton5.setChecked(false);
		}
		m_edtNo1.setKeyListener(keyListener);
		m_edtNo2.setKeyListener(keyListener);
		m_edtNo3.setKeyListener(keyListener);
		m_edtNo4.setKeyListener(keyListener2);
		m_edtNo5.setKeyListener(keyListener2);
		m_edtNo6.setKeyListener(keyListener2);
		m_edtNo7.setKeyListener(keyListener2);

		m_edtNo1.setFilters(FilterArray);
		m_edtNo2.setFilters(FilterArray);
		m_edtNo3.setFilters(FilterArray);
		m_edtNo4.setFilters(FilterArray);
		m_edtNo5.setFilters(FilterArray);
		m_edtNo6.setFilters(FilterArray);
		m_edtNo7.setFilters(FilterArray);

		OnTouchListener touchlistner = new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setTag(true);
				// Returning false lets the radio button still process the touch.
				return false;
			}
		};
		rbutton1.setOnTouchListener(touchlistner);
		rbutton2.setOnTouchListener(touchlistner);
		rbutton3.setOnTouchListener(touchlistner);
		rbutton4.setOnTouchListener(touchlistner);
		rbutton5.setOnTouchListener(touchlistner);
		rbutton6.setOnTouchListener(touchlistner);
		
		rbutton1.setTag(false);
		rbutton2.setTag(false);
		rbutton3.setTag(false);
		rbutton4.setTag(false);
		rbutton5.setTag(false);
		rbutton6.setTag(false);
		m_edtNo1.setTag(false);
		m_edtNo2.setTag(false);
		m_edtNo3.setTag(false);
		m_edtNo4.setTag(false);
		m_edtNo5.setTag(false);
		m_edtNo6.setTag(false);
		m_edtNo7.setTag(false);

		m_edtNo1.setOnFocusChangeListener(focuslister);
		m_edtNo2.setOnFocusChangeListener(focuslister);
		m_edtNo3.setOnFocusChangeListener(focuslister);
		m_edtNo4.setOnFocusChangeListener(focuslister);
		m_edtNo5.setOnFocusChangeListener(focuslister);
		m_edtNo6.setOnFocusChangeListener(focuslister);
		m_edtNo7.setOnFocusChangeListener(focuslister);
		m_bUpdateDialog = true;

	}
	/**
	 * Drops all pending edits in the parameter tab so polling refreshes every widget again.
	 */
	public void discardbtnListner(View v)
	{
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.pid_relative);
		layout.requestFocus();
		m_edtNo1.setTag(false);
		m_edtNo2.setTag(false);
		m_edtNo3.setTag(false);
		m_edtNo4.setTag(false);
		m_edtNo5.setTag(false);
		m_edtNo6.setTag(false);
		m_edtNo7.setTag(false);
		m_edtNo1.setTextColor(Color.BLACK);
		m_edtNo2.setTextColor(Color.BLACK);
		m_edtNo3.setTextColor(Color.BLACK);
		m_edtNo4.setTextColor(Color.BLACK);
		m_edtNo5.setTextColor(Color.BLACK);
		m_edtNo6.setTextColor(Color.BLACK);
		m_edtNo7.setTextColor(Color.BLACK);
		rbutton1.setTag(false);
		rbutton2.setTag(false);
		rbutton3.setTag(false);
		rbutton4.setTag(false);
		rbutton5.setTag(false);
		rbutton6.setTag(false);
		
		
	}
	/**
	 * On a new thread, writes each tagged field to its loop word, then always writes the radio
	 * bits; on the UI thread it clears the tags and reopens the dialog when v is its ScrollView.
	 */
	public void updatebtnListner(final View v)	{
		new Thread(new Runnable() {
			public void run() {
		int iBaseaddress = 0;		
		boolean toast = false;		
		int iChannels = 0;
		if(m_bExt)
			iChannels = 1;
		iChannels+=1;
		short iDataToRead =(short) (iChannels*32);
		if((Boolean)m_edtNo1.getTag())
		{
			String value = m_edtNo1.getText().toString();
			if(value.length()==0)
			{
				m_edtNo1.setTag(false);
				toast=true;
			}
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+8;
				// Fields 1 to 3 go to words 8, 9 and 10, the same words updateParms decodes as
				// decimal text.
				validateData(value,iBaseaddress);
			}
				
			
		}
		if((Boolean)m_edtNo2.getTag())
		{
			String value = m_edtNo2.getText().toString();
			if(value.length()==0)
			{
				m_edtNo2.setTag(false);
				toast=true;
			}
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+9;
				validateData(value,iBaseaddress);
			}
				
			
		}

		if((Boolean)m_edtNo3.getTag())
		{
			String value = m_edtNo3.getText().toString();
			if(value.length()==0)
			{
				m_edtNo3.setTag(false);
				toast=true;
			}
			else
			{	
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+10;
				validateData(value,iBaseaddress);
			}
				
		}
		if((Boolean)m_edtNo4.getTag())
		{
			String value = m_edtNo4.getText().toString();
			if(value.length()==0)
			{
				m_edtNo4.setTag(false);
				toast=true;
			}
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+2;
				// Fields 4 to 7 go to words 2 to 5, which the monitor thread reads as iSp1, iPv1,
				// iBias2 and iMv2.
				validateData(Integer.valueOf(value),iBaseaddress);
			}
			
		}
		if((Boolean)m_edtNo5.getTag())
		{
			String value = m_edtNo5.getText().toString();
			if(value.length()==0)
			{
				m_edtNo5.setTag(false);
				toast=true;
			}
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+3;
				validateData(Integer.valueOf(value),iBaseaddress);
			}
			
		}

		if((Boolean)m_edtNo6.getTag())
		{
			String value = m_edtNo6.getText().toString();
			if(value.length()==0)
			{
				m_edtNo6.setTag(false);
				toast=true;
			}
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+4;
				validateData(Integer.valueOf(value),iBaseaddress);
			}
			
		}
		if((Boolean)m_edtNo7.getTag())
		{
			String value = m_edtNo7.getText().toString();
			if(value.length()==0)
			{

				m_edtNo7.setTag(false);
				toast=true;
			}
			else
			{
				iBaseaddress = m_icurBaseAddress+m_iLoop*iDataToRead+5;
				validateData(Integer.valueOf(value),iBaseaddress);
			}
			
		}
		byte[] byData1 = new byte[2];		

		// Bit 4 of word 1 is written on every update, tagged or not: set for rbutton4, cleared
		// otherwise.
		if(rbutton4.isChecked())
		{
			if(0==m_oCommPLC.ReadFromPLC(256,m_icurBaseAddress+m_iLoop*iDataToRead +1, byData1, (short)1))
			{
				int iVal = GetWord(byData1[0],byData1[1]);
				iVal = SetBit(iVal, (short)4);
				writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead+1);
			}
			else
			{
				runOnUiThread(error);
			}
		}
		else
		{
			if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead +1, byData1, (short)1))
			{
				int iVal = GetWord(byData1[0],byData1[1]);
				iVal = ClrBit(iVal,(short)4);
				writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead+1);
			}
			else
			{
				runOnUiThread(error);
			}
		}
		if(m_bExt)
		{
			byData1 = new byte[2];
			// Bit 8 of word 47 is set for rbutton6 and cleared for rbutton5; with neither checked
			// the word is left alone.
			if(rbutton6.isChecked())
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead +47, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);
					iVal = SetBit(iVal, (short)8);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead +47);
				}
				else
				{
					runOnUiThread(error);
				}
			}
			else if(rbutton5.isChecked())
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead +47, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);
					iVal = ClrBit(iVal,(short)8);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead +47);
				}
				else
				{
					runOnUiThread(error);
				}
			}
			// Bit 0 of word 47 is set for rbutton2 and cleared otherwise; updateParms reads it to
			// pick the decimal format of the first field.
			if(rbutton2.isChecked())
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead +47, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);
					iVal = SetBit(iVal, (short)0);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead +47);
				}
				else
				{
					runOnUiThread(error);
				}
			}
			else
			{
				if(0==m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead +47, byData1, (short)1))
				{
					int iVal = GetWord(byData1[0],byData1[1]);
					iVal = ClrBit(iVal,(short)0);
					writedata(iVal, m_icurBaseAddress+m_iLoop*iDataToRead +47);
				}
				else
				{
					runOnUiThread(error);
				}
			}
		}
		// Copies the flag into a final value so the UI runnable can read it.
		final Boolean toas = new Boolean(toast);
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(toas)
					Toast.makeText(getApplicationContext(), R.string.invalid_entry , Toast.LENGTH_SHORT).show();
				
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.pid_relative);
			// findViewById returns null when the activity layout has no such view, so the focus
			// call is guarded.
			if(layout!=null)
			layout.requestFocus();
			
			m_edtNo1.setTag(false);
			m_edtNo2.setTag(false);
			m_edtNo3.setTag(false);
			m_edtNo4.setTag(false);
			m_edtNo5.setTag(false);
			m_edtNo6.setTag(false);
			m_edtNo7.setTag(false);
			m_edtNo1.setTextColor(Color.BLACK);
			m_edtNo2.setTextColor(Color.BLACK);
			m_edtNo3.setTextColor(Color.BLACK);
			m_edtNo4.setTextColor(Color.BLACK);
			m_edtNo5.setTextColor(Color.BLACK);
			m_edtNo6.setTextColor(Color.BLACK);
			m_edtNo7.setTextColor(Color.BLACK);
			rbutton1.setTag(false);
			rbutton2.setTag(false);
			rbutton3.setTag(false);
			rbutton4.setTag(false);
			rbutton5.setTag(false);
			rbutton6.setTag(false);
			// Only the dialog passes its ScrollView, so only it is rebuilt here.
			if(v instanceof ScrollView)
				parmsbtnListner(null);
			
			}
		});
			}
		}).start();
		
	}

	/**
	 * Returns val with one bit set, e.g. SetBit(0x0001, 4) is 0x0011.
	 */
	public int SetBit(int val, short bit) {		
		return val | (1 << bit);
	}

	/**
	 * Returns val with one bit cleared, e.g. ClrBit(0x0011, 4) is 0x0001.
	 */
	public int ClrBit(int val, short bit) {		
		return val & ~(1 << bit);
	}

	/**
	 * Returns true when the bit is 0, e.g. GET_BIT(0x10, 4) is false and GET_BIT(0x00, 4) is true.
	 */
	public boolean GET_BIT(int val, short bit) {		
		return( ( ( ( val) >> ( bit ) ) & 0x01 ) == 0 );
	}

	/**
	 * Turns a field value into one word and writes it. Text is padded to four digits around the
	 * point, then parsed as hex so each digit fills a nibble; integers are capped at
	 * m_iScalingFactor, e.g. 5000 with 4095 becomes 4095.
	 */
	public <T> void validateData(T a_var, int a_iBaseaddr) {
		int temp=0;
		if(a_var instanceof String )
		{
			int index  = ((String)a_var).indexOf(".");

			String str = ((String)a_var).replace(".", "");

			// The switch is on where the point was. "1.5" has it at 1, leaving "15", which becomes
			// "0150" and is parsed as 0x0150, and parseString shows that as "01.50". "12.34"
			// leaves "1234" unchanged, giving 0x1234.
			switch(index)
			{
			case 0:
				switch(str.length())
				{
				case 0:
					str = "0000";
					break;
				case 1:
					str = "00"+str.substring(0,1)+"0";
					break;
				case 2:
				case 3:
				case 4:
					str = "00"+str.substring(0,2);
					break;
				}
				break;
			case 1:
				switch(str.length())
				{
				case 1:
					str = "0"+str.substring(0,1)+"00";
					break;
				case 2:
					str = "0"+str.substring(0,2)+"0";
					break;
				case 3:
					str = "0"+str.substring(0,3);
					break;
				case 4:
					str = "0"+str.substring(0,3);
					break;
				}
				break;
			case -1:
			case 2:
				switch(str.length())
				{
				case 1:
					str = str.substring(0,1)+"000";
					break;
				case 2:
					str = str.substring(0,2)+"00";
					break;
				case 3:
					str = str.substring(0,3)+"0";
					break;
				}			
				break;
			case 3:
				// Three digits before the point: 100 or more becomes "9999", while "099.5" keeps
				// its last three digits plus a zero, "9950".
				if(Integer.parseInt(str.substring(0, 3),10)>99)
				{
					str = "9999";
				}
				else
				{
					str = str.substring(1, 4)+"0";
				}
				break;
			}
			temp = Integer.parseInt(str,16);
			// 39321 is 0x9999, the largest four-nibble value made only of decimal digits.
			if(temp > 39321)
				temp=39321;
		}
		else if((Integer)a_var > m_iScalingFactor)
			temp = m_iScalingFactor;		
		else
			temp = (Integer) a_var;

		writedata(temp, a_iBaseaddr);


	}

	/**
	 * Splits the value into low and high bytes, the order GetWord uses for reading, and writes one
	 * word.
	 */
	private void writedata(int iValue, int a_iBaseaddr) {
		int i;
		byte[] bydata = new byte[2];
		bydata[0] = (byte) (iValue&0xFFFF);
		bydata[1] = (byte) ((iValue>>8)&0xFFFF);
		i = m_oCommPLC.WriteDataToPLC(256, a_iBaseaddr, bydata,(short) 1);	
		if(i != 0)
			runOnUiThread(error);
	}

	private void OnMenuSelectionSamplingTime() {
		// The edit box accepts only digits, up to six, so the delay is at most 999999 ms.
		final EditText edtNo = new EditText(this);

		NumberKeyListener keyListener = new NumberKeyListener()
		{
			protected char[] getAcceptedChars()
			{
				final char[] chrDigits = 
					{ 
						'0', '1', '2', '3', 
						'4', '5', '6', '7', 
						'8', '9'

				};
				return chrDigits;
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER;
			}
		};

		edtNo.setKeyListener(keyListener);

		edtNo.setText(""+m_iSleepTime);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(6);
		edtNo.setFilters(FilterArray);


		new AlertDialog.Builder(this)
		.setTitle(R.string.sampling_time)
		.setView(edtNo)
		.setPositiveButton(R.string.change_value, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				if(edtNo.getText().toString().length()==0)
				{
					Toast.makeText(getApplicationContext(), R.string.invalid_entry , Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The monitor thread uses the new delay on its next sleep; an empty entry
					// keeps the old one.
					m_iSleepTime = Integer.valueOf(edtNo.getText().toString());
				}

			}
			
		})               
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create().show();
	}

	/**
	 * Stores the chosen scale index and updates the mask; selecting the current item only closes
	 * the list.
	 */
	private void OnMenuSelectionScaleFactor() {
		ArrayAdapter<String> scaleFactor = new ArrayAdapter<String>(GraphActivity.this, android.R.layout.simple_list_item_single_choice);
		scaleFactor.add("12"+getString(R.string.bit));
		scaleFactor.add("15"+getString(R.string.bit));
		scaleFactor.add("16"+getString(R.string.bit));
		alertscale = new AlertDialog.Builder(GraphActivity.this)
		.setTitle(R.string.scale_factor)
		.setSingleChoiceItems(scaleFactor,iScale, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if(whichButton != iScale) {
					SharedPreferences.Editor prefsEditor =Prefs.edit();
					prefsEditor.putInt("Scale", whichButton);
					prefsEditor.commit();
					iScale = whichButton;
					switch(iScale)
					{
					case 0:
						m_iScalingFactor =4095;
						break;
					case 1:
						m_iScalingFactor =8191;
						break;
					case 2:
						m_iScalingFactor =65535;
						break;
					}	
					// The history is cleared under the lock the monitor thread holds while it
					// samples and draws.
					synchronized (m_lstPIDData) {
						m_lstPIDData.clear();
					}
					// Both graphs receive the point count with the new scale.
					m_oDrawGraph.setPointsToPlot(m_iPointsToPlot,m_iScalingFactor);
					m_oDrawGraph2.setPointsToPlot(m_iPointsToPlot,m_iScalingFactor);
				}
				alertscale.dismiss();
			}
		})
		.create();
		alertscale.show();
	}

	private void OnMenuSelectionLoopSelect() {
		alert = new AlertDialog.Builder(GraphActivity.this)
		.setTitle(R.string.loop_select)
		.setSingleChoiceItems(iLoopCountAdapter, m_iLoop, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Any pick starts polling, even if the same loop was already selected.
				m_byState = 2;
				// Switching loops clears the history so samples of different loops are never drawn
				// together.
				if(m_iLoop != whichButton) {
					m_iLoop = whichButton;
					synchronized (m_lstPIDData) {
						m_lstPIDData.clear();
					}
					setTitle(getString(R.string.pid_title)+getString(R.string.loop1)+(m_iLoop+1));

				}
				alert.dismiss();
			}
		})
		.create();
		alert.show();
	}

	private void OnMenuSelectionPointsChanged() {
		// A local preference handle of the same store shadows the Prefs field.
		SharedPreferences Prefs = getSharedPreferences("PIDperfs", MODE_WORLD_READABLE);

		ArrayAdapter<String> PointsToPlot = new ArrayAdapter<String>(GraphActivity.this, android.R.layout.simple_list_item_single_choice);
		PointsToPlot.add("10");
		PointsToPlot.add("20");
		PointsToPlot.add("50");
		PointsToPlot.add("100");
		Log.i("Point",""+m_iprefPointsToPlot);
		alertscale = new AlertDialog.Builder(GraphActivity.this)
		.setTitle(R.string.points_to_plot)
		.setSingleChoiceItems(PointsToPlot,m_iprefPointsToPlot, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if(whichButton != m_iprefPointsToPlot) {
					m_iprefPointsToPlot =whichButton;
					SharedPreferences.Editor prefsEditor =Prefs.edit();
					// The new count, the cleared history and the new arrPIDData are set under the
					// monitor thread's lock, so it never copies a window into an array of another
					// length.
					synchronized (m_lstPIDData) {
					switch(whichButton)
					{
					case 0:
						m_iPointsToPlot = 10;
						break;
					case 1:
						m_iPointsToPlot = 20;
						break;
					case 2:
						m_iPointsToPlot = 50;
						break;
					case 3:
						m_iPointsToPlot = 100;
						break;
					}		
					m_iPointsToPlot +=1;
					prefsEditor.putInt("Points", m_iprefPointsToPlot);
					prefsEditor.commit();
					m_lstPIDData.clear();
					m_iAxisValue =0;
					arrPIDData = null;
			        arrPIDData = new PIDData[m_iPointsToPlot]; 
					}
					m_oDrawGraph.setPointsToPlot(m_iPointsToPlot,m_iScalingFactor);
					m_oDrawGraph2.setPointsToPlot(m_iPointsToPlot,m_iScalingFactor);
				}
				alertscale.dismiss();
			}
		})
		.create();
		alertscale.show();
	}

	/**
	 * Joins a little-endian word, e.g. (0x34, 0x12) gives 0x1234; masking each byte with 0xFF
	 * stops sign extension, so byte -1 counts as 255.
	 */
	int GetWord(byte a_byL, byte a_byH)
	{
		int iVal = (a_byL&0xFF)+((a_byH&0xFF)<<8);		
		return iVal;
	}

	/**
	 * Returns {trend max, trend min, bar max, bar min}. The trend range covers PV and SP of every
	 * sample and, only when some sample flags an alarm, the alarm lines from GetValFromPIDData;
	 * the bar range covers MV and bias.
	 */
	private int[] CalMaxAndMin() {
		int k =0;
		int iMax = 0,iMin =0,iVal;
		int m_iLoopMax = 2;
		int [] iRangeArray = new int[4];
		// The loop condition re-reads m_iLoopMax, which the samples raise to 6 for a PV alarm or
		// 10 for a deviation alarm, so the later value types are scanned only if some sample has
		// that alarm.
		for(k=0;k<m_iLoopMax;k++)
		{
			m_iLoopMax = 2;
			for(int i=0;i<m_lstPIDData.size();i++)
			{	
				if(m_lstPIDData.get(i)==null)
				{
					// A null sample ends the scan and returns the array still all zeros.
					return iRangeArray;
				}			
				if(k==0)
					iVal = m_lstPIDData.get(i).iPv1;
				else
					iVal = m_lstPIDData.get(i).iSp1;
				if(m_lstPIDData.get(i).bPVAlarm && m_iLoopMax <6)
				{
					m_iLoopMax = 6;
				}
				if(m_lstPIDData.get(i).bPVDevAlarm && m_iLoopMax < 10)
				{
					m_iLoopMax = 10;
				}
				if(m_lstPIDData.get(i).bPVAlarm && m_lstPIDData.get(i).bPVDevAlarm && m_iLoopMax < 10)
				{
					m_iLoopMax = 10;
				}
				// A sample with only the deviation alarm skips the limit lines (types 2 to 5) but
				// still counts its band lines (6 to 9).
				if(m_lstPIDData.get(i).bPVDevAlarm && !m_lstPIDData.get(i).bPVAlarm &&  (k > 1 && k < 6)) continue;
				iVal = GetValFromPIDData(m_lstPIDData.get(i),k,new Paint());
				if(iVal>iMax)
					iMax = iVal;
				// Min and max both start at 0, so the range always includes zero.
				if(iVal<iMin)
					iMin = iVal;
			}
		}
		iRangeArray[0] = iMax;
		iRangeArray[1] = iMin;
		iMax=0;iMin=0;
		for(k=0;k<2;k++)
		{
			for(int i=0;i<m_lstPIDData.size();i++)
			{
				if(k==0)
					iVal = ((m_lstPIDData.get(i).iMv2 & m_iScalingFactor));
				else
					iVal =((m_lstPIDData.get(i).iBias2 & m_iScalingFactor));
				if(iVal>iMax)
					iMax = iVal;
				if(iVal<iMin)
					iMin = iVal;
			}
		}
		iRangeArray[2] = iMax;
		iRangeArray[3] = iMin;
		// A range stuck at 0 to 0 becomes -5 to 5; otherwise a zero minimum is lowered by a tenth
		// of the span, e.g. max 4000 and min 0 give min -400.
		if(iRangeArray[1] == 0)
		{
			if(iRangeArray[0] == 0)
			{
				iRangeArray[0] = 5;
				iRangeArray[1]= -5;
			}
			else
			{
				int temp = (iRangeArray[0] - iRangeArray[1])/10;
				iRangeArray[1]-=temp;
			}
		}
		if(iRangeArray[3] == 0)
		{
			if(iRangeArray[2] == 0)
			{
				iRangeArray[2] = 5;
				iRangeArray[3]= -5;
			}
			else
			{
				int temp = (iRangeArray[2] - iRangeArray[3])/10;
				iRangeArray[3]-=temp;
			}
		}	
		return iRangeArray;
	}
	/**
	 * Maps a value type 0 to 9 to one masked value of the sample and sets the paint colour for
	 * drawing it; a null sample or any other type gives 0.
	 */
	private int GetValFromPIDData(PIDData a_oPIDData, int a_iValType,Paint paint) {
		int iVal=0;
		if(a_oPIDData != null)
		{
			switch(a_iValType)
			{
			case 0:
				iVal =(a_oPIDData.iPv1 & m_iScalingFactor);
				paint.setColor(Color.GREEN);
				break;
			case 1:
				iVal = (a_oPIDData.iSp1 & m_iScalingFactor);
				paint.setColor(0xFFcc6600);
				break;
			case 2:
				iVal = (a_oPIDData.iLLAlarm & m_iScalingFactor);
				paint.setColor(0xFF9900CC);
				break;
			case 3:
				iVal = (a_oPIDData.iLAlarm & m_iScalingFactor);
				paint.setColor(Color.CYAN);
				break;
			case 4:
				iVal = (a_oPIDData.iHAlarm & m_iScalingFactor);
				paint.setColor(Color.CYAN);
				break;
			case 5:
				iVal = (a_oPIDData.iHHAlarm & m_iScalingFactor);
				paint.setColor(0xFF9900CC);
				break;
			case 6:
				// Types 6 to 9 are bands around the setpoint, e.g. SP 2000 with red deviation 100
				// gives 2100 and 1900; the deviation itself is not masked.
				iVal = (a_oPIDData.iPVRDev +  (a_oPIDData.iSp1 & m_iScalingFactor));
				paint.setColor(Color.RED);
				break;
			case 7:
				iVal = (a_oPIDData.iPVYDev +  (a_oPIDData.iSp1 & m_iScalingFactor));
				paint.setColor(Color.YELLOW);
				break;
			case 8:
				iVal = ((a_oPIDData.iSp1 & m_iScalingFactor) - a_oPIDData.iPVRDev);
				paint.setColor(Color.RED);
				break;
			case 9:
				iVal = ((a_oPIDData.iSp1 & m_iScalingFactor) - a_oPIDData.iPVYDev);
				paint.setColor(Color.YELLOW);
				break;
			}
		}
		return iVal;
	}

	private void pidStart(){
		// Starts a thread only when none is running; onPause clears the reference after joining.
		if(m_hMonitorThread == null) {
			m_hMonitorThread = new Thread(new MonitorThread());
			m_hMonitorThread.start();
		}
	}

	/**
	 * One decoded sample of a loop's words; only the monitor thread creates it, and the graphs and
	 * refresh code read it.
	 */
	class PIDData{
		int iPv1;
		int iSp1;	
		int iBias2;
		int iMv2;
		int iAlarms;
		int iLLAlarm;
		int iLAlarm;
		int iHAlarm;
		int iHHAlarm;
		int iPVYDev;
		int iPVRDev;
		boolean bPVDevAlarm;
		boolean bPVAlarm;
	}

	/**
	 * Connects if needed, then loops until m_bThread is false: state 0 reads the loop layout,
	 * state 2 reads one sample per pass, and each pass ends with a sleep of m_iSleepTime.
	 */
	class MonitorThread implements Runnable {
		@Override
		public void run() {
			long lStartTime = 0;
			int iLoopCount = 0;
			int iRet =0;
			int iDataToRead = 0;
			byte[]byData = null;
			m_pLadderData = LadderData.GetInstance();										
			if(!m_oCommPLC.IsConnectedToDevice())
			{
				m_oCommPLC.ConnectToDevice(DeviceListActivity.GetDeviceEntry(m_pLadderData.m_strMACIPAddress).strIP,m_pLadderData.m_bCommType);
				try {
					// Gives the new connection a second before the first read.
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					setProgressBarIndeterminateVisibility(false);	
				}
			});
				while(m_bThread) {
					if(m_byState == 0) {
						byData = new byte[4];
						// base address of the PID area and the number of configured loops
						iRet = m_oCommPLC.ReadFromPLC(256, 4000, byData, (short)2);						
						if(iRet == 0) {
							
							
							// Masking with 0x7FFF keeps the address within 0 to 32767, so the
							// short cast keeps it positive, e.g. 0x8123 gives 0x0123.
							m_icurBaseAddress =(short) (GetWord(byData[0],byData[1]) & 0x7FFF);
							int iMaxCount =0;
							if(m_pLadderData.m_byPLCType == 64 || m_pLadderData.m_byPLCType == 85) {									
								iMaxCount = 4;
							} else if(m_pLadderData.m_byPLCType == 65) {
								iMaxCount = 8;
							} else {
								iMaxCount = 16;
							}
							int nValue = GetWord(byData[2],byData[3]);
							// The reported loop count is clamped by PLC type to at most 4, 8 or
							// 16, e.g. 12 on type 65 becomes 8.
							if( nValue  >= 0 && nValue <= iMaxCount) {
								iLoopCount = nValue;								
							} else {
								if( nValue  < 0) {
									iLoopCount = 0;
								} else {
									iLoopCount = iMaxCount;
								}							
							}																						
								// Word 47 of this area decides m_bExt, which is true when bit 4 of
								// its low byte is clear; if either read fails, state stays 0 and
								// the next pass retries.
								iRet = m_oCommPLC.ReadFromPLC(8202+1, 47, byData, (short) 1);
								if(iRet == 0) {									
									m_bExt = (( (((int)byData[0]&0xFF)>>4) & 0x01 ) == 0 );
									int i=0;
									if(m_bExt)
										i=1;
									i+=1;
									iDataToRead =i*32;
									// Two bytes per word, so 64 or 128 bytes for the whole loop
									// block.
									byData = new byte[iDataToRead*2];			
									m_oDrawGraph.setPointsToPlot(m_iPointsToPlot,m_iScalingFactor);
									m_oDrawGraph2.setPointsToPlot(m_iPointsToPlot,m_iScalingFactor);
									
									m_byState = 1;
									// State is 1 until selectLoop or a loop chooser sets it to 2.
									selectLoop(iLoopCount);
								}							
						}
					}
					if(m_byState == 2) {
						if(iLoopCount != 0) {
							// Reads the whole block of the selected loop in one request.
							iRet = m_oCommPLC.ReadFromPLC(256, m_icurBaseAddress+m_iLoop*iDataToRead, byData, (short) iDataToRead);
							if(iRet == 0) {
								synchronized (m_lstPIDData) {
								if(m_lstPIDData.size() > 100) {									
									m_lstPIDData.removeFirst();					
								}
								PIDData oPIDData = new PIDData();
								// Byte 1 is the high byte of word 0, so its bits 4 and 5 are word
								// bits 12 and 13, the bits the alarm checkboxes write.
								oPIDData.bPVAlarm = ((( (((int)byData[1]&0xFF)>>4) & 0x01 ) == 0 ) == false);
								oPIDData.bPVDevAlarm = ((( (((int)byData[1]&0xFF)>>5) & 0x01 ) == 0 ) == false);
								// Byte 2k is the low byte of word k: SP, PV, bias and MV are words
								// 2 to 5, the limits LL, L, H and HH are words 11 to 14, and the
								// deviations are words 15 and 16.
								oPIDData.iSp1 =GetWord(byData[4],byData[5]);
								oPIDData.iPv1 =GetWord(byData[6],byData[7]);
								oPIDData.iBias2 =GetWord(byData[8],byData[9]);
								oPIDData.iMv2 =GetWord(byData[10],byData[11]);
								oPIDData.iAlarms = GetWord(byData[12],byData[13]);
								oPIDData.iLLAlarm = GetWord(byData[22],byData[23]);
								oPIDData.iLAlarm = GetWord(byData[24],byData[25]);
								oPIDData.iHAlarm = GetWord(byData[26],byData[27]);
								oPIDData.iHHAlarm = GetWord(byData[28],byData[29]);
								oPIDData.iPVYDev = GetWord(byData[30],byData[31]);
								oPIDData.iPVRDev = GetWord(byData[32],byData[33]);
								m_oDrawGraph2.setObject(oPIDData);
								m_lstPIDData.addLast(oPIDData);
								m_iIndexEnd++;
								if(m_bUpdateDialog)
								{
									if(m_edtNo1 != null)
									updateParms(byData);	
								}
								if(m_bUpdateDialogAl)
								{
									updateAlarms(byData);
								}

								int end;
								// While the history fits the window, all of it is drawn from index
								// 0; after that the live window start advances one per sample.
								if(m_lstPIDData.size() <= m_iPointsToPlot)
								{
									end = m_lstPIDData.size();
									m_iIndexStart=0;
									m_iIndexEnd =m_lstPIDData.size();
								}
								else 
								{										
									end = m_iAxisValue+m_iPointsToPlot;												
									m_iIndexStart++;
								}
								// Once the history is full it drops one sample per new one, so
								// both counters step back and the live window stays put. With 21
								// points and 101 samples, the start stays at 80 and the window
								// covers indexes 80 to 100.
								if(m_iIndexEnd > 101){

									m_iIndexStart--;
									m_iIndexEnd--;

								}
								// Unless the user has scrolled, the view follows the newest
								// window.
								if(!m_bButtonCheck)
								{
									m_iAxisValue = m_iIndexStart;
									if(m_lstPIDData.size() > m_iPointsToPlot)
										end = m_iAxisValue+m_iPointsToPlot;
									else
										end = m_lstPIDData.size();

								}

								int iSize = end-m_iAxisValue;
								int iCount = 0;
								// Copies the visible window into arrPIDData while still holding
								// the lock.
								for (int i=m_iAxisValue;i<end; i++) {
									arrPIDData[iCount] = m_lstPIDData.get(i);
									iCount++;
								}

								int[] iRangeArray = GraphActivity.this.CalMaxAndMin();


								// Views are invalidated through post so the redraw runs on the UI
								// thread.
								m_oDrawGraph2.post(new Runnable() {

									@Override
									public void run() {
										m_oDrawGraph2.invalidate();


									}
								});
								m_oDrawGraph.DrawData(arrPIDData, iSize, iRangeArray, m_iAxisValue, (m_iAxisValue+m_iPointsToPlot-1));
								}
								m_oDrawGraph.post(new Runnable() {

									@Override
									public void run() {
										m_oDrawGraph.invalidate();
									}
								});
							}
						}
					}	
					if(m_bThread)
					{
						if(iRet != 0){
							// A failed read shows the communication error at most once every 5
							// seconds; lStartTime starts at 0, so the first failure shows at once.
							if(System.currentTimeMillis() - lStartTime > (5000)) {
								lStartTime = System.currentTimeMillis();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(GraphActivity.this, getString(R.string.communication_error), Toast.LENGTH_SHORT).show();						
									}
								});
							}
						}
						try {
							Thread.sleep(m_iSleepTime);
						} catch (InterruptedException e) {
							// An interrupt, from onPause or the back key, lands here and finishes
							// the activity.
							finish();
						}
					}
				}



		}

		/**
		 * Fills each untagged alarm widget on the UI thread from the newest sample. The ROC
		 * checkbox shows bit 6 of byte 1, which is word bit 14, and the ROC field shows word 17;
		 * both are taken from the raw buffer.
		 */
		private void updateAlarms(final byte[] byData) {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
				if(!(Boolean)m_checkPvDev.getTag())
					m_checkPvDev.setChecked(m_lstPIDData.getLast().bPVDevAlarm);
				if(!(Boolean)m_checkPV.getTag())
					m_checkPV.setChecked(m_lstPIDData.getLast().bPVAlarm);
				if(!(Boolean)m_checkROC.getTag())
					m_checkROC.setChecked(( (((int)byData[1]&0xFF)>>6) & 0x01 ) != 0);
				if(!(Boolean)m_edtNo1A.getTag())
				m_edtNo1A.setText((GetWord(byData[34],byData[35])&m_iScalingFactor)+"");
				if(!(Boolean)m_edtNo2A.getTag())
				m_edtNo2A.setText((m_lstPIDData.getLast().iPVRDev&m_iScalingFactor)+"");
				if(!(Boolean)m_edtNo3A.getTag())
				m_edtNo3A.setText((m_lstPIDData.getLast().iPVYDev&m_iScalingFactor)+"");
				if(!(Boolean)m_edtNo4A.getTag())
				m_edtNo4A.setText((m_lstPIDData.getLast().iHHAlarm&m_iScalingFactor)+"");
				if(!(Boolean)m_edtNo5A.getTag())
				m_edtNo5A.setText((m_lstPIDData.getLast().iHAlarm&m_iScalingFactor)+"");
				if(!(Boolean)m_edtNo6A.getTag())
				m_edtNo6A.setText((m_lstPIDData.getLast().iLAlarm&m_iScalingFactor)+"");
				if(!(Boolean)m_edtNo7A.getTag())
				m_edtNo7A.setText((m_lstPIDData.getLast().iLLAlarm&m_iScalingFactor)+"");


			}});
			
		}

		/**
		 * Decodes the first three parameter words and the radio bits on the worker thread, then
		 * fills untouched widgets on the UI thread. Without m_bExt the word-47 flags default to
		 * true, which is the same as the bit being clear.
		 */
		private void updateParms(final byte[] a_byData) {
			// Words 8, 9 and 10 (bytes 16 to 21) are decimal numbers stored one digit per nibble,
			// shown through parseString.
			int iPi = GetWord(a_byData[16],a_byData[17]); 
			final MutableInteger oMutPi = new MutableInteger(iPi);

			int iTi = GetWord(a_byData[18],a_byData[19]);
			final MutableInteger oMutTi = new MutableInteger(iTi);

			int iDT = GetWord(a_byData[20],a_byData[21]);
			final MutableInteger oMutDT = new MutableInteger(iDT);

			final boolean trueiszero;
			if(m_bExt)
			{
				// Bytes 94 and 95 fall inside the buffer only when m_bExt gives the 128-byte
				// block, so word 47 is decoded only then.
				int irad = GetWord(a_byData[94],a_byData[95]);
				 // True when bit 0 of word 47 is clear. When it is set, rbutton2 is checked and
				 // the first field is shown with three fraction digits.
				 trueiszero =GET_BIT(irad,(short)0);
			}
			else
			{
				 trueiszero=true;
			}
			int irad = GetWord(a_byData[2],a_byData[3]);
			final boolean trueiszero2;
			// True when bit 4 of word 1 is clear, which selects rbutton3; set selects rbutton4.
			trueiszero2 = GET_BIT(irad,(short)4);
			final boolean trueiszero3;
			if(m_bExt)
			{
				int irad2 = GetWord(a_byData[94],a_byData[95]);
				trueiszero3 =GET_BIT(irad2,(short)8);
			}
			else
			{
				trueiszero3=true;
			}

			runOnUiThread(new Runnable() {			

				@Override
				public void run() {
					// A radio pair is refreshed only when neither of its buttons has been touched.
					if(!(Boolean)rbutton4.getTag() && !(Boolean)rbutton3.getTag())
					{
						if(!trueiszero2)
						{
							rbutton4.setChecked(true);
						}
						else
						{
							rbutton3.setChecked(true);
						}
					}

					if(!(Boolean)rbutton2.getTag()&& m_bExt && !(Boolean)rbutton1.getTag())
					{
						if(!trueiszero)
						{
							rbutton2.setChecked(true);
						}
						else
						{
							rbutton1.setChecked(true);
						}
					}
					if(!(Boolean)rbutton6.getTag()&& m_bExt && !(Boolean)rbutton5.getTag())
					{
						if(!trueiszero3)
						{
							rbutton6.setChecked(true);
						}
						else
						{
							rbutton5.setChecked(true);
						}
					}
					if(!(Boolean)m_edtNo1.getTag())
					{
						if(!trueiszero)
						{
							String srt = Integer.toHexString(oMutPi.getValue());
							srt = parseString(srt,true);					
							m_edtNo1.setText(srt);
						}
						else
						{
							String srt = Integer.toHexString(oMutPi.getValue());
							srt = parseString(srt,false);					
							m_edtNo1.setText(srt);
						}
					}
					if(!(Boolean)m_edtNo2.getTag())
					{
						String srt = Integer.toHexString(oMutTi.getValue());
						srt = parseString(srt,false);					
						m_edtNo2.setText(srt);
					}
					if(!(Boolean)m_edtNo3.getTag())
					{
						String srt = Integer.toHexString(oMutDT.getValue());
						srt = parseString(srt,false);					
						m_edtNo3.setText(srt);
					}
					// The whole-number fields show the newest sample's values masked by the
					// current scale.
					if(!(Boolean)m_edtNo4.getTag())
						m_edtNo4.setText((m_lstPIDData.getLast().iSp1&m_iScalingFactor)+"");
					if(!(Boolean)m_edtNo5.getTag())
						m_edtNo5.setText((m_lstPIDData.getLast().iPv1&m_iScalingFactor)+"");
					if(!(Boolean)m_edtNo6.getTag())
						m_edtNo6.setText((m_lstPIDData.getLast().iBias2&m_iScalingFactor)+"");
					if(!(Boolean)m_edtNo7.getTag())
						m_edtNo7.setText((m_lstPIDData.getLast().iMv2&m_iScalingFactor)+"");

				}

			});
		}
		/**
		 * Formats the hex digits of a one-digit-per-nibble word as a decimal, turning any a to f
		 * nibble into 9. It puts two digits before the point normally, or one when bdotFlag is
		 * set: 0x1234 gives "12.34" or "1.234", and 0x5 gives "00.05" or "0.005".
		 */
		private String parseString(String srt,boolean bdotFlag) {
			String s = srt.replaceAll("a", "9");
			s = s.replaceAll("b", "9");
			s = s.replaceAll("c", "9");
			s = s.replaceAll("d", "9");
			s = s.replaceAll("e", "9");
			s = s.replaceAll("f", "9");
			if(!bdotFlag)
			{
				if(s.length()==4)
					s = s.substring(0,2)+"."+s.substring(2,4);
				else if(s.length()==3)
					s = "0"+s.substring(0,1)+"."+s.substring(1,3);
				else if(s.length()==2)
					s = "00."+s.substring(0,2);
				else if(s.length()==1)
					s = "00.0"+s.substring(0,1);
			}
			else
			{
				if(s.length()==4)
					s = s.substring(0,1)+"."+s.substring(1,4);
				else if(s.length()==3)
					s = "0"+"."+s.substring(0,3);
				else if(s.length()==2)
					s = "0.0"+s.substring(0,2);
				else if(s.length()==1)
					s = "0.00"+s.substring(0,1);
			}

			return s;

		}


		/**
		 * After a resume (bIsResumed) it only restarts polling of the chosen loop, so adapter
		 * entries are added only once. A single
		 * loop is chosen directly and polling starts. Several loops show a chooser, and polling
		 * waits until a pick. No loops shows an error, then finishes.
		 */
		private void selectLoop(int a_iLoopCount) {
			if(a_iLoopCount != 0 && !bIsResumed) {

				// Builds the labels "Loop 1" to "Loop n" for the adapter that both choosers use.
				arrLoop = new String[a_iLoopCount];
				for(int i =0; i< a_iLoopCount;i++)
				{
					arrLoop[i] = getString(R.string.loop)+" "+(i+1);
					iLoopCountAdapter.add(arrLoop[i]);
				}
				if(a_iLoopCount == 1)
				{
					m_byState = 2;
					m_iLoop = 0;		
					runOnUiThread(new Runnable() {						

						@Override
						public void run() {								
							setTitle(getString(R.string.pid_title)+getString(R.string.loop1)+(1));	

						}
					});
				}
				else
				{
					// The chooser must be built on the UI thread; until the user picks, state
					// stays 1 and nothing is polled.
					Runnable run = new Runnable()
					{
						@Override
						public void run() {								
							alert = new AlertDialog.Builder(GraphActivity.this)
							.setTitle(R.string.loop_select)
							.setSingleChoiceItems(iLoopCountAdapter, 0, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									Log.i("Val", "[ "+whichButton);
									m_byState = 2;
									if(m_iLoop != whichButton) {

										m_lstPIDData.clear();
										m_iLoop = whichButton;
										setTitle(getString(R.string.pid_title)+getString(R.string.loop1)+(m_iLoop+1));

									}
									alert.dismiss();
								}
							})
							.create();
							// Skips showing the dialog when the activity is already closing.
							if(!isFinishing())
								alert.show();

						}
					};
					runOnUiThread(run);

				}
			}
			else if(a_iLoopCount == 0 && !bIsResumed)
			{
				Runnable run = new Runnable()
				{

					@Override
					public void run() {								
						alert = new AlertDialog.Builder(GraphActivity.this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(R.string.Error)
						.setMessage(R.string.no_pid_loops)
						.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Closing the error empties the loop list and ends the activity.
								iLoopCountAdapter.clear();
								alert.dismiss();
								finish();

							}
						}).create();
						if(!isFinishing())
							alert.show();
					}
				};
				runOnUiThread(run);

			}
			else if(a_iLoopCount != 0 && bIsResumed)
			{
				// A restart after a loop was chosen goes straight to polling the same m_iLoop.
				m_byState = 2;
			}
			else if(a_iLoopCount == 0 && bIsResumed)
			{

			}

		}		
	}

	/**
	 * Simple int holder; updateParms uses it to pass decoded words into its UI runnable.
	 */
	public class MutableInteger 
	{
		private int value;

		public MutableInteger(int value)
		{
			this.value = value;
		}

		public int getValue() { return value; }

		public void setValue(int value) { this.value = value; }
	}

	/**
	 * Jumps to the oldest sample and stops live following.
	 */
	public void ButtonOneListner(View view)
	{
		m_bButtonCheck = true;
		m_iAxisValue =0; 
	}

	/**
	 * Moves back one page, e.g. with 21 points, 50 becomes 29 and 15 becomes 0.
	 */
	public void ButtonTwoListner(View view)
	{		
		m_bButtonCheck = true;
		if(m_iAxisValue > m_iPointsToPlot-1)
			m_iAxisValue -= m_iPointsToPlot;					
		else
			m_iAxisValue = 0;
		if(m_iAxisValue < 0)
			m_iAxisValue =0;
	}

	/**
	 * Moves forward one page. Past the newest full window it snaps to that window and resumes
	 * following, e.g. with 101 samples and 21 points, 70 becomes 80; the start never exceeds 90.
	 */
	public void ButtonThreeListner(View view)
	{		
		m_bButtonCheck = true;
		m_iAxisValue+= m_iPointsToPlot;
		if(m_iAxisValue > m_lstPIDData.size()-m_iPointsToPlot)
		{
			m_bButtonCheck = false;
			m_iAxisValue = m_lstPIDData.size()-m_iPointsToPlot;
		}
		if(m_iAxisValue>90)
			m_iAxisValue = 90;
		Log.d("Button 3", "Start"+m_iAxisValue+"End="+((m_iAxisValue+m_iPointsToPlot)-1));
	}

	/**
	 * Resumes following and jumps to the newest window, e.g. with 101 samples and 21 points, the
	 * start becomes 80.
	 */
	public void ButtonFourListner(View view)
	{		
		m_bButtonCheck = false;
		if(m_lstPIDData.size()>m_iPointsToPlot)
		{					
			m_iIndexStart = (m_lstPIDData.size() - m_iPointsToPlot-1);
			m_iIndexEnd = m_iIndexStart + m_iPointsToPlot;
		}
		m_iAxisValue = m_iIndexStart+1;

	}		

	protected void onDestroy() {
		super.onDestroy();
		ApplicationData app = (ApplicationData) getApplication();
		// Stores how long the screen was open, measured from onCreate.
		app.setPIDTime(System.currentTimeMillis() - m_Time);		
		System.out.println("ONDestroy");
	}
	
	protected void onPause() {
		super.onPause();
		// Ends the monitor loop and closes the PLC connection before the thread is joined.
		m_bThread = false;
		m_oCommPLC.CloseConnection();

		if(m_iLoop != -1) {
			bIsResumed = true;
		}		
		
		if(m_hMonitorThread != null) {
			try {
				m_hMonitorThread.interrupt();
				// Joining makes sure the old thread has ended before onResume can start a new one.
				m_hMonitorThread.join();
				m_hMonitorThread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
				
		}
	}

	protected void onResume() {
		super.onResume();
		if(m_hMonitorThread == null) {
			m_bThread = true;
			// The restarted thread begins with an empty history.
			m_lstPIDData.clear();
			if(bIsResumed)
				m_byState = 0;
			pidStart();
		}
	}
}
