/*
 * Plain mutable holder filled by NotchBase.notifyProperty and read by callbacks. The status bar
 * height is in pixels, and fields stay 0 and false until set.
 */
package com.quanotor.mentu.util.notch.core;

/**
 * Data model for notch screen detail info
 */
public class NotchProperty {
    private int notchHeight;
    private boolean hasNotch;
    private int statusBarHeight;

    public void setNotchHeight(int notchHeight) {
        this.notchHeight = notchHeight;
    }

    public void setHasNotch(boolean hasNotch) {
        this.hasNotch = hasNotch;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public boolean hasNotch() {
        return hasNotch;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
