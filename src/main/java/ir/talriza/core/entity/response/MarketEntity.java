/*
 * Immutable response model for one store link with a url, package name and priority, parsed from
 * JSON or carried across a Parcel. fromJson(JSONObject) fills the Builder and builds, and the
 * public constructor gives the same result directly. Parcel reads and writes go url, packageName,
 * priority in that order.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketEntity implements Parcelable {

    private final String url;
    private final String packageName;
    private final int priority;

    public MarketEntity(String url, String packageName, int priority) {
        this.url = url;
        this.packageName = packageName;
        this.priority = priority;
    }

    protected MarketEntity(Parcel in) {
        this.url = in.readString();
        this.packageName = in.readString();
        this.priority = in.readInt();
    }

    /**
     * Must mirror the Parcel constructor: a string, a string, then an int. Changing one side alone
     * misreads every field after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.packageName);
        dest.writeInt(this.priority);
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

    public int getPriority() {
        return this.priority;
    }

    public static final Parcelable.Creator<MarketEntity> CREATOR = new Parcelable.Creator<MarketEntity>() {
        @Override
        public MarketEntity createFromParcel(Parcel in) {
            return new MarketEntity(in);
        }

        @Override
        public MarketEntity[] newArray(int size) {
            return new MarketEntity[size];
        }
    };

    /**
     * Returns null after logging when the text is not JSON or any of the three keys is missing.
     */
    public static MarketEntity fromJson(String json) {
        MarketEntity marketEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            marketEntity = fromJson(jsonObject);
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "MarketEntity fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return marketEntity;
    }

    /**
     * Unlike AppEntity, all keys are required: getString and getInt throw for a missing url,
     * packageName or priority, and a non-numeric priority also throws. When called from
     * TargetEntity, that exception is not caught here and fails the whole target.
     */
    public static MarketEntity fromJson(JSONObject jsonObject) throws JSONException {
        MarketEntity.Builder builder = new MarketEntity.Builder(jsonObject.getString("url"), jsonObject.getString("packageName"));
        builder.setPriority(jsonObject.getInt("priority"));
        return builder.build();
    }

    public static class Builder implements IBuilder<MarketEntity> {

        private final String url;
        private final String packageName;
        /**
         * Stays 0 when setPriority is never called.
         */
        private int priority;

        public Builder(String url, String packageName) {
            this.url = url;
            this.packageName = packageName;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public MarketEntity build() {
            return new MarketEntity(this.url, this.packageName, this.priority);
        }
    }
}
