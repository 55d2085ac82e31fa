/*
 * Plays a downloaded video ad full screen, tracks its progress, reports playback events and shows
 * a banner ad when the video is paused, skipped or finished. Attaching builds the banner, the
 * video view and the controls for the video type, then loads the video. onPrepared seeks to
 * savedPosition, and onSeekComplete posts SeekResumeRunnable, which rebuilds the progress bar and
 * starts playback. The progress runnable calls onViewPositionReached. Losing window focus saves
 * the position and stops playback, and regaining it repeats the load, seek and resume path until
 * completed is set.
 */
package ir.talriza.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdType;
import ir.talriza.ad.entity.request.RequestEntity;
import ir.talriza.banner.AdadBannerAd;
import ir.talriza.banner.model.BannerAdModel;
import ir.talriza.core.AdadException;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.Utility;
import ir.talriza.core.Views;
import ir.talriza.core.scheduler.ExecutorScheduler;
import ir.talriza.core.utils.Dips;
import ir.talriza.core.utils.VideoProgressBarWidget;
import ir.talriza.core.utils.VideoViewProgressRunnable;
import ir.talriza.core.utils.VideoViewProgressViewPositionListener;
import ir.talriza.video.model.VideoAd;

public final class VideoAdPlayer extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, VideoViewProgressViewPositionListener, VideoContext {

    /**
     * View ids from Utility.generateUniqueId; the progress bar's layout rule refers to the video
     * view through its id.
     */
    protected final int bannerId = Utility.generateUniqueId();
    protected final int videoViewId = Utility.generateUniqueId();
    protected final int closeButtonId = Utility.generateUniqueId();
    protected final int muteButtonId = Utility.generateUniqueId();
    protected final int pauseButtonId = Utility.generateUniqueId();
    protected final int skipButtonId = Utility.generateUniqueId();
    private ImageButton closeButton;
    /**
     * Set and cleared by PauseClickListener and ResumeVideoRunnable; SeekResumeRunnable does not
     * start playback while it is true.
     */
    protected boolean paused;
    protected ImageButton pauseButton;
    protected ImageButton skipButton;
    /**
     * Set in onPrepared and onSeekComplete from the VideoView's player; releaseVideo releases it
     * and sets it to null.
     */
    protected MediaPlayer mediaPlayer;

    /**
     * Playback position in milliseconds. It is static, so all instances share it. It is saved on
     * pause and on focus loss, used by onPrepared to seek, and reset to 0 on completion, skip and
     * detach.
     */
    static int savedPosition = 0;
    ImageButton muteButton;
    AdadBannerAd bannerAd;
    VideoEventSender eventSender;
    VideoAd adModel;
    /**
     * Static like savedPosition; after releaseVideo sets it to null, calibrateProgress throws.
     */
    protected static VideoView videoView;
    private VideoViewProgressRunnable progressRunnable;
    private VideoProgressBarWidget progressBar;

    boolean muted;

    /**
     * Once true, regaining window focus no longer reloads the video, and closing the banner
     * finishes the activity.
     */
    public boolean completed = false;

    /**
     * True only for skippable and reward videos, from attach until completion or skip.
     */
    private boolean inProgress = false;
    /**
     * Makes the start events go out once per instance, even though every focus regain triggers
     * another seek.
     */
    private boolean seekReported = false;

    public VideoAdPlayer(Context context) {
        super(context);
    }

    /**
     * Adds the top-left mute toggle used for skippable and reward videos; it takes the same spot
     * as the close button, which replaces it on skip or completion.
     */
    private void addMuteButton(final Context context) {

        muteButton = new ImageButton(context);

        muteButton.setId(muteButtonId);

        muteButton.setBackgroundColor(Color.LTGRAY);

        // 255 / 3 = 85, so the background is about one third opaque.
        muteButton.getBackground().setAlpha(255 / 3);

        muteButton.setImageResource(R.drawable.ic_adad_volume_up_24px);

        muteButton.setOnClickListener(new MuteClickListener(this));
        muteButton.setOnLongClickListener(null);
        muteButton.setVisibility(VISIBLE);

        RelativeLayout.LayoutParams closeBtnLP = new RelativeLayout.LayoutParams(Utility.pixelToDpConverter(context, 30),
                Utility.pixelToDpConverter(context, 30));
        closeBtnLP.setMargins(10, 10, 10, 10);
        closeBtnLP.addRule(ALIGN_PARENT_LEFT);
        closeBtnLP.addRule(ALIGN_PARENT_TOP);


        muteButton.setPadding(10, 10, 10, 10);

        this.addView(muteButton, closeBtnLP);
        muteButton.bringToFront();

    }

