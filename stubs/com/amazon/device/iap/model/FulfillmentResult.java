/* Stand-in for the Amazon in-app purchasing SDK, which no registry serves (members the app calls only). */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
	FULFILLED, UNAVAILABLE
}
