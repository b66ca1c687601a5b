/*
 * A LinearLayout that paints a filled four-point shape, chosen by position 0 to 3. The constructor
 * sets padding from the position and precomputes the Path from radius, positionCount and
 * bandWidth; onDraw only draws that path. The fill color arrives through setBackgroundColor, which
 * keeps the view's own background transparent.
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

public final class CornerTriangleView extends LinearLayout {
		
	Paint paint;
	Path path;
	
	public CornerTriangleView(Context context, int radius, int alpha, int position, int positionCount, int bandWidth) {
		super(context);
		setGravity(Gravity.CENTER);
		
		Point left, right, center, extra;
		// Half the radius goes on the two padding sides chosen by position; 0 and any unlisted
		// value pad the right and bottom.
		switch(position){
		case 1:
			setPadding(0, radius / 2, radius / 2, 0);
			break;
		case 2:
			setPadding(radius / 2, 0, 0, radius / 2);
			break;
		case 3:
			setPadding(radius / 2, radius / 2, 0, 0);
			break;
		default:
			setPadding(0, 0, radius / 2, radius / 2);
			break;
		}
		
		// fill paint; its color comes from setBackgroundColor
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(alpha);
        	
    	// Example for position 0 with radius 100, positionCount 2 and bandWidth 20: center
    	// (0,200), right (200,0), left (120,0) and extra (0,120). This gives a band between two
    	// diagonals that lie 80 pixels apart along each axis.
    	if ( position == 0 ) {
    		center = new Point(0, radius * positionCount);
    		right = new Point(center.x + radius * positionCount, 0);
    		left = new Point(radius * positionCount - radius + bandWidth, 0);
    		extra = new Point(0, radius * positionCount - radius + bandWidth);
    	} else if ( position == 1 ) {
    		center = new Point(radius * positionCount - radius + bandWidth, radius * positionCount);
    		right = new Point(radius * positionCount, center.y);
    		left = new Point(0, 0);
    		extra = new Point(0, radius - bandWidth);
    	} else if ( position == 2 ) {
    		center = new Point(radius * positionCount, radius * positionCount);
    		right = new Point(center.x, center.y - radius + bandWidth);
    		left = new Point(radius - bandWidth, 0);
    		extra = new Point(0, 0);
    	} else if ( position == 3 ) {
    		center = new Point(radius - bandWidth, radius * positionCount);
    		right = new Point(radius * positionCount, radius - bandWidth);
    		left = new Point(right.x, 0);
    		extra = new Point(0, center.y);
    	} else {
    		left = null;
    		right = null;
    		center = null;
    		extra = null;
    	}
    	
    	// The points are joined in the order center, right, left, extra; the fill closes the shape
    	// back to center.
    	path=new Path();
    	path.moveTo(center.x, center.y);
    	path.lineTo(right.x, right.y);
    	path.lineTo(left.x,left.y);
    	path.lineTo(extra.x, extra.y);
	}
	
	@Override
	protected final void onDraw(Canvas canvas){
		// draw the corner shape
    	canvas.drawPath(path, paint);
	}	
	
	@Override
	public final void setBackgroundColor(int color){
		// The real background is forced to transparent so only the path shows, in the requested
		// color.
		super.setBackgroundColor(Color.TRANSPARENT);
		if(paint.getColor() != color){
			// setColor overwrites the alpha, so the alpha given to the constructor is saved and
			// restored; invalidate runs only when the color differs.
			int alpha = paint.getAlpha();
	        paint.setColor(color);
	        paint.setAlpha(alpha);
			invalidate();
		}
	}
}
