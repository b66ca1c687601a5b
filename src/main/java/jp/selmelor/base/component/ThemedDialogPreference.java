package jp.selmelor.base.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.preference.SettingsCallback;
import jp.selmelor.base.util.ThemeUtil;

public class ThemedDialogPreference extends DialogPreference {
	
	@SuppressWarnings("deprecation")
	@Override
	protected View onCreateDialogView() {
		// Before Honeycomb the context theme is switched to Theme_Black before the dialog view
		// inflates; onDialogClosed switches it back.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			getContext().setTheme(android.R.style.Theme_Black);
		}
		return super.onCreateDialogView();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// Restores the app theme from the stored preference once the dialog closes. The value is a
		// string, and anything other than "true" (any case) gives false.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
			boolean isBlack = Boolean.parseBoolean(prefs.getString(
					PrefKeys.themeKey,
					PackageVariants.isVariantTwo() ? Keys.alternateThemeDefault : Keys.standardThemeDefault
			));
			getContext().setTheme(ThemeUtil.resolveTheme(isBlack));
		}
	}

	protected SettingsCallback listener;

	public ThemedDialogPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setListener(final SettingsCallback listener) {
		this.listener = listener;
	}

}
