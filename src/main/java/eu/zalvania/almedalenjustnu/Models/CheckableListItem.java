/*
 * Pairs a display title with whether it is checked.
 */
package eu.zalvania.almedalenjustnu.Models;

public class CheckableListItem {
    public String title;
    public boolean checked;

    public CheckableListItem(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }
}
