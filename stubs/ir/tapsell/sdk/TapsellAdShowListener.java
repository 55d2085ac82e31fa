// Stand-in for the Tapsell ad network (no ads): the listener of a shown ad.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onOpened(TapsellAd ad);

    void onClosed(TapsellAd ad);
}
