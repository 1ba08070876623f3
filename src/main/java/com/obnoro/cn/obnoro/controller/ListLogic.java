/*
 * Copies the paths of ticked rows into the shared Contants.File_Path and marks a grid category as
 * chosen.
 */
package com.obnoro.cn.obnoro.controller;

import android.content.Context;

import com.obnoro.cn.obnoro.model.ListItem;

import java.util.List;

/**
 * Hands the items ticked in ListActivity to the shared selection in Contants.
 */
public class ListLogic {
    private static ListLogic mInstance;

    public static ListLogic getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ListLogic();
        }
        return mInstance;
    }

    /**
     * 把勾选的文件路径加入 File_Path
     */
    public void Achieve(List<ListItem> listItems, String position) {
        for (ListItem item : listItems) {
            // Only type 1 marks a ticked row.
            if (item.type == 1) {
                Contants.File_Path.add(item.path);
            }
        }
    }

    /**
     * 有文件被选中时，该分类在网格中显示勾选
     */
    public void onPause(String position) {
        // position must parse to 0 through 8 for the nine-slot isclick array; the flag becomes
        // true whenever File_Path holds any path at all.
        Contants.isclick[Integer.parseInt(position)] = !Contants.File_Path.isEmpty();
    }
}
