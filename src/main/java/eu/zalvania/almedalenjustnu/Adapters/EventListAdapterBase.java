/*
 * Base adapter for event lists that mixes pinned section headers with expandable event rows and
 * routes button clicks to an EventSearchAdapterCallback. getView inflates a header or event view
 * by item type and lets the subclass fill event-specific fields through applyModelToView. It then
 * fills the shared fields, tags each button with its event and applies the stored expansion state.
 * Clicks are dispatched by a role tag set once in createView: the row itself toggles expansion by
 * event _id with animation, and the buttons call the callback. Expansion state persists while
 * scrolling and can be saved and restored through getExpanded and setExpanded.
 */
package eu.zalvania.almedalenjustnu.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import de.halfbit.pinnedsection.PinnedSectionListView;

import eu.zalvania.almedalenjustnu.Callbacks.EventSearchAdapterCallback;
import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.Helpers.AnimationHelper;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Helpers.DistanceHelper;
import eu.zalvania.almedalenjustnu.Models.Enums.EventListItemType;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.Views.AttributeIcons;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class EventListAdapterBase
        extends BaseAdapter
        implements View.OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Role tag values that mark which clickable part of a row was pressed; onClick matches the tag
     * against these same constant objects.
     */
    private final static String VIEW_CONTAINER = "view";
    private final static String VIEW_DETAILS = "details";
    private final static String VIEW_MAP = "map";
    private final static String VIEW_FAVORITE = "favorite";
    private final static String VIEW_SHARE = "share";
    private final EventSearchAdapterCallback callback;
    /**
     * Maps an event _id to whether its button panel is expanded. Absent ids count as collapsed,
     * and the map outlives recycled views.
     */
    private final HashMap<Integer, Boolean> expandedState = new HashMap<>();
    protected ArrayList<EventListItem> events;
    protected int layout;
    protected LayoutInflater inflater;
    protected final Context ctx;

    public EventListAdapterBase(Context context, int layout, ArrayList<EventListItem> source, EventSearchAdapterCallback callback) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layout = layout;
        this.events = source;
        this.callback = callback;
        this.ctx = context;
    }

    /*
    * Expansion state methods
     */

    public void setExpanded(ArrayList<Integer> expanded_ids) {
        // Only adds entries: ids already expanded stay so, and nothing is collapsed.
        for (int id : expanded_ids)
            expandedState.put(id, true);
    }

    public ArrayList<Integer> getExpanded() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Returns only ids whose value is true; collapsed entries remain in the map as false and
        // are left out.
        for (Integer key : expandedState.keySet())
            if (expandedState.get(key))
                ids.add(key);
        return ids;
    }

    protected void clearExpansionState() {
        expandedState.clear();
    }

    /*
    * BaseAdapter override
     */

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return events.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        return events.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Past the last item the next type defaults to EVENT, so the subclass always gets a type
        // value.
        int nextViewType = (position + 1) < getCount() ? getItemViewType(position + 1) : EventListItemType.EVENT;
        View view = convertView;

        // Inflates only when nothing is recycled. ListView passes back only views of the same view
        // type, so a recycled view already matches the item's kind.
        if (view == null)
            switch (viewType) {
                case EventListItemType.EVENT:
                    view = createView(parent);
                    break;
                case EventListItemType.HEADER:
                    // Inflated without a parent, so the layout params of the section layout's root
                    // are not applied.
                    view = inflater.inflate(R.layout.listitem_search_section, null);
                    break;
            }

        // Setup view data
        EventListItem item = events.get(position);
        switch (item.type) {
            case EventListItemType.EVENT:
                Event event = item.event;
                // The subclass fills its own fields before the shared fields below are set.
                applyModelToView(event, view, parent, nextViewType, position);

                TextView place = view.findViewById(R.id.li_search_place);
                TextView time = view.findViewById(R.id.li_search_time);
                TextView date = view.findViewById(R.id.li_search_date);
                TextView distance = view.findViewById(R.id.li_search_distance);

                place.setText(item.event.place);
                time.setText(DateHelper.formatTime(item.event.start_time_date) + "-" + DateHelper.formatTime(item.event.end_time_date));
                date.setText(DateHelper.formatLongDate(item.event.start_time_date));
                distance.setText(DistanceHelper.formatDistance(item.event.distance));
                ((AttributeIcons) view.findViewById(R.id.li_search_attrIcons)).setAttributesMask(item.event.attributes);

                // Each button carries the current event so onClick can recover it. These tags are
                // rewritten on every bind because views are recycled across positions.
                view.findViewById(R.id.li_search_btnDetail).setTag(R.string.listitem_search_event, item.event);
                view.findViewById(R.id.li_search_btnShare).setTag(R.string.listitem_search_event, item.event);
                view.findViewById(R.id.li_search_btnFavorite).setTag(R.string.listitem_search_event, item.event);
                ((ToggleButton) view.findViewById(R.id.li_search_btnFavorite)).setChecked(item.event.is_favorite);
                view.findViewById(R.id.li_search_btnMap).setTag(R.string.listitem_search_event, item.event);
                view.setTag(R.string.listitem_search_event, item.event);

                // Applied without animation so a row scrolled into view shows its saved state at
                // once.
                applyExpansionState(view, item.event, false);
                break;
            default:
                TextView sectionHeader = view.findViewById(R.id.li_search_section_header);
                sectionHeader.setText(item.header);
                // The header background comes from the day colour looked up by headerColorKey.
                sectionHeader.setBackgroundColor(Constants.getDayColor(item.headerColorKey).main);
                break;
        }
        return view;
    }

    /*
    * Create the view item
     */
    private View createView(ViewGroup parent) {
        View v = inflater.inflate(layout, parent, false);
        // Role tags are set once here and never change, since a row's buttons keep their roles
        // across rebinds; only the event tags change in getView.
        v.setTag(R.string.listitem_search_viewtype, VIEW_CONTAINER);
        v.setOnClickListener(this);

        TextView detailsButton = v.findViewById(R.id.li_search_btnDetail);
        detailsButton.setTag(R.string.listitem_search_viewtype, VIEW_DETAILS);
        detailsButton.setOnClickListener(this);

        Button mapButton = v.findViewById(R.id.li_search_btnMap);
        mapButton.setTag(R.string.listitem_search_viewtype, VIEW_MAP);
        mapButton.setOnClickListener(this);

        ToggleButton favoriteButton = v.findViewById(R.id.li_search_btnFavorite);
        favoriteButton.setTag(R.string.listitem_search_viewtype, VIEW_FAVORITE);
        favoriteButton.setTag(R.string.listitem_search_parent, v); // Save references for update in case of toggle off from another view
        favoriteButton.setOnClickListener(this);

        Button shareButton = v.findViewById(R.id.li_search_btnShare);
        shareButton.setTag(R.string.listitem_search_viewtype, VIEW_SHARE);
        shareButton.setOnClickListener(this);
        return v;
    }

    protected abstract void applyModelToView(Event event, View view, ViewGroup parent, int nextViewType, int position);

    private void applyExpansionState(View view, Event event, boolean animate) {
        // An event that was never toggled counts as collapsed.
        boolean expanded = (expandedState.containsKey(event._id) && expandedState.get(event._id));

        LinearLayout btnPanel = view.findViewById(R.id.li_search_pane_buttons);
        // Animation is requested only from onClick; binds in getView apply the state directly.
        if (animate) {
            if (expanded) {
                AnimationHelper.expand(btnPanel);
            } else {
                AnimationHelper.collapse(btnPanel);
            }
        } else {
            btnPanel.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        // Hook for subclasses to restyle the row; the default does nothing.
        applyAdditionalExpansionState(view, event, expanded, animate);
    }

    protected void applyAdditionalExpansionState(View view, Event event, boolean expanded, boolean animate) {
    }

    private void toggleExpansionState(Event event) {
        boolean expanded = expandedState.containsKey(event._id) && expandedState.get(event._id);
        // The first click on an unknown id stores true, and each later click flips the value.
        expandedState.put(event._id, !expanded);
    }

    @Override
    public void onClick(View view) {
        // Every clickable part was tagged with its event in getView, so e is the event currently
        // bound to that row.
        Event e = (Event) view.getTag(R.string.listitem_search_event);
        String viewType = (String) view.getTag(R.string.listitem_search_viewtype);

        if (viewType == VIEW_CONTAINER) {
            // Expand or collapse the view
            toggleExpansionState(e);
            // The clicked row view itself is passed, so the button panel found inside it belongs
            // to this row.
            applyExpansionState(view, e, true);
        } else if (viewType == VIEW_MAP) {
            this.callback.onMapClicked(e);
        } else if (viewType == VIEW_DETAILS) {
            this.callback.onDetailsClicked(e);
        } else if (viewType == VIEW_FAVORITE) {
            // The callback's return value becomes the toggle's state, so the button shows what the
            // callback reports rather than its own flipped state.
            boolean isFavorite = this.callback.onFavoriteClicked(e);
            ((ToggleButton) view).setChecked(isFavorite);

            // Update list view
            onFavoriteToggled((ViewGroup) view.getTag(R.string.listitem_search_parent), e);
        } else if (viewType == VIEW_SHARE) {
            this.callback.onShareClicked(e);
        }
    }

    protected void onFavoriteToggled(ViewGroup parent, Event event) {

    }

    /*
    * PinnedSectionAdapter override
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only section headers pin to the top while scrolling.
        return viewType == EventListItemType.HEADER;
    }

    /*
    * BaseAdapter override
     */
    @Override
    public int getViewTypeCount() {
        // Two view types, EVENT and HEADER, keep recycling separate so a header view is never
        // handed to an event row.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        // Declares stable ids, relying on the id that getItemId reads from each item staying tied
        // to that item.
        return true;
    }

}
