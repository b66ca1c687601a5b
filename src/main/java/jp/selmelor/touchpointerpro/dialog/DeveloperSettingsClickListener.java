/*
 * Dialog button handler that opens the system developer options screen by its action string, using
 * the ServiceState context.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getContext;

import android.content.DialogInterface;
import android.content.Intent;

final class DeveloperSettingsClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        // NEW_TASK allows the launch from a non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }
}
