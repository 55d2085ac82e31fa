package ir.talriza.video.model;

import ir.talriza.ad.AdType;
import ir.talriza.banner.model.BannerModel;
import ir.talriza.core.IBuilder;
import ir.talriza.core.model.TargetModel;

/**
 * Collects fields for VideoAdModel. Fields never set are passed on as null, zero or false.
 */
public final class VideoAdModelBuilder implements IBuilder {
  private int adId;
  private AdType adType;
  private BannerModel banner;
  private VideoData data;
  private boolean disableSdk;
  private String impressionId;
  private String priceModel;
  private int refreshInterval;
  private TargetModel target;
  private int errorRefreshInterval;
  private int noContentRefreshInterval;
  private int jsClientVersion;
  private String impressionUrl;

  public final VideoAdModel create() {
    // Passes zero as the trailing byte to reach the package-visible constructor.
    return new VideoAdModel(this.impressionId,
      this.adId, this.target, this.refreshInterval, this.adType, this.priceModel, data, banner, errorRefreshInterval,
      noContentRefreshInterval, jsClientVersion, disableSdk, impressionUrl, (byte) 0);
  }

  public final VideoAdModelBuilder setAdId(int adId) {
    this.adId = adId;
    return this;
  }

  public final VideoAdModelBuilder setAdType(AdType adType) {
    this.adType = adType;
    return this;
  }

  public final VideoAdModelBuilder setBanner(BannerModel bannerModel) {
    this.banner = bannerModel;
    return this;
  }

  public final VideoAdModelBuilder setDisableSdk(boolean z) {
    this.disableSdk = z;
    return this;
  }

  public final VideoAdModelBuilder setErrorRefreshInterval(int i) {
    this.errorRefreshInterval = i;
    return this;
  }

  public final VideoAdModelBuilder setImpressionId(String str) {
    this.impressionId = str;
    return this;
  }

  public final VideoAdModelBuilder setJsClientVersion(int i) {
    this.jsClientVersion = i;
    return this;
  }

  public final VideoAdModelBuilder setNoContentRefreshInterval(int i) {
    this.noContentRefreshInterval = i;
    return this;
  }

  public final VideoAdModelBuilder setPriceModel(String str) {
    this.priceModel = str;
    return this;
  }

  public final VideoAdModelBuilder setRefreshInterval(int i) {
    this.refreshInterval = i;
    return this;
  }

  public final VideoAdModelBuilder setTarget(TargetModel targetModel) {
    this.target = targetModel;
    return this;
  }

  public final VideoAdModelBuilder setData(VideoData videoData) {
    this.data = videoData;
    return this;
  }
  public final VideoAdModelBuilder setImpressionUrl(String impressionUrl) {
    this.impressionUrl = impressionUrl;
    return this;
  }

  @Override
  public Object build() {
    return create();
  }
}
