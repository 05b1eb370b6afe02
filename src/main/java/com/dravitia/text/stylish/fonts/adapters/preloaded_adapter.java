/*
 * Shows a preloaded list of styled texts in a RecyclerView after adding a new placeholder model at
 * index 0 of the caller's list, so row 0 is an empty LinearLayout. Each row p from 1 onward shows
 * model p's text, the number p, and a badge tinted with that model's own colour; the icons use
 * _color[0] and the text background uses _color[1]. The copy icon puts the text on the clipboard,
 * while the dropdown icon and the row tap both pass the text and first colour to the hosting
 * Context through dropdown.
 */
package com.dravitia.text.stylish.fonts.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.interfaces.dropdown;
import com.dravitia.text.stylish.fonts.models.listModel;

import java.util.List;

public class preloaded_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int AD = 0;
    private final int ITEM = 1;
    public int[] _color;
    public dropdown _dropDown;
    public Context mContext;
    private List<listModel> _items;

    public preloaded_adapter(Context mContext, List<listModel> _items, int[] color) {
        this.mContext = mContext;
        this._items = _items;
        this._color = color;
        // Throws ClassCastException at construction when the Context does not implement dropdown.
        _dropDown = (dropdown) this.mContext;
        // Mutates the caller's list: each original model moves up one index, so the caller's first
        // model is now at row 1.
        _items.add(0, new listModel("ad", 1));
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD) {
            // Placeholder row: an empty LinearLayout that onBindViewHolder returns early for.
            return new adHolder(new LinearLayout(mContext));
        }
        return
                new Viewholdr(LayoutInflater.from(mContext).
                        inflate(R.layout.preloaded_item, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof adHolder) {
            return;
        }
        // Unlike list_adapter, binding here is not wrapped in try/catch, so a _color array with
        // fewer than two entries throws out of this method.
        final Viewholdr viewholdr = (Viewholdr) holder;
        final listModel listmodel = _items.get(position);
        viewholdr._text.setText(listmodel.get_name());
        viewholdr._numImg.setColorFilter(listmodel.get_color());
        viewholdr._text.setBackgroundColor(_color[1]);
        // The position is shown as is because the placeholder takes row 0, so real rows are
        // numbered from 1.
        viewholdr._num.setText(String.valueOf(position));
        viewholdr._dropDown.setColorFilter(_color[0]);
        viewholdr._copy.setColorFilter(_color[0]);

        viewholdr._copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy errors are printed and swallowed, and this copy offers no rating dialog.
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(listmodel.get_name(), listmodel.get_name());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, mContext.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewholdr._dropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This icon sends the text on to the hosting Context instead of copying it, the
                // same as a row tap.
                _dropDown.getString(listmodel.get_name(), _color[0]);
            }
        });

        viewholdr.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _dropDown.getString(listmodel.get_name(), _color[0]);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        //check if items has ad item coming up
        return position == 0 ? AD
                : ITEM;
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    private class Viewholdr extends RecyclerView.ViewHolder {
        public TextView _text;
        public TextView _num;
        public ImageView _dropDown, _copy;
        public ImageView _numImg;
        private ScrollView _scroll;

        private Viewholdr(View itemView) {
            super(itemView);
            _dropDown = itemView.findViewById(R.id.dropdown);
            _copy = itemView.findViewById(R.id.copy);
            _text = itemView.findViewById(R.id.text);
            _num = itemView.findViewById(R.id.num);
            _numImg = itemView.findViewById(R.id.imgnum);

        }
    }


    // class to hold advert
    private class adHolder extends RecyclerView.ViewHolder {
        public LinearLayout _container;

        public adHolder(View itemView) {
            super(itemView);
            _container = (LinearLayout) itemView;

        }
    }
}
