package kse.android.LadderTool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Picks one colour of the colour settings list. The starting intent carries the colour in "Color"
 * and the row's name in "Title". Three sliders set red, green and blue (0-255) and the panel shows
 * the colour. Save returns it, opaque, in "Color" with RESULT_OK; back returns RESULT_CANCELED.
 */
public class ColorSettingsActivity extends Activity implements SeekBar.OnSeekBarChangeListener
{
	private SeekBar m_sbRed, m_sbGreen, m_sbBlue;
	private TextView m_tvRed, m_tvGreen, m_tvBlue;
	private View m_vColor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorsetting);

		Intent intent = getIntent();
		int iColor = intent.getIntExtra(SettingListActivity.Color, Color.WHITE);
		setTitle(intent.getStringExtra(SettingListActivity.Title));

		m_sbRed = (SeekBar) findViewById(R.id.seekBar_red);
		m_sbGreen = (SeekBar) findViewById(R.id.seekBar_green);
		m_sbBlue = (SeekBar) findViewById(R.id.seekBar_blue);
		m_tvRed = (TextView) findViewById(R.id.l_red);
		m_tvGreen = (TextView) findViewById(R.id.l_green);
		m_tvBlue = (TextView) findViewById(R.id.l_blue);
		m_vColor = findViewById(R.id.colorview);

		m_sbRed.setProgress(Color.red(iColor));
		m_sbGreen.setProgress(Color.green(iColor));
		m_sbBlue.setProgress(Color.blue(iColor));
		m_sbRed.setOnSeekBarChangeListener(this);
		m_sbGreen.setOnSeekBarChangeListener(this);
		m_sbBlue.setOnSeekBarChangeListener(this);
		ShowColor();

		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View a_vButton)
			{
				Intent data = new Intent();
				data.putExtra(SettingListActivity.Color, GetColor());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View a_vButton)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/** The colour the three sliders set. */
	int GetColor()
	{
		return Color.rgb(m_sbRed.getProgress(), m_sbGreen.getProgress(), m_sbBlue.getProgress());
	}

	/** Shows the sliders' values beside them and their colour in the panel. */
	void ShowColor()
	{
		m_tvRed.setText(m_sbRed.getProgress() + "");
		m_tvGreen.setText(m_sbGreen.getProgress() + "");
		m_tvBlue.setText(m_sbBlue.getProgress() + "");
		m_vColor.setBackgroundColor(GetColor());
	}

	public void onProgressChanged(SeekBar a_sbBar, int a_iProgress, boolean a_bFromUser)
	{
		ShowColor();
	}

	public void onStartTrackingTouch(SeekBar a_sbBar)
	{
	}

	public void onStopTrackingTouch(SeekBar a_sbBar)
	{
	}
}
