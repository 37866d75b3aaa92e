/*
 * Static checks that report whether the running device is one specific model. Each compares
 * Build.MODEL with a fixed string through TextUtils.equals, so the match is exact and
 * case-sensitive, and a null model simply gives false.
 */
package com.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Specific some device config
 **/
public class DeviceManager {

    public static boolean isHuaweiM2() {
        return TextUtils.equals(Build.MODEL, "HUAWEI M2-A01W");
    }

    public static boolean isHuaqiangVer2Pad() {
        return TextUtils.equals(Build.MODEL, "JC_XFHQ1040S ");
    }


    /**
     * EBEN K8S
     */
    public static boolean isERenERenK8S() {
        return TextUtils.equals(Build.MODEL, "EBEN K8S");
    }

    /**
     * 联想平板 Lenovo_TAB2_A10-70F
     */
    public static boolean isLenovoTab2() {
        return TextUtils.equals(Build.MODEL, "Lenovo_TAB2_A10-70F");
    }

    /**
     * 联想平板 Lenovo 2 A8-50F
     */
    public static boolean isLenovoA8() {
        return TextUtils.equals(Build.MODEL, "Lenovo 2 A8-50F");
    }

}
