/*
 * Holds one product listing parsed from a JSON string, keeping the raw JSON and its signature next
 * to the extracted productId, type, price, title and description.
 */
package jp.selmelor.library.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    String description;
    String json;
    String price;
    String productId;
    String signature;
    String title;
    String type;

    public SkuDetails(String signature, String json) throws JSONException {

        this.signature = signature;
        this.json = json;
        // Invalid JSON throws JSONException from here, while absent keys become empty strings
        // through optString rather than null.
        JSONObject object = new JSONObject(this.json);
        this.productId = object.optString("productId");
        this.type = object.optString("type");
        this.price = object.optString("price");
        this.title = object.optString("title");
        this.description = object.optString("description");
    }

    @Override
    public final String toString() {
        return "SkuDetails:" + this.json;
    }
}
