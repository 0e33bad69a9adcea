/*
 * Predicate that each event filter implements to accept or reject an Event.
 */
package eu.zalvania.almedalenjustnu.Filtering;

import eu.zalvania.almedalenjustnu.Models.Event;

public interface FilterQuery {
    boolean matchesFilter(Event event);
}
