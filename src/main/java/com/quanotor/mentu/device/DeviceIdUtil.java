/*
 * Builds device identifiers from system values. getDeviceId joins the secure setting value, the
 * hardware serial and a UUID derived from Build fields, appending a fixed string after each of the
 * first two when present. It hashes the joined text with digest, renders the hash as uppercase hex
 * through toHex, and returns null when nothing was collected or the hex is empty. getDrmId
 * separately hashes a byte property of a Widevine MediaDrm session and hexes it, returning an
 * empty string on older platforms or on any failure.
 */
package com.quanotor.mentu.device;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;

import com.quanotor.mentu.Decryptor;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {

    /**
     * Each byte is masked with 0xFF so negative bytes map to 0–255; a value below 16 gives a
     * single hex digit, and a fixed string is appended before it. Example: byte -1 masks to 255,
     * giving "ff", which is uppercased to "FF". The fixed locale keeps the casing independent of
     * the device default.
     */
    private static String toHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            String str = Integer.toHexString(src[i] & 0xFF);
            if (str.length() == 1) {
                stringBuilder.append(Decryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            stringBuilder.append(str);
        }
        return stringBuilder.toString().toUpperCase(Locale.CHINA);
    }

    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();

        String secureId = readSecureSetting(context);
        // readSecureSetting returns "" on an exception and may return null when the setting is
        // unset, so both cases are skipped.
        if (secureId != null && secureId.length() > 0) {
            deviceId.append(secureId);
            deviceId.append(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        }

        String serial = getSerialNumber();
        // getSerialNumber returns null below API 26, or when getSerial throws, for example for
        // lack of permission.
        if (serial != null && serial.length() > 0) {
            deviceId.append(serial);
            deviceId.append(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        }

        String buildUuid = getBuildUuid();
        if (buildUuid != null && buildUuid.length() > 0) {
            deviceId.append(buildUuid);
        }

        if (deviceId.length() > 0) {
            try {
                byte[] digestBytes = digest(deviceId.toString());
                String hex = toHex(digestBytes);
                // digest returns an empty array on failure, which toHex turns into "", so that
                // case falls through to null.
                if (hex != null && hex.length() > 0) {
                    return hex;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getDrmId() {
        String drmId = "";
        // MediaDrm is used only above API 18; otherwise the empty string is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Widevine DRM scheme
            UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm mediaDrm = null;
            try {
                mediaDrm = new MediaDrm(widevineUuid);
                byte[] propertyBytes = mediaDrm.getPropertyByteArray(Decryptor.decrypt(new byte[]{}, new byte[]{}));
                MessageDigest messageDigest = MessageDigest.getInstance(Decryptor.decrypt(new byte[]{}, new byte[]{}));
                messageDigest.update(propertyBytes);
                drmId = toHex(messageDigest.digest());
            } catch (Exception e) {
            } finally {
                // close replaces release from API 28 on, and either call frees the DRM session
                // even when reading the property or hashing threw.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (mediaDrm != null) {
                        mediaDrm.close();
                    }
                } else if (mediaDrm != null) {
                    mediaDrm.release();
                }
            }
        }
        return drmId;
    }

    /**
     * Returns the digest of input encoded with a named charset; any failure, such as an unknown
     * algorithm or charset, yields an empty array instead of throwing.
     */
    private static byte[] digest(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance(Decryptor.decrypt(new byte[]{}, new byte[]{}));
            md.reset();
            md.update(input.getBytes(Decryptor.decrypt(new byte[]{}, new byte[]{})));
            return md.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }


    /**
     * Concatenates a prefix with Build identifiers into one string and builds a UUID from two hash
     * codes. A fixed substring is then removed from the UUID's text form.
     */
    private static String getBuildUuid() {
        String prefix = Decryptor.decrypt(new byte[]{}, new byte[]{});
        String brand = Build.BRAND;
        String serial = Build.SERIAL;
        String id = Build.ID;
        String device = Build.DEVICE;
        String board = Build.BOARD;
        String hardware = Build.HARDWARE;
        String product = Build.PRODUCT;
        String model = Build.MODEL;
        String buildInfo = prefix + id + device + board + brand + hardware + product + model + serial;
        // Each int hashCode is widened to long with sign extension. A negative hash fills the
        // upper 32 bits with ones: a hash of -1 gives the half 0xFFFFFFFFFFFFFFFF.
        UUID uuid = new UUID(buildInfo.hashCode(), serial.hashCode());
        return uuid.toString().replace(Decryptor.decrypt(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Returns the secure setting named by the key, or "" when the lookup throws.
     */
    private static String readSecureSetting(Context context) {
        try {
            String settingKey = Decryptor.decrypt(new byte[]{}, new byte[]{});
            return Settings.Secure.getString(context.getContentResolver(), settingKey);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getSerialNumber() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Build.getSerial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
