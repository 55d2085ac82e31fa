/*
 * Builds a RewardVideoAd from the values set through its chained setters. create fills each unset
 * collaborator with a default: the reward container id, a scheduler and cache manager obtained
 * through getInstance, the impression URL resolved through ClientMetadata, and a newly composed
 * video model mapper. The order of these defaults does not matter because none reads another. The
 * scheduler, mapper, cache manager and server URL have no setters, so they always take their
 * defaults. build is the IBuilder entry point and returns what create returns.
 */
package ir.talriza.video;

import android.content.Context;

import ir.talriza.banner.model.mapper.BannerModelMapper;
import ir.talriza.core.CacheDataAccessImpl;
import ir.talriza.core.CacheManager;
import ir.talriza.core.CacheManagerImpl;
import ir.talriza.core.ClientMetadata;
import ir.talriza.core.Constant;
import ir.talriza.core.FileManagerImpl;
import ir.talriza.core.IBuilder;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.model.mapper.AppModelMapper;
import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.core.model.mapper.MarketModelMapper;
import ir.talriza.core.model.mapper.TargetModelMapper;
import ir.talriza.core.scheduler.ExecutorScheduler;
import ir.talriza.video.response.VideoAdResponse;
import ir.talriza.video.model.VideoAdModel;
import ir.talriza.video.model.mapper.VideoModelMapper;
import ir.talriza.video.model.mapper.VideoTypeMapper;

public final class RewardVideoAdBuilder implements IBuilder {

    /**
     * Required: create calls getApplicationContext on it when it builds the default scheduler.
     */
    private Context context;
    private AdadVideoAdListener listener;
    private String adKey;
    private String appToken;
    private String serverUrl;
    private String containerId;
    private JobScheduler scheduler;
    private IMapper<VideoAdModel, VideoAdResponse> mapper;
    private CacheManager cacheManager;
    private boolean testMode;

    public RewardVideoAd create() {
        // The default applies only when setContainerId was never called or was called with null.
        if (containerId == null) {
            containerId = Constant.AD_CONTAINER_ID_VIDEO_AD_REWARD;
        }
        // The video job factory is registered on every create that takes the default scheduler, so
        // the scheduler can build jobs of type "video".
        if (scheduler == null) {
            scheduler = ExecutorScheduler.getInstance(context.getApplicationContext());
            scheduler.registerJobFactory("video", new VideoJobFactory());
        }
        // An empty URL is treated like null, and the URL then comes from
        // ClientMetadata.resolveUrl.
        if (serverUrl == null || serverUrl.isEmpty()) {
            serverUrl = ClientMetadata.getInstance().resolveUrl("https://adserver.example/AdServer/v1.0/Impression/");
        }
        if (mapper == null) {
            mapper = new VideoModelMapper(new VideoTypeMapper(), new BannerModelMapper(),
                    new TargetModelMapper(new AppModelMapper(), new MarketModelMapper()));
        }
        if (cacheManager == null) {
            cacheManager = CacheManagerImpl.getInstance(context, CacheDataAccessImpl.getInstance(),
                    FileManagerImpl.getInstance());
        }
        return new RewardVideoAd(context, listener, appToken, adKey, serverUrl, scheduler,
                containerId, cacheManager, testMode, mapper);
    }

    public RewardVideoAdBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public RewardVideoAdBuilder setListener(AdadVideoAdListener listener) {
        this.listener = listener;
        return this;
    }

    public RewardVideoAdBuilder setContainerId(String containerId) {
        this.containerId = containerId;
        return this;
    }

    public RewardVideoAdBuilder setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public RewardVideoAdBuilder setAppToken(String appToken) {
        this.appToken = appToken;
        return this;
    }

    @Override
    public Object build() {
        return create();
    }

    public RewardVideoAdBuilder setAdKey(String adKey) {
        this.adKey = adKey;
        return this;
    }
}
