/*
 * Feeds a grid with one text cell per entry of the given string array, each cell showing the entry
 * followed by a star sign. The count, the item and the id all follow the array index.
 */
package com.dravitia.text.stylish.fonts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravitia.text.stylish.fonts.R;

/**
 * The rating grid: one star cell per item, showing the item.
 */
public class startadapter extends BaseAdapter {
    private String[] _stars;
    private Context mContext;

    /**
     * The array is kept by reference, so later changes to it appear on the next redraw.
     */
    public startadapter(String[] _stars, Context mContext) {
        this._stars = _stars;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return _stars.length;
    }

    @Override
    public Object getItem(int position) {
        return _stars[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused as it is, and griditem is inflated only when none is
            // given; its root must be a TextView for the cast below to hold.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.griditem, parent, false);
        }
        ((TextView) convertView).setText(_stars[position] + " ★");
        return convertView;
    }
}
