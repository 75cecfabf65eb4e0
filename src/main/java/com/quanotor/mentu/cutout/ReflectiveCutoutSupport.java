/*
 * Queries a class loaded through the window context's class loader. One no-argument method answers
 * whether a notch exists, and another returns an int array whose second element is used as the
 * height. When a notch is found, getNotchProperty calls enableCutoutMode, which wraps the window's
 * layout params in another reflectively loaded class and passes that wrapper a flag. Reflective
 * failures are caught, so detection falls back to false and the height to 0.
 */
package com.quanotor.mentu.cutout;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.util.notch.core.NotchBase;
import com.quanotor.mentu.util.notch.core.NotchCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveCutoutSupport extends NotchBase {
    /**
     * Assigned in the static block after the decrypt call and holds the class's simple name.
     */
    private static final String TAG;

    static {
        Decryptor.decrypt(new byte[]{}, new byte[]{});
        TAG = ReflectiveCutoutSupport.class.getSimpleName();
    }

    /**
     * Asks a class loaded by reflection whether the device has a notch.
     * @param window window
     * @return true if notch support, else false
     */
    @Override
    public boolean hasNotch(Window window) {
        boolean ret = false;
        // The outer catch of Throwable also covers Errors, such as linkage failures, which the
        // inner Exception handlers do not reach.
        try {
            try {
                Class<?> loadedClass = window.getContext().getClassLoader().loadClass(Decryptor.decrypt(new byte[]{}, new byte[]{}));
                Method method = loadedClass.getMethod(Decryptor.decrypt(new byte[]{}, new byte[]{}));
                ret = (boolean) method.invoke(loadedClass);
            } catch (ClassNotFoundException e) {
                Decryptor.decrypt(new byte[]{}, new byte[]{});
            } catch (NoSuchMethodException e) {
                Decryptor.decrypt(new byte[]{}, new byte[]{});
            } catch (Exception e) {
                Decryptor.decrypt(new byte[]{}, new byte[]{});
            }
        } catch (Throwable throwable) {
            // do nothing
        }
        return ret;
    }

    /**
     * Static, so it needs no instance. A null window is ignored, and failures are logged instead
     * of thrown.
     */
    public static void enableCutoutMode(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            String className = Decryptor.decrypt(new byte[]{}, new byte[]{});
            Class<?> wrapperClass = Class.forName(className);
            Constructor con = wrapperClass.getConstructor(WindowManager.LayoutParams.class);
            Object wrapper = con.newInstance(layoutParams);

            // wraps the window's layout params and passes flag 0x10000 to the wrapper
            Method method = wrapperClass.getMethod(Decryptor.decrypt(new byte[]{}, new byte[]{}), int.class);
            method.invoke(wrapper, 65536);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            Log.e(Decryptor.decrypt(new byte[]{}, new byte[]{}), Decryptor.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(Decryptor.decrypt(new byte[]{}, new byte[]{}), Decryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        // hasNotch performs its own class lookup first, so the height query runs only when that
        // answers true.
        if (!hasNotch(window)) {
            return 0;
        }
        // The default means every caught failure returns 0. On success the returned array replaces
        // it, and element 1 is returned, so a result of {100, 80} gives 80.
        int[] result = {0, 0};
        try {
            Class<?> loadedClass = window.getContext().getClassLoader().loadClass(Decryptor.decrypt(new byte[]{}, new byte[]{}));
            Method method = loadedClass.getMethod(Decryptor.decrypt(new byte[]{}, new byte[]{}));
            result = (int[]) method.invoke(loadedClass);
        } catch (ClassNotFoundException e) {
            return result[1];
        } catch (NoSuchMethodException e) {
            return result[1];
        } catch (Exception e) {
            return result[1];
        } catch (Throwable throwable) {
            return result[1];
        }

        return result[1];
    }

    @Override
    public void getNotchProperty(Activity activity, NotchCallback callback) {
        super.getNotchProperty(activity, callback);
        if (hasNotch(activity.getWindow())) {
            enableCutoutMode(activity.getWindow());
        }
    }
}
