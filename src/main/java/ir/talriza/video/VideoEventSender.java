package ir.talriza.video;

import ir.talriza.ad.entity.request.RequestEntity;

/**
 * Receives every tracking event from the player. Methods that take a URL and RequestEntity report
 * to URLs from the video model; the others report by page URL.
 */
public interface VideoEventSender {

    void reportAction(final int actionCode, final String pageUrl);

    void reportBannerError(final int errorCode, final String reason, final String pageUrl);

    void reportPlaybackLoaded(final String pageUrl);

    void reportStartAd(final String urlString, final RequestEntity entity);

    void reportPlayerError(final int errorCode, final String pageUrl);

    void reportShown(final String pageUrl);

    void reportViewPosition(final String urlStringEvent, final RequestEntity entityEvent);

    /**
     * source is a numeric event code; the player sends 4, 5 and 6.
     */
    void reportEvent(int source, String pageUrl);

    void reportClosed(String pageUrl);

    void reportClose(String url, RequestEntity entity);

    void reportComplete(String pageUrl);

    void reportCompleteAd(String urlString, RequestEntity entity);

    void reportPlaybackStarted(String pageUrl);
}
