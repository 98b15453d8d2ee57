/*
 * Activity that shows the face image whose path is stored in shared preferences under
 * Common.KEY_MYFACE inside a MyImageView. When the save button is clicked, it renders that view to
 * a bitmap and passes the bitmap to Common.capture.
 */
package Jgun.StyleMatching;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Test extends Activity{
	
	private enum PICTURE_NAVI{
		MYFACE, CLOTHES, 
	}
	
	private Button btnSave;
	private MyImageView myImageView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.test);
		
		initWidget();
		// This must run after initWidget, because it attaches the listener to btnSave, which stays
		// null until initWidget looks it up.
		initWidgetListener();
	}

	private void initWidget() {
		myImageView = (MyImageView)findViewById(R.id.myImageView);
		
		String path = Common.getStringSharedPreferencesValue(Common.KEY_MYFACE, "", this);
		myImageView.setSrcBitmap(Common.getBitmapFromSdcard(path));
		btnSave = (Button)findViewById(R.id.btnSave);
	}
	
	private void initWidgetListener() {
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The drawing cache must be enabled and built before getDrawingCache is called, so
				// that the bitmap reflects the view's current rendering.
				myImageView.setDrawingCacheEnabled(true);
				myImageView.buildDrawingCache();
				// the view is rendered into a bitmap through its drawing cache
				Bitmap bit =myImageView.getDrawingCache();          

				Common.capture(bit);  
			}
		});
	}
}
