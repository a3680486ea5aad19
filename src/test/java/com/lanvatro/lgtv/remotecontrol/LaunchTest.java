/*
 * Checks the first launch end to end. The splash copies the IR database into place, and the
 * database holds the two LG models. The main screen's bottom menu then selects each of the four
 * pages.
 */
package com.lanvatro.lgtv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.lanvatro.lgtv.remotecontrol.model.DBHelper;
import com.lanvatro.lgtv.remotecontrol.view.activity.MainActivity;
import com.lanvatro.lgtv.remotecontrol.view.fragment.ControlFragment;
import com.lanvatro.lgtv.remotecontrol.view.fragment.RemoteFragment;
import com.lanvatro.lgtv.remotecontrol.view.fragment.SettingFragment;
import com.lanvatro.lgtv.remotecontrol.view.fragment.TouchPadFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void splashCopiesTheDatabaseThenTheMainMenuSwitchesTheFourPages() {
        MainActivity main = Host.launch();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getDatabasePath("lgdb.db").exists());
        assertEquals(Arrays.asList("LGTV1", "LGTV2"), DBHelper.getInstance(app).getListModelByBrand("LG"));

        ViewPager2 pages = main.findViewById(R.id.vp2_main);
        Class<?>[] shown = {RemoteFragment.class, ControlFragment.class, TouchPadFragment.class, SettingFragment.class};
        // Pages are visited from 3 down to 0. Each selection moves away from the pager's current
        // page, and the last step tests moving back to page 0.
        for (int page = 3; page >= 0; page--) {
            Host.page(main, page);
            assertEquals(page, pages.getCurrentItem());
            // FragmentStateAdapter tags each page's fragment "f" plus its position, which is how
            // each page's fragment is found here.
            assertTrue(shown[page].isInstance(main.getSupportFragmentManager().findFragmentByTag("f" + page)));
        }
    }
}
