package jp.selmelor.library.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

final class BillingServiceConnection implements ServiceConnection {
    final BillingHelper helper;
    final OnSetupFinishedListener listener;

    BillingServiceConnection(BillingHelper helper, OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        String packageName = helper.context.getPackageName();
        try {
            int response = helper.service.isBillingSupported(3, packageName, "inapp");
            if (response != 0) {
                listener.onSetupFinished(new BillingResult(response, "Error checking for billing v3 support."));
                return;
            }
            helper.subscriptionsSupported = helper.service.isBillingSupported(3, packageName, "subs") == 0;
            helper.setupDone = true;
        } catch (RemoteException e) {
            listener.onSetupFinished(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        listener.onSetupFinished(new BillingResult(0, "Setup successful."));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        helper.service = null;
    }
}
