/*
 * Shows the face photo left in Common.CUR_BITMAP by TakePictureMyFace inside a ViewTouchImage.
 * Buttons let the user move, scale and rotate it, and a band of the rendered view can then be
 * saved as the face picture. On "use", the drawing cache is shrunk and cropped, then passed to
 * Common.capture. The resulting path is stored under Common.KEY_MYFACE in shared preferences. A
 * help overlay stays up only on the first visit, tracked by its own preferences flag, and a tap or
 * the back key dismisses it. initWidget must run before initListener, because the listeners attach
 * to the views it looks up.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class TakePictureMyFacePreview extends Activity{

	private Button btnDel;
	private Button btnUse;
	private Button btnUp ;
	private Button btnDown;
	private Button btnLeft;
	private Button btnRight;
	private Button btnScaleUp;
	private Button btnScaleDown;
	private Button btnRotateLeft;
	private Button btnRotateRight;

	private LinearLayout layoutImage;
	private LinearLayout layoutHelp;

	private ViewTouchImage mImage;

	private static final int IN_SAMPLE_SIZE = 8;
	private int ZOOM_LEVEL = 10;

	private View.OnClickListener mButtonDelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener mButtonUpListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each tap passes a fixed step of 2 to moveImage; the four direction listeners differ
			// only in the axis and sign of that step.
			mImage.moveImage(0, -2);
		}
	};

	private View.OnClickListener mButtonDownListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mImage.moveImage(0, 2);
		}
	};

	private View.OnClickListener mButtonLeftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mImage.moveImage(-2, 0);
		}
	};

	private View.OnClickListener mButtonRightListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mImage.moveImage(2, 0);
		}
	};

	private View.OnClickListener mButtonScaleUpListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Scales by 2 percent per tap around the screen centre; 1.02 then 0.98 gives 0.9996,
			// so alternating taps drift slightly smaller.
			mImage.zoomScale(1.02f, Common.getDeviceWidth(getApplicationContext()) / 2, Common.getDeviceHeight(getApplicationContext()) / 2);
		}
	};

	private View.OnClickListener mButtonScaleDownListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mImage.zoomScale(0.98f, Common.getDeviceWidth(getApplicationContext()) / 2, Common.getDeviceHeight(getApplicationContext()) / 2);
		}
	};

	private View.OnClickListener mButtonRotateRigthListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Rotates by one step around the screen centre; the left listener passes -1.
			mImage.rotate(1, Common.getDeviceWidth(getApplicationContext()) / 2, Common.getDeviceHeight(getApplicationContext()) / 2);
		}
	};

	private View.OnClickListener mButtonRotateLeftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mImage.rotate(-1, Common.getDeviceWidth(getApplicationContext()) / 2, Common.getDeviceHeight(getApplicationContext()) / 2);
		}
	};

	private View.OnClickListener mButtonUseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The drawing cache captures the view as displayed, so the saved image carries the
			// user's moves, zoom and rotation.
			mImage.setDrawingCacheEnabled(true);
			mImage.buildDrawingCache();

			Bitmap bit = mImage.getDrawingCache();
			
			// Shrinks both sides by 1/1.9, about 53 percent, without filtering: a 720x1280 cache
			// becomes 378x673 after the int casts truncate 378.9 and 673.7.
			Bitmap bitK = Bitmap.createScaledBitmap(bit,(int)(bit.getWidth()/1.9), (int)(bit.getHeight()/1.9), false);
			
			// Keeps the full width and half the height, starting one eleventh of the way down: for
			// a height of 673, rows 61 to 396 (y = 61, height 336).
			Bitmap bitR = Bitmap.createBitmap(bitK, 0, bitK.getHeight()/11, bitK.getWidth(), bitK.getHeight()/2);

			String[] realPath = Common.capture(bitR);

			// Common.capture gives a null path when the picture could not be saved.
			if(realPath[0] != null){
				Toast.makeText(TakePictureMyFacePreview.this, R.string.save_myface_picture_ok,Toast.LENGTH_SHORT).show();
			} else {
				
				Toast.makeText(TakePictureMyFacePreview.this, R.string.save_myface_picture_fail,Toast.LENGTH_SHORT).show();
			}
			
			// Only a successful save replaces the stored face path; on failure the previous value
			// stays.
			if(realPath[0] != null)
				Common.putStringShared(Common.KEY_MYFACE, realPath[0], TakePictureMyFacePreview.this);

			// Runs whether or not the save worked, so every tap on use closes the screen.
			finish();
		}
	};

	
	private View.OnClickListener mLayoutHelpListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			layoutHelp.setVisibility(View.GONE);
			
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 

		setContentView(R.layout.take_picture_myface_preview);

		initWidget();
		initListener();
		
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs after initWidget because it needs layoutHelp.
        helpCheck();
        
	}
	
	/**
	 * On the first visit the flag reads false, so the overlay stays visible and the flag is stored
	 * as true; later visits hide it at once.
	 */
	private void helpCheck() {
		boolean helpCheck = Common.getBooleanSharedPreferencesValue(Common.KEY_HELP_FACE, false, this);
		if(helpCheck) {
			layoutHelp.setVisibility(View.GONE);
		} else {
			Common.putBooleanShared(Common.KEY_HELP_FACE, true, this);
		}
	}

	private void initWidget() {
		layoutImage = (LinearLayout) findViewById(R.id.layoutImage);
		layoutHelp = (LinearLayout) findViewById(R.id.layoutHelp);
		Common.onlyViewKorea(layoutHelp);

		mImage = new ViewTouchImage(TakePictureMyFacePreview.this);
		// Holds the rotated camera capture set by TakePictureMyFace just before it started this
		// activity.
		mImage.setImageBitmap(Common.CUR_BITMAP);

		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		mImage.setLayoutParams(params);
		layoutImage.addView(mImage);

		btnDel = (Button) findViewById(R.id.btnDel);
		btnUse = (Button) findViewById(R.id.btnUse);
		btnUp = (Button) findViewById(R.id.btnUp);
		btnDown = (Button) findViewById(R.id.btnDown);
		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnRight = (Button) findViewById(R.id.btnRight);
		btnScaleUp = (Button) findViewById(R.id.btnScaleUp);
		btnScaleDown = (Button) findViewById(R.id.btnScaleDown);
		btnRotateRight = (Button) findViewById(R.id.btnRotateRight);
		btnRotateLeft = (Button) findViewById(R.id.btnRotateLeft);

	}

	private void initListener() {
		btnDel.setOnClickListener(mButtonDelListener);

		btnUse.setOnClickListener(mButtonUseListener);

		btnUp.setOnClickListener(mButtonUpListener);

		btnDown.setOnClickListener(mButtonDownListener);

		btnLeft.setOnClickListener(mButtonLeftListener);

		btnRight.setOnClickListener(mButtonRightListener);

		btnScaleUp.setOnClickListener(mButtonScaleUpListener);

		btnScaleDown.setOnClickListener(mButtonScaleDownListener);

		btnRotateRight.setOnClickListener(mButtonRotateRigthListener);

		btnRotateLeft.setOnClickListener(mButtonRotateLeftListener);
		
		layoutHelp.setOnClickListener(mLayoutHelpListener);
	}

	@Override
	public void onBackPressed(){
		// The first back press only closes the help overlay; the next one closes the screen with a
		// fade animation.
		if(layoutHelp.getVisibility() == View.VISIBLE) {
			layoutHelp.setVisibility(View.GONE);
		} else {
			finish();
			super.onBackPressed();
			overridePendingTransition(R.anim.fade , R.anim.hold);
		}
	}
}
