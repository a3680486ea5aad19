/*
 * A fragment of TV remote buttons (digits, teletext, four colour keys, a list key and four media
 * keys) that turns each press into a command for the TV. onCreateView reads two stored flags and
 * attaches one of two sets of click handlers. The first set routes every press through onClick to
 * SendCommandTV. The second set sends key codes and media actions over the LGConnectManager
 * connection, and opens device search while no TV is connected. The view fields filled by initView
 * must be set before either handler set is attached.
 */
package com.lanvatro.lgtv.remotecontrol.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MouseControl;
import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.lgtv.remotecontrol.utils.LGConnectManager;
import com.lanvatro.lgtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.lanvatro.lgtv.remotecontrol.view.activity.DeviceSearchActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;

public class ControlFragment extends Fragment implements View.OnClickListener {
    /**
     * Stored control-type flag, read in onCreateView. It also gates onClick: when false, a press
     * opens the remote-type picker instead of sending a command.
     */
    private boolean isSelectedType;
    /**
     * Stored IR-mode flag. Together with isSelectedType it chooses which handler set onCreateView
     * attaches.
     */
    private boolean isIrMode;
    /**
     * Obtained once when the fragment is constructed. onClick reuses it for every press in the IR
     * path.
     */
    private SendCommandTV sendCommandTV;
    /**
     * Sixteen text buttons (digits 0 to 9, TTX, four colours, list) plus the four image buttons
     * below. These are looked up by initView and get listeners only after that lookup.
     */
    private AppCompatButton btNumber0;
    private AppCompatButton btNumber1;
    private AppCompatButton btNumber2;
    private AppCompatButton btNumber3;
    private AppCompatButton btNumber4;
    private AppCompatButton btNumber5;
    private AppCompatButton btNumber6;
    private AppCompatButton btNumber7;
    private AppCompatButton btNumber8;
    private AppCompatButton btNumber9;
    private AppCompatButton btTTX;
    private AppCompatButton btRed;
    private AppCompatButton btGreen;
    private AppCompatButton btYellow;
    private AppCompatButton btBlue;
    private AppCompatButton btList;
    private AppCompatImageButton ibRewind;
    private AppCompatImageButton ibPause;
    private AppCompatImageButton ibPlay;
    private AppCompatImageButton ibFastForward;

    /**
     * Fetches the shared SendCommandTV at construction, so the field is set before any view or
     * click exists.
     */
    public ControlFragment() {
        sendCommandTV = SendCommandTV.getInstance(getContext());
    }

    /**
     * The arguments bundle is empty, and nothing in this class reads it back.
     */
    public static ControlFragment newInstance() {
        ControlFragment fragment = new ControlFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Flags are re-read on every view creation, so a preference change takes effect the next time
     * the view is built. Listeners are attached to the new view each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_control, container, false);

