package ir.talriza.banner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs BannerAdModel.CREATOR and rebuilds instances through the protected Parcel constructor.
 */
final class BannerAdModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new BannerAdModel(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BannerAdModel[size];
    }
}
