package jp.selmelor.base.marker;

public interface OnFullScreenDetectionListener extends OnResizeDetectionListener {

	public void onFullScreenDetection(boolean isFull);

}