    /**
     * Plays the downloaded video file. This also runs on every focus regain before
     * completion, reloading the source; onPrepared then resumes at savedPosition.
     */
    private void startVideo() {
        videoView.requestFocus();
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        // Setting the path starts preparation, so the listeners above are registered first so that
        // onPrepared, onCompletion and onError reach this view.
        videoView.setVideoPath(adModel.getVideoFilePath());
    }

    /**
     * Sets the button to null and clears paused; a second call does nothing.
     */
    private void hidePauseButton() {
        if (pauseButton != null) {
            pauseButton.setVisibility(GONE);
            pauseButton = null;
            paused = false;
        }
    }

    /**
     * Throws AdadException unless the view was created with an Activity context; every finish and
     * system-UI call in the player goes through it.
     */
    final Activity getActivity() {
        Context context = getContext();
        if ((context == null) || (!(context instanceof Activity))) {
            throw new AdadException("Can't cast context to Activity");
        }
        return (Activity) context;
    }

    /**
     * bringToFront is needed because the video view and buttons are added after the banner and
     * would otherwise draw over it.
     */
    final void showBanner() {
        if (bannerAd != null) {
            bannerAd.setVisibility(VISIBLE);
            bannerAd.bringToFront();
        }
    }

    /**
     * Adds the top-left close button; it is called on attach for closable videos and after skip or
     * completion for the others.
     */
    protected final void addCloseButton(final Context context) {
        closeButton = new ImageButton(context);

        closeButton.setId(closeButtonId);

        closeButton.setBackgroundColor(Color.LTGRAY);

        closeButton.getBackground().setAlpha(255 / 3);

        closeButton.setImageResource(R.drawable.ic_adad_clear_24px);

        closeButton.setOnClickListener(new CloseClickListener(this));
        closeButton.setOnLongClickListener(null);
        closeButton.setVisibility(VISIBLE);

        RelativeLayout.LayoutParams closeBtnLP = new RelativeLayout.LayoutParams(Utility.pixelToDpConverter(context, 30),
                Utility.pixelToDpConverter(context, 30));
        closeBtnLP.setMargins(10, 10, 10, 10);
        closeBtnLP.addRule(ALIGN_PARENT_LEFT);
        closeBtnLP.addRule(ALIGN_PARENT_TOP);

        closeButton.setPadding(10, 10, 10, 10);

        this.addView(closeButton, closeBtnLP);
        closeButton.bringToFront();
    }

    public final void setAdModel(final VideoAd model) {
        adModel = model;
    }

    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * Must run after addProgressBar, whose bar it uses, and before startProgressUpdates, which
     * uses the runnable created here. Closable and skippable videos pass the video model's offset
     * in milliseconds as the second argument, so 5 seconds becomes 5000; other videos pass 0.
     */
    protected final void calibrateProgress() {
        if (videoView == null) {
            throw new AdadException("videoView must not be null");
        }
        Handler progressHandler = new Handler(Looper.getMainLooper());
        progressRunnable = new VideoViewProgressRunnable(progressHandler, progressBar, videoView, this);
        if (adModel.isClosable() || adModel.isSkippable()) {
            progressBar.calibrateAndMakeVisible(videoView.getDuration(), adModel.getModel().getVideoModel().getOffsetSeconds() * 1000);
        } else {
            progressBar.calibrateAndMakeVisible(videoView.getDuration(), 0);
        }
        // Shows the current position at once, which after a resume is the position just seeked to.
        progressBar.updateProgress(videoView.getCurrentPosition());
    }

