package com.SDTCOStyle.Layers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update file: {"VersionCode":2,"NewDetails":"...","UrlAPK":"http://.../app.apk"}.
 */
public class UpdateModel {
    public boolean HasError;
    public int VersionCode;
    public String NewDetails = "";
    public String UrlAPK = "";

    public UpdateModel(String body) {
        try {
            JSONObject json = new JSONObject(body);
            VersionCode = json.getInt("VersionCode");
            NewDetails = json.optString("NewDetails");
            UrlAPK = json.getString("UrlAPK");
        } catch (JSONException | NullPointerException e) {
            HasError = true;
        }
    }
}
