/*
 * Opens the system overlay-permission screen for this package as soon as the activity is created.
 * When that screen returns under request code 11, it starts the variant's service if permission is
 * now granted, then closes either way.
 */
package jp.selmelor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.util.OverlayPermission;

public class PermissionOverlayActivity extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Permission is checked directly rather than through resultCode.
		if (requestCode == 11 && OverlayPermission.isGranted(this))
			startService(new Intent(this, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(Keys.packageUriPrefix + getPackageName())), 11);
	}
}
