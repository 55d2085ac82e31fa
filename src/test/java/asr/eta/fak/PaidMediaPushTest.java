package asr.eta.fak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.SDTCOInApp.Market.Pay;
import com.SDTCOStyle.Layers.Model;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import co.ronash.pushe.PusheListenerService;
import ir.talriza.core.Adad;
import ir.talriza.core.SdkCoreTest;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class PaidMediaPushTest {
    private AppHost app;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess("");
    }

    /**
     * Locks "Chapters" (path 1) and all under it in the pay group "premium".
     */
    private void lockChapters() throws Exception {
        Model group = new Model("premium;Premium chapters", true, "", Model.eventType.none, null);
        Model locked = new Model("", false, "", Model.eventType.none, group);
        locked.e.URL = "1";
        group.e.ListRow.add(locked);
        MainActivity.listModel.add(group);
        AppHost.set(Extensions.class, "ListPayModel", String.valueOf(MainActivity.listModel.size() - 1));
        forgetChecks(MainActivity.listModel);
        app.start(null);
    }

    /**
     * The content as a start with this lock finds it: nothing checked yet.
     */
    private static void forgetChecks(java.util.List<Model> models) {
        for (Model model : models) {
            model.Payed = null;
            forgetChecks(model.e.ListRow);
            forgetChecks(model.e.ListCell);
        }
    }

    @Test
    public void lockedItemsOpenTheMarketPurchaseWhichNeedsItsKey() throws Exception {
        app = new AppHost().start(null);
        lockChapters();
        app.click("Chapters");
        assertTrue(app.current instanceof PayActivity);
        assertEquals("premium", PayActivity.PayName);
        assertTrue(app.current.isFinishing());
        assertEquals("Please put your app's public key in MainActivity.java. See README.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseFlagUnlocksTheItemAndWhatLiesUnderIt() throws Exception {
        app = new AppHost().start(null);
        lockChapters();
        Model chapterOne = MainActivity.listModel.get(1).e.ListRow.get(0);
        assertFalse(Extensions.CheckOpen(app.current, chapterOne).first);
        assertEquals("premium", Extensions.CheckOpen(app.current, chapterOne).second);
        assertTrue(Extensions.CheckOpen(app.current, MainActivity.listModel.get(0)).first);

        ConfigExtensions.setPayOK(app.current, "premium");
        assertFalse(ConfigExtensions.checkPayed(app.current, "other"));
        app.click("Chapters");
        assertTrue(app.current instanceof ListActivity);
        assertTrue(Extensions.CheckOpen(app.current, chapterOne).first);
    }

    @Test
    public void twoGroupsOfOnePayNameLockBothAndKeepTheirOwnRows() throws Exception {
        app = new AppHost().start(null);
        lockChapters();
        Model second = new Model("premium;More", true, "", Model.eventType.none, null);
        Model gallery = new Model("", false, "", Model.eventType.none, second);
        gallery.e.URL = "2";
        second.e.ListRow.add(gallery);
        MainActivity.listModel.add(second);
        AppHost.set(Extensions.class, "ListPayModel", (MainActivity.listModel.size() - 2) + "\u2193" + (MainActivity.listModel.size() - 1));
        AppHost.set(Extensions.class, "ListClose", new java.util.Hashtable<String, java.util.List<Model>>());
        forgetChecks(MainActivity.listModel);
        assertFalse(Extensions.CheckOpen(app.current, MainActivity.listModel.get(2)).first);
        assertFalse(Extensions.CheckOpen(app.current, MainActivity.listModel.get(1)).first);
        assertEquals(1, MainActivity.listModel.get(MainActivity.listModel.size() - 2).e.ListRow.size());
    }

    @Test
    public void gatewayPurchaseRunsUnpaid() throws Exception {
        app = new AppHost().start(null);
        lockChapters();
        AppHost.set(Pay.class, "SERVICE_NAME", "ir.hamrahpay.service");
        app.click("Chapters");
        assertTrue(app.current instanceof PayActivityHP);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE);
        shadowOf(AccountManager.get(app.current)).addAccount(new Account("reader@example.com", "com.google"));
        app.click(app.current.getString(R.string.pay));
        AlertDialog emails = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("reader@example.com", emails.getListView().getAdapter().getItem(0));
        shadowOf(emails).clickOnItem(0);
        app.follow();
        assertTrue(app.current instanceof PayActivityHamrahPay);
        app.click(app.current.getString(android.R.string.ok));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("-1 : Payment premium-"));
        assertFalse(ConfigExtensions.checkPayed(app.current, "premium"));
    }

    private Model media(Model.eventType type, String url, String mediaType) {
        Model model = new Model("Clip", false, "", type, null);
        model.e.URL = url;
        model.e.MediaType = mediaType;
        return model;
    }

    @Test
    public void offlineAudioPlaysInThePlayerBar() throws Exception {
        app = new AppHost().start(null);
        SDTCOActivity screen = (SDTCOActivity) app.current;
        Config.Run(screen, MainActivity.listModel.get(9), false, false);
        MediaPlayer player = SDTCOActivity.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.titlebar_player).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.titlebar_main).getVisibility());

        screen.findViewById(R.id.audioPause).performClick();
        assertFalse(player.isPlaying());
        screen.findViewById(R.id.audioPause).performClick();
        assertTrue(player.isPlaying());
        SeekBar seek = (SeekBar) screen.findViewById(R.id.audio_progress);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 300, true);
        AppHost.idle();
        assertEquals(300, player.getCurrentPosition());

        shadowOf(player).invokeCompletionListener();
        assertEquals(View.GONE, screen.findViewById(R.id.titlebar_player).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.titlebar_main).getVisibility());
    }

    @Test
    public void onlineAudioGoesOutAndVideoPlaysInItsScreen() throws Exception {
        app = new AppHost().start(null);
        Config.Run(app.current, media(Model.eventType.MediaOnline, "http://127.0.0.1/talk.mp3", "audio/*"), false, false);
        app.follow();
        assertEquals("audio/*", app.outside.get(0).getType());

        Config.Run(app.current, media(Model.eventType.MediaOnline, " http://127.0.0.1/clip.mp4 ", "video/mp4"), false, false);
        app.follow();
        assertTrue(app.current instanceof VideoPlayerActivity);
        VideoView video = findVideo(app.current.getWindow().getDecorView());
        assertEquals("http://127.0.0.1/clip.mp4", shadowOf(video).getVideoURIString());
        assertTrue(app.texts().contains("Clip"));

        Config.Run(app.current, media(Model.eventType.MediaOffline, "sample.wav", "video/*"), false, false);
        app.follow();
        video = findVideo(app.current.getWindow().getDecorView());
        assertTrue(shadowOf(video).getVideoPath().endsWith("sample.wav"));
        app.current.onBackPressed();
        assertTrue(app.current.isFinishing());
    }

    private static VideoView findVideo(View view) {
        if (view instanceof VideoView)
            return (VideoView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void backgroundMusicPlaysAndRepeats() throws Exception {
        AppHost.set(Extensions.class, "Music", "9");
        app = new AppHost().start(null);
        assertTrue(MainActivity.IsPlayingPlayer());
        MediaPlayer first = MainActivity.player;
        shadowOf(first).invokeCompletionListener();
        assertTrue(MainActivity.IsPlayingPlayer());
        assertFalse(first == MainActivity.player);
        MediaPlayer second = MainActivity.player;
        app.start(null); // the screen made again, as on rotation, starts the music afresh
        assertFalse(shadowOf(second).getState() == ShadowMediaPlayer.State.STARTED);
        app.current.findViewById(R.id.MenuPlayer).performClick();
        assertFalse(MainActivity.IsPlayingPlayer());
    }

    @Test
    public void pushMessageOpensItsIntentOrUrl() throws Exception {
        Intent push = new Intent().putExtra(PusheListenerService.EXTRA_MESSAGE,
                new JSONObject().put("intent", "{tel:123|Intent.ACTION_DIAL|}").toString());
        Robolectric.buildService(MyPushListener.class, push).create().startCommand(0, 1);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());

        push.putExtra(PusheListenerService.EXTRA_MESSAGE, new JSONObject().put("intent", "http://127.0.0.1/news").toString());
        Robolectric.buildService(MyPushListener.class, push).create().startCommand(0, 2);
        assertEquals("http://127.0.0.1/news", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        push.putExtra(PusheListenerService.EXTRA_MESSAGE, "{}");
        Robolectric.buildService(MyPushListener.class, push).create().startCommand(0, 3);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chosenAdNetworkSetsUpItsBanner() throws Exception {
        SdkCoreTest.newProcess();
        AdServer server = AdServer.start();
        try {
            Adad.setServerUrl(server.getBaseUrl());
            AppHost.set(Extensions.class, "UsingAds", "adad");
            AppHost.set(Extensions.class, "AdZoneID_1", "zone-main");
            ((startApplication) RuntimeEnvironment.getApplication()).onCreate();
            assertTrue(Adad.isInitialized());
            app = new AppHost().start(null);
            final ViewGroup banner = (ViewGroup) app.current.findViewById(R.id.banner_ad_view);
            assertEquals("zone-main", ((ir.talriza.banner.AdadBannerAd) banner).getAdContainerToken());
            ContentScreensTest.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return banner.getChildCount() > 0 && shadowOf((WebView) banner.getChildAt(0)).getLastLoadData() != null;
                }
            });
        } finally {
            Adad.setServerUrl(null);
            ((ViewGroup) app.current.findViewById(R.id.banner_ad_view).getParent()).removeView(app.current.findViewById(R.id.banner_ad_view));
            server.stop();
        }

        AppHost.newProcess("");
        AppHost.set(Extensions.class, "UsingAds", "tapsell");
        app = new AppHost().start(null);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.banner_tapsell).getVisibility());
    }
}
