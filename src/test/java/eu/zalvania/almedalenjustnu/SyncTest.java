/*
 * Runs the app's sync paths against the apistub ApiServer and checks what each leaves behind. The
 * checks cover the progress entries the Device records, the requests and uploads the server
 * records, the stored rows and the screens shown. Each test makes its own Device: with the default
 * server, with a server started with true, or with one reading a copied data file. tearDown stops
 * that Device. Services the app starts run only when runStartedServices is called, and
 * followStartedActivity moves on to the activity a screen launched. Tests therefore step through
 * start-up and reload in order. A progress entry is the service's simple name followed by a code.
 */
package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;

import apistub.ApiServer;
import eu.zalvania.almedalenjustnu.Activities.MainActivity;
import eu.zalvania.almedalenjustnu.Activities.ReloadSplashScreenActivity;
import eu.zalvania.almedalenjustnu.Activities.SplashScreenActivity;
import eu.zalvania.almedalenjustnu.Data.Repositories.BannerRepository;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Data.Repositories.ServicePointRepository;
import eu.zalvania.almedalenjustnu.Filtering.FavoritedFilterQuery;
import eu.zalvania.almedalenjustnu.Helpers.CalendarHelper;
import eu.zalvania.almedalenjustnu.Models.Banner;
import eu.zalvania.almedalenjustnu.Services.BackgroundSyncService;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Created in each test rather than in a shared setup, since tests need differently started
     * servers.
     */
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startupSyncShowsProgressAndOpensTheSearchScreen() throws Exception {
        device = new Device();
        // The splash is built directly, not launched, and the sync service it starts runs only at
        // runStartedServices.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        device.runStartedServices();

        // The entries begin with code 3, include 2 and end with 4, and the splash then shows 100%.
        assertEquals("StartupSyncService 3", device.progress.get(0));
        assertTrue(device.progress.contains("StartupSyncService 2"));
        assertEquals("StartupSyncService 4", device.progress.get(device.progress.size() - 1));
        assertEquals("Hämtar senaste program...100%", text(splash, R.id.splash_status));
        assertTrue(splash.isFinishing());

        // The finished splash has started MainActivity, which followStartedActivity picks up.
        Activity main = device.followStartedActivity(splash);
        assertTrue(main instanceof MainActivity);
        assertEquals("9", text(main, R.id.currNumberEvents));
        assertTrue(text(main, R.id.sidebar_last_updated).startsWith("Uppdaterad: "));
    }

    @Test
    public void syncWithinItsIntervalAsksNothingOfTheServer() throws Exception {
        device = new Device();
        device.start();
        // Requests made during start-up; the background sync run next must add none, because the
        // last sync is recent.
        int requests = device.server.requests.size();

        device.app.startService(new Intent(device.app, BackgroundSyncService.class));
        device.runStartedServices();

        assertEquals(requests, device.server.requests.size());
        // Even with no request, the background sync still ends on code 4.
        assertEquals("BackgroundSyncService 4", device.progress.get(device.progress.size() - 1));
    }

    @Test
    public void retiredApiEndsInTheDeprecatedDialog() throws Exception {
        // The server started with true makes start-up report -7, end without 4 and stay on the
        // splash screen with a dialog.
        device = new Device(ApiServer.start(true));
        Activity splash = device.start();

        assertTrue(splash instanceof SplashScreenActivity);
        assertTrue(device.progress.contains("StartupSyncService -7"));
        assertFalse(device.progress.contains("StartupSyncService 4"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog finishes the splash once the device idles.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.idle(100);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedSyncStillCompletesFromStoredData() throws Exception {
        device = new Device();
        // With the server stopped before start, the sync fails, yet MainActivity opens after code
        // 4 and shows no events.
        device.server.stop();
        Activity main = device.start();

        assertTrue(main instanceof MainActivity);
        assertTrue(device.progress.contains("StartupSyncService 4"));
        assertEquals("0", text(main, R.id.currNumberEvents));
    }

    @Test
    public void networkUpStartsBackgroundSyncWhichUpdatesTheSidebar() throws Exception {
        device = new Device();
        Activity main = device.start();
        // ageLastSync(10) pushes the last sync back, and the sidebar text is blanked so that
        // refilling it shows the background sync updated it.
        device.ageLastSync(10);
        ((TextView) main.findViewById(R.id.sidebar_last_updated)).setText("");

        // The connectivity broadcast starts exactly one service, which runs here.
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.idle(100);
        assertEquals(1, device.runStartedServices());

        assertEquals("BackgroundSyncService 4", device.progress.get(device.progress.size() - 1));
        assertTrue(text(main, R.id.sidebar_last_updated).startsWith("Uppdaterad: "));
    }

    @Test
    public void splashLeftAndReturnedToHandlesEachProgressOnce() throws Exception {
        device = new Device(ApiServer.start(true));
        // The splash is paused, stopped, restarted and resumed before its service runs; each -7
        // entry must then match exactly one shown dialog.
        Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().restart().resume();
        device.runStartedServices();
        assertEquals(device.progress.stream().filter(p -> p.endsWith(" -7")).count(), ShadowDialog.getShownDialogs().size());
    }

    private Path data;

    /** Starts the app against a copy of the stand-in's data file, which a test may then change. */
    private Activity startOnDataCopy() throws Exception {
        // The copy under target is overwritten on every run, so a test's edits change only the
        // copy, never stubs/api/data.json.
        data = Paths.get("target/sync-test-data.json");
        Files.copy(Paths.get("stubs/api/data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        device = new Device(ApiServer.start(data.toString()));
        return device.start();
    }

    private void changeData(Consumer<JsonObject> change) throws Exception {
        // Parses the whole copy as one JSON object, lets the test change it, then writes it back
        // over the same file.
        JsonObject json = new Gson().fromJson(new String(Files.readAllBytes(data), StandardCharsets.UTF_8), JsonObject.class);
        change.accept(json);
        Files.write(data, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A manual reload, from the sidebar, once the reload interval has passed. */
    private void reload(Activity main) throws Exception {
        // ageLastSync pushes the last sync back so the sidebar click starts
        // ReloadSplashScreenActivity.
        device.ageLastSync(10);
        main.findViewById(R.id.sidebar_last_updated).performClick();
        Activity reload = device.followStartedActivity(main);
        assertTrue(reload instanceof ReloadSplashScreenActivity);
        // The reload's sync runs here, and the reload screen then finishes itself.
        device.runStartedServices();
        assertTrue(reload.isFinishing());
    }

    @Test
    public void reloadUploadsAndResetsCountersAndDropsDeletedRows() throws Exception {
        Activity main = startOnDataCopy();

        // A search and a banner click
        main.findViewById(R.id.btnSeekEvents).performClick();
        // One banner click is recorded locally, ready to be uploaded with the reload.
        Banner banner = new BannerRepository(main).getBanners().get(0);
        new BannerRepository(main).registerClick(banner);

        // The server deletes an event, a banner and a service point, and sends a new event that is
        // deleted already
        changeData(json -> {
            JsonObject event = json.getAsJsonArray("event").get(1).getAsJsonObject();
            event.addProperty("is_deleted", 1);
            // The raised last_modified marks the row as changed in the file.
            event.addProperty("last_modified", 1700000000000L);
            JsonObject deletedNew = event.deepCopy();
            // A copy under the new id 300, already flagged deleted, which must not add a stored
            // event.
            deletedNew.addProperty("_id", 300);
            json.getAsJsonArray("event").add(deletedNew);
            JsonObject deletedBanner = json.getAsJsonArray("banner").get(2).getAsJsonObject();
            deletedBanner.addProperty("is_deleted", 1);
            deletedBanner.addProperty("last_modified", 1700000000000L);
            JsonArray services = json.getAsJsonArray("servicepoint");
            // The first service point is removed from the file outright rather than flagged, and
            // the next one gets a new last_modified.
            services.remove(0);
            services.get(0).getAsJsonObject().addProperty("last_modified", 1700000000000L);
        });
        reload(main);

        // After the reload the server holds the search's value 1 and the banner's click count of
        // 1, and the stored banner's counter is back to 0.
        assertEquals(1, (int) device.server.searchHits.get(0));
        assertTrue(device.server.bannerViews.stream().anyMatch(b -> b.contains("\"bannerId\":" + banner._id + ",\"clicks\":1")));
        assertEquals(0, new BannerRepository(main).getBanners().get(0).clicks);
        // Nine events less the deleted one leave 8, and id 300 adds none; the deleted banner
        // leaves 2 and the service points number 11.
        assertEquals(8, new EventRepository(main).getEvents().size());
        assertEquals(2, new BannerRepository(main).getBanners().size());
        assertEquals(11, new ServicePointRepository(main).getServices().size());
    }

    @Test
    public void favouriteChangedOnTheServerStaysAFavouriteAndItsCalendarRowFollows() throws Exception {
        Activity main = startOnDataCopy();
        EventRepository events = new EventRepository(main);
        // Event 1 is made a favourite, and the favourites are written to the device calendar by
        // enableSync.
        events.toggleFavorite(events.getEvent(1), true);
        new CalendarHelper(main).enableSync(events.filterEvents(new FavoritedFilterQuery()));

        changeData(json -> {
            // The first event in the file gets a new title and a new last_modified.
            JsonObject event = json.getAsJsonArray("event").get(0).getAsJsonObject();
            event.addProperty("title", "Skolan i morgon");
            event.addProperty("last_modified", 1700000000000L);
        });
        reload(main);

        // After the reload the favourite keeps its flag and carries the server's new title.
        assertEquals("Skolan i morgon", events.filterEvents(new FavoritedFilterQuery()).get(0).title);
        // The calendar still holds one row, updated to the new title rather than added as a second
        // row.
        try (Cursor cursor = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Skolan i morgon", cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE)));
        }
    }
}
