/*
 * Hosts the home screen: a ViewPager fed by HomeScreenSlidePagerAdapter, kept in step with a
 * bubble navigation bar in both directions, and a banner ad container. The theme comes from the
 * "dark" preference before the layout is inflated. A "premium" extra jumps to page index 4, hides
 * the navigation and lets one Back press leave; otherwise Back needs two presses within two
 * seconds. On each resume without the "purchased" flag, the previous banner is removed and a new
 * one is chosen from "adsKey".
 */
package com.app.evalive.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.evalive.R;
import com.app.evalive.ads.SessionAds;
import com.app.evalive.adapter.homeAdapters.HomeScreenSlidePagerAdapter;
import com.app.evalive.utils.FullSrceen;
import com.app.evalive.utils.RtlUtils;
import com.facebook.ads.AdView;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.startapp.sdk.adsbase.StartAppAd;

public class TvMainActivity extends AppCompatActivity  {
    BubbleNavigationConstraintView bubbleNavigationLinearView;
    HomeScreenSlidePagerAdapter pagerAdapter;
    AdView fadView;
    String gBanar, fbBanar;
    String buyPro;
    boolean doubleBackToExitPressedOnce = false;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String both="botthh";
    boolean isDark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are read first because the theme must be set before setContentView.
        sharedPreferences= getSharedPreferences("mypref", MODE_PRIVATE);
        isDark= sharedPreferences.getBoolean("dark",true);
        editor = sharedPreferences.edit();

        if (isDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }

        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_tv_main_);

        // Turns off the StartApp SDK splash ad for this screen.
        StartAppAd.disableSplash();
        FullSrceen.hideSystemUI(getWindow());
        // On API 28 and up, content may draw into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        buyPro = intent.getStringExtra("premium");

        bubbleNavigationLinearView = findViewById(R.id.top_navigation_constraint);
        pagerAdapter = new HomeScreenSlidePagerAdapter(getSupportFragmentManager(), getApplicationContext());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the navigation highlight; the listener below does the reverse for
                // taps.
                bubbleNavigationLinearView.setCurrentActiveItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Premium mode sets the exit flag up front, so the first Back press leaves without the
        // toast.
        if (buyPro != null) {
            doubleBackToExitPressedOnce = true;
            bubbleNavigationLinearView.setVisibility(View.GONE);
            viewPager.setCurrentItem(4,true);
        }

        bubbleNavigationLinearView.setNavigationChangeListener((view, position) -> {
            viewPager.setCurrentItem(position, true);
        });
    }
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        if (buyPro == null) {
            // The Handler is created on the UI thread, so the reset runs there and needs no
            // locking around the flag.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);

            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FullSrceen.hideSystemUI(getWindow());
        Boolean isPurchased = sharedPreferences.getBoolean("purchased",false);
        if (!isPurchased) {
            ads();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        SessionAds.destroyBanner(findViewById(R.id.adView));
        super.onDestroy();
    }

    /**
     * Shows banners only, with no native ads, using the same "adsKey" rules as
     * TvInCategoryActivity. For example, with both keys unset: adsKey defaults to "3" and "botthh"
     * to "gb", so a Google banner shows and "fb" is stored; the next resume shows a Facebook
     * banner and stores "gb". Both screens share this toggle, so they alternate together.
     */
    public void ads() {
        // Removes the banner of the previous resume before a new one is built.
        SessionAds.destroyBanner(findViewById(R.id.adView));
         gBanar = sharedPreferences.getString("gbanner_id","");
        Log.d("dkfjsldffdf", "ads: "+gBanar);
        if(sharedPreferences.getString("adsKey","3").equals("3")) {
            if (sharedPreferences.getString(both,"gb").equals("gb")) {
                gBanar = sharedPreferences.getString("gbanner_id","");
                FrameLayout adContainerView = findViewById(R.id.adView);
                // Emptying the container first keeps at most one banner in it.
                adContainerView.removeAllViews();
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(gBanar);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adContainerView.addView(adView);
                editor.putString(both,"fb").apply();
            } else  if (sharedPreferences.getString(both,"fb").equals("fb")) {
                fbBanar = sharedPreferences.getString("fbbanner_id","");
                FrameLayout adContainer = findViewById(R.id.adView);
                adContainer.removeAllViews();
                // Facebook banner with a fixed height of 50 dp, for the "fbbanner_id" unit.
                fadView = new AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.addView(fadView);
                fadView.loadAd();
                editor.putString(both,"gb").apply();
                Log.d("dkfjsldf", "ads: "+fadView);
            }
        } else if (sharedPreferences.getString("adsKey","0").equals("0")) {
            gBanar = sharedPreferences.getString("gbanner_id","");
            FrameLayout adContainerView = findViewById(R.id.adView);
            adContainerView.removeAllViews();
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(gBanar);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adContainerView.addView(adView);

        } else if (sharedPreferences.getString("adsKey","1").equals("1")) {
            fbBanar = sharedPreferences.getString("fbbanner_id","");
            FrameLayout adContainer = findViewById(R.id.adView);
            adContainer.removeAllViews();
            fadView = new AdView(this, fbBanar, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fadView);
            fadView.loadAd();
        }
    }
}
