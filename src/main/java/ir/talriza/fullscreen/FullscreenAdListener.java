/*
 * Forwards each ad lifecycle callback of the fullscreen banner view as a message. Every callback
 * packs a Bundle with key "m" set to "m_a_e" and key "a_e" set to the matching AdEvent, plus any
 * error or action details. It then hands the Bundle to the delegate's shared message sender. The
 * close and action callbacks also finish the hosting activity once the message is sent.
 */
package ir.talriza.fullscreen;

import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdEvent;
import ir.talriza.ad.AdadAdListener;

/**
 * A delegate for {@link AdadAdListener} that do some jobs about fullscreen banner specialized for {@link ir.talriza.fullscreen.FullscreenBannerAdImpl}
 */


final class FullscreenAdListener implements AdadAdListener {

    /**
     * Gives access to the delegate's message sender, whose message id handleIntent sets before
     * attaching this listener. It also gives access to the activity that is finished on close or
     * action.
     */
    final FullscreenBannerAdActivityDelegate activityHelper;

    FullscreenAdListener(final FullscreenBannerAdActivityDelegate activityHelper) {
        super();
        this.activityHelper = activityHelper;
    }

    @Override
    public void onLoaded() {
        AnLogger.debug("NIMBUS_SDK", "Fullscreen banner onLoaded has called in AdadActivity");
        final Bundle data = new Bundle();
        data.putString("m", "m_a_e");
        data.putSerializable("a_e", AdEvent.ON_LOAD);
        activityHelper.messageSender.setData(data);
        activityHelper.messageSender.sendMessage();
    }

    @Override
    public void onError(int reason, String message) {
        AnLogger.debug("NIMBUS_SDK", "Fullscreen banner onError has called in AdadActivity");
        final Bundle data = new Bundle();
        data.putString("m", "m_a_e");
        data.putSerializable("a_e", AdEvent.ON_ERROR);
        // The error code and text are added under their own keys, next to the ON_ERROR event.
        data.putInt("a_e_e_c", reason);
        data.putString("a_e_e_m", message);
        // sendMessage takes no argument, so the Bundle must be stored with setData first.
        activityHelper.messageSender.setData(data);
        activityHelper.messageSender.sendMessage();
    }

    @Override
    public void onActionOccurred(int actionType) {
        AnLogger.debug("NIMBUS_SDK", "Fullscreen banner onActionOccurred has called in AdadActivity");
        final Bundle data = new Bundle();
        data.putString("m", "m_a_e");
        data.putSerializable("a_e", AdEvent.ON_ACTION);
        data.putInt("a_e_a_t_c", actionType);
        activityHelper.messageSender.setData(data);
        activityHelper.messageSender.sendMessage();
        // finish comes after sendMessage, so the ON_ACTION message is already handed off before
        // the activity is torn down.
        activityHelper.activity.finish();
    }

    @Override
    public void onClosed() {
        AnLogger.debug("NIMBUS_SDK", "Fullscreen banner onClosed has called in AdadActivity");
        final Bundle data = new Bundle();
        data.putString("m", "m_a_e");
        data.putSerializable("a_e", AdEvent.ON_CLOSE);
        activityHelper.messageSender.setData(data);
        activityHelper.messageSender.sendMessage();
        activityHelper.activity.finish();
    }

    @Override
    public void onShowed() {
        AnLogger.debug("NIMBUS_SDK", "Fullscreen banner onShowed has called in AdadActivity");
        final Bundle data = new Bundle();
        data.putString("m", "m_a_e");
        data.putSerializable("a_e", AdEvent.ON_SHOW);
        activityHelper.messageSender.setData(data);
        activityHelper.messageSender.sendMessage();
    }
}
