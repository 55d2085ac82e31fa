/*
 * Toggles sound from the mute button. Each click flips the player's muted flag, swaps the icon and
 * sets the volume of both channels to 0 or 1.
 */
package ir.talriza.video;

import android.view.View;

import com.norroza.anlogger.AnLogger;

final class MuteClickListener implements View.OnClickListener {
    final VideoAdPlayer owner;

    MuteClickListener(final VideoAdPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.muted) {
            owner.muteButton.setImageResource(R.drawable.ic_adad_volume_off_24px);
            // Muting only changes the volume of the current player, so SeekResumeRunnable applies
            // it again after the video is reloaded.
            owner.mediaPlayer.setVolume(0, 0);
            owner.muted = true;
            AnLogger.debug("ADAD_SDK", "Video muted");
        } else {
            owner.muteButton.setImageResource(R.drawable.ic_adad_volume_up_24px);
            owner.mediaPlayer.setVolume(1, 1);
            owner.muted = false;
            AnLogger.debug("ADAD_SDK", "Video unmuted");

        }
    }
}
