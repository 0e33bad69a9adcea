package eu.zalvania.almedalenjustnu.Callbacks;

import android.graphics.Bitmap;

import eu.zalvania.almedalenjustnu.Models.Banner;

public interface BannerRotatorCallback {
    /**
     * Gets the decoded bitmap together with its banner and rotation index.
     */
    boolean onBannerRotation(Banner banner, Bitmap bannerBitmap, int currentBannerIndex, boolean isFirstLoad);
}
