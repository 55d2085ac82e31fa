/*
 * Recreates VideoAdModel instances from parcels through the protected Parcel constructor and
 * allocates VideoAdModel arrays.
 */
package ir.talriza.video.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAdModelCreator implements Parcelable.Creator<VideoAdModel> {
  public final VideoAdModel createFromParcel(Parcel parcel) {
    return new VideoAdModel(parcel);
  }

  public final VideoAdModel[] newArray(int size) {
    return new VideoAdModel[size];
  }
}
