package jp.selmelor.touchpointerpro.settings.screen;

import jp.selmelor.touchpointerpro.settings.model.PointerSettings;

/**
 * The app's settings object. AppConfig registers this class, PrefsLoader builds one from the
 * stored preferences, and ServiceState.getSettings hands it out.
 */
public final class SettingsActivity extends PointerSettings {
}
