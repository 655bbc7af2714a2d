/*
 * Checks that the package's launch intent targets MainActivity, that the running application is a
 * Global, and that after setup the ten digit keys B0 to B9 and TVclave are on screen.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherIntentOpensTheKeypad() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        int[] keys = {R.id.B0, R.id.B1, R.id.B2, R.id.B3, R.id.B4, R.id.B5, R.id.B6, R.id.B7, R.id.B8, R.id.B9};
        // isShown is true only when the key and every ancestor are visible and attached to a
        // window, so a hidden parent layout also fails here.
        for (int key : keys) assertTrue(activity.findViewById(key).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TVclave).getVisibility());
    }
}
