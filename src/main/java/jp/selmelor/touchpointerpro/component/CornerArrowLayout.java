/*
 * Draws a filled right triangle with sides triangleLengthPx into one corner of a LinearLayout. The
 * constructor picks the gravity and the triangle's three points from cornerType and builds the
 * path once. onDraw fills that path. setBackgroundColor recolours the triangle instead of the
 * background and keeps the alpha set at construction.
 */
package jp.selmelor.touchpointerpro.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.LinearLayout;

public final class CornerArrowLayout extends LinearLayout {
	Paint paint;
	Path path;
	public CornerArrowLayout(Context context, int triangleLengthPx, int alpha,int cornerType) {
		super(context);
		// cornerType 0 is top, 1 bottom, 2 right and 3 bottom-right, and the same value below puts
		// the triangle's right angle in the matching corner.
		switch(cornerType){
		default: this.setGravity(Gravity.TOP);break;
		case 1: this.setGravity(Gravity.BOTTOM);break;
		case 2: this.setGravity(Gravity.RIGHT);break;
		case 3: this.setGravity(Gravity.BOTTOM|Gravity.RIGHT);break;
		}
		paint=new Paint();
		paint.setStyle(Paint.Style.FILL);
		// Paint starts opaque black, so this alpha (0 to 255) is the only setting that differs
		// from the default until setBackgroundColor sets a colour.
		paint.setAlpha(alpha);

		// The points lie in an L by L box at the canvas origin. For L=20 and type 3 they are
		// (20,20), (20,0) and (0,20), which puts the right angle at (20,20).
		Point p1=null,p2=null,p3=null;
		if(cornerType==0){
			p1=new Point(0,triangleLengthPx);
			p2=new Point(p1.x+triangleLengthPx,0);
			p3=new Point(0,p1.y-triangleLengthPx);
		}else if(cornerType==1){
			p1=new Point(0,triangleLengthPx);
			p2=new Point(p1);p2.x+=triangleLengthPx;
			p3=new Point(0,p1.y-triangleLengthPx);
		}else if(cornerType==2){
			p1=new Point(triangleLengthPx,triangleLengthPx);
			p2=new Point(triangleLengthPx,0);
			p3=new Point(0,p1.y-triangleLengthPx);
		}else if(cornerType==3){
			p1=new Point(triangleLengthPx,triangleLengthPx);
			p2=new Point(triangleLengthPx,0);
			p3=new Point(0,triangleLengthPx);
		}

		// The path is left open, and filling it closes it back to p1.
		Path path=new Path();
		path.moveTo(p1.x, p1.y);
		path.lineTo(p2.x, p2.y);
		path.lineTo(p3.x, p3.y);
		this.path=path;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}
	@Override
	public final void setBackgroundColor(int color){
		super.setBackgroundColor(Color.TRANSPARENT);
		if(paint.getColor()!=color){
			// Paint.setColor replaces the alpha with the colour's own, so the constructor's alpha
			// is saved here and put back after the colour is set.
			int alpha=paint.getAlpha();
			paint.setColor(color);
			paint.setAlpha(alpha);
			// Redraws only when the colour differs, so onDraw fills with the new paint.
			invalidate();
		}
	}
}
