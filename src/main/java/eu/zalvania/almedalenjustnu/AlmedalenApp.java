package eu.zalvania.almedalenjustnu;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import timber.log.Timber;

/**
 * Sets up what every screen relies on: the FontAwesome module behind the {fa-...} icons, and
 * Timber's log tree.
 */
public class AlmedalenApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new Timber.DebugTree());
        Iconify.with(new FontAwesomeModule());
    }
}
