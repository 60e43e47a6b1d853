/*
 * Finds the launcher activity through the package manager, so the test follows whichever activity
 * the manifest marks for launch, then draws its laid-out window into a bitmap. Native graphics
 * mode makes that draw produce real pixels.
 */
package com.apps.soundy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as Android's launcher would and saves a picture of its screen to
 * target/screen.png: mvn test -Dtest=Start (out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.apps.soundy");
        // asSubclass throws if the launcher entry is not an Activity, and gives buildActivity a
        // typed class.
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Runs tasks posted during setup before the window is drawn.
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the picture size; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
