/*
 * One entry of the more grid: a label, a drawable resource id and a colour, all fixed at
 * construction and read through getters.
 */
package com.dravitia.text.stylish.fonts.models;

public class more_model {
    private String _text;
    private int _image;
    private int _color;

    public more_model(String _text, int _image, int _color) {
        this._text = _text;
        this._image = _image;
        this._color = _color;
    }

    public String get_text() {
        return _text;
    }

    public int get_image() {
        return _image;
    }

    public int get_color() {
        return _color;
    }
}
