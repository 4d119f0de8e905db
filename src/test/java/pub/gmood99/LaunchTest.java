/*
 * Launches the app through the launcher intent resolved from the manifest instead of a named
 * class. It checks the splash screen's once-a-second label changes and its hand-off to the list
 * screen. The second test covers the looper running with no time advanced after create.
 */
package pub.gmood99;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pub.gmood99.Helpers.ContentHelper;
import pub.gmood99.activities.karyotype;
import pub.gmood99.activities.speech;

/** Starts the app as a launcher does; run on its own, this is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashTicksThenOpensList() throws Exception {
        // Robolectric builds the application class named in the manifest, so this confirms
        // AxaApplication is declared there.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AxaApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("pub.gmood99");
        // The class name comes from the resolved launcher entry, so the test follows whichever
        // activity the manifest marks as launcher.
        String splashName = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(splashName).asSubclass(Activity.class), launcher).setup().get();
        TextView label = splash.findViewById(R.id.axa_splash_loading_container);
        // Each second of looper time moves the label one step. The three expected texts are stored
        // shifted and decoded at shift 3.
        for (String encoded: new String[]{"Ordglqj.", "Ordglqj..", "Ordglqj..."}) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertEquals(ContentHelper.INSTANCE.decrypt(encoded, 3), label.getText().toString());
        }
        // Three seconds in, nothing has been started yet. The extra 100 ms crosses the delay at
        // which the splash starts the list and finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(speech.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstTickInTheSameMillisecondAsStartKeepsTheLabel() {
        karyotype splash = Robolectric.buildActivity(karyotype.class).create().get();
        TextView label = splash.findViewById(R.id.axa_splash_loading_container);
        String shown = label.getText().toString();
        // With no argument, the looper runs only tasks due now without moving the clock, so a tick
        // due at the start millisecond must leave the label as create set it.
        ShadowLooper.idleMainLooper();
        assertEquals(shown, label.getText().toString());
    }
}
