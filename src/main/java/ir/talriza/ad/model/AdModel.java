/*
 * Holds the settings the server returns with an ad (identifiers, targeting, refresh timings, type,
 * price model, client version, an SDK switch and an impression URL) in final fields, so they are
 * fixed once built. Values arrive either from the field constructor or from a Parcel, which lets
 * an ad move between Android components. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package ir.talriza.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.ad.AdType;
import ir.talriza.core.model.TargetModel;

/**
 * Abstract, so concrete ad kinds build on it and pass every shared value up through one of the two
 * constructors.
 */
public abstract class AdModel implements Parcelable {

    private final String impressionId;
    private final int adId;
    private final TargetModel targetModel;
    private final int refreshInterval;
    private final AdType adType;
    private final String priceModel;
    private final int errorRefreshInterval;
    private final int noContentRefreshInterval;
    private final int jsClientVersion;
    private final boolean disableSdk;
    private final String impressionUrl;

    protected AdModel(final String impressionId,
                      final int adId,
                      final TargetModel targetModel,
                      final int refreshInterval,
                      final AdType adType,
                      final String priceModel,
                      final int errorRefreshInterval,
                      final int noContentRefreshInterval,
                      final int jsClientVersion,
                      final boolean disableSdk,
                      final String impressionUrl) {

        this.impressionId = impressionId;
        this.adId = adId;
        this.targetModel = targetModel;
        this.refreshInterval = refreshInterval;
        this.adType = adType;
        this.priceModel = priceModel;
        this.errorRefreshInterval = errorRefreshInterval;
        this.noContentRefreshInterval = noContentRefreshInterval;
        this.jsClientVersion = jsClientVersion;
        this.disableSdk = disableSdk;
        this.impressionUrl = impressionUrl;
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; reordering one side alone
     * shifts every later value into the wrong field.
     */
    protected AdModel(Parcel in) {
        this.impressionId = in.readString();
        this.adId = in.readInt();
        // Uses TargetModel's own class loader so the nested Parcelable can be found and rebuilt
        // when the parcel is read.
        this.targetModel = in.readParcelable(TargetModel.class.getClassLoader());
        this.refreshInterval = in.readInt();
        // The enum travels as a Serializable, so it comes back as Object and needs this cast.
        this.adType = (AdType) in.readSerializable();
        this.priceModel = in.readString();
        this.errorRefreshInterval = in.readInt();
        this.noContentRefreshInterval = in.readInt();
        this.jsClientVersion = in.readInt();
        // The boolean is stored as one byte: writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        this.disableSdk = (in.readByte() != 0);
        this.impressionUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.impressionId);
        dest.writeInt(this.adId);
        // The caller's flags are passed on so the nested TargetModel is written under the same
        // parcel rules.
        dest.writeParcelable(this.targetModel, flags);
        dest.writeInt(this.refreshInterval);
        dest.writeSerializable(this.adType);
        dest.writeString(this.priceModel);
        dest.writeInt(this.errorRefreshInterval);
        dest.writeInt(this.noContentRefreshInterval);
        dest.writeInt(this.jsClientVersion);
        dest.writeByte((byte) (this.disableSdk ? 1 : 0));
        dest.writeString(this.impressionUrl);
    }

    public String getImpressionId() {
        return impressionId;
    }

    public int getAdId() {
        return adId;
    }

    public TargetModel getTargetModel() {
        return targetModel;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getPriceModel() {
        return priceModel;
    }

    public int getErrorRefreshInterval() {
        return errorRefreshInterval;
    }

    public int getNoContentRefreshInterval() {
        return noContentRefreshInterval;
    }

    public int getJsClientVersion() {
        return jsClientVersion;
    }

    public boolean isDisableSdk() {
        return disableSdk;
    }
}
