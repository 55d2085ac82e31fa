/*
 * Rebuilds a NotificationModelEntity through its Parcel constructor, and allocates typed arrays of
 * the requested size for Parcelable array reading.
 */
package ir.talriza.notification.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class for serializing {@link NotificationModelEntity}
 */
final class NotificationEntityCreator implements Parcelable.Creator<NotificationModelEntity> {

    @Override
    public NotificationModelEntity createFromParcel(Parcel source) {
        return new NotificationModelEntity(source);
    }

    @Override
    public NotificationModelEntity[] newArray(int size) {
        return new NotificationModelEntity[size];
    }
}
