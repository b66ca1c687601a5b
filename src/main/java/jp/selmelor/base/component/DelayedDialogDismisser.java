package jp.selmelor.base.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import jp.selmelor.base.marker.DefaultCallback;

final class DelayedDialogDismisser implements DefaultCallback {

	final DataManagementDialogPreference preference;

	DelayedDialogDismisser(final DataManagementDialogPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onDialogShown(final Context context, final Dialog dialog, final long time, final int toastResId) {
		// new Handler() binds to the calling thread's looper; time is in milliseconds, and toastResId
		// is the string resource for the toast.
		new Handler().postDelayed(new DismissDialogRunnable(this, dialog, context, toastResId), time);
	}

}
