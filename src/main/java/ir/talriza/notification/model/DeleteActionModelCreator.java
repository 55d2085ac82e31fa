package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for DeleteActionModel, used through its CREATOR field.
 */
final class DeleteActionModelCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new DeleteActionModel[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new DeleteActionModel(parcel);
	}
}
