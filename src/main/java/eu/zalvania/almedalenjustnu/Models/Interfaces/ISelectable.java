/*
 * Implemented by models that fill their fields from a cursor's current row.
 */
package eu.zalvania.almedalenjustnu.Models.Interfaces;

import android.database.Cursor;

public interface ISelectable {
    void populate(Cursor cursor);
}
