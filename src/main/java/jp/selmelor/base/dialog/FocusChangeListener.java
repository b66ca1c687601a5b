package jp.selmelor.base.dialog;

import android.view.View;
import android.view.WindowManager;

import jp.selmelor.base.data.DialogBuilder;

final class FocusChangeListener implements View.OnFocusChangeListener {

	private final DialogBuilder params;

	FocusChangeListener(final DialogBuilder params) {
		this.params = params;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		// When the field gains focus with keepKeyboardShown set, the keyboard is kept visible for the
		// shared dialog.
		if (hasFocus && params.keepKeyboardShown) {
			DialogFactory.dialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
			);
		}
	}

}
