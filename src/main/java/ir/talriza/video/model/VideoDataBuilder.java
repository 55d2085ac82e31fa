/*
 * Collects video details and tracking URLs through chained setters and turns them into a VideoData
 * in create, which build also returns. No setter checks its input: unset Strings stay null and
 * unset ints stay 0.
 */
package ir.talriza.video.model;

import ir.talriza.core.IBuilder;

public final class VideoDataBuilder implements IBuilder {
  private int bitrate;
  private int duration;
  private String subtitle;
  private String title;
  private String sourceUrl;
  private String contentType;
  private String mimeType;
  private String startUrl;
  private String completeUrl;
  private String closeUrl;
  private String viewPositionUrl;
  /**
   * Stays 0 unless setOffsetSeconds is called.
   */
  private int offsetSeconds;

  public final VideoData create() {
    // VideoData's constructor is positional: four Strings, then duration before bitrate, then
    // mimeType and the four tracking URLs, then offsetSeconds. Swapping two Strings or the two
    // ints still compiles but stores wrong values.
    return new VideoData(this.sourceUrl,
      this.title, this.subtitle, this.contentType, this.duration, this.bitrate, mimeType,
      startUrl, completeUrl, closeUrl, viewPositionUrl, offsetSeconds);
  }

  public final VideoDataBuilder setBitrate(int bitrate) {
    this.bitrate = bitrate;
    return this;
  }

  public final VideoDataBuilder setDuration(int duration) {
    this.duration = duration;
    return this;
  }

  public final VideoDataBuilder setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  public final VideoDataBuilder setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
    return this;
  }

  public final VideoDataBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public final VideoDataBuilder setContentType(String contentType) {
    this.contentType = contentType;
    return this;
  }

  @Override
  public Object build() {
    return create();
  }

  public final VideoDataBuilder setMimeType(String mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  public final VideoDataBuilder setStartUrl(String startUrl) {
    this.startUrl = startUrl;
    return this;
  }

  public final VideoDataBuilder setCompleteUrl(String completeUrl) {
    this.completeUrl = completeUrl;
    return this;
  }

  public final VideoDataBuilder setCloseUrl(String closeUrl) {
    this.closeUrl = closeUrl;
    return this;
  }

  public final VideoDataBuilder setViewPositionUrl(String viewPositionUrl) {
    this.viewPositionUrl = viewPositionUrl;
    return this;
  }

  public final VideoDataBuilder setOffsetSeconds(int offsetSeconds) {
    this.offsetSeconds = offsetSeconds;
    return this;
  }
}
