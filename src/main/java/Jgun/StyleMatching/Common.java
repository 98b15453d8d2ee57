package Jgun.StyleMatching;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Common {
	/** 디버깅 로그 */
	static private boolean NEED_LOG = true;
	/** 사진 저장할 루트 */
	static public String ROOT = "/sdcard/MyStyle/";

	static public String KEY_MYFACE = "KEY_MYFACE";
	static public String KEY_HELP_FACE = "KEY_HELP_FACE";
	static public String KEY_HELP_CLOTHES = "KEY_HELP_CLOTHES";

	/** 얼굴 사진 큰 이미지 높이 */
	public static int FACE_PIC_HEIGHT = 200;

	public static int CODYROOM_POSITION = 0;

	/** 이미지 클릭 후 클로짙과 매칭을 위한 현재 비트맵 */
	static public Bitmap CUR_BITMAP = null;

	/** 마지막 파일 이름의 시각 */
	static private long sLastNameTime = 0;
	
	/**
	 * 새 파일 이름을 만든다.
	 * 
	 * @return
	 */
	public static String getNewImageName() {
		// Zero-padded fields down to the millisecond, so 2013-01-02 03:04:05.006 gives
		// "codi_20130102030405006.jpg"; a call never reuses the time of an earlier name, so two
		// calls in the same millisecond still get different names.
		Calendar cal = Calendar.getInstance();
		sLastNameTime = Math.max(cal.getTimeInMillis(), sLastNameTime + 1);
		cal.setTimeInMillis(sLastNameTime);
		StringBuffer cur = new StringBuffer();
		cur.append("codi_");
		cur.append(String.format(Locale.US, "%tY%<tm%<td%<tH%<tM%<tS%<tL", cal));
		cur.append(".jpg");
		return cur.toString();
	}

	/**
	 * 일반 디버그 로그
	 * 
	 * @param log
	 */
	public static void Log(String log) {
		if (NEED_LOG) {
			System.out.println("============================");
			System.out.println("[MYLOG]=>[" + log + "]");
			System.out.println("============================");
		}
	}

	/**
	 * 일반 디버그 로그
	 * 
	 * @param log
	 */
	public static void Log(int log) {
		if (NEED_LOG) {
			System.out.println("============================");
			System.out.println("[MYLOG]=>[" + log + "]");
			System.out.println("============================");
		}
	}

	/**
	 * 에러 디버그 로그
	 * 
	 * @param log
	 */
	public static void AlertLog(Context context, String log) {
		Toast.makeText(context, log, Toast.LENGTH_LONG).show();
	}

	/**
	 * 새 이름으로 JPEG 파일과 섬네일 저장
	 * 
	 * @param source
	 */
	public static String[] capture(Bitmap source) {
		String[] paths = new String[2];
		String fileName = getNewImageName();
		// The full-size file and its thumbnail share one file name and differ only by the
		// ".thumbnails/" folder, so either path can be derived from the other.
		paths[0] = capture(source, ROOT + fileName, false);
		paths[1] = capture(source, ROOT + ".thumbnails/" + fileName, true);
		return paths;
	}

	/**
	 * 주어진 이름으로 JPEG 파일과 섬네일 저장
	 * 
	 * @param source
	 */
	public static String[] capture(Bitmap source, String fileName) {
		String[] paths = new String[2];
		paths[0] = capture(source, ROOT + fileName, false);
		paths[1] = capture(source, ROOT + ".thumbnails/" + fileName, true);
		return paths;
	}

	/**
	 * 새 이름으로 JPEG 파일 갤러리에 저장
	 * 
	 * @param source
	 */
	public static String captureToAlbum(Context context, Bitmap source) {
		// This album folder is separate from ROOT, so these files are not in the ".thumbnails"
		// layout that capture(Bitmap) writes.
		String loc = "/sdcard/MyStyleAlbum/";
		File folder = new File(loc);
		if( !folder.isDirectory() ) {
			try {
				// mkdir creates only the last folder level; if "/sdcard" itself is missing, the
				// capture below fails inside capture(), which prints a stack trace and returns null.
				folder.mkdir();
			} catch(Exception ignore) {}
		}
		String fileName = getNewImageName();
		String path = capture(source, loc + fileName, false);
		if (path == null) {
			return path;
		}

		// The resolver insert records the path and MIME type so the gallery lists the file, and
		// the broadcast then asks the media scanner to read the file.
		ContentValues values = new ContentValues(3);
		
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.DATA, path);

		ContentResolver resolver = context.getContentResolver();
		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
		return path;
	}

	/**
	 * SdCard에 JPEG 파일 저장
	 * 
	 * @param source
	 *            비트맵
	 * @param path
	 *            파일 경로
	 * @param isThumbnail
	 *            1/10 크기의 섬네일로 저장할지 여부
	 * @return 저장된 파일 경로
	 */
	public static String capture(Bitmap source, String path, boolean isThumbnail) {
		// A failed save, an IOException or a JPEG that could not be written, returns null.
		try {
			File file = new File(path);
			Bitmap resized = null;
			
			int qty = 100;
			
			// Thumbnails are one tenth per side at JPEG quality 50; an 800x600 source becomes
			// 80x60. Sides under 10 pixels become 0, which createScaledBitmap rejects with an
			// unchecked exception that this catch does not handle.
			if( isThumbnail ) {
				qty = 50;
				resized = Bitmap.createScaledBitmap(source, source.getWidth() / 10, source.getHeight() / 10, true);
			}

			FileOutputStream fos = new FileOutputStream(file);

			boolean saved;
			if( resized == null ) {
				// The file always holds JPEG data whatever extension the path carries.
				saved = source.compress(Bitmap.CompressFormat.JPEG, qty, fos);
			} else {
				saved = resized.compress(Bitmap.CompressFormat.JPEG, qty, fos);
			}
			
			fos.close();

			path = saved ? file.getPath() : null;
		} catch (IOException e) {
			e.printStackTrace();
			path = null;
		}
		return path;

	}

	/**
	 * 바이트 데이터를 주어진 이름의 이미지 파일로 저장
	 * 
	 * @param buf
	 * @return
	 */
	public static String saveImage(byte[] buf, String newImageName) {
		// Writes under the fixed folder, not Common.ROOT, so changing ROOT does not move these
		// files.
		String root = "/sdcard/MyStyle/";

		String path = root + newImageName;
		System.out.println(path);
		File file = new File(path);
		// The stream is closed whatever happens; a failed write returns null.
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(buf);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			path = null;
		}
		return path;
	}

	/**
	 * 비트맵 이미지 회전.
	 * 
	 * @param bitmap
	 *            비트맵 이미지
	 * @param orientation
	 *            회전할 각도
	 * @return
	 */
	public static Bitmap rotate(Bitmap bitmap, int orientation) {
		// An angle of 0 or a null bitmap returns the input as is. When a new bitmap is made, the
		// input is recycled, so callers must use only the returned one.
		if (orientation != 0) {
			if (bitmap == null) {
				return bitmap;
			}
			Matrix m = new Matrix();
			m.setRotate(orientation, (float) bitmap.getWidth() / 2,
					(float) bitmap.getHeight() / 2);
			try {
				Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), m, true);
				if (bitmap != b2) {
					bitmap.recycle();
					bitmap = b2;
				}
			} catch (OutOfMemoryError ex) {

			}
		}
		return bitmap;
	}

	public static Bitmap getBitmapFromSdcard(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inSampleSize = 1;

		Bitmap src = BitmapFactory.decodeFile(path, options);

		return src;

	}

	/**
	 * Assumes sizes are sorted from largest to smallest area. It picks the first size whose area
	 * is at most w*h, or index 0 if none is; an empty list throws IndexOutOfBoundsException.
	 */
	public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w,
			int h) {
		int idx = 0;
		int stdSum = w * h;
		for (int i = 0; i < sizes.size(); i++) {
			int sum = sizes.get(i).width * sizes.get(i).height;
			if (stdSum == sum) {
				idx = i;
				break;
			} else if (stdSum > sum) {
				idx = i;
				break;
			}
		}
		Log.i("optimal size", sizes.get(idx).width + " x "
				+ sizes.get(idx).height);
		return sizes.get(idx);
	}

	public static int getDeviceWidth(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getWidth();
	}

	public static int getDeviceHeight(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}

	public static String getStringSharedPreferencesValue(String key, String def,
			Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		return pref.getString(key, def);
	}

	public static boolean getBooleanSharedPreferencesValue(String key, boolean def,
			Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		return pref.getBoolean(key, def);
	}
	
	public static int getIntSharedPreferencesValue(String key, int def,
			Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		return pref.getInt(key, def);
	}
	
	public static void putStringShared(String key, String value,
			Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks the calling thread until the value is stored.
		editor.commit();
	}

	public static void putBooleanShared(String key, Boolean value,
			Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static void putIntShared(String key, int value,
			Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/** 이메일 보내기 멀티 */
	public static void email(Context context, String emailTo, String emailCC,
			String subject, String emailText, List<String> filePaths) {

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { emailTo });
		emailIntent.putExtra(android.content.Intent.EXTRA_CC,
				new String[] { emailCC });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);


		// convert from paths to Android friendly Parcelable Uri\'s
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for(String file : filePaths)
		{
		File fileIn = new File(file);
		Uri u = Uri.fromFile(fileIn);
		uris.add(u);
		}
		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);		

		// start the activity
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	/**
	 * 이메일 보내기
	 * 
	 * @param context
	 * @param emailTo
	 * @param emailCC
	 * @param subject
	 * @param emailText
	 * @param filePath
	 */
	public static void email(Context context, String emailTo, String emailCC,
			String subject, String emailText, String filePath) {
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("exit_on_sent", true);
		
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailTo });
		intent.putExtra(Intent.EXTRA_CC, new String[] { emailCC });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailText));
		Uri dataUri = Uri.parse("file://"+filePath);
		intent.putExtra(Intent.EXTRA_STREAM, dataUri);
		context.startActivity(intent);
	}
	
	public static void acceptAdtoLocale(Activity activity) {
		// Add an AdView to the view hierarchy.
		AdView adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.llAdmobLayout);
		layout.addView(adView);
		AdRequest request = new AdRequest();
		// Initiate a generic request to load it with an ad.
		adView.loadAd(request);
	}
	
	/** 한국에서만 사용하는 것 구분 */
	public static void onlyViewKorea(View view) {
		// Compares the full locale string, so only exactly "ko_KR" shows the view; "ko" with no
		// country hides it.
		String sLocale_country = Locale.getDefault().toString();
		
		if( sLocale_country.equals("ko_KR") ) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
