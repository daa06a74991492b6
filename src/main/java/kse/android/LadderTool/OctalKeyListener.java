/*
 * Limits typed input to octal digits 0 to 7; NumberKeyListener drops any other character.
 */
package kse.android.LadderTool;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts an octal value.
 */
class OctalKeyListener extends NumberKeyListener
{
	protected char[] getAcceptedChars()
	{
		return "01234567".toCharArray();
	}

	public int getInputType()
	{
		// Asks for the numeric soft keyboard.
		return InputType.TYPE_CLASS_NUMBER;
	}
}
