/*
 * Shows a static user guide screen with a back icon and two feedback buttons; each button passes
 * this activity to its matching Utils helper.
 */
package com.lanvatro.lgtv.remotecontrol.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;

public class UserGuideActivity extends AppCompatActivity {
    private ImageView ivBack;
    private AppCompatButton btOpenEmail, btOpenFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initView();
        ivBack.setOnClickListener(view -> onBackPressed());
        // The helper gets this activity as its context.
        btOpenFacebook.setOnClickListener(view -> Utils.showFeedbackByFaceBook(this));
        btOpenEmail.setOnClickListener(view -> Utils.showFeedbackByEmail(this));
    }

    private void initView(){
        ivBack = findViewById(R.id.iv_back_guide);
        btOpenEmail = findViewById(R.id.bt_open_email_guide);
        btOpenFacebook = findViewById(R.id.bt_open_facebook_guide);
    }
}
