/*
 * Shows a five-hour page of events, filtered to the visible window, and lets the user step that
 * page by an hour or by a day. Every navigation step changes the shared visibleStart calendar in
 * place and then runs onDateNavigation. That method snaps the minutes, recolours the views for the
 * day, refreshes the button descriptions and reloads the event list. The page start is kept in the
 * fragment's argument Bundle: onPause writes it, and onCreateView reads it back after computing a
 * default, so a stored start replaces the default. Taps on events are passed to the hosting
 * activity, which must implement FragmentNavigator.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import eu.zalvania.almedalenjustnu.Callbacks.CalendarNavigator;
import eu.zalvania.almedalenjustnu.Callbacks.EventSearchAdapterCallback;
import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Filtering.CalendarFilterQuery;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.FragmentNavigator;
import eu.zalvania.almedalenjustnu.Helpers.CalendarHelper;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Helpers.EventListHelper;
import eu.zalvania.almedalenjustnu.Models.DateRange;
import eu.zalvania.almedalenjustnu.Models.DayColor;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.Views.RoundIconButton;
import eu.zalvania.almedalenjustnu.Views.TimeLineClockToolbar;
import eu.zalvania.almedalenjustnu.databinding.FragmentCalendarBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * Fragment class for showing a page with calendar columns representing distances,
 * and lines for showing the events.
 */
public class CalendarFragment extends Fragment implements CalendarNavigator, EventSearchAdapterCallback {

  /**
   * Page length in hours. getVisibleRange, the clock description and adjustTime's visibility test
   * all span this many hours from visibleStart.
   */
  static final int HOURS_TO_SHOW = 5;
  /**
   * Hour a page starts at after a day jump, or when now lies outside the events' date range.
   */
  private static final int DAY_START_HOUR = 6;
  private static final String STATE_VISIBLE_START = "visible_start";
  private TimeLineClockToolbar clockToolbar;
  private FragmentCalendarBinding binding;
  /**
   * Start of the visible page. Navigation edits this instance in place, and fromStart clones it so
   * that derived times never move it.
   */
  final Calendar visibleStart = Calendar.getInstance();
  /**
   * Filled in onCreate from the repository's event date range. It is read only by setStartTime to
   * choose the initial start.
   */
  final DateRange browseableRange = new DateRange();
  private DayColor currentColor;
  /**
   * Clock snapshot taken in setStartTime. adjustTime and getCurrentTime use this value rather than
   * reading the clock again.
   */
  private long currentTime;
  private boolean currentTimeIsVisible = false;
  private FragmentNavigator callback;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onCreate runs before onCreateView, so browseableRange is already set when setStartTime
    // checks it.
    EventRepository repo = new EventRepository(getActivity());
    DateRange dateRange = repo.getEventsDateRange();
    browseableRange.setRange(dateRange);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    LinearLayout rootView;
    binding = FragmentCalendarBinding.inflate(inflater, container, false);
    rootView = binding.getRoot();

    // The default start is computed first and loadState runs after it, so a start stored by an
    // earlier onPause replaces the default.
    setStartTime();
    clockToolbar = binding.clockToolbar;
    clockToolbar.setCalendarNavigator(this);
    binding.distanceListview.setAdapterCallback(this);
    binding.distanceListview.setNavigator(this);
    loadState(getArguments());
    // Colours the views and fills the list before the fragment is shown; onResume runs the same
    // refresh again.
    onDateNavigation();

    binding.clockToolbar.binding.hourNext.setOnClickListener(hourJump);
    binding.clockToolbar.binding.hourPrev.setOnClickListener(hourJump);
    binding.dateNext.setOnClickListener(dateJump);
    binding.datePrev.setOnClickListener(dateJump);

