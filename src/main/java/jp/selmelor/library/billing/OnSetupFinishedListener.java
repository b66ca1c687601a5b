package jp.selmelor.library.billing;

public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
