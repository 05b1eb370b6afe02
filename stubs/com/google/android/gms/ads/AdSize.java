/*
 * Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): the size of a banner in
 * dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private int _width;
    private int _height;

    public AdSize(int width, int height) {
        _width = width;
        _height = height;
    }

    /** An anchored banner as wide as asked and of a banner's usual height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}
