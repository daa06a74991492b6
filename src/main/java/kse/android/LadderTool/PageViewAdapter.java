/*
 * Renders each DataViewElement as a row of four labels and sixteen ON/OFF bit buttons, and turns a
 * tap into a request to flip that bit. Bits are numbered across the list: row p covers m_iFirst +
 * 16p to m_iFirst + 16p + 15, and any label or button past m_iLast is hidden. A button's state is
 * read from its element's value string through LadderData; a tap hands the item name, wanted value
 * and bit number to the listener and does not change the button itself.
 */
package kse.android.LadderTool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageViewAdapter extends ArrayAdapter<DataViewElement> {
	Context mContext;
	List<DataViewElement> mArr;
	/**
	 * Inclusive bounds of the shown bit range; getView offsets every row by m_iFirst.
	 */
	int m_iFirst = 0, m_iLast = 0;
	LadderData m_pLadderData;

	String RToBitAddress(String a_strOpr) {
		String str;

		// Every character after the first is read as octal, so the leading letter is ignored, e.g.
		// "R40000" gives 0x4000.
		int iAddress = Integer.parseInt(a_strOpr.substring(1), 8);
		// The value picks a prefix by range and the offset into that range is printed in octal:
		// 0x4000 lands in the GI range with offset 0, so "R40000" becomes "GI0" and "R40001"
		// becomes "GI1".
		if (iAddress < 0X4000) {
			str = "R"
					+ String.format("%o", iAddress);
		} else if (iAddress < 0X4080) {
			str = "GI"
					+ String.format("%o", iAddress - 0X4000);
		} else if (iAddress < 0X4100) {
			str = "GQ"
					+ String.format("%o", iAddress - 0X4080);
		} else if (iAddress < 0X4140) {
			str = "I"
					+ String.format("%o", iAddress - 0X4100);
		} else if (iAddress < 0X4180) {
			str = "Q"
					+ String.format("%o", iAddress - 0X4140);
		} else if (iAddress < 0X4200) {
			str = "M"
					+ String.format("%o", iAddress - 0X4180);
		} else if (iAddress < 0X4240) {
			str = "S"
					+ String.format("%o", iAddress - 0X4200);
		} else if (iAddress < 0X4260) {
			str = "T"
					+ String.format("%o", iAddress - 0X4240);
		} else if (iAddress < 0X4280) {
			str = "C"
					+ String.format("%o", iAddress - 0X4260);
		} else {
			// Everything from 0x4280 upward, with no upper bound, gets the SP prefix.
			str = "SP"
					+ String.format("%o", iAddress - 0X4280);
		}

		// With memory type 1 the built name is replaced by what MemConversion returns for it.
		if (m_pLadderData.byMemoryType == 1) {
			str = m_pLadderData.MemConversion(str, (byte) 0);
		}
		return str;
	}

	/**
	 * The list is kept as mArr, which getCount and getView read; the listener receives every bit
	 * request from SetResetBit.
	 */
	public PageViewAdapter(Context context, onValueChangeListener listener,
			List<DataViewElement> objects, int a_iFirst, int a_iLast) {
		super(context, R.layout.lv_bm_page_monitor, objects);
		mContext = context;
		mArr = objects;
		mValueChangeListener = listener;

		m_pLadderData = LadderData.GetInstance();
		m_iFirst = a_iFirst;
		m_iLast = a_iLast;
	}

	public interface onValueChangeListener {
		public void onValueChange(String a_strItem, int a_iValue, int a_iBitNo);
	}

	onValueChangeListener mValueChangeListener;

	/**
	 * Caches one inflated row's four labels and sixteen buttons so a recycled row skips the
	 * findViewById lookups.
	 */
	private class ViewHolder {
		TextView text1, text2, text3, text4;
		Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7;
		Button btn8, btn9, btn10, btn11, btn12, btn13, btn14, btn15;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated only when there is no view to recycle; a recycled view carries its
		// holder as its tag.
		if (convertView == null) {
			LayoutInflater infalter = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalter.inflate(R.layout.lv_bm_page_monitor, null);
			holder = new ViewHolder();

			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);

			holder.btn0 = (Button) convertView.findViewById(R.id.btn0);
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

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final DataViewElement dv = mArr.get(position);
		String strAct = dv.m_strItem;
		// Only the prefix before the index FindOneOf returns for the octal digits is used, e.g.
		// "GI" from "GI0".
		String str = RToBitAddress(strAct);
		int iIdx = LadderData.FindOneOf(str, "01234567");
		str.substring(iIdx);

		final int iPos = position;
		// The four labels name bits 0, 4, 8 and 12 of the row in octal, e.g. row 1 with m_iFirst 0
		// gives GI20, GI24, GI30 and GI34.
		int iBaseVal = iPos * 16;
		String strTemp = str.substring(0, iIdx);
		iBaseVal += m_iFirst;
		UpdateText(holder.text1, iBaseVal, strTemp);
		iBaseVal += 0X04;
		UpdateText(holder.text2, iBaseVal, strTemp);
		iBaseVal += 0X04;
		UpdateText(holder.text3, iBaseVal, strTemp);
		iBaseVal += 0X04;
		UpdateText(holder.text4, iBaseVal, strTemp);

		// Button k of the row stands for bit m_iFirst + k + 16 * position, the same number its
		// click handler passes on.
		UpdateButtonVal(holder.btn0, m_iFirst + 0x00 + iPos * 16);
		UpdateButtonVal(holder.btn1, m_iFirst + 0x01 + iPos * 16);
		UpdateButtonVal(holder.btn2, m_iFirst + 0x02 + iPos * 16);
		UpdateButtonVal(holder.btn3, m_iFirst + 0x03 + iPos * 16);
		UpdateButtonVal(holder.btn4, m_iFirst + 0x04 + iPos * 16);
		UpdateButtonVal(holder.btn5, m_iFirst + 0x05 + iPos * 16);
		UpdateButtonVal(holder.btn6, m_iFirst + 0x06 + iPos * 16);
		UpdateButtonVal(holder.btn7, m_iFirst + 0x07 + iPos * 16);
		UpdateButtonVal(holder.btn8, m_iFirst + 0x08 + iPos * 16);
		UpdateButtonVal(holder.btn9, m_iFirst + 0x09 + iPos * 16);
		UpdateButtonVal(holder.btn10, m_iFirst + 0x0a + iPos * 16);
		UpdateButtonVal(holder.btn11, m_iFirst + 0x0b + iPos * 16);
		UpdateButtonVal(holder.btn12, m_iFirst + 0x0c + iPos * 16);
		UpdateButtonVal(holder.btn13, m_iFirst + 0x0d + iPos * 16);
		UpdateButtonVal(holder.btn14, m_iFirst + 0x0e + iPos * 16);
		UpdateButtonVal(holder.btn15, m_iFirst + 0x0f + iPos * 16);

		// Handlers are set on every getView call, replacing those of a recycled row so a tap uses
		// this row's position.
		holder.btn0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x00 + iPos * 16);
			}
		});

		holder.btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x01 + iPos * 16);
			}
		});

		holder.btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x02 + iPos * 16);
			}
		});
		holder.btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x03 + iPos * 16);
			}
		});

		holder.btn4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x04 + iPos * 16);
			}
		});
		holder.btn5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x05 + iPos * 16);
			}
		});
		holder.btn6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x06 + iPos * 16);
			}
		});

		holder.btn7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x07 + iPos * 16);
			}
		});

		holder.btn8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x08 + iPos * 16);
			}
		});

		holder.btn9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x09 + iPos * 16);
			}
		});

		holder.btn10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x0a + iPos * 16);
			}
		});

		holder.btn11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x0b + iPos * 16);
			}
		});

		holder.btn12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x0c + iPos * 16);
			}
		});

		holder.btn13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x0d + iPos * 16);
			}
		});

		holder.btn14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x0e + iPos * 16);
			}
		});

		holder.btn15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetResetBit(v, m_iFirst + 0x0f + iPos * 16);
			}
		});

		return convertView;
	}

	/**
	 * A null label is skipped; INVISIBLE rather than GONE keeps the hidden label's space so the
	 * columns stay aligned.
	 */
	void UpdateText(TextView a_tv, int a_iVal, String a_str) {
		if (a_tv == null) {
			return;
		}

		if (a_iVal <= m_iLast) {
			a_tv.setVisibility(View.VISIBLE);
			a_tv.setText(a_str
					+ String.format("%o", a_iVal));
		} else {
			a_tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * A button past m_iLast returns before any element is read, so rows beyond the range are not
	 * looked up.
	 */
	void UpdateButtonVal(Button a_btn, int a_iBitno) {
		if (a_iBitno <= m_iLast) {
			a_btn.setVisibility(View.VISIBLE);
		} else {
			a_btn.setVisibility(View.INVISIBLE);
			return;
		}

		// The row is found as bitno/16 - m_iFirst/16 and the bit as bitno % 16; with m_iFirst 0,
		// bit 37 gives row 2, bit 5.
		int iPos = a_iBitno / 16 - m_iFirst / 16;
		int iBitNo = a_iBitno % 16;
		DataViewElement dv = mArr.get(iPos);
		// The element's value string is turned into a number by LadderData and one bit is kept,
		// e.g. a value of 8 and bit 3 give 1, shown as ON with the green background.
		int a_iValue = (int) m_pLadderData
				.GetValueAccToValueDisplayFormat(dv.m_strValue);
		a_iValue = (a_iValue >> iBitNo) & 0X01;
		a_btn.setText((a_iValue == 0) ? "OFF" : "ON");

		if (a_iValue == 0) {
			a_btn.setBackgroundResource(R.drawable.grey_button);
		} else {
			a_btn.setBackgroundResource(R.drawable.green_button);
		}
	}

	/**
	 * Asks for the opposite of what the button shows: the text OFF requests 1 and any other text
	 * requests 0. The row and bit are recovered as in UpdateButtonVal, and the row's item name
	 * goes to the listener.
	 */
	void SetResetBit(View v, int a_iBitNo) {
		Button btn = (Button) v;
		String str = btn.getText().toString();
		int iPos = a_iBitNo / 16 - m_iFirst / 16;
		int i = a_iBitNo % 16;
		DataViewElement dv = mArr.get(iPos);

		int iValue = ((str.compareTo("OFF") == 0) ? 1 : 0);
		mValueChangeListener.onValueChange(dv.m_strItem, iValue, i);
	}

	/**
	 * Replaces only the list that getCount and getView read, then asks the list view to redraw.
	 */
	public void addList(ArrayList<DataViewElement> arr) {
		mArr = arr;
		notifyDataSetChanged();
	}

	/**
	 * The row count follows mArr, so it changes when addList swaps the list.
	 */
	@Override
	public int getCount() {
		return mArr.size();
	}
}
