/*
 * The main screen, which hosts one fragment container, a left and a right drawer, and an ad banner
 * area. onCreate builds the helpers and shows the search fragment. onStart and onStop pair the
 * starting and stopping of geo tracking, banner rotation, a "PROGRESS" broadcast receiver and a
 * timer that keeps launching BackgroundSyncService. Sync progress refreshes the sidebar's
 * last-updated time or shows a deprecation dialog. Every fragment shown is tagged and named on the
 * back stack with its class name, so date and filter callbacks can find the SearchFragment, and
 * clearBackStack can pop back to it.
 */
package eu.zalvania.almedalenjustnu.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.zalvania.almedalenjustnu.Callbacks.BannerRotatorCallback;
import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.CriteriaFilterFragmentCallback;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.FragmentNavigator;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.OnFragmentResultListener;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.TimePickerFragmentCallback;
import eu.zalvania.almedalenjustnu.Fragments.LeftSidebar;
import eu.zalvania.almedalenjustnu.Fragments.NullFragment;
import eu.zalvania.almedalenjustnu.Fragments.SearchFragment;
import eu.zalvania.almedalenjustnu.Helpers.BannerRotator;
import eu.zalvania.almedalenjustnu.Helpers.DeprecatedDialog;
import eu.zalvania.almedalenjustnu.Helpers.GeoHelper;
import eu.zalvania.almedalenjustnu.Models.Banner;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.Services.BackgroundSyncService;
import eu.zalvania.almedalenjustnu.Services.StartupSyncService;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class MainActivity extends ActivityBase implements CriteriaFilterFragmentCallback, TimePickerFragmentCallback, FragmentManager.OnBackStackChangedListener, FragmentNavigator, BannerRotatorCallback {

    /**
     * This is the back stack entry name of the search fragment, since showFragment names each
     * entry by class name. clearBackStack pops down to this entry.
     */
    private static final String START_FRAGMENT = SearchFragment.class.getName();

    private FragmentManager fm;
    private Timer syncTimer;
    private GeoHelper geoHelper;
    private BannerRotator bannerRotator;
    private LeftSidebar leftSidebar;

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);

        setContentView(R.layout.activity_main);

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(this);

        geoHelper = new GeoHelper(this);
        bannerRotator = new BannerRotator(this);

        // The sidebar is declared in the layout, so it can only be found after setContentView.
        leftSidebar = (LeftSidebar) fm.findFragmentById(R.id.leftSidebar);
        leftSidebar.setLastUpdated(StartupSyncService.getLastUpdated(this));

        if(args != null) {
            // We're restoring from a backstack. The container fragment has been destroyed,
            // so we can just navigate to it again. Trigger a fragment and then pop it
            // to prevent new actions from breaking the backstack.
            showFragment(new NullFragment());
            fm.popBackStackImmediate();
        } else {
            // On a fresh start the search fragment becomes the first back stack entry, which is
            // the one START_FRAGMENT names.
            showFragment(SearchFragment.newInstance());
        }

        // The tag holds the banner set by onBannerRotation. It is null while no banner is shown,
        // so a tap then does nothing; otherwise the click is recorded and the banner's url is
        // opened.
        findViewById(R.id.adImage).setOnClickListener(view -> {
            Banner banner = (Banner)view.getTag();
            if(banner != null) {
                bannerRotator.registerBannerClick(banner);

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(banner.url));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        geoHelper.start();
        bannerRotator.start();

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PROGRESS"));

        // A delay of 0 runs the first sync right away. After that it repeats every
        // BGSYNC_PREFERRED_EXECUTION_INTERVAL, e.g. every 30 minutes, until onStop cancels the timer.
        syncTimer = new Timer();
        syncTimer.schedule(new SyncTask(), 0, Constants.BGSYNC_PREFERRED_EXECUTION_INTERVAL);
    }

    @Override
    protected void onStop() {
        // A cancelled Timer cannot be reused, which is why onStart creates a new one each time.
        syncTimer.cancel();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        geoHelper.stop();
        super.onStop();
        bannerRotator.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * This runs on the timer's thread through SyncTask. Failures are logged and not thrown,
     * because an exception escaping a TimerTask would end the Timer and stop all later syncs.
     */
    private void startBackgroundSync() {
        try {
            Intent i = new Intent(this, BackgroundSyncService.class);
            startService(i);
        } catch(Exception e) {
            Timber.e(e, "Background sync failed");
        }
    }

    /**
     * Only broadcasts whose SENDER is "BackgroundSyncService" are handled. A missing PROGRESS
     * extra becomes 0, which handleSyncProgress ignores.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.i("BroadcastReveiver - onReceive");
            String senderName = intent.getStringExtra("SENDER");

            if(senderName.equals("BackgroundSyncService")) {
                int progress = intent.getIntExtra("PROGRESS", 0);

                Timber.v(" - progressCode %d", progress);
                handleSyncProgress(progress);
            }
        }
    };

    // Progress codes: 4 = sync completed, -7 = app version deprecated
    private void handleSyncProgress(int progress) {
        if(progress == 4) {
            leftSidebar.setLastUpdated(StartupSyncService.getLastUpdated(this));
        } else if (progress == -7) {
            new DeprecatedDialog(this).showDialog();
        }
    }

    @Override
    protected void actionBarClicked(int button) {
        DrawerLayout drawer = findViewById(R.id.drawer);
        // The favourite button toggles the end drawer and the menu button the start drawer.
        // Opening one closes the other first. For example, with the left drawer open, pressing
        // favourite closes it and opens the right one.
        int gravity = button == ActivityBase.BUTTON_FAVORITE ? Gravity.END : Gravity.START;

        if (drawer.isDrawerOpen(gravity)) {
            drawer.closeDrawers();
        } else {
            drawer.closeDrawers();
            drawer.openDrawer(gravity);
        }
    }

    /**
     * This lookup works only because showFragment tags each fragment with its class name. It
     * returns null when no such fragment is in the manager.
     */
    private Fragment findFragment(Class clazz) {
        return fm.findFragmentByTag(clazz.getName());
    }


    @Override
    public void onBackPressed() {
        // Notify any potential listeners on the current fragment that we're returning to it
        Fragment f = fm.findFragmentById(R.id.container);
        if(f != null && f instanceof OnFragmentResultListener) {
            ((OnFragmentResultListener)f).onFragmentReturn();
        }

        super.onBackPressed();

        f = fm.findFragmentById(R.id.container);

        // After the default back handling, the activity finishes if the container is empty or no
        // entries remain, rather than staying on a blank container. For example, backing out of
        // the search fragment alone leaves zero entries and closes the screen.
        if(f == null || fm.getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    public void onSelectedDateChanged(long from, long to) {
        // The change is forwarded only while the search fragment is in the manager; otherwise it
        // is dropped.
        SearchFragment searchFragment = (SearchFragment)findFragment(SearchFragment.class);
        if(searchFragment != null)
            searchFragment.onSelectedDateChanged(from, to);
    }

    @Override
    public void onCriteriaFilterChanged(int searchType, ArrayList<String> criteriaTypes, int favoritesFrom, int favoritesTo, ArrayList<String> stages) {
        SearchFragment searchFragment = (SearchFragment)findFragment(SearchFragment.class);
        if(searchFragment != null)
            searchFragment.onCriteriaFilterChanged(searchType, criteriaTypes, favoritesFrom, favoritesTo, stages);
    }

    @Override
    public void clearBackStackAndShowFragment(Fragment f) {
        // The pop is queued before the new transaction, so f ends up directly above the search
        // fragment, added without animation.
        clearBackStack();
        showFragment(f, f.getClass().getName(), false);
    }

    /**
     * The drawers are also closed, because this is called from drawer items.
     */
    @Override
    public void showFragment(Fragment f) {
        showFragment(f, f.getClass().getName(), true);
        ((DrawerLayout)findViewById(R.id.drawer)).closeDrawers();
    }

    /**
     * The tag is also used as the back stack entry name, which clearBackStack relies on. With
     * animation, the slide animations play on entering and leaving, and the fade animations on
     * popping.
     */
    private void showFragment(Fragment f, String tag, boolean animate) {
        FragmentTransaction ft = fm.beginTransaction();

        if(animate) {
            ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                                  android.R.anim.fade_in, android.R.anim.fade_out);
        }

        ft.replace(R.id.container, f, tag);
        ft.addToBackStack(tag);
        ft.commit();

    }

    @Override
    public void clearBackStack() {
        ((DrawerLayout)findViewById(R.id.drawer)).closeDrawers();

        // Flag 0 keeps the named entry, so only the fragments above the search fragment are
        // popped.
        fm.popBackStack(START_FRAGMENT, 0);
    }

    @Override
    public void onBackStackChanged() {}

    /**
     * The return value reports whether a banner is now shown. When there is none, the tag is
     * cleared so that ad taps are ignored, and the wrapper is hidden.
     */
    @Override
    public boolean onBannerRotation(Banner newBanner, Bitmap image, int adWrapperBackgroundColor, boolean hasBanner) {
        if(hasBanner) {
            findViewById(R.id.adImage).setTag(newBanner);
            ((ImageView) findViewById(R.id.adImage)).setImageBitmap(image);
            findViewById(R.id.adWrapper).setBackgroundColor(adWrapperBackgroundColor);
            findViewById(R.id.adWrapper).setVisibility(View.VISIBLE);

            return true;
        } else {
            findViewById(R.id.adImage).setTag(null);
            findViewById(R.id.adWrapper).setVisibility(View.GONE);

            return false;
        }
    }

    /**
     * This runs on the Timer's own background thread, not the UI thread.
     */
    private class SyncTask extends TimerTask {
        @Override
        public void run() {
            startBackgroundSync();
        }
    }


}
