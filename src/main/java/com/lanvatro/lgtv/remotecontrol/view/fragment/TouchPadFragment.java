/*
 * Turns a touch area and two buttons into a TV remote, choosing between two input modes when the
 * view is created. In infrared mode, swipes and taps become direction and OK button ids passed to
 * SendCommandTV, or open the remote-type picker while no control type is chosen. In smart mode,
 * raw touch events drive the connected TV's pointer: a drag moves it, a release without movement
 * clicks, a multi-finger drag scrolls, and a scroll held past a second starts a repeating timer
 * task. The touch handler keeps gesture state in fields between events, so each event's outcome
 * depends on earlier ones; the shared Timer is cancelled on destroy.
 */
package com.lanvatro.lgtv.remotecontrol.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MouseControl;
import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.lgtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.lgtv.remotecontrol.utils.LGConnectManager;
import com.lanvatro.lgtv.remotecontrol.utils.OnSwipeTouchListener;
import com.lanvatro.lgtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.lanvatro.lgtv.remotecontrol.view.activity.DeviceSearchActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;

import java.util.Timer;
import java.util.TimerTask;

public class TouchPadFragment extends Fragment {
    private View vTouchpad;
    private ImageView ivBack, ivHome;
    private SendCommandTV sendCommandTV;
    /**
     * Gesture state for the smart-mode handler: isDown is true between a down and an up or cancel,
     * isMoving once the drag threshold is passed, and isScroll once more than one pointer has been
     * seen in the gesture.
     */
    private boolean isDown = false;
    private boolean isMoving = false;
    private boolean isScroll = false;

    /**
     * Position of the down event; total movement and scroll offsets are measured from here.
     */
    private float startX;
    private float startY;

    /**
     * Position of the previous event, reset to NaN when a gesture ends.
     */
    private float lastX = Float.NaN;
    private float lastY = Float.NaN;

    /**
     * Event time of the down event, in the uptime clock base, compared with
     * SystemClock.uptimeMillis to decide when auto-scroll starts.
     */
    private long eventStart = 0;

    /**
     * One timer thread serves every auto-scroll task; at most one task is kept in
     * autoScrollTimerTask at a time.
     */
    private Timer timer = new Timer();
    private TimerTask autoScrollTimerTask;

    /**
     * Latest scroll offset, written by the touch handler on the UI thread and read by the timer
     * thread, hence volatile, so a running task always sends the newest values.
     */
    private volatile int scrollDx;
    private volatile int scrollDy;

    /**
     * Both flags are read from preferences in onCreateView and decide which listeners are
     * installed.
     */
    private boolean isSelectedType;
    private boolean isIrMode;

    public TouchPadFragment() {
        this.sendCommandTV = SendCommandTV.getInstance(getContext());
    }

    public static TouchPadFragment newInstance() {
        TouchPadFragment fragment = new TouchPadFragment();
        // The arguments bundle is set but left empty.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_touch_pad, container, false);

        initView(view);
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        isIrMode = appPreferences.getBoolean(Utils.IR_MODE, false);

        isSelectedType = appPreferences.getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false);

        // With no control type chosen the infrared listeners are still installed, so any gesture
        // reaches sendIRCode, which opens the type picker.
        if (isSelectedType) {
            if (isIrMode) {
                setButtonOnClickIrLG(view);
            } else {
                setButtonOnClickSmartLG();
            }
        } else {
            setButtonOnClickIrLG(view);
        }

