package jp.selmelor.base.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import jp.selmelor.base.preference.AppPrefs;

final class DismissDialogRunnable implements Runnable {

	final DelayedDialogDismisser owner;
	private final Dialog dialog;
	private final Context context;
	private final int toastResId;

	DismissDialogRunnable(final DelayedDialogDismisser owner, final Dialog dialog, final Context context, final int toastResId) {
		this.owner = owner;
		this.dialog = dialog;
		this.context = context;
		this.toastResId = toastResId;
	}

	@Override
	public final void run() {
		// Acts only if the dialog is still showing, so a dialog closed earlier neither disables
		// backup and restore nor shows the toast.
		if (dialog.isShowing()) {
			dialog.cancel();
			AppPrefs.setSettingsBackupEnabled(owner.preference.getContext(), false);
			AppPrefs.setDataBackupEnabled(owner.preference.getContext(), false);
			Toast.makeText(context, toastResId, Toast.LENGTH_LONG).show();
		}
	}

}
