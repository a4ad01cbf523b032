/*
 * Walks the app's launch path under Robolectric: each screen gets time to load, is drawn to a PNG,
 * and is replaced by the screen it started, until MainActivity shows. The guide screen is moved to
 * its last page and its enter button clicked so the walk can pass it. A screen that starts no
 * other fails the test.
 */
package com.mivirel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.mivirel.app.ui.GuideActivity;
import com.mivirel.app.ui.MainActivity;
import com.mivirel.app.ui.StartActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a user would: the stub server on loopback, StartActivity under Robolectric,
 * then each screen it opens until the main screen shows; a PNG of each lands in target/screens/.
 * Run: mvn -q test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch(StartActivity.class);
        int n = 0;
        while (true) {
            // Each pass moves the looper clock 50 ms and really sleeps 50 ms so request threads
            // can answer, one second of each in all.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            // The screen is numbered and drawn before the check, so the main screen's PNG is the
            // last one.
            shot(screen, ++n);
            if (screen instanceof MainActivity) break;
            if (screen instanceof GuideActivity) {
                RadioGroup pages = (RadioGroup) screen.findViewById(R.id.guide_activity_radiogroup);
                pages.getChildAt(pages.getChildCount() - 1).performClick();
                screen.findViewById(R.id.guide_activity_into).performClick();
            }
            // Four more seconds of looper time let starts that wait on a delay fire before the
            // started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) throw new AssertionError(screen.getClass().getSimpleName() + " opened nothing");
            // The next screen is launched by the class name in the intent and with that intent, so
            // its extras reach it.
            screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    private static void shot(Activity screen, int n) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println(name);
        View root = screen.getWindow().getDecorView();
        // Under native graphics mode the decor view draws real pixels into this bitmap; files are
        // named by count and class, such as 3-MainActivity.png.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
