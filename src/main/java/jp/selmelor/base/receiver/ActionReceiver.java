package jp.selmelor.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;

/**
 * Hands the system broadcasts the service registered for (system dialogs closed, screen on, screen
 * off) back to the overlay service, as a start whose extra named after the action is true.
 */
public final class ActionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		context.startService(new Intent(context, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass)
				.putExtra(intent.getAction(), true));
	}

}
