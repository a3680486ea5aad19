package com.lanvatro.lgtv.remotecontrol.ads;

import android.app.Activity;

import com.lanvatro.lgtv.remotecontrol.my_interface.FailNativeAdsListener;

/**
 * Stand-in for the native ad (no ad service in this build): no ad ever loads, so each request
 * fails and tells its listener; the placeholder and layout are left unused.
 */
public class NativeAds {
    private static NativeAds instance;

    public static NativeAds getInstance() {
        if (instance == null) {
            instance = new NativeAds();
        }
        return instance;
    }

    public void navigateAds(Activity activity, int placeholderId, int layoutId, FailNativeAdsListener listener, int type) {
        // Every request fails at once, inside this call; placeholderId, layoutId and type are not
        // read.
        listener.onFail();
    }
}
