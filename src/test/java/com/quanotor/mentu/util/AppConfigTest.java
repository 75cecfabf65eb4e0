/*
 * Checks that AppConfig.getChannel returns null in the test environment, where neither id it reads
 * is found.
 */
package com.quanotor.mentu.util;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void channelIsNoneWhenDrmAndDeviceIdsAreEmpty() {
        // the DRM property and the digest names are hidden strings: both ids come out empty
        assertNull(AppConfig.getInstance().getChannel(RuntimeEnvironment.getApplication()));
    }
}
