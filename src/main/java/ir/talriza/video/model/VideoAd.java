package ir.talriza.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdType;

/**
 * A video ad ready to display: its model, the downloaded video file, the container and app tokens,
 * the container type and the test mode flag.
 */
public final class VideoAd implements Parcelable {
  public static final Parcelable.Creator<VideoAd> CREATOR = new VideoAdCreator();

  private final String appToken;
  private final AdContainerType containerType;
  private final String videoFilePath;
  private final String adContainerId;
  private VideoAdModel model;
  private final String adContainerToken;
  private final boolean testMode;

  /**
   * Reads fields in the same order writeToParcel writes them. The test mode flag is stored as one byte,
   * where any nonzero value means true.
   */
  protected VideoAd(Parcel source) {
    this.model = source.readParcelable(VideoAdModel.class.getClassLoader());
    this.adContainerToken = source.readString();
    this.appToken = source.readString();
    this.containerType = (AdContainerType) source.readSerializable();
    adContainerId = source.readString();
    videoFilePath = source.readString();
    testMode = source.readByte() != 0;
  }

  VideoAd(VideoAdModel model, String videoFilePath, String adContainerToken, String appToken, String adContainerId, AdContainerType containerType, boolean testMode) {
    this.model = model;
    this.videoFilePath = videoFilePath;
    this.adContainerToken = adContainerToken;
    this.appToken = appToken;
    this.adContainerId = adContainerId;
    this.containerType = containerType;
    this.testMode = testMode;
  }

  public final VideoAdModel getModel() {
    return this.model;
  }

  public final String getAdContainerToken() {
    return this.adContainerToken;
  }

  public final String getAppToken() {
    return this.appToken;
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

  public final String getAdContainerId() {
    return adContainerId;
  }

  public String getVideoFilePath() {
    return videoFilePath;
  }

  public AdContainerType getContainerType() {
    return containerType;
  }

  public boolean isTestMode() {
    return testMode;
  }

  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.model, flags);
    dest.writeString(this.adContainerToken);
    dest.writeString(this.appToken);
    dest.writeSerializable(this.containerType);
    dest.writeString(adContainerId);
    dest.writeString(videoFilePath);
    // One byte holds the boolean, 1 for test mode and 0 otherwise.
    dest.writeByte((byte) (testMode ? 1 : 0));
  }
}
