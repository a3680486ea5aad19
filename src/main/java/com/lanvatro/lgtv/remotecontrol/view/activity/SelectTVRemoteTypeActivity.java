/*
 * Lets the user choose between network control and infrared control. The network option goes
 * through the interstitial ad helper to device search. The infrared option first checks for an
 * emitter: if there is one, it goes through the ad helper to the infrared test; if not, it opens
 * the not-supported screen directly. The guide icon opens the user guide.
 */
package com.lanvatro.lgtv.remotecontrol.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.lgtv.remotecontrol.ads.NativeAds;
import com.lanvatro.lgtv.remotecontrol.utils.SendCommandTV;

public class SelectTVRemoteTypeActivity extends AppCompatActivity {
    private ConstraintLayout clUseIr, clUseWifi;
    private ImageView ivBack, ivGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv_remote_type);
        initView();
        displayAds();
        // The navigation is handed to the ad helper as a callback instead of being started
        // directly.
        clUseWifi.setOnClickListener(view -> LoadInterstitialAds.getInstance().openAdsThenOpenActivity(this,()->{
            Intent intent = new Intent(SelectTVRemoteTypeActivity.this, DeviceSearchActivity.class);
            startActivity(intent);
        }));

        clUseIr.setOnClickListener(view -> {
            // Devices without an emitter go straight to IrNotSupportActivity, with no ad step.
            if (SendCommandTV.getInstance(this).isInfraredEquipped()){
                LoadInterstitialAds.getInstance().openAdsThenOpenActivity(this,()->{
                    Intent intent = new Intent(SelectTVRemoteTypeActivity.this, IrControlTestActivity.class);
                    startActivity(intent);
                });
            } else {
                Intent intent = new Intent(SelectTVRemoteTypeActivity.this, IrNotSupportActivity.class);
                startActivity(intent);
            }
        });

        ivBack.setOnClickListener(view -> onBackPressed());

        ivGuide.setOnClickListener(view -> {
            // Opens the guide without the ad helper.
            Intent intent = new Intent(SelectTVRemoteTypeActivity.this, UserGuideActivity.class);
            startActivity(intent);
        });

    }

    private void initView(){
        clUseIr = findViewById(R.id.cl_control_by_ir);
        clUseWifi = findViewById(R.id.cl_control_by_wifi);
        ivBack = findViewById(R.id.iv_back_select_device);
        ivGuide = findViewById(R.id.iv_guide_select_device);
    }

    private void displayAds(){
        // Fills the select screen's placeholder with the medium native ad layout.
        NativeAds.getInstance().navigateAds(this, R.id.fl_ad_placeholder_select, R.layout.layout_ads_native_custom_medium,
                () -> {
                }, 2);
    }
}
