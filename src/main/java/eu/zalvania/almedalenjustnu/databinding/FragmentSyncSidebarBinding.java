/*
 * Binds the sync sidebar layout: a `LinearLayout` root with a calendar-sync switch, its container
 * and two favorites entries. `inflate` builds the tree, and `bind` resolves the four children by
 * id before constructing an immutable holder. A missing child stops `bind` with an exception
 * naming its resource.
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

public final class FragmentSyncSidebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A platform `Switch`; `bind` requires its id to resolve to a `Switch` instance.
   */
  @NonNull
  public final Switch syncEnableCalendarSync;

  /**
   * Holds the switch and is bound separately from it, so the two can be reached independently.
   */
  @NonNull
  public final LinearLayout syncEnableCalendarSyncContainer;

  @NonNull
  public final LinearLayout syncShowFavoritesList;

  @NonNull
  public final LinearLayout syncShowFavoritesMap;

  /**
   * Private; only `bind` calls it, once all four children are found.
   */
  private FragmentSyncSidebarBinding(@NonNull LinearLayout rootView,
      @NonNull Switch syncEnableCalendarSync,
      @NonNull LinearLayout syncEnableCalendarSyncContainer,
      @NonNull LinearLayout syncShowFavoritesList, @NonNull LinearLayout syncShowFavoritesMap) {
    this.rootView = rootView;
    this.syncEnableCalendarSync = syncEnableCalendarSync;
    this.syncEnableCalendarSyncContainer = syncEnableCalendarSyncContainer;
    this.syncShowFavoritesList = syncShowFavoritesList;
    this.syncShowFavoritesMap = syncShowFavoritesMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment follows below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_sync_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncSidebarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets `id` before its lookup, so a break leaves `id` at the failing view. For
    // example, a missing `sync_showFavoritesList` means the switch and its container were found
    // and `id` is `R.id.sync_showFavoritesList`. Only the first missing view is reported.
    missingId: {
      id = R.id.sync_enableCalendarSync;
      Switch syncEnableCalendarSync = ViewBindings.findChildViewById(rootView, id);
      if (syncEnableCalendarSync == null) {
        break missingId;
      }

      id = R.id.sync_enableCalendarSync_container;
      LinearLayout syncEnableCalendarSyncContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncEnableCalendarSyncContainer == null) {
        break missingId;
      }

      id = R.id.sync_showFavoritesList;
      LinearLayout syncShowFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (syncShowFavoritesList == null) {
        break missingId;
      }

      id = R.id.sync_showFavoritesMap;
      LinearLayout syncShowFavoritesMap = ViewBindings.findChildViewById(rootView, id);
      if (syncShowFavoritesMap == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root is cast to `LinearLayout` here and
      // throws `ClassCastException` if it is another type.
      return new FragmentSyncSidebarBinding((LinearLayout) rootView, syncEnableCalendarSync,
          syncEnableCalendarSyncContainer, syncShowFavoritesList, syncShowFavoritesMap);
    }
    // The message uses the resource name, such as
    // "eu.zalvania.almedalenjustnu:id/sync_enableCalendarSync_container", not the camel-case field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
