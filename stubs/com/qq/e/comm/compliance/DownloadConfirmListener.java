// Stand-in for Tencent GDT's DownloadConfirmListener: an ad service, not rebuilt; never called, since no ad is shown.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
