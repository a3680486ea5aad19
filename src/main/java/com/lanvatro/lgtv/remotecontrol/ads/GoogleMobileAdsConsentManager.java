package com.lanvatro.lgtv.remotecontrol.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.FormError;

/**
 * Stand-in for the ad consent service (UMP is not part of this build): no consent form is needed,
 * so gathering completes at once without an error, and ads may be requested.
 */
public class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;

    private GoogleMobileAdsConsentManager() {
    }

    /**
     * The context is not used; every call returns the one shared instance.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager();
        }
        return instance;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        // The listener runs synchronously with a null error, which means success.
        onConsentGatheringCompleteListener.consentGatheringComplete(null);
    }

    public boolean canRequestAds() {
        // Always true, so callers always go on to request ads.
        return true;
    }

    /**
     * Called when consent gathering ends; the error is null when it succeeded.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }
}
