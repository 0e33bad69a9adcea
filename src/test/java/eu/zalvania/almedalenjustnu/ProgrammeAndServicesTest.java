/*
 * Drives the started app's programme and services screens by clicking their views and reading back
 * what they show. Each test runs on the MainActivity that StartedAppTest prepares. shown() runs
 * what is due and draws a frame before a fragment is looked up, so checks made after it see the
 * updated screen. The programme tests step a five-hour clock window by hour and by day, then check
 * the window label, the list count, the first title and the bar colour. The services test counts
 * marker rows on the map while service-type switches are turned on and off.
 */
package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.ToggleButton;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Fragments.CalendarFragment;
import eu.zalvania.almedalenjustnu.Fragments.HelpServicesFragment;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;
import eu.zalvania.almedalenjustnu.Views.RoundIconButton;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeAndServicesTest extends StartedAppTest {
    /**
     * Title of the first adapter item in the calendar list, or null when the list is empty; the
     * item is cast to EventListItem to reach its event.
     */
    private String firstTitle() {
        ListView list = activity.findViewById(R.id.listview_calendar);
        return list.getCount() == 0 ? null : ((EventListItem) list.getAdapter().getItem(0)).event.title;
    }

    @Test
    public void rightNowBrowsesFiveHourWindowsByHourAndDay() {
        activity.findViewById(R.id.btnRightNow).performClick();
        assertTrue(shown() instanceof CalendarFragment);

        // Now lies after the week, so the programme opens on its first day at 06:00
        assertEquals("söndag 3 juli", text(R.id.cal_date));
        // The window label is read from the clock toolbar's content description, not from visible
        // text; a 06:00 start pairs with an 11:00 end, five hours on.
        assertEquals("06:00 till 11:00", activity.findViewById(R.id.clockToolbar).getContentDescription());
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview_calendar)).getCount());
        assertEquals("Skolan i framtiden", firstTitle());
        // The bar colour is compared as the int colour of its ColorDrawable against the main
        // colour Constants gives for that day.
        assertEquals(Constants.getDayColor("2022-07-03").main, ((ColorDrawable) activity.findViewById(R.id.mainBar).getBackground()).getColor());
        // The device stands about 25 m from it: the nearest distance band is marked
        assertTrue(((ToggleButton) activity.findViewById(R.id.calDist1)).isChecked());

        // Each hour step moves both ends of the window by one hour: 06:00 till 11:00 becomes 07:00
        // till 12:00, and two steps back from there give 05:00 till 10:00.
        activity.findViewById(R.id.hourNext).performClick();
        assertEquals("07:00 till 12:00", activity.findViewById(R.id.clockToolbar).getContentDescription());
        activity.findViewById(R.id.hourPrev).performClick();
        activity.findViewById(R.id.hourPrev).performClick();
        assertEquals("05:00 till 10:00", activity.findViewById(R.id.clockToolbar).getContentDescription());
        // The one event listed for 06:00 till 11:00 is gone from the 05:00 till 10:00 window, so
        // the list can be empty.
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview_calendar)).getCount());

        // The day buttons change the day and keep the window's hours; the first title and the bar
        // colour follow the new day.
        activity.findViewById(R.id.dateNext).performClick();
        assertEquals("måndag 4 juli", text(R.id.cal_date));
        assertEquals("Digital säkerhet för företag", firstTitle());
        assertEquals(Constants.getDayColor("2022-07-04").main, ((ColorDrawable) activity.findViewById(R.id.mainBar).getBackground()).getColor());
        activity.findViewById(R.id.datePrev).performClick();
        assertEquals("söndag 3 juli", text(R.id.cal_date));
    }

    @Test
    public void aPageStartingAtNowKeepsNowsMinute() {
        // An event going on now brings now into the programme
        EventRepository repository = new EventRepository(activity);
        Event event = repository.getEvent(1);
        // The event now starts 1800000 ms, half an hour, before the current time and lasts
        // DateHelper.HOUR_IN_MS, so it is under way when the test runs.
        event.start_time = System.currentTimeMillis() - 1800000;
        event.end_time = event.start_time + DateHelper.HOUR_IN_MS;
        // The change is written through the same repository update the sync uses, so the calendar
        // reads it like data from the server.
        storeAsSynced(event);

        // The first page starts an hour before now, the next one at now
        activity.findViewById(R.id.btnRightNow).performClick();
        shown();
        // subSequence(2, 5) of a label such as "06:00 till 11:00" is ":00", the colon and minutes
        // of the window's start.
        String minute = activity.findViewById(R.id.clockToolbar).getContentDescription().subSequence(2, 5).toString();
        activity.findViewById(R.id.hourNext).performClick();
        // The next page must start with those same minutes, so the hour step adds a whole hour and
        // does not round to the hour.
        assertEquals(minute, activity.findViewById(R.id.clockToolbar).getContentDescription().subSequence(2, 5).toString());
    }

    @Test
    public void roundIconButtonsWithoutAnIconTextDraw() {
        // Both constructors, the plain one and the one given an empty attribute set, must give a
        // drawable even though no icon is set.
        assertNotNull(new RoundIconButton(activity).getDrawable());
        assertNotNull(new RoundIconButton(activity, Robolectric.buildAttributeSet().build()).getDrawable());
    }

    /**
     * Child 1 of the map view that standInMap returns holds one row per drawn marker, so its child
     * count is the marker count.
     */
    private ViewGroup markerRows(HelpServicesFragment services) {
        return (ViewGroup) standInMap(services).getChildAt(1);
    }

    @Test
    public void serviceMapShowsCheckedTypesWithOneMarkerPerPosition() {
        activity.findViewById(R.id.sidebar_services).performClick();
        HelpServicesFragment services = (HelpServicesFragment) shown();

        // Eleven points of checked types stand at eight positions; bike parking is unchecked
        assertEquals(8, markerRows(services).getChildCount());

        ViewGroup legend = activity.findViewById(R.id.services_legend);
        // The legend starts hidden, and each click on the legend bar toggles it.
        assertEquals(View.GONE, legend.getVisibility());
        activity.findViewById(R.id.services_legend_bar).performClick();
        assertEquals(View.VISIBLE, legend.getVisibility());

        ViewGroup switches = activity.findViewById(R.id.services_switch_list);
        // Child 16 of the switch list is taken to be the bike-parking row, and the label check on
        // the next line confirms that index.
        ViewGroup bikeParking = (ViewGroup) switches.getChildAt(16);
        assertEquals("Cykelparkering", ((Switch) bikeParking.getChildAt(1)).getText().toString());
        // Clicking the row rather than its switch also turns the type on: bike parking adds one
        // marker, 8 to 9.
        bikeParking.performClick();
        assertEquals(9, markerRows(services).getChildCount());

        // Unchecking the toilet keeps the marker it shares with the accessible toilet, unchecking
        // the taxi removes the taxi's own
        ((Switch) ((ViewGroup) switches.getChildAt(0)).getChildAt(1)).performClick();
        assertEquals(9, markerRows(services).getChildCount());
        ((Switch) ((ViewGroup) switches.getChildAt(6)).getChildAt(1)).performClick();
        assertEquals(8, markerRows(services).getChildCount());

        activity.findViewById(R.id.services_legend_bar).performClick();
        // A frame is drawn after the second toggle, before the legend is read as hidden again.
        device.frame(activity);
        assertEquals(View.GONE, legend.getVisibility());

        // The choice stays when the screen is opened again
        activity.findViewById(R.id.sidebar_start).performClick();
        shown();
        activity.findViewById(R.id.sidebar_services).performClick();
        // After the start screen is opened and the services screen is opened again, the count is
        // still 8, so the switch states outlive the fragment.
        assertEquals(8, markerRows((HelpServicesFragment) shown()).getChildCount());
    }
}
