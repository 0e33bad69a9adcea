/*
 * A list row that is either an event or a date header, chosen by the constructor and recorded in
 * type.
 */
package eu.zalvania.almedalenjustnu.Models;

import eu.zalvania.almedalenjustnu.Models.Enums.EventListItemType;

public class EventListItem {
    public String header, headerColorKey;
    public Event event;

    public int type = EventListItemType.EVENT;
    public long id;

    public EventListItem(Event event) {
        this.event = event;
        id = event._id;
        type = EventListItemType.EVENT;
    }

    /**
     * Header rows take their id from the caller and keep dateString in headerColorKey, while event
     * stays null.
     */
    public EventListItem(String header, String dateString, long headerId) {
        this.header = header;
        this.headerColorKey = dateString;
        id = headerId;
        type = EventListItemType.HEADER;
    }
}
