package jp.selmelor.base.component;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.exchanger.PackageNames;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {

	final DataManagementDialogPreference preference;

	OpenUrlClickListener(final DataManagementDialogPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The target is Keys.detailsUrlPrefix followed by the package name with suffix, opened
		// with ACTION_VIEW; the pressed button is not used.
		Uri uri = Uri.parse(new StringBuilder(String.valueOf(Keys.detailsUrlPrefix)).append(PackageNames.getSimplePackageNameWithSuffix(preference.getContext())).toString());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		preference.getContext().startActivity(intent);
	}

}
