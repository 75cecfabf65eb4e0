/*
 * Notch detection here rests on hasNotch alone. getNotchHeight returns 0 unless hasNotch is true,
 * and otherwise returns the status bar height from NotchUtils. getNotchProperty adds nothing to
 * the base behaviour. Any exception or error during class loading, method lookup or invocation is
 * caught, and the answer stays false.
 */
package com.quanotor.mentu.cutout;

import android.app.Activity;
import android.view.Window;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.util.notch.core.NotchBase;
import com.quanotor.mentu.util.notch.core.NotchCallback;
import com.quanotor.mentu.util.notch.helper.NotchUtils;

import java.lang.reflect.Method;

public class ClassLoaderCutoutSupport extends NotchBase {
    /**
     * Both fields are reassigned on every hasNotch call and are read only within that call.
     */
    private Class cutoutClass;
    private Method cutoutMethod;

    /**
     * Calls a static method of a class loaded by reflection with the argument 32.
     * @param window window
     * @return true if notch support, else false
     */
    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        }
        ClassLoader classLoader = window.getContext().getClassLoader();
        boolean ret = false;
        try {
            cutoutClass = classLoader.loadClass(Decryptor.decrypt(new byte[]{}, new byte[]{}));
            cutoutMethod = cutoutClass.getMethod(Decryptor.decrypt(new byte[]{}, new byte[]{}), int.class);
            // The cast unboxes the reflective result, so a null or non-Boolean return throws and
            // is swallowed below, leaving false.
            ret = (boolean) cutoutMethod.invoke(cutoutClass, 32);
        } catch (Throwable ignored) {

        }

        return ret;
    }

    @Override
    public int getNotchHeight(Window window) {
        // Each height query repeats the full reflective lookup through hasNotch.
        if (!hasNotch(window)) {
            return 0;
        }

        return NotchUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public void getNotchProperty(Activity activity, NotchCallback callback) {
        super.getNotchProperty(activity, callback);
        // do nothing
    }
}
