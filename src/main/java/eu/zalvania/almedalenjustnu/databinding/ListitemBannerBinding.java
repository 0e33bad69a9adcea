/*
 * Binds a banner list item: a `LinearLayout` root holding an image, a line and a text view.
 * `inflate` builds the item and `bind` looks up the three children by id. Only after all three are
 * found does `bind` build the immutable holder; otherwise it throws an exception naming the first
 * missing id.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.zalvania.almedalenjustnu.R;

public final class ListitemBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemBannerImage;

  /**
   * Typed as plain `View`, so any view class under this id is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View listItemBannerLine;

  @NonNull
  public final TextView listItemBannerText;

  /**
   * Private; `bind` creates instances after confirming all three children exist.
   */
  private ListitemBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listItemBannerImage, @NonNull View listItemBannerLine,
      @NonNull TextView listItemBannerText) {
    this.rootView = rootView;
    this.listItemBannerImage = listItemBannerImage;
    this.listItemBannerLine = listItemBannerLine;
    this.listItemBannerText = listItemBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent such as a list, the item gets layout params of the parent's type while staying
    // unattached unless `attachToParent` is true.
    View root = inflater.inflate(R.layout.listitem_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // `id` is set before each lookup, so a break leaves it on the missing child. For example, if
    // only `listItemBannerText` is absent, the image and line were found and the exception names
    // the text view.
    missingId: {
      id = R.id.listItemBannerImage;
      ImageView listItemBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemBannerImage == null) {
        break missingId;
      }

      id = R.id.listItemBannerLine;
      View listItemBannerLine = ViewBindings.findChildViewById(rootView, id);
      if (listItemBannerLine == null) {
        break missingId;
      }

      id = R.id.listItemBannerText;
      TextView listItemBannerText = ViewBindings.findChildViewById(rootView, id);
      if (listItemBannerText == null) {
        break missingId;
      }

      // The root cast to `LinearLayout` throws `ClassCastException` for a root of another type,
      // even when all three children were found.
      return new ListitemBannerBinding((LinearLayout) rootView, listItemBannerImage,
          listItemBannerLine, listItemBannerText);
    }
    // Reports a readable name such as "eu.zalvania.almedalenjustnu:id/listItemBannerText" rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
