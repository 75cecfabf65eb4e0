package com.quanotor.mentu.cutout;

import android.app.Activity;
import android.view.Window;

import com.quanotor.mentu.util.notch.core.NotchBase;
import com.quanotor.mentu.util.notch.core.NotchCallback;

public class NoCutoutSupport extends NotchBase {
    @Override
    public boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }

    @Override
    public void getNotchProperty(Activity activity, NotchCallback callback) {
        super.getNotchProperty(activity, callback);
    }
}
