/*
 * Binds the listitem_service layout, exposing only its LinearLayout root. There are no child
 * fields, so bind does no id lookups and cannot fail on a missing view, only on a null or wrongly
 * typed root.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.zalvania.almedalenjustnu.R;

public final class ListitemServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListitemServiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attachToParent true needs a non-null
   * parent for addView.
   */
  @NonNull
  public static ListitemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemServiceBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException that names rootView for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new ListitemServiceBinding((LinearLayout) rootView);
  }
}
