/*
 * Handles callbacks from the banner ad shown over the video player and forwards each one to the
 * owner's event sender by ad container id. A banner action ends the hosting activity. Closing the
 * banner of an unfinished closable video resumes playback instead of ending it. A loaded banner is
 * kept hidden until the player shows it.
 */
package ir.talriza.video;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdadAdListener;
import ir.talriza.core.AdadException;

final class BannerAdListener implements AdadAdListener {

    final VideoAdPlayer owner;

    BannerAdListener(final VideoAdPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onActionOccurred(int actionCode) {
        AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - video action occurred with code: " + Integer.toString(actionCode));
        owner.eventSender.reportAction(actionCode, owner.adModel.getAdContainerId());
        // The activity is finished only after the action is reported.
        owner.getActivity().finish();
    }

    @Override
    public void onClosed() {
        if (owner.adModel.isClosable()) {
            // A closable video that has not completed was paused to show this banner, so closing
            // it resumes playback by posting ResumeVideoRunnable on the banner's thread.
            if (!owner.completed) {
                owner.bannerAd.post(new ResumeVideoRunnable(this));
            } else {
                owner.getActivity().finish();
            }
        } else if (owner.adModel.isSkippable() || owner.adModel.isReward()) {
            owner.getActivity().finish();
        } else {
            // Reached only when the model is neither closable, skippable nor reward, and the close
            // is then neither logged nor reported.
            throw new AdadException("Wrong video type, can't handle banner onClose in video player");
        }
        AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - Closed");
        owner.eventSender.reportClosed(owner.adModel.getAdContainerId());
    }

    @Override
    public void onError(int errorCode, String reason) {
        AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - error occurred with code: " + Integer.toString(errorCode) + " and message: " + (reason != null ? reason : ""));
        owner.eventSender.reportBannerError(errorCode, reason, owner.adModel.getAdContainerId());
    }

    @Override
    public void onLoaded() {
        owner.post(new HideBannerRunnable(this));
        AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - video loaded");
        owner.eventSender.reportPlaybackLoaded(owner.adModel.getAdContainerId());
    }

    @Override
    public void onShowed() {
        AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - video showed");
        owner.eventSender.reportShown(owner.adModel.getAdContainerId());
    }
}
