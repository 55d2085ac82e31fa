/*
 * Immutable banner description made of three URL strings, a width, a height and a content string,
 * all final and exposed through getters. It is Parcelable: writeToParcel and the Parcel
 * constructor must list the fields in the same order, and BannerModelCreator rebuilds instances
 * through that constructor.
 */
package ir.talriza.banner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {

    private final String bannerClickUrl;
    private final String bannerViewUrl;
    private final String bannerCloseUrl;
    private final int bannerWidth;
    private final int bannerHeight;
    private final String bannerContent;

    BannerModel(String bannerClickUrl,
                String bannerViewUrl,
                String bannerCloseUrl,
                int bannerWidth,
                int bannerHeight,
                String bannerContent) {
        this.bannerClickUrl = bannerClickUrl;
        this.bannerViewUrl = bannerViewUrl;
        this.bannerCloseUrl = bannerCloseUrl;
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
        this.bannerContent = bannerContent;
    }

    /**
     * Field order here mirrors writeToParcel exactly: three strings, two ints, then one string. A
     * mismatch would misread values and corrupt every later read, including the fields of an
     * enclosing parcel such as BannerAdModel.
     */
    protected BannerModel(Parcel in) {
        bannerClickUrl = in.readString();
        bannerViewUrl = in.readString();
        bannerCloseUrl = in.readString();
        bannerWidth = in.readInt();
        bannerHeight = in.readInt();
        bannerContent = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerClickUrl);
        dest.writeString(bannerViewUrl);
        dest.writeString(bannerCloseUrl);
        dest.writeInt(bannerWidth);
        dest.writeInt(bannerHeight);
        dest.writeString(bannerContent);
    }

    public String getBannerClickUrl() {
        return bannerClickUrl;
    }

    public String getBannerViewUrl() {
        return bannerViewUrl;
    }

    public String getBannerCloseUrl() {
        return bannerCloseUrl;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public String getBannerContent() {
        return bannerContent;
    }

    /**
     * Static CREATOR field required by the Parcelable contract; Android finds it by name, so the
     * name must not change.
     */
    public static final Parcelable.Creator<BannerModel> CREATOR = new BannerModelCreator();
}
