// Stand-in for Tencent GDT's SplashADZoomOutListener: an ad service, not rebuilt; the zoom-out callbacks are never called.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
