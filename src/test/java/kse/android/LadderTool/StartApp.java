package kse.android.LadderTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/**
 * The start: launches the main screen as Android does, at a phone size, and writes what it shows
 * to target/screens/start.png. Run alone with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		LadderViewActivity oActivity = Robolectric.buildActivity(LadderViewActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		for (int iId : new int[] { R.id.btn_mnemonic, R.id.search_btn, R.id.monitor_btn, R.id.mode_btn, R.id.btn_dataview })
			assertEquals(View.VISIBLE, oActivity.findViewById(iId).getVisibility());
		Menu oMenu = new RoboMenu(oActivity);
		oActivity.onCreateOptionsMenu(oMenu);
		assertNotNull(oMenu.findItem(R.id.cnct_discnct));

		SaveScreen(oActivity, "start.png");
	}

	/** Draws the activity's window into target/screens/a_strName. */
	static void SaveScreen(LadderViewActivity a_oActivity, String a_strName) throws Exception
	{
		View oRoot = a_oActivity.getWindow().getDecorView();
		Bitmap oBitmap = Bitmap.createBitmap(oRoot.getWidth(), oRoot.getHeight(), Bitmap.Config.ARGB_8888);
		oRoot.draw(new Canvas(oBitmap));
		File oDir = new File("target/screens");
		oDir.mkdirs();
		try (FileOutputStream oOut = new FileOutputStream(new File(oDir, a_strName)))
		{
			oBitmap.compress(Bitmap.CompressFormat.PNG, 100, oOut);
		}
	}
}
