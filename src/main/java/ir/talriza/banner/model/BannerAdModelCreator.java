/*
 * Rebuilds BannerAdModel objects from a Parcel through its Parcel constructor, and allocates typed
 * arrays when a Parcel holds an array of them.
 */
package ir.talriza.banner.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerAdModelCreator implements Parcelable.Creator<BannerAdModel> {

    @Override
    public final BannerAdModel createFromParcel(Parcel source) {
        return new BannerAdModel(source);
    }

    @Override
    public final BannerAdModel[] newArray(int size) {
        return new BannerAdModel[size];
    }
}
