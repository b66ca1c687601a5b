/*
 * Extends the preference base to keep an overlay service running. Each resume checks overlay
 * permission and either opens the system permission screen (request code 11) or starts the
 * variant's service if it is not running. A settings change is pushed to the service as an intent
 * extra. A dismissal stops the service and relaunches this activity.
 */
package jp.selmelor.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.util.ContextUtils;
import jp.selmelor.base.util.OverlayPermission;

public abstract class BaseServicePreferenceActivity extends BaseFinishPreferenceActivity {

	/**
	 * Subclasses set this to false to skip the permission and service check on resume.
	 */
	protected boolean serviceOnResume = true;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

	private final void startServiceIfAllowed() {
		// The extra forces one fresh permission request even when permission is held. It is
		// cleared first so the next resume does not request again.
		if (!OverlayPermission.isGranted(this) || getIntent().getBooleanExtra(PrefKeys.overlayPermissionRequestExtra, false)) {
			getIntent().putExtra(PrefKeys.overlayPermissionRequestExtra, false);
			requestOverlayPermission();
			return;
		}
		if (!ContextUtils.isServiceRunning(this))
			startService(new Intent(this, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (serviceOnResume)
			startServiceIfAllowed();
	}

	@Override
	public final void onDismissed() {
		stopOverlayService();
		// Restart this activity without a transition animation.
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		// The same intent is reused, so its extras carry into the new instance.
		startActivity(intent);
	}

	@Override
	public final void onSettingsChanged() {
		// Calling startService on a running service delivers the intent again, so the running
		// service receives the settings-changed extra.
		if (OverlayPermission.isGranted(this))
			startService(new Intent(this, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass).putExtra(PrefKeys.settingsChangedExtra, true));
		else
			requestOverlayPermission();
	}

	@SuppressLint("InlinedApi")
	private void requestOverlayPermission() {
		startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(Keys.packageUriPrefix + getPackageName())), 11);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 11) {
			// With permission now granted, the service is started through the usual check. Without
			// it, the activity closes.
			if (OverlayPermission.isGranted(this)) {
				startServiceIfAllowed();
			} else {
				finish();
			}
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public final void stopOverlayService() {
		stopService(new Intent(this, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass));
	}
}
