/*
 * Two screens reached from the main screen are checked against the PLC served by PidCfgLink, which
 * is connected before each test and stopped after it. The memory-map test picks a menu item and
 * the system-config test clicks the PLC image. Each builds the activity the main screen asked for
 * from the intent it started. The memory map's list is checked at once. The system configuration
 * is checked only after PidCfgLink.Await sees its adapter reach 11 groups.
 */
package kse.android.LadderTool;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16 from the main screen, with the stand-in of stubs/d2-260.txt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemoryMapAndSystemConfigTest
{
	/**
	 * Made and connected anew for each test and stopped after it, so each test begins with its own
	 * link.
	 */
	PidCfgLink m_oLink;

	@Before
	public void setUp() throws Exception
	{
		m_oLink = new PidCfgLink();
		m_oLink.Connect();
	}

	@After
	public void tearDown()
	{
		m_oLink.Stop();
	}

	/** The memory map of the stand-in's D2-260 (D2-260.ini) lists its ranges. */
	@Test
	public void listsTheMemoryMapOfTheConnectedModel() throws Exception
	{
		// The main screen is built first so the screen under test is reached the way a user
		// reaches it.
		LadderViewActivity oMain = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		shadowOf(oMain).clickMenuItem(R.id.MemoryMap);
		// Robolectric does not launch the next activity itself, so the intent the main screen
		// started is read from its shadow and the activity is built from it, extras included.
		MemoryMapActivity oActivity = Robolectric.buildActivity(MemoryMapActivity.class, shadowOf(oMain).getNextStartedActivity()).setup().get();
		ListView oList = (ListView) oActivity.findViewById(R.id.lv_data_view_items);
		PidCfgLink.Screen(oActivity.getWindow().getDecorView(), 480, 800, "memory_map");
		// Each row's item text is the type name followed by a second line with its access size,
		// and the value holds its ranges one per line. Row 6, the inputs, has two ranges where row
		// 0 has one plus a trailing newline.
		assertEquals(13, oList.getAdapter().getCount());
		DataViewElement oFirst = ((MyArrayAdapter) oList.getAdapter()).get(0);
		assertEquals(" Timer accumulator\n (word)", oFirst.m_strItem);
		assertEquals("R0 - 377\n", oFirst.m_strValue);
		DataViewElement oInputs = ((MyArrayAdapter) oList.getAdapter()).get(6);
		assertEquals(" Input\n (bit)", oInputs.m_strItem);
		assertEquals("I0 - 1777\nR40400 - 40477", oInputs.m_strValue);
	}

	/** The system configuration: the stand-in's CPU and modules, with their names and I/O ranges. */
	@Test
	public void showsTheCPUAndModulesOfTheStandIn() throws Exception
	{
		LadderViewActivity oMain = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		oMain.findViewById(R.id.plc_image).performClick();
		ActivityController<SystemConfigActivity> oController = Robolectric.buildActivity(SystemConfigActivity.class, shadowOf(oMain).getNextStartedActivity()).setup();
		final SystemConfigActivity oActivity = oController.get();
		final ExpandableListView oList = (ExpandableListView) oActivity.findViewById(R.id.expandableListView1);
		// The adapter is read only once it holds all 11 groups, and a false result from Await
		// fails the test here.
		assertTrue(PidCfgLink.Await(() -> oList.getExpandableListAdapter().getGroupCount() == 11));
		ExpandableListAdapter oAdapter = oList.getExpandableListAdapter();
		// Expanding group 3 only puts its children into the saved screenshot; the adapter lookups
		// below do not depend on it.
		oList.expandGroup(3);
		PidCfgLink.Screen(oActivity.getWindow().getDecorView(), 480, 1000, "system_config");
		assertEquals("CPU", oAdapter.getGroup(2));
		assertEquals("D2-260", oAdapter.getChild(2, 0));
		assertEquals("I/O 0", oAdapter.getGroup(3));
		assertEquals("D2-16ND3-2", oAdapter.getChild(3, 0));
		// The input module's range is child 3 of its group, while the output module's range below
		// is child 4.
		assertEquals("I0 - I17", oAdapter.getChild(3, 3));
		assertEquals("D2-08TD1", oAdapter.getChild(4, 0));
		assertEquals("Q0 - Q7", oAdapter.getChild(4, 4));
		assertEquals("H2-ECOM", oAdapter.getChild(6, 0));
		// Slot group 7 has no module and shows the empty-slot string as its first child.
		assertEquals(oActivity.getString(R.string.empty_io_slot), oAdapter.getChild(7, 0));
		// The activity is paused and stopped before tearDown stops the link; it is not destroyed.
		oController.pause().stop();
		PidCfgLink.Await(() -> true);
	}
}
