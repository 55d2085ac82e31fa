/*
 * Gathers the fields of a VideoAd through chained setters, each returning this builder, and hands
 * them to VideoAd's package-private constructor in create. Nothing is validated, so any setter
 * left uncalled leaves its field null, or false for testMode.
 */
package ir.talriza.video.model;

import ir.talriza.ad.AdContainerType;
import ir.talriza.core.IBuilder;

/**
 * Collects fields for VideoAd.
 */
public final class VideoAdBuilder implements IBuilder {
  private String videoFilePath;
  private String appToken;
  private AdContainerType containerType;
  private VideoAdModel model;
  private String adContainerToken;
  private String adContainerId;
  private boolean testMode;

  public final VideoAd create() {
    // Arguments are positional and four String arguments run in a row, so swapping two of them
    // still compiles; keep this order matched to VideoAd's constructor.
    return new VideoAd(this.model, videoFilePath,
      this.adContainerToken, this.appToken, this.adContainerId, containerType, testMode);
  }

  public final VideoAdBuilder setContainerType(AdContainerType adContainerType) {
    this.containerType = adContainerType;
    return this;
  }

  public final VideoAdBuilder setModel(VideoAdModel videoAdModel) {
    this.model = videoAdModel;
    return this;
  }

  public final VideoAdBuilder setAdContainerToken(String adContainerToken) {
    this.adContainerToken = adContainerToken;
    return this;
  }

  public final VideoAdBuilder setAppToken(String appToken) {
    this.appToken = appToken;
    return this;
  }

  @Override
  public Object build() {
    return create();
  }

  public final VideoAdBuilder setAdContainerId(String adContainerId) {
    this.adContainerId = adContainerId;
    return this;
  }

  public final VideoAdBuilder setTestMode(boolean testMode) {
    this.testMode = testMode;
    return this;
  }

  public VideoAdBuilder setVideoFilePath(String videoFilePath) {
    this.videoFilePath = videoFilePath;
    return this;
  }
}
