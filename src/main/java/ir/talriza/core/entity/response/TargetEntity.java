/*
 * Response model describing where a target leads: an optional app, a required fallback URL and an
 * optional list of store entries. fromJson walks the JSON, delegating the app object to AppEntity
 * and each market element to MarketEntity, and collects the results through the Builder. The same
 * three values travel through a Parcel in a fixed order, with the app written as a nested
 * Parcelable and the list as a typed list.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetEntity implements Parcelable {

    private final AppEntity appEntity;
    private final String fallbackUrl;
    private final List<MarketEntity> marketEntity;

    private TargetEntity(AppEntity appEntity, String fallbackUrl, List<MarketEntity> marketEntity) {
        this.appEntity = appEntity;
        this.fallbackUrl = fallbackUrl;
        this.marketEntity = marketEntity;
    }

    /**
     * Reads in the order writeToParcel writes. A list written as null comes back null, because
     * writeTypedList marks null with -1 and createTypedArrayList returns null for it.
     */
    protected TargetEntity(Parcel in) {
        this.appEntity = in.readParcelable(AppEntity.class.getClassLoader());
        this.fallbackUrl = in.readString();
        this.marketEntity = in.createTypedArrayList(MarketEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.appEntity, flags);
        dest.writeString(this.fallbackUrl);
        dest.writeTypedList(this.marketEntity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppEntity getAppEntity() {
        return this.appEntity;
    }

    public String getFallbackUrl() {
        return this.fallbackUrl;
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no market array; changes
     * made through it are visible to every holder of this entity.
     */
    public List<MarketEntity> getMarketEntity() {
        return this.marketEntity;
    }

    public static final Parcelable.Creator<TargetEntity> CREATOR = new Parcelable.Creator<TargetEntity>() {
        @Override
        public TargetEntity createFromParcel(Parcel in) {
            return new TargetEntity(in);
        }

        @Override
        public TargetEntity[] newArray(int size) {
            return new TargetEntity[size];
        }
    };

    public static TargetEntity fromJson(String json) {
        TargetEntity targetEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            targetEntity = fromJson(jsonObject);
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "TargetEntity fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        return targetEntity;
    }

    /**
     * Only fallbackUrl is required. Given {fallbackUrl: u, market: [{url: a, packageName: p,
     * priority: 2}]}, the result has no app, fallback u and one market entry of priority 2. An
     * empty market array gives an empty list, while a market element that is not an object or
     * lacks a key throws and discards the whole target.
     */
    public static TargetEntity fromJson(JSONObject jsonObject) throws JSONException {
        AppEntity appEntity = null;
        JSONObject appJsonObject = jsonObject.optJSONObject("app");
        if (appJsonObject != null) {
            appEntity = AppEntity.fromJson(appJsonObject);
        }
        TargetEntity.Builder builder = new TargetEntity.Builder(appEntity, jsonObject.getString("fallbackUrl"));
        JSONArray marketJsonArray = jsonObject.optJSONArray("market");
        if (marketJsonArray != null) {
            List<MarketEntity> marketEntities = new ArrayList<>();
            JSONObject marketJsonObject;
            MarketEntity marketEntity;
            for (int i = 0; i < marketJsonArray.length(); ++i) {
                marketJsonObject = marketJsonArray.getJSONObject(i);
                marketEntity = MarketEntity.fromJson(marketJsonObject);
                marketEntities.add(marketEntity);
            }
            builder.setMarketEntity(marketEntities);
        }
        return builder.build();
    }

    public static class Builder implements IBuilder<TargetEntity> {

        private final AppEntity appEntity;
        private final String fallbackUrl;
        private List<MarketEntity> marketEntity;

        public Builder(AppEntity appEntity, String fallbackUrl) {
            this.appEntity = appEntity;
            this.fallbackUrl = fallbackUrl;
        }

        public Builder setMarketEntity(List<MarketEntity> marketEntity) {
            this.marketEntity = marketEntity;
            return this;
        }

        @Override
        public TargetEntity build() {
            return new TargetEntity(this.appEntity, this.fallbackUrl, this.marketEntity);
        }
    }
}
