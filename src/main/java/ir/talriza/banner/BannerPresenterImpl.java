package ir.talriza.banner;

import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.entity.request.RequestEntity;
import ir.talriza.ad.scheduler.AdadJobFactory;
import ir.talriza.banner.entity.response.BannerResponseEntity;
import ir.talriza.banner.job.FetchJsClientRunnableJob;
import ir.talriza.banner.model.BannerAdModel;
import ir.talriza.core.ClientMetadata;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.NoContentResponse;
import ir.talriza.core.model.mapper.IMapper;

/**
 * Runs a banner's jobs (JS client, ad fetch, view/click/close reports) and turns their local
 * broadcasts into calls on the view.
 */
public class BannerPresenterImpl implements BannerPresenter {
    static final String JS_CLIENT_URL = "https://adserver.banner-network.example/AdServer/v1.0/JsClient/";

    private final BannerAdApi view;
    private final JobScheduler jobScheduler;
    private final IMapper<BannerAdModel, BannerResponseEntity> mapper;
    private final String adContainerId;
    private final String jobTag;
    private final String impressionUrl;
    private final AdContainerType adContainerType;

    public BannerPresenterImpl(BannerAdApi view, JobScheduler jobScheduler,
                               IMapper<BannerAdModel, BannerResponseEntity> mapper, String adContainerId,
                               String jobTag, String impressionUrl, AdContainerType adContainerType) {
        this.view = view;
        this.jobScheduler = jobScheduler;
        this.mapper = mapper;
        this.adContainerId = adContainerId;
        this.jobTag = jobTag;
        this.impressionUrl = impressionUrl;
        this.adContainerType = adContainerType;
        jobScheduler.registerJobFactory("default", new AdadJobFactory());
        jobScheduler.registerJobFactory("banner", new BannerAdJobFactory());
    }

    @Override
    public void fetchAd(RequestEntity requestEntity) {
        fetchAd(requestEntity, 0, TimeUnit.SECONDS);
    }

    @Override
    public void fetchAd(RequestEntity requestEntity, int delay, TimeUnit timeUnit) {
        if (!ClientMetadata.getInstance().isEnabled())
            return;
        Map<String, Object> data = new HashMap<>();
        data.put("ru", impressionUrl);
        data.put("p_r_b", String.valueOf(requestEntity));
        data.put("j_l_i", adContainerId);
        data.put("ad_container_type_code", adContainerType.getCode());
        jobScheduler.cancelAllJobByTag(jobTag);
        jobScheduler.oneTimeJob(jobTag, "FETCH_BANNER_AD", data, delay, timeUnit);
    }

    @Override
    public void cancelFetch() {
        jobScheduler.cancelAllJobByTag(jobTag);
    }

    @Override
    public void fetchJsClient(boolean enforce) {
        Map<String, Object> data = new HashMap<>();
        data.put("ru", ClientMetadata.getInstance().resolveUrl(JS_CLIENT_URL));
        data.put("j_l_i", adContainerId);
        data.put(FetchJsClientRunnableJob.FORCE_UPDATE, enforce);
        jobScheduler.oneTimeJob(jobTag + "_js", "FETCH_JS_CLIENT", data);
    }

    private void sendAction(RequestEntity requestEntity, String url) {
        if (url == null || url.isEmpty())
            return;
        Map<String, Object> data = new HashMap<>();
        data.put("ru", url);
        data.put("p_r_b", requestEntity.toString());
        jobScheduler.oneTimeJob(jobTag + "_action", "SEND_ACTION", data);
    }

    @Override
    public void sendViewEvent(RequestEntity requestEntity, String url) {
        sendAction(requestEntity, url);
    }

    /**
     * The click's extras go with this report only.
     */
    @Override
    public void sendClickEvent(RequestEntity requestEntity, String url, String extras) {
        String previous = requestEntity.getExtras();
        requestEntity.setExtras(extras);
        sendAction(requestEntity, url);
        requestEntity.setExtras(previous);
    }

    @Override
    public void sendCloseEvent(RequestEntity requestEntity, String url) {
        sendAction(requestEntity, url);
    }

    @Override
    public void onReceiveMessage(Intent intent) {
        String message = intent.getStringExtra("m");
        if ("m_f_j_c".equals(message)) {
            view.onFetchJsClient();
        } else if ("m_f_a".equals(message)) {
            Parcelable data = intent.getParcelableExtra("data");
            if (data instanceof BannerResponseEntity) {
                view.onFetchBannerAd(mapper.transform((BannerResponseEntity) data));
            } else if (data instanceof NoContentResponse) {
                view.onFetchBannerAdNoContent();
            } else if (data instanceof ErrorResponseEntity) {
                view.onFetchBannerAdError(((ErrorResponseEntity) data).getCode(), ((ErrorResponseEntity) data).getMessage());
            }
        } else if ("m_e".equals(message)) {
            Serializable error = intent.getSerializableExtra("data");
            if (error instanceof Exception)
                view.onFetchBannerAdError(intent.getIntExtra("m_e_c", 0), ((Exception) error).getMessage());
            else
                view.onFetchBannerAdError(intent.getIntExtra("m_e_c", 0), intent.getStringExtra("m_e_m"));
        }
    }
}
