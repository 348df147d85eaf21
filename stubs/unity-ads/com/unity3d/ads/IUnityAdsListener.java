// Stands in for Unity Ads 3.x's IUnityAdsListener (com.unity3d.ads.IUnityAdsListener): told how
// initialising and showing went.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
