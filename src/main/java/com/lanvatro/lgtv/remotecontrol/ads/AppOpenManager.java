package com.lanvatro.lgtv.remotecontrol.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the app-open ad (no ad service in this build): no ad is ever loaded, so showing
 * one goes straight on to the listener.
 */
public class AppOpenManager {

    public void loadAd(Context context) {
    }

    public void showAdIfAvailable(Activity activity, MyApplication.OnShowAdCompleteListener onShowAdCompleteListener) {
        // Runs the listener at once, before this method returns, so the caller's next step happens
        // inside this call.
        onShowAdCompleteListener.onShowAdComplete();
    }
}
