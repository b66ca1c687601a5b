package jp.selmelor.base.settings.model;

/**
 * The settings every app of this base shares. Like its subclasses, it takes the stored values
 * through setters named after the preference keys.
 */
public abstract class BaseSettings {

	public boolean darkTheme;

	public void setTheme_change(String theme_change) {
		// The theme list stores "true" for the dark theme and "false" for the light one.
		this.darkTheme = Boolean.parseBoolean(theme_change);
	}

}
