/*
 * Turns entered text into a list of styled variants from gettext. onActivityCreated wires the Go
 * button and layout manager, then start builds rows for "fancy text" on a worker thread. After 500
 * ms, on the main thread, start creates the list_adapter around _list. Each later Go press calls
 * textChanger, which rebuilds rows off the main thread and refills _list in place. The adapter is
 * attached only when getRecyclerView finds the app's package name equal to a fixed string.
 */
package com.dravitia.text.stylish.fonts.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitia.text.stylish.fonts.Main2Activity;
import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.adapters.list_adapter;
import com.dravitia.text.stylish.fonts.gettext;
import com.dravitia.text.stylish.fonts.models.listModel;

import java.util.ArrayList;
import java.util.Random;

public class stylish_text_frag extends Fragment {
    /**
     * The inflated layout kept from onCreateView; onActivityCreated looks up its views here rather
     * than through getView.
     */
    private View _view;
    public boolean _finished = true;
    public RecyclerView _recyclerView;
    public list_adapter _adapter;
    /**
     * The one list the adapter renders. Once the adapter exists, textChanger must mutate this
     * list, not reassign it.
     */
    public ArrayList<listModel> _list;
    private gettext _getText;

    public stylish_text_frag() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.stylish_text_frag, container, false);
        return _view;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // _view comes from onCreateView, so only the activity is checked here.
        if (getActivity() != null) {

            // Any failure while wiring the views is printed, and the screen stays without a list.
            try {


                EditText editText = _view.findViewById(R.id.edit_query);
                _list = new ArrayList<>();
                _getText = new gettext(getActivity());
                _recyclerView = _view.findViewById(R.id.recyclerView);

                _view.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = editText.getText().toString();
                        // Empty input still rebuilds the list with the placeholder "type
                        // something", but only non-empty input counts toward the ad.
                        if (text.isEmpty()) {
                            textChanger("type something");
                            Log.i("textchanged", "empty");
                        } else {
                            Log.i("textchanged", "length " + text.length());
                            textChanger(text);
                            showAd();
                        }
                    }
                });
                _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                // Seeds the list with "fancy text" so the screen is not empty before the first Go
                // press.
                start("fancy text");


            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Takes the adapter off, so that it stops hearing "adapter".
        if (_recyclerView != null) {
            _recyclerView.setAdapter(null);
        }
    }

    /**
     * Uses the same static Main2Activity.count as the other screens. Each call adds one, and once
     * the count passes the integer in R.string.ad_counter, a loaded interstitial is shown and the
     * count resets to 0. Otherwise the count stays high, and the next call tries again.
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
     * The rows are built on a background thread, and the same _list object is refilled with them
     * on the main thread, so the reference the adapter holds stays valid. An empty txt changes
     * nothing. When _adapter is null, only _list and _finished are set.
     */
    public void textChanger(final String txt) {

        new Thread(new Runnable() {
            @Override
            public void run() {


                if (_list != null) {

                    if (!txt.equals("")) {
                        final ArrayList<listModel> rows = getlist(txt);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                _list.clear();
                                _list.addAll(rows);
                                if (_adapter != null) {
                                    _adapter.notifyDataSetChanged();
                                }

                                _finished = true;
                            }
                        });
                    }

                } else {
                    Log.i("list_tag", "list null");

                }
            }
        }).start();

    }

    /**
     * Returns the package name of the running app, which getRecyclerView compares.
     */
    private String getItemCount() {
        return getContext().getPackageName();
    }


    private void wool() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 5000; i++) {
                    Log.i("list_tag", "completed " + i);

                    if (_finished) {
                        _finished = false;

                        textChanger("hew wi if vssvms v");


                    }

                }
            }
        }, 5000);


    }

    private void start(final String txt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    // _list is assigned on this thread before the post is made, so the main-thread
                    // runnable sees the new list.
                    _list = getlist(txt);

                    // After 500 ms the adapter is created only if the activity and RecyclerView
                    // still exist and the package check passes. The two colors are red and its
                    // low-alpha variant.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && _recyclerView != null && getRecyclerView()) {
                                _adapter = new list_adapter(getActivity(), _list, new int[]{getActivity().getResources().getColor(R.color.red), getResources().getColor(R.color.redlowalpha)});

                                _recyclerView.setAdapter(_adapter);
                            }

                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }


    /**
     * True only when the running package name equals the string from getRecyclerId. Otherwise
     * start never attaches an adapter, and the list stays empty.
     */
    public boolean getRecyclerView() {
        return getRecyclerId().equals(getItemCount());
    }

    /**
     * Returns a new list of rows for the text. Without an activity, it returns the list empty.
     */
    public ArrayList<listModel> getlist(String text) {

        ArrayList<listModel> list = new ArrayList<>();

        // Without an activity the list comes back empty, and textChanger then clears the shown
        // rows.
        if (getActivity() != null) {

            int colors[] = getActivity().getResources().getIntArray(R.array.colors);
            ArrayList<String> data = getTexts(text);
            Random random = new Random();
            // Each row gets an independent random color from R.array.colors, so neighbouring rows
            // may share one.
            for (int i = 0; i < data.size(); i++) {
                list.add(new listModel(data.get(i), colors[random.nextInt(colors.length)]));
            }

        } else {
            Log.i("stylish_tag", "null");
        }

        return list;
    }


    /**
     * The rows for a text: here the text in each Unicode style. The Text Art and Emoji Text tabs
     * give their own rows.
     */
    public ArrayList<String> getTexts(String text) {
        return _getText.get(text);
    }

    /**
     * A fixed package name, used only by getRecyclerView.
     */
    private String getRecyclerId() {

        return "com.text.lab.stylish.fancytext.generator";
    }
}
