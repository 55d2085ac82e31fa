/*
 * Assembles a FullscreenBannerAdImpl from the caller's context, listener, tokens and test flag.
 * create fills in the five remaining collaborators, which have no setters here: the fullscreen
 * container id, the ExecutorScheduler instance with "default" and "banner" job factories
 * registered, a banner model mapper, a server url resolved through ClientMetadata, and a cache
 * manager. These defaults are stored on the builder, so a second create reuses them instead of
 * building or registering again. withContext must be called before the first create, because the
 * scheduler is obtained from the context.
 */
package ir.talriza.fullscreen;

import android.content.Context;

import ir.talriza.ad.AdadAdListener;
import ir.talriza.ad.scheduler.AdadJobFactory;
import ir.talriza.banner.BannerAdJobFactory;
import ir.talriza.banner.entity.response.BannerResponseEntity;
import ir.talriza.banner.model.BannerAdModel;
import ir.talriza.banner.model.mapper.BannerAdModelMapper;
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

/**
 * Builder for creating a {@link FullscreenBannerAdImpl} object
 */

public final class FullscreenBannerAdBuilder implements IBuilder<FullscreenBannerAdImpl> {

    private Context context;
    private AdadAdListener listener;
    private String containerToken;
    private String appToken;
    private boolean testMode;
    private JobScheduler jobScheduler;
    private String serverUrl;
    /**
     * With no setter here, create sets this to the fullscreen container id on first use.
     */
    private String containerId;
    private CacheManager cacheManager;
    private IMapper<BannerAdModel, BannerResponseEntity> modelMapper;

    public FullscreenBannerAdBuilder withContext(final Context context) {
        this.context = context;
        return this;
    }

    public FullscreenBannerAdBuilder withListener(final AdadAdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The placement id is stored as the container token passed on to the ad.
     */
    public FullscreenBannerAdBuilder withPlacementId(final String containerToken) {
        this.containerToken = containerToken;
        return this;
    }

    public FullscreenBannerAdBuilder withTestMode(final boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public FullscreenBannerAdBuilder withAppToken(final String appToken) {
        this.appToken = appToken;
        return this;
    }

    /**
     * @return {@link FullscreenBannerAdImpl}
     */
    public FullscreenBannerAdImpl create() {
        if (null == containerId || containerId.isEmpty()) {
            containerId = Constant.FULLSCREEN_BANNER_AD_AD_CONTAINER_ID;
        }

        // Factories are registered only when this builder obtains the scheduler, so they are added
        // once per builder, not once per create call.
        if (null == jobScheduler) {
            jobScheduler = ExecutorScheduler.getInstance(context.getApplicationContext());
            jobScheduler.registerJobFactory("default", new AdadJobFactory());
            jobScheduler.registerJobFactory("banner", new BannerAdJobFactory());
        }

        // Wraps a banner mapper and a target mapper, which in turn combines an app mapper and a
        // market mapper.
        if (modelMapper == null) {
            modelMapper = new BannerAdModelMapper(
                    new BannerModelMapper(),
                    new TargetModelMapper(new AppModelMapper(), new MarketModelMapper())
            );
        }

        if (null == serverUrl || serverUrl.isEmpty()) {
            serverUrl = ClientMetadata.getInstance().resolveUrl("https://adserver.example/AdServer/v1.0/Impression/");
        }

        if (null == cacheManager) {
            cacheManager = CacheManagerImpl.getInstance(context,
                    CacheDataAccessImpl.getInstance(),
                    FileManagerImpl.getInstance());
        }

        return new FullscreenBannerAdImpl(context, listener, appToken, containerToken, serverUrl,
                jobScheduler, containerId, testMode, modelMapper, cacheManager);
    }

    @Override
    public FullscreenBannerAdImpl build() {
        // build is the IBuilder entry point and just runs create.
        return create();
    }
}
