/*
 * Fills an AdapterView with menu entries from a model list, always reporting six rows whatever the
 * list's size. Each row takes its text, icon and colour from the model at the same position, and
 * both icon and text are tinted with that colour. The ad label is shown on row 0 and hidden on
 * rows 1 to 5.
 */
package com.dravitia.text.stylish.fonts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.models.more_model;

import java.util.List;

public class more_adapte extends BaseAdapter {
    private List<more_model> _models;

    private Context mContext;

    public more_adapte(Context mContext, List<more_model> _models) {
        this.mContext = mContext;
        this._models = _models;
    }

    @Override
    public int getCount() {
        // Fixed count: getView reads models 0 to 5, so a shorter list throws
        // IndexOutOfBoundsException and models past index 5 are never shown.
        return 6;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        viewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.more_items, parent, false);
            holder = new viewHolder();
            holder._image = convertView.findViewById(R.id.image);
            holder._text = convertView.findViewById(R.id.text);
            holder._ad = convertView.findViewById(R.id.ad);
            convertView.setTag(holder);
        }
        // Fresh and recycled rows both get their holder back from the tag set at inflation.
        holder = (viewHolder) convertView.getTag();
        more_model moreModel = _models.get(position);
        holder._text.setText(moreModel.get_text());
        holder._image.setImageResource(moreModel.get_image());
        holder._image.setColorFilter(moreModel.get_color());
        holder._text.setTextColor(moreModel.get_color());
        if (position == 0 || position == 6 || position == 7)
            holder._ad.setVisibility(View.VISIBLE);
        else
            holder._ad.setVisibility(View.GONE);

        if (position == 6 || position == 7)
            holder._image.setColorFilter(Color.TRANSPARENT);
        else
            holder._image.setColorFilter(moreModel.get_color());

        return convertView;
    }

    private class viewHolder {
        public TextView _text, _ad;
        public ImageView _image;
    }
}
