/*
 * Wraps the left sidebar layout in a single object. Either `inflate` overload builds the layout
 * and hands its root to `bind`. `bind` looks up eight required child views by id and passes them,
 * with the root, to the private constructor. Every view reference is final and set once, so
 * callers read the public fields directly instead of searching the view tree. If any required
 * child is absent, no binding is built and `bind` throws instead.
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

public final class FragmentLeftSidebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout sidebarAbout;

  @NonNull
  public final LinearLayout sidebarCovid19;

  @NonNull
  public final TextView sidebarLastUpdated;

  @NonNull
  public final LinearLayout sidebarProgram;

  @NonNull
  public final LinearLayout sidebarServices;

  @NonNull
  public final LinearLayout sidebarStart;

  @NonNull
  public final LinearLayout sidebarTutorial;

  @NonNull
  public final LinearLayout sidebarVisitor;

  /**
   * Private so that instances come only from `bind`, which has already checked every argument for
   * null.
   */
  private FragmentLeftSidebarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout sidebarAbout, @NonNull LinearLayout sidebarCovid19,
      @NonNull TextView sidebarLastUpdated, @NonNull LinearLayout sidebarProgram,
      @NonNull LinearLayout sidebarServices, @NonNull LinearLayout sidebarStart,
      @NonNull LinearLayout sidebarTutorial, @NonNull LinearLayout sidebarVisitor) {
    this.rootView = rootView;
    this.sidebarAbout = sidebarAbout;
    this.sidebarCovid19 = sidebarCovid19;
    this.sidebarLastUpdated = sidebarLastUpdated;
    this.sidebarProgram = sidebarProgram;
    this.sidebarServices = sidebarServices;
    this.sidebarStart = sidebarStart;
    this.sidebarTutorial = sidebarTutorial;
    this.sidebarVisitor = sidebarVisitor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the inflater create layout params that match
    // the parent's type without adding the view. Adding happens below only when requested, so
    // `attachToParent == true` needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_left_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs whether or not the root was attached, so the lookups behave the same in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentLeftSidebarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step assigns `id` before its lookup, so a break leaves `id` naming exactly the view
    // that failed. For example, if `sidebar_program` is missing, the first three lookups succeeded
    // and `id` equals `R.id.sidebar_program` when control leaves the block. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.sidebar_about;
      LinearLayout sidebarAbout = ViewBindings.findChildViewById(rootView, id);
      if (sidebarAbout == null) {
        break missingId;
      }

      id = R.id.sidebar_covid19;
      LinearLayout sidebarCovid19 = ViewBindings.findChildViewById(rootView, id);
      if (sidebarCovid19 == null) {
        break missingId;
      }

      id = R.id.sidebar_last_updated;
      TextView sidebarLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (sidebarLastUpdated == null) {
        break missingId;
      }

      id = R.id.sidebar_program;
      LinearLayout sidebarProgram = ViewBindings.findChildViewById(rootView, id);
      if (sidebarProgram == null) {
        break missingId;
      }

      id = R.id.sidebar_services;
      LinearLayout sidebarServices = ViewBindings.findChildViewById(rootView, id);
      if (sidebarServices == null) {
        break missingId;
      }

      id = R.id.sidebar_start;
      LinearLayout sidebarStart = ViewBindings.findChildViewById(rootView, id);
      if (sidebarStart == null) {
        break missingId;
      }

      id = R.id.sidebar_tutorial;
      LinearLayout sidebarTutorial = ViewBindings.findChildViewById(rootView, id);
      if (sidebarTutorial == null) {
        break missingId;
      }

      id = R.id.sidebar_visitor;
      LinearLayout sidebarVisitor = ViewBindings.findChildViewById(rootView, id);
      if (sidebarVisitor == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new FragmentLeftSidebarBinding((RelativeLayout) rootView, sidebarAbout, sidebarCovid19,
          sidebarLastUpdated, sidebarProgram, sidebarServices, sidebarStart, sidebarTutorial,
          sidebarVisitor);
    }
    // Reports a readable name such as "eu.zalvania.almedalenjustnu:id/sidebar_about" rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
