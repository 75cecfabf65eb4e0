/*
 * Stand-in for the ad SDK's device-info holder. It gives the identifiers that the app's
 * KsCustomController (handed to KsAdSDK.init) supplies, each only where the controller
 * allows it: Jo the IMEI, Jn the Android id, Jp the MAC address, then the OAID.
 * The ICCID is none of them.
 */
package com.kwad.sdk.e;

import com.kwad.sdk.api.KsCustomController;

public class b_2 {

    private static final b_2 instance = new b_2();

    private KsCustomController controller;

    public static b_2 Jz() {
        return instance;
    }

    public void setController(KsCustomController controller) {
        this.controller = controller;
    }

    public String Jo() {
        return controller != null && controller.canUsePhoneState() ? controller.getImei() : null;
    }

    public String Jn() {
        return controller != null && controller.canUsePhoneState() ? controller.getAndroidId() : null;
    }

    public String Jp() {
        return controller != null && controller.canUseMacAddress() ? controller.getMacAddress() : null;
    }

    public String getOaid() {
        return controller != null && controller.canUseOaid() ? controller.getOaid() : null;
    }

    public String getIccId() {
        return null;
    }
}
