package jp.selmelor.touchpointerpro.settings;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import jp.selmelor.base.preference.PreferenceController;
import jp.selmelor.base.preference.SettingsCallback;
import jp.selmelor.touchpointerpro.dialog.Dialogs;

/**
 * The settings screen's controller. Turning on root mode or simple mode asks first.
 */
public final class RootStateListener extends PreferenceController {

	public RootStateListener(final PreferenceFragment fragment, final SettingsCallback callback) {
		super(fragment, callback);
	}

	@Override
	protected boolean onPreferenceUpdated(final Preference preference, final String key) {
		if (preference instanceof CheckBoxPreference && ((CheckBoxPreference) preference).isChecked()) {
			if (key.equals("root"))
				Dialogs.showRootEnableConfirm(context, this);
			else if (key.equals("simple_mode"))
				Dialogs.showSimpleModeConfirm(context, (CheckBoxPreference) preference);
		}
		return true;
	}

}
