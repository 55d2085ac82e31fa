/*
 * Abstract base for ad server responses that adds ad identity, targeting, refresh timing, pricing
 * and control fields on top of ResponseEntity's status. It also lets these fields travel in an
 * Android Parcel. All fields are final and are set either by the full constructor or by reading a
 * Parcel in the same order that writeToParcel writes them.
 */
package ir.talriza.ad.entity.response;

import android.os.Parcel;

import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.core.entity.response.TargetEntity;

public abstract class AdResponseEntity extends ResponseEntity {
  private final String impressionId;
  private final int adId;
  private final TargetEntity targetEntity;
  private final int refreshInterval;
  private final int adType;
  private final String priceModel;
  private final int errorRefreshInterval;
  private final int noContentRefreshInterval;
  private final int jsClientVersion;
  private final boolean disableSdk;
  private final String impressionUrl;

  public AdResponseEntity(int status, String impressionId, int adId, TargetEntity targetEntity,
      int refreshInterval, int adType, String priceModel, int errorRefreshInterval,
      int noContentRefreshInterval, int jsClientVersion, boolean disableSdk, String impressionUrl) {
    super(status);
    this.impressionId = impressionId;
    this.adId = adId;
    this.targetEntity = targetEntity;
    this.refreshInterval = refreshInterval;
    this.adType = adType;
    this.priceModel = priceModel;
    this.errorRefreshInterval = errorRefreshInterval;
    this.noContentRefreshInterval = noContentRefreshInterval;
    this.jsClientVersion = jsClientVersion;
    this.disableSdk = disableSdk;
    this.impressionUrl = impressionUrl;
  }

  /**
   * Reads must follow exactly the order and types used by writeToParcel after the superclass part.
   * Reordering either side shifts every later field and corrupts the rebuilt object.
   */
  protected AdResponseEntity(Parcel in) {
    super(in);
    this.impressionId = in.readString();
    this.adId = in.readInt();
    this.targetEntity = in.readParcelable(TargetEntity.class.getClassLoader());
    this.refreshInterval = in.readInt();
    this.adType = in.readInt();
    this.priceModel = in.readString();
    this.errorRefreshInterval = in.readInt();
    this.noContentRefreshInterval = in.readInt();
    this.jsClientVersion = in.readInt();
    // The flag is stored as a single byte; any nonzero byte reads back as true, which matches the
    // 1 or 0 that writeToParcel writes.
    this.disableSdk = in.readByte() != 0;
    this.impressionUrl = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Superclass fields are written first so that ResponseEntity(Parcel) reads them back before
    // this class reads its own.
    super.writeToParcel(dest, flags);
    dest.writeString(this.impressionId);
    dest.writeInt(this.adId);
    // Written as a nested Parcelable, so the reading side needs TargetEntity's class loader, as
    // the constructor passes it; a null target round-trips as null.
    dest.writeParcelable(this.targetEntity, flags);
    dest.writeInt(this.refreshInterval);
    dest.writeInt(this.adType);
    dest.writeString(this.priceModel);
    dest.writeInt(this.errorRefreshInterval);
    dest.writeInt(this.noContentRefreshInterval);
    dest.writeInt(this.jsClientVersion);
    dest.writeByte(disableSdk ? (byte) 1 : (byte) 0);
    dest.writeString(this.impressionUrl);
  }

  public String getImpressionId() {
    return impressionId;
  }

  public int getAdId() {
    return adId;
  }

  public TargetEntity getTargetEntity() {
    return targetEntity;
  }

  public int getRefreshInterval() {
    return refreshInterval;
  }

  public int getAdType() {
    return adType;
  }

  public String getPriceModel() {
    return priceModel;
  }

  public int getErrorRefreshInterval() {
    return errorRefreshInterval;
  }

  public int getNoContentRefreshInterval() {
    return noContentRefreshInterval;
  }

  public int getJsClientVersion() {
    return jsClientVersion;
  }

  public boolean isDisableSdk() {
    return disableSdk;
  }

  public String getImpressionUrl() {
    return impressionUrl;
  }
}
