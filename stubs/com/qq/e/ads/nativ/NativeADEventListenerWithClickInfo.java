// Stand-in for Tencent GDT's NativeADEventListenerWithClickInfo: an ad service, not rebuilt; never called, since no ad loads.
package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.comm.util.AdError;

public abstract class NativeADEventListenerWithClickInfo {
    public abstract void onADExposed();

    public abstract void onADClicked(View view);

    public abstract void onADError(AdError adError);

    public abstract void onADStatusChanged();
}
