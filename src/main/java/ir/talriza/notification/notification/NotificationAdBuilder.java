/*
 * Assembles a NotificationAd from the values given to the setters and fills in defaults at create
 * time. Defaults are used for the container id, a WorkManagerJobScheduler, a nested mapper chain,
 * and a url resolved through ClientMetadata. cacheManager is passed through as it stands.
 */
package ir.talriza.notification.notification;

import android.content.Context;

import ir.talriza.core.ClientMetadata;
import ir.talriza.core.CacheManager;
import ir.talriza.core.IBuilder;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.model.mapper.AppModelMapper;
import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.core.model.mapper.MarketModelMapper;
import ir.talriza.core.model.mapper.TargetModelMapper;
import ir.talriza.notification.WorkManagerJobScheduler;
import ir.talriza.notification.entity.NotificationAdEntity;
import ir.talriza.notification.model.NotificationAdModel;
import ir.talriza.notification.model.mapper.NotificationAdModelMapper;
import ir.talriza.notification.model.mapper.NotificationModelMapper;

public final class NotificationAdBuilder implements IBuilder {
  private Context context;
  private JobScheduler jobScheduler;
  private boolean testMode;
  private String appKey;
  private String adTag;
  private String adContainerId;
  private String url;
  private IMapper<NotificationAdModel, NotificationAdEntity> mapper;
  private CacheManager cacheManager;

  /**
   * Typed as Object to satisfy IBuilder. Each call makes a new NotificationAd.
   */
  @Override public Object build() {
    return create();
  }

  public NotificationAd create() {
    // Defaults are written back into the builder's own fields. A second create() therefore reuses
    // the same scheduler and mapper instances instead of making new ones.
    if (adContainerId == null) {
      adContainerId = "a_c_i_p_n";
    }
    if (jobScheduler == null) {
      jobScheduler = new WorkManagerJobScheduler();
    }
    if (mapper == null) {
      mapper = new NotificationAdModelMapper(new NotificationModelMapper(),
          new TargetModelMapper(new AppModelMapper(), new MarketModelMapper()));
    }
    // An empty url is treated the same as a missing one and replaced by the resolved default.
    if (url == null || url.isEmpty()) {
      url = ClientMetadata.getInstance().resolveUrl("https://ads.example/AdServer/v1.0/Impression/");
    }

    return new NotificationAd(context, appKey, adTag, url,
        jobScheduler, adContainerId, testMode, mapper, cacheManager);
  }

  public NotificationAdBuilder setContext(Context context) {
    this.context = context;
    return this;
  }

  public NotificationAdBuilder setAdContainerId(String adContainerId) {
    this.adContainerId = adContainerId;
    return this;
  }

  public NotificationAdBuilder setTestMode(boolean testMode) {
    this.testMode = testMode;
    return this;
  }

  public NotificationAdBuilder setAppKey(String appKey) {
    this.appKey = appKey;
    return this;
  }

  public NotificationAdBuilder setAdTag(String adTag) {
    this.adTag = adTag;
    return this;
  }
  
}
