/*
 * Runs a full-screen camera screen that takes one clothes picture at a time and hands it to
 * TakePictureClothesPreview. The camera is opened in surfaceCreated, sized and started in
 * surfaceChanged, and released when the surface is destroyed or back is pressed. A shutter tap
 * asks for autofocus; a successful focus takes the picture, and the picture callback turns it and
 * leaves it in Common.CUR_BITMAP before starting the preview activity.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class TakePictureClothes extends Activity {
	private static final String TAG = "HelloCamera";
	private static final int IN_SAMPLE_SIZE = 8;
	private SurfaceView surfaceView;
	private SurfaceHolder mHolder;
	private Button btnShut, btnPlus, btnMinus;
	private int ZOOM_LEVEL = 10;
	private Camera mCamera;
	/**
	 * Set when a picture is requested and cleared when it arrives, so shutter taps and extra focus
	 * answers in between are ignored.
	 */
	private boolean mInProgress;
	private LinearLayout layoutButtonsWrap, layoutHelp;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.take_picture_clothes);
		// Nothing to close on a new instance; the camera is opened in surfaceCreated.
		cameraClose();
		initWidget();
		initListener();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void cameraClose() {
		if (mCamera != null) {
			try {
				mCamera.stopPreview();
			} catch (Exception e) {
			}
			try {
				mCamera.release();
			} catch (Exception e) {
			}
			mCamera = null;
		}
	}

	@Override
	public void onBackPressed() {
		cameraClose();
		super.onBackPressed();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}
	
	private void initWidget() {
		layoutHelp = (LinearLayout) findViewById(R.id.layoutHelp);
		Common.onlyViewKorea(layoutHelp);
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		btnShut = (Button) findViewById(R.id.btnShut);
		btnPlus = (Button) findViewById(R.id.btnPlus);
		btnMinus = (Button) findViewById(R.id.btnMinus);
		layoutButtonsWrap = (LinearLayout) findViewById(R.id.layoutButtonsWrap);
		// style_pic_a is the idle look; onAutoFocus switches to style_pic_b while a shot is
		// pending, and onPictureTaken switches back.
		layoutButtonsWrap.setBackgroundResource(R.drawable.style_pic_a);
	}

	private void initListener() {
		btnShut.setOnClickListener(mButtonShutListener);
		btnPlus.setOnClickListener(mButtonPlusListener);
		btnMinus.setOnClickListener(mButtonMinusListener);
		mHolder = surfaceView.getHolder();
		mHolder.addCallback(mSurfaceListener);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	private View.OnClickListener mButtonShutListener = new View.OnClickListener() {
		public void onClick(View v) {
			if ((mCamera != null) && !mInProgress) {
				mCamera.autoFocus(myAutoFocusCallback);
			}
		}
	};

	private View.OnClickListener mButtonPlusListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (mCamera != null) {
				Camera.Parameters param = mCamera.getParameters();
				int zoom = param.getZoom();
				
				// Adds one step but stops at the maximum: zoom 25 with a maximum of 30 gives 35,
				// which is not below 30, so zoom becomes 30.
				if(zoom + ZOOM_LEVEL < param.getMaxZoom()){
					zoom += ZOOM_LEVEL;
				}else{
					zoom = param.getMaxZoom();
				}
				
				param.setZoom(zoom);
				mCamera.setParameters(param);
			}
		}
	};
	
	private View.OnClickListener mButtonMinusListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (mCamera != null) {
				Camera.Parameters param = mCamera.getParameters();
				int zoom = param.getZoom();
				
				// Steps down and stops at zero: zoom 5 gives -5, which is not above 0, so zoom
				// becomes 0.
				if(zoom - ZOOM_LEVEL > 0){
					zoom -= ZOOM_LEVEL;
				}else{
					zoom = 0;
				}
				
				param.setZoom(zoom);
				mCamera.setParameters(param);
			}
		}
	};

	private Camera.ShutterCallback mShutterListener = new Camera.ShutterCallback() {
		public void onShutter() {

		}
	};

	private Camera.PictureCallback mPicutureListener = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			if (data != null) {
				// Decoded at full size with no options, then turned by Common.rotate with 90
				// before the next screen reads it.
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, null);
				bitmap = Common.rotate(bitmap, 90);
				Common.CUR_BITMAP = bitmap;
				mInProgress = false;
				layoutButtonsWrap.setBackgroundResource(R.drawable.style_pic_a);
				
				// The next screen gets the picture through Common.CUR_BITMAP, not through the
				// intent.
				Intent i = new Intent(TakePictureClothes.this, TakePictureClothesPreview.class);
				startActivity(i);
			}
		}
	};

	Camera.AutoFocusCallback myAutoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera mCamera) {
			// A second tap before focus ends brings a second answer; only the first takes a picture.
			if (success && !mInProgress) {
				layoutButtonsWrap.setBackgroundResource(R.drawable.style_pic_b);
				// No raw callback is given, only the shutter callback and mPicutureListener for
				// the JPEG data.
				mCamera.takePicture(mShutterListener, null, mPicutureListener);
				mInProgress = true;
			}
		}
	};

	private SurfaceHolder.Callback mSurfaceListener = new SurfaceHolder.Callback() {
		public void surfaceCreated(SurfaceHolder holder) {
			mCamera = Camera.open();
			mCamera.setDisplayOrientation(90);
			try {
				mCamera.setPreviewDisplay(holder);
			} catch (IOException ex) {
				cameraClose();
			}
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			cameraClose();
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			// The camera is already closed if surfaceCreated could not set the preview display.
			if (mCamera == null) {
				return;
			}
			try{
				Camera.Parameters param = mCamera.getParameters();
				
				List<Camera.Size> sizeList = param.getSupportedPreviewSizes();
				List<Camera.Size> pictureList = param.getSupportedPictureSizes();
				// Surface height goes before width, the reverse of the callback's order, to match
				// the 90-degree display orientation.
				Camera.Size size = Common.getOptimalPreviewSize(sizeList, h, w);
				// The picture size is picked from the supported picture sizes with the chosen
				// preview size as target, its height passed first, as with the surface sizes.
				Camera.Size pictureSize = Common.getOptimalPreviewSize(pictureList, size.height, size.width);
				
				param.setPreviewSize(size.width, size.height);
				param.setPictureSize(pictureSize.width, pictureSize.height);
				mCamera.setParameters(param);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			mCamera.startPreview();
		}
	};
}
