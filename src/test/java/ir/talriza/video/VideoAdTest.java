package ir.talriza.video;

import static ir.talriza.core.SdkCoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ir.talriza.ad.AdContainerType;
import ir.talriza.core.Adad;
import ir.talriza.core.ClientMetadata;
import ir.talriza.core.SdkCoreTest;
import ir.talriza.core.scheduler.ExecutorScheduler;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoAdTest {
    private AdServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    private final AdadVideoAdListener listener = new AdadVideoAdListener() {
        public void onLoaded() { events.add("loaded"); }
        public void onShowed() { events.add("showed"); }
        public void onClosed() { events.add("closed"); }
        public void onError(int errorId, String errorMessage) { events.add("error " + errorId); }
        public void onActionOccurred(int actionId) { events.add("action " + actionId); }
        public void onVideoAdStart() { events.add("start"); }
        public void onVideoAdComplete() { events.add("complete"); }
        public void onVideoAdDestroy() { events.add("destroy"); }
    };

    @Before
    public void setUp() throws Exception {
        SdkCoreTest.newProcess();
        server = AdServer.start();
        Adad.setServerUrl(server.getBaseUrl());
        Adad.initialize("app-token");
        ClientMetadata.getInstance().setAppToken("app-token");
        Adad.setTestMode(true);
        Adad.setEnabled(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdadVideoAd.destroy();
        ExecutorScheduler.getInstance(activity).cancelAllJob();
        Adad.setTestMode(false);
        Adad.setServerUrl(null);
        server.stop();
    }

    private void until(final String event) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return events.contains(event); }
        });
    }

    /**
     * Shows the prepared ad and starts its screen as the host would.
     */
    private VideoAdPlayer show(Intent intent) {
        AdadVideoAdActivity screen = Robolectric.buildActivity(AdadVideoAdActivity.class, intent).setup().get();
        return (VideoAdPlayer) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Plays the part of the VideoView's media player: a 2 s video, prepared.
     */
    private void play(VideoAdPlayer player) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource("video");
        media.prepare();
        player.onPrepared(media);
        player.onSeekComplete(media);
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void closableAdIsFetchedDownloadedShownAndTracked() throws Exception {
        AdadVideoAd.prepareClosableVideoAd(activity, "video-key", listener);
        until("loaded");
        assertTrue(AdadVideoAd.isClosableVideoAdReady());
        JSONObject request = server.getFetches().get(0);
        assertEquals(3, request.getJSONObject("Ad").getInt("AdContainerType"));
        assertEquals("video-key", request.getJSONObject("Application").getString("AdContainerToken"));

        AdadVideoAd.showClosableVideoAd(activity);
        assertTrue(events.contains("showed"));
        assertTrue(AdadVideoAd.isClosableVideoAdVisible());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdContainerType.VIDEO_CLOSABLE, intent.getSerializableExtra("i_a_a_t"));
        VideoAdPlayer player = show(intent);
        File video = new File(shadowOf(VideoAdPlayer.videoView).getVideoPath());
        assertTrue(video.getName().startsWith("ad-video-1.avi"));
        assertTrue(video.length() > 0);
        assertNotNull(player.pauseButton);
        assertNull(player.muteButton);
        assertEquals("video-key", player.bannerAd.getAdContainerToken());

        play(player);
        until("start");
        waitFor(SdkCoreTest.tracked(server, "POST /track/start-1 "));
        String startRequest = server.getTracked().get(0).substring("POST /track/start-1 ".length());
        JSONObject start = new JSONObject(startRequest);
        assertEquals("app-token", start.getJSONObject("Application").getString("Token"));
        assertEquals("video-key", start.getJSONObject("Application").getString("AdContainerToken"));
        assertTrue(start.getJSONObject("Ad").getBoolean("TestMode"));

        player.onViewPositionReached();
        waitFor(SdkCoreTest.tracked(server, "POST /track/view-position-1 "));
        until("action 4");

        player.onCompletion(player.mediaPlayer);
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        waitFor(SdkCoreTest.tracked(server, "POST /track/complete-1 "));
        until("complete");
        assertEquals(View.VISIBLE, player.bannerAd.getVisibility());
    }

    @Test
    public void closingReportsAndLoadsTheNextAdEvenWithoutAListener() throws Exception {
        AdadVideoAd.prepareClosableVideoAd(activity, "video-key");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return AdadVideoAd.isClosableVideoAdReady(); }
        });
        // location permission granted after the first fetch: the next request carries the fix
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.7);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        AdadVideoAd.showClosableVideoAd(activity);
        VideoAdPlayer player = show(shadowOf(activity).getNextStartedActivity());
        play(player);
        player.findViewById(player.closeButtonId).performClick();
        waitFor(SdkCoreTest.tracked(server, "POST /track/video-close-1 "));
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return server.getFetches().size() == 2; }
        });
        assertEquals(35.7, server.getFetches().get(1).getJSONObject("Location").getDouble("Latitude"), 1e-9);
        assertFalse(AdadVideoAd.isClosableVideoAdVisible());
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return AdadVideoAd.isClosableVideoAdReady(); }
        });
    }

    @Test
    public void rewardAdBlocksBackAndReportsTheReward() throws Exception {
        AdadVideoAd.prepareRewardVideoAd(activity, "reward-key", listener);
        until("loaded");
        assertEquals(4, server.getFetches().get(0).getJSONObject("Ad").getInt("AdContainerType"));
        AdadVideoAd.showRewardVideoAd(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AdadVideoAdActivity screen = Robolectric.buildActivity(AdadVideoAdActivity.class, intent).setup().get();
        VideoAdPlayer player = (VideoAdPlayer) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertNotNull(player.muteButton);
        assertNull(player.pauseButton);
        play(player);
        assertTrue(player.isInProgress());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        player.muteButton.performClick();
        assertTrue(player.muted);
        player.onCompletion(player.mediaPlayer);
        until("action 6");
        assertFalse(player.isInProgress());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        until("closed");
    }

    @Test
    public void generalAdSkipsAfterTheOffset() throws Exception {
        // a video address whose last segment has no extension
        server.stop();
        server = new AdServer() {
            @Override
            protected JSONObject ad(int adContainerType) throws JSONException {
                JSONObject ad = super.ad(adContainerType);
                ad.getJSONObject("video").put("videoUrl", getBaseUrl() + "/files/general-video");
                putFile("general-video", new byte[]{1});
                return ad;
            }
        };
        Adad.setServerUrl(server.getBaseUrl());
        AdadVideoAd.prepareGeneralVideoAd(activity, "general-key", listener);
        until("loaded");
        AdadVideoAd.showGeneralVideoAd(activity);
        VideoAdPlayer player = show(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(VideoAdPlayer.videoView).getVideoPath().endsWith("/general-video"));
        play(player);
        assertNull(player.skipButton);
        player.onViewPositionReached();
        assertNotNull(player.skipButton);
        until("action 5");
        player.skipButton.performClick();
        assertTrue(player.completed);
    }

    @Test
    public void fetchErrorsAndPlaybackErrorsDoNotStallTheAd() throws Exception {
        server.setAnswer(3, AdServer.Answer.ERROR);
        AdadVideoAd.prepareClosableVideoAd(activity, "video-key", listener);
        until("error 1001");
        assertFalse(AdadVideoAd.isClosableVideoAdReady());
        AdadVideoAd.destroy();

        server.setAnswer(3, AdServer.Answer.AD);
        AdadVideoAd.prepareClosableVideoAd(activity, "video-key", listener);
        until("loaded");
        AdadVideoAd.showClosableVideoAd(activity);
        VideoAdPlayer player = show(shadowOf(activity).getNextStartedActivity());
        player.onError(new MediaPlayer(), 1, 0);
        until("error 1");
        assertFalse(AdadVideoAd.isClosableVideoAdVisible());
    }
}
