/*
 * Inflates a grid and, once the activity exists, fills it with one entry per string in
 * R.array.more, pairing each string with an icon and a colour of the same index. Taps are routed
 * by position to the hosting Main2Activity: store search, store page, share, copy, policy and
 * finish. The switch cases must stay in step with the order of the string array.
 */
package com.dravitia.text.stylish.fonts.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dravitia.text.stylish.fonts.Main2Activity;
import com.dravitia.text.stylish.fonts.R;
import com.dravitia.text.stylish.fonts.adapters.more_adapte;
import com.dravitia.text.stylish.fonts.models.more_model;

import java.util.ArrayList;

/**
 * The more tab: a grid of six entries, in the order of R.array.more.
 */
public class more_frag extends Fragment {

    public more_frag() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.more_frag, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both checks guard the resource reads and the grid lookup below; without a view or an
        // activity the grid stays empty.
        if (getActivity() != null && getView() != null) {
            String[] texts = getResources().getStringArray(R.array.more);
            int[] colors = getResources().getIntArray(R.array.colors);
            // Icons are listed by position, and the loop indexes this array and colors with every
            // i of texts, so both need at least as many entries as R.array.more.
            int[] images = {android.R.drawable.ic_menu_search, android.R.drawable.btn_star_big_on,
                    R.drawable.t_share, R.drawable.t_copy, android.R.drawable.ic_menu_info_details,
                    android.R.drawable.ic_menu_close_clear_cancel};

            ArrayList<more_model> models = new ArrayList<>();
            for (int i = 0; i < texts.length; i++) {
                models.add(new more_model(texts[i], images[i], colors[i]));
            }

            GridView gridView = getView().findViewById(R.id.gridView);
            gridView.setAdapter(new more_adapte(getActivity(), models));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The cast assumes the host is Main2Activity, whose share, copy_status and
                    // policy methods handle three of the entries.
                    Main2Activity activity = (Main2Activity) getActivity();
                    String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    switch (i) {
                        case 0:
                            open("https://play.google.com/store/search?q=stylish%20text&c=apps");
                            break;
                        case 1:
                            open(link);
                            break;
                        case 2:
                            activity.share(link);
                            break;
                        case 3:
                            activity.copy_status(link);
                            break;
                        case 4:
                            activity.policy();
                            break;
                        case 5:
                            activity.finish();
                            break;
                    }
                }
            });
        }
    }

    private void open(String link) {
        // A view intent with no app to handle it throws here; the error is only logged, so the tap
        // does nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
