/*
 * Dialog button handler that opens the system accessibility settings screen. On Lollipop or later
 * it also stops the pointer service when the accessibility check reports the service disabled.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.touchpointerpro.root.AccessibilityChecker;

final class AccessibilitySettingsClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    AccessibilitySettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // startActivity from a non-Activity Context needs NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        // The check runs right after startActivity returns, before the user can change anything in
        // settings. Below Lollipop the service is never stopped here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !AccessibilityChecker.isEnabled(context))
            context.stopService(new Intent(context, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass));
    }
}
