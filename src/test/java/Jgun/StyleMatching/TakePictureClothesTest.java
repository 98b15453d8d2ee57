/*
 * Takes a picture through ShadowPictureCamera. Once the preview surface is set up, the shutter and
 * a successful focus hand the test's JPEG to the screen, which passes it on to the clothes
 * preview. Repeated taps before focus ends must still give only one picture.
 */
package Jgun.StyleMatching;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPictureCamera.class)
public class TakePictureClothesTest {

	@Test
	public void shutterHandsTheTurnedPictureToTheClothesPreview() {
		// A JPEG 64 wide and 48 high.
		ShadowPictureCamera.sPicture = ShadowPictureCamera.jpeg(64, 48, Color.GREEN);
		TakePictureClothes screen = Robolectric.buildActivity(TakePictureClothes.class).setup().get();
		ShadowPictureCamera.openPreview(screen);

		ShadowPictureCamera.shoot(screen);
		shadowOf(getMainLooper()).idle();

		// The preview receives a bitmap 48 wide and 64 high, the 64x48 picture turned a quarter
		// turn.
		assertEquals(TakePictureClothesPreview.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(48, Common.CUR_BITMAP.getWidth());
		assertEquals(64, Common.CUR_BITMAP.getHeight());
	}

	@Test
	public void aSecondTapBeforeFocusEndsTakesNoSecondPicture() {
		ShadowPictureCamera.sPicture = ShadowPictureCamera.jpeg(64, 48, Color.GREEN);
		TakePictureClothes screen = Robolectric.buildActivity(TakePictureClothes.class).setup().get();
		Camera camera = ShadowPictureCamera.openPreview(screen);

		// Two taps come before focus ends, and the camera answers each focus request.
		screen.findViewById(R.id.btnShut).performClick();
		screen.findViewById(R.id.btnShut).performClick();
		// The camera answers each of the two focus requests.
		screen.myAutoFocusCallback.onAutoFocus(true, camera);
		screen.myAutoFocusCallback.onAutoFocus(true, camera);
		shadowOf(getMainLooper()).idle();

		// The first started activity is discarded; there must be no second one, so only one
		// picture reached the preview.
		shadowOf(screen).getNextStartedActivity();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
