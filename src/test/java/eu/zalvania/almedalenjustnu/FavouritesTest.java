/*
 * Tests the right-hand favourites drawer: the list and the map of starred events, the map without
 * location permission, and the switch that mirrors favourites into the calendar. Favourites are
 * set either through the UI, with a result row's star or the detail screen's button, or straight
 * through EventRepository.toggleFavorite. The calendar test reads the Calendars, Events and
 * Reminders tables back through the content resolver, counting rows with calendarRows.
 */
package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import eu.zalvania.almedalenjustnu.Activities.MainActivity;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Fragments.EventDetailFragment;
import eu.zalvania.almedalenjustnu.Fragments.MapFragment;
import eu.zalvania.almedalenjustnu.Fragments.SearchResultFragment;
import eu.zalvania.almedalenjustnu.Models.EventListItem;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends StartedAppTest {
    private void openFavouritesDrawer() {
        activity.findViewById(R.id.btn_favo).performClick();
        // The drawn frame lets the drawer finish opening before isDrawerOpen is read.
        device.frame(activity);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.END));
    }

    /** Favourites the event in results row 1 through its star. */
    private void favouriteFirstResult() {
        View row = expandFirstResult();
        row.findViewById(R.id.li_search_btnFavorite).performClick();
        // The row's favourite icon shows as soon as the star is pressed.
        assertEquals(View.VISIBLE, row.findViewById(R.id.li_search_favIcon).getVisibility());
    }

    private int calendarRows(android.net.Uri uri) {
        // try-with-resources closes the cursor. The count covers every row of the table, since
        // there is no selection.
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void favouritesListShowsTheStarredEvents() {
        openFavouritesDrawer();
        activity.findViewById(R.id.sync_showFavoritesList).performClick();
        assertTrue(shown() instanceof SearchResultFragment);
        // With no favourites yet, the list shows an empty-state message.
        assertTrue(texts().contains("Du har inga favoriter ännu"));

        activity.findViewById(R.id.sidebar_start).performClick();
        shown();
        favouriteFirstResult();
        openFavouritesDrawer();
        activity.findViewById(R.id.sync_showFavoritesList).performClick();
        shown();
        ListView list = activity.findViewById(R.id.listview_search);
        assertEquals(2, list.getAdapter().getCount());
        // One favourite gives two adapter items, with the event at position 1.
        assertEquals("Skolan i framtiden", ((EventListItem) list.getAdapter().getItem(1)).event.title);
    }

    @Test
    public void favouritesMapHasAMarkerForEachAndItsInfoWindowOpensTheDetail() {
        EventRepository repository = new EventRepository(activity);
        // Set through the repository, skipping the UI.
        repository.toggleFavorite(repository.getEvent(1), true);
        repository.toggleFavorite(repository.getEvent(4), true);

        openFavouritesDrawer();
        activity.findViewById(R.id.sync_showFavoritesMap).performClick();
        MapFragment map = (MapFragment) shown();

        ViewGroup content = standInMap(map);
        // In the view that standInMap returns, child 1 holds one view per marker and child 0 holds
        // the info window.
        ViewGroup markers = (ViewGroup) content.getChildAt(1);
        assertEquals(2, markers.getChildCount());
        markers.getChildAt(0).performClick();
        List<String> info = Device.visibleTexts(content.getChildAt(0));
        // Marker order is not fixed here, so either favourite's title and time line are accepted.
        assertTrue(info.contains("Skolan i framtiden") || info.contains("Digital säkerhet för företag"));
        assertTrue(info.contains("10:00-11:00 | söndag 3 juli") || info.contains("09:00-10:00 | måndag 4 juli"));

        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(shown() instanceof EventDetailFragment);
    }

    @Test
    public void withoutLocationPermissionTheAppRunsAndTheMapShowsItsMarkers() throws Exception {
        // Permission is denied before device.start launches the app again, so the new MainActivity
        // starts without location access and must still run.
        shadowOf(device.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = (MainActivity) device.start();
        EventRepository repository = new EventRepository(activity);
        repository.toggleFavorite(repository.getEvent(1), true);

        openFavouritesDrawer();
        activity.findViewById(R.id.sync_showFavoritesMap).performClick();
        // One favourite gives one marker, even with no position.
        assertEquals(1, ((ViewGroup) standInMap(shown()).getChildAt(1)).getChildCount());
    }

    @Test
    public void calendarMirroringFollowsFavourites() {
        favouriteFirstResult();
        openFavouritesDrawer();
        Switch sync = activity.findViewById(R.id.sync_enableCalendarSync);
        // Turning the switch on creates one calendar and copies the existing favourite, with its
        // event id in _SYNC_ID and one reminder.
        sync.performClick();
        assertTrue(sync.isChecked());
        assertEquals(1, calendarRows(CalendarContract.Calendars.CONTENT_URI));
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Skolan i framtiden", cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE)));
            assertEquals("1", cursor.getString(cursor.getColumnIndex(CalendarContract.Events._SYNC_ID)));
        }
        assertEquals(1, calendarRows(CalendarContract.Reminders.CONTENT_URI));

        // A second favourite follows at once; un-favouriting removes the row again
        activity.showFragment(EventDetailFragment.newInstance(3));
        shown();
        activity.findViewById(R.id.event_detail_btnFavorite).performClick();
        // Each favourite change is mirrored at once while syncing is on.
        assertEquals(2, calendarRows(CalendarContract.Events.CONTENT_URI));
        activity.findViewById(R.id.event_detail_btnFavorite).performClick();
        assertEquals(1, calendarRows(CalendarContract.Events.CONTENT_URI));

        openFavouritesDrawer();
        // Pressing the switch's container toggles it too. Turning it off removes the calendar and
        // all its events.
        activity.findViewById(R.id.sync_enableCalendarSync_container).performClick();
        assertFalse(sync.isChecked());
        assertEquals(0, calendarRows(CalendarContract.Calendars.CONTENT_URI));
        assertEquals(0, calendarRows(CalendarContract.Events.CONTENT_URI));
    }
}
