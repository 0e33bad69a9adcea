/*
 * Shows a list of checkable criteria, each row a checkbox or a switch depending on the layout, and
 * reports user toggles to a callback. Two lists are kept: allItems holds every item and items
 * holds the subset currently shown after filtering. Both start as the same list object, so check
 * state lives on the shared CheckableListItem objects and survives filtering. getChecked and
 * clearSelection work over all items, while the filter swaps only the shown list.
 */
package eu.zalvania.almedalenjustnu.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import eu.zalvania.almedalenjustnu.Callbacks.CriteriaAdapterCallback;
import eu.zalvania.almedalenjustnu.Models.CheckableListItem;
import eu.zalvania.almedalenjustnu.R;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import timber.log.Timber;

public class CriteriaAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, Filterable {
    private final CriteriaAdapterCallback callback;
    /**
     * Rows currently displayed; the filter replaces this with its result list.
     */
    private ArrayList<CheckableListItem> items;
    /**
     * Full list that the filter searches and getChecked reads.
     */
    private ArrayList<CheckableListItem> allItems;
    private int layout;
    private LayoutInflater inflater;

    public CriteriaAdapter(Context context, int layout, ArrayList<CheckableListItem> source, CriteriaAdapterCallback callback) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layout = layout;
        this.items = source;
        this.allItems = source;
        this.callback = callback;
    }

    public Set<String> getChecked() {
        // Case-insensitive ordering means titles differing only in case count as one entry, and
        // the set comes back sorted.
        Set<String> items_set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

        for (CheckableListItem item : allItems)
            if (item.checked)
                items_set.add(item.title);

        return items_set;
    }

    public void setChecked(Set<String> checked) {
        // Only sets flags and never clears them, and it walks the shown list, so items hidden by a
        // filter are not touched. To mirror a set exactly, clearSelection must run first. Views
        // are not refreshed here.
        for (CheckableListItem item : items)
            if (checked.contains(item.title))
                item.checked = true;
    }

    public void clearSelection() {
        for (CheckableListItem item : allItems) {
            item.checked = false;
        }
    }

    /**
     * Both lists point at the new source, which also drops any active filter.
     */
    public void setSource(ArrayList<CheckableListItem> source) {
        this.items = source;
        this.allItems = source;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CompoundButton checkbox;

        // The switch id is used for any layout other than the checkbox one.
        int checkBoxId = (layout == R.layout.listitem_checkbox ? R.id.chkCriteria : R.id.swCriteria);

        if (convertView == null) {
            view = inflater.inflate(layout, parent, false);
            checkbox = view.findViewById(checkBoxId);
            // The listener is attached once per inflated view, and recycled views keep it. The tag
            // set below tells onCheckedChanged which item the view currently shows.
            checkbox.setOnCheckedChangeListener(this);
        } else {
            checkbox = view.findViewById(checkBoxId);
        }

        CheckableListItem item = (CheckableListItem) getItem(position);
        checkbox.setTag(item);
        // The tag is set before setChecked on purpose. setChecked on a recycled view fires
        // onCheckedChanged, and because the tag already points at the new item, the comparison
        // there sees no change and the callback is skipped.
        checkbox.setChecked(item.checked);
        checkbox.setText(item.title);
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        CheckableListItem item = (CheckableListItem) checkbox.getTag();
        // Updates that already match the model are ignored, so the callback sees only real user
        // changes.
        boolean changed = isChecked != item.checked;
        if (changed) {
            item.checked = isChecked;

            Timber.i("%s - %b", item.title, item.checked);
            callback.onItemChecked(this, item);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<CheckableListItem> list = new ArrayList<>();
                // Expects a non-null constraint. An empty one matches every title, since every
                // string contains "".
                String lowerConstraint = constraint.toString().toLowerCase();
                for (CheckableListItem item : allItems)
                    if (item.title.toLowerCase().contains(lowerConstraint))
                        list.add(item);

                results.count = list.size();
                results.values = list;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the shown list changes; allItems stays intact for the next search.
                items = (ArrayList<CheckableListItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
