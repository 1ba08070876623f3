/*
 * Shows nearby Wi-Fi networks in a list, connects to the one the user taps, and reports connection
 * progress in a status text. loadViewLayout builds the list around the static wifiList, gets the
 * WifiManager and registers a broadcast receiver. setListener needs listAdapter to exist already,
 * so loadViewLayout has to run first. The search button asks WifiListLogic to scan. Scan-result
 * broadcasts then refill wifiList and refresh the adapter, and network-state broadcasts update the
 * text and the send button's background until onDestroy unregisters the receiver.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.controller.WifiListLogic;
import com.obnoro.cn.obnoro.ui.adapter.ListitemAdapter;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WifiListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.head_cook)
    ImageView head_cook;
    @BindView(R.id.head_finish)
    ImageView head_finsh;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.search__connect)
    Button search__connect;
    @BindView(R.id.send_hotspot)
    Button send_hotspot;
    @BindView(R.id.text_list)
    TextView text_list;
    @BindView(R.id.recycleView)
    RecyclerView RecycleListView;
    private static final int PORT = 54321;
    /**
     * WifiInfo.getSSID() returns a readable SSID wrapped in double quotes, so this literal keeps
     * its quotes to match; a match is what turns the send button blue.
     */
    private static final String WIFI_HOTSPOT_SSID = "\"wifi热点\"";
    /**
     * These cipher codes are passed to WifiListLogic.createWifiInfo; only WIFICIPHER_NOPASS is
     * tested here, to skip the password dialog.
     */
    private static final int WIFICIPHER_NOPASS = 1;
    private static final int WIFICIPHER_WEP = 2;
    private static final int WIFICIPHER_WPA = 3;
    private WifiConfiguration config;
    private WifiManager wifiManager;
    /**
     * Static, so the list outlives this activity and is shared by every instance. The adapter
     * holds this same list object, which is why the receiver clears and refills it in place rather
     * than replacing it.
     */
    private static List<ScanResult> wifiList = new ArrayList<>();

    private ListitemAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //wifi搜索页面常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getContext() {
        return WifiListActivity.this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_wifi_list;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @SuppressLint("WifiManagerLeak")
    @Override
    protected void loadViewLayout() {
        search__connect.setOnClickListener(this);
        //默认RecycleView布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecycleListView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //增加分割线
        RecycleListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listAdapter = new ListitemAdapter(this, wifiList);
        RecycleListView.setAdapter(listAdapter);
        // wifiManager must be set before initBroadcastReceiver runs, because scan-result
        // broadcasts read it.
        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        initBroadcastReceiver();
    }

    @Override
    protected void bindViews() {
        head_title.setText("连接");
        head_finsh.setVisibility(View.VISIBLE);
        head_cook.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        head_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        send_hotspot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent2Activity(SendActivity.class);
            }
        });

        // A tap first disconnects the current network and then picks a cipher type from the scan
        // result's capabilities. If WifiListLogic finds a saved configuration for the SSID, it
        // connects with that; otherwise it builds a new one, asking for a password when needed.
        listAdapter.setOnItemClickListener(new ListitemAdapter.OnRecyclerItemListener() {
            @Override
            public void onItemClick(View view, final int position) {
                wifiManager.disconnect();
                final ScanResult scanResult = listAdapter.getItem(position);
                /**根据加密方式确定网络类型**/
                String capabilities = scanResult.capabilities;
                // WPA is the default when capabilities is null or empty; otherwise WPA is checked
                // before WEP, and anything else counts as open. For example,
                // "[WPA2-PSK-CCMP][ESS]" gives WPA, "[WEP][ESS]" gives WEP and "[ESS]" gives
                // NOPASS.
                int type = WIFICIPHER_WPA;
                if (!TextUtils.isEmpty(capabilities)) {
                    if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                        type = WIFICIPHER_WPA;
                    } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                        type = WIFICIPHER_WEP;
                    } else {
                        type = WIFICIPHER_NOPASS;
                    }
                }
                //查找已保存的配置
                config = WifiListLogic.getInstance().isExsits(scanResult.SSID,wifiManager);
                if (config == null) {
                    // Only secured networks prompt for a password. The dialog does not block, so
                    // connecting happens in the OK handler, and Cancel leaves the device
                    // disconnected from its earlier network.
                    if (type != WIFICIPHER_NOPASS) {//需要密码
                        final EditText editText = new EditText(WifiListActivity.this);
                        // Copied into a final local because the anonymous listener can only
                        // capture effectively final variables, and type is reassigned above.
                        final int finalType = type;
                        new AlertDialog.Builder(WifiListActivity.this)
                                .setTitle("请输入Wifi密码")
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setView(editText)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        config = WifiListLogic.getInstance().createWifiInfo(scanResult.SSID, editText.getText().toString(), finalType);
                                        WifiListLogic.getInstance().connect(config, wifiManager);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    } else {
                        // Open networks get a configuration with an empty password and are
                        // connected at once.
                        config = WifiListLogic.getInstance().createWifiInfo(scanResult.SSID, "", type);
                        WifiListLogic.getInstance().connect(config, wifiManager);
                    }
                } else {
                    // A saved configuration is reused as it is, without asking for a password.
                    WifiListLogic.getInstance().connect(config, wifiManager);
                }

            }
        });

    }

    /**
     * Called from loadViewLayout after wifiManager is set; the receiver stays registered with this
     * activity until onDestroy.
     */
    private void initBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadViewLayout; if that registration never happened,
        // unregisterReceiver throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only scan results and network-state changes are handled; the Wi-Fi state,
            // connectivity and RSSI actions also registered in the filter arrive here and are
            // ignored.
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                //得到扫描结果
                List<ScanResult> results = wifiManager.getScanResults();
                //扫描到的热点列表
                wifiList.clear();
                //更新列表
                wifiList.addAll(results);
                // Needed because the list was changed in place; without it, the RecyclerView would
                // keep showing stale rows.
                listAdapter.notifyDataSetChanged();
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                //网络状态切换
                //得到网络连接信息
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // DISCONNECTED and CONNECTED set the text directly. Every other state greys the
                // send button and maps four detailed states to a progress message, leaving the
                // text unchanged for the rest.
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    text_list.setText("连接已断开");
                    send_hotspot.setBackgroundResource(R.mipmap.btn_cant_pre);
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    //连接到网络
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // Uses a WifiManager fetched from the broadcast's context, which shadows the
                    // field inside this branch.
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    text_list.setText("已连接到网络:" + wifiInfo.getSSID());
                    // Only a connection to the expected hotspot SSID gives the send button its
                    // blue look; connecting to another network leaves its earlier background.
                    if (wifiInfo.getSSID().equals(WIFI_HOTSPOT_SSID)) {
                        send_hotspot.setBackgroundResource(R.drawable.btn_blue_pre);
                    }
                } else {
                    //获取联网状态的详细状态
                    send_hotspot.setBackgroundResource(R.mipmap.btn_cant_pre);
                    NetworkInfo.DetailedState state = info.getDetailedState();
                    if (state == NetworkInfo.DetailedState.CONNECTING) {
                        text_list.setText("连接中...");
                    } else if (state == NetworkInfo.DetailedState.AUTHENTICATING) {
                        text_list.setText("正在验证身份信息...");
                    } else if (state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                        text_list.setText("正在获取IP地址...");
                    } else if (state == NetworkInfo.DetailedState.FAILED) {
                        text_list.setText("连接失败");
                    }
                }
            }

        }

    };

    @Override
    public void onClick(View v) {
        // Only the search button uses this listener (set in loadViewLayout); the back and send
        // buttons have their own.
        switch (v.getId()) {
            case R.id.search__connect:
                WifiListLogic.getInstance().search(wifiManager);
                break;
        }
    }
}
