/*
 * Sends infrared codes for the chosen model through the device's ConsumerIrManager.
 * loadListButtonIRLg reads every code row for a model through DBHelper and files each row in the
 * static spListButtonIrLG, under the view id of the matching on-screen button. sendCommandIrTVLg
 * then looks up a pressed view's id, or an explicit id, in that map, transmits the stored
 * frequency and pattern, and opens an interstitial for power, home and menu codes.
 * loadListButtonIRLg has to run before any send, and because sendCommandIrTVLg reads irManager
 * directly, setIrManager or isInfraredEquipped has to have fetched the manager first for a code to
 * go out.
 */
package com.lanvatro.lgtv.remotecontrol.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.lgtv.remotecontrol.model.DBHelper;
import com.lanvatro.lgtv.remotecontrol.model.LgIRModel;

import java.util.ArrayList;

public class SendCommandTV {

    /**
     * Replaced by getInstance whenever a non-null context is passed, so it always points at the
     * latest caller's context.
     */
    private Context mContext;

    /**
     * Null until setIrManager runs, and it stays null on devices where the IR service lookup gives
     * nothing.
     */
    private ConsumerIrManager irManager;
    /**
     * Maps a button's view id to its code row; it is rebuilt by each loadListButtonIRLg call and
     * shared by all callers through the static field.
     */
    public static SparseArray<LgIRModel> spListButtonIrLG;
    public static SendCommandTV instance;

    /**
     * The latest caller's context is kept, so a finished screen is not held for good; a null
     * context leaves the kept one as it is.
     */
    public static SendCommandTV getInstance(Context context) {
        // On first creation the context is stored even when it is null.
        if(instance == null){
            instance = new SendCommandTV(context);
        } else if (context != null) {
            instance.mContext = context;
        }
        return instance;
    }

    private SendCommandTV (Context context){
        mContext = context;
    }

