/*
 * Uses the platform DisplayCutout from the decor view's root window insets. A notch exists when
 * the insets, the cutout and its bounding-rect list are all present, and its height is the
 * cutout's top safe inset. Each null step ends the lookup early with false or 0. getNotchProperty,
 * after the base handling, switches the activity window to short-edge cutout layout.
 */
package com.quanotor.mentu.cutout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.quanotor.mentu.util.notch.core.NotchBase;
import com.quanotor.mentu.util.notch.core.NotchCallback;

import java.util.List;

public class DisplayCutoutSupport extends NotchBase {
    @Override
    public boolean hasNotch(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return false;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return false;
        }
        List<Rect> rects = displayCutout.getBoundingRects();
        return rects != null;
    }

    @Override
    public int getNotchHeight(Window window) {
        int safeInsetTop = 0;
        // Root insets are null until the decor view is attached, which yields 0 here.
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return safeInsetTop;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return safeInsetTop;
        }

        List<Rect> rects = displayCutout.getBoundingRects();
        if (rects == null) {
            return safeInsetTop;
        }

        safeInsetTop = displayCutout.getSafeInsetTop();
        return safeInsetTop;
    }

    @Override
    public void getNotchProperty(Activity activity, NotchCallback callback) {
        super.getNotchProperty(activity, callback);

        // The cutout mode is set on the fetched attributes and takes effect only once they are
        // written back with setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
    }
}
