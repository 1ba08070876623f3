/*
 * Exercises SendFileActivity's Wi-Fi Direct flow under Robolectric, with the P2p shadow replacing
 * WifiP2pManager. In that shadow, discovery succeeds at once, peer requests return the static
 * peers list, connect only records its config, and connection requests return the static info.
 * Tests drive the activity by broadcasting Wi-Fi P2P intents and draining the main looper. They
 * then read labels, the per-peer word views, toasts and Contants.wifiP2pInfo. A file returned
 * through onActivityResult is checked as it arrives on a loopback ServerSocket at Contants.PORT.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static android.net.wifi.p2p.WifiP2pManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.p2p.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.model.FileTransfer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SendFileActivityTest.P2p.class)
public class SendFileActivityTest {
    /**
     * Static so the shadow, which Robolectric creates itself, can reach these fields; reset
     * empties peers after each test, but config and info keep their last values.
     */
    static ArrayList<WifiP2pDevice> peers = new ArrayList<>();
    static WifiP2pConfig config;
    static WifiP2pInfo info = new WifiP2pInfo();

    /** The phone's Wi-Fi Direct part that Robolectric lacks. */
    @Implements(WifiP2pManager.class)
    public static class P2p extends ShadowWifiP2pManager {
        /**
         * Reporting success at once lets the activity go on to wait for a peers-changed broadcast.
         */
        @Implementation
        protected void discoverPeers(Channel c, ActionListener l) { l.onSuccess(); }
        @Implementation
        protected void requestPeers(Channel c, PeerListListener l) { l.onPeersAvailable(new WifiP2pDeviceList(peers)); }
        /**
         * The listener is never called; tests report the link themselves through connected().
         */
        @Implementation
        protected void connect(Channel c, WifiP2pConfig cfg, ActionListener l) { config = cfg; }
        @Implementation
        protected void requestConnectionInfo(Channel c, ConnectionInfoListener l) { l.onConnectionInfoAvailable(info); }
    }

    /**
     * As a field initializer, this gives JUnit a freshly set-up activity for every test method.
     */
    SendFileActivity a = Robolectric.buildActivity(SendFileActivity.class).setup().get();

    @After
    public void reset() {
        Contants.wifiP2pInfo = null;
        peers.clear();
    }

    static WifiP2pDevice device(String name, String address) {
        WifiP2pDevice d = new WifiP2pDevice();
        d.deviceName = name;
        d.deviceAddress = address;
        return d;
    }

    /**
     * Integer extras use putExtra(String, int) and anything else is cast to Parcelable; the peers
     * broadcast passes a null key and 0. Idling afterwards runs the receiver before the caller
     * asserts.
     */
    void send(String action, String key, Object extra) {
        Intent i = new Intent(action);
        if (extra instanceof Integer) i.putExtra(key, (Integer) extra);
        else i.putExtra(key, (android.os.Parcelable) extra);
        a.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the shared info that requestConnectionInfo hands back, then broadcasts a connection
     * change whose NetworkInfo state matches on.
     */
    void connected(boolean on, boolean owner) throws Exception {
        info.groupFormed = on;
        info.isGroupOwner = owner;
        info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        send(WIFI_P2P_CONNECTION_CHANGED_ACTION, EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(on ? "CONNECTED" : "DISCONNECTED"), 13, 0, true, NetworkInfo.State.valueOf(on ? "CONNECTED" : "DISCONNECTED")));
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    ViewGroup words() {
        return (ViewGroup) a.findViewById(R.id.random_textview);
    }

    /**
     * Returns the word view with exactly this text, or null if there is none.
     */
    TextView word(String t) {
        for (int i = 0; i < words().getChildCount(); i++)
            if (((TextView) words().getChildAt(i)).getText().toString().equals(t)) return (TextView) words().getChildAt(i);
        return null;
    }

    /**
     * Each peer's address ends in its name's length, so "乙乙" gets "02:00:00:00:00:2", which
     * identifies the tapped peer in config.
     */
    void search(String... names) {
        peers.clear();
        for (String n : names) peers.add(device(n, "02:00:00:00:00:" + n.length()));
        a.findViewById(R.id.btn_chooseFile2).performClick();
        send(WIFI_P2P_PEERS_CHANGED_ACTION, null, 0);
    }

    @Test
    public void findsConnectsShowsAndDisconnects() throws Exception {
        WifiP2pDevice me = device("我的手机", "02:00:00:00:00:aa");
        me.status = WifiP2pDevice.AVAILABLE;
        send(WIFI_P2P_THIS_DEVICE_CHANGED_ACTION, EXTRA_WIFI_P2P_DEVICE, me);
        // The three labels are joined so that one assertion covers name, address and status text
        // for an AVAILABLE device.
        assertEquals("我的手机02:00:00:00:00:aa可用的",
                text(R.id.tv_myDeviceName) + text(R.id.tv_myDeviceAddress) + text(R.id.tv_myDeviceStatus));

        a.findViewById(R.id.btn_chooseFile2).performClick();
        // Until a P2P-enabled broadcast arrives, the search button only shows this toast.
        assertEquals("需要先打开Wifi", ShadowToast.getTextOfLatestToast());
        send(WIFI_P2P_STATE_CHANGED_ACTION, EXTRA_WIFI_STATE, WIFI_P2P_STATE_ENABLED);
        search("甲", "乙乙");
        assertEquals(2, words().getChildCount());
        assertNotNull(word("甲"));
        word("乙乙").performClick();
        // Tapping a word starts a connection to that peer's address.
        assertEquals("02:00:00:00:00:2", config.deviceAddress);

        // As a client, the status shows the owner address and the peer name, and the activity
        // publishes this same info object in Contants.
        connected(true, false);
        String status = text(R.id.tv_status);
        assertTrue(status, status.contains("127.0.0.1") && status.contains("乙乙"));
        assertSame(info, Contants.wifiP2pInfo);
        a.findViewById(R.id.btn_chooseFile).performClick();
        assertEquals(SendActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());

        // Disconnecting clears the status, disables both buttons and drops the shared info.
        a.findViewById(R.id.btn_disconnect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(R.id.tv_status));
        assertFalse(a.findViewById(R.id.btn_disconnect).isEnabled() || a.findViewById(R.id.btn_chooseFile).isEnabled());
        assertNull(Contants.wifiP2pInfo);

        // RoboMenu lets the options menu be inflated and an item chosen without a real action bar.
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.findItem(R.id.menuDirectEnable));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void returnedFileGoesToGroupOwner() throws Exception {
        File f = File.createTempFile("photo", ".jpg");
        // Written as UTF-8 so the bytes received can be decoded and compared exactly.
        Files.write(f.toPath(), "图片".getBytes("UTF-8"));
        Intent data = new Intent().setData(Uri.fromFile(f)), other = new Intent().setData(Uri.parse("file:///x"));
        // The server is opened before any result, so whichever call connects finds a listener.
        try (ServerSocket server = new ServerSocket(Contants.PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10000);
            connected(true, true);
            // The first call comes while this device is group owner and the second is cancelled;
            // the first accepted connection must carry f, so only the third call is expected to
            // send.
            a.onActivityResult(1, Activity.RESULT_OK, other);
            connected(true, false);
            a.onActivityResult(1, Activity.RESULT_CANCELED, other);
            a.onActivityResult(1, Activity.RESULT_OK, data);
            try (Socket s = server.accept()) {
                ObjectInputStream in = new ObjectInputStream(s.getInputStream());
                FileTransfer[] t = (FileTransfer[]) in.readObject();
                assertEquals(1, t.length);
                assertEquals(f.getPath(), t[0].getFilePath());
                byte[] b = new byte[(int) t[0].getFileSize()];
                in.readFully(b);
                assertEquals("图片", new String(b, "UTF-8"));
            }
        }
    }

    @Test
    public void newSearchDropsOldPeersAndLostLinkClears() throws Exception {
        send(WIFI_P2P_STATE_CHANGED_ACTION, EXTRA_WIFI_STATE, WIFI_P2P_STATE_ENABLED);
        search("甲", "乙乙");
        // A new search replaces the word views rather than adding to them.
        search("丙");
        assertEquals(1, words().getChildCount());
        assertNotNull(word("丙"));

        connected(true, false);
        // Losing the link shows a toast and clears the shared info, the status and the file
        // button.
        connected(false, false);
        assertEquals("已断开连接", ShadowToast.getTextOfLatestToast());
        assertNull(Contants.wifiP2pInfo);
        assertEquals("", text(R.id.tv_status));
        assertFalse(a.findViewById(R.id.btn_chooseFile).isEnabled());

        // Once P2P is reported disabled, the discover menu item gives the same toast as a search
        // before Wi-Fi is enabled.
        send(WIFI_P2P_STATE_CHANGED_ACTION, EXTRA_WIFI_STATE, WIFI_P2P_STATE_DISABLED);
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.findItem(R.id.menuDirectDiscover));
        assertEquals("需要先打开Wifi", ShadowToast.getTextOfLatestToast());
    }
}
