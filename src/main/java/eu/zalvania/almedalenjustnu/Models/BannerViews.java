/*
 * Wraps an array of BannerView entries in the package-private field param, storing the array as
 * given.
 */
package eu.zalvania.almedalenjustnu.Models;

public class BannerViews {
    BannerView[] param;

    public BannerViews(BannerView[] items) {
        this.param = items;
    }
}
