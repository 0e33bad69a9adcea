package eu.zalvania.almedalenjustnu.Services;

import eu.zalvania.almedalenjustnu.Constants;

/**
 * Syncs when the app starts, behind the splash screen.
 */
public class StartupSyncService extends SyncServiceBase {

    public StartupSyncService() {
        super("StartupSyncService", Constants.STARTUPSYNC_MIN_EXECUTE_INTERVAL);
    }
}
