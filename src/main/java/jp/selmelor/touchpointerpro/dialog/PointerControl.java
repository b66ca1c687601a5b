package jp.selmelor.touchpointerpro.dialog;

import android.view.View;
import android.view.WindowManager;

import jp.selmelor.touchpointerpro.data.InputSource;

public interface PointerControl {
    void detach(boolean reattachLater);

    View getRootView();

    void setMessage(String message);

    void show();

    void unhighlight();
    void highlight();

    void refresh();
	void enterMode();
    void updateLayout();

	void stopAnimation();

	void setParentWidth(int parentWidth);
	void startAnimation2();
	
	void reattach();
	void attachView(View v);
	void unlock();
	void lock();
	void setHiddenMode(boolean isHiddenMode);

    void exitMode();
	void setOpacity(int opacity);
	void moveTo(int x, int y, boolean autoEdgeAttach);
    void dismiss();
	void reset();

    void resize(int size, boolean changePosition, boolean userInteraction);
	void replaceView(View oldView, WindowManager.LayoutParams lp, boolean updateValues, int sizeIndex);
	boolean handleEvent(InputSource event);
    void setEnabled(boolean value);
}
