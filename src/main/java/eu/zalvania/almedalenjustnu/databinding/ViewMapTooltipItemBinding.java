/*
 * Wraps a layout consisting of one TextView root; inflate builds it from
 * R.layout.view_map_tooltip_item and bind only checks for null and casts, since there are no
 * children to look up or expose.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.zalvania.almedalenjustnu.R;

/**
 * A view binding for a map tooltip list item, using a TextView widget as its root.
 */
public final class ViewMapTooltipItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ViewMapTooltipItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapTooltipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMapTooltipItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the TextView itself is returned; parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_map_tooltip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMapTooltipItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than TextView or a subclass of it fails here with
        // ClassCastException.
        return new ViewMapTooltipItemBinding((TextView) rootView);
    }
}
