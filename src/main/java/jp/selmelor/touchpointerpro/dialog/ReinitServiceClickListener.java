/*
 * On a button press, sets accessibility active in ServiceState and starts the service class chosen
 * by PackageVariants. The intent carries extras flagging pointer disable and reinitialization.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.touchpointerpro.data.ServiceState;

final class ReinitServiceClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	
	ReinitServiceClickListener(final Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		ServiceState.setAccessibilityActive(true);
		// isVariantOne selects proServiceClass; otherwise serviceClass is used.
		final Intent intent = new Intent(context, PackageVariants.isVariantOne() ?
				PrefKeys.proServiceClass : PrefKeys.serviceClass);
		intent.putExtra("pointer_disable", true);
		intent.putExtra("reinitialization", true);
		context.startService(intent);
	}
}
