package ir.talriza.banner.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The {@link BannerResponseEntity} creator implementation to make a parcelable
 * from {@link android.os.Parcel} object
 *
 */
final class BannerResponseEntityCreator implements Parcelable.Creator<BannerResponseEntity> {

    @Override
    public final BannerResponseEntity createFromParcel(Parcel source) {
        // Delegates to the Parcel constructor, which reads the superclass fields before the
        // banner.
        return new BannerResponseEntity(source);
    }

    @Override
    public final BannerResponseEntity[] newArray(int size) {
        // The array is typed as BannerResponseEntity so that Parcel array reads keep the element
        // type.
        return new BannerResponseEntity[size];
    }
}
