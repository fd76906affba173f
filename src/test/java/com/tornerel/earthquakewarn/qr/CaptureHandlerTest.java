/*
 * Checks one decode pass from end to end. A QR code is drawn into the luminance plane of a made-up
 * NV21 preview frame, and the frame is handed to the shadow camera's preview callback. The test
 * then sleeps and idles the main looper in turns until the CaptureHandler's callback has received
 * the decoded text, or the polling runs out.
 */
package com.tornerel.earthquakewarn.qr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A scan: the camera's next preview frame (here a QR code drawn into the frame's luminance) is decoded
 * off the main thread and its text handed to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureHandlerTest {

    @Test
    public void previewFrameWithQrCodeIsDecoded() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // The back camera is registered with the shadow at index 0 before CameraManager is
        // initialised and the camera is opened.
        ShadowCamera.addCameraInfo(0, back);
        CameraManager.init(RuntimeEnvironment.getApplication());
        CameraManager cameraManager = CameraManager.get();
        cameraManager.openCamera(null, 480, 640);
        // The opened Camera is read from CameraManager's private field by reflection. Its preview
        // size sets the frame's dimensions, and its shadow is used to inject the frame.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(cameraManager);
        Camera.Size size = camera.getParameters().getPreviewSize();

        final List<String> decoded = new ArrayList<>();
        // The callback supplies no viewfinder (null) and only collects each decoded string, so the
        // assertion can see how many decodes arrived and what they held.
        CaptureHandler handler = new CaptureHandler(new CaptureCallback() {
            @Override
            public ViewfinderView getViewfinderView() {
                return null;
            }

            @Override
            public void handleDecode(String decodeStr) {
                decoded.add(decodeStr);
            }
        });

        // an NV21 frame: the Y plane holds the code (dark modules), the chroma planes are grey
        int side = Math.min(size.width, size.height) * 2 / 3;
        // The square code is two thirds of the preview's shorter edge. For a 640x480 preview, side
        // = 480 * 2 / 3 = 320.
        BitMatrix code = new QRCodeWriter().encode("1024", BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width*height luminance bytes followed by half as many interleaved chroma
        // bytes. For 640x480 that is 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 128, which leaves the chroma planes neutral grey. Only the
        // luminance bytes are overwritten below.
        Arrays.fill(frame, (byte) 128);
        // These offsets centre the code. For 640x480 with side 320, left = 160 and top = 80.
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A pixel is dark only inside the square and where the matrix bit is set.
                // Everything outside the square stays light and serves as a quiet zone.
                boolean dark = x >= left && y >= top && x < left + side && y < top + side && code.get(x - left, y - top);
                // Only the first width*height bytes are written, using 20 for dark and 230 for
                // light, which gives the reader a strong contrast.
                frame[y * size.width + x] = (byte) (dark ? 20 : 230);
            }
        }
        // The frame goes to whatever preview callback is currently set on the shadow camera.
        shadowOf(camera).invokePreviewCallback(frame);

        // The loop polls at most 100 times, 20 ms apart, which is about 2 s. Each sleep gives the
        // decoding thread time to run, and each idle of the main looper delivers any result it has
        // posted.
        for (int i = 0; i < 100 && decoded.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The handler is stopped and the camera released before the assertion, so both are cleaned
        // up even when the assertion fails.
        handler.quitSynchronously();
        cameraManager.releaseCamer();
        // Comparing the list's text checks that exactly one decode arrived and that it carried the
        // encoded text.
        assertEquals("[1024]", decoded.toString());
    }
}
