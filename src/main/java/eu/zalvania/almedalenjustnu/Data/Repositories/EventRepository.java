/*
 * Keeps events in a static list shared by every EventRepository instance, together with a static
 * keyword index. getEvents loads both from the events table whenever the list is empty.
 * updateEvents writes server events through updateItems, oldest first. It restores each event's
 * stored favourite flag, passes favourites to CalendarHelper.syncEvent and patches the cache.
 * filterEvents and getEventsDateRange read through getEvents, which refreshes distances on the
 * cached objects when a location is known. toggleFavorite writes the flag to the database and
 * mirrors it into the cache and the passed event.
 */
package eu.zalvania.almedalenjustnu.Data.Repositories;

import android.content.ContentValues;
import android.content.Context;

import eu.zalvania.almedalenjustnu.Data.Interfaces.ItemAction;
import eu.zalvania.almedalenjustnu.Filtering.FilterQuery;
import eu.zalvania.almedalenjustnu.Helpers.CalendarHelper;
import eu.zalvania.almedalenjustnu.Helpers.EventListHelper;
import eu.zalvania.almedalenjustnu.Helpers.GeoHelper;
import eu.zalvania.almedalenjustnu.Helpers.StringUtils;
import eu.zalvania.almedalenjustnu.Models.DateRange;
import eu.zalvania.almedalenjustnu.Models.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import timber.log.Timber;

public class EventRepository extends RepositoryBase {

    /**
     * getEvents returns this list itself, not a copy, so callers hold the same objects that
     * updates replace or change.
     */
    private final static List<Event> cache = new ArrayList<>();
    /**
     * The case-insensitive order makes "tax" and "Tax" one entry and sorts the index ignoring
     * case.
     */
    private final static Set<String> KEYWORDS = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    public EventRepository(Context ctx) {
        super(ctx);
    }

    /**
     * Gets the last modified timestamp of the events
     */
    public long getLastModified() {
        String query = String.format("SELECT MAX(%s) FROM %s", Event.KEY_LAST_MODIFIED, Event.TABLE_NAME);
        return executeScalar(query);
    }

    /**
     * Updates events in the database.
     */
    public void updateEvents(List<Event> events, ItemAction<Event> callback) {
        // Sorts the caller's list in place, so items are applied with the oldest last-modified
        // first.
        EventListHelper.sortEventsByLastModifiedAsc(events);

        final CalendarHelper calHelper = new CalendarHelper(ctx);

        // The server knows nothing of favourites: each event keeps the flag stored for it.
        final Set<Integer> favoriteIds = new TreeSet<>();
        // Favourite ids are read before any row is written, so the stored flags survive the server
        // data overwriting them.
        for (Event favorite : queryAll(Event.class, "events", "is_favorite = ?", new String[]{ "1" })) {
            favoriteIds.add(favorite._id);
        }

        updateItems(events, new ItemAction<Event>() {
            @Override
            public void onAction(Event event) {
                // An incoming event whose id was not a favourite gets false, whatever the server
                // sent.
                event.is_favorite = favoriteIds.contains(event._id);

                // Post-processing runs before the calendar sync and the cache patch, so both see
                // the processed event.
                event.postProcess();

                // Sync favorites with the OS calendar
                if (event.is_favorite) {
                    calHelper.syncEvent(event);
                }

                // This does nothing while the cache is empty; the update then shows up when
                // buildCache next reads the table.
                replaceCachedItem(event);
                // callback is called for every event without a null check, so updateEvents needs a
                // non-null callback.
                callback.onAction(event);
            }
        });
    }

    public ArrayList<Event> filterEvents(FilterQuery filter) {
        ArrayList<Event> result = new ArrayList<>();

        // A linear scan in cache order. The result is a new list, but its elements are the cached
        // objects.
        List<Event> allEvents = getEvents();
        for (Event data : allEvents) {
            if (filter.matchesFilter(data)) {
                result.add(data);
            }
        }

        Timber.i("Filtered number of events: %d", result.size());
        return result;
    }

    public DateRange getEventsDateRange() {
        DateRange range = new DateRange();

        List<Event> all = getEvents();
        for (Event e : all) {
            // A start of 0 counts as not yet set, so the first event fills it. For events 10–20
            // and 5–15 the range becomes 5–20.
            range.start = (range.start == 0) ? e.start_time : Math.min(range.start, e.start_time);
            range.end = Math.max(range.end, e.end_time);
        }

        return range;
    }

    public ArrayList<String> getKeywords() {
        // Returns a copy, so callers cannot change the index.
        return new ArrayList<>(KEYWORDS);
    }

