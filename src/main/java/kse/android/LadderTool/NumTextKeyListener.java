package kse.android.LadderTool;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts a memory address: letters for the memory type and digits for its number, e.g. R2000 or GI0.
 */
class NumTextKeyListener extends NumberKeyListener
{
	protected char[] getAcceptedChars()
	{
		return "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
	}

	public int getInputType()
	{
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
	}
}
