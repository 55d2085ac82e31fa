/*
 * Immutable response model for an app link, built from a JSON object or restored from a Parcel.
 * Parsing goes from text to JSONObject to the Builder, which is the only outside route to the
 * private constructor. writeToParcel and the Parcel constructor must handle url and then
 * packageName in the same order.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEntity implements Parcelable {

    private final String url;
    private final String packageName;

    private AppEntity(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    protected AppEntity(Parcel in) {
        this.url = in.readString();
        this.packageName = in.readString();
    }

    /**
     * Field order here must match the Parcel constructor; swapping the two writes would restore
     * url and packageName into each other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return this.url;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public static final Parcelable.Creator<AppEntity> CREATOR = new Parcelable.Creator<AppEntity>() {
        @Override
        public AppEntity createFromParcel(Parcel in) {
            return new AppEntity(in);
        }

        @Override
        public AppEntity[] newArray(int size) {
            return new AppEntity[size];
        }
    };

    public static class Builder implements IBuilder<AppEntity> {

        private final String url;
        private final String packageName;

        public Builder(String url, String packageName) {
            this.url = url;
            this.packageName = packageName;
        }

        @Override
        public AppEntity build() {
            return new AppEntity(this.url, this.packageName);
        }
    }

    /**
     * Returns null after logging when the text is not a valid JSON object, so callers must check
     * the result.
     */
    public static AppEntity fromJson(String json) {
        AppEntity appEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            appEntity = fromJson(jsonObject);
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "AppEntity fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return appEntity;
    }

    /**
     * Uses optString, so a missing url or packageName becomes an empty string instead of an
     * exception, and an object like {} still yields an AppEntity.
     */
    public static AppEntity fromJson(JSONObject jsonObject) throws JSONException {
        AppEntity.Builder builder = new AppEntity.Builder(jsonObject.optString("url"), jsonObject.optString("packageName"));
        return builder.build();
    }
}
