package com.quanotor.mentu.util.notch.core;

/**
 * Data model for notch screen detail info
 */
public class NotchProperty {
    public void setNotchHeight(int i) {
    }

    public void setHasNotch(boolean b) {
    }

    public void setStatusBarHeight(int i) {
    }
}
