/*
 * Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): an interstitial is
 * loaded once loadAd is called, with no network; show() takes it as seen and closed at once, and
 * tells the AdListener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean _loaded;
    private AdListener _adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        _adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        _loaded = true;
    }

    public boolean isLoaded() {
        return _loaded;
    }

    public void show() {
        _loaded = false;
        if (_adListener != null) {
            _adListener.onAdClosed();
        }
    }
}
