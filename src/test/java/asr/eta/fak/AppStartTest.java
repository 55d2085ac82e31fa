package asr.eta.fak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.webkit.WebView;

import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.Layers.Parag;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppHost app;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess("");
        app = new AppHost();
    }

    private static Model model(Model.eventType type, String text) {
        return new Model(text, false, "", type, null);
    }

    @Test
    public void startInWebModeLoadsTheSiteAfterTheSplash() throws Exception {
        AppHost.newProcess("http://app-site.example/");
        app.start(null);
        assertEquals(11, MainActivity.listModel.size());
        assertEquals(5, SDTCOActivity.listMenu.size());
        assertEquals(4, SDTCOActivity.listHeader.size());
        assertFalse(Config.dialog.isShowing());
        WebView web = (WebView) app.current.findViewById(R.id.Web_WebView);
        assertEquals("http://app-site.example/", shadowOf(web).getLastLoadedUrl());
        assertEquals(android.view.View.GONE, app.current.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void offlineWebModeOffersWifiAndRetry() throws Exception {
        AppHost.newProcess("http://app-site.example/");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.start(null);
        List<String> dialog = AppHost.dialogTexts();
        assertTrue(dialog.toString(), dialog.contains("WiFi"));
        app.click("WiFi");
        assertEquals("android.settings.WIFI_SETTINGS", app.outside.get(0).getAction());
        assertEquals("com.android.settings", app.outside.get(0).getPackage());
    }

    @Test
    public void listModeShowsTheVisibleRowsAndCells() throws Exception {
        app.start(null);
        Activity main = app.current;
        List<String> texts = app.texts();
        assertTrue(texts.containsAll(java.util.Arrays.asList("First lesson", "Chapters", "Gallery", "About")));
        assertFalse(texts.contains("About this app"));
        RecyclerView rows = (RecyclerView) app.current.findViewById(R.id.recyclerview);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppHost.idle();
        View find = (View) AppHost.find(rows, "Find").getParent();
        find.findViewById(R.id.cell_img).performClick();
        app.follow();
        assertTrue(app.current instanceof SearchActivity);

        app.current = main;
        rows.scrollToPosition(0);
        AppHost.idle();
        app.click("Chapters");
        assertTrue(app.current instanceof ListActivity);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Chapters", "Chapter one", "Chapter two")));
        app.click("Chapter two");
        assertTrue(app.current instanceof PageActivity);
        assertTrue(app.texts().contains("Chapter two tells what came next."));
    }

    @Test
    public void menuKeyOpensTheDrawerAndItsItemsRun() throws Exception {
        app.start(null);
        DrawerLayout drawer = (DrawerLayout) app.current.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT));
        app.current.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // a right-to-left row puts its icon on the right of its text
        AppHost.layout(drawer.getRootView());
        View share = AppHost.find(drawer, "Share the app");
        assertTrue(((View) share.getParent()).findViewById(R.id.Rowmenu_imageImg).getLeft() > share.getLeft());
        app.click("Share the app");
        assertEquals(Intent.ACTION_SEND, ((Intent) app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        C.DirRTL = "False";   // a left-to-right build opens its drawer on the left
        app.start(null).click("Menu");
        assertTrue(((DrawerLayout) app.current.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void headerIconsRunTheirItems() throws Exception {
        app.start(null);
        // the title bar's icon, not the list's row of the same name
        AppHost.find(app.current.findViewById(R.id.titlebar_main), "Search").performClick();
        app.follow();
        assertTrue(app.current instanceof SearchActivity);
        // a second screen's header icons keep their pictures
        ViewGroup header = (ViewGroup) app.current.findViewById(R.id.titlebar_main);
        for (int i = 0; i < header.getChildCount(); i++)
            if (header.getChildAt(i) instanceof Button)
                assertTrue(header.getChildAt(i).getBackground().getIntrinsicWidth() > 0);
    }

    @Test
    public void deepLinkRunsThePathAfterTheSplash() throws Exception {
        app.start("1_0");
        assertTrue(app.current instanceof PageActivity);
        assertEquals("Chapter one", ((PageActivity) app.current).getTitleSDTCO());
        assertEquals("", MainActivity.IntentPath);
    }

    @Test
    public void startPathRunsWithoutALink() throws Exception {
        C.start_path = "7";
        try {
            app.start(null);
            assertEquals(java.util.Arrays.asList("About", "A sample content app.", "تأیید"), AppHost.dialogTexts());
        } finally {
            C.start_path = "";
        }
    }

    @Test
    public void routerShowsConfirmationsAndOpensLinksAndIntents() throws Exception {
        app.start(null);
        app.click("About");
        assertEquals("A sample content app.", AppHost.dialogTexts().get(1));
        app.click("تأیید");
        assertNull(AppHost.dialog());

        Model link = model(Model.eventType.openUrl, "Site");
        link.e.URL = "http://127.0.0.1/page#top";
        Config.Run(app.current, link, false, false);
        Model dial = model(Model.eventType.openUrl, "Call");
        dial.e.URL = "{tel:123|Intent.ACTION_DIAL|com.example.phone^com.example.phone.Dial|subject^hello|type:text/plain}";
        Config.Run(app.current, dial, false, false);
        Config.Run(app.current, model(Model.eventType.shareApp, "Share"), false, false);
        app.follow();

        assertEquals("http://127.0.0.1/page#top", app.outside.get(0).getDataString());
        Intent intent = app.outside.get(1);
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("tel:123", intent.getDataString());
        assertEquals(new ComponentName("com.example.phone", "com.example.phone.Dial"), intent.getComponent());
        assertEquals("hello", intent.getStringExtra("subject"));
        Intent share = app.outside.get(2);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void linksWithoutAnAppOrBadSpecsDoNotCrash() throws Exception {
        app.start(null);
        Config.OpenIntent("{tel:1|Intent.ACTION_DIAL}", app.current);
        Config.OpenURL(app.current, "   ");
        Model nowhere = model(Model.eventType.openPath, "Nowhere");
        nowhere.e.URL = "42_1";
        Config.Run(app.current, nowhere, false, false);
        Config.Run(app.current, model(Model.eventType.none, "Nothing"), false, false);
        app.follow();
        assertTrue(app.outside.isEmpty());
        assertTrue(app.current instanceof MainActivity);
    }

    @Test
    public void htmlAndImageItemsOpenTheirScreens() throws Exception {
        app.start(null);
        Model html = model(Model.eventType.html, "Help");
        html.e.URL = "html/help.html";
        Config.Run(app.current, html, false, false);
        app.follow();
        assertTrue(app.current instanceof HtmlActivity);
        assertEquals("file:///android_asset/html/help.html",
                shadowOf((WebView) app.current.findViewById(R.id.Web_WebView)).getLastLoadedUrl());

        Model picture = model(Model.eventType.showForm, "Picture");
        Parag image = new Parag();
        image.Image = "images/2.png";
        image.CanShare = true;
        picture.e.Page.add(image);
        Config.Run(app.current, picture, false, false);
        app.follow();
        assertTrue(app.current instanceof ImageViewActivity);
        SubsamplingScaleImageView view = (SubsamplingScaleImageView) app.current.findViewById(R.id.Row_img);
        assertNotNull(view);
        app.current.findViewById(R.id.ImageView_shareBTN).performClick();
        app.follow();
        Intent share = (Intent) app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
    }

    @Test
    public void homeKeepsTheMainScreenAndExitAsksFirst() throws Exception {
        app.start(null);
        Activity main = app.current;
        app.click("Chapters");
        Activity list = app.current;
        Config.Run(list, model(Model.eventType.Home, "Home"), false, false);
        assertTrue(list.isFinishing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        AppHost.idle();
        assertFalse(main.isFinishing());
        assertEquals(Extensions.ConfirmExitText, AppHost.dialogTexts().get(0));
        app.click(Extensions.ConfirmExitKeyCancel);
        assertTrue(main.isFinishing());
        assertTrue(MainActivity.listModel.isEmpty());
    }
}
