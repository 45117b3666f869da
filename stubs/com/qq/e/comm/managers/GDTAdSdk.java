// Stand-in for Tencent GDT's GDTAdSdk: an ad service, not rebuilt; init has nothing to set up.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    /**
     * Does nothing here; the real GDTAdSdk.init starts the SDK for appId.
     */
    public static void init(Context context, String appId) {
    }
}
