/*
 * Wraps the listitem_external_link layout: a LinearLayout root holding an icon and a URL text
 * view. inflate creates the tree and calls bind. bind looks up the two children by id and reports
 * the first one that is missing. The root is stored twice, as rootView and as
 * eventDetailStreamLink.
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

public final class ListitemExternalLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child, so it is never looked up and can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout eventDetailStreamLink;

  @NonNull
  public final IconTextView externalLinkIcon;

  @NonNull
  public final TextView externalLinkUrl;

  private ListitemExternalLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventDetailStreamLink, @NonNull IconTextView externalLinkIcon,
      @NonNull TextView externalLinkUrl) {
    this.rootView = rootView;
    this.eventDetailStreamLink = eventDetailStreamLink;
    this.externalLinkIcon = externalLinkIcon;
    this.externalLinkUrl = externalLinkUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; when attachToParent is true the view is
   * added afterwards with addView, which needs a non-null parent.
   */
  @NonNull
  public static ListitemExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_external_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemExternalLinkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // If external_link_icon is found but external_link_url is not, id still holds
    // R.id.external_link_url when the block is left, and that entry's name goes into the
    // exception.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before either child is searched.
      LinearLayout eventDetailStreamLink = (LinearLayout) rootView;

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

      return new ListitemExternalLinkBinding((LinearLayout) rootView, eventDetailStreamLink,
          externalLinkIcon, externalLinkUrl);
    }
    // Runs only after a break. It converts the failing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
