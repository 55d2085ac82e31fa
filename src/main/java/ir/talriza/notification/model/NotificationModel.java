package ir.talriza.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a notification ad shows: title, text, sub text (subtitle), large icon and big picture (URLs,
 * then the downloaded files), small icon name (smallIconUrl), big content title (callToAction), big
 * text (actionText), summary text (footer), click, view and close URLs (clickUrl, trackingUrl,
 * deepLink) and its type (displayTime; 13 is shown).
 */
public final class NotificationModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NotificationModelCreator();

    private final String title;
    private final String text;
    private final String bigPictureUrl;
    private final String largeIconUrl;
    private final String actionText;
    private final int displayTime;
    private final String subtitle;
    private final String smallIconUrl;
    private final String callToAction;
    private final String clickUrl;
    private final String trackingUrl;
    private final String deepLink;
    private final String footer;
    private final String category;

    NotificationModel(String title, String text, String bigPictureUrl, String largeIconUrl, String actionText, int displayTime, String subtitle, String smallIconUrl, String callToAction, String clickUrl, String trackingUrl, String deepLink, String footer, String category) {
        this.title = title;
        this.text = text;
        this.bigPictureUrl = bigPictureUrl;
        this.largeIconUrl = largeIconUrl;
        this.actionText = actionText;
        this.displayTime = displayTime;
        this.subtitle = subtitle;
        this.smallIconUrl = smallIconUrl;
        this.callToAction = callToAction;
        this.clickUrl = clickUrl;
        this.trackingUrl = trackingUrl;
        this.deepLink = deepLink;
        this.footer = footer;
        this.category = category;
    }

    NotificationModel(Parcel in) {
        title = in.readString();
        text = in.readString();
        bigPictureUrl = in.readString();
        largeIconUrl = in.readString();
        actionText = in.readString();
        displayTime = in.readInt();
        subtitle = in.readString();
        smallIconUrl = in.readString();
        callToAction = in.readString();
        clickUrl = in.readString();
        trackingUrl = in.readString();
        deepLink = in.readString();
        footer = in.readString();
        category = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(bigPictureUrl);
        dest.writeString(largeIconUrl);
        dest.writeString(actionText);
        dest.writeInt(displayTime);
        dest.writeString(subtitle);
        dest.writeString(smallIconUrl);
        dest.writeString(callToAction);
        dest.writeString(clickUrl);
        dest.writeString(trackingUrl);
        dest.writeString(deepLink);
        dest.writeString(footer);
        dest.writeString(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static NotificationModel fromJson(JSONObject json) throws JSONException {
        return new NotificationModelBuilder()
                .setTitle(json.optString("title"))
                .setText(json.optString("text"))
                .setBigPictureUrl(json.optString("bigPictureUrl"))
                .setLargeIconUrl(json.optString("largeIconUrl"))
                .setActionText(json.optString("actionText"))
                .setDisplayTime(json.getInt("displayTime"))
                .setSubtitle(json.optString("subtitle"))
                .setSmallIconUrl(json.optString("smallIconUrl"))
                .setCallToAction(json.optString("callToAction"))
                .setClickUrl(json.optString("clickUrl"))
                .setTrackingUrl(json.optString("trackingUrl"))
                .setDeepLink(json.optString("deepLink"))
                .setFooter(json.optString("footer"))
                .setCategory(json.optString("category"))
                .create();
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("title", title)
                .put("text", text)
                .put("bigPictureUrl", bigPictureUrl)
                .put("largeIconUrl", largeIconUrl)
                .put("actionText", actionText)
                .put("displayTime", displayTime)
                .put("subtitle", subtitle)
                .put("smallIconUrl", smallIconUrl)
                .put("callToAction", callToAction)
                .put("clickUrl", clickUrl)
                .put("trackingUrl", trackingUrl)
                .put("deepLink", deepLink)
                .put("footer", footer)
                .put("category", category);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subtitle;
    }

    public String getLargeIcon() {
        return largeIconUrl;
    }

    public String getBigPicture() {
        return bigPictureUrl;
    }

    public String getSmallIconName() {
        return smallIconUrl;
    }

    public String getBigContentTitle() {
        return callToAction;
    }

    public String getBigText() {
        return actionText;
    }

    public String getSummaryText() {
        return footer;
    }

    public String getClickActionData() {
        return clickUrl;
    }

    public String getShowEventData() {
        return trackingUrl;
    }

    public String getDeleteActionData() {
        return deepLink;
    }

    public int getType() {
        return displayTime;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public String getCategory() {
        return category;
    }

    /**
     * The ad server sends no sound: the default one plays.
     */
    public String getSoundUri() {
        return null;
    }
}
