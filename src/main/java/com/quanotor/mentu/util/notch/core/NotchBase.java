/*
 * Gives notch handlers one reporting path. getNotchProperty applies fullscreen flags, then asks
 * the subclass for notch height and presence and packs them, with the status bar height, into a
 * NotchProperty for the callback.
 */
package com.quanotor.mentu.util.notch.core;

import android.app.Activity;

import com.quanotor.mentu.util.notch.helper.NotchUtils;

/**
 * Base class for notch handlers
 */
public abstract class NotchBase implements NotchScreen {

    @Override
    public void getNotchProperty(Activity activity, NotchCallback notchCallback) {
        // Passing false applies the flags once and installs no visibility listener.
        NotchUtils.setImmersive(activity.getWindow(), false);
        notifyProperty(activity, getNotchHeight(activity.getWindow()), notchCallback);
    }

    protected void notifyProperty(Activity activity, int notchHeight, NotchCallback notchCallback) {
        if (notchCallback == null) {
            return;
        }
        NotchProperty property = new NotchProperty();
        property.setStatusBarHeight(NotchUtils.getStatusBarHeight(activity));
        property.setHasNotch(hasNotch(activity.getWindow()));
        property.setNotchHeight(notchHeight);
        if (notchCallback != null) {
            notchCallback.onNotchPropertyCallback(property);
        }
    }
}
