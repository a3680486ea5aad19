package com.lanvatro.lgtv.remotecontrol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.lanvatro.lgtv.remotecontrol.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's start under Robolectric, its host here (README: mvn -q test -Dtest=StartApp): the
 * launcher activity, its background work and 4 s, then the screen that it opens, which is printed
 * and saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        MainActivity main = Host.launch();
        ViewPager2 pages = main.findViewById(R.id.vp2_main);
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, so "f0" appears
        // once the first page exists.
        Host.idleUntil("the first page", () -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        System.out.println("Screen shown: " + main.getClass().getSimpleName() + ", page "
                + main.getSupportFragmentManager().findFragmentByTag("f" + pages.getCurrentItem()).getClass().getSimpleName());
        View screen = main.getWindow().getDecorView();
        // NATIVE graphics mode is what makes draw() paint real pixels; the size is that of the
        // laid-out decor view.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must exist, or opening the file throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }
}
