/*
 * Builds a plain-text ACTION_SEND intent for an event, with the event's toString as the subject
 * and its public web address as the body. shareEvent opens that intent through the system chooser.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import android.content.Context;
import android.content.Intent;

import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.R;

public class ShareEventHelper {

    private static final String BASE_EVENT_URL = "https://program.almedalsveckan.info/";

    public static Intent getShareIntent(Event event) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, event.toString());
        sendIntent.putExtra(Intent.EXTRA_TEXT, getEventExternalUrl(event));
        sendIntent.setType("text/plain");
        return sendIntent;
    }


    public static void shareEvent(Context context, Event event) {
        context.startActivity(Intent.createChooser(getShareIntent(event), context.getString(R.string.share_event_title)));
    }

    /**
     * Appends the numeric external id to the base URL, so externalid 1234 makes the address end in
     * "1234".
     */
    public static String getEventExternalUrl(Event event) {
        return BASE_EVENT_URL + event.getExternalid();
    }
}
