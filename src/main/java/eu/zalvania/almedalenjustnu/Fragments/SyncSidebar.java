/*
 * Sidebar with two buttons that open the favorited events on a map or in a list, each clearing the
 * back stack first, and a switch that turns calendar sync on or off. Tapping either the switch or
 * the row around it leads to toggleSync. toggleSync either enables sync with the current favorites
 * or disables it, then sets the switch to show whether sync is really on. The navigator arrives in
 * onAttach and the calendar helper is made in onCreateView, and the click listeners use both.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Filtering.FavoritedFilterQuery;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.FragmentNavigator;
import eu.zalvania.almedalenjustnu.Helpers.CalendarHelper;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.databinding.FragmentSyncSidebarBinding;

import java.util.ArrayList;

public class SyncSidebar extends Fragment {

    FragmentNavigator navigator = null;
    private FragmentSyncSidebarBinding binding;
    private CalendarHelper helper;

    private View.OnClickListener showFavoritesOnMap = v -> {
        Fragment mapFragment = MapFragment.newInstance();
        navigator.clearBackStackAndShowFragment(mapFragment);
    };

    private View.OnClickListener showFavoritesOnList = v -> {
        Fragment listFragment = SearchResultFragment.newInstance();
        navigator.clearBackStackAndShowFragment(listFragment);
    };

    /**
     * Flips each Switch that is a direct child of the clicked row and applies its new state, so
     * tapping the row acts like tapping the switch itself.
     */
    private View.OnClickListener toggleSyncContainer = v -> {
        ViewGroup syncContainer = (ViewGroup) v;
        for (int i = 0; i < syncContainer.getChildCount(); i++) {
            View childView = syncContainer.getChildAt(i);

            if (childView instanceof Switch) {
                Switch syncSwitch = (Switch) childView;
                syncSwitch.toggle();
                toggleSync(syncSwitch.isChecked());
            }
        }
    };

    /**
     * The switch has already flipped itself by the time this click arrives, so isChecked is the
     * newly requested state.
     */
    private View.OnClickListener toggleSync = v -> {
        toggleSync(((Switch) v).isChecked());
    };

    public SyncSidebar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Do binding
        binding = FragmentSyncSidebarBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        helper = new CalendarHelper(getActivity());

        // Add controls
        binding.syncEnableCalendarSync.setChecked(helper.isSyncEnabled());
        // Both favorites buttons navigate through the host's navigator, which onAttach sets before
        // the view is created.
        binding.syncShowFavoritesMap.setOnClickListener(showFavoritesOnMap);
        binding.syncShowFavoritesList.setOnClickListener(showFavoritesOnList);
        binding.syncEnableCalendarSyncContainer.setOnClickListener(toggleSyncContainer);

        binding.syncEnableCalendarSync.setOnClickListener(toggleSync);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = (FragmentNavigator) context;
    }

    private ArrayList<Event> getFavoritedEvents() {
        EventRepository repo = new EventRepository(getActivity());
        FavoritedFilterQuery filter = new FavoritedFilterQuery();
        return repo.filterEvents(filter);
    }

    private void toggleSync(boolean isChecked) {
        boolean succ = true;
        // Enabling passes every event that is currently favorited to the helper. If it fails, succ
        // is false and the switch is reset to off below.
        if (isChecked) {
            // Make sure sync is started
            succ = helper.enableSync(getFavoritedEvents());
        } else {
            // Disabling cannot report failure, and with isChecked false the switch ends up off
            // either way.
            helper.disableSync();
        }

        // Only show the switch as on when sync was requested and could be enabled
        binding.syncEnableCalendarSync.setChecked(isChecked && succ);
    }
}
