/*
 * Tests BaseActivity's bookkeeping in the ActivityStack singleton's private activities list. A
 * created activity is added to the list. Destroying it without calling finish removes it. A finish
 * that throws leaves it in place. The last test checks that a permission result passed to
 * onRequestPermissionsResult reaches an ActivityResultLauncher as true.
 */
package com.quanotor.mentu.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void activityIsTrackedAndFinishStopsAtHiddenKeyboardService() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The field is read once and checked again after the action, so the test relies on this
        // being the live list.
        List<?> tracked = ReflectionHelpers.getField(ActivityStack.getInstance(), "activities");
        assertTrue(tracked.contains(activity));
        // the keyboard service's name is a hidden string: no service, so hiding the keyboard fails
        assertThrows(NullPointerException.class, activity::finish);
        // The exception leaves the activity in the stack.
        assertTrue(tracked.contains(activity));
    }

    @Test
    public void activityDestroyedWithoutFinishLeavesTheStack() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        List<?> tracked = ReflectionHelpers.getField(ActivityStack.getInstance(), "activities");
        // Destroy alone, with no finish call, is enough to remove the activity from the stack.
        controller.pause().stop().destroy();
        assertFalse(tracked.contains(controller.get()));
    }

    @Test
    public void permissionResultReachesTheLauncher() {
        // Only create runs at first, because registerForActivityResult must be called before the
        // activity is started.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).create();
        List<Boolean> results = new ArrayList<>();
        ActivityResultLauncher<String> launcher = controller.get().registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), results::add);
        controller.start().resume();
        launcher.launch(Manifest.permission.CAMERA);
        // The request code is assigned by the activity result registry, so it is read back from
        // the shadow rather than hard-coded.
        int requestCode = shadowOf(controller.get()).getLastRequestedPermission().requestCode;
        // The grant is delivered by hand, and the launcher's callback then receives true.
        controller.get().onRequestPermissionsResult(requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(true), results);
    }
}
