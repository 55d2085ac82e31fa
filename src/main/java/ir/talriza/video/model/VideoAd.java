package ir.talriza.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdType;

/**
 * A video ad ready to display: its model plus the URLs, container type and mute flag.
 */
public final class VideoAd implements Parcelable {
  public static final Parcelable.Creator<VideoAd> CREATOR = new VideoAdCreator();

  private final String clickUrl;
  private final AdContainerType containerType;
  private final String adUnitId;
  private final String pageUrl;
  private VideoAdModel model;
  private final String impressionUrl;
  private final boolean muted;

  /**
   * Reads fields in the same order writeToParcel writes them. The mute flag is stored as one byte,
   * where any nonzero value means true.
   */
  protected VideoAd(Parcel source) {
    this.model = source.readParcelable(VideoAdModel.class.getClassLoader());
    this.impressionUrl = source.readString();
    this.clickUrl = source.readString();
    this.containerType = (AdContainerType) source.readSerializable();
    pageUrl = source.readString();
    adUnitId = source.readString();
    muted = source.readByte() != 0;
  }

  VideoAd(VideoAdModel model, String adUnitId, String impressionUrl, String clickUrl, String pageUrl, AdContainerType containerType, boolean muted) {
    this.model = model;
    this.adUnitId = adUnitId;
    this.impressionUrl = impressionUrl;
    this.clickUrl = clickUrl;
    this.pageUrl = pageUrl;
    this.containerType = containerType;
    this.muted = muted;
  }

  public final VideoAdModel getModel() {
    return this.model;
  }

  public final String getImpressionUrl() {
    return this.impressionUrl;
  }

  public final String getClickUrl() {
    return this.clickUrl;
  }

  /**
   * This and the other type checks need a model with a non-null ad type, or they throw
   * NullPointerException.
   */
  public final boolean isClosable() {
    return this.model.getAdType().equals(AdType.VIDEO_CLOSABLE);
  }

  public final int describeContents() {
    return 0;
  }

  public final boolean isSkippable() {
    return this.model.getAdType().equals(AdType.VIDEO_SKIPPABLE);
  }

  public final boolean isReward() {
    return this.model.getAdType().equals(AdType.VIDEO_REWARD);
  }

  public final String getPageUrl() {
    return pageUrl;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public AdContainerType getContainerType() {
    return containerType;
  }

  public boolean isMuted() {
    return muted;
  }

  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.model, flags);
    dest.writeString(this.impressionUrl);
    dest.writeString(this.clickUrl);
    dest.writeSerializable(this.containerType);
    dest.writeString(pageUrl);
    dest.writeString(adUnitId);
    // One byte holds the boolean, 1 for muted and 0 otherwise.
    dest.writeByte((byte) (muted ? 1 : 0));
  }
}
