/*
 * Holds typed references to the four text views of the help-about layout, reached through a
 * ScrollView root. The inflate overloads load R.layout.fragment_help_about and pass it to bind.
 * bind checks each id in order, and on the first missing one throws a NullPointerException naming
 * it, so an instance exists only when all four views are present.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.zalvania.almedalenjustnu.R;

public final class FragmentHelpAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final TextView linkGmMail;

  @NonNull
  public final TextView linkGmWww;

  @NonNull
  public final TextView linkTeknomedia;

  /**
   * Private, so bind is the only caller; it passes four views it has already checked for null.
   */
  private FragmentHelpAboutBinding(@NonNull ScrollView rootView,
      @NonNull TextView currentVersion, @NonNull TextView linkGmMail, @NonNull TextView linkGmWww,
      @NonNull TextView linkTeknomedia) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.linkGmMail = linkGmMail;
    this.linkGmWww = linkGmWww;
    this.linkTeknomedia = linkTeknomedia;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root and not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpAboutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Order decides the message: if both current_version and link_teknomedia are absent, only
      // current_version is named.
      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.link_gm_mail;
      TextView linkGmMail = ViewBindings.findChildViewById(rootView, id);
      if (linkGmMail == null) {
        break missingId;
      }

      id = R.id.link_gm_www;
      TextView linkGmWww = ViewBindings.findChildViewById(rootView, id);
      if (linkGmWww == null) {
        break missingId;
      }

      id = R.id.link_teknomedia;
      TextView linkTeknomedia = ViewBindings.findChildViewById(rootView, id);
      if (linkTeknomedia == null) {
        break missingId;
      }

      // The ScrollView cast is the only check on the root, so a root of another class fails here
      // with ClassCastException after all four children were found.
      return new FragmentHelpAboutBinding((ScrollView) rootView, currentVersion, linkGmMail,
          linkGmWww, linkTeknomedia);
    }
    // id still holds the failed lookup, which getResourceName turns into a full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
