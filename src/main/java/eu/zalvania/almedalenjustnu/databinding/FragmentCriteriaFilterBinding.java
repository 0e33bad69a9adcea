/*
 * Binds the criteria filter fragment layout: a clear button, an edit field, a collapse header, a
 * category panel, two list views and three title text views, all beneath a LinearLayout root. The
 * inflate overloads create that root from the layout resource and hand it to bind. bind looks up
 * the nine children by id in declared order and calls the private constructor only once every one
 * is found, so each public field of a returned binding is non-null. getRoot returns the root view
 * that bind was given.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.zalvania.almedalenjustnu.R;

public final class FragmentCriteriaFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearSelection;

  /**
   * Declared as an EditText, so the layout's view with this id must be an EditText or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final EditText btnFilterCriteria;

  @NonNull
  public final RelativeLayout collapseHeader;

  @NonNull
  public final LinearLayout criteriaCategoryPanel;

  /**
   * The two list views are told apart only by their ids, one for categories and one for criteria;
   * being of the same type, swapping those ids would bind each field to the other list without any
   * error.
   */
  @NonNull
  public final ListView listviewCategories;

  @NonNull
  public final ListView listviewCriterias;

  @NonNull
  public final TextView txtCategoryTitle;

  @NonNull
  public final TextView txtCategoryTitleName;

  @NonNull
  public final TextView txtCriteriaTitle;

  private FragmentCriteriaFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearSelection, @NonNull EditText btnFilterCriteria,
      @NonNull RelativeLayout collapseHeader, @NonNull LinearLayout criteriaCategoryPanel,
      @NonNull ListView listviewCategories, @NonNull ListView listviewCriterias,
      @NonNull TextView txtCategoryTitle, @NonNull TextView txtCategoryTitleName,
      @NonNull TextView txtCriteriaTitle) {
    this.rootView = rootView;
    this.btnClearSelection = btnClearSelection;
    this.btnFilterCriteria = btnFilterCriteria;
    this.collapseHeader = collapseHeader;
    this.criteriaCategoryPanel = criteriaCategoryPanel;
    this.listviewCategories = listviewCategories;
    this.listviewCriterias = listviewCriterias;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtCategoryTitleName = txtCategoryTitleName;
    this.txtCriteriaTitle = txtCriteriaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCriteriaFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the returned root still
    // has to be added to a view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCriteriaFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params come from it, while attaching waits for the step
    // below; with attachToParent true, parent must be non-null or the add fails.
    View root = inflater.inflate(R.layout.fragment_criteria_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCriteriaFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Nine lookups run in declared order; for example, if the layout lacked both title name and
    // criteria title views, the first seven would succeed and the exception would name the title
    // name's id.
    missingId: {
      id = R.id.btnClearSelection;
      Button btnClearSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSelection == null) {
        break missingId;
      }

      id = R.id.btnFilterCriteria;
      EditText btnFilterCriteria = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCriteria == null) {
        break missingId;
      }

      id = R.id.collapseHeader;
      RelativeLayout collapseHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapseHeader == null) {
        break missingId;
      }

      id = R.id.criteriaCategoryPanel;
      LinearLayout criteriaCategoryPanel = ViewBindings.findChildViewById(rootView, id);
      if (criteriaCategoryPanel == null) {
        break missingId;
      }

      id = R.id.listview_categories;
      ListView listviewCategories = ViewBindings.findChildViewById(rootView, id);
      if (listviewCategories == null) {
        break missingId;
      }

      id = R.id.listview_criterias;
      ListView listviewCriterias = ViewBindings.findChildViewById(rootView, id);
      if (listviewCriterias == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitle;
      TextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitle == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitleName;
      TextView txtCategoryTitleName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitleName == null) {
        break missingId;
      }

      id = R.id.txtCriteriaTitle;
      TextView txtCriteriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCriteriaTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws; the ten arguments follow the
      // constructor's parameter order, which matters for the two ListViews and the three TextViews
      // of matching type.
      return new FragmentCriteriaFilterBinding((LinearLayout) rootView, btnClearSelection,
          btnFilterCriteria, collapseHeader, criteriaCategoryPanel, listviewCategories,
          listviewCriterias, txtCategoryTitle, txtCategoryTitleName, txtCriteriaTitle);
    }
    // Reached only through a break, so id holds the missing child's id, and its resource name
    // identifies that view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
