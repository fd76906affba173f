/*
 * Runs a scan loop between the main thread and its own decode thread. Each round asks
 * CameraManager for one preview frame, which arrives on the decode thread; that thread runs a
 * ZXing QR reader and posts success or failure back to this main-thread handler. A failure asks
 * for the next frame; a success stops the loop and passes the text to
 * CaptureCallback.handleDecode. The next round starts only when restartPreviewAndDecode is called.
 * quitSynchronously ends the loop and the decode thread, and no results are delivered after it.
 */
package com.tornerel.earthquakewarn.qr;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码解码：向相机要一帧预览，在解码线程识别二维码；识别不出再要下一帧，识别出后回调handleDecode，
 * 直到restartPreviewAndDecode再开始下一次扫描
 */
public class CaptureHandler extends Handler {
    //解码线程：解码一帧（arg1 宽，arg2 高，obj 数据）
    private static final int DECODE = 1;
    //解码线程：退出
    private static final int QUIT = 2;
    //主线程：解码成功（obj 内容）
    private static final int DECODE_SUCCEEDED = 3;
    //主线程：未识别
    private static final int DECODE_FAILED = 4;

    /**
     * PREVIEW while frames are being decoded, SUCCESS after a result until the next restart, DONE
     * after quitting; DONE is never left.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureCallback mCallback;
    private final HandlerThread mDecodeThread;
    private final Handler mDecodeHandler;
    /**
     * Read and written only on the main thread.
     */
    private State mState;

    public CaptureHandler(CaptureCallback callback) {
        // Bound to the main looper, so handleDecode and every state change run on the UI thread
        // whatever thread builds this handler.
        super(Looper.getMainLooper());
        mCallback = callback;
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new DecodeHandler(mDecodeThread.getLooper());
        // Set to SUCCESS first so that the restart call below is allowed to start the first round.
        mState = State.SUCCESS;
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops results that come in after quitting, so the callback is never reached once
        // scanning has stopped.
        if (mState == State.DONE) {
            return;
        }
        switch (msg.what) {
            case DECODE_SUCCEEDED:
                mState = State.SUCCESS;
                mCallback.handleDecode((String) msg.obj);
                break;
            case DECODE_FAILED:
                mState = State.PREVIEW;
                // Asks for the next frame right away, so scanning goes on frame by frame until one
                // decodes.
                requestFrame();
                break;
        }
    }

    /**
     * 开始新一次扫描（上一次已识别出结果时）
     */
    public void restartPreviewAndDecode() {
        // Only restarts after a success; during PREVIEW a frame request is already pending, and a
        // second one would replace it.
        if (mState == State.SUCCESS) {
            mState = State.PREVIEW;
            requestFrame();
            ViewfinderView viewfinderView = mCallback.getViewfinderView();
            if (viewfinderView != null) {
                viewfinderView.drawViewfinder();
            }
        }
    }

    /**
     * 停止扫描并结束解码线程
     */
    public void quitSynchronously() {
        mState = State.DONE;
        // The decode looper quits when it reaches this message, after any decode already queued.
        Message.obtain(mDecodeHandler, QUIT).sendToTarget();
        try {
            // Waits at most 500 ms; if decoding takes longer, the thread is left to finish alone.
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Clears results already posted but not yet handled, so none of them arrives later.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void requestFrame() {
        CameraManager cameraManager = CameraManager.get();
        // Nothing is requested if CameraManager was never set up; the loop then waits with no
        // frame.
        if (cameraManager != null) {
            cameraManager.requestPreviewFrame(mDecodeHandler, DECODE);
        }
    }

    /**
     * 在解码线程识别预览帧的亮度（YUV数据的Y平面）中的二维码
     */
    private final class DecodeHandler extends Handler {
        /**
         * One reader is reused for every frame and is reset after each try.
         */
        private final QRCodeReader reader = new QRCodeReader();
        private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        DecodeHandler(Looper looper) {
            super(looper);
            // Reads text in the codes as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DECODE:
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
                case QUIT:
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
            }
        }

        private void decode(byte[] data, int width, int height) {
            String text = null;
            try {
                // Uses the whole frame with no crop. Only the first width*height bytes, the Y
                // brightness plane, are read; colour data is ignored.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                text = result.getText();
            } catch (ReaderException | IllegalArgumentException e) {
                // 本帧未识别
            } finally {
                reader.reset();
            }
            if (text != null) {
                Message.obtain(CaptureHandler.this, DECODE_SUCCEEDED, text).sendToTarget();
            } else {
                Message.obtain(CaptureHandler.this, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
