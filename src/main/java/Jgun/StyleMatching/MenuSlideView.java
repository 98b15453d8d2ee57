package Jgun.StyleMatching;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip that pages: when the user lets go it settles on the nearest page and tells its
 * callbacks that page; goPage scrolls without telling, so two strips can page each other.
 */
public class MenuSlideView extends HorizontalScrollView {
	private List<MenuSlideViewSlideCallback> mCallbacks = new ArrayList<MenuSlideViewSlideCallback>();
	private int mPageCount = 0;
	private int mPageWidth = 0;

	public MenuSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addCallBack(MenuSlideViewSlideCallback callback) {
		mCallbacks.add(callback);
	}

	public void setProperty(int pageCount, int pageWidth) {
		mPageCount = pageCount;
		mPageWidth = pageWidth;
	}

	/**
	 * Callbacks are not called here, so a callback can page another strip without looping back.
	 */
	public void goPage(int page) {
		smoothScrollTo(page * mPageWidth, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super runs first, so goPage's settle scroll replaces any fling the lift started.
		boolean ret = super.onTouchEvent(event);
		int action = event.getActionMasked();
		// Without pages (no pictures, or a page width of 0) the strip scrolls freely.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& mPageCount > 0 && mPageWidth > 0) {
			// Nearest page by rounding: with a 320-pixel page, a scroll of 170 gives 0.53, so page
			// 1.
			int page = Math.round((float) getScrollX() / mPageWidth);
			// Clamped so overscroll past either end still lands on a real page.
			page = Math.max(0, Math.min(page, mPageCount - 1));
			goPage(page);
			for (MenuSlideViewSlideCallback callback : mCallbacks) {
				callback.changePageNum(page);
			}
		}
		return ret;
	}
}
