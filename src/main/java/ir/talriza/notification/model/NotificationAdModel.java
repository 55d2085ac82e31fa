/*
 * Extends AdModel with a nested NotificationModel and converts it both through Parcel and through
 * JSON. On the Parcel path the superclass fields are written first and the notification last, and
 * the Parcel constructor reads them back in that same order. fromJson builds an instance through
 * NotificationAdModelBuilder from a fixed set of keys; on any JSONException it logs the message
 * and returns null. toJson2 writes the same keys back out and also returns null on a
 * JSONException.
 */
package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdType;
import ir.talriza.ad.model.AdModel;
import ir.talriza.core.model.TargetModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationAdModel extends AdModel {
	public static final Parcelable.Creator<NotificationAdModel> CREATOR = new NotificationAdModelCreator();
	private final NotificationModel notificationModel;

	protected NotificationAdModel(Parcel parcel) {
		super(parcel);
		// Runs after super(parcel), so the nested model is read after the superclass fields,
		// mirroring writeToParcel. NotificationModel's class loader is passed so the nested
		// Parcelable's class can be loaded.
		this.notificationModel = (NotificationModel) parcel.readParcelable(NotificationModel.class.getClassLoader());
	}

	public NotificationAdModel(String impressionId, int adId, TargetModel targetModel, int refreshInterval, AdType adType, String priceModel, NotificationModel notificationModel, int errorRefreshInterval, int noContentRefreshInterval, int jsClientVersion, boolean disableSdk, String impressionUrl) {
		super(impressionId, adId, targetModel, refreshInterval, adType, priceModel, errorRefreshInterval, noContentRefreshInterval, jsClientVersion, disableSdk, impressionUrl);
		this.notificationModel = notificationModel;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeParcelable(this.notificationModel, flags);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	public static NotificationAdModel fromJson(String jsonStr) {
		NotificationAdModel notificationAdModel = null;

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Only seven values are read: ad id, ad type, impression id, price model,
			// notification, refresh interval and target. The error and no-content refresh
			// intervals, JS client version, disable flag and impression URL keep the builder's
			// defaults of zero, false or null. A missing key or a wrong type throws JSONException,
			// which the catch below turns into a null result.
			notificationAdModel = (new NotificationAdModelBuilder()).setAdId(jsonObject.getInt("ad_id")).setAdType(AdType.fromCode(jsonObject.getInt("ad_type"))).setImpressionId(jsonObject.getString("impression_id")).setPriceModel(jsonObject.getString("price_model")).setNotificationModel(NotificationModel.fromJson(jsonObject.getJSONObject("notification_model"))).setRefreshInterval(jsonObject.getInt("refresh_interval")).setTargetModel(TargetModel.fromJson(jsonObject.getJSONObject("target_model"))).create();
		} catch (JSONException jSONException) {
			AnLogger.debug("ADAD_SDK", "NotificationAdModel fromJson error, " + ((jSONException.getMessage() != null) ? jSONException.getMessage() : ""));
		}

		return notificationAdModel;
	}

	public final NotificationModel getNotificationModel() {
		return this.notificationModel;
	}

	/**
	 * Writes the same seven keys that fromJson reads; the AdModel fields outside that set are left
	 * out of the output.
	 */
	public final String toJson2() {
		String json = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("ad_id", this.getAdId());
			jsonObject.put("ad_type", this.getAdType().getValue());
			jsonObject.put("impression_id", this.getImpressionId());
			jsonObject.put("price_model", this.getPriceModel());
			jsonObject.put("notification_model", this.notificationModel.toJson());
			jsonObject.put("refresh_interval", this.getRefreshInterval());
			jsonObject.put("target_model", this.getTargetModel().toJson());
			json = jsonObject.toString();
		} catch (JSONException jSONException) {
			AnLogger.debug("ADAD_SDK", "NotificationAdModel toJson error, " + ((jSONException.getMessage() != null) ? jSONException.getMessage() : ""));
		}

		return json;
	}
}
