/*
 * Clears the ServiceState root-node lock when the attached dialog is dismissed, including
 * dismissal after a cancel.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.setRootNodeLocked;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        setRootNodeLocked(false);
    }
}
