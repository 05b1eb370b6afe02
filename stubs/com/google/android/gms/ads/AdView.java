/*
 * Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): a banner is a plain,
 * empty view of its AdSize; loading one asks no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize _adSize = new AdSize(0, 0);

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFEEEEEE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        _adSize = adSize;
        requestLayout();
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (_adSize.getWidth() * density), (int) (_adSize.getHeight() * density));
    }
}
