package kse.android.LadderTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBluetoothSocket;

import stubs.StandInPlc;

/**
 * The start: the stand-in PLC (stubs/program.txt, a DL06) answers on loopback UDP and as a paired
 * Bluetooth device; the main screen is launched as Android does, at a phone size, and what it
 * shows is written to target/screens/start.png. Run alone with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		StandInPlc oPlc = new StandInPlc(65);
		oPlc.LoadData("stubs/program.txt");
		PLCComm.m_iUDPPort = oPlc.StartUdp(0);
		PLCComm.m_strQueryAddress = "127.0.0.1";
		PairStandIn(oPlc);

		LadderViewActivity oActivity = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		for (int iId : new int[] { R.id.btn_mnemonic, R.id.search_btn, R.id.monitor_btn, R.id.mode_btn, R.id.btn_dataview })
			assertEquals(View.VISIBLE, oActivity.findViewById(iId).getVisibility());
		Menu oMenu = new RoboMenu(oActivity);
		oActivity.onCreateOptionsMenu(oMenu);
		assertNotNull(oMenu.findItem(R.id.cnct_discnct));

		SaveScreen(oActivity.getWindow().getDecorView(), "start");
		oPlc.Stop();
	}

	/** The stand-in as paired Bluetooth device "PLC-BT": it answers the device's RFCOMM socket. */
	static void PairStandIn(StandInPlc a_oPlc) throws Exception
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		BluetoothAdapter oAdapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(oAdapter).setEnabled(true);
		BluetoothDevice oDevice = oAdapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(oDevice).setName("PLC-BT");
		shadowOf(oDevice).setBluetoothClass(new BluetoothClass(0x1F00));
		shadowOf(oAdapter).setBondedDevices(Collections.singleton(oDevice));
		ShadowBluetoothSocket oSocket = shadowOf(oDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
		// The shadow's java.io pipes refuse a write once the thread that last read has ended, and
		// BTComm reads from whichever thread asks: the socket gets two Links instead.
		Link oToPlc = new Link(), oFromPlc = new Link();
		for (Object[] oStream : new Object[][] { { "inputStream", oFromPlc }, { "outputStream", oToPlc.m_oWriter } })
		{
			Field oField = ShadowBluetoothSocket.class.getDeclaredField((String)oStream[0]);
			oField.setAccessible(true);
			oField.set(oSocket, oStream[1]);
		}
		Thread oServer = new Thread(() -> {
			try
			{
				a_oPlc.serve(oToPlc, oFromPlc.m_oWriter);
			}
			catch (java.io.IOException e)
			{
			}
		});
		oServer.setDaemon(true);
		oServer.start();
	}

	/** One direction of a link: bytes written by any thread, read by any thread, available() told. */
	static class Link extends InputStream
	{
		private final LinkedBlockingQueue<Integer> m_oBytes = new LinkedBlockingQueue<Integer>();
		final OutputStream m_oWriter = new OutputStream()
		{
			@Override
			public void write(int a_iByte)
			{
				m_oBytes.add(a_iByte & 0xFF);
			}
		};

		@Override
		public int available()
		{
			return m_oBytes.size();
		}

		@Override
		public int read() throws IOException
		{
			try
			{
				return m_oBytes.take();
			}
			catch (InterruptedException e)
			{
				throw new InterruptedIOException();
			}
		}
	}

	/** Draws the window that holds a_oView into target/screens/a_strName.png. */
	static Bitmap SaveScreen(View a_oView, String a_strName) throws Exception
	{
		View oRoot = a_oView.getRootView();
		Bitmap oBitmap = Bitmap.createBitmap(oRoot.getWidth(), oRoot.getHeight(), Bitmap.Config.ARGB_8888);
		oRoot.draw(new Canvas(oBitmap));
		File oDir = new File("target/screens");
		oDir.mkdirs();
		try (FileOutputStream oOut = new FileOutputStream(new File(oDir, a_strName + ".png")))
		{
			oBitmap.compress(Bitmap.CompressFormat.PNG, 100, oOut);
		}
		return oBitmap;
	}
}
