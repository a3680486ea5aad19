/*
 * Runs an infrared test in which the user tries saved codes model by model until the TV responds.
 * It loads the model names for one brand from the database and shows one pager page per name, with
 * a tab labelled by that name. The selected model is kept in modelCurrent, which each button
 * callback from the adapter uses to look up a frequency and pattern and send it through
 * ConsumerIrManager. A yes answer saves infrared mode and the model to preferences for
 * MainActivity. A no answer moves to the next model, or opens a feedback dialog on the last one.
 */
package com.lanvatro.lgtv.remotecontrol.view.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.adapter.IrControlTestAdapter;
import com.lanvatro.lgtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.lgtv.remotecontrol.ads.NativeAds;
import com.lanvatro.lgtv.remotecontrol.model.DBHelper;
import com.lanvatro.lgtv.remotecontrol.model.LgIRModel;
import com.lanvatro.lgtv.remotecontrol.my_interface.IItemOnClickControlTestListener;
import com.lanvatro.lgtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class IrControlTestActivity extends AppCompatActivity implements IItemOnClickControlTestListener {
    private TabLayout tlDevice;
    private ImageView ivBack;
    private ViewPager2 vp2Power;
    private IrControlTestAdapter adapter;
    /**
     * Starts empty, is set to the first list entry after setup, and is then set from each newly
     * selected tab's text; it is trimmed before any database lookup.
     */
    private String modelCurrent = "";
    /**
     * Shared by the adapter, the tab labels and the last-model check; initView sets it to an empty
     * list so later code never sees null.
     */
    private ArrayList<String> listTVModelName;
    private ConsumerIrManager irManager;
    /**
     * Holds only the row from the latest lookup and is replaced on every send.
     */
    private LgIRModel lgIRModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_control_test);
        // Must run first, because the pager setup below uses vp2Power, tlDevice and the list that
        // initView creates.
        initView();
        displayAds();
        setTabLayoutAndViewPager();
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    private void displayAds() {
        NativeAds.getInstance().navigateAds(this, R.id.fl_ad_placeholder_remote_test, R.layout.layout_ads_native_custom,
                () -> {
                }, 1);
    }

    private void setTabLayoutAndViewPager() {
        try {
            // If the lookup throws, listTVModelName keeps the empty list from initView, and then
            // no model is selected at the end of this method.
            listTVModelName = getListModelNameByBrand(Utils.LG_BRAND_NAME);
        } catch (Exception e) {
            Log.d("Error Remote Test", e.toString());
        }
        adapter = new IrControlTestAdapter(this);
        vp2Power.setAdapter(adapter);
        // Keeps up to 20 pages on each side of the current one created, so moving between tabs
        // does not rebuild each model's page.
        vp2Power.setOffscreenPageLimit(20);
        adapter.setData(listTVModelName);
        // The mediator takes its tab count from the adapter, so the data has to be set before it
        // is attached.
        setTabMediator();
        // The first tab is selected without firing onTabSelected, so the starting model is taken
        // directly from the list, when it holds one.
        if (!listTVModelName.isEmpty()) modelCurrent = listTVModelName.get(0);
    }

    private void openMainActivity() {
        // MainActivity loads this model's button list only when both IR_MODE and
        // IS_SELECTED_CONTROL_TYPE are true, and it reads the model from IR_SAVE_MODEL_NAME.
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        appPreferences.saveData(Utils.IR_MODE, true);
        appPreferences.saveData(Utils.IS_SELECTED_CONTROL_TYPE, true);
        appPreferences.saveData(Utils.IR_SAVE_MODEL_NAME, modelCurrent);
        LoadInterstitialAds.getInstance().openAdsThenOpenActivity(this, () -> {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        });
    }

    private ArrayList<String> getListModelNameByBrand(String brandName) {
        ArrayList<String> listNew = new ArrayList<>();
        try {
            // If the query throws, the empty list created above is returned instead.
            listNew = DBHelper.getInstance(this).getListModelByBrand(brandName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listNew;
    }

    private void setTabMediator() {
        TabLayoutMediator mediator = new TabLayoutMediator(tlDevice, vp2Power, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Labels tab N with list entry N; for example, position 2 with five names gets the
                // third name.
                for (int i = 0; i < listTVModelName.size(); i++) {
                    if (position == i)
                        tab.setText(listTVModelName.get(i));
                }
            }
        });
        mediator.attach();
        // Registered after attach, so only later selections by swipe, tap or the next and previous
        // buttons reach this listener.
        setTabSelected(tlDevice);
    }

    private void setTabSelected(TabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The text was set in onConfigureTab, so it matches the list entry for that page.
                modelCurrent = (String) tab.getText();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showNextPage() {
        int nextPage = vp2Power.getCurrentItem();
        if (nextPage == listTVModelName.size()) {
            return;
        }
        // Changing the page also selects the matching tab through the mediator, and that updates
        // modelCurrent.
        vp2Power.setCurrentItem(nextPage + 1);
    }

    private void showPrevPage() {
        int prevPage = vp2Power.getCurrentItem();
        // On the first page a previous request does nothing.
        if (prevPage == 0) {
            return;
        }
        vp2Power.setCurrentItem(prevPage - 1);
    }

    private void sendIR(String modelName, String buttonFragment) {

        try {
            // Finds the stored code for this model and button key; the pattern string becomes an
            // int array of on and off durations in microseconds, as ConsumerIrManager.transmit
            // expects, and the frequency is in hertz.
            lgIRModel = DBHelper.getInstance(this).getLgIrModelByButtonFragment(modelName, buttonFragment);

            int frequency = Integer.parseInt(lgIRModel.getFrequency());
            int[] pattern = Utils.convertStringToArrayInt(lgIRModel.getPattern());
            irManager.transmit(frequency, pattern);

            Log.d("TestModel", lgIRModel.getFragment());
            Log.d("TestButton", lgIRModel.getButtonFragment());
            Log.d("TestBrand", lgIRModel.getBrand());
            Log.d("TestFrequency", lgIRModel.getFrequency());
            Log.d("TestPattern", lgIRModel.getPattern());

        } catch (Exception e) {
            // Any failure here, such as a missing row, a frequency that is not a number or no IR
            // service, is printed, and the press then sends nothing.
            e.printStackTrace();
        }
    }

    private void initView() {
        tlDevice = findViewById(R.id.tl_remote_control);
        ivBack = findViewById(R.id.iv_back_home);
        vp2Power = findViewById(R.id.vp2_power);

        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        listTVModelName = new ArrayList<>();
    }

    @Override
    public void onClickPower() {
        // Trimming removes spaces around the tab label before it is matched against the database.
        sendIR(modelCurrent.trim(), Utils.POWER_ON);
    }

    @Override
    public void onClickNoWorking() {
        // With names A, B and C, a no answer on C opens the feedback dialog, and a no answer on A
        // moves to page B.
        if (listTVModelName.get(listTVModelName.size() - 1).equals(modelCurrent))
            Utils.showDiaLogFeedBackTVNotWorking(this);
        else
            showNextPage();
    }

    @Override
    public void onClickYesWorking() {
        openMainActivity();
    }

    @Override
    public void onClickNextTab() {
        showNextPage();
    }

    @Override
    public void onClickPrevTab() {
        showPrevPage();
    }

    @Override
    public void onVolumeUp() {
        sendIR(modelCurrent.trim(), Utils.VOLUME_UP);
    }

    @Override
    public void onVolumeDown() {
        sendIR(modelCurrent.trim(), Utils.VOLUME_DOWN);
    }

    @Override
    public void onChUp() {
        sendIR(modelCurrent.trim(), Utils.CHANNEL_UP);
    }

    @Override
    public void onChDown() {
        sendIR(modelCurrent.trim(), Utils.CHANNEL_DOWN);
    }
}
