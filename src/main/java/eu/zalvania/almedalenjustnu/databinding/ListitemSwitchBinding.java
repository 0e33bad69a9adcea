/*
 * Wraps a layout whose root is itself a Switch, giving one typed handle to it. inflate builds the
 * view from R.layout.listitem_switch and hands it to bind, which only checks for null and casts,
 * so there is no child lookup and no missing-view error.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.zalvania.almedalenjustnu.R;

/**
 * A view binding for a list item that consists of a single {@link android.widget.Switch Switch}.
 *
 * The root view and {@link #swCriteria} are the same {@code Switch}.
 */
public final class ListitemSwitchBinding implements ViewBinding {
  @NonNull
  private final Switch rootView;

  @NonNull
  public final Switch swCriteria;

  private ListitemSwitchBinding(@NonNull Switch rootView, @NonNull Switch swCriteria) {
    this.rootView = rootView;
    this.swCriteria = swCriteria;
  }

  @Override
  @NonNull
  public Switch getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params and returns the new
    // root; the add below does the attaching, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.listitem_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSwitchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Switch fails here with ClassCastException.
    Switch sw = (Switch) rootView;

    return new ListitemSwitchBinding((Switch) rootView, sw);
  }
}
