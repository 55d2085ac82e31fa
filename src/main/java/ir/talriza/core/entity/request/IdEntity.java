/*
 * Carries a set of device identifier strings as a mutable bean and serialises them to a JSON
 * object for a request. Values come in through the seven-argument constructor, setters, or
 * chaining with* methods that modify and return the same instance. toJsonObject maps each field to
 * a fixed key, and toString renders it as text, returning null after a logged failure.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class IdEntity implements IJson {

    private String androidId;
    private String googleAdvertisingId;
    private String wifiMacAddress;
    private String bluetoothMacAddress;
    private String iMEI;
    private String deviceID;
    private String uId;

    public IdEntity() {
    }

    /**
     * Arguments are taken positionally in the same order as the fields, all as strings, so
     * swapping two at a call site still compiles yet files each value under the wrong key.
     */
    public IdEntity(String androidId, String googleAdvertisingId, String wifiMacAddress, String bluetoothMacAddress, String iMEI, String deviceID, String uId) {
        this.androidId = androidId;
        this.googleAdvertisingId = googleAdvertisingId;
        this.wifiMacAddress = wifiMacAddress;
        this.bluetoothMacAddress = bluetoothMacAddress;
        this.iMEI = iMEI;
        this.deviceID = deviceID;
        this.uId = uId;
    }

    public String getAndroidId() {
        return this.androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * Each with* method assigns and returns this, so a chain builds one object; reusing that
     * object for another request carries over any identifier set earlier.
     */
    public IdEntity withAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getGoogleAdvertisingId() {
        return this.googleAdvertisingId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    public IdEntity withGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
        return this;
    }

    public String getWifiMacAddress() {
        return this.wifiMacAddress;
    }

    public void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    public IdEntity withWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
        return this;
    }

    public String getBluetoothMacAddress() {
        return this.bluetoothMacAddress;
    }

    public void setBluetoothMacAddress(String bluetoothMacAddress) {
        this.bluetoothMacAddress = bluetoothMacAddress;
    }

    public IdEntity withBluetoothMacAddress(String bluetoothMacAddress) {
        this.bluetoothMacAddress = bluetoothMacAddress;
        return this;
    }

    public String getIMEI() {
        return this.iMEI;
    }

    public void setIMEI(String iMEI) {
        this.iMEI = iMEI;
    }

    public IdEntity withIMEI(String iMEI) {
        this.iMEI = iMEI;
        return this;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public IdEntity withDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    public String getUId() {
        return this.uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public IdEntity withUId(String uId) {
        this.uId = uId;
        return this;
    }

    /**
     * Every field is a string, so an identifier left null is absent from the result rather than
     * written as JSON null, since org.json's put removes the key for a null value. Keys are
     * emitted exactly as written, including the all-capitals IMEI, and renaming one changes the
     * payload.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("AndroidId", this.androidId);
        jsonObject.put("GoogleAdvertisingId", this.googleAdvertisingId);
        jsonObject.put("WifiMacAddress", this.wifiMacAddress);
        jsonObject.put("BluetoothMacAddress", this.bluetoothMacAddress);
        jsonObject.put("IMEI", this.iMEI);
        jsonObject.put("DeviceID", this.deviceID);
        jsonObject.put("UId", this.uId);

        return jsonObject;
    }

    /**
     * Yields null, not text, if toJsonObject throws; the exception message is logged under
     * ADAD_SDK first.
     */
    @Override
    public String toString() {

        String json = null;

        try {
            json = this.toJsonObject().toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "IdEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return json;
    }
}
