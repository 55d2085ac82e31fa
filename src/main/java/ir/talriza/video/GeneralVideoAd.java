/*
 * The general variant of VideoAd fixes the container type VIDEO, its own job tag and its error log
 * tag. It accepts all three video ad types: closable, skippable and reward. Unlike the closable
 * and reward variants, its constructor is public.
 */
package ir.talriza.video;

import android.content.Context;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdType;
import ir.talriza.ad.AdadAdListener;
import ir.talriza.core.CacheManager;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.video.response.VideoAdResponse;
import ir.talriza.video.model.VideoAdModel;

public final class GeneralVideoAd extends VideoAd {

    public GeneralVideoAd(Context context, AdadAdListener listener, String appToken, String adKey,
                          String serverUrl, JobScheduler scheduler, String containerId,
                          CacheManager cacheManager, boolean testMode,
                          IMapper<VideoAdModel, VideoAdResponse> mapper) {
        super(context, listener, appToken, adKey, serverUrl, scheduler, containerId, cacheManager,
                testMode, mapper);
    }

    @Override
    protected void reportFetchError(final Exception ex) {
        // Only logs the error, and falls back to fixed text when the exception has no message.
        AnLogger.error("ADAD_SDK_VIDEO_GENERAL", ex.getMessage() != null ? ex.getMessage() :
                "An unknown error received in message_error of video ad, a new task will be scheduled");
    }

    @Override
    protected AdContainerType getAdContainerType() {
        return AdContainerType.VIDEO;
    }

    @Override
    protected String getJobTag() {
        return "j_t_g_v_a";
    }

    @Override
    protected boolean isValidAdType(AdType type) {
        // Any of the three video types passes this check, so this variant can take closable,
        // skippable or reward ads.
        return type.equals(AdType.VIDEO_CLOSABLE)   ||
               type.equals(AdType.VIDEO_SKIPPABLE)  ||
               type.equals(AdType.VIDEO_REWARD);
    }
}
