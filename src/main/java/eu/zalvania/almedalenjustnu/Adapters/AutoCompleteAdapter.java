/*
 * Supplies suggestion rows for an auto-complete field. It filters a fixed copy of the starting
 * strings by case-insensitive substring and bolds the matched part of each row. The filter's
 * performFiltering builds the matching list, and publishResults then replaces the adapter's
 * contents and records the lowercased query. getView later reads that query to place the bold
 * span.
 */
package eu.zalvania.almedalenjustnu.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AutoCompleteAdapter extends ArrayAdapter<String> {
    /**
     * Snapshot of the constructor's list. Filtering always searches this copy, so narrowing the
     * displayed list never loses entries for later, broader queries.
     */
    private final List<String> allObjects;
    private String currentSearch = null;
    private int textViewID = 0;

    public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        // A copy is taken because clear() and addAll() in publishResults change the adapter's own
        // list, which starts as the caller's objects.
        allObjects = new ArrayList<>(objects);
        textViewID = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        if (currentSearch != null && !currentSearch.isEmpty()) {
            String entry = getItem(position);
            // currentSearch is already lowercased, so lowering the entry makes the match
            // case-insensitive. For example, entry "Visby Hamn" with search "hamn" gives start 6,
            // so characters 6 to 10 are bolded.
            int start = entry.toLowerCase().indexOf(currentSearch);
            if (start >= 0) {
                Spannable result = new SpannableString(entry);
                result.setSpan(new StyleSpan(Typeface.BOLD), start, start + currentSearch.length(), 0);
                ((TextView) view.findViewById(textViewID)).setText(result);
            }
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint leaves values null, which publishResults treats as nothing to
                // publish, so the shown list stays as it was.
                if (constraint != null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (String e : allObjects)
                        if (e.toLowerCase().contains(constraint.toString().toLowerCase()))
                            list.add(e);
                    Timber.i("From %d to %d", allObjects.size(), list.size());
                    results.values = list;
                    results.count = list.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    clear();
                    addAll((ArrayList<String>) results.values);
                    // The query is stored only after the rows are replaced, so getView's highlight
                    // matches the rows just published.
                    currentSearch = constraint.toString().toLowerCase();
                    Timber.i("Current search: %s", currentSearch);
                    notifyDataSetChanged();
                }
            }
        };
    }
}
