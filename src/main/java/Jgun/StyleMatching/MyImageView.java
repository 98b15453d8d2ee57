package Jgun.StyleMatching;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows one bitmap that the user drags with a finger; the draw offset changes by the finger's
 * movement. With touch disabled, touches go to the normal click handling instead.
 */
public class MyImageView extends ImageView {
	/**
	 * Movement of four pixels or less on both axes is ignored, so small jitter does not shift the
	 * image.
	 */
	static final int TOUCH_TOLERANCE = 4;

	public Bitmap image = null;

	private Context context;

	private float startX = 0;
	private float startY = 0;
	private float userX = 0;
	private float userY = 0;

	private boolean mEnableTouch = true;

	public MyImageView(Context context) {
		super(context);
		this.context = context;
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * The context must be an Activity, or the cast throws. The bitmap must be non-null.
	 */
	public void setSrcBitmap(Bitmap temp) {
		image = temp;

		// Centres the image on the display: a 1000-pixel-wide image on a 600-pixel screen gives
		// userX = -200.
		userX = (image.getWidth() - ((Activity) context).getWindowManager().getDefaultDisplay().getWidth()) / -2;
		// Integer division: an odd size difference loses half a pixel. A 40-pixel face on a
		// 320x470 screen gives userX 140 and userY 215.
		userY = (image.getHeight() - ((Activity) context).getWindowManager().getDefaultDisplay().getHeight()) / -2;
	}

	protected void onDraw(Canvas canvas) {
		if (image != null) {
			// With a bitmap set, the ImageView's drawable and scale type are bypassed.
			canvas.drawBitmap(image, userX, userY, null);
		} else {
			super.onDraw(canvas);
		}
	}

	public void setEnableTouch(boolean enable) {
		mEnableTouch = enable;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (!mEnableTouch) {
			// Disabled: ImageView's own handling runs, so click listeners still fire.
			return super.onTouchEvent(event);
		}

		float x = event.getX();
		float y = event.getY();

		// getAction is not masked, so a second finger's pointer events match no case and are
		// ignored.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			setUserNavi(x, y);
			break;

		case MotionEvent.ACTION_MOVE:
			// processNavi moves the start point only with the image, so small moves add up until
			// they pass the tolerance.
			processNavi(x, y);
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			clearStartPoint();
			invalidate();
			break;
		}
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}

	private void processNavi(float x, float y) {
		float dx = Math.abs(startX - x);
		float dy = Math.abs(startY - y);

		// Each axis is checked separately: a 5-pixel move on one axis is enough to move both.
		if (dx > TOUCH_TOLERANCE || dy > TOUCH_TOLERANCE) {
			// Both branches add x - startX, so userX always follows the finger in either
			// direction, and userY does the same for y.
			if (startX > x) {
				userX -= startX - x;
			} else {
				userX += x - startX;
			}

			if (startY < y) {
				userY += y - startY;
			} else {
				userY -= startY - y;
			}
			setUserNavi(x, y);
		}
	}

	private void setUserNavi(float x, float y) {
		startX = x;
		startY = y;
	}

	private void clearStartPoint() {
		// Resets the anchor after lift; ACTION_DOWN sets it again before any move.
		startX = startY = 0;
	}
}
