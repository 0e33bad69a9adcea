package eu.zalvania.almedalenjustnu.Services;

import eu.zalvania.almedalenjustnu.Constants;

/**
 * Syncs on the user's request, behind the reload splash screen.
 */
public class ReloadSyncService extends SyncServiceBase {

    public ReloadSyncService() {
        super("ReloadSyncService", Constants.RELOADSYNC_MIN_EXECUTE_INTERVAL);
    }
}
