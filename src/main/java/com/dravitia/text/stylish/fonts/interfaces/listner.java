package com.dravitia.text.stylish.fonts.interfaces;

/**
 * Told which tab was tapped; position follows the order of R.array.tabs.
 */
public interface listner {
    void setitem(int position);
}
