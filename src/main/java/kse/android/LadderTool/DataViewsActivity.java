package kse.android.LadderTool;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Collections;

/**
 * The saved data views (.dv) and page monitors (.pv) of internal storage, by file name. Choosing one,
 * or naming a new one through the menu, starts DataViewActivity with "View Number" (the name
 * without extension), "View Type" (true for a page monitor) and "Storage Type" (true: internal).
 */
public class DataViewsActivity extends ListActivity
{
	static final String		PAGE_MON_EXTENSION		= ".pv";

	private LadderData		m_pLadderData			= null;
	private EditText		m_etName				= null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_pLadderData = LadderData.GetInstance();
		setContentView(R.layout.data_views);
		setTitle(R.string.title_data_page_views);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		FillList();
	}

	/**
	 * Puts the names of the saved views into arrDataViews and reads them (GetAllDataViews).
	 */
	void FillList()
	{
		m_pLadderData.arrDataViews.clear();
		for (String strFile : fileList())
		{
			if (strFile.endsWith(LadderData.DAT_EXTENSION) || strFile.endsWith(PAGE_MON_EXTENSION))
				m_pLadderData.arrDataViews.add(strFile);
		}
		Collections.sort(m_pLadderData.arrDataViews);
		m_pLadderData.GetAllDataViews(this, true);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				m_pLadderData.arrDataViews));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		String strFile = m_pLadderData.arrDataViews.get(position);
		boolean bPageVw = strFile.endsWith(PAGE_MON_EXTENSION);
		StartView(strFile.substring(0, strFile.length() - 3), bPageVw);
	}

	void StartView(String a_strName, boolean a_bPageVw)
	{
		Intent intent = new Intent(this, DataViewActivity.class);
		intent.putExtra("View Number", a_strName);
		intent.putExtra("View Type", a_bPageVw);
		intent.putExtra("Storage Type", true);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.option_menu_dvs, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.add_dvs:
				AskName(false);
				break;

			case R.id.add_page_mon:
				AskName(true);
				break;
		}
		return true;
	}

	/**
	 * Asks the name of a new view; a blank name does nothing.
	 */
	void AskName(final boolean a_bPageVw)
	{
		m_etName = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle(a_bPageVw ? R.string.title_add_page_mon : R.string.title_add_data_view)
				.setView(m_etName)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						String strName = m_etName.getText().toString().trim();
						if (strName.length() != 0)
							StartView(strName, a_bPageVw);
					}
				})
				.setNegativeButton(R.string.cancel, null).create().show();
	}
}
