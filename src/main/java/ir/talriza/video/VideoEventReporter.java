/*
 * Turns video ad lifecycle reports into two kinds of output. Container events (load, show, action,
 * error, close, start, complete) go out at once through the shared MessageSender. Each of those
 * methods sets the container id, builds a fresh Bundle with the same "m" value and an event under
 * "a_e", stores it, then calls sendMessage. Tracking URL reports go through scheduleRequest
 * instead, which queues a one-time job on the JobScheduler carrying the URL and the request
 * entity. The sender holds the id and data between calls, so both setters must run before
 * sendMessage within one report.
 */
package ir.talriza.video;

import android.os.Bundle;

import ir.talriza.ad.AdEvent;
import ir.talriza.ad.entity.request.RequestEntity;
import ir.talriza.core.JobScheduler;
import ir.talriza.core.MessageSender;

import java.util.HashMap;
import java.util.Map;

public final class VideoEventReporter implements VideoEventSender {

  /**
   * Every immediate report uses this sender. Each call overwrites its message id and data before
   * sending, so nothing from an earlier report is carried over.
   */
  private final MessageSender messageSender;
  @SuppressWarnings("unused")
  private final VideoContext callback;
  private final JobScheduler jobScheduler;

  /**
   * Stores the three collaborators as given with no null checks, so a null sender or scheduler
   * only fails when a report uses it.
   */
  public VideoEventReporter(VideoContext callback, JobScheduler jobScheduler, MessageSender messageSender) {
    this.callback = callback;
    this.jobScheduler = jobScheduler;
    this.messageSender = messageSender;
  }

  /**
   * Every report of a tracking URL (start, view position, close, complete) goes through here, so
   * all of them queue the same job name and type; only the payload differs.
   */
  private void scheduleRequest(String url, RequestEntity entity) {
    Map<String, Object> data = new HashMap<String, Object>();
    data.put("ru", url);
    // The entity travels as its toString text, so the job receives whatever that method produces,
    // not the object itself.
    data.put("p_r_b", entity.toString());
    jobScheduler.oneTimeJob("s_a_j_t", "SEND_ACTION", data);
  }

  @Override
  public final void reportAction(int actionCode, String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    data.putSerializable("a_e", AdEvent.ON_ACTION);
    // reportEvent builds exactly this bundle too, so an action code and an event source look the
    // same to whoever receives the message.
    data.putInt("a_e_a_t_c", actionCode);
    messageSender.setData(data);
    messageSender.sendMessage();
  }

  @Override
  public final void reportBannerError(int errorCode, String error, String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    data.putSerializable("a_e", AdEvent.ON_ERROR);
    data.putInt("a_e_e_c", errorCode);
    data.putString("a_e_e_m", error);
    messageSender.setData(data);
    messageSender.sendMessage();
  }

  @Override
  public final void reportPlaybackLoaded(String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    data.putSerializable("a_e", AdEvent.ON_LOAD);
    messageSender.setData(data);
    messageSender.sendMessage();
  }

  @Override
  public final void reportStartAd(String url, RequestEntity entity) {
    scheduleRequest(url, entity);
  }

  @Override
  public final void reportPlayerError(int errorCode, String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    data.putSerializable("a_e", AdEvent.ON_ERROR);
    data.putInt("a_e_e_c", errorCode);
    // A fixed text stands in for a caller message here, unlike reportBannerError; both use the
    // error event and the same code key.
    data.putString("a_e_e_m", "video playback error");
    messageSender.setData(data);
    messageSender.sendMessage();
  }

  @Override
  public final void reportShown(String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    data.putSerializable("a_e", AdEvent.ON_SHOW);
    messageSender.setData(data);
    messageSender.sendMessage();
  }

  @Override
  public final void reportViewPosition(String url, RequestEntity entity) {
    scheduleRequest(url, entity);
  }

  @Override
  public final void reportEvent(int source, String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    data.putSerializable("a_e", AdEvent.ON_ACTION);
    data.putInt("a_e_a_t_c", source);
    messageSender.setData(data);
    messageSender.sendMessage();
  }

  @Override
  public final void reportClosed(String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    data.putSerializable("a_e", AdEvent.ON_CLOSE);
    messageSender.setData(data);
    messageSender.sendMessage();
  }

  @Override
  public final void reportClose(String url, RequestEntity entity) {
    scheduleRequest(url, entity);
  }

  @Override
  public final void reportComplete(String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    // A VideoAdEvent value shares the a_e key with AdEvent values, so the receiver must accept
    // either enum type under that key.
    data.putSerializable("a_e", VideoAdEvent.COMPLETE);
    messageSender.setData(data);
    messageSender.sendMessage();
  }

  @Override
  public final void reportCompleteAd(String url, RequestEntity entity) {
    scheduleRequest(url, entity);
  }

  @Override
  public final void reportPlaybackStarted(String adContainerId) {
    messageSender.setMessageId(adContainerId);
    Bundle data = new Bundle();
    data.putString("m", "m_a_e");
    data.putSerializable("a_e", VideoAdEvent.START);
    messageSender.setData(data);
    messageSender.sendMessage();
  }

}
