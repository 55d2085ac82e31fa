package asr.eta.fak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.SDTCOStyle.Layers.Model;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app as Android would, with Robolectric as the host: starts MainActivity, lets the main
 * looper run, starts every screen the app asks for, clicks views by their text and reads the screen.
 */
public class AppHost {
    public Activity current;
    /**
     * Intents the app started that no screen of the app handles (links, shares, outside apps).
     */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * The screens started, the first one first.
     */
    public final List<Activity> screens = new ArrayList<>();

    /**
     * A process as a fresh start finds it: Robolectric keeps static fields between tests.
     */
    public static void newProcess(String siteUrl) throws Exception {
        MainActivity.listModel.clear();
        SDTCOActivity.listMenu.clear();
        SDTCOActivity.listHeader.clear();
        MainActivity.showedSplash = false;
        MainActivity.IntentPath = "";
        MainActivity.context = null;
        PageActivity.context = null;
        SearchActivity.context = null;
        BookmarksActivity.context = null;
        RssActivity.context = null;
        WebActivity.context = null;
        GalleryActivity.context = null;
        ImageViewActivity.context = null;
        ListActivity.context.clear();
        SDTCOActivity.mediaPlayer = null;
        MainActivity.player = null;
        restoreBuild();
        set(Extensions.class, "URL_SITENEMA", siteUrl);
    }

    private static final Map<Field, Object> build = new LinkedHashMap<>();

    /**
     * Gives the settings of Extensions, C and Pay back the values the build holds, read at the first call.
     */
    @SuppressWarnings("unchecked")
    static void restoreBuild() throws Exception {
        if (build.isEmpty())
            for (Class<?> type : new Class<?>[]{Extensions.class, C.class, com.SDTCOInApp.Market.Pay.class})
                for (Field field : type.getDeclaredFields())
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        build.put(field, field.get(null));
                    }
        for (Map.Entry<Field, Object> setting : build.entrySet())
            setting.getKey().set(null, setting.getValue() instanceof Hashtable
                    ? ((Hashtable<Object, Object>) setting.getValue()).clone() : setting.getValue());
    }

    /**
     * Sets one of the app's shipped settings, as another build of the app would have it.
     */
    public static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until background work has posted nothing more for 200 ms (10 s at most).
     */
    public static void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 20 && i < 1000; i++) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            idle();
            Thread.sleep(10);
        }
    }

    /**
     * Runs 0.4 s of animation frames (a drawer sliding open), as the host's drawing does.
     */
    static void frames(View decor) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            computeScroll(decor);
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                computeScroll(((ViewGroup) view).getChildAt(i));
    }

    /**
     * Lays a window out on a 480 x 800 screen, as the host does before it draws.
     */
    public static void layout(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /**
     * Starts the app with the launcher intent, or with a VIEW intent for ?path= when a path is given.
     */
    public AppHost start(String path) throws Exception {
        // the host's media player must be told each data source's length: a minute
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
        // an install grants the market's billing permission when the market is there
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.SDTCOInApp.Market.Pay.getServicePermission());
        Intent intent = path == null ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("app://open/?path=" + path));
        current = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        screens.add(current);
        // the assets are parsed off the main thread; then the list or the site is shown
        View list = current.findViewById(R.id.recyclerview), site = current.findViewById(R.id.Web_WebView);
        for (int i = 0; i < 500 && list.getVisibility() == View.VISIBLE && site.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        // the splash stays 3 s, then fades out
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        follow();
        return this;
    }

    /**
     * Starts the screens the app asked for, as the host resolves their intents.
     */
    public Activity follow() throws Exception {
        List<Intent> started = new ArrayList<>();
        do {
            started.clear();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                started.add(0, next);
            for (Intent next : started) {
                Class<? extends Activity> screen = resolve(next);
                if (screen == null) {
                    outside.add(next);
                    continue;
                }
                current = Robolectric.buildActivity(screen, next).setup().get();
                screens.add(current);
                settle();
            }
        } while (!started.isEmpty());
        return current;
    }

    /**
     * The screen that shows: the last one started that has not finished.
     */
    public Activity shown() {
        for (int i = screens.size() - 1; i >= 0; i--)
            if (!screens.get(i).isFinishing())
                return screens.get(i);
        return current;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        String name = null;
        String app = RuntimeEnvironment.getApplication().getPackageName();
        if (intent.getComponent() != null) {
            if (intent.getComponent().getPackageName().equals(app))
                name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo.packageName.equals(app))
                name = info.activityInfo.name;
        }
        return name == null ? null : (Class<? extends Activity>) Class.forName(name);
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Clicks the shown view whose text, description or item is the given text (in an open dialog
     * first), then lets the app run.
     */
    public AppHost click(String text) throws Exception {
        View screen = current.getWindow().getDecorView();
        View root = dialog() != null ? dialog().getWindow().getDecorView() : screen;
        layout(root);
        View view = find(root, text);
        if (view == null && dialog() != null) {
            layout(screen);
            view = find(screen, text);
        }
        if (view == null)
            view = scrollTo(screen, screen, text);
        if (view == null)
            throw new AssertionError("Nothing shows \"" + text + "\"; the screen: " + texts());
        while (!view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        settle();
        frames(screen);
        follow();
        return this;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (text.equals(view.getContentDescription()) || (view.getTag() instanceof Model && text.equals(((Model) view.getTag()).Text)))
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Scrolls the shown lists down, a screen at a time, to the row that shows the given text.
     */
    static View scrollTo(View screen, View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            while (view.canScrollVertically(1)) {
                if (view instanceof RecyclerView)
                    view.scrollBy(0, view.getHeight());
                else
                    ((AbsListView) view).scrollListBy(view.getHeight());
                layout(screen);
                View found = find(view, text);
                if (found != null)
                    return found;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollTo(screen, ((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /**
     * The texts the current screen shows.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        layout(current.getWindow().getDecorView());
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * The texts of the open dialog, or none.
     */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        if (dialog() != null)
            collect(dialog().getWindow().getDecorView(), texts);
        return texts;
    }
}
