package com.dravitia.text.stylish.fonts.interfaces;

/**
 * Told which text was picked from a list, with the colour to show it in.
 */
public interface dropdown {
    void getString(String curnt, int _color);
}
