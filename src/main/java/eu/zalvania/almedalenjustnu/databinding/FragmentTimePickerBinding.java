/*
 * Binds the time picker layout: a `LinearLayout` root with a date picker and a time picker for the
 * start and for the stop. `inflate` builds the tree and `bind` finds the four pickers by id before
 * constructing a holder with final fields. A missing picker aborts `bind` with an exception.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.zalvania.almedalenjustnu.R;

public final class FragmentTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Start and stop are each split into a `DatePicker` and a `TimePicker`, so a full moment is read
   * from two fields.
   */
  @NonNull
  public final DatePicker eventStartDate;

  @NonNull
  public final TimePicker eventStartTime;

  @NonNull
  public final DatePicker eventStopDate;

  @NonNull
  public final TimePicker eventStopTime;

  /**
   * Private; instances come only from `bind`.
   */
  private FragmentTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker eventStartDate, @NonNull TimePicker eventStartTime,
      @NonNull DatePicker eventStopDate, @NonNull TimePicker eventStopTime) {
    this.rootView = rootView;
    this.eventStartDate = eventStartDate;
    this.eventStartTime = eventStartTime;
    this.eventStopDate = eventStopDate;
    this.eventStopTime = eventStopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment follows below and requires a non-null
    // parent when asked for.
    View root = inflater.inflate(R.layout.fragment_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // `id` is assigned before each lookup, so after a break it names the failing picker. For
    // example, if `eventStopDate` is missing, both start pickers were found and `id` is
    // `R.id.eventStopDate`.
    missingId: {
      id = R.id.eventStartDate;
      DatePicker eventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDate == null) {
        break missingId;
      }

      id = R.id.eventStartTime;
      TimePicker eventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTime == null) {
        break missingId;
      }

      id = R.id.eventStopDate;
      DatePicker eventStopDate = ViewBindings.findChildViewById(rootView, id);
      if (eventStopDate == null) {
        break missingId;
      }

      id = R.id.eventStopTime;
      TimePicker eventStopTime = ViewBindings.findChildViewById(rootView, id);
      if (eventStopTime == null) {
        break missingId;
      }

      return new FragmentTimePickerBinding((LinearLayout) rootView, eventStartDate, eventStartTime,
          eventStopDate, eventStopTime);
    }
    // Converts the integer id to its resource name, so the message names the missing picker in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
