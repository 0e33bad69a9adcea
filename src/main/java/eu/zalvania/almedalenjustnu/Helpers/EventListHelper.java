/*
 * Sorts, groups and filters event lists. The sort methods reorder the given list in place with
 * Collections.sort. toListItems wraps events as EventListItems; SortByTimeAndPoliticalParty orders
 * them, and injectDateSections then adds a header item before each new day. Because the headers
 * are placed wherever the day changes, the list must already be in time order before sections are
 * injected. filterList returns a new list and leaves its input unchanged.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import eu.zalvania.almedalenjustnu.Filtering.FilterQuery;
import eu.zalvania.almedalenjustnu.Models.Banner;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;
import eu.zalvania.almedalenjustnu.Models.Service;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventListHelper {
  /*
  * Sort the event list by distance from where the device is located.
  * When two things are equal, compare time.
  * */
  public static void SortByDistanceAndTime(ArrayList<Event> eventList) {
    // Nearest first, with ties broken by earlier start time.
    Collections.sort(eventList, new Comparator<Event>() {
      @Override
      public int compare(Event lhs, Event rhs) {
        int result = CompareHelper.compare(lhs.distance,rhs.distance);

        if (result == 0) {
          result = CompareHelper.compare(lhs.start_time_date.getTime(), rhs.start_time_date.getTime());
        }

        return result;
      }
    });
  }

  /*
  * Sort the event list by time and political party events before other events
  * */
  public static void SortByTimeAndPoliticalParty(ArrayList<EventListItem> eventList) {
    // One Calendar is reused across comparisons within this sort; the day is taken in the default
    // time zone.
    Collections.sort(eventList, new Comparator<EventListItem>() {
      private Calendar cal = Calendar.getInstance();

      private int dayOfYear(Event ev) {
        cal.setTimeInMillis(ev.start_time);
        return cal.get(Calendar.DAY_OF_YEAR);
      }

      @Override
      public int compare(EventListItem lhs, EventListItem rhs) {
        Event ev1 = lhs.event;
        Event ev2 = rhs.event;

        // Events on different days keep plain time order. On the same day, political-party events
        // come first, so a party event at 14:00 sorts before another event at 09:00; within each
        // group, time order applies.
        if (dayOfYear(ev1) != dayOfYear(ev2))
          return lhs.event.start_time_date.compareTo(rhs.event.start_time_date);

        if (ev1.isPoliticalParty() && !ev2.isPoliticalParty())
          return -1;

        if (!ev1.isPoliticalParty() && ev2.isPoliticalParty())
          return 1;

        return lhs.event.start_time_date.compareTo(rhs.event.start_time_date);
      }
    });
  }

  /**
   * Oldest modification first; the banner and service versions below do the same for their types.
   */
  public static void sortEventsByLastModifiedAsc(List<Event> eventList) {
    Collections.sort(eventList, new Comparator<Event>() {
      @Override
      public int compare(Event lhs, Event rhs) {
        return CompareHelper.compare(lhs.last_modified,rhs.last_modified);
      }
    });
  }

  public static void sortBannersByLastModifiedAsc(List<Banner> bannerList) {
    Collections.sort(bannerList, new Comparator<Banner>() {
      @Override
      public int compare(Banner lhs, Banner rhs) {
        return CompareHelper.compare(lhs.last_modified,rhs.last_modified);
      }
    });
  }

  public static void sortServicesByLastModifiedAsc(List<Service> serviceList) {
    Collections.sort(serviceList, new Comparator<Service>() {
      @Override
      public int compare(Service lhs, Service rhs) {
        return CompareHelper.compare(lhs.last_modified,rhs.last_modified);
      }
    });
  }


  /*
  * Injects a section EventListItem before the first event of each day
  * */
  public static void injectDateSections(ArrayList<EventListItem> eventList) {
    // -1 matches no day of year, so the first item always gets a section.
    int dayOfYear = -1;
    Calendar cal = Calendar.getInstance();

    for(int i = 0; i < eventList.size(); i++) {
      EventListItem item = eventList.get(i);
      cal.setTime(item.event.start_time_date);

      int itemDayOfYear = cal.get(Calendar.DAY_OF_YEAR);

      if (itemDayOfYear != dayOfYear) {
        dayOfYear = itemDayOfYear;

        EventListItem section = new EventListItem(DateHelper.formatShortDate(item.event.start_time_date), DateHelper.formatDateKey(item.event.start_time_date), item.event.start_time_date.getTime());
        // The header goes at i, which pushes the event to i + 1; the extra increment plus the
        // loop's own skips past that event. For [A day 1, B day 1, C day 2], headers end up before
        // A and before C.
        eventList.add(i++, section);
      }
    }
  }

  public static ArrayList<EventListItem> toListItems(ArrayList<Event> eventList) {
    // Capacity is preset to the input size, since exactly one item is made per event.
    ArrayList<EventListItem> result = new ArrayList<EventListItem>(eventList.size());

    for(Event event : eventList) {
      result.add(new EventListItem(event));
    }

    return result;
  }

  public static ArrayList<Event> filterList(ArrayList<Event> list, FilterQuery filter) {
    ArrayList<Event> filteredList = new ArrayList<Event>();

    // Keeps the input order.
    for (Event event : list) {
      if (filter.matchesFilter(event)) {
        filteredList.add(event);
      }
    }

    return filteredList;
  }

}
