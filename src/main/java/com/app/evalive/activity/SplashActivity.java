/*
 * Splash screen that loads remote configuration into the "mypref" preferences before moving on.
 * After setting up the window, it chains two requests: first the ad configuration, then the app
 * settings, each stored under the key constants declared here. The settings request starts after
 * the ads request on both success and failure. Both outcomes of the settings request open
 * IntroActivity after a 2-second delay and finish this screen, so startup continues even with no
 * network.
 */
package com.app.evalive.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.app.evalive.R;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.Ads;
import com.app.evalive.model.Setting;
import com.app.evalive.retofit.RetrofitClient;
import com.app.evalive.utils.FullSrceen;
import com.app.evalive.utils.RtlUtils;
import com.startapp.sdk.adsbase.StartAppAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before adsFromServer runs; both response callbacks write through it.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * The same file name that SeriesDetailsActivity reads the "dark" theme flag from.
     */
    public static final String MYPREFERENCE = "mypref";

    /**
     * Preference key names; the values stored under them come from the settings and ads responses.
     */
    public static final String APP_SUBSCRIPTION_KEY = "app_subscription_key";
    public static final String APP_VERSION = "app_version";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String APP_PURCHASED = "purchased";
    public static final String GOOGLE_LICENCE_KEY = "googlePlayLinceKey";
    public static final String MULTIPLE_ADS = "multipleAds";
    public static final String MULTIPLE_ADS_I = "multipleAdsI";

    /**
     * Stored with putInt, unlike the string ids, so readers must use getInt for these two keys.
     */
    public static final String INDUSTRIAL_INTERVAL = "industrial_interval";
    public static final String NATIVE_ADS = "native_ads";
    public static final String ADSKEY = "adsKey";
    public static final String GBANNER_ID = "gbanner_id";
    public static final String GINTERS_ID = "ginters_id";
    public static final String GNATIVE_ID = "gnative_id";
    public static final String GREWORD_ID = "greward";
    public static final String FBBANNER_ID = "fbbanner_id";
    public static final String FBINTERS_ID = "fbinters_id";
    public static final String FBNATIVE_ID = "fbnative_id";
    public static final String FBREWORD_ID = "fbreward";
    public static final String UNITY_APP_ID_GAME_ID = "unity_appId_gameId";
    public static final String IRON_APP_KEY = "iron_appKey";
    public static final String APPNEXT_PLACEMENT_ID = "appnext_placementId";
    public static final String STARTAPP_APP_ID = "startapp_appId";
    public static final String MULTI_NATIVE_TYPE = "admob";
    public static final long NATIVE_ADS_LOAD_DELAY = 1000;
    public static final String ONE_SIGNAL = "onesignal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(SplashActivity.this);
        setContentView(R.layout.activity_splash);
        FullSrceen.hideSystemUI(getWindow());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        //close splash startApp add
        StartAppAd.disableSplash();

        //Shared Preference
        sharedpreferences = getSharedPreferences(MYPREFERENCE, MODE_PRIVATE);
        // Starts the request chain; settingServer is only ever reached from this call's callbacks.
        adsFromServer();

    }


    //Load All Ads from server
    private void adsFromServer() {
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<Ads> call = apiInter.getAds();
        call.enqueue(new Callback<Ads>() {
            @Override
            public void onResponse(Call<Ads> call, Response<Ads> response) {
                // An answer without ads keeps the stored ids.
                if (response.isSuccessful() && response.body() != null && !response.body().data.isEmpty()) {
                    // Only the first entry of data is read; any further entries are ignored.
                    Ads ads = response.body();
                    SharedPreferences.Editor adsEditor = sharedpreferences.edit();
                    //ad type
                    adsEditor.putString(ADSKEY, ads.data.get(0).ad_type);
                    //google ads id
                    adsEditor.putString(GBANNER_ID, ads.data.get(0).admob_banner);
                    adsEditor.putString(GINTERS_ID, ads.data.get(0).admob_inter);
                    adsEditor.putString(GNATIVE_ID, ads.data.get(0).admob_native);
                    adsEditor.putString(GREWORD_ID, ads.data.get(0).admob_reward);

                    //facebook ads id
                    adsEditor.putString(FBBANNER_ID, ads.data.get(0).fb_banner);
                    adsEditor.putString(FBINTERS_ID, ads.data.get(0).fb_inter);
                    adsEditor.putString(FBNATIVE_ID, ads.data.get(0).fb_native);
                    adsEditor.putString(FBREWORD_ID, ads.data.get(0).fb_reward);

                    //other ads id
                    adsEditor.putString(UNITY_APP_ID_GAME_ID, ads.data.get(0).unity_appId_gameId);
                    adsEditor.putString(IRON_APP_KEY, ads.data.get(0).iron_source_appKey);
                    adsEditor.putString(APPNEXT_PLACEMENT_ID, ads.data.get(0).appnext_placementId);
                    adsEditor.putString(STARTAPP_APP_ID, ads.data.get(0).startapp_appId);
                    // Both intervals are stored as ints taken straight from the response.
                    adsEditor.putInt(INDUSTRIAL_INTERVAL, ads.data.get(0).interstitial_interval);
                    adsEditor.putInt(NATIVE_ADS, ads.data.get(0).native_ads_interval);
                    // apply writes in the background, and the settings request that follows does
                    // not wait for it.
                    adsEditor.apply();
                }
                //for server data
                settingServer();
            }

            // Even on a failure the chain continues, so the stored ad ids from earlier runs stay
            // as they were.
            @Override
            public void onFailure(Call<Ads> call, Throwable t) {
                //for server data
                settingServer();
            }
        });

    }

    //setting server
    private void settingServer() {
        // The settings request runs once per launch, right after the ads request finishes either
        // way.
        ApiInter apiInter = RetrofitClient.getRetrofit().create(ApiInter.class);
        Call<Setting> call = apiInter.getSetting();
        call.enqueue(new Callback<Setting>() {
            @Override
            public void onResponse(Call<Setting> call, Response<Setting> response) {
                // Only the HTTP status is checked before the fields are read, and they go into the
                // same preference file as the ad ids.
                if (response.isSuccessful()) {
                    Setting setting = response.body();
                    SharedPreferences.Editor adsEditor = sharedpreferences.edit();
                    //google license key
                    adsEditor.putString(GOOGLE_LICENCE_KEY, setting.data.ggl_ply_lcns_key);
                    adsEditor.putString(APP_SUBSCRIPTION_KEY, setting.data.app_subscription_key);
                    //privacy policy
                    adsEditor.putString(PRIVACY_POLICY, setting.data.privacy_policy);
                    //app version
                    adsEditor.putString(APP_VERSION, setting.data.app_version);
                    adsEditor.putString(ONE_SIGNAL, setting.data.one_signal);
                    adsEditor.apply();
                }

                // The handler is bound to the main looper, so the 2000 ms delay runs on the UI
                // thread. finish() takes the splash off the back stack, so Back from the intro
                // does not return here.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    Intent intent = new Intent(SplashActivity.this, IntroActivity.class);
                    startActivity(intent);
                    finish();
                }, 2000);
            }

            // The error message is logged, then the same delayed path as a success is taken, so
            // the intro screen opens whether or not the settings arrived.
            @Override
            public void onFailure(Call<Setting> call, Throwable t) {

                Log.d("lfkjg", "onFailure: "+t.getMessage());
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    Intent intent = new Intent(SplashActivity.this, IntroActivity.class);
                    startActivity(intent);
                    finish();
                }, 2000);

            }
        });

    }
}
