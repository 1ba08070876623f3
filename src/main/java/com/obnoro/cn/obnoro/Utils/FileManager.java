package com.obnoro.cn.obnoro.Utils;

import android.content.Context;

import com.obnoro.cn.obnoro.model.ListItem;

import java.util.ArrayList;
import java.util.List;

// SKELETON: to be written (issue 4)
public class FileManager {
    public static FileManager getInstance(Context context) {
        return null;
    }

    public static List<ListItem> getImageFolders() {
        return new ArrayList<>();
    }

    public static List<ListItem> getVideos() {
        return new ArrayList<>();
    }

    public static List<ListItem> getMusics() {
        return new ArrayList<>();
    }
}
