/*
 * Lists every file under the external storage root whose name ends in one of a category's
 * extensions, as ListItems carrying the file's name, absolute path and that category's icon. Each
 * public getter passes its extension table and icon to getFiles, which starts a depth-first walk
 * that fills one list. The walk reads the static mContext to load icons, so getInstance must have
 * been called with a Context before any getter runs.
 */
package com.obnoro.cn.obnoro.Utils;

import android.content.Context;
import android.os.Environment;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.model.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the images, videos and music on external storage by file extension.
 */
public class FileManager {
    private static FileManager mInstance;
    /**
     * Shared by all callers and replaced on every getInstance call, so walk uses whichever Context
     * was passed last.
     */
    private static Context mContext;

    /**
     * Extensions are lowercase and include the dot, because walk lowercases the file name before
     * matching with endsWith.
     */
    private static final String[] IMAGES = {".jpg", ".jpeg", ".png", ".gif", ".bmp"};
    private static final String[] VIDEOS = {".mp4", ".3gp", ".avi", ".mkv", ".rmvb", ".wmv", ".flv"};
    private static final String[] MUSICS = {".mp3", ".wav", ".aac", ".flac", ".ogg", ".m4a", ".amr", ".wma"};

    public static FileManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FileManager();
        }
        mContext = context;
        return mInstance;
    }

    public static List<ListItem> getImageFolders() {
        return getFiles(IMAGES, R.mipmap.checkbox_icon_picture_def);
    }

    public static List<ListItem> getVideos() {
        return getFiles(VIDEOS, R.mipmap.checkbox_icon_video_def);
    }

    public static List<ListItem> getMusics() {
        return getFiles(MUSICS, R.mipmap.checkbox_icon_music_def);
    }

    private static List<ListItem> getFiles(String[] suffixes, int src) {
        List<ListItem> list = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), suffixes, src, list);
        return list;
    }

    /**
     * 逐个文件夹查找
     */
    private static void walk(File dir, String[] suffixes, int src, List<ListItem> list) {
        // Null when dir cannot be listed, such as an unreadable folder; that branch is then
        // skipped without error.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, suffixes, src, list);
                continue;
            }
            // Lowercasing lets IMG.JPG match .jpg, while the item keeps the name's original
            // casing.
            String name = file.getName().toLowerCase();
            for (String suffix : suffixes) {
                if (name.endsWith(suffix)) {
                    ListItem item = new ListItem();
                    item.name = file.getName();
                    item.path = file.getAbsolutePath();
                    item.Src = mContext.getResources().getDrawable(src);
                    list.add(item);
                    // Stops at the first matching suffix so each file is added once.
                    break;
                }
            }
        }
    }
}
