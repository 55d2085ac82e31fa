/*
 * Holds every constructor argument for a NotificationAdModel, set through chained setters that
 * each return this, so a whole model can be described in one expression. Setters may be called in
 * any order and more than once; the last value wins. create passes the values to the constructor,
 * and build returns that result as Object for IBuilder. Fields that are never set arrive as zero,
 * false or null.
 */
package ir.talriza.notification.model;

import ir.talriza.ad.AdType;
import ir.talriza.core.IBuilder;
import ir.talriza.core.model.TargetModel;

public final class NotificationAdModelBuilder implements IBuilder {
	private int adId;
	private AdType adType;
	private TargetModel targetModel;
	private int refreshInterval;
	private String impressionId;
	private NotificationModel notificationModel;
	private String priceModel;
	private int errorRefreshInterval;
	private int jsClientVersion;
	private int noContentRefreshInterval;
	private boolean disableSdk;
	private String impressionUrl;

	public final NotificationAdModel create() {
		// Follows the constructor's parameter order, not the field order above: impression id, ad
		// id, target, refresh interval, ad type, price model, notification, error interval,
		// no-content interval, JS client version, disable flag, impression URL.
		return new NotificationAdModel(this.impressionId, this.adId, this.targetModel, this.refreshInterval, this.adType, this.priceModel, this.notificationModel, this.errorRefreshInterval, this.noContentRefreshInterval, this.jsClientVersion, this.disableSdk, this.impressionUrl);
	}

	public final NotificationAdModelBuilder setAdId(int adId) {
		this.adId = adId;
		return this;
	}

	public final NotificationAdModelBuilder setAdType(AdType adType) {
		this.adType = adType;
		return this;
	}

	public final NotificationAdModelBuilder setTargetModel(TargetModel targetModel) {
		this.targetModel = targetModel;
		return this;
	}

	public final NotificationAdModelBuilder setNotificationModel(NotificationModel notificationModel) {
		this.notificationModel = notificationModel;
		return this;
	}

	public final NotificationAdModelBuilder setImpressionId(String impressionId) {
		this.impressionId = impressionId;
		return this;
	}

	public final NotificationAdModelBuilder setDisableSdk(boolean disableSdk) {
		this.disableSdk = disableSdk;
		return this;
	}

	public final NotificationAdModelBuilder setRefreshInterval(int refreshInterval) {
		this.refreshInterval = refreshInterval;
		return this;
	}

	public final NotificationAdModelBuilder setPriceModel(String priceModel) {
		this.priceModel = priceModel;
		return this;
	}

	public final NotificationAdModelBuilder setErrorRefreshInterval(int errorRefreshInterval) {
		this.errorRefreshInterval = errorRefreshInterval;
		return this;
	}

	public final NotificationAdModelBuilder setImpressionUrl(String impressionUrl) {
		this.impressionUrl = impressionUrl;
		return this;
	}

	public final NotificationAdModelBuilder setNoContentRefreshInterval(int noContentRefreshInterval) {
		this.noContentRefreshInterval = noContentRefreshInterval;
		return this;
	}

	public final NotificationAdModelBuilder setJsClientVersion(int jsClientVersion) {
		this.jsClientVersion = jsClientVersion;
		return this;
	}

	@Override
	public final Object build() {
		return this.create();
	}
}
