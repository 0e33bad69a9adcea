/*
 * Draws the time axis for the calendar: a label at each inner hour mark and, when the current time
 * is in view, a small triangle at its position. Labels show hours relative to now when now is
 * visible, and clock times otherwise. All data comes from the CalendarNavigator set through
 * setCalendarNavigator and is read fresh on each onDraw, so refreshButtons only needs to ask for a
 * redraw. onSizeChanged records the view size and the triangle dimensions that the drawing uses.
 */
package eu.zalvania.almedalenjustnu.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.zalvania.almedalenjustnu.Callbacks.CalendarNavigator;
import eu.zalvania.almedalenjustnu.Callbacks.DummyCalendarNavigator;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Helpers.TimelineHelper;
import eu.zalvania.almedalenjustnu.Models.DateRange;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.databinding.ViewTimelineClockToolbarBinding;

import java.util.Date;

public class TimeLineClockToolbar extends RelativeLayout {
    private int _width;
    private int _height;
    private int _triWidth;
    /**
     * The triangle size comes from dimension resources and is loaded in onSizeChanged.
     */
    private int _triHeight;
    private final Paint trianglePaint = new Paint();

    private CalendarNavigator navigator;
    public ViewTimelineClockToolbarBinding binding;

    public TimeLineClockToolbar (Context context) {
        super(context);
        init();
    }

    public TimeLineClockToolbar (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TimeLineClockToolbar (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        binding = ViewTimelineClockToolbarBinding.inflate(LayoutInflater.from(getContext()), this);

        trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The editor preview gets a placeholder navigator and a fixed width, so onDraw has data to
        // draw with.
        if (isInEditMode()) {
            navigator = new DummyCalendarNavigator();
            _width =1080;
        }
    }

    /**
     * This must be called before the first draw outside the editor, because onDraw reads the
     * navigator directly.
     */
    public void setCalendarNavigator(CalendarNavigator navigator) {
        this.navigator =navigator;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        _width =w;
        _height =h;

        _triWidth = getResources().getDimensionPixelSize(R.dimen.calendar_triangle_width);
        _triHeight = getResources().getDimensionPixelSize(R.dimen.calendar_triangle_height);
    }

    public void refreshButtons() {
        // Labels and the triangle are recomputed from the navigator on each draw, so invalidating
        // the view is enough.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int hoursToShow = navigator.getHoursToShow();
        DateRange viewRange = navigator.getVisibleRange();
        long currentTime = navigator.getCurrentTime();
        boolean currentTimeVisible = navigator.isCurrentTimeVisible();

        // Labels go only at the inner hour boundaries, i from 1 to hoursToShow - 1. With 6 hours
        // on 1080 pixels, xOffset is 180 and labels are centred at 180, 360, 540, 720 and 900.
        for (int i=1; i<hoursToShow; i++) {
            int xOffset = _width / hoursToShow;

            // draw the hour labels
            String text = getTimeLabel(currentTimeVisible, viewRange.start + i * DateHelper.HOUR_IN_MS, currentTime);


            // Each label is made by laying out a TextView styled calTimeButton and rendering it
            // into a bitmap of its measured size, so the label takes that style's look.
            TextView tvr = new TextView(new ContextThemeWrapper(getContext(), R.style.calTimeButton), null, 0);
            tvr.setText(text);
            tvr.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Bitmap bitmap = Bitmap.createBitmap(tvr.getMeasuredWidth(), tvr.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            tvr.layout(0, 0, tvr.getMeasuredWidth(), tvr.getMeasuredHeight());
            tvr.draw(c);

            // The label bitmap is centred horizontally on its hour mark and vertically in the
            // toolbar.
            canvas.drawBitmap(bitmap, i * xOffset - (bitmap.getWidth() / 2), _height / 2 - (bitmap.getHeight() / 2), null);
        }

        if (currentTimeVisible) {
            float xPoint = TimelineHelper.getXPosFromTime(currentTime, navigator, _width);
            Path mPath = new Path();
            // The path starts at the bottom edge and rises half of _triHeight to a base _triWidth
            // wide, which gives a triangle pointing down at the current time.
            mPath.moveTo(xPoint, _height);
            mPath.lineTo(xPoint + _triWidth / 2, _height - _triHeight / 2);
            mPath.lineTo(xPoint - _triWidth / 2, _height - _triHeight / 2);
            mPath.lineTo(xPoint, _height);
            mPath.close();
            // The triangle is filled with the main colour of the current day.
            trianglePaint.setColor(navigator.getCurrentDayColor().main);
            canvas.drawPath(mPath, trianglePaint);
        }
    }

    private String getTimeLabel(boolean currentTimeVisible, long originalTime, long currentTime) {
        Date date = new Date(originalTime);
        if(currentTimeVisible) {
                // Counts whole hours between the label and now, truncated toward zero: 90 minutes
                // ahead gives +1h, 90 minutes behind gives -1h, and anything under an hour either
                // way shows the clock time.
                long hrs = (originalTime - currentTime) / (1000 * 60 * 60);
                if(hrs == 0) {
                    return DateHelper.formatTime(date);
                }
                if(hrs <0) {
                    return String.valueOf(hrs) + "h";
                } else {
                    return "+" + String.valueOf(hrs) + "h";
                }
        } else {
            // When now is out of view, every label is a plain clock time.
            return DateHelper.formatTime(date);
        }
    }
}
