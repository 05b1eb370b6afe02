/*
 * Shows a fixed set of preloaded text art in a vertical list. When the activity exists, getlist
 * wraps each string from preloadedarts in a listModel with a random color. The list then goes to a
 * preloaded_adapter together with a pink pair of colors.
 */
package com.dravitia.text.stylish.fonts.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.adapters.preloaded_adapter;
import com.dravitia.text.stylish.fonts.models.listModel;
import com.dravitia.text.stylish.fonts.preloadedarts;

import java.util.ArrayList;
import java.util.Random;

public class preloadedArt extends Fragment {

    public preloadedArt() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preloaded_art_frag, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null && getView() != null) {
            RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The list is built synchronously here on the main thread. The adapter gets the pink
            // color and its low-alpha variant as a two-element array.
            recyclerView.setAdapter(new preloaded_adapter(getActivity(), getlist(), new int[]{getResources().getColor(R.color.pink), getResources().getColor(R.color.pinklowalpha)}));

        }
    }

    private ArrayList<listModel> getlist() {
        ArrayList<listModel> list = new ArrayList<>();
        int colors[] = getActivity().getResources().getIntArray(R.array.colors);
        ArrayList<String> data = new preloadedarts().get();


        Random random = new Random();
        for (int i = 0; i < data.size(); i++) {
            // Each row's color is drawn independently from R.array.colors, so neighbours can
            // repeat. An empty colors array makes nextInt(0) throw IllegalArgumentException.
            list.add(new listModel(data.get(i), colors[random.nextInt(colors.length)]));
        }

        return list;
    }
}
