package eu.zalvania.almedalenjustnu;

import android.content.Context;
import android.graphics.Typeface;

import com.joanzapata.iconify.fonts.FontAwesomeModule;

/**
 * Keeps the FontAwesome typeface, which is loaded from the Iconify module's font file on first use,
 * so markers and round buttons draw the same glyphs as the {fa-...} icons.
 */
public class Cache {

    private static Typeface fontAwesome;

    public static synchronized Typeface getFontAwesome(Context context) {
        if (fontAwesome == null) {
            fontAwesome = Typeface.createFromAsset(context.getAssets(), new FontAwesomeModule().ttfFileName());
        }
        return fontAwesome;
    }
}
