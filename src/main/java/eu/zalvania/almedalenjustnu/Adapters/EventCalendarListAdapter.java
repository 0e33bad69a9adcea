/*
 * Renders event rows for a calendar-style list, drawing a track under each row whose edges sit at
 * the event's start and end times on a timeline derived from the CalendarNavigator. The base class
 * drives getView and calls applyModelToView for event rows. This class fills the title, time,
 * place and extra fields, and disables those views for cancelled events. On expansion it swaps the
 * place line for the extra details and restyles the title and background. setSource replaces the
 * data and clears all expansion state.
 */
package eu.zalvania.almedalenjustnu.Adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.zalvania.almedalenjustnu.Callbacks.CalendarNavigator;
import eu.zalvania.almedalenjustnu.Callbacks.EventSearchAdapterCallback;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Helpers.StringUtils;
import eu.zalvania.almedalenjustnu.Helpers.TimelineHelper;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;
import eu.zalvania.almedalenjustnu.R;

import java.util.ArrayList;

public class EventCalendarListAdapter extends EventListAdapterBase {
    private CalendarNavigator navigator;
    private int renderCount = 0;

    public EventCalendarListAdapter(Context context, int layout, ArrayList<EventListItem> source, EventSearchAdapterCallback callback, CalendarNavigator navigator) {
        super(context, layout, source, callback);
        this.navigator = navigator;
    }

    public void setSource(ArrayList<EventListItem> source) {
        this.events = source;
        clearExpansionState();
    }

    public void setNavigator(CalendarNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    protected void applyModelToView(Event event, View view, ViewGroup parent, int nextViewType, int position) {
        renderCount++;

        View track = view.findViewById(R.id.listitem_track);
        TextView time = view.findViewById(R.id.listitem_time);
        TextView title = view.findViewById(R.id.listitem_title);
        TextView faviconText = view.findViewById(R.id.listitem_favicon);
        TextView placeIconText = view.findViewById(R.id.listitem_place_icon);
        TextView placeText = view.findViewById(R.id.listitem_place);
        TextView organizerHeader = view.findViewById(R.id.li_search_organizer_header);
        TextView organizerText = view.findViewById(R.id.li_search_organizer);
        TextView eventTypeHeader = view.findViewById(R.id.li_search_eventType_header);
        TextView eventTypeText = view.findViewById(R.id.li_search_eventType);
        TextView topicHeader = view.findViewById(R.id.li_search_topic_header);
        TextView topicText = view.findViewById(R.id.li_search_topic);

        // Shows the start-end time range, each end formatted by DateHelper.formatTime.
        String timeValue = DateHelper.formatTime(event.start_time_date) + " - " + DateHelper.formatTime(event.end_time_date);
        // The time text is prefixed with the clock glyph string resource and a space.
        time.setText(ctx.getString(R.string.fa_clock) + " " + timeValue);


        title.setText(event.title);
        faviconText.setVisibility(event.is_favorite ? View.VISIBLE : View.GONE);
        placeText.setText(event.place);
        // Semicolon-separated organizers are shown one per line; for example, "A;B" becomes "A"
        // and "B" on separate lines.
        organizerText.setText(StringUtils.safe(event.organizer).replace(';', '\n'));
        eventTypeText.setText(event.event_type);
        // Shows "topic,sub_topic" when a sub-topic exists, for example "Economy,Tax", and only the
        // topic otherwise.
        topicText.setText(event.sub_topic.isEmpty() ? event.topic : (event.topic + "," + event.sub_topic));


        if (event.is_cancelled == 1) {
            String cancelledText = "INSTÄLLT! " + event.title;
            SpannableString styledCancel = new SpannableString(cancelledText);
            // The span covers indices 0 to 10, exactly the ten characters of the prefix including
            // its trailing space, so only the prefix takes the cancelled style.
            styledCancel.setSpan(new TextAppearanceSpan(ctx, R.style.EventTitleCancelled), 0, 10, 0);
            title.setText(styledCancel);
        }
        // Cancelled events disable these views. The flag is set on every bind, so a recycled row
        // never keeps another event's state.
        title.setEnabled(event.is_cancelled == 0);
        placeIconText.setEnabled(event.is_cancelled == 0);
        placeText.setEnabled(event.is_cancelled == 0);
        organizerHeader.setEnabled(event.is_cancelled == 0);
        organizerText.setEnabled(event.is_cancelled == 0);
        eventTypeHeader.setEnabled(event.is_cancelled == 0);
        eventTypeText.setEnabled(event.is_cancelled == 0);
        topicHeader.setEnabled(event.is_cancelled == 0);
        topicText.setEnabled(event.is_cancelled == 0);


        /* Set the time line */

        // Calculate offsets
        // Draw at the right place
        int rightMargin = parent.getWidth() - (int) TimelineHelper.getXPosFromTime(event.end_time, navigator, parent.getWidth());
        // The right margin is the parent width minus the end position, and the left margin is the
        // start position, so the track spans the event's time range. For example, width 1000 with
        // start at 200 and end at 450 gives a left margin of 200 and a right margin of 550.
        int leftMargin = (int) TimelineHelper.getXPosFromTime(event.start_time, navigator, parent.getWidth());
        ((RelativeLayout.LayoutParams) track.getLayoutParams()).setMargins(leftMargin, 0, rightMargin, 0);

        // Draw time over the track but don't go off right side
        int minPadding = 5;
        // measure(0, 0) passes unspecified size specs, so the measured width is the text's natural
        // width, available before layout.
        time.measure(0, 0);
        int timeWidth = time.getMeasuredWidth();
        // The label is clamped to at least 5 px from the left and pulled back if it would overflow
        // the right edge. For example, width 1000, label width 120 and left margin 950 give 1000 -
        // 120 - 5 = 875.
        leftMargin = Math.max(leftMargin, minPadding);
        leftMargin = (leftMargin + timeWidth > parent.getWidth() ? parent.getWidth() - timeWidth - minPadding : leftMargin);
        ((RelativeLayout.LayoutParams) time.getLayoutParams()).setMargins(leftMargin, 0, -1000, 0);
    }

    @Override
    protected void onFavoriteToggled(ViewGroup parent, Event event) {
        // Looks up the favorite icon inside the row view saved on the favorite button, so the
        // visible icon updates without rebinding the list.
        TextView faviconText = parent.findViewById(R.id.listitem_favicon);
        faviconText.setVisibility(event.is_favorite ? View.VISIBLE : View.GONE);
    }

    // Change view style and show Place
    @Override
    protected void applyAdditionalExpansionState(View view, Event event, boolean expanded, boolean animate) {
        // The place line and the extra details are mutually exclusive: an expanded row shows the
        // details and hides the place container, and a collapsed row does the reverse.
        int placeInverseTitleVis = (expanded ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.listitem_place_container).setVisibility(placeInverseTitleVis == View.VISIBLE ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.li_search_additionals).setVisibility(placeInverseTitleVis);

        // Expanded rows get a larger title and a grey background, and collapsed rows get the small
        // title on white. This runs on every bind, so recycled views are reset too.
        int titleStyle = (expanded ? R.style.EventTitleMedium : R.style.EventTitleSmall);
        ((TextView) view.findViewById(R.id.listitem_title)).setTextAppearance(ctx, titleStyle);
        view.findViewById(R.id.listitem_container).setBackgroundColor(ctx.getResources().getColor(expanded ? R.color.grey : R.color.white));
    }
}
