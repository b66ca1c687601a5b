package jp.selmelor.base.component;

import android.content.Context;
import android.view.View;

import jp.selmelor.base.data.AppState;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.base.util.DisplayUtils;
import jp.selmelor.base.marker.OnFullScreenDetectionListener;

public final class FullScreenDetectionView extends View {
	
	@Override
	protected final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The view counts as full screen once its height reaches the display height.
		boolean isFull = h >= DisplayUtils.getDisplaySize(context).y;
		AppState.setFullScreen(isFull);
		boolean dialogShowing = DialogFactory.dialog != null && DialogFactory.dialog.isShowing();
		if (dialogShowing && DialogFactory.editText != null) {
			// Caps the field so the dialog fits the new height by subtracting what the dialog uses
			// besides the field. Example: h 800, dialog 500, field 200 gives 500.
			DialogFactory.editText.setMaxHeight(h - (DialogFactory.dialog.getWindow().getDecorView().getHeight() - DialogFactory.editText.getHeight()));
		} else {
			// With no dialog showing, the shared field reference is dropped, so later size changes
			// skip the resize.
			DialogFactory.editText = null;
		}
		if (listener != null) listener.onFullScreenDetection(isFull);
	}
	
	public final void setOnFullScreenDetectionListener(final OnFullScreenDetectionListener listener){
		this.listener = listener;
	}

	public FullScreenDetectionView(final Context context) {
		super(context);
		this.context = context;
	}

	private OnFullScreenDetectionListener listener;
	private final Context context;

}
