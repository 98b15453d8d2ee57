/*
 * Loads the clothes pictures from the database and shows each one twice: once as a full-size image
 * in one MenuSlideView scroller, and once as a small preview in another. Each scroller's page
 * callback makes the other go to the same page, so paging either one moves both. On every onResume
 * the list is reloaded and both rows are rebuilt. Only after that is each scroller given the page
 * count and page width, because the preview width is only known once the previews are built. The
 * saved face image is shown on top, and Back returns to the main menu.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class CodyRoom extends Activity{

	private LinearLayout layoutMainImage;
	private LinearLayout layoutBottomPreview;
	private MenuSlideView scrollMain;
	private MenuSlideView scrollPreview;
	private ImageView ivFace;
	
	private List<PictureDb> mPictures;
	/**
	 * Stays 0 until the first preview cell is built, then becomes 60 px. With no pictures it stays
	 * 0, and the preview scroller is given a page width of 0.
	 */
	private int mPreviewWidth = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cody_room);
		initWidget();
		initWidgetListener();
	}
	
	private void initWidget(){
		layoutMainImage = (LinearLayout)findViewById(R.id.layoutMainImage);
		layoutBottomPreview = (LinearLayout)findViewById(R.id.layoutBottomPreview);
		scrollMain = (MenuSlideView)findViewById(R.id.layoutScrollMain);
		scrollPreview = (MenuSlideView)findViewById(R.id.layoutScrollBottom);
		ivFace = (ImageView)findViewById(R.id.ivFace);
		
		// The face path is read from preferences under KEY_MYFACE, with "" as the fallback when
		// nothing has been saved.
		ivFace.setImageBitmap(Common.getBitmapFromSdcard(Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", this)));
	}
	
	private void initWidgetListener(){
		scrollMain.addCallBack(mScrollMainCallback);
		scrollPreview.addCallBack(mScrollPreviewCallback);
	}
	
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this,MainMenu.class);
		startActivity(i);
		finish();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Reloaded on every resume, so pictures added or deleted on other screens appear when the
		// user returns here.
		mPictures = Database.getListPictureFromDb(this,Database.TABLE_CLOTHES);
		
		initMainImages();
		initBottomPreview();
		
		// These calls must follow initBottomPreview, which sets mPreviewWidth. Both scrollers get
		// the picture count as their page count, so the eight filler cells are not counted as
		// pages.
		scrollMain.setProperty(mPictures.size(),Common.getDeviceWidth(this));
		scrollPreview.setProperty(mPictures.size(),mPreviewWidth);
	}
	
	private void initMainImages(){
		// Views are cleared first because this runs on every resume; without it the images would
		// be appended again each time.
		layoutMainImage.removeAllViews();
		
		for(int i =0 ;i< mPictures.size(); i++){
			
			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View eachImageLayout = inflater.inflate(R.layout.cody_room_main_images, null);
			
			ImageView iv = (ImageView)eachImageLayout.findViewById(R.id.ivImage);
			iv.setImageBitmap(Common.getBitmapFromSdcard(mPictures.get(i).getPath()));
			
			// The tag holds the picture's index.
			iv.setTag(i);
			iv.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
				}
			});
			layoutMainImage.addView(eachImageLayout);
		}
	}
	
	private void initBottomPreview(){
		layoutBottomPreview.removeAllViews();
		
		int i=0;
		
		for(i =0 ;i< mPictures.size(); i++){
			
			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View eachImageLayout = inflater.inflate(R.layout.cody_room_preview_images, null);
			eachImageLayout.setBackgroundColor(Color.argb(255, 0, 0, 0));
			
			ImageView iv = (ImageView)eachImageLayout.findViewById(R.id.ivImage);
			iv.setImageBitmap(Common.getBitmapFromSdcard(mPictures.get(i).getPath()));
			
			iv.setTag(i);
			iv.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
				}
			});
			// Each preview cell is 60 pixels wide, and that width is also what the preview
			// scroller uses as one page.
			LinearLayout.LayoutParams Params = 
                    new LinearLayout.LayoutParams(60, LayoutParams.WRAP_CONTENT);
			eachImageLayout.setLayoutParams(Params);
			if(mPreviewWidth == 0)mPreviewWidth = 60;
			
			layoutBottomPreview.addView(eachImageLayout);
		}
		
		// transparent filler items after the last preview
		for(i =0 ;i< 8; i++){
			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View eachImageLayout = inflater.inflate(R.layout.cody_room_preview_images, null);
			eachImageLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
			layoutBottomPreview.addView(eachImageLayout);
		}
	}
	
	MenuSlideViewSlideCallback mScrollMainCallback =new MenuSlideViewSlideCallback(){

		@Override
		public void changePageNum(int pageNum) {
			Common.Log(pageNum);
			// Keeps the preview row on the same index as the main row. The preview callback below
			// does the reverse.
			scrollPreview.goPage(pageNum);
		}
	};
	
	MenuSlideViewSlideCallback mScrollPreviewCallback =new MenuSlideViewSlideCallback(){

		@Override
		public void changePageNum(int pageNum) {
			Common.Log(pageNum);
			scrollMain.goPage(pageNum);
		}
	};
}
