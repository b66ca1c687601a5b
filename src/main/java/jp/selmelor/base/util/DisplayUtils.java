package jp.selmelor.base.util;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

public final class DisplayUtils {

	/** The whole display in pixels, system bars included. */
	public static Point getDisplaySize(final Context context) {
		final Point size = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
		return size;
	}

	/** The area that applications get in pixels, system bars left out. */
	public static Point getScreenSize(final Context context) {
		final Point size = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
		return size;
	}

	public static int dpToPx(final Context context, final int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

}
