// Stand-in for Tencent GDT's NativeADMediaListener: an ad service, not rebuilt; only a parameter type (the app passes null).
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
