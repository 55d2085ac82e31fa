/*
 * Presenter contract that fetches ads, at once or after a delay, and reports view, click and close
 * events for a request entity to a URL. It also receives messages as a MessageReceiver.
 */
package ir.talriza.ad;

import ir.talriza.ad.entity.request.RequestEntity;
import ir.talriza.core.MessageReceiver;

import java.util.concurrent.TimeUnit;

public interface AdPresenter extends MessageReceiver {

    void fetchAd(RequestEntity requestEntity);

    void fetchAd(RequestEntity requestEntity, int delay, TimeUnit timeUnit);

    void sendViewEvent(RequestEntity requestEntity, String url);

    void sendClickEvent(RequestEntity requestEntity, String url, String extras);

    void sendCloseEvent(RequestEntity requestEntity, String url);

}
