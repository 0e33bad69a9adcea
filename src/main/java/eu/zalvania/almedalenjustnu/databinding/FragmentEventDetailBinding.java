/*
 * Holds typed references to the views of the event detail layout, so callers read fields instead
 * of looking views up by id. Either inflate overload loads R.layout.fragment_event_detail and
 * passes the result to bind. bind looks up thirty-five child views in a fixed order and builds an
 * instance through the private constructor only when every lookup succeeds. If any id is missing,
 * binding stops with a NullPointerException that names that id, so no instance ever holds a null
 * field. All fields are final and set once, so they stay tied to the single tree returned by
 * getRoot.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

/**
 * Final, and the constructor is private, so the only way to get an instance is through the static
 * bind method (directly or through either inflate overload).
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the bound view to ScrollView, so the
   * layout's top element must be a ScrollView or binding ends in a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the app's own AttributeIcons class; the generic lookup result is cast to this type
   * when it is assigned in bind, so a different view class under event_detail_attributes throws
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final AttributeIcons eventDetailAttributes;

  /**
   * Held as a plain View, so any element class under its id binds without a cast failure; only
   * View-level properties such as visibility are reachable without casting.
   */
  @NonNull
  public final View eventDetailAttributesDelimiter;

  /**
   * The favorite control is an Iconify IconToggleButton, a ToggleButton subclass, so unlike the
   * IconButton fields below it carries a checked state of its own.
   */
  @NonNull
  public final IconToggleButton eventDetailBtnFavorite;

  /**
   * Map and share are plain Iconify IconButtons; they keep no checked state, so any state shown on
   * them has to be set by the caller.
   */
  @NonNull
  public final IconButton eventDetailBtnMap;

  @NonNull
  public final IconButton eventDetailBtnShare;

  @NonNull
  public final TextView eventDetailContact1;

  /**
   * Each contact has a TextView and a LinearLayout bound from two separate ids; they are
   * independent references, so code that changes one must reach the other through its own field.
   */
  @NonNull
  public final LinearLayout eventDetailContact1View;

  @NonNull
  public final TextView eventDetailContact2;

  @NonNull
  public final LinearLayout eventDetailContact2View;

  @NonNull
  public final TextView eventDetailDatetime;

  @NonNull
  public final TextView eventDetailDescription;

  @NonNull
  public final LinearLayout eventDetailDescriptionView;

  @NonNull
  public final TextView eventDetailDistance;

  @NonNull
  public final TextView eventDetailEventType;

  /**
   * Like the attributes delimiter, this separator and eventFoodSeparator are held as plain View,
   * so their element class in the layout can change without touching bind.
   */
  @NonNull
  public final View eventDetailExtendedInfoSeparator;

  @NonNull
  public final LinearLayout eventDetailExternalLink;

  @NonNull
  public final TextView eventDetailFood;

  @NonNull
  public final TextView eventDetailLanguage;

  @NonNull
  public final LinearLayout eventDetailLiveStreamingView;

  @NonNull
  public final TextView eventDetailOrganizer;

  @NonNull
  public final TextView eventDetailParticipants;

  @NonNull
  public final LinearLayout eventDetailParticipantsView;

  @NonNull
  public final TextView eventDetailPlace;

  @NonNull
  public final TextView eventDetailPlaceDesc;

  @NonNull
  public final TextView eventDetailResume;

  @NonNull
  public final LinearLayout eventDetailStreamLink;

  @NonNull
  public final TextView eventDetailTitle;

  @NonNull
  public final TextView eventDetailTopics;

  @NonNull
  public final View eventFoodSeparator;

  @NonNull
  public final TextView eventLabelFood;

  @NonNull
  public final LinearLayout eventLinkList;

  /**
   * Link icons are Iconify IconTextViews, TextView subclasses, so they accept text as well as icon
   * markup; the matching URL fields are ordinary TextViews.
   */
  @NonNull
  public final IconTextView externalLinkIcon;

  @NonNull
  public final TextView externalLinkUrl;

  @NonNull
  public final IconTextView streamLinkIcon;

  @NonNull
  public final TextView streamLinkUrl;

  /**
   * Private, so every call comes from bind after each argument has been checked for null;
   * arguments follow field order and are stored as given, with no further checks.
   */
  private FragmentEventDetailBinding(@NonNull ScrollView rootView,
      @NonNull AttributeIcons eventDetailAttributes,
      @NonNull View eventDetailAttributesDelimiter,
      @NonNull IconToggleButton eventDetailBtnFavorite, @NonNull IconButton eventDetailBtnMap,
      @NonNull IconButton eventDetailBtnShare, @NonNull TextView eventDetailContact1,
      @NonNull LinearLayout eventDetailContact1View, @NonNull TextView eventDetailContact2,
      @NonNull LinearLayout eventDetailContact2View, @NonNull TextView eventDetailDatetime,
      @NonNull TextView eventDetailDescription, @NonNull LinearLayout eventDetailDescriptionView,
      @NonNull TextView eventDetailDistance, @NonNull TextView eventDetailEventType,
      @NonNull View eventDetailExtendedInfoSeparator,
      @NonNull LinearLayout eventDetailExternalLink, @NonNull TextView eventDetailFood,
      @NonNull TextView eventDetailLanguage, @NonNull LinearLayout eventDetailLiveStreamingView,
      @NonNull TextView eventDetailOrganizer, @NonNull TextView eventDetailParticipants,
      @NonNull LinearLayout eventDetailParticipantsView, @NonNull TextView eventDetailPlace,
      @NonNull TextView eventDetailPlaceDesc, @NonNull TextView eventDetailResume,
      @NonNull LinearLayout eventDetailStreamLink, @NonNull TextView eventDetailTitle,
      @NonNull TextView eventDetailTopics, @NonNull View eventFoodSeparator,
      @NonNull TextView eventLabelFood, @NonNull LinearLayout eventLinkList,
      @NonNull IconTextView externalLinkIcon, @NonNull TextView externalLinkUrl,
      @NonNull IconTextView streamLinkIcon, @NonNull TextView streamLinkUrl) {
    this.rootView = rootView;
    this.eventDetailAttributes = eventDetailAttributes;
    this.eventDetailAttributesDelimiter = eventDetailAttributesDelimiter;
    this.eventDetailBtnFavorite = eventDetailBtnFavorite;
    this.eventDetailBtnMap = eventDetailBtnMap;
    this.eventDetailBtnShare = eventDetailBtnShare;
    this.eventDetailContact1 = eventDetailContact1;
    this.eventDetailContact1View = eventDetailContact1View;
    this.eventDetailContact2 = eventDetailContact2;
    this.eventDetailContact2View = eventDetailContact2View;
    this.eventDetailDatetime = eventDetailDatetime;
    this.eventDetailDescription = eventDetailDescription;
    this.eventDetailDescriptionView = eventDetailDescriptionView;
    this.eventDetailDistance = eventDetailDistance;
    this.eventDetailEventType = eventDetailEventType;
    this.eventDetailExtendedInfoSeparator = eventDetailExtendedInfoSeparator;
    this.eventDetailExternalLink = eventDetailExternalLink;
    this.eventDetailFood = eventDetailFood;
    this.eventDetailLanguage = eventDetailLanguage;
    this.eventDetailLiveStreamingView = eventDetailLiveStreamingView;
    this.eventDetailOrganizer = eventDetailOrganizer;
    this.eventDetailParticipants = eventDetailParticipants;
    this.eventDetailParticipantsView = eventDetailParticipantsView;
    this.eventDetailPlace = eventDetailPlace;
    this.eventDetailPlaceDesc = eventDetailPlaceDesc;
    this.eventDetailResume = eventDetailResume;
    this.eventDetailStreamLink = eventDetailStreamLink;
    this.eventDetailTitle = eventDetailTitle;
    this.eventDetailTopics = eventDetailTopics;
    this.eventFoodSeparator = eventFoodSeparator;
    this.eventLabelFood = eventLabelFood;
    this.eventLinkList = eventLinkList;
    this.externalLinkIcon = externalLinkIcon;
    this.externalLinkUrl = externalLinkUrl;
    this.streamLinkIcon = streamLinkIcon;
    this.streamLinkUrl = streamLinkUrl;
  }

  /**
   * Returns the ScrollView that bind received, narrowing the ViewBinding return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout is inflated detached and the layout parameters on its root
   * element are not resolved against any parent.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by hand
   * and parent.addView on null throws NullPointerException.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: with true, LayoutInflater would return the parent rather than
    // the layout's root. The parent is still passed so that it can supply the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, not only one from inflate; each lookup goes through
   * ViewBindings.findChildViewById, which searches below rootView, and id always holds the most
   * recent id so the failure path can name it.
   */
  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the block: if both
      // event_detail_attributes and event_detail_title were absent, the exception names only
      // event_detail_attributes.
      id = R.id.event_detail_attributes;
      // findChildViewById is generic, so the cast to AttributeIcons happens at this assignment;
      // the null check only catches an id that is absent.
      AttributeIcons eventDetailAttributes = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailAttributes == null) {
        break missingId;
      }

      id = R.id.event_detail_attributes_delimiter;
      View eventDetailAttributesDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailAttributesDelimiter == null) {
        break missingId;
      }

      // Ids are matched exactly as written in R.id, including the camel-case
      // event_detail_btnFavorite; renaming either side breaks the lookup at runtime and not only
      // at build time.
      id = R.id.event_detail_btnFavorite;
      IconToggleButton eventDetailBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailBtnFavorite == null) {
        break missingId;
      }

      id = R.id.event_detail_btnMap;
      IconButton eventDetailBtnMap = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailBtnMap == null) {
        break missingId;
      }

      id = R.id.event_detail_btnShare;
      IconButton eventDetailBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailBtnShare == null) {
        break missingId;
      }

      id = R.id.event_detail_contact1;
      TextView eventDetailContact1 = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailContact1 == null) {
        break missingId;
      }

      id = R.id.event_detail_contact1_view;
      LinearLayout eventDetailContact1View = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailContact1View == null) {
        break missingId;
      }

      id = R.id.event_detail_contact2;
      TextView eventDetailContact2 = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailContact2 == null) {
        break missingId;
      }

      id = R.id.event_detail_contact2_view;
      LinearLayout eventDetailContact2View = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailContact2View == null) {
        break missingId;
      }

      id = R.id.event_detail_datetime;
      TextView eventDetailDatetime = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDatetime == null) {
        break missingId;
      }

      id = R.id.event_detail_description;
      TextView eventDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDescription == null) {
        break missingId;
      }

      id = R.id.event_detail_description_view;
      LinearLayout eventDetailDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDescriptionView == null) {
        break missingId;
      }

      id = R.id.event_detail_distance;
      TextView eventDetailDistance = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDistance == null) {
        break missingId;
      }

      id = R.id.event_detail_event_type;
      TextView eventDetailEventType = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailEventType == null) {
        break missingId;
      }

      // Looked up as View, so this step can fail only by being absent; it can never fail by having
      // the wrong class.
      id = R.id.event_detail_extended_info_separator;
      View eventDetailExtendedInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailExtendedInfoSeparator == null) {
        break missingId;
      }

      id = R.id.event_detail_external_link;
      LinearLayout eventDetailExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailExternalLink == null) {
        break missingId;
      }

      id = R.id.event_detail_food;
      TextView eventDetailFood = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailFood == null) {
        break missingId;
      }

      id = R.id.event_detail_language;
      TextView eventDetailLanguage = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailLanguage == null) {
        break missingId;
      }

      id = R.id.event_detail_live_streaming_view;
      LinearLayout eventDetailLiveStreamingView = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailLiveStreamingView == null) {
        break missingId;
      }

      id = R.id.event_detail_organizer;
      TextView eventDetailOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailOrganizer == null) {
        break missingId;
      }

      id = R.id.event_detail_participants;
      TextView eventDetailParticipants = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailParticipants == null) {
        break missingId;
      }

      id = R.id.event_detail_participants_view;
      LinearLayout eventDetailParticipantsView = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailParticipantsView == null) {
        break missingId;
      }

      id = R.id.event_detail_place;
      TextView eventDetailPlace = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailPlace == null) {
        break missingId;
      }

      id = R.id.event_detail_place_desc;
      TextView eventDetailPlaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailPlaceDesc == null) {
        break missingId;
      }

      id = R.id.event_detail_resume;
      TextView eventDetailResume = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailResume == null) {
        break missingId;
      }

      id = R.id.event_detail_stream_link;
      LinearLayout eventDetailStreamLink = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailStreamLink == null) {
        break missingId;
      }

      id = R.id.event_detail_title;
      TextView eventDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTitle == null) {
        break missingId;
      }

      id = R.id.event_detail_topics;
      TextView eventDetailTopics = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTopics == null) {
        break missingId;
      }

      id = R.id.event_food_separator;
      View eventFoodSeparator = ViewBindings.findChildViewById(rootView, id);
      if (eventFoodSeparator == null) {
        break missingId;
      }

      id = R.id.event_label_food;
      TextView eventLabelFood = ViewBindings.findChildViewById(rootView, id);
      if (eventLabelFood == null) {
        break missingId;
      }

      id = R.id.event_link_list;
      LinearLayout eventLinkList = ViewBindings.findChildViewById(rootView, id);
      if (eventLinkList == null) {
        break missingId;
      }

      id = R.id.external_link_icon;
      IconTextView externalLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIcon == null) {
        break missingId;
      }

      id = R.id.external_link_url;
      TextView externalLinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkUrl == null) {
        break missingId;
      }

      id = R.id.stream_link_icon;
      IconTextView streamLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamLinkIcon == null) {
        break missingId;
      }

      id = R.id.stream_link_url;
      TextView streamLinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (streamLinkUrl == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups succeed; this cast is the only check made on
      // the root itself, so a root that is not a ScrollView fails here even when every child is
      // present.
      return new FragmentEventDetailBinding((ScrollView) rootView, eventDetailAttributes,
          eventDetailAttributesDelimiter, eventDetailBtnFavorite, eventDetailBtnMap,
          eventDetailBtnShare, eventDetailContact1, eventDetailContact1View, eventDetailContact2,
          eventDetailContact2View, eventDetailDatetime, eventDetailDescription,
          eventDetailDescriptionView, eventDetailDistance, eventDetailEventType,
          eventDetailExtendedInfoSeparator, eventDetailExternalLink, eventDetailFood,
          eventDetailLanguage, eventDetailLiveStreamingView, eventDetailOrganizer,
          eventDetailParticipants, eventDetailParticipantsView, eventDetailPlace,
          eventDetailPlaceDesc, eventDetailResume, eventDetailStreamLink, eventDetailTitle,
          eventDetailTopics, eventFoodSeparator, eventLabelFood, eventLinkList, externalLinkIcon,
          externalLinkUrl, streamLinkIcon, streamLinkUrl);
    }
    // Reached only by a break, so id is the lookup that failed; getResourceName expands it to the
    // full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never yields a partly bound instance; the message
    // carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
