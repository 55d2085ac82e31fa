/*
 * Forwards each local broadcast it receives to the banner's presenter; AdadBannerAd.load()
 * registers it for the container-id action, and messages arriving while the presenter is still
 * null are dropped.
 */
package ir.talriza.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MessageReceiver extends BroadcastReceiver {
    final AdadBannerAd banner;

    MessageReceiver(AdadBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (banner.presenter != null) {
            banner.presenter.onReceiveMessage(intent);
        }
    }
}
