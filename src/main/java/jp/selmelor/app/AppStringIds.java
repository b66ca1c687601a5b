/*
 * Holds 102 string resource IDs as static final int literals. The values span 2131230720 to
 * 2131230821, and each number in that span is used exactly once, so a new ID that must not collide
 * has to fall outside it. As compile-time constants, they are copied by javac into every class
 * that reads them. A changed number therefore reaches only the classes that are recompiled. The
 * same property lets them serve as switch case labels.
 */
package jp.selmelor.app;

/**
 * 文字列リソースのIDが含まれるクラスです。
 * 
 */
public final class AppStringIds {

	/**
	 * These two sit at 2131230801 and 2131230802, near the top of the span; declaration order in
	 * this class does not follow numeric order.
	 */
	public static final int app_name_pro = 2131230801;
	public static final int app_name = 2131230802;

	/**
	 * These five take 2131230803 to 2131230808 but skip 2131230806, which belongs to
	 * dialog_message_item_data further down.
	 */
	public static final int package_installbuttonunlocker_play = 2131230803;
	public static final int package_installbuttonunlocker_amazon = 2131230804;
	public static final int key_installbuttonunlocker = 2131230805;
	public static final int market_play = 2131230807;
	public static final int market_amazon = 2131230808;

	/**
	 * The title, 2131230809, is one below its message, 2131230810, even though the message is
	 * declared first.
	 */
	public static final int dialog_message_new_release = 2131230810;
	public static final int dialog_title_new_release = 2131230809;
	public static final int dialog_discretion_new_release = 2131230811;
	/**
	 * From here to toast_already_purchased, the ten values 2131230812 to 2131230821 have no
	 * counterpart in StringIds; every other name in this class carries the same number as the
	 * StringIds field of that name.
	 */
	public static final int dialog_title_not_licensed = 2131230812;
	public static final int dialog_message_not_licensed = 2131230814;
	public static final int dialog_message_activation_retry = 2131230815;
	public static final int dialog_message_activation_exception = 2131230816;
	/**
	 * The purchase title, 2131230813, falls between the not-licensed title at 2131230812 and its
	 * message at 2131230814, so this block is interleaved rather than paired.
	 */
	public static final int dialog_title_purchase_completed = 2131230813;
	public static final int dialog_message_purchase_completed = 2131230818;
	public static final int dialog_message_billing_error = 2131230817;

	/**
	 * The canceled toast takes 2131230820, while the completed toast below it takes 2131230819.
	 */
	public static final int toast_purchase_canceled = 2131230820;
	public static final int toast_purchase_completed = 2131230819;
	public static final int toast_already_purchased = 2131230821;

	/**
	 * Holds 2131230720, the lowest value in the class.
	 */
	public static final int menu_exit = 2131230720;

	public static final int txt_point = 2131230721;
	public static final int txt_none = 2131230722;
	public static final int txt_hyphen = 2131230723;

	public static final int pref_category_module = 2131230724;
	public static final int pref_category_data_management = 2131230725;
	public static final int pref_category_other = 2131230726;
	public static final int pref_category_information = 2131230727;

	/**
	 * Outside is 2131230729 and inside is 2131230728, the reverse of their declaration order, so
	 * neighbouring fields cannot be assumed to differ by one in source order.
	 */
	public static final int pref_color_outside = 2131230729;
	public static final int pref_color_inside = 2131230728;
	public static final int pref_transmittance = 2131230730;

	/**
	 * From here to pref_buy_pro_message, each pref_ name and its _message partner differ by one,
	 * e.g. pref_backup is 2131230739 and pref_backup_message is 2131230740.
	 */
	public static final int pref_module_keyboard = 2131230731;
	public static final int pref_module_keyboard_message = 2131230732;

	public static final int pref_module_on_off = 2131230733;
	public static final int pref_module_on_off_message = 2131230734;

	public static final int pref_module_specified_apps = 2131230735;
	public static final int pref_module_specified_apps_message = 2131230736;

	public static final int pref_module_pinning = 2131230737;
	public static final int pref_module_pinning_message = 2131230738;

