/*
 * Finds nearby Wi-Fi Direct peers, connects to one chosen by name, and passes the file-picking
 * result on to SendFileogic together with the current connection info. processLogic gets the
 * WifiP2pManager and its channel, and registers a DirectBroadcastReceiver that reports back
 * through the DirectActionListener methods. A search fills wifiP2pDeviceList and the
 * RandomTextView. Tapping a name selects mWifiP2pDevice and calls connect. Connection info is kept
 * in the wifiP2pInfo field and in the shared static Contants.wifiP2pInfo, and onDisconnection
 * clears both. The receiver is unregistered in onDestroy.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.Utils.utils;
import com.obnoro.cn.obnoro.broadcast.DirectBroadcastReceiver;
import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.controller.SendFileogic;
import com.obnoro.cn.obnoro.controller.common.LoadingDialog;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;
import com.obnoro.cn.obnoro.ui.interfaces.DirectActionListener;
import com.obnoro.cn.obnoro.ui.view.RandomTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SendFileActivity extends BaseActivity implements DirectActionListener {

    public static final String TAG = "SendFileActivity";

    @BindView(R.id.tv_fileList)
    TextView tv_fileList;
    @BindView(R.id.tv_myDeviceName)
    TextView tv_myDeviceName;
    @BindView(R.id.tv_myDeviceAddress)
    TextView tv_myDeviceAddress;
    @BindView(R.id.tv_myDeviceStatus)
    TextView tv_myDeviceStatus;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn_disconnect)
    Button btn_disconnect;
    @BindView(R.id.btn_chooseFile)
    Button btn_chooseFile;
    @BindView(R.id.btn_chooseFile2)
    Button btn_chooseFile2;
    @BindView(R.id.head_cook)
    ImageView head_cook;
    @BindView(R.id.head_finish)
    ImageView head_finsh;
    @BindView(R.id.head_title)
    TextView head_title;

    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Written only by the wifiP2pEnabled callback. Both search paths refuse to start while it is
     * false.
     */
    private boolean mWifiP2pEnabled = false;
    /**
     * One shared list. It is emptied when a search starts, when connection info arrives and on
     * disconnect, and refilled by onPeersAvailable.
     */
    private List<WifiP2pDevice> wifiP2pDeviceList;
    /**
     * The peer last picked by name in the RandomTextView. connect does nothing while it is null.
     */
    private WifiP2pDevice mWifiP2pDevice;
    private LoadingDialog loadingDialog;
    /**
     * Set only when this device joined a formed group as a client. It is otherwise left unchanged,
     * and it is nulled on disconnect.
     */
    private WifiP2pInfo wifiP2pInfo;

    private RandomTextView randomTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate, so the screen stays on for as long as this
        // activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_send_file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in processLogic.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void loadViewLayout() {
        btn_disconnect.setOnClickListener(clickListener);
        btn_chooseFile.setOnClickListener(clickListener);
        btn_chooseFile2.setOnClickListener(clickListener);

        loadingDialog = new LoadingDialog(this);
        wifiP2pDeviceList = new ArrayList<>();

        randomTextView = findViewById(R.id.random_textview);
    }

    @Override
    protected void bindViews() {
        head_title.setText("连接");
        head_finsh.setVisibility(View.VISIBLE);
        head_cook.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mWifiP2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        // Passing this as the ChannelListener routes channel loss to onChannelDisconnected.
        mChannel = mWifiP2pManager.initialize(this, getMainLooper(), this);
        broadcastReceiver = new DirectBroadcastReceiver(mWifiP2pManager, mChannel, this);
        // The filter comes from DirectBroadcastReceiver, which turns system Wi-Fi Direct
        // broadcasts into the listener callbacks below.
        registerReceiver(broadcastReceiver, DirectBroadcastReceiver.getIntentFilter());

    }

    @Override
    protected void setListener() {
        head_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        randomTextView.setOnRippleViewClickListener(new RandomTextView.OnRippleViewClickListener() {
            @Override
            public void onRippleViewClicked(View view, String text) {
                // Peers are matched by display name. If two peers share a name, each match sets
                // mWifiP2pDevice and calls connect, so the later one in the list stays selected.
                for(int i = 0;i <wifiP2pDeviceList.size();i++){
                    if(wifiP2pDeviceList.get(i).deviceName.equals(text)){
                        mWifiP2pDevice = wifiP2pDeviceList.get(i);
                        showToast(text);
                        connect();
                    }
                }
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_chooseFile:
                    intent2Activity(SendActivity.class);
                    break;
                case R.id.btn_chooseFile2:
                    // No search starts until the receiver has reported Wi-Fi Direct as enabled.
                    if (!mWifiP2pEnabled) {
                        showToast("需要先打开Wifi");
                        break;
                    }
                    loadingDialog.show("正在搜索附近设备", true, false);
                    wifiP2pDeviceList.clear();
                    mWifiP2pManager.discoverPeers(mChannel, new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            showToast("Success");
                        }

                        @Override
                        public void onFailure(int reasonCode) {
                            showToast("Failure");
                            loadingDialog.cancel();
                        }
                    });
                    break;
                case R.id.btn_disconnect:
                    disconnect();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is passed so that SendFileogic can compare resultCode. wifiP2pInfo is null
        // unless this device is currently a group client.
        SendFileogic.getInstance().onActivityResult(this, requestCode, resultCode, data,
                RESULT_OK, wifiP2pInfo);
    }

    private void connect() {
        WifiP2pConfig config = new WifiP2pConfig();
        // Nothing happens unless a peer was picked first.
        if (config.deviceAddress != null && mWifiP2pDevice != null) {
            config.deviceAddress = mWifiP2pDevice.deviceAddress;
            // Push-button WPS setup.
            config.wps.setup = WpsInfo.PBC;
            showLoadingDialog("正在连接 " + mWifiP2pDevice.deviceName);
            mWifiP2pManager.connect(mChannel, config, new WifiP2pManager.ActionListener() {
                // Success only means the request was accepted. The dialog is dismissed later, in
                // onConnectionInfoAvailable.
                @Override public void onSuccess() {
                    Log.e(TAG, "connect onSuccess");
                }
                @Override public void onFailure(int reason) {
                    showToast( "连接失败 ");
                    dismissLoadingDialog();
                }
            });
        }
    }

    private void disconnect() {
        // Leaves the current group. A failure is ignored and the UI is left as it was.
        mWifiP2pManager.removeGroup(mChannel, new WifiP2pManager.ActionListener() {
            @Override public void onFailure(int reasonCode) {}
            @Override public void onSuccess() {
                tv_status.setText(null);
                btn_disconnect.setEnabled(false);
                btn_chooseFile.setEnabled(false);
                // The group is gone, so the shared holder no longer names a group owner.
                Contants.wifiP2pInfo = null;
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action, menu);
        return true;
    }
    /**
     * Returns true for every item, including ids not handled below.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuDirectDiscover:
                // Same search flow as the btn_chooseFile2 button.
                if (!mWifiP2pEnabled) {
                    showToast("需要先打开Wifi");
                    break;
                }
                loadingDialog.show("正在搜索附近设备", true, false);
                wifiP2pDeviceList.clear();
                mWifiP2pManager.discoverPeers(mChannel, new WifiP2pManager.ActionListener() {
                    @Override
                    public void onSuccess() {
                        showToast( "Success");
                    }
                    @Override
                    public void onFailure(int reasonCode) {
                        showToast( "Failure");
                        loadingDialog.cancel();
                    }
                });
                break;
            case R.id.menuDirectEnable:
                // A null manager or channel is taken to mean the device cannot use Wi-Fi Direct.
                // Otherwise the system Wi-Fi settings screen is opened.
                if (mWifiP2pManager != null && mChannel != null) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }else {
                    showToast("当前设备不支持Wifi Direct");
                }
                break;
        }
        return true;
    }

    @Override public void wifiP2pEnabled(boolean enabled) {
        mWifiP2pEnabled = enabled;
    }
    /**
     * Called once a connection forms. It closes the connect dialog, enables the disconnect and
     * choose-file buttons, and shows the status text that SendFileogic builds from the info and
     * the picked peer.
     */
    @Override public void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        dismissLoadingDialog();
        wifiP2pDeviceList.clear();
        btn_disconnect.setEnabled(true);
        btn_chooseFile.setEnabled(true);
        tv_status.setText(SendFileogic.getInstance().onConnectionInfo(wifiP2pInfo, mWifiP2pDevice));
        // The shared holder always gets the latest info, whichever role this device has.
        Contants.wifiP2pInfo = wifiP2pInfo;
        // For example, groupFormed true with isGroupOwner false stores the info here. As group
        // owner, the field keeps whatever it held before.
        if (wifiP2pInfo.groupFormed && !wifiP2pInfo.isGroupOwner) {
            this.wifiP2pInfo = wifiP2pInfo;
        }
    }
    /**
     * Resets the buttons, the status text and both copies of the connection info.
     */
    @Override public void onDisconnection() {
        btn_disconnect.setEnabled(false);
        btn_chooseFile.setEnabled(false);
        showToast("已断开连接");
        wifiP2pDeviceList.clear();
        tv_status.setText(null);
        wifiP2pInfo = null;
        Contants.wifiP2pInfo = null;
    }
    @Override public void onSelfDeviceAvailable(WifiP2pDevice wifiP2pDevice) {
        tv_myDeviceName.setText(wifiP2pDevice.deviceName);
        tv_myDeviceAddress.setText(wifiP2pDevice.deviceAddress);
        // The numeric peer status is turned into readable text by utils.getDeviceStatus.
        tv_myDeviceStatus.setText(utils.getDeviceStatus(wifiP2pDevice.status));
    }
    /**
     * The parameter shadows the field. The field is refilled from it, and the dialog opened when
     * the search started is closed.
     */
    @Override public void onPeersAvailable(Collection<WifiP2pDevice> wifiP2pDeviceList) {
        this.wifiP2pDeviceList.clear();
        this.wifiP2pDeviceList.addAll(wifiP2pDeviceList);
        loadingDialog.cancel();
        // The bound is the parameter's size, but names are read from the field. Both have the same
        // size after addAll.
        for( int i = 0;i < wifiP2pDeviceList.size(); i++){
            randomTextView.addKeyWord(this.wifiP2pDeviceList.get(i).deviceName);
        }
        randomTextView.show();
    }
    @Override public void onChannelDisconnected() {
        // Only logged. The channel is not re-initialized.
        Log.e(TAG, "onChannelDisconnected");
    }

}
