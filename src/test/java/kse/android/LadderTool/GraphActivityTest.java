package kse.android.LadderTool;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On an extra-large screen the parameters open in their dialog (parmsBtn). The phone layout's tabs
 * need Android's own TabHost: Robolectric's TabHost shadow adds no tab views, so RealTabHost and
 * RealTabSpec let the real code run there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xlarge-land")
public class GraphActivityTest
{
	PidCfgLink m_oLink;
	ActivityController<GraphActivity> m_oController;

	@Before
	public void setUp() throws Exception
	{
		m_oLink = new PidCfgLink();
		m_oLink.Connect();
	}

	@After
	public void tearDown() throws Exception
	{
		if (m_oController != null)
		{
			m_oController.pause().stop().destroy();
			PidCfgLink.Await(() -> true);
		}
		m_oLink.Stop();
	}

	GraphActivity Start() throws Exception
	{
		m_oController = Robolectric.buildActivity(GraphActivity.class).setup();
		return m_oController.get();
	}

	static boolean HasColour(Bitmap a_oBitmap, int a_iColour)
	{
		for (int y = 0; y < a_oBitmap.getHeight(); y++)
			for (int x = 0; x < a_oBitmap.getWidth(); x++)
				if (a_oBitmap.getPixel(x, y) == a_iColour)
					return true;
		return false;
	}

	/** Two loops listed, loop 1's SP and PV graphed, a changed gain reaches the stand-in. */
	@Test
	public void listsLoopsGraphsLoopOneAndWritesTheGain() throws Exception
	{
		final GraphActivity oActivity = Start();
		assertTrue(PidCfgLink.Await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog oChooser = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, oChooser.getListView().getAdapter().getCount());
		assertEquals("Loop 2", oChooser.getListView().getAdapter().getItem(1));
		shadowOf(oChooser).clickOnItem(0);
		assertTrue(PidCfgLink.Await(() -> oActivity.m_lstPIDData.size() >= 3));
		assertEquals(2000, oActivity.m_lstPIDData.getLast().iSp1);
		assertEquals(1800, oActivity.m_lstPIDData.getLast().iPv1);
		Bitmap oScreen = PidCfgLink.Screen(oActivity.getWindow().getDecorView(), 480, 800, "pid_trend");
		assertTrue(HasColour(oScreen, 0xFF00FF00));	// PV
		assertTrue(HasColour(oScreen, 0xFFCC6600));	// SP

		oActivity.findViewById(R.id.parmsBtn).performClick();
		AlertDialog oParms = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		final EditText oGain = (EditText) oParms.findViewById(R.id.editText1);
		assertTrue(PidCfgLink.Await(() -> "01.50".equals(oGain.getText().toString())));
		PidCfgLink.Screen(oParms.getWindow().getDecorView(), 480, 700, "pid_parameters");
		oGain.requestFocus();
		oGain.setText("2.5");
		RadioButton oRateMin = (RadioButton) oParms.findViewById(R.id.radio32);
		oRateMin.setTag(true);
		oRateMin.setChecked(true);
		oParms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final short[] shWords = m_oLink.m_oPlc.m_shWords;
		assertTrue(PidCfgLink.Await(() -> shWords[1024 + 8] == 0x0250 && (shWords[1024 + 47] & 0x100) != 0));
		// the dialog opened again shows what was written
		AlertDialog oAgain = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		final EditText oGain2 = (EditText) oAgain.findViewById(R.id.editText1);
		final RadioButton oRateMin2 = (RadioButton) oAgain.findViewById(R.id.radio32);
		assertTrue(PidCfgLink.Await(() -> oRateMin2.isChecked() && "02.50".equals(oGain2.getText().toString())));
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup
	{
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec
	{
	}

	/**
	 * The PID monitor from the main screen's menu on a phone: the tabbed layout graphs loop 1; taps on
	 * the tabs mark no field (Alarms' HH); with the Parameters tab tapped again and loop 2
	 * chosen, that tab shows loop 2's gain, and an Update of SP alone leaves the gain as it was.
	 */
	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = { RealTabHost.class, RealTabSpec.class })
	public void fromTheMainScreenOnAPhone() throws Exception
	{
		LadderViewActivity oMain = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		shadowOf(oMain).clickMenuItem(R.id.pid_monitor);
		m_oController = Robolectric.buildActivity(GraphActivity.class, shadowOf(oMain).getNextStartedActivity()).setup();
		final GraphActivity oActivity = m_oController.get();
		assertTrue(PidCfgLink.Await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(PidCfgLink.Await(() -> oActivity.m_lstPIDData.size() >= 3));
		assertEquals(2000, oActivity.m_lstPIDData.getLast().iSp1);
		assertEquals(1800, oActivity.m_lstPIDData.getLast().iPv1);
		PidCfgLink.Screen(oActivity.getWindow().getDecorView(), 480, 800, "pid_phone");

		TabHost oTabs = (TabHost) oActivity.findViewById(R.id.tabHost);
		for (int iTab : new int[] { 2, 3, 0, 2 })
		{
			oTabs.getTabWidget().getChildTabViewAt(iTab).performClick();
			PidCfgLink.Await(() -> true);
		}
		assertEquals(false, oActivity.findViewById(R.id.editHH).getTag());
		shadowOf(oActivity).clickMenuItem(R.id.loop_select);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		final EditText oGain = (EditText) oActivity.findViewById(R.id.editText1);
		assertTrue(PidCfgLink.Await(() -> "02.00".equals(oGain.getText().toString())));
		EditText oSp = (EditText) oActivity.findViewById(R.id.editText4);
		oSp.requestFocus();
		oSp.setText("0300");
		oActivity.findViewById(R.id.updatebtn).performClick();
		final short[] shWords = m_oLink.m_oPlc.m_shWords;
		assertTrue(PidCfgLink.Await(() -> shWords[1088 + 2] != 1000));
		assertEquals(0x0200, shWords[1088 + 8]);
		PidCfgLink.Screen(oActivity.getWindow().getDecorView(), 480, 800, "pid_phone_parameters");
	}

	/**
	 * A chooser left without a pick, then Loop select in the menu: polling starts for that loop,
	 * and starts again after the screen is paused and resumed.
	 */
	@Test
	public void menuLoopSelectStartsPolling() throws Exception
	{
		final GraphActivity oActivity = Start();
		assertTrue(PidCfgLink.Await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(oActivity).clickMenuItem(R.id.loop_select);
		AlertDialog oChooser = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(oChooser).clickOnItem(1);
		assertTrue(PidCfgLink.Await(() -> oActivity.m_lstPIDData.size() >= 1));
		assertEquals(1000, oActivity.m_lstPIDData.getLast().iSp1);
		m_oController.pause().resume();
		assertTrue(PidCfgLink.Await(() -> oActivity.m_lstPIDData.size() >= 1));
		assertEquals(1000, oActivity.m_lstPIDData.getLast().iSp1);
	}

	/** No loop set up in V memory: no_pid_loops. */
	@Test
	public void noLoopsSaysSo() throws Exception
	{
		m_oLink.m_oPlc.m_shWords[4001] = 0;
		Start();
		assertTrue(PidCfgLink.Await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_pid_loops),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
