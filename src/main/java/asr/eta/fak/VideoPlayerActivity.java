/*
 * Plays a single video whose URL and title arrive as intent extras under IntentKeys, using a
 * gesture-enabled player bound to the layout's player view. A URL that does not start with "http"
 * in any case is treated as an asset; "https" still counts as remote. Both the view and the
 * manager are told which kind it is before playback starts, and the lifecycle callbacks are
 * forwarded to the manager.
 */
package asr.eta.fak;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import chuangyuan.ycj.videolibrary.listener.LoadModelType;
import chuangyuan.ycj.videolibrary.video.GestureVideoPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class VideoPlayerActivity extends Activity {
    private VideoPlayerView videoPlayerView;

    private GestureVideoPlayer exoPlayerManager;

    /**
     * Extra names the caller must use for the video's title and URL.
     */
    public class IntentKeys {
        public static final String TITLE = "TITLE";
        public static final String URL   = "URL";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);

        videoPlayerView = (VideoPlayerView) findViewById(R.id.exo_play_context_id);

        String URL   = Config.getIntentString(this, IntentKeys.URL).trim();
        String TITLE = Config.getIntentString(this, IntentKeys.TITLE).trim();

        exoPlayerManager = new GestureVideoPlayer(VideoPlayerActivity.this, videoPlayerView);

        boolean isAssets = !URL.toLowerCase().startsWith("http");
        videoPlayerView.setIsAssets(isAssets);
        exoPlayerManager.setIsAssets(isAssets);

        exoPlayerManager.setTitle(TITLE);

        exoPlayerManager.setLoadModel(LoadModelType.PERCENR);
        exoPlayerManager.setShowVideoSwitch(false);
        // The manager is fully configured before startPlayer is called.
        exoPlayerManager.setPlayUri(URL);
        exoPlayerManager.startPlayer();

    }

    @Override
    public void onResume() {
        super.onResume();
        exoPlayerManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        exoPlayerManager.onPause();
    }

    @Override
    protected void onDestroy() {
        exoPlayerManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Starts the exit transition first and then releases the player.
        ActivityCompat.finishAfterTransition(this);
        exoPlayerManager.onDestroy();

    }
}
