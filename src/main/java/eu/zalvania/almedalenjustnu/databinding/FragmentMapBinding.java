/*
 * Binds the map layout, whose root is a `FrameLayout` and which has no required child views.
 * `inflate` builds the view and `bind` wraps it. The public `frame` field and the private root are
 * the same object.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.zalvania.almedalenjustnu.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  private FragmentMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies matching layout params here; attaching happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // No child lookup runs before the casts below, and casting null never fails, so without this
      // check a null root would be wrapped silently.
      throw new NullPointerException("rootView");
    }

    // `frame` is the root itself, not a child found by id. A root of another type throws
    // `ClassCastException` here.
    FrameLayout frame = (FrameLayout) rootView;
    return new FragmentMapBinding((FrameLayout) rootView, frame);
  }
}
