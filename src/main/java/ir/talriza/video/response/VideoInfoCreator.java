/*
 * Recreates VideoInfo objects from parcels through the VideoInfo Parcel constructor and allocates
 * VideoInfo arrays of the requested size.
 */
package ir.talriza.video.response;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoInfoCreator implements Parcelable.Creator<VideoInfo> {
  public final VideoInfo createFromParcel(Parcel parcel) {
    return new VideoInfo(parcel);
  }

  public final VideoInfo[] newArray(int size) {
    return new VideoInfo[size];
  }
}
