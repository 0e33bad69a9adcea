/*
 * Tells a listener that an item in a CriteriaAdapter was checked, passing both the adapter and the
 * item.
 */
package eu.zalvania.almedalenjustnu.Callbacks;

import eu.zalvania.almedalenjustnu.Adapters.CriteriaAdapter;
import eu.zalvania.almedalenjustnu.Models.CheckableListItem;

public interface CriteriaAdapterCallback {
    void onItemChecked(CriteriaAdapter adapter, CheckableListItem item);
}
