/*
 * Keeps an EditText holding an integer and reports changes to its value. beforeTextChanged saves
 * the old text, and onTextChanged parses the old and new text; the listener receives both values
 * as decimal strings, but only when they differ.
 */
package kse.android.LadderTool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MyTextWatcher implements TextWatcher {
	private EditText mEditText;
    private StringBuffer m_strOldText = new StringBuffer();
	private OnTextChangeListener m_listener;

	public MyTextWatcher(EditText e, OnTextChangeListener listener) {
		mEditText = e;
		this.m_listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		m_strOldText.setLength(0);
		m_strOldText.append(s);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// If the old text was not an integer, the change is ignored and nothing is reported.
		int iOldVal = 0;
		if (m_strOldText.length() != 0) {
			try {
				iOldVal = Integer.parseInt(m_strOldText.toString());
			} catch (NumberFormatException e) {
				return;
			}
		}
			
		int iNewVal = 0;
		if (s.length() != 0) {
			try {
				// A number outside the int range also fails to parse and is rolled back.
				iNewVal = Integer.parseInt(s.toString());
			} catch (NumberFormatException e) {
				// Text that is not a valid int is replaced by the previous text.
				mEditText.setText(m_strOldText.toString());
				mEditText.setSelection(mEditText.length());
				return;
			}
		} else {
			// A cleared field is set to "0" and iNewVal stays 0, so deleting "5" reports "0" as
			// the new value and "5" as the old.
			mEditText.setText("0");
		}
		if (iNewVal != iOldVal) {
			m_listener.OnTextChange(mEditText, "" + iNewVal, "" + iOldVal);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	public static interface OnTextChangeListener {
		public void OnTextChange(EditText ed, String newText, String oldText);
	}
}
