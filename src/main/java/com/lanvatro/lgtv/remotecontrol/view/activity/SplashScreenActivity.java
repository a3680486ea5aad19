/*
 * Prepares the app at launch and then opens the main screen. A background thread copies the
 * bundled database if its file is not yet on disk. Back on the main thread, the app gathers ad
 * consent and initializes the ads SDK just once. It then loads an app-open ad and, four seconds
 * later, tries to show it. MainActivity is opened only from that ad's completion callback.
 */
package com.lanvatro.lgtv.remotecontrol.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.ads.AppOpenManager;
import com.lanvatro.lgtv.remotecontrol.ads.GoogleMobileAdsConsentManager;
import com.lanvatro.lgtv.remotecontrol.ads.MyApplication;
import com.lanvatro.lgtv.remotecontrol.model.DBHelper;
import com.google.android.ump.FormError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Guards initializeMobileAdsSdk, which up to three consent paths may call.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Lets the splash window extend past the screen's normal bounds.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        loadDataAndAds();
    }

    private void openMainActivity() {
        Intent main = new Intent(this, MainActivity.class);
        this.startActivity(main);
    }

    private void initializeMobileAdsSdk() {
        // getAndSet makes every call after the first return at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        try {
            MyApplication myApplication = (MyApplication) getApplication();
            myApplication.initializeMobileAdsSdk();
            AppOpenManager appOpenManager = new AppOpenManager();
            appOpenManager.loadAd(this);
            // This Handler uses the current thread's looper, which here is the main one because
            // the caller runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    appOpenManager.showAdIfAvailable(SplashScreenActivity.this, new MyApplication.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            // This is the only place that opens MainActivity.
                            openMainActivity();
                        }
                    });

                }
            }, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDataAndAds() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            copyDatabase();
            handler.post(() -> {
                        // Runs on the main thread after copyDatabase, so the consent step starts
                        // only after the database file exists.
                        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
                        googleMobileAdsConsentManager.gatherConsent(this, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
                            @Override
                            public void consentGatheringComplete(FormError error) {
                                // Initialization is also requested when consent gathering reports
                                // an error.
                                if (error != null) {
                                    initializeMobileAdsSdk();
                                }
                                if (googleMobileAdsConsentManager.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            }
                        });
                        // Checked right after the request too, so a consent status already stored
                        // can start the SDK before the callback arrives.
                        if (googleMobileAdsConsentManager.canRequestAds()) {
                            initializeMobileAdsSdk();
                        }
                    }
            );
        });
        executorService.shutdown();
    }

    private void copyDatabase() {
        // Copies the database only when no file exists at the database path, so on later launches
        // this step is skipped.
        boolean isCopy = getApplicationContext().getDatabasePath(DBHelper.DB_NAME).exists();
        if (!isCopy) {
            // Opening the helper's database once creates the databases directory and file before
            // copyDataBase runs.
            DBHelper.getInstance(this).getReadableDatabase();
            DBHelper.getInstance(SplashScreenActivity.this).copyDataBase(SplashScreenActivity.this);
        }
    }
}
