/*
 * Tests MainActivity as the started app leaves it: the two drawers of the action bar, the left
 * sidebar's screens and outward links, the two timers it runs while in front, banner rotation and
 * counting, and position tracking. Lifecycle tests drive device.opened, the controller of the
 * activity the app opened last. The timers fire on their own threads and post to the main looper,
 * so waits pair short sleeps with device.idle and give up after a bounded number of rounds.
 */
package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import apistub.ApiServer;
import eu.zalvania.almedalenjustnu.Data.Repositories.BannerRepository;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Data.Repositories.LocationRepository;
import eu.zalvania.almedalenjustnu.Fragments.CalendarFragment;
import eu.zalvania.almedalenjustnu.Fragments.EventDetailFragment;
import eu.zalvania.almedalenjustnu.Fragments.HelpAboutFragment;
import eu.zalvania.almedalenjustnu.Fragments.HelpServicesFragment;
import eu.zalvania.almedalenjustnu.Fragments.HelpTutorialFragment;
import eu.zalvania.almedalenjustnu.Fragments.SearchFragment;
import eu.zalvania.almedalenjustnu.Models.Banner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StartedAppTest {
    /**
     * Clicks a view and returns the fragment shown afterwards.
     */
    private Fragment click(int id) {
        activity.findViewById(id).performClick();
        return shown();
    }

    @Test
    public void actionBarOpensEachDrawerAndClosesItAgain() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        click(R.id.btn_menu);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // btn_favo both closes the left drawer and opens the right one. Pressed again, it closes
        // the right one.
        click(R.id.btn_favo);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        click(R.id.btn_favo);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }

    @Test
    public void leftSidebarNavigatesAndLinksOut() {
        assertTrue(click(R.id.sidebar_program) instanceof CalendarFragment);
        assertTrue(click(R.id.sidebar_services) instanceof HelpServicesFragment);
        assertTrue(click(R.id.sidebar_tutorial) instanceof HelpTutorialFragment);
        assertTrue(click(R.id.sidebar_about) instanceof HelpAboutFragment);
        assertEquals("Version: 2.1.2", ((TextView) activity.findViewById(R.id.current_version)).getText().toString());

        activity.findViewById(R.id.link_gm_mail).performClick();
        // The mail link wraps an ACTION_SEND intent in a chooser, so the address is read from the
        // chooser's EXTRA_INTENT.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@almedalsveckan.info", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        activity.findViewById(R.id.link_gm_www).performClick();
        assertEquals("https://www.almedalsveckan.info/", nextStarted().getDataString());

        activity.findViewById(R.id.sidebar_visitor).performClick();
        // The expected addresses come from string resources, so the test follows any changes to
        // them.
        assertEquals(activity.getString(R.string.sidebar_visitor_link), nextStarted().getDataString());
        activity.findViewById(R.id.sidebar_covid19).performClick();
        assertEquals(activity.getString(R.string.sidebar_covid19_link), nextStarted().getDataString());

        // Each sidebar screen stands right above the search screen: Back and Start lead there
        activity.onBackPressed();
        assertTrue(shown() instanceof SearchFragment);
        click(R.id.sidebar_tutorial);
        assertTrue(click(R.id.sidebar_start) instanceof SearchFragment);

        View lastUpdated = activity.findViewById(R.id.sidebar_last_updated);
        // performLongClick returns true when the long click is handled. The toast's text is the
        // one kept in the view's tag.
        assertTrue(lastUpdated.performLongClick());
        assertEquals(lastUpdated.getTag(), ShadowToast.getTextOfLatestToast());
    }

    private static long timerThreads() {
        // java.util.Timer names its threads Timer-N by default, so this counts the Timers still
        // running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void leavingAndReturningRestartsTheTimersAndARetiredApiShowsOneDialog() throws Exception {
        ActivityController<?> controller = device.opened;
        long timers = timerThreads();
        // Its sync timer and its banner timer end when the screen is left
        controller.pause().stop();
        // Threads end asynchronously, so this polls for up to about 1 s, in 100 rounds of 10 ms.
        for (int i = 0; i < 100 && timerThreads() > timers - 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(timers - 2, timerThreads());

        // Back on the screen, the sync timer runs a background sync at once, which the server
        // answers as a retired API version
        device.server.stop();
        ApiServer retired = ApiServer.start(true);
        try {
            // Moving the last sync ten minutes back keeps the sync started on return from being
            // skipped as recent.
            device.ageLastSync(10);
            controller.restart().resume();
            // Both timers are back as soon as the activity resumes.
            assertEquals(timers, timerThreads());
            device.awaitStartedServices();
            device.idle(100);
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        } finally {
            retired.stop();
        }
    }

    /** The banner shown, once the rotator's turn has come from its timer thread. */
    private Banner awaitBanner() throws InterruptedException {
        View adImage = activity.findViewById(R.id.adImage);
        // Waits up to 500 rounds of 10 ms, about 5 s. If no banner is shown by then, the tag stays
        // null and so does the result.
        for (int i = 0; i < 500 && adImage.getTag() == null; i++) {
            Thread.sleep(10);
            device.idle(10);
        }
        return (Banner) adImage.getTag();
    }

    @Test
    public void bannerRotatesAtTheBottomAndAClickOpensItAndCounts() throws Exception {
        View adImage = activity.findViewById(R.id.adImage);
        Banner banner = awaitBanner();
        assertTrue(activity.findViewById(R.id.adWrapper).isShown());
        assertNotNull(banner);
        // Showing a banner stores one view for it.
        assertEquals(1, new BannerRepository(activity).getBanners().stream().filter(b -> b._id == banner._id).findFirst().get().views);

        adImage.performClick();
        assertEquals(banner.url, nextStarted().getDataString());
        // The click is stored as well as opening the banner's url.
        assertEquals(1, new BannerRepository(activity).getBanners().stream().filter(b -> b._id == banner._id).findFirst().get().clicks);
    }

    @Test
    public void theOnlyBannerLeftIsShown() throws Exception {
        BannerRepository repository = new BannerRepository(activity);
        // Flags the banners at positions 1 and 2 as deleted and stores them through updateBanners,
        // the same path a sync uses.
        List<Banner> deleted = repository.getBanners().subList(1, 3);
        deleted.forEach(b -> b.is_deleted = 1);
        repository.updateBanners(deleted);

        // Back on the screen, the rotator turns at once
        ActivityController<?> controller = device.opened.pause().stop();
        device.idle(100);
        // Clearing the tag makes awaitBanner wait for a new turn instead of returning the banner
        // already shown.
        activity.findViewById(R.id.adImage).setTag(null);
        controller.restart().resume();
        Banner banner = awaitBanner();
        assertNotNull(banner);
        // The banner left is the first one, at position 0.
        assertEquals(repository.getBanners().get(0)._id, banner._id);
    }

    @Test
    public void positionGivesDistancesAndIsStoredAtMostEveryFifteenMinutes() {
        // Startup stores one position.
        assertEquals(1, new LocationRepository(activity).getLocationsUntilDate(new Date()).size());
        int distance = new EventRepository(activity).getEvent(1).distance;
        // Event 1 lies between 10 and 50 m from the device's position.
        assertTrue(distance > 10 && distance < 50);

        activity.showFragment(EventDetailFragment.newInstance(1));
        shown();
        // The detail screen prints the same distance followed by m.
        assertEquals(distance + "m", ((TextView) activity.findViewById(R.id.event_detail_distance)).getText().toString());

        // Moved 600 m at once: distances follow, the position is not stored again yet
        device.setLocation(Device.LATITUDE - 0.0054, Device.LONGITUDE);
        device.idle(100);
        assertTrue(new EventRepository(activity).getEvent(1).distance > 550);
        // Still one stored position, because the move comes well within fifteen minutes of the
        // first.
        assertEquals(1, new LocationRepository(activity).getLocationsUntilDate(new Date()).size());
    }
}
