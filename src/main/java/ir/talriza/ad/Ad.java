/*
 * Contract for ad containers: readiness and visibility checks, the load, show, hide and destroy
 * lifecycle, a listener, test mode, and container id and token accessors.
 */
package ir.talriza.ad;

import android.app.Activity;

public interface Ad {

    boolean isReady();

    boolean isVisible();

    void setAdListener(AdadAdListener adListener);

    void load();

    void show(Activity activity);

    void hide();

    void destroy();

    void setTestMode(boolean active);

    boolean isTestMode();

    String getAdContainerId();

    String getAdContainerToken();

}
