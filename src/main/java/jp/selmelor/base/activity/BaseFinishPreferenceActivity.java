/*
 * Preference screen base that first checks the package signature, then applies the theme, shows
 * the single settings fragment (or inflates XML preferences before Honeycomb), and finishes on the
 * local finish broadcast. As the SettingsCallback for backups, onItemSelected opens a file chooser
 * and onItemChanged asks ImportActivity in the package from PackageNames for a backup.
 * onActivityResult passes the returned Uri and request code to BackupExchanger. isEnabled and
 * onRequestPermissionsResult handle the storage permission under request code 10, and the backup
 * is saved once the permission is granted.
 */
package jp.selmelor.base.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.StringIds;
import jp.selmelor.base.XmlIds;
import jp.selmelor.base.exchanger.BackupExchanger;
import jp.selmelor.base.exchanger.PackageNames;
import jp.selmelor.base.preference.AppPrefs;
import jp.selmelor.base.preference.PreferenceHelper;
import jp.selmelor.base.preference.SettingsCallback;
import jp.selmelor.base.preference.PreferenceController;
import jp.selmelor.base.util.ThemeUtil;

public abstract class BaseFinishPreferenceActivity extends PreferenceActivity implements SettingsCallback {

	private final BroadcastReceiver finishReceiver= new FinishPreferenceActivityReceiver(this);

	protected PreferenceController settings;
	/**
	 * True when the pending result comes from the file chooser and false when it comes from
	 * ImportActivity. onActivityResult passes it on to BackupExchanger.
	 */
	protected boolean awaitingFileResult = false;

	@Override
	public final void onItemSelected(int index) {
		awaitingFileResult = true;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(Keys.backupMimeType).addCategory(Intent.CATEGORY_OPENABLE);
		try {
			// The index serves as the request code, and onActivityResult only acts on 0, 1 and 2.
			startActivityForResult(Intent.createChooser(intent, getString(StringIds.dialog_title_select_backupfile)), index);
		} catch (ActivityNotFoundException e) {
			e.toString();
			Toast.makeText(this, StringIds.toast_install_filemanager, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onItemChanged(int index) {
		awaitingFileResult = false;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// The component uses this package's ImportActivity class name inside the package from
		// PackageNames, so both packages must declare the class under that same name.
		intent.addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(PackageNames.getSimplePackageNameWithSuffix(this), ImportActivity.class.getName()));
		try {
			startActivityForResult(intent, index);
		} catch (Exception e) {
			e.toString();
			Toast.makeText(this, StringIds.toast_import_error, Toast.LENGTH_LONG).show();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public final boolean isEnabled() {
		// When the SDK is 22 or lower the condition is always true. From API 23 on, it is true
		// only if write access to storage is already granted.
		if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ? false : true)) {
			return true;
		} else {
			// Returning false tells the caller to wait. The matching end broadcast and the actual
			// save happen in onRequestPermissionsResult.
			sendBroadcast(new Intent(PrefKeys.permissionRequestStartAction).putExtra(PrefKeys.permissionRequestExtra, true));
			requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
			return false;
		}
	}

	@Override
	public void onSettingsChanged() { }

	@Override
	public void onDismissed() { }

	@Override
	protected boolean isValidFragment(String fragmentName) {
		// PreferenceActivity may load only the one settings fragment by name, and any other name
		// is refused.
		return PrefKeys.settingsFragmentName.equals(fragmentName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requires RESULT_OK, so a cancelled chooser or a cancelled ImportActivity result never
		// reaches BackupExchanger.
		if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1 || requestCode == 2))
			BackupExchanger.runBackupAsync(this, data.getData(), requestCode, awaitingFileResult, this);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle icicle) {
		try {
			// Exit unless one of the package signatures has a known hash.
			boolean signatureMatched = false;
			for (Signature sig : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
				MessageDigest md = MessageDigest.getInstance(Keys.digestAlgorithm);
				md.update(sig.toByteArray());
				// The digest is trimmed because Base64.DEFAULT appends a line terminator that
				// would break the set lookup.
				if (PrefKeys.signatureHashes.contains(Base64.encodeToString(md.digest(), Base64.DEFAULT).trim())) {
					signatureMatched = true;
					break;
				}
			}
			if (!signatureMatched)
				System.exit(0);
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
			System.exit(0);
		}
		setTheme(ThemeUtil.resolveTheme(PreferenceHelper.isStoredTrue(this)));
		// Assigned before super.onCreate so the fragment created there can read AppPrefs.prefs.
		// MODE_MULTI_PROCESS makes reads reload values written by other processes.
		AppPrefs.prefs = getSharedPreferences(AppPrefs.prefsFileName, MODE_MULTI_PROCESS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Intent intent = getIntent();
			// The extras must be on the intent before super.onCreate, where PreferenceActivity
			// reads them to open the settings fragment directly. The intent's existing extras
			// become the fragment's arguments.
			intent.putExtra(EXTRA_SHOW_FRAGMENT, PrefKeys.settingsFragmentName);
			intent.putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, intent.getExtras());
		}
		super.onCreate(icicle);
		// Loads and initializes the named class, and ignores a missing class.
		try { Class.forName(Keys.preloadClassName); } catch (ClassNotFoundException e) { e.toString(); }
		// Without fragments, the preferences are inflated straight into this activity, with the
		// XML chosen by package variant.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			getPreferenceManager().setSharedPreferencesMode(MODE_MULTI_PROCESS);
			addPreferencesFromResource(PackageVariants.isVariantOne() ? XmlIds.propreferences : XmlIds.preferences);
		}
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(finishReceiver, new IntentFilter(PrefKeys.finishAction));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
	}

	/**
	 * Together with onIsMultiPane, this hides the headers list so only the single settings
	 * fragment is shown.
	 */
	@Override
	public boolean onIsHidingHeaders() {
		return true;
	}

	@Override
	public boolean onIsMultiPane() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the pre-Honeycomb path uses settings. Its listener is removed here and added back
		// in onResume, so a subclass must assign settings before the first resume.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(settings.changeListener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 10:
				// The end broadcast is sent whether or not the permission was granted. An empty
				// grantResults, as on a cancelled request, counts as denied.
				sendBroadcast(new Intent(PrefKeys.permissionRequestEndAction).putExtra(PrefKeys.permissionRequestExtra, true));
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					BackupExchanger.saveBackupToStorage(this);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(settings.changeListener);
	}
}
