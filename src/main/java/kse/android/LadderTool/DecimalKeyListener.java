/*
 * NumberKeyListener keeps only the characters getAcceptedChars returns, and getInputType asks the
 * soft keyboard for signed numbers.
 */
package kse.android.LadderTool;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts a decimal value, signed.
 */
class DecimalKeyListener extends NumberKeyListener
{
	protected char[] getAcceptedChars()
	{
		return "-0123456789".toCharArray();
	}

	public int getInputType()
	{
		return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
	}
}
