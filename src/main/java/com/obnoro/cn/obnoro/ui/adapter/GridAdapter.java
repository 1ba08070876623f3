/*
 * Supplies a nine-cell grid of data categories, each with a title and icon at the same index and a
 * check mark that follows the shared Contants.isclick array. Tapping one of the last four
 * categories shows a loading dialog and opens ListActivity with the position as a string. Tapping
 * any other category toggles its flag in isclick and its check mark. After each bind and each
 * toggle, the ISClick callback receives the position and the whole array. IsSelect must be called
 * before the grid is shown, because getView calls the callback and clicks use the dialog.
 */
package com.obnoro.cn.obnoro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.controller.common.LoadingDialog;
import com.obnoro.cn.obnoro.ui.activity.ListActivity;

public class GridAdapter extends BaseAdapter {
    /**
     * 标题
     */
    private String[] title = new String[]{"联系人", "短信", "通话记录", "书签", "日程", "图片", "视频", "音乐", "软件"};
    /**
     * 图案
     */
    private Integer[] src = new Integer[]{
            R.mipmap.checkbox_icon_contact_def,
            R.mipmap.checkbox_icon_sms_def, R.mipmap.checkbox_icon_phone_def, R.mipmap.checkbox_icon_bookmarks_def,
            R.mipmap.checkbox_icon_schedule_def, R.mipmap.checkbox_icon_picture_def, R.mipmap.checkbox_icon_video_def,
            R.mipmap.checkbox_icon_music_def, R.mipmap.checkbox_icon_app_def};

    private LayoutInflater layoutInflater;
    private Context context;
    private ISClick isClick;
    private LoadingDialog loadingDialog;

    public GridAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public Object getItem(int position) {
        return title[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids don't tell cells apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //声明holder
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Each new cell's children are found once and kept in a ViewHolder tag, so a reused
            // convertView skips the findViewById calls.
            convertView = layoutInflater.inflate(R.layout.grid_item, null, false);
            holder.grid_imag = convertView.findViewById(R.id.grid_imag);
            holder.off_on = convertView.findViewById(R.id.off_on);
            holder.grid_text = convertView.findViewById(R.id.grid_text);
            holder.line_grid = convertView.findViewById(R.id.line_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.grid_imag.setImageResource(src[position]);
        holder.grid_text.setText(title[position]);
        if (Contants.isclick[position]==true) {
            holder.off_on.setVisibility(View.VISIBLE);
        }else {
            holder.off_on.setVisibility(View.GONE);
        }
        // Called on every bind, not only on clicks, so the callback also hears about each visible
        // cell whenever the grid redraws.
        isClick.ISClick(position,Contants.isclick);
        holder.line_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the displayed text, so renaming any of these four titles
                // changes which cells open ListActivity.
                if (holder.grid_text.getText().equals("图片") || holder.grid_text.getText().equals("视频") || holder.grid_text.getText().equals("音乐") || holder.grid_text.getText().equals("软件")) {
                    loadingDialog.show("查询中,请稍后...",true,false);
                    Intent intent=new Intent(context,ListActivity.class);
                    // Sent as a String, for example "5" for the picture cell, so the receiving
                    // side must read a string extra.
                    intent.putExtra("position",position+"");
                    context.startActivity(intent);
                } else {
                    //默认数组为false 点击后变为true 再次点击改为false
                    if (Contants.isclick[position]==false) {
                      holder.off_on.setVisibility(View.VISIBLE);
                        Contants.isclick[position]=true;
                    }else {
                        Contants.isclick[position]=false;
                     holder.off_on.setVisibility(View.GONE);
                    }
                    isClick.ISClick(position,Contants.isclick);
                }
            }
        });
        return convertView;
    }

    public void IsSelect(LoadingDialog loadingDialog, ISClick isClick) {
        this.isClick = isClick;
        this.loadingDialog = loadingDialog;
    }

    class ViewHolder {
        ImageView grid_imag;
        TextView grid_text;
        ImageView off_on;
        LinearLayout line_grid;
    }

    public interface ISClick {
        void ISClick(int position, boolean[] Click);
    }
}
