/*
 * Builds the side navigation panel. onCreateView inflates the layout and wires each row to a
 * listener, and the host activity, cast to FragmentNavigator in onAttach, carries out the in-app
 * moves. The program, services, tutorial and about rows clear the back stack and show a new
 * fragment, while the start row only clears it. The visitor and COVID-19 rows open links from
 * string resources in an external viewer, and the last-updated row opens
 * ReloadSplashScreenActivity. setLastUpdated fills that row's text and stores the full date as its
 * tag for the long press.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import eu.zalvania.almedalenjustnu.Activities.ReloadSplashScreenActivity;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.FragmentNavigator;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.databinding.FragmentLeftSidebarBinding;

import java.util.Date;

public class LeftSidebar extends Fragment {

    private FragmentLeftSidebarBinding binding;
    /**
     * Null until onAttach runs. The click lambdas read it only when a row is clicked, so they
     * depend on the host implementing FragmentNavigator; otherwise the cast in onAttach throws
     * ClassCastException.
     */
    FragmentNavigator navigator = null;

    /**
     * Long press shows the tag set by setLastUpdated as a long toast. With no tag it returns false
     * and leaves the press unconsumed; returning true marks it consumed, so the reload click does
     * not also fire.
     */
    private View.OnLongClickListener onLastUpdatedClick = view -> {
        if (view.getTag() == null || view.getTag().toString().isEmpty())
            return false;

        Toast.makeText(getActivity(), view.getTag().toString(), Toast.LENGTH_LONG).show();
        return true;
    };
    private View.OnClickListener onStart = view -> navigator.clearBackStack();
    private View.OnClickListener onProgram = view -> navigator.clearBackStackAndShowFragment(CalendarFragment.newInstance());
    private View.OnClickListener onServices = view -> navigator.clearBackStackAndShowFragment(HelpServicesFragment.newInstance());
    private View.OnClickListener onTutorial = view -> navigator.clearBackStackAndShowFragment(new HelpTutorialFragment());
    private View.OnClickListener onAbout = view -> navigator.clearBackStackAndShowFragment(new HelpAboutFragment());
    private View.OnClickListener onVisitor = view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sidebar_visitor_link))));
    private View.OnClickListener onCovid19 = view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sidebar_covid19_link))));
    private View.OnClickListener onReload = view -> startActivity(new Intent(getActivity(), ReloadSplashScreenActivity.class));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLeftSidebarBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.sidebarLastUpdated.setOnLongClickListener(onLastUpdatedClick);
        binding.sidebarLastUpdated.setOnClickListener(onReload);
        binding.sidebarStart.setOnClickListener(onStart);
        binding.sidebarProgram.setOnClickListener(onProgram);
        binding.sidebarServices.setOnClickListener(onServices);
        binding.sidebarTutorial.setOnClickListener(onTutorial);
        binding.sidebarAbout.setOnClickListener(onAbout);
        binding.sidebarVisitor.setOnClickListener(onVisitor);
        binding.sidebarCovid19.setOnClickListener(onCovid19);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = (FragmentNavigator) context;
    }

    /**
     * Needs the view to exist, because binding is only set in onCreateView. A value of 0 blanks
     * the text, but the tag still gets that date's string, so a long press still shows it. Any
     * other value shows "Uppdaterad: " followed by the DateHelper day key and the time in
     * parentheses.
     */
    public void setLastUpdated(long lastUpdated) {
        Date date = new Date(lastUpdated);
        binding.sidebarLastUpdated.setTag(date.toString());
        if (lastUpdated == 0)
            binding.sidebarLastUpdated.setText("");
        else
            binding.sidebarLastUpdated.setText("Uppdaterad: " + DateHelper.formatDateKey(date) + " (" + DateHelper.formatTime(date) + ")");
    }
}
