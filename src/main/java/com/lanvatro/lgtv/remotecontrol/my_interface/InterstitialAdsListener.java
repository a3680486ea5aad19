/*
 * Single no-argument callback, onStartActivity, that implementers fill in.
 */
package com.lanvatro.lgtv.remotecontrol.my_interface;

public interface InterstitialAdsListener {
    void onStartActivity();
}
