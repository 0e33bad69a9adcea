package eu.zalvania.almedalenjustnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Device device;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        activity = (FragmentActivity) device.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private Fragment shown() {
        device.idle(1000);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsAndNarrowsByFreeText() {
        assertEquals("9", text(R.id.currNumberEvents));

        MultiAutoCompleteTextView search = activity.findViewById(R.id.multicomplete);
        search.setText("skola");
        assertEquals("1", text(R.id.currNumberEvents));
        assertEquals("(av 9)", text(R.id.totalNumberEvents));
        search.getAdapter();
    }

    @Test
    public void searchShowsResults() {
        activity.findViewById(R.id.btnSeekEvents).performClick();
        Fragment f = shown();
        System.out.println(f);
        ListView list = activity.findViewById(R.id.listview_search);
        System.out.println(list.getCount());
        List<String> t = Device.visibleTexts(activity.getWindow().getDecorView());
        System.out.println(t);
    }

    @Test
    public void criteria() {
        activity.findViewById(R.id.filterEventHeader).performClick();
        device.idle(1000);
        System.out.println(Device.visibleTexts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.c_organizer).performClick();
        Fragment f = shown();
        System.out.println(f + " " + Device.visibleTexts(activity.getWindow().getDecorView()));
        ListView criteria = activity.findViewById(R.id.listview_criterias);
        criteria.getChildAt(0).performClick();
        activity.onBackPressed();
        f = shown();
        System.out.println(f + " " + Device.visibleTexts(activity.getWindow().getDecorView()));
    }
}
