package ir.talriza.banner.model;

import ir.talriza.ad.AdType;
import ir.talriza.core.IBuilder;
import ir.talriza.core.model.TargetModel;

/**
 * Collects BannerAdModel fields in any order. Unset fields keep Java defaults (null, 0, false) and
 * reach the constructor as such, since build() checks nothing.
 */
public class BannerAdModel$Builder implements IBuilder<BannerAdModel> {

    private String impressionId;
    private int adId;
    private TargetModel targetModel;
    private int refreshInterval;
    private AdType adType;
    private String priceModel;
    private BannerModel bannerModel;
    private int errorRefreshInterval;
    private int noContentRefreshInterval;
    private int jsClientVersion;
    /**
     * Passed to the constructor's isDisable parameter.
     */
    private boolean disableSdk;
    private String impressionUrl;

    public BannerAdModel$Builder setBannerModel (BannerModel bannerModel) {
        this.bannerModel = bannerModel;

        return this;
    }

    public BannerAdModel$Builder setPriceModel (String priceModel) {
        this.priceModel = priceModel;

        return this;
    }

    public BannerAdModel$Builder setTargetModel (TargetModel targetModel) {
        this.targetModel = targetModel;

        return this;
    }

    public BannerAdModel$Builder setAdId (int adId) {
        this.adId = adId;

        return this;
    }

    public BannerAdModel$Builder setAdType (AdType adType) {
        this.adType = adType;

        return this;
    }

    public BannerAdModel$Builder setImpressionId (String impressionId) {
        this.impressionId = impressionId;

        return this;
    }

    public BannerAdModel$Builder setRefreshInterval (int refreshInterval) {
        this.refreshInterval = refreshInterval;

        return this;
    }

    public BannerAdModel$Builder setErrorRefreshInterval (int errorRefreshInterval) {
        this.errorRefreshInterval = errorRefreshInterval;

        return this;
    }

    public BannerAdModel$Builder setNoContentRefreshInterval (int noContentRefreshInterval) {
        this.noContentRefreshInterval = noContentRefreshInterval;

        return this;
    }

    public BannerAdModel$Builder setJsClientVersion(int jsClientVersion) {
        this.jsClientVersion = jsClientVersion;

        return this;
    }

    public BannerAdModel$Builder setDisableSdk(boolean disableSdk) {
        this.disableSdk = disableSdk;

        return this;
    }

    public BannerAdModel$Builder setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;

        return this;
    }

    /**
     * Each call returns a new BannerAdModel from the current field values, so one builder can
     * produce several models. Those models share the same bannerModel and targetModel references.
     */
    @Override
    public BannerAdModel build() {
        return new BannerAdModel(impressionId, adId, targetModel, refreshInterval, adType,
            priceModel, bannerModel, errorRefreshInterval, noContentRefreshInterval,
            jsClientVersion, disableSdk, impressionUrl);
    }
}
