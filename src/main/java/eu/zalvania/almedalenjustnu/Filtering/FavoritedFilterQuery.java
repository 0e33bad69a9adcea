/*
 * Passes only the events marked as favorites.
 */
package eu.zalvania.almedalenjustnu.Filtering;

import eu.zalvania.almedalenjustnu.Models.Event;

public class FavoritedFilterQuery implements FilterQuery {

    @Override
    public boolean matchesFilter(Event event) {
        return event.is_favorite;
    }
}
