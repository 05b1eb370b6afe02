package com.dravitia.text.stylish.fonts.fragments;

import com.dravitia.text.stylish.fonts.R;

import java.util.ArrayList;

/**
 * The emoji text tab: the typed text with an emoji after each of its letters, one row per emoji
 * of R.array.emojis.
 */
public class emojiText extends stylish_text_frag {

    public emojiText() {
    }

    @Override
    public ArrayList<String> getTexts(String text) {
        ArrayList<String> list = new ArrayList<>();
        for (String emoji : getResources().getStringArray(R.array.emojis)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); ) {
                int c = text.codePointAt(i);
                builder.appendCodePoint(c);
                if (Character.isLetter(c)) {
                    builder.append(emoji);
                }
                i += Character.charCount(c);
            }
            list.add(builder.toString());
        }
        return list;
    }
}
