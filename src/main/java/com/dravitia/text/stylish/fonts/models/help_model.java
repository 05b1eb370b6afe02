/*
 * Holds a pair of strings, set once in the constructor and read back through two getters; there
 * are no setters.
 */
package com.dravitia.text.stylish.fonts.models;

public class help_model {
    private String _one;
    private String _two;

    public help_model(String _one, String _two) {
        this._one = _one;
        this._two = _two;
    }

    public String get_one() {
        return _one;
    }

    public String get_two() {
        return _two;
    }
}
