package jp.selmelor.base.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import jp.selmelor.base.XmlIds;
import jp.selmelor.base.data.PackageVariants;

@SuppressLint("NewApi")
public abstract class BasePreferenceFragment extends PreferenceFragment {
	
	protected int preferencesRes = PackageVariants.isVariantOne() ? XmlIds.propreferences : XmlIds.preferences;
	public static PreferenceController controller;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesMode(Context.MODE_MULTI_PROCESS);
        addPreferencesFromResource(preferencesRes);
	}
	
	@Override
	public void onPause() {
		super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(controller.changeListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(controller.changeListener);
	}
	
}
