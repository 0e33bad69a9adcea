package eu.zalvania.almedalenjustnu.Services;

import eu.zalvania.almedalenjustnu.Constants;

/**
 * Syncs in the background, on a timer and when a network comes up.
 */
public class BackgroundSyncService extends SyncServiceBase {

    public BackgroundSyncService() {
        super("BackgroundSyncService", Constants.BGSYNC_MIN_EXECUTE_INTERVAL);
    }
}
