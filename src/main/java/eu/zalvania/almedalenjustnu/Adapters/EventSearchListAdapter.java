/*
 * Fills one event row of a search list from an Event. The base class calls applyModelToView with
 * the row view, the type of the next item and the row position. The adapter sets the title,
 * organizer, type, topic, time and favourite marker, greys out cancelled events and adds space
 * below the last row before a day header. At positions 0, 5, 10 and so on it may also show a
 * random banner; tapping it counts a click and opens the banner's URL. onFavoriteToggled and
 * applyAdditionalExpansionState let the base class refresh the favourite marker and switch between
 * the collapsed and expanded looks.
 */
package eu.zalvania.almedalenjustnu.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.zalvania.almedalenjustnu.Callbacks.EventSearchAdapterCallback;
import eu.zalvania.almedalenjustnu.Data.Repositories.BannerRepository;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Helpers.StringUtils;
import eu.zalvania.almedalenjustnu.Models.Banner;
import eu.zalvania.almedalenjustnu.Models.Enums.EventListItemType;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.EventListItem;
import eu.zalvania.almedalenjustnu.R;

import java.util.ArrayList;

public class EventSearchListAdapter extends EventListAdapterBase {

    /**
     * Picks the random banner for banner rows and counts clicks on it. It is built from the
     * context given to the constructor.
     */
    private BannerRepository bannerRepo;

    public EventSearchListAdapter(Context context, int layout, ArrayList<EventListItem> list, EventSearchAdapterCallback callback) {
        super(context, layout, list, callback);
        bannerRepo = new BannerRepository(context);
    }

