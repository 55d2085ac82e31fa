/*
 * Drives the notification ad slot through background jobs instead of an on-screen view. load()
 * schedules a periodic fetch job, and the results of that job come back as broadcast intents to
 * onReceiveMessage, along with the user's reactions to the posted notification. A fetched ad is
 * mapped from entity to model and passed to a one-time SHOW_NOTIFICATION job. Show, close and
 * action events each schedule a one-time SEND_ACTION job. Every job here is scheduled under the
 * tag from getJobTag, and fetchAd cancels by that tag before scheduling again. show and hide
 * throw, because display happens in jobs.
 */
package ir.talriza.notification.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AbstractAd;
import ir.talriza.ad.AdContainerType;
import ir.talriza.ad.AdEvent;
import ir.talriza.ad.AdType;
import ir.talriza.core.CacheManager;
import ir.talriza.core.Intents;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.NoContentResponse;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.notification.entity.NotificationAdEntity;
import ir.talriza.notification.model.ClickActionModel;
import ir.talriza.notification.model.DeleteActionModel;
import ir.talriza.notification.model.NotificationAdModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class NotificationAd extends AbstractAd {
  private static final String TAG = "ADAD_SDK_NOTIFICAITON";

  /**
   * Converts the NotificationAdEntity received in a fetch message into the model that is checked
   * and serialized for the show job.
   */
  private final IMapper<NotificationAdModel, NotificationAdEntity> mapper;

  public NotificationAd(Context context, String appKey, String adTag,
      String url, JobScheduler jobScheduler, String adContainerId, boolean testMode,
      IMapper<NotificationAdModel, NotificationAdEntity> mapper, CacheManager cacheManager) {
    super(context, null, appKey, adTag, url, jobScheduler, adContainerId, cacheManager, testMode);
    this.mapper = mapper;
  }

  @Override protected AdContainerType getAdContainerType() {
    return AdContainerType.NOTIFICATION;
  }

  @Override protected String getJobTag() {
    return "j_t_p_n_a";
  }

  @Override protected String getJobName() {
    return "FETCH_NOTIFICATION_AD";
  }

  /**
   * The three intervals are all 18. This class only uses getRefreshInterval, which load() passes
   * with TimeUnit.MINUTES, so fetches repeat every 18 minutes.
   */
  @Override protected int getRefreshInterval() {
    return 18;
  }

  @Override protected int getNoContentRefreshInterval() {
    return 18;
  }

  @Override protected int getErrorRefreshInterval() {
    return 18;
  }

  @Override protected boolean isValidAdType(AdType type) {
    return type != null && type.equals(AdType.NOTIFICATION);
  }

  /**
   * The initialized flag makes load idempotent, so a second call only logs. super.load() runs
   * before the fetch job is scheduled.
   */
  @Override public void load() {
    if (initialized == false) {
      super.load();
      fetchAd(getRefreshInterval(), TimeUnit.MINUTES);
      // The flag is set only after fetchAd returns, so if scheduling throws, the flag stays false
      // and a later load() tries again.
      initialized = true;
      AnLogger.debug(TAG, " notification ad initialized");
    } else {
      AnLogger.debug(TAG, " notification ad is already initialized");
    }
  }

  @Override protected void fetchAd(int interval, TimeUnit timeUnit) {
    // Cancelling by tag first means a repeated call does not leave an older periodic fetch under
    // the same tag running next to the new one.
    jobScheduler.cancelAllJobByTag(getJobTag());
    jobScheduler.periodicJob(getJobTag(), getJobName(), generateFetchAdWorkData(null), interval,
        timeUnit);
  }

  @Override public void show(Activity activity) {
    throw new UnsupportedOperationException();
  }

  @Override public void hide() {
    throw new UnsupportedOperationException();
  }

  @Override public void onReceiveMessage(Intent intent) {
    String action = intent.getAction();
    // Only intents whose action equals this ad's container id are handled. Intents with no action,
    // no extras or no "m" string are dropped without logging.
    if (action != null && action.equals(adContainerId)) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        String messageType = extras.getString("m");
        if (messageType != null) {
          // "m_f_a": ad fetched, "m_e": fetch error, "m_a_e": ad event
          switch (messageType) {
            case "m_f_a":
              // The entity may be null or an unexpected type, and then none of the instanceof
              // branches match and nothing happens.
              ResponseEntity entity = extras.getParcelable("data");
              if (entity instanceof NotificationAdEntity) {
                AnLogger.debug(TAG, " notification response ad has fetched successfully");
                NotificationAdEntity notificationAdEntity = (NotificationAdEntity) entity;
                NotificationAdModel adModel = mapper.transform(notificationAdEntity);
                // An entity that maps to a non-NOTIFICATION type is dropped. The next attempt
                // comes from the periodic fetch job.
                if (isValidAdType(adModel.getAdType())) {
                  Map<String, Object> workData = new HashMap<>();
                  // The model travels to the show job as the JSON string from toJson2 under the
                  // "data" key.
                  workData.put("data", adModel.toJson2());
                  jobScheduler.oneTimeJob(getJobTag(), "SHOW_NOTIFICATION", workData);
                } else {
                  AnLogger.debug(TAG, " notification ad type is not valid, the new task will be scheduled for fetching ad");
                }
              } else if (entity instanceof NoContentResponse) {
                // Nothing is scheduled on 204 or error responses; the periodic job from fetchAd
                // keeps running.
                AnLogger.debug(TAG,
                    "There is no  notification ad available right now - 204, a new task will be rescheduled to fetch new ad");
              } else if (entity instanceof ErrorResponseEntity) {
                AnLogger.debug(TAG,
                    " notification ad response is error response, a new task will be rescheduled to fetch new ad");
              }
              break;
            case "m_e":
              // The payload is read untyped. Anything that is not an Exception is ignored, and an
              // exception with a null message is logged with the fixed fallback text.
              Object exception = extras.get("data");
              if (exception instanceof Exception) {
                AnLogger.error(TAG, ((Exception) exception).getMessage() != null ?
                    ((Exception) exception).getMessage() :
                    "An unknown error received in message_error of  notification ad, a new task will be scheduled");
              }
              break;
            case "m_a_e":
              Serializable event = extras.getSerializable("a_e");
              if (event instanceof AdEvent) {
                switch ((AdEvent) event) {
                  case ON_SHOW:
                    AnLogger.debug(TAG, "on notification show called");
                    // For ON_SHOW the "data" extra is a plain string, reported as is.
                    String data = extras.getString("data");
                    if (data != null) {
                      HashMap<String, Object> workData = generateWorkData(data, null);
                      jobScheduler.oneTimeJob(getJobTag(), "SEND_ACTION", workData);
                    } else {
                      AnLogger.debug(TAG, "ViewUrl is null");
                    }
                    break;
                  case ON_CLOSE:
                    AnLogger.debug(TAG, "on notification close called");
                    // For ON_CLOSE the "data" extra is a DeleteActionModel, and only its
                    // impression id is reported.
                    DeleteActionModel cancelActionDataModel = extras.getParcelable("data");
                    if (cancelActionDataModel != null) {
                      HashMap<String, Object> workData =
                          generateWorkData(cancelActionDataModel.getImpressionId(), null);
                      jobScheduler.oneTimeJob(getJobTag(), "SEND_ACTION", workData);
                    } else {
                      AnLogger.debug(TAG, "NotificationActionDataModel is null in receiving ON_CLOSE");
                    }
                    break;
                  case ON_ACTION:
                    AnLogger.debug(TAG, "on notification action called");
                    ClickActionModel dataModel = extras.getParcelable("data");
                    if (dataModel != null) {
                      // The deep link is opened before the report job is scheduled. The reported
                      // value is the model's getData(), not the link.
                      Intents.handleDeepLinking(applicationContext, dataModel.getDeepLink());
                      String acObjectId = dataModel.getData();
                      HashMap<String, Object> workData = generateWorkData(acObjectId, null);
                      jobScheduler.oneTimeJob(getJobTag(), "SEND_ACTION", workData);
                    } else {
                      AnLogger.debug(TAG, "NotificationActionDataModel is null in receiving ON_ACTION");
                    }
                    break;
                  default:
                    AnLogger.debug(TAG, "Unknown event");
                }
              }
              break;
            default:
              AnLogger.debug(TAG, "Unknown event");
          }
        }
      }
    }
  }

  /**
   * Only delegates; any cleanup of the scheduled jobs is up to the base class.
   */
  @Override public void destroy() {
    super.destroy();
  }
}
