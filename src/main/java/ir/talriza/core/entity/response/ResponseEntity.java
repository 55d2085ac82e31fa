package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An answer of the ad server with its HTTP status; travels in local broadcasts as a Parcelable.
 */
public abstract class ResponseEntity implements Parcelable {
    private final int status;

    public ResponseEntity(int status) {
        this.status = status;
    }

    protected ResponseEntity(Parcel in) {
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return status;
    }
}
