/* Stand-in for the ad SDK's privacy controller: what the app lets the SDK read. */
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

public abstract class KsCustomController {
    public abstract boolean canReadLocation();

    public abstract Location getLocation();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseNetworkState();

    public abstract boolean canUsePhoneState();

    public abstract boolean canReadInstalledPackages();

    public abstract boolean canUseStoragePermission();

    public abstract boolean canUseOaid();

    public abstract String getImei();

    public abstract String[] getImeis();

    public abstract String getAndroidId();

    public abstract String getMacAddress();

    public abstract List<String> getInstalledPackages();

    public abstract String getOaid();
}
