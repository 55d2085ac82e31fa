/*
 * Error response model that adds a numeric code and a message to the status kept by
 * ResponseEntity, and can be parsed from a response body or passed through a Parcel. Parceling
 * writes the parent's data first, and the Parcel constructor reads it first, so the two sequences
 * stay aligned.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponseEntity extends ResponseEntity {

    private final int code;
    private final String message;

    public ErrorResponseEntity(int status, int code, String message) {
        super(status);
        this.code = code;
        this.message = message;
    }

    protected ErrorResponseEntity(Parcel in) {
        super(in);
        this.code = in.readInt();
        this.message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(code);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public static final Parcelable.Creator<ErrorResponseEntity> CREATOR = new Parcelable.Creator<ErrorResponseEntity>() {
        @Override
        public ErrorResponseEntity createFromParcel(Parcel in) {
            return new ErrorResponseEntity(in);
        }

        @Override
        public ErrorResponseEntity[] newArray(int size) {
            return new ErrorResponseEntity[size];
        }
    };

    /**
     * Returns an entity for any non-null body that reaches the fallback: when parsing fails, for
     * example with the body Bad Gateway, the result is status 400, code 0 and message Bad Gateway.
     * A null body gets no fallback.
     */
    public static ErrorResponseEntity fromJson(String json) {
        ErrorResponseEntity errorResponseEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            errorResponseEntity = fromJson(jsonObject);
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "ErrorResponseEntity fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        // Fall back to the raw body when it could not be parsed
        if (errorResponseEntity == null && json != null) {
            errorResponseEntity = new ErrorResponseEntity(400, 0, json);
        }
        return errorResponseEntity;
    }

    /**
     * getInt and getString throw when status, code or message is missing, or when status or code
     * is not a number. That sends the caller to its raw-body fallback rather than leaving fields
     * unset.
     */
    private static ErrorResponseEntity fromJson(JSONObject jsonObject) throws JSONException {
        ErrorResponseEntity errorResponseEntity = new ErrorResponseEntity(jsonObject.getInt("status"), jsonObject.getInt("code"), jsonObject.getString("message"));
        return errorResponseEntity;
    }
}
