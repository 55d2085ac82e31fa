/*
 * Runs one video ad through its life on top of the shared ad base. load schedules a fetch job, and
 * task results come back as intents to onReceiveMessage. That method maps the response, reuses a
 * cached video file or schedules a download, and marks the ad ready once a file path arrives. show
 * packs the mapped config and file path into an intent for the player activity, and player events
 * coming back clear visibility and start the next fetch. The ready, visible, initialized, fetching
 * and downloading flags are inherited and shared by all these paths.
 */
package ir.talriza.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AbstractAd;
import ir.talriza.ad.AdEvent;
import ir.talriza.ad.AdadAdListener;
import ir.talriza.ad.scheduler.AdadJobFactory;
import ir.talriza.core.CacheManager;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.NoContentResponse;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.video.model.VideoAdBuilder;
import ir.talriza.video.model.VideoAdModel;
import ir.talriza.video.response.VideoAdResponse;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply reportFetchError. Hiding is not supported for this ad kind.
 */
public abstract class VideoAd extends AbstractAd {

    /**
     * Turns each parsed VideoAdResponse into the VideoAdModel kept in adConfig. It is supplied by
     * the caller and used once per successful fetch.
     */
    private final IMapper<VideoAdModel, VideoAdResponse> responseMapper;

    /**
     * Holds the config of the most recently fetched ad. It stays null until the first successful
     * fetch, and the interval getters fall back to 60 while it is null.
     */
    private VideoAdModel adConfig;

    /**
     * Local path of the current ad's video. It is set only when a non-empty path arrives, either
     * from the cache or from a finished download.
     */
    private String videoFilePath;

    public VideoAd(Context context,
                   AdadAdListener adListener,
                   String appToken,
                   String adContainerToken,
                   String serverUrl,
                   JobScheduler jobScheduler,
                   String adContainerId,
                   CacheManager cacheManager,
                   boolean testMode,
                   IMapper<VideoAdModel, VideoAdResponse> responseMapper) {
        super(context, adListener, appToken, adContainerToken, serverUrl,
                jobScheduler, adContainerId, cacheManager, testMode);
        this.responseMapper = responseMapper;

        // Each instance registers a job factory under the name "default" on its scheduler.
        this.jobScheduler.registerJobFactory("default", new AdadJobFactory());

    }

    @Override
    public void load() {
        // A second call to load only logs and does nothing else.
        if (!initialized) {
            super.load();
            // The immediate zero-delay fetch is skipped when the base load left the ad ready or
            // visible.
            if (!ready && !visible) {
                fetchAd(0, TimeUnit.SECONDS);
            }
            // This is set after the fetch attempt, so destroy only reaches the base class for an
            // ad that went through this path.
            initialized = true;
            AnLogger.debug("ADAD_SDK_VIDEO", "Video ad initialized");
        } else {
            AnLogger.debug("ADAD_SDK_VIDEO", "Video ad has already initialized");
        }
    }

    @Override
    protected String getJobName() {
        // This name matches the one VideoJobFactory turns into a FetchVideoJob.
        return "FETCH_VIDEO_AD";
    }

    @Override
    protected int getNoContentRefreshInterval() {
        // Uses the config value in seconds when it is positive, else 60. For example, no config or
        // a value of 0 gives 60, and a value of 120 gives 120.
        return adConfig!=null && adConfig.getNoContentRefreshInterval() > 0 ?  adConfig.getNoContentRefreshInterval() : 60;
    }

    @Override
    protected int getErrorRefreshInterval() {
        // Same rule as the other intervals. This delay is used for task errors, bad responses,
        // invalid ad types and empty file paths.
        return adConfig!=null && adConfig.getErrorRefreshInterval() > 0 ?  adConfig.getErrorRefreshInterval() : 60;
    }

    @Override
    protected int getRefreshInterval() {
        // Same fallback to 60 seconds when there is no config or its value is not positive.
        return adConfig!=null && adConfig.getRefreshInterval() > 0 ?  adConfig.getRefreshInterval() : 60;
    }

