// Stand-in for Tencent GDT's NativeADUnifiedListener: an ad service, not rebuilt; only onNoAD is ever called.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError adError);
}
