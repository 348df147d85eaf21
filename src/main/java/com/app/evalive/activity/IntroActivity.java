/*
 * Shows a liquid-swipe intro pager the first time the app starts and otherwise forwards to
 * TvMainActivity. onCreate turns off the StartApp splash, sets screen direction and full-screen
 * mode, then asks SessionIntro whether this is the first launch. If it is not, launchHomeScreen
 * starts the main screen and this activity finishes.
 */
package com.app.evalive.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.evalive.R;
import com.app.evalive.SessionIntro;
import com.app.evalive.adapter.ViewPager;
import com.app.evalive.utils.FullSrceen;
import com.app.evalive.utils.RtlUtils;
import com.cuberto.liquid_swipe.LiquidPager;
import com.startapp.sdk.adsbase.StartAppAd;

public class IntroActivity extends AppCompatActivity {
    LiquidPager pager;
    ViewPager viewPager;
    SessionIntro session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        StartAppAd.disableSplash();
        RtlUtils.setScreenDirection(this);
        FullSrceen.hideSystemUI(getWindow());

        // Display cutout modes exist only from API 28. SHORT_EDGES lets the window draw into the
        // cutout along the screen's short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        session = new SessionIntro(this);
        if (!session.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        }
        pager=findViewById(R.id.pager);
        pager.setButtonDrawable(R.drawable.ic_baseline_arrow_back_ios);
        // This ViewPager is the app's adapter class, not the androidx widget. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state.
        viewPager = new ViewPager(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pager.setAdapter(viewPager);




    }

    private void launchHomeScreen() {
        // Clears the first-launch flag before leaving, so later starts skip the intro.
        session.setFirstTimeLaunch(false);
        startActivity(new Intent(IntroActivity.this, TvMainActivity.class));
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        FullSrceen.hideSystemUI(getWindow());
    }

    @Override
    protected void onStart() {
        super.onStart();
        FullSrceen.hideSystemUI(getWindow());

    }
}