    @Override
    protected void applyModelToView(Event event, View listItemView, ViewGroup parent, int nextViewType, int position) {
        TextView searchTitle = listItemView.findViewById(R.id.li_search_title);
        TextView searchOrganizerHeader = listItemView.findViewById(R.id.li_search_organizer_header);
        TextView searchOrganizer = listItemView.findViewById(R.id.li_search_organizer);
        TextView searchEventTypeHeader = listItemView.findViewById(R.id.li_search_eventType_header);
        TextView searchEventType = listItemView.findViewById(R.id.li_search_eventType);
        TextView searchTopicHeader = listItemView.findViewById(R.id.li_search_topic_header);
        TextView searchTopic = listItemView.findViewById(R.id.li_search_topic);
        TextView searchFavIcon = listItemView.findViewById(R.id.li_search_favIcon);
        TextView searchTime = listItemView.findViewById(R.id.li_search_time_first);
        TextView bannerText = listItemView.findViewById(R.id.listItemBannerText);
        ImageView bannerImage = listItemView.findViewById(R.id.listItemBannerImage);
        View bannerLine = listItemView.findViewById(R.id.listItemBannerLine);

        // Positions 0, 5, 10 and so on are banner candidates. Each bind asks for a new random
        // banner, so a row rebound at the same position can show a different banner.
        if (position % 5 == 0) {
            final Banner banner = bannerRepo.getRandomBanner();
            // If no banner comes back, or its id is 0 or below, the banner parts are hidden, just
            // as at positions that are not banner candidates.
            if (banner != null && banner._id > 0) {
                // The stored image is Base64 text. It is decoded to bytes, then to a Bitmap.
                byte[] image = Base64.decode(banner.image.getBytes(), Base64.DEFAULT);
                final Bitmap bannerBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);

                // The tag holds the banner on show. Every hiding path clears it, so a recycled row
                // does not keep an earlier banner.
                bannerImage.setTag(banner);
                bannerImage.setImageBitmap(bannerBitmap);
                bannerImage.setVisibility(View.VISIBLE);
                bannerText.setVisibility(View.VISIBLE);
                bannerLine.setVisibility(View.VISIBLE);

                // The lambda captures this bind's banner, so a rebound banner row gets a listener
                // for its new banner.
                bannerImage.setOnClickListener(v -> {
                    // Count the click
                    bannerRepo.registerClick(banner);

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.url));
                    ctx.startActivity(browserIntent);
                });
            }
            else {
                bannerImage.setTag(null);
                bannerImage.setVisibility(View.GONE);
                bannerText.setVisibility(View.GONE);
                bannerLine.setVisibility(View.GONE);
            }
        }
        else {
            // Visibility is written on every path because row views are recycled and may still
            // show a banner from an earlier position.
            bannerImage.setTag(null);
            bannerImage.setVisibility(View.GONE);
            bannerText.setVisibility(View.GONE);
            bannerLine.setVisibility(View.GONE);
        }

        searchTitle.setText(event.title);
        // Semicolons in the organizer string become line breaks, so "A;B" shows on two lines.
        searchOrganizer.setText(StringUtils.safe(event.organizer).replace(';', '\n'));
        searchEventType.setText(event.event_type);

        // With topic "Economy" and sub_topic "Tax" the text becomes "Economy, Tax". With an empty
        // sub_topic it is just "Economy".
        String topicText = StringUtils.safe(event.sub_topic).isEmpty()
                ?  StringUtils.safe(event.topic)
                : StringUtils.safe(event.topic) +  ", " + StringUtils.safe(event.sub_topic);
        // Every '.' in the combined topic text is then shown as ','.
        searchTopic.setText(topicText.replace('.', ','));

        searchTime.setText(DateHelper.formatTime(event.start_time_date) + "-" + DateHelper.formatTime(event.end_time_date));
        searchFavIcon.setVisibility(event.is_favorite ? View.VISIBLE : View.GONE);

        // Only the value 1 adds the prefix. This replaces the plain title set above with a styled
        // one.
        if (event.is_cancelled == 1){
            String title = "INSTÄLLT! "+event.title;
            SpannableString cancelTitle = new SpannableString(title);
            // 10 is the length of the prefix "INSTÄLLT! ", including its trailing space, so only
            // the prefix gets the cancelled style. If the prefix changes, this count must change
            // with it.
            int length = 10;
            cancelTitle.setSpan(new TextAppearanceSpan(ctx, R.style.EventTitleCancelled ), 0, length, 0);
            searchTitle.setText(cancelTitle);
        }

        // The views are enabled only when is_cancelled is 0, so any other value disables them, not
        // just 1.
        searchTitle.setEnabled(event.is_cancelled == 0);
        searchOrganizerHeader.setEnabled(event.is_cancelled == 0);
        searchOrganizer.setEnabled(event.is_cancelled == 0);
        searchEventTypeHeader.setEnabled(event.is_cancelled == 0);
        searchEventType.setEnabled(event.is_cancelled == 0);
        searchTopicHeader.setEnabled(event.is_cancelled == 0);
        searchTopic.setEnabled(event.is_cancelled == 0);
        searchTime.setEnabled(event.is_cancelled == 0);

        // Extra bottom margin below the last item before a day header
        int paddingPixel = 0;
        if (nextViewType == EventListItemType.HEADER){
            // bottomMargin is measured in pixels, so 50 is applied as 50 pixels.
            paddingPixel = 50;
        }
        // The margin is also written when it is 0, so recycled rows drop that margin.
        View separator = listItemView.findViewById(R.id.li_search_bottom);
        // The cast needs the separator's layout params to be LinearLayout.LayoutParams, which
        // holds when its parent is a LinearLayout; otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams separatorParams = (LinearLayout.LayoutParams)separator.getLayoutParams();
        separatorParams.bottomMargin = paddingPixel;
        separator.setLayoutParams(separatorParams);
    }

    @Override
    protected void onFavoriteToggled(ViewGroup parent, Event event) {
        // findViewById on parent returns the first view with this id under parent.
        TextView favIcon = parent.findViewById(R.id.li_search_favIcon);
        favIcon.setVisibility(event.is_favorite ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void applyAdditionalExpansionState(View listItemView, Event event, boolean expanded, boolean animate){
        // Expanded rows get a grey background, collapsed rows white. When expanded, the separator
        // and the time container are hidden; collapsed rows show them again.
        listItemView.setBackgroundColor(ctx.getResources().getColor(expanded ? R.color.grey : R.color.white));
        listItemView.findViewById(R.id.li_search_bottom).setVisibility(expanded ? View.GONE : View.VISIBLE);
        listItemView.findViewById(R.id.li_search_time_first_container).setVisibility(!expanded ? View.VISIBLE : View.GONE);
    }
}
