/*
 * Robolectric tests for ReceiveActivity, the receiving side of a file transfer, plus helpers that
 * PhoneHotspotActivityTest reuses. start() creates WifiServerService, makes binding to it return
 * its binder, sets the write-settings permission, can swap in a WifiManager before the activity is
 * created, and then sets the activity up. listen() hands the service the start intent the app
 * queued and waits for its server socket. The transfer tests push files over loopback to
 * Contants.PORT, through WifiClientTask or a raw Socket, and check the files saved under external
 * storage and the toasts shown.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.model.FileTransfer;
import com.obnoro.cn.obnoro.service.WifiClientTask;
import com.obnoro.cn.obnoro.service.WifiServerService;

import java.io.File;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiveActivityTest {
    /** The old phone's WifiManager: it still has the hidden hotspot call. */
    public static class ApWifiManager extends WifiManager {
        WifiConfiguration config;
        boolean on;

        public ApWifiManager() {
            // IWifiManager.Default is the generated no-op stub, so no real service stands behind
            // this manager.
            super(RuntimeEnvironment.getApplication(), new IWifiManager.Default(), Looper.getMainLooper());
        }

        /**
         * Only records its arguments and reports success, so tests can read the configuration and
         * state the screen asked for.
         */
        public boolean setWifiApEnabled(WifiConfiguration config, boolean on) {
            this.config = config;
            this.on = on;
            return true;
        }
    }

    /**
     * Shared by start() and listen(): the service that start() creates is the one that listen()
     * later starts.
     */
    static ServiceController<WifiServerService> service;

    static <T extends Activity> T start(Class<T> cls, boolean canWrite, WifiManager wifi) {
        Application app = RuntimeEnvironment.getApplication();
        // Only created here; onStartCommand waits for listen(), so each test decides when the
        // server begins listening.
        service = Robolectric.buildService(WifiServerService.class).create();
        // Makes bindService for WifiServerService hand this service's binder to the activity.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WifiServerService.class), service.get().onBind(null));
        // MODE_ERRORED makes the write-settings check fail, so the activity asks for the settings
        // screen.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), canWrite ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        ActivityController<T> c = Robolectric.buildActivity(cls);
        // Swapped in on the base context before setup() so that creation already sees it; passing
        // null keeps Robolectric's own WifiManager.
        if (wifi != null) {
            ((ShadowContextImpl) Shadow.extract(c.get().getBaseContext())).setSystemService(Context.WIFI_SERVICE, wifi);
        }
        c.setup();
        shadowOf(app).getNextStartedService(); // Robolectric lists the bind as a start
        return c.get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart (about ten seconds), and idles the main looper on
        // each pass so work posted back from other threads gets to run.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition is still false when the polling runs out.
        assertTrue(done.getAsBoolean());
    }

    /** Starts the service the way the app asked for it and waits until it listens. */
    static void listen() throws InterruptedException {
        // start() has already taken the bind entry, so this is the start request the app made
        // itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WifiServerService.class.getName(), intent.getComponent().getClassName());
        service.withIntent(intent).startCommand(0, 1);
        // The service counts as listening once some thread's stack shows it inside
        // ServerSocket.accept.
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                .anyMatch(e -> e.getClassName().equals("java.net.ServerSocket") && e.getMethodName().equals("accept")));
    }

    @Test
    public void asksWriteSettingsThenOpensHotspotOrSaysItFailed() {
        ReceiveActivity a = start(ReceiveActivity.class, false, null);
        // Without the permission, the screen asks for it at once, for its own package URI.
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.obnoro.cn.obnoro", settings.getDataString());
        // The status text stays empty until the settings result comes back.
        assertEquals("", text(a, R.id.textView_receive));
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        // With wifi null, Robolectric's own WifiManager is used, the hotspot cannot be opened, and
        // the failure text shows.
        assertEquals("热点创建失败：wifi热点", text(a, R.id.textView_receive));
        // When the permission is already granted, no settings screen opens and the same failure
        // shows straight away.
        a = start(ReceiveActivity.class, true, null);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("热点创建失败：wifi热点", text(a, R.id.textView_receive));
    }

    @Test
    public void opensOpenHotspotWithQrCodeAndCreationLinkClosesIt() throws Exception {
        ApWifiManager wifi = new ApWifiManager();
        wifi.setWifiEnabled(true);
        ReceiveActivity a = start(ReceiveActivity.class, true, wifi);
        // Wi-Fi is on before the screen starts and off afterwards: the screen turns Wi-Fi off when
        // it opens the hotspot.
        assertFalse(wifi.isWifiEnabled());
        assertTrue(wifi.on);
        // The hotspot's SSID is stored without the quotes that CaptureActivityTest expects on a
        // joined network.
        assertEquals("wifi热点", wifi.config.SSID);
        assertTrue(wifi.config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals("热点已开启：wifi热点", text(a, R.id.textView_receive));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap();
        // The code bitmap is read as a square, w by w pixels.
        int w = qr.getWidth();
        int[] px = new int[w * w];
        qr.getPixels(px, 0, w, 0, 0, w, w);
        // The code carries only the hotspot name, the same text CaptureActivityTest scans to join
        // the network.
        assertEquals("wifi热点", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, w, px)))).getText());
        a.findViewById(R.id.creation__link).performClick();
        assertFalse(wifi.on);
        assertEquals("热点已关闭：wifi热点", text(a, R.id.textView_receive));
        assertTrue(a.isFinishing());
    }

    @Test
    public void twoFilesSentOverLoopbackLandByteForByte() throws Exception {
        ReceiveActivity a = start(ReceiveActivity.class, true, null);
        listen();
        // A 100000-byte random file and a short UTF-8 text cover both a large body and multi-byte
        // content.
        byte[][] data = {new byte[100000], "你好".getBytes()};
        // Seed 1 keeps the random bytes the same on every run.
        new Random(1).nextBytes(data[0]);
        FileTransfer[] list = new FileTransfer[2];
        for (int i = 0; i < 2; i++) {
            File f = new File(a.getCacheDir(), "f" + i);
            Files.write(f.toPath(), data[i]);
            list[i] = new FileTransfer(f.getPath(), f.length());
        }
        new WifiClientTask(a, list).execute("127.0.0.1");
        File folder = new File(Environment.getExternalStorageDirectory(), "obnoro");
        // Waits until both toasts have been shown; only then are the saved files compared with
        // their sources.
        await(() -> ShadowToast.showedToast("发送成功") && ShadowToast.showedToast("文件已保存到：" + folder));
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(data[i], Files.readAllBytes(new File(folder, "f" + i).toPath()));
        }
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog message counts the files in the list, here 2, and the dialog has been
        // dismissed once the transfer is done.
        assertEquals("文件数： 2\n正在存入中，请稍后...", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void skipsNullSlotsFailsOnBrokenConnectionAndListensAgain() throws Exception {
        ReceiveActivity a = start(ReceiveActivity.class, true, null);
        // The service has not been started yet, so nothing listens and the send ends in the
        // failure toast.
        new WifiClientTask(a, new FileTransfer[0]).execute("127.0.0.1");
        await(() -> ShadowToast.showedToast("发送失败"));
        // One expected toast per pass: pass 0 sends all 3 bytes and the save succeeds, while pass
        // 1 sends 2 and the receive fails.
        String[] toast = {"文件已保存到：" + Environment.getExternalStorageDirectory() + "/obnoro", "接收失败"};
        for (int i = 0; i < 2; i++) {
            // Pass 1 needs a start request queued after pass 0's transfer, so this also checks
            // that the app asks the service to listen again.
            listen();
            try (Socket s = new Socket("127.0.0.1", Contants.PORT)) {
                ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                // The null first slot must be skipped; the entry that follows announces 3 bytes.
                out.writeObject(new FileTransfer[]{null, new FileTransfer("/gone/c.txt", 3)});
                // substring(i) sends 3 bytes in pass 0, matching the announced length, and 2 in
                // pass 1, after which the socket closes short.
                out.write("abc".substring(i).getBytes());
                out.flush();
            }
            String t = toast[i];
            await(() -> ShadowToast.showedToast(t));
        }
    }
}
