package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.zalvania.almedalenjustnu.Activities.MainActivity;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Fragments.EventDetailFragment;
import eu.zalvania.almedalenjustnu.Fragments.MapFragment;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {
    private Device device;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        activity = (MainActivity) device.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private Fragment shown() {
        device.idle(1000);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailFromResultsShowsEveryFieldAndItsLinks() {
        activity.findViewById(R.id.btnSeekEvents).performClick();
        shown();
        View row = ((ListView) activity.findViewById(R.id.listview_search)).getChildAt(1);
        row.performClick();
        row.findViewById(R.id.li_search_btnDetail).performClick();
        assertTrue(shown() instanceof EventDetailFragment);

        assertEquals("Skolan i framtiden", text(R.id.event_detail_title));
        assertEquals("Partiet för Skola", text(R.id.event_detail_organizer));
        assertEquals("3/7 2022 10:00 - 11:00", text(R.id.event_detail_datetime));
        assertEquals("Almedalsparken", text(R.id.event_detail_place));
        assertEquals("Vid scenen", text(R.id.event_detail_place_desc));
        assertEquals("Hur ser skolan ut om tio år?", text(R.id.event_detail_resume));
        assertEquals("Seminarium", text(R.id.event_detail_event_type));
        assertEquals("Utbildning, Skola", text(R.id.event_detail_topics));
        assertEquals("Svenska", text(R.id.event_detail_language));
        assertEquals("Anna Andersson, lärare\n\nBo Berg, rektor", text(R.id.event_detail_participants));
        assertEquals("Anna Andersson, anna@example.se, 0701234567, Partiet för Skola, Pressansvarig", text(R.id.event_detail_contact1));
        assertEquals(View.GONE, activity.findViewById(R.id.event_detail_contact2_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.event_label_food).getVisibility());
        assertTrue(activity.findViewById(R.id.event_detail_attributes).isShown());

        // Two homepage links and the twitter handle, each opening the browser
        ViewGroup links = activity.findViewById(R.id.event_link_list);
        assertEquals(3, links.getChildCount());
        links.getChildAt(0).performClick();
        assertEquals("http://www.example.se/skola", nextStarted().getDataString());
        links.getChildAt(2).performClick();
        assertEquals("http://twitter.com/skolpartiet", nextStarted().getDataString());

        assertTrue(activity.findViewById(R.id.event_detail_live_streaming_view).isShown());
        activity.findViewById(R.id.event_detail_stream_link).performClick();
        Intent stream = nextStarted();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals("https://example.se/live/1", stream.getDataString());

        activity.findViewById(R.id.event_detail_btnShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://program.almedalsveckan.info/1001", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Skolan i framtiden", share.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.event_detail_btnFavorite).performClick();
        assertTrue(new EventRepository(activity).getEvent(1).is_favorite);

        activity.findViewById(R.id.event_detail_btnMap).performClick();
        assertTrue(shown() instanceof MapFragment);
    }

    @Test
    public void cancelledEventIsPrefixedAndFoodIsShown() {
        activity.showFragment(EventDetailFragment.newInstance(5));
        shown();
        assertEquals("INSTÄLLT! Bostäder för unga", text(R.id.event_detail_title));

        activity.showFragment(EventDetailFragment.newInstance(2));
        shown();
        assertTrue(activity.findViewById(R.id.event_label_food).isShown());
        assertEquals("Ja", text(R.id.event_detail_food));
        assertEquals("David Dahl, 0709876543", text(R.id.event_detail_contact2));
        assertEquals(View.GONE, activity.findViewById(R.id.event_detail_live_streaming_view).getVisibility());
    }
}
