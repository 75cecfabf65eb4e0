/*
 * Reads notch data from the platform DisplayCutout in the decor view's root window insets.
 * hasNotch and getNotchHeight walk the same chain of insets, cutout and bounding rects, and stop
 * at the first null with false or 0. Otherwise the height is the cutout's top safe inset.
 * getNotchProperty runs the base handling, then lets the activity window lay out into the
 * short-edge cutout area.
 */
package com.quanotor.mentu.cutout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.quanotor.mentu.util.notch.core.NotchBase;
import com.quanotor.mentu.util.notch.core.NotchCallback;

import java.util.List;

public class DisplayCutoutInsetSupport extends NotchBase {
    @Override
    public boolean hasNotch(Window window) {

        View decorView = window.getDecorView();
        // getRootWindowInsets returns null while the decor view is not attached, so calls made
        // before attachment report no notch.
        WindowInsets windowInsets = decorView.getRootWindowInsets();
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
        int notchHeight = 0;
        View decorView = window.getDecorView();
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (windowInsets == null) {
            return notchHeight;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return notchHeight;
        }
        List<Rect> rects = displayCutout.getBoundingRects();
        if (rects == null) {
            return notchHeight;
        }

        // Only the top inset is taken, so a cutout on another edge can still report 0 here.
        notchHeight = displayCutout.getSafeInsetTop();
        return notchHeight;
    }

    @Override
    public void getNotchProperty(Activity activity, NotchCallback callback) {
        super.getNotchProperty(activity, callback);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
    }
}
