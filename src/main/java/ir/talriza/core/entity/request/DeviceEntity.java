package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device section of an ad request.
 */
public class DeviceEntity implements IJson {
    private String device;
    private String brand;
    private String carrier;
    private int dpi;
    private String locale;
    private String media;
    private String model;
    private String network;
    private String orientation;
    private String osType;
    private String osVersion;
    private int screenWidth;
    private int screenHeight;
    private boolean wifi;

    public DeviceEntity() {
    }

    public DeviceEntity withDevice(String device) {
        this.device = device;
        return this;
    }

    public DeviceEntity withBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public DeviceEntity withCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public DeviceEntity withDpi(int dpi) {
        this.dpi = dpi;
        return this;
    }

    public DeviceEntity withLocale(String locale) {
        this.locale = locale;
        return this;
    }

    /**
     * "P" phone, "T" tablet, "B" browser.
     */
    public DeviceEntity withMedia(String media) {
        this.media = media;
        return this;
    }

    public DeviceEntity withModel(String model) {
        this.model = model;
        return this;
    }

    public DeviceEntity withNetwork(String network) {
        this.network = network;
        return this;
    }

    public DeviceEntity withOrientation(String orientation) {
        this.orientation = orientation;
        return this;
    }

    public DeviceEntity withOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public DeviceEntity withOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public DeviceEntity withScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public DeviceEntity withScrennHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public DeviceEntity withWifi(boolean wifi) {
        this.wifi = wifi;
        return this;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Device", this.device);
        jsonObject.put("Brand", this.brand);
        jsonObject.put("Carrier", this.carrier);
        jsonObject.put("Dpi", this.dpi);
        jsonObject.put("Locale", this.locale);
        jsonObject.put("Media", this.media);
        jsonObject.put("Model", this.model);
        jsonObject.put("Network", this.network);
        jsonObject.put("Orientation", this.orientation);
        jsonObject.put("OsType", this.osType);
        jsonObject.put("OsVersion", this.osVersion);
        jsonObject.put("ScreenWidth", this.screenWidth);
        jsonObject.put("ScreenHeight", this.screenHeight);
        jsonObject.put("Wifi", this.wifi);
        return jsonObject;
    }

    @Override
    public String toString() {
        String json = null;
        try {
            json = this.toJsonObject().toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "DeviceEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return json;
    }
}
