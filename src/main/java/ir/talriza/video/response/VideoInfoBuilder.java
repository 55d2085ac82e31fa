/*
 * Collects a video's source URL, descriptive fields and tracking URLs through chained setters and
 * creates a VideoInfo in create, which build also returns. Nothing is validated, so unset Strings
 * remain null and unset ints remain 0.
 */
package ir.talriza.video.response;

import ir.talriza.core.IBuilder;

public final class VideoInfoBuilder implements IBuilder {
  private int bitrate;
  private int duration;
  private String subtitle;
  private String title;
  /**
   * Passed first to VideoInfo, and left null if setVideoUrl is never called.
   */
  private String videoUrl;
  private String contentType;
  private String mimeType;
  private String startUrl;
  private String completeUrl;
  private String closeUrl;
  private String viewPositionUrl;
  private int offsetSeconds;

  public final VideoInfo create() {
    // The order must match VideoInfo's constructor: videoUrl, title, subtitle and contentType,
    // then duration before bitrate, then mimeType and the start, complete, close and view position
    // URLs, with offsetSeconds last. Swapped Strings still compile.
    return new VideoInfo(this.videoUrl, this.title, this.subtitle, this.contentType, this.duration, this.bitrate, mimeType,
      startUrl, completeUrl, closeUrl, viewPositionUrl, offsetSeconds);
  }

  public final VideoInfoBuilder setBitrate(int bitrate) {
    this.bitrate = bitrate;
    return this;
  }

  public final VideoInfoBuilder setDuration(int duration) {
    this.duration = duration;
    return this;
  }

  public final VideoInfoBuilder setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  public final VideoInfoBuilder setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
    return this;
  }

  public final VideoInfoBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public final VideoInfoBuilder setContentType(String contentType) {
    this.contentType = contentType;
    return this;
  }

  public final VideoInfoBuilder setMimeType(String mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  @Override
  public Object build() {
    return create();
  }

  public final VideoInfoBuilder setStartUrl(String startUrl) {
    this.startUrl = startUrl;
    return this;
  }

  public final VideoInfoBuilder setCompleteUrl(String completeUrl) {
    this.completeUrl = completeUrl;
    return this;
  }

  public final VideoInfoBuilder setCloseUrl(String closeUrl) {
    this.closeUrl = closeUrl;
    return this;
  }

  public final VideoInfoBuilder setViewPositionUrl(String viewPositionUrl) {
    this.viewPositionUrl = viewPositionUrl;
    return this;
  }

  public final VideoInfoBuilder setOffsetSeconds(int offsetSeconds) {
    this.offsetSeconds = offsetSeconds;
    return this;
  }
}
