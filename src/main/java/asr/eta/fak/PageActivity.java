/*
 * Shows one content item, the static Model M, as a list of text rows with optional search
 * highlighting, plus the same choice of ad banner as the main screen. Only one page screen is kept
 * open: each new one finishes the previous one through the static context. The search text and a
 * paragraph-only flag come from the launch extras, or only the search text from saved state when
 * the screen is recreated.
 */
package asr.eta.fak;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.SDTCOStyle.Layers.Model;
import com.magnetadservices.sdk.MagnetMobileBannerAd;
import com.magnetadservices.sdk.MagnetSDK;

import ir.talriza.banner.AdadBannerAd;
import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

public class PageActivity extends SDTCOActivity {

    //region Params
    public static Model M;

    static Context context = null;

    static boolean animRight = false;
    //endregion

    ListView listView;

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Extra keys a caller sets for the search text and the paragraph-only flag.
     */
    static String BUNDLE_COLOR_SEARCH = "search_bundle";
    static String BUNDLE_ONLY_SEARCH = "search_parag_bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SetLayout(R.layout.activity_page);

        // A page screen that is still open is finished before this one takes over context, so
        // opening a page from a page leaves one page screen.
        if (context != null)
            ((Activity) context).finish();

        context = this;
        // The second argument is true only when M is not yet bookmarked.
        super.onCreate(savedInstanceState, Config.CheckExistBookmark(this, M) == false);

        setTitleSDTCO(getTitleSDTCO());

        String _searchTxt = "";

        boolean _onlySearchParatg = false;

        // When recreated, only the search text is read back, as a Serializable; the paragraph-only
        // flag falls back to false.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                _searchTxt = "";
            } else {
                // Bundle.getString gives null when the key is absent, and that null goes to the
                // adapter as it is.
                _searchTxt = extras.getString(BUNDLE_COLOR_SEARCH);
                if (extras.containsKey(BUNDLE_ONLY_SEARCH))
                    _onlySearchParatg = extras.getBoolean(BUNDLE_ONLY_SEARCH);
            }
        } else {
            _searchTxt = (String) savedInstanceState.getSerializable(BUNDLE_COLOR_SEARCH);
        }

        listView = (ListView) findViewById(R.id.About_mainListView);
        Config.SetListScrollMode(listView);

        setTitleSDTCO(M.Text);

        textRowAddapter adap = new textRowAddapter(this, M.e.Page, _searchTxt, _onlySearchParatg);
        listView.setAdapter(adap);

        //Adad Banner------------------------------------------------------------------------------
        if (Extensions.UsingAdad() == Extensions.AdsType.adad) {
            AdadBannerAd adadBannerAd = (AdadBannerAd) findViewById(R.id.banner_ad_view);
            adadBannerAd.setAdContainerToken(Extensions.getAdZoneID_1());
        }
        //Magnet Banner
        else if (Extensions.UsingAdad() == Extensions.AdsType.magnet) {
            MagnetSDK.initialize(getApplicationContext());
            MagnetSDK.getSettings().setTestMode(Extensions.AdsIsTestMode());

            final FrameLayout frame_magnet = (FrameLayout) findViewById(R.id.magent_frame);
            MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(getApplicationContext());
            bannerAd.load(Extensions.getAdToken(), frame_magnet);
        }
        //Tapsell
        else if (Extensions.UsingAdad() == Extensions.AdsType.tapsll) {
            TapsellBannerView banner = (TapsellBannerView) findViewById(R.id.banner_tapsell);
            banner.setVisibility(View.VISIBLE);
            banner.loadAd(this, Extensions.getAdZoneID_1(), TapsellBannerType.BANNER_320x50);
        }
    }
}
