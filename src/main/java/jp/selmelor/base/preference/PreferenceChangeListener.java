package jp.selmelor.base.preference;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import java.util.HashSet;
import java.util.Set;

import jp.selmelor.base.StringIds;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.debug.DebugLog;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	final PreferenceController owner;
	
	PreferenceChangeListener (PreferenceController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		Preference preference = (Preference) owner.findPref(key);
		if (preference instanceof ListPreference && PrefKeys.settingsMap.containsKey(key)) {
			final ListPreference pref = (ListPreference) preference;
			if (key.equals(PrefKeys.themeKey)) {
				owner.callback.onDismissed();
				return;
			}
			if (PrefKeys.settingsMap.get(key)[0].equals(1))
			     owner.setupListPreference(pref, PrefKeys.settingsMap.get(key), pref.getValue());
			else pref.setSummary(pref.getEntry().toString());
		}
		else if (preference instanceof CheckBoxPreference) {
			final CheckBoxPreference pref = (CheckBoxPreference) preference;
			if (key.equals(PrefKeys.keyModuleRequiresIcs) || key.equals(PrefKeys.keyModuleSecondary) || key.equals(PrefKeys.keyModuleTertiary)) {
				boolean moduleInstalled = false;
				try {
					owner.context.getPackageManager().getApplicationInfo(PrefKeys.modulePackage, 0);
					moduleInstalled = true;
				} catch (PackageManager.NameNotFoundException e) {}
				if (!moduleInstalled) {
					try {
						owner.context.getPackageManager().getApplicationInfo(PrefKeys.modulePackageAmazon, 0);
					} catch (PackageManager.NameNotFoundException e) {
						((CheckBoxPreference) preference).setChecked(false);
						if (!owner.installDialogShown) {
							owner.installDialogShown = true;
							AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
							builder.setTitle(owner.context.getString(StringIds.dialog_title_check));
							builder.setMessage(owner.context.getString(PackageVariants.isVariantTwo() ? StringIds.dialog_message_module_install_amazon : StringIds.dialog_message_module_install));
							builder.setPositiveButton(owner.context.getString(android.R.string.ok), new StoreLinkClickListener(owner));
							builder.setNegativeButton(owner.context.getString(android.R.string.cancel), null);
							AlertDialog dialog = builder.create();
							dialog.setOnDismissListener(new DialogDismissListener(owner));
							dialog.show();
						}
						return;
					}
				}
			}
			else if (PrefKeys.settingsMap.containsKey(key)) {
				boolean invert = PrefKeys.settingsMap.get(key)[0].equals(3);
				Set<String> linked = new HashSet<String>();
				for (int j = 1; j < PrefKeys.settingsMap.get(key).length; j++) {
					if (invert ? !pref.isChecked() : pref.isChecked()) {
				        Object[] subObject = PrefKeys.settingsMap.get(PrefKeys.settingsMap.get(key)[j]);
				        if (subObject != null && (subObject[0].equals(2) || subObject[0].equals(3))) {
				        	CheckBoxPreference subPref = (CheckBoxPreference) owner.findPref((String) PrefKeys.settingsMap.get(key)[j]);
				        	boolean invert2 = subObject[0].equals(3);
			        		for (int k = 1; k < subObject.length; k++) {
			    				DebugLog.reset();
			    				linked.add((String) subObject[k]);
						        Preference sub = (Preference) owner.findPref((String) subObject[k]);
			    				sub.setEnabled(invert2 ? !subPref.isChecked() : subPref.isChecked());
			        		}
				        }
					}
					if (!linked.contains((String) PrefKeys.settingsMap.get(key)[j])) {
				        Preference p = (Preference) owner.findPref((String) PrefKeys.settingsMap.get(key)[j]);
						if (p == null) continue;
						p.setEnabled(invert ? !pref.isChecked() : pref.isChecked());
					}
				}
			}
		}
		else if (preference instanceof EditTextPreference) {
			((EditTextPreference) preference).setSummary(((EditTextPreference) preference).getText());
		}

		owner.onPreferenceUpdated(preference, key);
		owner.callback.onSettingsChanged();
	}
	
}
