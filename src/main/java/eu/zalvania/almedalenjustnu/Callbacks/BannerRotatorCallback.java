package eu.zalvania.almedalenjustnu.Callbacks;

import android.graphics.Bitmap;

import eu.zalvania.almedalenjustnu.Models.Banner;

public interface BannerRotatorCallback {
    /**
     * Gets the decoded bitmap together with its banner and the colour to show around it.
     * hasBanner is false when there is no banner to show.
     */
    boolean onBannerRotation(Banner banner, Bitmap bannerBitmap, int backgroundColor, boolean hasBanner);
}
