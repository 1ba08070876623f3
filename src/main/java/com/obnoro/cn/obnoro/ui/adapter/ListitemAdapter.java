/*
 * Lists Wi-Fi scan results by SSID with a signal-strength label and forwards row taps to a
 * listener. It reads the list given to its constructor, so the owner changes that list in place
 * and then notifies the adapter. getItem lets the listener turn a tapped position back into its
 * ScanResult. setOnItemClickListener must be called before any row is tapped.
 */
package com.obnoro.cn.obnoro.ui.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnoro.cn.obnoro.R;

import java.util.List;

public class ListitemAdapter extends RecyclerView.Adapter<ListitemAdapter.MyViewHolder> {
    private List<ScanResult> wifiList;
    private Context context;
    private OnRecyclerItemListener onRecyclerItemListener;

    public ListitemAdapter(Context context, List<ScanResult> wifiList) {
        this.context = context;
        this.wifiList = wifiList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView signl;
        RelativeLayout wifi_relat;


        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            signl = itemView.findViewById(R.id.status);
            wifi_relat = itemView.findViewById(R.id.wifi_relat);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_item, null));
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ScanResult scanResult = getItem(position);
        /**
         *判断wifi名是否为空
         */
        if (TextUtils.isEmpty(scanResult.SSID)) {
            // Hidden networks report an empty SSID, so such rows show a fixed placeholder name.
            holder.name.setText("wifi");
        } else {
            holder.name.setText("" + scanResult.SSID);
        }
        holder.wifi_relat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                onRecyclerItemListener.onItemClick(v, position);
            }
        });
        /**
         * wifi信号级别
         */
        int level = scanResult.level;
        // level is in dBm. 0 to -50 is the best band, and -70, -80 and -100 are the lower edges of
        // the next three bands; anything below -100 or above 0 gets the last label. For example,
        // -65 fails the first test and matches the second, while -85 lands in the fourth.
        if (level <= 0 && level >= -50) {
            holder.signl.setText("信号很好");
        } else if (level < -50 && level >= -70) {
            holder.signl.setText("信号较好");
        } else if (level < -70 && level >= -80) {
            holder.signl.setText("信号一般");
        } else if (level < -80 && level >= -100) {
            holder.signl.setText("信号较差");
        } else {
            holder.signl.setText("信号很差");
        }

    }

    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    public interface OnRecyclerItemListener {
        void onItemClick(View view, int position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public ScanResult getItem(int position) {
        return wifiList.get(position);
    }

    public void setOnItemClickListener(ListitemAdapter.OnRecyclerItemListener listener) {
        this.onRecyclerItemListener = listener;
    }


}
