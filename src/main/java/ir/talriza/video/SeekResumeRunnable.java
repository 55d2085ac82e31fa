/*
 * Runs 200 ms after each seek completes. It builds and calibrates a new progress bar before
 * starting its updates, because stopProgress discards both the bar and its runnable.
 */
package ir.talriza.video;

import android.media.MediaPlayer;
import android.view.View;

final class SeekResumeRunnable implements Runnable {


    final VideoAdPlayer owner;
    final MediaPlayer player;

    SeekResumeRunnable(final VideoAdPlayer owner, final MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void run() {
        owner.addProgressBar(owner.getActivity());
        owner.calibrateProgress();
        // Playback starts again only when the banner is hidden and the user has not paused, so a
        // paused video stays paused after focus returns.
        if (owner.bannerAd.getVisibility() == View.GONE && !owner.paused) {
            player.start();
        }
        owner.startProgressUpdates();
        if (owner.muted) {
            owner.mediaPlayer.setVolume(0f, 0f);
        }
    }
}
