/* Stand-in for the Amazon in-app purchasing SDK, which no registry serves (members the app calls only).
 * The store's answers to PurchasingService requests. */
package com.amazon.device.iap;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

public interface PurchasingListener {
	void onProductDataResponse(ProductDataResponse response);

	void onPurchaseResponse(PurchaseResponse response);

	void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);

	void onUserDataResponse(UserDataResponse response);
}
