/*
 * Checks the started app's search screen: the free-text box and its keyword suggestions, the
 * criteria panel, and the organizer, place and time criteria screens. It also checks the result
 * list built from a search. A criteria screen is opened from a row in the panel and hands its
 * choice back when Back is pressed. The row's value and the hit count on the search screen are
 * then read. The stored programme holds nine events, so narrowing is checked as a count out of 9.
 * device.idle and shown() follow clicks and edits whose effect is not complete straight away.
 */
package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.TimePicker;


import de.halfbit.pinnedsection.PinnedSectionListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Fragments.CriteriaFilterFragment;
import eu.zalvania.almedalenjustnu.Fragments.SearchResultFragment;
import eu.zalvania.almedalenjustnu.Fragments.TimePickerFragment;
import eu.zalvania.almedalenjustnu.Models.CheckableListItem;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StartedAppTest {
    /** The value shown in a criteria row (its child 1). */
    private String criteriaValue(int id) {
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    @Test
    public void freeTextNarrowsTheCountAndKeywordsAreOffered() {
        // With no text the count shows all nine events and the total is hidden; the total appears
        // once something narrows the count.
        assertEquals("9", text(R.id.currNumberEvents));
        assertEquals(View.GONE, activity.findViewById(R.id.totalNumberEvents).getVisibility());

        MultiAutoCompleteTextView search = activity.findViewById(R.id.multicomplete);
        // The count changes as soon as the text is set, with no idle; "skola" leaves one event,
        // shown as 1 (av 9).
        search.setText("skola");
        assertEquals("1", text(R.id.currNumberEvents));
        assertEquals("(av 9)", text(R.id.totalNumberEvents));

        List<String> keywords = new ArrayList<>();
        // Collects every suggestion in the adapter; tags and places are both offered, capitalised,
        // as "Skola" and "Almedalsparken" show.
        for (int i = 0; i < search.getAdapter().getCount(); i++) {
            keywords.add((String) search.getAdapter().getItem(i));
        }
        assertTrue(keywords.contains("Skola"));
        assertTrue(keywords.contains("Almedalsparken"));

        // Keywords with a blank part, indexed when the app starts again
        EventRepository repository = new EventRepository(activity);
        Event event = repository.getEvent(2);
        // The tag string has a blank part between two commas; the check is that the part after it
        // is still indexed, as "Hyra".
        event.tags = "bostad,  ,hyra";
        storeAsSynced(event);
        // buildCache rebuilds the keyword index from the stored events, so getKeywords sees the
        // new tags without restarting the app.
        repository.buildCache();
        assertTrue(repository.getKeywords().contains("Hyra"));
    }

    @Test
    public void criteriaPanelOpensAndClosesClearing() {
        // The header toggles the panel, and its label switches between STÄNG & RENSA while open
        // and FLER ALTERNATIV while closed.
        activity.findViewById(R.id.filterEventHeader).performClick();
        assertTrue(texts().contains("STÄNG & RENSA"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchCriteriaScroll).getVisibility());

        activity.findViewById(R.id.c_flagStreaming).performClick();
        // The streaming flag narrows the nine events to three.
        assertEquals("3", text(R.id.currNumberEvents));

        activity.findViewById(R.id.filterEventHeader).performClick();
        // Closing the panel clears its criteria, so once the device idles the count is back to 9.
        device.idle(1000);
        assertTrue(texts().contains("FLER ALTERNATIV"));
        assertEquals("9", text(R.id.currNumberEvents));
    }

    @Test
    public void organizerChoiceIsHandedBackOnBack() {
        activity.findViewById(R.id.filterEventHeader).performClick();
        activity.findViewById(R.id.c_organizer).performClick();
        assertTrue(shown() instanceof CriteriaFilterFragment);
        assertTrue(texts().contains("9 sökbara arrangörer av 9"));

        // Parties' organizers come first
        ListView criteria = activity.findViewById(R.id.listview_criterias);
        // getChildAt reads laid-out rows, so 0 and 3 are the first and fourth organizers shown,
        // both named after a party.
        CheckBox first = (CheckBox) criteria.getChildAt(0);
        assertEquals("Partiet för Bostad", first.getText().toString());
        assertEquals("Partiet för Skola", ((CheckBox) criteria.getChildAt(3)).getText().toString());

        // Checking an organisation type narrows the organizers
        ListView categories = activity.findViewById(R.id.listview_categories);
        // Clicking the first organisation type leaves one organizer; the second click turns that
        // type off again before the text filter is tried.
        categories.getChildAt(0).performClick();
        assertEquals(1, criteria.getAdapter().getCount());
        assertEquals("Gotlands Matförening", ((CheckableListItem) criteria.getAdapter().getItem(0)).title);
        categories.getChildAt(0).performClick();

        // The filter box narrows by text; a check it hides still counts
        device.idle(1000);
        ((CheckBox) criteria.getChildAt(0)).performClick();
        filterCriteria("skola");
        assertEquals(1, criteria.getAdapter().getCount());
        // Back hands the checked organizers to the search screen, and shown() lets that return
        // finish before the row and the count are read.
        activity.onBackPressed();
        shown();

        // One organizer is checked, so the row shows 1 and one event matches.
        assertEquals("1", criteriaValue(R.id.c_organizer));
        assertEquals("1", text(R.id.currNumberEvents));

        // Clearing also clears the checks the filter hides
        activity.findViewById(R.id.c_organizer).performClick();
        shown();
        filterCriteria("skola");
        activity.findViewById(R.id.btnClearSelection).performClick();
        activity.onBackPressed();
        shown();
        // ALLA is what the row shows when no organizer is checked.
        assertEquals("ALLA", criteriaValue(R.id.c_organizer));
    }

    /**
     * Sets the text of the criteria filter box, then idles the device so the filtered list is in
     * place before a test reads it.
     */
    private void filterCriteria(String text) {
        ((TextView) activity.findViewById(R.id.btnFilterCriteria)).setText(text);
        device.idle(1000);
    }

    @Test
    public void criteriaWithoutAHitCountAreTitledByTheirField() {
        activity.findViewById(R.id.filterEventHeader).performClick();
        activity.findViewById(R.id.c_place).performClick();
        assertTrue(shown() instanceof CriteriaFilterFragment);
        // With no hit count to show, the title is the field's own name, plats.
        assertEquals("plats", text(R.id.txtCriteriaTitle));
    }

    @Test
    public void timeRangeIsHandedBackOnBack() {
        activity.findViewById(R.id.filterEventHeader).performClick();
        activity.findViewById(R.id.c_eventTime).performClick();
        assertTrue(shown() instanceof TimePickerFragment);

        ((DatePicker) activity.findViewById(R.id.eventStartDate)).updateDate(2022, 6, 4);
        ((TimePicker) activity.findViewById(R.id.eventStartTime)).setHour(0);
        ((TimePicker) activity.findViewById(R.id.eventStartTime)).setMinute(0);
        ((DatePicker) activity.findViewById(R.id.eventStopDate)).updateDate(2022, 6, 4);
        ((TimePicker) activity.findViewById(R.id.eventStopTime)).setHour(23);
        ((TimePicker) activity.findViewById(R.id.eventStopTime)).setMinute(59);
        // Back hands the picked start and stop to the search screen; DatePicker counts months from
        // 0, so the 6 given above is the seventh month.
        activity.onBackPressed();
        shown();

        // The row shows start and stop on two lines, split by a newline, and three events fall
        // within that day.
        assertEquals("4 juli 00:00\n4 juli 23:59", criteriaValue(R.id.c_eventTime));
        assertEquals("3", text(R.id.currNumberEvents));
    }

    @Test
    public void resultsHaveDayHeadersWithPartyEventsFirstAndExpandingRows() {
        // A search with no criteria opens the result screen, whose list mixes day headers and
        // event rows.
        activity.findViewById(R.id.btnSeekEvents).performClick();
        assertTrue(shown() instanceof SearchResultFragment);

        ListView list = activity.findViewById(R.id.listview_search);
        assertTrue(list instanceof PinnedSectionListView);
        ListAdapter adapter = list.getAdapter();
        assertEquals(13, adapter.getCount());
        // Item 0 is a header, not an event, and the next day's header comes at 4; the order of
        // events within the first day is checked title by title.
        assertEquals("3 juli", ((EventListItem) adapter.getItem(0)).header);
        assertEquals("Skolan i framtiden", ((EventListItem) adapter.getItem(1)).event.title);
        assertEquals("Partiledartal om klimatet", ((EventListItem) adapter.getItem(2)).event.title);
        assertEquals("Vården på landsbygden", ((EventListItem) adapter.getItem(3)).event.title);
        assertEquals("4 juli", ((EventListItem) adapter.getItem(4)).header);
        // Headers use the view type the adapter marks as pinned, which PinnedSectionListView keeps
        // at the top while the list scrolls.
        assertTrue(((PinnedSectionListView.PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(0)));

        // Child 1 is the first event row, just below the header at child 0.
        View row = list.getChildAt(1);
        View buttons = row.findViewById(R.id.li_search_pane_buttons);
        assertEquals(View.GONE, buttons.getVisibility());
        // A click on a row shows its button pane, and a second click hides it again once the
        // device idles.
        row.performClick();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        row.performClick();
        device.idle(1000);
        assertEquals(View.GONE, buttons.getVisibility());

        // A banner shows above row 5, none above row 1
        View bannerRow = adapter.getView(5, null, list);
        // Row 5 is built with getView because it may not be laid out on screen; its banner image
        // is shown, while the first event row's is not.
        assertEquals(View.VISIBLE, bannerRow.findViewById(R.id.listItemBannerImage).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.listItemBannerImage).getVisibility());
    }

    @Test
    public void anExpandedRowStaysExpanded() {
        // An event with an id above the range of Java's shared Integer objects
        EventRepository repository = new EventRepository(activity);
        Event event = repository.getEvent(1);
        // 1000 lies outside the range Integer.valueOf caches, -128 to 127, so two boxed copies of
        // this id are separate objects.
        event._id = 1000;
        storeAsSynced(event);

        activity.findViewById(R.id.btnSeekEvents).performClick();
        shown();
        ListView list = activity.findViewById(R.id.listview_search);
        int position = 0;
        // Skips header items, whose event is null, until the row for id 1000 is reached; the loop
        // has no bound, so that event must be among the results.
        while (((EventListItem) list.getAdapter().getItem(position)).event == null
                || ((EventListItem) list.getAdapter().getItem(position)).event._id != 1000) {
            position++;
        }
        // The click goes to a fresh view from the adapter, so the expanded state has to be kept
        // outside the view itself.
        list.getAdapter().getView(position, null, list).performClick();
        System.gc(); // what is held only weakly goes
        // A second fresh view for the same position must still show its buttons after the
        // collection.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.li_search_pane_buttons).getVisibility());
    }

    @Test
    public void emptyResultShowsItsMessage() {
        MultiAutoCompleteTextView search = activity.findViewById(R.id.multicomplete);
        // No event matches "zzzz", so the count drops to 0.
        search.setText("zzzz");
        assertEquals("0", text(R.id.currNumberEvents));
        // The search key on the keyboard opens the result screen, which shows its empty message
        // and hides the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shown() instanceof SearchResultFragment);
        assertTrue(texts().contains("Inga evenemang hittades"));
        assertFalse(activity.findViewById(R.id.listview_search).isShown());
    }
}
