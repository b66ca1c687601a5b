/*
 * Abstract base service typed as both a purchase-updates and a billing callback, giving subclasses
 * a set for tracking owned SKUs.
 */
package jp.selmelor.library.service;

import java.util.HashSet;
import java.util.Set;

import jp.selmelor.base.service.BaseService;
import jp.selmelor.library.billing.BillingCallback;
import jp.selmelor.library.iap.PurchaseUpdatesCallback;

public abstract class BillingService extends BaseService implements PurchaseUpdatesCallback, BillingCallback {
    protected Set ownedSkus = new HashSet();
}
