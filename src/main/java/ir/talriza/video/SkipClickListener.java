/*
 * Skips the rest of a skippable video. It shows the close button and the banner, and marks the
 * player completed so regaining focus does not reload the video. It then tears down playback and
 * the mute, progress and skip controls.
 */
package ir.talriza.video;

import android.content.Context;
import android.view.View;

final class SkipClickListener implements View.OnClickListener {

    final VideoAdPlayer owner;
    final Context context;

    SkipClickListener(final VideoAdPlayer owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        owner.addCloseButton(context);
        owner.showBanner();
        VideoAdPlayer.savedPosition = 0;
        owner.completed = true;
        owner.clearInProgress();
        owner.releaseVideo();
        owner.hideMuteButton();
        owner.stopProgress();
        owner.hideSkipButton();
    }
}
