/*
 * Provides status bar height lookup and fullscreen window setup for the notch handlers. The height
 * is resolved once and cached in a static field by trying, in order, a named dimension resource, a
 * reflected resource id, then a 25dp default. setImmersive reads the static useImmersive switch,
 * which NotchManager.getInstance sets to true, to decide whether to add navigation-hiding flags.
 */
package com.quanotor.mentu.util.notch.helper;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quanotor.mentu.Decryptor;

/**
 * Utility class for status bar
 */
public class NotchUtils {

    /**
     * -1 means not yet resolved; any other value is returned directly, so the first Context used
     * fixes the height.
     */
    private static int cachedHeight = -1;

    /**
     * Immersive mode switch, keeps the navigation bar visible when true
     */
    public static boolean useImmersive;

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedHeight != -1) {
            return cachedHeight;
        }

        //The default status bar height in most case
        int resourceId = context.getResources().getIdentifier(Decryptor.decrypt(new byte[]{}, new byte[]{}), Decryptor.decrypt(new byte[]{}, new byte[]{}),
                Decryptor.decrypt(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            cachedHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        // Reflective fallback when the resource lookup found nothing. An Exception leaves -1 so
        // the dp default applies; an Error sets 0, which stays cached, and is rethrown.
        if (cachedHeight < 0) {
            try {
                Class<?> clazz = Class.forName(Decryptor.decrypt(new byte[]{}, new byte[]{}));
                Object object = clazz.newInstance();
                resourceId = Integer.parseInt(clazz.getField(Decryptor.decrypt(new byte[]{}, new byte[]{})).get(object).toString());
                cachedHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                cachedHeight = -1;
            } catch (Throwable t) {
                cachedHeight = 0;
                throw t;
            }
        }

        // Example: at density 3.0, 25dp becomes (int)(75 + 0.5) = 75 px.
        if (cachedHeight < 0) {
            //For safety design, set height to 25dp
            final int staticHeight = 25;
            cachedHeight = dpToPx(context, staticHeight);
        }

        return cachedHeight;
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive values to nearest; at density 1.5, 25dp
        // gives 37.5 + 0.5 = 38.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * @param window    activity window
     * @param immersive true to re-apply the flags whenever the system UI becomes visible again
     */
    public static void setImmersive(final Window window, boolean immersive) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(params);

        int sdkVersion = Build.VERSION.SDK_INT;
        int uiOptions;
        // Below API 16 no layout flags are set; the navigation bar is also hidden only when
        // useImmersive is false.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            //For different mode
            if (!useImmersive) {
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        } else {
            uiOptions = 0;
        }

        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        window.getDecorView().setSystemUiVisibility(uiOptions);

        // When true, a listener re-applies the flags each time the system reports all UI visible,
        // passing false so no further listener is added; it replaces any earlier listener on the
        // decor view.
        if (immersive) {
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                        NotchUtils.setImmersive(window, false);
                    }
                }
            });
        }
    }
}
