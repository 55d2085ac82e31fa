/*
 * Holds an impression id and a timestamp, both fixed at construction, and carries them across
 * process boundaries as a Parcelable. CREATOR restores an instance through the Parcel constructor.
 */
package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeleteActionModel implements Parcelable {
	public static final Parcelable.Creator<DeleteActionModel> CREATOR = new DeleteActionModelCreator();
	private final String impressionId;
	private final long timestamp;

	/**
	 * Reads in the order writeToParcel writes, string first and then long; changing the order on
	 * one side only would misread the data.
	 */
	protected DeleteActionModel(Parcel parcel) {
		this.impressionId = parcel.readString();
		this.timestamp = parcel.readLong();
	}

	public DeleteActionModel(String impressionId, long timestamp) {
		this.impressionId = impressionId;
		this.timestamp = timestamp;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.impressionId);
		parcel.writeLong(this.timestamp);
	}

	public final String getImpressionId() {
		return this.impressionId;
	}
}
