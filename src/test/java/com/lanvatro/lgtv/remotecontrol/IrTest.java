/*
 * Robolectric tests of the infrared path. They go from the remote page's power button to the
 * remote-type screen, then through the per-model IR test pager. They end with saving a working
 * model and sending its codes from the Remote, Control and Touchpad pages. Each test resets shared
 * singletons, drives the activities through Host and reads what the IR emitter shadow recorded.
 * Expected codes are read back from the copied database through code(), so the tests check that
 * each button picks the right row.
 */
package com.lanvatro.lgtv.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvatro.lgtv.remotecontrol.model.DBHelper;
import com.lanvatro.lgtv.remotecontrol.model.LgIRModel;
import com.lanvatro.lgtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.lanvatro.lgtv.remotecontrol.view.activity.DeviceSearchActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.IrControlTestActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.IrNotSupportActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.MainActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.UserGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class IrTest {
    /**
     * This is the same list object for the whole run. Host.reset only clears it, so this field
     * sees each test's transmissions.
     */
    private final List<String> sent = ShadowConsumerIrManager.getTransmitted();

    @Before
    public void setUp() {
        Host.reset();
    }

    /** What the emitter gets for a model's button: frequency, then the pattern as the database has it. */
    private static String code(String model, String button) {
        LgIRModel row = DBHelper.getInstance(RuntimeEnvironment.getApplication()).getLgIrModelByButtonFragment(model, button);
        return row.getFrequency() + " " + row.getPattern();
    }

    private SelectTVRemoteTypeActivity typeScreenFromARemoteButton() {
        MainActivity main = Host.launch();
        // On a launch with no control type saved, the power button opens the type screen instead
        // of sending a code.
        Host.page(main, 0).findViewById(R.id.iv_power_on_remote).performClick();
        return Host.startNext(main, SelectTVRemoteTypeActivity.class);
    }

    private IrControlTestActivity irTestScreen() {
        SelectTVRemoteTypeActivity type = typeScreenFromARemoteButton();
        type.findViewById(R.id.cl_control_by_ir).performClick();
        return Host.startNext(type, IrControlTestActivity.class);
    }

    private static View testPage(IrControlTestActivity test) {
        ViewPager2 pages = test.findViewById(R.id.vp2_power);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. The current
        // page's view is found through that list's view holder.
        RecyclerView list = (RecyclerView) pages.getChildAt(0);
        // The holder exists only after layout has run on the main looper, so the test idles until
        // it does.
        Host.idleUntil("the model's page", () -> list.findViewHolderForAdapterPosition(pages.getCurrentItem()) != null);
        return list.findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView;
    }

    @Test
    public void typeScreenOffersIrTestWifiSearchAndGuide() {
        SelectTVRemoteTypeActivity type = typeScreenFromARemoteButton();
        type.findViewById(R.id.cl_control_by_ir).performClick();
        Host.startNext(type, IrControlTestActivity.class);
        type.findViewById(R.id.cl_control_by_wifi).performClick();
        assertEquals(DeviceSearchActivity.class.getName(), shadowOf(type).getNextStartedActivity().getComponent().getClassName());
        type.findViewById(R.id.iv_guide_select_device).performClick();
        assertEquals(UserGuideActivity.class.getName(), shadowOf(type).getNextStartedActivity().getComponent().getClassName());
        type.findViewById(R.id.iv_back_select_device).performClick();
        assertTrue(type.isFinishing());
    }

    @Test
    public void withoutAnEmitterIrLeadsToTheNotSupportedScreen() {
        ShadowConsumerIrManager.setHasIrEmitter(false);
        SelectTVRemoteTypeActivity type = typeScreenFromARemoteButton();
        type.findViewById(R.id.cl_control_by_ir).performClick();
        IrNotSupportActivity notSupported = Host.startNext(type, IrNotSupportActivity.class);
        notSupported.findViewById(R.id.iv_back_ir).performClick();
        assertTrue(notSupported.isFinishing());
    }

    @Test
    public void irTestSendsEachModelsCodesAndSavesTheOneThatWorks() {
        IrControlTestActivity test = irTestScreen();
        ViewPager2 pages = test.findViewById(R.id.vp2_power);
        // There are two pages, one per model: page 0 sends LGTV1's codes and page 1 sends LGTV2's,
        // as the checks below show.
        assertEquals(2, pages.getAdapter().getItemCount());

        View page = testPage(test);
        int[] buttons = {R.id.iv_power, R.id.iv_volume_up_remote, R.id.iv_volume_down_remote, R.id.iv_ch_up_remote, R.id.iv_ch_down_remote};
        String[] names = {"Power", "Volume_Up", "Volume_Down", "Channel_Up", "Channel_Down"};
        // Each send must happen inside performClick, because the last recorded transmission is
        // compared right away with no idling.
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            assertEquals(code("LGTV1", names[i]), sent.get(sent.size() - 1));
        }
        page.findViewById(R.id.iv_next).performClick();
        // Next only changes the pager's position. The new page's view appears only after the main
        // looper has run.
        Host.idleUntil("the next model", () -> pages.getCurrentItem() == 1);
        testPage(test).findViewById(R.id.iv_power).performClick();
        assertEquals(code("LGTV2", "Power"), sent.get(sent.size() - 1));
        testPage(test).findViewById(R.id.iv_prev).performClick();
        Host.idleUntil("the previous model", () -> pages.getCurrentItem() == 0);
        testPage(test).findViewById(R.id.iv_next).performClick();
        Host.idleUntil("the next model", () -> pages.getCurrentItem() == 1);

        // Working saves IR mode, the control-type flag and the current page's model name. It then
        // opens the main screen, which startNext asserts.
        testPage(test).findViewById(R.id.bt_working).performClick();
        assertTrue(Host.preferences().getBoolean(Utils.IR_MODE));
        assertTrue(Host.preferences().getBoolean(Utils.IS_SELECTED_CONTROL_TYPE));
        assertEquals("LGTV2", Host.preferences().getString(Utils.IR_SAVE_MODEL_NAME));
        Host.startNext(test, MainActivity.class);
    }

    @Test
    public void withoutModelsInTheDatabaseTheIrTestOpensWithNoPages() {
        SelectTVRemoteTypeActivity type = typeScreenFromARemoteButton();
        // Deleting the copied database file after launch leaves no models. The test screen must
        // still open, with an empty pager.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("lgdb.db").delete());
        type.findViewById(R.id.cl_control_by_ir).performClick();
        IrControlTestActivity test = Host.startNext(type, IrControlTestActivity.class);
        assertEquals(0, ((ViewPager2) test.findViewById(R.id.vp2_power)).getAdapter().getItemCount());
    }

    @Test
    public void notWorkingMovesOnAndOnTheLastModelOpensTheDialogWhoseEmailCarriesBrandAndModel() {
        IrControlTestActivity test = irTestScreen();
        ViewPager2 pages = test.findViewById(R.id.vp2_power);
        // Not working on a page other than the last only advances the pager and opens no dialog.
        testPage(test).findViewById(R.id.bt_not_working).performClick();
        Host.idleUntil("the next model", () -> pages.getCurrentItem() == 1);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // On the last model, not working opens a dialog asking for the user's brand and model
        // instead of advancing.
        testPage(test).findViewById(R.id.bt_not_working).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_device_name_user)).setText("LG");
        ((EditText) dialog.findViewById(R.id.et_model_name_user)).setText("55UK6300");
        dialog.findViewById(R.id.ll_submit).performClick();
        assertTrue(!dialog.isShowing());
        // Submitting starts a chooser. The email text sits in the wrapped EXTRA_INTENT and must
        // carry both entered values.
        Intent chooser = shadowOf(test).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Brand: LG") && text.contains("Model: 55UK6300"));
    }

    /** Swipes on the touchpad: down, move, up, 10 ms apart. */
    private static void swipe(View pad, float x0, float y0, float x1, float y1) {
        // All three events share one down time, so GestureDetector treats them as one gesture. The
        // 20 ms span gives a speed far above the 100 threshold.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A launch after the IR test saved the given model. */
    private static MainActivity launchInIrMode(String model) {
        // Saving these three keys before launch matches what the IR test's working button stores.
        // The launch then starts in IR mode without going through the test.
        Host.preferences().saveData(Utils.IS_SELECTED_CONTROL_TYPE, true);
        Host.preferences().saveData(Utils.IR_MODE, true);
        Host.preferences().saveData(Utils.IR_SAVE_MODEL_NAME, model);
        return Host.launch();
    }

    @Test
    public void inIrModeThePagesSendTheSavedModelsCodes() {
        MainActivity main = launchInIrMode("LGTV2");
        View remote = Host.page(main, 0);
        // Buttons and names are paired by index. Each name is the database button whose row the
        // click must send for the saved model.
        int[] remoteButtons = {R.id.iv_power_on_remote, R.id.iv_menu_ok, R.id.bt_3d_remote, R.id.ib_mute_remote, R.id.iv_ch_down_remote, R.id.bt_smart_remote};
        String[] remoteCodes = {"Power", "Enter", "3D", "Mute", "Channel_Down", "Smart"};
        for (int i = 0; i < remoteButtons.length; i++) {
            remote.findViewById(remoteButtons[i]).performClick();
            assertEquals(code("LGTV2", remoteCodes[i]), sent.get(sent.size() - 1));
        }
        View control = Host.page(main, 1);
        int[] controlButtons = {R.id.bt_number_7, R.id.bt_yellow, R.id.ib_start, R.id.bt_ttx};
        String[] controlCodes = {"7", "Yellow", "Play", "Guide"};
        for (int i = 0; i < controlButtons.length; i++) {
            control.findViewById(controlButtons[i]).performClick();
            assertEquals(code("LGTV2", controlCodes[i]), sent.get(sent.size() - 1));
        }
        View touchpad = Host.page(main, 2);
        View pad = touchpad.findViewById(R.id.v_touch_pad);
        sent.clear();
        // The first swipe moves 250 px down and the second 230 px left. Each passes the 100 px
        // threshold on its main axis, giving Navigate_Down and then Navigate_Left.
        swipe(pad, 100, 50, 100, 300);
        swipe(pad, 250, 100, 20, 100);
        long t = SystemClock.uptimeMillis();
        // A down and up at the same point 50 ms apart is a tap, which the touchpad sends as Enter.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        touchpad.findViewById(R.id.iv_back_touchpad).performClick();
        touchpad.findViewById(R.id.iv_home_touchpad).performClick();
        assertEquals(Arrays.asList(code("LGTV2", "Navigate_Down"), code("LGTV2", "Navigate_Left"),
                code("LGTV2", "Enter"), code("LGTV2", "Back"), code("LGTV2", "Home")), sent);
    }

    @Test
    public void aButtonWithoutACodeForTheSavedModelSendsNothing() {
        // LGTV9 has no power row, so the click finds no code and the emitter records nothing. The
        // app does not fail.
        MainActivity main = launchInIrMode("LGTV9");
        Host.page(main, 0).findViewById(R.id.iv_power_on_remote).performClick();
        assertEquals(Collections.emptyList(), sent);
    }

    @Test
    public void buttonTableMapsAliasesAndFeedsTheTouchpadsBackAndHome() {
        Host.launch();
        // Fills the static button table, keyed by view id, with the given model's rows. The checks
        // below read that table directly.
        SendCommandTV.getInstance(RuntimeEnvironment.getApplication()).loadListButtonIRLg("LGTV1");
        // "InputTv" and "Input" share the input button; the later row, "Input", is kept.
        assertEquals("Input", SendCommandTV.spListButtonIrLG.get(R.id.bt_input_remote).getButtonFragment());
        // Both buttons map to the same row object, since LgIRModel has no equals of its own.
        assertEquals(SendCommandTV.spListButtonIrLG.get(R.id.iv_back_remote), SendCommandTV.spListButtonIrLG.get(R.id.iv_back_touchpad));
        assertEquals("Home", SendCommandTV.spListButtonIrLG.get(R.id.iv_home_touchpad).getButtonFragment());
    }

    @Test
    public void convertStringToArrayIntKeepsABadItemAsZero() {
        // Items are trimmed before parsing. An item that is not a number becomes 0 in its place
        // rather than being dropped, so the array keeps the input's length.
        assertArrayEquals(new int[]{1, 0, 3}, Utils.convertStringToArrayInt(" 1, x ,3"));
    }
}
