/*
 * Shows a screen telling the user that the device has no infrared emitter; its back icon closes
 * it.
 */
package com.lanvatro.lgtv.remotecontrol.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatro.lgtv.remotecontrol.R;

public class IrNotSupportActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_not_support);
        ImageView ivBack = findViewById(R.id.iv_back_ir);
        ivBack.setOnClickListener(v -> onBackPressed());
    }
}
