/*
 * Merges several adapters into one ListView list, where each section is one header row plus its
 * adapter's rows. Every position lookup walks the sections in the LinkedHashMap's order and
 * subtracts each section's size (its rows plus one header) until the position falls inside one.
 * Header views come from an ArrayAdapter of section names, whose row n must match the n-th section
 * in that order. View types are offset per section, so a recycled row is only handed to an adapter
 * of the same kind.
 */
package kse.android.LadderTool;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One list of sections: each section is a header row (layout device_list_header, not selectable)
 * followed by the rows of its own adapter, in the order the sections were added.
 */
class SeparatedListAdapter extends BaseAdapter
{
	/**
	 * Rows of sections get type numbers from 1 upward, so no section row can share this header
	 * type.
	 */
	static final int TYPE_SECTION_HEADER = 0;

	/**
	 * The insertion order of this map is the order the sections appear on screen, and every lookup
	 * below walks it the same way.
	 */
	final Map<String, Adapter> m_mapSections = new LinkedHashMap<String, Adapter>();
	/**
	 * Row n holds the header text of the n-th map entry, and getView relies on the two staying
	 * aligned.
	 */
	final ArrayAdapter<String> m_arrHeaders;

	SeparatedListAdapter(Context a_oContext)
	{
		m_arrHeaders = new ArrayAdapter<String>(a_oContext, R.layout.device_list_header);
	}

	void addSection(String a_strSection, Adapter a_oAdapter)
	{
		m_arrHeaders.add(a_strSection);
		m_mapSections.put(a_strSection, a_oAdapter);
		// The section's own changes reach the list through this adapter.
		a_oAdapter.registerDataSetObserver(new DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * The adapter of the section a_iPosition lies in (its header row included); null past the end.
	 */
	Adapter getAdapterId(int a_iPosition)
	{
		for (Adapter oAdapter : m_mapSections.values())
		{
			// With sections of 2 and 1 rows, position 3 fails 3 < 3, drops to 0 and lands in the
			// second adapter.
			int iSize = oAdapter.getCount() + 1;
			if (a_iPosition < iSize)
				return oAdapter;
			a_iPosition -= iSize;
		}
		return null;
	}

	public Object getItem(int a_iPosition)
	{
		for (String strSection : m_mapSections.keySet())
		{
			Adapter oAdapter = m_mapSections.get(strSection);
			int iSize = oAdapter.getCount() + 1;
			// Offset 0 inside a section is its header, returned as the section name; otherwise the
			// offset minus one indexes the section's adapter.
			if (a_iPosition == 0)
				return strSection;
			if (a_iPosition < iSize)
				return oAdapter.getItem(a_iPosition - 1);
			a_iPosition -= iSize;
		}
		return null;
	}

	public int getCount()
	{
		int iTotal = 0;
		for (Adapter oAdapter : m_mapSections.values())
			iTotal += oAdapter.getCount() + 1;
		return iTotal;
	}

	@Override
	public int getViewTypeCount()
	{
		// All headers share one type, and each section adds its own count; two single-type
		// sections give 3.
		int iTotal = 1;
		for (Adapter oAdapter : m_mapSections.values())
			iTotal += oAdapter.getViewTypeCount();
		return iTotal;
	}

	@Override
	public int getItemViewType(int a_iPosition)
	{
		// iType is the first type number of the current section. For position 4 with sections of 2
		// and 1 rows, the first section is passed (position becomes 1, iType 2), and the second
		// adapter's row 0 gets type 2.
		int iType = 1;
		for (Adapter oAdapter : m_mapSections.values())
		{
			int iSize = oAdapter.getCount() + 1;
			if (a_iPosition == 0)
				return TYPE_SECTION_HEADER;
			if (a_iPosition < iSize)
				return iType + oAdapter.getItemViewType(a_iPosition - 1);
			a_iPosition -= iSize;
			iType += oAdapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public boolean isEnabled(int a_iPosition)
	{
		return getItemViewType(a_iPosition) != TYPE_SECTION_HEADER;
	}

	public long getItemId(int a_iPosition)
	{
		// The id is the flat position, so it changes when a section before the row grows or
		// shrinks.
		return a_iPosition;
	}

	public View getView(int a_iPosition, View a_oConvertView, ViewGroup a_oParent)
	{
		int iSectionNum = 0;
		for (String strSection : m_mapSections.keySet())
		{
			Adapter oAdapter = m_mapSections.get(strSection);
			int iSize = oAdapter.getCount() + 1;
			if (a_iPosition == 0)
				return m_arrHeaders.getView(iSectionNum, a_oConvertView, a_oParent);
			if (a_iPosition < iSize)
				return oAdapter.getView(a_iPosition - 1, a_oConvertView, a_oParent);
			a_iPosition -= iSize;
			iSectionNum++;
		}
		return null;
	}
}
