/*
 * Detects a notch by looking up a resource by name, type and package, and checking that its string
 * value is non-empty. When a notch is found, the height is the status bar height from NotchUtils.
 * getNotchProperty, also only when notched, sets a named public int field of the window's layout
 * params to 1 by reflection and then reapplies the params to the window.
 */
package com.quanotor.mentu.cutout;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.util.notch.core.NotchBase;
import com.quanotor.mentu.util.notch.core.NotchCallback;
import com.quanotor.mentu.util.notch.helper.NotchUtils;

import java.lang.reflect.Field;

public class NamedResourceCutoutSupport extends NotchBase {
    @Override
    public boolean hasNotch(Window window) {
        boolean ret = false;
        if (window == null) {
            return ret;
        }

        try {
            Resources res = window.getContext().getResources();
            int resourceId = res.getIdentifier(Decryptor.decrypt(new byte[]{}, new byte[]{}), Decryptor.decrypt(new byte[]{}, new byte[]{}), Decryptor.decrypt(new byte[]{}, new byte[]{}));
            String resourceValue = null;
            // getIdentifier returns 0 for a resource that does not exist, so the value stays null
            // and the result false.
            if (resourceId > 0) {
                resourceValue = res.getString(resourceId);
            }
            ret = resourceValue != null && !TextUtils.isEmpty(resourceValue);
        } catch (Exception ignored) {

        }

        return ret;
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

        if (hasNotch(activity.getWindow())) {
            final Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // If the field is absent, getField throws, the stack trace is printed and
            // setAttributes is skipped.
            try {
                Class<?> lpClass = lp.getClass();
                Field field = lpClass.getField(Decryptor.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                field.setInt(lp, 1);
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
