// Stand-in for Tencent GDT's DownloadConfirmCallBack: an ad service, not rebuilt; the answer to a download-confirm request.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
