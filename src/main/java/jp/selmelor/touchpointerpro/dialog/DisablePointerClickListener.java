/*
 * Dialog button handler that asks the pointer service to turn the pointer off. It starts the
 * service with the "pointer_disable" extra set to true.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;

final class DisablePointerClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    DisablePointerClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The service class follows the package variant, the same choice
        // AccessibilitySettingsClickListener makes when stopping it.
        Intent intent = new Intent(context, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass);
        intent.putExtra("pointer_disable", true);
        context.startService(intent);
    }
}
