/*
 * Builds the manifest providers, then launches the activity named by the package's launch intent.
 * It runs the main looper and draws the window's decor view into a bitmap saved as a PNG. NATIVE
 * graphics mode makes Robolectric render real pixels. The qualifiers fix a 360×640 dp screen at
 * xhdpi, twice the dp size, so the image comes out 720×1280 px.
 */
package co.evsaren.hiking.hikingbiji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The start command (README): the host's part only. Starts the stand-in server, launches the app's launcher activity
 * the way the launcher does, lets it run a few seconds and saves what shows to target/start.png.
 * Not part of the test run; picked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @BeforeClass
    public static void server() {
        // Started for its side effects only; the test never queries it.
        StandInServer.start();
    }

    @Test
    public void start() throws Exception {
        ManifestProviders.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // 30 × 100 ms gives 3 s of looper time with no real sleep, so only main-looper work
        // advances.
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view as laid out by setup(); ARGB_8888 keeps an alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolved against the working directory; the target directory must
        // already exist for the stream to open.
        File out = new File("target/start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("started " + launcher.getName() + ", screenshot: " + out.getAbsolutePath());
    }
}
