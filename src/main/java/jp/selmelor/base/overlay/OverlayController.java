/*
 * Adds two invisible system-overlay views through the WindowManager and sends their resize and
 * full-screen events to one listener. attach must be called first, because it creates and adds
 * both views. detach removes whichever views are attached and, when asked, drops them. reattach
 * adds back kept views that are not attached, so after detach(true) only a new attach restores the
 * overlay.
 */
package jp.selmelor.base.overlay;

import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
import static android.view.WindowManager.LayoutParams.MATCH_PARENT;
import static android.view.WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import jp.selmelor.base.component.FullScreenDetectionView;
import jp.selmelor.base.component.ResizeDetectionView;
import jp.selmelor.base.marker.OnFullScreenDetectionListener;

public class OverlayController {

	public final WindowManager windowManager;
	/**
	 * Covers the whole screen; FLAG_LAYOUT_IN_SCREEN lets it span the status bar area, and
	 * FLAG_NOT_FOCUSABLE leaves key input to other windows.
	 */
	private final WindowManager.LayoutParams resizeParams = new WindowManager.LayoutParams(MATCH_PARENT, MATCH_PARENT, TYPE_SYSTEM_OVERLAY, FLAG_LAYOUT_IN_SCREEN | FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
	protected final Context context;
	private ResizeDetectionView resizeView;
	protected FullScreenDetectionView fullScreenView;
	/**
	 * Zero width spans the full height without covering content. It is protected and non-final, so
	 * subclasses can change it before attach.
	 */
	protected WindowManager.LayoutParams fullScreenParams = new WindowManager.LayoutParams(0, MATCH_PARENT, TYPE_SYSTEM_OVERLAY, FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
	private OnFullScreenDetectionListener listener;

	public OverlayController(Context context) {
		this.context = context;
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Only the full-screen view's listener is cleared, and the resize view keeps the one given to
	 * attach.
	 */
	public void clearListener() {
		if (fullScreenView != null)
			fullScreenView.setOnFullScreenDetectionListener(null);
	}

	public final void attach(OnFullScreenDetectionListener listener) {
		this.listener = listener;
		this.resizeView = new ResizeDetectionView(context);
		resizeView.setOnResizeDetectionListener(this.listener);
		windowManager.addView(resizeView, resizeParams);
		fullScreenView = new FullScreenDetectionView(context);
		fullScreenView.setOnFullScreenDetectionListener(this.listener);
		// Pins the zero-width view to the top-left corner.
		fullScreenParams.gravity = Gravity.LEFT | Gravity.TOP;
		windowManager.addView(fullScreenView, fullScreenParams);
	}

	public void detach(boolean clearViews) {
		// getParent is non-null only while the view is added, so repeated detach calls do not
		// remove the same view twice.
		if (resizeView != null && resizeView.getParent() != null)
			windowManager.removeView(resizeView);
		if (fullScreenView != null && fullScreenView.getParent() != null)
			windowManager.removeView(fullScreenView);
		if (clearViews) {
			resizeView = null;
			fullScreenView = null;
		}
	}

	public void reattach() {
		// Views that are null or already attached are skipped, so calling this without a prior
		// detach adds nothing.
		if (resizeView != null && resizeView.getParent() == null)
			windowManager.addView(resizeView, resizeParams);
		if (fullScreenView != null && fullScreenView.getParent() == null)
			windowManager.addView(fullScreenView, fullScreenParams);
	}
}
