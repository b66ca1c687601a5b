/* Stand-in for the Amazon in-app purchasing SDK, which no registry serves (members the app calls only).
 * The app reads nothing from it. */
package com.amazon.device.iap.model;

public final class ProductDataResponse {
}
