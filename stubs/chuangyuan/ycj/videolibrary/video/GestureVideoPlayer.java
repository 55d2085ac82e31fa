// Stand-in for the ycj video library: plays a URI (file:///android_asset/... or http) in a
// VideoPlayerView, pausing and resuming with the activity.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.net.Uri;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import chuangyuan.ycj.videolibrary.listener.LoadModelType;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class GestureVideoPlayer {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Activity activity;
    private final VideoPlayerView playerView;
    private String playUri;
    private int position;

    public GestureVideoPlayer(Activity activity, VideoPlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    /**
     * The source is told by the URI itself.
     */
    public void setIsAssets(boolean isAssets) {
    }

    public void setTitle(String title) {
        playerView.getTitleView().setText(title);
    }

    /**
     * The stand-in shows VideoView's own controls: no loading indicator or source switch.
     */
    public void setLoadModel(LoadModelType type) {
    }

    public void setShowVideoSwitch(boolean show) {
    }

    public void setPlayUri(String uri) {
        playUri = uri;
    }

    public void startPlayer() {
        VideoView videoView = playerView.getVideoView();
        if (playUri.startsWith(ASSET_PREFIX)) {
            try {
                videoView.setVideoPath(copyAsset(playUri.substring(ASSET_PREFIX.length())));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            videoView.setVideoURI(Uri.parse(playUri));
        }
        videoView.start();
    }

    /**
     * VideoView cannot read assets: the asset is copied to the cache first.
     */
    private String copyAsset(String path) throws IOException {
        File file = new File(activity.getCacheDir(), new File(path).getName());
        InputStream in = activity.getAssets().open(path);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    public void onResume() {
        VideoView videoView = playerView.getVideoView();
        if (position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void onPause() {
        VideoView videoView = playerView.getVideoView();
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onDestroy() {
        playerView.getVideoView().stopPlayback();
    }
}
