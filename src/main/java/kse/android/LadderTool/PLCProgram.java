package kse.android.LadderTool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * What the main screen does with the program: ReadData reads it from the PLC, WriteData writes it
 * (a PLC in RUN is switched to PROGRAM and back), mode_btn switches RUN / PROGRAM, file_open opens
 * a KPG file, and a double tap while not monitoring edits one instruction in the data_edit dialog.
 * PLC calls run on a thread of their own; their results come back through runOnUiThread.
 */
class PLCProgram
{
	/** Text of mode_btn for PLCComm.MODE_PROGRAM and PLCComm.MODE_RUN. */
	static final String[] MODE_NAMES = { "PROGRAM", "RUN" };

	/**
	 * True when the link is open, reopening it to the last PLC chosen (m_strMACIPAddress,
	 * m_bCommType) when a child screen closed it. It may wait for the PLC's answer.
	 */
	static boolean Connect()
	{
		PLCComm oCommPLC = PLCComm.GetCommInstance();
		if (oCommPLC.IsConnectedToDevice())
			return true;
		LadderData pLadderData = LadderData.GetInstance();
		DeviceEntry oEntry = DeviceListActivity.GetDeviceEntry(pLadderData.m_strMACIPAddress);
		return oEntry != null && oCommPLC.ConnectToDevice(oEntry.strIP, pLadderData.m_bCommType) == 0;
	}

