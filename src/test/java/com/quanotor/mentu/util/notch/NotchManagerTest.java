/*
 * Checks two things. Starting an activity makes it full screen, lets content use the short-edge
 * cutout area, and logs the notch report through AppInitializer. NotchManager also chooses its
 * cutout handler from the device maker. A new NotchManager is built by reflection for each maker,
 * so one choice cannot affect the next.
 */
package com.quanotor.mentu.util.notch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.quanotor.mentu.cutout.DisplayCutoutInsetSupport;
import com.quanotor.mentu.cutout.DisplayCutoutSupport;
import com.quanotor.mentu.sdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotchManagerTest {

    @Test
    public void activityStartSetsFullScreenCutoutModeAndReportsNotch() {
        // SplashActivity is used because starting it runs AppInitializer.init, which writes the
        // log line checked below.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WindowManager.LayoutParams attrs = splash.getWindow().getAttributes();
        assertTrue((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                attrs.layoutInDisplayCutoutMode);
        int ui = splash.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((ui & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // Robolectric's display has no notch and a 25-pixel status bar, which produces this exact
        // line.
        assertEquals("SplashActivity notch=false notchHeight=0 statusBarHeight=25",
                ShadowLog.getLogsForTag("AppInitializer").get(0).msg);
    }

    @Test
    public void handlerIsChosenByMaker() {
        // Robolectric's own maker string selects DisplayCutoutSupport, while an empty maker
        // selects DisplayCutoutInsetSupport.
        assertEquals(DisplayCutoutSupport.class, chosenFor("robolectric"));
        assertEquals(DisplayCutoutInsetSupport.class, chosenFor(""));
    }

    private static Class<?> chosenFor(String manufacturer) {
        // The maker is set before the manager is built and asked, so the choice sees the new
        // value.
        ShadowBuild.setManufacturer(manufacturer);
        NotchManager manager = ReflectionHelpers.callConstructor(NotchManager.class);
        // Calling with a null callback makes the manager choose a handler, which it stores in the
        // private field screen and which is read next.
        manager.getNotchProperty(Robolectric.buildActivity(Activity.class).setup().get(), null);
        return ReflectionHelpers.getField(manager, "screen").getClass();
    }
}
