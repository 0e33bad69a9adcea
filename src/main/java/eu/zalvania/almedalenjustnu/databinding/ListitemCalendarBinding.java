/*
 * Gives typed references to the views of the listitem_calendar layout, so callers can fill a
 * calendar row without looking up ids each time. Both inflate overloads turn the layout resource
 * into a view tree and pass it to bind. bind looks up the fifteen required children by id, stops
 * at the first one that is absent and reports it, and otherwise hands the root and every child to
 * the private constructor. Every reference is final and non-null, so a binding always points at
 * the views it was built with, and getRoot returns the top LinearLayout.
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

import com.joanzapata.iconify.widget.IconTextView;

import eu.zalvania.almedalenjustnu.R;

public final class ListitemCalendarBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable only through getRoot; unlike the public fields it is not
   * found by id but is the view handed to bind itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liSearchAdditionals;

  @NonNull
  public final TextView liSearchEventType;

  @NonNull
  public final TextView liSearchEventTypeHeader;

  @NonNull
  public final TextView liSearchOrganizer;

  @NonNull
  public final TextView liSearchOrganizerHeader;

  @NonNull
  public final TextView liSearchTopic;

  @NonNull
  public final TextView liSearchTopicHeader;

  @NonNull
  public final LinearLayout listitemContainer;

  @NonNull
  public final IconTextView listitemFavicon;

  @NonNull
  public final IconTextView listitemPlace;

  @NonNull
  public final LinearLayout listitemPlaceContainer;

  @NonNull
  public final IconTextView listitemPlaceIcon;

  @NonNull
  public final IconTextView listitemTime;

  @NonNull
  public final TextView listitemTitle;

  /**
   * Declared as a plain View, so the listitem_track lookup accepts a view of any class, while each
   * other lookup is cast to its narrower declared type.
   */
  @NonNull
  public final View listitemTrack;

  private ListitemCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout liSearchAdditionals, @NonNull TextView liSearchEventType,
      @NonNull TextView liSearchEventTypeHeader, @NonNull TextView liSearchOrganizer,
      @NonNull TextView liSearchOrganizerHeader, @NonNull TextView liSearchTopic,
      @NonNull TextView liSearchTopicHeader, @NonNull LinearLayout listitemContainer,
      @NonNull IconTextView listitemFavicon, @NonNull IconTextView listitemPlace,
      @NonNull LinearLayout listitemPlaceContainer, @NonNull IconTextView listitemPlaceIcon,
      @NonNull IconTextView listitemTime, @NonNull TextView listitemTitle,
      @NonNull View listitemTrack) {
    this.rootView = rootView;
    this.liSearchAdditionals = liSearchAdditionals;
    this.liSearchEventType = liSearchEventType;
    this.liSearchEventTypeHeader = liSearchEventTypeHeader;
    this.liSearchOrganizer = liSearchOrganizer;
    this.liSearchOrganizerHeader = liSearchOrganizerHeader;
    this.liSearchTopic = liSearchTopic;
    this.liSearchTopicHeader = liSearchTopicHeader;
    this.listitemContainer = listitemContainer;
    this.listitemFavicon = listitemFavicon;
    this.listitemPlace = listitemPlace;
    this.listitemPlaceContainer = listitemPlaceContainer;
    this.listitemPlaceIcon = listitemPlaceIcon;
    this.listitemTime = listitemTime;
    this.listitemTitle = listitemTitle;
    this.listitemTrack = listitemTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unresolved against any
    // container, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root gets layout params from it; inflation itself
   * never attaches.
   */
  @NonNull
  public static ListitemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_calendar, parent, false);
    // Attaching is done here with addView instead of by the inflater, so attachToParent true needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. The lookups run in a fixed order and each
   * result is cast to the type of its variable, so a view of the wrong class throws
   * ClassCastException rather than being treated as missing.
   */
  @NonNull
  public static ListitemCalendarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // Each failed lookup leaves the block with id still set to the view that was not found. For
    // example, if listitem_place is absent, the first nine lookups succeed, id holds
    // R.id.listitem_place, and the code after the block names that entry.
    missingId: {
      id = R.id.li_search_additionals;
      LinearLayout liSearchAdditionals = ViewBindings.findChildViewById(rootView, id);
      if (liSearchAdditionals == null) {
        break missingId;
      }

      id = R.id.li_search_eventType;
      TextView liSearchEventType = ViewBindings.findChildViewById(rootView, id);
      if (liSearchEventType == null) {
        break missingId;
      }

      id = R.id.li_search_eventType_header;
      TextView liSearchEventTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (liSearchEventTypeHeader == null) {
        break missingId;
      }

      id = R.id.li_search_organizer;
      TextView liSearchOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (liSearchOrganizer == null) {
        break missingId;
      }

      id = R.id.li_search_organizer_header;
      TextView liSearchOrganizerHeader = ViewBindings.findChildViewById(rootView, id);
      if (liSearchOrganizerHeader == null) {
        break missingId;
      }

      id = R.id.li_search_topic;
      TextView liSearchTopic = ViewBindings.findChildViewById(rootView, id);
      if (liSearchTopic == null) {
        break missingId;
      }

      id = R.id.li_search_topic_header;
      TextView liSearchTopicHeader = ViewBindings.findChildViewById(rootView, id);
      if (liSearchTopicHeader == null) {
        break missingId;
      }

      id = R.id.listitem_container;
      LinearLayout listitemContainer = ViewBindings.findChildViewById(rootView, id);
      if (listitemContainer == null) {
        break missingId;
      }

      id = R.id.listitem_favicon;
      IconTextView listitemFavicon = ViewBindings.findChildViewById(rootView, id);
      if (listitemFavicon == null) {
        break missingId;
      }

      id = R.id.listitem_place;
      IconTextView listitemPlace = ViewBindings.findChildViewById(rootView, id);
      if (listitemPlace == null) {
        break missingId;
      }

      id = R.id.listitem_place_container;
      LinearLayout listitemPlaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (listitemPlaceContainer == null) {
        break missingId;
      }

      id = R.id.listitem_place_icon;
      IconTextView listitemPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (listitemPlaceIcon == null) {
        break missingId;
      }

      id = R.id.listitem_time;
      IconTextView listitemTime = ViewBindings.findChildViewById(rootView, id);
      if (listitemTime == null) {
        break missingId;
      }

      id = R.id.listitem_title;
      TextView listitemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listitemTitle == null) {
        break missingId;
      }

      id = R.id.listitem_track;
      View listitemTrack = ViewBindings.findChildViewById(rootView, id);
      if (listitemTrack == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root has another type throws
      // ClassCastException at this point.
      return new ListitemCalendarBinding((LinearLayout) rootView, liSearchAdditionals,
          liSearchEventType, liSearchEventTypeHeader, liSearchOrganizer, liSearchOrganizerHeader,
          liSearchTopic, liSearchTopicHeader, listitemContainer, listitemFavicon, listitemPlace,
          listitemPlaceContainer, listitemPlaceIcon, listitemTime, listitemTitle, listitemTrack);
    }
    // Reached only when a lookup broke out of the block. getResourceName turns the numeric id into
    // its package:type/entry form, so the message names the layout entry rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
