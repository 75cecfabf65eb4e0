/*
 * Treats the device as notched when the package manager reports one particular system feature, and
 * then gives the status bar height from NotchUtils as the notch height. A null window or an absent
 * feature gives false and 0, and getNotchProperty keeps the base behaviour only.
 */
package com.quanotor.mentu.cutout;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Window;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.util.notch.core.NotchBase;
import com.quanotor.mentu.util.notch.core.NotchCallback;
import com.quanotor.mentu.util.notch.helper.NotchUtils;

public class FeatureFlagCutoutSupport extends NotchBase {
    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        }
        PackageManager pm = window.getContext().getPackageManager();
        return pm.hasSystemFeature(Decryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            return 0;
        }

        return NotchUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public void getNotchProperty(Activity activity, NotchCallback callback) {
        super.getNotchProperty(activity, callback);
    }
}
