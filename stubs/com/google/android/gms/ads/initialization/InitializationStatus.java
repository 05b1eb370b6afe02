/*
 * Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): the status handed to
 * OnInitializationCompleteListener. It carries nothing.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
