package asr.eta.fak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    private AppHost app;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess("");
        app = new AppHost().start(null);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            AppHost.idle();
        }
        assertTrue("timed out", condition.call());
    }

    private TextView pageText(int row) {
        ListView list = (ListView) app.current.findViewById(R.id.About_mainListView);
        return (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.page_text);
    }

    /**
     * Lets the host draw frames, which is what runs view animations.
     */
    private void drawFrames() {
        View decor = app.current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(bitmap));
        }
    }

    @Test
    public void pageShowsParagraphsAndItsBookmarkIconSavesIt() throws Exception {
        app.click("First lesson");
        assertTrue(app.current instanceof PageActivity);
        assertEquals(2, ((ListView) app.current.findViewById(R.id.About_mainListView)).getAdapter().getCount());
        assertTrue(app.texts().contains("A second paragraph, with a picture below it."));
        assertFalse(Config.CheckExistBookmark(app.current, PageActivity.M));

        app.click("Bookmark");
        drawFrames();
        assertTrue(Config.CheckExistBookmark(app.current, PageActivity.M));
        assertEquals("0", Config.getBookmarks(app.current)[0]);
    }

    @Test
    public void pageHighlightsTheSearchAndCanKeepOnlyMatchingParagraphs() throws Exception {
        PageActivity.M = MainActivity.listModel.get(0);
        Intent intent = new Intent(Config.GetActivityName("PageActivity"))
                .putExtra(PageActivity.BUNDLE_COLOR_SEARCH, "picture");
        app.current.startActivity(intent);
        app.follow();
        Spanned text = (Spanned) pageText(1).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("picture", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals(app.current.getResources().getColor(R.color.searched_color), spans[0].getForegroundColor());

        app.current.startActivity(new Intent(intent).putExtra(PageActivity.BUNDLE_ONLY_SEARCH, true));
        app.follow();
        ListView list = (ListView) app.current.findViewById(R.id.About_mainListView);
        assertEquals(1, list.getAdapter().getCount());

        // no paragraph matches (a page found by its title alone): the page shows whole
        app.current.startActivity(new Intent(intent).putExtra(PageActivity.BUNDLE_COLOR_SEARCH, "sample")
                .putExtra(PageActivity.BUNDLE_ONLY_SEARCH, true));
        app.follow();
        list = (ListView) app.current.findViewById(R.id.About_mainListView);
        assertEquals(2, list.getAdapter().getCount());
    }

    private void search(String query) throws Exception {
        ((EditText) app.current.findViewById(R.id.editText1)).setText(query);
        app.click("جستجو");
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void searchListsMatchesAndAsksHowToOpenAPage() throws Exception {
        app.click("Search");
        search("");
        assertEquals(app.current.getString(R.string.text_empty), toastText());

        search("Chapter");
        final RecyclerView results = (RecyclerView) app.current.findViewById(R.id.recyclerview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return results.getAdapter() != null; }
        });
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals(app.current.getString(R.string.search_count) + 3, toastText());

        app.click("Chapter one");
        assertEquals(Arrays.asList(app.current.getString(R.string.cancel), app.current.getString(R.string.no),
                app.current.getString(R.string.yes)), AppHost.dialogTexts().subList(2, 5));
        app.click(app.current.getString(R.string.yes));
        assertTrue(app.current instanceof PageActivity);
        assertEquals("Chapter one", ((PageActivity) app.current).getTitleSDTCO());
    }

    @Test
    public void searchFindsParagraphsAndConfirmationsButNotExit() throws Exception {
        app.click("Search");
        search("sample content");
        final RecyclerView results = (RecyclerView) app.current.findViewById(R.id.recyclerview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return results.getAdapter() != null; }
        });
        assertEquals(app.current.getString(R.string.search_count) + 1, toastText());

        search("exit");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return toastText().endsWith("0"); }
        });
        search("second paragraph");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return toastText().endsWith("1"); }
        });
    }

    @Test
    public void bookmarksOpenAndDelete() throws Exception {
        Config.setBookmark(app.current, MainActivity.listModel.get(1).e.ListRow.get(1));
        app.click("Bookmarks");
        assertTrue(app.current instanceof BookmarksActivity);
        assertEquals(View.GONE, app.current.findViewById(R.id.bookmark_emptyTXT).getVisibility());
        BookmarksActivity bookmarks = (BookmarksActivity) app.current;
        app.click("Chapter two");
        assertTrue(app.current instanceof PageActivity);

        app.current = bookmarks;
        ListView list = (ListView) bookmarks.findViewById(R.id.Bookmarks_mainListView);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.RowBookmarks_deleteBtn).performClick();
        assertNull(Config.getBookmarks(bookmarks));
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.bookmark_emptyTXT).getVisibility());
    }

    @Test
    public void bookmarkStringKeepsEachPathOnceAndDropsStaleOnes() throws Exception {
        Model first = MainActivity.listModel.get(0);
        Model nested = MainActivity.listModel.get(1).e.ListRow.get(0);
        Config.setBookmark(app.current, first);
        Config.setBookmark(app.current, nested);
        Config.setBookmark(app.current, first);
        assertEquals(Arrays.asList("0", "1_0"), Arrays.asList(Config.getBookmarks(app.current)));
        Config.deleteBookmark(app.current, first);
        assertEquals(Arrays.asList("1_0"), Arrays.asList(Config.getBookmarks(app.current)));
        assertSame(nested, Config.GetModel(MainActivity.listModel, "1_0".split("_"), 0));
        assertNull(Config.GetModel(MainActivity.listModel, "1_5".split("_"), 0));
        assertNull(Config.GetModel(MainActivity.listModel, "x".split("_"), 0));

        Config.deleteBookmark(app.current, "1_0");
        app.current.getSharedPreferences("bookmarks", 0).edit().putString("id", "1_0,40_1").commit();
        app.click("Bookmarks");
        assertEquals(Arrays.asList("1_0"), Arrays.asList(Config.getBookmarks(app.current)));
    }

    @Test
    public void galleryShowsAPagePerParagraphWithDotsAndShare() throws Exception {
        app.click("Gallery");
        assertTrue(app.current instanceof GalleryActivity);
        ViewPager pager = (ViewPager) app.current.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(app.texts().contains("The first picture"));
        LinearLayout dots = (LinearLayout) app.current.findViewById(R.id.gallery_page_dot);
        assertEquals(2, dots.getChildCount());
        assertEquals(255, dots.getChildAt(0).getBackground().getAlpha());
        assertTrue(dots.getChildAt(1).getBackground().getAlpha() < 255);

        app.current.findViewById(R.id.ImageView_shareBTN).performClick();
        app.follow();
        Intent share = (Intent) app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("asr.eta.fak_images/1.png"));

        // the system makes the screen again, as on rotation, and its pages come back
        app.current = Robolectric.buildActivity(GalleryActivity.class, app.current.getIntent()).setup().recreate().get();
        assertTrue(app.texts().contains("The first picture"));
    }

    private static View colorSwatch(View view, int color) {
        if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == color && view.hasOnClickListeners())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = colorSwatch(((ViewGroup) view).getChildAt(i), color);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void settingsAreStoredAndShapeThePageText() throws Exception {
        app.click("Settings");
        assertTrue(app.current instanceof SettingActivity);
        Spinner fonts = (Spinner) app.current.findViewById(R.id.SettingSpinner);
        fonts.setSelection(3);
        AppHost.idle();
        assertEquals("4.ttf", Config.Font(app.current));

        SeekBar size = (SeekBar) app.current.findViewById(R.id.fontsize_seek);
        size.setProgress(16);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals(6, Config.getFontSize(app.current));
        SeekBar lines = (SeekBar) app.current.findViewById(R.id.linesize_seek);
        lines.setProgress(8);
        shadowOf(lines).getOnSeekBarChangeListener().onStopTrackingTouch(lines);
        assertEquals(8, Config.getLineSize(app.current));

        app.current.findViewById(R.id.fontcolor_btn).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) AppHost.dialog();
        colorSwatch(picker.getWindow().getDecorView(), Color.BLUE).performClick();
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(Color.BLUE, Config.getFontColor(app.current));

        PageActivity.M = MainActivity.listModel.get(0);
        app.current.startActivity(new Intent(Config.GetActivityName("PageActivity")));
        app.follow();
        TextView text = pageText(0);
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(8f, text.getLineSpacingExtra(), 0.01);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18 + 6, app.current.getResources().getDisplayMetrics());
        assertEquals(sp, text.getTextSize(), 0.01);
    }
}
