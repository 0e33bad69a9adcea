/*
 * Holds typed references to the views of the listitem_search_details layout: ten children found by
 * id, plus the LinearLayout root, which is also stored as liSearchPaneButtons. The inflate
 * overloads build the tree and call bind. bind looks up each child in order and throws at the
 * first missing one, naming its id. Otherwise it passes all the views to the private constructor.
 * AttributeIcons is a view class from this project and is bound like the library icon widgets.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconButton;
import com.joanzapata.iconify.widget.IconTextView;
import com.joanzapata.iconify.widget.IconToggleButton;

import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.Views.AttributeIcons;

public final class ListitemSearchDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's AttributeIcons view, so the view found under li_search_attrIcons must
   * be of that class or the cast in bind fails.
   */
  @NonNull
  public final AttributeIcons liSearchAttrIcons;

  @NonNull
  public final IconTextView liSearchBtnDetail;

  @NonNull
  public final IconToggleButton liSearchBtnFavorite;

  @NonNull
  public final IconButton liSearchBtnMap;

  @NonNull
  public final IconButton liSearchBtnShare;

  @NonNull
  public final TextView liSearchDate;

  @NonNull
  public final IconTextView liSearchDistance;

  @NonNull
  public final LinearLayout liSearchPaneButtons;

  @NonNull
  public final TextView liSearchPlace;

  @NonNull
  public final TextView liSearchTime;

  @NonNull
  public final IconTextView liSearchTimeIcon;

  /**
   * Reached only through bind after all ten lookups succeed, so every stored reference is
   * non-null.
   */
  private ListitemSearchDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AttributeIcons liSearchAttrIcons, @NonNull IconTextView liSearchBtnDetail,
      @NonNull IconToggleButton liSearchBtnFavorite, @NonNull IconButton liSearchBtnMap,
      @NonNull IconButton liSearchBtnShare, @NonNull TextView liSearchDate,
      @NonNull IconTextView liSearchDistance, @NonNull LinearLayout liSearchPaneButtons,
      @NonNull TextView liSearchPlace, @NonNull TextView liSearchTime,
      @NonNull IconTextView liSearchTimeIcon) {
    this.rootView = rootView;
    this.liSearchAttrIcons = liSearchAttrIcons;
    this.liSearchBtnDetail = liSearchBtnDetail;
    this.liSearchBtnFavorite = liSearchBtnFavorite;
    this.liSearchBtnMap = liSearchBtnMap;
    this.liSearchBtnShare = liSearchBtnShare;
    this.liSearchDate = liSearchDate;
    this.liSearchDistance = liSearchDistance;
    this.liSearchPaneButtons = liSearchPaneButtons;
    this.liSearchPlace = liSearchPlace;
    this.liSearchTime = liSearchTime;
    this.liSearchTimeIcon = liSearchTimeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSearchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSearchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; when attachToParent is true, the
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.listitem_search_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSearchDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // Any null lookup leaves with id set to that view's id. For example, if li_search_place is
    // missing, id is R.id.li_search_place. The id of a later lookup is never assigned, and neither
    // is any id for liSearchPaneButtons, because that field is taken from the root rather than
    // found by id.
    missingId: {
      id = R.id.li_search_attrIcons;
      AttributeIcons liSearchAttrIcons = ViewBindings.findChildViewById(rootView, id);
      if (liSearchAttrIcons == null) {
        break missingId;
      }

      id = R.id.li_search_btnDetail;
      IconTextView liSearchBtnDetail = ViewBindings.findChildViewById(rootView, id);
      if (liSearchBtnDetail == null) {
        break missingId;
      }

      id = R.id.li_search_btnFavorite;
      IconToggleButton liSearchBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (liSearchBtnFavorite == null) {
        break missingId;
      }

      id = R.id.li_search_btnMap;
      IconButton liSearchBtnMap = ViewBindings.findChildViewById(rootView, id);
      if (liSearchBtnMap == null) {
        break missingId;
      }

      id = R.id.li_search_btnShare;
      IconButton liSearchBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (liSearchBtnShare == null) {
        break missingId;
      }

      id = R.id.li_search_date;
      TextView liSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (liSearchDate == null) {
        break missingId;
      }

      id = R.id.li_search_distance;
      IconTextView liSearchDistance = ViewBindings.findChildViewById(rootView, id);
      if (liSearchDistance == null) {
        break missingId;
      }

      // The root itself, cast in the middle of the lookups; a non-LinearLayout root throws
      // ClassCastException here, after the first seven children have been found.
      LinearLayout liSearchPaneButtons = (LinearLayout) rootView;

      id = R.id.li_search_place;
      TextView liSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (liSearchPlace == null) {
        break missingId;
      }

      id = R.id.li_search_time;
      TextView liSearchTime = ViewBindings.findChildViewById(rootView, id);
      if (liSearchTime == null) {
        break missingId;
      }

      id = R.id.li_search_time_icon;
      IconTextView liSearchTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (liSearchTimeIcon == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and liSearchPaneButtons are the
      // same object.
      return new ListitemSearchDetailsBinding((LinearLayout) rootView, liSearchAttrIcons,
          liSearchBtnDetail, liSearchBtnFavorite, liSearchBtnMap, liSearchBtnShare, liSearchDate,
          liSearchDistance, liSearchPaneButtons, liSearchPlace, liSearchTime, liSearchTimeIcon);
    }
    // Only reached after a break; the failing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
