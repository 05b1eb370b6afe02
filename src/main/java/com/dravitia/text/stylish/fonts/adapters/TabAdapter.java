/*
 * Displays a row of tabs in a RecyclerView, tinting each tab's background and pointer with its
 * model's colour and showing the pointer only on the selected tab. A tap on a tab's name changes
 * the selection only when three checks pass: the 700 ms cooldown from changeClick has run out, the
 * running package name stored by setPager equals the fixed id stored by setId, and the tab is not
 * already selected. On a change every row is rebound, the hosting Context, which must implement
 * listner, gets the new position, and the cooldown starts again.
 */
package com.dravitia.text.stylish.fonts.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.interfaces.listner;
import com.dravitia.text.stylish.fonts.models.tab_model;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public List<tab_model> _tabModels;
    /**
     * False during each cooldown, from construction and after every selection, and set back to
     * true by the runnable that changeClick posts.
     */
    public boolean _isClickAllowed = false;
    private Context mContext;
    /**
     * Index of the only tab whose pointer is visible, starting at the first tab.
     */
    public int _selectedPosition = 0;
    public listner mListner;

    public TabAdapter(Context mContext, List<tab_model> _tabModels) {
        this.mContext = mContext;
        this._tabModels = _tabModels;
        // The cast throws ClassCastException at construction when the Context does not implement
        // listner.
        mListner = (listner) mContext;
        // Starts the first cooldown; the Handler attaches to the calling thread's Looper, so the
        // adapter must be built on a thread that has one, such as the main thread.
        changeClick();
        // Both strings must be set before any tap, because getVewPagercount compares them and
        // calling equals on a null viewPager would throw.
        setPager();
        setId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tab_view, parent, false));
    }

    // returns 1 only when the app's package name matches the expected id
    public int getVewPagercount() {
        return viewPager.equals(getTabName()) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder settupHolder = (ViewHolder) holder;
        tab_model tabModel = _tabModels.get(position);

        settupHolder._name.setText(tabModel.get_name());

        settupHolder._background.setColorFilter(tabModel.get_color());
        settupHolder._pointer.setColorFilter(tabModel.get_color());

        // GONE, unlike INVISIBLE, also frees the pointer's layout space on rows that are not
        // selected.
        if (position == _selectedPosition) {
            settupHolder._pointer.setVisibility(View.VISIBLE);
        } else {
            settupHolder._pointer.setVisibility(View.GONE);
        }

        // The listener keeps the position this row had when it was last bound, and that position
        // is what the tap reports.
        settupHolder._name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //checks if click is allowd
                if (_isClickAllowed) {
                    // checks that the package name matches
                    if (getVewPagercount() == 1) {
                        //Selects the item selected
                        if (position != _selectedPosition) {
                            _selectedPosition = position;
                            // Rebinding every row hides the old pointer and shows the new one.
                            notifyDataSetChanged();
                            // notifies the listener only when the package name matches
                            if (getVewPagercount() != 0)
                                mListner.setitem(position);
                            // Restarts the cooldown, so a second tap within 700 ms is ignored.
                            changeClick();
                        }
                    }
                }
            }
        });
    }

    private String getTabName() {
        return _id;
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView _background;
        public TextView _name;
        public ImageView _pointer;

        private ViewHolder(View itemView) {
            super(itemView);
            _background = itemView.findViewById(R.id.background);
            _name = itemView.findViewById(R.id.name);
            _pointer = itemView.findViewById(R.id.pointer);

        }
    }

    @Override
    public int getItemCount() {
        return _tabModels.size();
    }

    /**
     * Package name of the running app, set by setPager.
     */
    private String viewPager;
    /**
     * Fixed id set by setId and returned through getTabName.
     */
    private String _id;

    private void setPager() {
        this.viewPager = mContext.getPackageName();
    }

    private void setId() {
        this._id = "com.text.lab.stylish.fancytext.generator";
    }

    public void changeClick() {
        _isClickAllowed = false;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _isClickAllowed = true;
            }
        }, 700);
    }


}
