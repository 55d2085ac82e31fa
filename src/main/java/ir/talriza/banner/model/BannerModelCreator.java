/*
 * Parcelable factory for BannerModel: it turns a Parcel back into an instance through the Parcel
 * constructor and allocates typed arrays on request.
 */
package ir.talriza.banner.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerModelCreator implements Parcelable.Creator<BannerModel> {

    @Override
    public final BannerModel createFromParcel(Parcel source) {
        return new BannerModel(source);
    }

    @Override
    public final BannerModel[] newArray(int size) {
        return new BannerModel[size];
    }
}
