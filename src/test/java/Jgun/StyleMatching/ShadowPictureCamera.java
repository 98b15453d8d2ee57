package Jgun.StyleMatching;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;

/** The device's camera for tests: takePicture hands over sPicture, a JPEG that the test made. */
@Implements(Camera.class)
public class ShadowPictureCamera extends ShadowCamera {
	/**
	 * Tests set this before shooting; it is handed over as is.
	 */
	static byte[] sPicture;
	/** The camera whose preview the screen set up last. */
	static Camera sCamera;

	@RealObject
	private Camera mRealCamera;

	@Implementation
	protected void setPreviewDisplay(SurfaceHolder holder) {
		// super keeps the shadow's own record of the holder.
		super.setPreviewDisplay(holder);
		sCamera = mRealCamera;
	}

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		// The shutter callback runs at once, before the picture arrives.
		shutter.onShutter();
		// A device hands the picture over later, on the main thread.
		new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(sPicture, mRealCamera));
	}

	/** Creates and sizes the screen's preview surface as a device does; returns the camera opened. */
	static Camera openPreview(Activity activity) {
		SurfaceView view = activity.findViewById(R.id.preview_view);
		// Robolectric's fake holder keeps the screen's surface callbacks, which are called by hand
		// here.
		ShadowSurfaceView.FakeSurfaceHolder holder = Shadow.<ShadowSurfaceView>extract(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			// 320x470, the screen size the tests assume.
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
		}
		// Null if no callback set a preview display.
		return sCamera;
	}

	/** Presses the shutter and focuses; the picture arrives when the main looper runs. */
	static void shoot(Activity activity) {
		activity.findViewById(R.id.btnShut).performClick();
		// Reports a successful focus to the screen's autofocus callback.
		Shadow.<ShadowCamera>extract(sCamera).invokeAutoFocusCallback(true, sCamera);
	}

	/** A JPEG of one colour. */
	static byte[] jpeg(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps the colour as close to the original as JPEG allows.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}
}
