/*
 * Describes the SDK sending a request as a type string and a version string, and converts them to
 * a JSON object under the keys SdkType and SdkVersion. Instances are mutable; the with* methods
 * change this object and return it for chaining.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkEntity implements IJson {

    private String sdkType;
    private String sdkVersion;

    public SdkEntity() {
    }

    public SdkEntity(String sdkType, String sdkVersion) {
        this.sdkType = sdkType;
        this.sdkVersion = sdkVersion;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public SdkEntity withSdkType(String sdkType) {
        this.sdkType = sdkType;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public SdkEntity withSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    /**
     * A null type or version leaves its key out, since org.json's put removes a mapping for a null
     * value.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("SdkType", this.sdkType);
        jsonObject.put("SdkVersion", this.sdkVersion);

        return jsonObject;
    }

    /**
     * Returns null, after logging, if building the JSON throws.
     */
    @Override
    public String toString() {

        String json = null;

        try {
            json = this.toJsonObject().toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "SdkEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return json;
    }
}
