/*
 * Fills an AdapterView with one extra leading row: position 0 shows a watch-video text that opens
 * a web link when tapped, and each later position p shows the two strings of model p - 1. getCount
 * adds one for that leading row. The two view types make the framework keep recycled views of each
 * layout apart, so in either switch branch a convertView always carries the holder type that
 * branch reads from its tag.
 */
package com.dravitia.text.stylish.fonts.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.models.help_model;

import java.util.List;

public class help_adapter extends BaseAdapter {
    public Context mContext;
    private final int TEXT = 1;
    private final int VIDEO=0;
    private List<help_model> _models;

    public help_adapter(Context mContext, List<help_model> _models) {
        this.mContext = mContext;
        this._models = _models;
    }

    @Override
    public int getCount() {
        // Example: three models give four rows, at positions 0 to 3.
        return _models.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only position 0 is the video row.
        if (position == 0)
            type = VIDEO;
        else type = TEXT;
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType can return, which gives each layout its own
        // recycle pool.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        switch (type) {
            case TEXT:
                viewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.help_item, parent, false);
                    holder = new viewHolder();
                    holder._one = convertView.findViewById(R.id.one);
                    holder._two = convertView.findViewById(R.id.two);
                    convertView.setTag(holder);
                }
                // Fresh and recycled views both get their holder back from the tag set at
                // inflation.
                holder = (viewHolder) convertView.getTag();
                // Shifted by one for the video row, so position 1 shows model 0.
                help_model helpModel = _models.get(position - 1);
                holder._one.setText(helpModel.get_one());
                holder._two.setText(helpModel.get_two());
                break;
            case VIDEO:
                watchHolder holder1;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.watch_vide, parent, false);
                    holder1 = new watchHolder();
                    holder1._text = convertView.findViewById(R.id.text);
                    convertView.setTag(holder1);
                }
                holder1 = (watchHolder) convertView.getTag();
                holder1._text.setText(mContext.getString(R.string.watchvideo));
                // Each bind sets a new click listener, replacing the one from the previous bind.
                holder1._text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_VIEW with the link leaves the choice of handling app to the
                        // system.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://youtu.be/kE0cp5tKAYk"));
                        mContext.startActivity(intent);
                    }
                });
                break;
        }

        return convertView;
    }

    private class viewHolder {
        public TextView _one;
        public TextView _two;

    }

    private class watchHolder {
        public TextView _text;
    }
}
