/*
 * Robolectric tests for ListActivity, the picker opened with a string "position" extra that names
 * a file category. Files are created with put(), statically imported from SendActivityTest, and
 * that class's reset() runs before each test. rows() reads one child view from every row the
 * RecyclerView holds, as either its text or the resource id its ImageView drawable came from. The
 * tests check which files each category lists, that system apps are left out, that select all
 * toggles every checkbox, and what achieve leaves in Contants.File_Path and Contants.isclick.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static com.obnoro.cn.obnoro.ui.activity.SendActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.controller.Contants;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    @Before
    public void reset() {
        new SendActivityTest().reset();
    }

    static ActivityController<ListActivity> open(String position) {
        // The category travels as a string; the tests below show "5" for pictures, "6" for videos,
        // "7" for music and "8" for apps.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(ListActivity.class, i).setup();
    }

    static List<Object> rows(ActivityController<ListActivity> c, int id) {
        idle();
        RecyclerView list = c.get().findViewById(R.id.recycler_list);
        List<Object> out = new ArrayList<>();
        // Only the rows the RecyclerView has created as children are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // An image is identified by the resource id its drawable was created from, so checkbox
            // states compare as R.mipmap ids.
            out.add(v instanceof TextView ? ((TextView) v).getText().toString()
                    : shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId());
        }
        // The rows are sorted in natural order, so the result does not depend on row order. A
        // single call must therefore yield all Strings or all Integers.
        out.sort(null);
        return out;
    }

    @Test
    public void listsVideosMusicAndApps() throws Exception {
        // Each category picks only its own kind: v.mp4 appears under "6", t.mp3 under "7", and
        // p.jpg under neither.
        put("Movies/v.mp4");
        put("a/b/t.mp3");
        put("p.jpg");
        ActivityController<ListActivity> c = open("6");
        assertEquals(List.of("v.mp4"), rows(c, R.id.text_item));
        assertEquals(List.of(R.mipmap.checkbox_icon_video_def), rows(c, R.id.image_item));
        assertEquals(List.of("t.mp3"), rows(open("7"), R.id.text_item));

        for (String name : new String[]{"game", "core"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.nonLocalizedLabel = name;
            p.applicationInfo.sourceDir = "/data/app/" + name + ".apk";
            // core is flagged as a system app and game is not, so only game should be listed.
            p.applicationInfo.flags = name.equals("core") ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
        c = open("8");
        List<Object> apps = rows(c, R.id.text_item);
        assertTrue(apps.contains("game"));
        assertFalse(apps.contains("core"));
        c.get().findViewById(R.id.select_all).performClick();
        c.get().findViewById(R.id.achieve).performClick();
        c.pause();
        // Select all covers only the listed apps, so game's sourceDir is the path that is added.
        assertTrue(Contants.File_Path.contains("/data/app/game.apk"));
        assertTrue(Contants.isclick[8]);
    }

    @Test
    public void selectAllTicksEveryRowAndBack() throws Exception {
        put("1.jpg");
        put("d/2.png");
        put("d/e/3.gif");
        // isclick[5] starts as true, so the test can see achieve set it back to false when nothing
        // is selected.
        Contants.isclick[5] = true;
        ActivityController<ListActivity> c = open("5");
        Integer on = R.mipmap.checkbox_on, off = R.mipmap.checkbox_off;
        // Pictures at any folder depth are listed, and none of them starts ticked.
        assertEquals(List.of(off, off, off), rows(c, R.id.checkbox));
        c.get().findViewById(R.id.select_all).performClick();
        assertEquals(List.of(on, on, on), rows(c, R.id.checkbox));
        // A second tap unticks every row again.
        c.get().findViewById(R.id.select_all).performClick();
        assertEquals(List.of(off, off, off), rows(c, R.id.checkbox));
        c.get().findViewById(R.id.achieve).performClick();
        c.pause();
        assertTrue(Contants.File_Path.isEmpty());
        assertFalse(Contants.isclick[5]);
    }
}
