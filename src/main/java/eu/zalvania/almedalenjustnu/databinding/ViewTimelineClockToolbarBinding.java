/*
 * Binds the timeline clock toolbar's two RoundIconButtons, hourNext and hourPrev, onto an existing
 * parent rather than onto a newly created root. inflate adds the layout's views directly into
 * parent and then binds parent itself, so getRoot returns that parent; bind looks the two buttons
 * up by id and throws a NullPointerException naming the first one absent.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.Views.RoundIconButton;

/**
 * A view binding for the timeline clock toolbar, including two {@link RoundIconButton} views.
 */
public final class ViewTimelineClockToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RoundIconButton hourNext;

    @NonNull
    public final RoundIconButton hourPrev;

    private ViewTimelineClockToolbarBinding(@NonNull View rootView,
                               @NonNull RoundIconButton hourNext,
                               @NonNull RoundIconButton hourPrev) {
        this.rootView = rootView;
        this.hourNext = hourNext;
        this.hourPrev = hourPrev;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTimelineClockToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // parent is required because the layout is inflated into it and it becomes the binding's
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null root, so the layout's views end up
        // inside parent.
        inflater.inflate(R.layout.view_timeline_clock_toolbar, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewTimelineClockToolbarBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.hourNext;
            RoundIconButton hourNext = ViewBindings.findChildViewById(rootView, id);
            if (hourNext == null) {
                break missingId;
            }

            id = R.id.hourPrev;
            RoundIconButton hourPrev = ViewBindings.findChildViewById(rootView, id);
            if (hourPrev == null) {
                break missingId;
            }

            // rootView is stored as given, with no cast, so any View type can serve as the root.
            return new ViewTimelineClockToolbarBinding(rootView, hourNext, hourPrev);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
