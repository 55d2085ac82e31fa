/*
 * Extends AdModel with a VideoData and a BannerModel and parcels them after the inherited fields.
 * The Parcel constructor and writeToParcel must keep the same order: superclass fields, then data,
 * then banner. Reordering either side would read the wrong object.
 */
package ir.talriza.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.AdType;
import ir.talriza.ad.model.AdModel;
import ir.talriza.banner.model.BannerModel;
import ir.talriza.core.model.TargetModel;

public class VideoAdModel extends AdModel {
  public static final Parcelable.Creator<VideoAdModel> CREATOR = new VideoAdModelCreator();

  private final VideoData data;
  private final BannerModel banner;

  protected VideoAdModel(Parcel source) {
    super(source);
    // Uses VideoData's class loader so the nested parcelable can be resolved; super(source) must
    // have consumed its own fields first.
    data = source.readParcelable(VideoData.class.getClassLoader());
    banner = source.readParcelable(BannerModel.class.getClassLoader());
  }

  VideoAdModel(String impressionId, int adId, TargetModel target, int refreshInterval, AdType adType, String priceModel, final VideoData data, final BannerModel banner, int errorRefreshInterval, int noContentRefreshInterval, int jsClientVersion, boolean disableSdk, String impressionUrl) {
    // Passes the shared fields to AdModel unchanged and keeps data and banner in this class.
    super(impressionId, adId, target, refreshInterval, adType, priceModel, errorRefreshInterval, noContentRefreshInterval, jsClientVersion, disableSdk, impressionUrl);
    this.data = data;
    this.banner = banner;
  }

  public final VideoData getData() {
    return data;
  }

  /**
   * An alias for getData that returns the same object, just as getBannerModel does for getBanner.
   */
  public final VideoData getVideoModel() {
    return getData();
  }

  public final BannerModel getBannerModel() {
    return getBanner();
  }

  public final BannerModel getBanner() {
    return banner;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(data, flags);
    dest.writeParcelable(banner, flags);
  }
}
