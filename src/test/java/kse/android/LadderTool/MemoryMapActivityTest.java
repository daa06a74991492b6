package kse.android.LadderTool;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemoryMapActivityTest
{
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

	/** Job 15: the memory map of the stand-in's D2-260 (D2-260.ini) lists its ranges. */
	@Test
	public void listsTheMemoryMapOfTheConnectedModel() throws Exception
	{
		MemoryMapActivity oActivity = Robolectric.buildActivity(MemoryMapActivity.class).setup().get();
		ListView oList = (ListView) oActivity.findViewById(R.id.lv_data_view_items);
		PidCfgLink.Screen(oActivity.getWindow().getDecorView(), 480, 800, "memory_map");
		assertEquals(13, oList.getAdapter().getCount());
		DataViewElement oFirst = ((MyArrayAdapter) oList.getAdapter()).get(0);
		assertEquals(" Timer accumulator\n (word)", oFirst.m_strItem);
		assertEquals("R0 - 377\n", oFirst.m_strValue);
		DataViewElement oInputs = ((MyArrayAdapter) oList.getAdapter()).get(6);
		assertEquals(" Input\n (bit)", oInputs.m_strItem);
		assertEquals("I0 - 1777\nR40400 - 40477", oInputs.m_strValue);
	}
}