    private void indexKeywords(String keywords) {
        // Keywords are separated by commas
        List<String> parts = StringUtils.split(keywords, ",");
        for (String part : parts) {
            // Length is checked before trimming, so " a" (length 2) passes and trims to "a". A
            // single character is skipped.
            if (part.length() > 1) {
                String word = part.trim();
                // A part of only spaces trims to nothing and is skipped.
                if (!word.isEmpty() && !KEYWORDS.contains(word.toLowerCase())) {
                    // Capitalize keyword
                    word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
                    // "tax reform" is stored as "Tax reform", and a later "TAX REFORM" is skipped.
                    // Nothing in this class clears the index.
                    KEYWORDS.add(word);
                }
            }
        }
    }

    public boolean toggleFavorite(Event event, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("is_favorite", favorite);
        // The cache and the event are changed only after the database write succeeds.
        boolean result = updateItem("events", values, event._id);
        if (result) {
            Timber.i("Updated favorite status on event %d", event._id);
            Event cachedEvent = getCachedItem(event._id);
            if (cachedEvent != null) {
                cachedEvent.is_favorite = favorite;
                Timber.i("Updated favorite status on event %d in cache", event._id);
            }

            event.is_favorite = favorite;

            // On success it returns the new state. On failure it returns !favorite, the caller's
            // previous state, and the event is left unchanged.
            return favorite;
        }
        else {
            Timber.w("Could not update favorite status on event %d", event._id);

            // The DB update failed, stay with current state
            return !favorite;
        }
    }

    private List<Event> refreshDistance(List<Event> events) {
        // Without a last known location, distances keep their earlier values.
        if (GeoHelper.getLastKnownLocation() != null) {
            for (Event e : events) {
                e.distance = GeoHelper.distanceTo(e.latitude, e.longitude);
            }
        }
        return events;
    }

    public List<Event> getEvents() {
        // An empty cache is rebuilt, so with no live rows every call queries the table again.
        if (cache.size() == 0) {
            buildCache();
        }

        return refreshDistance(cache);
    }

    /**
     * Retrieves a cached item by ID. Returns null if was not found.
     */
    private Event getCachedItem(int id) {
        for (Event e : cache) {
            if (e._id == id) {
                return e;
            }
        }

        return null;
    }

    /**
     * Replaces an event in the cache
     */
    private void replaceCachedItem(Event entity) {
        // Adding to an empty cache would make getEvents see it as loaded and never build the full
        // list.
        if (cache.size() == 0) {
            // There is no cache
            return;
        }

        for (int i = 0; i < cache.size(); i++) {
            if (cache.get(i)._id == entity._id) {
                // Only the value 1 removes the entry; any other value replaces it.
                if (entity.is_deleted == 1) {
                    // Remove cached event if deleted
                    cache.remove(i);
                }
                else {
                    // Replace the cached event with the updated entity
                    cache.set(i, entity);
                }
                Timber.i("Replaced cached item with id %d. Cache size: %d", entity._id, cache.size());
                return;
            }
        }

        // An event deleted before it was ever cached is not added.
        if (entity.is_deleted != 1) {
            Timber.i("Added cached item with id %d. Cache size: %d", entity._id, cache.size());
            cache.add(entity);
        }
    }

    public void buildCache() {
        long t1 = System.currentTimeMillis();

        // Rows whose is_deleted is not 0 are left out.
        List<Event> items = queryAll(Event.class, "events", "is_deleted = 0", null);

        // Insert the events into a local cache for fast access
        cache.clear();
        cache.addAll(items);

        Timber.i("Cache insertion took %d ms and inserted %d events", System.currentTimeMillis() - t1, items.size());

        // Build keyword index
        t1 = System.currentTimeMillis();
        // Every cached event feeds its keywords to the index.
        for (Event e : cache) {
            indexKeywords(e.getKeywords());
        }
        Timber.i("Keyword indexing took %d ms", System.currentTimeMillis() - t1);
        Timber.i("Index size %d words", KEYWORDS.size());
    }

    public Event getEvent(long eventId) {
        // Reads the table directly, not the cache, with no is_deleted filter, and returns a new
        // object rather than the cached one.
        List<Event> items = queryAll(Event.class, "events", "_id = ?", new String[]{ String.valueOf(eventId)});
        if (items.size() == 0) {
            return null;
        }
        else {
            Event event = items.get(0);
            event.distance = GeoHelper.distanceTo(event.latitude, event.longitude);
            return event;
        }
    }
}
