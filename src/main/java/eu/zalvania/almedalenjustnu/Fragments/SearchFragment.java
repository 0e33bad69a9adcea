/*
 * Builds the event search screen from free text with autocomplete, criteria dialogs and attribute
 * switches, all recorded in one SearchFilterSelections object. After each change, recalcData runs
 * that object through EventRepository to show how many events match and to grey the search button
 * when none do. Criteria and date dialogs are opened as other fragments through the host's
 * FragmentNavigator; they write back through the callback methods, and onFragmentReturn then
 * refreshes the count and widgets. togglePanel animates the criteria area open and shut, and
 * shutting it clears every selection. Selections survive recreation through the saved-state
 * bundle.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.zalvania.almedalenjustnu.Adapters.AutoCompleteAdapter;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Filtering.SearchFilterQuery;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.CriteriaFilterFragmentCallback;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.FragmentNavigator;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.OnFragmentResultListener;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.TimePickerFragmentCallback;
import eu.zalvania.almedalenjustnu.Helpers.AnimationHelper;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Helpers.SearchStatsHelper;
import eu.zalvania.almedalenjustnu.Helpers.StringUtils;
import eu.zalvania.almedalenjustnu.Helpers.Utils;
import eu.zalvania.almedalenjustnu.Models.DateRange;
import eu.zalvania.almedalenjustnu.Models.Enums.EventAttributes;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.SearchFilterSelections;
import eu.zalvania.almedalenjustnu.Plumbing.SpaceTokenizer;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.databinding.FragmentSearchBinding;
import eu.zalvania.almedalenjustnu.databinding.SearchCriteriasBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

@SuppressWarnings("FieldCanBeLocal")
public class SearchFragment extends Fragment implements TimePickerFragmentCallback, CriteriaFilterFragmentCallback, OnFragmentResultListener, TextView.OnEditorActionListener {

    /**
     * Bundle key under which onSaveInstanceState stores the parcelable selections and onCreate
     * reads them back.
     */
    private static final String STATE_SELECTIONS = "selections";

    //region Fields

    private static boolean isSetBelowScrollViewHeight;
    /**
     * Sizes captured on the first panel click after the view is created. They are static, so every
     * instance of this fragment shares them. The expand animation in togglePanel reads them.
     */
    private static int belowScrollViewHeight;
    private static int btnRightNowLayoutHeight;
    private static float sepLineAdY;
    private static int sepLineAdHeight;
    private static int eventSize;

    // Not removed in destroy.
    private static int allEventsSize;

    /**
     * Host activity cast in onAttach; every dialog, result screen and calendar is shown through
     * it.
     */
    private FragmentNavigator callback;
    /**
     * Binding for the fragment layout. cBinding is bound to the same root, so the criteria widgets
     * live inside this layout.
     */
    private FragmentSearchBinding binding;

    private SearchCriteriasBinding cBinding;

    private AutoCompleteAdapter completeAdapter;
    /**
     * Starts empty and is replaced in onCreate when a saved copy exists. Every listener, callback
     * and recalcData reads and writes this one object.
     */
    private SearchFilterSelections selections = new SearchFilterSelections();

    //endregion

    //region Event listeners

    private TextWatcher onAutoCompleteChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The typed text is split into words, and freeTextWords gets a fresh list of them, so
            // the search always follows the whole current text and not just the last edit.
            List<String> strings = StringUtils.split(s);
            selections.freeTextWords = new ArrayList<>(strings);

            // The clear button is shown only while at least one word is present.
            if (strings.size() > 0) {
                binding.btnClearSearchTxt.setVisibility(View.VISIBLE);
            } else {
                binding.btnClearSearchTxt.setVisibility(View.INVISIBLE);
            }

            recalcData();
        }
    };

    /**
     * Sizes are read on the first click, after layout, when getHeight returns real values. They
     * must be read before togglePanel runs, because expanding sets btnRightNowLayout and sepLineAd
     * to GONE.
     */
    private View.OnClickListener togglePanel = view -> {
        if (!isSetBelowScrollViewHeight) {
            belowScrollViewHeight = binding.belowScrollView.getHeight();
            btnRightNowLayoutHeight = binding.btnRightNowLayout.getHeight();
            sepLineAdY = binding.sepLineAd.getY();
            sepLineAdHeight = binding.sepLineAd.getHeight();

            isSetBelowScrollViewHeight = true;
        }

        togglePanel((RelativeLayout) view, true);
    };

    /**
     * Emptying the text fires onAutoCompleteChanged, which empties freeTextWords and recomputes
     * the count.
     */
    private View.OnClickListener clearText = view -> {
        binding.multicomplete.setText("");
        view.setVisibility(View.INVISIBLE);
    };

    // Criteria types: 1 organisation type, 2 organizer, 3 event type, 4 event form, 5 place, 6 topic, 7 language
    private View.OnClickListener onCriteria = view -> {

        // Event type and organizer open one dialog covering two linked fields. Place, topic and
        // language pass 0 and null for the second field. Event time opens the date picker instead.
        if (view == cBinding.cEventType) {
            showFilterDialog(Event.FIELD_EVENT_TYPE,selections.eventTypes, Event.FIELD_EVENT_FORM, selections.eventForms);
        } else if (view == cBinding.cOrganizer) {
            showFilterDialog(Event.FIELD_ORGANISATION, selections.organizers, Event.FIELD_ORGANISATION_TYPE,selections.organisationTypes);
        } else if (view == cBinding.cPlace) {
            showFilterDialog(Event.FIELD_PLACE,selections.places, 0, null);
        } else if (view == cBinding.cTopic) {
            showFilterDialog(Event.FIELD_TOPIC,selections.topics, 0, null);
        } else if (view == cBinding.cLanguage) {
            showFilterDialog(Event.FIELD_LANGUAGE,selections.languages, 0, null);
        } else if (view == cBinding.cEventTime) {
            showDatePickerDialog();
        }
    };

    private CompoundButton.OnCheckedChangeListener onFlag = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The attribute values are separate powers of two held in one int. updateUI reads the
            // same values back with Utils.hasFlag, so both places must use matching flags.
            int attr = 0;
            // Streaming and environment map to their attribute flags. A button matching neither
            // leaves attr at 0.
            if (buttonView == cBinding.cFlagStreaming) {
                attr = EventAttributes.LiveStreaming;
            } else if (buttonView == cBinding.cFlagEnvironment) {
                attr = EventAttributes.EcoLAbel;
            }

            // toggleFlag sets or clears attr in the attribute int, depending on isChecked.
            selections.attributes = Utils.toggleFlag(selections.attributes, attr, isChecked);
            // setChecked with the state the button already has does not notify the listener again,
            // so this recolors the switch without recursion.
            updateUISwitch(buttonView, isChecked);
            recalcData();
        }
    };

    /**
     * Maps each of the six accessibility switches to its attribute flag, then updates the
     * attribute int the same way onFlag does.
     */
    private CompoundButton.OnCheckedChangeListener onAccessibility = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int attr = 0;
            if (buttonView == cBinding.cAccSigned) {
                attr = EventAttributes.SignLanguage;
            } else if (buttonView == cBinding.cAccHearing) {
                attr = EventAttributes.HearingAid;
            } else if (buttonView == cBinding.cAccVisual) {
                attr = EventAttributes.AudioDescription;
            } else if (buttonView == cBinding.cAccToilet) {
                attr = EventAttributes.AccessibleToilet;
            } else if (buttonView == cBinding.cAccEntre) {
                attr = EventAttributes.AccessibleLocation;
            } else if (buttonView == cBinding.cAccTextet) {
                attr = EventAttributes.Textet;
            }

            selections.attributes = Utils.toggleFlag(selections.attributes, attr, isChecked);
            updateUISwitch(buttonView, isChecked);
            recalcData();
        }
    };

    private View.OnClickListener onSearch = view -> {
        // eventSize comes from the most recent recalcData. When it is zero the button is greyed
        // and a click does nothing.
        if (eventSize > 0) {
            performSearch();
        }
    };

    private View.OnClickListener onRightNow = view -> {
        // Opens the calendar screen; the current selections are not passed to it.
        CalendarFragment fragment = CalendarFragment.newInstance();
        callback.showFragment(fragment);
    };

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts arrive only while the
     * fragment is started.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra reads as 0. Only the value 4 triggers a recount; every other value
            // is ignored.
            int progress = intent.getIntExtra("PROGRESS", 0);
            if (progress == 4) {
                recalcData();
            }
        }
    };

    //endregion

    //region Creators

    // Required empty public constructor
    public SearchFragment() {}

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores selections saved by onSaveInstanceState; without a saved copy the empty initial
        // object stays.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SELECTIONS)) {
            selections = savedInstanceState.getParcelable(STATE_SELECTIONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSearchBinding.inflate(inflater, container, false);
        cBinding = SearchCriteriasBinding.bind(binding.getRoot());

        LinearLayout rootLayout = binding.getRoot();

        EventRepository repository = new EventRepository(getActivity());
        // Keywords from the repository become the autocomplete suggestions.
        ArrayList<String> searchData = repository.getKeywords();
        completeAdapter = new AutoCompleteAdapter(getActivity(), R.layout.autocomplete_item, R.id.autocomplete_text, searchData);
        binding.multicomplete.setAdapter(completeAdapter);
        // The tokenizer decides where each word starts and ends, so suggestions are offered for
        // each word in the field.
        binding.multicomplete.setTokenizer(new SpaceTokenizer());

        // Do something when an action is selected.
        binding.multicomplete.setOnEditorActionListener(this);

        // Runs before the listeners below are attached, so the setText and setChecked calls here
        // fill the widgets without triggering the watchers.
        updateUI();
        recalcData();

        // Reset so the first panel click on this new view measures its sizes again.
        isSetBelowScrollViewHeight = false;

        //wire up click listeners
        binding.multicomplete.addTextChangedListener(onAutoCompleteChanged);
        binding.filterEventHeader.setOnClickListener(togglePanel);
        binding.btnClearSearchTxt.setOnClickListener(clearText);

        binding.btnRightNow.setOnClickListener(onRightNow);
        binding.btnSeekEvents.setOnClickListener(onSearch);

        cBinding.cEventType.setOnClickListener(onCriteria);
        cBinding.cPlace.setOnClickListener(onCriteria);
        cBinding.cTopic.setOnClickListener(onCriteria);
        cBinding.cLanguage.setOnClickListener(onCriteria);
        cBinding.cOrganizer.setOnClickListener(onCriteria);
        cBinding.cEventTime.setOnClickListener(onCriteria);

        cBinding.cFlagStreaming.setOnCheckedChangeListener(onFlag);
        cBinding.cFlagEnvironment.setOnCheckedChangeListener(onFlag);

        cBinding.cAccEntre.setOnCheckedChangeListener(onAccessibility);
        cBinding.cAccHearing.setOnCheckedChangeListener(onAccessibility);
        cBinding.cAccSigned.setOnCheckedChangeListener(onAccessibility);
        cBinding.cAccToilet.setOnCheckedChangeListener(onAccessibility);
        cBinding.cAccVisual.setOnCheckedChangeListener(onAccessibility);
        cBinding.cAccTextet.setOnCheckedChangeListener(onAccessibility);

        return rootLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentNavigator.
        callback = (FragmentNavigator) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.btnClearSearchTxt.setVisibility(View.INVISIBLE);
        // Passing false re-applies the panel's current open or shut state without flipping it.
        // When the panel is shut, this also clears all selections through the collapse branch.
        togglePanel(binding.filterEventHeader, false);
        recalcData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens for local broadcasts with the action "PROGRESS"; onStop removes the same
        // receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("PROGRESS"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Each time the fragment becomes visible, the search starts over: selections are cleared,
        // then the count and widgets are rebuilt. Listeners are attached by then, so updateUI's
        // changes fire them, and they write the same cleared values again.
        if(isVisibleToUser) {
            selections.clear();
            recalcData();
            updateUI();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Save our own state now
        outState.putParcelable(STATE_SELECTIONS, selections);
        Timber.i("onSaveInstanceState");
    }

    //endregion

    //region Private Methods

    private void showFilterDialog(int aType, ArrayList<String> aArg, int aOtherType, ArrayList<String> aOtherArg) {
        // Passes the current lists so the dialog opens with them preselected. The result comes
        // back through onCriteriaFilterChanged.
        CriteriaFilterFragment filterFragment = CriteriaFilterFragment.newInstance(aType, aArg, aOtherType, aOtherArg);
        callback.showFragment(filterFragment);
    }

    private void showDatePickerDialog() {

        EventRepository repository = new EventRepository(getActivity());
        // The earliest and latest event times become the picker's bounds. The current start_time
        // and end_time are its initial values.
        DateRange range = repository.getEventsDateRange();
        TimePickerFragment timePickerFragment = TimePickerFragment.newInstance(selections.start_time, selections.end_time, range.start, range.end);
        callback.showFragment(timePickerFragment);
    }

    /**
     * Stores one field's chosen values. A null list leaves that field unchanged. Only organizers
     * and event types keep a count; the other fields show their list size instead.
     */
    private void updateSelections(int aType, ArrayList<String> aArg, int aCount) {

        if (aArg == null) {
            return;
        }

        switch (aType) {
            case Event.FIELD_ORGANISATION_TYPE:
                selections.organisationTypes = aArg;
                break;
            case Event.FIELD_ORGANISATION:
                selections.organizers = aArg;
                selections.organizersCount = aCount;
                break;
            case Event.FIELD_EVENT_TYPE:
                selections.eventTypes = aArg;
                selections.eventTypesCount = aCount;
                break;
            case Event.FIELD_EVENT_FORM:
                selections.eventForms = aArg;
                break;
            case Event.FIELD_PLACE:
                selections.places = aArg;
                break;
            case Event.FIELD_TOPIC:
                selections.topics = aArg;
                break;
            case Event.FIELD_LANGUAGE:
                selections.languages = aArg;
                break;
            default:
                break;
        }
    }

    private void updateUI() {

        if (selections == null) {
            return;
        }

        // Rebuilds the search text from the saved words joined with spaces. When listeners are
        // attached, this also fires the text watcher.
        binding.multicomplete.setText(StringUtils.join(" ", selections.freeTextWords));

        // Event type and organizer show their stored counts; place, topic and language show the
        // number of chosen values.
        updateUIText(cBinding.cEventType, selections.eventTypesCount);
        updateUIText(cBinding.cPlace, selections.places.size());
        updateUIText(cBinding.cTopic, selections.topics.size());
        updateUIText(cBinding.cLanguage, selections.languages.size());
        updateUIText(cBinding.cOrganizer, selections.organizersCount);

        // The date row shows a range only when both start and end are set.
        updateUIDate(cBinding.cEventTime, selections.start_time, selections.end_time);

        updateUISwitch(cBinding.cAccSigned, Utils.hasFlag(selections.attributes, EventAttributes.SignLanguage));
        updateUISwitch(cBinding.cAccHearing, Utils.hasFlag(selections.attributes, EventAttributes.HearingAid));
        updateUISwitch(cBinding.cAccVisual, Utils.hasFlag(selections.attributes, EventAttributes.AudioDescription));
        updateUISwitch(cBinding.cAccToilet, Utils.hasFlag(selections.attributes, EventAttributes.AccessibleToilet));
        updateUISwitch(cBinding.cAccEntre, Utils.hasFlag(selections.attributes, EventAttributes.AccessibleLocation));

        updateUISwitch(cBinding.cFlagStreaming, Utils.hasFlag(selections.attributes, EventAttributes.LiveStreaming));
        updateUISwitch(cBinding.cFlagEnvironment, Utils.hasFlag(selections.attributes, EventAttributes.EcoLAbel));

        updateUISwitch(cBinding.cAccTextet, Utils.hasFlag(selections.attributes, EventAttributes.Textet));
    }

    private void  updateUIText(LinearLayout aLayout, int aCount) {

        // Each criteria row holds its label as child 0 and its value as child 1.
        final TextView criteria = (TextView) aLayout.getChildAt(0);
        final TextView values = (TextView) aLayout.getChildAt(1);

        // A count of 0 shows "ALLA" in grey; a count of 3 shows "3", and the label and value turn
        // orange.
        String value = aCount == 0 ? "ALLA" : Integer.toString(aCount);
        values.setText(value);

        setViewSelectionColor(criteria, aCount > 0);
        setViewSelectionColor(values, aCount > 0);
    }

    private void setViewSelectionColor(TextView aView, boolean aState) {
        int color = aState ? R.color.orange : R.color.textGrey;
        aView.setTextColor(getResources().getColor(color));
    }

    private void updateUIDate(LinearLayout aLayout, long aStart, long aStop) {

        final TextView criteria = (TextView) aLayout.getChildAt(0);
        final TextView values = (TextView) aLayout.getChildAt(1);

        // Either time being 0 counts as no range. For example, start set but end 0 still shows
        // "ALLA".
        boolean hasValue = (aStart != 0 && aStop != 0);

        if (!hasValue) {
            values.setText("ALLA");
        } else {
            String startDate = DateHelper.formatDateTime(new Date(aStart));
            String stopDate = DateHelper.formatDateTime(new Date(aStop));
            // The start and end dates go on two lines of the value text.
            values.setText(startDate + "\n" + stopDate);
        }

        setViewSelectionColor(criteria, hasValue);
        setViewSelectionColor(values, hasValue);
    }

    /**
     * Sets the switch and colors its text orange when on and grey when off.
     */
    private void updateUISwitch(CompoundButton aButton, boolean aState) {
        aButton.setChecked(aState);
        setViewSelectionColor(aButton, aState);
    }

    private void recalcData() {

        // Builds a query from the current selections and counts the matching events. It also loads
        // the full event list to get the total.
        SearchFilterQuery query = new SearchFilterQuery(selections, false);
        EventRepository repository = new EventRepository(getActivity());
        ArrayList<Event> events = repository.filterEvents(query);

        // Stored in a static field, which onSearch checks before it opens results.
        eventSize = events.size();

        allEventsSize = repository.getEvents().size();

        binding.currNumberEvents.setText(String.format("%d", events.size()));
        // The total appears only when the filter narrows the result. For example, 12 of 340 shows
        // "12" with "(av 340)"; 340 of 340 hides the total.
        if (eventSize < allEventsSize) {
            binding.totalNumberEvents.setText(String.format("(av %d)", allEventsSize));
            binding.totalNumberEvents.setVisibility(View.VISIBLE);
        } else {
            binding.totalNumberEvents.setVisibility(View.GONE);
        }

        // A grey background marks the search button as doing nothing when no event matches.
        if (eventSize == 0) {
            binding.btnSeekEvents.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_solid_grey));
        } else {
            binding.btnSeekEvents.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_solid));
        }

        Timber.i("Found number of events: %d", events.size());
    }

    private void performSearch() {

        // Counts the search in the stats, hides the keyboard, then opens the result list for the
        // current selections.
        SearchStatsHelper.increment(getActivity());

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.multicomplete.getWindowToken(), 0);

        SearchResultFragment resultFragment = SearchResultFragment.newInstance(selections);
        callback.showFragment(resultFragment);
    }

    /**
     * With aToggle true, the toggle button's state flips. With false, its current state is applied
     * again. A checked state expands the criteria; an unchecked one collapses them.
     */
    private void togglePanel(RelativeLayout aPanel, Boolean aToggle) {

        // The header panel holds its toggle button as child 0 and its description text as child 1.
        final ToggleButton openClick = (ToggleButton) aPanel.getChildAt(0);
        final boolean state;

        TextView description = (TextView) aPanel.getChildAt(1);

        if (aToggle) {
            state = !openClick.isChecked();
        } else {
            state = openClick.isChecked();
        }

        openClick.setChecked(state);

        if (state) {

            Animation searchAreaHeaderAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.searchAreaHeader.getLayoutParams();
                    // Over 250 ms, the header's top margin moves from 200 at interpolatedTime 0 to
                    // 200 - 210 = -10 at 1.
                    params.topMargin = (int) (200f - 210f * interpolatedTime);
                    binding.searchAreaHeader.setLayoutParams(params);
                }
            };

            searchAreaHeaderAnimation.setDuration(250);
            binding.searchAreaHeader.startAnimation(searchAreaHeaderAnimation);

            AnimationHelper.expand(binding.searchCriteriaScroll);

            binding.searchAreaHeader.setBackground(getResources().getDrawable(R.drawable.searcharea_outline));

            // When open, the toggle button has no top margin and a bottom margin of 20.
            ViewGroup.MarginLayoutParams lpToggleButton = (ViewGroup.MarginLayoutParams) openClick.getLayoutParams();
            lpToggleButton.topMargin = 0;
            lpToggleButton.bottomMargin = 20;
            openClick.setLayoutParams(lpToggleButton);

            description.setText("STÄNG & RENSA");

            // Hidden while open. It is shown again on collapse.
            binding.btnRightNowLayout.setVisibility(View.GONE);

            // Slides the area below the criteria upwards, using the sizes measured on the first toggle.
            Animation belowScrollViewAni = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.belowScrollView.getLayoutParams();
                    LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) binding.sepLineAd.getLayoutParams();
                    // The top margin moves from 0 to minus (sepLineAdY - 15 * sepLineAdHeight +
                    // belowScrollViewHeight - btnRightNowLayoutHeight). For example, 900, 2, 300
                    // and 120 end at -(900 - 30 + 300 - 120) = -1050, over 800 ms.
                    params.topMargin = (int) (0f - ((sepLineAdY - sepLineAdHeight * 15 + belowScrollViewHeight - btnRightNowLayoutHeight) * interpolatedTime));
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    binding.belowScrollView.setLayoutParams(params);
                }
            };

            belowScrollViewAni.setDuration(800);
            binding.belowScrollView.startAnimation(belowScrollViewAni);

            aPanel.setBackground(getResources().getDrawable(R.drawable.collapse_outline));
            binding.belowScrollViewLineLeft.setBackground(getResources().getDrawable(R.drawable.bottom_line));
            binding.belowScrollViewLineRight.setBackground(getResources().getDrawable(R.drawable.bottom_line));

            // The separator is hidden while open; the collapse branch shows it again.
            binding.sepLineAd.setVisibility(View.GONE);

        } else {
            Animation searchAreaHeaderAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.searchAreaHeader.getLayoutParams();
                    // Over 250 ms, the header's top margin moves back from 0 to 200.
                    params.topMargin = (int) (200f * interpolatedTime);
                    binding.searchAreaHeader.setLayoutParams(params);
                }
            };
            searchAreaHeaderAnimation.setDuration(250);
            binding.searchAreaHeader.startAnimation(searchAreaHeaderAnimation);

            AnimationHelper.collapse(binding.searchCriteriaScroll);

            binding.searchAreaHeader.setBackground(getResources().getDrawable(R.drawable.searcharea_nobottom_outline));

            // Undoes the expansion: zero top margin, with side margins copied from the header.
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) binding.searchAreaHeader.getLayoutParams();
            LinearLayout.LayoutParams belowScrollViewParams = (LinearLayout.LayoutParams) binding.belowScrollView.getLayoutParams();
            belowScrollViewParams.topMargin = 0;
            belowScrollViewParams.leftMargin = headerParams.leftMargin;
            belowScrollViewParams.rightMargin = headerParams.rightMargin;
            binding.belowScrollView.setLayoutParams(belowScrollViewParams);

            description.setText("FLER ALTERNATIV");

            aPanel.setBackground(getResources().getDrawable(R.drawable.expand_outline));

            ViewGroup.MarginLayoutParams lpToggleButton = (ViewGroup.MarginLayoutParams) openClick.getLayoutParams();
            // When shut, the toggle button has a top margin of 30 and no bottom margin.
            lpToggleButton.topMargin = 30;
            lpToggleButton.bottomMargin = 0;
            openClick.setLayoutParams(lpToggleButton);

            binding.belowScrollViewLineLeft.setBackground(getResources().getDrawable(R.drawable.top_line));
            binding.belowScrollViewLineRight.setBackground(getResources().getDrawable(R.drawable.top_line));

            binding.sepLineAd.setVisibility(View.VISIBLE);
            binding.btnRightNowLayout.setVisibility(View.VISIBLE);

            // Shutting the panel discards every criterion. The count is then recomputed, and
            // updateUI resets the widgets to match.
            selections.clear();
            recalcData();
            updateUI();
        }
    }

    //endregion

    //region TimePickerFragmentCallback Implementation

    //Called to update global selection state when the date range changes
    @Override
    public void onSelectedDateChanged(long start_time, long end_time) {
        // Only stores the range; the count and widgets refresh in onFragmentReturn.
        selections.start_time = start_time;
        selections.end_time = end_time;
    }

    //region CriteriaFilterFragmentCallback Implementation

    //Called to update global selection state when the criteria filter changes
    @Override
    public void onCriteriaFilterChanged(int aType, ArrayList<String> aData, int aOtherType, int aOtherCount, ArrayList<String> aOtherData) {
        // The linked second field is applied first, then the main field. Each call skips a field
        // whose list is null.
        updateSelections(aOtherType, aOtherData, aOtherCount);
        updateSelections(aType, aData, 0);
    }

    @Override
    public void onFragmentReturn() {
        // Called when a dialog fragment closes. The count is recomputed first, then the widgets
        // show the new selections.
        recalcData();
        updateUI();
    }

    //region OnEditorAction Implementation

    //Called by Search edit text when action is selected
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, search and go start a search even when eventSize is 0. Returning true consumes the
        // action; other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
            performSearch();
            return true;
        }

        return false;
    }

//endregion

    //endregion
    //endregion
}
