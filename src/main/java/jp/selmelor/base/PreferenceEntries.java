/*
 * Pairs the display-text arrays and stored-value arrays that a ListPreference needs, as
 * compile-time int constants. The fourteen values fill 2131099648 to 2131099661 once each. Every
 * entries ID that has an entryvalues partner is exactly one below it, e.g. 2131099648 and
 * 2131099649.
 */
package jp.selmelor.base;

/**
 * {@link android.preference.ListPreference} 用の配列を指すリソースIDが含まれるクラスです。
 * 
 */
public final class PreferenceEntries {

	public static final int entries_indication_list_preference = 2131099648;
	public static final int entryvalues_indication_list_preference = 2131099649;

	public static final int entries_percent_max_list_preference = 2131099650;
	public static final int entryvalues_percent_max_list_preference = 2131099651;

	public static final int entries_percent_one_max_list_preference = 2131099652;
	public static final int entryvalues_percent_one_max_list_preference = 2131099653;

	public static final int entries_vibration_strength_preference = 2131099654;
	public static final int entryvalues_vibration_strength_preference = 2131099655;

	public static final int entries_auto_start_delay_preference = 2131099656;
	public static final int entryvalues_auto_start_delay_preference = 2131099657;

	public static final int entries_theme_preference = 2131099658;
	public static final int entryvalues_theme_preference = 2131099659;

	/**
	 * These last two are entries arrays with no entryvalues counterpart, at 2131099660 and
	 * 2131099661.
	 */
	public static final int entries_backup_preference = 2131099660;
	public static final int entries_restore_preference = 2131099661;

}
