/*
 * Decides the notch by comparing a system property, read through SystemPropertyReader, with a
 * fixed expected string. When notched, the height is the NotchUtils status bar height if a global
 * setting equals 1. Otherwise it is a named dimension resource, falling back to the status bar
 * height when that resource is missing. getNotchProperty, on API 26 and above, invokes a named
 * Window method by reflection with the value 1792.
 */
package com.quanotor.mentu.cutout;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.util.notch.core.NotchBase;
import com.quanotor.mentu.util.notch.core.NotchCallback;
import com.quanotor.mentu.util.notch.helper.NotchUtils;
import com.quanotor.mentu.util.notch.helper.SystemPropertyReader;

import java.lang.reflect.Method;

public class StatusBarHeightSupport extends NotchBase {
    @Override
    public boolean hasNotch(Window window) {
        // Calling equals on the expected string rather than on the property means a missing (null)
        // property gives false instead of throwing.
        return Decryptor.decrypt(new byte[]{}, new byte[]{}).equals(SystemPropertyReader.getInstance().getProperty(Decryptor.decrypt(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            return 0;
        }
        // hasNotch never uses the window, so this null check is still needed before getContext.
        if (window == null) {
            return 0;
        }
        Context context = window.getContext();
        if (isGlobalFlagSet(window.getContext())) {
            return NotchUtils.getStatusBarHeight(context);
        } else {
            return getResourceHeight(context);
        }
    }

    private int getResourceHeight(Context context) {
        int height;
        int resourceId = context.getResources().getIdentifier(Decryptor.decrypt(new byte[]{}, new byte[]{}), Decryptor.decrypt(new byte[]{}, new byte[]{}), Decryptor.decrypt(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 for a missing resource, which routes to the status bar height.
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            height = NotchUtils.getStatusBarHeight(context);
        }

        return height;
    }

    @Override
    public void getNotchProperty(Activity activity, NotchCallback callback) {
        super.getNotchProperty(activity, callback);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasNotch(activity.getWindow())) {
                try {
                    Method m = Window.class.getMethod(Decryptor.decrypt(new byte[]{}, new byte[]{}), int.class);
                    if (!m.isAccessible()) {
                        m.setAccessible(true);
                    }
                    m.invoke(activity.getWindow(), 1792);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean isGlobalFlagSet(Context context) {
        // The default 0 applies when the setting is absent, so only a stored value of exactly 1
        // counts as set.
        int val = Settings.Global.getInt(context.getContentResolver(), Decryptor.decrypt(new byte[]{}, new byte[]{}), 0);
        return val == 1;
    }
}
