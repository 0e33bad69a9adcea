/*
 * Reads and writes the banners table through RepositoryBase. Banners from the server are applied
 * oldest modification first. One random banner or all banners can be read, skipping rows whose
 * is_deleted is not 0. View and click counters are raised or reset by banner id.
 */
package eu.zalvania.almedalenjustnu.Data.Repositories;

import android.content.Context;

import eu.zalvania.almedalenjustnu.Helpers.EventListHelper;
import eu.zalvania.almedalenjustnu.Models.Banner;

import java.util.List;

import timber.log.Timber;

public class BannerRepository extends RepositoryBase {

    public BannerRepository(Context ctx) {
        super(ctx);
    }

    public long getLastModified() {
        String query = String.format("SELECT MAX(%s) FROM %s", Banner.KEY_LAST_MODIFIED, Banner.TABLE_NAME);
        return executeScalar(query);
    }

    public void updateBanners(List<Banner> banners) {
        // Sorts the caller's list in place, so its order changes.
        EventListHelper.sortBannersByLastModifiedAsc(banners);
        updateItems(banners, null);
    }

    public Banner getRandomBanner() {
        // Ordering by RANDOM() picks a different non-deleted row on each call.
        return queryOne(Banner.class, "banners", "is_deleted = 0", null, "RANDOM()");
    }

    public List<Banner> getBanners() {
        return queryAll(Banner.class, "banners", "is_deleted = 0", null);
    }

    private void increaseCount(String field, int bannerId) {
        // The column name is formatted into the SQL, and the id is bound as a parameter. Callers
        // here pass only Banner's column constants.
        String statement = String.format("UPDATE %s SET %s = %s + 1 WHERE %s = ?", Banner.TABLE_NAME, field, field, Banner.KEY_ID);
        rawQuery(statement, new String[] { String.valueOf(bannerId) });
    }

    public void registerView(Banner banner) {
        increaseCount(Banner.KEY_VIEWS, banner._id);
    }

    public void registerClick(Banner banner) {
        Timber.i("registerClick - id: %d", banner._id);
        increaseCount(Banner.KEY_CLICKS, banner._id);
    }

    public void resetClicksAndViews(Banner banner) {
        Timber.i("resetClicksAndView - id: %d", banner._id);
        // Views and clicks are both set to 0 in one statement, for this banner id only.
        String statement = String.format("UPDATE %s SET %s = 0, %s = 0 WHERE %s = ?", Banner.TABLE_NAME, Banner.KEY_CLICKS, Banner.KEY_VIEWS, Banner.KEY_ID);
        rawQuery(statement, new String[] { String.valueOf(banner._id) });
    }
}