        return view;
    }

    private void setButtonOnClickIrLG(View view) {
        // Each swipe direction and the single tap pass the id of the matching direction or OK
        // button to sendIRCode, with haptic feedback on the touch area.
        vTouchpad.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeTop() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendIRCode(view, R.id.iv_menu_up);
            }

            @Override
            public void onSwipeRight() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendIRCode(view, R.id.iv_menu_right);
            }

            @Override
            public void onSwipeLeft() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendIRCode(view, R.id.iv_menu_left);
            }

            @Override
            public void onSwipeBottom() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendIRCode(view, R.id.iv_menu_down);
            }
            @Override
            public void onSingleTap(){
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendIRCode(view, R.id.iv_menu_ok);
            }
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Delegates to the swipe listener so its gesture detection produces the callbacks
                // above.
                return super.onTouch(v, event);
            }
        });

        // The back and home buttons pass their own view, so feedback comes from the clicked
        // button.
        ivBack.setOnClickListener(v -> {
            sendIRCode(v, R.id.iv_back_touchpad);
        });

        ivHome.setOnClickListener(v -> {
            sendIRCode(v, R.id.iv_home_touchpad);
        });
    }

    /**
     * Sends only once a control type has been selected; otherwise opens
     * SelectTVRemoteTypeActivity. Exceptions from sending are caught and printed so a failed code
     * does not crash the listener.
     */
    private void sendIRCode(View view, int id) {
        if (isSelectedType) {
            try {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendCommandTV.sendCommandIrTVLg(view, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(getContext(), SelectTVRemoteTypeActivity.class);
            startActivity(intent);
        }
    }

    private void setButtonOnClickSmartLG() {
        // Scales by 7.5% around the centre for 100 ms, reverses once and keeps the final
        // transform.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.075f, 1.f, 1.075f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(100);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);

        ivBack.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // When not connected, opens device search instead of sending; when connected but the
            // TV has no KeyControl, the click does nothing.
            if (!LGConnectManager.getInstance().isConnected()) {
                openDeviceSearchActivity();
                return;
            } else if (LGConnectManager.getInstance().getTV().getCapability(KeyControl.class) == null) {
                return;
            }
            LGConnectManager.getInstance().getTV().getCapability(KeyControl.class).back(null);
        });

        ivHome.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Same connection checks as back; after a home key is sent an interstitial ad is
            // requested.
            if (!LGConnectManager.getInstance().isConnected()) {
                openDeviceSearchActivity();
            } else if (LGConnectManager.getInstance().getTV().getCapability(KeyControl.class) != null) {
                LGConnectManager.getInstance().getTV().getCapability(KeyControl.class).home(null);
                loadAds();
            }
        });

        vTouchpad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Values from before this event decide what a release does: wasMoving separates a
                // tap from the end of a drag, wasScroll selects a final scroll.
                boolean wasMoving = isMoving;
                boolean wasScroll = isScroll;

                // Once two pointers are seen the gesture stays a scroll until it ends, even if one
                // finger lifts.
                isScroll = isScroll || event.getPointerCount() > 1;

                float dx;
                float dy;

                // getActionMasked strips the pointer index; actions such as a second finger
                // touching down match no case and change no state in the switch.
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        isDown = true;
                        eventStart = event.getEventTime();
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture ends as a release does, but sends no click or scroll.
                        wasMoving = true;
                        wasScroll = false;
                    // The switch only updates state; the sends below rely on the saved wasMoving
                    // and wasScroll.
                    case MotionEvent.ACTION_UP:
                        isDown = false;
                        isMoving = false;
                        isScroll = false;
                        lastX = Float.NaN;
                        lastY = Float.NaN;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }


                if (lastX == Float.NaN && lastY == Float.NaN) {
                    dx = 0;
                    dy = 0;
                } else {
                    // Per-event delta rounded to whole pixels; for example, moving from 100.4 to
                    // 103.2 gives 2.8, rounded to 3.
                    dx = Math.round(event.getX() - lastX);
                    dy = Math.round(event.getY() - lastY);
                }

                // Stored after the delta is taken so the next event measures from this one.
                lastX = event.getX();
                lastY = event.getY();

                float totalMovementX = Math.abs(event.getX() - startX);
                float totalMovementY = Math.abs(event.getY() - startY);

                // Dragging starts once the finger has moved more than 10 px from the down point on
                // either axis, so a straight horizontal or vertical slide drags too.
                if (isDown && !isMoving && (totalMovementX > 10 || totalMovementY > 10)) {
                    isMoving = true;
                }


                if (isDown && isMoving) {
                    // A step with no change on both axes sends nothing. The event is still
                    // consumed.
                    if (dx == 0 && dy == 0)
                        return true;

                    // A zero delta counts as positive, which does not matter because its
                    // accelerated size is also zero.
                    int signY = dy >= 0 ? 1 : -1;
                    int signX = dx >= 0 ? 1 : -1;

                    // Slight acceleration of the pointer movement
                    float dxP = Math.round(Math.pow(Math.abs(dx), 1.1));
                    // The magnitude is raised to the power 1.1 and the sign restored: 10 becomes
                    // 12.59, rounded to 13; 1 stays 1; -5 becomes 5.87, rounded and signed to -6.
                    float dyP = Math.round(Math.pow(Math.abs(dy), 1.1));

                    float finalDx = signX * dxP;
                    float finalDy = signY * dyP;

                    // A single-finger drag moves the pointer only when connected and the TV offers
                    // MouseControl; otherwise the move is dropped.
                    if (!isScroll) {
                        if (LGConnectManager.getInstance().isConnected()) {
                            if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null) {
                                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).move(finalDx, finalDy);
                            }
                        }
                    } else {
                        long t = SystemClock.uptimeMillis();

                        // The scroll offset is the total displacement from the down point, not the
                        // per-event delta; down at y 200 and now at y 260 gives scrollDy 60.
                        scrollDx = (int) (event.getX() - startX);
                        scrollDy = (int) (event.getY() - startY);

                        // Auto-scroll starts only after the gesture has lasted over 1000 ms; the
                        // task then runs on the timer thread after 100 ms and every 750 ms until
                        // release.
                        if (t - eventStart > 1000) {
                            // The null check keeps later move events from scheduling a second
                            // task.
                            if (autoScrollTimerTask == null) {
                                autoScrollTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (LGConnectManager.getInstance().isConnected()) {
                                            if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null) {
                                                LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).scroll(scrollDx, scrollDy);
                                            }
                                        }
                                    }
                                };

                                timer.schedule(autoScrollTimerTask, 100, 750);
                            }
                        }
                    }
                } else if (!isDown && !wasMoving) {
                    if (LGConnectManager.getInstance().isConnected()) {
                        if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null) {
                            LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).click();
                        }
                    }
                } else if (!isDown && wasMoving && wasScroll) {
                    float scrollX = event.getX() - startX;
                    float scrollY = event.getY() - startY;
                    if (LGConnectManager.getInstance().isConnected()) {
                        if (LGConnectManager.getInstance().getTV().getCapability(MouseControl.class) != null) {
                            LGConnectManager.getInstance().getTV().getCapability(MouseControl.class).scroll(scrollX, scrollY);
                        }
                    }
                }

                // Only the task is cancelled, so the Timer stays usable for the next gesture.
                if (!isDown) {
                    isMoving = false;

                    if (autoScrollTimerTask != null) {
                        autoScrollTimerTask.cancel();
                        autoScrollTimerTask = null;
                    }
                }

                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // A cancelled Timer accepts no new tasks and the field is not recreated, so this must
        // happen only when the fragment is finished.
        timer.cancel();
        super.onDestroy();
    }

    private void openDeviceSearchActivity() {
        // Started when a smart-mode button is pressed without a connection.
        Intent intent = new Intent(getContext(), DeviceSearchActivity.class);
        startActivity(intent);
    }

    private void loadAds() {
        // The callback is empty, so nothing opens after the ad.
        LoadInterstitialAds.getInstance().openAdsThenOpenActivity(getActivity(), () -> {
        });
    }

    private void initView(View view) {
        // Must run before the listener setup methods, which use these three views.
        vTouchpad = view.findViewById(R.id.v_touch_pad);
        ivBack = view.findViewById(R.id.iv_back_touchpad);
        ivHome = view.findViewById(R.id.iv_home_touchpad);
    }
}
