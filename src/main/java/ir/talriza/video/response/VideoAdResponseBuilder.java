/*
 * Accumulates the fields of a VideoAdResponse through chained setters and builds it in create,
 * which build also returns and which VideoAdResponse.fromJson drives. Status is the only value
 * fixed at construction; every other field may be set in any order or not at all.
 */
package ir.talriza.video.response;

import ir.talriza.banner.entity.response.BannerEntity;
import ir.talriza.core.IBuilder;
import ir.talriza.core.entity.response.TargetEntity;

public final class VideoAdResponseBuilder implements IBuilder {
  private int adId;
  /**
   * Kept as the raw int from the response; it is not converted to an AdType here.
   */
  private int adType;
  private BannerEntity banner;
  private boolean disableSdk;
  private String impressionId;
  private String priceModel;
  private int refreshInterval;
  private TargetEntity target;
  /**
   * Final and set only by the constructor, so every response built from one builder carries the
   * same status.
   */
  private final int status;
  private VideoInfo video;
  private int errorRefreshInterval;
  private int noContentRefreshInterval;
  private int jsClientVersion;
  /**
   * Null unless set; fromJson sets it, to an empty string when the key is absent.
   */
  private String impressionUrl;

  public VideoAdResponseBuilder(int status) {
    this.status = status;
  }

  public final VideoAdResponse create() {
    // Positional order: status, then impressionId, adId, target, refreshInterval, adType and
    // priceModel, then banner and video, then the error and no-content intervals, jsClientVersion,
    // disableSdk and impressionUrl. Several neighbouring ints share a type, so a swap compiles
    // silently.
    return new VideoAdResponse(this.status, this.impressionId, this.adId, this.target, this.refreshInterval, this.adType, this.priceModel,
      this.banner, this.video, errorRefreshInterval, noContentRefreshInterval, jsClientVersion, disableSdk, impressionUrl);
  }

  public final VideoAdResponseBuilder setAdId(int adId) {
    this.adId = adId;
    return this;
  }

  public final VideoAdResponseBuilder setAdType(int adType) {
    this.adType = adType;
    return this;
  }

  public final VideoAdResponseBuilder setBanner(BannerEntity bannerEntity) {
    this.banner = bannerEntity;
    return this;
  }

  public final VideoAdResponseBuilder setDisableSdk(boolean disableSdk) {
    this.disableSdk = disableSdk;
    return this;
  }

  public final VideoAdResponseBuilder setErrorRefreshInterval(int errorRefreshInterval) {
    this.errorRefreshInterval = errorRefreshInterval;
    return this;
  }

  public final VideoAdResponseBuilder setImpressionId(String impressionId) {
    this.impressionId = impressionId;
    return this;
  }

  public final VideoAdResponseBuilder setJsClientVersion(int jsClientVersion) {
    this.jsClientVersion = jsClientVersion;
    return this;
  }

  public final VideoAdResponseBuilder setNoContentRefreshInterval(int noContentRefreshInterval) {
    this.noContentRefreshInterval = noContentRefreshInterval;
    return this;
  }

  public final VideoAdResponseBuilder setPriceModel(String priceModel) {
    this.priceModel = priceModel;
    return this;
  }

  public final VideoAdResponseBuilder setRefreshInterval(int refreshInterval) {
    this.refreshInterval = refreshInterval;
    return this;
  }

  public final VideoAdResponseBuilder setTarget(TargetEntity targetEntity) {
    this.target = targetEntity;
    return this;
  }
  public final VideoAdResponseBuilder setImpressionUrl(String impressionUrl) {
    this.impressionUrl = impressionUrl;
    return this;
  }

  public final VideoAdResponseBuilder setVideo(VideoInfo videoInfo) {
    this.video = videoInfo;
    return this;
  }

  @Override
  public Object build() {
    return create();
  }
}
