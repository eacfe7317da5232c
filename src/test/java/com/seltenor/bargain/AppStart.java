package com.seltenor.bargain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would: the stand-in server, then the launcher activity under
 * Robolectric. Prints what the screen shows and saves a picture of it to target/start.png.
 * Not part of the test run: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.freshServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first replies and images arrive before the screen is read.
        TestSupport.idleFor(3000);

        View root = activity.getWindow().getDecorView();
        System.out.print(TestSupport.shownText(activity));
        // setup has laid out the decor view, so its size is the screen's. NATIVE graphics mode
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }
}
