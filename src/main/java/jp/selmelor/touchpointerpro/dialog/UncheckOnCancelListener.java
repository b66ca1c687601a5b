/*
 * Unchecks the given checkbox preference when its dialog is cancelled, such as by Back or a tap
 * outside, so the box does not stay checked.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

final class UncheckOnCancelListener implements DialogInterface.OnCancelListener {
    private final CheckBoxPreference preference;

    UncheckOnCancelListener(CheckBoxPreference pref) {
        this.preference = pref;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        preference.setChecked(false);
    }
}
