/*
 * Shows the bitmap held in Common.CUR_BITMAP inside a ViewTouchImage. Buttons let the user nudge,
 * scale and rotate it, and the rendered view is then saved as a clothes picture. On "use", the
 * view's drawing cache goes through Common.capture. The saved path either replaces an existing
 * clothes row, when an ARRAY_POSITION extra came with the intent, or is inserted as a new row. A
 * help overlay stays up only on the first visit, tracked by a shared-preferences flag, and a tap
 * or the back key dismisses it.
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

import java.io.File;
import java.util.List;

public class TakePictureClothesPreview extends Activity{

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
	
	/**
	 * Index, kept as a string, into the clothes list read from Database; null or empty means a new
	 * picture is inserted rather than an existing one replaced.
	 */
	private String mArrayPosition = null;

	private static final int IN_SAMPLE_SIZE = 8;
	
	private View.OnClickListener mButtonDelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener mButtonUpListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each tap passes a fixed step of 2 to moveImage; the up, down, left and right
			// listeners differ only in the axis and sign of that step.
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
			// Scales by 2 percent per tap around the screen centre, e.g. pivot (360, 640) on a
			// 720x1280 screen; ten taps compound to about 1.22, and one tap up then down gives
			// 1.02 * 0.98 = 0.9996, not exactly 1.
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
			// Rotates by one step around the same screen-centre pivot as the zoom; the left
			// listener passes -1.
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
			// The drawing cache renders the view as displayed, so the saved bitmap already carries
			// every move, zoom and rotation rather than the untouched Common.CUR_BITMAP.
			mImage.setDrawingCacheEnabled(true);
			mImage.buildDrawingCache();

			Bitmap bitmapSrc = mImage.getDrawingCache();
			String[] path = Common.capture(bitmapSrc);

			// The first array element is the saved file's path; null or empty counts as failure,
			// and the database is left untouched.
			if(path[0] == null || path[0].equals("")) {
				Toast.makeText(TakePictureClothesPreview.this, R.string.save_clothes_picture_fail, Toast.LENGTH_SHORT).show();
			} else {
				if(mArrayPosition != null && !mArrayPosition.equals("")) {
					// The position indexes into a list freshly read from the clothes table, so it
					// picks the intended row only while the table order matches the list the
					// position came from.
					List<PictureDb> pictures = Database.getListPictureFromDb(getApplicationContext(), Database.TABLE_CLOTHES);
					int position = Integer.parseInt(mArrayPosition);
					// The old image file is deleted before the row is pointed at the new path, so
					// the replaced picture does not stay on disk.
					new File(pictures.get(position).getPath()).delete();
					Database.updatePictureToDb(getApplicationContext(), Database.TABLE_CLOTHES, 
							pictures.get(position).getIdx(), path[0]);
				} else {
					Database.insertPictureToDb(TakePictureClothesPreview.this, Database.TABLE_CLOTHES, path[0]);
				}

				Toast.makeText(TakePictureClothesPreview.this, R.string.save_clothes_picture_ok, Toast.LENGTH_SHORT).show();

			}
			// Reached on both success and failure, so the screen always closes after one save
			// attempt.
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

		setContentView(R.layout.take_picture_clothes_preview);

		initWidget();
		initListener();
		
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // getExtras() is null when the intent carries no extras; the catch turns that into a null
        // position, which means insert mode.
        try {
        	mArrayPosition = getIntent().getExtras().getString("ARRAY_POSITION");
        } catch (Exception e) {
        	mArrayPosition = null;
        }
        
        // Runs after initWidget because it needs layoutHelp.
        helpCheck();
		
	}
	
	/**
	 * On the first visit the flag reads false, so the overlay stays visible and the flag is stored
	 * as true; every later visit hides it at once.
	 */
	private void helpCheck() {
		boolean helpCheck = Common.getBooleanSharedPreferencesValue(Common.KEY_HELP_CLOTHES, false, this);
		if(helpCheck) {
			layoutHelp.setVisibility(View.GONE);
		} else {
			Common.putBooleanShared(Common.KEY_HELP_CLOTHES, true, this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	private void initWidget() {
		layoutImage = (LinearLayout) findViewById(R.id.layoutImage);
		layoutHelp = (LinearLayout) findViewById(R.id.layoutHelp);
		Common.onlyViewKorea(layoutHelp);
		
		mImage = new ViewTouchImage(this);
		// This activity never sets Common.CUR_BITMAP, so it must be filled before the activity
		// starts.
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
		// The first back press only closes the help overlay; the next one leaves with a fade
		// animation.
		if(layoutHelp.getVisibility() == View.VISIBLE) {
			layoutHelp.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
			overridePendingTransition(R.anim.fade , R.anim.hold);
			finish();
		}
	}
}
