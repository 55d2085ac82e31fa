/*
 * Resumes a paused closable video when its banner is closed: hides the banner, restarts the
 * player, clears the paused flag and restores the pause icon.
 */
package ir.talriza.video;

import android.view.View;

final class ResumeVideoRunnable implements Runnable {

    final BannerAdListener owner;

    ResumeVideoRunnable(final BannerAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.bannerAd.setVisibility(View.GONE);
        owner.owner.mediaPlayer.start();
        owner.owner.paused = false;
        owner.owner.pauseButton.setImageResource(R.drawable.ic_adad_pause_24px);
    }
}
