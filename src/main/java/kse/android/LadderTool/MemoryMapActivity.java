/*
 * Lists memory areas as rows of description and address range. onCreate loads the shared
 * LadderData and rebuilds its memory map from the INI data only when restoring saved state. It
 * then walks m_mapMemoryMap from index 0 until the first entry whose byMemIdx is not 0.
 * FillMemoryRange turns each entry into two texts, using GetDescription to map the byIDS code to a
 * string resource. Entries whose byW2B is not -1 get a bit label and first show the range of the
 * entry that byW2B points to.
 */
package kse.android.LadderTool;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

public class MemoryMapActivity extends Activity {

    static final String LOG_TAG = "MemoryMapActivity";
    private ListView m_lvDataViewItems;
    private MyArrayAdapter m_oAdapter;
    // Holds all the PLC related information
 	private LadderData m_pLadderData;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_map);
 		m_pLadderData = LadderData.GetInstance();
		// Loads the stored settings into the shared LadderData before the map is read below.
		m_pLadderData.SaveOrRetriveData(false,this);

  		// The map is rebuilt only when the activity is recreated with saved state; on a fresh
  		// start the map already in LadderData is used as it is.
  		if(savedInstanceState != null){
 			m_pLadderData.ParseMap(m_pLadderData.ReadINI(this,m_pLadderData.m_byPLCType) );
 			}

       	
    	m_lvDataViewItems = (ListView)findViewById(R.id.lv_data_view_items);
    	
    	// Create custom adapter
    	m_oAdapter = new MyArrayAdapter(this, R.layout.memory_map_item);
    	
    	// Set adapater to list view
    	m_lvDataViewItems.setAdapter(m_oAdapter);
    	
    	// The size class sits in the masked bits of screenLayout; on extra-large screens the item
    	// and item_value TextViews get 20sp text.
    	int screenSize =getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            ((TextView)findViewById(R.id.item)).setTextSize(20);
            ((TextView)findViewById(R.id.item_value)).setTextSize(20);
        }
    	
    	// Both builders are reused for every row: FillMemoryRange clears them, and toString copies
    	// their current text into each new DataViewElement.
    	StringBuilder strDescription = new StringBuilder();
    	StringBuilder strRange = new StringBuilder();
    	int iSize = m_pLadderData.m_mapMemoryMap.size();
    	for(int iLoop = 0; iLoop < iSize; iLoop++) {
    		MEMORYMAP memmap = m_pLadderData.m_mapMemoryMap.get(iLoop);
    		// Stops at the first entry with a byMemIdx other than 0, so later entries are never
    		// listed even if their index is 0; for example, values 0, 0, 3, 0 give two rows.
    		if(memmap.byMemIdx != 0)
				break;
			FillMemoryRange(strDescription, strRange, memmap);
    		m_oAdapter.add(new DataViewElement(strDescription .toString(),strRange .toString()));
    	}
    	m_lvDataViewItems.setScrollbarFadingEnabled(true);
    }
    
    /**
     * Maps byIDS codes 1 to 17 to their string resources; any other code, 0 included, yields an
     * empty string.
     */
    String GetDescription(byte a_byIDS) {
    	String strDescription = "";
    	switch(a_byIDS)	{
    		case 1:
    			strDescription = getString(R.string.IDS_TMR_ACCMLTR);
    			break;
    		case 2:
    			strDescription = getString(R.string.IDS_VARIABLE_WRD);
    			break;
    		case 3:
    			strDescription = getString(R.string.IDS_SYS_STATUS_WRD);
    			break;
    		case 4:
    			strDescription = getString(R.string.IDS_CNT_ACCMLTR);
    			break;
    		case 5:
    			strDescription = getString(R.string.IDS_GLOBAL_INPUT);
    			break;
    		case 6:
    			strDescription = getString(R.string.IDS_GLOBAL_OUTPUT);
    			break;
    		case 7:
    			strDescription = getString(R.string.IDS_INPUT);
    			break;
    		case 8:
    			strDescription = getString(R.string.IDS_OUTPUT);
    			break;
    		case 9:
    			strDescription = getString(R.string.IDS_STG_STATUS);
    			break;
    		case 10:
    			strDescription = getString(R.string.IDS_TMR_STATUS);
    			break;
    		case 11:
    			strDescription = getString(R.string.IDS_VARIABLE_BIT);
    			break;
    		case 12:
    			strDescription = getString(R.string.IDS_SYS_STATUS_BIT);
    			break;
    		case 13:
    			strDescription = getString(R.string.IDS_CNT_STATUS);
    			break;
    		case 14:
    			strDescription = getString(R.string.IDS_PROGRAM_MEMORY);
    			break;
    		case 15:
    			strDescription = getString(R.string.IDS_POINTER_MEMORY);
    			break;
    		case 16:
    			strDescription = getString(R.string.IDS_BIT_MEMORY);
    			break;
    		case 17:
    			strDescription = getString(R.string.IDS_POINTER_BIT_MEMORY);
    			break;
    	}
    	return strDescription;
    }
    
	/**
	 * Clears both builders and then fills them. When byW2B is not -1, the description and the
	 * first range line come from the entry that byW2B points to, with a bit label, and this
	 * entry's range follows on a second line. Otherwise the description uses this entry with a
	 * word label, and the range is one line followed by a newline. Either way both texts span two
	 * lines.
	 */
	void FillMemoryRange(StringBuilder a_strDescription, StringBuilder a_strRange, MEMORYMAP a_memmap) {
    	a_strDescription.setLength(0);
    	a_strRange.setLength(0);
		
		// check if the current memory map is of bit and it is addressable 
		if(a_memmap.byW2B != -1) {
			
   			byte byW2B = a_memmap.byW2B;
			// byW2B is a signed byte, so only indexes 0 to 127 reach this lookup.
			MEMORYMAP mMap =  m_pLadderData.m_mapMemoryMap.get((int)byW2B);
			a_strDescription.append(" " + GetDescription(mMap.byIDS));
			a_strDescription.append("\n (" + getString(R.string.bit) + ")");
			
			// A range is the memory name followed by the bounds, e.g. name "X" with bounds 0 and
			// 100 gives "X0 - 100". The name is picked first by byMemoryType, then by the entry's
			// byMemIdx.
			a_strRange.append(LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[mMap.byMemIdx] +
    				String.valueOf(mMap.lMemMin) + " - " + String.valueOf(mMap.lMemMax));
			a_strRange.append("\n");
		}
		else
		{
			a_strDescription.append(" " + GetDescription(a_memmap.byIDS));
			a_strDescription.append("\n (" + getString(R.string.word) + ")");
		}
		
		a_strRange.append(LadderData.m_arrStrMemTypes[m_pLadderData.byMemoryType].strMemTypes[a_memmap.byMemIdx] + String.valueOf(a_memmap.lMemMin)
				+ " - " + String.valueOf(a_memmap.lMemMax));

		// check if the current memory map is of bit
		if(a_memmap.byW2B == -1)
			a_strRange.append("\n");
    }
	
};