    /**
     * Creates a new bar 4 dp high along the bottom on every call, because stopProgress hides and
     * drops the previous one.
     */
    protected final void addProgressBar(final Context context) {
        final boolean triggersReward = adModel.isSkippable();
        progressBar = new VideoProgressBarWidget(context, triggersReward);
        int height = Dips.dipsToIntPixels(4, context);
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Resets and hides the bar, stops the runnable and detaches its listener, then sets both to
     * null, so startProgressUpdates needs calibrateProgress to run again first.
     */
    protected final void stopProgress() {
        if (progressBar != null) {
            progressBar.reset();
            progressBar.setVisibility(GONE);
        }
        if (progressRunnable != null) {
            progressRunnable.stop();
            progressRunnable.setViewPositionListener(null);
        }
        progressBar = null;
        progressRunnable = null;
    }

    /**
     * Also clears muted; a second call does nothing.
     */
    protected final void hideMuteButton() {
        if (muteButton != null) {
            muteButton.setVisibility(GONE);
            muteButton = null;
            muted = false;
        }
    }

    protected final void hideSkipButton() {
        if (skipButton != null) {
            skipButton.setVisibility(GONE);
            skipButton = null;
        }
    }

    /**
     * Stops and hides the video view, releases the player and sets both to null, including the
     * static videoView.
     */
    protected final void releaseVideo() {
        if (videoView != null) {
            // Stopped whether or not it plays, so the view lets go of the player released below.
            videoView.stopPlayback();
            videoView.setVisibility(GONE);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        videoView = null;
    }

    /**
     * Starts the runnable that calibrateProgress created; calibrateProgress must have run since
     * the last stopProgress.
     */
    protected final void startProgressUpdates() {
        progressRunnable.startRepeating(0);
    }

    protected final void clearInProgress() {
        inProgress = false;
    }

    /**
     * Reports the close by container id for every video, and to the close URL only for closable
     * ones.
     */
    public final void reportClosedToServer() {
        AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - Closed");
        eventSender.reportClosed(adModel.getAdContainerId());
        if (adModel.isClosable()) {
            final String urlString = adModel.getModel().getVideoModel().getCloseUrl();
            final RequestEntity entity = RequestEntity.generate(getContext(), adModel.getAppToken(), adModel.getAdContainerToken(),
                    adModel.getContainerType(), adModel.isTestMode(), null);
            eventSender.reportClose(urlString, entity);
        }
    }

    /**
     * Builds the whole player each time the view is attached: the event sender, a hidden banner
     * from the ad's banner and target models, the centered video view, then the controls for the
     * video type, and finally starts loading. adModel must be set through setAdModel before
     * attach. Closable is checked first, so a model that is both closable and skippable gets close
     * and pause buttons.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // eventSender is created here, so reporting paths in this class assume the view has been
        // attached.
        eventSender = new VideoEventReporter(this, ExecutorScheduler.getInstance(getContext().getApplicationContext()),
                new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(getContext())));
        Views.getRootViewFromActivity(getContext()).setBackgroundColor(getContext().getResources().getColor(android.R.color.black));
        Context context = getContext();

        RelativeLayout.LayoutParams relLayoutParamsBanner = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relLayoutParamsBanner.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        relLayoutParamsBanner.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerAd = new AdadBannerAd(getActivity(), null, 0);
        bannerAd.setAdContainerType(AdContainerType.BANNER);
        bannerAd.setAdContainerToken(adModel.getAdContainerToken());
        final BannerAdModel bannerModel = new BannerAdModel.Builder()
                .setBannerModel(adModel.getModel().getBannerModel())
                .setTargetModel(adModel.getModel().getTargetModel())
                .setRefreshInterval(-1)
                .setAdType(AdType.BANNER)
                .setAdId(adModel.getModel().getAdId())
                .build();
        bannerAd.setTestMode(adModel.isTestMode());
        bannerAd.setBannerAdModel(bannerModel);



        bannerAd.setLayoutParams(relLayoutParamsBanner);
        bannerAd.setTestMode(adModel.isTestMode());
        // The banner starts hidden; showBanner reveals it on pause, skip or completion.
        bannerAd.setVisibility(GONE);
        bannerAd.setAdListener(new BannerAdListener(this));
        bannerAd.setId(bannerId);
        // Added before the video view, so later children draw over it until showBanner brings it
        // to the front.
        this.addView(bannerAd);

        videoView = new VideoView(context.getApplicationContext());
        videoView.setId(videoViewId);

        LayoutParams videoLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLP.addRule(CENTER_IN_PARENT);
        videoLP.addRule(CENTER_HORIZONTAL);
        videoLP.addRule(CENTER_VERTICAL);
        videoView.setLayoutParams(videoLP);
        videoView.setVisibility(VISIBLE);
        this.addView(videoView);

        if (adModel.isClosable()) {
            addCloseButton(getContext());
            Context pauseButtonContext = getContext();

            pauseButton = new ImageButton(pauseButtonContext);

            pauseButton.setId(pauseButtonId);

            pauseButton.setBackgroundColor(Color.LTGRAY);

            pauseButton.getBackground().setAlpha(255 / 3);

            pauseButton.setImageResource(R.drawable.ic_adad_pause_24px);

            pauseButton.setOnClickListener(new PauseClickListener(this));
            pauseButton.setOnLongClickListener(null);
            pauseButton.setVisibility(VISIBLE);

            RelativeLayout.LayoutParams pauseBtnLP = new RelativeLayout.LayoutParams(Utility.pixelToDpConverter(pauseButtonContext, 30),
                    Utility.pixelToDpConverter(pauseButtonContext, 30));
            pauseBtnLP.setMargins(10, 10, 10, 10);
            // The pause button sits top-right, opposite the close button.
            pauseBtnLP.addRule(ALIGN_PARENT_RIGHT);
            pauseBtnLP.addRule(ALIGN_PARENT_TOP);


            pauseButton.setPadding(10, 10, 10, 10);
            this.addView(pauseButton, pauseBtnLP);
            pauseButton.bringToFront();
        } else if (adModel.isSkippable() || adModel.isReward()) {
            addMuteButton(getContext());
            // Only these types mark the player as in progress; closable videos never do.
            inProgress = true;
        } else {
            // Any other type fails before loading starts.
            throw new AdadException("Wrong video type, can't create video player");
        }
        startVideo();
    }

    /**
     * Resets the shared position and sets completed before tearing down, so focus changes stop
     * reloading the video. Reward videos also report event code 6. The report by container id is
     * posted 200 ms later, while the complete URL is reported at once. Closable videos return
     * after hiding the pause button, because their close button exists from attach. Skippable and
     * reward videos lose their skip or mute button and gain a close button.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        savedPosition = 0;
        completed = true;
        inProgress = false;
        if (adModel.isReward()) {
            eventSender.reportEvent(6, adModel.getAdContainerId());
        }
        this.postDelayed(new CompletionReportRunnable(this), 200);
        String urlString = adModel.getModel().getVideoModel().getCompleteUrl();
        RequestEntity entity = RequestEntity.generate(getContext(), adModel.getAppToken(), adModel.getAdContainerToken(), adModel.getContainerType(), adModel.isTestMode(), null);
        eventSender.reportCompleteAd(urlString, entity);
        stopProgress();
        releaseVideo();
        showBanner();
        if (adModel.isClosable()) {
            hidePauseButton();
            return;
        } else if (adModel.isSkippable()) {
            hideSkipButton();
        } else if (!adModel.isReward()) {
            // Other types throw here, after playback has already been released and the banner
            // shown.
            throw new AdadException("Wrong video type, can't handle onCompletion");
        }
        hideMuteButton();
        addCloseButton(getContext());
    }

    /**
     * Tears down the controls and playback, and resets completed and the static savedPosition so
     * that a later player starts at 0. Types other than closable, skippable or reward throw before
     * super.onDetachedFromWindow runs.
     */
    @Override
    protected final void onDetachedFromWindow() {
        stopProgress();
        if (closeButton != null) {
            closeButton.setVisibility(GONE);
            closeButton = null;
        }
        hideMuteButton();
        releaseVideo();
        completed = false;
        savedPosition = 0;
        if (adModel.isClosable()) {
            hidePauseButton();
        } else if (adModel.isSkippable()) {
            hideSkipButton();
        } else if (!adModel.isReward()) {
            throw new AdadException("Wrong video type, can't destroy video player");
        }
        super.onDetachedFromWindow();
    }

    /**
     * Reports the media error code, finishes the activity and returns true, so the media player
     * treats the error as handled and does not call onCompletion.
     */
    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - video player will be closed because of an error that occurred in media playback with code: " + what + " and extra: " + extra);
        eventSender.reportPlayerError(what, adModel.getAdContainerId());
        getActivity().finish();
        return true;
    }

    /**
     * Playback is not started here: the player seeks to savedPosition, for example 12000 ms after
     * a resume or 0 on first load, and onSeekComplete takes over.
     */
    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        videoView.setVisibility(VISIBLE);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.seekTo(savedPosition);
    }

