package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for NotificationAdModel, used through its CREATOR field.
 */
final class NotificationAdModelCreator implements Parcelable.Creator<NotificationAdModel> {
	@Override
	public final NotificationAdModel createFromParcel(Parcel parcel) {
		return new NotificationAdModel(parcel);
	}

	@Override
	public final NotificationAdModel[] newArray(int size) {
		return new NotificationAdModel[size];
	}
}
