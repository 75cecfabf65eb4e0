/*
 * Checks under Robolectric which device identifiers d returns once the ad SDK holds this test's
 * privacy controller. d.a, d.b and d.d are expected to give the controller's own IMEI, Android id
 * and OAID when the flag is true. An empty string is expected when the flag is false, and from d.c
 * and d.e even when it is true.
 */
package com.velbeno.kuaishou.addfp.android.b;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class dTest {

    /** Allows the phone state and the OAID, not the MAC address. */
    private static class Controller extends KsCustomController {
        public boolean canReadLocation() { return false; }
        public Location getLocation() { return null; }
        public boolean canUseMacAddress() { return false; }
        public boolean canUseNetworkState() { return true; }
        public boolean canUsePhoneState() { return true; }
        public boolean canReadInstalledPackages() { return false; }
        public boolean canUseStoragePermission() { return false; }
        public boolean canUseOaid() { return true; }
        public String getImei() { return "861234567890123"; }
        public String[] getImeis() { return null; }
        public String getAndroidId() { return "9774d56d682e549c"; }
        public String getMacAddress() { return "02:00:00:00:00:00"; }
        public List<String> getInstalledPackages() { return null; }
        public String getOaid() { return "oaid-7f3a"; }
    }

    @Test
    public void identifiersComeFromTheControllerWhereFlagAndControllerAllow() {
        // Must run first: in the stub, init is what hands this controller to b_2, whose controller
        // field starts out null.
        KsAdSDK.init(RuntimeEnvironment.getApplication(),
                new SdkConfig.Builder().customController(new Controller()).build());
        assertEquals("861234567890123", d.a(true));
        // This is the same call as above with the flag false. The expected IMEI becomes an empty
        // string, so the flag alone refuses it.
        assertEquals("", d.a(false));
        assertEquals("9774d56d682e549c", d.b(true));
        assertEquals("", d.c(true));
        assertEquals("oaid-7f3a", d.d(true));
        assertEquals("", d.e(true));
    }
}