    /**
     * Fires after each seek from onPrepared, which means on the first load and after every focus
     * regain. The resume runs 200 ms later on the video view's handler, which requires the view to
     * be attached. The start events are sent only once, guarded by seekReported.
     */
    @Override
    public final void onSeekComplete(final MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        Handler seekHandler = videoView.getHandler();
        seekHandler.postDelayed(new SeekResumeRunnable(this, mediaPlayer), 200);
        if (!seekReported) {
            eventSender.reportPlaybackStarted(adModel.getAdContainerId());
            final String urlString = adModel.getModel().getVideoModel().getStartUrl();
            final RequestEntity entity = RequestEntity.generate(getContext(), adModel.getAppToken(), adModel.getAdContainerToken(), adModel.getContainerType(), adModel.isTestMode(), null);
            eventSender.reportStartAd(urlString, entity);
            seekReported = true;
        }
    }

    /**
     * Called by the progress runnable. Closable videos report the view-position URL and event code
     * 4. Skippable videos get a skip button and report the close URL and event code 5. Reward
     * videos only log.
     */
    @Override
    public final void onViewPositionReached() {
        if (adModel.isClosable()) {
            AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - view position has reached for closable video, current video position in seconds is: " + (videoView.getCurrentPosition() / 1000));
            final String urlStringEvent = adModel.getModel().getVideoModel().getViewPositionUrl();
            final RequestEntity entityEvent = RequestEntity.generate(getContext(), adModel.getAppToken(), adModel.getAdContainerToken(), adModel.getContainerType(), adModel.isTestMode(), null);
            eventSender.reportViewPosition(urlStringEvent, entityEvent);
            eventSender.reportEvent(4, adModel.getAdContainerId());
        } else if (adModel.isSkippable()) {
            AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - skip position has reached for skippable video");
            Context skipButtonContext = getContext();
            skipButton = new ImageButton(skipButtonContext);

            skipButton.setId(skipButtonId);
            skipButton.setBackgroundColor(Color.LTGRAY);
            skipButton.getBackground().setAlpha(255 / 3);
            skipButton.setImageResource(R.drawable.ic_adad_skip_next_24px);
            skipButton.setOnClickListener(new SkipClickListener(this, skipButtonContext));

            skipButton.setOnLongClickListener(null);

            skipButton.setVisibility(VISIBLE);

            RelativeLayout.LayoutParams skipButtonLayoutSettings = new RelativeLayout.LayoutParams(Utility.pixelToDpConverter(skipButtonContext, 30),
                    Utility.pixelToDpConverter(skipButtonContext, 30));
            // No vertical rule is added, so RelativeLayout places the button at the top by
            // default.
            skipButtonLayoutSettings.addRule(ALIGN_PARENT_RIGHT);
            skipButtonLayoutSettings.setMargins(10, 10, 10, 10);
            skipButton.setPadding(10, 10, 10, 10);
            this.addView(skipButton, skipButtonLayoutSettings);
            skipButton.bringToFront();

            final String urlStringClose = adModel.getModel().getVideoModel().getCloseUrl();
            final RequestEntity entityClose = RequestEntity.generate(getContext(), adModel.getAppToken(), adModel.getAdContainerToken(), adModel.getContainerType(), adModel.isTestMode(), null);
            eventSender.reportClose(urlStringClose, entityClose);
            eventSender.reportEvent(5, adModel.getAdContainerId());
        } else if (adModel.isReward()) {
            AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - onViewPositionReached called for reward video, it's a bug, fix it");
        }
    }

    /**
     * Regaining focus hides the system UI and, before completion, reloads the video through
     * startVideo, which resumes at savedPosition. Losing focus while playing saves the position,
     * stops playback and drops the progress bar. When the video is not playing, nothing is saved,
     * so a paused video keeps the position that PauseClickListener stored.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Views.hideSystemUI(getActivity());
            if (!completed) {
                startVideo();
            }
        } else if ((videoView != null) && (videoView.isPlaying())) {
            progressRunnable.stop();
            savedPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
            stopProgress();
        }
    }
}
