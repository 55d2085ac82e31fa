package ir.talriza.banner.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.AdType;
import ir.talriza.ad.model.AdModel;
import ir.talriza.core.model.TargetModel;

/**
 * A banner ad: the fields held by AdModel plus the banner payload in bannerModel.
 */
public class BannerAdModel extends AdModel {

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
     * Reads in the same order writeToParcel writes: AdModel's fields first, then the BannerModel.
     * Reordering either side corrupts the rebuilt object.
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
        // Parent fields go first because the Parcel constructor calls super(in) before reading
        // bannerModel.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(bannerModel, flags);
    }

    public static final Parcelable.Creator<BannerAdModel> CREATOR = new BannerAdModelCreator();

}
