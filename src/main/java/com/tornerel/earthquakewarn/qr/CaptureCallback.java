package com.tornerel.earthquakewarn.qr;

/**
 * 扫码界面：提供取景框，接收解码结果
 */
public interface CaptureCallback {

    ViewfinderView getViewfinderView();

    /**
     * 解码成功，在主线程回调
     *
     * @param decodeStr 二维码内容
     */
    void handleDecode(String decodeStr);
}
