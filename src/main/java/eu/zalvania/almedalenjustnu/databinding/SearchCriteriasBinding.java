/*
 * Binds the search criteria layout, whose root is a LinearLayout, to fields for its eight Switch
 * toggles and six LinearLayout groups. inflate creates the view from R.layout.search_criterias,
 * optionally adds it to a parent, then calls bind. bind looks each child up by id in a fixed order
 * and builds the binding only when all fourteen are present; the first absent one ends the lookup
 * with a NullPointerException naming that id. The fields are final, so a binding keeps pointing at
 * the views found when bind ran.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.zalvania.almedalenjustnu.R;

/**
 * A view binding for the search criteria layout, including {@link android.widget.Switch Switch} views.
 */
public final class SearchCriteriasBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind casts the passed view to LinearLayout, so a
     * root of any other type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Six Switch views found by the ids c_accEntre through c_accVisual under the root.
     */
    public final Switch cAccEntre;
    public final Switch cAccHearing;
    public final Switch cAccSigned;
    public final Switch cAccTextet;
    public final Switch cAccToilet;
    public final Switch cAccVisual;

    /**
     * Containers rather than toggles; bind checks only that each exists and is a LinearLayout, not
     * what it holds.
     */
    public final LinearLayout cEventTime;
    public final LinearLayout cEventType;
    public final Switch cFlagEnvironment;
    public final Switch cFlagStreaming;
    public final LinearLayout cLanguage;
    public final LinearLayout cOrganizer;
    public final LinearLayout cPlace;
    public final LinearLayout cTopic;

    /**
     * Private so instances come only from bind, which passes every argument non-null.
     */
    private SearchCriteriasBinding(LinearLayout rootView, Switch cAccEntre, Switch cAccHearing, Switch cAccSigned, Switch cAccTextet, Switch cAccToilet, Switch cAccVisual, LinearLayout cEventTime, LinearLayout cEventType, Switch cFlagEnvironment, Switch cFlagStreaming, LinearLayout cLanguage, LinearLayout cOrganizer, LinearLayout cPlace, LinearLayout cTopic) {
        this.rootView = rootView;
        this.cAccEntre = cAccEntre;
        this.cAccHearing = cAccHearing;
        this.cAccSigned = cAccSigned;
        this.cAccTextet = cAccTextet;
        this.cAccToilet = cAccToilet;
        this.cAccVisual = cAccVisual;
        this.cEventTime = cEventTime;
        this.cEventType = cEventType;
        this.cFlagEnvironment = cFlagEnvironment;
        this.cFlagStreaming = cFlagStreaming;
        this.cLanguage = cLanguage;
        this.cOrganizer = cOrganizer;
        this.cPlace = cPlace;
        this.cTopic = cTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCriteriasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCriteriasBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than parent; the
        // optional add below does the attaching, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.search_criterias, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws on the first missing child in the order listed below, so a layout lacking several ids
     * reports only the earliest, e.g. c_accEntre before c_topic. A view with the right id but a
     * different class fails with ClassCastException instead.
     */
    @NonNull
    public static SearchCriteriasBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.c_accEntre;
            Switch cAccEntre = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (cAccEntre == null) {
                break missingId;
            }

            id = R.id.c_accHearing;
            Switch cAccHearing = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (cAccHearing == null) {
                break missingId;
            }

            id = R.id.c_accSigned;
            Switch cAccSigned = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (cAccSigned == null) {
                break missingId;
            }

            id = R.id.c_accTextet;
            Switch cAccTextet = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (cAccTextet == null) {
                break missingId;
            }

            id = R.id.c_accToilet;
            Switch cAccToilet = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (cAccToilet == null) {
                break missingId;
            }

            id = R.id.c_accVisual;
            Switch cAccVisual = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (cAccVisual == null) {
                break missingId;
            }

            id = R.id.c_eventTime;
            // From here the casts are to LinearLayout; the layout must declare these ids on
            // LinearLayout views or the cast fails.
            LinearLayout cEventTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cEventTime == null) {
                break missingId;
            }

            id = R.id.c_eventType;
            LinearLayout cEventType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cEventType == null) {
                break missingId;
            }

            id = R.id.c_flagEnvironment;
            Switch cFlagEnvironment = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (cFlagEnvironment == null) {
                break missingId;
            }

            id = R.id.c_flagStreaming;
            Switch cFlagStreaming = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (cFlagStreaming == null) {
                break missingId;
            }

            id = R.id.c_language;
            LinearLayout cLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cLanguage == null) {
                break missingId;
            }

            id = R.id.c_organizer;
            LinearLayout cOrganizer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cOrganizer == null) {
                break missingId;
            }

            id = R.id.c_place;
            LinearLayout cPlace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cPlace == null) {
                break missingId;
            }

            id = R.id.c_topic;
            LinearLayout cTopic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cTopic == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null, so every field of the
            // binding is set.
            return new SearchCriteriasBinding((LinearLayout) rootView, cAccEntre, cAccHearing, cAccSigned, cAccTextet, cAccToilet, cAccVisual, cEventTime, cEventType, cFlagEnvironment, cFlagStreaming, cLanguage, cOrganizer, cPlace, cTopic);
        }
        // Reached only by a break. id always holds an R.id value, so the name resolves, e.g. to
        // "eu.zalvania.almedalenjustnu:id/c_place".
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get a NullPointerException whose message is the fixed prefix followed by that
        // name, so catching it tells which child the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
