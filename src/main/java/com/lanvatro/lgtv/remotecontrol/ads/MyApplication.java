package com.lanvatro.lgtv.remotecontrol.ads;

import android.app.Application;

/**
 * Stand-in for the ad service's application setup (Google Mobile Ads is not part of this build):
 * there is no ad SDK to start, so initializeMobileAdsSdk does nothing.
 */
public class MyApplication extends Application {

    /**
     * Has no body, so each call has no effect.
     */
    public void initializeMobileAdsSdk() {
    }

    /**
     * Called once the app-open ad step is over.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
