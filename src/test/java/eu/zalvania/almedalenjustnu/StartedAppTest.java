package eu.zalvania.almedalenjustnu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import eu.zalvania.almedalenjustnu.Activities.MainActivity;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Models.Event;

/**
 * Starts the app, through its startup sync, up to MainActivity before each test.
 */
public abstract class StartedAppTest {
    protected Device device;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        device = new Device();
        activity = (MainActivity) device.start();
    }

    @After
    public void stopHost() {
        device.stop();
    }

    /** The fragment on screen, once what is due has run and a frame has been shown. */
    protected Fragment shown() {
        device.frame(activity);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected List<String> texts() {
        return Device.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Searches with no criteria and expands the first event's row of the results. */
    protected View expandFirstResult() {
        activity.findViewById(R.id.btnSeekEvents).performClick();
        shown();
        View row = ((ListView) activity.findViewById(R.id.listview_search)).getChildAt(1);
        row.performClick();
        return row;
    }

    /**
     * The stand-in map inside a map screen: child 0 is its info-window slot, child 1 its marker
     * rows.
     */
    protected ViewGroup standInMap(Fragment mapScreen) {
        View map = mapScreen.getChildFragmentManager().getFragments().get(0).getView();
        return (ViewGroup) ((ViewGroup) map).getChildAt(0);
    }

    /** Stores a changed event the way the sync stores what the server sends. */
    protected void storeAsSynced(Event event) {
        new EventRepository(activity).updateEvents(new ArrayList<>(List.of(event)), e -> {});
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