	public static final int pref_backup = 2131230739;
	public static final int pref_backup_message = 2131230740;

	public static final int pref_restore = 2131230741;
	public static final int pref_restore_message = 2131230742;

	public static final int pref_import = 2131230743;
	public static final int pref_import_message = 2131230744;
	/**
	 * The pro variant takes 2131230745, the next number after pref_import_message.
	 */
	public static final int pref_import_message_pro = 2131230745;

	public static final int pref_reset = 2131230746;
	public static final int pref_reset_message = 2131230747;

	public static final int pref_auto_start = 2131230748;
	public static final int pref_auto_start_message = 2131230749;

	public static final int pref_auto_start_delay = 2131230750;

	public static final int pref_theme_change = 2131230751;

	public static final int title_activity_license = 2131230752;
	public static final int pref_license_message = 2131230753;

	public static final int title_activity_manual = 2131230754;
	public static final int pref_manual_message = 2131230755;

	public static final int pref_buy_pro = 2131230756;
	public static final int pref_buy_pro_message = 2131230757;

	public static final int checkbox_settings = 2131230758;
	public static final int checkbox_data = 2131230759;

	public static final int dialog_button_default = 2131230760;
	public static final int dialog_button_choose_file = 2131230761;
	public static final int dialog_button_delete = 2131230762;
	public static final int dialog_button_delete_all = 2131230763;
	public static final int dialog_button_close = 2131230764;

	/**
	 * The six titles run from 2131230765 to 2131230770 in declaration order.
	 */
	public static final int dialog_title_check = 2131230765;
	public static final int dialog_title_error = 2131230766;
	public static final int dialog_title_restore = 2131230767;
	public static final int dialog_title_select_restore_method = 2131230768;
	public static final int dialog_title_select_backup_method = 2131230769;
	public static final int dialog_title_select_backupfile = 2131230770;

	public static final int dialog_subtitle_description = 2131230771;
	public static final int dialog_subtitle_target_choice = 2131230772;

	public static final int dialog_message_module_install = 2131230773;
	public static final int dialog_message_module_install_amazon = 2131230774;
	public static final int dialog_message_app_not_found = 2131230775;
	public static final int dialog_message_backup_enable = 2131230776;
	public static final int dialog_message_backup_description1 = 2131230777;
	public static final int dialog_message_backup_description2 = 2131230778;
	public static final int dialog_message_backup_description3 = 2131230779;
	public static final int dialog_message_backup_description4 = 2131230780;
	public static final int dialog_message_import_description1 = 2131230781;
	public static final int dialog_message_import_description2 = 2131230782;
	public static final int dialog_message_restore_description1 = 2131230783;
	public static final int dialog_message_reset_description1 = 2131230784;
	public static final int dialog_message_item_settings = 2131230785;
	/**
	 * Holds 2131230806, far from its neighbours at 2131230785 and 2131230786, so this block is not
	 * numbered in source order.
	 */
	public static final int dialog_message_item_data = 2131230806;
	public static final int dialog_message_backup_lasttime = 2131230786;
	public static final int dialog_message_wait = 2131230787;

	public static final int dialog_message_setting_failed = 2131230788;

	/**
	 * show_password is 2131230790 and not_show_again is 2131230789, again reversed against
	 * declaration order.
	 */
	public static final int dialog_checkbox_show_password = 2131230790;
	public static final int dialog_checkbox_not_show_again = 2131230789;

	/**
	 * The ten toast IDs run from 2131230791 to 2131230800 in declaration order, ending just below
	 * app_name_pro at 2131230801.
	 */
	public static final int toast_backup_error = 2131230791;
	public static final int toast_import_error = 2131230792;
	public static final int toast_restore_error = 2131230793;
	public static final int toast_restore_error_account = 2131230794;
	public static final int toast_restore_error_file = 2131230795;
	public static final int toast_completed = 2131230796;
	public static final int toast_install_filemanager = 2131230797;
	public static final int toast_backup_save = 2131230798;
	public static final int toast_store_not_found = 2131230799;
	public static final int toast_store_not_found_amazon = 2131230800;

}
