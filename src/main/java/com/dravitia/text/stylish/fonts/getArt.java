package com.dravitia.text.stylish.fonts;

import android.content.Context;

/**
 * The decorative symbols that Pro Name offers to insert at the cursor.
 */
public class getArt {
    private Context mContext;

    public getArt(Context mContext) {
        this.mContext = mContext;
    }

    public String[] getOne() {
        return mContext.getResources().getStringArray(R.array.arts);
    }
}
