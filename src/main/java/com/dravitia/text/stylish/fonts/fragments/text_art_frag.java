package com.dravitia.text.stylish.fonts.fragments;

import com.dravitia.text.stylish.fonts.R;

import java.util.ArrayList;

/**
 * The text art tab: the typed text inside each frame of R.array.frames, one row per frame.
 */
public class text_art_frag extends stylish_text_frag {

    public text_art_frag() {
    }

    @Override
    public ArrayList<String> getTexts(String text) {
        ArrayList<String> list = new ArrayList<>();
        for (String frame : getResources().getStringArray(R.array.frames)) {
            list.add(String.format(frame, text));
        }
        return list;
    }
}
