package com.lanvatro.lgtv.remotecontrol.ads;

import android.app.Activity;

import com.lanvatro.lgtv.remotecontrol.my_interface.InterstitialAdsListener;

/**
 * Stand-in for the interstitial ad (no ad service in this build): no ad is shown, so the
 * listener's next step runs at once.
 */
public class LoadInterstitialAds {
    private static LoadInterstitialAds instance;

    public static LoadInterstitialAds getInstance() {
        if (instance == null) {
            instance = new LoadInterstitialAds();
        }
        return instance;
    }

    public void openAdsThenOpenActivity(Activity activity, InterstitialAdsListener listener) {
        // The next step runs synchronously, inside this call; the activity is not read.
        listener.onStartActivity();
    }
}
