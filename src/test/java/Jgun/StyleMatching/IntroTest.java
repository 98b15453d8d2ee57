/*
 * Runs the Intro screen with AsyncTask work done inline. A first launch writes sample face and
 * clothes pictures with their thumbnails, records them, and opens MainMenu after a delay. A second
 * launch adds nothing.
 */
package Jgun.StyleMatching;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Before
	public void setUp() {
		Common.ROOT = mFolder.getRoot() + "/MyStyle/";
		// Reset to 0 so the test can see Intro set it to 200.
		Common.FACE_PIC_HEIGHT = 0;
		// Runnable::run makes each AsyncTask run at once on the calling thread, so its results
		// exist by the time launch returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private Intro launch() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		shadowOf(getMainLooper()).idle();
		return intro;
	}

	@Test
	public void firstLaunchPlantsSamplesThenOpensMainMenu() {
		Intro intro = launch();

		assertTrue(Database.isExistTable(intro, Database.TABLE_TEMP_CLOTHES));
		String face = Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", intro);
		assertEquals(Common.ROOT + "codi_sample_face", face);
		List<PictureDb> clothes = Database.getListPictureFromDb(intro, Database.TABLE_CLOTHES);
		assertEquals(3, clothes.size());
		// The list is newest first, so the sample planted last, codi_sample3, is at position 0.
		assertEquals(Common.ROOT + "codi_sample3", clothes.get(0).getPath());
		for (PictureDb picture : clothes) {
			assertTrue(new File(picture.getThumbnailPath()).exists());
		}
		assertTrue(new File(Common.ROOT + ".thumbnails/codi_sample_face").exists());
		assertEquals(200, Common.FACE_PIC_HEIGHT);

		// Nothing starts until two seconds of clock pass; then MainMenu starts and Intro finishes.
		assertNull(shadowOf(intro).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void secondLaunchPlantsNothingMore() {
		launch();
		// The sample face file is removed and stays missing after the relaunch, and the row count
		// stays at 3, so the second launch plants nothing even when a sample file is gone.
		new File(Common.ROOT + "codi_sample_face").delete();

		Intro intro = launch();

		assertEquals(3, Database.getListPictureFromDb(intro, Database.TABLE_CLOTHES).size());
		assertTrue(!new File(Common.ROOT + "codi_sample_face").exists());
	}
}