        // Must run before the listener setup below, because both setup methods dereference the
        // fields it fills.
        initView(view);
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        // A missing key reads as false. With no stored selection, the IR branch is used, and
        // onClick then opens the type picker.
        isIrMode = appPreferences.getBoolean(Utils.IR_MODE, false);
        isSelectedType = appPreferences.getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false);

        if (isSelectedType) {
            // Only a stored control-type selection with IR mode off wires the network
            // handlers; every other combination uses the IR path through onClick.
            if (isIrMode)
                setButtonOnClickIrLG();
            else
                setButtonOnClickSmartLG();
        } else
            setButtonOnClickIrLG();
        return view;
    }

    /**
     * Each id must exist in fragment_control. A missing id leaves its field null, and the next
     * setOnClickListener call on it fails.
     */
    private void initView(View view) {
        btNumber0 = view.findViewById(R.id.bt_number_0);
        btNumber1 = view.findViewById(R.id.bt_number_1);
        btNumber2 = view.findViewById(R.id.bt_number_2);
        btNumber3 = view.findViewById(R.id.bt_number_3);
        btNumber4 = view.findViewById(R.id.bt_number_4);
        btNumber5 = view.findViewById(R.id.bt_number_5);
        btNumber6 = view.findViewById(R.id.bt_number_6);
        btNumber7 = view.findViewById(R.id.bt_number_7);
        btNumber8 = view.findViewById(R.id.bt_number_8);
        btNumber9 = view.findViewById(R.id.bt_number_9);
        btTTX = view.findViewById(R.id.bt_ttx);
        btRed = view.findViewById(R.id.bt_red);
        btGreen = view.findViewById(R.id.bt_green);
        btYellow = view.findViewById(R.id.bt_yellow);
        btBlue = view.findViewById(R.id.bt_blue);
        btList = view.findViewById(R.id.bt_list_control);
        ibRewind = view.findViewById(R.id.ib_backward);
        ibPause = view.findViewById(R.id.ib_pause);
        ibPlay = view.findViewById(R.id.ib_start);
        ibFastForward = view.findViewById(R.id.ib_forward);
    }

    /**
     * All twenty views share this fragment as their single listener. onClick tells them apart only
     * by handing the pressed view to SendCommandTV.
     */
    private void setButtonOnClickIrLG() {

        btNumber0.setOnClickListener(this);
        btNumber1.setOnClickListener(this);
        btNumber2.setOnClickListener(this);
        btNumber3.setOnClickListener(this);
        btNumber4.setOnClickListener(this);
        btNumber5.setOnClickListener(this);
        btNumber6.setOnClickListener(this);
        btNumber7.setOnClickListener(this);
        btNumber8.setOnClickListener(this);
        btNumber9.setOnClickListener(this);
        btTTX.setOnClickListener(this);
        btRed.setOnClickListener(this);
        btGreen.setOnClickListener(this);
        btYellow.setOnClickListener(this);
        btBlue.setOnClickListener(this);
        btList.setOnClickListener(this);
        ibRewind.setOnClickListener(this);
        ibPause.setOnClickListener(this);
        ibPlay.setOnClickListener(this);
        ibFastForward.setOnClickListener(this);
    }

    /**
     * Each handler follows the same steps: haptic tick, connection check, capability lookup, then
     * one call. If the TV lacks the needed capability, the press does nothing and shows no
     * message.
     */
    private void setButtonOnClickSmartLG() {
        // Example: pressing 0 while connected to a TV that reports MouseControl sends
        // Utils.LG_BUTTON_0. Pressing it while disconnected opens DeviceSearchActivity instead,
        // and nothing is sent.
        btNumber0.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // isConnected is checked first, so getTV is reached only when a connection is
            // reported.
            if (!LGConnectManager.getInstance().isConnected()) {
                openDeviceSearchActivity();
            } else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_0);
        });
        // Digits 1 to 9 repeat the 0 handler and differ only in the Utils key constant.
        btNumber1.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_1);
        });
        btNumber2.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_2);
        });
        btNumber3.setOnClickListener(view -> {
           view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_3);
        });
        btNumber4.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_4);
        });
        btNumber5.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_5);
        });
        btNumber6.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_6);
        });
        btNumber7.setOnClickListener(view ->
        {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_7);
        });
        btNumber8.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_8);
        });
        btNumber9.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_9);
        });
        // Teletext and the four colour keys below use the same MouseControl button path as the
        // digits.
        btTTX.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_TTX);
        });
        btRed.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
            if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_RED);
        });
        btGreen.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_GREEN);
        });
        btYellow.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_YELLOW);
        });
        btBlue.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_BLUE);
        });
        // The list key sends Utils.LG_BUTTON_INPUT, not a list-specific constant.
        btList.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).button(Utils.LG_BUTTON_INPUT);
        });
        // The four media keys use MediaControl instead of MouseControl. Each passes a null
        // listener, so no success or failure result comes back to this fragment.
        ibRewind.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // A disconnected press only opens the search screen. The media action is not queued
            // for later.
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MediaControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MediaControl.class).rewind(null);
        });
        ibPause.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MediaControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MediaControl.class).pause(null);
        });
        ibPlay.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MediaControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MediaControl.class).play(null);
        });
        ibFastForward.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (!LGConnectManager.getInstance().isConnected()) openDeviceSearchActivity();
            else
                if (LGConnectManager.getInstance().getTV().getCapability(MediaControl.class) != null)
                    LGConnectManager.getInstance().getTV().getCapability(MediaControl.class).fastForward(null);
        });
    }

    /**
     * Starts DeviceSearchActivity on top of this screen. Every network handler calls it when there
     * is no connection.
     */
    private void openDeviceSearchActivity() {
        Intent intent = new Intent(getContext(), DeviceSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Called only for the listeners attached by setButtonOnClickIrLG. The network handlers are
     * lambdas and never reach here.
     */
    @Override
    public void onClick(View v) {
        // Uses the value read in onCreateView. Without a stored type, the press opens
        // SelectTVRemoteTypeActivity, with no haptic feedback and no command.
        if (isSelectedType)
            try {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The pressed view itself is the command key, which is why all twenty buttons can
                // share one listener.
                sendCommandTV.sendCommandIrTVLg(v, 0);
            } catch (Exception e) {
                // Any exception from sending is printed and swallowed, so a failed send leaves the
                // fragment running and gives the user no feedback.
                e.printStackTrace();
            }
         else
            startActivity(new Intent(getContext(), SelectTVRemoteTypeActivity.class));

    }
}
