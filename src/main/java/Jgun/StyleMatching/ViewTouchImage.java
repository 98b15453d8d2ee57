package Jgun.StyleMatching;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView drawn through a Matrix: the buttons move, scale and rotate it by steps, one finger
 * drags it and two fingers pinch it.
 */
public class ViewTouchImage extends ImageView {
	/** Fingers closer than this are too near to pinch with. */
	private static final float MIN_PINCH_DISTANCE = 10f;

	private enum TOUCH_MODE {
		NONE, DRAG, ZOOM
	};

	private TOUCH_MODE mMode = TOUCH_MODE.NONE;
	private Matrix mMatrix = new Matrix();
	/** The matrix when the current gesture began; each move is applied to it afresh. */
	private Matrix mSavedMatrix = new Matrix();
	private PointF mStart = new PointF();
	private PointF mMid = new PointF();
	private float mOldDistance = 1f;

	public ViewTouchImage(Context context) {
		super(context);
		// setImageMatrix only takes effect under the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
	}

	public void moveImage(float dx, float dy) {
		// post* calls apply after the current transform, in view coordinates.
		mMatrix.postTranslate(dx, dy);
		setImageMatrix(mMatrix);
	}

	public void zoomScale(float scale, float px, float py) {
		mMatrix.postScale(scale, scale, px, py);
		setImageMatrix(mMatrix);
	}

	public void rotate(float degrees, float px, float py) {
		mMatrix.postRotate(degrees, px, py);
		setImageMatrix(mMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A drag applies the total offset from mStart to this saved base, not a per-event
			// delta.
			mSavedMatrix.set(mMatrix);
			mStart.set(event.getX(), event.getY());
			mMode = TOUCH_MODE.DRAG;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			mOldDistance = distance(event);
			// Fingers closer than this leave the mode as it was, so a one-finger drag goes on.
			if (mOldDistance > MIN_PINCH_DISTANCE) {
				mSavedMatrix.set(mMatrix);
				// The pinch pivot stays fixed at the first midpoint for the whole gesture.
				mMid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mMode = TOUCH_MODE.ZOOM;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (mMode == TOUCH_MODE.DRAG) {
				mMatrix.set(mSavedMatrix);
				mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
			} else if (mMode == TOUCH_MODE.ZOOM && distance(event) > MIN_PINCH_DISTANCE) {
				// Fingers going from 100 to 150 pixels apart give a scale of 1.5 on the saved
				// matrix.
				float scale = distance(event) / mOldDistance;
				mMatrix.set(mSavedMatrix);
				mMatrix.postScale(scale, scale, mMid.x, mMid.y);
			}
			setImageMatrix(mMatrix);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// After any finger lifts, the remaining finger does nothing until the next
			// ACTION_DOWN.
			mMode = TOUCH_MODE.NONE;
			break;
		}
		return true;
	}

	private float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
