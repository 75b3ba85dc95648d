/*
 * A Robolectric test that starts whichever activity the package manager names as the launcher and
 * accepts the agreement dialog if it is shown. It then lets about three seconds pass, prints the
 * window's visible texts and saves the window as a PNG. It makes no assertions of its own; its
 * output is the printed text and the picture.
 */
package com.welderex.yo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: launches the launcher activity against the stand-in server, prints its texts, saves target/start.png. */
public class AppStart extends ShopTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is found by name, so the test follows the launcher declared in the manifest
        // rather than a fixed class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // A first start asks for the agreement: agree, as a new user would.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.agree_tv) != null) {
                press(dialog.findViewById(R.id.agree_tv));
            }
        }
        // Thirty rounds of 100 ms each. idleFor advances the main looper's clock to run posted
        // work, while the sleep gives threads outside the looper real time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println(String.join("\n", visibleTexts(decor, new ArrayList<>())));
        // Sized from the decor after layout; a width or height of zero here makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which must already contain target, or the
        // stream cannot be opened.
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
