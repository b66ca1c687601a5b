package jp.selmelor.library.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

public final class BillingHelper {
    private static final String TAG = "BillingHelper";
    public final Context context;
    final String signatureBase64;
    public IInAppBillingService service;
    BillingServiceConnection serviceConnection;
    boolean setupDone;
    boolean disposed;
    public boolean subscriptionsSupported;
    boolean asyncInProgress;
    String asyncOperation = "";
    public int requestCode;
    public BillingResultListener purchaseListener;
    public String purchaseItemType;

    public BillingHelper(Context context, String signatureBase64) {
        this.context = context;
        this.signatureBase64 = signatureBase64;
    }

    public final void startSetup(OnSetupFinishedListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
            return;
        }
        serviceConnection = new BillingServiceConnection(this, listener);
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void dispose() {
        setupDone = false;
        if (serviceConnection != null)
            context.unbindService(serviceConnection);
        serviceConnection = null;
        service = null;
        purchaseListener = null;
        disposed = true;
    }

    public final void checkNotDisposed() {
        if (disposed)
            throw new IllegalStateException("BillingHelper was disposed of, so it cannot be used.");
    }

    public final void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): billing is not set up.");
            throw new IllegalStateException("Billing is not set up. Can't perform operation: " + operation);
        }
    }

    public final void flagStartAsync(String operation) {
        if (asyncInProgress)
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public final void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    public final void queryInventory(BillingCallback listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        SkuRegistry registry = new SkuRegistry();
        BillingResult result;
        try {
            int response = queryPurchases(registry, "inapp");
            result = response == 0 ? new BillingResult(0, "Inventory refresh successful.")
                    : new BillingResult(response, "Error refreshing inventory (querying owned items).");
        } catch (RemoteException e) {
            result = new BillingResult(-1001, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            result = new BillingResult(-1002, "Error parsing JSON response while refreshing inventory.");
        }
        listener.onQueryFinished(result, registry);
    }

    private int queryPurchases(SkuRegistry registry, String itemType) throws RemoteException, JSONException {
        Bundle owned = service.getPurchases(3, context.getPackageName(), itemType, null);
        int response = getResponseCode(owned);
        if (response != 0) {
            logError("getPurchases() failed: " + getResponseDesc(response));
            return response;
        }
        ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (dataList == null || signatureList == null) {
            logError("Bundle returned from getPurchases() doesn't contain required fields.");
            return -1002;
        }
        boolean verificationFailed = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (SignatureVerifier.verify(signatureBase64, dataList.get(i), signatureList.get(i))) {
                Purchase purchase = new Purchase(itemType, dataList.get(i));
                registry.purchases.put(purchase.sku, purchase);
            } else {
                logError("Purchase signature verification failed: " + dataList.get(i));
                verificationFailed = true;
            }
        }
        return verificationFailed ? -1003 : 0;
    }

    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode)
            return false;
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        flagEndAsync();
        if (data == null) {
            logError("Null data in purchase activity result.");
            purchaseListener.onPurchaseResult(new BillingResult(-1002, "Null data in purchase result."), null);
            return true;
        }
        int response = getResponseCode(data.getExtras());
        if (resultCode == Activity.RESULT_OK && response == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (!SignatureVerifier.verify(signatureBase64, purchaseData, dataSignature)) {
                logError("Purchase signature verification failed: " + purchaseData);
                purchaseListener.onPurchaseResult(new BillingResult(-1003, "Signature verification failed."), null);
                return true;
            }
            Purchase purchase;
            try {
                purchase = new Purchase(purchaseItemType, purchaseData);
            } catch (JSONException e) {
                logError("Failed to parse purchase data: " + purchaseData);
                purchaseListener.onPurchaseResult(new BillingResult(-1002, "Failed to parse purchase data."), null);
                return true;
            }
            purchaseListener.onPurchaseResult(new BillingResult(0, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            purchaseListener.onPurchaseResult(new BillingResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            purchaseListener.onPurchaseResult(new BillingResult(-1005, "User canceled."), null);
        } else {
            logError("Purchase failed. Result code: " + resultCode + ". Response: " + getResponseDesc(response));
            purchaseListener.onPurchaseResult(new BillingResult(-1006, "Unknown purchase response."), null);
        }
        return true;
    }

    public final int getResponseCode(Bundle bundle) {
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null)
            return 0;
        return ((Number) code).intValue();
    }

    public static String getResponseDesc(int code) {
        switch (code) {
            case 0:
                return "OK";
            case 1:
                return "User Canceled";
            case 2:
                return "Service Unavailable";
            case 3:
                return "Billing Unavailable";
            case 4:
                return "Item Unavailable";
            case 5:
                return "Developer Error";
            case 6:
                return "Error";
            case 7:
                return "Item Already Owned";
            case 8:
                return "Item Not Owned";
            case -1001:
                return "Remote exception";
            case -1002:
                return "Bad response received";
            case -1003:
                return "Purchase signature verification failed";
            case -1004:
                return "Send intent failed";
            case -1005:
                return "User cancelled";
            case -1006:
                return "Unknown purchase response";
            case -1009:
                return "Subscriptions not available";
            default:
                return "Unknown error " + code;
        }
    }

    public final void logDebug(String message) {
        Log.d(TAG, message);
    }

    public final void logError(String message) {
        Log.e(TAG, "In-app billing error: " + message);
    }
}
