package com.quanotor.mentu.util.notch.helper;

import android.os.Build;
import android.text.TextUtils;

import com.quanotor.mentu.Decryptor;

/**
 * Utility class for ROM property
 */
public class RomChecker {

    /**
     * Singleton instance
     */
    private static RomChecker instance;

    //单例模式
    public static RomChecker getInstance() {
        if (instance == null) {
            synchronized (RomChecker.class) {
                if (instance == null) {
                    instance = new RomChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Check whether the manufacturer contains the expected name
     *
     * @return true if detected
     */
    public final boolean matchesManufacturer() {

        String manufacturer = Build.MANUFACTURER;

        boolean result = false;

        if (!TextUtils.isEmpty(manufacturer)) {

            result = manufacturer.contains(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        }

        return result;

    }

    /**
     * Check device rom properties
     *
     * @return true if the property is set
     */
    public final boolean hasRomProperty() {
        String notchProp = readSystemProperty(Decryptor.decrypt(new byte[]{}, new byte[]{}));

        return !TextUtils.isEmpty(notchProp);
    }

    /**
     * Check device manufacturer
     *
     * @return true if detected
     */
    public final boolean equalsManufacturer() {
        return Decryptor.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.MANUFACTURER);
    }

    public final boolean equalsManufacturerAlt() {
        return Decryptor.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Check whether another system property is set
     *
     * @return true if the property is set
     */

    public final boolean hasVersionProperty() {
        return !TextUtils.isEmpty(readSystemProperty(Decryptor.decrypt(new byte[]{}, new byte[]{})));
    }

    private String readSystemProperty(String propertyName) {
        return SystemPropertyReader.getInstance().getProperty(propertyName);
    }
}
