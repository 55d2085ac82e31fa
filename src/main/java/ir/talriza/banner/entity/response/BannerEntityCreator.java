package ir.talriza.banner.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The {@link BannerEntity} creator implementation to make a parcelable from
 * {@link android.os.Parcel}
 *
 */
final class BannerEntityCreator implements Parcelable.Creator<BannerEntity> {

    @Override
    public final BannerEntity createFromParcel(Parcel source) {
        // The parcel is read in the order fixed by BannerEntity.writeToParcel.
        return new BannerEntity(source);
    }

    @Override
    public final BannerEntity[] newArray(int size) {
        // Creates a typed array, so Parcel array reads yield BannerEntity elements.
        return new BannerEntity[size];
    }
}
