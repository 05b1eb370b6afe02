/*
 * Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): told when an
 * interstitial is closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
