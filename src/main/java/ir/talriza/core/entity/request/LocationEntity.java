/*
 * Holds a coordinate pair plus a string named encrypted, and turns them into a JSON object for a
 * request. Setters and chaining with* methods mutate the same instance, and toString renders the
 * JSON or null.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationEntity implements IJson {

    private String encrypted;
    private double latitude;
    private double longitude;

    public LocationEntity() {
    }

    public LocationEntity(String encrypted, double latitude, double longitude) {
        this.encrypted = encrypted;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public LocationEntity withEncrypted(String encrypted) {
        this.encrypted = encrypted;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public LocationEntity withLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LocationEntity withLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * put rejects NaN and infinite doubles with a JSONException, so a latitude of Double.NaN makes
     * this throw and toString return null. A default 0.0 latitude or longitude is written as 0,
     * and a null encrypted value drops its key.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("Encrypted", this.encrypted);
        jsonObject.put("Latitude", this.latitude);
        jsonObject.put("Longitude", this.longitude);

        return jsonObject;
    }

    /**
     * Logs under ADAD_SDK and returns null when serialisation fails, for example with a non-finite
     * coordinate.
     */
    @Override
    public String toString() {

        String json = null;

        try {
            json = this.toJsonObject().toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "LocationEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return json;
    }
}
