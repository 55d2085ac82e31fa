/*
 * Parcelable.Creator for NotificationModel: createFromParcel delegates to its Parcel constructor,
 * and newArray allocates a typed array of the requested size.
 */
package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationModelCreator implements Parcelable.Creator<NotificationModel> {
	@Override
	public final NotificationModel[] newArray(int size) {
		return new NotificationModel[size];
	}

	@Override
	public final NotificationModel createFromParcel(Parcel parcel) {
		return new NotificationModel(parcel);
	}
}
