package ir.talriza.notification;

import static ir.talriza.core.SdkCoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import ir.talriza.core.Adad;
import ir.talriza.core.ClientMetadata;
import ir.talriza.core.SdkCoreTest;
import ir.talriza.notification.notification.AdadNotificationActionIntentService;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationAdTest {
    private AdServer server;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        SdkCoreTest.newProcess();
        Field instance = AdadNotificationAd.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        Executor now = new Executor() {
            public void execute(Runnable command) {
                command.run();
            }
        };
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        server = AdServer.start();
        Adad.setServerUrl(server.getBaseUrl());
        Adad.initialize("app-token");
        ClientMetadata.getInstance().setAppToken("app-token");
        Adad.setEnabled(true);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        Adad.setServerUrl(null);
        server.stop();
    }

    private Notification shown() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !shadowOf(notifications).getAllNotifications().isEmpty(); }
        });
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /**
     * The user's tap or swipe: the notification's pending intent reaches the action service.
     */
    private void send(PendingIntent pending) {
        Intent intent = shadowOf(pending).getSavedIntent();
        assertTrue(shadowOf(pending).isServiceIntent());
        assertEquals(AdadNotificationActionIntentService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(AdadNotificationActionIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void prepareSchedulesThePeriodicFetchWhichShowsTheAd() throws Exception {
        AdadNotificationAd.prepare(app, "notification-zone");
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag("j_t_p_n_a").get();
        assertTrue(works.size() >= 1);

        Notification notification = shown();
        JSONObject request = server.getFetches().get(0);
        assertEquals(8, request.getJSONObject("Ad").getInt("AdContainerType"));
        assertEquals("notification-zone", request.getJSONObject("Application").getString("AdContainerToken"));
        assertEquals("Notification ad 1", shadowOf(notification).getContentTitle());
        assertEquals("Tap to see the offer", shadowOf(notification).getContentText());
        assertEquals("adv", notification.getChannelId());
        waitFor(SdkCoreTest.tracked(server, "POST /track/notification-view-1 "));
    }

    @Test
    public void tapOpensTheTargetAndReportsTheClick() throws Exception {
        // a target with neither an app nor markets, which the SDK's deep linking accepts
        server.stop();
        server = new AdServer() {
            @Override
            protected JSONObject ad(int adContainerType) throws JSONException {
                JSONObject ad = super.ad(adContainerType);
                ad.getJSONObject("target").remove("app");
                ad.getJSONObject("target").remove("market");
                return ad;
            }
        };
        Adad.setServerUrl(server.getBaseUrl());
        AdadNotificationAd.prepare(app, "notification-zone");
        send(shown().contentIntent);
        waitFor(SdkCoreTest.tracked(server, "POST /track/notification-click-1 "));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(server.getBaseUrl() + "/track/landing-1", opened.getDataString());
    }

    @Test
    public void dismissReportsTheClose() throws Exception {
        AdadNotificationAd.prepare(app, "notification-zone");
        send(shown().deleteIntent);
        waitFor(SdkCoreTest.tracked(server, "POST /track/notification-close-1 "));
    }

    @Test
    public void onlyTheFirstPrepareOfAnEnabledSdkCounts() throws Exception {
        Adad.setEnabled(false);
        AdadNotificationAd.prepare(app, "notification-zone");
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("j_t_p_n_a").get().isEmpty());
        Adad.setEnabled(true);
        AdadNotificationAd.prepare(app, "notification-zone");
        AdadNotificationAd.prepare(app, "other-zone");
        shown();
        for (JSONObject request : server.getFetches())
            assertEquals("notification-zone", request.getJSONObject("Application").getString("AdContainerToken"));
    }

    @Test
    public void noContentShowsNothing() throws Exception {
        server.setAnswer(8, AdServer.Answer.NO_CONTENT);
        AdadNotificationAd.prepare(app, "notification-zone");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !server.getFetches().isEmpty(); }
        });
        Thread.sleep(100);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
