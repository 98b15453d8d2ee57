/*
 * Tests the main camera screen, which keeps its first shot as the face when none is stored and
 * treats later shots as clothes. Clothes go into the temp clothes table and appear in a preview
 * strip, and back moves them into the clothes table. Each test points Common.ROOT at a temp
 * folder, sets the face height to 200, creates both tables and feeds ShadowPictureCamera a grey
 * JPEG. Results are read from the KEY_MYFACE preference, the saved files and the table row counts.
 */
package Jgun.StyleMatching;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPictureCamera.class)
public class TakePictureTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private TakePicture mScreen;

	@Before
	public void setUp() {
		Common.ROOT = mFolder.getRoot() + "/";
		// Static, so it is set per test; the face assertions expect height 200.
		Common.FACE_PIC_HEIGHT = 200;
		new File(Common.ROOT + ".thumbnails").mkdir();
		ShadowPictureCamera.sPicture = ShadowPictureCamera.jpeg(640, 480, Color.GRAY);
	}

	private void open() {
		// Both tables are created before the activity starts, since the tests count rows in each.
		Database.checkDbCreate(RuntimeEnvironment.getApplication(), Database.TABLE_TEMP_CLOTHES);
		Database.checkDbCreate(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES);
		mScreen = Robolectric.buildActivity(TakePicture.class).setup().get();
		ShadowPictureCamera.openPreview(mScreen);
	}

	private void shoot() {
		ShadowPictureCamera.shoot(mScreen);
		// Idling runs the work the shot posts to the main looper before anything is checked.
		shadowOf(getMainLooper()).idle();
	}

	private int rows(String table) {
		return Database.getListPictureFromDb(mScreen, table).size();
	}

	private String face() {
		return Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", mScreen);
	}

	private int visibility(int id) {
		return mScreen.findViewById(id).getVisibility();
	}

	/** A finger's tap, as the touch screen delivers it. */
	private void tap(int id) {
		View view = mScreen.findViewById(id);
		long now = SystemClock.uptimeMillis();
		// Dispatching down and up reaches the view's touch listener, which performClick would
		// skip; the looper is then idled for posted work.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void firstShotIsTheFaceThenClothesWhichBackKeeps() {
		open();
		// With no face stored the bottom transparent layer shows, and the first shot is kept as
		// the face.
		assertEquals(View.VISIBLE, visibility(R.id.layoutTransparentBottom));

		shoot();
		Bitmap face = Common.getBitmapFromSdcard(face());
		// From a 640×480 picture with FACE_PIC_HEIGHT 200, the face is saved at 320×200.
		assertEquals(320, face.getWidth());
		assertEquals(200, face.getHeight());
		assertEquals(0, rows(Database.TABLE_TEMP_CLOTHES));

		shoot();
		// The second shot is clothes: one temp row and one entry in the preview strip.
		assertEquals(1, rows(Database.TABLE_TEMP_CLOTHES));
		assertEquals(1, ((LinearLayout) mScreen.findViewById(R.id.layoutPreview)).getChildCount());
		assertEquals(View.VISIBLE, visibility(R.id.layoutPreviewWrap));
		String clothes = Database.getListPictureFromDb(mScreen, Database.TABLE_TEMP_CLOTHES).get(0).getPath();

		// Back moves the row from the temp table to the clothes table with the same path.
		mScreen.onBackPressed();
		assertEquals(0, rows(Database.TABLE_TEMP_CLOTHES));
		assertEquals(clothes, Database.getListPictureFromDb(mScreen, Database.TABLE_CLOTHES).get(0).getPath());
	}

	@Test
	public void aPictureSmallerThanTheScreenIsScaledToIt() {
		// A 320×240 picture still gives a 320×200 face, the same as from 640×480, and a 320×470
		// clothes bitmap.
		ShadowPictureCamera.sPicture = ShadowPictureCamera.jpeg(320, 240, Color.GRAY);
		open();
		shoot();
		Bitmap face = Common.getBitmapFromSdcard(face());
		assertEquals(320, face.getWidth());
		assertEquals(200, face.getHeight());

		shoot();
		assertEquals(320, Common.CUR_BITMAP.getWidth());
		assertEquals(470, Common.CUR_BITMAP.getHeight());
	}

	@Test
	public void aSecondTapBeforeFocusEndsTakesNoSecondPicture() {
		open();
		mScreen.findViewById(R.id.btnShut).performClick();
		mScreen.findViewById(R.id.btnShut).performClick();
		// The camera answers each of the two focus requests.
		mScreen.myAutoFocusCallback.onAutoFocus(true, ShadowPictureCamera.sCamera);
		mScreen.myAutoFocusCallback.onAutoFocus(true, ShadowPictureCamera.sCamera);
		shadowOf(getMainLooper()).idle();

		// Only one shot happened: it became the face, and no clothes row was added.
		assertNotEquals("", face());
		assertEquals(0, rows(Database.TABLE_TEMP_CLOTHES));
	}

	@Test
	public void tappingTheFaceOrTheClothesFrameSwitchesWhatIsShot() {
		// A face is stored first, so the screen opens in clothes mode with the top layer shown.
		String oldFace = Common.capture(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "face.jpg")[0];
		Common.putStringShared(Common.KEY_MYFACE, oldFace, RuntimeEnvironment.getApplication());
		open();
		assertEquals(View.VISIBLE, visibility(R.id.layoutTransparentTop));

		// Tapping the face thumbnail hides it and switches to face mode, so the next shot replaces
		// the stored face.
		tap(R.id.ivPictureFace);
		assertEquals(View.GONE, visibility(R.id.ivPictureFace));
		assertEquals(View.VISIBLE, visibility(R.id.layoutTransparentBottom));
		shoot();
		assertNotEquals(oldFace, face());
		assertEquals(0, rows(Database.TABLE_TEMP_CLOTHES));

		// Tapping the face frame and then the clothes frame returns to clothes mode, so the next
		// shot adds a clothes row.
		tap(R.id.layoutPictureFace);
		tap(R.id.layoutPictureClothes);
		assertEquals(View.GONE, visibility(R.id.layoutTransparentBottom));
		shoot();
		assertEquals(1, rows(Database.TABLE_TEMP_CLOTHES));
	}
}
