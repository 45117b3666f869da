// Stand-in for Tencent GDT's AdPatternType: an ad service, not rebuilt; the app treats pattern 2 as video.
package com.qq.e.comm.constants;

public final class AdPatternType {
    public static final int NATIVE_VIDEO = 2;

    private AdPatternType() {
    }
}
