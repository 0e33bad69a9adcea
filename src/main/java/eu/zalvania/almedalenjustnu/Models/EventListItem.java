package eu.zalvania.almedalenjustnu.Models;

/**
 * type 0 is an event row whose id is the event's _id. type 1 is a header row with a caller-given
 * id and a date string as its color key.
 */
public class EventListItem {
    public String header, headerColorKey;
    public Event event;

    public int type = 0;
    public long id;

    public EventListItem(Event event) {
        this.event = event;
        id = event._id;
        type = 0;
    }

    public EventListItem(String header, String dateString, long headerId) {
        this.header = header;
        this.headerColorKey = dateString;
        id = headerId;
        type = 1;
    }
}
