/*
 * Interface through which the listeners and controller here drive the pointer overlay. It covers
 * showing it, locking and unlocking, full-screen and hidden modes, and the touch layer. It also
 * sets orientations, opens and selects from the command lists on either side, and swaps the
 * overlay's views.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.view.View;
import android.view.WindowManager;

import jp.selmelor.touchpointerpro.data.InputSource;

public interface PointerControl {
    void detach(boolean reattachLater);

    View getRootView();

    void setMessage(String message);

    void show();

    void hideTouchLayer();
    void showTouchLayer();

    void refresh();
	void enterFullScreen();
    void updateOverlay();

	void stopAnimation();

	void setCommand(int orientation);
	void setBaseOrientation(int orientation);
	void startAnimation();
	
	void reattach();
	void onBubbleDown(View v);
	void unlock();
	void lock();
	void setHiddenMode(boolean isHiddenMode);

    void exitFullScreen();
	void toggleOrientation(int orientation);
	void selectCommand(int index, int item, boolean rightSide);
    void toggleFullScreen();
	void reset();

    void setCommandListOpen(int index, boolean open, boolean rightSide);
    void showCommandLists(boolean rightSide);
    void showLabel();
    void applyState(boolean rightSide);
	void replaceView(View oldView, WindowManager.LayoutParams lp, boolean rightSide, int selectedIndex);
	boolean isInputEnabled(InputSource event);
    void setEnabled(boolean value);
}
