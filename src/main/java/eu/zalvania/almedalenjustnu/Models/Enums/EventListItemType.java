/*
 * Integer codes that mark a list row as either a header or an event.
 */
package eu.zalvania.almedalenjustnu.Models.Enums;

public class EventListItemType {
    public static final int HEADER = 1;
    public static final int EVENT = 0;
}
