/*
 * Holds typed references to two controls of the help-tutorial layout, under a ScrollView root.
 * inflate loads R.layout.fragment_help_tutorial and passes it to bind. bind requires both views
 * and throws a NullPointerException naming the first one missing.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconButton;

import eu.zalvania.almedalenjustnu.R;

public final class FragmentHelpTutorialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound as a LinearLayout, so only View and ViewGroup methods are available on it without a
   * cast, even though it is looked up under btnRightNow.
   */
  @NonNull
  public final LinearLayout btnRightNow;

  @NonNull
  public final IconButton btnSeekEvents;

  private FragmentHelpTutorialBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnRightNow, @NonNull IconButton btnSeekEvents) {
    this.rootView = rootView;
    this.btnRightNow = btnRightNow;
    this.btnSeekEvents = btnSeekEvents;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpTutorialBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Checked first, so if both views are missing, the exception names btnRightNow.
      id = R.id.btnRightNow;
      LinearLayout btnRightNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRightNow == null) {
        break missingId;
      }

      id = R.id.btnSeekEvents;
      IconButton btnSeekEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekEvents == null) {
        break missingId;
      }

      // The ScrollView cast on rootView is the only check on the root and happens after both
      // children are found.
      return new FragmentHelpTutorialBinding((ScrollView) rootView, btnRightNow, btnSeekEvents);
    }
    // id holds the id that failed, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
