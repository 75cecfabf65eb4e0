/*
 * Callback interface that takes one scroll change as four ints: l, t, oldl and oldt.
 */
package com.quanotor.mentu.ui.web;

public interface OnScrollChangeListener {
    void onScrolled(int l, int t, int oldl, int oldt);
}
