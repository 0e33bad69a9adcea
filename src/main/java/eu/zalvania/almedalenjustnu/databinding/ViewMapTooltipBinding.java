/*
 * Binds the map tooltip layout: a LinearLayout root with two IconTextView icons, a ListView and
 * three TextViews for place, time and title. inflate creates the view from
 * R.layout.view_map_tooltip and hands it to bind, which finds the six children by id in a fixed
 * order and builds the binding only when all are present. The first absent child stops the lookup
 * and is reported by full resource name in a NullPointerException.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;

import eu.zalvania.almedalenjustnu.R;

/**
 * A view binding for map tooltip info.
 */
public final class ViewMapTooltipBinding implements ViewBinding {
    /**
     * The inflated root; bind casts the given view to LinearLayout only after all children are
     * found, so a wrong root type fails only then.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconTextView eventDetailIcon;

    @NonNull
    public final IconTextView eventTimeLocationIcon;

    /**
     * This class only locates the ListView and sets no adapter on it.
     */
    @NonNull
    public final ListView mapTooltipList;

    @NonNull
    public final TextView mapTooltipPlace;

    @NonNull
    public final TextView mapTooltipTime;

    @NonNull
    public final TextView mapTooltipTitle;

    /**
     * Private so instances come only from bind, after every lookup has succeeded.
     */
    private ViewMapTooltipBinding(@NonNull LinearLayout rootView,
                                         @NonNull IconTextView eventDetailIcon,
                                         @NonNull IconTextView eventTimeLocationIcon,
                                         @NonNull ListView mapTooltipList,
                                         @NonNull TextView mapTooltipPlace,
                                         @NonNull TextView mapTooltipTime,
                                         @NonNull TextView mapTooltipTitle) {
        this.rootView = rootView;
        this.eventDetailIcon = eventDetailIcon;
        this.eventTimeLocationIcon = eventTimeLocationIcon;
        this.mapTooltipList = mapTooltipList;
        this.mapTooltipPlace = mapTooltipPlace;
        this.mapTooltipTime = mapTooltipTime;
        this.mapTooltipTitle = mapTooltipTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMapTooltipBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root itself; the add below
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_map_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is event_detail_icon, event_time_location_icon, map_tooltip_list, then place,
     * time and title; if both map_tooltip_list and map_tooltip_title are missing, only
     * map_tooltip_list is reported.
     */
    @NonNull
    public static ViewMapTooltipBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.event_detail_icon;
            // The explicit cast turns a view with this id but another class into a
            // ClassCastException rather than the missing-view error.
            IconTextView eventDetailIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (eventDetailIcon == null) {
                break missingId;
            }

            id = R.id.event_time_location_icon;
            IconTextView eventTimeLocationIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (eventTimeLocationIcon == null) {
                break missingId;
            }

            id = R.id.map_tooltip_list;
            ListView mapTooltipList = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (mapTooltipList == null) {
                break missingId;
            }

            id = R.id.map_tooltip_place;
            TextView mapTooltipPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mapTooltipPlace == null) {
                break missingId;
            }

            id = R.id.map_tooltip_time;
            TextView mapTooltipTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mapTooltipTime == null) {
                break missingId;
            }

            id = R.id.map_tooltip_title;
            TextView mapTooltipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mapTooltipTitle == null) {
                break missingId;
            }

            // The root cast sits in this call, after all six lookups, so a layout missing a child
            // reports the missing id even when its root is not a LinearLayout.
            return new ViewMapTooltipBinding((LinearLayout) rootView, eventDetailIcon,
                    eventTimeLocationIcon, mapTooltipList, mapTooltipPlace, mapTooltipTime,
                    mapTooltipTitle);
        }
        // Only reached via break. getResourceName gives the full name, e.g.
        // "eu.zalvania.almedalenjustnu:id/map_tooltip_time", so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
