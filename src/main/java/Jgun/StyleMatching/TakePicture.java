/*
 * Runs a full-screen camera screen that shoots a face first and then any number of clothes
 * pictures. The camera is opened and attached in the surface callbacks, and closed when the
 * surface goes away or on back. A shutter tap asks for autofocus, whose callback takes the
 * picture, and the picture callback crops it, saves it and records it. mShutType decides which
 * frame a shot is for, and displayView redraws the overlays and thumbnail strip from the saved
 * face path and the temporary clothes table. Leaving with back moves the temporary clothes rows
 * into the clothes table and then empties the temporary one.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

public class TakePicture extends Activity {
	private static final String TAG = "HelloCamera";
	private static final int IN_SAMPLE_SIZE = 8;
	private SurfaceView surfaceView;
	private SurfaceHolder mHolder;
	private Button btnShut, btnPlus, btnMinus;
	/**
	 * Step, in camera zoom index units, that the plus and minus buttons move the zoom by.
	 */
	private int ZOOM_LEVEL = 10;
	private Camera mCamera;
	private ImageView ivPictureClothes;
	private MyImageView ivPictureFace;
	private Transparent layoutTransparentTop, layoutTransparentBottom;
	private LinearLayout layoutViews, layoutPreview, layoutHelp, layoutPictureClothes, layoutPictureFace, layoutPreviewWrap;
	/**
	 * Rows of the temporary clothes table, reloaded by displayView and after each clothes shot;
	 * initPreview draws one thumbnail for each entry.
	 */
	private List<PictureDb> mTempPictures;
	/** True from takePicture until the picture arrives; shutter taps in between are ignored. */
	private boolean mInProgress;
	
	private enum SHUT_TYPE {
		FACE, CLOTHES
	};
	/**
	 * Which frame the next shot fills: onResume resets it from whether a face path is saved, and a
	 * finished face shot moves it to CLOTHES.
	 */
	private SHUT_TYPE mShutType = SHUT_TYPE.FACE;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.take_picture);
		// mCamera is still null on a new instance, so this does nothing; the camera is opened
		// later in surfaceCreated.
		cameraClose();
		initWidget();
		initListener();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Each step has its own try so a failing stopPreview still lets release run, and the field
	 * is cleared either way.
	 */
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

	private void initWidget() {
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		btnShut = (Button) findViewById(R.id.btnShut);
		btnPlus = (Button) findViewById(R.id.btnPlus);
		btnMinus = (Button) findViewById(R.id.btnMinus);
		ivPictureFace = (MyImageView) findViewById(R.id.ivPictureFace);
		ivPictureFace.setEnableTouch(false);
		ivPictureClothes = (ImageView)findViewById(R.id.ivPictureClothes);
		layoutViews = (LinearLayout) findViewById(R.id.layoutViews);
		layoutHelp = (LinearLayout) findViewById(R.id.layoutHelp);
		layoutTransparentTop = (Transparent) findViewById(R.id.layoutTransparentTop);
		layoutTransparentBottom = (Transparent) findViewById(R.id.layoutTransparentBottom);
		layoutTransparentTop.borderEnable(false);
		layoutTransparentBottom.borderEnable(false);
		layoutPreview = (LinearLayout) findViewById(R.id.layoutPreview);
		layoutPictureFace = (LinearLayout) findViewById(R.id.layoutPictureFace);
		// The face frame is FACE_PIC_HEIGHT tall, and onPictureTaken crops a face shot to
		// FACE_PIC_HEIGHT columns before Common.rotate turns it by 90.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Common.FACE_PIC_HEIGHT);
		layoutPictureFace.setLayoutParams(params);
		layoutPictureClothes = (LinearLayout) findViewById(R.id.layoutPictureClothes);
		layoutPreviewWrap = (LinearLayout) findViewById(R.id.layoutPreviewWrap);
		layoutPictureFace.setBackgroundResource(R.drawable.easy_shut1_a);
		layoutPictureClothes.setBackgroundResource(R.drawable.easy_shut2_a);
		Common.onlyViewKorea(layoutHelp);
	}

	private void initListener() {
		btnShut.setOnClickListener(mButtonShutListener);
		btnPlus.setOnClickListener(mButtonPlusListener);
		btnMinus.setOnClickListener(mButtonMinusListener);
		mHolder = surfaceView.getHolder();
		mHolder.addCallback(mSurfaceListener);
		// The push-buffer type is what the old Camera preview needs on early Android versions;
		// later versions ignore it.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		ivPictureFace.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				mShutType = SHUT_TYPE.FACE;
				displayView();
				// displayView shows the face image again whenever a face path is saved, so it is
				// hidden after that call to leave the face frame open for a new shot.
				ivPictureFace.setVisibility(View.GONE);
				Common.Log("click");
			}
		});
		layoutPictureFace.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				mShutType = SHUT_TYPE.FACE;
				displayView();
				ivPictureFace.setVisibility(View.GONE);
			}
		});
		layoutPictureClothes.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				mShutType = SHUT_TYPE.CLOTHES;
				displayView();
			}
		});
	}
	
	private View.OnClickListener mButtonShutListener = new View.OnClickListener() {
		public void onClick(View v) {
			// mCamera is null before surfaceCreated and after cameraClose, and mInProgress blocks
			// a new focus request while a picture is pending.
			if (mCamera != null && !mInProgress) {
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
				
				try{
					param.setZoom(zoom);
					mCamera.setParameters(param);
				}catch(Exception e){
					e.printStackTrace();
				}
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
			// Cleared before the null check, so the shutter is accepted again whatever arrives.
			mInProgress = false;
			if (data != null) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.outWidth = Common.getDeviceHeight(getApplicationContext());
				opts.outHeight = Common.getDeviceWidth(getApplicationContext());
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				// The out sizes do not scale the decode, so the picture is scaled to the screen
				// here; the crops below are in screen pixels.
				bitmap = Bitmap.createScaledBitmap(bitmap, Common.getDeviceHeight(getApplicationContext()), Common.getDeviceWidth(getApplicationContext()), true);
				Bitmap resize;
				int width = Common.FACE_PIC_HEIGHT;
				
				// A face shot keeps only the strip shown in the face frame
				if(mShutType == SHUT_TYPE.FACE){
					resize = Bitmap.createBitmap(bitmap, 0, 0, width, Common.getDeviceWidth(getApplicationContext()));
				}else{
					// A clothes shot keeps the whole scaled picture, deviceHeight by deviceWidth
					// pixels.
					resize = Bitmap.createBitmap(bitmap, 0, 0, Common.getDeviceHeight(getApplicationContext()), Common.getDeviceWidth(getApplicationContext()));
				}
				
				// The turned crop is left in Common.CUR_BITMAP and written out by Common.capture;
				// only the first returned path is used below.
				Common.CUR_BITMAP = Common.rotate(resize, 90);
				String[] path = Common.capture(Common.CUR_BITMAP);
				
				// A face shot moves the screen on to clothes and stores the face path in shared
				// preferences, where displayView and onResume read it; a clothes shot adds a row
				// to the temporary table and reloads the list for the strip.
				if(mShutType == SHUT_TYPE.FACE){
					mShutType = SHUT_TYPE.CLOTHES;
					Common.putStringShared(Common.KEY_MYFACE, path[0], TakePicture.this);
				}else{
					Database.insertPictureToDb(TakePicture.this, Database.TABLE_TEMP_CLOTHES, path[0]);		
					mTempPictures = Database.getListPictureFromDb(TakePicture.this, Database.TABLE_TEMP_CLOTHES);
				}
				
				displayView();
				// Android's camera stops the preview once a picture is taken, so it is restarted
				// here for the next shot.
				mCamera.startPreview();
				// Both frames go back to their first drawable, undoing the one onAutoFocus set.
				layoutPictureFace.setBackgroundResource(R.drawable.easy_shut1_a);
				layoutPictureClothes.setBackgroundResource(R.drawable.easy_shut2_a);
			}
		}
	};

	Camera.AutoFocusCallback myAutoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera mCamera) {
			// A second tap before focus ends brings a second answer; only the first takes a picture.
			if (success && !mInProgress) {
				if (mShutType == SHUT_TYPE.FACE) {
					layoutPictureFace.setBackgroundResource(R.drawable.easy_shut1_b);
				} else {
					layoutPictureClothes.setBackgroundResource(R.drawable.easy_shut2_b);
				}

				// No raw callback is given, only the shutter callback and mPicutureListener for
				// the JPEG data.
				mCamera.takePicture(mShutterListener, null, mPicutureListener);
				mInProgress = true;
			}
		}
	};

	private SurfaceHolder.Callback mSurfaceListener = new SurfaceHolder.Callback() {
		public void surfaceCreated(SurfaceHolder holder) {
			// Camera.open takes the first back-facing camera, and the preview is turned 90 degrees
			// for display.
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
			Camera.Parameters param = mCamera.getParameters();
			List<Camera.Size> sizeList = param.getSupportedPreviewSizes();
			// Surface height goes before width, the reverse of the callback's order, to match the
			// 90-degree display orientation set in surfaceCreated.
			Camera.Size size = Common.getOptimalPreviewSize(sizeList, h, w);
			param.setPreviewSize(size.width, size.height);
			// The picture size equals the chosen preview size; onPictureTaken then scales each
			// shot to the screen.
			param.setPictureSize(size.width, size.height);
			param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			mCamera.setParameters(param);
			// The preview starts only here, once the sizes are set; surfaceCreated just attaches
			// the display.
			mCamera.startPreview();
		}
	};

	@Override
	public void onBackPressed() {
		// The copy must come before the clear, or the temporary rows would be gone before they are
		// moved; the camera is released before the activity finishes.
		insertToPictureTable();
		clearTempTable();
		cameraClose();
		super.onBackPressed();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	private void insertToPictureTable() {
		List<PictureDb> results = Database.getListPictureFromDb(this, Database.TABLE_TEMP_CLOTHES);
		// Each temporary row is copied into the clothes table by its path alone.
		for (int i = 0; i < results.size(); i++) {
			Database.insertPictureToDb(this, Database.TABLE_CLOTHES, results.get(i).getPath());
		}
	}

	private void clearTempTable() {
		// Builds a DELETE with no WHERE clause, so every row of the temporary table is removed.
		StringBuffer buff = new StringBuffer();
		buff.append("DELETE FROM ");
		buff.append(Database.TABLE_TEMP_CLOTHES);
		buff.append(";");
		Database.execSql(this, buff);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// An empty or missing face path means no face is saved yet, so shooting starts with the
		// face; otherwise it goes straight to clothes.
		String path = Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", this);
		
		if(path == null || path.equals("")){
			mShutType = SHUT_TYPE.FACE;
		}else{
			mShutType = SHUT_TYPE.CLOTHES;
		}
		
		displayView();
	}
	
	private void displayView(){
		// The table is read again on each call, so the strip and its visibility match what is
		// stored.
		mTempPictures = Database.getListPictureFromDb(this, Database.TABLE_TEMP_CLOTHES);
		String path = Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", this);
		
		if(path != null && !path.equals("")){
			ivPictureFace.setVisibility(View.VISIBLE);
			ivPictureFace.setSrcBitmap(Common.getBitmapFromSdcard(path));
		}
		
		// Face mode shows the bottom overlay and hides the strip; clothes mode shows the top
		// overlay and rebuilds the strip, showing it only when the temporary table has rows.
		if(mShutType == SHUT_TYPE.FACE){
			ivPictureClothes.setVisibility(View.GONE);
			layoutTransparentTop.setVisibility(View.GONE);
			layoutTransparentBottom.setVisibility(View.VISIBLE);
			layoutPreviewWrap.setVisibility(View.GONE);
		}else{
			layoutTransparentTop.setVisibility(View.VISIBLE);
			layoutTransparentBottom.setVisibility(View.GONE);
			
			if(mTempPictures.size() > 0){
				layoutPreviewWrap.setVisibility(View.VISIBLE);
			}else{
				layoutPreviewWrap.setVisibility(View.GONE);
			}
			
			initPreview();
		}
	}
	
	private void initPreview() {
		// Old thumbnails are removed first so that redraws do not stack rows.
		layoutPreview.removeAllViews();
		
		for (int i = 0; i < mTempPictures.size(); i++) {
	    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.picture_listview, null);
			ImageView iv = (ImageView)view.findViewById(R.id.ivImage);
			iv.setImageBitmap(Common.getBitmapFromSdcard(mTempPictures.get(i).getThumbnailPath()));
			// Each thumbnail is tagged with its index in mTempPictures; its click listener does
			// nothing.
			iv.setTag(i);
			iv.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
				}
			});
			layoutPreview.addView(view);
	    }
	}
}
