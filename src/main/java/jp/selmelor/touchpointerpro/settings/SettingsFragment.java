package jp.selmelor.touchpointerpro.settings;

import android.os.Bundle;

import jp.selmelor.base.preference.BasePreferenceFragment;
import jp.selmelor.base.preference.SettingsCallback;

/**
 * The settings list the preference activities show.
 */
public final class SettingsFragment extends BasePreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = new RootStateListener(this, (SettingsCallback) getActivity());
	}

}
