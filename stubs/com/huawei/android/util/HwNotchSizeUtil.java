// Stand-in for Huawei's HwNotchSizeUtil, which GDHuaweiNotch loads by name: the notch is the
// system property "huawei.notch.size", "width,height", that a run gives; without it there is none.
package com.huawei.android.util;

public class HwNotchSizeUtil {
    public static boolean hasNotchInScreen() {
        return System.getProperty("huawei.notch.size") != null;
    }

    public static int[] getNotchSize() {
        String[] size = System.getProperty("huawei.notch.size", "0,0").split(",");
        return new int[]{Integer.parseInt(size[0]), Integer.parseInt(size[1])};
    }
}
