/*
 * Collects the views of the calendar fragment layout: a date text, a clock toolbar, next and
 * previous date buttons, a distance list view and a main bar, all under a LinearLayout root. The
 * inflate overloads create the root from the layout resource and pass it to bind. bind resolves
 * the six children by id in a fixed order and only calls the private constructor once all are
 * found, so a returned binding has no null fields. The fields point at the same views found under
 * the root.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.Views.ListViewWIthDistance;
import eu.zalvania.almedalenjustnu.Views.RoundIconButton;
import eu.zalvania.almedalenjustnu.Views.TimeLineClockToolbar;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calDate;

  @NonNull
  public final TimeLineClockToolbar clockToolbar;

  @NonNull
  public final RoundIconButton dateNext;

  @NonNull
  public final RoundIconButton datePrev;

  @NonNull
  public final ListViewWIthDistance distanceListview;

  @NonNull
  public final RelativeLayout mainBar;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView calDate,
      @NonNull TimeLineClockToolbar clockToolbar, @NonNull RoundIconButton dateNext,
      @NonNull RoundIconButton datePrev, @NonNull ListViewWIthDistance distanceListview,
      @NonNull RelativeLayout mainBar) {
    this.rootView = rootView;
    this.calDate = calDate;
    this.clockToolbar = clockToolbar;
    this.dateNext = dateNext;
    this.datePrev = datePrev;
    this.distanceListview = distanceListview;
    this.mainBar = mainBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, leaving placement of the
    // returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater derive layout params from
    // the parent; the single add below then happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order the fields are declared: for example, with both date buttons absent
    // from the layout, the next-date button is checked first, so its id is the one reported.
    missingId: {
      id = R.id.cal_date;
      TextView calDate = ViewBindings.findChildViewById(rootView, id);
      if (calDate == null) {
        break missingId;
      }

      id = R.id.clockToolbar;
      // findChildViewById returns the view typed as the variable here; a view with this id of
      // another type fails with a ClassCastException instead of reaching the missing-id path.
      TimeLineClockToolbar clockToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clockToolbar == null) {
        break missingId;
      }

      id = R.id.dateNext;
      RoundIconButton dateNext = ViewBindings.findChildViewById(rootView, id);
      if (dateNext == null) {
        break missingId;
      }

      id = R.id.datePrev;
      RoundIconButton datePrev = ViewBindings.findChildViewById(rootView, id);
      if (datePrev == null) {
        break missingId;
      }

      id = R.id.distance_listview;
      ListViewWIthDistance distanceListview = ViewBindings.findChildViewById(rootView, id);
      if (distanceListview == null) {
        break missingId;
      }

      id = R.id.mainBar;
      RelativeLayout mainBar = ViewBindings.findChildViewById(rootView, id);
      if (mainBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the arguments follow the constructor's
      // order, so the two RoundIconButton arguments cannot be swapped without mixing up next and
      // previous.
      return new FragmentCalendarBinding((LinearLayout) rootView, calDate, clockToolbar, dateNext,
          datePrev, distanceListview, mainBar);
    }
    // Reached only after a break, so id holds the first child that was not found and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
