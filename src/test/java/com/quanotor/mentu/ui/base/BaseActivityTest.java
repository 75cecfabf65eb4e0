package com.quanotor.mentu.ui.base;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void activityIsTrackedAndFinishStopsAtHiddenKeyboardService() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<?> tracked = ReflectionHelpers.getField(ActivityStack.getInstance(), "activities");
        assertTrue(tracked.contains(activity));
        // the keyboard service's name is a hidden string: no service, so hiding the keyboard fails
        assertThrows(NullPointerException.class, activity::finish);
        assertTrue(tracked.contains(activity));
    }

}
