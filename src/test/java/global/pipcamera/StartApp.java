/*
 * Draws an activity's whole window into a bitmap and saves it as a PNG file. The start test only
 * sets up MainActivity and prints the file's absolute path.
 */
package global.pipcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import global.pipcamera.splash.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host: launches MainActivity under Robolectric and writes a screenshot of
 * its screen to target/screenshot-home.png. Not part of the test suite; the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static File screenshot(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void start() throws Exception {
        System.out.println("Screenshot: " + screenshot(Robolectric.setupActivity(MainActivity.class), "screenshot-home.png"));
    }
}
