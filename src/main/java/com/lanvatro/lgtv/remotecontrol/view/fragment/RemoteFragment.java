/*
 * Builds a TV remote screen whose buttons are wired in one of two ways, chosen once when the view
 * is created from two stored preferences. In the IR wiring, every button shares this fragment's
 * onClick, which hands the pressed view to the SendCommandTV singleton, or opens the remote-type
 * picker when no control type has been chosen yet. In the network wiring, each button gets its own
 * listener: it checks LGConnectManager's connection, looks up a Connect SDK capability on the
 * connected device and sends one command, or opens device search when nothing is connected.
 * Between clicks, the only state kept is the two preference flags and a local 3D toggle.
 */
package com.lanvatro.lgtv.remotecontrol.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.lgtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.lgtv.remotecontrol.utils.LGConnectManager;
import com.lanvatro.lgtv.remotecontrol.utils.LGRepeatListener;
import com.lanvatro.lgtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.lanvatro.lgtv.remotecontrol.view.activity.DeviceSearchActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;

/**
 * Implements View.OnClickListener so setButtonOnClickIrLG can pass this fragment itself as the
 * single listener for every button.
 */
public class RemoteFragment extends Fragment implements View.OnClickListener {
    private ImageView ivHome, ivPowerOn, ivUp, ivDown, ivLeft, ivRight, ivOk, ivVolumeUp, ivVolumeDown, ivChUp, ivChDown, ivBack;
    private AppCompatButton bt3d, btSmart, btInfo, btInput, btFav, btMenu, btExit;
    private AppCompatImageButton ibMute;
    /**
     * Both flags are read from AppPreferences in onCreateView. isSelectedType is also checked on
     * every IR click, so it keeps its creation-time value until the view is rebuilt.
     */
    private boolean isIrMode, isSelectedType;
    /**
     * Command sender used only by onClick in the IR wiring; the network wiring never touches it.
     */
    private SendCommandTV sendCommandTV = SendCommandTV.getInstance(getContext());
    /**
     * Local record of the last 3D request, flipped on each 3D press. It starts false and is never
     * read back from the TV, so the first press in a new fragment always asks to enable 3D.
     */
    private boolean state3d = false;

