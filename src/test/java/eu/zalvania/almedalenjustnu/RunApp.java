package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import eu.zalvania.almedalenjustnu.Activities.MainActivity;

/**
 * The start: runs the app as a device would, from the manifest's launcher activity, under
 * Robolectric, with the host's part played by Device. Each screen's texts are printed and drawn
 * into target/screens/. Run it with: mvn test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-hdpi")
public class RunApp {
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void run() throws Exception {
        device = new Device();

        Activity activity = device.launch();
        show(activity, "1-splash");

        device.runStartedServices();
        show(activity, "2-splash-done");

        activity = device.followStartedActivity(activity);
        device.awaitStartedServices();
        device.idle(1000);
        show(activity, "3-main");

        assertTrue(activity instanceof MainActivity);
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        for (String text : Device.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text.replace("\n", " / "));
        }
        System.out.println("   -> " + Device.screenshot(activity, name));
    }
}
