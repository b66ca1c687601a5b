/*
 * A settings dialog whose positive button opens the support dialog through Dialogs.showSupport;
 * the other buttons run only the default DialogPreference handling.
 */
package jp.selmelor.touchpointerpro.component;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import jp.selmelor.touchpointerpro.dialog.Dialogs;

public class SupportMailDialog extends DialogPreference {

    public SupportMailDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE)
            Dialogs.showSupport(getContext());
    }
}
