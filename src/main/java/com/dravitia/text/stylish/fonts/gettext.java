package com.dravitia.text.stylish.fonts;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Writes a text in each of the app's Unicode styles, one string per style in a fixed order. A
 * character that a style has no form of is kept as it is.
 */
public class gettext {

    /**
     * Per style, the code points that 'A', 'a' and '0' become, or 0 where the style has no such
     * characters. Squared has capitals only, so small letters take the capitals too.
     */
    private static final int[][] _bases = {
            {0x1D400, 0x1D41A, 0x1D7CE}, // bold
            {0x1D434, 0x1D44E, 0},       // italic
            {0x1D468, 0x1D482, 0},       // bold italic
            {0x1D49C, 0x1D4B6, 0},       // script
            {0x1D504, 0x1D51E, 0},       // fraktur
            {0x1D538, 0x1D552, 0x1D7D8}, // double-struck
            {0x1D5D4, 0x1D5EE, 0x1D7EC}, // sans-serif bold
            {0x1D670, 0x1D68A, 0x1D7F6}, // monospace
            {0x24B6, 0x24D0, 0x245F},    // circled: '1' is U+2460, '0' is a hole below
            {0x1F130, 0x1F130, 0},       // squared
            {0xFF21, 0xFF41, 0xFF10},    // fullwidth
    };

    /** The last style: small capitals, from 'a' to 'z' ('x' has none). */
    private static final String _smallCaps = "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ";

    /**
     * Places that the blocks above leave empty, because Unicode had the letter already, and the
     * letter that stands for each.
     */
    private static final HashMap<Integer, Integer> _holes = new HashMap<>();

    static {
        int[] holes = {
                0x1D455, 0x210E, // italic h
                0x1D49D, 0x212C, 0x1D4A0, 0x2130, 0x1D4A1, 0x2131, 0x1D4A3, 0x210B, 0x1D4A4, 0x2110,
                0x1D4A7, 0x2112, 0x1D4A8, 0x2133, 0x1D4AD, 0x211B, 0x1D4BA, 0x212F, 0x1D4BC, 0x210A,
                0x1D4C4, 0x2134, // script B E F H I L M R e g o
                0x1D506, 0x212D, 0x1D50B, 0x210C, 0x1D50C, 0x2111, 0x1D515, 0x211C, 0x1D51D, 0x2128, // fraktur C H I R Z
                0x1D53A, 0x2102, 0x1D53F, 0x210D, 0x1D545, 0x2115, 0x1D547, 0x2119, 0x1D548, 0x211A,
                0x1D549, 0x211D, 0x1D551, 0x2124, // double-struck C H N P Q R Z
                0x245F, 0x24EA, // circled 0
        };
        for (int i = 0; i < holes.length; i += 2) {
            _holes.put(holes[i], holes[i + 1]);
        }
    }

    public gettext(Context mContext) {
    }

    public ArrayList<String> get(String text) {
        ArrayList<String> list = new ArrayList<>();
        for (int style = 0; style <= _bases.length; style++) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); ) {
                int c = text.codePointAt(i);
                builder.appendCodePoint(map(style, c));
                i += Character.charCount(c);
            }
            list.add(builder.toString());
        }
        return list;
    }

    private int map(int style, int c) {
        if (style == _bases.length) {
            int lower = Character.toLowerCase(c);
            return lower >= 'a' && lower <= 'z' ? _smallCaps.charAt(lower - 'a') : c;
        }
        int[] base = _bases[style];
        int mapped = c;
        if (c >= 'A' && c <= 'Z') {
            mapped = base[0] + c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            mapped = base[1] + c - 'a';
        } else if (c >= '0' && c <= '9' && base[2] != 0) {
            mapped = base[2] + c - '0';
        }
        Integer hole = _holes.get(mapped);
        return hole != null ? hole : mapped;
    }
}
