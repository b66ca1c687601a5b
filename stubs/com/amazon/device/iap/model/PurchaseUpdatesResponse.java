/* Stand-in for the Amazon in-app purchasing SDK, which no registry serves (members the app calls only). */
package com.amazon.device.iap.model;

import java.util.List;

public final class PurchaseUpdatesResponse {
	public enum RequestStatus {
		SUCCESSFUL, FAILED
	}

	private final RequestStatus requestStatus;
	private final List<Receipt> receipts;

	public PurchaseUpdatesResponse(final RequestStatus requestStatus, final List<Receipt> receipts) {
		this.requestStatus = requestStatus;
		this.receipts = receipts;
	}

	public RequestStatus getRequestStatus() {
		return requestStatus;
	}

	public List<Receipt> getReceipts() {
		return receipts;
	}
}
