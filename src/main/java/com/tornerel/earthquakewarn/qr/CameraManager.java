/*
 * Runs the back camera for QR scanning: it opens the camera, sizes and turns the preview to fit a
 * SurfaceTexture, switches the torch, and hands out single preview frames on request. One shared
 * instance is made by init with the Application and fetched with get. A caller opens the camera,
 * then calls requestPreviewFrame each time it wants a frame; the one-shot callback posts that
 * frame's bytes and size to the given Handler. releaseCamer stops the preview, frees the camera
 * and resets the torch state, after which openCamera can run again.
 */
package com.tornerel.earthquakewarn.qr;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开后置相机预览到TextureView，闪光灯开关，按需取一帧预览数据交给解码
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    //闪光灯状态：开
    private static final int FLASH_OPEN = 3;
    //闪光灯状态：关
    private static final int FLASH_CLOSE = 4;

    /**
     * The shared instance; get returns null until init has run.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    /**
     * Starts as off, and each open or release sets it back to off, matching a fresh camera.
     */
    private int flashState = FLASH_CLOSE;
    //等待预览帧的解码Handler和消息
    private Handler previewHandler;
    /**
     * The what value for the next frame message. previewHandler is cleared after each delivery, so
     * each request gets at most one frame.
     */
    private int previewMessage;

    /**
     * Takes the waiting Handler and clears it before posting, so a second callback cannot deliver
     * the same request twice. The size is read from the current parameters so the decoder knows
     * how to lay out the bytes.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            previewHandler = null;
            if (handler == null || data == null) {
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The what value comes from the request, the preview width goes in arg1, the height in
            // arg2 and the raw bytes in obj.
            handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
        }
    };

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance; later calls keep it. The Application is used as
     * the context.
     */
    public static void init(Application application) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(application);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public boolean isSupportFlashCamera() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * @return 3 闪光灯开，4 闪光灯关
     */
    public int getCameraFlash() {
        return flashState;
    }

    /**
     * 打开后置相机并开始预览，相机不可用时抛出RuntimeException
     */
    public void openCamera(SurfaceTexture surface, int width, int height) {
        // Opening twice is a no-op; the camera already running keeps its preview.
        if (camera != null) {
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            throw new RuntimeException("no camera");
        }
        // Falls back to camera 0 when no camera faces back.
        int cameraId = getBackCameraId();
        Camera theCamera = Camera.open(cameraId);
        if (theCamera == null) {
            throw new RuntimeException("no camera");
        }
        // Any failure while setting up releases the camera before rethrowing, so a failed open
        // does not keep it locked.
        try {
            Camera.Parameters parameters = theCamera.getParameters();
            Camera.Size size = getPreviewSize(parameters.getSupportedPreviewSizes(), width, height);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is used only when the device lists it; otherwise the
            // default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            theCamera.setParameters(parameters);
            theCamera.setDisplayOrientation(getDisplayOrientation(cameraId));
            theCamera.setPreviewTexture(surface);
            theCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            theCamera.release();
            throw new RuntimeException(e);
        }
        // The fields change only after the preview has started, so a failed open leaves the
        // manager closed.
        camera = theCamera;
        previewing = true;
        flashState = FLASH_CLOSE;
    }

    /**
     * 下一帧预览数据以消息(what=message, arg1=宽, arg2=高, obj=数据)发给handler
     */
    public void requestPreviewFrame(Handler handler, int message) {
        // Ignored when the camera is closed, so a request made after release never gets a frame.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            // The one-shot callback fires once and then detaches, so each call yields at most one
            // frame.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Releases in order: drop the callback, stop the preview, then free the camera, so no frame
     * arrives after release. Safe to call when already closed.
     */
    public void releaseCamer() {
        if (camera != null) {
            if (previewing) {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
        previewHandler = null;
        flashState = FLASH_CLOSE;
    }

    /**
     * 切换闪光灯（常亮/关闭）
     */
    public void changeCameraFlash() {
        // Does nothing if the camera is closed or the device has no flash.
        if (camera == null || !isSupportFlashCamera()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Torch mode is required; devices that list flash modes without torch are left alone.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        // Flips the state: off turns to torch, torch turns to off. flashState changes only after
        // the parameters are applied.
        boolean open = flashState != FLASH_OPEN;
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        flashState = open ? FLASH_OPEN : FLASH_CLOSE;
    }

    /**
     * Returns the first back-facing camera id, or 0 if none faces back.
     */
    private int getBackCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 相机图像旋转到屏幕方向所需的角度
     */
    private int getDisplayOrientation(int cameraId) {
        // Example, back camera with sensor orientation 90: screen rotation 0 gives (90 - 0 + 360)
        // % 360 = 90; rotation 90 gives 0.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // A front camera is mirrored, so the angle is taken the other way: sensor 270 at rotation
        // 0 gives (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 预览尺寸：面积最接近显示区域的一个（相机尺寸为横屏，宽高按长短边比较）
     */
    private Camera.Size getPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Longs keep the products from overflowing. Example, view 1080x1920: target 2073600; a
        // 1920x1080 size differs by 0 and wins over 1280x720, which differs by 1152000.
        long target = (long) Math.max(width, height) * Math.min(width, height);
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - target);
            // A strict less-than keeps the earlier size when two differ from the target by the
            // same amount.
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }
}
