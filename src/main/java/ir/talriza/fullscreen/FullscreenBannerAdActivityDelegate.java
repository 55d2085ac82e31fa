/*
 * Hosts a fullscreen banner inside an activity. handleIntent reads the container token, test flag
 * and banner model from the launching Intent. It then builds a centered, full-size banner view,
 * makes it the activity's content and wires a FullscreenAdListener that reports events back
 * through a local-broadcast message sender. The sender and the activity are shared with that
 * listener. handleIntent also sets the sender's message id, so it should run before any event,
 * including a back press, is reported.
 */
package ir.talriza.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdEvent;
import ir.talriza.banner.AdadBannerAd;
import ir.talriza.banner.model.BannerAdModel;
import ir.talriza.core.Constant;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.MessageSender;

import java.lang.reflect.Field;

/**
 * A delegate for AdadActivity that do all jobs about fullscreen banner
 */
public final class FullscreenBannerAdActivityDelegate {

    final Activity activity;
    /**
     * Package-private so that FullscreenAdListener sends through this same instance, with the same
     * message id.
     */
    MessageSender messageSender;

    public FullscreenBannerAdActivityDelegate(final Activity activity) {
        super();
        this.activity = activity;
        messageSender = new LocalBroadcastManagerMessageSenderImpl(
                LocalBroadcastManager.getInstance(this.activity.getApplicationContext()));
    }

    /**
     * send close event to {@link android.content.BroadcastReceiver}
     */
    public void handleBackPressed() {
        AnLogger.debug("NIMBUS_SDK", "Fullscreen banner onBackPressed has called in AdadActivity");
        // A back press is reported as ON_CLOSE, the same event that onClosed sends, but this
        // method does not finish the activity itself.
        final Bundle data = new Bundle();
        data.putString("m", "m_a_e");
        data.putSerializable("a_e", AdEvent.ON_CLOSE);
        messageSender.setData(data);
        messageSender.sendMessage();
    }

    /**
     * create and show fullscreen banner.
     *
     * @param intent {@link Intent} fullscreen banner will be created from info that hold in this intent
     */
    public void handleIntent(final Intent intent) {
        final String appToken = intent.getStringExtra("i_a_t");
        final boolean testMode = intent.getBooleanExtra("i_a_t_m", false);
        final String adContainerToken = intent.getStringExtra("i_a_a_c_t");
        final BannerAdModel adModel = intent.getParcelableExtra("i_a_b_a_m");

        // disable automatic refresh of the banner shown in fullscreen
        try {
            // The field is looked up on the superclass of the model's runtime class. A missing
            // field, a null model or denied access is swallowed by the catch below, and the banner
            // is still built.
            Field field = adModel.getClass().getSuperclass().getDeclaredField("refreshInterval");
            field.setAccessible(true);
            field.setInt(adModel, -1);

        } catch (Exception e) {
            System.out.println();
        }

        messageSender.setMessageId(Constant.FULLSCREEN_BANNER_AD_AD_CONTAINER_ID);

        final RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final RelativeLayout.LayoutParams adParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full size in both directions and centered, so the banner fills the screen.
        adParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        final AdadBannerAd adadAd = new AdadBannerAd(activity, null, 0);
        adadAd.setAdContainerType(AdContainerType.FULLSCREEN_BANNER);
        adadAd.setAdContainerToken(adContainerToken);
        adadAd.setBannerAdModel(adModel);
        adadAd.setTestMode(testMode);
        adadAd.setLayoutParams(adParam);
        // The listener is attached after the message id is set above, so every event it sends goes
        // out under the fullscreen container id.
        adadAd.setAdListener(new FullscreenAdListener(this));
        relativeLayout.addView(adadAd);
        activity.setContentView(relativeLayout);
        AnLogger.debug("NIMBUS_SDK",
                "handleFullscreenBannerAd method called and finished successfully in AdadActivyt");
    }
}
