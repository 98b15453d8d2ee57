/*
 * Runs a full-screen, portrait camera preview for taking a face photo. The SurfaceView's callbacks
 * drive the camera's life: it is opened in surfaceCreated, sized and started in surfaceChanged,
 * and released through cameraClose when the surface is destroyed or back is pressed. A tap on shut
 * asks for autofocus, and only a successful focus takes the picture. The JPEG is decoded, turned
 * 90 degrees, stored in Common.CUR_BITMAP, and then TakePictureMyFacePreview is started.
 * mInProgress blocks new shots between takePicture and the arrival of the image.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

public class TakePictureMyFace extends Activity {

	private static final String TAG = "HelloCamera";

	private Button btnMinus;
	private Button btnShut;
	private Button btnPlus;
	
	private LinearLayout layoutButtonsWrap;
	private LinearLayout layoutHelp;

	private Camera mCamera;

	private SurfaceView surfaceView;
	private SurfaceHolder mHolder;
	
	/**
	 * True from takePicture until the JPEG callback runs; while set, shut taps and focus answers
	 * start no new capture.
	 */
	private boolean mInProgress;
	
	/**
	 * Step in camera zoom indices, not a zoom ratio.
	 */
	private int ZOOM_LEVEL = 10;
	private static final int IN_SAMPLE_SIZE = 8;

	private View.OnClickListener mButtonShutListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Null before the surface exists or after cameraClose.
			if(mCamera == null)
				return;

			if(!mInProgress)
				mCamera.autoFocus(myAutoFocusCallback);
		}
	};

	private View.OnClickListener mButtonPlusListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mCamera == null)
				return;

			Camera.Parameters parameters = mCamera.getParameters();

			int curZoom = parameters.getZoom();
			// Clamped to the maximum: with max 30, a zoom of 25 would reach 35, so it is set to
			// 30; from 10 it simply becomes 20.
			if(curZoom + ZOOM_LEVEL < parameters.getMaxZoom())
				curZoom += ZOOM_LEVEL;
			else
				curZoom = parameters.getMaxZoom();

			// setParameters throws a RuntimeException when the driver rejects the values; here
			// that is only logged.
			try {
				parameters.setZoom(curZoom);
				mCamera.setParameters(parameters);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener mButtonMinusListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mCamera == null)
				return;

			Camera.Parameters parameters = mCamera.getParameters();
			int curZoom = parameters.getZoom();

			// Clamped to 0: from 5 it would reach -5, so it becomes 0, and from exactly 10 the
			// check 0 > 0 fails and also gives 0.
			if(curZoom - ZOOM_LEVEL > 0)
				curZoom -= ZOOM_LEVEL;
			else
				curZoom = 0;

			parameters.setZoom(curZoom);
			mCamera.setParameters(parameters);
		}
	};

	private Camera.ShutterCallback mShutterListener = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};

	private Camera.PictureCallback mPicutureListener = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			if(data != null) {
				// The JPEG comes in the sensor's orientation, so it is turned 90 degrees to match
				// the portrait preview set in surfaceCreated.
				Common.CUR_BITMAP = Common.rotate( BitmapFactory.decodeByteArray(data, 0, data.length, null), 90);
				
				// Cleared before the preview screen opens, so a later tap on shut can capture
				// again.
				mInProgress = false;
				layoutButtonsWrap.setBackgroundResource(R.drawable.myface_pic_a);
				Intent i = new Intent(TakePictureMyFace.this, TakePictureMyFacePreview.class);
				startActivity(i);
			}
		}
	};
	
	Camera.AutoFocusCallback myAutoFocusCallback = new Camera.AutoFocusCallback(){
		public void onAutoFocus(boolean success, Camera mCamera) {
			// A second tap before focus ends brings a second answer; only the first takes a picture.
			if (success && !mInProgress){
				// The background switches to the busy image while capturing and goes back to
				// myface_pic_a in the picture callback.
				layoutButtonsWrap.setBackgroundResource(R.drawable.myface_pic_b);
				mCamera.takePicture(mShutterListener, null, mPicutureListener);
				mInProgress = true;
			}
		}
	};

	private SurfaceHolder.Callback mSurfaceListener = new SurfaceHolder.Callback() {
		public void surfaceCreated(SurfaceHolder holder) {
			// Camera.open() with no argument opens the first back-facing camera.
			mCamera = Camera.open();
			
			// Turns the landscape sensor image upright for the portrait screen.
			mCamera.setDisplayOrientation(90);
			
			try {
				mCamera.setPreviewDisplay(holder);
			} catch (IOException exception) {
				// Closing here leaves mCamera null, which is what surfaceChanged checks.
				cameraClose();
			}
		}
		
		public void surfaceDestroyed(SurfaceHolder holder) {
			cameraClose();
		}
		
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			// The camera is already closed if surfaceCreated could not set the preview display.
			if(mCamera == null)
				return;

			Camera.Parameters parameters = mCamera.getParameters();

			List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
			List<Camera.Size> mSupportedPictureSizes = parameters.getSupportedPictureSizes();

			// Height and width are swapped because the display is rotated 90 degrees: a 720x1280
			// portrait surface is matched against the camera's landscape sizes as 1280x720.
			Camera.Size previewSize = Common.getOptimalPreviewSize(mSupportedPreviewSizes, h, w);
			// The picture size is matched to the chosen preview size, so the capture keeps the
			// preview's aspect ratio.
			Camera.Size pictureSize = Common.getOptimalPreviewSize(mSupportedPictureSizes, previewSize.height, previewSize.width);

			parameters.setPreviewSize(previewSize.width, previewSize.height);
			parameters.setPictureSize(pictureSize.width, pictureSize.height);

			mCamera.setParameters(parameters);
			// The preview starts only once both sizes are set.
			mCamera.startPreview();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.take_picture_myface);

		cameraClose();
		
		initWidget();
		initListener();

		// Keeps the display awake while the user frames the shot.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}
	
	/**
	 * Each step has its own try, so a failing stopPreview still lets release run; setting mCamera
	 * to null afterwards tells every listener the camera is closed.
	 */
	private void cameraClose() {
		if(mCamera != null) {
			try {
				mCamera.stopPreview();
			} catch (Exception e) {}

			try {
				mCamera.release();
			} catch (Exception e) {}
			
			mCamera = null;
		}
	}

	private void initWidget() {
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);

		btnShut = (Button) findViewById(R.id.btnShut);
		btnPlus = (Button) findViewById(R.id.btnPlus);
		btnMinus = (Button) findViewById(R.id.btnMinus);
		
		layoutHelp = (LinearLayout) findViewById(R.id.layoutHelp);
		Common.onlyViewKorea(layoutHelp);
		
		layoutButtonsWrap = (LinearLayout) findViewById(R.id.layoutButtonsWrap);
		layoutButtonsWrap.setBackgroundResource(R.drawable.myface_pic_a);

	}

	private void initListener() {
		btnShut.setOnClickListener(mButtonShutListener);
		btnPlus.setOnClickListener(mButtonPlusListener);
		btnMinus.setOnClickListener(mButtonMinusListener);

		mHolder = surfaceView.getHolder();
		mHolder.addCallback(mSurfaceListener);
		// Push buffers were required for camera preview surfaces on early Android versions; later
		// versions ignore the call.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void onBackPressed() {
		// Releases the camera before leaving so that another screen or app can open it.
		cameraClose();
		
		super.onBackPressed();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
