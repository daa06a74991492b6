/*
 * Feeds a list view whose rows each show one address item as four octal labels and a set of bit
 * buttons. getView builds or reuses a row, splits the item string into a text prefix and an octal
 * number, and writes four labels stepped by 4. It then attaches click listeners that pass the item
 * and a bit number from 0 to 15 to SetResetBit. SetResetBit reads the tapped button's caption and
 * shows a toast naming the state the bit would switch to.
 */
package kse.android.LadderTool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are backed by DataViewElement entries, and only each entry's m_strItem is read when a row
 * is drawn.
 */
public class PageViewBAdapter extends BaseAdapter {
	/**
	 * Used both to get the layout inflater and as the context for the toasts.
	 */
	Context mContext;
	/**
	 * Holds the same list the caller passed in, not a copy, so the row count and contents follow
	 * that list.
	 */
	List<DataViewElement> mArr;
	 
	public PageViewBAdapter(Activity context,ArrayList<DataViewElement> a_arr) {
		mContext=context;
		mArr=a_arr;
	}

	public int getCount() {
		return mArr.size();
	}

	public Object getItem(int position) {
		return mArr.get(position);
	}

	/**
	 * Every row reports id 0, so rows can only be told apart by position.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups. btn16 is never assigned, so it stays null.
	 */
	class ViewHolder { 
		public TextView text1,text2,text3,text4; 
		public Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12,btn13,btn14,btn15,btn16;
	} 
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Viewハンドラ

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the layout's root layout params are not applied
			// from the list.
			convertView = inflater.inflate(R.layout.lv_bm_page_monitor, null);
			holder = new ViewHolder();
			// findViewById returns null when an id is missing from the layout, which is why the
			// text views are null-checked before use below.
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);
			
			// The buttons are used without null checks, so the layout must contain btn1 through
			// btn15.
			holder.btn1 = (Button) convertView.findViewById(R.id.btn1);
			holder.btn2 = (Button) convertView.findViewById(R.id.btn2);
			holder.btn3 = (Button) convertView.findViewById(R.id.btn3);
			holder.btn4 = (Button) convertView.findViewById(R.id.btn4);
			
			holder.btn5 = (Button) convertView.findViewById(R.id.btn5);
			holder.btn6 = (Button) convertView.findViewById(R.id.btn6);
			holder.btn7 = (Button) convertView.findViewById(R.id.btn7);
			holder.btn8 = (Button) convertView.findViewById(R.id.btn8);
			
			holder.btn9 = (Button) convertView.findViewById(R.id.btn9);
			holder.btn10 = (Button) convertView.findViewById(R.id.btn10);
			holder.btn11 = (Button) convertView.findViewById(R.id.btn11);
			holder.btn12 = (Button) convertView.findViewById(R.id.btn12);
			
			holder.btn13 = (Button) convertView.findViewById(R.id.btn13);
			holder.btn14 = (Button) convertView.findViewById(R.id.btn14);
			holder.btn15 = (Button) convertView.findViewById(R.id.btn15);
			
			// The holder is stored as the tag so the else branch can recover it when the list
			// hands back this view for reuse.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The item is read again on every call, including for reused rows, because a recycled view
		// may have shown a different position before.
		DataViewElement dv = (DataViewElement)mArr.get(position);
		final String strAct = dv.m_strItem;
		

		// The index returned here splits the item into a text prefix and an octal number. For
		// example, with item "X20" and index 1, the prefix is "X" and the number is 16.
		int iIdx = LadderData.FindOneOf(strAct, "01234567");
		// The suffix is parsed in base 8, so any digit 8 or 9, or an empty suffix, throws
		// NumberFormatException.
		int iBaseVal = Integer.valueOf(strAct.substring(iIdx), 8);
		String strTemp = strAct.substring(0, iIdx);
		
		// Each label steps the base by 4 and prints it in octal. For base 16 and prefix "X", the
		// labels read X20, X24, X30 and X34.
		if (holder.text1 != null) 
		      holder.text1.setText(strTemp + String.format("%o", iBaseVal));
		if (holder.text2 != null) 
		      holder.text2.setText(strTemp + String.format("%o", iBaseVal+4));
		if (holder.text3 != null) 
		      holder.text3.setText(strTemp + String.format("%o", iBaseVal+8));
		if (holder.text4 != null) 
		      holder.text4.setText(strTemp + String.format("%o", iBaseVal+12));
		
		// Listeners are replaced on every call because a reused row would otherwise keep the
		// previous row's strAct. Each button passes its own bit number, btn1 passing 0.
		holder.btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,0,strAct);
			}
		});
		
		holder.btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,1,strAct);
			}
		});

		holder.btn3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,2,strAct);
			}
		});

		holder.btn4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,3,strAct);
			}
		});

		holder.btn5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,4,strAct);
			}
		});

		holder.btn6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,5,strAct);
			}
		});

		holder.btn7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,6,strAct);
			}
		});

		holder.btn8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,7,strAct);
			}
		});

		holder.btn9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,8,strAct);
			}
		});


		holder.btn10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,9,strAct);
			}
		});

		holder.btn11.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,10,strAct);
			}
		});

		holder.btn12.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,11,strAct);
			}
		});

		holder.btn13.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,12,strAct);
			}
		});

		holder.btn14.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,13,strAct);
			}
		});

		holder.btn15.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,14,strAct);
			}
		});

		// btn16 is never looked up from the layout
		if (holder.btn16 != null)
		holder.btn16.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,15,strAct);
			}
		});

		holder.btn8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,7,strAct);
			}
		});

		holder.btn8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResetBit(v,7,strAct);
			}
		});

		
		return convertView;
	}
	
	/**
	 * Shows the requested change and does not touch any bit value. The caption "ON" leads to a
	 * toast ending in OFF, and any other caption leads to one ending in ON.
	 */
	void SetResetBit(View v,int a_iBitNo, String a_str) {
		Button btn;
		btn = (Button)v;
		String str = btn.getText().toString();
		if (str.compareTo("ON") != 0) {
			
		} 
		// The bit number and the state are joined with no space between them. For item "X20", bit
		// 3 and caption "OFF", the text is "X20 Switch button 3ON".
		Toast.makeText(mContext, a_str + " Switch button "+a_iBitNo + (str.compareTo("ON") == 0 ? "OFF":"ON"), Toast.LENGTH_LONG).show();
	}
}
