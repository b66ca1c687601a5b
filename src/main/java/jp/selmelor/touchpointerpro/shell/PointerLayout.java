package jp.selmelor.touchpointerpro.shell;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import jp.selmelor.touchpointerpro.data.AppConfig;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

/**
 * Turns screen points into touch panel coordinates. A screen point is first carried into the
 * orientation the touch check found the panel to match (the base orientation), then scaled by the
 * pointer ratios the range check measured.
 */
public final class PointerLayout {

	/**
	 * The point under the bubble centre. The bubble's x counts from the right edge on the right
	 * side and its y from the bottom edge. The point is kept in the key labels (kind, start x and y,
	 * end x and y, screen width and height, rotation) so the touch can be saved; start clears the
	 * end point, and the end call fills it.
	 */
	public static int[] computeCenteredPosition(final int kind, final int x, final int y,
			final int size, final boolean rightSide, final boolean start) {
		final int half = size / 2;
		final int screenX = rightSide ? ServiceState.getScreenWidth() - x - half : x + half;
		final int screenY = ServiceState.getScreenHeight() - half - y;
		final int rotation = getRotation();
		final String[] labels = ServiceState.getKeyLabels();

		labels[0] = Integer.toString(kind);
		if (start) {
			labels[1] = Integer.toString(screenX);
			labels[2] = Integer.toString(screenY);
			labels[3] = null;
			labels[4] = null;
			labels[5] = Integer.toString(ServiceState.getScreenWidth());
			labels[6] = Integer.toString(ServiceState.getScreenHeight());
			labels[7] = Integer.toString(rotation);
		} else {
			labels[3] = Integer.toString(screenX);
			labels[4] = Integer.toString(screenY);
		}
		return toPanel(screenX, screenY, rotation);
	}

	/**
	 * A saved point, taken on a savedWidth x savedHeight screen in savedRotation, keeps its
	 * distance to the reference corner (reference_point_list: 0 top left, 1 bottom left, 2 top
	 * right, 3 bottom right) on today's screen seen in that same rotation.
	 */
	public static int[] computeAdjustedPosition(int x, int y, final int savedWidth,
			final int savedHeight, final int savedRotation, final int reference) {
		final boolean turned = (savedRotation + getRotation()) % 2 != 0;
		final int width = turned ? ServiceState.getScreenHeight() : ServiceState.getScreenWidth();
		final int height = turned ? ServiceState.getScreenWidth() : ServiceState.getScreenHeight();

		if (reference == 2 || reference == 3)
			x = width - (savedWidth - x);
		if (reference == 1 || reference == 3)
			y = height - (savedHeight - y);
		return toPanel(x, y, savedRotation);
	}

	private static int getRotation() {
		return ((WindowManager) ServiceState.getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation();
	}

	private static int[] toPanel(final int x, final int y, final int rotation) {
		final int naturalWidth = ServiceState.getNaturalWidth();
		final int naturalHeight = ServiceState.getNaturalHeight();
		final int nx, ny, bx, by;

		switch (rotation) {
		case Surface.ROTATION_90:
			nx = naturalWidth - y;
			ny = x;
			break;
		case Surface.ROTATION_180:
			nx = naturalWidth - x;
			ny = naturalHeight - y;
			break;
		case Surface.ROTATION_270:
			nx = y;
			ny = naturalHeight - x;
			break;
		default:
			nx = x;
			ny = y;
		}
		// The touch check tries the orientations of orientationMap in turn, in rotation order.
		switch (AppConfig.orientationMap.indexOfValue(AppPrefs.getBaseOrientation())) {
		case Surface.ROTATION_90:
			bx = ny;
			by = naturalWidth - nx;
			break;
		case Surface.ROTATION_180:
			bx = naturalWidth - nx;
			by = naturalHeight - ny;
			break;
		case Surface.ROTATION_270:
			bx = naturalHeight - ny;
			by = nx;
			break;
		default:
			bx = nx;
			by = ny;
		}
		return new int[] { (int) (bx * ServiceState.getWidthRatio()), (int) (by * ServiceState.getHeightRatio()) };
	}
}
