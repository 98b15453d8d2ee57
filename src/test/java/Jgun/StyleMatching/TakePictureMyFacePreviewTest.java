/*
 * Drives the face-preview screen under Robolectric. Each test sets up a temp folder and puts a
 * 300×400 bitmap in Common.CUR_BITMAP, then acts on the screen through its buttons, synthetic
 * touch events or the back key. Position, scale and turn are checked by comparing the image view's
 * matrix with one built from the same post-operations in the same order, since matrix steps do not
 * commute. Saving is checked through the files in the folder and the KEY_MYFACE preference.
 */
package Jgun.StyleMatching;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TakePictureMyFacePreviewTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Captured when the test object is built, so tearDown can put back the JVM-wide default that
	 * the help test changes.
	 */
	private final Locale mLocale = Locale.getDefault();
	private TakePictureMyFacePreview mScreen;
	private ViewTouchImage mImage;

	@Before
	public void setUp() {
		// Common.ROOT is static, so each test points it at its own temp folder; the trailing slash
		// matters because paths are joined by plain concatenation.
		Common.ROOT = mFolder.getRoot() + "/";
		// The use test looks for a copy of the saved face in .thumbnails, so the folder is made up
		// front.
		new File(Common.ROOT + ".thumbnails").mkdir();
		Common.CUR_BITMAP = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
	}

	@After
	public void tearDown() {
		Locale.setDefault(mLocale);
	}

	private void open() {
		// setup() runs create, start and resume, so the view tree exists when the image is taken
		// as the first child of layoutImage.
		mScreen = Robolectric.buildActivity(TakePictureMyFacePreview.class).setup().get();
		mImage = (ViewTouchImage) ((LinearLayout) mScreen.findViewById(R.id.layoutImage)).getChildAt(0);
	}

	private void click(int id) {
		mScreen.findViewById(id).performClick();
	}

	private void assertMatrix(Matrix expected) {
		float[] want = new float[9];
		float[] have = new float[9];
		expected.getValues(want);
		mImage.getImageMatrix().getValues(have);
		// All nine values are compared with a 0.001 tolerance because rotation leaves float
		// rounding.
		assertArrayEquals(want, have, 0.001f);
	}

	/** A touch event with one pointer for each pair of coordinates. */
	private void touch(int action, float... xy) {
		// Pointer ids equal their indexes, so (100,100,200,100) gives pointer 0 at (100,100) and
		// pointer 1 at (200,100).
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		mImage.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void buttonsMoveScaleAndTurnTheImageByTheirSteps() {
		open();
		assertEquals(Common.CUR_BITMAP, ((BitmapDrawable) mImage.getDrawable()).getBitmap());
		// The matrix below expects steps of 2 px, 2 percent and 1 degree, applied in click order
		// about the pivot (160, 235).
		click(R.id.btnUp);
		click(R.id.btnRight);
		click(R.id.btnScaleUp);
		click(R.id.btnRotateLeft);
		Matrix expected = new Matrix();
		expected.postTranslate(2, -2);
		expected.postScale(1.02f, 1.02f, 160, 235);
		expected.postRotate(-1, 160, 235);
		assertMatrix(expected);

		// The opposite buttons post their steps onto the same matrix rather than resetting it;
		// 1.02 × 0.98 is 0.9996, so the result is not the identity.
		click(R.id.btnDown);
		click(R.id.btnLeft);
		click(R.id.btnScaleDown);
		click(R.id.btnRotateRight);
		expected.postTranslate(-2, 2);
		expected.postScale(0.98f, 0.98f, 160, 235);
		expected.postRotate(1, 160, 235);
		assertMatrix(expected);
	}

	@Test
	public void dragMovesAndPinchScalesTheImage() {
		open();
		// A drag from (10,10) to (30,50) moves the image by the difference, 20 across and 40 down.
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_MOVE, 30, 50);
		touch(MotionEvent.ACTION_UP, 30, 50);
		Matrix expected = new Matrix();
		expected.postTranslate(20, 40);
		assertMatrix(expected);

		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// The index in the upper bits marks pointer 1 as the one going down, while pointer 0 stays
		// at (100,100).
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
		// The spread grows from 100 px to 200 px, so the scale is 2 about the midpoint (150,100),
		// on top of the earlier drag.
		touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		expected.postScale(2, 2, 150, 100);
		assertMatrix(expected);
	}

	@Test
	public void useSavesTheCropAsTheFace() {
		open();
		click(R.id.btnUse);

		// The saved face's path is read back from KEY_MYFACE; it must lie directly in the temp
		// root and have a thumbnail of the same name.
		String face = Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", mScreen);
		File saved = new File(face);
		assertEquals(mFolder.getRoot(), saved.getParentFile());
		assertTrue(saved.exists());
		assertTrue(new File(Common.ROOT + ".thumbnails/" + saved.getName()).exists());
		assertTrue(mScreen.isFinishing());
	}

	@Test
	public void delClosesWithoutSaving() {
		open();
		click(R.id.btnDel);
		assertEquals("", Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", mScreen));
		// Only the folder made in setUp may remain, so nothing was written.
		assertArrayEquals(new String[] { ".thumbnails" }, new File(Common.ROOT).list());
		assertTrue(mScreen.isFinishing());
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void helpShowsOnTheFirstVisitOnly() {
		// Both the resource qualifier and the JVM default are Korean; tearDown restores the
		// default.
		Locale.setDefault(Locale.KOREA);
		open();
		View help = mScreen.findViewById(R.id.layoutHelp);
		assertEquals(View.VISIBLE, help.getVisibility());
		// Back while the help is showing only hides it and leaves the screen open.
		mScreen.onBackPressed();
		assertEquals(View.GONE, help.getVisibility());
		assertFalse(mScreen.isFinishing());

		// A new activity instance still hides the help, so the first visit must be remembered
		// outside the activity.
		open();
		assertEquals(View.GONE, mScreen.findViewById(R.id.layoutHelp).getVisibility());
	}
}
