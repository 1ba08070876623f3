/*
 * Robolectric tests for the QR scanning screen that ScanActivity's send button opens. The helpers
 * act for the system: open() follows the real click and builds CaptureActivity from the started
 * intent, and surface() fires the preview SurfaceView's holder callbacks. frame() builds NV21
 * preview bytes, with or without a QR code, which the tests push through the shadow camera's
 * preview callback. The tests check that a blank frame does nothing, that a code joins an open
 * network named by its text and opens SendActivity, and that the camera is released when the
 * surface goes away or the screen pauses.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnoro.cn.obnoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    /**
     * Set by open(); surface() and the tests read the current CaptureActivity from it.
     */
    private ActivityController<CaptureActivity> controller;

    /**
     * Holds the holder last passed to the callbacks; the second test compares it with the new
     * camera's preview display.
     */
    private SurfaceHolder holder;

    /** The system's part: tells the screen its surface was created or destroyed. */
    private void surface(boolean created) {
        SurfaceView view = (SurfaceView) controller.get().findViewById(R.id.capture_preview);
        holder = view.getHolder();
        // Every callback registered on the fake holder gets the event, so the activity reacts as
        // if the surface had really changed.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    /** Opens CaptureActivity from ScanActivity's send and creates its surface. */
    private void open() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.scan_send).performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();
        // Guards the route: the test fails if send opened any other screen.
        assertEquals(CaptureActivity.class, shadowOf(intent).getIntentClass());
        controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        surface(true);
    }

    /** A white 640x480 NV21 frame (the shadow camera's preview size), with text's QR code if given. */
    private static byte[] frame(String text) throws Exception {
        // NV21 holds a full-size luminance plane followed by interleaved chroma of half that size:
        // 640*480 = 307200 bytes, plus 153600, gives 460800.
        byte[] data = new byte[640 * 480 * 3 / 2];
        // Only the luminance plane is filled, with 255 for white.
        java.util.Arrays.fill(data, 0, 640 * 480, (byte) 255);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int y = 0; y < 400; y++) {
                for (int x = 0; x < 400; x++) {
                    if (code.get(x, y)) {
                        // Dark modules get luminance 0, offset by (120, 40) so the 400x400 code
                        // sits in the middle of the frame: (640-400)/2 = 120 and (480-400)/2 = 40.
                        data[(y + 40) * 640 + x + 120] = 0;
                    }
                }
            }
        }
        return data;
    }

    @Test
    public void codeOfHotspotJoinsItAndOpensSendActivity() throws Exception {
        open();
        CaptureActivity activity = controller.get();
        assertEquals("扫描二维码", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        ShadowCamera camera = shadowOf(activity.camera);
        assertTrue(camera.isPreviewing());
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);

        // A blank frame must not join a network, start a screen or finish the activity.
        camera.invokePreviewCallback(frame(null));
        assertTrue(wifi.getConfiguredNetworks().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        camera.invokePreviewCallback(frame("wifi热点"));
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        // The joined network's SSID is stored inside double quotes, and KeyMgmt.NONE marks it as
        // open, with no password.
        assertEquals("\"wifi热点\"", joined.SSID);
        assertTrue(joined.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertTrue(shadowOf(wifi).isNetworkEnabled(joined.networkId));
        assertEquals(SendActivity.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
        assertTrue(activity.isFinishing());
        assertTrue(camera.isReleased());
    }

    @Test
    public void cameraReleasedWhenSurfaceGoesOrScreenPauses() {
        open();
        ShadowCamera first = shadowOf(controller.get().camera);
        // Destroying the surface releases the camera. Creating it again opens a new camera bound
        // to the new holder.
        surface(false);
        assertTrue(first.isReleased());
        surface(true);
        ShadowCamera second = shadowOf(controller.get().camera);
        assertEquals(holder, second.getPreviewDisplay());
        // Pausing alone, while the surface still exists, must also release the camera.
        controller.pause();
        assertTrue(second.isReleased());
    }
}
