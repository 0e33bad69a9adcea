/*
 * Runs on IntentService's worker thread, one intent at a time. onHandleIntent checks the throttle,
 * runs sync with a new API client and, only if that returns, stores the time in the SYNC
 * preferences that all three subclasses share, so a sync by one also holds off the others. sync
 * handles events, banners and service points in turn, each passing its repository's last_modified
 * to the API, and then uploads the counters. execute turns HTTP 410 into DeprecatedApiException
 * and any other non-success into IOException, so one failed request ends the rest of the sync.
 */
package eu.zalvania.almedalenjustnu.Services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.zalvania.almedalenjustnu.Data.Repositories.BannerRepository;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Data.Repositories.SearchStatRepository;
import eu.zalvania.almedalenjustnu.Data.Repositories.ServicePointRepository;
import eu.zalvania.almedalenjustnu.Models.Banner;
import eu.zalvania.almedalenjustnu.Models.BannerView;
import eu.zalvania.almedalenjustnu.Models.BannerViews;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.RestApi.DeprecatedApiException;
import eu.zalvania.almedalenjustnu.RestApi.SyncApiClient;
import eu.zalvania.almedalenjustnu.RestApi.SyncApiContract;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The sync shared by the three sync services: fetches what changed since the newest stored
 * last_modified, stores it, uploads the banner and search counters and records the time of the
 * sync. Progress goes out as local "PROGRESS" broadcasts: 3 preparing, 2 downloading (with
 * "PERCENT"), 4 completed, -7 a retired API version.
 */
public abstract class SyncServiceBase extends IntentService {

    private static final String PREFS = "SYNC";
    private static final String KEY_LAST_UPDATED = "LAST_UPDATED";
    private static final String KEY_UUID = "UUID";

    private final String senderName;
    private final long minExecuteInterval;

    protected SyncServiceBase(String senderName, long minExecuteInterval) {
        super(senderName);
        this.senderName = senderName;
        this.minExecuteInterval = minExecuteInterval;
    }

    /**
     * The time of the last completed sync, by any of the services; 0 before the first.
     */
    public static long getLastUpdated(Context context) {
        return getPreferences(context).getLong(KEY_LAST_UPDATED, 0);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Preparing is broadcast before the throttle check, so listeners see 3 then 4 even when
        // nothing is fetched.
        sendProgress(3, 0);

        // With a 300000 ms interval and the last sync 120000 ms ago, the sync is skipped. Before
        // any sync the stored 0 makes the gap huge, so it runs.
        if (System.currentTimeMillis() - getLastUpdated(this) < minExecuteInterval) {
            Timber.i("%s: last sync is recent, nothing fetched", senderName);
            sendProgress(4, 100);
            return;
        }

        try {
            sync(SyncApiClient.newInstance(this));
            // The time is stored only after sync returns, so a failed sync is tried again on the
            // next run regardless of the interval.
            getPreferences(this).edit().putLong(KEY_LAST_UPDATED, System.currentTimeMillis()).apply();
        } catch (DeprecatedApiException e) {
            Timber.w("%s: the API version is retired", senderName);
            sendProgress(-7, 0);
            return;
        } catch (Exception e) {
            Timber.e(e, "%s: sync failed", senderName);
        }

        sendProgress(4, 100);
    }

    private void sync(SyncApiContract api) throws IOException, DeprecatedApiException {
        EventRepository eventRepository = new EventRepository(this);
        List<Event> events = execute(api.getUpdatedEvents(eventRepository.getLastModified()));
        sendProgress(2, 0);
        final int total = events.size();
        // A one-element array, because the lambda can only capture effectively final locals. With
        // 4 events it reports 25, 50, 75, 100.
        final int[] stored = {0};
        eventRepository.updateEvents(events, event -> sendProgress(2, ++stored[0] * 100 / total));

        BannerRepository bannerRepository = new BannerRepository(this);
        bannerRepository.updateBanners(execute(api.getUpdatedBanners(bannerRepository.getLastModified())));

        ServicePointRepository serviceRepository = new ServicePointRepository(this);
        serviceRepository.updateServices(execute(api.getUpdatedServices(serviceRepository.getLastModified())));

        String uuid = getInstallationId();
        for (Banner banner : bannerRepository.getBanners()) {
            // Each banner's counters go up in their own request and are reset only after that
            // request succeeds. A failure leaves the remaining banners' counters for the next
            // sync.
            BannerView view = new BannerView(uuid, banner._id, banner.clicks, banner.views);
            execute(api.uploadBannerStats(uuid, new BannerViews(new BannerView[]{ view })));
            bannerRepository.resetClicksAndViews(banner);
        }

        SearchStatRepository statRepository = new SearchStatRepository(this);
        int searchHits = statRepository.getSearchStats();
        if (searchHits > 0) {
            execute(api.uploadSearchStat(searchHits));
            // The search count is deleted only after its upload succeeds.
            statRepository.deleteSearchStats();
        }
    }

    private static <T> T execute(Call<T> call) throws IOException, DeprecatedApiException {
        Response<T> response = call.execute();
        // 410 is checked first because it is not a success either and would otherwise become a
        // plain IOException.
        if (response.code() == 410) {
            throw new DeprecatedApiException();
        }
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " from " + call.request().url());
        }
        return response.body();
    }

    private String getInstallationId() {
        SharedPreferences prefs = getPreferences(this);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            // The id is made once and kept in the preferences, so every upload from this
            // installation carries the same id.
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    private void sendProgress(int progress, int percent) {
        Intent intent = new Intent("PROGRESS");
        intent.putExtra("SENDER", senderName);
        intent.putExtra("PROGRESS", progress);
        intent.putExtra("PERCENT", percent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
