/*
 * Receives the success flag together with the raw purchase-updates response.
 */
package jp.selmelor.library.iap;

import com.amazon.device.iap.model.PurchaseUpdatesResponse;

public interface PurchaseUpdatesCallback{
	void onPurchaseUpdatesFinished(boolean success, PurchaseUpdatesResponse response);
}
