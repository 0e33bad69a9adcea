/*
 * Binds the listitem_checkbox layout, whose whole tree is one CheckBox that serves both as the
 * root and as chkCriteria. inflate builds that view and bind wraps it without any child lookup.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.zalvania.almedalenjustnu.R;

public final class ListitemCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final CheckBox chkCriteria;

  private ListitemCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox chkCriteria) {
    this.rootView = rootView;
    this.chkCriteria = chkCriteria;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCheckboxBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException whose message names rootView, instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than CheckBox throws ClassCastException here.
    CheckBox chkCriteria = (CheckBox) rootView;

    return new ListitemCheckboxBinding((CheckBox) rootView, chkCriteria);
  }
}
