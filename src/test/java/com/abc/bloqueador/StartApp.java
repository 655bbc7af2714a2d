/*
 * Finds the app's launcher activity through the package manager, builds it with Robolectric from
 * that resolved intent, runs the main looper's pending work, and then renders the activity window,
 * plus any dialog still showing, into PNG files. The output folder comes from the screenshots
 * system property and defaults to target/screenshots. write does the rendering for both views.
 */
package com.abc.bloqueador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Start command (README): launches the launcher activity as the system would and writes PNGs of the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if no activity declares MAIN and LAUNCHER, the list is
        // empty and this throws IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Points the intent at the resolved component, so the activity's getIntent() carries both
        // the MAIN action and its explicit class.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.activityInfo.name), launcher).setup().get();
        // Runs tasks still queued on the paused main looper, such as work posted during resume,
        // before the screen is captured.
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File(System.getProperty("screenshots", "target/screenshots")).getAbsoluteFile();
        dir.mkdirs();
        write(activity.getWindow().getDecorView(), new File(dir, "screen.png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives null when no dialog was ever shown, and isShowing skips one that
        // has already been dismissed.
        if (dialog != null && dialog.isShowing()) write(dialog.getWindow().getDecorView(), new File(dir, "dialog.png"));
        System.out.println("Screenshots written to " + dir);
    }

    private static void write(View view, File file) throws Exception {
        // Math.max(1, ...) keeps createBitmap from rejecting a zero size, so a view with no size
        // yet still gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
