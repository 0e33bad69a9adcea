/*
 * Combines an event list with a row of five distance buttons and a timeline background drawn
 * behind it. init inflates the layout, looks up the buttons, sets up the paints and applies a
 * default day colour. It then attaches an EventCalendarListAdapter, with this view serving as both
 * the adapter's callback and the list's scroll listener. While the list scrolls, the distance of
 * the first visible event checks the one button whose range holds it. onDraw paints half-hour
 * dividers, shaded alternate hours and a current-time marker, using the navigator from
 * setNavigator and the size saved by onSizeChanged. Map, favourite and details clicks from the
 * rows are passed on to the callback set through setAdapterCallback.
 */
package eu.zalvania.almedalenjustnu.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import eu.zalvania.almedalenjustnu.Adapters.EventCalendarListAdapter;
import eu.zalvania.almedalenjustnu.Callbacks.CalendarNavigator;
import eu.zalvania.almedalenjustnu.Callbacks.EventSearchAdapterCallback;
import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.Helpers.TimelineHelper;
import eu.zalvania.almedalenjustnu.Models.DayColor;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;
import eu.zalvania.almedalenjustnu.R;

import java.util.ArrayList;

public class ListViewWIthDistance extends LinearLayout
        implements AbsListView.OnScrollListener, EventSearchAdapterCallback {

    private EventCalendarListAdapter adapter;
    private CalendarNavigator navigator;
    /**
     * Last size reported by onSizeChanged; onDraw scales the whole timeline to these values.
     */
    private int width;
    private int height;
    private final Paint timeMarkerPaint = new Paint();
    private final Paint bgPaint = new Paint();
    private final Paint blockPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private DayColor dayColor;
    private EventSearchAdapterCallback callback;

    public ListViewWIthDistance(Context context) {
        super(context);
        init();
    }

    public ListViewWIthDistance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ListViewWIthDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflate and add the view to parent
        View view = inflate(getContext(), R.layout.view_listview_with_distance, this);

        calDist1 = view.findViewById(R.id.calDist1);
        calDist2 = view.findViewById(R.id.calDist2);
        calDist3 = view.findViewById(R.id.calDist3);
        calDist4 = view.findViewById(R.id.calDist4);
        calDist5 = view.findViewById(R.id.calDist5);
        distanceBar = view.findViewById(R.id.distanceBar);

        bgPaint.setColor(getResources().getColor(R.color.timelineLight));
        bgPaint.setStyle(Paint.Style.FILL);

        dividerPaint.setStrokeWidth(getResources().getInteger(R.integer.timelineStrokeWidth));
        dividerPaint.setColor(getResources().getColor(R.color.timelineDivider));
        dividerPaint.setStyle(Paint.Style.STROKE);

        blockPaint.setStrokeWidth(0);
        blockPaint.setColor(getResources().getColor(R.color.timelineDark));
        blockPaint.setStyle(Paint.Style.FILL);

        timeMarkerPaint.setStyle(Paint.Style.STROKE);
        timeMarkerPaint.setStrokeWidth(getResources().getInteger(R.integer.timelineStrokeWidth));
        // This runs after the button lookups above, because setDayColor recolours those buttons
        // and the distance bar.
        setDayColor(Constants.getDayColor(""));

        // navigator is still unset at this point; setNavigator hands it to the adapter later.
        adapter = new EventCalendarListAdapter(getContext(), R.layout.listitem_calendar,
                new ArrayList<EventListItem>(), this, navigator);
        ListView lv = view.findViewById(R.id.listview_calendar);
        lv.setAdapter(adapter);
        lv.setOnScrollListener(this);
    }

    public void setNavigator(CalendarNavigator navigator) {
        this.navigator = navigator;
        // The adapter keeps its own navigator reference, so both must be updated together.
        adapter.setNavigator(navigator);
    }

    public void setAdapterCallback(EventSearchAdapterCallback callback) {
        this.callback = callback;
    }

    public void setSource(ArrayList<EventListItem> objects) {
        adapter.setSource(objects);
        adapter.notifyDataSetChanged();
    }

    public void setDayColor(DayColor dayColor) {
        // dayColor is stored before refreshDistButtons runs, because that method reads
        // dayColor.second for the unchecked backgrounds.
        this.dayColor = dayColor;
        timeMarkerPaint.setColor(dayColor.main);

        distanceBar.setBackgroundColor(dayColor.third);
        calDist1.setBackgroundColor(dayColor.second);
        calDist2.setBackgroundColor(dayColor.second);
        calDist3.setBackgroundColor(dayColor.second);
        calDist4.setBackgroundColor(dayColor.second);
        calDist5.setBackgroundColor(dayColor.second);
        // Passing -1 unchecks every button, so a colour change clears the selection until the next
        // scroll event.
        refreshDistButtons(-1);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a navigator is set, because the hour count and the current time
        // both come from it.
        if (null == navigator) {
            return;
        }

        int hoursToShow = navigator.getHoursToShow();
        // blocks counts half-hours, so hourStep is the width of one half-hour. With 4 hours on an
        // 800-pixel view, blocks is 8 and hourStep is 100.
        int blocks = hoursToShow * 2;
        float hourStep = width / (float) blocks;

        canvas.drawRect(0, 0, width, height, bgPaint);

        // Draws one divider at the left edge of each half-hour block, starting at x = 0.
        for (int i=0; i<blocks; i++) {
            float x = hourStep * i;
            canvas.drawLine(x, 0, x, height, dividerPaint);
        }

        // color every second hour
        for (int i=1; i<blocks/2; i+=2) {
            // Each shaded rectangle is two half-hour steps wide, which is one full hour. With 4
            // hours on 800 pixels, i takes the values 1 and 3, shading 200 to 400 and 600 to 800.
            float x = hourStep * (i *2);
            canvas.drawRect(x, 0, x + hourStep * 2, height, blockPaint);
        }

        if (navigator.isCurrentTimeVisible()) {
            long currentTime = navigator.getCurrentTime();
            int x = (int) TimelineHelper.getXPosFromTime(currentTime, navigator, width);
            canvas.drawLine(x, 0, x, height, timeMarkerPaint);
        }
    }

    public ArrayList<Integer> getExpanded() {
        return adapter.getExpanded();
    }

    public void setExpanded(ArrayList<Integer> expanded) {
        adapter.setExpanded(expanded);
    }

    /**
     * Maps a distance in meters to one of five ranges: below 50, 50 to 99, 100 to 199, 200 to 499,
     * and 500 or more. For 120, only calDist3 is checked; any negative value such as -1 checks
     * none.
     */
    private void refreshDistButtons(int meters) {
        calDist1.setChecked((meters > -1 && meters < 50));
        calDist2.setChecked((meters > -1 && meters >= 50 && meters < 100));
        calDist3.setChecked((meters > -1 && meters >= 100 && meters < 200));
        calDist4.setChecked((meters > -1 && meters >= 200 && meters < 500));
        calDist5.setChecked((meters > -1 && meters >= 500));
        // Checked buttons get a white background and the others get the day's second colour, so
        // the background always mirrors the checked state.
        int colorChecked = getResources().getColor(R.color.white);
        calDist1.setBackgroundColor(calDist1.isChecked() ? colorChecked : dayColor.second);
        calDist2.setBackgroundColor(calDist2.isChecked() ? colorChecked : dayColor.second);
        calDist3.setBackgroundColor(calDist3.isChecked() ? colorChecked : dayColor.second);
        calDist4.setBackgroundColor(calDist4.isChecked() ? colorChecked : dayColor.second);
        calDist5.setBackgroundColor(calDist5.isChecked() ? colorChecked : dayColor.second);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(totalItemCount > 0) {
            // The item at firstVisibleItem must be an EventListItem with a non-null event, because
            // its distance drives the buttons.
            EventListItem eli = (EventListItem) adapter.getItem(firstVisibleItem);
            refreshDistButtons(eli.event.distance);
        } else {
            // An empty list clears the distance selection.
            refreshDistButtons(-1);
        }
    }

    /**
     * These are bound in init from the inflated layout; setDayColor and refreshDistButtons rely on
     * them being set.
     */
    ToggleButton calDist1;
    ToggleButton calDist2;
    ToggleButton calDist3;
    ToggleButton calDist4;
    ToggleButton calDist5;
    ViewGroup distanceBar;

    @Override
    public void onMapClicked(Event event) {
        // callback must be set through setAdapterCallback before any row is clicked.
        callback.onMapClicked(event);
    }

    @Override
    public boolean onFavoriteClicked(Event event) {
        return callback.onFavoriteClicked(event);
    }

    @Override
    public void onDetailsClicked(Event event) {
        callback.onDetailsClicked(event);
    }

    @Override
    public void onShareClicked(Event event) {
        Log.v("ListViewWithDistance", "onShareClicked");
    }
}
