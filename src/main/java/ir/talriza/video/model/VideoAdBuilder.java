package ir.talriza.video.model;

import ir.talriza.ad.AdContainerType;
import ir.talriza.core.IBuilder;

/**
 * Collects fields for VideoAd.
 */
public final class VideoAdBuilder implements IBuilder {
  private String adUnitId;
  private String clickUrl;
  private AdContainerType containerType;
  private VideoAdModel model;
  private String impressionUrl;
  private String pageUrl;
  private boolean muted;

  public final VideoAd create() {
    return new VideoAd(this.model, adUnitId,
      this.impressionUrl, this.clickUrl, this.pageUrl, containerType, muted);
  }

  public final VideoAdBuilder setContainerType(AdContainerType adContainerType) {
    this.containerType = adContainerType;
    return this;
  }

  public final VideoAdBuilder setModel(VideoAdModel videoAdModel) {
    this.model = videoAdModel;
    return this;
  }

  public final VideoAdBuilder setImpressionUrl(String impressionUrl) {
    this.impressionUrl = impressionUrl;
    return this;
  }

  public final VideoAdBuilder setClickUrl(String clickUrl) {
    this.clickUrl = clickUrl;
    return this;
  }

  @Override
  public Object build() {
    return create();
  }

  public final VideoAdBuilder setPageUrl(String pageUrl) {
    this.pageUrl = pageUrl;
    return this;
  }

  /**
   * The player reads this flag as the test mode of its requests.
   */
  public final VideoAdBuilder setMuted(boolean muted) {
    this.muted = muted;
    return this;
  }

  public VideoAdBuilder setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
    return this;
  }
}
