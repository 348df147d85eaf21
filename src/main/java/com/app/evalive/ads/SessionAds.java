/*
 * Shows full-screen interstitial ads from one of several ad networks, chosen at run time by string
 * settings in a private preference file. The constructor starts loading an ad at once. Callers
 * then use showInter, which counts calls and calls show only every Nth time. show displays the
 * ready ad for the chosen network and starts loading the next one. In rotating mode the network is
 * itself stored in preferences and moved on after each show, so load and show must read the same
 * key to stay in step. Static helpers release banner and native ad views when a screen replaces or
 * ends them.
 */
package com.app.evalive.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import java.util.List;

/**
 * Holds the context and preferences that every load and show reads; the Google and Facebook
 * interstitial fields carry a loaded ad from load to show.
 */
public class SessionAds {
    Context context;
    SharedPreferences sharedpreferences;
    /**
     * Set only by the load callback, and cleared on load failure or after showing, so null means
     * no Google ad is ready.
     */
    InterstitialAd interstitialAd;
    SharedPreferences.Editor editor;

    //FaceBook ads Interstitial
    com.facebook.ads.InterstitialAd interstitialAdFB;


    //    AppNext Ads
    Interstitial interstitialAppNext;

//         UnityAds

    String interstitialAndroid = "Interstitial_Android";

    /**
     * Because load runs here, an ad begins loading as soon as the object exists; the context
     * should be an Activity, since the Google and Unity show paths cast it to one.
     */
    public SessionAds(Context context) {
        this.context = context;
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This reassignment wins, so every key used below (adsKey, ids, counters) is read from and
        // written to the private "mypref" file, not the default preferences.
        sharedpreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // One editor is kept for the counter writes in showInter.
        editor = sharedpreferences.edit();
        load();
    }


