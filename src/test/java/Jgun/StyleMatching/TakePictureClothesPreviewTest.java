/*
 * Runs the clothes preview on a 300x400 CUR_BITMAP. The tests check that Use saves the picture as
 * a new clothes row with a thumbnail, that a failed save is reported, and that Use replaces the
 * picture at a position passed from edit. They also check that Del saves nothing and that the help
 * overlay appears only on the first Korean visit.
 */
package Jgun.StyleMatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TakePictureClothesPreviewTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Caught when the test object is made, so tearDown can restore the default after the Korean
	 * test changes it.
	 */
	private final Locale mLocale = Locale.getDefault();

	@Before
	public void setUp() {
		Common.ROOT = mFolder.getRoot() + "/";
		new File(Common.ROOT + ".thumbnails").mkdir();
		Common.CUR_BITMAP = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		Database.checkDbCreate(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES);
	}

	@After
	public void tearDown() {
		Locale.setDefault(mLocale);
	}

	private TakePictureClothesPreview open(Intent intent) {
		return Robolectric.buildActivity(TakePictureClothesPreview.class, intent).setup().get();
	}

	private List<PictureDb> clothes() {
		return Database.getListPictureFromDb(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES);
	}

	@Test
	public void useAddsTheClothesPicture() {
		TakePictureClothesPreview screen = open(null);
		screen.findViewById(R.id.btnUse).performClick();

		List<PictureDb> clothes = clothes();
		assertEquals(1, clothes.size());
		assertTrue(new File(clothes.get(0).getThumbnailPath()).exists());
		assertEquals(screen.getString(R.string.save_clothes_picture_ok), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void useReportsAPictureThatCouldNotBeSaved() {
		// A root folder that was never created makes the save fail: a failure toast and no row.
		Common.ROOT = mFolder.getRoot() + "/missing/";
		TakePictureClothesPreview screen = open(null);
		screen.findViewById(R.id.btnUse).performClick();

		assertEquals(screen.getString(R.string.save_clothes_picture_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(0, clothes().size());
	}

	@Test
	public void useFromEditReplacesThatPicture() {
		// Two rows are made, old first and newest last; since the list is newest first, position 1
		// is the old picture.
		String old = Common.capture(Common.CUR_BITMAP, "old.jpg")[0];
		Database.insertPictureToDb(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES, old);
		Database.insertPictureToDb(RuntimeEnvironment.getApplication(), Database.TABLE_CLOTHES,
				Common.capture(Common.CUR_BITMAP, "newest.jpg")[0]);

		TakePictureClothesPreview screen = open(new Intent().putExtra("ARRAY_POSITION", "1"));
		screen.findViewById(R.id.btnUse).performClick();

		// Replacing keeps two rows and leaves the newest first; position 1 gets a new path and the
		// old file is deleted.
		List<PictureDb> clothes = clothes();
		assertEquals(2, clothes.size());
		assertEquals(Common.ROOT + "newest.jpg", clothes.get(0).getPath());
		assertNotEquals(old, clothes.get(1).getPath());
		assertFalse(new File(old).exists());
	}

	@Test
	public void delClosesWithoutSaving() {
		TakePictureClothesPreview screen = open(null);
		screen.findViewById(R.id.btnDel).performClick();
		assertEquals(0, clothes().size());
		assertTrue(screen.isFinishing());
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void helpShowsOnTheFirstVisitUntilTapped() {
		// Korean resources and a Korean default locale: help shows on the first screen and a tap
		// hides it, and a screen opened afterwards does not show it, so the first visit is
		// remembered beyond one activity.
		Locale.setDefault(Locale.KOREA);
		View help = open(null).findViewById(R.id.layoutHelp);
		assertEquals(View.VISIBLE, help.getVisibility());
		help.performClick();
		assertEquals(View.GONE, help.getVisibility());

		assertEquals(View.GONE, open(null).findViewById(R.id.layoutHelp).getVisibility());
	}
}
