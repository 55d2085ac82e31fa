/*
 * Serves as NotificationAdEntity.CREATOR. createFromParcel calls the protected Parcel constructor,
 * which reads the inherited fields before the notification, and newArray allocates a typed array.
 */
package ir.talriza.notification.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class for serializing {@link NotificationAdEntity}
 */
final class NotificationResponseEntityCreator implements Parcelable.Creator<NotificationAdEntity> {

    @Override
    public NotificationAdEntity createFromParcel(Parcel source) {
        return new NotificationAdEntity(source);
    }

    @Override
    public NotificationAdEntity[] newArray(int size) {
        return new NotificationAdEntity[size];
    }
}
