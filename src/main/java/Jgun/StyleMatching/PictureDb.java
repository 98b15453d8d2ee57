package Jgun.StyleMatching;

import android.graphics.Bitmap;

import java.io.File;

/**
 * One row of a picture table: its idx and the path of the full-size JPEG, whose thumbnail has the
 * same file name in the ".thumbnails/" folder beside it.
 */
public class PictureDb {
	private String idx;
	private String path;

	public String getIdx() {
		return idx;
	}

	public void setIdx(String idx) {
		this.idx = idx;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The thumbnail that Common.capture writes beside the picture, e.g. "/sdcard/MyStyle/a.jpg"
	 * gives "/sdcard/MyStyle/.thumbnails/a.jpg".
	 */
	public String getThumbnailPath() {
		File file = new File(path);
		// A bare file name has no parent and gives ".thumbnails/a.jpg".
		return new File(file.getParent(), ".thumbnails/" + file.getName()).getPath();
	}

	public Bitmap getBitmap() {
		return Common.getBitmapFromSdcard(path);
	}
}
