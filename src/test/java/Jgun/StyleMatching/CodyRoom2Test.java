/*
 * Drives the CodyRoom2 screen under Robolectric against a temporary picture folder and a fresh
 * clothes table. The tests check that its two galleries follow each other, that the face overlay
 * can be dragged and toggled, and that edit and delete act on the selected picture or only show a
 * toast when there is none. They also check that sharing saves the drawn frame. Pictures are added
 * before open() so the screen sees them when it is set up, and the click helper runs the main
 * looper so posted work has finished before anything is asserted.
 */
package Jgun.StyleMatching;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CodyRoom2Test {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private CodyRoom2 mRoom;

	@Before
	public void setUp() {
		// Common.ROOT is a static shared by every test in the process, so each test points it at
		// its own temporary folder; the trailing slash matters because paths are made by appending
		// file names to it.
		Common.ROOT = mFolder.getRoot() + "/";
		// CUR_BITMAP is static as well; clearing it keeps a bitmap left by another test from
		// satisfying the height check in the edit test.
		Common.CUR_BITMAP = null;
		// capture also writes a thumbnail into ".thumbnails" under ROOT, so that folder must exist
		// before any picture is saved.
		new File(Common.ROOT + ".thumbnails").mkdir();
		// A solid red 40x40 face, so faceAt can find it by colour alone.
		Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		face.eraseColor(Color.RED);
		// Element 0 of capture's result is the saved path; it is stored as the face in shared
		// preferences for the screen to show.
		Common.putStringShared(Common.KEY_MYFACE, Common.capture(face, "face.jpg")[0], RuntimeEnvironment.getApplication());
		Database.checkDbCreate(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES);
	}

	/**
	 * Each name becomes a 100x120 picture inserted in the order given, so the last name is the
	 * newest row and comes first in the list.
	 */
	private void addClothes(String... names) {
		for (String name : names) {
			Bitmap bitmap = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888);
			Database.insertPictureToDb(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES,
					Common.capture(bitmap, name)[0]);
		}
	}

	private void open() {
		// setup() creates, starts, resumes and shows the activity; the idle afterwards runs
		// whatever the screen posted during those steps.
		mRoom = Robolectric.buildActivity(CodyRoom2.class).setup().get();
		shadowOf(getMainLooper()).idle();
	}

	private Gallery gallery(int id) {
		return (Gallery) mRoom.findViewById(id);
	}

	private void click(int id) {
		mRoom.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private boolean shown(int id) {
		return mRoom.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void galleriesListTheClothesNewestFirstAndKeepTheSameIndex() {
		addClothes("a.jpg", "b.jpg", "c.jpg");
		open();
		assertEquals(3, gallery(R.id.galleryMainImage).getCount());
		assertEquals(3, gallery(R.id.galleryPreview).getCount());

		// Selecting in either gallery moves the other to the same position; the idle lets the
		// selection listener run before the check.
		gallery(R.id.galleryMainImage).setSelection(2);
		shadowOf(getMainLooper()).idle();
		assertEquals(2, gallery(R.id.galleryPreview).getSelectedItemPosition());
		gallery(R.id.galleryPreview).setSelection(1);
		shadowOf(getMainLooper()).idle();
		assertEquals(1, gallery(R.id.galleryMainImage).getSelectedItemPosition());

		// Edit passes the selected position as a string extra, "1" here, and puts that picture in
		// CUR_BITMAP; a height of 120 shows it is a clothes picture and not the 40 px face.
		click(R.id.btnEdit);
		Intent edit = shadowOf(mRoom).getNextStartedActivity();
		assertEquals(TakePictureClothesPreview.class.getName(), edit.getComponent().getClassName());
		assertEquals("1", edit.getStringExtra("ARRAY_POSITION"));
		assertEquals(120, Common.CUR_BITMAP.getHeight());
	}

	/** Where the face is red on the face view's own drawing. */
	private boolean faceAt(int x, int y) {
		View face = mRoom.findViewById(R.id.ivFace);
		// Draws the face view into a bitmap of the view's own size and reads one pixel; thresholds
		// on red and green, not an exact colour, decide whether it counts as the face.
		Bitmap drawn = Bitmap.createBitmap(face.getWidth(), face.getHeight(), Bitmap.Config.ARGB_8888);
		face.draw(new Canvas(drawn));
		int pixel = drawn.getPixel(x, y);
		return Color.red(pixel) > 200 && Color.green(pixel) < 60;
	}

	/**
	 * Native graphics are needed so the pixels faceAt reads hold what was really painted.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void faceIsDraggedAndHiddenOrShown() {
		open();
		// setSrcBitmap centres the 40 px face on the 320x470 screen.
		assertTrue(faceAt(160, 235));
		View face = mRoom.findViewById(R.id.ivFace);
		long now = SystemClock.uptimeMillis();
		// A drag from (200,200) to (100,150) moves the face by (-100,-50), so its centre goes from
		// (160,235) to (60,185): red must be found at the new point and not at the old one.
		face.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
		face.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 150, 0));
		face.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 150, 0));
		assertTrue(faceAt(60, 185));
		assertFalse(faceAt(160, 235));

		// The face button toggles visibility: the first click hides the face, the second shows it
		// again.
		click(R.id.btnFaceView);
		assertFalse(shown(R.id.ivFace));
		click(R.id.btnFaceView);
		assertTrue(shown(R.id.ivFace));
	}

	@Test
	public void tabSlidesTheOptionButtonsInAndOut() {
		open();
		assertFalse(shown(R.id.layoutOptionButtons));
		// The tab shows the option buttons at once, but hiding them only takes effect after the
		// clock moves on, so the looper runs for a second before the check.
		click(R.id.layoutButtonsViewHide);
		assertTrue(shown(R.id.layoutOptionButtons));
		click(R.id.layoutButtonsViewHide);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(shown(R.id.layoutOptionButtons));
	}

	@Test
	public void deleteAsksThenRemovesThePicture() {
		addClothes("a.jpg", "b.jpg");
		open();
		// The newest picture is the one selected on opening and the one a confirmed delete must
		// remove.
		PictureDb newest = Database.getListPictureFromDb(mRoom, Database.TABLE_CLOTHES).get(0);

		click(R.id.btnDel);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(2, gallery(R.id.galleryMainImage).getCount());

		click(R.id.btnDel);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, gallery(R.id.galleryMainImage).getCount());
		assertEquals(1, gallery(R.id.galleryPreview).getCount());
		assertFalse(new File(newest.getPath()).exists());
		assertFalse(new File(newest.getThumbnailPath()).exists());
		assertEquals(1, Database.getListPictureFromDb(mRoom, Database.TABLE_CLOTHES).size());
	}

	@Test
	public void withNoClothesEditAndDeleteOnlyToast() {
		open();
		// With no clothes, edit and delete only show their toasts: no dialog opens and no activity
		// starts.
		click(R.id.btnEdit);
		assertEquals(mRoom.getString(R.string.edit_img_not_exist), ShadowToast.getTextOfLatestToast());
		click(R.id.btnDel);
		assertEquals(mRoom.getString(R.string.delete_img_not_exist), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(mRoom).getNextStartedActivity());
	}

	@Test
	public void shareByEmailSavesTheFrameAndSendsIt() {
		open();
		click(R.id.btnSharePic);
		assertTrue(shown(R.id.more_layout));
		// Sending by email closes the share popup and starts a send intent whose subject and text
		// come from resources, with one empty recipient and a stream Uri of the saved frame.
		click(R.id.btnSendEmail);
		assertFalse(shown(R.id.more_layout));

		Intent mail = shadowOf(mRoom).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(mRoom.getString(R.string.email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(mRoom.getString(R.string.email_text), mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		assertArrayEquals(new String[] { "" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		File saved = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("/sdcard/MyStyleAlbum", saved.getParent());
		// The saved frame lies outside the temporary folder, so the test deletes it itself.
		assertTrue(saved.delete());
		// The first insert into the content resolver registers that same path with the media
		// store.
		ContentValues values = shadowOf(mRoom.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(saved.getPath(), values.getAsString(MediaStore.Images.Media.DATA));
	}

	@Test
	public void emailWithSeveralFilesCarriesSubjectAndText() {
		open();
		Common.email(mRoom, "to@example.com", "", "Subject", "Text", Arrays.asList("/a.jpg", "/b.jpg"));
		// With a list of files, the started intent carries the mail inside EXTRA_INTENT, with one
		// stream entry for each path.
		Intent mail = shadowOf(mRoom).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(2, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
	}

	@Test
	public void shareToAlbumSavesAndToasts() {
		open();
		click(R.id.btnSharePic);
		click(R.id.btnSendAlbum);
		// Saving to the album also registers the file with the media store; the test deletes the
		// file, which lies outside the temporary folder, and expects the success toast.
		String saved = shadowOf(mRoom.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString(MediaStore.Images.Media.DATA);
		assertTrue(new File(saved).delete());
		assertEquals(mRoom.getString(R.string.save_picture_ok), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesThePopupElseReturnsToTheMenu() {
		open();
		click(R.id.btnSharePic);
		// Back while the popup is open only closes the popup; a second back starts MainMenu and
		// finishes the room.
		mRoom.onBackPressed();
		assertFalse(shown(R.id.more_layout));
		assertFalse(mRoom.isFinishing());

		mRoom.onBackPressed();
		assertEquals(MainMenu.class.getName(), shadowOf(mRoom).getNextStartedActivity().getComponent().getClassName());
		assertTrue(mRoom.isFinishing());
	}
}
