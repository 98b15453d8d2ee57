/*
 * Layout that paints a rounded, translucent dark gray panel with a white 2-pixel outline behind
 * its children. setAlpha changes only the fill's opacity. borderEnable switches the outline
 * between the white stroke and one that matches the fill color.
 */
package Jgun.StyleMatching;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Transparent extends LinearLayout {

	private Paint inner;
	private Paint border;
	
	public Transparent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		inner = new Paint();
		inner.setARGB(180, 75, 75, 75);
		inner.setAntiAlias(true);

		border = new Paint();
		border.setARGB(255, 255, 255, 255);
		border.setAntiAlias(true);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(2);
	}
	
	/**
	 * The gray RGB stays at 75,75,75 and only the alpha changes, so 0 hides the panel fill and 255
	 * makes it opaque.
	 */
	public void setAlpha(int alpha){
		inner.setARGB(alpha, 75, 75, 75);
	}
	
	public void borderEnable(boolean bool){
		if(bool){
			border.setStrokeWidth(2);
			border.setARGB(255, 255, 255, 255);
		}else{
			border.setStrokeWidth(0);
			// a zero-width stroke still draws a hairline, so blend it into the background
			border.setARGB(180, 75, 75, 75);
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		RectF drawRect = new RectF();
		drawRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		// The fill is drawn first and the stroke on top of it, both with a 5-pixel corner radius.
		// The children are drawn last through super, so they sit above the panel.
		canvas.drawRoundRect(drawRect, 5, 5, inner);
		canvas.drawRoundRect(drawRect, 5, 5, border);
		super.dispatchDraw(canvas);
	}
}
