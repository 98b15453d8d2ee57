/*
 * Tests the face camera screen under Robolectric with ShadowPictureCamera in place of the camera.
 * setUp loads a 64×48 blue JPEG as the picture it returns, builds the activity and gets the camera
 * opened for preview. The tests cover the zoom buttons, the shutter handing its bitmap to
 * TakePictureMyFacePreview, a second shutter press during a shot, and back releasing the camera.
 */
package Jgun.StyleMatching;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.hardware.Camera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPictureCamera.class)
public class TakePictureMyFaceTest {
	private TakePictureMyFace mScreen;
	private Camera mCamera;

	@Before
	public void setUp() {
		ShadowPictureCamera.sPicture = ShadowPictureCamera.jpeg(64, 48, Color.BLUE);
		mScreen = Robolectric.buildActivity(TakePictureMyFace.class).setup().get();
		mCamera = ShadowPictureCamera.openPreview(mScreen);
	}

	private void zoom(int id, int times) {
		for (int i = 0; i < times; i++) {
			mScreen.findViewById(id).performClick();
		}
	}

	@Test
	public void zoomStepsByTenWithinItsRange() {
		assertTrue(shadowOf(mCamera).isPreviewing());
		Camera.Parameters parameters = mCamera.getParameters();
		// Caps zoom at 25 so the last step in each direction is cut short.
		parameters.set("max-zoom", 25);
		mCamera.setParameters(parameters);

		// Steps run 0, 10, 20, then 30 clamps to 25; going down gives 15, 5, then -5 clamps to 0.
		zoom(R.id.btnPlus, 2);
		assertEquals(20, mCamera.getParameters().getZoom());
		zoom(R.id.btnPlus, 1);
		assertEquals(25, mCamera.getParameters().getZoom());
		zoom(R.id.btnMinus, 2);
		assertEquals(5, mCamera.getParameters().getZoom());
		zoom(R.id.btnMinus, 1);
		assertEquals(0, mCamera.getParameters().getZoom());
	}

	@Test
	public void shutterHandsTheTurnedPictureToThePreview() {
		ShadowPictureCamera.shoot(mScreen);
		// Idling runs the work the shot posts to the main looper before anything is checked.
		shadowOf(getMainLooper()).idle();

		assertEquals(TakePictureMyFacePreview.class.getName(),
				shadowOf(mScreen).getNextStartedActivity().getComponent().getClassName());
		// The 64×48 JPEG arrives as 48×64: a quarter turn swaps width and height.
		assertEquals(48, Common.CUR_BITMAP.getWidth());
		assertEquals(64, Common.CUR_BITMAP.getHeight());
	}

	@Test
	public void shutterIsIgnoredWhileAPictureIsBeingTaken() {
		ShadowPictureCamera.shoot(mScreen);
		// A press while the first shot is pending must not request focus again.
		mScreen.findViewById(R.id.btnShut).performClick();
		assertFalse(shadowOf(mCamera).hasRequestedAutoFocus());

		shadowOf(getMainLooper()).idle();
		// The first started activity comes from the first shot; none may follow it.
		shadowOf(mScreen).getNextStartedActivity();
		assertNull(shadowOf(mScreen).getNextStartedActivity());
	}

	@Test
	public void backReleasesTheCamera() {
		mScreen.onBackPressed();
		assertTrue(shadowOf(mCamera).isReleased());
		assertTrue(mScreen.isFinishing());
	}
}
