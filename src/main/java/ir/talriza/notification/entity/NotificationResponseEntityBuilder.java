/*
 * Collects the fields of a notification ad response and creates a NotificationAdEntity from them.
 * NotificationAdEntity.parseJson drives it, passing the required status to the constructor and the
 * other fields through chained setters. Values never set keep Java defaults: null for the strings,
 * target and notification, 0 for the ints and false for disableSdk.
 */
package ir.talriza.notification.entity;

import ir.talriza.core.IBuilder;
import ir.talriza.core.entity.response.TargetEntity;

/**
 * Builder of {@link NotificationAdEntity}
 */
public final class NotificationResponseEntityBuilder implements IBuilder {

    /**
     * The only final field, so status must be known when the builder is made and cannot be left
     * unset.
     */
    private final int status;
    private int adId;
    private TargetEntity target;
    private NotificationModelEntity notification;
    private String impressionId;
    private boolean disableSdk;
    private int refreshInterval;
    private String priceModel;
    private int adType;
    private String impressionUrl;
    private int errorRefreshInterval;
    private int noContentRefreshInterval;
    private int jsClientVersion;

    public NotificationResponseEntityBuilder(int status) {
        this.status = status;
    }

    /**
     * @return {@link NotificationAdEntity}
     */
    public NotificationAdEntity create() {
        // Arguments follow the NotificationAdEntity constructor order, which differs from the
        // field order here. The notification goes after priceModel, and the last three arguments
        // are jsClientVersion, disableSdk and impressionUrl.
        return new NotificationAdEntity(status, impressionId, adId, target, refreshInterval, adType,
                priceModel, notification, errorRefreshInterval, noContentRefreshInterval,
                jsClientVersion, disableSdk, impressionUrl);
    }

    public NotificationResponseEntityBuilder setAdId(int adId) {
        this.adId = adId;
        return this;
    }

    public NotificationResponseEntityBuilder setTarget(TargetEntity target) {
        this.target = target;
        return this;
    }

    public NotificationResponseEntityBuilder setNotification(NotificationModelEntity notification) {
        this.notification = notification;
        return this;
    }

    public NotificationResponseEntityBuilder setImpressionId(String impressionId) {
        this.impressionId = impressionId;
        return this;
    }

    /**
     * parseJson reads this with optBoolean, so a response without disableSdk sets it to false.
     */
    public NotificationResponseEntityBuilder setDisableSdk(boolean disableSdk) {
        this.disableSdk = disableSdk;
        return this;
    }

    public NotificationResponseEntityBuilder setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
        return this;
    }

    public NotificationResponseEntityBuilder setPriceModel(String priceModel) {
        this.priceModel = priceModel;
        return this;
    }

    public NotificationResponseEntityBuilder setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public NotificationResponseEntityBuilder setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
        return this;
    }

    /**
     * parseJson feeds this from optInt, so a response without errorRefreshInterval arrives here as
     * 0.
     */
    public NotificationResponseEntityBuilder setErrorRefreshInterval(int errorRefreshInterval) {
        this.errorRefreshInterval = errorRefreshInterval;
        return this;
    }

    public NotificationResponseEntityBuilder setNoContentRefreshInterval(int noContentRefreshInterval) {
        this.noContentRefreshInterval = noContentRefreshInterval;
        return this;
    }

    public NotificationResponseEntityBuilder setJsClientVersion(int jsClientVersion) {
        this.jsClientVersion = jsClientVersion;
        return this;
    }

    @Override
    public Object build() {
        // Returns the same entity as create, typed as Object through the raw IBuilder.
        return create();
    }

}
