/*
 * Pairs a name with an int colour, both fixed at construction and exposed only through getters.
 */
package com.dravitia.text.stylish.fonts.models;

public class listModel {
    private String _name;
    private int _color;

    public listModel(String _name, int _color) {
        this._name = _name;
        this._color = _color;
    }

    public String get_name() {
        return _name;
    }

    public int get_color() {
        return _color;
    }
}
