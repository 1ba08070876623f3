/*
 * Tests WifiListActivity against Robolectric's shadow WifiManager. search() builds the activity,
 * turns Wi-Fi off, preloads scan results, taps search and broadcasts that results are ready. Tests
 * then read the RecyclerView rows for names and signal words. They tap rows to join networks: open
 * ones directly, locked ones through a password dialog. Network-state broadcasts are used to check
 * the status label and the send button's background.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnoro.cn.obnoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class WifiListActivityTest {
    private WifiListActivity activity;
    private WifiManager wifi;

    private static ScanResult scan(String ssid, String caps, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.capabilities = caps;
        r.level = level;
        return r;
    }

    private void search(ScanResult... results) {
        activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so that a test can show the search turning it on.
        wifi.setWifiEnabled(false);
        shadowOf(wifi).setScanResults(Arrays.asList(results));
        activity.findViewById(R.id.search__connect).performClick();
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Returns the laid-out row view at this adapter position.
        return ((RecyclerView) activity.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsNetworksAndTapJoinsOpenOne() {
        // Levels from -40 down to -110 give one of five signal words each, strongest first; the
        // result with an empty SSID is shown as "wifi".
        search(scan("wifi热点", "[ESS]", -40), scan("", "[WPA2-PSK-CCMP][ESS]", -65),
                scan("c", "[WEP][ESS]", -75), scan("d", "[ESS]", -90), scan("e", "[ESS]", -110));
        assertTrue(wifi.isWifiEnabled());
        String[] names = {"wifi热点", "wifi", "c", "d", "e"};
        String[] words = {"信号很好", "信号较好", "信号一般", "信号较差", "信号很差"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], text(row(i), R.id.name));
            assertEquals(words[i], text(row(i), R.id.status));
        }
        row(0).performClick();
        // An open network is added with its SSID in quotes and key management NONE, then enabled,
        // with no dialog shown.
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"wifi热点\"", joined.SSID);
        assertTrue(joined.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertTrue(shadowOf(wifi).isNetworkEnabled(joined.networkId));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The dialog's custom frame holds the password EditText as its first child; the positive
     * button submits it.
     */
    private void confirm(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockedNetworksAskPasswordAndSavedOnesDoNot() {
        search(scan("w", "[WPA2-PSK-CCMP][ESS]", -40), scan("p", "[WEP][ESS]", -40));
        row(0).performClick();
        confirm("secret12");
        row(1).performClick();
        confirm("abcde");
        // The WPA password goes into preSharedKey and the WEP key into wepKeys[0], both quoted;
        // the last network enabled is the WEP one, joined second.
        WifiConfiguration wpa = wifi.getConfiguredNetworks().get(0);
        WifiConfiguration wep = wifi.getConfiguredNetworks().get(1);
        assertEquals("\"w\"", wpa.SSID);
        assertEquals("\"secret12\"", wpa.preSharedKey);
        assertEquals("\"p\"", wep.SSID);
        assertEquals("\"abcde\"", wep.wepKeys[0]);
        assertEquals(wep.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        // w is saved now: a tap joins it again with no new dialog and no new network
        Dialog last = ShadowDialog.getLatestDialog();
        row(0).performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(2, wifi.getConfiguredNetworks().size());
        assertEquals(wpa.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }

    private void state(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(detailed, 1, 0, true, state));
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void expect(String status, int background) {
        assertEquals(status, ((TextView) activity.findViewById(R.id.text_list)).getText().toString());
        assertEquals(background, shadowOf(activity.findViewById(R.id.send_hotspot).getBackground()).getCreatedFromResId());
    }

    @Test
    public void statusFollowsNetworkAndSendOpensSendActivity() {
        // With no results, search() only sets up the activity and the wifi field for the
        // broadcasts below.
        search();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("wifi热点");
        // The connected status shows this SSID in quotes.
        shadowOf(wifi).setConnectionInfo(info);
        // CONNECTING and DISCONNECTED give the btn_cant_pre background; only CONNECTED gives
        // btn_blue_pre.
        state(NetworkInfo.DetailedState.CONNECTING, NetworkInfo.State.CONNECTING);
        expect("连接中...", R.mipmap.btn_cant_pre);
        state(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        expect("已连接到网络:\"wifi热点\"", R.drawable.btn_blue_pre);
        state(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        expect("连接已断开", R.mipmap.btn_cant_pre);
        // The click still starts SendActivity after the disconnect.
        activity.findViewById(R.id.send_hotspot).performClick();
        assertEquals(SendActivity.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
    }
}
