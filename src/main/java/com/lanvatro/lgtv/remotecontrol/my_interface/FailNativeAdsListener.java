/*
 * Single no-argument callback, onFail, that implementers supply to hear of a failure.
 */
package com.lanvatro.lgtv.remotecontrol.my_interface;

public interface FailNativeAdsListener {
    void onFail();
}
