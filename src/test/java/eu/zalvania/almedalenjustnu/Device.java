package eu.zalvania.almedalenjustnu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import calendarstub.CalendarProvider;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Fragments.HelpServicesFragment;
import eu.zalvania.almedalenjustnu.Helpers.GeoHelper;

/**
 * Plays the host's part around the app under Robolectric: the API stand-in, the calendar
 * stand-in, the permissions a user grants, a position in the event area, the services the app
 * starts and the activities it opens.
 */
public class Device {
    public static final double LATITUDE = 57.6408, LONGITUDE = 18.2878;

    public final Application app = RuntimeEnvironment.getApplication();
    /** The progress codes the sync services broadcast, as "SENDER PROGRESS". */
    public final List<String> progress = new ArrayList<>();
    public final ApiServer server;
    /** The lifecycle of the activity opened last, which the system drives on a device. */
    public ActivityController<? extends Activity> opened;

    public Device() throws IOException, ReflectiveOperationException {
        this(ApiServer.start(false));
    }

    public Device(ApiServer server) throws ReflectiveOperationException {
        this.server = server;
        freshProcess();
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        setLocation(LATITUDE, LONGITUDE);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getStringExtra("SENDER") + " " + intent.getIntExtra("PROGRESS", 0));
            }
        }, new IntentFilter("PROGRESS"));
    }

    /**
     * The app and LocalBroadcastManager keep caches and receivers in static fields, which on a
     * device go with the process; Robolectric keeps them from one test to the next, so they are
     * emptied here.
     */
    private void freshProcess() throws ReflectiveOperationException {
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        new EventRepository(app).buildCache();
        setStatic(GeoHelper.class, "lastKnownLocation", null);
        setStatic(GeoHelper.class, "lastTimeRegistered", 0L);
        Field sessionData = HelpServicesFragment.class.getDeclaredField("sessionData");
        sessionData.setAccessible(true);
        ((Bundle) sessionData.get(null)).clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public void stop() {
        server.stop();
    }

    public void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Opens the manifest's launcher activity, as a tap on the app's icon does. */
    public Activity launch() throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /**
     * Launches the app and follows it, through the startup sync, to the activity it opens.
     */
    public Activity start() throws Exception {
        Activity splash = launch();
        runStartedServices();
        Activity next = followStartedActivity(splash);
        if (next != null) {
            awaitStartedServices();
        }
        return next == null ? splash : next;
    }

    /** Moves the time of the last sync back, as if that many minutes had passed since. */
    public void ageLastSync(long minutes) {
        SharedPreferences prefs = app.getSharedPreferences("SYNC", Context.MODE_PRIVATE);
        prefs.edit().putLong("LAST_UPDATED", prefs.getLong("LAST_UPDATED", 0) - minutes * 60000).commit();
    }

    /** Lets the main thread run what is due, the clock moving on by the given time. */
    public void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs every service the app has started, each until it reports completion (4) or a retired
     * API (-7), and returns how many ran.
     */
    @SuppressWarnings("unchecked")
    public int runStartedServices() throws Exception {
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            String sender = type.getSimpleName();
            int before = progress.size();
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            long deadline = System.currentTimeMillis() + 20000;
            while (!finished(sender, before)) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError(sender + " did not finish: " + progress);
                }
                Thread.sleep(10);
                idle(10);
            }
            count++;
        }
        return count;
    }

    /**
     * Waits up to 5 s for a service to be started, as MainActivity's background sync is, from a
     * timer thread, and runs what was started.
     */
    public void awaitStartedServices() throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (runStartedServices() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    private boolean finished(String sender, int from) {
        for (String line : new ArrayList<>(progress.subList(from, progress.size()))) {
            if (line.equals(sender + " 4") || line.equals(sender + " -7")) {
                return true;
            }
        }
        return false;
    }

    /** Opens the activity the app started last, if any, as the system would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T followStartedActivity(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened = controller;
        idle(100);
        return controller.get();
    }

    /** The texts a user sees on the screen, top to bottom. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Shows a frame of the activity's window, as a display does: what is due runs, the window is
     * drawn (moving scrolls and drawers on), and what that posted runs.
     */
    public Bitmap frame(Activity activity) {
        idle(1000);
        Bitmap bitmap = draw(activity);
        idle(100);
        return bitmap;
    }

    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity);
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
