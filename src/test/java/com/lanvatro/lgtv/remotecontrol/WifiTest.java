/*
 * Drives the app's Wi-Fi mode against WebOsTvStandIn servers on loopback ports, found through
 * DiscoveryManager's M-SEARCH to the addresses set in the system property
 * connectsdk.discovery.address. The tests cover listing TVs on the search screen, pairing with a
 * key or a prompt, failed pairing, and dropping TVs that go silent. They also tap or touch every
 * remote, control and touchpad button and compare the text lines that the server queues in
 * tv.commands with the expected order. Waits on background work go through Host.idleUntil.
 */
package com.lanvatro.lgtv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.lanvatro.lgtv.remotecontrol.model.LgDeviceModel;
import com.lanvatro.lgtv.remotecontrol.utils.LGConnectManager;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.lanvatro.lgtv.remotecontrol.view.activity.DeviceSearchActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.WebOsTvStandIn;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    /**
     * Every server started by tv() is kept here so that tearDown can stop it, including servers
     * that a test never stops itself.
     */
    private final List<WebOsTvStandIn> tvs = new ArrayList<>();
    /**
     * Grows with each tv() call, so the property always names every server of the current test,
     * such as a Roku box together with a webOS TV.
     */
    private final List<String> addresses = new ArrayList<>();

    @Before
    public void setUp() {
        Host.reset();
        // The control type counts as already chosen and IR mode as off, so each launch follows the
        // Wi-Fi path and not the type picker.
        Host.preferences().saveData(Utils.IS_SELECTED_CONTROL_TYPE, true);
        Host.preferences().saveData(Utils.IR_MODE, false);
    }

    @After
    public void tearDown() throws IOException {
        for (WebOsTvStandIn tv : tvs) tv.stop();
    }

    /** Starts a TV stand-in on a free loopback port, and points the search at it. */
    private WebOsTvStandIn tv(String name, String service, boolean prompt) throws IOException {
        int port;
        // Binding port 0 lets the OS pick a free port; the probe closes before the server binds
        // that port.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        // The server announces this name, the model OLED55C1 and the given service, accepts only
        // key 1234, and asks for on-screen acceptance instead when prompt is true.
        WebOsTvStandIn tv = new WebOsTvStandIn(port, name, "OLED55C1", service, "1234", prompt);
        tv.start();
        tvs.add(tv);
        addresses.add("127.0.0.1:" + port);
        // The discovery thread reads this property once when its search starts, so tv() must be
        // called before search() or Host.launch() for the server to be found.
        System.setProperty("connectsdk.discovery.address", String.join(",", addresses));
        return tv;
    }

    /** The launch in Wi-Fi mode without a TV: the main screen opens device search by itself. */
    private DeviceSearchActivity search() {
        return Host.startNext(Host.launch(), DeviceSearchActivity.class);
    }

    private static RecyclerView list(DeviceSearchActivity search) {
        return search.findViewById(R.id.rv_wifi_device);
    }

    private static View row(DeviceSearchActivity search, int count) {
        RecyclerView list = list(search);
        // The count alone is not enough to continue: the holder for row 0 exists only once the
        // RecyclerView has laid it out.
        Host.idleUntil(count + " TV(s) listed", () -> list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static AlertDialog pairingDialog() {
        // Pairing is asked for in the background after the tap, so the wait lasts until an
        // AlertDialog is actually showing.
        Host.idleUntil("the pairing dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void enterKey(String key) {
        AlertDialog dialog = pairingDialog();
        ((EditText) shadowOf(dialog).getView()).setText(key);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Finds, taps and pairs the TV, then opens the main screen that the search asks for. */
    private MainActivity paired(WebOsTvStandIn tv) {
        DeviceSearchActivity search = search();
        row(search, 1).performClick();
        enterKey("1234");
        // The search screen shows that the TV is ready by asking to start its next activity; the
        // test peeks so that startNext can still take it.
        Host.idleUntil("the TV to be ready", () -> shadowOf(search).peekNextStartedActivity() != null);
        return Host.startNext(search, MainActivity.class);
    }

    private static List<String> received(WebOsTvStandIn tv, int count) throws InterruptedException {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Waits up to 5 s per line and stops at the first timeout, so a shorter list shows
            // which commands never arrived; asking for one more than expected proves no extra line
            // came.
            String line = tv.commands.poll(5, TimeUnit.SECONDS);
            if (line == null) break;
            lines.add(line);
        }
        return lines;
    }

    /**
     * Builds one event with a pointer per coordinate pair, giving pointer i the id i; precision 1
     * and zero for meta, button, device, edge, source and flags.
     */
    private static void touch(View view, int action, long downTime, long time, float[]... pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers.length];
        for (int i = 0; i < pointers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers[i][0];
            coords[i].y = pointers[i][1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, pointers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A down then an up 50 ms later at the same point; the volume and channel buttons are driven
     * this way because they react to touch events rather than performClick.
     */
    private static void press(View view) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, new float[]{10, 10});
        touch(view, MotionEvent.ACTION_UP, t, t + 50, new float[]{10, 10});
    }

    @Test
    public void searchListsTheTvAndItsPinPairsItAndOpensTheMainScreen() throws IOException {
        tv("Living room", "webOS TV", false);
        DeviceSearchActivity search = search();
        TextView status = search.findViewById(R.id.tv_search_device);
        assertEquals(search.getString(R.string.text_searching_device), status.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.pb_loader_search_device).getVisibility());

        View row = row(search, 1);
        // Once a TV is listed, the status shows the count before the found text and the loader is
        // gone.
        assertEquals("1 " + search.getString(R.string.text_device_found), status.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.pb_loader_search_device).getVisibility());
        assertEquals("Living room", ((TextView) row.findViewById(R.id.tv_device)).getText().toString());
        assertEquals("OLED55C1", ((TextView) row.findViewById(R.id.tv_protocol)).getText().toString());
        // The IP is the address the answer packet came from, so a loopback server shows 127.0.0.1.
        assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.tv_ip)).getText().toString());

        row.performClick();
        AlertDialog dialog = pairingDialog();
        assertEquals(search.getString(R.string.text_input_code_lg), shadowOf(dialog).getTitle().toString());
        enterKey("1234");
        Host.idleUntil("the TV to be ready", () -> shadowOf(search).peekNextStartedActivity() != null);
        assertFalse(dialog.isShowing());
        assertTrue(LGConnectManager.getInstance().isConnected());
        assertTrue(Host.preferences().getBoolean(Utils.CONNECTED_TO_DEVICE));
        assertFalse(Host.preferences().getBoolean(Utils.IR_MODE));
        MainActivity main = Host.startNext(search, MainActivity.class);
        // The main screen opened after pairing starts nothing more, unlike the launch without a
        // TV, which opens device search.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aTvThatAsksForAPromptIsReadyOnceItAccepts() throws IOException {
        tv("Bedroom", "webOS TV", true);
        DeviceSearchActivity search = search();
        row(search, 1).performClick();
        AlertDialog dialog = pairingDialog();
        // A prompting TV gets a message dialog with no key to enter, and the dialog closes by
        // itself once the TV accepts.
        assertEquals(search.getString(R.string.text_connec_lg), shadowOf(dialog).getMessage().toString());
        Host.idleUntil("the TV to be ready", () -> shadowOf(search).peekNextStartedActivity() != null);
        assertFalse(dialog.isShowing());
        Host.startNext(search, MainActivity.class);
    }

    @Test
    public void aWrongKeyFailsAndNothingOpens() throws IOException {
        tv("Living room", "webOS TV", false);
        DeviceSearchActivity search = search();
        row(search, 1).performClick();
        // The listener is added after the tap and before the key is sent, so it receives the
        // failure of this pairing attempt.
        ConnectableDevice device = tappedDevice(search);
        AtomicReference<ServiceCommandError> failure = new AtomicReference<>();
        device.addListener(new ConnectableDeviceListener() {
            public void onDeviceReady(ConnectableDevice d) {
            }

            public void onDeviceDisconnected(ConnectableDevice d) {
            }

            public void onPairingRequired(ConnectableDevice d, DeviceService s, DeviceService.PairingType t) {
            }

            public void onCapabilityUpdated(ConnectableDevice d, List<String> a, List<String> r) {
            }

            public void onConnectionFailed(ConnectableDevice d, ServiceCommandError error) {
                failure.set(error);
            }
        });
        enterKey("0000");
        // A wrong key is reported only through onConnectionFailed; nothing may be connected and
        // the search must start no activity.
        Host.idleUntil("the pairing to fail", () -> failure.get() != null);
        assertFalse(device.isConnected());
        assertFalse(LGConnectManager.getInstance().isConnected());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void onlyWebOsTvsAreListedAndOneThatGoesAwayLeavesTheList() throws IOException {
        tv("Other box", "Roku", false);
        WebOsTvStandIn webOs = tv("Living room", "webOS TV", false);
        DeviceSearchActivity search = search();
        row(search, 1);
        // Both answer every search; two more searches still list the webOS TV alone.
        long end = System.currentTimeMillis() + 2500;
        Host.idleUntil("two more searches", () -> System.currentTimeMillis() > end);
        assertEquals(1, list(search).getAdapter().getItemCount());

        webOs.stop();
        // A silent TV is removed after three missed searches, about 3 s, and the status text goes
        // back to searching.
        Host.idleUntil("the TV to leave the list", () -> list(search).getAdapter().getItemCount() == 0);
        assertEquals(search.getString(R.string.text_searching_device),
                ((TextView) search.findViewById(R.id.tv_search_device)).getText().toString());
    }

    @Test
    public void aClosedSearchHearsNoMoreOfTheTvs() throws IOException {
        WebOsTvStandIn tv = tv("Living room", "webOS TV", false);
        // Built through a controller so that the test can destroy the activity; the intent is the
        // one MainActivity asked to start.
        ActivityController<DeviceSearchActivity> controller = Robolectric.buildActivity(DeviceSearchActivity.class,
                shadowOf(Host.launch()).getNextStartedActivity()).setup();
        DeviceSearchActivity search = controller.get();
        row(search, 1);
        search.findViewById(R.id.iv_back_search_device).performClick();
        controller.pause().stop().destroy();
        tv.stop();
        // 4500 ms covers three missed one-second searches with margin, so a search still listening
        // would have emptied the list; a count of 1 shows none did.
        long end = System.currentTimeMillis() + 4500;
        Host.idleUntil("three missed searches", () -> System.currentTimeMillis() > end);
        assertEquals(1, list(search).getAdapter().getItemCount());
    }

    @Test
    public void withoutATvTheMainScreenAndItsButtonsOpenDeviceSearch() {
        MainActivity main = Host.launch();
        Host.startNext(main, DeviceSearchActivity.class);
        // One button from each of pages 0, 1 and 2; without a TV, each tap must again ask for
        // device search.
        View[] buttons = {Host.page(main, 0).findViewById(R.id.iv_home_remote), Host.page(main, 1).findViewById(R.id.bt_number_5),
                Host.page(main, 2).findViewById(R.id.iv_back_touchpad)};
        for (View button : buttons) {
            button.performClick();
            Host.startNext(main, DeviceSearchActivity.class);
        }
    }

    @Test
    public void everyRemoteButtonReachesTheTv() throws Exception {
        WebOsTvStandIn tv = tv("Living room", "webOS TV", false);
        View remote = Host.page(paired(tv), 0);
        // bt_3d_remote is tapped twice: the first tap sends 3d subscribe and 3d on, the second 3d
        // subscribe and 3d off, so 17 clicks and 4 presses give 23 lines.
        int[] clicks = {R.id.iv_menu_up, R.id.iv_menu_down, R.id.iv_menu_left, R.id.iv_menu_right, R.id.iv_menu_ok,
                R.id.iv_back_remote, R.id.iv_home_remote, R.id.iv_power_on_remote, R.id.ib_mute_remote, R.id.bt_menu_remote,
                R.id.bt_smart_remote, R.id.bt_info_remote, R.id.bt_input_remote, R.id.bt_fav_remote, R.id.bt_exit_remote,
                R.id.bt_3d_remote, R.id.bt_3d_remote};
        for (int id : clicks) remote.findViewById(id).performClick();
        for (int id : new int[]{R.id.iv_volume_up_remote, R.id.iv_volume_down_remote, R.id.iv_ch_up_remote, R.id.iv_ch_down_remote})
            press(remote.findViewById(id));
        // The power button sends power off, and bt_smart_remote sends button MENU just as
        // bt_menu_remote does.
        assertEquals(Arrays.asList("key UP", "key DOWN", "key LEFT", "key RIGHT", "button ENTER", "key BACK", "key HOME",
                "power off", "button MUTE", "button MENU", "button MENU", "button INFO", "button INPUT", "button FAV", "button EXIT",
                "3d subscribe", "3d on", "3d subscribe", "3d off", "volume up", "volume down", "channel up", "channel down"),
                received(tv, 23));
    }

    @SuppressWarnings("unchecked")
    private static ConnectableDevice tappedDevice(DeviceSearchActivity search) {
        try {
            Field field = DeviceSearchActivity.class.getDeclaredField("listLgDevices");
            field.setAccessible(true);
            // Reads the private list behind the search screen and takes its first entry, the TV
            // that row 0 shows.
            return ((List<LgDeviceModel>) field.get(search)).get(0).getConnectableDevice();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void holdingVolumeRepeatsUntilReleased() throws Exception {
        WebOsTvStandIn tv = tv("Living room", "webOS TV", false);
        View volumeUp = Host.page(paired(tv), 0).findViewById(R.id.iv_volume_up_remote);
        long t = SystemClock.uptimeMillis();
        // A 650 ms hold followed by 1000 ms idle after release must give exactly four volume up
        // lines; received asks for five to confirm no more arrive.
        touch(volumeUp, MotionEvent.ACTION_DOWN, t, t, new float[]{10, 10});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        touch(volumeUp, MotionEvent.ACTION_UP, t, t + 650, new float[]{10, 10});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList("volume up", "volume up", "volume up", "volume up"), received(tv, 5));
    }

    @Test
    public void everyControlAndTouchpadButtonReachesTheTv() throws Exception {
        WebOsTvStandIn tv = tv("Living room", "webOS TV", false);
        MainActivity main = paired(tv);
        View control = Host.page(main, 1);
        // bt_list_control is expected to send button INPUT, not a list key.
        int[] buttons = {R.id.bt_number_0, R.id.bt_number_1, R.id.bt_number_2, R.id.bt_number_3, R.id.bt_number_4, R.id.bt_number_5,
                R.id.bt_number_6, R.id.bt_number_7, R.id.bt_number_8, R.id.bt_number_9, R.id.bt_ttx, R.id.bt_red, R.id.bt_green,
                R.id.bt_yellow, R.id.bt_blue, R.id.bt_list_control, R.id.ib_backward, R.id.ib_pause, R.id.ib_start, R.id.ib_forward};
        for (int id : buttons) control.findViewById(id).performClick();
        assertEquals(Arrays.asList("button 0", "button 1", "button 2", "button 3", "button 4", "button 5", "button 6", "button 7",
                "button 8", "button 9", "button TTX", "button RED", "button GREEN", "button YELLOW", "button BLUE", "button INPUT",
                "media rewind", "media pause", "media play", "media fastForward"), received(tv, 20));

        View touchpad = Host.page(main, 2);
        View pad = touchpad.findViewById(R.id.v_touch_pad);
        long t = SystemClock.uptimeMillis();
        // A one-finger drag of 30 by 40 px is expected as move 42.0 58.0, and the next drag of 30
        // by 0 px as move 42.0 0.0.
        touch(pad, MotionEvent.ACTION_DOWN, t, t, new float[]{50, 50});
        touch(pad, MotionEvent.ACTION_MOVE, t, t + 20, new float[]{80, 90});
        touch(pad, MotionEvent.ACTION_UP, t, t + 40, new float[]{80, 90});
        t = SystemClock.uptimeMillis();
        touch(pad, MotionEvent.ACTION_DOWN, t, t, new float[]{50, 50});
        touch(pad, MotionEvent.ACTION_MOVE, t, t + 20, new float[]{80, 50});
        touch(pad, MotionEvent.ACTION_UP, t, t + 40, new float[]{80, 50});
        // A touch with no movement is expected to send click.
        press(pad);
        t = SystemClock.uptimeMillis();
        touch(pad, MotionEvent.ACTION_DOWN, t, t, new float[]{50, 50});
        // The pointer index shift marks pointer 1 as the finger going down; both fingers then move
        // by 20 by 30 px, expected as scroll 20.0 30.0.
        touch(pad, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), t, t + 10, new float[]{50, 50}, new float[]{90, 50});
        touch(pad, MotionEvent.ACTION_MOVE, t, t + 20, new float[]{70, 80}, new float[]{110, 80});
        touch(pad, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), t, t + 30, new float[]{70, 80}, new float[]{110, 80});
        touch(pad, MotionEvent.ACTION_UP, t, t + 40, new float[]{70, 80});
        touchpad.findViewById(R.id.iv_back_touchpad).performClick();
        touchpad.findViewById(R.id.iv_home_touchpad).performClick();
        assertEquals(Arrays.asList("move 42.0 58.0", "move 42.0 0.0", "click", "scroll 20.0 30.0", "key BACK", "key HOME"), received(tv, 6));
    }
}
