/*
 * Holds ten layout resource IDs as compile-time int constants. Their values fill 2130903049 to
 * 2130903058 once each, but not in declaration order: base_dialog_edit is 2130903052, while
 * base_dialog_backup, declared after it, is 2130903050.
 */
package jp.selmelor.base;

/**
 * レイアウトリソースのIDが含まれるクラスです。
 *
 */
public final class LayoutIds {

    public static final int base_activity_license = 2130903049;
    public static final int base_dialog_edit = 2130903052;
    public static final int base_dialog_backup = 2130903050;
    public static final int base_dialog_import = 2130903053;
    public static final int base_dialog_reset = 2130903054;
    public static final int base_dialog_restore = 2130903055;
    public static final int base_dialog_checkbox = 2130903051;
    public static final int base_pref_argbdlg = 2130903056;
    public static final int base_pref_indicator = 2130903057;
    public static final int base_pref_rgbdlg = 2130903058;

}
