/*
 * Shows six settings as a list, with each row a map whose Title and Value keys a SimpleAdapter
 * binds to two text views. The values are read from the LadderData singleton and from the static
 * m_strOptions. Tapping a row opens a dialog chosen by the row's position. On OK the new value is
 * written back, the row's map is changed in place, and the adapter is notified so the row redraws.
 * The single-choice dialogs share m_iSel, which is seeded before the dialog is shown and updated
 * on each tap.
 */
package kse.android.LadderTool;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends ListActivity implements
		DialogInterface.OnClickListener {

	/**
	 * These positions must match the order in which onCreate adds the rows, because
	 * onListItemClick dispatches on them and the Bluetooth handler looks up its row by
	 * BLUETOOTH_ENABLED.
	 */
	static final int DISPLAY_TYPE = 0;
	static final int STATUS_MONITORING_RATE = 1;
	static final int VALUE_DISPLAY_FORMAT = 2;
	static final int COLOR_SETTING = 3;
	static final int BLUETOOTH_ENABLED = 4;
	static final int RETRY_COUNT = 5;
	/**
	 * Serves both the sampling-rate dialog and the retry-count dialog. Each OK handler reads
	 * whichever EditText was created last.
	 */
	private EditText m_etSampleRate;
	private LadderData m_pLadderData;
	private PLCComm m_pPLComm;
	private static final String Title = "Title";
	private static final String Value = "Value";
	private static final String Rung = "Rung Number";
	private static final String Address = "Address Number";
	private static final String Octal = "Octal";
	private static final String Decimal = "Decimal";
	private static final String Hex = "Hex/BCD";
	private static final String Bluetooth = "Bluetooth Enabled";
	private static final String NO = "No";
	private static final String YES = "Yes";
	private SimpleAdapter mAdapter;
	/**
	 * Index picked in the open single-choice dialog. It is preset to the current value, so
	 * pressing OK without tapping keeps that value.
	 */
	private int m_iSel = 0;
	/**
	 * Being static, it outlives this activity instance and supplies the Bluetooth row's value each
	 * time the list is rebuilt.
	 */
	static String m_strOptions = "No";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_pLadderData = LadderData.GetInstance();
		m_pPLComm = PLCComm.GetCommInstance();

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// system setting(1)
		Map<String, String> map = new HashMap<String, String>();
		String str;
		map.put(Title, getString(R.string.display_type));
		// A true value means rows are shown by rung number.
		str = m_pLadderData.bRungOrAddressNo ? Rung : Address;
		map.put(Value, str);
		list.add(map);
		// status monitoring
		map = new HashMap<String, String>();
		map.put(Title, getString(R.string.status_monitor_rate));
		// For example, a rate of 100 is shown as "100 ms".
		str = String.format("%d ms", m_pLadderData.iSamplingRate);
		map.put(Value, str);
		list.add(map);
		// format monitoring
		map = new HashMap<String, String>();
		map.put(Title, getString(R.string.value_display_format));
		// byValueFormat holds a radix (8, 10 or 16), and GetFormatString turns it into a label.
		str = GetFormatString(m_pLadderData.byValueFormat).toString();
		map.put(Value, str);
		list.add(map);

		// color setting
		map = new HashMap<String, String>();
		map.put(Title, getString(R.string.color_settings));
		// The color row has no value, because tapping it opens another screen.
		map.put(Value, "");
		list.add(map);

		// Bluetooth enabled
		map = new HashMap<String, String>();
		map.put(Title, getString(R.string.bluetooth_enabled));

		map.put(Value, m_strOptions);
		list.add(map);

		// Retry count
		map = new HashMap<String, String>();
		map.put(Title, getString(R.string.retry_count));
		str = String.format("%d", m_pLadderData.m_iRetryCount);
		map.put(Value, str);
		list.add(map);

		// The maps in list are the same objects that getItemAtPosition returns later, which is why
		// editing them and calling notifyDataSetChanged updates the shown rows.
		mAdapter = new SimpleAdapter(this, list, R.layout.settings,
				new String[] { Title, Value }, new int[] { R.id.tv_title,
						R.id.tv_value });
		setListAdapter(mAdapter);
	}

	/**
	 * Maps a radix to its label. Any value other than 8, 10 or 16 gives an empty builder.
	 */
	final StringBuilder GetFormatString(int a_iSel) {
		StringBuilder str = new StringBuilder();
		switch (a_iSel) {
		case 8:
			str.append(Octal);
			break;
		case 10:
			str.append(Decimal);
			break;
		case 16:
			str.append(Hex);
			break;
		}
		return str;
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position,
			long id) {
		int i;

		// Index 0 in this dialog is Rung and index 1 is Address. The OK button is handled by this
		// activity's own onClick.
		if (position == DISPLAY_TYPE) {
			i = m_pLadderData.bRungOrAddressNo ? 0 : 1;
			m_iSel = i;
			final String[] arr = { Rung, Address };
			new AlertDialog.Builder(this)
					.setTitle(R.string.display_type)
					.setSingleChoiceItems(arr, i,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									m_iSel = which;
								}
							})
					.setPositiveButton(getString(R.string.ok), this)
					.setNegativeButton(getString(R.string.cancel), null)
					.create().show();
		} else if (position == STATUS_MONITORING_RATE) {
			// AlertDialogを表示
			m_etSampleRate = new EditText(this);
			// テキストをセット
			m_etSampleRate.setText(String.format("%d", m_pLadderData.iSamplingRate));

			// Only digits can be typed, so parseInt sees an unsigned number.
			NumberKeyListener l = new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars() {
					// accepted chars is just the digits
					return new char[] { '0', '1', '2', '3', '4', '5', '6',
							'7', '8', '9' };
				}

				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_VARIATION_NORMAL;
				}
			};
			m_etSampleRate.setKeyListener(l);
			// 数値のみ4桁
			InputFilter[] FilterArray = new InputFilter[1];
			// Together with the digit-only keys, this caps the rate at 9999, so parseInt cannot
			// overflow.
			FilterArray[0] = new InputFilter.LengthFilter(4);
			m_etSampleRate.setFilters(FilterArray);

			new AlertDialog.Builder(this)
					.setTitle(R.string.status_monitor_rate)
					.setView(m_etSampleRate)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									@SuppressWarnings("unchecked")
									Map<String, String> map2 = (Map<String, String>) getListView()
											.getItemAtPosition(position);
									String str = m_etSampleRate.getText()
											.toString();
									int rate = 0;
									// Empty input stores 0 and shows "0 ms". Otherwise the text is
									// parsed and shown again, so "0250" becomes 250 and displays
									// as "250 ms".
									if (str.length() < 1) {
										str = "0 ";
									} else {
										rate = Integer.parseInt(str);
										str = rate + " ";
									}
									str += "ms";
									map2.put(Value, str);
									m_pLadderData.iSamplingRate = rate;
									mAdapter.notifyDataSetChanged();
								}
							}).setNegativeButton(R.string.cancel, null)
					.create().show();
		} else if (position == VALUE_DISPLAY_FORMAT) {
			String[] arr = { Octal, Decimal, Hex };
			i = 0;
			// Turns the current radix into the preselected dialog index. An unknown radix leaves
			// index 0, Octal, selected.
			switch (m_pLadderData.byValueFormat) {
			case 8:
				i = 0;
				break;
			case 10:
				i = 1;
				break;
			case 16:
				i = 2;
				break;
			}
			m_iSel = i;
			new AlertDialog.Builder(this)
					.setTitle(R.string.value_display_format)
					.setSingleChoiceItems(arr, i,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									m_iSel = which;
								}
							})
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Turns the dialog index back into a radix, and the row label
									// is then rebuilt from that radix.
									switch (m_iSel) {
									case 0:
										m_pLadderData.byValueFormat = 8;
										break;
									case 1:
										m_pLadderData.byValueFormat = 10;
										break;
									case 2:
										m_pLadderData.byValueFormat = 16;
										break;
									}
									@SuppressWarnings("unchecked")
									Map<String, String> map2 = (Map<String, String>) getListView()
											.getItemAtPosition(position);
									map2.put(Value, GetFormatString(
											m_pLadderData.byValueFormat)
											.toString());
									mAdapter.notifyDataSetChanged();
								}
							})
					.setNegativeButton(getString(R.string.cancel), null)
					.create().show();
		} else if (position == COLOR_SETTING) {
			// Opens the color list screen, and nothing in this row is changed on return.
			Intent intent = new Intent(this, SettingListActivity.class);
			startActivity(intent);
		} else if (position == RETRY_COUNT) {
			// AlertDialogを表示
			m_etSampleRate = new EditText(this);
			// テキストをセット
			m_etSampleRate.setText(String.format("%d", m_pLadderData.m_iRetryCount));

			NumberKeyListener l = new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars() {
					// accepted chars is just the digits
					return new char[] { '0', '1', '2', '3', '4', '5', '6',
							'7', '8', '9' };
				}

				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_VARIATION_NORMAL;
				}
			};
			m_etSampleRate.setKeyListener(l);
			// 数値のみ2桁
			InputFilter[] FilterArray = new InputFilter[1];
			// Two digits cap the retry count at 99.
			FilterArray[0] = new InputFilter.LengthFilter(2);
			m_etSampleRate.setFilters(FilterArray);

			new AlertDialog.Builder(this)
					.setTitle(R.string.retry_count).setView(m_etSampleRate)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									@SuppressWarnings("unchecked")
									Map<String, String> map2 = (Map<String, String>) getListView()
											.getItemAtPosition(position);
									String str = m_etSampleRate.getText()
											.toString();

									// The row shows the typed text as it was entered, with no
									// unit, while the number stored is the parsed value. "07" is
									// stored as 7 but displayed as "07", and empty input is shown
									// as "0 " and stored as 0.
									String str_display = str;
									
									int rate = 0;
									if (str.length() < 1) {
										str_display = "0 ";
									} else {
										rate = Integer.parseInt(str);
									}
									map2.put(Value, str_display);
									
									m_pLadderData.m_iRetryCount = rate;

									mAdapter.notifyDataSetChanged();
								}
							}).setNegativeButton(R.string.cancel, null)
					.create().show();

		} else {
			// Reached for any position not matched above, which among the six rows is only
			// BLUETOOTH_ENABLED. Index 0 is Yes and index 1 is No.
			String[] arrBT = { YES, NO };

			i = m_strOptions == YES ? 0 : 1;
			m_iSel = i;
			new AlertDialog.Builder(this)
					.setTitle(Bluetooth)
					.setSingleChoiceItems(arrBT, i,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									m_iSel = which;
								}
							})
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									switch (m_iSel) {
									case 0:
										m_strOptions = YES;
										break;
									case 1:
										m_strOptions = NO;
										break;
									}
									@SuppressWarnings("unchecked")
									Map<String, String> map2 = (Map<String, String>) getListView()
											.getItemAtPosition(BLUETOOTH_ENABLED);
									map2.put(Value, m_strOptions);
									mAdapter.notifyDataSetChanged();
								}
							})
					.setNegativeButton(getString(R.string.cancel), null)
					.create().show();
		}
	}

	/**
	 * OK handler for the display-type dialog only. Because Rung sits at index 0 and DISPLAY_TYPE
	 * is also 0, picking Rung makes the flag true.
	 */
	public void onClick(DialogInterface dialog, int which) {
		// 選択されている番号を取得して選択されている属性が変更されていたら反映
		boolean bRungOrAddressNo = m_iSel == DISPLAY_TYPE ? true : false;
		// When the choice is unchanged, the row map and adapter are left alone.
		if (m_pLadderData.bRungOrAddressNo != bRungOrAddressNo) {
			m_pLadderData.bRungOrAddressNo = bRungOrAddressNo;

			// 表示のためのテキストを変更し、リストをリフレッシュする
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) getListView()
					.getItemAtPosition(DISPLAY_TYPE);
			map.put(Value, m_pLadderData.bRungOrAddressNo ? Rung : Address);
			mAdapter.notifyDataSetChanged();
		}
	}
}
