/*
 * Shows ListItem entries as rows with a name, an icon and a checkbox image, and lets each row's
 * checkbox toggle the item's type between 1 (checked) and 0. The adapter holds the caller's list
 * rather than a copy. Toggling therefore changes the ListItem objects the caller sees, and the
 * image is updated directly without notifying the adapter.
 */
package com.obnoro.cn.obnoro.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.model.ListItem;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {
    private List<ListItem> listItems;
    private Context context;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image_item;
        ImageView imageView;
        TextView text_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.checkbox);
            image_item = itemView.findViewById(R.id.image_item);
            text_item = itemView.findViewById(R.id.text_item);
        }
    }

    public ListAdapter(Context context, List<ListItem> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes from XML are not
        // applied against the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, null));

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.text_item.setText(listItems.get(position).name);
        holder.image_item.setImageDrawable(listItems.get(position).Src);
        // Any type other than 1 is drawn unchecked, and the first tap on such an item sets it to
        // 1.
        if (listItems.get(position).type == 1) {
            holder.imageView.setImageResource(R.mipmap.checkbox_on);
        } else {
            holder.imageView.setImageResource(R.mipmap.checkbox_off);
        }
        // A new listener replaces the old one each time a recycled holder is rebound, so it always
        // acts on the position now shown.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItems.get(position).type != 1) {
                    listItems.get(position).type = 1;
                    holder.imageView.setImageResource(R.mipmap.checkbox_on);
                } else {
                    listItems.get(position).type = 0;
                    holder.imageView.setImageResource(R.mipmap.checkbox_off);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

}
