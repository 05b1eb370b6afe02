/*
 * Returns a new mutable list of fixed text-art strings on each call, so a caller may change its
 * list without affecting the lists of later calls.
 */
package com.dravitia.text.stylish.fonts;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ready-made text arts of the Preloaded Art tab.
 */
public class preloadedarts {

    public ArrayList<String> get() {
        return new ArrayList<>(Arrays.asList(
                "¯\\_(ツ)_/¯",
                "(╯°□°)╯︵ ┻━┻",
                "ʕ•ᴥ•ʔ",
                "(っ◔◡◔)っ ♥",
                "♪♫•*¨*•.¸¸♥¸¸.•*¨*•♫♪",
                "(=^･ω･^=)",
                "─=≡Σ((( つ•̀ω•́)つ",
                "✿.｡.:* ☆:**:. .:**:.☆*.:｡.✿"));
    }
}
