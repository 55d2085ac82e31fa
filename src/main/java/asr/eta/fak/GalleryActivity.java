package asr.eta.fak;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.SDTCOStyle.Layers.Model;

public class GalleryActivity extends FragmentActivity {

    public static  Model M;

    SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link android.support.v4.view.ViewPager} that will host the section contents.
     */
    ViewPager mViewPager;
    LinearLayout doter;
    int old = -1;

    public static  Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if(context!=null)
            ((Activity)context).finish();
        context = this;



        setContentView(R.layout.activity_gallery);

        // Create the adapter that will return a fragment for each page.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        doter = (LinearLayout)findViewById(R.id.gallery_page_dot);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                refreshDoter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        refreshDoter(0);



    }

    void refreshDoter(int position){
        if(doter.getChildCount()==0) {
            for (int i = 0; i < M.e.Page.size(); i++) {
                View d = new View(this);
                d.setBackgroundColor(OldNew.getColor(context, R.color.doter_color));
                if (i == position) {
                    d.getBackground().setAlpha(255);
                } else {
                    d.getBackground().setAlpha(64);
                }

                d.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
                ((LinearLayout.LayoutParams) d.getLayoutParams()).setMargins(2, 2, 2, 2);
                doter.addView(d);
            }
        }
        else
        {
            if(old>=0)
            {
                View d = doter.getChildAt(old);
                d.getBackground().setAlpha(64);
            }
            old = position;;

            View d = doter.getChildAt(position);
            d.getBackground().setAlpha(255);
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            // getItem is called to instantiate the fragment for the given page.
            PlaceholderGallery fragment = new PlaceholderGallery();
            return fragment.newInstance(GalleryActivity.this, position + 1, R.layout.one_gallery,M.e.Page.get(position));
        }

        @Override
        public int getCount() {
            return M.e.Page.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
            }
    }



}
