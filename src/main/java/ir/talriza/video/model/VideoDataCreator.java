/*
 * Recreates VideoData objects from parcels through the VideoData Parcel constructor and allocates
 * VideoData arrays of the requested size.
 */
package ir.talriza.video.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoDataCreator implements Parcelable.Creator<VideoData> {
  public final VideoData createFromParcel(Parcel parcel) {
    return new VideoData(parcel);
  }

  public final VideoData[] newArray(int size) {
    return new VideoData[size];
  }
}
