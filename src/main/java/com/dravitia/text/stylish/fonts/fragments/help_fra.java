/*
 * Shows help entries in a list. A background thread pairs the entries of R.array.one and
 * R.array.two by index into help_model rows, then posts back to the main thread, which sets a
 * help_adapter on the ListView.
 */
package com.dravitia.text.stylish.fonts.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.adapters.help_adapter;
import com.dravitia.text.stylish.fonts.models.help_model;

import java.util.ArrayList;

public class help_fra extends Fragment {

    public help_fra() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.help_frag, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null && getView() != null) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    String[] one = getResources().getStringArray(R.array.one);
                    String two[] = getResources().getStringArray(R.array.two);

                    ArrayList<help_model> models = new ArrayList<>();

                    // The loop runs over R.array.one, so R.array.two needs at least as many
                    // entries or this thread throws ArrayIndexOutOfBoundsException.
                    for (int i = 0; i < one.length; i++) {
                        models.add(new help_model(one[i], two[i]));
                    }

                    // Views are touched only on the main thread, so the adapter setup goes through
                    // the main looper; a delay of 0 runs it at the looper's next turn.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the fragment may lose its view or activity
                            // while the thread runs.
                            if (getView() != null && getActivity() != null) {
                                ListView listView = getView().findViewById(R.id.listView);
                                listView.setAdapter(new help_adapter(getActivity(), models));
                            }

                        }
                    }, 0);


                }
            }).start();


        }

    }
}
