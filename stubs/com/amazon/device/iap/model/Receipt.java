/* Stand-in for the Amazon in-app purchasing SDK, which no registry serves (members the app calls only). */
package com.amazon.device.iap.model;

public final class Receipt {
	private final String receiptId;
	private final String sku;
	private final boolean canceled;

	public Receipt(final String receiptId, final String sku, final boolean canceled) {
		this.receiptId = receiptId;
		this.sku = sku;
		this.canceled = canceled;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public String getSku() {
		return sku;
	}

	public boolean isCanceled() {
		return canceled;
	}
}
