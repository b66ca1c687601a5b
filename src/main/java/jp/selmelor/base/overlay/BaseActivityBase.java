package jp.selmelor.base.overlay;

import jp.selmelor.base.marker.OnFullScreenDetectionListener;

public abstract class BaseActivityBase implements OnFullScreenDetectionListener {

	public abstract void onVisibilityChanged(boolean visible);

	@Override
	public void onFullScreenDetection(final boolean isFull) {
		onVisibilityChanged(!isFull);
	}

}
