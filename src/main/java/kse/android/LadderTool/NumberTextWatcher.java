/*
 * Watches a field that holds a hex word with an optional decimal bit number after a dot, such as
 * "1A.3", and reports changes to a listener. beforeTextChanged saves the current text, and
 * onTextChanged compares it with the new text. Edits that empty the bit part or the whole field,
 * or that drop a bit part the old text had, are undone by restoring the old text, and setText runs
 * these callbacks again with it.
 */
package kse.android.LadderTool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class NumberTextWatcher implements TextWatcher {

	String LOG_TAG = "NumberTextWatcher";

	public interface OnNumTextChangeListener {
		public void OnTextChange(EditText a_edit, String strValue,
				String strOldValue);
	}

	private StringBuffer m_strOldText = new StringBuffer();
	private EditText mEditText;
	private OnNumTextChangeListener m_listener;

	public NumberTextWatcher(EditText e, OnNumTextChangeListener listener) {
		this.mEditText = e;
		m_listener = listener;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		String str = s.toString();
		// The buffer is reset and refilled on each edit, so it holds the text from just before the
		// current change.
		m_strOldText.setLength(0);
		m_strOldText.append(str);

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		long iOldVal = 0, iNewVal = 0;
		byte iOldBitVal = 0;
		String strOldVal = m_strOldText.toString(), strNewVal, strNewBitVal, strOldBitVal = "";
		// The old text splits at its first dot: hex digits before it form the word and decimal
		// digits after it form the bit number, which stays 0 when nothing follows the dot.
		if (strOldVal.indexOf(".") != -1) {
			strOldBitVal = strOldVal.substring(strOldVal.indexOf("."));
			strOldBitVal = strOldBitVal.substring(1);
			strOldBitVal = strOldBitVal.trim();

			strOldVal = strOldVal.substring(0, strOldVal.indexOf("."));
			if (strOldBitVal.length() != 0) {
				iOldBitVal = (byte) Integer.parseInt(strOldBitVal);
			}
		}
		if (strOldVal.length() != 0) {
			iOldVal = Long.parseLong(strOldVal, 16);
		}

		strNewVal = s.toString();
		if (strNewVal.indexOf(".") != -1) {

			strNewBitVal = strNewVal.substring(strNewVal.indexOf("."));
			strNewVal = strNewVal.substring(0, strNewVal.indexOf("."));
			strNewBitVal = strNewBitVal.trim();
			// Removing every dot means a second dot, as in "1A.3.", is dropped before the bit
			// number is read.
			strNewBitVal = strNewBitVal.replace(".", "");

			if (strNewBitVal.length() == 0) {
				mEditText.setText(m_strOldText.toString());
				return;
			}

			final byte iNewBitVal = (byte) Integer.parseInt(strNewBitVal);
			// A changed bit number is reported with empty strings in place of values, and the word
			// is not compared.
			if (iNewBitVal != iOldBitVal) {
				m_listener.OnTextChange(this.mEditText, "", "");
				return;
			}
		} else {
			if (strOldBitVal.length() != 0) {
				// It was previously a bit value, so restore it
				mEditText.setText(m_strOldText.toString());
				return;
			}
		}

		if (strNewVal.length() != 0) {
			iNewVal = Long.parseLong(strNewVal.toString(), 16);
		} else {
			// Clearing the field restores the old text. The restored text is reported by the
			// change that restoring it triggers, so nothing more is reported here.
			if (m_strOldText.length() != 0) {
				mEditText.setText(m_strOldText.toString());
				mEditText.setSelection(1);
				return;
			}
		}

		// Values are compared as numbers, so "0a" to "a" reports nothing; a real change passes
		// lowercase hex, e.g. "1A" to "1B" gives "1b" and "1a".
		if (iNewVal != iOldVal) {
			m_listener.OnTextChange(this.mEditText, String.format("%x", iNewVal),
					String.format("%x", iOldVal));
		}
	}
}
