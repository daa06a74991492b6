package kse.android.LadderTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the main screen's cnct_discnct menu item does: the device list for a result, then the
 * link opened, the PLC's CPU type read and mapped through LadderData.g_pPLC_Model, shown in
 * plc_type / plc_image, and its INI parsed. Chosen again while connected, it disconnects.
 */
class PLCConnect
{
	static final int REQUEST_CONNECT_DEVICE = 1;

	/**
	 * cnct_discnct: when the link is open, ends monitoring and closes it, otherwise starts
	 * DeviceListActivity for REQUEST_CONNECT_DEVICE.
	 */
	static void OnConnectDisconnect(LadderViewActivity a_oActivity)
	{
		PLCComm oCommPLC = PLCComm.GetCommInstance();
		if (oCommPLC.IsConnectedToDevice())
		{
			oCommPLC.CloseConnection();
			// also shows the closed link
			a_oActivity.SetMonitor(false);
		}
		else
		{
			a_oActivity.startActivityForResult(new Intent(a_oActivity, DeviceListActivity.class), REQUEST_CONNECT_DEVICE);
		}
	}

	/**
	 * onActivityResult of REQUEST_CONNECT_DEVICE: keeps the chosen device, saves the settings and
	 * connects off the UI thread.
	 */
	static void OnDeviceChosen(final Activity a_oActivity, int a_iResultCode, Intent a_oData)
	{
		if (a_iResultCode != Activity.RESULT_OK || a_oData == null)
			return;
		final LadderData pLadderData = LadderData.GetInstance();
		pLadderData.m_strMACIPAddress = a_oData.getStringExtra(DeviceListActivity.DEVICE_IP_ADDRESS);
		pLadderData.m_bCommType = a_oData.getBooleanExtra(DeviceListActivity.COMM_TYPE, true);
		pLadderData.SaveOrRetriveData(true, a_oActivity);
		new Thread(new Runnable()
		{
			public void run()
			{
				PLCComm oCommPLC = PLCComm.GetCommInstance();
				final byte[] byType = new byte[] { -1 };
				final boolean bConnected = oCommPLC.ConnectToDevice(
						DeviceListActivity.GetDeviceEntry(pLadderData.m_strMACIPAddress).strIP,
						pLadderData.m_bCommType) == 0
						&& oCommPLC.ReadCPUType(byType) == 0;
				a_oActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (!bConnected)
						{
							PLCComm.GetCommInstance().CloseConnection();
							ShowMessage(a_oActivity, R.string.connection_error);
						}
						else if (!ShowPLCType(a_oActivity, byType[0]))
						{
							PLCComm.GetCommInstance().CloseConnection();
							ShowLinkState(a_oActivity);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Maps a_byType through g_pPLC_Model; a known type is kept, saved, shown and its INI parsed,
	 * an unknown one is said (plc_model_not_supported). Returns true for a known type.
	 */
	static boolean ShowPLCType(Activity a_oActivity, byte a_byType)
	{
		LadderData pLadderData = LadderData.GetInstance();
		if (GetModel(a_byType) == null)
		{
			ShowMessage(a_oActivity, R.string.plc_model_not_supported);
			return false;
		}
		pLadderData.m_byPLCType = a_byType;
		pLadderData.SaveOrRetriveData(true, a_oActivity);
		pLadderData.ParseMap(pLadderData.ReadINI(a_oActivity, a_byType));
		ShowLinkState(a_oActivity);
		return true;
	}

	/** The g_pPLC_Model entry of a_byType, null for an unknown type. */
	static PLC_Model GetModel(byte a_byType)
	{
		for (PLC_Model oEntry : LadderData.GetInstance().g_pPLC_Model)
		{
			if (oEntry.byPLCType == a_byType)
				return oEntry;
		}
		return null;
	}

	/**
	 * plc_type, plc_image and mode_btn follow the link: while it is open, the kept PLC type's name
	 * and picture; once it is closed, not_connected, no picture and mode_btn's first text.
	 */
	static void ShowLinkState(Activity a_oActivity)
	{
		LadderData pLadderData = LadderData.GetInstance();
		PLC_Model oModel = PLCComm.GetCommInstance().IsConnectedToDevice() ? GetModel(pLadderData.m_byPLCType) : null;
		View oView = a_oActivity.findViewById(R.id.plc_type);
		if (oView instanceof TextView && oModel == null)
			((TextView)oView).setText(R.string.not_connected);
		else if (oView instanceof TextView)
		{
			String strName = LadderData.GetPLCFileName(oModel.byPLCType);
			((TextView)oView).setText(strName.length() != 0 ? strName : oModel.strPLCName);
		}
		oView = a_oActivity.findViewById(R.id.mode_btn);
		if (oView instanceof Button && oModel == null)
			((Button)oView).setText(R.string.plc_mode);
		oView = a_oActivity.findViewById(R.id.plc_image);
		if (oView instanceof ImageView)
		{
			((ImageView)oView).setImageDrawable(null);
			for (PLC_Image_Info oInfo : pLadderData.stPLCImageInfo)
			{
				if (oModel != null && oInfo != null && oInfo.byPLCType == oModel.byPLCType && oInfo.strResourceID.length() != 0)
				{
					try
					{
						InputStream oIn = a_oActivity.getAssets().open(oInfo.strResourceID);
						((ImageView)oView).setImageBitmap(BitmapFactory.decodeStream(oIn));
						oIn.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					break;
				}
			}
		}
	}

	static void ShowMessage(Activity a_oActivity, int a_iMessage)
	{
		new AlertDialog.Builder(a_oActivity).setTitle(R.string.app_name).setMessage(a_iMessage)
				.setPositiveButton(R.string.ok, null).create().show();
	}
}
