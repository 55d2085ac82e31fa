/*
 * Parcelable.Creator that rebuilds a ClickActionModel through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ClickActionModelCreator implements Parcelable.Creator<ClickActionModel> {
	@Override
	public final ClickActionModel[] newArray(int size) {
		return new ClickActionModel[size];
	}

	@Override
	public final ClickActionModel createFromParcel(Parcel parcel) {
		return new ClickActionModel(parcel);
	}
}
