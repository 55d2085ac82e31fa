package asr.eta.fak;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README), not a test: starts the app with Robolectric as the host.
 * -Dstart.path=0_1 starts it through a deep link to that item; -Dstart.click="A|B" clicks the
 * shown views with these texts in turn; -Dstart.site=URL sets the site shown in web mode ("" for
 * list mode; unset, the build's own Extensions.URL_SITENEMA); -Dstart.png=FILE is where the screen is drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        String site = System.getProperty("start.site");
        if (site != null)
            AppHost.set(Extensions.class, "URL_SITENEMA", site);
        AppHost app = new AppHost().start(emptyToNull(System.getProperty("start.path")));
        String clicks = System.getProperty("start.click", "");
        for (String text : clicks.split("\\|")) {
            if (text.length() > 0)
                app.click(text);
            // a screen that finished itself has left the one under it on show
            app.current = app.shown();
        }

        System.out.println("== Screen: " + app.current.getClass().getName());
        System.out.println("   title: " + (app.current instanceof SDTCOActivity
                ? ((SDTCOActivity) app.current).getTitleSDTCO() : app.current.getTitle()));
        System.out.println("   shows: " + app.texts());
        android.webkit.WebView web = (android.webkit.WebView) app.current.findViewById(R.id.Web_WebView);
        if (web != null && web.getVisibility() == View.VISIBLE)
            System.out.println("   web page: " + org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        if (AppHost.dialog() != null)
            System.out.println("   dialog: " + AppHost.dialogTexts());
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            View own = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
            System.out.println("   last toast: " + (own instanceof android.widget.TextView
                    ? ((android.widget.TextView) own).getText() : ShadowToast.getTextOfLatestToast()));
        }
        for (int i = 0; i < app.outside.size(); i++)
            System.out.println("   started outside the app: " + app.outside.get(i));

        View decor = AppHost.dialog() != null ? AppHost.dialog().getWindow().getDecorView() : app.current.getWindow().getDecorView();
        noScrollBars(decor);
        AppHost.layout(decor);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/screen.png");
        OutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("   drawn to " + png);
        AppHost.idle();
    }

    /**
     * Views that made their scroll state without a scroll bar get a clear one to draw.
     */
    private static void noScrollBars(View view) {
        view.setVerticalScrollbarThumbDrawable(new android.graphics.drawable.ColorDrawable(0));
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                noScrollBars(((android.view.ViewGroup) view).getChildAt(i));
    }

    private static String emptyToNull(String value) {
        return value == null || value.length() == 0 ? null : value;
    }
}
