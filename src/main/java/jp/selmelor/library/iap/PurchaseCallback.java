/*
 * Told whether a purchase succeeded and which sku was requested.
 */
package jp.selmelor.library.iap;

public interface PurchaseCallback{
	void onPurchaseFinished(boolean success, String sku);
}
