package com.SDTCOInApp.Market;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the market reports it (its JSON purchase data).
 */
public class Purchase {
    private final String packageName;
    private final String sku;
    private final int purchaseState;
    private final String developerPayload;
    private final String token;

    public Purchase(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        packageName = json.optString("packageName");
        sku = json.optString("productId");
        purchaseState = json.optInt("purchaseState");
        developerPayload = json.optString("developerPayload");
        token = json.optString("token", json.optString("purchaseToken"));
    }

    public String getSku() {
        return sku;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
