/*
 * Shows a list of events that either match a set of search filter selections or are favorites,
 * depending on a display type that one of the two factory methods stores in the arguments.
 * onCreate reads the arguments and builds the adapter from a repository query before any view
 * exists. The query result is sorted and split into date sections. onCreateView attaches the
 * adapter and, when nothing matched, swaps the list for an empty-result message. The expanded rows
 * are written out on pause and on state save, and restored from the saved state when the view is
 * rebuilt. Row actions from the adapter open map or detail fragments through the host's navigator,
 * toggle a favorite and sync it to the calendar, or share the event.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.joanzapata.iconify.widget.IconTextView;

import eu.zalvania.almedalenjustnu.Adapters.EventSearchListAdapter;
import eu.zalvania.almedalenjustnu.Callbacks.EventSearchAdapterCallback;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Filtering.FavoritedFilterQuery;
import eu.zalvania.almedalenjustnu.Filtering.FilterQuery;
import eu.zalvania.almedalenjustnu.Filtering.SearchFilterQuery;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.FragmentNavigator;
import eu.zalvania.almedalenjustnu.Helpers.CalendarHelper;
import eu.zalvania.almedalenjustnu.Helpers.EventListHelper;
import eu.zalvania.almedalenjustnu.Helpers.ShareEventHelper;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;
import eu.zalvania.almedalenjustnu.Models.SearchFilterSelections;
import eu.zalvania.almedalenjustnu.R;

import java.util.ArrayList;

public class SearchResultFragment extends Fragment implements EventSearchAdapterCallback {

    public static final String STATE_EXPANDED = "expanded";
    public static final int KEY_DISPLAY_SEARCH = 1;
    public static final int KEY_DISPLAY_FAVORITES = 2;
    public static final String KEY_SELECTIONS = "filterSelections";
    private static final String KEY_DISPLAY_TYPE = "KEY_DISPLAY_TYPE";

    private EventSearchListAdapter adapter;
    private FragmentNavigator callback;

    private SearchFilterSelections filterSelections;
    /**
     * Stays 0 when no arguments are set. Only KEY_DISPLAY_SEARCH is ever tested, so 0 takes the
     * favorites path both for the query and for the empty-result message.
     */
    private int displayType = 0;

    public SearchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();

        // The adapter is built here, so the repository query runs once each time the fragment is
        // created, not each time its view is recreated.
        adapter = new EventSearchListAdapter(getActivity(), R.layout.listitem_search, getEventsToDisplay(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_result, container, false);
        ListView listView = v.findViewById(R.id.listview_search);

        TextView searchNoResultTextView = v.findViewById(R.id.listview_search_noresult);
        TextView searchNoResultSubTextView = v.findViewById(R.id.listview_search_noresult_subtext);
        IconTextView searchNoResultIconTextView = v.findViewById(R.id.listview_search_noresult_icon);

        TextView favoritesNoResultTextView = v.findViewById(R.id.listview_favorite_noresult);
        TextView favoritesNoResultSubTextView = v.findViewById(R.id.listview_favorite_noresult_subtext);
        IconTextView favoritesNoResultIconTextView = v.findViewById(R.id.listview_favorite_noresult_icon);

        listView.setAdapter(adapter);

        // This runs after setAdapter, so the adapter already exists. It reads only the bundle
        // passed in, which is the saved instance state.
        loadState(savedInstanceState);

        // Any display type other than KEY_DISPLAY_SEARCH shows the favorites message, including
        // the default 0.
        if (adapter.getCount() == 0) {
            listView.setVisibility(View.GONE);
            if (displayType == KEY_DISPLAY_SEARCH) {
                searchNoResultTextView.setVisibility(View.VISIBLE);
                searchNoResultSubTextView.setVisibility(View.VISIBLE);
                searchNoResultSubTextView.setGravity(Gravity.CENTER);
                searchNoResultIconTextView.setVisibility(View.VISIBLE);
            } else {
                favoritesNoResultTextView.setVisibility(View.VISIBLE);
                favoritesNoResultSubTextView.setVisibility(View.VISIBLE);
                favoritesNoResultSubTextView.setGravity(Gravity.CENTER);
                favoritesNoResultIconTextView.setVisibility(View.VISIBLE);
            }
        }

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentNavigator. If it does not, this cast throws
        // ClassCastException when the fragment is attached.
        callback = (FragmentNavigator) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the expanded rows into the fragment's own arguments bundle, separate from the
        // saved-instance bundle written in onSaveInstanceState.
        storeState(getArguments());
    }

    private void storeState(Bundle args) {
        // Guards the case where no adapter has been built yet. storeState is shared by onPause and
        // onSaveInstanceState.
        if (adapter != null) {
            args.putIntegerArrayList(STATE_EXPANDED, adapter.getExpanded());
        }
    }

    public void loadState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        ArrayList<Integer> expanded = savedInstanceState.getIntegerArrayList(STATE_EXPANDED);
        if (expanded != null && adapter != null) {
            adapter.setExpanded(expanded);
        }
    }

    private void parseArguments() {
        if (getArguments() != null) {
            // A missing key yields 0, which then behaves like the favorites view.
            displayType = getArguments().getInt(KEY_DISPLAY_TYPE, 0);
            filterSelections = getArguments().getParcelable(KEY_SELECTIONS);
        }
    }

    /**
     * Search mode needs the selections. If they are null, getEventsToDisplay returns an empty list
     * without querying.
     */
    public static SearchResultFragment newInstance(SearchFilterSelections filterSelections) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SELECTIONS, filterSelections);
        args.putInt(KEY_DISPLAY_TYPE, KEY_DISPLAY_SEARCH);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Favorites mode stores no selections, because FavoritedFilterQuery needs none.
     */
    public static SearchResultFragment newInstance() {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_DISPLAY_TYPE, KEY_DISPLAY_FAVORITES);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        storeState(outState);
    }

    private ArrayList<EventListItem> getEventsToDisplay() {
        // Example: with displayType 1 and null selections the condition is false, so the method
        // returns an empty list and the search "no result" views are shown. With type 2 or 0, it
        // always queries favorites.
        if (filterSelections != null || displayType != KEY_DISPLAY_SEARCH) {
            FilterQuery filterQuery = displayType == KEY_DISPLAY_SEARCH
                    ? new SearchFilterQuery(filterSelections, false)
                    : new FavoritedFilterQuery();

            EventRepository repo = new EventRepository(getActivity());
            ArrayList<Event> events = repo.filterEvents(filterQuery);

            ArrayList<EventListItem> eventItems = EventListHelper.toListItems(events);
            // The list is sorted first, and the date section items are added to it afterwards.
            EventListHelper.SortByTimeAndPoliticalParty(eventItems);
            EventListHelper.injectDateSections(eventItems);

            return eventItems;
        }

        return new ArrayList<>();
    }


    @Override
    public void onMapClicked(Event event) {
        MapFragment mf = MapFragment.newInstance(event._id);
        callback.showFragment(mf);
    }

    @Override
    public boolean onFavoriteClicked(Event event) {
        EventRepository db = new EventRepository(getActivity());
        // Flips the stored favorite flag to the opposite of the event's current value. The result
        // is the favorite state now stored.
        boolean isFavorite = db.toggleFavorite(event, !event.is_favorite);

        // The event is handed to the calendar sync after its favorite flag is stored. The adapter
        // receives the stored state as the result.
        CalendarHelper helper = new CalendarHelper(getActivity());
        helper.syncEvent(event);
        return isFavorite;
    }

    @Override
    public void onDetailsClicked(Event event) {
        EventDetailFragment df = EventDetailFragment.newInstance(event._id);
        callback.showFragment(df);
    }

    @Override
    public void onShareClicked(Event event) {
        ShareEventHelper.shareEvent(getActivity(), event);
    }
}
