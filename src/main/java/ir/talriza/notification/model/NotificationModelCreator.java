package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for NotificationModel, used through its CREATOR field.
 */
final class NotificationModelCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new NotificationModel[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new NotificationModel(parcel);
	}
}
