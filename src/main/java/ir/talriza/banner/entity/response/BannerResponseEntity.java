package ir.talriza.banner.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.entity.response.AdResponseEntity;
import ir.talriza.core.entity.response.TargetEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse banner ad json to the Java Object.
 *
 */
public class BannerResponseEntity extends AdResponseEntity {

    public static final Parcelable.Creator<BannerResponseEntity> CREATOR = new BannerResponseEntityCreator();
    private final BannerEntity bannerEntity;

    /**
     * Constructor for {@link BannerResponseEntity}
     *
     * @param status                  is a http status related to ad request
     *                                |------------------------------------|-------------------------|
     *                                | 200 (HTTP_OK)                      | Ad has been fetched     |
     *                                |------------------------------------|-------------------------|
     *                                | 204 (No Content)                   | No Ad to show           |
     *                                |-----------------------------------------------------|--------|
     * @param impressionId                is the impression id (unique to user & app)
     * @param adId                        is the adad ad id
     * @param target                      is the target of this ad entity and target set by advertiser
     * @param serverRefreshInterval       refresh interval set by server
     * @param adType                      is the ad type
     * @param priceModel                  is the price model
     * @param bannerEntity                is the banner ad info
     * @param errorRefreshInterval        is the retry internal value in failed request state
     * @param noContentRefreshInterval    is the retry internal value in no content response
     * @param jsClientVersion             is the current JsClient version
     * @param disableSdkNow               the sdk disable value
     * @param impressionUrl               the url for impression (to count)
     */
    public BannerResponseEntity(int status, String
            impressionId, int adId, TargetEntity target, int
                                        serverRefreshInterval, int adType, String priceModel,
                                BannerEntity bannerEntity, int errorRefreshInterval, int
                                        noContentRefreshInterval, int jsClientVersion, boolean
                                        disableSdkNow, String impressionUrl) {
        super(status, impressionId, adId, target, serverRefreshInterval, adType, priceModel,
                errorRefreshInterval, noContentRefreshInterval, jsClientVersion,
                disableSdkNow, impressionUrl);
        this.bannerEntity = bannerEntity;
    }

    /**
     * constructor for {@link android.os.Parcelable.Creator}
     *
     * @param in is a parcel form
     */
    protected BannerResponseEntity(Parcel in) {
        // The superclass fields are read first, then the banner. This matches writeToParcel, which
        // calls super before writing the banner.
        super(in);
        // The class loader must be BannerEntity's so that the nested parcelable can be found when
        // it is unparcelled.
        this.bannerEntity = in.readParcelable(BannerEntity.class.getClassLoader());
    }

    /**
     * Generate a {@link BannerResponseEntity} from the ad response json string
     *
     * @param jsonPayload : the json payload string to parse to {@link BannerResponseEntity}
     * @return {@link BannerResponseEntity}
     * @throws org.json.JSONException Refer to org.json.JSONObject documentation for more info
     */
    public static BannerResponseEntity fromJson(String jsonPayload) throws JSONException {
        return fromJson(new JSONObject(jsonPayload));
    }

    /**
     * Generate a {@link BannerResponseEntity} from the ad response json structure object
     *
     * @param jsonObject : the json payload object to parse to {@link BannerResponseEntity}
     * @return {@link BannerResponseEntity}
     * @throws org.json.JSONException Refer to org.json.JSONObject documentation for more info
     */
    public static BannerResponseEntity fromJson(JSONObject jsonObject) throws JSONException {
        // data, data.banner, data.adType, data.target and the root status are required and throw
        // when absent. Every other field uses opt, which falls back to 0, false or an empty
        // string. This string method throws instead of returning null, unlike
        // BannerEntity.fromJson(String).
        JSONObject dataObject = jsonObject.getJSONObject("data");
        return new BannerResponseEntityBuilder(jsonObject.getInt("status"))
                .setBannerEntity(BannerEntity
                        .fromJson(dataObject.getJSONObject("banner")))
                .setAdId(dataObject.optInt("adId"))
                .setAdType(dataObject.getInt("adType"))
                .setImpressionId(dataObject.optString("impressionId"))
                .setPriceModel(dataObject.optString("priceModel"))
                .setRefreshInterval(dataObject.optInt("refreshInterval"))
                .setTarget(TargetEntity.fromJson(dataObject.getJSONObject("target")))
                .setErrorRefreshInterval(dataObject.optInt("errorRefreshInterval"))
                .setNoContentRefreshInterval(dataObject.optInt("noContentRefreshInterval"))
                .setJsClientVersion(dataObject.optInt("jsClientVersion"))
                .setDisableSdk(dataObject.optBoolean("disableSdk"))
                .setImpressionUrl(dataObject.optString("impressionUrl"))
                .createResponseEntity();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * get {@link ir.talriza.banner.entity.response.BannerEntity}
     * @return {@link ir.talriza.banner.entity.response.BannerEntity}
     */
    public BannerEntity getBannerEntity() {
        return this.bannerEntity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must stay after super.writeToParcel to match the read order in the Parcel
        // constructor.
        dest.writeParcelable(this.bannerEntity, flags);
    }

}
