/*
 * Recreates VideoAdResponse objects from parcels through the protected Parcel constructor and
 * allocates VideoAdResponse arrays of the given size.
 */
package ir.talriza.video.response;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAdResponseCreator implements Parcelable.Creator<VideoAdResponse> {
  public final VideoAdResponse createFromParcel(Parcel parcel) {
    return new VideoAdResponse(parcel);
  }

  public final VideoAdResponse[] newArray(int size) {
    return new VideoAdResponse[size];
  }
}
