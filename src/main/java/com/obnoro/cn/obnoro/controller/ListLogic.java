package com.obnoro.cn.obnoro.controller;

import android.content.Context;

import com.obnoro.cn.obnoro.model.ListItem;

import java.util.List;

// SKELETON: to be written (issue 4)
public class ListLogic {
    public static ListLogic getInstance(Context context) {
        return new ListLogic();
    }

    public void Achieve(List<ListItem> listItems, String position) {
    }

    public void onPause(String position) {
    }
}
