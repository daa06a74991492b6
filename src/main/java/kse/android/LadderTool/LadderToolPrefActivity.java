/*
 * Shows the settings screen and copies each change straight into the shared LadderData object,
 * which supplies the starting summaries in onCreate and receives new values in onPreferenceChange.
 * For numeric entries, onPreferenceClick fills the dialog's text box with the current LadderData
 * value, allows only digits and limits the text to four characters. SetEditSummary then parses the
 * entered text and passes the number back through a one-element array. Turning Bluetooth on may
 * start the system enable request; the screen orientation is locked for that request and released
 * in onActivityResult. Of the handlers shown, only the memory-type change saves settings right
 * away.
 */
package kse.android.LadderTool;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;

public class LadderToolPrefActivity extends 
		PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	
	/**
	 * Request code that links the Bluetooth enable request to its case in onActivityResult.
	 */
	private static final int REQ_ENABLE_BT 	= 2;
	CheckBoxPreference m_Chk_Bluetooth, m_Chk_AutoSaveDv;
	EditTextPreference m_edtMonitoringRate, m_edtConnectionTimeout_BT, m_edtRetryCount, m_edtReadTimeout_ECOM, 
					   m_edtReadTimeout_Serial, m_edtWritTimeout, m_edtModeChangeTimeout;
	ListPreference m_lst_DisplayType;
	ListPreference m_lst_ValueFormat, m_lst_Memory_type;
	Preference m_prColorSetting;
	Preference m_prfVersion;
	/**
	 * Shared settings object, fetched once in onCreate; every handler reads from and writes to
	 * this same instance.
	 */
	LadderData m_pLadderData;
	private static String LOG_TAG = "New Preference";	


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.settings);
        
        setTitle(R.string.laddertool_settings);
        
        m_pLadderData = LadderData.GetInstance();
        
        // Each key must exist in R.xml.settings, because findPreference returns null for an
        // unknown key and the listener call that follows would then throw.
        m_Chk_Bluetooth 	 = (CheckBoxPreference) findPreference( getString(R.string.bluetoothPref) );		// bluetooth
        m_Chk_Bluetooth.setOnPreferenceChangeListener(this);
        
        
        m_Chk_AutoSaveDv	 = (CheckBoxPreference) findPreference( getString(R.string.AutoSaveDVPref)  );	// Auto Save DV & PV
        m_Chk_AutoSaveDv.setOnPreferenceChangeListener(this);        
        
        
        m_lst_DisplayType    = (ListPreference) findPreference( getString(R.string.rung_or_mnemonic) );
        m_lst_DisplayType.setOnPreferenceChangeListener(this);
        // The summary follows the stored flag: true shows the rung string, false shows the address
        // string.
        m_lst_DisplayType.setSummary(m_pLadderData.bRungOrAddressNo ? R.string.rung : R.string.address);
        
        
        // Numeric entries get a click listener, which fills the dialog text, and a change
        // listener, which stores the result.
        m_edtMonitoringRate 		= (EditTextPreference) findPreference("monitoringPref");					    
        m_edtMonitoringRate.setOnPreferenceClickListener(this);
        m_edtMonitoringRate.setOnPreferenceChangeListener(this);
        m_edtMonitoringRate.setSummary(m_pLadderData.iSamplingRate + " ms");

        
        m_edtRetryCount	    = (EditTextPreference) findPreference("pref_retry_count");
        m_edtRetryCount.setOnPreferenceClickListener(this);
        m_edtRetryCount.setOnPreferenceChangeListener(this);
        m_edtRetryCount.setSummary(m_pLadderData.m_iRetryCount + "");

        
        m_lst_ValueFormat = (ListPreference) findPreference(getString(R.string.value_display_format));
        m_lst_ValueFormat.setOnPreferenceChangeListener(this);
        // The byte is turned into text so it can be matched against the list's entry values in
        // SetListSummary.
        SetListSummary(m_pLadderData.byValueFormat + "");        
        m_prColorSetting = (Preference) findPreference("colorsetting");
        m_prColorSetting.setOnPreferenceClickListener(this);
    	// Memory type
        m_lst_Memory_type = (ListPreference) findPreference(getString(R.string.memory_type));
        // byMemoryType 0 maps to the koyo string and any other value to the adc string; the same
        // string is used as the list value and as the summary.
        String strMemType = getString(m_pLadderData.byMemoryType == 0 ? R.string.koyo : R.string.adc );
        m_lst_Memory_type.setValue(strMemType);
        m_lst_Memory_type.setSummary(strMemType);
        m_lst_Memory_type.setOnPreferenceChangeListener(this);
                
        // connection timeout for bt 
        m_edtConnectionTimeout_BT = (EditTextPreference) findPreference("pref_connection_timeout_bt");
        // Timeouts are shown with " ms" added, while the retry count above shows a bare number.
        m_edtConnectionTimeout_BT.setSummary(m_pLadderData.m_iConnectionTimeout_BT + " ms");
        m_edtConnectionTimeout_BT.setOnPreferenceChangeListener(this);        
        m_edtConnectionTimeout_BT.setOnPreferenceClickListener(this);
        
        // Read time out for Ecom
        m_edtReadTimeout_ECOM = (EditTextPreference) findPreference("pref_read_timeout_ecom");
        m_edtReadTimeout_ECOM.setSummary(m_pLadderData.m_iReadTimeout_ECOM + " ms");
        m_edtReadTimeout_ECOM.setOnPreferenceClickListener(this);
        m_edtReadTimeout_ECOM.setOnPreferenceChangeListener(this);
                
        m_edtReadTimeout_Serial = (EditTextPreference) findPreference("pref_read_timeout_Serial");
        m_edtReadTimeout_Serial.setSummary(m_pLadderData.m_iReadTimeout_Serial + " ms");
        m_edtReadTimeout_Serial.setOnPreferenceClickListener(this);
        m_edtReadTimeout_Serial.setOnPreferenceChangeListener(this);

        m_edtModeChangeTimeout = (EditTextPreference) findPreference("pref_mode_change_timeout");
        m_edtModeChangeTimeout.setSummary(m_pLadderData.m_iModeChangeTimeout + " ms");
        m_edtModeChangeTimeout.setOnPreferenceClickListener(this);
        m_edtModeChangeTimeout.setOnPreferenceChangeListener(this);
        
        m_edtWritTimeout = (EditTextPreference) findPreference("pref_write_timeout");
        m_edtWritTimeout.setSummary(m_pLadderData.m_iWriteTimeout + " ms");
        m_edtWritTimeout.setOnPreferenceClickListener(this);
        m_edtWritTimeout.setOnPreferenceChangeListener(this);
        
        m_prfVersion = (Preference) findPreference(getString(R.string.pref_version));
        // The version row has no listener and only shows text.
        m_prfVersion.setSummary(getString(R.string.version_summary));
    }

    /**
     * Finds the label for a stored value by its position, e.g. value "1" found at index 1 of the
     * entry values shows entry 1 as the summary; a_str must be one of the entry values, or the
     * index is -1 and the array read throws.
     */
    void SetListSummary(String a_str)
    {
    	int iPos = m_lst_ValueFormat.findIndexOfValue(a_str);	             
        CharSequence[] arr = m_lst_ValueFormat.getEntries();
        m_lst_ValueFormat.setSummary(arr[iPos]);
    }
    
    /**
     * Parses the entered text, sets the summary and hands the number back through the one-element
     * array a_iVar. Empty text counts as 0. For example, "250" yields 250 with summary "250 ms",
     * or "250 " with no unit for the retry count. Text that is not a number would make parseInt
     * throw, and the digits-only listener set in onPreferenceClick is what keeps such text out.
     */
    void SetEditSummary(Preference a_edtPreference, int[] a_iVar, Object newValue)
    {
    	String strValue = (String)newValue;
        int iValue = 0;
        
        if ( 0 == strValue.length() )
        	strValue = "0 ";
        else
        {
        	iValue = Integer.parseInt(strValue);
        	strValue = iValue + " ";
        }	            
        // Only the retry count, matched by reference, gets no unit; every other entry gets "ms"
        // after the space added above.
        a_edtPreference.setSummary(strValue + ((a_edtPreference == m_edtRetryCount) ?  "" : "ms"));
        a_iVar[0] = iValue;
    }
    
	/**
	 * Finds the changed preference by reference and copies newValue into the matching LadderData
	 * field. It returns true in every case, so the framework accepts and stores the new value too.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == m_Chk_AutoSaveDv)
        {
        	m_pLadderData.bAutoDVandPVSave = (Boolean)newValue;
        }
        else if (preference == m_Chk_Bluetooth)
        {
        	// The flag is stored before the dialog, so it stays set even if the user refuses the
        	// system request.
        	m_pLadderData.bBluetoothEnabled = (Boolean)newValue;
            if(m_pLadderData.bBluetoothEnabled)
            {
            	// This notice appears whether or not the adapter is already on.
            	new AlertDialog.Builder(this)
    	        .setTitle(getString(R.string.app_name))
    	        .setMessage(getString(R.string.msg_bluetooth))
    	        .setPositiveButton(getString(R.string.ok), null)
    	        .create()
    	        .show();
            	
            	BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            	// getDefaultAdapter returns null on devices without Bluetooth; in that case only
            	// the flag and the notice take effect.
            	if (btAdapter != null)
            	{
            		if (btAdapter.isEnabled() == false)
                	{
            			// Locks the orientation the screen has now; onActivityResult restores
            			// SCREEN_ORIENTATION_USER when the request returns.
            			int iOrientation = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            					? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            	        setRequestedOrientation(iOrientation);
                		Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                	    startActivityForResult(enableIntent, REQ_ENABLE_BT);
                	}
            	}
            }
            
        }
        else if (preference == m_lst_DisplayType) 
        {
            String strValue = (String) newValue;
            // The summary shows the raw chosen value, and the flag is true only when that value
            // equals the rung string exactly.
            m_lst_DisplayType.setSummary(strValue);            
            
            // RUNG
            m_pLadderData.bRungOrAddressNo = (strValue.compareTo(getString(R.string.rung)) == 0 ? true : false);            
        }
        else if (preference == m_lst_Memory_type )
        {
        	 String strValue = (String) newValue;
             m_lst_Memory_type.setSummary(strValue);            
             // Any value other than the koyo string is stored as 1.
             m_pLadderData.byMemoryType = 
            							(strValue.compareTo(getString(R.string.koyo)) == 0 ? (byte)0 : 1);
             // Memory type is kept in "AppSettings", which the next load reads it from.
             m_pLadderData.SaveOrRetriveData(true, this);
        }
        else if (preference == m_edtMonitoringRate || preference == m_edtConnectionTimeout_BT || 
        		 preference == m_edtReadTimeout_ECOM || preference == m_edtReadTimeout_Serial ||
        		 preference == m_edtRetryCount || preference == m_edtWritTimeout || 
        		 preference == m_edtModeChangeTimeout )
        {	            
            // This one-element array receives the parsed number from SetEditSummary.
            int [] iValue =  new int[1];
            SetEditSummary(preference, iValue, newValue);
            if ( preference == m_edtMonitoringRate )	
            {
            	m_pLadderData.iSamplingRate	= iValue[0];
            }
            else if ( preference == m_edtConnectionTimeout_BT )
            {
            	m_pLadderData.m_iConnectionTimeout_BT = iValue[0];
            }
            else if ( preference == m_edtModeChangeTimeout )
            {
            	m_pLadderData.m_iModeChangeTimeout = iValue[0];
            }
            else if ( preference == m_edtWritTimeout )
            {
            	m_pLadderData.m_iWriteTimeout = iValue[0];
            }
            else if ( preference == m_edtReadTimeout_ECOM )
            {
            	m_pLadderData.m_iReadTimeout_ECOM = iValue[0];
            }
            else if ( preference == m_edtReadTimeout_Serial )
            {
            	m_pLadderData.m_iReadTimeout_Serial = iValue[0];
            }
            else if ( preference == m_edtRetryCount )
            {
            	m_pLadderData.m_iRetryCount = iValue[0];
            }
        }       
        else if (preference == m_lst_ValueFormat) 
        {
            SetListSummary((String)newValue);
            // Entry values must be decimal strings; the parsed int is narrowed to a byte.
            m_pLadderData.byValueFormat	= (byte)Integer.parseInt((String)newValue);
        }

        return true;		
	}
	/**
	 * For numeric entries, puts the current LadderData value into the dialog's EditText, moves the
	 * cursor to the end, allows only digits and sets a four-character limit on typing. The color
	 * row starts SettingListActivity instead. Returns false in every case.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
        if ( preference == m_edtMonitoringRate || preference == m_edtConnectionTimeout_BT || 
        	 preference == m_edtReadTimeout_ECOM || preference == m_edtReadTimeout_Serial ||
        	 preference == m_edtWritTimeout || preference == m_edtModeChangeTimeout || preference == m_edtRetryCount )
        {
        	
        	int iValue = 0;
        	if (preference == m_edtMonitoringRate)
        		iValue = m_pLadderData.iSamplingRate;
        	else if (preference == m_edtConnectionTimeout_BT)
        		iValue = m_pLadderData.m_iConnectionTimeout_BT; 
        	else if (preference == m_edtModeChangeTimeout)
        		iValue = m_pLadderData.m_iModeChangeTimeout;
        	else if (preference == m_edtWritTimeout)
        		iValue = m_pLadderData.m_iWriteTimeout;
        	else if (preference == m_edtReadTimeout_ECOM)
        		iValue = m_pLadderData.m_iReadTimeout_ECOM;
        	else if (preference == m_edtReadTimeout_Serial)
        		iValue = m_pLadderData.m_iReadTimeout_Serial;
        	else if (preference == m_edtRetryCount)
        		iValue = m_pLadderData.m_iRetryCount;
        	
        	// The text is set first and the cursor is then placed after its last character, so
        	// typing adds to the end.
        	final String strCount  = iValue + ""; 	        	
        	((EditTextPreference)preference).getEditText().setText(strCount);
        	((EditTextPreference)preference).getEditText().setSelection(strCount.length());
        	((EditTextPreference)preference).getEditText().setKeyListener(new DigitsKeyListener());
        	// Set the max length
            final int maxLength = 4;
            // Replaces any filters already on the EditText with a single four-character length
            // limit.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            ((EditTextPreference)preference).getEditText().setFilters(FilterArray);
            
        }             
        else if (preference == m_prColorSetting)
		{
			// Opens the color settings list with a plain start, so no result comes back here.
			Intent intent = new Intent(this, SettingListActivity.class);
			startActivity(intent);
		}
		return false;
	}
    /**
     * Handles only the Bluetooth enable request and releases the orientation lock whatever
     * resultCode says; the flag in LadderData stays as it was set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        switch(requestCode){
        case(REQ_ENABLE_BT):
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            break;
        }
    }

}
