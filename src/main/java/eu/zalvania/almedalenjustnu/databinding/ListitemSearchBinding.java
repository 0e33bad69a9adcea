/*
 * Gives typed references to the twelve child views of the listitem_search layout under a
 * LinearLayout root. The inflate overloads build the tree from the resource and delegate to bind.
 * bind finds each child by id in a fixed order and either stops at the first absent one with a
 * NullPointerException naming it, or passes all of them to the private constructor. Fields are
 * final and set once, so a binding keeps pointing at the same views for its lifetime.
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

public final class ListitemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so whatever class the layout uses for li_search_bottom is accepted
   * without a narrowing cast.
   */
  @NonNull
  public final View liSearchBottom;

  /**
   * li_search_eventType is the same R.id constant that the calendar binding uses; lookups are
   * scoped to each binding's own root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView liSearchEventType;

  @NonNull
  public final TextView liSearchEventTypeHeader;

  @NonNull
  public final IconTextView liSearchFavIcon;

  @NonNull
  public final TextView liSearchOrganizer;

  @NonNull
  public final TextView liSearchOrganizerHeader;

  @NonNull
  public final TextView liSearchTimeFirst;

  @NonNull
  public final LinearLayout liSearchTimeFirstContainer;

  @NonNull
  public final IconTextView liSearchTimeIconFirst;

  @NonNull
  public final TextView liSearchTitle;

  @NonNull
  public final TextView liSearchTopic;

  @NonNull
  public final TextView liSearchTopicHeader;

  /**
   * Only bind calls this, and only once every lookup has succeeded, so none of the stored
   * references can be null.
   */
  private ListitemSearchBinding(@NonNull LinearLayout rootView, @NonNull View liSearchBottom,
      @NonNull TextView liSearchEventType, @NonNull TextView liSearchEventTypeHeader,
      @NonNull IconTextView liSearchFavIcon, @NonNull TextView liSearchOrganizer,
      @NonNull TextView liSearchOrganizerHeader, @NonNull TextView liSearchTimeFirst,
      @NonNull LinearLayout liSearchTimeFirstContainer,
      @NonNull IconTextView liSearchTimeIconFirst, @NonNull TextView liSearchTitle,
      @NonNull TextView liSearchTopic, @NonNull TextView liSearchTopicHeader) {
    this.rootView = rootView;
    this.liSearchBottom = liSearchBottom;
    this.liSearchEventType = liSearchEventType;
    this.liSearchEventTypeHeader = liSearchEventTypeHeader;
    this.liSearchFavIcon = liSearchFavIcon;
    this.liSearchOrganizer = liSearchOrganizer;
    this.liSearchOrganizerHeader = liSearchOrganizerHeader;
    this.liSearchTimeFirst = liSearchTimeFirst;
    this.liSearchTimeFirstContainer = liSearchTimeFirstContainer;
    this.liSearchTimeIconFirst = liSearchTimeIconFirst;
    this.liSearchTitle = liSearchTitle;
    this.liSearchTopic = liSearchTopic;
    this.liSearchTopicHeader = liSearchTopicHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against a container, and
    // the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only so the root's layout params come from it.
    View root = inflater.inflate(R.layout.listitem_search, parent, false);
    // Manual attach; attachToParent true therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to the type of its variable, so an id bound to a view of an unexpected
   * class throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public static ListitemSearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // The label lets any failed lookup jump past the constructor with id still naming the missing
    // view. For example, if li_search_title is absent, the nine lookups before it succeed, id is
    // R.id.li_search_title, and that name appears in the exception message.
    missingId: {
      id = R.id.li_search_bottom;
      View liSearchBottom = ViewBindings.findChildViewById(rootView, id);
      if (liSearchBottom == null) {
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

      id = R.id.li_search_favIcon;
      IconTextView liSearchFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (liSearchFavIcon == null) {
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

      id = R.id.li_search_time_first;
      TextView liSearchTimeFirst = ViewBindings.findChildViewById(rootView, id);
      if (liSearchTimeFirst == null) {
        break missingId;
      }

      id = R.id.li_search_time_first_container;
      LinearLayout liSearchTimeFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (liSearchTimeFirstContainer == null) {
        break missingId;
      }

      id = R.id.li_search_time_icon_first;
      IconTextView liSearchTimeIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (liSearchTimeIconFirst == null) {
        break missingId;
      }

      id = R.id.li_search_title;
      TextView liSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (liSearchTitle == null) {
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

      // Casting the root to LinearLayout here fails with ClassCastException if the layout's top
      // view has another type.
      return new ListitemSearchBinding((LinearLayout) rootView, liSearchBottom, liSearchEventType,
          liSearchEventTypeHeader, liSearchFavIcon, liSearchOrganizer, liSearchOrganizerHeader,
          liSearchTimeFirst, liSearchTimeFirstContainer, liSearchTimeIconFirst, liSearchTitle,
          liSearchTopic, liSearchTopicHeader);
    }
    // Reached only by a break. getResourceName gives the readable package:type/entry name of the
    // failing id, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
