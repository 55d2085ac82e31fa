/*
 * Holds one banner ad from the server: the common ad fields kept by AdModel plus a nested
 * BannerModel, and makes the whole object Parcelable so it can be passed through a Parcel. The
 * nested Builder collects each field through chained setters and hands them to the package-private
 * constructor in build(). The Parcel constructor and writeToParcel must stay in step, with the
 * parent's fields first and the banner last.
 */
package ir.talriza.banner.model;

import ir.talriza.core.IBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.AdType;
import ir.talriza.ad.model.AdModel;
import ir.talriza.core.model.TargetModel;

public class BannerAdModel extends AdModel {

    /**
     * Nested banner payload. It is null when the builder never set it, and
     * writeParcelable/readParcelable carry that null through a Parcel.
     */
    private final BannerModel bannerModel;

    BannerAdModel(String impressionId,
                  int adId,
                  TargetModel targetModel,
                  int refreshInterval,
                  AdType adType,
                  String priceModel,
                  BannerModel bannerModel,
                  int errorRefreshInterval,
                  int noContentRefreshInterval,
                  int jsClientVersion,
                  boolean isDisable,
                  String impressionUrl) {
        super(impressionId, adId, targetModel, refreshInterval, adType, priceModel,
            errorRefreshInterval, noContentRefreshInterval, jsClientVersion, isDisable,
            impressionUrl);
        this.bannerModel = bannerModel;
    }

    /**
     * Reads in the same order that writeToParcel wrote: first the parent's fields through
     * super(in), then the banner. Reordering either side would shift every later read.
     * BannerModel's class loader is passed so the nested object's class can be resolved during
     * unmarshalling.
     */
    protected BannerAdModel(Parcel in) {
        super(in);
        bannerModel = in.readParcelable(BannerModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BannerModel getBannerModel() {
        return bannerModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(bannerModel, flags);
    }

    /**
     * Android looks up a static field named CREATOR by reflection when unparcelling, so its name
     * and static modifier must stay as they are.
     */
    public static final Parcelable.Creator<BannerAdModel> CREATOR = new BannerAdModelCreator();

    /**
     * Builder fields start at Java defaults (null, 0, false), and build() does no checking, so any
     * unset field reaches the model with its default. Each setter returns this so calls can be
     * chained.
     */
    public static class Builder implements IBuilder<BannerAdModel> {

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
         * Passed to the constructor's isDisable parameter in build().
         */
        private boolean disableSdk;
        private String impressionUrl;

        public Builder setBannerModel (BannerModel bannerModel) {
            this.bannerModel = bannerModel;

            return this;
        }

        public Builder setPriceModel (String priceModel) {
            this.priceModel = priceModel;

            return this;
        }

        public Builder setTargetModel (TargetModel targetModel) {
            this.targetModel = targetModel;

            return this;
        }

        public Builder setAdId (int adId) {
            this.adId = adId;

            return this;
        }

        public Builder setAdType (AdType adType) {
            this.adType = adType;

            return this;
        }

        public Builder setImpressionId (String impressionId) {
            this.impressionId = impressionId;

            return this;
        }

        public Builder setRefreshInterval (int refreshInterval) {
            this.refreshInterval = refreshInterval;

            return this;
        }

        public Builder setErrorRefreshInterval (int errorRefreshInterval) {
            this.errorRefreshInterval = errorRefreshInterval;

            return this;
        }

        public Builder setNoContentRefreshInterval (int noContentRefreshInterval) {
            this.noContentRefreshInterval = noContentRefreshInterval;

            return this;
        }

        public Builder setJsClientVersion(int jsClientVersion) {
            this.jsClientVersion = jsClientVersion;

            return this;
        }

        public Builder setDisableSdk(boolean disableSdk) {
            this.disableSdk = disableSdk;

            return this;
        }

        public Builder setImpressionUrl(String impressionUrl) {
            this.impressionUrl = impressionUrl;

            return this;
        }

        @Override
        public BannerAdModel build() {
            return new BannerAdModel(impressionId, adId, targetModel, refreshInterval, adType,
                priceModel, bannerModel, errorRefreshInterval, noContentRefreshInterval,
                jsClientVersion, disableSdk, impressionUrl);
        }
    }
}
