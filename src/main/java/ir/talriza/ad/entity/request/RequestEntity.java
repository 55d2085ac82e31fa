/*
 * Assembles the body of an ad request from identifier, application, SDK, ad, device and location
 * sub-entities plus a digest and an extras string, and turns it into one nested JSON object.
 * generate is the usual entry point: it queries the helper classes with the given Context and
 * chains with-setters to fill every part in one expression. toJsonObject then asks each sub-entity
 * for its own JSON, so all six must be set before serializing. toString returns the same JSON
 * indented by two spaces, or null on a JSON error.
 */
package ir.talriza.ad.entity.request;

import android.content.Context;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdContainerType;
import ir.talriza.core.IJson;
import ir.talriza.core.entity.request.ApplicationEntity;
import ir.talriza.core.entity.request.DeviceEntity;
import ir.talriza.core.entity.request.IdEntity;
import ir.talriza.core.entity.request.LocationEntity;
import ir.talriza.core.entity.request.SdkEntity;
import ir.talriza.core.location.LocationHelper;
import ir.talriza.core.utils.AdadSdkInfoHelper;
import ir.talriza.core.utils.AppInfoHelper;
import ir.talriza.core.utils.DeviceIdHelper;
import ir.talriza.core.utils.DeviceInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestEntity implements IJson {
  private IdEntity idEntity;
  private ApplicationEntity applicationEntity;
  private SdkEntity sdkEntity;
  private AdEntity adEntity;
  private DeviceEntity deviceEntity;
  private LocationEntity locationEntity;
  /**
   * Not computed anywhere here; generate sets it to null, and a caller must use setDigest or
   * withDigest for a value to be sent.
   */
  private String digest;
  private String extras;

  /**
   * Leaves every field null, so all six sub-entities must be set before toJsonObject is called,
   * because it dereferences each one.
   */
  public RequestEntity() {
  }

  public RequestEntity(IdEntity idEntity, ApplicationEntity applicationEntity, SdkEntity sdkEntity, AdEntity adEntity, DeviceEntity deviceEntity, LocationEntity locationEntity, String digest, String extras) {
    this.idEntity = idEntity;
    this.applicationEntity = applicationEntity;
    this.sdkEntity = sdkEntity;
    this.adEntity = adEntity;
    this.deviceEntity = deviceEntity;
    this.locationEntity = locationEntity;
    this.digest = digest;
    this.extras = extras;
  }

  public IdEntity getIdEntity() {
    return idEntity;
  }

  public void setIdEntity(IdEntity idEntity) {
    this.idEntity = idEntity;
  }

  /**
   * Each with-method assigns in place and returns this same instance so calls can be chained; it
   * does not create a new RequestEntity.
   */
  public RequestEntity withId(IdEntity idEntity) {
    this.idEntity = idEntity;
    return this;
  }

  public ApplicationEntity getApplicationEntity() {
    return applicationEntity;
  }

  public void setApplicationEntity(ApplicationEntity applicationEntity) {
    this.applicationEntity = applicationEntity;
  }

  public RequestEntity withApplication(ApplicationEntity applicationEntity) {
    this.applicationEntity = applicationEntity;
    return this;
  }

  public SdkEntity getSdkEntity() {
    return sdkEntity;
  }

  public void setSdkEntity(SdkEntity sdkEntity) {
    this.sdkEntity = sdkEntity;
  }

  public RequestEntity withSdk(SdkEntity sdkEntity) {
    this.sdkEntity = sdkEntity;
    return this;
  }

  public AdEntity getAdEntity() {
    return adEntity;
  }

  public void setAdEntity(AdEntity adEntity) {
    this.adEntity = adEntity;
  }

  public RequestEntity withAd(AdEntity adEntity) {
    this.adEntity = adEntity;
    return this;
  }

  public DeviceEntity getDeviceEntity() {
    return deviceEntity;
  }

  public void setDeviceEntity(DeviceEntity deviceEntity) {
    this.deviceEntity = deviceEntity;
  }

  public RequestEntity withDevice(DeviceEntity deviceEntity) {
    this.deviceEntity = deviceEntity;
    return this;
  }

  public LocationEntity getLocationEntity() {
    return locationEntity;
  }

  public void setLocationEntity(LocationEntity location) {
    this.locationEntity = location;
  }

  public RequestEntity withLocation(LocationEntity locationEntity) {
    this.locationEntity = locationEntity;
    return this;
  }

  public String getDigest() {
    return digest;
  }

  public void setDigest(String digest) {
    this.digest = digest;
  }

  public RequestEntity withDigest(String digest) {
    this.digest = digest;
    return this;
  }

  public String getExtras() {
    return extras;
  }

  public void setExtras(String extras) {
    this.extras = extras;
  }

  public RequestEntity withExtras(String extras) {
    this.extras = extras;
    return this;
  }

  @Override
  public JSONObject toJsonObject() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    // A sub-entity field that was never set makes its line throw NullPointerException, and
    // toString does not catch that, since it handles only JSONException.
    jsonObject.put("Id", idEntity.toJsonObject());
    jsonObject.put("Application", applicationEntity.toJsonObject());
    jsonObject.put("Sdk", sdkEntity.toJsonObject());
    jsonObject.put("Ad", adEntity.toJsonObject());
    jsonObject.put("Device", deviceEntity.toJsonObject());
    jsonObject.put("Location", locationEntity.toJsonObject());
    // JSONObject.put with a null value removes the key instead of writing JSON null. A request
    // from generate, where Digest is null, therefore has no Digest key at all, and the same holds
    // for a null extras.
    jsonObject.put("Digest", digest);
    jsonObject.put("Extras", extras);
    return jsonObject;
  }

  @Override
  public String toString() {
    String jsonString = null;
    try {
      // Indent factor 2 gives multi-line output for logging, unlike AdEntity.toString, which uses
      // the compact form.
      jsonString = toJsonObject().toString(2);
    } catch (JSONException e) {
      AnLogger.debug("ADAD_SDK", "RequestEntity toString error, " +
          (e.getMessage() != null ? e.getMessage() : ""));
    }
    return jsonString;
  }

  /**
   * Builds a fully populated request for one ad container. adadAppToken and adContainerToken go
   * into the Application part, adContainerType contributes only its numeric code to the Ad part,
   * extras is copied verbatim and the digest is left null.
   */
  public static RequestEntity generate(Context context, String adadAppToken,
      String adContainerToken, AdContainerType adContainerType, boolean testMode, String extras) {
    // Every sub-entity is created fresh on each call. Each location and identifier field comes
    // from its own helper call: getLocation is called three times and getInstance six times. The
    // with-calls set separate fields, so their order does not change the result.
    RequestEntity requestEntity =
        new RequestEntity().withSdk(new SdkEntity()
            .withSdkType(AdadSdkInfoHelper.getSdkType())
            .withSdkVersion(AdadSdkInfoHelper.getVersionName()))
            .withLocation(new LocationEntity()
                .withLatitude(LocationHelper.getLocation(context).getLatitude())
                .withLongitude(LocationHelper.getLocation(context).getLongitude())
                .withEncrypted(LocationHelper.getLocation(context).getEncryptedLocation())
            )
            .withId(new IdEntity()
                .withAndroidId(DeviceIdHelper.getInstance(context).getAndroidId())
                .withGoogleAdvertisingId(DeviceIdHelper.getInstance(context).getGoogleAdvertisingId())
                .withUId(DeviceIdHelper.getInstance(context).getCafeBazaarAdvertisingId())
                .withBluetoothMacAddress(DeviceIdHelper.getInstance(context).getBluetoothMacAddr())
                .withIMEI(DeviceIdHelper.getInstance(context).getImei())
                .withWifiMacAddress(DeviceIdHelper.getInstance(context).getWifiMacAddress()))
            .withExtras(extras)
            .withDigest(null)
            .withDevice(new DeviceEntity()
                .withDevice(DeviceInfoHelper.getDevice())
                .withBrand(DeviceInfoHelper.getDeviceBrand())
                .withCarrier(DeviceInfoHelper.getCarrier(context))
                .withDpi(DeviceInfoHelper.getDpi(context))
                .withLocale(DeviceInfoHelper.getLocale(context))
                .withMedia(DeviceInfoHelper.getDeviceMedia(context).getCode())
                .withModel(DeviceInfoHelper.getDeviceModel())
                .withNetwork(DeviceInfoHelper.getNetworkType(context))
                .withOrientation(DeviceInfoHelper.getOrientation(context))
                .withOsType(DeviceInfoHelper.getOsType())
                .withOsVersion(DeviceInfoHelper.getOSVersion())
                .withScreenWidth(DeviceInfoHelper.getScreenSizeX(context))
                .withScrennHeight(DeviceInfoHelper.getScreenSizeY(context))
                .withWifi(DeviceInfoHelper.isWifi(context)))
            .withApplication(new ApplicationEntity()
                .withAdContainerToken(adContainerToken)
                .withName(AppInfoHelper.getAppName(context))
                .withPackageName(AppInfoHelper.getAppPackageName(context))
                .withToken(adadAppToken)
                .withVersionCode(AppInfoHelper.getAppVersionCodeFromContext(context))
                .withVersionName(AppInfoHelper.getAppVersionNameFromContext(context))
                .withInstallerPackageName(AppInfoHelper.getInstallerPackageName(context))
                .withFirstInstalledTime(AppInfoHelper.getFirstInstalledTime(context))
                .withLastUpdateTime(AppInfoHelper.getLastUpdateTime(context))
            )
            .withAd(new AdEntity().withAdContainerType(adContainerType.getCode()).withTestMode(testMode));
    // Every sub-entity is already set on the returned instance, so toJsonObject can run on it
    // directly.
    return requestEntity;
  }
}
