/*
 * Fullscreen banner ad built on AbstractAd. load queues an immediate fetch, results arrive as
 * intents in onReceiveMessage, and show starts AdadFullscreenBannerAdActivity with the fetched
 * model. Incoming messages are filtered by the container id as action and dispatched on the "m"
 * key. Fetch results set adModel and ready, ad events from the activity update visible and trigger
 * new fetches, and errors put the next fetch off. Refresh delays come from the last fetched model
 * and fall back to 60 seconds. load acts only while initialized is false, and destroy acts only
 * when it is true.
 */
package ir.talriza.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AbstractAd;
import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdEvent;
import ir.talriza.ad.AdType;
import ir.talriza.ad.AdadAdListener;
import ir.talriza.banner.entity.response.BannerResponseEntity;
import ir.talriza.banner.model.BannerAdModel;
import ir.talriza.core.CacheManager;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.NoContentResponse;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.core.model.mapper.IMapper;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public final class FullscreenBannerAdImpl extends AbstractAd {

    /**
     * Turns a fetched banner response into the model that is handed to the activity.
     */
    private final IMapper<BannerAdModel, BannerResponseEntity> mapper;

    /**
     * Null until the first banner response arrives. It is replaced on every banner response, even
     * one that is then rejected, and its intervals drive the next fetches.
     */
    private BannerAdModel adModel;

    FullscreenBannerAdImpl(final Context context,
                                   final AdadAdListener adListener,
                                   final String appToken,
                                   final String adContainerToken,
                                   final String serverUrl,
                                   final JobScheduler jobScheduler,
                                   final String adContainerId,
                                   final boolean testMode,
                                   final IMapper<BannerAdModel, BannerResponseEntity> mapper,
                                   final CacheManager cacheManager) {
        super(context, adListener, appToken, adContainerToken,
                serverUrl, jobScheduler, adContainerId, cacheManager, testMode);
        this.mapper = mapper;
    }

    @Override
    public void destroy() {
        if (initialized) {
            super.destroy();
            AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER", "Fullscreen banner ad destroyed");
        }
    }

    @Override
    protected AdContainerType getAdContainerType() {
        return AdContainerType.FULLSCREEN_BANNER;
    }

    @Override
    protected int getErrorRefreshInterval() {
        // A model value of zero or less counts as unset. For example, 0 falls back to 60 while 120
        // is used as is, and the unit is seconds, as passed to fetchAd.
        if (adModel != null && adModel.getErrorRefreshInterval() > 0) {
            return adModel.getErrorRefreshInterval();
        } else {
            return 60;
        }
    }

    @Override
    protected String getJobName() {
        return "FETCH_BANNER_AD";
    }

    @Override
    protected String getJobTag() {
        return "j_t_f_a";
    }

    @Override
    protected int getNoContentRefreshInterval() {
        // Uses the same fallback rule as the error interval, applied to the model's no-content
        // value.
        if (adModel != null && adModel.getNoContentRefreshInterval() > 0) {
            return adModel.getNoContentRefreshInterval();
        } else {
            return 60;
        }
    }

    @Override
    protected int getRefreshInterval() {
        // Uses the same fallback rule, applied to the model's regular refresh value.
        if (adModel != null && adModel.getRefreshInterval() > 0) {
            return adModel.getRefreshInterval();
        } else {
            return 60;
        }
    }

    @Override
    public void hide() {
        // Always throws; visibility ends only through the close or click events handled in
        // onReceiveMessage.
        throw new UnsupportedOperationException();
    }

    @Override
    protected boolean isValidAdType(final AdType adType) {
        return adType.equals(AdType.FULLSCREEN_BANNER);
    }

    @Override
    public void load() {
        if (!initialized) {
            // The base load runs before the first fetch is queued with no delay. initialized is
            // set only afterwards, so any later load only logs.
            super.load();
            fetchAd(0, TimeUnit.SECONDS);
            initialized = true;
            AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER", "Fullscreen banner ad initialized");
        } else {
            AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER", "Fullscreen banner has already initialized");
        }
    }

    @Override
    public void onReceiveMessage(final Intent intent) {
        final String action = intent.getAction();
        // Only intents whose action equals this ad's container id are handled. Intents without
        // extras or without an "m" entry are dropped as well.
        if (action == null || !action.equals(adContainerId)) {
            return;
        }

        final Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }

        final String message = data.getString("m");
        if (message == null) {
            return;
        }

        switch (message) {
            case "m_a_e":

                // The event is a serializable AdEvent under "a_e"; any other value makes this
                // message a no-op.
                final Serializable event = data.getSerializable("a_e");
                if (event instanceof AdEvent) {
                    switch ((AdEvent) event) {
                        // Load and show events need no work here, because show already updated
                        // visible and ready.
                        case ON_LOAD:
                        case ON_SHOW:
                            break;
                        case ON_CLOSE:
                            // Closing clears visible and fetches again at once, so a new ad can be
                            // ready soon, and only then tells the listener.
                            visible = false;
                            AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER",
                                    "Fullscreen banner ad closed, new fetch ad task will be scheduled");
                            fetchAd(0, TimeUnit.SECONDS);
                            if (adListener != null)
                                adListener.onClosed();
                            break;
                        case ON_ACTION:
                            visible = false;
                            // The click tracking code is read from the intent and is -1 when the
                            // intent lacks it; as with close, the next fetch starts at once.
                            final int clickTrackingCode = intent.getIntExtra("a_e_a_t_c", -1);
                            AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER",
                                    "Fullscreen banner ad clicked, a new fetch ad task will be scheduled");
                            fetchAd(0, TimeUnit.SECONDS);
                            if (adListener != null)
                                adListener.onActionOccurred(clickTrackingCode);
                            break;
                        case ON_ERROR:
                            final int errorCode = intent.getIntExtra("a_e_e_c", -1);
                            final String errorMessage = intent.getStringExtra("a_e_e_m");
                            AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER",
                                    "Fullscreen inner banner error, code: " + errorCode
                                            + " - message: " + ((errorMessage != null) ? errorMessage : ""));
                            // Unlike close and click, an error waits the error interval before the
                            // next fetch, for example 60 seconds when no model sets a positive
                            // value.
                            fetchAd(getErrorRefreshInterval(), TimeUnit.SECONDS);
                            if (adListener != null)
                                adListener.onError(errorCode, errorMessage);
                            break;
                    }
                }
                break;
            case "m_f_a":

                // isFetching is cleared before any branch runs, since each branch may call fetchAd
                // again.
                isFetching = false;
                final ResponseEntity responseEntity = data.getParcelable("data");
                if (responseEntity instanceof BannerResponseEntity) {
                    AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER", "fullscreen ad fetched successfully");
                    adModel = mapper.transform((BannerResponseEntity) responseEntity);
                    // A response with the wrong ad type keeps adModel but leaves ready false and
                    // tries again after the error interval.
                    if (!isValidAdType(adModel.getAdType())) {
                        AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER",
                                "Fullscreen ad type is not valid, the new task will be scheduled for fetching ad");
                        fetchAd(getErrorRefreshInterval(), TimeUnit.SECONDS);
                        return;
                    }

                    // A disabled flag returns without setting ready and without scheduling any
                    // fetch, so fetching stops until another event calls fetchAd.
                    if (adModel.isDisableSdk()) {
                        AnLogger.info("ADAD_SDK_FULLSCREEN_BANNER",
                                "Adad sdk disabled for fullscreen banner ads");
                        return;
                    }

                    AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER", "fullscreen ad is ready to show");
                    // ready is set and the time is stamped before the listener hears onLoaded.
                    ready = true;
                    setLastReadyTimestamp();
                    if (adListener != null) {
                        adListener.onLoaded();
                    }
                } else if (responseEntity instanceof NoContentResponse) {
                    AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER",
                            "There is no fullscreen ad available right now - 204");
                    // A no-content reply waits the no-content interval, for example 60 seconds by
                    // default.
                    fetchAd(getNoContentRefreshInterval(), TimeUnit.SECONDS);
                } else if (responseEntity instanceof ErrorResponseEntity) {
                    AnLogger.debug("ADAD_SDK_FULLSCREEN_BANNER",
                            "Fullscreen ad response is error, a new task will be rescheduled to fetch new ad");
                    fetchAd(getErrorRefreshInterval(), TimeUnit.SECONDS);
                }
                break;
            case "m_e":

                final Object originalError = data.get("data");
                // Only an Exception under "data" leads to a log and a fetch after the error
                // interval; anything else ends the case with nothing done.
                if (originalError instanceof Exception) {
                    final Exception error = (Exception) originalError;
                    AnLogger.error("ADAD_SDK_FULLSCREEN_BANNER", error.getMessage() != null ?
                            error.getMessage() :
                            "An unknown error received in message_error of fullscrenn ad");
                    fetchAd(getErrorRefreshInterval(), TimeUnit.SECONDS);
                }
                break;
        }
    }

    @Override
    public void show(final Activity activity) {
        if (activity == null) {
            AnLogger.info("ADAD_SDK_FULLSCREEN_BANNER",
                    "Can't show fullscreen ad, because activity is null");
            return;
        }

        if (!initialized) {
            AnLogger.info("ADAD_SDK_FULLSCREEN_BANNER",
                    "Can't show fullscreen ad, because fullscreen banner ad not prepared");
            return;
        }

        // Needs both the base class's readiness and a model, because the model travels to the
        // activity as an intent extra.
        if (isReady() && adModel != null) {
            final Intent intent = new Intent(activity, AdadFullscreenBannerAdActivity.class);
            // The activity checks this container type and rejects any other type.
            intent.putExtra("i_a_a_t", getAdContainerType());
            intent.putExtra("i_a_t", appToken);
            intent.putExtra("i_a_a_c_t", adContainerToken);
            intent.putExtra("i_a_b_a_m", adModel);
            intent.putExtra("i_a_t_m", testMode);
            try {
                // startActivity can throw, for example when the activity is not declared. Then
                // ready stays true, so show can be retried, and the listener is not told. On
                // success, ready is cleared so the same model is not shown twice, and the next
                // fetch waits for the close or click event.
                activity.startActivity(intent);
                visible = true;
                ready = false;
                if (adListener != null) {
                    adListener.onShowed();
                }
            } catch (Exception e) {
                AnLogger.error("ADAD_SDK_FULLSCREEN_BANNER", "Can't open AdadActivity to show fullscreen ad, "
                        + ((e.getMessage() != null) ? e.getMessage() : ""));
                visible = false;
            }
        } else {
            AnLogger.info("ADAD_SDK_FULLSCREEN_BANNER", "Fullscreen ad is not ready to show");
        }
    }

}
