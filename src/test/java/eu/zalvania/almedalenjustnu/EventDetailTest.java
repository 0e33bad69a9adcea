/*
 * Checks the event detail screen of the started app, opened two ways: from the expanded first
 * search result, and directly with EventDetailFragment.newInstance and an event id. The first test
 * reads every field of event 1, then presses its links, stream, share, favourite and map buttons,
 * reading each launched intent through nextStarted. The second covers what event 1 does not show:
 * the prefix on a cancelled title, the food row, a second contact and a hidden streaming row.
 */
package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Fragments.EventDetailFragment;
import eu.zalvania.almedalenjustnu.Fragments.MapFragment;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest extends StartedAppTest {
    @Test
    public void detailFromResultsShowsEveryFieldAndItsLinks() {
        View row = expandFirstResult();
        row.findViewById(R.id.li_search_btnDetail).performClick();
        // The detail button replaces the results with EventDetailFragment.
        assertTrue(shown() instanceof EventDetailFragment);

        assertEquals("Skolan i framtiden", text(R.id.event_detail_title));
        assertEquals("Partiet för Skola", text(R.id.event_detail_organizer));
        // Day/month and year, followed by a 24-hour start and end time.
        assertEquals("3/7 2022 10:00 - 11:00", text(R.id.event_detail_datetime));
        assertEquals("Almedalsparken", text(R.id.event_detail_place));
        assertEquals("Vid scenen", text(R.id.event_detail_place_desc));
        assertEquals("Hur ser skolan ut om tio år?", text(R.id.event_detail_resume));
        assertEquals("Seminarium", text(R.id.event_detail_event_type));
        assertEquals("Utbildning, Skola", text(R.id.event_detail_topics));
        assertEquals("Svenska", text(R.id.event_detail_language));
        // Participants are separated by a blank line.
        assertEquals("Anna Andersson, lärare\n\nBo Berg, rektor", text(R.id.event_detail_participants));
        // Contact parts are joined with commas. With no second contact, that contact's whole row
        // is GONE.
        assertEquals("Anna Andersson, anna@example.se, 0701234567, Partiet för Skola, Pressansvarig", text(R.id.event_detail_contact1));
        assertEquals(View.GONE, activity.findViewById(R.id.event_detail_contact2_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.event_label_food).getVisibility());
        assertTrue(activity.findViewById(R.id.event_detail_attributes).isShown());
        View attributeList = activity.findViewById(R.id.event_detail_attributes).findViewById(R.id.view_attr_list);
        assertEquals(View.GONE, attributeList.getVisibility());
        activity.findViewById(R.id.event_detail_attributes).findViewById(R.id.view_attr_expand).performClick();
        // Visibility is read right after the click, so the list must turn VISIBLE at once, not
        // when an animation ends.
        assertEquals(View.VISIBLE, attributeList.getVisibility());

        // Two homepage links and the twitter handle, each opening the browser
        ViewGroup links = activity.findViewById(R.id.event_link_list);
        // The second homepage link, at index 1, is not clicked.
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
        // Sharing goes through a chooser, so the text and subject are read from the wrapped
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://program.almedalsveckan.info/1001", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Skolan i framtiden", share.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.event_detail_btnFavorite).performClick();
        // A fresh repository read shows that the favourite was stored, not only drawn.
        assertTrue(new EventRepository(activity).getEvent(1).is_favorite);

        activity.findViewById(R.id.event_detail_btnMap).performClick();
        assertTrue(shown() instanceof MapFragment);
    }

    @Test
    public void cancelledEventIsPrefixedAndFoodIsShown() {
        // Opening by id skips the search screen entirely.
        activity.showFragment(EventDetailFragment.newInstance(5));
        shown();
        // Event 5 is cancelled, so its title gets the INSTÄLLT! prefix.
        assertEquals("INSTÄLLT! Bostäder för unga", text(R.id.event_detail_title));

        activity.showFragment(EventDetailFragment.newInstance(2));
        shown();
        assertTrue(activity.findViewById(R.id.event_label_food).isShown());
        assertEquals("Ja", text(R.id.event_detail_food));
        assertEquals("David Dahl, 0709876543", text(R.id.event_detail_contact2));
        assertEquals(View.GONE, activity.findViewById(R.id.event_detail_live_streaming_view).getVisibility());
    }
}
