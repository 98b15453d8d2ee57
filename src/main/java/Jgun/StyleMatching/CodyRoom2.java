/*
 * Lets the user browse saved clothes pictures in two linked galleries, a large one and a preview
 * strip, laid over their face image. From there the user can edit, delete, email or save the
 * composed screen to the album. On every onResume the list is reloaded from the database, both
 * adapters and all listeners are rebuilt around it, and both galleries jump to
 * Common.CODYROOM_POSITION. That shared static is set before leaving to edit and before deleting,
 * so the selection comes back on return. Saving draws the whole frame into a bitmap with the
 * control buttons hidden. An options panel slides in and out, tracked by mOptionView.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class CodyRoom2 extends Activity{

	private Gallery galleryPreview;
	private Gallery galleryMainImage;
	
	private MyImageView ivFace;
	private Button btnSharePic;
	private Button btnEdit;
	private Button btnDel;
	private LinearLayout layoutPictureMore;
	private LinearLayout layoutOptionButtons;
	private Button btnSendEmail;
	private Button btnSendAlbum;
	private FrameLayout layoutFramePicAll;
	private LinearLayout layoutPopup;
	private Button btnPopupCancle;
	private LinearLayout layoutButtonsViewHide;
	private LinearLayout layoutButtonsWrap;
	private Button btnFaceView;
	
	private List<PictureDb> mPictures;
	private AddImgAdp adapterPreview = null;
	private AddImgAdp adapterMainImage = null;
	
	/**
	 * mGalleryTuched is set by the two selection listeners to record which gallery reported the
	 * last selection.
	 */
	private enum GALLERY_TUCHED{MAIN,PREVIEW};
	private enum OPTION_VIEW{VIEW,HIDE};
	private GALLERY_TUCHED mGalleryTuched = GALLERY_TUCHED.MAIN;
	/**
	 * Starts as HIDE, and each tap on layoutButtonsViewHide flips it.
	 */
	private OPTION_VIEW mOptionView = OPTION_VIEW.HIDE;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cody_room2);
		initWidget();
		
		Common.acceptAdtoLocale(this);
		// Reset on create so a fresh visit starts at the first picture. onResume runs after
		// onCreate and applies this value to both galleries.
		Common.CODYROOM_POSITION = 0;
	}
	
	private void initWidget(){
		ivFace = (MyImageView)findViewById(R.id.ivFace);
		String path = Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", this);
		// The face path comes from preferences, and the same bitmap is handed to ivFace both
		// through setSrcBitmap and as its displayed image.
		Bitmap bit = Common.getBitmapFromSdcard(path);
		ivFace.setSrcBitmap(bit);
		ivFace.setImageBitmap(bit);
    	
		galleryMainImage = (Gallery)findViewById(R.id.galleryMainImage);
		galleryPreview = (Gallery)findViewById(R.id.galleryPreview);
		btnDel= (Button)findViewById(R.id.btnDel);
		btnEdit = (Button)findViewById(R.id.btnEdit);
		btnFaceView = (Button)findViewById(R.id.btnFaceView);
		btnSharePic = (Button)findViewById(R.id.btnSharePic);
		btnSendEmail = (Button)findViewById(R.id.btnSendEmail);
		btnSendAlbum = (Button)findViewById(R.id.btnSendAlbum);
		layoutPictureMore = (LinearLayout)findViewById(R.id.more_layout);
		layoutFramePicAll = (FrameLayout)findViewById(R.id.layoutFramePicAll);
		layoutPopup = (LinearLayout)findViewById(R.id.layoutPopup);
		btnPopupCancle = (Button)findViewById(R.id.btnPopupCancle);
		layoutButtonsViewHide = (LinearLayout)findViewById(R.id.layoutButtonsViewHide);
		layoutOptionButtons= (LinearLayout)findViewById(R.id.layoutOptionButtons);
		layoutButtonsWrap = (LinearLayout)findViewById(R.id.layoutButtonsWrap);
	}
	
	private void initWidgetListener(){
		// Called from onResume, after mPictures is reloaded, so both adapters wrap the new list.
		// Both share that one list, which is why a single remove in deletePicture updates both
		// galleries.
		adapterPreview = new AddImgAdp(this,mPictures,R.layout.picture_listview,true);
		adapterMainImage = new AddImgAdp(this,mPictures,R.layout.cody_room_main_images,false);
		
		galleryPreview.setAdapter(adapterPreview);
		galleryMainImage.setAdapter(adapterMainImage);
		/**
		 * 아래 두개는 다른 Adapter 아이디 데이터를 paramerter로 두개 모두 셋팅한다.
		 */

		galleryPreview.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				mGalleryTuched = GALLERY_TUCHED.PREVIEW;
				
				galleryMainImage.setSelection(position);
			}
			@Override
			public void onNothingSelected(AdapterView parent) {
			}
			
		});
		
		galleryMainImage.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				mGalleryTuched = GALLERY_TUCHED.MAIN;
				
				galleryPreview.setSelection(position);
			}
			
			@Override
			public void onNothingSelected(AdapterView parent) {
				
			}
		});
		
		galleryMainImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch to the gallery's own scrolling and selection
				// handling.
				return false;
			}
		});
		
		btnDel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The count guard stops the delete dialog from opening when the list is empty; a
				// toast is shown instead.
				if(adapterMainImage.getCount() > 0){
					deletePictureAlert();
				}
				else{
					Toast.makeText(getApplicationContext(),R.string.delete_img_not_exist, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		btnEdit.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(adapterMainImage.getCount() > 0){
					int position = galleryMainImage.getSelectedItemPosition();
					Common.CODYROOM_POSITION = position;
					// The selected bitmap is handed over through the static Common.CUR_BITMAP, and
					// the position is passed as a String extra. The position is also saved so
					// onResume reselects it after editing.
					Common.CUR_BITMAP = mPictures.get(position).getBitmap();
					
					Intent i = new Intent(CodyRoom2.this,TakePictureClothesPreview.class);
					i.putExtra("ARRAY_POSITION",String.valueOf(position));
					startActivity(i);
				}
				else{
					Toast.makeText(getApplicationContext(),R.string.edit_img_not_exist, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		btnFaceView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Toggles the face overlay and swaps the options background to match. cody_button2
				// goes with the face hidden, cody_button1 with it shown.
				if(ivFace.getVisibility()==View.VISIBLE){
					ivFace.setVisibility(View.GONE);
					layoutOptionButtons.setBackgroundResource(R.drawable.cody_button2);
				}
				else{
					ivFace.setVisibility(View.VISIBLE);
					layoutOptionButtons.setBackgroundResource(R.drawable.cody_button1);
				}
			}
		});
		
		btnSharePic.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Remembers the current picture before the share panel fades in.
				Common.CODYROOM_POSITION = galleryMainImage.getSelectedItemPosition();
				layoutPictureMore.setVisibility(View.VISIBLE);
					
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
				layoutPictureMore.startAnimation(animation);		 
			}
		});
		
		btnSendEmail.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
				layoutPictureMore.startAnimation(animation);
				layoutPictureMore.setVisibility(View.GONE);
				
				Common.CODYROOM_POSITION = galleryMainImage.getSelectedItemPosition();
				sendEmail();
			}
		});
		
		btnSendAlbum.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
				layoutPictureMore.startAnimation(animation);
				layoutPictureMore.setVisibility(View.GONE);
				
				// Only success is reported here, because savePicture shows its own failure toast.
				if(savePicture() != null){
					Toast.makeText(CodyRoom2.this, R.string.save_picture_ok, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// swallows clicks so they don't reach the views behind the popup
		layoutPopup.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		
		btnPopupCancle.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
				layoutPictureMore.startAnimation(animation);
				layoutPictureMore.setVisibility(View.GONE);
			}
		});
		
		layoutButtonsViewHide.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Showing makes the panel visible at once and then slides it in. Hiding slides it
				// out first and only sets GONE in onAnimationEnd, so it stays on screen during the
				// slide. mOptionView changes immediately in both branches.
				if(mOptionView == OPTION_VIEW.HIDE){
					layoutButtonsViewHide.setBackgroundResource(R.drawable.cody_button_a_);
					layoutOptionButtons.setVisibility(View.VISIBLE);
					
					Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in);
					layoutButtonsWrap.startAnimation(ani);
					
					mOptionView = OPTION_VIEW.VIEW;
					
					ani.setAnimationListener(new AnimationListener(){
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
						}
					});
				}
				else{
					Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_out);
					layoutButtonsWrap.startAnimation(ani);
					ani.setAnimationListener(new AnimationListener(){
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							layoutButtonsViewHide.setBackgroundResource(R.drawable.cody_button_a);
							layoutOptionButtons.setVisibility(View.GONE);
						}
					});
					
					mOptionView = OPTION_VIEW.HIDE;
				}
			}
		});
	}
	
	private void sendEmail(){
		// The saved path is passed as the attachment; no mail is made if saving failed.
		String path = savePicture();
		if(path == null){
			return;
		}
		Common.email(this, "", "", getString(R.string.email_title), getString(R.string.email_text),path);
	}
	
	/**
	 * Captures the whole frame as a bitmap with the control buttons hidden, so they don't appear
	 * in the image, then shows them again. A failed save is told to the user and returns null.
	 */
	private String savePicture(){
		layoutButtonsViewHide.setVisibility(View.GONE);
		layoutOptionButtons.setVisibility(View.GONE);
		
		// The drawing cache holds the frame exactly as it is drawn, including the face and the
		// current gallery images. It is built while the buttons are GONE.
		layoutFramePicAll.setDrawingCacheEnabled(true);
		layoutFramePicAll.buildDrawingCache();
		Bitmap bitmapSrc= layoutFramePicAll.getDrawingCache();
		String path= null;
		try{
			path = Common.captureToAlbum(this,bitmapSrc);
		}
		catch(Exception e){}
		// Both button layouts are made visible again whether the capture succeeded or threw.
		layoutButtonsViewHide.setVisibility(View.VISIBLE);
		layoutOptionButtons.setVisibility(View.VISIBLE);
		if(path == null){
			Toast.makeText(this, R.string.save_picture_fail, Toast.LENGTH_SHORT).show();
		}
		
		return path;
	}
	
	private void deletePictureAlert(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	          dialog.dismiss();
	        }
	    });
	    alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	// Stores the index before the deleted one for the next resume. Deleting index 3
	        	// stores 2; deleting index 0 gives -1, which is clamped to 0.
	        	Common.CODYROOM_POSITION = galleryMainImage.getSelectedItemPosition() -1;
	        	if(Common.CODYROOM_POSITION < 0)Common.CODYROOM_POSITION = 0;
	        	deletePicture();
	        }
	    });
	    alert.setIcon(R.drawable.icon);
	    alert.setTitle(getString(R.string.delete_title));
	    alert.setMessage(getString(R.string.delete_text));
	    alert.show();
	}
	
	private void deletePicture(){
		int position = galleryMainImage.getSelectedItemPosition();
		
		// Both the full image and the thumbnail file are deleted, using the paths of the currently
		// selected picture.
		new File(mPictures.get(position).getPath()).delete();
		new File(mPictures.get(position).getThumbnailPath()).delete();
		
		Toast.makeText(this, getString(R.string.delete_ok), Toast.LENGTH_SHORT).show();
		// Removed from the shared list before notifying, so both adapters report one item fewer.
		mPictures.remove(position);
		
		adapterPreview.notifyDataSetChanged();
		adapterMainImage.notifyDataSetChanged();
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes the share panel if it is open. Only when it is already closed does
		// Back go to the main menu with a fade.
		if(layoutPictureMore.getVisibility()==View.VISIBLE){
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
			layoutPictureMore.startAnimation(animation);
			layoutPictureMore.setVisibility(View.GONE);
		}
		else{
			Intent i = new Intent(this,MainMenu.class);
			startActivity(i);
			overridePendingTransition(R.anim.fade,R.anim.hold);
			finish();
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		mPictures = Database.getListPictureFromDb(this,Database.TABLE_CLOTHES);
		
    	// Adapters and listeners must be rebuilt here, after the reload, because they capture the
    	// mPictures list that is current at that moment.
    	initWidgetListener();
    	
		// Applied after the adapters are set, so the position refers to the reloaded list.
		galleryMainImage.setSelection(Common.CODYROOM_POSITION);
		galleryPreview.setSelection(Common.CODYROOM_POSITION);
	}
}
