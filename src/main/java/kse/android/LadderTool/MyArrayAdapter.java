/*
 * Feeds a list view from an in-memory list of DataViewElement rows, each drawn as a title and a
 * value in the row layout given to the constructor. The add, insert, remove and addList methods
 * change the list and then call notifyDataSetChanged, so the attached view redraws. getView reuses
 * recycled rows through a ViewHolder kept in the view tag.
 */
package kse.android.LadderTool;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyArrayAdapter extends BaseAdapter {
	ArrayList<DataViewElement> m_arrList;
	Activity context;
	int m_iLayout = 0;

	public MyArrayAdapter(Activity context, int a_iLayout) {
		this.context = context;
		m_arrList = new ArrayList<DataViewElement>();
		this.m_iLayout = a_iLayout;
	}
	
	@Override
	public int getCount() {
		return m_arrList.size();
	}

	/**
	 * Replaces the contents with the elements of arr. The adapter keeps its own list, so later
	 * changes to arr are not seen, though the element objects are shared.
	 */
	public void addList(ArrayList<DataViewElement> arr) {
		m_arrList.clear();
		for (int i = 0; i < arr.size(); i++) {
			m_arrList.add(arr.get(i));
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the item text, not the DataViewElement; use get to obtain the element.
	 */
	public Object getItem(int position) {
		return m_arrList.get(position).m_strItem;
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}
	
	public DataViewElement get(int a_iPosition) {
		return m_arrList.get(a_iPosition);
	}
	
	public void add(DataViewElement a_oElement) {
		m_arrList.add(a_oElement);
		notifyDataSetChanged();
	}

    public void insert(int a_iPosition, DataViewElement a_oElement)
    {
		m_arrList.add(a_iPosition, a_oElement);
		notifyDataSetChanged();
    }
    
	public void remove(int a_iPosition) {
		m_arrList.remove(a_iPosition);
		notifyDataSetChanged();
	}
	
	private class ViewHolder {
		TextView txtViewTitle;
		TextView txtViewDescription;
	}
	
	/**
	 * Inflation and findViewById run only for a new row, and a recycled row takes its TextViews
	 * from the tag. On extra-large screens both texts use size 25 in scaled pixels, the unit that
	 * setTextSize uses by default. When LadderData's memory type is 1, the title shows the item
	 * passed through MemConversion.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder; 
		if(convertView == null) 
		{ 
			LayoutInflater inflater = context.getLayoutInflater(); 
			convertView = inflater.inflate(this.m_iLayout, null); 
			holder = new ViewHolder(); 
			holder.txtViewTitle = (TextView)convertView.findViewById(R.id.tv_title); 
			holder.txtViewDescription = (TextView)convertView.findViewById(R.id.tv_value);
			if ((context.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				
				holder.txtViewTitle.setTextSize(25);
				holder.txtViewDescription.setTextSize(25);
			}
			convertView.setTag(holder); 
		} else { 
			holder = (ViewHolder)convertView.getTag(); 
		} 
		
		DataViewElement dve = m_arrList.get(position);
		
		String str = dve.m_strItem;
		if (LadderData.GetInstance().byMemoryType == 1/*RM_KOYO*/) {
			str = LadderData.GetInstance().MemConversion(str, (byte)0/*RM_ADC*/);
		}
		holder.txtViewTitle.setText(str);
		holder.txtViewDescription.setText(dve.m_strValue);
		return convertView;
	}
}
