/*
 * Checks MainMenu's buttons. Direct buttons start their screens, while the face and clothes
 * buttons open a shared popup whose take and open buttons lead to the matching camera or preview
 * screen. Help opens the same popup with buttons that do nothing, and back either closes the popup
 * or asks whether to quit. Each test builds a fresh menu.
 */
package Jgun.StyleMatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private MainMenu mMenu;
	private ShadowActivity mShadow;

	@Before
	public void setUp() {
		// Cleared so that a non-null CUR_BITMAP after a pick proves the pick set it.
		Common.CUR_BITMAP = null;
		mMenu = Robolectric.buildActivity(MainMenu.class).setup().get();
		mShadow = shadowOf(mMenu);
	}

	private void click(int id) {
		mMenu.findViewById(id).performClick();
	}

	private String nextStarted() {
		Intent next = mShadow.getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private boolean popupShown() {
		return mMenu.findViewById(R.id.more_layout).getVisibility() == View.VISIBLE;
	}

	/** Opens the picker from the popup and answers it with a picture. */
	private void pickPicture() {
		// The picker request is answered with a content Uri whose stream is a 40x30 red JPEG
		// registered with the resolver, so the menu decodes a real image.
		click(R.id.btnGoOpenPicture);
		Intent pick = mShadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(mMenu.getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(ShadowPictureCamera.jpeg(40, 30, Color.RED)));
		mShadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
	}

	@Test
	public void easyOpensTakePictureUnderTheBanner() {
		// The banner layout holds exactly one child.
		assertEquals(1, ((LinearLayout) mMenu.findViewById(R.id.llAdmobLayout)).getChildCount());
		click(R.id.btnTakePictureEasy);
		assertEquals(TakePicture.class.getName(), nextStarted());
	}

	@Test
	public void myFacePopupTakesOrOpensAFacePicture() {
		// Taking a face picture starts TakePictureMyFace and hides the popup; opening one instead
		// goes to the face preview with the decoded picture in CUR_BITMAP.
		click(R.id.btnTakePictureMyFace);
		assertTrue(popupShown());
		click(R.id.btnGoTakePicture);
		assertEquals(TakePictureMyFace.class.getName(), nextStarted());
		assertFalse(popupShown());

		click(R.id.btnTakePictureMyFace);
		pickPicture();
		assertEquals(TakePictureMyFacePreview.class.getName(), nextStarted());
		assertNotNull(Common.CUR_BITMAP);
	}

	@Test
	public void clothesPopupTakesOrOpensAClothesPicture() {
		click(R.id.btnTakePictureClothes);
		click(R.id.btnGoTakePicture);
		assertEquals(TakePictureClothes.class.getName(), nextStarted());

		click(R.id.btnTakePictureClothes);
		pickPicture();
		assertEquals(TakePictureClothesPreview.class.getName(), nextStarted());
		assertNotNull(Common.CUR_BITMAP);
	}

	@Test
	public void cancelledPickOpensNothing() {
		click(R.id.btnTakePictureMyFace);
		click(R.id.btnGoOpenPicture);
		Intent pick = mShadow.getNextStartedActivityForResult().intent;
		// After a cancelled result, the first queued start is still the pick request itself.
		mShadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(Intent.ACTION_PICK, mShadow.getNextStartedActivity().getAction());
	}

	@Test
	public void helpPopupButtonsDoNothing() {
		// In the help popup, take and open start nothing and the popup stays up.
		click(R.id.btnHelp);
		assertTrue(popupShown());
		click(R.id.btnGoTakePicture);
		click(R.id.btnGoOpenPicture);
		assertNull(mShadow.getNextStartedActivityForResult());
		assertTrue(popupShown());
	}

	@Test
	public void cancelAndBackClosePopup() {
		click(R.id.btnTakePictureClothes);
		// The cancel button hides the popup; back with the popup open hides it without showing the
		// quit dialog.
		click(R.id.btnPopupCancle);
		assertFalse(popupShown());

		click(R.id.btnHelp);
		mMenu.onBackPressed();
		assertFalse(popupShown());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void codyRoomOpensRoomAndFinishesMenu() {
		// The room button opens CodyRoom2 and finishes the menu.
		click(R.id.btnCodyRoom);
		assertEquals(CodyRoom2.class.getName(), nextStarted());
		assertTrue(mMenu.isFinishing());
	}

	@Test
	public void backAsksToQuit() {
		// Back with no popup shows a quit dialog: the negative button keeps the menu and the
		// positive one finishes it; idle lets each click's handling run.
		mMenu.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(mMenu.isFinishing());

		mMenu.onBackPressed();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(mMenu.isFinishing());
	}
}
