/*
 * Lets the user pick values of one event field, optionally narrowed by the values of a second
 * category field, and hands the choice back to the host activity. The fields and any earlier
 * selections arrive in the argument Bundle. parseArguments must run before initListViews and the
 * reloads, and updateTexts needs the criteria adapter and the unfiltered count that those set up.
 * Both lists are built from every event in EventRepository; multi-valued criteria fields are split
 * on semicolons and values are merged without regard to case. Checking a category rebuilds the
 * criteria list, typing in the filter box filters it, and onFragmentReturn reports the current
 * checks through CriteriaFilterFragmentCallback.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import eu.zalvania.almedalenjustnu.Adapters.CriteriaAdapter;
import eu.zalvania.almedalenjustnu.Callbacks.CriteriaAdapterCallback;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.CriteriaFilterFragmentCallback;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.OnFragmentResultListener;
import eu.zalvania.almedalenjustnu.Helpers.StringUtils;
import eu.zalvania.almedalenjustnu.Models.CheckableListItem;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.databinding.FragmentCriteriaFilterBinding;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CriteriaFilterFragment extends Fragment implements CriteriaAdapterCallback, OnFragmentResultListener, TextView.OnEditorActionListener {

  /**
   * Argument keys. newInstance stores the field ints and selection lists under them, and
   * parseArguments reads them back.
   */
  public static final String CATEGORY_SELECTIONS = "CATEGORY_SELECTIONS";
  public static final String CRITERIA_SELECTIONS = "CRITERIA_SELECTIONS";
  public static final String CATEGORY_FIELD = "CATEGORY_FIELD";
  public static final String CRITERIA_FIELD = "CRITERIA_FIELD";
  public static final String CRITERIA_NUMBER_SELECTIONS = "CRITERIA_NUMBER_SELECTIONS";
  /**
   * Stays null when the category panel is hidden, so any code that uses it checks for null first.
   */
  private CriteriaAdapter adapterCategories;
  private CriteriaAdapter adapterCriterias;
  private FragmentCriteriaFilterBinding binding;
  private CriteriaFilterFragmentCallback callback;

  // Variables for internal storage.
  private int currentCategoryField = 0;
  /**
   * Case-insensitive sets: values that differ only in letter case, such as Skola and skola, count
   * as one selection.
   */
  private TreeSet<String> currentCategoryVals = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
  private int currentCriteriaField = 0;
  /**
   * Number of distinct values of the criteria field across all events, ignoring categories. It is
   * the total shown in the hit text.
   */
  private int unfilteredCriteriaCount = 0;
  private TreeSet<String> currentCriteriaVals = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView;
    binding = FragmentCriteriaFilterBinding.inflate(inflater, container, false);
    rootView = binding.getRoot();
    binding.btnFilterCriteria.setOnEditorActionListener(this);

    // Order matters: the fields parsed here decide which adapters initListViews creates, and the
    // reloads then fill those adapters.
    parseArguments();
    initListViews();
    reloadCategoryList(true);
    reloadCriteriaList(true);
    updateTexts();
    // The category panel starts expanded.
    togglePanel(binding.collapseHeader, true);

    rootView.findViewById(R.id.btnClearSelection).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClearSelection(v);
        // Uses usePrevious false so the checks that were just cleared carry over, instead of the
        // argument selections coming back.
        reloadCriteriaList(false);
      }
    });

    binding.collapseHeader.setOnClickListener(togglePanel);
    binding.btnFilterCriteria.addTextChangedListener(onTextFilter);
    return rootView;
  }

  /**
   * Init the list views. If no category field is set, or the category field is
   * the event category (4), the category panel and the filter box are hidden.
   */
  private void initListViews() {
    // Zero or lower means no category field was passed. In that case, and for the event form
    // field, adapterCategories stays null and the criteria list is never narrowed by category.
    if (currentCategoryField <= 0 || currentCategoryField == Event.FIELD_EVENT_FORM) {
      binding.criteriaCategoryPanel.setVisibility(View.GONE);
      binding.btnFilterCriteria.setVisibility(View.GONE);
    } else {
      adapterCategories = new CriteriaAdapter(getActivity(), R.layout.listitem_switch,
          new ArrayList<CheckableListItem>(), this);
      binding.listviewCategories.setAdapter(adapterCategories);
      binding.listviewCategories.setItemsCanFocus(true);
    }
    // The criteria list is created whatever the category field is.
    adapterCriterias = new CriteriaAdapter(getActivity(), R.layout.listitem_checkbox,
        new ArrayList<CheckableListItem>(), this);
    binding.listviewCriterias.setAdapter(adapterCriterias);
    binding.listviewCriterias.setItemsCanFocus(true);
    // Counted once here; later checks and text filtering leave it unchanged.
    unfilteredCriteriaCount = getUnfilteredCriteriaCount(currentCriteriaField);
  }

  /**
   * Reloads the list of categories.
   *
   * @param usePrevious Use previous selection.
   */
  private void reloadCategoryList(boolean usePrevious) {
    // Same condition as in initListViews, so adapterCategories is non-null inside this block.
    if (currentCategoryField > 0 && currentCategoryField != Event.FIELD_EVENT_FORM) {
      adapterCategories.setSource(getCategoryValues(currentCategoryField));
      // With usePrevious false, the categories stay unchecked, just as getCategoryValues returns
      // them.
      if (usePrevious) { adapterCategories.setChecked(currentCategoryVals); }
    }
  }

  /**
   * ReLoads list with items.
   * @param usePrevious Use previous selections, or checked items.
   */
  private void reloadCriteriaList(boolean usePrevious) {
    Set<String> categories;
    // Null means no category filter, and getCriteriaValues treats it like an empty selection:
    // every event counts.
    if (adapterCategories == null) {
      categories = null;
    } else {
      categories = adapterCategories.getChecked();
    }
    ArrayList<CheckableListItem> criterias = getCriteriaValues(currentCriteriaField, currentCategoryField, categories);
    Set<String> selectedCriterias;
    // On first load the argument selections are used. On later loads the adapter's own checks are
    // read before setSource replaces the items, and are then applied to the rebuilt list.
    if (usePrevious) {
      selectedCriterias = currentCriteriaVals;
    } else {
      selectedCriterias = adapterCriterias.getChecked();
    }
    adapterCriterias.setSource(criterias);
    adapterCriterias.setChecked(selectedCriterias);
    adapterCriterias.notifyDataSetChanged();
  }

  public void onClearSelection(View view) {
    adapterCriterias.clearSelection();
  }

  /**
   * partyField and partySelections are stored as the category field and the category selections.
   */
  public static CriteriaFilterFragment newInstance(int field, ArrayList<String> criteriaSelections, int partyField, ArrayList<String> partySelections) {
    CriteriaFilterFragment fragment = new CriteriaFilterFragment();
    Bundle args = new Bundle();
    args.putInt(CRITERIA_FIELD, field);
    args.putStringArrayList(CRITERIA_SELECTIONS, criteriaSelections);
    args.putInt(CATEGORY_FIELD, partyField);
    args.putStringArrayList(CATEGORY_SELECTIONS, partySelections);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onAttach(final Context context) {
    super.onAttach(context);
    callback = (CriteriaFilterFragmentCallback) context;
  }

  /**
   * Updates the texts using {@linkplain #currentCriteriaField} and the criteria counts.
   */
  private void updateTexts() {
    // Both titles get the field names first. The criteria title is then replaced by the hit text
    // if the field has one.
    binding.txtCriteriaTitle.setText(getFieldName(currentCriteriaField));
    binding.txtCategoryTitleName.setText(getFieldName(currentCategoryField));
    int numHits = adapterCriterias.getCount();
    int totalHits = unfilteredCriteriaCount;
    // Set the search hit text
    String text = String.format(searchHitText(currentCriteriaField), numHits, totalHits);
    Spannable spanned = new SpannableString(text);
    // Adjust the search hit text to use different typeface for first word.
    int space = text.indexOf(' ', 1);
    if (space > -1) {
      CalligraphyTypefaceSpan boldOpenSans = new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/OpenSans-Bold.ttf"));
      spanned.setSpan(boldOpenSans, 0, space, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // Fields without a hit text keep their field name as the title.
    if (!text.isEmpty()) {
      binding.txtCriteriaTitle.setText(spanned);
    }
  }

  private void parseArguments() {
    // Without arguments, both fields stay 0 and both selection sets stay empty.
    if (getArguments() == null) {
      return;
    }
    Bundle args = getArguments();
    // Missing keys default to 0, which initListViews treats as having no category field.
    currentCriteriaField = args.getInt(CRITERIA_FIELD, 0);
    currentCategoryField = args.getInt(CATEGORY_FIELD, 0);
    ArrayList<String> values;
    values = args.getStringArrayList(CRITERIA_SELECTIONS);
    // A missing list keeps the empty set that the field was created with.
    if (values != null) {
      currentCriteriaVals = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
      currentCriteriaVals.addAll(values);
    }
    values = args.getStringArrayList(CATEGORY_SELECTIONS);
    if (values != null) {
      currentCategoryVals = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
      currentCategoryVals.addAll(values);
    }
  }


  /**
   * Gets the list of all values of the category field.
   * @return List of all categories, unchecked.
   */
  private ArrayList<CheckableListItem> getCategoryValues(int field) {
    // Reads every event, not only those inside some date range.
    EventRepository repo = new EventRepository(getActivity());
    List<Event> events = repo.getEvents();
    Set<String> values = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    for (Event ev: events) {
      // Takes one value per event; unlike the criteria field, it is not split on semicolons.
      values.add(Event.getField(field, ev));
    }
    ArrayList<CheckableListItem> result = new ArrayList<>();
    for (String val: values) {
      result.add(new CheckableListItem(val, false));
    }
    return result;
  }


  private int getUnfilteredCriteriaCount(int field) {
    EventRepository repo = new EventRepository(getActivity());
    List<Event> events = repo.getEvents();
    Set<String> criterias = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    for (Event ev: events) {
      // Example: events with "Miljö;Skola" and "skola" give the set Miljö, Skola, so the count is
      // 2.
      List<String> toks = StringUtils.split(Event.getField(field, ev), ";");
      for (String tok: toks) {
        criterias.add(tok);
      }
    }
    return criterias.size();
  }

  /**
   * Gets a list of criterias. Parties are shown first,
   * other categories after.
   * @param field The field to check.
   * @param categoryField The category field
   * @param filterCategories The current filter for categories.
   * @return List of all criterias, unchecked.
   */
  private ArrayList<CheckableListItem> getCriteriaValues(int field, int categoryField, Set<String> filterCategories) {
    EventRepository repo = new EventRepository(getActivity());
    List<Event> events = repo.getEvents();
    Set<String> parties = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    Set<String> criterias = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    for (Event ev: events) {
      // Each event's category value is compared whole against the checked categories.
      String category_name = Event.getField(categoryField, ev);
      Set<String> set;
      // Only when the category field is the organisation type do political party events feed the
      // parties set, which is listed first.
      if (categoryField == Event.FIELD_ORGANISATION_TYPE && ev.isPoliticalParty()) {
        set = parties;
      } else {
        set = criterias;
      }
      // With no categories checked, every event adds its criteria values.
      if (filterCategories == null || filterCategories.size() == 0 || filterCategories.contains(category_name)) {
        List<String> toks = StringUtils.split(Event.getField(field, ev), ";");
        for (String tok: toks) {
          set.add(tok);
        }
      }
    }
    // A value found in both sets is kept only in parties, so it appears once, in the first block.
    // Example: a party event with Skola and another event with skola;Vård give Skola, then Vård.
    criterias.removeAll(parties);
    ArrayList<CheckableListItem> result = new ArrayList<>();
    for (String val : parties) {
      result.add(new CheckableListItem(val, false));
    }
    for (String val : criterias) {
      result.add(new CheckableListItem(val, false));
    }
    return result;
  }


  private RelativeLayout.OnClickListener togglePanel = new RelativeLayout.OnClickListener() {
    @Override public void onClick(View v) {
      togglePanel((RelativeLayout) v, null);
    }
  };

  /**
   * Toggles the visibility of the
   * category listview.
   *
   * @param view RelativeLayout panel
   * @param toShown True to show listview, false to hide listview, null to invert
   *                 the previous state.
   */
  private void togglePanel(RelativeLayout view, Boolean toShown) {
    // Expects the panel's last child to be its ToggleButton; the button's checked state records
    // whether the list is shown.
    ToggleButton toggle = (ToggleButton) view.getChildAt(view.getChildCount() - 1);
    // Null inverts the toggle's current state.
    if (toShown == null) {
      toShown = !toggle.isChecked();
    }
    toggle.setChecked(toShown);
    if (toShown) {
      toggle.setBackgroundColor(getResources().getColor(R.color.halfGrey));
      binding.listviewCategories.setVisibility(View.VISIBLE);
    } else {
      toggle.setBackgroundColor(getResources().getColor(R.color.panelGrey));
      binding.listviewCategories.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemChecked(CriteriaAdapter adapter, CheckableListItem item) {
    // Only a category change rebuilds the criteria list, keeping its current checks. A criteria
    // check just refreshes the count text.
    if (adapter == adapterCategories) {
      // Update the right list.
      reloadCriteriaList(false);
    }
    updateTexts();
  }

  @Override
  public void onFragmentReturn() {
    // numSel is the number of checked criteria. If none are checked but some categories are, it
    // falls back to every criteria value listed for them: for example, 2 categories showing 14
    // values give 14. If neither is checked it stays 0.
    int numCatSel = 0, numSel = 0;
    if (adapterCategories != null) {
      numCatSel = adapterCategories.getChecked().size();
    }
    int numHits = adapterCriterias.getChecked().size();
    if (numHits > 0) { numSel = numHits; }
    else if (numCatSel > 0 && numHits == 0) { numSel = adapterCriterias.getCount(); }

    // Without a category adapter, an empty category list is reported.
    ArrayList<String> selCategories = new ArrayList<>();
    if (adapterCategories != null) {
      selCategories = new ArrayList<>(adapterCategories.getChecked());
    }
    ArrayList<String> selCriterias = new ArrayList<>(adapterCriterias.getChecked());
    // The field ints are passed back unchanged, together with copies of the checked values.
    callback.onCriteriaFilterChanged(currentCategoryField, selCategories, currentCriteriaField, numSel, selCriterias);
  }


  @Override
  public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
    // Done, Go and Search collapse the category panel and hide the keyboard. Returning true
    // consumes only these actions; any other action returns false and keeps its default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE ||
        actionId == EditorInfo.IME_ACTION_GO ||
        actionId == EditorInfo.IME_ACTION_SEARCH) {
      togglePanel(binding.collapseHeader, false);
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(binding.btnFilterCriteria.getWindowToken(), 0);
      return true;
    }
    return false;
  }

  private TextWatcher onTextFilter = new TextWatcher() {
    @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override public void afterTextChanged(final Editable s) {
      // Runs after every edit, deletions included, so emptying the box passes the empty text to
      // the filter.
      adapterCriterias.getFilter().filter(s);
    }
  };

  /**
   * Gets the field name of the field.
   * @param field The field to show the name for
   * @return {@linkplain String} value.
   */
  private static String getFieldName(int field) {
    String name;
    // Any other field value, including 0, gives an empty name.
    switch (field) {
      case Event.FIELD_ORGANISATION_TYPE:
        name = "organisationstyp";
        break;
      case Event.FIELD_EVENT_TYPE:
        name = "evenemangstyp";
        break;
      case Event.FIELD_ORGANISATION:
        name = "arrangör";
        break;
      case Event.FIELD_TOPIC:
        name = "ämne";
        break;
      case Event.FIELD_EVENT_FORM:
        name = "evenemangskategori";
        break;
      case Event.FIELD_LANGUAGE:
        name = "språk";
        break;
      case Event.FIELD_PLACE:
        name = "plats";
        break;
      default:
        name = "";
    }
    return name;
  }

  /**
   * Gets the text format according to the search hit format desired.
   * @param field Organizer or event type
   * @return <code>String</code> using "%d" in place for numbers, empty for other fields.
   */
  private static String searchHitText(int field) {
    String text;
    // Only event type and organisation have a hit text. Both formats take the shown count first
    // and the total second.
    switch (field) {
      case Event.FIELD_EVENT_TYPE:
        text = "%d sökbara evenemangstyper av %d";
        break;
      case Event.FIELD_ORGANISATION:
        text = "%d sökbara arrangörer av %d";
        break;
      default:
        text = "";
        break;
    }
    return text;
  }
}
