/*
 * Shows registers as rows of ON/OFF bit buttons and writes one bit back to the PLC when a button
 * is tapped. onCreate gets the LadderData and PLCComm instances and fills a PageViewAdapter with
 * five fixed entries. The adapter calls onValueChange, which starts a WriteToPLCTask that reads
 * the 16-bit word, changes one bit and writes the word back while a progress dialog is shown.
 */
package kse.android.LadderTool;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class PageViewActivity extends ListActivity implements
		PageViewAdapter.onValueChangeListener {
	static final String LOG_TAG = "PageViewActivity";

	private ListView m_lvDataViewItems;

	private PageViewAdapter mAdapter;

	private TextView m_tvLeftTitle;
	private TextView m_tvRightTitle;

	private LadderData m_pLadderData;
	private PLCComm m_oCommPLC;
	HashMap<String, Integer> m_mapMonitorData;
	ArrayList<DataViewElement> m_arrDataList;

	private ProgressBar m_pProgressBar;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_pLadderData = LadderData.GetInstance();
		m_pLadderData.SaveOrRetriveData(false, this);
		m_oCommPLC = PLCComm.GetCommInstance();

		if (m_arrDataList == null) {
			m_arrDataList = new ArrayList<DataViewElement>();
		}
		getListView().setDivider(null);
		getListView().setDividerHeight(0);

		ArrayList<DataViewElement> arr = new ArrayList<DataViewElement>();
		arr.add(new DataViewElement("R40000", "1"));
		arr.add(new DataViewElement("R40001", "2"));
		arr.add(new DataViewElement("R40002", "4"));
		arr.add(new DataViewElement("R40003", "8"));
		arr.add(new DataViewElement("R40004", "16"));
		// First and last bit indices are both 0, so the adapter hides every label and button above
		// bit 0 of the first row.
		mAdapter = new PageViewAdapter(this, this, arr, 0, 0);
		setListAdapter(mAdapter);
	}

	@Override
	public void onValueChange(String a_str, int a_iValue, int a_iBitNo) {
		// Each tap starts its own task, so two quick taps run two separate read-modify-write
		// passes.
		new WriteToPLCTask(a_str, a_iValue, a_iBitNo).execute();
	}


	class WriteToPLCTask extends AsyncTask<Void, Void, Integer> {
		String m_strAddress;
		int m_iValue;
		int m_iBitNo;

		WriteToPLCTask(String a_strAddress, int a_iValue, int a_iBitno) {
			m_strAddress = a_strAddress;
			m_iValue = a_iValue;
			m_iBitNo = a_iBitno;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Only one dialog is kept in the shared m_pDialog field; a task started while it is
			// showing reuses it, and whichever task finishes first dismisses it.
			if (m_pDialog == null) {
				m_pDialog = new ProgressDialog(PageViewActivity.this);
				m_pDialog.setCancelable(false);
				m_pDialog.setTitle("Writing to PLC");
				m_pDialog.setIndeterminate(true);
				m_pDialog.show();
			}
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int iAddress = m_pLadderData.MakeMap(m_strAddress);
			byte[] byData = new byte[2];
			int iRet = m_oCommPLC.ReadFromPLC(0x100, iAddress, byData, (short) 1);
			// The two bytes are read low byte first, e.g. 0x34 then 0x12 give 0x1234.
			int iValue = (byData[0] & 0xFF) + (((int) byData[1] & 0xFF) << 8);
			// A write happens only after a read that returns 0; otherwise the read's code is
			// returned.
			if (iRet == 0) {
				int iCurr = (iValue >> m_iBitNo) & 0X01;
				// When the bit already has the wanted value nothing is written and 0 is returned.
				if (iCurr == m_iValue) {
					return iRet;
				}
				// Only bit m_iBitNo changes, e.g. clearing bit 2 of 0x1237 gives 0x1233.
				if (m_iValue != 0) {
					iValue |= (1 << m_iBitNo);
				} else {
					iValue &= ~(1 << m_iBitNo);
				}
				byData[0] = (byte) (iValue & 0xFF);
				byData[1] = (byte) ((iValue >> 8) & 0XFF);

				// The timeout is set to 3000 only around the write and set back to 0 right after
				// it.
				m_oCommPLC.ChangeTimeout(3000);
				iRet = m_oCommPLC.WriteDataToPLC(0x100, iAddress, byData,
						(short) 1);
				m_oCommPLC.ChangeTimeout(0);
			}
			return iRet;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (m_pDialog != null) {
				m_pDialog.dismiss();
				m_pDialog = null;
			}

			// Any nonzero code, whether from the read or the write, shows the failure toast.
			if (result != 0) {
				Toast.makeText(
						PageViewActivity.this,
						getString(R.string.write_data_failed),
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
	}

	ProgressDialog m_pDialog;
}
