package com.quanotor.mentu.util.notch.core;

/**
 * Callback for result detection
 */
public interface NotchCallback {
    void onNotchPropertyCallback(NotchProperty mNotchProperty);
}