    /**
     * Sets an empty argument Bundle, so getArguments() is non-null even though no argument is
     * read.
     */
    public static RemoteFragment newInstance() {
        RemoteFragment fragment = new RemoteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        // Must run before either wiring method, which set listeners on the fields this fills.
        initView(view);
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        isIrMode = appPreferences.getBoolean(Utils.IR_MODE, false);
        isSelectedType = appPreferences.getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false);
        // Decision table: type chosen and IR mode on gives the shared IR listener; type chosen and
        // IR mode off gives per-button network listeners; no type chosen falls back to the IR
        // wiring, whose onClick then opens the type picker instead of sending anything.
        if (isSelectedType) {
            if (isIrMode) setButtonOnClickIrLG();
            else setButtonOnClickSmartLG();
        } else {
            setButtonOnClickIrLG();
        }
        return view;
    }

    /**
     * Every wiring method dereferences these fields, so an id absent from fragment_remote would
     * leave a field null and make wiring throw.
     */
    private void initView(View view) {
        ivHome = view.findViewById(R.id.iv_home_remote);
        ivPowerOn = view.findViewById(R.id.iv_power_on_remote);

        ivUp = view.findViewById(R.id.iv_menu_up);
        ivDown = view.findViewById(R.id.iv_menu_down);
        ivLeft = view.findViewById(R.id.iv_menu_left);
        ivRight = view.findViewById(R.id.iv_menu_right);
        ivOk = view.findViewById(R.id.iv_menu_ok);

        ivVolumeUp = view.findViewById(R.id.iv_volume_up_remote);
        ivVolumeDown = view.findViewById(R.id.iv_volume_down_remote);
        ivChUp = view.findViewById(R.id.iv_ch_up_remote);
        ivChDown = view.findViewById(R.id.iv_ch_down_remote);
        ivBack = view.findViewById(R.id.iv_back_remote);

        bt3d = view.findViewById(R.id.bt_3d_remote);
        btSmart = view.findViewById(R.id.bt_smart_remote);
        btInfo = view.findViewById(R.id.bt_info_remote);
        btInput = view.findViewById(R.id.bt_input_remote);
        btFav = view.findViewById(R.id.bt_fav_remote);
        btMenu = view.findViewById(R.id.bt_menu_remote);
        btExit = view.findViewById(R.id.bt_exit_remote);
        ibMute = view.findViewById(R.id.ib_mute_remote);
    }

    /**
     * Registers this fragment as the click listener on all twenty buttons, volume and channel
     * included, so in this mode those buttons use plain click listeners like the rest.
     */
    private void setButtonOnClickIrLG() {
        ivHome.setOnClickListener(this);
        ivPowerOn.setOnClickListener(this);

        ivUp.setOnClickListener(this);
        ivDown.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        ivOk.setOnClickListener(this);

        ivVolumeUp.setOnClickListener(this);
        ivVolumeDown.setOnClickListener(this);
        ivChUp.setOnClickListener(this);
        ivChDown.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        bt3d.setOnClickListener(this);
        btSmart.setOnClickListener(this);
        btInfo.setOnClickListener(this);
        btInput.setOnClickListener(this);
        btFav.setOnClickListener(this);
        btMenu.setOnClickListener(this);
        btExit.setOnClickListener(this);

        ibMute.setOnClickListener(this);

    }

    /**
     * Gives each button its own lambda. Most follow one shape: if LGConnectManager reports a
     * connection, fetch the needed capability from getTV(), return silently when the device lacks
     * it, otherwise send one command. When not connected, open device search. Commands go either
     * through MouseControl.button with a Utils key constant or through KeyControl, TVControl,
     * VolumeControl or PowerControl methods. Each command passes a null listener, so results and
     * errors from the device are not observed.
     */
    private void setButtonOnClickSmartLG() {
        btFav.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_FAV);
            } else {
                openDeviceSearchActivity();
            }
        });
        // Only this handler wraps its body in try/catch, so an exception here is printed instead
        // of reaching the click dispatch.
        btInput.setOnClickListener(v -> {
            try {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (LGConnectManager.getInstance().isConnected()) {
                    if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) == null)
                        return;
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_INPUT);
                } else {
                    openDeviceSearchActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        btInfo.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_INFO);
            } else {
                openDeviceSearchActivity();
            }
        });
        // Sends the same LG_BUTTON_MENU code as btMenu below.
        btSmart.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_MENU);
            } else {
                openDeviceSearchActivity();
            }
        });
        // Unlike the other handlers, this one also checks getTV() for null, and does nothing when
        // the device or its TVControl is missing.
        bt3d.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV() != null && LGConnectManager.getInstance().getTV().getCapability(TVControl.class) != null) {
                    // Subscribes with a null listener, so no reported 3D state ever updates
                    // state3d.
                    LGConnectManager.getInstance().getTV().getCapability(TVControl.class).subscribe3DEnabled(null);
                    // Example: starting from a fresh fragment, presses send set3DEnabled true,
                    // then false, then true, alternating whatever the TV actually reports.
                    if (!state3d) {
                        LGConnectManager.getInstance().getTV().getCapability(TVControl.class).set3DEnabled(true, null);
                        state3d = true;
                    } else {
                        LGConnectManager.getInstance().getTV().getCapability(TVControl.class).set3DEnabled(false, null);
                        state3d = false;
                    }
                }
            } else {
                openDeviceSearchActivity();
            }
        });
        ivUp.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(KeyControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(KeyControl.class).up(null);
            } else {
                openDeviceSearchActivity();
            }
        });
        ivDown.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(KeyControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(KeyControl.class).down(null);
            } else {
                openDeviceSearchActivity();
            }
        });
        ivLeft.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(KeyControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(KeyControl.class).left(null);
            } else {
                openDeviceSearchActivity();
            }
        });
        ivRight.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(KeyControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(KeyControl.class).right(null);
            } else {
                openDeviceSearchActivity();
            }
        });

        // Volume and channel use touch listeners built with LGRepeatListener, passing 400 and 100
        // with the wrapped click handler. LGRepeatListener decides when onClick runs, and these
        // handlers give no haptic feedback of their own.
        ivVolumeUp.setOnTouchListener(new LGRepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same connection and capability check as the tap handlers, so an unconnected
                // press on this button also opens device search.
                if (LGConnectManager.getInstance().isConnected()) {
                    if (LGConnectManager.getInstance().getTV().getCapability(VolumeControl.class) == null)
                        return;
                    LGConnectManager.getInstance().getTV().getCapability(VolumeControl.class).volumeUp(null);
                } else {
                    openDeviceSearchActivity();
                }
            }
        }));
        ivVolumeDown.setOnTouchListener(new LGRepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LGConnectManager.getInstance().isConnected()) {
                    if (LGConnectManager.getInstance().getTV().getCapability(VolumeControl.class) == null)
                        return;
                    LGConnectManager.getInstance().getTV().getCapability(VolumeControl.class).volumeDown(null);
                } else {
                    openDeviceSearchActivity();
                }
            }
        }));
        ivChUp.setOnTouchListener(new LGRepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LGConnectManager.getInstance().isConnected()) {
                    if (LGConnectManager.getInstance().getTV().getCapability(TVControl.class) == null)
                        return;
                    LGConnectManager.getInstance().getTV().getCapability(TVControl.class).channelUp(null);
                } else {
                    openDeviceSearchActivity();
                }
            }
        }));
        ivChDown.setOnTouchListener(new LGRepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LGConnectManager.getInstance().isConnected()) {
                    if (LGConnectManager.getInstance().getTV().getCapability(TVControl.class) == null)
                        return;
                    LGConnectManager.getInstance().getTV().getCapability(TVControl.class).channelDown(null);
                } else {
                    openDeviceSearchActivity();
                }
            }
        }));

        // The power button calls powerOff, then loadAds. The ad path is reached only after a
        // command was sent, not when the capability is missing or no TV is connected.
        ivPowerOn.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(PowerControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(PowerControl.class).powerOff(null);
                loadAds();
            } else {
                openDeviceSearchActivity();
            }
        });
        ivBack.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(KeyControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(KeyControl.class).back(null);
            } else {
                openDeviceSearchActivity();
            }
        });
        btMenu.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_MENU);
            } else {
                openDeviceSearchActivity();
            }
        });
        btExit.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_EXIT);
            } else {
                openDeviceSearchActivity();
            }
        });
        ibMute.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_MUTE);
            } else {
                openDeviceSearchActivity();
            }
        });

        // OK goes through MouseControl.button with LG_BUTTON_ENTER, while the arrow keys above go
        // through KeyControl.
        ivOk.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_ENTER);
            } else {
                openDeviceSearchActivity();
            }
        });
        ivHome.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (LGConnectManager.getInstance().isConnected()) {
                if (LGConnectManager.getInstance().getTV().getCapability(KeyControl.class) == null)
                    return;
                LGConnectManager.getInstance().getTV().getCapability(KeyControl.class).home(null);
                // As with power, an ad is requested only after home was actually sent.
                loadAds();
            } else {
                openDeviceSearchActivity();
            }
        });
    }

    /**
     * Reached from each network handler when no TV is connected; each call issues its own
     * startActivity.
     */
    private void openDeviceSearchActivity() {
        Intent intent = new Intent(getContext(), DeviceSearchActivity.class);
        startActivity(intent);
    }

    /**
     * The callback is empty, so nothing happens after the ad finishes. The activity is taken from
     * getActivity() at click time.
     */
    private void loadAds() {
        LoadInterstitialAds.getInstance().openAdsThenOpenActivity(getActivity(),() -> {
        });
    }

    /**
     * Shared listener for the IR wiring and the fallback. With a chosen type, it hands the pressed
     * view itself (not a key code) to sendCommandIrTVLg along with 0, printing and swallowing any
     * exception. Without one, it opens the type picker instead of sending anything.
     */
    @Override
    public void onClick(View v) {
        if (isSelectedType) {
            try {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendCommandTV.sendCommandIrTVLg(v, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(getContext(), SelectTVRemoteTypeActivity.class);
            startActivity(intent);
        }
    }


}
