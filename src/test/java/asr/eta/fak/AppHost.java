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
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
        set(Extensions.class, "URL_SITENEMA", siteUrl);
        set(Extensions.class, "ListClose", new java.util.Hashtable<String, List<Model>>());
        set(Extensions.class, "ListPayModel", "");
        set(Extensions.class, "UsingAds", "----");
        set(Extensions.class, "Music", "");
        set(com.SDTCOInApp.Market.Pay.class, "SERVICE_NAME", "com.android.vending.billing.InAppBillingService.BIND");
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
     * Starts the app with the launcher intent, or with a VIEW intent for ?path= when a path is given.
     */
    public AppHost start(String path) throws Exception {
        Intent intent = path == null ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("app://open/?path=" + path));
        current = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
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
                idle();
            }
        } while (!started.isEmpty());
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
        View root = dialog() != null ? dialog().getWindow().getDecorView() : current.getWindow().getDecorView();
        View view = find(root, text);
        if (view == null && dialog() != null)
            view = find(current.getWindow().getDecorView(), text);
        if (view == null)
            throw new AssertionError("Nothing shows \"" + text + "\"; the screen: " + texts());
        while (!view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        idle();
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
