/*
 * Holds details of one installed app as a mutable bean and turns them into a JSON object for a
 * request body. Fields are filled through the constructor, plain setters, or with* methods that
 * change this same instance and return it so calls can be chained. toJsonObject then copies every
 * field under a fixed key, and toString renders that object as text or returns null after logging
 * if serialization throws.
 */
package ir.talriza.core.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationEntity implements IJson {

    private String packageName;
    private String token;
    private String adContainerToken;
    private String name;
    private int versionCode;
    private String versionName;
    private long firstInstalledTime;
    private long lastUpdateTime;
    private String installerPackageName;

    public ApplicationEntity() {
    }

    /**
     * Leaves lastUpdateTime at 0 and installerPackageName at null, so set them afterwards;
     * otherwise toJsonObject writes lastUpdateTime as 0 and omits installerPackageName.
     */
    public ApplicationEntity(String packageName, String token, String adContainerToken, String name, int versionCode, String versionName, long firstInstalledTime) {
        this.packageName = packageName;
        this.token = token;
        this.adContainerToken = adContainerToken;
        this.name = name;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.firstInstalledTime = firstInstalledTime;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Mutates and returns this rather than a copy, so a chain like new
     * ApplicationEntity().withName(n).withVersionCode(3) yields one object whose versionCode is 3.
     * The other with* methods behave the same way.
     */
    public ApplicationEntity withPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ApplicationEntity withToken(String token) {
        this.token = token;
        return this;
    }

    public String getAdContainerToken() {
        return this.adContainerToken;
    }

    public void setAdContainerToken(String adContainerToken) {
        this.adContainerToken = adContainerToken;
    }

    public ApplicationEntity withAdContainerToken(String adContainerToken) {
        this.adContainerToken = adContainerToken;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ApplicationEntity withName(String name) {
        this.name = name;
        return this;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public ApplicationEntity withVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public ApplicationEntity withVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public long getFirstInstalledTime() {
        return this.firstInstalledTime;
    }

    public void setFirstInstalledTime(long firstInstalledTime) {
        this.firstInstalledTime = firstInstalledTime;
    }

    public ApplicationEntity withFirstInstalledTime(long firstInstalledTime) {
        this.firstInstalledTime = firstInstalledTime;
        return this;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public ApplicationEntity withLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }

    public String getInstallerPackageName() {
        return installerPackageName;
    }

    public void setInstallerPackageName(String installerPackageName) {
        this.installerPackageName = installerPackageName;
    }

    public ApplicationEntity withInstallerPackageName(String installerPackageName) {
        this.installerPackageName = installerPackageName;
        return this;
    }

    /**
     * Key names are the payload format: six are capitalised and the last three start in lower
     * case, so renaming or recasing any of them changes what the receiver sees. Numeric fields are
     * always written, 0 included, while a null string field drops its key entirely because
     * org.json's put removes the mapping for a null value.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("PackageName", this.packageName);
        jsonObject.put("Token", this.token);
        jsonObject.put("AdContainerToken", this.adContainerToken);
        jsonObject.put("Name", this.name);
        jsonObject.put("VersionCode", this.versionCode);
        jsonObject.put("VersionName", this.versionName);
        jsonObject.put("firstInstalledTime", this.firstInstalledTime);
        jsonObject.put("lastUpdateTime", this.lastUpdateTime);
        jsonObject.put("installerPackageName", this.installerPackageName);

        return jsonObject;
    }

    /**
     * Returns null instead of a string when toJsonObject throws, after logging the exception
     * message (or nothing if it has none) under the ADAD_SDK tag, so callers that print or
     * concatenate the result must tolerate null.
     */
    @Override
    public String toString() {

        String json = null;

        try {
            json = this.toJsonObject().toString();
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "ApplicationEntity toString error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return json;
    }
}
