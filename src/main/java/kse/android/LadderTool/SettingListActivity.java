/*
 * Shows the ladder and mnemonic color settings as one list with two header rows, and lets the user
 * edit a row's color in ColorSettingsActivity. Colors are loaded from the LadderData singleton
 * into m_iColors, which is indexed by list row. onActivityResult copies that array back into
 * LadderData and saves it. The inner adapter records which rows are headers, draws them with their
 * own layout and keeps them from being clicked. The order of the addItem calls in onCreate must
 * match the index shifts in both copy loops.
 */
package kse.android.LadderTool;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeSet;

public class SettingListActivity extends ListActivity
{
	/**
	 * Request code that onActivityResult checks to recognise the color picker's reply.
	 */
	static final int REQ_COLOR = 0;
    /**
     * Extra key used both to send the current color to the picker and to read back the chosen one.
     */
    static final String Color = "Color";
    static final String Title = "Title";
    /**
     * Index equals list row: rows 1-5 hold arrColors[0..4], rows 7-9 hold arrColors[5..7], and
     * slots 0 and 6 sit under the header rows and stay unused.
     */
    private int     m_iColors[] = new int[10];
    /**
     * Position of the row whose color is being edited, or -1 before any click. Static, so it
     * outlives a recreation of this activity while the color picker is up.
     */
    static int m_iClicked = -1;
    private MyCustomAdapter mAdapter;

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		// load color settings
		LadderData   pLadderData = LadderData.GetInstance();
		// Called with false to load the stored settings into arrColors before they are copied
		// below.
		pLadderData.SaveOrRetriveData(false, this);
		
		for( int iLoop = 0; iLoop < 5; iLoop++ )
		{
			// Shifted by one past the header at row 0, so row 1 shows arrColors[0].
			m_iColors[iLoop+1] = pLadderData.arrColors[iLoop];
		}
		
		for( int iLoop = 0; iLoop < 3; iLoop++ )
		{
			// Shifted past the second header at row 6, e.g. arrColors[5] lands at row 7.
			m_iColors[iLoop+7] = pLadderData.arrColors[iLoop+5];
		}
		
		mAdapter = new MyCustomAdapter();
		
		// Each add appends one row, so this sequence fixes the row positions that the color
		// indices depend on.
		mAdapter.addSeparatorItem(getString(R.string.ladder_view));
        mAdapter.addItem(getString(R.string.background_color));
        mAdapter.addItem(getString(R.string.line_color));
        mAdapter.addItem(getString(R.string.text_color));
        mAdapter.addItem(getString(R.string.status_color));
        mAdapter.addItem(getString(R.string.selection_color));
        
        mAdapter.addSeparatorItem(getString(R.string.mnemonic_view));
        mAdapter.addItem(getString(R.string.background_color));
        mAdapter.addItem(getString(R.string.text_color));
        mAdapter.addItem(getString(R.string.selection_color));
        
        setListAdapter(mAdapter);
        getListView().setScrollbarFadingEnabled(true);
	}
	
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		// Header rows carry no color; this guard keeps m_iClicked from ever naming an unused slot.
		if( position == 0 || position == 6 )
		{
			return;
		}
		
		// Kept because the picker's result arrives later in onActivityResult, which does not
		// receive the row.
		m_iClicked = position;
		
		Intent intent = new Intent(this, ColorSettingsActivity.class);
		intent.putExtra(Color, m_iColors[m_iClicked] );
        // The row's label becomes the picker's title.
        intent.putExtra(Title, mAdapter.getItem(position));
		
		startActivityForResult(intent, REQ_COLOR);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_COLOR)
		{
			if( RESULT_OK == resultCode )
			{
				int iColor = data.getExtras().getInt(Color);
				// E.g. editing row 8 (the mnemonic text color) changes m_iColors[8], which the
				// second loop below writes to arrColors[6].
				m_iColors[m_iClicked] = iColor;
				
				LadderData  pLadderData = LadderData.GetInstance();
				
				// All eight colors are written back, not just the edited one, then saved by the
				// call with true.
				for( int iLoop = 0; iLoop < 5; iLoop++ )
				{
					pLadderData.arrColors[iLoop] = m_iColors[iLoop+1];
				}
				
				for( int iLoop = 0; iLoop < 3; iLoop++ )
				{
					pLadderData.arrColors[iLoop+5] = m_iColors[iLoop+7];
				}
				
				pLadderData.SaveOrRetriveData(true, this);
				
				// Redraws the rows so the edited row shows its new background.
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
		super.onBackPressed();
	}
	
	public static class ViewHolder
	{
		 public TextView textView;
	}
	
	/**
	 * Holds row labels in mData and header row indices in mSeparatorsSet; with two view types the
	 * ListView only reuses a row view for a row of the same type, so the cached TextView always
	 * fits the layout.
	 */
	private class MyCustomAdapter extends BaseAdapter
	{
		private ArrayList<String> mData = new ArrayList<String>();
		private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
		private LayoutInflater mInflater;
		
		public MyCustomAdapter()
		{
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void addItem(final String item)
		{
			mData.add(item);
			notifyDataSetChanged();
		}
		
		public boolean areAllItemsSelectable()
		{
			return false;
		}
		
		@Override
		public boolean areAllItemsEnabled()
		{
			return false;
		}
		
		public boolean isEnabled(int position)
		{
			// Disabled header rows are neither highlighted nor reported as clicks.
			return (getItemViewType(position) != TYPE_SEPARATOR);
		}
		
		public void addSeparatorItem(final String item)
		{
			mData.add(item);
			// save separator position
			mSeparatorsSet.add(mData.size() - 1);
			notifyDataSetChanged();
		}
		
		@Override
		public int getItemViewType(int position)
		{
			return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
		}
		
		@Override
		public int getViewTypeCount()
		{
			// Must cover both values that getItemViewType returns, 0 and 1.
			return TYPE_MAX_COUNT;
		}
		
		@Override
		public int getCount()
		{
			return mData.size();
		}
		
		@Override
		public String getItem(int position)
		{
			return mData.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			int type = getItemViewType(position);
			System.out.println("getView " + position + " " + convertView + " type = " + type);
			// For a new view, inflate the layout for this row type and cache its TextView in a
			// holder on the tag; recycled views reuse the holder without another lookup.
			if (convertView == null)
			{
				holder = new ViewHolder();
				switch (type)
				{
					case TYPE_ITEM:
						convertView = mInflater.inflate(R.layout.item1, null);
						// get text view
						holder.textView = (TextView) convertView.findViewById(R.id.text);
						holder.textView.setShadowLayer(6, 1, 2, android.graphics.Color.BLACK);
					break;
					case TYPE_SEPARATOR:
						convertView = mInflater.inflate(R.layout.item2, null);
						// get text view
						holder.textView=(TextView)convertView.findViewById(R.id.textSeparator);
					break;
				}
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			if( TYPE_ITEM == type )
			{
				// The background comes from the color at the same index as the row, which is why
				// m_iColors is indexed by list position.
				holder.textView.setBackgroundColor(m_iColors[position]);
			}
			
			// set text
			holder.textView.setText(mData.get(position));
			return convertView;
		}
		
		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = 1;
		private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
	}
}
