/*
 * Draws the shared gesture line from ServiceState as an arrow with a filled triangular head. When
 * the line's bothWays flag is set, it adds a second arrow mirrored through the line's first point.
 * The constructor fixes the stroke style and calls updateColors, which reads the color and
 * transparency from the settings. Because the paint changes only there, updateColors has to be
 * called again after those settings change. onDraw rebuilds one reusable Path on every draw and
 * draws nothing while the gesture line is null.
 */
package jp.selmelor.touchpointerpro.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import jp.selmelor.base.util.DisplayUtils;
import jp.selmelor.touchpointerpro.data.GestureLine;
import jp.selmelor.touchpointerpro.data.ServiceState;

public final class ArrowView extends View {

	final Paint paint=new Paint();
	final Path path=new Path();
	
	public ArrowView(Context context) {
		super(context);

		// FILL_AND_STROKE fills the closed arrowhead triangles; the shaft is an open two-point
		// contour, so only its 6-pixel stroke shows.
		paint.setAntiAlias(true);
		paint.setStrokeWidth(6);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		
		updateColors();
	}
	
	public final void updateColors(){
		paint.setColor(ServiceState.getSettings().getPointerLineColor());
		// Alpha is set after setColor because setColor replaces the paint's alpha with the color's
		// own alpha.
		paint.setAlpha(ServiceState.getSettings().getPointerLineTransmittance());
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		if (ServiceState.getGestureLine() == null) {
			// Reset when there is no line; the other branch uses rewind instead, which keeps the
			// Path's internal storage because a new arrow is built straight after.
			path.reset();
		} else {
			path.rewind();
			GestureLine line = ServiceState.getGestureLine();
			int arrowHeadSize=DisplayUtils.dpToPx(getContext(), 10);
			float startX; float startY; float stopX; float stopY;
			// A reversed line points from (x2,y2) back to (x1,y1), so the head is drawn at the
			// first point.
			if ( line.reversed ) {
				startX = line.x2; startY = line.y2; stopX = line.x1; stopY = line.y1;
			} else {
				startX = line.x1; startY = line.y1; stopX = line.x2; stopY = line.y2;				
			}
			float length = (float)Math.sqrt( (stopX - startX)*(stopX - startX) + (stopY - startY)*(stopY - startY) );
			float unitVectorX = (stopX - startX) / length;
			float unitVectorY = (stopY - startY) / length;
			// Each corner sits arrowHeadSize back along the direction and arrowHeadSize to one
			// side. Example: from (0,0) to (100,0) with a size of 10, ux=1 and uy=0, giving a
			// right corner of (90,10) and a left corner of (90,-10).
			float rightCornerX = stopX - unitVectorX*arrowHeadSize - unitVectorY*arrowHeadSize;
			float rightCornerY = stopY - unitVectorY*arrowHeadSize + unitVectorX*arrowHeadSize;
			float leftCornerX = stopX - unitVectorX*arrowHeadSize + unitVectorY*arrowHeadSize;
			float leftCornerY = stopY - unitVectorY*arrowHeadSize - unitVectorX*arrowHeadSize;
			path.moveTo(startX, startY);
			path.lineTo(stopX, stopY);
			path.moveTo(rightCornerX, rightCornerY);
			path.lineTo(stopX, stopY);
			path.lineTo(leftCornerX, leftCornerY);
			path.lineTo(rightCornerX, rightCornerY);
			path.lineTo(rightCornerX, rightCornerY);
			if ( line.bothWays ) {
				// second arrow mirrored through the first point
				startX = line.reversed ? line.x1 - (line.x2 - line.x1) : line.x1;
				startY = line.reversed ? line.y1 - (line.y2 - line.y1) : line.y1;
				stopX = line.reversed ? line.x1 : line.x1 - (line.x2 - line.x1);
				stopY = line.reversed ? line.y1 : line.y1 - (line.y2 - line.y1);
				length = (float)Math.sqrt( (stopX - startX)*(stopX - startX) + (stopY - startY)*(stopY - startY) );
				unitVectorX = (stopX - startX) / length;
				unitVectorY = (stopY - startY) / length;
				rightCornerX = stopX - unitVectorX*arrowHeadSize - unitVectorY*arrowHeadSize;
				rightCornerY = stopY - unitVectorY*arrowHeadSize + unitVectorX*arrowHeadSize;
				leftCornerX = stopX - unitVectorX*arrowHeadSize + unitVectorY*arrowHeadSize;
				leftCornerY = stopY - unitVectorY*arrowHeadSize - unitVectorX*arrowHeadSize;
				path.moveTo(startX, startY);
				path.lineTo(stopX, stopY);
				path.moveTo(rightCornerX, rightCornerY);
				path.lineTo(stopX, stopY);
				path.lineTo(leftCornerX, leftCornerY);
				path.lineTo(rightCornerX, rightCornerY);
				path.lineTo(rightCornerX, rightCornerY);
			}
			// close affects only the last contour; all contours of both arrows are drawn with the
			// single drawPath call.
			path.close();
			canvas.drawPath(path, paint);
		}
	}

}
