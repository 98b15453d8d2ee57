/*
 * Supplies gallery cells that each show one stored picture, loaded from the SD card as either its
 * thumbnail file or its full image, depending on a flag fixed at construction. The adapter keeps
 * the caller's list by reference, so when the caller removes an entry and calls
 * notifyDataSetChanged, the count and cells shrink to match.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class AddImgAdp extends BaseAdapter{
	private Context cont;
	private List<PictureDb> items;
	private int GalItemBg;
	private int layoutEachResource;
	/**
	 * When true, cells load the thumbnail and end with the theme's gallery item background. When
	 * false, they load the full image and keep the dark background.
	 */
	private boolean needBackground = true;

	public AddImgAdp(Context context, List<PictureDb> items,int layoutEachResource,boolean needBackground) {
		cont= context;
	    // The context must be an Activity or this cast throws; the theme's gallery item background
	    // falls back to 0 when unset.
	    TypedArray typedArray = ((Activity)context).obtainStyledAttributes(R.styleable.Theme);
	    GalItemBg  = typedArray.getResourceId( R.styleable.Theme_android_galleryItemBackground, 0 );
	    typedArray.recycle();
		this.items= items;
		this.layoutEachResource = layoutEachResource;
		this.needBackground = needBackground;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the PictureDb, so callers index their own list
		// with the selected position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater iteminflater = LayoutInflater.from(cont);
		final View gallaryitem = iteminflater.inflate(layoutEachResource, null);
		
		ImageView imgView = (ImageView)gallaryitem.findViewById(R.id.ivImage);
		// The dark background is set before loading. With needBackground false it stays, even when
		// loading throws and the catch leaves the view without a bitmap.
		imgView.setBackgroundResource(android.R.color.background_dark);
		try{
					
			if(needBackground){
				imgView.setImageBitmap(Common.getBitmapFromSdcard(items.get(position).getThumbnailPath()));
			}else{
				imgView.setImageBitmap(Common.getBitmapFromSdcard(items.get(position).getPath()));
			}
			/**
			 * ScaleType.FIT_XY => 가로세로 풀사이즈로 해준다
			 */
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		catch(Exception e){
		}
		// Runs after the try block, so thumbnail cells get this background even if loading failed.
		// A GalItemBg of 0, meaning the theme has none, clears the background.
		if(needBackground)imgView.setBackgroundResource( GalItemBg );
		return gallaryitem;
	}

	
}
