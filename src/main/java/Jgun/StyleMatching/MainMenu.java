/*
 * Serves as the app's start menu: some buttons launch other screens directly, while the face,
 * clothes and help buttons open one shared popup overlay (more_layout) whose background image
 * changes per mode. The chosen mode is kept in mPICTURE_NAVI, which the popup's Take and Open
 * buttons read to pick a capture screen or to launch the system image picker. When the picker
 * returns, onActivityResult decodes the image, stores it in Common.CUR_BITMAP and opens the face
 * or clothes preview according to the same mode. Back closes the popup first, and only then asks
 * whether to exit.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;

public class MainMenu extends Activity {

	/**
	 * Request code sent with the picker intent and matched in onActivityResult to recognise its
	 * reply.
	 */
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;

	private Button btnTakePictureEasy;

	private Button btnTakePictureMyFace;
	private Button btnTakePictureClothes;
	private Button btnCodyRoom;
	private Button btnInputSize;
	private Button btnHelp;
	private LinearLayout layoutButtons;
	private LinearLayout more_layout;
	
	private LinearLayout layoutPopup;
	private Button btnGoTakePicture;
	private Button btnGoOpenPicture;
	private Button btnPopupCancle;
	
	private Uri mImageCaptureUri;

	/**
	 * Records which popup is open; HELP makes the popup's Take and Open buttons do nothing.
	 */
	private enum PICTURE_NAVI{MYFACE, CLOTHES, HELP};
	/**
	 * Starts as MYFACE, so the mode is defined even before any popup button is pressed.
	 */
	private PICTURE_NAVI mPICTURE_NAVI = PICTURE_NAVI.MYFACE;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		
		initWidget();
		initWidgetListener();
		
		Common.acceptAdtoLocale(this);
	}

	private void initWidget() {
		
		// Must run after setContentView, since findViewById looks up views in the inflated
		// main_menu layout.
		btnTakePictureEasy = (Button) findViewById(R.id.btnTakePictureEasy);
		btnTakePictureMyFace = (Button) findViewById(R.id.btnTakePictureMyFace);
		btnTakePictureClothes = (Button) findViewById(R.id.btnTakePictureClothes);
		btnCodyRoom = (Button) findViewById(R.id.btnCodyRoom);
		btnInputSize = (Button) findViewById(R.id.btnInputSize);
		btnHelp = (Button) findViewById(R.id.btnHelp);
		layoutButtons = (LinearLayout) findViewById(R.id.layoutButtons);
		more_layout = (LinearLayout) findViewById(R.id.more_layout);
		
		layoutPopup = (LinearLayout) findViewById(R.id.layoutPopup);
		btnGoTakePicture = (Button) findViewById(R.id.btnGoTakePicture);
		btnGoOpenPicture = (Button) findViewById(R.id.btnGoOpenPicture);
		btnPopupCancle = (Button) findViewById(R.id.btnPopupCancle);
	}
	
	private void initWidgetListener() {
		
		btnTakePictureEasy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TakePicture.class);
				startActivity(i);
				overridePendingTransition(R.anim.fade, R.anim.hold);
			}
		});
		
		btnTakePictureMyFace.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the popup is shown, because the popup's buttons and the later picker
				// result both branch on this mode.
				mPICTURE_NAVI = PICTURE_NAVI.MYFACE;
				
				// The face and clothes buttons share one popup; only its background image tells
				// the two modes apart.
				layoutPopup.setBackgroundResource(R.drawable.popup1);
				
				more_layout.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
				more_layout.startAnimation(animation);
			}
		});
		
		btnTakePictureClothes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPICTURE_NAVI = PICTURE_NAVI.CLOTHES;
				
				layoutPopup.setBackgroundResource(R.drawable.popup2);
				
				more_layout.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
				more_layout.startAnimation(animation);
			}
		});
		
		btnCodyRoom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, CodyRoom2.class);
				startActivity(i);
				overridePendingTransition(R.anim.fade, R.anim.hold);
				
				// Finishing removes the menu from the back stack, so leaving CodyRoom2 does not
				// return here.
				finishActivity();
			}
		});
		
		btnInputSize.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
		btnHelp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPICTURE_NAVI = PICTURE_NAVI.HELP;
				
				layoutPopup.setBackgroundResource(R.drawable.help_explain);
				
				more_layout.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
				more_layout.startAnimation(animation);
			}
		});
		
		btnGoTakePicture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The help popup reuses the same layout, so its Take button is ignored; only
				// Cancel or Back closes it.
				if(mPICTURE_NAVI == PICTURE_NAVI.HELP)
					return;
				
				// Any mode other than MYFACE that reaches this point is CLOTHES, since HELP
				// returned above.
				if(mPICTURE_NAVI == PICTURE_NAVI.MYFACE) {
					Intent i = new Intent(MainMenu.this, TakePictureMyFace.class);
					startActivity(i);
					overridePendingTransition(R.anim.fade, R.anim.hold);
				} else {
					Intent i = new Intent(MainMenu.this, TakePictureClothes.class);
					startActivity(i);
					overridePendingTransition(R.anim.fade, R.anim.hold);
				}
				
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
				more_layout.startAnimation(animation);
				more_layout.setVisibility(View.GONE);
			}
		});
		
		btnGoOpenPicture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(mPICTURE_NAVI == PICTURE_NAVI.HELP)
					return;
				
				// The mode stays as set, and onActivityResult uses it to choose the preview screen
				// once the picker replies.
				doTakeAlbumAction();
				
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
				more_layout.startAnimation(animation);
				more_layout.setVisibility(View.GONE);
			}
		});
		
		// An empty listener still makes the view clickable, so it consumes taps on its area
		// instead of passing them to views behind it.
		layoutButtons.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
		btnPopupCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
				more_layout.startAnimation(animation);
				more_layout.setVisibility(View.GONE);
			}
		});
		
		more_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
	private void finishActivity(){
	   this.finish();
	}
		
	private void doTakeAlbumAction() // 앨범에서 이미지 가져오기
	{
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
		startActivityForResult(intent, PICK_FROM_ALBUM);
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick changes nothing: no image is stored and no screen opens.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case PICK_FROM_ALBUM: {
			mImageCaptureUri = data.getData();
			
			if(mImageCaptureUri != null && !mImageCaptureUri.equals("")) {

				// Any failure while loading or compressing jumps to the empty catch, so no preview
				// opens.
				try {
					Bitmap photo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageCaptureUri);

					ByteArrayOutputStream byteArray = new ByteArrayOutputStream();  
				    photo.compress(Bitmap.CompressFormat.JPEG, 100, byteArray);
					
					// Stored in a shared static field before the preview starts, and the preview
					// reads the image from there rather than from the intent.
					Common.CUR_BITMAP = photo;
					
					// Only MYFACE and CLOTHES can start the picker, so any other value here means
					// clothes.
					if(mPICTURE_NAVI == PICTURE_NAVI.MYFACE) {
						Intent i = new Intent(this, TakePictureMyFacePreview.class);
						startActivity(i);
						overridePendingTransition(R.anim.fade, R.anim.hold);
					} else {
						Intent i = new Intent(this, TakePictureClothesPreview.class);
						startActivity(i);
						overridePendingTransition(R.anim.fade, R.anim.hold);
					}
				} catch (Exception e) {

				}
			}
			break;
		}
		}
	}
	
	public void onBackPressed() {
		// Back first dismisses an open popup; the exit prompt appears only when no popup is
		// showing.
		if(more_layout.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
			more_layout.startAnimation(animation);
			more_layout.setVisibility(View.GONE);
		} else {
			closeApp();
		}
	}

	public void onResume() {
		super.onResume();
	}
	
	private void closeApp() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		// Cancel only dismisses the dialog and leaves the menu running.
		alert.setNegativeButton(getString(R.string.cancle),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alert.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
						am.restartPackage(getPackageName());
						finish();
					}
				});

		alert.setIcon(R.drawable.icon);
		alert.setTitle(getString(R.string.close_app_title));
		alert.setMessage(getString(R.string.close_app_text));
		alert.show();
	}

}
