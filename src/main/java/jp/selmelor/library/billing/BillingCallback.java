package jp.selmelor.library.billing;

public interface BillingCallback {
    void onQueryFinished(BillingResult result, SkuRegistry registry);
}
