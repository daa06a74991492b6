package kse.android.LadderTool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import org.robolectric.Robolectric;


import stubs.StandInPlc;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The stand-in PLC of stubs/d2-260.txt on loopback, and the link opened to it the way the main
 * screen's connect does (PLCConnect.ShowPLCType after ReadCPUType).
 */
class PidCfgLink
{
	static final String DATA = "stubs/d2-260.txt";
	final StandInPlc m_oPlc;

	PidCfgLink() throws Exception
	{
		m_oPlc = new StandInPlc(87);
		m_oPlc.LoadData(DATA);
		PLCComm.m_iUDPPort = m_oPlc.StartUdp(0);
	}

	/** Connects to 127.0.0.1, reads the CPU type and keeps it as the main screen does. */
	void Connect()
	{
		Activity oActivity = Robolectric.buildActivity(Activity.class).setup().get();
		LadderData pLadderData = LadderData.GetInstance();
		pLadderData.m_strMACIPAddress = "127.0.0.1";
		pLadderData.m_bCommType = true;
		PLCComm oComm = PLCComm.GetCommInstance();
		byte[] byType = new byte[] { -1 };
		if (oComm.ConnectToDevice("127.0.0.1", true) != 0 || oComm.ReadCPUType(byType) != 0)
			throw new AssertionError("no link to the stand-in");
		if (!PLCConnect.ShowPLCType(oActivity, byType[0]))
			throw new AssertionError("type " + byType[0]);
	}

	void Stop()
	{
		PLCComm.GetCommInstance().CloseConnection();
		m_oPlc.Stop();
	}

	/** Idles the main looper until a_oDone holds or 10 s pass. */
	static boolean Await(java.util.function.BooleanSupplier a_oDone) throws InterruptedException
	{
		long lEnd = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < lEnd)
		{
			shadowOf(getMainLooper()).idle();
			if (a_oDone.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** Lays out and draws a_oView at w x h into target/screens/a_strName.png. */
	static Bitmap Screen(View a_oView, int a_iW, int a_iH, String a_strName) throws Exception
	{
		a_oView.measure(View.MeasureSpec.makeMeasureSpec(a_iW, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(a_iH, View.MeasureSpec.EXACTLY));
		a_oView.layout(0, 0, a_iW, a_iH);
		return StartApp.SaveScreen(a_oView, a_strName);
	}
}
