/*
 * Callback interface with two no-argument hooks, onPageStarted2 and onPageFinished2, for an
 * implementer to receive.
 */
package com.quanotor.mentu.ui.web;

public interface WebLoadListener {
    void onPageStarted2();

    void onPageFinished2();
}