    public void setIrManager() {
        try {
            // getSystemService returns null when the device offers no IR service; any exception is
            // logged and leaves the field unchanged.
            irManager = (ConsumerIrManager) mContext.getSystemService(Context.CONSUMER_IR_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the manager lazily on first need and returns the cached one afterwards.
     */
    private ConsumerIrManager getIrManager() {
        if (irManager == null) {
            setIrManager();
        }
        return irManager;
    }

    /**
     * Returns false when there is no manager, when the hardware has no emitter, or when either
     * call throws.
     */
    public boolean isInfraredEquipped() {
        boolean isTransmit = false;
        try {
            isTransmit = getIrManager() != null && getIrManager().hasIrEmitter();
        } catch (Exception ignored) {
        }

        return isTransmit;
    }

    /**
     * A non-zero value is used as the map key in place of the view's id; for example, passing
     * R.id.iv_power_on_remote sends the power code whatever view is given. The view is still used
     * for the ad on power, home and menu codes.
     */
    public void sendCommandIrTVLg(View view, int value) {
        LgIRModel irModel;
        if(value != 0){
            irModel = spListButtonIrLG.get(value);
        }
        else {
            irModel = spListButtonIrLG.get(view.getId());
        }
        // An id with no code for the loaded model sends nothing and shows no ad.
        if (irModel != null) {
            // Parsed outside the try, so a non-numeric frequency throws to the caller before
            // anything is sent.
            int frequency = Integer.parseInt(irModel.getFrequency());
            int[] pattern = Utils.convertStringToArrayInt(irModel.getPattern());
            try {
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and alternating
                // on/off durations in microseconds; failures are only logged.
                irManager.transmit(frequency, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String buttonFragment = irModel.getButtonFragment();
            if (buttonFragment.equals(Utils.POWER_ON) || buttonFragment.equals(Utils.HOME) || buttonFragment.equals(Utils.MENU)) {
                loadAds(view);
            }
            // Debug logging of the code that was just sent.
            Log.d("TestModel", irModel.getFragment());
            Log.d("TestButton", irModel.getButtonFragment());
            Log.d("TestBrand", irModel.getBrand());
            Log.d("TestFrequency", irModel.getFrequency());
            Log.d("TestPattern", irModel.getPattern());
        }
    }

    /**
     * Creates a new map on each call, replacing the previous model's codes. Rows with labels not
     * listed below are dropped. When two rows land on the same view id, the later row overwrites
     * the earlier one, so if a model has both "Back" and "Return" rows, the one read last drives
     * both back buttons.
     */
    public void loadListButtonIRLg(String model){
        ArrayList<LgIRModel> listIrCodeByModel = DBHelper.getInstance(mContext).getListButtonFragmentByModel(model);
        // The map is assigned before the loop, so a model with no rows leaves an empty map rather
        // than the old one.
        spListButtonIrLG = new SparseArray<>();
        for(int i = 0; i < listIrCodeByModel.size(); i++){
            // Labels are trimmed and then matched case-sensitively, so " Power " matches but
            // "power" does not.
            switch (listIrCodeByModel.get(i).getButtonFragment().trim()){
                case "Power":
                    spListButtonIrLG.put(R.id.iv_power_on_remote, listIrCodeByModel.get(i));
                    break;
                case "3D":
                    spListButtonIrLG.put(R.id.bt_3d_remote, listIrCodeByModel.get(i));
                    break;
                case "1":
                    spListButtonIrLG.put(R.id.bt_number_1, listIrCodeByModel.get(i));
                    break;
                case "2":
                    spListButtonIrLG.put(R.id.bt_number_2, listIrCodeByModel.get(i));
                    break;
                case "3":
                    spListButtonIrLG.put(R.id.bt_number_3, listIrCodeByModel.get(i));
                    break;
                case "4":
                    spListButtonIrLG.put(R.id.bt_number_4, listIrCodeByModel.get(i));
                    break;
                case "5":
                    spListButtonIrLG.put(R.id.bt_number_5, listIrCodeByModel.get(i));
                    break;
                case "6":
                    spListButtonIrLG.put(R.id.bt_number_6, listIrCodeByModel.get(i));
                    break;
                case "7":
                    spListButtonIrLG.put(R.id.bt_number_7, listIrCodeByModel.get(i));
                    break;
                case "9":
                    spListButtonIrLG.put(R.id.bt_number_9, listIrCodeByModel.get(i));
                    break;
                case "8":
                    spListButtonIrLG.put(R.id.bt_number_8, listIrCodeByModel.get(i));
                    break;
                case "0":
                    spListButtonIrLG.put(R.id.bt_number_0, listIrCodeByModel.get(i));
                    break;
                // Either label fills both back views, on the remote screen and on the touchpad
                // screen.
                case "Return":
                case "Back":
                    spListButtonIrLG.put(R.id.iv_back_remote, listIrCodeByModel.get(i));
                    spListButtonIrLG.put(R.id.iv_back_touchpad, listIrCodeByModel.get(i));
                    break;
                case "Rewind":
                    spListButtonIrLG.put(R.id.ib_backward, listIrCodeByModel.get(i));
                    break;
                case "Red":
                    spListButtonIrLG.put(R.id.bt_red, listIrCodeByModel.get(i));
                    break;
                // Both labels go to the same smart button.
                case "Smart":
                case "Tv/AV":
                    spListButtonIrLG.put(R.id.bt_smart_remote, listIrCodeByModel.get(i));
                    break;
                case "InputTv":
                case "Input":
                    spListButtonIrLG.put(R.id.bt_input_remote, listIrCodeByModel.get(i));
                    break;
                case "Channel List":
                case "List":
                    spListButtonIrLG.put(R.id.bt_list_control, listIrCodeByModel.get(i));
                    break;
                case "FAV/SLEEP":
                case "Favorite":
                    spListButtonIrLG.put(R.id.bt_fav_remote, listIrCodeByModel.get(i));
                    break;
                case "Info":
                    spListButtonIrLG.put(R.id.bt_info_remote, listIrCodeByModel.get(i));
                    break;
                case "Guide":
                    spListButtonIrLG.put(R.id.bt_ttx, listIrCodeByModel.get(i));
                    break;
                case "Channel_Up":
                    spListButtonIrLG.put(R.id.iv_ch_up_remote, listIrCodeByModel.get(i));
                    break;
                case "Channel_Down":
                    spListButtonIrLG.put(R.id.iv_ch_down_remote, listIrCodeByModel.get(i));
                    break;
                case "Mute":
                    spListButtonIrLG.put(R.id.ib_mute_remote, listIrCodeByModel.get(i));
                    break;
                case "Volume_Up":
                    spListButtonIrLG.put(R.id.iv_volume_up_remote, listIrCodeByModel.get(i));
                    break;
                case "Volume_Down":
                    spListButtonIrLG.put(R.id.iv_volume_down_remote, listIrCodeByModel.get(i));
                    break;
                // Home is filed under two views, one on the remote screen and one on the touchpad
                // screen.
                case "Home":
                    spListButtonIrLG.put(R.id.iv_home_remote, listIrCodeByModel.get(i));
                    spListButtonIrLG.put(R.id.iv_home_touchpad, listIrCodeByModel.get(i));
                    break;
                case "Menu":
                    spListButtonIrLG.put(R.id.bt_menu_remote, listIrCodeByModel.get(i));
                    break;
                case "Exit":
                    spListButtonIrLG.put(R.id.bt_exit_remote, listIrCodeByModel.get(i));
                    break;
                case "Navigate_Up":
                    spListButtonIrLG.put(R.id.iv_menu_up, listIrCodeByModel.get(i));
                    break;
                case "Navigate_Left":
                    spListButtonIrLG.put(R.id.iv_menu_left, listIrCodeByModel.get(i));
                    break;
                case "Enter":
                    spListButtonIrLG.put(R.id.iv_menu_ok, listIrCodeByModel.get(i));
                    break;
                case "Navigate_Right":
                    spListButtonIrLG.put(R.id.iv_menu_right, listIrCodeByModel.get(i));
                    break;
                case "Navigate_Down":
                    spListButtonIrLG.put(R.id.iv_menu_down, listIrCodeByModel.get(i));
                    break;
                case "Green":
                    spListButtonIrLG.put(R.id.bt_green, listIrCodeByModel.get(i));
                    break;
                case "Yellow":
                    spListButtonIrLG.put(R.id.bt_yellow, listIrCodeByModel.get(i));
                    break;
                case "Blue":
                    spListButtonIrLG.put(R.id.bt_blue, listIrCodeByModel.get(i));
                    break;
                case "Fast_Forward":
                    spListButtonIrLG.put(R.id.ib_forward, listIrCodeByModel.get(i));
                    break;
                case "Play":
                    spListButtonIrLG.put(R.id.ib_start, listIrCodeByModel.get(i));
                    break;
                case "Pause":
                    spListButtonIrLG.put(R.id.ib_pause, listIrCodeByModel.get(i));
                    break;
            }
        }
    }

    /**
     * The interstitial opens on the screen of the pressed view; the callback does nothing.
     */
    private void loadAds(View view) {
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException here.
        LoadInterstitialAds.getInstance().openAdsThenOpenActivity((Activity) view.getContext(), () -> {});
    }
}
