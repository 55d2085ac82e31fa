package ir.talriza.notification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.entity.response.AdResponseEntity;
import ir.talriza.core.entity.response.TargetEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model entity for ad content that hold data about a notification based ad
 */
public final class NotificationAdEntity extends AdResponseEntity {

    /**
     * Parcelable requires a static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NotificationAdEntity> CREATOR = new NotificationResponseEntityCreator();

    private final NotificationModelEntity notification;

    /**
     * @param status                   Status code of response
     * @param impressionId             ID of impression of this response
     * @param adId                     ID of this ad
     * @param target                   {@link TargetEntity} of this ad
     * @param refreshInterval          Refresh interval
     * @param adType                   type ID of this ad
     * @param priceModel               Price model of this ad
     * @param notification             Body content of this notification ad
     * @param errorRefreshInterval     Refresh interval in case of error
     * @param noContentRefreshInterval Refresh interval in case of empty response
     * @param jsClientVersion          JavaScript client version
     * @param disableSdk               Flag for disabling the sdk
     * @param impressionUrl            Url of impression
     */
    public NotificationAdEntity(final int status, final String impressionId, final int adId,
                                final TargetEntity target, final int refreshInterval, final int adType, final String priceModel,
                                final NotificationModelEntity notification, int errorRefreshInterval,
                                int noContentRefreshInterval, int jsClientVersion, boolean disableSdk, String impressionUrl) {
        super(status, impressionId, adId, target, refreshInterval, adType, priceModel,
                errorRefreshInterval, noContentRefreshInterval, jsClientVersion, disableSdk, impressionUrl);
        this.notification = notification;
    }

    protected NotificationAdEntity(final Parcel in) {
        // Base fields are read first, then the notification, mirroring writeToParcel. Reordering
        // either side corrupts every read after it.
        super(in);
        // The entity's own class loader is passed so readParcelable can find
        // NotificationModelEntity.
        notification = in.readParcelable(NotificationModelEntity.class.getClassLoader());
    }

    /**
     * Parse json string to {@link NotificationAdEntity} object
     *
     * @param jsonStr json string that must parse to object
     * @return {@link NotificationAdEntity}, or null if parsing fails
     */
    public static NotificationAdEntity parseJson(final String jsonStr) {
        // Returns null when any required key is missing or has the wrong type; only JSONException
        // is caught here.
        NotificationAdEntity notificationAdEntity = null;
        try {
            // "status" is read from the root object and everything else from "data". getInt,
            // getString and getJSONObject throw on missing keys, while the opt* calls default
            // instead. For example, a "data" object without "errorRefreshInterval" gives 0, and
            // one without "impressionUrl" gives "".
            final JSONObject rootJson = new JSONObject(jsonStr);
            final JSONObject data = rootJson.getJSONObject("data");
            notificationAdEntity = new NotificationResponseEntityBuilder(rootJson.getInt("status"))
                    .setAdId(data.getInt("adId"))
                    .setAdType(data.getInt("adType"))
                    .setImpressionId(data.getString("impressionId"))
                    .setPriceModel(data.getString("priceModel"))
                    .setNotification(NotificationModelEntity.fromJson(data.getJSONObject("notification")))
                    .setRefreshInterval(data.getInt("refreshInterval"))
                    .setTarget(TargetEntity.fromJson(data.getJSONObject("target")))
                    .setErrorRefreshInterval(data.optInt("errorRefreshInterval"))
                    .setNoContentRefreshInterval(data.optInt("noContentRefreshInterval"))
                    .setJsClientVersion(data.optInt("jsClientVersion"))
                    .setDisableSdk(data.optBoolean("disableSdk"))
                    .setImpressionUrl(data.optString("impressionUrl"))
                    .create();
        } catch (JSONException e) {
            AnLogger.debug("NIMBUS_SDK", "NotificationResponseEntity fromJson error, " +
                    (e.getMessage() != null ? e.getMessage() : ""));
        }
        return notificationAdEntity;
    }

    public NotificationModelEntity getNotification() {
        return notification;
    }

    @Override
    public int describeContents() {
        // 0: this parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, then the notification, matching the read order of the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(notification, flags);
    }
}
