/*
 * Shows a country's content as swipeable pages, with a bubble navigation bar that follows the
 * pager, plus a banner ad. onCreate applies the saved theme and reads the country id from the
 * intent. It passes the id to the pager adapter and wires the pager and navigation bar to follow
 * each other both ways. onResume loads a banner through ads() unless the purchased flag is set,
 * and onDestroy passes the banner container to SessionAds. The theme, ad keys and ad alternation
 * state are read from the mypref preferences.
 */
package com.app.evalive.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.evalive.R;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.adapter.CounrtyScreenSlidePagerAdapter;
import com.app.evalive.utils.FullSrceen;
import com.facebook.ads.AdView;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class ContentByCountryActivity extends AppCompatActivity {
    CounrtyScreenSlidePagerAdapter pagerAdapter;
    Context context;
    String id;
    ImageView backArrow;
    boolean isDark;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    RelativeLayout toolbar;
    AdView fadView;
    String gBanar;
    String fbBanar;
    /**
     * Preference key holding gb or fb. CountryItemActivity uses the same key in the same mypref
     * file, so the AdMob/Facebook alternation carries across both screens and across restarts.
     */
    String both = "botthh";
    BubbleNavigationConstraintView bubbleNavigationLinearView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // A missing dark value counts as true, so a fresh install gets the dark theme.
        isDark = sharedPreferences.getBoolean("dark", true);
        // setTheme runs before setContentView so the inflated layout picks up the chosen theme's
        // attributes. Views already created would not be restyled by a later call.
        if (isDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_content_by_country);
        FullSrceen.hideSystemUI(getWindow());
        // Null if the starting intent carried no id extra; it is passed to the pager adapter
        // unchanged.
        id = getIntent().getStringExtra("id");
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(view -> finish());

        toolbar = findViewById(R.id.toolbar);
        if (isDark) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_main_color));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

        bubbleNavigationLinearView = findViewById(R.id.top_navigation_constraint);

        context = this;
        pagerAdapter = new CounrtyScreenSlidePagerAdapter(getSupportFragmentManager(), context, id);

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so neighbouring pages are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Swipes move the highlighted navigation item, and the reverse link is set below.
                // Page positions and navigation item positions must therefore match one to one.
                bubbleNavigationLinearView.setCurrentActiveItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping an item smooth-scrolls the pager, which then fires onPageSelected and marks the
        // same item active again.
        bubbleNavigationLinearView.setNavigationChangeListener((view, position) -> viewPager.setCurrentItem(position, true));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every start and resume, not only in onCreate, so it runs again whenever the
        // screen comes back.
        FullSrceen.hideSystemUI(getWindow());

        // Runs on every resume, so coming back from another screen loads a new banner. With adsKey
        // 3 that also switches to the other network.
        if (!Boolean.valueOf(sharedPreferences.getBoolean("purchased", false))) {
            ads();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());

    }
    /**
     * Picks the banner network from adsKey: 3 or no value alternates, 0 shows AdMob, 1 shows
     * Facebook, and any other value adds no banner here. A missing adsKey already takes the 3
     * branch, so the defaults 0 and 1 in the later checks never decide anything. Example: adsKey 3
     * with botthh at gb shows AdMob and stores fb, so the next call shows Facebook and stores gb.
     */
    public void ads() {
        // The previous banner in the container goes to SessionAds before the branch below builds a
        // new one.
        SessionAds.destroyBanner(findViewById(R.id.adView));
        gBanar = sharedPreferences.getString("gbanner_id", "");
        // adsKey "3" alternates between the AdMob and Facebook banner on each call
        if (sharedPreferences.getString("adsKey", "3").equals("3")) {
            // A missing botthh value counts as gb, so the first alternating call shows AdMob.
            if (sharedPreferences.getString(both, "gb").equals("gb")) {
                gBanar = sharedPreferences.getString("gbanner_id", "");
                FrameLayout adview = findViewById(R.id.adView);
                adview.removeAllViews();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(gBanar);
                final AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adview.addView(adView);
                editor.putString(both, "fb").apply();

            } else if (sharedPreferences.getString(both, "fb").equals("fb")) {
                fbBanar = sharedPreferences.getString("fbbanner_id", "");
                FrameLayout adview = findViewById(R.id.adView);
                adview.removeAllViews();
                fadView = new com.facebook.ads.AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adview.addView(fadView);
                fadView.loadAd();
                editor.putString(both, "gb").apply();
                Log.d("dkfjsldf", "ads: " + fadView);
            }
        } else {
            if (sharedPreferences.getString("adsKey", "0").equals("0")) {
                gBanar = sharedPreferences.getString("gbanner_id", "");
                FrameLayout adview = findViewById(R.id.adView);
                adview.removeAllViews();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(gBanar);
                final AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adview.addView(adView);

            } else {
                if (sharedPreferences.getString("adsKey", "1").equals("1")) {
                    fbBanar = sharedPreferences.getString("fbbanner_id", "");
                    FrameLayout adview = findViewById(R.id.adView);
                    adview.removeAllViews();
                    fadView = new com.facebook.ads.AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    adview.addView(fadView);
                    fadView.loadAd();
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while the activity's views can still be looked up.
        SessionAds.destroyBanner(findViewById(R.id.adView));
        super.onDestroy();
    }
}
