/*
 * A shared listener, made on the first getInstance call, that passes only digits and dots.
 */
package kse.android.LadderTool;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts the digits and dots of an IP address.
 */
class IPAddressKeyListener extends NumberKeyListener
{
	private static IPAddressKeyListener m_oInstance = null;

	static IPAddressKeyListener getInstance()
	{
		if (m_oInstance == null)
		{
			m_oInstance = new IPAddressKeyListener();
		}
		return m_oInstance;
	}

	protected char[] getAcceptedChars()
	{
		return "0123456789.".toCharArray();
	}

	public int getInputType()
	{
		// A phone keypad shows digits, and the filter still drops its other keys.
		return InputType.TYPE_CLASS_PHONE;
	}
}
