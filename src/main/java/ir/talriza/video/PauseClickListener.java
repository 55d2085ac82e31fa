/*
 * Toggles playback of closable videos from the pause button. Pausing shows the banner and stores
 * the position in the shared savedPosition, and resuming hides the banner again. Each branch acts
 * only when the player exists and its playing state matches, so a click on an unprepared or
 * already stopped player changes nothing.
 */
package ir.talriza.video;

import android.view.View;

import com.norroza.anlogger.AnLogger;

final class PauseClickListener implements View.OnClickListener {

    final VideoAdPlayer owner;

    PauseClickListener(final VideoAdPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.paused) {
            if ((owner.mediaPlayer != null) && (owner.mediaPlayer.isPlaying())) {
                owner.pauseButton.setImageResource(R.drawable.ic_adad_play_arrow_24px);
                owner.mediaPlayer.pause();
                owner.paused = true;
                AnLogger.debug("ADAD_SDK", "Video paused");
                owner.showBanner();
                // Read after pausing, so the stored position is where playback halted; a later
                // focus regain reloads the video at this point.
                VideoAdPlayer.savedPosition = owner.mediaPlayer.getCurrentPosition();
            }
        } else {
            if ((owner.mediaPlayer != null) && (!owner.mediaPlayer.isPlaying())) {
                owner.pauseButton.setImageResource(R.drawable.ic_adad_pause_24px);
                owner.mediaPlayer.start();
                owner.paused = false;
                AnLogger.debug("ADAD_SDK", "Video resumed");
                if (owner.bannerAd != null) {
                    owner.bannerAd.setVisibility(View.GONE);
                }
            }
        }
    }
}
