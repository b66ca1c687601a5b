package jp.selmelor.base.component;

import android.app.ProgressDialog;
import android.app.backup.RestoreObserver;
import android.widget.Toast;

import jp.selmelor.base.StringIds;

final class RestoreProgressObserver extends RestoreObserver {

	final DataManagementDialogPreference preference;
	private final ProgressDialog progressDialog;

	RestoreProgressObserver(final DataManagementDialogPreference preference, final ProgressDialog progressDialog) {
		this.preference = preference;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onUpdate(final int nowBeingRestored, final String currentPackage) {}

	@Override
	public final void restoreStarting(final int numPackages) {}

	@Override
	public final void restoreFinished(final int error) {
		// The progress dialog is closed first. Any nonzero error code shows the account error
		// toast, and zero shows completion. The listener, if set, is told in both cases.
		progressDialog.dismiss();
		if (error != 0) {
			Toast.makeText(preference.getContext(), StringIds.toast_restore_error_account, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(preference.getContext(), StringIds.toast_completed, Toast.LENGTH_LONG).show();
		}
		if (preference.listener != null) {
			preference.listener.onDismissed();
		}
	}

}
