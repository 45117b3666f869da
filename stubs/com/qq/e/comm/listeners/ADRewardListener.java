// Stand-in for Tencent GDT's ADRewardListener: an ad service, not rebuilt; never called, since no ad is shown.
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
