package jp.selmelor.base.component;

import android.content.DialogInterface;
import android.os.Bundle;

final class ShowDialogClickListener implements DialogInterface.OnClickListener {

	final DataManagementDialogPreference preference;
	private final Bundle bundle;

	ShowDialogClickListener(final DataManagementDialogPreference preference, final Bundle bundle) {
		this.preference = preference;
		this.bundle = bundle;
	}

	@Override public final void onClick(final DialogInterface dialog, final int which) {
		// Item 0 selects restore and item 1 selects backup; any other index clears both. State is
		// updated before the dialog is shown again.
		preference.restoreAccountEnabled = which == 0;
		preference.autoBackupEnabled = which == 1;
		preference.updateState();
		preference.showDialog(bundle);
	}

}
