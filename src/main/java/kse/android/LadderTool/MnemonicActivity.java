package kse.android.LadderTool;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

/**
 * The mnemonic screen: the program in LadderData as mnemonic lines. The static members hold the
 * view state that MnemonicView reads.
 */
public class MnemonicActivity extends Activity
{
	static short m_shStartRow = 0;
	static short m_shSelectedRow = 0;

	/**
	 * Text size of the mnemonic rows in sp, scaled to pixels for SetFontSize.
	 */
	static final int MNEMONIC_FONT_SIZE = 20;

	private LadderData m_pLadderData;
	private MnemonicView m_oMnemonicView;
	private ScrollView m_oScrollView;
	private View m_oSearchBar;
	private EditText m_edtSearch;
	private AlertDialog m_oEditorDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnemonic);

		m_pLadderData = LadderData.GetInstance();

		// Every opening starts at the first row.
		m_shStartRow = 0;
		m_shSelectedRow = 0;

		m_oScrollView = (ScrollView)findViewById(R.id.mnemonicscroll);
		m_oMnemonicView = (MnemonicView)findViewById(R.id.mnemonicview);
		m_oMnemonicView.SetActivity(this);
		m_oMnemonicView.SetFontSize((int)(MNEMONIC_FONT_SIZE * getResources().getDisplayMetrics().scaledDensity));

		// The view is one visible page tall plus a line per further row, so it needs the height of
		// the scroll view once that is measured.
		m_oScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			int m_iLastHeight = 0;

			public void onGlobalLayout()
			{
				int iHeight = m_oScrollView.getHeight();
				if(iHeight != m_iLastHeight)
				{
					m_iLastHeight = iHeight;
					m_oMnemonicView.SetViewHeight(iHeight);
					m_oMnemonicView.requestLayout();
				}
			}
		});

		// The first row drawn follows the scroll position.
		m_oScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
		{
			public void onScrollChanged()
			{
				short shStartRow = (short)(m_oScrollView.getScrollY() / m_oMnemonicView.GetLineHeight());
				if(shStartRow != m_shStartRow)
				{
					m_shStartRow = shStartRow;
					m_oMnemonicView.invalidate();
				}
			}
		});

		// A tap selects the row under it; a drag is taken by the scroll view and selects nothing.
		m_oMnemonicView.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View a_oView, MotionEvent a_oEvent)
			{
				if(a_oEvent.getAction() == MotionEvent.ACTION_UP)
				{
					SelectRowAt((int)a_oEvent.getY());
				}
				return true;
			}
		});

		findViewById(R.id.btn_ladder_TB).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View a_oView)
			{
				finish();
			}
		});

		findViewById(R.id.mnemo_edt_convert).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View a_oView)
			{
				OpenEditor();
			}
		});

		m_oSearchBar = findViewById(R.id.search_bar);
		m_edtSearch = (EditText)findViewById(R.id.edit_text_SB);

		findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View a_oView)
			{
				m_oSearchBar.setVisibility(m_oSearchBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});

		findViewById(R.id.btn_search_SB).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View a_oView)
			{
				short shSelectedRow = m_shSelectedRow;
				short shStartRow = m_shStartRow;
				m_oMnemonicView.SearchBarSearchButtonClicked(m_edtSearch.getText().toString());
				// the view says nothing itself: an unchanged selection means nothing was found
				if (shSelectedRow == m_shSelectedRow && shStartRow == m_shStartRow)
					Toast.makeText(MnemonicActivity.this, R.string.none_found, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Rows are drawn half a line below their slot: row n spans n * line + line / 2 to the next.
	 */
	void SelectRowAt(int a_iY)
	{
		int iLineHeight = m_oMnemonicView.GetLineHeight();
		int iY = a_iY - (iLineHeight / 2);

		if(iY < 0)
			return;

		int iRow = iY / iLineHeight;

		if(iRow < m_pLadderData.GET_MNEMO_SIZE())
		{
			m_shSelectedRow = (short)iRow;
			m_oMnemonicView.invalidate();
		}
	}

	void ChangeScrollPos()
	{
		m_oScrollView.scrollTo(0, m_shStartRow * m_oMnemonicView.GetLineHeight());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.option_menu_mnemonic, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == R.id.MemoryMap)
		{
			startActivity(new Intent(this, MemoryMapActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The program as mnemonic text, one instruction a line, decoded by CompilerMnemonic from the
	 * object code; null when the object code can't be decoded.
	 */
	String GetMnemonicText()
	{
		StringBuilder strText = new StringBuilder();

		if(m_pLadderData.pObjCode == null)
			return strText.toString();

		// The entry after the last instruction in vAddNum holds the program length in words.
		int iProgLen = m_pLadderData.vAddNum.GetNew(m_pLadderData.GET_MNEMO_SIZE()).shortValue() * 3;

		if(iProgLen > m_pLadderData.pObjCode.length)
			iProgLen = m_pLadderData.pObjCode.length;

		CPLCOpCode[] pPLCOpCode = {new CPLCOpCode()};
		pPLCOpCode[0].SetSCode(m_pLadderData.pObjCode, iProgLen);

		CRawMnemonic objRawMnemo = new CRawMnemonic();
		CCompiler_Error arrCompileError = new CCompiler_Error();
		CompilerMnemonic objCompiler = new CompilerMnemonic();

		if(objCompiler.OnCompile(0, objRawMnemo, new CRawOpCode(), arrCompileError, pPLCOpCode) < 0)
			return null;

		for(int iLoop = 0; iLoop < objRawMnemo.size(); iLoop++)
		{
			MNEMONIC_VIEW_DATA stMnemo = objRawMnemo.get(iLoop);
			strText.append((stMnemo.strInstruction + " " + stMnemo.strOperand).trim());
			strText.append('\n');
		}

		return strText.toString();
	}

	void OpenEditor()
	{
		String strText = GetMnemonicText();

		if(strText == null)
		{
			Toast.makeText(this, R.string.unable_to_compile, Toast.LENGTH_LONG).show();
			return;
		}

		final EditText edtEditor = (EditText)getLayoutInflater().inflate(R.layout.note_editor, null);
		edtEditor.setText(strText);

		m_oEditorDialog = new AlertDialog.Builder(this)
			.setTitle(R.string.mnemonic_view)
			.setView(edtEditor)
			.setPositiveButton(R.string.convert_prog, null)
			.setNegativeButton(android.R.string.cancel, null)
			.create();
		m_oEditorDialog.show();

		// The editor stays open when the text has errors, so they can be mended.
		m_oEditorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View a_oView)
			{
				if(ConvertMnemonicText(edtEditor.getText().toString()))
				{
					m_oEditorDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Compiles the text to object code and, when it has no errors, rebuilds ladder and mnemonic
	 * list from it. On errors they are listed with their lines and the program is left as it was.
	 */
	boolean ConvertMnemonicText(String a_strText)
	{
		// Blank lines are left out; arrLineNo keeps each remaining line's number in the editor.
		String[] arrLines = a_strText.split("\n");
		ArrayList<String> objStrArray = new ArrayList<String>();
		ArrayList<Integer> arrLineNo = new ArrayList<Integer>();

		for(int iLoop = 0; iLoop < arrLines.length; iLoop++)
		{
			if(arrLines[iLoop].trim().length() != 0)
			{
				objStrArray.add(arrLines[iLoop].trim());
				arrLineNo.add(iLoop + 1);
			}
		}

		CRawMnemonic objRawMnemo = new CRawMnemonic();
		COpCodeRung objOpCode = new COpCodeRung();
		CCompiler_Error arrCompileError = new CCompiler_Error();
		CompilerMnemonic objCompiler = new CompilerMnemonic();

		objCompiler.OnCompile(0, objStrArray, objRawMnemo, new CRawOpCode(), objOpCode, arrCompileError, true, false);

		if(arrCompileError.size() != 0)
		{
			StringBuilder strMsg = new StringBuilder(getString(R.string.convert_Mnemo_edt_msg));

			for(int iLoop = 0; iLoop < arrCompileError.size(); iLoop++)
			{
				int iRow = arrCompileError.get(iLoop).nRow;

				strMsg.append('\n');
				if(iRow >= 0 && iRow < objStrArray.size())
				{
					strMsg.append(arrLineNo.get(iRow)).append(": ").append(objStrArray.get(iRow));
				}
				else
				{
					strMsg.append(arrCompileError.get(iLoop).strOperands);
				}
			}

			new AlertDialog.Builder(this)
				.setTitle(R.string.unable_to_compile)
				.setMessage(strMsg.toString())
				.setPositiveButton(android.R.string.ok, null)
				.show();
			return false;
		}

		// The program that is there now comes back when the new one doesn't decompile.
		byte[] byOldCode = m_pLadderData.pObjCode;
		int iOldLen = m_pLadderData.vAddNum.GetNew(m_pLadderData.GET_MNEMO_SIZE()).shortValue();

		m_pLadderData.DataReset(true);

		if(m_pLadderData.CompileProgram(objOpCode.cOpCode, objOpCode.usOpCodeSize) != 0)
		{
			Toast.makeText(this, R.string.unable_to_compile, Toast.LENGTH_LONG).show();
			m_pLadderData.DataReset(true);
			m_pLadderData.CompileProgram(byOldCode, iOldLen);
			return false;
		}

		LadderViewActivity.m_iProglength = objOpCode.usOpCodeSize;
		m_pLadderData.m_bLadderEdit = true;

		m_shStartRow = 0;
		m_shSelectedRow = 0;
		m_oScrollView.scrollTo(0, 0);
		m_oMnemonicView.requestLayout();
		m_oMnemonicView.invalidate();

		return true;
	}
}
