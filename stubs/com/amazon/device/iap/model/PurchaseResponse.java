/* Stand-in for the Amazon in-app purchasing SDK, which no registry serves (members the app calls only). */
package com.amazon.device.iap.model;

public final class PurchaseResponse {
	public enum RequestStatus {
		SUCCESSFUL, ALREADY_PURCHASED, FAILED
	}

	private final RequestStatus requestStatus;
	private final Receipt receipt;

	public PurchaseResponse(final RequestStatus requestStatus, final Receipt receipt) {
		this.requestStatus = requestStatus;
		this.receipt = receipt;
	}

	public RequestStatus getRequestStatus() {
		return requestStatus;
	}

	public Receipt getReceipt() {
		return receipt;
	}
}
