/*
 * Holds a parsed video ad server response: the inherited AdResponseEntity fields plus a
 * BannerEntity and a VideoInfo. fromJson reads the JSON text into a VideoAdResponseBuilder and
 * creates the response. The Parcel constructor and writeToParcel carry it between components,
 * writing the superclass fields first and then banner and video, in the same order on both sides.
 */
package ir.talriza.video.response;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.entity.response.AdResponseEntity;
import ir.talriza.banner.entity.response.BannerEntity;
import ir.talriza.core.entity.response.TargetEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoAdResponse extends AdResponseEntity {
  public static final Parcelable.Creator<VideoAdResponse> CREATOR = new VideoAdResponseCreator();

  private final BannerEntity banner;
  private final VideoInfo video;

  public VideoAdResponse(int status, String impressionId, int adId, TargetEntity target, int refreshInterval,
                         int adType, String priceModel, BannerEntity banner, VideoInfo video, int errorRefreshInterval, int noContentRefreshInterval,
                         int jsClientVersion, boolean disableSdk, String impressionUrl) {
    super(status, impressionId, adId, target, refreshInterval, adType, priceModel, errorRefreshInterval, noContentRefreshInterval, jsClientVersion,
      disableSdk, impressionUrl);
    this.banner = banner;
    this.video = video;
  }

  protected VideoAdResponse(Parcel source) {
    super(source);
    // Must read banner and then video, matching writeToParcel, after super has consumed its own
    // fields.
    this.banner = source.readParcelable(BannerEntity.class.getClassLoader());
    this.video = source.readParcelable(VideoInfo.class.getClassLoader());
  }

  public static VideoAdResponse fromJson(String source) throws JSONException {
    JSONObject dataJsonObject;
    JSONObject jsonObject = new JSONObject(source);
    // Every field except status comes from the nested data object, and a missing data key throws
    // JSONException.
    dataJsonObject = jsonObject.getJSONObject("data");
    // Keys read with get (status, banner, video, adType, target) are required and throw
    // JSONException when absent. Keys read with opt fall back to 0, an empty string or false, so a
    // data object without adId gives adId 0, and one without impressionUrl gives an empty string.
    return new VideoAdResponseBuilder(jsonObject.getInt("status"))
      .setBanner(BannerEntity.fromJson(dataJsonObject.getJSONObject("banner")))
      .setVideo(VideoInfo.fromJson(dataJsonObject.getJSONObject("video")))
      .setAdId(dataJsonObject.optInt("adId"))
      .setAdType(dataJsonObject.getInt("adType"))
      .setImpressionId(dataJsonObject.optString("impressionId"))
      .setPriceModel(dataJsonObject.optString("priceModel"))
      .setRefreshInterval(dataJsonObject.optInt("refreshInterval"))
      .setTarget(TargetEntity.fromJson(dataJsonObject.getJSONObject("target")))
      .setErrorRefreshInterval(dataJsonObject.optInt("errorRefreshInterval"))
      .setNoContentRefreshInterval(dataJsonObject.optInt("noContentRefreshInterval"))
      .setJsClientVersion(dataJsonObject.optInt("jsClientVersion"))
      .setDisableSdk(dataJsonObject.optBoolean("disableSdk"))
      .setImpressionUrl(dataJsonObject.optString("impressionUrl"))
      .create();
  }

  public final BannerEntity getBanner() {
    return this.banner;
  }

  public final VideoInfo getVideo() {
    return this.video;
  }

  public final int describeContents() {
    return 0;
  }

  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.banner, flags);
    dest.writeParcelable(this.video, flags);
  }
}
