package jp.selmelor.base.util;

public final class ThemeUtil {

	public static int resolveTheme(final boolean isBlack) {
		return isBlack ? android.R.style.Theme_Holo : android.R.style.Theme_Holo_Light_DarkActionBar;
	}

	public static int getDialogTheme(final boolean isBlack) {
		return isBlack ? android.R.style.Theme_Holo_Dialog : android.R.style.Theme_Holo_Light_Dialog;
	}

}
