package jp.selmelor.library.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    String itemType;
    public String sku;
    public String developerPayload;

    Purchase(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        JSONObject object = new JSONObject(json);
        this.sku = object.optString("productId");
        this.developerPayload = object.optString("developerPayload");
    }
}
