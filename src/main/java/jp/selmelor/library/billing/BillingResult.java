package jp.selmelor.library.billing;

public final class BillingResult {
    public final int responseCode;
    final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message + " (response: " + BillingHelper.getResponseDesc(responseCode) + ")";
    }

    public final boolean isSuccess() {
        return responseCode == 0;
    }

    public final boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public final String toString() {
        return "BillingResult: " + message;
    }
}
