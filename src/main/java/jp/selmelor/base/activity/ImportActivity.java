/*
 * Returns this app's backup Uri with read access to a caller started through
 * startActivityForResult, but only when the caller's package equals the name from PackageNames.
 * Any other caller, or a missing backup, gets RESULT_CANCELED and an empty intent.
 */
package jp.selmelor.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.selmelor.base.exchanger.BackupExchanger;
import jp.selmelor.base.exchanger.PackageNames;

@SuppressLint("Registered")
public class ImportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		// Null when the activity was not started for a result, which leads to a cancelled result.
		ComponentName componentName = getCallingActivity();
		Uri uri = null;
		if (componentName != null && componentName.getPackageName().equals(PackageNames.getSimplePackageNameWithSuffix(this))) {
			uri = BackupExchanger.getBackupUri(this);
			if (uri != null) {
				intent.setData(uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// The grant names the caller's package explicitly, in addition to the flag on the
				// result intent.
				grantUriPermission(componentName.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		}
		setResult(uri == null ? RESULT_CANCELED : RESULT_OK, intent);
		finish();
	}
}
