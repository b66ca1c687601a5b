/*
 * Unchecks the given checkbox preference when the dialog button carrying this listener is pressed,
 * whichever button that is.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

final class UncheckOnClickListener implements DialogInterface.OnClickListener {
    private final CheckBoxPreference preference;

    UncheckOnClickListener(CheckBoxPreference pref) {
        this.preference = pref;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        preference.setChecked(false);
    }
}
