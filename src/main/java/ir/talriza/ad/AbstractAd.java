/*
 * Base for ad containers that fetch ads through a job scheduler and get results as local
 * broadcasts whose action is the container id. load registers a receiver for that action and
 * forwards each intent to onReceiveMessage; destroy unregisters it and cancels the container's
 * jobs. isReady reports an ad showable only while it is ready, not visible and younger than the
 * refresh interval; otherwise it schedules an immediate fetch unless a fetch or download is
 * already marked. Subclasses supply the job tag, name, intervals, container type and ad-type
 * check. This class itself sets only isFetching (to true) and initialized (to false).
 */
package ir.talriza.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.CallSuper;
import android.support.v4.content.LocalBroadcastManager;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.entity.request.RequestEntity;
import ir.talriza.core.CacheManager;
import ir.talriza.core.ClientMetadata;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.MessageReceiver;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public abstract class AbstractAd implements Ad, MessageReceiver {

    protected boolean ready = false;
    protected boolean visible = false;
    /**
     * Seconds since the epoch; the zero start makes isExpired true until setLastReadyTimestamp
     * runs.
     */
    private long lastReadyTimestamp = 0;
    protected final String adContainerToken;
    protected final String impressionUrl;
    protected final JobScheduler jobScheduler;
    protected final String adContainerId;
    protected final CacheManager cacheManager;
    protected boolean testMode;
    protected boolean initialized = false;
    private BroadcastReceiver broadcastReceiver;
    protected AdadAdListener adListener;
    protected Context applicationContext;
    protected boolean isFetching = false;
    protected boolean isDownloading = false;
    protected final String appToken;

    protected abstract String getJobTag();

    protected abstract String getJobName();

    protected abstract int getRefreshInterval();

    protected abstract int getErrorRefreshInterval();

    protected abstract int getNoContentRefreshInterval();

    protected abstract AdContainerType getAdContainerType();

    protected abstract boolean isValidAdType(AdType adType);


    public AbstractAd(Context context, AdadAdListener adListener, String appToken,
        String adContainerToken, String impressionUrl, JobScheduler jobScheduler,
        String adContainerId, CacheManager cacheManager, boolean testMode) {
        // Keeps the application context rather than the one passed in, so this object holds no
        // reference to a caller's Activity.
        this.applicationContext = context.getApplicationContext();
        this.adListener = adListener;
        this.appToken = appToken;
        this.adContainerToken = adContainerToken;
        this.impressionUrl = impressionUrl;
        this.jobScheduler = jobScheduler;
        this.adContainerId = adContainerId;
        this.cacheManager = cacheManager;
        this.testMode = testMode;
    }

    @Override
    public String getAdContainerToken() {
        return adContainerToken;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    @Override
    public String getAdContainerId() {
        return adContainerId;
    }

    @Override
    public void setAdListener(AdadAdListener adListener) {
        this.adListener = adListener;
    }


    protected HashMap<String, Object> generateFetchAdWorkData(String extras) {
        return generateWorkData(impressionUrl, extras);
    }

    /**
     * Builds the map handed to the scheduled job: the target URL, the serialized request entity,
     * the container id and the numeric container type code.
     */
    protected HashMap<String, Object> generateWorkData(String url, String extras) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("ru", url);
        RequestEntity requestEntity =
                RequestEntity.generate(applicationContext, appToken,
                        adContainerToken, getAdContainerType(), testMode, extras);
        requestEntity.setExtras(extras);
        data.put("p_r_b", requestEntity.toString());
        data.put("j_l_i", adContainerId);
        data.put("ad_container_type_code", getAdContainerType().getCode());
        return data;
    }

    public String getAppToken() {
        return appToken;
    }

    @Override
    public void setTestMode(boolean active) {
        this.testMode = active;
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    protected boolean isExpired() {
        // Example: with a refresh interval of 3600, readiness at 1000 s and a current time of 4600
        // s, 4600 − 1000 = 3600 ≥ 3600, so the ad is expired. The integer division drops
        // milliseconds.
        return (System.currentTimeMillis() / 1000) - lastReadyTimestamp >= getRefreshInterval();
    }

    @Override
    public boolean isReady() {
        if (ready && !visible && !isExpired()) {
            AnLogger.debug("ADAD_SDK", "Ad is ready to show");
            return true;
        } else if (!isFetching && !isDownloading) {
            AnLogger.debug("ADAD_SDK",
                    "Ad is not ready to show, a new task will be scheduled to fetch new ad");
            fetchAd(0, TimeUnit.SECONDS);
        } else {
            if (!ready)
                AnLogger.debug("ADAD_SDK", "Ad is not ready to show, because ready is false");
            if (visible)
                AnLogger.debug("ADAD_SDK", "Ad is not ready to show, because visible is true");
            if (isExpired())
                AnLogger.debug("ADAD_SDK", "Ad is not ready to show, because is expired");
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    protected void fetchAd(int delay, TimeUnit timeUnit) {
        // When the SDK is disabled, nothing is scheduled and isFetching stays unchanged.
        if (ClientMetadata.getInstance().isEnabled()) {
            // Pending jobs under this tag are cancelled first, so repeated calls replace the
            // queued fetch instead of adding more.
            jobScheduler.cancelAllJobByTag(getJobTag());
            jobScheduler.oneTimeJob(getJobTag(), getJobName(),
                    generateFetchAdWorkData(null), delay, timeUnit
            );
            // Nothing in this class clears this flag, so isReady schedules no further fetch until
            // a subclass resets it.
            isFetching = true;
        } else
            AnLogger.debug("ADAD_SDK", "Adad sdk disabled, no ad will be fetched anymore");
    }

    protected void setLastReadyTimestamp() {
        lastReadyTimestamp = System.currentTimeMillis() / 1000;
    }

    @CallSuper
    @Override
    public void load() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveMessage(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // Filtering on the container id means this receiver gets only broadcasts addressed to this
        // container.
        intentFilter.addAction(getAdContainerId());
        LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(broadcastReceiver, intentFilter);
    }

    @CallSuper
    @Override
    public void destroy() {
        initialized = false;
        adListener = null;
        // The null check covers destroy being called before load.
        if (broadcastReceiver != null)
            LocalBroadcastManager.getInstance(applicationContext)
                    .unregisterReceiver(broadcastReceiver);
        jobScheduler.cancelAllJobByTag(getJobTag());
    }
}
