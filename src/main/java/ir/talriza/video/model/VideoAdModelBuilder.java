/*
 * Collects the fields of a VideoAdModel through chained setters and passes them to its
 * package-private constructor in create, which build also returns. No field is required or
 * checked: unset ints stay 0, booleans false and references null. For example, a builder given
 * only setAdId(5) yields a model whose adType, target, data and banner are all null.
 */
package ir.talriza.video.model;

import ir.talriza.ad.AdType;
import ir.talriza.banner.model.BannerModel;
import ir.talriza.core.IBuilder;
import ir.talriza.core.model.TargetModel;

public final class VideoAdModelBuilder implements IBuilder {
  private int adId;
  private AdType adType;
  private BannerModel banner;
  private VideoData data;
  /**
   * Stays false when setDisableSdk is never called.
   */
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
    // Argument order is positional and mixes types. Data and banner sit between priceModel and
    // errorRefreshInterval, and errorRefreshInterval, noContentRefreshInterval and jsClientVersion
    // are consecutive ints, so swapping two of them compiles but stores wrong values.
    return new VideoAdModel(this.impressionId,
      this.adId, this.target, this.refreshInterval, this.adType, this.priceModel, data, banner, errorRefreshInterval,
      noContentRefreshInterval, jsClientVersion, disableSdk, impressionUrl);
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

  public final VideoAdModelBuilder setDisableSdk(boolean disableSdk) {
    this.disableSdk = disableSdk;
    return this;
  }

  public final VideoAdModelBuilder setErrorRefreshInterval(int errorRefreshInterval) {
    this.errorRefreshInterval = errorRefreshInterval;
    return this;
  }

  public final VideoAdModelBuilder setImpressionId(String impressionId) {
    this.impressionId = impressionId;
    return this;
  }

  public final VideoAdModelBuilder setJsClientVersion(int jsClientVersion) {
    this.jsClientVersion = jsClientVersion;
    return this;
  }

  public final VideoAdModelBuilder setNoContentRefreshInterval(int noContentRefreshInterval) {
    this.noContentRefreshInterval = noContentRefreshInterval;
    return this;
  }

  public final VideoAdModelBuilder setPriceModel(String priceModel) {
    this.priceModel = priceModel;
    return this;
  }

  public final VideoAdModelBuilder setRefreshInterval(int refreshInterval) {
    this.refreshInterval = refreshInterval;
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
