package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.core.model.TargetModel;

/**
 * What a tap on a notification ad does: open its target and report the click to its URL (message).
 */
public final class ClickActionModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ClickActionModelCreator();

    private final TargetModel targetModel;
    private final String message;
    private final long delay;
    private final String url;
    private final String label;
    private final String deepLink;

    ClickActionModel(TargetModel targetModel, String message, long delay, String url, String label, String deepLink) {
        this.targetModel = targetModel;
        this.message = message;
        this.delay = delay;
        this.url = url;
        this.label = label;
        this.deepLink = deepLink;
    }

    ClickActionModel(Parcel in) {
        targetModel = in.readParcelable(TargetModel.class.getClassLoader());
        message = in.readString();
        delay = in.readLong();
        url = in.readString();
        label = in.readString();
        deepLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(targetModel, flags);
        dest.writeString(message);
        dest.writeLong(delay);
        dest.writeString(url);
        dest.writeString(label);
        dest.writeString(deepLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TargetModel getDeepLink() {
        return targetModel;
    }

    /**
     * The click report's URL.
     */
    public String getData() {
        return message;
    }
}
