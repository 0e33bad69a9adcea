/*
 * Reads and writes service points through RepositoryBase: lists the rows not flagged as deleted,
 * reports the largest last-modified value, and replaces the whole table with a given list.
 */
package eu.zalvania.almedalenjustnu.Data.Repositories;

import android.content.Context;

import eu.zalvania.almedalenjustnu.Helpers.EventListHelper;
import eu.zalvania.almedalenjustnu.Models.Service;

import java.util.List;

public class ServicePointRepository extends RepositoryBase {

    public ServicePointRepository(Context ctx){
        super(ctx);
    }

    public List<Service> getServices(){
        return queryAll(Service.class, "servicepoints", "is_deleted = 0", null);
    }

    public long getLastModified(){
        String q = String.format("SELECT MAX(%s) FROM %s", Service.KEY_LAST_MODIFIED, Service.TABLE_NAME);
        // Yields -1 when the query returns no row.
        return executeScalar(q);
    }

    public void updateServices(List<Service> items){
        // The sort only sets the insertion order, since replaceItems deletes every row first.
        EventListHelper.sortServicesByLastModifiedAsc(items);
        replaceItems(items);
    }
}
