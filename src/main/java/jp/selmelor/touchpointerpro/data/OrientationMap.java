package jp.selmelor.touchpointerpro.data;

import android.content.pm.ActivityInfo;
import android.util.SparseIntArray;

/**
 * The screen orientations the touch check tries in turn, by check index 0 to 3.
 */
final class OrientationMap extends SparseIntArray {

	OrientationMap() {
		super();
		put(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		put(1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		put(2, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		put(3, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
	}

}