    return rootView;
  }

  @Override public void onAttach(final Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host activity does not implement FragmentNavigator.
    callback = (FragmentNavigator) context;
  }

  @Override
  public void onPause() {
    // Store state as we do not retain the fragment.
    super.onPause();
    // The arguments are non-null when the fragment is built by newInstance, which attaches an
    // empty Bundle for this purpose.
    storeState(getArguments());
  }

  private void setStartTime() {
    currentTime = System.currentTimeMillis();
    // Example: if now is 14:20 and inside the range, the start becomes 13:20, and adjustTime keeps
    // that because 14:20 falls in 13:20 to 18:20. If now is outside the range, the page opens at
    // 06:00 on the range's first day.
    if (browseableRange.isWithinRange(currentTime)) {
      // Set start to one hour before now.
      visibleStart.setTimeInMillis(currentTime - DateUtils.HOUR_IN_MILLIS);
    } else {
      visibleStart.setTimeInMillis(browseableRange.start);
      setHour(DAY_START_HOUR);
    }
  }

  private void storeState(Bundle state) {
    state.putLong(STATE_VISIBLE_START, visibleStart.getTimeInMillis());
  }

  public void loadState(Bundle state) {
    if (state == null) {
      return;
    }
    long startMillis = state.getLong(STATE_VISIBLE_START);
    // getLong returns 0 for a missing key, so zero means nothing was stored and the default start
    // is kept.
    if (startMillis > 0L) {
      visibleStart.setTimeInMillis(startMillis);
    }
  }

  /**
   * Determines whether the current time is on the visible page, in which case the start
   * keeps the minutes of the current time; otherwise the start is aligned to the full hour.
   */
  private void adjustTime() {
    long startMillis = visibleStart.getTimeInMillis();
    // Now exactly at the start counts as inside, now at the page end as outside.
    // With start 13:20 and now 14:20 it is inside, and the minute stays 20.
    if (startMillis <= currentTime &&                  // Not before start.
        currentTime < startMillis + getHoursToShow() * DateUtils.HOUR_IN_MILLIS) { // Less than 1 page further.
      Timber.i("Inside");
      currentTimeIsVisible = true;
      Calendar now = Calendar.getInstance();
      now.setTimeInMillis(currentTime);
      // Adjust the minutes.
      visibleStart.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
    } else {
      Timber.i("Outside");
      currentTimeIsVisible = false;
      // Example: with now at 14:20, jumping from a 13:20 start by two hours gives 15:20, which is
      // after now, so the page becomes 15:00.
      visibleStart.set(Calendar.MINUTE, 0);
    }
  }

  /**
   * Called when date is altered. Updates calendar strips, title, and sets enabled buttons.
   */
  private void onDateNavigation() {
    // Adjust the time of the start date
    adjustTime();
    // The colour and the title use the day two hours after the start, so a page that starts at
    // 23:30 is shown as the next day.
    Date alignedStart = fromStart(Calendar.HOUR_OF_DAY, 2).getTime();
    currentColor = Constants.getDayColor(alignedStart);
    binding.distanceListview.setDayColor(currentColor);
    binding.mainBar.setBackgroundColor(currentColor.main);
    clockToolbar.setBackgroundColor(currentColor.second);
    binding.dateNext.setBorderColor(currentColor.main);
    binding.clockToolbar.binding.hourNext.setBorderColor(currentColor.main);
    binding.datePrev.setBorderColor(currentColor.main);
    ((RoundIconButton) binding.clockToolbar.findViewById(R.id.hourPrev))
        .setBorderColor(currentColor.main);
    // Update the tooltips.
    binding.dateNext.setContentDescription(
        DateHelper.formatLongDate(fromStart(Calendar.DAY_OF_YEAR, 1).getTime()));
    binding.datePrev.setContentDescription(
        DateHelper.formatLongDate(fromStart(Calendar.DAY_OF_YEAR, -1).getTime()));
    // Each button's description names where it leads: the day before or after, or the start time
    // one hour earlier or later.
    binding.clockToolbar.findViewById(R.id.hourNext).setContentDescription(
        DateHelper.formatTime(fromStart(Calendar.HOUR_OF_DAY, 1).getTime()));
    binding.clockToolbar.findViewById(R.id.hourPrev).setContentDescription(
        DateHelper.formatTime(fromStart(Calendar.HOUR_OF_DAY, -1).getTime()));

    binding.calDate.setText(DateHelper.formatLongDate(alignedStart));
    // With a start of 13:20 the description runs from 13:20 to 18:20, five hours later.
    String clockDesc = String.format(
        "%s till %s",
        DateHelper.formatTime(visibleStart.getTime()),
        DateHelper.formatTime(fromStart(Calendar.HOUR_OF_DAY, HOURS_TO_SHOW).getTime()));
    clockToolbar.setContentDescription(clockDesc);
    clockToolbar.refreshButtons();
    // The list reloads last, so its query uses the start after adjustTime has set the minutes.
    binding.distanceListview.setSource(getFiltered());
  }

  /**
   * Gets a cloned {@linkplain Calendar} instance with the specified field updated.
   *
   * @param field The field to update.
   * @param value The amount to add to the field.
   * @return Cloned and updated {@linkplain Calendar} instance.
   */
  private Calendar fromStart(int field, int value) {
    // Works on a clone, so the offsets used for colours and descriptions leave visibleStart
    // unchanged.
    Calendar result = (Calendar) visibleStart.clone();
    result.add(field, value);
    return result;
  }

  @Override
  public void onResume() {
    super.onResume();
    onDateNavigation();
  }

  public static CalendarFragment newInstance() {
    CalendarFragment fragment = new CalendarFragment();
    Bundle args = new Bundle();
    // The empty Bundle gives storeState somewhere to write the page start on pause.
    fragment.setArguments(args);
    return fragment;
  }


  /**
   * Gets the filtered events for the current date navigation.
   */
  private ArrayList<EventListItem> getFiltered() {
    // The query bounds are the visible page, taken from visibleStart after adjustTime.
    DateRange page = getVisibleRange();
    CalendarFilterQuery filter = new CalendarFilterQuery();
    filter.fromDate = page.start;
    filter.toDate = page.end;
    EventRepository eventRepository = new EventRepository(getActivity());
    ArrayList<Event> forDay = eventRepository.filterEvents(filter);
    EventListHelper.SortByDistanceAndTime(forDay);
    return EventListHelper.toListItems(forDay);
  }

  private void jumpHour(final int hours) {
    // Calendar.add carries across midnight, so stepping back from 00:00 lands on 23:00 of the
    // previous day. adjustTime may then reset the minutes.
    visibleStart.add(Calendar.HOUR_OF_DAY, hours);
    onDateNavigation();
  }

  private void setHour(int hour) {
    // Seconds are cleared together with minutes so that a day page starts on the full hour.
    visibleStart.set(Calendar.HOUR_OF_DAY, hour);
    visibleStart.set(Calendar.MINUTE, 0);
    visibleStart.set(Calendar.SECOND, 0);
  }

  private void jumpDay(final int days) {
    // The day changes first, and then the hour is forced to 06:00 whatever hour was shown before.
    visibleStart.add(Calendar.DAY_OF_YEAR, days);
    setHour(DAY_START_HOUR);
    onDateNavigation();
  }

  @Override
  public DateRange getVisibleRange() {
    long start = visibleStart.getTimeInMillis();
    // Example: a 06:00 start gives a range that ends at 11:00.
    return new DateRange(start, start + HOURS_TO_SHOW * DateUtils.HOUR_IN_MILLIS);
  }

  @Override
  public long getCurrentTime() {
    return currentTime;
  }

  @Override
  public DayColor getCurrentDayColor() {
    return currentColor;
  }

  @Override
  public boolean isCurrentTimeVisible() {
    return currentTimeIsVisible;
  }

  @Override
  public void onDetailsClicked(final Event event) {
    EventDetailFragment eventDetailFragment =
        EventDetailFragment.newInstance(event._id);
    // Detail and map pages open through the host navigator set in onAttach.
    callback.showFragment(eventDetailFragment);
  }

  @Override
  public void onMapClicked(final Event event) {
    MapFragment mapFragment = MapFragment.newInstance(event._id);
    callback.showFragment(mapFragment);
  }

  @Override
  public void onShareClicked(final Event event) {
    // Only logs the click; no other action follows.
    Log.i("CalendarFragment", "onShareClicked");
  }

  @Override
  public int getHoursToShow() {
    return HOURS_TO_SHOW;
  }

  private View.OnClickListener hourJump = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Any view other than hourPrev steps forward, which covers the hourNext button that shares
      // this listener.
      if (v.getId() == R.id.hourPrev) {
        // Prev
        jumpHour(-1);
      } else {
        // Next
        jumpHour(1);
      }
    }
  };
  private View.OnClickListener dateJump = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Any view other than datePrev moves one day ahead.
      if (v.getId() == R.id.datePrev) {
        // Prev
        jumpDay(-1);
      } else {
        // Next
        jumpDay(1);
      }
    }
  };

  @Override
  public boolean onFavoriteClicked(Event event) {
    // Asks for the opposite of the event's current favourite flag and returns the value the
    // repository reports. The calendar sync runs after the toggle.
    boolean isFavorite = new EventRepository(getActivity()).toggleFavorite(event, !event.is_favorite);
    CalendarHelper helper = new CalendarHelper(getActivity());
    helper.syncEvent(event);
    return isFavorite;
  }
}
