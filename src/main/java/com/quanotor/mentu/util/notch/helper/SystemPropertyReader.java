/*
 * Reads system properties by calling a static getter found through reflection. The constructor,
 * run once through getInstance, stores that method in a static field. If the class or method
 * cannot be found, the field stays null and every lookup yields an empty string.
 */
package com.quanotor.mentu.util.notch.helper;

import android.util.Log;

import com.quanotor.mentu.Decryptor;

import java.lang.reflect.Method;

/**
 * Reads system properties through reflection
 */
public class SystemPropertyReader {

    private static final String TAG = "";
    private static Method getPropMethod;
    private static SystemPropertyReader instance;

    private SystemPropertyReader() {
        getPropMethod = lookupGetMethod(loadClassSafe(Decryptor.decrypt(new byte[]{}, new byte[]{})));
    }

    /**
     * Singleton instance
     */
    public static SystemPropertyReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertyReader.class) {
                if (instance == null) {
                    instance = new SystemPropertyReader();
                }
            }
        }
        return instance;
    }

    /**
     * Tries Class.forName first, then the system class loader, logging each failure; returns null
     * when both fail.
     */
    private Class loadClassSafe(String className) {
        Class result = null;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException ex1) {
            Log.e(TAG, ex1.getMessage());
            try {
                result = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException ex2) {
                Log.e(TAG, ex2.getMessage());
            }
        }
        return result;
    }

    /**
     * Looks up a public method taking one String; any lookup failure is logged and gives null.
     */
    private Method lookupGetMethod(Class clazz) {
        Method result = null;
        if (clazz != null) {
            try {
                result = clazz.getMethod(Decryptor.decrypt(new byte[]{}, new byte[]{}), String.class);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Obtain system property for such key
     *
     * @param key String key
     * @return System property relate to key provide, or an empty string
     */
    public final String getProperty(String key) {
        // A null key, a missing method, a null result or any invocation failure all give an empty
        // string. Found values are trimmed, so callers such as RomChecker only test emptiness.
        String ret = "";
        if (key == null) {
            return ret;
        }
        try {
            if (getPropMethod != null) {
                String value = (String) getPropMethod.invoke(null, key);
                if (value != null) {
                    ret = value.trim();
                }
            }
        } catch (Exception ex) {
            // fall back to the empty result
        }
        return ret;
    }
}
