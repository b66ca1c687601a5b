package jp.selmelor.base.component;

import android.content.Context;
import android.view.View;

import jp.selmelor.base.data.AppState;
import jp.selmelor.base.util.DisplayUtils;
import jp.selmelor.base.marker.OnResizeDetectionListener;

public final class ResizeDetectionView extends View {
	
	@Override
	protected final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Every size change overwrites the shared screen size with this view's size.
		AppState.getScreenSize().x = w;
		AppState.getScreenSize().y = h;
		if (listener != null) {
			final OnResizeDetectionListener resizeListener = listener;
		}
	}
	
	public final void setOnResizeDetectionListener(final OnResizeDetectionListener listener){
		this.listener = listener;
	}

	public ResizeDetectionView(final Context context) {
		super(context);
		// Seeds the shared screen size with the display size until the first size change reports
		// the view's own size.
		AppState.getScreenSize().set(DisplayUtils.getDisplaySize(context).x, DisplayUtils.getDisplaySize(context).y);
	}

	private OnResizeDetectionListener listener;

}
