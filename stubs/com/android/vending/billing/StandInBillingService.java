/* Stand-in for Google Play's in-app billing service, which no registry serves. The store answers unpaid:
 * billing is supported (0), it holds no purchases and no sku details, and getBuyIntent answers
 * RESPONSE_CODE 3 (billing unavailable): nothing can be bought here. Only a test's own call to
 * addOwnedPurchaseForTest makes it hold a purchase; consumePurchase answers 0 for such a purchase's token
 * and removes it, else 8 (item not owned). */
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class StandInBillingService extends Service {
	private static final ArrayList<String> purchaseData = new ArrayList<String>();
	private static final ArrayList<String> signatures = new ArrayList<String>();

	/** Only for tests: makes the store hold an owned purchase (the purchase's JSON data and its signature). */
	public static void addOwnedPurchaseForTest(final String purchaseDataJson, final String signature) {
		purchaseData.add(purchaseDataJson);
		signatures.add(signature);
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return new IInAppBillingService.Stub() {
			@Override
			public int isBillingSupported(final int apiVersion, final String packageName, final String type) {
				return 0;
			}

			@Override
			public Bundle getSkuDetails(final int apiVersion, final String packageName, final String type, final Bundle skusBundle) {
				final Bundle bundle = new Bundle();
				bundle.putInt("RESPONSE_CODE", 0);
				bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
				return bundle;
			}

			@Override
			public Bundle getBuyIntent(final int apiVersion, final String packageName, final String sku, final String type, final String developerPayload) {
				final Bundle bundle = new Bundle();
				bundle.putInt("RESPONSE_CODE", 3);
				return bundle;
			}

			@Override
			public Bundle getPurchases(final int apiVersion, final String packageName, final String type, final String continuationToken) {
				final ArrayList<String> skus = new ArrayList<String>();
				for (final String data : purchaseData) {
					skus.add(field(data, "productId"));
				}
				final Bundle bundle = new Bundle();
				bundle.putInt("RESPONSE_CODE", 0);
				bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
				bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchaseData));
				bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
				return bundle;
			}

			@Override
			public int consumePurchase(final int apiVersion, final String packageName, final String purchaseToken) {
				for (int i = 0; i < purchaseData.size(); i++) {
					if (purchaseToken.equals(field(purchaseData.get(i), "purchaseToken"))) {
						purchaseData.remove(i);
						signatures.remove(i);
						return 0;
					}
				}
				return 8;
			}
		};
	}

	private static String field(final String json, final String name) {
		try {
			return new JSONObject(json).optString(name);
		} catch (final JSONException e) {
			return "";
		}
	}
}
