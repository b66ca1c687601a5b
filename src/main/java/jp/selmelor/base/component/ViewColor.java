package jp.selmelor.base.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** The colour preview of RgbDialogPreference: a box filled with the chosen colour. */
public class ViewColor extends View {

	private int color;

	public ViewColor(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(final int color) {
		this.color = color;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		canvas.drawColor(color);
	}

}
