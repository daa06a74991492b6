/*
 * Only the characters of getAcceptedChars, in either case, pass the NumberKeyListener filter.
 */
package kse.android.LadderTool;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts a hexadecimal value.
 */
class HexKeyListener extends NumberKeyListener
{
	protected char[] getAcceptedChars()
	{
		return "0123456789ABCDEFabcdef".toCharArray();
	}

	public int getInputType()
	{
		// A text keyboard with capitals, since a number keyboard has no A-F.
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
	}
}
