/*
 * Drives SendActivity and ListActivity under Robolectric through the static selection state in
 * Contants (File_Path, isclick, wifiP2pInfo), which both activities read and write. Tests tick
 * grid cells, pick files in a list and press the verify button. They then check the button's
 * background resource. In the send tests, a FileTransfer array followed by the raw file bytes must
 * arrive on a loopback ServerSocket at Contants.PORT. The state is static and outlives each test,
 * so reset clears it before every test.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.Utils.utils;
import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.model.FileTransfer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {
    /**
     * Without this, an earlier test's picks would tick cells and turn the verify button green
     * before anything is clicked.
     */
    @Before
    public void reset() {
        Contants.File_Path.clear();
        Arrays.fill(Contants.isclick, false);
        Contants.wifiP2pInfo = null;
    }

    /**
     * The file's content is its own relative path, so each file has distinct bytes; "DCIM/a.jpg"
     * holds those 10 ASCII bytes.
     */
    static File put(String path) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), path.getBytes());
        return f;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource the background was created from, so tests compare R.mipmap ids rather
     * than drawable objects.
     */
    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * A cell counts as ticked when its off_on overlay is visible.
     */
    static boolean ticked(GridView grid, int i) {
        return grid.getChildAt(i).findViewById(R.id.off_on).getVisibility() == View.VISIBLE;
    }

    /**
     * The server listens before the click, so the sender's connection has somewhere to land, and
     * accept gives up after 10 seconds. A null entry in paths means that slot of the received
     * array must be null.
     */
    static void send(View verify, String... paths) throws Exception {
        try (ServerSocket server = new ServerSocket(Contants.PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10000);
            verify.performClick();
            ObjectInputStream in = new ObjectInputStream(server.accept().getInputStream());
            FileTransfer[] list = (FileTransfer[]) in.readObject();
            assertEquals(paths.length, list.length);
            for (int i = 0; i < paths.length; i++) {
                if (paths[i] == null) {
                    assertNull(list[i]);
                    continue;
                }
                assertEquals(paths[i], list[i].getFilePath());
                // Reads exactly getFileSize bytes per present entry; null entries carry no bytes,
                // so the next file's bytes stay aligned.
                byte[] got = new byte[(int) list[i].getFileSize()];
                in.readFully(got);
                assertArrayEquals(Files.readAllBytes(new File(paths[i]).toPath()), got);
            }
            // Reading -1 shows that nothing follows the listed files and that the sender closed
            // the stream.
            assertEquals(-1, in.read());
            in.close();
        }
        // The success toast is posted to the main looper by the sending side, so the looper is
        // drained every 10 ms for up to 500 rounds, about five seconds.
        for (int i = 0; i < 500 && !"发送成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tickingTurnsVerifyGreenAndBack() {
        SendActivity a = Robolectric.buildActivity(SendActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.send_grid);
        View verify = a.findViewById(R.id.btn_verify);
        assertEquals(R.mipmap.btn_cant_pre, bg(verify));
        grid.getChildAt(0).performClick();
        assertTrue(ticked(grid, 0));
        assertEquals(R.mipmap.btn_green_def, bg(verify));
        grid.getChildAt(0).performClick();
        assertFalse(ticked(grid, 0));
        assertEquals(R.mipmap.btn_cant_pre, bg(verify));
    }

    @Test
    public void picksImagesAndSendsThemToGroupOwner() throws Exception {
        File a1 = put("DCIM/a.jpg"), b2 = put("Pictures/x/b.png");
        put("notes.txt");
        ActivityController<SendActivity> sc = Robolectric.buildActivity(SendActivity.class).setup();
        SendActivity a = sc.get();
        GridView grid = a.findViewById(R.id.send_grid);
        // Cell 5 opens ListActivity and passes its position as the string extra "5".
        grid.getChildAt(5).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("position"));

        ActivityController<ListActivity> lc = Robolectric.buildActivity(ListActivity.class, next).setup();
        RecyclerView rows = lc.get().findViewById(R.id.recycler_list);
        // Two rows, for the .jpg and .png written above; notes.txt is not listed.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        lc.get().findViewById(R.id.achieve).performClick();
        lc.pause().stop().destroy();
        // Compared as a set because only membership is checked here, not order.
        assertEquals(Set.of(a1.getPath(), b2.getPath()), new HashSet<>(Contants.File_Path));

        // After pause and resume, SendActivity shows the shared selection: cell 5 is ticked and
        // verify is green.
        sc.pause().resume();
        idle();
        assertTrue(ticked(grid, 5));
        assertEquals(R.mipmap.btn_green_def, bg(a.findViewById(R.id.btn_verify)));

        // Setting the group owner to loopback sends the transfer to the server that send() opens.
        Contants.wifiP2pInfo = new WifiP2pInfo();
        Contants.wifiP2pInfo.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        send(a.findViewById(R.id.btn_verify), Contants.File_Path.toArray(new String[0]));
        // A successful send empties the selection and clears both the flag and the tick.
        assertTrue(Contants.File_Path.isEmpty());
        assertFalse(Contants.isclick[5]);
        assertFalse(ticked(grid, 5));
    }

    @Test
    public void withoutGroupSendsToArpAddresses() throws Exception {
        // utils.ARP_TABLE points at a temp file that holds only a header row, so no peer address
        // is known yet.
        File arp = File.createTempFile("arp", null);
        String head = "IP address  HW type  Flags  HW address  Mask  Device\n";
        Files.write(arp.toPath(), head.getBytes());
        utils.ARP_TABLE = arp.getPath();
        String song = put("Music/s.mp3").getPath();
        // The ".gone" file does not exist; its slot must arrive as null, as send(verify, song,
        // null) expects.
        Contants.File_Path.addAll(List.of(song, song + ".gone"));
        Contants.isclick[7] = true;
        SendActivity a = Robolectric.buildActivity(SendActivity.class).setup().get();
        View verify = a.findViewById(R.id.btn_verify);
        assertEquals(R.mipmap.btn_green_def, bg(verify));
        // With no group and no ARP entries, the click sends nothing and keeps the selection and
        // tick.
        verify.performClick();
        assertEquals(2, Contants.File_Path.size());
        assertTrue(Contants.isclick[7]);
        // Adding a loopback row gives the second click an address to send to.
        Files.write(arp.toPath(), (head + "127.0.0.1  0x1  0x2  00:11:22:33:44:55  *  wlan0\n").getBytes());
        send(verify, song, null);
        assertTrue(Contants.File_Path.isEmpty());
        assertEquals(R.mipmap.btn_cant_pre, bg(verify));
    }
}
