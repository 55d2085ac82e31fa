/*
 * Hides the player's banner; BannerAdListener.onLoaded posts it so a freshly loaded banner stays
 * out of view.
 */
package ir.talriza.video;

import android.view.View;

final class HideBannerRunnable implements Runnable {

    final BannerAdListener owner;

    HideBannerRunnable(final BannerAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.bannerAd.setVisibility(View.GONE);
    }
}
