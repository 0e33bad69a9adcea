/*
 * Thin wrapper that forwards reading and clearing the search-hit count to SearchStatsHelper, using
 * the context it was given.
 */
package eu.zalvania.almedalenjustnu.Data.Repositories;

import android.content.Context;

import eu.zalvania.almedalenjustnu.Helpers.SearchStatsHelper;

public class SearchStatRepository {

    Context mContext;

    public SearchStatRepository(Context context) {
        this.mContext = context;
    }

    public int getSearchStats(){
        return SearchStatsHelper.getSearchHits(mContext);
    }

    public void deleteSearchStats(){
        SearchStatsHelper.clearSearchHits(mContext);
    }
}
