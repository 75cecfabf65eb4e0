package com.quanotor.mentu.util.notch;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.util.notch.core.NotchCallback;
import com.quanotor.mentu.util.notch.core.NotchScreen;
import com.quanotor.mentu.cutout.ClassLoaderCutoutSupport;
import com.quanotor.mentu.cutout.DisplayCutoutInsetSupport;
import com.quanotor.mentu.cutout.DisplayCutoutSupport;
import com.quanotor.mentu.cutout.FeatureFlagCutoutSupport;
import com.quanotor.mentu.cutout.NamedResourceCutoutSupport;
import com.quanotor.mentu.cutout.NoCutoutSupport;
import com.quanotor.mentu.cutout.ReflectiveCutoutSupport;
import com.quanotor.mentu.cutout.StatusBarHeightSupport;
import com.quanotor.mentu.util.notch.helper.NotchUtils;
import com.quanotor.mentu.util.notch.helper.RomChecker;

public class NotchManager {

    static {
        Decryptor.decrypt(new byte[]{}, new byte[]{});
        Decryptor.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * SDK int
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;

    private static NotchManager instance;

    private NotchScreen screen = null;

    private NotchManager() {
    }

    /**
     * Obtain notch screen handler
     *
     * @return Notch screen handler
     */
    public static NotchManager getInstance() {

        NotchUtils.useImmersive = true;

        if (instance == null) {
            synchronized (NotchManager.class) {
                if (instance == null) {
                    instance = new NotchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Wait for the activity window to be attached before checking
     *
     * @param activity notch screen
     * @param cb       result callback
     */
    public void listenWhenAttached(final Activity activity, final NotchCallback cb) {
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                NotchManager.this.getNotchProperty(activity, cb);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * Obtain notch screen properties, result will call back to cb
     *
     * @param activity notch screen
     * @param cb       result callback
     */
    public void getNotchProperty(final Activity activity, final NotchCallback cb) {
        if (screen == null) {
            chooseScreen(activity.getWindow());
        }

        if (screen != null) {
            screen.getNotchProperty(activity, cb);
        }
    }

    /**
     * Choose one solution to handler the notch screen specific to Android manufacturers
     *
     * @param window notch screen
     */
    private void chooseScreen(Window window) {
        if (screen != null) {
            return;
        }

        if (sdkVersion < Build.VERSION_CODES.O) {
            //No notch screen if lower than SDK 26
            screen = new NoCutoutSupport();
        } else if (sdkVersion < Build.VERSION_CODES.P) {
            //Lower than 9.0, choose the OEM specific handler
            RomChecker checker = RomChecker.getInstance();

            if (checker.matchesManufacturer()) {
                screen = new ReflectiveCutoutSupport();
            } else if (checker.hasRomProperty()) {
                screen = new StatusBarHeightSupport();
            } else if (checker.hasVersionProperty()) {
                screen = new ClassLoaderCutoutSupport();
            } else if (checker.equalsManufacturer()) {
                screen = new FeatureFlagCutoutSupport();
            } else if (checker.equalsManufacturerAlt()) {
                screen = new NamedResourceCutoutSupport();
            } else {
                screen = new NoCutoutSupport();
            }
        } else {
            //9.0 with API for notch screen
            if (RomChecker.getInstance().matchesManufacturer()) {
                //Check OEM
                screen = new DisplayCutoutSupport();
            } else {
                //Google api for the notch screen, API >= 28
                screen = new DisplayCutoutInsetSupport();
            }
        }
    }
}
