/* Missing piece of the ad SDK: one device identifier, given only when the flag allows it. */
package com.velbeno.kuaishou.addfp.android.b;

public class c_2 {
    private final String value;

    public c_2(String value) {
        this.value = value;
    }

    public String a(boolean flag) {
        return flag && value != null ? value : "";
    }
}
