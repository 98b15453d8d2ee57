/*
 * Drives CodyRoom, whose two MenuSlideView strips page each other: letting go of one settles it on
 * a page, and the other follows through goPage. Clothes are inserted before the activity is built.
 * Each drag is replayed as timed touch events followed by drawn frames, so that smooth scrolls can
 * reach their targets before the scroll positions are read.
 */
package Jgun.StyleMatching;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CodyRoomTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private CodyRoom mRoom;

	@Before
	public void setUp() {
		Common.ROOT = mFolder.getRoot() + "/";
		new File(Common.ROOT + ".thumbnails").mkdir();
		Bitmap bitmap = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888);
		Common.putStringShared(Common.KEY_MYFACE, Common.capture(bitmap, "face.jpg")[0], RuntimeEnvironment.getApplication());
		Database.checkDbCreate(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES);
	}

	/**
	 * Inserts clothes named 0.jpg, 1.jpg and so on, then builds the screen.
	 */
	private void open(int clothes) {
		for (int i = 0; i < clothes; i++) {
			Database.insertPictureToDb(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES,
					Common.capture(Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888), i + ".jpg")[0]);
		}
		mRoom = Robolectric.buildActivity(CodyRoom.class).setup().get();
	}

	private int children(int id) {
		return ((LinearLayout) mRoom.findViewById(id)).getChildCount();
	}

	private MenuSlideView strip(int id) {
		return (MenuSlideView) mRoom.findViewById(id);
	}

	/** Drags a finger across the strip from x to x + dx, then lets go. */
	private void drag(int id, int x, int dx) {
		MenuSlideView strip = strip(id);
		long start = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 20, 0));
		// Ten moves 50 ms apart cover the whole distance, then the finger lifts at 600 ms; the up
		// event is what makes MenuSlideView round to a page and tell the other strip.
		for (int i = 1; i <= 10; i++) {
			strip.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10, 20, 0));
		}
		strip.dispatchTouchEvent(MotionEvent.obtain(start, start + 600, MotionEvent.ACTION_UP, x + dx, 20, 0));
		frames();
	}

	/** Lets a second pass, each frame drawn as the device's renderer draws it; scrolling runs in those draws. */
	private void frames() {
		View root = mRoom.getWindow().getDecorView();
		Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Sixty frames of 16 ms advance the clock by about a second, and each draw of the decor
		// view lets the scrolling views step toward their targets.
		for (int i = 0; i < 60; i++) {
			root.draw(new Canvas(frame));
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	@Test
	public void stripsPageEachOther() {
		open(3);
		assertNotNull(((ImageView) mRoom.findViewById(R.id.ivFace)).getDrawable());
		assertEquals(3, children(R.id.layoutMainImage));
		// The bottom strip always holds 8 children beyond one per picture, as the empty case also
		// shows.
		assertEquals(3 + 8, children(R.id.layoutBottomPreview));

		// Dragging 300 px left scrolls the main strip about 300 px; round(300 / 320) = 1 settles
		// it on page 1 at 320, and the bottom strip goes to page 1 at its own 60 px page width.
		drag(R.id.layoutScrollMain, 300, -300);
		assertEquals(320, strip(R.id.layoutScrollMain).getScrollX());
		assertEquals(60, strip(R.id.layoutScrollBottom).getScrollX());

		// From 60, a drag 40 px right leaves the bottom strip at about 20; round(20 / 60) = 0, so
		// both strips return to page 0.
		drag(R.id.layoutScrollBottom, 200, 40);
		assertEquals(0, strip(R.id.layoutScrollBottom).getScrollX());
		assertEquals(0, strip(R.id.layoutScrollMain).getScrollX());
	}

	@Test
	public void opensWithEmptyStripsWithoutClothes() {
		open(0);
		assertEquals(0, children(R.id.layoutMainImage));
		assertEquals(8, children(R.id.layoutBottomPreview));
		// With no clothes, a drag on the bottom strip leaves the main strip at 0.
		drag(R.id.layoutScrollBottom, 200, -100);
		assertEquals(0, strip(R.id.layoutScrollMain).getScrollX());
	}
}
