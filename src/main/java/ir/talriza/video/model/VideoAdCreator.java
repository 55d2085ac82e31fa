/*
 * Rebuilds VideoAd objects from parcels through the Parcel constructor and allocates VideoAd
 * arrays.
 */
package ir.talriza.video.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAdCreator implements Parcelable.Creator<VideoAd> {
  public final VideoAd createFromParcel(Parcel parcel) {
    return new VideoAd(parcel);
  }

  public final VideoAd[] newArray(int size) {
    return new VideoAd[size];
  }
}
