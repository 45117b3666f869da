// Stand-in for Tencent GDT's GlobalSetting: an ad service, not rebuilt; the setters only keep what they are given.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static boolean enableCollectAppInstallStatus;
    private static int personalizedState;

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
