/*
 * Parcelable.Creator for DeleteActionModel: createFromParcel delegates to its Parcel constructor,
 * and newArray allocates a typed array of the requested size.
 */
package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteActionModelCreator implements Parcelable.Creator<DeleteActionModel> {
	@Override
	public final DeleteActionModel[] newArray(int size) {
		return new DeleteActionModel[size];
	}

	@Override
	public final DeleteActionModel createFromParcel(Parcel parcel) {
		return new DeleteActionModel(parcel);
	}
}
