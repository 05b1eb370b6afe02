/*
 * Displays styled-text results in a RecyclerView after inserting one shared placeholder object
 * into the caller's list twice, at index 5 and at the end. Placeholder rows render as empty
 * LinearLayouts. Each real row shows its text, a running number that skips the index-5
 * placeholder, and two icons that copy the text and may then open a rating dialog. Tapping the row
 * passes the text and first colour to the hosting Context through dropdown. The dialog needs
 * Main2Activity._can_show_rating and no stored rating, and any choice or closing stores one, so it
 * appears at most once.
 */
package com.dravitia.text.stylish.fonts.adapters;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.dravitia.text.stylish.fonts.Main2Activity;
import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.interfaces.dropdown;
import com.dravitia.text.stylish.fonts.models.listModel;

import java.util.List;

public class list_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int AD = 0;
    private final int ITEM = 1;
    /**
     * _color[0] tints the number badge and both icons and is passed on when a row is tapped, and
     * _color[1] is the row background, so the array needs at least two entries.
     */
    public int[] _color;
    public dropdown _dropDown;
    public Context mContext;
    private List<listModel> _items;
    /**
     * Placeholders are found by identity: getItemViewType and the numbering compare with ==, so a
     * different listModel with the same fields stays an ordinary item.
     */
    private final listModel _placeholder = new listModel("name", 1);
    private BroadcastReceiver _receiver;

    public list_adapter(Context mContext, List<listModel> _items, int[] color) {
        this.mContext = mContext;

        this._items = _items;
        this._color = color;
        // Throws ClassCastException at construction when the Context does not implement dropdown.
        _dropDown = (dropdown) this.mContext;
        // Mutates the caller's list and throws IndexOutOfBoundsException when it holds fewer than
        // five items; with exactly five, the two placeholders end up side by side at the end.
        _items.add(5, _placeholder);
        _items.add(_placeholder);
        notifyDataSetChanged();

        // Any local broadcast with action "adapter" triggers a full rebind, until the adapter is
        // taken off its RecyclerView.
        _receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyDataSetChanged();
            }
        };
        LocalBroadcastManager.getInstance(mContext).registerReceiver(_receiver, new IntentFilter("adapter"));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The only place the constructor's receiver is unregistered.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(_receiver);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD) {
            // Placeholder rows are bare empty LinearLayouts, and onBindViewHolder returns early
            // for them.
            return new adHolder(new LinearLayout(mContext));
        }
        return
                new Viewholdr(LayoutInflater.from(mContext).
                        inflate(R.layout.item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof adHolder) {
            return;
        }
        // Any exception while binding, for example from a _color array with fewer than two
        // entries, is printed and leaves the row partly bound.
        try {
            final Viewholdr viewholdr = (Viewholdr) holder;
            final listModel listmodel = _items.get(position);
            viewholdr._text.setText(listmodel.get_name());

            viewholdr._numImg.setColorFilter(_color[0]);
            viewholdr._background.setBackgroundColor(_color[1]);
            // Above a placeholder at index 5 the shown number is the position itself, so the
            // placeholder is not counted. For example, position 3 shows 4 and position 7 shows 7.
            if (position > 5 && _items.get(5) == _placeholder) {
                viewholdr._num.setText(String.valueOf(position));
            } else
                viewholdr._num.setText(String.valueOf(position + 1));

            viewholdr._dropDown.setColorFilter(_color[0]);
            viewholdr._copy.setColorFilter(_color[0]);
            // Copies the row text as both clip label and content, shows a toast, then offers the
            // rating dialog if showRating allows it.
            viewholdr._copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(listmodel.get_name(), listmodel.get_name());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mContext, mContext.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                        showRating();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // This icon runs the same copy steps as the copy icon, not the row-tap action.
            viewholdr._dropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(listmodel.get_name(), listmodel.get_name());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mContext, mContext.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                        showRating();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            viewholdr.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps hand the text and first colour to the hosting Context's getString.
                    _dropDown.getString(listmodel.get_name(), _color[0]);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        //check if items has ad item coming up
        return _items.get(position) == _placeholder ? AD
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
        public ImageView _background;
        private ScrollView _scroll;

        private Viewholdr(View itemView) {
            super(itemView);
            _dropDown = itemView.findViewById(R.id.dropdown);
            _copy = itemView.findViewById(R.id.copy);
            _text = itemView.findViewById(R.id.text);
            _num = itemView.findViewById(R.id.num);
            _numImg = itemView.findViewById(R.id.imgnum);
            _background = itemView.findViewById(R.id.background);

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

    public void showRating() {
        // Both checks must pass: the static flag on Main2Activity is set and no rating is stored
        // yet.
        if (Main2Activity._can_show_rating)
            if (!isRated()) {
                show_rating();
            }
    }

    private void show_rating() {
        final Dialog dialog = new Dialog(mContext);
        // With a non-null root, inflate attaches the layout to that throwaway ConstraintLayout and
        // returns the parent, so view is the wrapper, and findViewById still finds grid and close
        // inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.star, new ConstraintLayout(mContext));
        dialog.setContentView(view);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        GridView gridView = view.findViewById(R.id.grid);
        // Five cells labelled 1 to 5, so grid position p stands for p + 1 stars.
        startadapter startadapter = new startadapter(new String[]{"1", "2", "3", "4", "5"}, mContext);
        gridView.setAdapter(startadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.cancel();
                // Only position 4, the fifth star, opens the app's store page; for example,
                // tapping cell 4 gives position 3 and only shows the thanks toast.
                if (position > 3) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName()));
                    mContext.startActivity(intent);
                } else
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Thanks for rating", Toast.LENGTH_SHORT).show();
                // Any star choice stores the rated flag, so showRating will not offer the dialog
                // again.
                rated();

            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Closing without choosing also counts as rated.
                rated();


            }
        });
        dialog.show();


    }

    private boolean isRated() {

        // Both the preferences file and the key are named rated, and a missing key reads as false.
        return mContext.getSharedPreferences("rated",
                Context.MODE_PRIVATE).getBoolean("rated", false);

    }

    public void rated() {
        // commit writes on the calling thread and returns only after the flag is stored.
        mContext.getSharedPreferences("rated",
                Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
    }
}
