/*
 * Holds a tab's name, colour and selection flag from construction; getters expose the name and the
 * colour but not the flag.
 */
package com.dravitia.text.stylish.fonts.models;

public class tab_model {
    private String _name;
    private int _color;
    private boolean _isSelected;

    public tab_model(String _name, int _color, boolean _isSelected) {
        this._name = _name;
        this._color = _color;
        this._isSelected = _isSelected;
    }

    public String get_name() {
        return _name;
    }

    public int get_color() {
        return _color;
    }
}
