package com.obnoro.cn.obnoro.model;

import android.graphics.drawable.Drawable;

/**
 * A row of ListActivity: a file or an app that can be ticked to send.
 */
public class ListItem {
    public String name;
    public Drawable Src;
    /** 1 ticked, anything else not. */
    public int type;
    /** The file that is sent. */
    public String path;
}
