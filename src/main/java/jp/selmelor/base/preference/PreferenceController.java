package jp.selmelor.base.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.util.Map;

import jp.selmelor.base.component.ThemedDialogPreference;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.io.LicenseUrl;

public abstract class PreferenceController {
	
	@SuppressLint("NewApi")
	public PreferenceController(PreferenceFragment fragment, SettingsCallback dismissListener) {
		usesFragment = true;
		this.fragment = fragment;
		activity = null;
		callback = dismissListener;
		context = fragment.getActivity();
		applyInitialState();
	}
	
	protected final boolean usesFragment;
	protected final PreferenceFragment fragment;
	protected final PreferenceActivity activity;
	protected final Context context;
	protected final SettingsCallback callback;
	
	protected boolean installDialogShown = false;
	
	@SuppressLint("NewApi")
	protected final Object findPref(String key) {
		if (usesFragment) return fragment.findPreference(key);
		else              return activity.findPreference(key);
	}
	
	public SharedPreferences.OnSharedPreferenceChangeListener changeListener = new PreferenceChangeListener(this);
	
	@SuppressLint("NewApi")
	public void applyInitialState () {
		// Each entry holds the preference type code first, followed by type-specific data
		for (Map.Entry<String, Object[]> item : PrefKeys.settingsMap.entrySet()) {
			Preference preference;
			String savedValue;
			boolean invert;
			switch ((Integer) item.getValue()[0]) {
				case 1:
					preference = (ListPreference) findPref(item.getKey());
					if (preference == null) continue;
					savedValue = ((ListPreference) preference).getValue();
					setupListPreference((ListPreference) preference, item.getValue(), savedValue);
					break;
				case 0:
					preference = (ListPreference) findPref(item.getKey());
					if (preference == null) continue;
					savedValue = ((ListPreference) preference).getValue();
					int i = ((ListPreference) preference).findIndexOfValue(savedValue);
					((ListPreference) preference).setSummary(0 <= i ? context.getResources().getStringArray((Integer) item.getValue()[1])[i] : savedValue);
					break;
				case 4:
					ThemedDialogPreference dm = (ThemedDialogPreference) findPref(item.getKey());
					if (dm != null) dm.setListener(callback);
					continue;
				default:
					if (item.getValue()[0].equals(5)) {
						preference = (EditTextPreference) findPref(item.getKey());
						if (preference == null) continue;
						((EditTextPreference) preference).setSummary(((EditTextPreference) preference).getText());
						continue;
					}
					else if (item.getValue()[0].equals(2)) {
						invert = false;
					}
					else if (item.getValue()[0].equals(3)) {
						invert = true;
					}
					else continue;
					preference = (CheckBoxPreference) findPref(item.getKey());
					if (preference == null) continue;
					for (int j = 1; j < item.getValue().length; j++) {
						Preference p = (Preference) findPref((String) item.getValue()[j]);
						if (p == null || !p.isEnabled()) continue;
						p.setEnabled(invert ? !((CheckBoxPreference) preference).isChecked() : ((CheckBoxPreference) preference).isChecked());
					}
					break;
			}
		}
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			PreferenceCategory pc_misc = (PreferenceCategory) findPref(LicenseUrl.decode(""));
			if (pc_misc != null) {
				PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PrefKeys.keyRequiresLollipop, false).commit();
				pc_misc.removePreference((Preference) findPref(PrefKeys.keyRequiresLollipop));
			}
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (pc_misc != null) {
					PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PrefKeys.keyModuleRequiresIcs, false).commit();
					pc_misc.removePreference((Preference) findPref(PrefKeys.keyModuleRequiresIcs));
				}
				pc_misc = (PreferenceCategory) findPref(LicenseUrl.decode(""));
				if (pc_misc != null) pc_misc.removePreference((Preference) findPref(PrefKeys.keyRequiresIcs));
			}
		}
	}
	
	protected final void setupListPreference(ListPreference preference, Object[] object, String savedValue) {
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) object[1];
		if (!map.containsKey(savedValue)) map.put(savedValue, savedValue);
		String entries[] = new String[map.size()];
		String entryValues[] = new String[map.size()];
		int i = 0;
		for (Map.Entry<String, String> entry : map.entrySet()) {
			entryValues[i] = entry.getKey();
			String s[] = entry.getValue().split(",");
			entries[i] = 1 < s.length && !savedValue.equals(PrefKeys.valueOff) ? s[1] : s[0];
			i++;
		}
		preference.setEntries(entries);
		preference.setEntryValues(entryValues);
		preference.setSummary(map.get(savedValue).split(",")[0]);
		for (int j = 2; j < object.length; j++) {
			PreferenceScreen root = usesFragment ? fragment.getPreferenceScreen() : activity.getPreferenceScreen();
			Preference target = root.findPreference((String) object[j]);
			target.setEnabled(!savedValue.equals(PrefKeys.valueOff));
		}
	}

	protected boolean onPreferenceUpdated(Preference preference, String key) {
		return true;
	}

}
