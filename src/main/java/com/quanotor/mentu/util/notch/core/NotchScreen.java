/*
 * Contract for the notch handlers that NotchManager picks by SDK level and manufacturer checks.
 */
package com.quanotor.mentu.util.notch.core;

import android.app.Activity;
import android.view.Window;

/**
 * Interface for notch handler
 */
public interface NotchScreen {

    void getNotchProperty(Activity mActivity, NotchCallback mNotchCallback);

    boolean hasNotch(Window window);

    int getNotchHeight(Window window);
}
