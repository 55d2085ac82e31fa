package ir.talriza.banner.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse banner json to the {@link BannerEntity}
 *
 * Sample banner Json
 * {
 "clickUrl": "<click url>",
 "viewUrl": "<view url>",
 "closeUrl": "<close url>",
 "bannerContent": "<content-data or url>",
 "width": 300,
 "height": 250
 }
 *
 *
 */
public class BannerEntity implements Parcelable {

    /**
     * The parcel order is click, view, close, width, height, content. The Parcel constructor and
     * writeToParcel must stay in this same order, or fields will be read into the wrong slots.
     */
    public static final Creator<BannerEntity> CREATOR = new BannerEntityCreator();
    private final String bannerClickUrl;
    private final String bannerViewUrl;
    private final String bannerContent;
    private final int bannerWidth;
    private final int bannerHeight;
    private final String bannerCloseUrl;

    /**
     * Generate new {@link BannerEntity} instance
     *
     * @param bannerClickUrl   :the click url of the banner
     * @param bannerViewUrl    :the view url of the banner
     * @param bannerCloseUrl   :the close url of the banner
     * @param bannerWidth      :the banner width
     * @param bannerHeight     :the banner height
     * @param bannerContent    :the url or data of the banner
     */
    BannerEntity(String bannerClickUrl, String bannerViewUrl, String
            bannerCloseUrl, int bannerWidth, int bannerHeight, String bannerContent) {
        this.bannerClickUrl = bannerClickUrl;
        this.bannerViewUrl = bannerViewUrl;
        this.bannerCloseUrl = bannerCloseUrl;
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
        this.bannerContent = bannerContent;
    }


    /**
     * Constructor for {@link android.os.Parcelable} creator
     *
     * @param p is a parcel
     */
    protected BannerEntity(Parcel p) {
        // The reads mirror writeToParcel field for field. A change in one must be made in the
        // other.
        this.bannerClickUrl = p.readString();
        this.bannerViewUrl = p.readString();
        this.bannerCloseUrl = p.readString();
        this.bannerWidth = p.readInt();
        this.bannerHeight = p.readInt();
        this.bannerContent = p.readString();
    }

    /**
     * Generate a {@link BannerEntity} from the banner json structure string
     *
     * @param jsonPayload :the json payload to parse to {@link BannerEntity}
     * @return {@link BannerEntity} if jsonString parameter is not valid a null
     * will be returned
     */
    public static BannerEntity fromJson(String jsonPayload) {
        // Returns null when the string is not valid JSON or when a required key is missing.
        // Callers must check the result for null.
        BannerEntity bannerEntity = null;
        try {
            bannerEntity = BannerEntity.fromJson(new JSONObject(jsonPayload));
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "BannerEntity fromJson error, " + (e.getMessage() !=
                    null ? e.getMessage() : ""));
        }
        return bannerEntity;
    }

    /**
     * Generate a {@link BannerEntity} from the banner json structure object
     *
     * @param jsonObject :the json payload to parse to {@link BannerEntity}
     * @return {@link BannerEntity}
     * @throws org.json.JSONException Refer to org.json.JSONObject documentation for more info
     */
    public static BannerEntity fromJson(JSONObject jsonObject) throws
            JSONException {
        // Every key is required: getString or getInt throws JSONException when any of the six is
        // missing or of the wrong type. The order of the setter calls does not matter.
        return new BannerEntityBuilder()
                .setClickUrl(jsonObject.getString("clickUrl"))
                .setCloseUrl(jsonObject.getString("closeUrl"))
                .setContent(jsonObject.getString("bannerContent"))
                .setHeight(jsonObject.getInt("height"))
                .setViewUrl(jsonObject.getString("viewUrl"))
                .setWidth(jsonObject.getInt("width"))
                .createBannerEntity();
    }

    /*
    Parcelable implementation methods
     */
    @Override
    public int describeContents() {
        // No file descriptors are held, so describeContents returns 0.
        return 0;
    }

    /**
     * get the banner click url
     *
     * @return {@link java.lang.String}
     */
    public String getBannerClickUrl() {
        return this.bannerClickUrl;
    }

    /**
     * get the banner close url
     *
     * @return {@link java.lang.String}
     */
    public String getBannerCloseUrl() {
        return this.bannerCloseUrl;
    }

    /**
     * get the banner content, this attribute can be a url or data with type
     * {@link java.lang.String}
     *
     * @return {@link java.lang.String}
     */
    public String getBannerContent() {
        return this.bannerContent;
    }

    /**
     * get banner height
     *
     * @return {@link java.lang.Integer}
     */
    public int getBannerHeight() {
        return this.bannerHeight;
    }

    /**
     * get banner view url
     *
     * @return {@link java.lang.String}
     */
    public String getBannerViewUrl() {
        return this.bannerViewUrl;
    }

    /**
     * get banner width
     *
     * @return {@link java.lang.Integer}
     */
    public int getBannerWidth() {
        return this.bannerWidth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bannerClickUrl);
        dest.writeString(this.bannerViewUrl);
        dest.writeString(this.bannerCloseUrl);
        dest.writeInt(this.bannerWidth);
        dest.writeInt(this.bannerHeight);
        dest.writeString(this.bannerContent);
    }
}
