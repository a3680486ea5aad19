/*
 * Hosts the main four-page control screen, which is switched only from the bottom navigation bar.
 * onCreate reads the use count and the control-type flags from preferences. It then loads the
 * saved infrared model's buttons on a background thread and builds the views on the main thread
 * afterwards. Once the views exist, it may send a user who is not using infrared to device search,
 * and on certain launch counts it offers a review prompt. Back presses ask for confirmation before
 * every activity in the task is closed.
 */
package com.lanvatro.lgtv.remotecontrol.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.adapter.MyViewPager2Adapter;
import com.lanvatro.lgtv.remotecontrol.ads.NativeAds;
import com.lanvatro.lgtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.lgtv.remotecontrol.utils.LGConnectManager;
import com.lanvatro.lgtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompatActivity {

    private ViewPager2 vp2Control;
    private BottomNavigationView bnvControl;
    /**
     * isIrMode and isSelectedControlType come from preferences; isBackFromSearchActivity comes
     * from the launching intent.
     */
    private boolean isIrMode, isBackFromSearchActivity, isSelectedControlType;
    /**
     * Holds the count stored before this launch; loadData saves the count plus one.
     */
    private int numberUserUse;
    /**
     * Shared command sender: loadData fills its infrared button list, and onCreate sets up its IR
     * manager.
     */
    private final SendCommandTV sendCommandTV = SendCommandTV.getInstance(this);
    private String modelNameSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        displayAds();
        // Runs before the background job, because setView reads isBackFromSearchActivity.
        getData();
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        numberUserUse = appPreferences.getInt(Utils.NUMBER_OF_USES, 0);
        // Both flags are written by IrControlTestActivity when the user confirms a working model.
        isIrMode = appPreferences.getBoolean(Utils.IR_MODE, false);
        isSelectedControlType = appPreferences.getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false);
        loadDataButtonAndSetViewPager();
        sendCommandTV.setIrManager();
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Replaces the default back action with an exit dialog: the no button only dismisses it,
        // and the yes button calls finishAffinity to close this task's activities.
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
        AppCompatButton bt_not_exit = view.findViewById(R.id.bt_not_exit);
        AppCompatButton bt_yes_exit = view.findViewById(R.id.bt_yes_exit);

        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        // Draws a transparent background inset by 22 pixels, so the dialog's own layout shows with
        // a margin.
        InsetDrawable insetDrawable = new InsetDrawable(back, 22);
        alertDialog.getWindow().setBackgroundDrawable(insetDrawable);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();

        bt_not_exit.setOnClickListener(v -> alertDialog.dismiss());
        bt_yes_exit.setOnClickListener(v -> {
            alertDialog.dismiss();
            finishAffinity();
        });
    }

    private void displayAds() {
        NativeAds.getInstance().navigateAds(this, R.id.fl_ad_placeholder_main, R.layout.layout_ads_native_main_activity,
                () -> {
                }, 1);
    }

    private void getData() {
        Intent i = getIntent();
        if (i != null) {
            // Defaults to false when the extra is absent.
            isBackFromSearchActivity = i.getBooleanExtra(Utils.IS_CONNECT_DEVICE, false);
        }
    }

    private void loadDataButtonAndSetViewPager() {
        try {
            // loadData does the preference write and the database load off the main thread, and
            // setView is posted back to the main looper because it touches views; shutdown lets
            // the queued task finish and then stops the thread.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.execute(() -> {
                loadData();
                handler.post(this::setView);
            });
            executorService.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setView() {
        initView();
        setViewPager();
        // Opens device search only for a user who chose a control type, is not in infrared mode,
        // has no live connection and has not just come back from search.
        if (!LGConnectManager.getInstance().isConnected() && !isIrMode && isSelectedControlType && !isBackFromSearchActivity) {
            Intent i = new Intent(this, DeviceSearchActivity.class);
            startActivity(i);
        }
        // With the counter starting at 0 and going up once per onCreate, this happens on the third
        // and eleventh launch, and only when the device has an infrared emitter.
        if (numberUserUse == 2 || numberUserUse == 10) {
            if (SendCommandTV.getInstance(this).isInfraredEquipped())
                openReviewApp();
        }
    }

    private void loadData() {
        AppPreferences.getInstance(this).saveData(Utils.NUMBER_OF_USES, (numberUserUse + 1));

        // Loads buttons only after a confirmed infrared choice, and falls back to
        // MODEL_NAME_DEFAULT if no model name was saved.
        if (isSelectedControlType && isIrMode) {
            modelNameSave = AppPreferences.getInstance(this).getString(Utils.IR_SAVE_MODEL_NAME, Utils.MODEL_NAME_DEFAULT);
            sendCommandTV.loadListButtonIRLg(modelNameSave);
        }
    }

    private void setViewPager() {
        try {
            MyViewPager2Adapter pager2Adapter = new MyViewPager2Adapter(this);
            vp2Control.setAdapter(pager2Adapter);
            // Swiping is turned off, so only the bottom menu changes pages.
            vp2Control.setUserInputEnabled(false);
            // Keeps the checked menu item in step with the page index, from 0 to 3.
            vp2Control.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    switch (position) {
                        case 0:
                            bnvControl.getMenu().findItem(R.id.mn_remote).setChecked(true);
                            break;
                        case 1:
                            bnvControl.getMenu().findItem(R.id.mn_control).setChecked(true);
                            break;
                        case 2:
                            bnvControl.getMenu().findItem(R.id.mn_touchpad).setChecked(true);
                            break;
                        case 3:
                            bnvControl.getMenu().findItem(R.id.mn_setting).setChecked(true);
                            break;
                    }
                }
            });

            bnvControl.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    // Jumps straight to the page without a scroll animation; returning true shows
                    // the item as selected.
                    switch (item.getItemId()) {
                        case R.id.mn_remote:
                            vp2Control.setCurrentItem(0, false);
                            break;
                        case R.id.mn_control:
                            vp2Control.setCurrentItem(1, false);
                            break;
                        case R.id.mn_touchpad:
                            vp2Control.setCurrentItem(2, false);
                            break;
                        case R.id.mn_setting:
                            vp2Control.setCurrentItem(3, false);
                            break;
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openReviewApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Reuses the feedback dialog layout with new texts: the email button becomes a dismiss
        // button, and the other button opens the app's store page.
        View view = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        AppCompatButton bt_open_email = view.findViewById(R.id.bt_open_email),
                bt_open_facebook = view.findViewById(R.id.bt_open_facebook);
        TextView tv_title_dialog = view.findViewById(R.id.tv_title_feedback), tv_description_dialog = view.findViewById(R.id.tv_title_feedback_1);
        tv_title_dialog.setText(R.string.text_review_app);
        bt_open_email.setText(R.string.text_off);
        bt_open_facebook.setText(R.string.text_review_app_5);
        tv_description_dialog.setText(R.string.text_title_review_app);
        bt_open_email.setTextColor(getResources().getColor(R.color.text_red));

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable insetDrawable = new InsetDrawable(back, 22);
        dialog.getWindow().setBackgroundDrawable(insetDrawable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog stays open until one of its two buttons is pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        bt_open_email.setOnClickListener(v -> dialog.dismiss());
        bt_open_facebook.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Builds the store link by adding this app's package name to the LINK_GOOGLE_PLAY
            // prefix, and limits the intent to the package in SET_PACKAGE.
            intent.setData(Uri.parse(Utils.LINK_GOOGLE_PLAY + "com.lanvatro.lgtv.remotecontrol"));
            intent.setPackage(Utils.SET_PACKAGE);
            startActivity(intent);
        });
    }

    /**
     * Runs from setView, so the views are looked up only after the background load has finished.
     */
    private void initView() {
        vp2Control = findViewById(R.id.vp2_main);
        bnvControl = findViewById(R.id.bnv_menu_main);
    }
}
