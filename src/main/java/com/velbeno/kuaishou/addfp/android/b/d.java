/*
 * Each method reads one value from b_2.Jz() (a different getter per method, including OAID and
 * ICCID), wraps it in a new c_2 and returns a(flag).
 */
package com.velbeno.kuaishou.addfp.android.b;

public class d {
   public static String a(boolean flag) {
      return (new c_2(com.kwad.sdk.e.b_2.Jz().Jo())).a(flag);
   }

   public static String b(boolean flag) {
      return (new c_2(com.kwad.sdk.e.b_2.Jz().Jn())).a(flag);
   }

   public static String c(boolean flag) {
      return (new c_2(com.kwad.sdk.e.b_2.Jz().Jp())).a(flag);
   }

   public static String d(boolean flag) {
      return (new c_2(com.kwad.sdk.e.b_2.Jz().getOaid())).a(flag);
   }

   public static String e(boolean flag) {
      return (new c_2(com.kwad.sdk.e.b_2.Jz().getIccId())).a(flag);
   }
}
