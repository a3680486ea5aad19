/*
 * Robolectric tests of the settings page, the user guide, the exit dialog and the review prompt
 * that depends on the launch count. Each test launches MainActivity through Host, taps rows or
 * dialog buttons, and reads the intents the activity asked to start from Robolectric's queue, one
 * per tap and in order. Dialogs are taken from ShadowDialog's latest dialog, so each tap must show
 * its dialog before that dialog is read.
 */
package com.lanvatro.lgtv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.lanvatro.lgtv.remotecontrol.view.activity.MainActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.UserGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The Play Store link prefix followed by the app's own package id, which is the page the share
     * text and the store buttons are expected to carry.
     */
    private static final String STORE_PAGE = Utils.LINK_GOOGLE_PLAY + "com.lanvatro.lgtv.remotecontrol";

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Removes and returns the oldest intent that the activity asked to start, or null when none is
     * queued, so each call checks exactly one tap's result.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent inside a chooser. */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * A null packageName requires an intent with no target package, as the Facebook page link is
     * expected to have.
     */
    private static void assertView(String url, String packageName, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals(packageName, intent.getPackage());
    }

    private static void assertFeedbackEmail(Intent chooser) {
        Intent email = chosen(chooser);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Utils.EMAIL, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body is two lines, device then SDK level, each ending in a newline; any change to
        // the app's wording breaks this exact match.
        assertEquals("Device: " + Build.MANUFACTURER + " - " + Build.MODEL + "\nSDK: " + Build.VERSION.SDK_INT + "\n",
                email.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Relies on the click showing its dialog synchronously; otherwise getLatestDialog would return
     * an older dialog, or null.
     */
    private static Dialog openedDialog(View row) {
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void eachSettingRowOpensItsScreenDialogOrLink() {
        MainActivity main = Host.launch();
        // Page index 3 of MainActivity is expected to be the settings page.
        View setting = Host.page(main, 3);
        setting.findViewById(R.id.cl_contain_reconnect).performClick();
        assertEquals(SelectTVRemoteTypeActivity.class.getName(), next(main).getComponent().getClassName());
        setting.findViewById(R.id.cl_contain_guide).performClick();
        assertEquals(UserGuideActivity.class.getName(), next(main).getComponent().getClassName());
        setting.findViewById(R.id.cl_contain_privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, next(main).getAction());
        setting.findViewById(R.id.cl_contain_add_app).performClick();
        assertView(Utils.LINK_SEARCH_GOOGLE_PLAY + "pub:LanvaTro", Utils.SET_PACKAGE, next(main));

        setting.findViewById(R.id.cl_share_app).performClick();
        Intent share = chosen(next(main));
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.text_recommend) + STORE_PAGE + "\n\n", share.getStringExtra(Intent.EXTRA_TEXT));

        // The cancel button must only dismiss the dialog, so the queue stays empty and next gives
        // null.
        Dialog review = openedDialog(setting.findViewById(R.id.cl_review_app));
        review.findViewById(R.id.bt_cancel_send_reviews_app).performClick();
        assertFalse(review.isShowing());
        assertEquals(null, next(main));
        // Each tap on the row shows a new review dialog, so every button here is tested on a fresh
        // dialog.
        openedDialog(setting.findViewById(R.id.cl_review_app)).findViewById(R.id.bt_send_feedback).performClick();
        assertFeedbackEmail(next(main));
        openedDialog(setting.findViewById(R.id.cl_review_app)).findViewById(R.id.bt_open_google_play).performClick();
        assertView(STORE_PAGE, Utils.SET_PACKAGE, next(main));

        openedDialog(setting.findViewById(R.id.cl_contain_feedback)).findViewById(R.id.bt_open_email).performClick();
        assertFeedbackEmail(next(main));
        Dialog feedback = openedDialog(setting.findViewById(R.id.cl_contain_feedback));
        feedback.findViewById(R.id.bt_open_facebook).performClick();
        assertFalse(feedback.isShowing());
        // After tapping Facebook the feedback dialog must be closed, and the page link must be a
        // plain VIEW with no package.
        assertView(Utils.LINK_PAGE_FACEBOOK, null, next(main));
    }

    @Test
    public void userGuideGoesBackOrToEmailAndPage() {
        MainActivity main = Host.launch();
        Host.page(main, 3).findViewById(R.id.cl_contain_guide).performClick();
        UserGuideActivity guide = Host.startNext(main, UserGuideActivity.class);
        guide.findViewById(R.id.bt_open_email_guide).performClick();
        assertFeedbackEmail(next(guide));
        guide.findViewById(R.id.bt_open_facebook_guide).performClick();
        assertView(Utils.LINK_PAGE_FACEBOOK, null, next(guide));
        // With no app for the page link, the tap opens nothing.
        shadowOf(guide.getApplication()).checkActivities(true);
        guide.findViewById(R.id.bt_open_facebook_guide).performClick();
        assertEquals(null, next(guide));
        guide.findViewById(R.id.iv_back_guide).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void backAsksBeforeExitNoStaysYesClosesTheTask() {
        MainActivity main = Host.launch();
        // Back does not finish the activity straight away; it shows the exit dialog, whose No
        // button keeps the activity and whose Yes button finishes it.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.bt_not_exit).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void reviewPromptShowsOnTheThirdAndEleventhLaunchAndOpensTheStore() {
        // Each launch count is 1 to 12, and a launch counts as prompted when it leaves a new
        // latest dialog.
        List<Integer> promptedLaunches = new ArrayList<>();
        Dialog before = null;
        MainActivity main = null;
        for (int launch = 1; launch <= 12; launch++) {
            // The final assertion expects NUMBER_OF_USES to reach 12 across these resets, so each
            // launch adds one to a count that persists.
            Host.reset();
            main = Host.launch();
            // Dialogs are compared by identity: a launch that shows no dialog leaves the previous
            // launch's dialog as the latest one.
            if (ShadowDialog.getLatestDialog() != before) promptedLaunches.add(launch);
            before = ShadowDialog.getLatestDialog();
            if (launch == 3) {
                assertEquals(main.getString(R.string.text_review_app), ((TextView) before.findViewById(R.id.tv_title_feedback)).getText().toString());
                // The prompt reuses the feedback layout, but here bt_open_email only dismisses the
                // dialog and starts nothing.
                before.findViewById(R.id.bt_open_email).performClick();
                assertFalse(before.isShowing());
                assertEquals(null, next(main));
            }
        }
        assertEquals(Arrays.asList(3, 11), promptedLaunches);
        assertEquals(12, Host.preferences().getInt(Utils.NUMBER_OF_USES, 0));
    }

    @Test
    public void reviewPromptsStoreButtonOpensTheStorePage() {
        // A saved count of 10 makes this launch the 11th, which is a prompting launch; in this
        // prompt bt_open_facebook opens the store page.
        Host.preferences().saveData(Utils.NUMBER_OF_USES, 10);
        MainActivity main = Host.launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.bt_open_facebook).performClick();
        assertFalse(prompt.isShowing());
        assertView(STORE_PAGE, Utils.SET_PACKAGE, next(main));
    }

    @Test
    public void noReviewPromptWithoutAnIrEmitter() {
        // With a count of 2 this would be the third launch, which prompts when an emitter exists;
        // the same latest dialog shows that none was shown.
        ShadowConsumerIrManager.setHasIrEmitter(false);
        Host.preferences().saveData(Utils.NUMBER_OF_USES, 2);
        Dialog before = ShadowDialog.getLatestDialog();
        Host.launch();
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
