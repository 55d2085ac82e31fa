package ir.talriza.video.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video of a video ad: its file and the URLs that track its playback (start, view position,
 * close, complete); the view position is reached offsetSeconds into the video.
 */
public final class VideoData implements Parcelable {
    public static final Parcelable.Creator<VideoData> CREATOR = new VideoDataCreator();

    private final String sourceUrl;
    private final String title;
    private final String subtitle;
    private final String contentType;
    private final int duration;
    private final int bitrate;
    private final String mimeType;
    private final String startUrl;
    private final String completeUrl;
    private final String closeUrl;
    private final String viewPositionUrl;
    private final int offsetSeconds;

    VideoData(String sourceUrl, String title, String subtitle, String contentType, int duration, int bitrate, String mimeType, String startUrl, String completeUrl, String closeUrl, String viewPositionUrl, int offsetSeconds) {
        this.sourceUrl = sourceUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.contentType = contentType;
        this.duration = duration;
        this.bitrate = bitrate;
        this.mimeType = mimeType;
        this.startUrl = startUrl;
        this.completeUrl = completeUrl;
        this.closeUrl = closeUrl;
        this.viewPositionUrl = viewPositionUrl;
        this.offsetSeconds = offsetSeconds;
    }

    VideoData(Parcel in) {
        sourceUrl = in.readString();
        title = in.readString();
        subtitle = in.readString();
        contentType = in.readString();
        duration = in.readInt();
        bitrate = in.readInt();
        mimeType = in.readString();
        startUrl = in.readString();
        completeUrl = in.readString();
        closeUrl = in.readString();
        viewPositionUrl = in.readString();
        offsetSeconds = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceUrl);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(contentType);
        dest.writeInt(duration);
        dest.writeInt(bitrate);
        dest.writeString(mimeType);
        dest.writeString(startUrl);
        dest.writeString(completeUrl);
        dest.writeString(closeUrl);
        dest.writeString(viewPositionUrl);
        dest.writeInt(offsetSeconds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The video file's remote URL.
     */
    public String getVideoUrl() {
        return sourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContentType() {
        return contentType;
    }

    public int getDuration() {
        return duration;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public String getCompleteUrl() {
        return completeUrl;
    }

    public String getCloseUrl() {
        return closeUrl;
    }

    public String getViewPositionUrl() {
        return viewPositionUrl;
    }

    public int getOffsetSeconds() {
        return offsetSeconds;
    }
}
