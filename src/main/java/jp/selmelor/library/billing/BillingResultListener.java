package jp.selmelor.library.billing;

public interface BillingResultListener {
    void onPurchaseResult(BillingResult result, Purchase purchase);
}