    /**
     * Starts loading for the network named by adsKey. A missing adsKey matches the first test's
     * default and so selects Google, which means the defaults in the later tests never take
     * effect. A value matching no branch loads nothing.
     */
    public void load() {
        if (sharedpreferences.getString("adsKey", "admob").equals("admob")) {
            AdRequest adRequestGinterst = new AdRequest.Builder().build();
            // Loading is asynchronous: interstitialAd stays null until onAdLoaded runs, so a show
            // right after construction finds nothing to display. An empty id is passed when
            // ginters_id is absent.
            InterstitialAd.load(context, sharedpreferences.getString("ginters_id", ""), adRequestGinterst,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            SessionAds.this.interstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            SessionAds.this.interstitialAd = null;
                        }
                    });
        } else if (sharedpreferences.getString("adsKey", "facebook").equals("facebook")) {
            interstitialAdFB = new com.facebook.ads.InterstitialAd(context,
                    sharedpreferences.getString("fbinters_id", ""));
            interstitialAdFB.loadAd();
        } else if (sharedpreferences.getString("adsKey", "ironSource").equals("ironSource")) {
            // The listener is set on the IronSource class as a whole, not on an ad object, and
            // only logs ready, load-failure and show-failure events.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {
                    Log.d("dfsdfs", "onInterstitialAdReady: ");
                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    Log.d("dfsdfs", "onInterstitialAdLoadFailed: " + ironSourceError.getErrorMessage());
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    Log.d("dfsdfs", "onInterstitialAdShowFailed: " + ironSourceError.getErrorMessage());
                }

                @Override
                public void onInterstitialAdClicked() {

                }

                @Override
                public void onInterstitialAdClosed() {

                }
            });
            IronSource.loadInterstitial();

        } else if (sharedpreferences.getString("adsKey", "appNext").equals("appNext")) {
            Appnext.init(context);
            interstitialAppNext = new Interstitial(context, sharedpreferences.getString("appnext_placementId", ""));
            interstitialAppNext.loadAd();

        } else if (sharedpreferences.getString("adsKey", "startapp").equals("startapp")) {
            // StartApp needs only SDK set-up here; the ad itself is shown by the static
            // StartAppAd.showAd in startapp().
            StartAppSDK.init(context, sharedpreferences.getString("startapp_appId", ""), false);
        } else if (sharedpreferences.getString("adsKey", "unity").equals("unity")) {
            // Unity is initialised with test mode off and given a listener; the placement shown
            // later is interstitialAndroid.
            UnityAds.initialize(context, sharedpreferences.getString("unity_appId_gameId", ""), false);
            UnityAds.addListener(new UnityAdsListener());
        } else if (sharedpreferences.getString("adsKey", "multipleAds").equals("multipleAds")) {
            Log.d("fsdfsfs", "bannarAds: ");
            // In rotating mode the network comes from multipleAdsI instead, so the actual load is
            // handed over.
            loadMultipleAad();
        }
    }

    /**
     * Loads each network the same way as load, but keyed by multipleAdsI, which showMultipleAad
     * moves on after each show; a missing value selects Google. It runs after that key is updated,
     * so it preloads the network whose turn is next.
     */
    private void loadMultipleAad() {
        sharedpreferences.edit();
        if (sharedpreferences.getString("multipleAdsI", "admob").equals("admob")) {
            AdRequest adRequestGinterst = new AdRequest.Builder().build();
            InterstitialAd.load(context, sharedpreferences.getString("ginters_id", ""), adRequestGinterst,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            SessionAds.this.interstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            SessionAds.this.interstitialAd = null;
                        }
                    });
        } else if (sharedpreferences.getString("multipleAdsI", "facebook").equals("facebook")) {
            interstitialAdFB = new com.facebook.ads.InterstitialAd(context,
                    sharedpreferences.getString("fbinters_id", ""));
            interstitialAdFB.loadAd();
        } else if (sharedpreferences.getString("multipleAdsI", "ironSource").equals("ironSource")) {
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {
                    Log.d("dfsdfs", "onInterstitialAdReady: ");
                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    Log.d("dfsdfs", "onInterstitialAdLoadFailed: " + ironSourceError.getErrorMessage());
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    Log.d("dfsdfs", "onInterstitialAdShowFailed: " + ironSourceError.getErrorMessage());
                }

                @Override
                public void onInterstitialAdClicked() {

                }

                @Override
                public void onInterstitialAdClosed() {

                }
            });
            IronSource.loadInterstitial();

        } else if (sharedpreferences.getString("multipleAdsI", "appNext").equals("appNext")) {
            Appnext.init(context);
            interstitialAppNext = new Interstitial(context, sharedpreferences.getString("appnext_placementId", ""));
            interstitialAppNext.loadAd();

        } else if (sharedpreferences.getString("multipleAdsI", "startapp").equals("startapp")) {
            StartAppSDK.init(context, sharedpreferences.getString("startapp_appId", ""), false);
        } else if (sharedpreferences.getString("multipleAdsI", "unity").equals("unity")) {
            UnityAds.initialize(context, sharedpreferences.getString("unity_appId_gameId", ""), false);
            UnityAds.addListener(new UnityAdsListener());
        }
    }

    /**
     * Frequency cap: adddd counts calls since the last ad and industrial_interval is the gap. With
     * an interval of 3, the first call stores 2 and the second stores 3; the third finds 3 >= 3,
     * resets to 1 and shows, so one call in three shows an ad. An interval of 1 or less shows on
     * every call.
     */
    public void showInter() {

        int counter = sharedpreferences.getInt("adddd", 1);
        if (counter >= sharedpreferences.getInt("industrial_interval", 1)) {
            // The counter is reset before show, so the count restarts even when no ad turns out to
            // be ready.
            editor.putInt("adddd", 1);
            editor.apply();
            show();
        } else {
            editor.putInt("adddd", counter + 1);
            editor.apply();
        }
    }

    /**
     * Displays an ad for the network named by adsKey. For each single network it calls load
     * afterwards so the next ad is fetched; rotating mode reloads through its own path.
     */
    public void show() {
        Log.d("dfsdfs", "show: ");
        if (sharedpreferences.getString("adsKey", "admob").equals("admob")) {
            if (interstitialAd != null) {
                // This cast requires the context to be an Activity.
                interstitialAd.show((Activity) context);
                // A shown ad is used up; the next one comes from load().
                interstitialAd = null;
            }
            load();
        } else if (sharedpreferences.getString("adsKey", "facebook").equals("facebook")) {
            // Issues a new load with a listener that only logs events; the ad is shown below only
            // if isAdLoaded reports true at this moment.
            interstitialAdFB.loadAd(interstitialAdFB.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("dgf", "ADS DISPLAYED");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d("dfg", "ADS CLOSED");

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("sdf", adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("sdf", "ADS LOADED");

                }

                @Override
                public void onAdClicked(Ad ad) {

                    Log.d("fgfd", "ADS CLICKED");

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                    Log.d("TAG", "onLoggingImpression: ");
                }
            }).build());
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            }
            load();
        } else if (sharedpreferences.getString("adsKey", "ironSource").equals("ironSource")) {
            // load then sets a fresh listener and asks IronSource for the next interstitial.
            IronSource.showInterstitial();
            load();
        } else if (sharedpreferences.getString("adsKey", "appNext").equals("appNext")) {
            appnext();
            load();
        } else if (sharedpreferences.getString("adsKey", "startapp").equals("startapp")) {
            startapp();
            load();
        } else if (sharedpreferences.getString("adsKey", "unity").equals("unity")) {
            showUnityAds();
            load();
        } else if (sharedpreferences.getString("adsKey", "multipleAds").equals("multipleAds")) {
            Log.d("sdfsdfs", "show: sdfsdfsdfs");
            showMultipleAad();
        }
    }

    /**
     * Shows an ad from the network in multipleAdsI, then writes the next one in a fixed ring:
     * admob, facebook, ironSource, appNext, startapp, unity, then back to admob. A missing value
     * counts as admob. A value outside the ring shows nothing and does not advance.
     */
    private void showMultipleAad() {
        Log.d("dsfsdf", "showMultipleAad: " + sharedpreferences.getString("multipleAdsI", ""));

        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (sharedpreferences.getString("multipleAdsI", "admob").equals("admob")) {
            if (interstitialAd != null) {
                interstitialAd.show((Activity) context);
                // A shown ad is used up; the next one comes from load().
                interstitialAd = null;
            }
            // The turn moves on whether or not a Google ad was ready to show.
            editor.putString("multipleAdsI", "facebook");
            // apply updates the in-memory preferences at once, so loadMultipleAad, called next,
            // already reads "facebook" and preloads that network.
            editor.apply();
            loadMultipleAad();

        } else if (sharedpreferences.getString("multipleAdsI", "facebook").equals("facebook")) {
            interstitialAdFB.loadAd(interstitialAdFB.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("dgf", "ADS DISPLAYED");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d("dfg", "ADS CLOSED");

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("sdf", adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("sdf", "ADS LOADED");

                }

                @Override
                public void onAdClicked(Ad ad) {

                    Log.d("fgfd", "ADS CLICKED");

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                    Log.d("TAG", "onLoggingImpression: ");
                }
            }).build());
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            }
            editor.putString("multipleAdsI", "ironSource");
            editor.apply();
            loadMultipleAad();
        } else if (sharedpreferences.getString("multipleAdsI", "ironSource").equals("ironSource")) {
            IronSource.showInterstitial();
            editor.putString("multipleAdsI", "appNext");
            editor.apply();
            loadMultipleAad();
        } else if (sharedpreferences.getString("multipleAdsI", "appNext").equals("appNext")) {
            appnext();
            editor.putString("multipleAdsI", "startapp");
            editor.apply();
            loadMultipleAad();
        } else if (sharedpreferences.getString("multipleAdsI", "startapp").equals("startapp")) {
            startapp();
            editor.putString("multipleAdsI", "unity");
            editor.apply();
            loadMultipleAad();
        } else if (sharedpreferences.getString("multipleAdsI", "unity").equals("unity")) {
            showUnityAds();
            editor.putString("multipleAdsI", "admob");
            editor.apply();
            loadMultipleAad();
        }
    }

    /**
     * Added on each Unity set-up; only errors are logged, so readiness is checked by polling in
     * showUnityAds.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
            Log.d("sdkfjs", "onUnityAdsError: " + placementId);
        }
    }

    public void showUnityAds() {

        // Shows nothing if the placement is not ready, and makes no retry here.
        if (UnityAds.isReady(interstitialAndroid)) {
            UnityAds.show((Activity) context, interstitialAndroid);
        }
    }

    public void appnext() {

        // The close callback only logs; showAd needs interstitialAppNext to have been created by a
        // load that took the appNext branch.
        interstitialAppNext.setOnAdClosedCallback(() -> {
            Log.d("lkjflkfjkd", "onAdClosed: ");
        });
        interstitialAppNext.showAd();
    }

    public void startapp() {
        StartAppAd.showAd(context);
    }

    /** Releases the banner a container holds, before a new one replaces it or the screen ends. */
    public static void destroyBanner(ViewGroup container) {
        // Only Google and Facebook banner views are destroyed; other children are left alone, and
        // no view is removed from the container.
        for (int i = 0; i < container.getChildCount(); i++) {
            View banner = container.getChildAt(i);
            if (banner instanceof com.google.android.gms.ads.AdView) {
                ((com.google.android.gms.ads.AdView) banner).destroy();
            } else if (banner instanceof com.facebook.ads.AdView) {
                ((com.facebook.ads.AdView) banner).destroy();
            }
        }
    }

    /**
     * Releases the banner and the native ads of a list screen, before new ones replace them or the
     * screen ends, and takes the native ads out of the screen's list and ad lists.
     */
    public static void destroyAds(ViewGroup container, List<?> list, List<com.google.android.gms.ads.nativead.NativeAd> admob,
                                  List<com.facebook.ads.NativeAd> facebook) {
        // Banner first, then each native ad; the native ads are destroyed before their list
        // references are dropped.
        destroyBanner(container);
        admob.forEach(com.google.android.gms.ads.nativead.NativeAd::destroy);
        facebook.forEach(com.facebook.ads.NativeAd::destroy);
        // The ad lists must be taken out of list before they are cleared, because removeAll uses
        // them to find the entries to drop; clearing first would leave the destroyed ads in list.
        list.removeAll(admob);
        list.removeAll(facebook);
        admob.clear();
        facebook.clear();
    }

    /**
     * Banner listener for Unity banners that reacts to no event, so callers can attach one without
     * handling any callback.
     */
    public static class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {

        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }

        @Override
        public void onBannerLeftApplication(BannerView view) {

        }
    }
}
