package jp.selmelor.base.dialog;

import android.widget.Toast;

import jp.selmelor.base.data.AppState;

public final class Toaster {

	/** Shows a short toast via the main handler. */
	public static void showToastOnUiThread(final int resId) {
		AppState.getMainHandler().post(new ShowToastRunnable(resId));
	}

	public static void showToast(final int resId, final String str, final int duration) {
		// With a null str the resource text is shown as is. Otherwise str fills the resource's
		// format argument.
		if (str == null) {
			Toast.makeText(
					AppState.getContext(),
					resId,
					duration
			).show();
		} else {
			Toast.makeText(
					AppState.getContext(),
					AppState.getContext().getString(resId, str),
					duration
			).show();
		}
	}

}
