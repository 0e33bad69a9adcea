/*
 * Receives favourite, details, share and map actions for an event row. onFavoriteClicked returns a
 * boolean result.
 */
package eu.zalvania.almedalenjustnu.Callbacks;

import eu.zalvania.almedalenjustnu.Models.Event;

public interface EventSearchAdapterCallback {
    boolean onFavoriteClicked(Event event);
    void onDetailsClicked(Event event);
    void onShareClicked(Event event);
    void onMapClicked(Event event);
}
