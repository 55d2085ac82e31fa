package ir.talriza.video;

import ir.talriza.ad.entity.request.RequestEntity;

/**
 * Receives every tracking event from the player. Methods that take a URL and RequestEntity report
 * to URLs from the video model; the others report by ad container id.
 */
public interface VideoEventSender {

    void reportAction(final int actionCode, final String adContainerId);

    void reportBannerError(final int errorCode, final String reason, final String adContainerId);

    void reportPlaybackLoaded(final String adContainerId);

    void reportStartAd(final String urlString, final RequestEntity entity);

    void reportPlayerError(final int errorCode, final String adContainerId);

    void reportShown(final String adContainerId);

    void reportViewPosition(final String urlStringEvent, final RequestEntity entityEvent);

    /**
     * source is a numeric event code; the player sends 4, 5 and 6.
     */
    void reportEvent(int source, String adContainerId);

    void reportClosed(String adContainerId);

    void reportClose(String url, RequestEntity entity);

    void reportComplete(String adContainerId);

    void reportCompleteAd(String urlString, RequestEntity entity);

    void reportPlaybackStarted(String adContainerId);
}