	/**
	 * ReadData: the program and its length (bytes) from the PLC, then shown from the top; a
	 * failed read says read_failed.
	 */
	static void ReadData(final LadderViewActivity a_oActivity)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				final int[] iProgLen = new int[1];
				final byte[] byProgram = Connect() ? PLCComm.GetCommInstance().ReadProgramFromPLC(iProgLen) : null;
				a_oActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						PLCConnect.ShowLinkState(a_oActivity);
						if (byProgram == null)
							PLCConnect.ShowMessage(a_oActivity, R.string.read_failed);
						else
							ShowProgram(a_oActivity, byProgram, iProgLen[0] / 3, true);
					}
				});
			}
		}).start();
	}

	/**
	 * Reverse compiles a_byProgram (a_iProgLen words of three bytes) into vInstList and the grid,
	 * sets LadderViewActivity.m_iProglength and redraws the ladder; a program that doesn't
	 * decompile says program_error. Returns true when it decompiled.
	 */
	static boolean ShowProgram(LadderViewActivity a_oActivity, byte[] a_byProgram, int a_iProgLen, boolean a_bToTop)
	{
		LadderData pLadderData = LadderData.GetInstance();
		// CompileProgram writes over the lists without shortening them.
		pLadderData.DataReset(true);
		LadderViewActivity.m_iProglength = a_iProgLen;
		int iErr = pLadderData.CompileProgram(a_byProgram, a_iProgLen);
		a_oActivity.ProgramChanged(a_bToTop);
		if (iErr != 0)
		{
			PLCConnect.ShowMessage(a_oActivity, R.string.program_error);
			return false;
		}
		return true;
	}

	/**
	 * WriteData: vInstList compiled by FwdCompiler.ByteCodeBuilder and written to the PLC. A PLC
	 * in RUN is asked about (q_switch_run_to_keep) and switched to PROGRAM for the write and back.
	 */
	static void WriteData(final LadderViewActivity a_oActivity)
	{
		LadderData pLadderData = LadderData.GetInstance();
		int[] iProgLen = new int[] { pLadderData.vInstList.size() };
		int[] iErrIdx = new int[] { 0 };
		if (new FwdCompiler(pLadderData).ByteCodeBuilder(iProgLen, iErrIdx) != 0)
		{
			new AlertDialog.Builder(a_oActivity).setTitle(R.string.unable_to_compile)
					.setMessage(pLadderData.vInstList.GetNew(iErrIdx[0]).trim())
					.setPositiveButton(R.string.ok, null).create().show();
			return;
		}
		LadderViewActivity.m_iProglength = iProgLen[0];
		final byte[] byProgram = pLadderData.pObjCode;
		final int iLen = iProgLen[0] * 3;
		new Thread(new Runnable()
		{
			public void run()
			{
				final byte[] byMode = new byte[] { -1 };
				final boolean bOk = Connect() && PLCComm.GetCommInstance().GetPLCMode(byMode) == 0;
				a_oActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						PLCConnect.ShowLinkState(a_oActivity);
						if (!bOk)
							PLCConnect.ShowMessage(a_oActivity, R.string.unable_to_write);
						else if (byMode[0] == PLCComm.MODE_RUN)
						{
							new AlertDialog.Builder(a_oActivity).setTitle(R.string.app_name)
									.setMessage(R.string.q_switch_run_to_keep)
									.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface a_oDialog, int a_iWhich)
										{
											WriteProgram(a_oActivity, byProgram, iLen, true);
										}
									})
									.setNegativeButton(R.string.cancel, null).create().show();
						}
						else
							WriteProgram(a_oActivity, byProgram, iLen, false);
					}
				});
			}
		}).start();
	}

	/**
	 * Writes the first a_iLen bytes of a_byProgram on a thread of its own, in PROGRAM mode, and
	 * switches back to RUN when a_bRun; says write_successful or unable_to_write.
	 */
	static void WriteProgram(final LadderViewActivity a_oActivity, final byte[] a_byProgram, final int a_iLen, final boolean a_bRun)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				PLCComm oCommPLC = PLCComm.GetCommInstance();
				int iRet = 0;
				if (a_bRun)
					iRet = oCommPLC.SetPLCMode(PLCComm.MODE_PROGRAM);
				if (iRet == 0)
					iRet = oCommPLC.WriteProgramToPLC(a_byProgram, a_iLen);
				if (a_bRun)
				{
					int iRet2 = oCommPLC.SetPLCMode(PLCComm.MODE_RUN);
					if (iRet == 0)
						iRet = iRet2;
				}
				final boolean bOk = (iRet == 0);
				a_oActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (bOk)
						{
							LadderData.GetInstance().m_bLadderEdit = false;
							ShowMode(a_oActivity, a_bRun ? PLCComm.MODE_RUN : PLCComm.MODE_PROGRAM);
						}
						PLCConnect.ShowMessage(a_oActivity, bOk ? R.string.write_successful : R.string.unable_to_write);
					}
				});
			}
		}).start();
	}

	/**
	 * mode_btn: the PLC switched from RUN to PROGRAM or back, the button shows the new mode; a
	 * failure says switch_mode_failed.
	 */
	static void SwitchMode(final LadderViewActivity a_oActivity)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				final byte[] byMode = new byte[] { -1 };
				boolean bRet = Connect() && PLCComm.GetCommInstance().GetPLCMode(byMode) == 0;
				if (bRet)
				{
					byte byNewMode = (byMode[0] == PLCComm.MODE_RUN) ? PLCComm.MODE_PROGRAM : PLCComm.MODE_RUN;
					bRet = PLCComm.GetCommInstance().SetPLCMode(byNewMode) == 0;
					if (bRet)
						byMode[0] = byNewMode;
				}
				final boolean bOk = bRet;
				a_oActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						PLCConnect.ShowLinkState(a_oActivity);
						if (bOk)
							ShowMode(a_oActivity, byMode[0]);
						else
							PLCConnect.ShowMessage(a_oActivity, R.string.switch_mode_failed);
					}
				});
			}
		}).start();
	}

	static void ShowMode(LadderViewActivity a_oActivity, byte a_byMode)
	{
		View oView = a_oActivity.findViewById(R.id.mode_btn);
		if (oView instanceof Button && a_byMode >= 0 && a_byMode < MODE_NAMES.length)
			((Button)oView).setText(MODE_NAMES[a_byMode]);
	}

	/**
	 * file_open: the KPG files under LadderData.EXTERNAL_STORAGE_PATH listed; the one chosen is
	 * opened (OpenFile).
	 */
	static void FileOpen(final LadderViewActivity a_oActivity)
	{
		final ArrayList<String> arrNames = new ArrayList<String>();
		File[] oFiles = new File(LadderData.EXTERNAL_STORAGE_PATH).listFiles();
		if (oFiles != null)
		{
			for (File oFile : oFiles)
			{
				if (oFile.isFile() && oFile.getName().toLowerCase().endsWith(".kpg"))
					arrNames.add(oFile.getName());
			}
		}
		if (arrNames.isEmpty())
		{
			PLCConnect.ShowMessage(a_oActivity, R.string.no_file);
			return;
		}
		Collections.sort(arrNames);
		new AlertDialog.Builder(a_oActivity).setTitle(R.string.select_file)
				.setItems(arrNames.toArray(new String[arrNames.size()]), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface a_oDialog, int a_iWhich)
					{
						OpenFile(a_oActivity, arrNames.get(a_iWhich));
					}
				}).create().show();
	}

	/**
	 * Opens a_strName with GetKPGByteCode, takes the PLC type of its header and shows the program;
	 * a file that can't be read, or of a PLC type not known, says unable_to_open_file.
	 */
	static boolean OpenFile(LadderViewActivity a_oActivity, String a_strName)
	{
		LadderData pLadderData = LadderData.GetInstance();
		int[] iProgLen = new int[] { 0 };
		byte[] byPLCType = new byte[] { -1 };
		byte[] byProgram = pLadderData.GetKPGByteCode(a_oActivity, iProgLen, byPLCType, a_strName, false);
		if (byProgram == null || byPLCType[0] == -1)
		{
			PLCConnect.ShowMessage(a_oActivity, R.string.unable_to_open_file);
			return false;
		}
		pLadderData.m_bLadderEdit = false;
		PLCConnect.ShowPLCType(a_oActivity, byPLCType[0]);
		return ShowProgram(a_oActivity, byProgram, iProgLen[0], true);
	}

	/**
	 * The data_edit dialog for the selected cell's instruction: its mnemonic in Instruction_Name,
	 * its first two operands split into memory type (operand_1, operand_2) and number (seq_no1,
	 * seq_no2; a K constant's number is hex). text1 shows the line OK will check.
	 */
	static void EditInstruction(final LadderViewActivity a_oActivity)
	{
		final LadderData pLadderData = LadderData.GetInstance();
		if (LadderViewActivity.m_shLastY < 0 || LadderViewActivity.m_shLastX < 0 || LadderViewActivity.m_bSelOnVirtualCell
				|| LadderViewActivity.m_shLastY >= pLadderData.GET_MAX_GD_ROWS()
				|| LadderViewActivity.m_shLastX >= pLadderData.GET_ROW_SIZE(LadderViewActivity.m_shLastY))
			return;
		final int iListIdx = pLadderData.GET_GC(LadderViewActivity.m_shLastY, LadderViewActivity.m_shLastX).m_shListIdx;
		if (iListIdx < 0 || iListIdx >= pLadderData.vInstList.size())
			return;

		final View oView = a_oActivity.getLayoutInflater().inflate(R.layout.data_edit, null);
		final EditText edtInst = (EditText)oView.findViewById(R.id.Instruction_Name);
		final EditText[] edtMem = { (EditText)oView.findViewById(R.id.operand_1), (EditText)oView.findViewById(R.id.operand_2) };
		final EditText[] edtNum = { (EditText)oView.findViewById(R.id.seq_no1), (EditText)oView.findViewById(R.id.seq_no2) };
		final TextView tvLine = (TextView)oView.findViewById(R.id.text1);

		String strLine = pLadderData.vInstList.get(iListIdx).trim();
		int iPos = strLine.indexOf(' ');
		edtInst.setText(iPos < 0 ? strLine : strLine.substring(0, iPos));
		String strOperands = iPos < 0 ? "" : strLine.substring(iPos + 1).trim();
		for (int iOp = 0; iOp < 2; iOp++)
		{
			String strOperand = strOperands;
			strOperands = "";
			iPos = strOperand.indexOf(' ');
			if (iOp == 0 && iPos >= 0)
			{
				strOperands = strOperand.substring(iPos + 1).trim();
				strOperand = strOperand.substring(0, iPos);
			}
			int iDigit = 0;
			while (iDigit < strOperand.length() && Character.isLetter(strOperand.charAt(iDigit)))
				iDigit++;
			String strMem = strOperand.substring(0, iDigit);
			String strNum = strOperand.substring(iDigit);
			boolean bHex = strMem.equals("K") && strNum.matches("[0-9A-Fa-f]+");
			if (iDigit == 0 || !(bHex || strNum.matches("[0-9]{1,9}")))
			{
				// not a memory type and number: kept whole
				edtMem[iOp].setText(strOperand);
				edtNum[iOp].setVisibility(View.GONE);
				continue;
			}
			edtMem[iOp].setText(strMem);
			edtNum[iOp].setText(strNum);
			// each number field takes only what its watcher parses; a number with 8 or 9 is decimal
			edtNum[iOp].setKeyListener(bHex ? new HexKeyListener() : strNum.matches("[0-7]+") ? new OctalKeyListener() : new DecimalKeyListener());
			if (bHex)
			{
				edtNum[iOp].addTextChangedListener(new NumberTextWatcher(edtNum[iOp], new NumberTextWatcher.OnNumTextChangeListener()
				{
					public void OnTextChange(EditText a_edit, String strValue, String strOldValue)
					{
						tvLine.setText(DataEditLine(edtInst, edtMem, edtNum));
					}
				}));
			}
			else
			{
				edtNum[iOp].addTextChangedListener(new MyTextWatcher(edtNum[iOp], new MyTextWatcher.OnTextChangeListener()
				{
					public void OnTextChange(EditText ed, String newText, String oldText)
					{
						tvLine.setText(DataEditLine(edtInst, edtMem, edtNum));
					}
				}));
			}
		}
		TextWatcher oWatcher = new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void afterTextChanged(Editable s)
			{
				tvLine.setText(DataEditLine(edtInst, edtMem, edtNum));
			}
		};
		edtInst.addTextChangedListener(oWatcher);
		edtMem[0].addTextChangedListener(oWatcher);
		edtMem[1].addTextChangedListener(oWatcher);
		tvLine.setText(DataEditLine(edtInst, edtMem, edtNum));

		new AlertDialog.Builder(a_oActivity).setTitle(R.string.ladder_edit).setView(oView)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface a_oDialog, int a_iWhich)
					{
						if (!ChangeInstruction(a_oActivity, iListIdx, DataEditLine(edtInst, edtMem, edtNum)))
							PLCConnect.ShowMessage(a_oActivity, R.string.data_edit_error);
					}
				})
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/** The line of the data_edit fields: mnemonic, then each operand's memory type and number. */
	static String DataEditLine(EditText a_edtInst, EditText[] a_edtMem, EditText[] a_edtNum)
	{
		StringBuilder strLine = new StringBuilder(a_edtInst.getText().toString().trim().toUpperCase());
		for (int iOp = 0; iOp < a_edtMem.length; iOp++)
		{
			String strOperand = a_edtMem[iOp].getText().toString().trim().toUpperCase();
			if (a_edtNum[iOp].getVisibility() == View.VISIBLE)
				strOperand += a_edtNum[iOp].getText().toString().trim().toUpperCase();
			if (strOperand.length() != 0)
				strLine.append(' ').append(strOperand);
		}
		return strLine.toString();
	}

	/**
	 * a_strLine checked by CGrammarCheck, put in vInstList at a_iListIdx, its object code rebuilt
	 * by FwdCompiler.ByteCodeBuilder2 and the program compiled again and redrawn. A line refused
	 * leaves the program as it was and returns false.
	 */
	static boolean ChangeInstruction(LadderViewActivity a_oActivity, int a_iListIdx, String a_strLine)
	{
		LadderData pLadderData = LadderData.GetInstance();
		if (!new CGrammarCheck().IsValidMnemoLine(new StringBuilder(a_strLine), true))
			return false;
		String strOldLine = pLadderData.vInstList.get(a_iListIdx);
		pLadderData.vInstList.set(a_iListIdx, a_strLine);
		if (new FwdCompiler(pLadderData).ByteCodeBuilder2(a_iListIdx) != 0)
		{
			pLadderData.vInstList.set(a_iListIdx, strOldLine);
			return false;
		}
		pLadderData.m_bLadderEdit = true;
		ShowProgram(a_oActivity, pLadderData.pObjCode, LadderViewActivity.m_iProglength, false);
		return true;
	}
}
