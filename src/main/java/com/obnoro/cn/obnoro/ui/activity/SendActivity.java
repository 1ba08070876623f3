/*
 * Lets the user pick files from a grid and hands them to WifiClientTask in the background. The
 * selection is shared state on Contants: File_Path holds the chosen paths and isclick the per-cell
 * flags. GridAdapter works with that state and reports through its ISClick callback, which
 * recolours the confirm button. Pressing confirm turns the paths into FileTransfer entries and
 * starts a task for the group owner address when one is known, or for each matching connected
 * address otherwise, then clears the selection and redraws the grid.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.Utils.utils;
import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.controller.common.LoadingDialog;
import com.obnoro.cn.obnoro.model.FileTransfer;
import com.obnoro.cn.obnoro.service.WifiClientTask;
import com.obnoro.cn.obnoro.ui.adapter.GridAdapter;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class SendActivity extends BaseActivity {
    @BindView(R.id.send_grid)
    GridView send_grid;
    @BindView(R.id.head_send)
    ViewGroup viewGroup;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.head_finish)
    ImageView head_finsh;
    @BindView(R.id.head_cook)
    ImageView head_cook;
    @BindView(R.id.btn_verify)
    TextView btn_verify;
    /**
     * Created in loadViewLayout. setListener and onResume both use it, so they rely on that hook
     * having run first.
     */
    private GridAdapter adapter;
    /**
     * The same dialog is passed to the adapter in setListener and closed in onResume.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * 保持屏幕常亮
         */
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on flag is added before super.onCreate. It holds for this window only
        // while the window is shown.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_send;
    }

    @Override
    protected void loadViewLayout() {
        loadingDialog = new LoadingDialog(this);
        adapter = new GridAdapter(this);
        send_grid.setAdapter(adapter);
    }

    @Override
    protected void bindViews() {
        head_title.setText("选择文件");
        head_finsh.setVisibility(View.VISIBLE);
        // head_cook is hidden here, so the finish icon is the only way back from the title bar.
        head_cook.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        head_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter gets the loading dialog and calls ISClick with a position and a boolean
        // array of flags.
        adapter.IsSelect(loadingDialog, new GridAdapter.ISClick() {
            @Override
            public void ISClick(int position, boolean[] bool) {
                // The text is the same in both branches. Only the background changes: green when
                // arrayTravelRound returns true for the flags, the other background when it
                // returns false.
                if (utils.arrayTravelRound(bool)) {
                    btn_verify.setText("确认");
                    btn_verify.setBackgroundResource(R.mipmap.btn_green_def);
                } else {
                    btn_verify.setText("确认");
                    btn_verify.setBackgroundResource(R.mipmap.btn_cant_pre);
                }
            }
        });
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slots match File_Path by index. A path that no longer exists on disk leaves its
                // slot null, but the array keeps its full length.
                FileTransfer[] transfers = new FileTransfer[Contants.File_Path.size()];
                for (int i = 0; i < Contants.File_Path.size(); i++) {
                    File f = new File(Contants.File_Path.get(i));
                    if (f.exists()) {
                        transfers[i] = new FileTransfer(f.getPath(), f.length());
                    }
                }
                // A known group owner address takes priority. The connected addresses are tried
                // only when wifiP2pInfo is null.
                if (Contants.wifiP2pInfo!=null){
                    new WifiClientTask(SendActivity.this, transfers).execute(Contants.wifiP2pInfo.groupOwnerAddress.getHostAddress());
                    // The selection is reset right after the task starts: File_Path is emptied,
                    // every isclick flag is cleared and the grid is redrawn, so no cell still
                    // looks chosen.
                    Contants.File_Path.clear();
                    for (int i1 = 0; i1 < Contants.isclick.length; i1++) {
                        Contants.isclick[i1] = false;
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    ArrayList<String> list=utils.getConnectedIP();
                    // Every matching address reuses the same transfers array, which was built before
                    // File_Path is cleared here. Later targets therefore still get the full file
                    // list.
                    for (String ip:list){
                        // Only entries that contain a dot become targets. If none match, nothing
                        // is sent and the selection is kept.
                        if (ip.contains(".")){
                            Log.w("AAA","IP:"+ip);
                            new WifiClientTask(SendActivity.this, transfers).execute(ip);
                            Contants.File_Path.clear();
                            for (int i1 = 0; i1 < Contants.isclick.length; i1++) {
                                Contants.isclick[i1] = false;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 刷新UI
         */
        adapter.notifyDataSetChanged();
        // Coming back to this screen redraws the grid from the shared selection. It closes the
        // loading dialog through the base helper and then cancels that same dialog directly.
        dismissLoadingDialog();
        loadingDialog.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
