package ir.talriza.core;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norroza.anlogger.AnLogger;

/**
 * Static helpers for view hierarchy and system bar visibility.
 */
public class Views {

    /**
     * Remove view from its parent view group if it is possible.
     *
     * @param view - Any view that is a child of a view group.
     */
    public static void removeFromParent(View view) {
        if (view == null || view.getParent() == null) {
            return;
        }

        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
            return;
        }

        return;
    }

    /**
     * Get Topmost view of a Activity.
     * @param context - Any context.
     * @param view - Any view.
     * @return The content view of the Activity if there is one, otherwise the root view of the given view. Null if neither is available.
     */
    @Nullable
    public static View getTopmostView(@Nullable final Context context,
                               @Nullable final View view) {
        final View contentView = getRootViewFromActivity(context);
        final View rootView = getRootViewFromView(view);

        return contentView != null ? contentView : rootView;
    }

    /**
     * Get root view of a activity.
     * @param context - Any context.
     * @return view -  If Context is not Activity, return null.
     */
    @Nullable
    public static View getRootViewFromActivity(@Nullable final Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }

        // The content frame inside the decor, not the decor view itself.
        return ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Get root view. If view is null, return null.
     * @param view - Any view.
     * @return The content view under the root if there is one, otherwise the root view. Null if the root is null.
     */
    @Nullable
    public static View getRootViewFromView(@Nullable final View view) {
        if (view == null) {
            return null;
        }

        // Only logs; an unattached view still returns its own topmost ancestor.
        if (!ViewCompat.isAttachedToWindow(view)) {
            AnLogger.debug("ADAD_SDK", "Attempting to call View#getRootView() on an unattached View.");
        }

        final View rootView = view.getRootView();
        if (rootView == null) {
            return null;
        }

        final View decorAndContentView = rootView.findViewById(android.R.id.content);
        if (decorAndContentView != null) {
            return decorAndContentView;
        }

        return rootView;
    }

    /**
     * Sets the window fullscreen flag first so it applies even where the UI visibility flags are
     * unavailable.
     */
    public static void hideSystemUI(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = Build.VERSION.SDK_INT >= 11 ? activity.getActionBar() : null;
        if(actionBar != null && Build.VERSION.SDK_INT >= 11) {
            actionBar.hide();
        }

        int flags;
        // From API 19 sticky immersive mode is added so bars stay hidden after a swipe reveals
        // them.
        if (Build.VERSION.SDK_INT >= 19) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            // Below API 16 the layout flags do not exist, so only navigation hiding is tried.
            if(Build.VERSION.SDK_INT < 16) {
                hideSystemNavigation(activity);
                return;
            }
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= 11) {
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void showSystemUI(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = Build.VERSION.SDK_INT >= 11 ? activity.getActionBar() : null;
        if(actionBar != null && Build.VERSION.SDK_INT >= 11) {
            actionBar.show();
        }

        // Keeps the layout flags so content does not resize when bars come back.
        if(Build.VERSION.SDK_INT >= 16) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void hideSystemNavigation(Activity activity) {
        boolean hasMenuKey = false;
        if(Build.VERSION.SDK_INT >= 14) {
            hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        }

        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Navigation is hidden only on devices without hardware menu or back keys, and only from
        // API 14.
        if(!hasMenuKey && !hasBackKey) {
            if (Build.VERSION.SDK_INT >= 11) {
                if (Build.VERSION.SDK_INT >= 14) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                return;
            }
        }
    }
}
