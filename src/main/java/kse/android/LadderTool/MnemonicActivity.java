package kse.android.LadderTool;

import android.app.Activity;

/**
 * The mnemonic screen: the program in LadderData as mnemonic lines. The static members hold the
 * view state that MnemonicView reads.
 */
public class MnemonicActivity extends Activity
{
	static short m_shStartRow = 0;
	static short m_shSelectedRow = 0;

	void ChangeScrollPos()
	{
	}
}
