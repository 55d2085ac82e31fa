/*
 * The closable variant of VideoAd fixes the container type VIDEO_CLOSABLE, its job tag and its
 * error log tag. It accepts the ad types VIDEO_CLOSABLE and VIDEO_SKIPPABLE. The constructor is
 * package-private, so instances come from ClosableVideoAdBuilder.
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

public final class ClosableVideoAd extends VideoAd {

    ClosableVideoAd(Context context, AdadAdListener listener, String appToken, String adKey,
                            String serverUrl, JobScheduler scheduler, String containerId,
                            CacheManager cacheManager, boolean testMode,
                            IMapper<VideoAdModel, VideoAdResponse> mapper) {
        super(context, listener, appToken, adKey, serverUrl, scheduler, containerId, cacheManager,
                testMode, mapper);
    }

    @Override
    protected void reportFetchError(final Exception ex) {
        // Only logs the error, and uses fixed text when the exception carries no message.
        AnLogger.error("ADAD_SDK_VIDEO_CLOSABLE", ex.getMessage() != null ? ex.getMessage() :
                "An unknown error received in message_error of video ad, a new task will be scheduled");
    }

    @Override
    protected AdContainerType getAdContainerType() {
        return AdContainerType.VIDEO_CLOSABLE;
    }

    @Override
    protected String getJobTag() {
        return "j_t_v_a_c";
    }

    @Override
    protected boolean isValidAdType(AdType type) {
        // A null type returns false rather than being dereferenced.
        return type != null && (type.equals(AdType.VIDEO_CLOSABLE) || type.equals(AdType.VIDEO_SKIPPABLE));
    }
}
