/*
 * Callbacks an ad reports to its host: load, show, close, error and action events.
 */
package ir.talriza.ad;

public interface AdadAdListener {

    void onLoaded();

    void onShowed();

    void onClosed();

    void onError(int errorId, String errorMessage);

    void onActionOccurred(int actionId);

}
