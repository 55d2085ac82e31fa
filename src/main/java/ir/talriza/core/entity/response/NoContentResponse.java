package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A 2xx answer with no ad in it.
 */
public class NoContentResponse extends ResponseEntity {

    public NoContentResponse(int status) {
        super(status);
    }

    protected NoContentResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NoContentResponse> CREATOR = new Parcelable.Creator<NoContentResponse>() {
        @Override
        public NoContentResponse createFromParcel(Parcel in) {
            return new NoContentResponse(in);
        }

        @Override
        public NoContentResponse[] newArray(int size) {
            return new NoContentResponse[size];
        }
    };
}
