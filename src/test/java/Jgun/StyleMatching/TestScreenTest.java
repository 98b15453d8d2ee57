/*
 * Checks the Test activity. With a 100×120 face saved in a temp root and named by KEY_MYFACE, its
 * MyImageView loads the face at full height. The save button writes the view's content as a codi_
 * file of the view's size, plus a thumbnail.
 */
package Jgun.StyleMatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The Test screen, Jgun.StyleMatching.Test. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void showsTheFaceAndSavesTheView() {
		Common.ROOT = mFolder.getRoot() + "/";
		new File(Common.ROOT + ".thumbnails").mkdir();
		// The first element of capture's result is the saved file's path, which is then stored as
		// the face.
		String face = Common.capture(Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888), "face.jpg")[0];
		Common.putStringShared(Common.KEY_MYFACE, face, RuntimeEnvironment.getApplication());

		Jgun.StyleMatching.Test screen = Robolectric.buildActivity(Jgun.StyleMatching.Test.class).setup().get();
		MyImageView view = (MyImageView) screen.findViewById(R.id.myImageView);
		assertEquals(120, view.image.getHeight());
		screen.findViewById(R.id.btnSave).performClick();

		// Filtering on the codi_ prefix leaves out face.jpg and the thumbnails folder.
		String[] saved = new File(Common.ROOT).list((dir, name) -> name.startsWith("codi_"));
		assertEquals(1, saved.length);
		Bitmap picture = Common.getBitmapFromSdcard(Common.ROOT + saved[0]);
		assertEquals(view.getWidth(), picture.getWidth());
		assertEquals(view.getHeight(), picture.getHeight());
		assertTrue(new File(Common.ROOT + ".thumbnails/" + saved[0]).exists());

		// A second save within the same second keeps the first picture.
		screen.findViewById(R.id.btnSave).performClick();
		// Two files mean the second save took a name different from the first.
		assertEquals(2, new File(Common.ROOT).list((dir, name) -> name.startsWith("codi_")).length);
	}
}
