package jp.selmelor.base.dialog;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {

	private final String str;
	private final int resId;

	/**
	 * str is always null here, so the resource text is shown unformatted.
	 */
	ShowToastRunnable(final int resId) {
		this.resId = resId;
		this.str = null;
	}

	@Override
	public final void run() {
		Toaster.showToast(resId, str, Toast.LENGTH_SHORT);
	}

}
