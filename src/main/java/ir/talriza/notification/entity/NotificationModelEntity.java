package ir.talriza.notification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "notification" object of a notification ad, by its JSON keys: title, message, imageUrl (big
 * picture), iconUrl (large icon), actionUrl (click URL), displayType (13 shows the notification),
 * category, subtitle (sub text), ticker (small icon name), color (big content title), channelId (view
 * URL), bigText, summary (summary text) and extra (close URL).
 */
public final class NotificationModelEntity implements Parcelable {
    public static final Parcelable.Creator<NotificationModelEntity> CREATOR = new NotificationEntityCreator();

    private final String title;
    private final String message;
    private final String imageUrl;
    private final String iconUrl;
    private final String actionUrl;
    private final int displayType;
    private final String category;
    private final String subtitle;
    private final String ticker;
    private final String color;
    private final String channelId;
    private final String bigText;
    private final String summary;
    private final String extra;

    NotificationModelEntity(String title, String message, String imageUrl, String iconUrl, String actionUrl, int displayType, String category, String subtitle, String ticker, String color, String channelId, String bigText, String summary, String extra) {
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.actionUrl = actionUrl;
        this.displayType = displayType;
        this.category = category;
        this.subtitle = subtitle;
        this.ticker = ticker;
        this.color = color;
        this.channelId = channelId;
        this.bigText = bigText;
        this.summary = summary;
        this.extra = extra;
    }

    NotificationModelEntity(Parcel in) {
        title = in.readString();
        message = in.readString();
        imageUrl = in.readString();
        iconUrl = in.readString();
        actionUrl = in.readString();
        displayType = in.readInt();
        category = in.readString();
        subtitle = in.readString();
        ticker = in.readString();
        color = in.readString();
        channelId = in.readString();
        bigText = in.readString();
        summary = in.readString();
        extra = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(imageUrl);
        dest.writeString(iconUrl);
        dest.writeString(actionUrl);
        dest.writeInt(displayType);
        dest.writeString(category);
        dest.writeString(subtitle);
        dest.writeString(ticker);
        dest.writeString(color);
        dest.writeString(channelId);
        dest.writeString(bigText);
        dest.writeString(summary);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static NotificationModelEntity fromJson(JSONObject json) throws JSONException {
        return new NotificationEntityBuilder()
                .setTitle(json.getString("title"))
                .setMessage(json.getString("message"))
                .setImageUrl(json.optString("imageUrl"))
                .setIconUrl(json.optString("iconUrl"))
                .setActionUrl(json.getString("actionUrl"))
                .setDisplayType(json.getInt("displayType"))
                .setCategory(json.optString("category"))
                .setSubtitle(json.optString("subtitle"))
                .setTicker(json.optString("ticker"))
                .setColor(json.optString("color"))
                .setChannelId(json.optString("channelId"))
                .setBigText(json.optString("bigText"))
                .setSummary(json.optString("summary"))
                .setExtra(json.optString("extra"))
                .create();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return message;
    }

    public String getBigPictureUrl() {
        return imageUrl;
    }

    public String getLargeIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return actionUrl;
    }

    public int getDisplayTime() {
        return displayType;
    }

    public String getCategory() {
        return category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSmallIconUrl() {
        return ticker;
    }

    public String getCallToAction() {
        return color;
    }

    public String getTrackingUrl() {
        return channelId;
    }

    public String getActionText() {
        return bigText;
    }

    public String getFooter() {
        return summary;
    }

    public String getDeepLink() {
        return extra;
    }
}
