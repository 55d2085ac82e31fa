package com.SDTCOInApp.Market;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of one purchase in the market's purchase list; -999 when its data cannot be read.
 */
public class PurcheData {
    public int purchaseState;

    public PurcheData(String purchaseData) {
        try {
            purchaseState = new JSONObject(purchaseData).getInt("purchaseState");
        } catch (JSONException e) {
            purchaseState = -999;
        }
    }
}
