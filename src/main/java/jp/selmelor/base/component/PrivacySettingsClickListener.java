package jp.selmelor.base.component;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class PrivacySettingsClickListener implements DialogInterface.OnClickListener {

	final DataManagementDialogPreference preference;

	PrivacySettingsClickListener(final DataManagementDialogPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Opens the system privacy settings screen; the dialog and the pressed button are not
		// used.
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_PRIVACY_SETTINGS);
		preference.getContext().startActivity(intent);
	}

}
