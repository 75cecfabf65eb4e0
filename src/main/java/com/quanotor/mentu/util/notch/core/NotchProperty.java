package com.quanotor.mentu.util.notch.core;

/**
 * Data model for notch screen detail info
 */
public class NotchProperty {
    private int notchHeight;
    private boolean hasNotch;
    private int statusBarHeight;

    public void setNotchHeight(int i) {
        notchHeight = i;
    }

    public void setHasNotch(boolean b) {
        hasNotch = b;
    }

    public void setStatusBarHeight(int i) {
        statusBarHeight = i;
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
