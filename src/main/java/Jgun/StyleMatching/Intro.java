/*
 * Shows the intro layout and, on a background task, creates the two picture tables when missing,
 * seeds sample pictures on first run and stores the face drawable's height in
 * Common.FACE_PIC_HEIGHT. Any exception in that work is printed and skipped, so the screen still
 * moves on. Two seconds after the background work ends, it opens MainMenu with a fade and closes
 * itself.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import java.io.File;

public class Intro extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro);
        
        MyAsyncTask task = new MyAsyncTask();
        task.execute();
    }
    
    
    class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Tables are created first because startInit inserts rows into the clothes table.
				checkDbCreate();
				initInstalCheck();
				
				//collect enviroment
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.face);
				// If decoding returns null, the exception is caught below and FACE_PIC_HEIGHT
				// keeps its default of 200.
				Common.FACE_PIC_HEIGHT = bm.getHeight();
			} catch(Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Void result) {
			 // 2초 후 메인 메뉴로 이동
	        new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// The Handler is created in onPostExecute, so this runs on the main thread;
					// finish closes the intro so Back from MainMenu does not return to it.
					startActivity(new Intent(Intro.this, MainMenu.class));
					overridePendingTransition(R.anim.fade, R.anim.hold);
					finish();
				};
			}.sendEmptyMessageDelayed(0, 2000);
			super.onPostExecute(result);
		}
	}
    
    /** 초기 설정을 위해서 컨텐츠를 심어준다. */
    private void initInstalCheck() {
    	boolean init = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("INIT", false);
    	// INIT is set true only at the end of startInit, so if seeding throws partway, the next
    	// launch seeds again.
    	if( !init ) {
    		startInit();
    	}
    }

	private void startInit() {
		try {
			// These folders must exist before Common.capture writes to ROOT and ROOT/.thumbnails;
			// otherwise capture returns null for that path.
			new File(Common.ROOT).mkdir();
		} catch (Exception ignore) {}
		
		try {
			new File(Common.ROOT+".nomedia").mkdir();
		} catch (Exception ignore) {}
		
		try {
			new File(Common.ROOT+".thumbnails").mkdir();
		} catch (Exception ignore) {}
		
		try {
			new File(Common.ROOT + ".thumbnails/.nomedia").mkdir();
		} catch (Exception ignore) {}
		
		Bitmap bit0 = BitmapFactory.decodeResource(getResources(), R.drawable.codi_sample_face);
		Bitmap bit1 = BitmapFactory.decodeResource(getResources(), R.drawable.codi_sample1);
		Bitmap bit2 = BitmapFactory.decodeResource(getResources(), R.drawable.codi_sample2);
		Bitmap bit3 = BitmapFactory.decodeResource(getResources(), R.drawable.codi_sample3);
		
		// The names have no ".jpg", so each sample is saved as ROOT plus its name, with a
		// thumbnail at a tenth of the size.
		String [] path0 = Common.capture(bit0, "codi_sample_face");
		String [] path1 = Common.capture(bit1, "codi_sample1");
		String [] path2 = Common.capture(bit2, "codi_sample2");
		String [] path3 = Common.capture(bit3, "codi_sample3");
		
		// path0[0] is the full-size path, or null if that save failed.
		Common.putStringShared(Common.KEY_MYFACE, path0[0], this);
		
		Database.insertPictureToDb(this, Database.TABLE_CLOTHES, path1[0]);
		Database.insertPictureToDb(this, Database.TABLE_CLOTHES, path2[0]);
		Database.insertPictureToDb(this, Database.TABLE_CLOTHES, path3[0]);
		
		Common.putBooleanShared("INIT", true, this);
	}
	
	/** 데이터베이스의 테이블을 생성한다. 기본적으로 테이블이 없으면 쿼리가 안되게 되어있음. */
	private void checkDbCreate() {
		Database.checkDbCreate(this, Database.TABLE_TEMP_CLOTHES);
		Database.checkDbCreate(this, Database.TABLE_CLOTHES);
	}

}
