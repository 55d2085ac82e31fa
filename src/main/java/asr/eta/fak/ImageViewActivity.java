package asr.eta.fak;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.SDTCOStyle.Layers.Parag;

/**
 * One asset image, zoomable, with a share button when sharing is allowed: a gallery page of its own.
 */
public class ImageViewActivity extends FragmentActivity {

    public static String Image;
    public static boolean AlowShare;
    static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context != null)
            ((ImageViewActivity) context).finish();
        context = this;

        Parag paragraph = new Parag();
        paragraph.Image = Image;
        paragraph.CanShare = AlowShare;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PlaceholderGallery().newInstance(this, 1, R.layout.one_gallery, paragraph))
                    .commit();
        }
    }
}
