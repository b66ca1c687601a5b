package jp.selmelor.touchpointerpro.callback;

/**
 * Told when a pattern change has been stored, so the screen showing the pattern can redraw it.
 */
public interface OnFinishListener {

	void onFinish();

}
