/*
 * Holds typed references to the actionbar layout's RelativeLayout root and its two icon text
 * views, so callers reach them without their own id lookups. Both inflate overloads end in bind,
 * which finds every required child before the private constructor stores them. A binding therefore
 * never exists with one of its fields unset.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;

import eu.zalvania.almedalenjustnu.R;

public final class ActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTextView btnFavo;

  @NonNull
  public final IconTextView btnMenu;

  private ActionbarBinding(@NonNull RelativeLayout rootView, @NonNull IconTextView btnFavo,
      @NonNull IconTextView btnMenu) {
    this.rootView = rootView;
    this.btnFavo = btnFavo;
    this.btnMenu = btnMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the caller must place
    // the returned root in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root from it, while false
    // defers attaching so that it happens once, below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_favo;
      IconTextView btnFavo = ViewBindings.findChildViewById(rootView, id);
      if (btnFavo == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      IconTextView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other view type fails here
      // with a ClassCastException instead of a binding.
      return new ActionbarBinding((RelativeLayout) rootView, btnFavo, btnMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
