/*
 * Mirrors events into a device calendar through CalendarContract, under a local account named by
 * calendarOwner. enableSync finds or creates that calendar, writes each given event and stores an
 * enabled flag in SharedPreferences. While the flag and both calendar permissions hold, syncEvent
 * adds, updates or removes a single event. disableSync deletes the calendar and clears the flag.
 * An app event maps to its calendar row through _SYNC_ID, which holds the event's _id. A missing
 * permission is requested from the context, so that context must be an Activity.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.R;

import java.util.ArrayList;

import timber.log.Timber;

public class CalendarHelper {
  private final Context ctx;
  private final ContentResolver resolver;

  private final String calendarName;
  private final String calendarTitle;
  private final String calendarOwner;
  private final String calendarCancelledPrefix;
  private final int calendarColor;
  private final int calendarReminderMinutes;

  /**
   * This account type, together with calendarOwner as the account name, identifies the calendar in
   * every query, insert and delete.
   */
  private final String ACCOUNT_TYPE = "LOCAL";
  /**
   * Key of the enabled flag, kept in the SharedPreferences file named after the package.
   */
  private final String SETTING_IS_ENABLED = "CALENDAR_SYNC_ENABLED";

  public CalendarHelper(Context ctx) {
    this.ctx = ctx;
    this.resolver = ctx.getContentResolver();

    this.calendarName = ctx.getString(R.string.calendarName);
    this.calendarTitle = ctx.getString(R.string.calendarTitle);
    this.calendarOwner = ctx.getString(R.string.calendarOwner);
    this.calendarCancelledPrefix = ctx.getResources().getString(R.string.calendarCancelledPrefix);
    this.calendarColor = ctx.getResources().getColor(R.color.calendarLegendColor);
    this.calendarReminderMinutes = ctx.getResources().getInteger(R.integer.calendarReminderMinutes);
  }


  /**
   * The flag is read first, and && short-circuits, so a disabled sync never triggers a permission
   * request; when it is enabled, a missing read permission is requested and the write check is
   * skipped.
   */
  public boolean isSyncEnabled() {
    SharedPreferences prefs = this.ctx.getSharedPreferences(this.ctx.getPackageName(), Context.MODE_PRIVATE);
    boolean isEnabled = prefs.getBoolean(SETTING_IS_ENABLED, false);


    return isEnabled && isReadPermissionGranted() && isWritePermissionGranted();
  }

  /**
   * When the permission is missing, a request is sent with
   * Constants.PERMISSION_REQUEST_READ_CALENDAR and false is returned; the user's answer arrives
   * later in the activity, so callers must retry after it.
   */
  private boolean isReadPermissionGranted() {
    if (ContextCompat.checkSelfPermission(this.ctx, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions((Activity) this.ctx, new String[]{ Manifest.permission.READ_CALENDAR }, Constants.PERMISSION_REQUEST_READ_CALENDAR);
    } else if (ContextCompat.checkSelfPermission(this.ctx, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
      return true;
    }

    return false;
  }

  private boolean isWritePermissionGranted() {
    if (ContextCompat.checkSelfPermission(this.ctx, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions((Activity) this.ctx, new String[]{ Manifest.permission.WRITE_CALENDAR }, Constants.PERMISSION_REQUEST_WRITE_CALENDAR);
    } else if (ContextCompat.checkSelfPermission(this.ctx, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
      return true;
    }

    return false;
  }

  public void syncEvent(Event event) {
    // An _id of 0 is skipped; that id also becomes _SYNC_ID, which links the calendar row back to
    // the event.
    if (isSyncEnabled() && event._id != 0) {
      long calendarId = ensureCalendarExists();

      // Only favourites that are not deleted stay in the calendar; unfavouriting or deleting an
      // event removes its calendar entry.
      if (event.is_favorite && event.is_deleted == 0) {
        addOrUpdateEvent(calendarId, event);
      } else {
        removeEvent(calendarId, event);
      }
    }
  }

  public boolean enableSync(ArrayList<Event> favoriteEvents) {
    Timber.i("Enabling calendar sync");

    // If read permission is missing, only it is requested this time; the flag is stored only after
    // every event is written.
    if (isReadPermissionGranted() && isWritePermissionGranted()) {
      long calendarId = ensureCalendarExists();

      // Events are written whether or not they are already in the calendar; addOrUpdateEvent
      // matches them by _SYNC_ID, so calling enableSync again updates rows rather than duplicating
      // them.
      for(Event event : favoriteEvents) {
        addOrUpdateEvent(calendarId, event);
      }

      setPreferences(true);

      return true;
    } else {
      return false;
    }
  }

  public void disableSync() {
    Timber.i("Disabling calendar sync");

    deleteCalendar();
    setPreferences(false);
  }

  /**
   * Writing as the sync adapter for this account, as CalendarContract requires for creating
   * calendars and setting sync columns such as _SYNC_ID.
   */
  private Uri buildEventUri() {
    return CalendarContract.Events.CONTENT_URI.buildUpon()
      .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
      .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, this.calendarOwner)
      .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
      .build();
  }

  private Uri buildCalendarUri() {
    return CalendarContract.Calendars.CONTENT_URI.buildUpon()
      .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
      .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, this.calendarOwner)
      .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
      .build();
  }

  private void setPreferences(boolean isEnabled) {
    SharedPreferences.Editor editor = this.ctx.getSharedPreferences(this.ctx.getPackageName(), Context.MODE_PRIVATE).edit();

    editor.putBoolean(SETTING_IS_ENABLED, isEnabled);
    // commit writes synchronously, so isSyncEnabled sees the new value as soon as this returns.
    editor.commit();
  }

  /**
   * The value 0 from getCalendarId means no calendar exists, which triggers creation.
   */
  private long ensureCalendarExists() {
    long calendarId = getCalendarId();

    if (calendarId == 0) {
      calendarId = createCalendar();
    }

    return calendarId;
  }

  /**
   * A plain Calendars query is enough for reading; the first matching row wins if several exist.
   */
  private long getCalendarId() {
    Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;

    String[] projection = new String[] { CalendarContract.Calendars._ID };

    String selection = String.format("%s = ? AND %s = ?", CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.ACCOUNT_TYPE);
    String[] selectArgs = new String[] { this.calendarOwner, this.ACCOUNT_TYPE };

    Cursor cursor = this.resolver.query(calendarUri, projection, selection, selectArgs, null);
    if (cursor.moveToNext()) {
      long calendarId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
      Timber.i("Found existing calendar with _id %d", calendarId);
      cursor.close();

      return calendarId;
    }

    Timber.i("Found no existing calendar");
    cursor.close();
    return 0;
  }

  /**
   * Creates a visible, synced calendar with owner access, so its events can be written; the new id
   * is parsed from the URI that insert returns.
   */
  private long createCalendar() {
    ContentValues values = new ContentValues();
    values.put(CalendarContract.Calendars.ACCOUNT_NAME, calendarOwner);
    values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
    values.put(CalendarContract.Calendars.NAME, calendarName);
    values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarTitle);
    values.put(CalendarContract.Calendars.CALENDAR_COLOR, calendarColor);
    values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
    values.put(CalendarContract.Calendars.OWNER_ACCOUNT, calendarOwner);
    values.put(CalendarContract.Calendars.VISIBLE, 1);
    values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);

    long calendarId = ContentUris.parseId(resolver.insert(this.buildCalendarUri(), values));
    Timber.i("Added calendar with _id: %d", calendarId);

    return calendarId;
  }

  private void deleteCalendar() {
    long calendarId = getCalendarId();

    if (calendarId > 0) {
      this.resolver.delete(this.buildCalendarUri(), CalendarContract.Calendars._ID + " = ?", new String[] { String.valueOf(calendarId) } );

      Timber.i("Deleted calendar with _id %d", calendarId);
    }
  }

  private void removeEvent(long calendarId, Event event) {
    // Deletes every row whose _SYNC_ID matches; a count of 0 means the event was not in the
    // calendar.
    int count = resolver.delete(this.buildEventUri(), CalendarContract.Events._SYNC_ID + " = ?", new String[]{ String.valueOf(event._id) });

    Timber.i("Deleted %d calendar events for event %d: '%s'", count, event._id, event.title);
  }

  /**
   * Looks up the existing row first, so a second sync of the same event updates it instead of
   * adding a copy.
   */
  private void addOrUpdateEvent(long calendarId, Event event) {
    Uri baseUri = buildEventUri();
    long calendarEventId = getCalendarEventId(event);

    ContentValues values = new ContentValues();
    // A cancelled event's title becomes the cancelled prefix, a space, then the title; any other
    // event keeps its title unchanged.
    String title = event.is_cancelled == 1 ? this.calendarCancelledPrefix + " " : "";

    title = title + event.title;

    values.put(CalendarContract.Events.DTSTART, event.start_time);
    values.put(CalendarContract.Events.DTEND, event.end_time);
    values.put(CalendarContract.Events.TITLE, title);
    values.put(CalendarContract.Events.DESCRIPTION, event.getCalendarDescription());
    values.put(CalendarContract.Events._SYNC_ID, event._id);
    values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
    // The time zone is fixed to Europe/Stockholm, whatever the device's setting.
    values.put(CalendarContract.Events.EVENT_TIMEZONE, "Europe/Stockholm");
    values.put(CalendarContract.Events.EVENT_LOCATION, event.place);
    values.put(CalendarContract.Events.HAS_ALARM, true);

    // An update leaves the existing reminder alone, so each calendar event gets exactly one
    // reminder, added at insert time.
    if (calendarEventId > 0) {
      Uri eventUri = ContentUris.withAppendedId(baseUri, calendarEventId);
      resolver.update(eventUri, values, null, null);

      Timber.i("Updated event with _id %d", calendarEventId);
    } else {
      calendarEventId = ContentUris.parseId(resolver.insert(baseUri, values));
      Timber.i("Added new event %d", calendarEventId);

      // Fresh values for the Reminders table, which links to the new event through EVENT_ID and
      // alerts calendarReminderMinutes before it starts.
      values = new ContentValues();
      values.put(CalendarContract.Reminders.EVENT_ID, calendarEventId);
      values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
      values.put(CalendarContract.Reminders.MINUTES, this.calendarReminderMinutes);
      resolver.insert(CalendarContract.Reminders.CONTENT_URI, values);

      Timber.i("Added reminder");
    }
  }

  /**
   * Returns 0 when no row carries this event's _SYNC_ID, and the first row's _ID when one or more
   * do.
   */
  private long getCalendarEventId(Event event) {
    Uri baseUri = buildEventUri();
    long id = 0;

    Cursor cursor = resolver.query(baseUri, new String[] { CalendarContract.Events._ID }, CalendarContract.Events._SYNC_ID + " = ?", new String[] { String.valueOf(event._id) }, null);

    try {
      if (cursor.moveToNext()) {
        id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID));
      }
    } finally {
      cursor.close();
    }

    return id;
  }
}
