package com.lanvatro.lgtv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanvatro.lgtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.lgtv.remotecontrol.view.activity.MainActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ShadowConsumerIrManager;

/**
 * The host's part, as Android plays it for the app: starts activities, runs the main thread while
 * the app's background work goes on, and starts the activity that the app asks for. Robolectric
 * keeps the app's singletons from one test to the next, so each test begins with reset().
 */
public final class Host {
    private Host() {
    }

    public static void reset() {
        // Class and field names must match the app's statics; after a rename, reset fails with an
        // AssertionError rather than leave old state behind.
        for (String[] field : new String[][]{{"model.DBHelper", "mInstance"}, {"utils.SendCommandTV", "instance"},
                {"utils.AppPreferences", "yourPreference"}, {"utils.LGConnectManager", "instance"}}) {
            try {
                Field f = Class.forName("com.lanvatro.lgtv.remotecontrol." + field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Cleared in place, not replaced, because tests keep a reference to this very list.
        ShadowConsumerIrManager.getTransmitted().clear();
        // Each test starts with an emitter unless it turns it off itself.
        ShadowConsumerIrManager.setHasIrEmitter(true);
    }

    /** Runs the main thread, as time passes, until the condition holds (10 s at most). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            // Moves the simulated clock 50 ms per round and runs whatever falls due; the real 20
            // ms sleep lets the app's background threads progress. The 10 s cap is wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity that the given one asked for last, and returns it. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // Takes the intent off the queue, so each started activity can be picked up here only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no activity was started from " + from.getClass().getSimpleName());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The launch: the splash, its database copy and its 4 s, then the main screen it opens. */
    public static MainActivity launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idleUntil("the main screen to be asked for", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = startNext(splash, MainActivity.class);
        idleUntil("the main screen's pages", () -> main.findViewById(R.id.bnv_menu_main) != null
                && ((ViewPager2) main.findViewById(R.id.vp2_main)).getAdapter() != null);
        return main;
    }

    /** Picks a page in the main screen's bottom menu (0 to 3, in menu order) and returns its view. */
    public static View page(MainActivity main, int position) {
        // Must match the bottom menu's order and the pager's positions.
        int[] items = {R.id.mn_remote, R.id.mn_control, R.id.mn_touchpad, R.id.mn_setting};
        ((BottomNavigationView) main.findViewById(R.id.bnv_menu_main)).setSelectedItemId(items[position]);
        FragmentManager fragments = main.getSupportFragmentManager();
        // The pager's fragment adapter tags each page "f" plus its position; the view exists only
        // once that fragment is created.
        idleUntil("page " + position, () -> fragments.findFragmentByTag("f" + position) != null
                && fragments.findFragmentByTag("f" + position).getView() != null);
        return fragments.findFragmentByTag("f" + position).getView();
    }

    public static AppPreferences preferences() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }
}
