package ir.talriza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.norroza.anlogger.AnLogger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ir.talriza.ad.scheduler.AdadJobFactory;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.TargetEntity;
import ir.talriza.core.model.AppModel;
import ir.talriza.core.model.MarketModel;
import ir.talriza.core.model.TargetModel;
import ir.talriza.core.scheduler.ExecutorScheduler;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkCoreTest {
    private AdServer server;
    private Application app;
    private ExecutorScheduler scheduler;

    @Before
    public void setUp() throws Exception {
        newProcess();
        server = AdServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        ClientMetadata.getInstance().setEnabled(true);
        scheduler = ExecutorScheduler.getInstance(app);
        scheduler.registerJobFactory("default", new AdadJobFactory());
    }

    @After
    public void tearDown() {
        scheduler.cancelAllJob();
        server.stop();
    }

    /**
     * Robolectric makes a new Application for every test in one JVM: the SDK's process singletons
     * that keep a context are dropped so that they take the new one.
     */
    public static void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{ExecutorScheduler.class, CacheManagerImpl.class,
                ir.talriza.core.utils.DeviceIdHelper.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        for (String name : new String[]{"initialized", "adadLogCatHandler"}) {
            java.lang.reflect.Field field = Adad.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("initialized") ? (Object) false : null);
        }
        ClientMetadata.getInstance().setInitialized(false);
        com.norroza.anlogger.AnLogger.getInstance().unRegisterAllHandlers();
    }

    /**
     * True once the stand-in server has recorded a tracking call that starts so.
     */
    public static Callable<Boolean> tracked(final AdServer server, final String prefix) {
        return new Callable<Boolean>() {
            public Boolean call() {
                for (String call : server.getTracked())
                    if (call.startsWith(prefix))
                        return true;
                return false;
            }
        };
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    @Test
    public void initializeSetsTokenFlagsAndLogs() {
        Adad.initialize("app-token-1");
        Adad.initialize("app-token-2");
        Adad.setTestMode(true);
        assertTrue(Adad.isInitialized());
        assertTrue(ClientMetadata.getInstance().isInitialized());
        assertEquals("app-token-1", Adad.getAppToken());
        assertTrue(Adad.isTestMode());
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADAD_SDK"))
            logged.add(item.msg.trim());
        assertEquals(Arrays.asList("Adad initialized", "Adad has already initialized"), logged);
        Adad.setTestMode(false);
        AnLogger.disableLogging();
    }

    @Test
    public void sendActionPostsToTheTrackingUrl() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("ru", server.getBaseUrl() + "/track/click-1");
        data.put("p_r_b", "{\"Ad\":{}}");
        scheduler.oneTimeJob("actions", "SEND_ACTION", data);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !server.getTracked().isEmpty(); }
        });
        assertEquals("POST /track/click-1 {\"Ad\":{}}", server.getTracked().get(0));
    }

    private Intent download(String url) throws Exception {
        final List<Intent> messages = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent);
            }
        }, new IntentFilter("downloads"));
        Map<String, Object> data = new HashMap<>();
        data.put("ru", url);
        data.put("f_n", "video-1");
        data.put("f_e", ".mp4");
        data.put("j_l_i", "downloads");
        scheduler.oneTimeJob("downloads", "DOWNLOAD_FILE", data);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !messages.isEmpty(); }
        });
        return messages.get(0);
    }

    @Test
    public void downloadSavesTheFileAndReportsItsPath() throws Exception {
        server.putFile("video.mp4", new byte[]{1, 2, 3});
        Intent done = download(server.getBaseUrl() + "/files/video.mp4");
        assertEquals("m_f_d", done.getStringExtra("m"));
        File file = new File(done.getStringExtra("data"));
        assertTrue(file.isAbsolute());
        assertEquals(3, file.length());
        assertEquals("video-1.mp4", file.getName());
    }

    @Test
    public void failedDownloadIsReportedWithAnException() throws Exception {
        Intent failed = download(server.getBaseUrl() + "/files/missing.mp4");
        assertEquals("m_e", failed.getStringExtra("m"));
        assertEquals(0, failed.getIntExtra("m_e_c", -1));
        assertTrue(failed.getSerializableExtra("data") instanceof AdadException);
    }

    private TargetModel target() {
        List<MarketModel> markets = new ArrayList<>();
        markets.add(new MarketModel.Builder().setUrl("market://details?id=com.ad").setPackageName("com.market").setPriority(1).build());
        markets.add(new MarketModel.Builder().setUrl("market://details?id=com.ad").setPackageName("com.market2").setPriority(2).build());
        return new TargetModel.Builder()
                .setAppModel(new AppModel.Builder().setUrl("adapp://open/1").setPackageName("com.ad").build())
                .setFallbackUrl("http://127.0.0.1/landing").setMarketModel(markets).build();
    }

    private void installHandler(String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void deepLinkOpensTheAppElseTheMarketElseTheFallback() {
        assertFalse(Intents.handleDeepLinking(app, target()));
        Intent fallback = shadowOf(app).getNextStartedActivity();
        assertEquals("http://127.0.0.1/landing", fallback.getDataString());
        assertNull(fallback.getPackage());
        assertTrue((fallback.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        installHandler("market://details?id=com.ad", "com.market");
        installHandler("market://details?id=com.ad", "com.market2");   // only the first market opens
        assertTrue(Intents.handleDeepLinking(app, target()));
        assertEquals("com.market", shadowOf(app).getNextStartedActivity().getPackage());
        assertNull(shadowOf(app).getNextStartedActivity());

        installHandler("adapp://open/1", "com.ad");
        assertTrue(Intents.handleDeepLinking(app, target()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("adapp://open/1", opened.getDataString());
        assertEquals("com.ad", opened.getPackage());
    }

    @Test
    public void responsesParse() throws Exception {
        ErrorResponseEntity raw = ErrorResponseEntity.fromJson("<html>gateway down</html>");
        assertEquals(400, raw.getStatus());
        assertEquals("<html>gateway down</html>", raw.getMessage());

        assertNotNull(TargetEntity.fromJson(new JSONObject("{\"fallbackUrl\":\"http://a\"}")));
        try {
            TargetEntity.fromJson(new JSONObject("{\"fallbackUrl\":\"http://a\",\"market\":[{\"url\":\"m://\",\"packageName\":\"p\"}]}"));
            throw new AssertionError("a market without priority must fail the target");
        } catch (org.json.JSONException expected) {
        }
    }

    @Test
    public void cachedValuesAndFilesExpire() throws Exception {
        CacheManager cache = CacheManagerImpl.getInstance(app, CacheDataAccessImpl.getInstance(), FileManagerImpl.getInstance());
        cache.put("kept", "a");
        cache.put("short", "b", 1);
        cache.putB64ToFile("client.html", "PGh0bWw+", 60000);
        cache.putB64ToFile("old.html", "PGh0bWw+", 1);
        Thread.sleep(5);
        assertEquals("a", cache.getString("kept", null));
        assertNull(cache.getString("short", null));
        assertEquals("PGh0bWw+", cache.getB64FromFile("client.html", null));
        assertNull(cache.getB64FromFile("old.html", null));
        assertFalse(new File(app.getCacheDir(), "old.html").exists());
    }
}
