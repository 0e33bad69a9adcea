/*
 * Binds the attribute icons layout, a LinearLayout root holding an IconToggleButton and two
 * LinearLayout children, the icon bar and the list. inflate creates it from
 * R.layout.view_attribute_icons and passes it to bind, which looks up the three children by id in
 * order and throws a NullPointerException naming the first one absent. viewAttrLayout is the root
 * itself, so it and getRoot return the same object.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconToggleButton;

import eu.zalvania.almedalenjustnu.R;

/**
 * A view binding for the attribute icons view, including an {@link IconToggleButton} view.
 */
public final class ViewAttributeIconsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up first, so a layout missing it reports view_attr_expand even if other ids are
     * absent too.
     */
    @NonNull
    public final IconToggleButton viewAttrExpand;

    @NonNull
    public final LinearLayout viewAttrIconbar;

    /**
     * Same object as rootView, not a separate child, so changes to it apply to the whole layout.
     */
    @NonNull
    public final LinearLayout viewAttrLayout;

    @NonNull
    public final LinearLayout viewAttrList;

    private ViewAttributeIconsBinding(@NonNull LinearLayout rootView,
                               @NonNull IconToggleButton viewAttrExpand,
                               @NonNull LinearLayout viewAttrIconbar,
                               @NonNull LinearLayout viewAttrLayout,
                               @NonNull LinearLayout viewAttrList) {
        this.rootView = rootView;
        this.viewAttrExpand = viewAttrExpand;
        this.viewAttrIconbar = viewAttrIconbar;
        this.viewAttrLayout = viewAttrLayout;
        this.viewAttrList = viewAttrList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAttributeIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAttributeIconsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root; the add below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_attribute_icons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAttributeIconsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.view_attr_expand;
            // No explicit cast: findChildViewById is generic and its type is inferred from the
            // variable, so a view of another class still fails with ClassCastException at this
            // assignment.
            IconToggleButton viewAttrExpand = ViewBindings.findChildViewById(rootView, id);
            if (viewAttrExpand == null) {
                break missingId;
            }

            id = R.id.view_attr_iconbar;
            LinearLayout viewAttrIconbar = ViewBindings.findChildViewById(rootView, id);
            if (viewAttrIconbar == null) {
                break missingId;
            }

            // The root view itself is the attribute layout.
            final LinearLayout vlw = (LinearLayout) rootView;

            // The root cast above runs before this lookup, so a non-LinearLayout root fails with
            // ClassCastException even if view_attr_list is missing.
            id = R.id.view_attr_list;
            LinearLayout viewAttrList = ViewBindings.findChildViewById(rootView, id);
            if (viewAttrList == null) {
                break missingId;
            }

            return new ViewAttributeIconsBinding((LinearLayout) rootView, viewAttrExpand, viewAttrIconbar, vlw, viewAttrList);
        }
        // Reached only through a break, with id holding the R.id value that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
