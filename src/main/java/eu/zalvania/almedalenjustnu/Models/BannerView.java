/*
 * Holds the click and view counts recorded for one banner id under a uuid.
 */
package eu.zalvania.almedalenjustnu.Models;

public class BannerView {
    public String uuid;
    public int bannerId;
    public int clicks;
    public int views;

    public BannerView(String uuid, int bannerId, int clicks, int views) {
        this.uuid = uuid;
        this.bannerId = bannerId;
        this.clicks = clicks;
        this.views = views;
    }


    /**
     * Leaves out uuid and prints views before clicks, e.g. "bannerId: 3, views: 10, clicks: 2".
     */
    @Override
    public String toString() {
        return String.format("bannerId: %d, views: %d, clicks: %d", bannerId, views, clicks);
    }
}
