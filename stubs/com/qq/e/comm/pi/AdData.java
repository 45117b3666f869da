// Stand-in for Tencent GDT's AdData: an ad service, not rebuilt; the data bound to an express ad view.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
