/*
 * Binds the search layout: a `LinearLayout` root holding the search field, the criteria scroll
 * area, the event counters and several buttons. `inflate` builds the view tree and passes its root
 * to `bind`. `bind` resolves twenty of the twenty-one public views by id in alphabetical order of
 * their ids, and takes the remaining one, `searchParentLayout`, from the root itself. Only when
 * every lookup succeeds does `bind` call the private constructor, which stores the references in
 * final fields. Callers then read those fields instead of searching the tree again. A missing view
 * ends `bind` with an exception naming that view's resource.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconButton;
import com.joanzapata.iconify.widget.IconToggleButton;

import eu.zalvania.almedalenjustnu.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout belowScrollView;

  /**
   * Typed as plain `View`, so `bind` accepts any view class under this id; only its existence is
   * checked.
   */
  @NonNull
  public final View belowScrollViewLineLeft;

  /**
   * Like the left line, accepted as any `View` subclass.
   */
  @NonNull
  public final View belowScrollViewLineRight;

  @NonNull
  public final TextView bottomBtnSeekLabel;

  /**
   * Toggle button from the Iconify widget library; `bind` requires its id to resolve to an
   * `IconToggleButton` instance.
   */
  @NonNull
  public final IconToggleButton btnClearSearchTxt;

  @NonNull
  public final LinearLayout btnRightNow;

  @NonNull
  public final LinearLayout btnRightNowLayout;

  /**
   * Iconify `IconButton`, which is not a toggle, unlike `btnClearSearchTxt` and `expandButton`.
   */
  @NonNull
  public final IconButton btnSeekEvents;

  @NonNull
  public final TextView currNumberEvents;

  @NonNull
  public final IconToggleButton expandButton;

  @NonNull
  public final RelativeLayout filterEventHeader;

  @NonNull
  public final LinearLayout logotypeArea;

  /**
   * Text field whose suggestions can be accepted repeatedly within a single entry, using the
   * platform's `MultiAutoCompleteTextView` tokenizer mechanism.
   */
  @NonNull
  public final MultiAutoCompleteTextView multicomplete;

  @NonNull
  public final LinearLayout searchArea;

  @NonNull
  public final LinearLayout searchAreaHeader;

  @NonNull
  public final ScrollView searchCriteriaScroll;

  @NonNull
  public final LinearLayout searchCriteriasArea;

  @NonNull
  public final LinearLayout searchParentLayout;

  /**
   * Another plain `View`, checked only for existence.
   */
  @NonNull
  public final View sepLineAd;

  @NonNull
  public final TextView topBtnSeekLabel;

  @NonNull
  public final TextView totalNumberEvents;

  /**
   * Private so that only `bind` can create instances, after it has confirmed every argument is
   * non-null; the argument order matches the field order.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout belowScrollView, @NonNull View belowScrollViewLineLeft,
      @NonNull View belowScrollViewLineRight, @NonNull TextView bottomBtnSeekLabel,
      @NonNull IconToggleButton btnClearSearchTxt, @NonNull LinearLayout btnRightNow,
      @NonNull LinearLayout btnRightNowLayout, @NonNull IconButton btnSeekEvents,
      @NonNull TextView currNumberEvents, @NonNull IconToggleButton expandButton,
      @NonNull RelativeLayout filterEventHeader, @NonNull LinearLayout logotypeArea,
      @NonNull MultiAutoCompleteTextView multicomplete, @NonNull LinearLayout searchArea,
      @NonNull LinearLayout searchAreaHeader, @NonNull ScrollView searchCriteriaScroll,
      @NonNull LinearLayout searchCriteriasArea, @NonNull LinearLayout searchParentLayout,
      @NonNull View sepLineAd, @NonNull TextView topBtnSeekLabel,
      @NonNull TextView totalNumberEvents) {
    this.rootView = rootView;
    this.belowScrollView = belowScrollView;
    this.belowScrollViewLineLeft = belowScrollViewLineLeft;
    this.belowScrollViewLineRight = belowScrollViewLineRight;
    this.bottomBtnSeekLabel = bottomBtnSeekLabel;
    this.btnClearSearchTxt = btnClearSearchTxt;
    this.btnRightNow = btnRightNow;
    this.btnRightNowLayout = btnRightNowLayout;
    this.btnSeekEvents = btnSeekEvents;
    this.currNumberEvents = currNumberEvents;
    this.expandButton = expandButton;
    this.filterEventHeader = filterEventHeader;
    this.logotypeArea = logotypeArea;
    this.multicomplete = multicomplete;
    this.searchArea = searchArea;
    this.searchAreaHeader = searchAreaHeader;
    this.searchCriteriaScroll = searchCriteriaScroll;
    this.searchCriteriasArea = searchCriteriasArea;
    this.searchParentLayout = searchParentLayout;
    this.sepLineAd = sepLineAd;
    this.topBtnSeekLabel = topBtnSeekLabel;
    this.totalNumberEvents = totalNumberEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as `LinearLayout` rather than `View`, overriding the interface's return type.
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result carries no parent-specific layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with the parent, so layout params fit the parent's type. A
    // true `attachToParent` then adds the view manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // `id` is updated before every lookup, so after a break it holds the failing view's id. For
    // example, if both `multicomplete` and `totalNumberEvents` are absent, the first fourteen
    // lookups succeed and the block exits at `multicomplete`. The exception then names only
    // `multicomplete`, and the later missing view goes unreported until this one exists.
    missingId: {
      id = R.id.belowScrollView;
      LinearLayout belowScrollView = ViewBindings.findChildViewById(rootView, id);
      if (belowScrollView == null) {
        break missingId;
      }

      id = R.id.belowScrollViewLineLeft;
      View belowScrollViewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (belowScrollViewLineLeft == null) {
        break missingId;
      }

      id = R.id.belowScrollViewLineRight;
      View belowScrollViewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (belowScrollViewLineRight == null) {
        break missingId;
      }

      id = R.id.bottomBtnSeekLabel;
      TextView bottomBtnSeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnSeekLabel == null) {
        break missingId;
      }

      id = R.id.btnClearSearchTxt;
      // The lookup is generic, so the result is assigned to `IconToggleButton` without an explicit
      // cast; a view of another class under this id throws `ClassCastException`.
      IconToggleButton btnClearSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchTxt == null) {
        break missingId;
      }

      id = R.id.btnRightNow;
      LinearLayout btnRightNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRightNow == null) {
        break missingId;
      }

      id = R.id.btnRightNowLayout;
      LinearLayout btnRightNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnRightNowLayout == null) {
        break missingId;
      }

      id = R.id.btnSeekEvents;
      IconButton btnSeekEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekEvents == null) {
        break missingId;
      }

      id = R.id.currNumberEvents;
      TextView currNumberEvents = ViewBindings.findChildViewById(rootView, id);
      if (currNumberEvents == null) {
        break missingId;
      }

      id = R.id.expandButton;
      IconToggleButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.filterEventHeader;
      RelativeLayout filterEventHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterEventHeader == null) {
        break missingId;
      }

      id = R.id.logotypeArea;
      LinearLayout logotypeArea = ViewBindings.findChildViewById(rootView, id);
      if (logotypeArea == null) {
        break missingId;
      }

      id = R.id.multicomplete;
      MultiAutoCompleteTextView multicomplete = ViewBindings.findChildViewById(rootView, id);
      if (multicomplete == null) {
        break missingId;
      }

      id = R.id.searchArea;
      LinearLayout searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      id = R.id.searchAreaHeader;
      LinearLayout searchAreaHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaHeader == null) {
        break missingId;
      }

      id = R.id.searchCriteriaScroll;
      ScrollView searchCriteriaScroll = ViewBindings.findChildViewById(rootView, id);
      if (searchCriteriaScroll == null) {
        break missingId;
      }

      id = R.id.searchCriteriasArea;
      LinearLayout searchCriteriasArea = ViewBindings.findChildViewById(rootView, id);
      if (searchCriteriasArea == null) {
        break missingId;
      }

      // This step does not change `id`, because nothing is looked up. A root that is not a
      // `LinearLayout` throws `ClassCastException` here, not the missing-view exception below.
      LinearLayout searchParentLayout = (LinearLayout) rootView;

      id = R.id.sepLineAd;
      View sepLineAd = ViewBindings.findChildViewById(rootView, id);
      if (sepLineAd == null) {
        break missingId;
      }

      id = R.id.topBtnSeekLabel;
      TextView topBtnSeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (topBtnSeekLabel == null) {
        break missingId;
      }

      id = R.id.totalNumberEvents;
      TextView totalNumberEvents = ViewBindings.findChildViewById(rootView, id);
      if (totalNumberEvents == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root appears again as
      // `searchParentLayout` further down the argument list.
      return new FragmentSearchBinding((LinearLayout) rootView, belowScrollView,
          belowScrollViewLineLeft, belowScrollViewLineRight, bottomBtnSeekLabel, btnClearSearchTxt,
          btnRightNow, btnRightNowLayout, btnSeekEvents, currNumberEvents, expandButton,
          filterEventHeader, logotypeArea, multicomplete, searchArea, searchAreaHeader,
          searchCriteriaScroll, searchCriteriasArea, searchParentLayout, sepLineAd, topBtnSeekLabel,
          totalNumberEvents);
    }
    // Reports a readable name such as "eu.zalvania.almedalenjustnu:id/belowScrollView" rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
