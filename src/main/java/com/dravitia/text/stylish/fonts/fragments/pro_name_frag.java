/*
 * Turns the user's text into a list of styled variants, with a grid of symbols that can be
 * inserted into the text. onActivityCreated wires the views and loads the symbol array on a
 * background thread. Half a second later it fills the grid and calls setUpArts with the current
 * text. setUpArts builds rows through getlist on a worker thread, then either creates the
 * RecyclerView adapter or refills the shared _models list in place. Each Go press rebuilds the
 * rows and counts toward the shared interstitial ad counter.
 */
package com.dravitia.text.stylish.fonts.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitia.text.stylish.fonts.Main2Activity;
import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.adapters.list_adapter;
import com.dravitia.text.stylish.fonts.getArt;
import com.dravitia.text.stylish.fonts.gettext;
import com.dravitia.text.stylish.fonts.models.listModel;

import java.util.ArrayList;
import java.util.Random;

public class pro_name_frag extends Fragment {

    /**
     * Starts true and is set true again after each in-place refill of _models.
     */
    public boolean _finished = true;

    private gettext _getText;
    public list_adapter _adapter;

    public ArrayList<listModel> _models;
    public getArt _getArt;
    /**
     * Symbols shown in the grid. A click inserts _one at the clicked position, so this array must
     * stay in step with the grid adapter built from it.
     */
    public String _one[];
    /**
     * Tracks whether the grid is shown, so the choose label can toggle it.
     */
    public boolean _isGridVisible = false;



    public pro_name_frag() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pro_name_frag, container, false);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null && getView() != null) {
            _getArt = new getArt(getActivity());
            _getText = new gettext(getActivity());
            final EditText editText = getView().findViewById(R.id.edit_query);
            TextView textChoose = getView().findViewById(R.id.textChoose1);
            final GridView gridView = getView().findViewById(R.id.gridView);


            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    gridView.setVisibility(View.GONE);
                    _isGridVisible = false;

                    // The grid hides itself after a pick, and the symbol goes in at the cursor
                    // position of the text field.
                    editText.getText().insert(editText.getSelectionStart(), _one[i]);


                }
            });


            textChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (_isGridVisible) {
                        gridView.setVisibility(View.GONE);
                        _isGridVisible = false;
                    } else {
                        gridView.setVisibility(View.VISIBLE);
                        _isGridVisible = true;
                    }
                }
            });


            new Thread(new Runnable() {
                @Override
                public void run() {


                    ArrayList<String> _names = getSpinnerData();
                    // _one is set before the post below is made, so the main-thread runnable sees
                    // it.
                    _one = _getArt.getOne();
                    _names.add(0, "Normal");

                    // After 500 ms the grid gets its symbols and the list is built once from
                    // whatever is already in the text field.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            if (getActivity() != null) {
                                if (gridView != null && _one != null && editText != null) {


                                    gridView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.griditem, _one));


                                    // The text is passed as is. While no adapter exists, setUpArts
                                    // substitutes "pro gamer" for an empty text.
                                    setUpArts(0, editText.getText().toString());

                                }


                            }


                        }
                    }, 500);


                }
            }).start();


            getView().findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty field shows the placeholder "Write something" styled, rather than
                    // an empty list.
                    if (editText.getText().toString().isEmpty()) {
                        setUpArts(0, "Write something");

                    } else {
                        setUpArts(0, editText.getText().toString());
                    }

                    showAd();

                }
            });


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Takes the adapter off, so that it stops hearing "adapter".
        ((RecyclerView) getView().findViewById(R.id.recyclerView)).setAdapter(null);
    }


    /**
     * Main2Activity.count is static and shared with the other screens that call showAd. It grows
     * by one per call. Once it exceeds the integer in R.string.ad_counter, a loaded interstitial
     * is shown and the count resets to 0. If the ad is not loaded, the count keeps growing, so the
     * next call tries again. With a counter of 3, the fourth call is the first that can show it.
     */
    public void showAd() {
        Main2Activity.count++;
        if (Main2Activity.count > Integer.parseInt(getResources().getString(R.string.ad_counter))) {
            if (Main2Activity.mInterstitialAd.isLoaded()) {
                Main2Activity.mInterstitialAd.show();
                Main2Activity.count = 0;
            } else {
                Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
            }
        }
    }





    /**
     * The rows are built on a background thread. If an adapter exists, _models is refilled with
     * them in place on the main thread and the adapter is notified. The adapter holds the same
     * list object, so notifying is enough. Otherwise the rows become _models and the layout
     * manager and adapter are created.
     */
    public void setUpArts(final int option, final  String query) {

        // Only the rows change on this path; the existing adapter and layout manager stay.
        if (_adapter != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<listModel> models = getlist(query, option);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            _models.clear();
                            _models.addAll(models);
                            _adapter.notifyDataSetChanged();
                            _finished = true;

                        }
                    });
                }
            }).start();


        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final ArrayList<listModel> models;
                    // Only this first build swaps "pro gamer" in for an empty query; the refill
                    // path passes an empty query on unchanged.
                    if (query.equals("")) {
                        models = getlist("pro gamer", option);
                    } else {
                        models = getlist(query, option);
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Exceptions while wiring the list are logged instead of being thrown
                            // on the main thread.
                            try {
                                if (getView() != null) {
                                    RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);

                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    // _models becomes the adapter's own list, which is why later
                                    // refills must mutate it rather than replace it.
                                    _models = models;
                                    _adapter = new list_adapter(getActivity(), _models, new int[]{getResources().getColor(R.color.darkblue), getResources().getColor(R.color.darkbluelowalpha)});
                                    recyclerView.setAdapter(_adapter);


                                }
                            } catch (Exception e) {
                                Log.i("error_tag", e.toString());
                                e.printStackTrace();
                            }

                        }
                    });


                }
            }).start();


        }

    }


    /**
     * Looks up the "text style" entries through a fresh gettext built on the current activity.
     */
    public ArrayList<String> getSpinnerData() {
        gettext gettext = new gettext(getActivity());
        return gettext.get("text style");
    }


    /**
     * Returns a new list of rows. The query itself goes in at index 0, ahead of its styled
     * variants. For example, "hi" with 3 variants gives 4 rows. Without an activity, as when the
     * fragment is left while this runs, the list is empty.
     */
    public ArrayList<listModel> getlist(String txt, int option) {

        ArrayList<listModel> models = new ArrayList<>();
        if (getActivity() == null) {
            return models;
        }


        // _getText must have been set in onActivityCreated before this runs.
        ArrayList<String> data;
        int colors[] = getActivity().getResources().getIntArray(R.array.colors);
        data = _getText.get(txt);
        // Inserting at 0 puts the raw text first. Every row then draws its own random color from
        // R.array.colors.
        data.add(0, txt);

        Random random = new Random();
        for (int i = 0; i < data.size(); i++) {
            models.add(new listModel(data.get(i), colors[random.nextInt(colors.length)]));
        }

        return models;
    }
}