    /**
     * Receives the exception carried by a failed task message, before the retry is scheduled.
     */
    protected abstract void reportFetchError(Exception e);

    @Override
    public void hide() {
        // Any call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void destroy() {
        // An ad that was never initialized makes destroy a no-op.
        if (initialized) {
            super.destroy();
            AnLogger.debug("ADAD_SDK_VIDEO", "video ad destroyed");
        }
    }

    @Override
    public void setAdListener(AdadAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * With a usable path, marks the ad ready, stamps the time and notifies the listener. A null or
     * empty path instead schedules a refetch after the error interval and leaves the ready flag as
     * it was.
     */
    private void handleVideoFilePath(String videoFilePath) {
        if (videoFilePath != null && (!videoFilePath.isEmpty())) {
            this.videoFilePath = videoFilePath;
            this.ready = true;
            // Records when the ad became ready. The timestamp is kept by the base class.
            this.setLastReadyTimestamp();
            AnLogger.debug("ADAD_SDK_VIDEO", "Video file path is valid and ad is ready to show");
            if (adListener != null) {
                adListener.onLoaded();
            }
        } else {
            AnLogger.debug("ADAD_SDK_VIDEO", "Video file path is null or empty, a new task will be scheduled to fetch a new ad");
            fetchAd(getErrorRefreshInterval(), TimeUnit.SECONDS);
        }
    }

    @Override
    public void show(Activity activity) {
        // A null activity is logged and ignored before any intent is built.
        if(activity == null) {
            AnLogger.info("ADAD_SDK_VIDEO", "Can't show video, because activity is null");
            return;
        }
        // Both checks are needed because the builder reads the model and the file path, and these
        // exist only after a fetch and a handled path.
        if (isReady() && adConfig != null) {

            ir.talriza.video.model.VideoAd videoAd = new VideoAdBuilder()
                    .setModel(adConfig)
                    .setVideoFilePath(videoFilePath)
                    .setContainerType(getAdContainerType())
                    .setAdContainerId(adContainerId)
                    .setAppToken(appToken)
                    .setAdContainerToken(adContainerToken)
                    .setTestMode(testMode)
                    .create();

            Intent intent = new Intent(activity, AdadVideoAdActivity.class);
            // The built model and the container type travel as keyed extras.
            intent.putExtra("i_v_p_m", videoAd);
            intent.putExtra("i_a_a_t", getAdContainerType());

            try {
                // The flags change only after startActivity returns. A failure leaves ready
                // unchanged, so the ad can be shown again.
                activity.startActivity(intent);
                this.visible = true;
                // The shown ad is used up; a new one becomes ready only after the next fetch and
                // file path.
                this.ready = false;
                if (adListener != null) {
                    adListener.onShowed();
                }
            } catch (Exception e) {
                AnLogger.error("ADAD_SDK_VIDEO", "Can't open AdadActivity to show video ad, " + ((e.getMessage() != null) ? e.getMessage() : ""));
                this.visible = false;
            }

        } else {
            AnLogger.info("ADAD_SDK_VIDEO", "Video ad is not ready to show");
        }
    }

    @Override
    public void onReceiveMessage(Intent intent) {
        String action = intent.getAction();
        // Only messages whose action equals this ad's container id are handled, so intents for
        // other ad instances are ignored.
        if (action != null && action.equals(adContainerId)) {

            Bundle bundle = intent.getExtras();

            if (bundle != null) {

                // -1 stands for an unknown tag, which passes through the second switch with no
                // effect.
                int msgType = -1;

                String msgTag = bundle.getString("m");

                if (msgTag != null) {

                    // Maps the string tag to a code: 0 is a fetch result, 1 a task error, 2 an ad
                    // or player event and 3 a finished download.
                    switch (msgTag) {
                        case "m_f_a":
                            msgType = 0;
                            break;
                        case "m_e":
                            msgType = 1;
                            break;
                        case "m_a_e":
                            msgType = 2;
                            break;
                        case "m_f_d":
                            msgType = 3;
                            break;
                    }

                    switch (msgType) {

                        case 0:

                            // The fetching flag is cleared before dispatching on the response
                            // type.
                            isFetching = false;
                            // fetch ad task success
                            ResponseEntity parcelable = (ResponseEntity) bundle.getParcelable("data");

                            // Three response kinds are handled. A real ad is mapped; a no-content
                            // reply is retried after the no-content interval; an error reply is
                            // retried after the error interval and passed to the listener.
                            if (parcelable instanceof VideoAdResponse) {

                                AnLogger.debug("ADAD_SDK_VIDEO", "video ad fetched successfully");

                                VideoAdResponse response = (VideoAdResponse) parcelable;
                                // adConfig is replaced before validation, so the interval getters
                                // read the new config even when its ad type is rejected.
                                adConfig = responseMapper.transform(response);

                                // An invalid ad type schedules a refetch after the error interval.
                                // A disabled-SDK config stops here with no refetch scheduled.
                                if (isValidAdType(adConfig.getAdType())) {
                                    if (!adConfig.isDisableSdk()) {
                                        // The cache key is the last path segment of the video URL;
                                        // for example, a URL ending in "/v/a.mp4" gives "a.mp4". A
                                        // URL with no slash gives lastIndexOf -1, so it is used
                                        // whole.
                                        String fileName = adConfig.getData().getVideoUrl().substring(adConfig.getData().getVideoUrl().lastIndexOf("/") + 1);
                                        String cachedVideo = cacheManager.getString(fileName, null);
                                        // A download is scheduled when nothing is cached under
                                        // that name or the cached file no longer exists on disk.
                                        // Otherwise the cached path is used directly.
                                        if (cachedVideo == null || !new File(cachedVideo).exists()) {
                                            // download file
                                            isDownloading = true;
                                            AnLogger.debug("ADAD_SDK_VIDEO", "A task will be scheduled to download video file");
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("ru", adConfig.getData().getVideoUrl());
                                            params.put("f_n", fileName);
                                            // The extension is the piece from the last dot of that
                                            // segment, e.g. "a.b.mp4" gives ".mp4"; none without a dot.
                                            String fileExtenstion = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
                                            params.put("f_e", fileExtenstion);
                                            params.put("j_l_i", adContainerId);
                                            // Case 3 below handles the finished download by
                                            // passing its path to handleVideoFilePath.
                                            jobScheduler.oneTimeJob(getJobTag(), "DOWNLOAD_FILE", params);
                                        } else {
                                            AnLogger.debug("ADAD_SDK_VIDEO", "Video is the same as cached video, the cached video will be used");
                                            handleVideoFilePath(cachedVideo);
                                        }
                                    } else {
                                        AnLogger.info("ADAD_SDK_VIDEO", "Adad sdk disabled for video ads");
                                    }
                                } else {
                                    AnLogger.debug("ADAD_SDK_VIDEO", "video ad type is not valid, the new task will be scheduled for fetching ad");
                                    fetchAd(getErrorRefreshInterval(), TimeUnit.SECONDS);
                                }
                            } else if (parcelable instanceof NoContentResponse) {
                                AnLogger.debug("ADAD_SDK_VIDEO", "There is no video ad available right now - 204");
                                fetchAd(getNoContentRefreshInterval(), TimeUnit.SECONDS);
                            } else if (parcelable instanceof ErrorResponseEntity) {
                                AnLogger.debug("ADAD_SDK_VIDEO", "Video ad response is error, a new task will be rescheduled to fetch new ad");
                                ErrorResponseEntity response = (ErrorResponseEntity) parcelable;
                                fetchAd(getErrorRefreshInterval(), TimeUnit.SECONDS);
                                if (adListener != null) {
                                    adListener.onError(response.getCode(), response.getMessage());
                                }
                            }

                            break;
                        // A task failure (fetch or download) is reported to the subclass and retried
                        // after the error interval.
                        case 1:

                            // task error

                            Object exception = bundle.get("data");
                            // The download flag is cleared because the failing task may have been
                            // the download.
                            isDownloading = false;
                            if (exception instanceof Exception) {
                                reportFetchError((Exception) exception);
                            }
                            // The retry is scheduled whether or not the data held an exception.
                            fetchAd(getErrorRefreshInterval(), TimeUnit.SECONDS);

                            break;

                        case 2:

                            // ad event received
                            Serializable event = bundle.getSerializable("a_e");

                            if (event instanceof AdEvent) {
                                // The ad's own state follows the event with or without a listener:
                                // after a close or an action a new ad is fetched.
                                if (event == AdEvent.ON_CLOSE || event == AdEvent.ON_ACTION || event == AdEvent.ON_ERROR)
                                    visible = false;
                                if (event == AdEvent.ON_CLOSE || event == AdEvent.ON_ACTION)
                                    fetchAd(0, TimeUnit.SECONDS);
                                // Listener callbacks run after the state changes above, so on
                                // close the listener already sees visible cleared and a fetch
                                // scheduled.
                                if (adListener != null) {
                                    switch ((AdEvent) event) {
                                        case ON_SHOW:
                                            adListener.onShowed();
                                            break;
                                        case ON_CLOSE:
                                            AnLogger.debug("ADAD_SDK_VIDEO", "Video player has closed, a new task will be scheduled to fetch new ad");
                                            adListener.onClosed();
                                            break;
                                        case ON_ERROR:
                                            // The error code and message are read from the intent
                                            // itself rather than from the bundle. The code is -1
                                            // when absent.
                                            int errorCode = intent.getIntExtra("a_e_e_c", -1);
                                            String errorMessage = intent.getStringExtra("a_e_e_m");
                                            adListener.onError(errorCode, errorMessage);
                                            break;
                                        case ON_ACTION:
                                            AnLogger.debug("ADAD_SDK_VIDEO", "Video player has been clicked, a new task will be scheduled to fetch new ad");
                                            // The action type is -1 when none was sent.
                                            int actionType = intent.getIntExtra("a_e_a_t_c", -1);
                                            adListener.onActionOccurred(actionType);
                                            break;
                                        default:
                                            AnLogger.debug("ADAD_SDK_VIDEO", "An unknown event has sent to video ad");
                                            break;
                                    }
                                }
                            } else if (event instanceof VideoAdEvent) {
                                // Video progress events reach only listeners of the video-specific
                                // type; other listeners get nothing.
                                if (adListener instanceof AdadVideoAdListener) {
                                    switch ((VideoAdEvent) event) {
                                        case START:
                                            ((AdadVideoAdListener) adListener).onVideoAdStart();
                                            break;
                                        case COMPLETE:
                                            ((AdadVideoAdListener) adListener).onVideoAdComplete();
                                            break;
                                        default:
                                            AnLogger.debug("ADAD_SDK_VIDEO", "An unknown event has sent to video ad");
                                            break;
                                    }
                                }
                            }

                            break;

                        case 3:

                            // download completed

                            isDownloading = false;
                            // A null path goes through handleVideoFilePath, which schedules a
                            // refetch instead of caching.
                            String videoPath = bundle.getString("data");
                            handleVideoFilePath(videoPath);
                            // Kept under the name its URL gives, so the same video is not fetched twice.
                            if (videoPath != null && adConfig != null) {
                                String videoUrl = adConfig.getData().getVideoUrl();
                                // Uses the same last-segment key as the lookup in case 0, so a URL
                                // ending in "/a.mp4" stores the path under "a.mp4".
                                cacheManager.put(videoUrl.substring(videoUrl.lastIndexOf("/") + 1), videoPath);
                            }

                    }

                }

            }

        }
    }

}
