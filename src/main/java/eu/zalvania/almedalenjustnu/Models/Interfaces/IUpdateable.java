/*
 * Describes a model as a database row: id, table, columns.
 */
package eu.zalvania.almedalenjustnu.Models.Interfaces;

import android.content.ContentValues;

public interface IUpdateable {
    int getId();

    ContentValues getValues();

    String getIdColumn();

    String getTableName();
}
