package ir.talriza.banner.entity.response;

import ir.talriza.core.IBuilder;
import ir.talriza.core.entity.response.TargetEntity;

/**
 * The {@link BannerResponseEntity} builder implementation to build {@link BannerResponseEntity}
 *
 */
public final class BannerResponseEntityBuilder implements IBuilder {

    /**
     * status is the only field required at construction. Any field not set stays at 0, false or
     * null in the built entity.
     */
    private final int status;
    private String impressionId;
    private TargetEntity target;
    private int adId;
    private BannerEntity bannerEntity;
    private int refreshInterval;
    private int adType;
    private String priceModel;
    private int errorRefreshInterval;
    private int noContentRefreshInterval;
    private int jsClientVersion;
    private boolean disableSdk;
    private String impressionUrl;

    /**
     * constructor for {@link BannerResponseEntityBuilder}
     *
     * @param status is a http status related to ad request
     *               |------------------------------------|-------------------------|
     *               | 200 (HTTP_OK)                      | Ad has been fetched     |
     *               |------------------------------------|-------------------------|
     *               | 204 (No Content)                   | No Ad to show           |
     *               |-----------------------------------------------------|--------|
     */
    public BannerResponseEntityBuilder(int status) {
        // The status is stored as given. 200 and 204 are the meanings documented above; no check
        // is made here.
        this.status = status;
    }

    /**
     * create and return a {@link BannerResponseEntity} object with the specified properties in this builder
     *
     * @return {@link BannerResponseEntity}
     */
    public final BannerResponseEntity createResponseEntity() {
        // Argument order must match the BannerResponseEntity constructor. Several parameters are
        // ints next to each other, such as refreshInterval, adType, errorRefreshInterval and
        // noContentRefreshInterval, so a swap would still compile.
        return new BannerResponseEntity(status, impressionId, adId, target, refreshInterval, adType,
                priceModel, bannerEntity, errorRefreshInterval, noContentRefreshInterval,
                jsClientVersion, disableSdk, impressionUrl);
    }

    /**
     * set the ad id
     *
     * @param adId is an integer
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setAdId(int adId) {
        this.adId = adId;
        return this;
    }

    /**
     * set banner ad info
     *
     * @param bannerEntity is the banner ad info
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setBannerEntity(BannerEntity bannerEntity) {
        // A null banner is accepted and passed through unchanged.
        this.bannerEntity = bannerEntity;
        return this;
    }

    /**
     * set the target of this ad entity and target set by advertiser
     *
     * @param target is the target info
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setTarget(TargetEntity target) {
        this.target = target;
        return this;
    }

    /**
     * set the impression id (unique to user & app).
     *
     * @param impressionId The impression id
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setImpressionId(String impressionId) {
        this.impressionId = impressionId;
        return this;
    }

    /**
     * set the sdk disable status
     *
     * @param disableSdk the sdk disabled status
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setDisableSdk(boolean disableSdk) {
        this.disableSdk = disableSdk;
        return this;
    }

    /**
     * set the refresh interval
     *
     * @param refreshInterval Refresh interval
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
        return this;
    }

    /**
     * set the price model
     *
     * @param priceModel priceModel
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setPriceModel(String priceModel) {
        this.priceModel = priceModel;
        return this;
    }

    @Override
    public final Object build() {
        // Returns the same result as createResponseEntity; each call builds a new entity.
        return createResponseEntity();
    }

    /**
     * set ao ad type
     *
     * @param adType Ad type
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    /**
     * set impressionUrl
     *
     * @param impressionUrl the impression url for count the impressions
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
        return this;
    }

    /**
     * set the refresh interval when the requests is failed
     *
     * @param errorRefreshInterval error refresh interval
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setErrorRefreshInterval(int errorRefreshInterval) {
        this.errorRefreshInterval = errorRefreshInterval;
        return this;
    }

    /**
     * set the refresh interval when the response dose not have any content
     *
     * @param noContentRefreshInterval no content refresh interval
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setNoContentRefreshInterval(int
                                                                                 noContentRefreshInterval) {
        this.noContentRefreshInterval = noContentRefreshInterval;
        return this;
    }

    /**
     * set the js client version
     *
     * @param jsClientVersion JsClient version
     * @return BannerResponseEntityBuilder
     */
    public final BannerResponseEntityBuilder setJsClientVersion(int jsClientVersion) {
        this.jsClientVersion = jsClientVersion;
        return this;
    }

}
