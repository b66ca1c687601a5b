/*
 * Keeps purchases and SKU types in two raw maps, and findByType gathers the sku of every stored
 * Purchase whose itemType equals the given type.
 */
package jp.selmelor.library.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SkuRegistry {
    Map skuTypes;
    public Map purchases;

    SkuRegistry() {
        this.purchases = new HashMap();
        this.skuTypes = new HashMap();
    }

    /**
     * Only map values are scanned, and their keys play no part. An empty list comes back when
     * nothing matches, in the HashMap's unspecified order.
     */
    final List findByType(String itemType) {
        ArrayList result = new ArrayList();
        Iterator iterator = purchases.values().iterator();

        while (iterator.hasNext()) {
            Purchase purchase = (Purchase) iterator.next();
            if (purchase.itemType.equals(itemType))
                result.add(purchase.sku);
        }
        return result;
    }
}
